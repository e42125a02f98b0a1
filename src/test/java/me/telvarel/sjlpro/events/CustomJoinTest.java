/*
 * Checks what a join sends and changes, driven by console lines. It covers the extras of a first
 * join, silence for vanished players and when disabled, login spawns, timed join sounds, game mode
 * and potion effects.
 */
package me.telvarel.sjlpro.events;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;

import me.telvarel.sjlpro.ConsoleTestBase;

import org.junit.Test;

public class CustomJoinTest extends ConsoleTestBase {

	@Test
	public void firstJoinSendsTheFirstJoinPartsAndTheJoinMessage() {
		String join = console("join Alex");
		assertThat(join, containsString("[broadcast] \u00a71Welcome to the server Alex!"));
		assertThat(join, containsString("[to Alex] \u00a72Have a great time Alex :)"));
		assertThat(join, containsString("[to Alex] \u00a73Be sure to vote Alex :)"));
		assertThat(join, containsString("[firework] at world 0.5, 64.0, 0.5"));
		assertThat(join, containsString("[broadcast] \u00a7eAlex joined the game"));
	}

	@Test
	public void returningJoinHasNoFirstJoinParts() {
		// The quit makes Alex's next join a returning one.
		console("join Alex", "quit Alex");
		String join = console("join Alex");
		assertThat(join, not(containsString("[broadcast] \u00a71Welcome to the server")));
		assertThat(join, not(containsString("Have a great time")));
		assertThat(join, not(containsString("WOOD_AXE")));
		assertThat(join, containsString("[firework]"));
		assertThat(join, containsString("[broadcast] \u00a7eAlex joined the game"));
	}

	@Test
	public void vanishedOrDisabledJoinHasNoJoinMessage() throws Exception {
		console("vanish Alex", "perm Bob sjlpro.join.vanish");
		String vanished = console("join Alex");
		assertThat(vanished, not(containsString("joined the game")));
		assertThat(vanished, not(containsString("[firework]")));
		// Hiding touches only the broadcast and the firework; the personal message still reaches
		// Alex.
		assertThat(vanished, containsString("[to Alex] \u00a73Be sure to vote Alex :)"));
		// The vanish permission counts only once it is enabled.
		assertThat(console("join Bob"), containsString("Bob joined the game"));
		edit("config.yml", "enable-vanish-permission: false", "enable-vanish-permission: true");
		console("perm Cat sjlpro.join.vanish");
		assertThat(console("join Cat"), not(containsString("joined the game")));
		edit("config.yml", "enable-join-message: true", "enable-join-message: false");
		assertThat(console("join Dan"), not(containsString("joined the game")));
	}

	@Test
	public void joinsLandAtTheirSpawnsWhenEnabled() throws Exception {
		// op gives Alex the setspawn nodes, and his quit makes his next join a returning one,
		// while Bob's is a first join.
		console("op Alex", "join Alex", "tp Alex 10 70 -5 90 15", "Alex: jl setspawn", "tp Alex 1 2 3",
				"Alex: jl setfirstspawn", "quit Alex");
		edit("config.yml", "enable-login-spawn: false", "enable-login-spawn: true", "enable-first-login-spawn: false",
				"enable-first-login-spawn: true");
		assertThat(console("join Alex"), containsString("[Alex teleported] world 10.0, 70.0, -5.0 yaw 90.0 pitch 15.0"));
		// Alex, returning, lands on the login spawn, and Bob, new, on the first-login spawn,
		// facing yaw 0 pitch 0 as the plain tp 1 2 3 left it.
		assertThat(console("join Bob"), containsString("[Bob teleported] world 1.0, 2.0, 3.0 yaw 0.0 pitch 0.0"));
	}

	@Test
	public void joinSoundsPlayInOrderOnePerPeriodAndStopAfterTheLast() throws Exception {
		// edit replaces every match, so the leading spaces keep these changes off the first-join
		// keys, whose names also contain join-sounds. The join list gets a second sound, and its
		// delay drops to 5.
		edit("config.yml", "enable-join-sounds: false", "enable-join-sounds: true", "enable-first-join-sounds: false",
				"enable-first-join-sounds: true", "  join-sounds:\n  - NOTE_PLING", "  join-sounds:\n  - NOTE_PLING\n  - ORB_PICKUP",
				"  join-sound-delay: 10", "  join-sound-delay: 5");
		console("join Alex");
		String first = console("tick 40");
		assertEquals(first, 2, count(first, "[Alex sound]"));
		// tick 40 advances the clock 40 ticks: the first sound plays at tick 1, the next one
		// period later at 11, and nothing after the last, so the count is 2.
		assertThat(first, containsString("LEVEL_UP at world 0.5, 64.0, 0.5 yaw 0.0 pitch 0.0, tick 1\n"));
		assertThat(first, containsString("FIREWORK_LAUNCH at world 0.5, 64.0, 0.5 yaw 0.0 pitch 0.0, tick 11\n"));

		console("quit Alex", "join Alex");
		String returning = console("tick 40");
		assertEquals(returning, 2, count(returning, "[Alex sound]"));
		// The clock resumes at 40, so the returning join plays at 41 and, with the edited 5-tick
		// delay, at 46.
		assertThat(returning, containsString("NOTE_PLING at world 0.5, 64.0, 0.5 yaw 0.0 pitch 0.0, tick 41\n"));
		assertThat(returning, containsString("ORB_PICKUP at world 0.5, 64.0, 0.5 yaw 0.0 pitch 0.0, tick 46\n"));
	}

	@Test
	public void joinSetsTheGameModeUnlessKeptAndGivesPotionEffects() throws Exception {
		// Potion entries read NAME, NAME:seconds or NAME:seconds:level. JUMP:30 gives 30 × 20 =
		// 600 ticks, REGENERATION:3:2 gives 60 ticks at amplifier 1, and bare SPEED gives 100
		// ticks at amplifier 0.
		edit("config.yml", "gamemode: SURVIVAL", "gamemode: CREATIVE", "enable-potion-effects: false",
				"enable-potion-effects: true", "- REGENERATION:3:1", "- SPEED\n  - JUMP:30\n  - REGENERATION:3:2");
		String join = console("join Alex");
		assertThat(join, containsString("[Alex game mode] CREATIVE"));
		assertThat(join, containsString("[Alex potion effect] SPEED for 100 ticks, amplifier 0"));
		assertThat(join, containsString("[Alex potion effect] JUMP for 600 ticks, amplifier 0"));
		assertThat(join, containsString("[Alex potion effect] REGENERATION for 60 ticks, amplifier 1"));
		console("perm Bob sjlpro.join.keep-gamemode");
		// With keep-gamemode, Bob's join leaves his game mode untouched.
		assertThat(console("join Bob"), not(containsString("game mode")));
	}
}
