/*
 * Checks start-up and reload against the plug-in folder on disk. A first start must write
 * config.yml, inventory.yml and books/rules.txt with every key listed here, and must answer the
 * /jl command and joins, quits and deaths. A start over an admin's partial files must keep their
 * text and add what is missing. /jl reload must apply an edit without making a join send anything
 * twice.
 */
package me.telvarel.sjlpro;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class SjlProTest extends ConsoleTestBase {
	/**
	 * Paths under player-join in config.yml; dotted entries such as login-spawn.world are nested
	 * sections, which YamlConfiguration.get follows.
	 */
	private static final String[] CONFIG_KEYS = { "enable-join-message", "join-message", "enable-first-join-message",
			"first-join-message", "enable-personal-message", "personal-message", "enable-first-personal-message",
			"first-personal-message", "firework", "change-gamemode", "gamemode", "enable-potion-effects",
			"potion-effects", "enable-vanish-permission", "first-join-firework", "enable-login-spawn",
			"login-spawn.world", "login-spawn.x", "login-spawn.y", "login-spawn.z", "login-spawn.yaw",
			"login-spawn.pitch", "enable-first-login-spawn", "first-login-spawn.world", "first-login-spawn.pitch",
			"enable-join-sounds", "join-sounds", "join-sound-delay", "enable-first-join-sounds", "first-join-sounds",
			"first-join-sound-delay" };
	/**
	 * Paths under player-leave; firework is in both lists because each section has its own.
	 */
	private static final String[] LEAVE_KEYS = { "enable-leave-message", "leave-message", "firework",
			"enable-leave-sounds", "leave-sounds", "leave-sound-delay" };
	private static final String[] INVENTORY_KEYS = { "starterskit.enable-starterskit", "starterskit.starterskit",
			"join-inventory.enable-join-inventory", "join-inventory.clear-old-inventory",
			"join-inventory.join-inventory" };

	@Test
	public void firstStartMakesEveryFileAndKeyAndRegistersTheCommandAndListeners() throws Exception {
		// startFromFirstFiles has already started once from the saved files, so the folder is
		// wiped again to let the plug-in write every file itself.
		deleteFolder();
		start();
		YamlConfiguration config = new YamlConfiguration();
		config.load(new File(FOLDER, "config.yml"));
		for (String key : CONFIG_KEYS) {
			assertNotNull(key, config.get("player-join." + key));
		}
		for (String key : LEAVE_KEYS) {
			assertNotNull(key, config.get("player-leave." + key));
		}
		YamlConfiguration inventory = new YamlConfiguration();
		inventory.load(new File(FOLDER, "inventory.yml"));
		for (String key : INVENTORY_KEYS) {
			assertNotNull(key, inventory.get(key));
		}
		assertThat(read("books/rules.txt"), containsString("Use # next to go to the next page."));

		assertThat(console("jl"), containsString("Join & Leave Pro Help"));
		assertThat(console("join Alex"), containsString("[broadcast] \u00a7eAlex joined the game"));
		assertThat(console("quit Alex"), containsString("[broadcast] \u00a7eAlex left the game"));
		assertThat(console("die Alex FALL"), containsString("[broadcast] Alex FELL TO DEATH"));
	}

	@Test
	public void startKeepsTheAdminsEditsAndFillsTheMissingKeys() throws Exception {
		deleteFolder();
		write("config.yml", "player-join:\n  join-message: '&bHello %p'\n");
		write("books/rules.txt", "My rules\n");
		start();

		String config = read("config.yml");
		assertThat(config, containsString("'&bHello %p'"));
		// The written file had no leave section, so this default can only come from missing keys
		// being filled in.
		assertThat(config, containsString("enable-leave-sounds: false"));
		assertEquals("My rules\n", read("books/rules.txt"));
		// The admin's &b arrives as the section-sign colour code, and %p as the player's name.
		assertThat(console("join Alex"), containsString("[broadcast] \u00a7bHello Alex"));
	}

	@Test
	public void reloadAppliesEditsToTheRunningPluginOnce() throws Exception {
		edit("config.yml", "'&e%p joined the game'", "'&dNew %p'");

		String join = console("join Alex");
		// Counting rather than matching catches a join handler that the reload registered twice,
		// which would broadcast 2.
		assertEquals(join, 1, count(join, "[broadcast] \u00a7dNew Alex"));
		assertEquals(join, 1, count(join, "Be sure to vote"));
		assertTrue(console("jl reload").contains("Done Reloading!"));
		assertEquals(1, count(console("join Bob"), "[broadcast] \u00a7dNew Bob"));
	}
}
