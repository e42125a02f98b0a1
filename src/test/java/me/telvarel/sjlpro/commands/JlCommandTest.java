/*
 * Drives /jl from the console and from players, a line such as 'Alex: jl help' being run as Alex,
 * and checks each subcommand's reply or the state it leaves. It covers help, refusal without a
 * permission node, test, getbook, config get and set, spawns and fake players. Replies are told
 * apart by their prefix: [console] for the console sender, [to Alex] for a player, [broadcast] for
 * everyone.
 */
package me.telvarel.sjlpro.commands;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import me.telvarel.sjlpro.ConsoleTestBase;

import org.junit.Test;

public class JlCommandTest extends ConsoleTestBase {
	/**
	 * The whole reply to a refused player; it is compared with assertEquals, so any second line
	 * fails the test.
	 */
	private static final String NO_ACCESS = "[to Alex] \u00a7cYou don't have access to this command";

	@Test
	public void helpPageForTheConsoleAndAPermittedPlayer() {
		assertThat(console("jl"), containsString("[console] \u00a76+-+ Join & Leave Pro Help +-+\n[console] \u00a79/jl reload"));
		assertThat(console("jl help"), containsString("[console] \u00a77Help for /jl config set or /jl config get"));
		console("perm Alex sjlpro.help");
		assertThat(console("Alex: jl help"), containsString("[to Alex] \u00a76+-+ Join & Leave Pro Help +-+"));
	}

	@Test
	public void aPlayerWithoutTheNodeIsRefusedAndTheConsoleNeedsNone() {
		console("join Alex");
		for (String line : new String[] { "help", "reload", "test jm", "fake join Steve", "config get joinMessage",
				"setspawn", "setfirstspawn" }) {
			// Alex is neither op nor given a node, so each subcommand must refuse him with exactly
			// this one line.
			assertEquals(line, NO_ACCESS + "\n", console("Alex: jl " + line));
		}
		// The camel-case argument joinMessage is reported under its config key, join-message.
		assertThat(console("jl config get joinMessage"), containsString("join-message is set to: &e%p joined the game"));
		assertThat(console("jl test jm"), containsString("[console] \u00a7cOnly for players"));
	}

	@Test
	public void testTriesEachFeatureOnTheSender() {
		console("op Alex", "join Alex");
		assertThat(console("Alex: jl test jm"), containsString("[to Alex] \u00a7eAlex joined the game"));
		assertThat(console("Alex: jl test fjm"), containsString("[to Alex] \u00a71Welcome to the server Alex!"));
		assertThat(console("Alex: jl test lm"), containsString("[to Alex] \u00a7eAlex left the game"));
		assertThat(console("Alex: jl test gm"), containsString("[Alex game mode] SURVIVAL"));
		assertThat(console("Alex: jl test fw"), containsString("[firework] at world 0.5, 64.0, 0.5"));
		// The join already filled slots 0 to 7 with the join inventory's paper and book and the
		// kit's six items. So sk puts its six items in 8 to 13, and ji its paper and book in 14
		// and 15.
		String inventory = console("Alex: jl test sk", "Alex: jl test ji", "inv Alex");
		assertThat(inventory, containsString("[Alex slot 8] WOOD_AXE"));
		assertThat(inventory, containsString("[Alex slot 14] PAPER"));
		assertThat(inventory, containsString("[Alex slot 15] WRITTEN_BOOK"));
	}

	@Test
	public void getbookSplitsPagesOnNextRefusesPathsOutsideBooksAndWarnsOfAFileItCannotMake() throws Exception {
		write("books/guide.txt", "Hi %p\n#next\n&aPage two\n");
		console("join Alex");
		String book = console("Alex: jl getbook guide &6Guide Ann", "inv Alex");
		assertThat(book, containsString("Generated book (guide), Title: &6Guide, Author: Ann"));
		// The page break falls where #next stood, and the newline after it starts page two. %p and
		// &a are replaced in the text, and the doubled backslashes match the printed \n.
		assertThat(book, containsString("[Alex slot 8] WRITTEN_BOOK x1 data 0, title \u00a76Guide, author Ann, "
				+ "pages [Hi Alex\\n, \\n\u00a7aPage two\\n]\n"));

		String refused = console("Alex: jl getbook ../secret", "inv Alex");
		assertThat(refused, not(containsString("Generated book")));
		// Still the 8 stacks from joining plus the guide book, so the refused path gave nothing.
		assertThat(refused, containsString("[Alex inventory] 9 stacks"));
		assertFalse(new File(FOLDER, "secret.txt").exists());

		// rules.txt is a file, so nothing can be made beneath it; .txt is added to the name before
		// the attempt.
		assertThat(console("Alex: jl getbook rules.txt/x"),
				containsString("[JoinAndLeavePro] Could not create: plugins/JoinAndLeavePro/books/rules.txt/x.txt"));
	}

	@Test
	public void configGetAndSetReportTheirOwnValuesAndUsageOnce() throws Exception {
		assertThat(console("jl config get leaveMessage"), containsString("\u00a7aleave-message is set to: &e%p left the game"));
		assertEquals("[console] \u00a76[Join&LeavePro] \u00a7aSet enable-join-inventory to: false\n",
				console("jl config set enableJoinInventory false"));
		assertThat(console("jl config get enableJoinInventory"), containsString("enable-join-inventory is set to: false"));
		String get = console("jl config get nothing");
		assertEquals(get, 1, count(get, "Usage: /jl config get <argument>"));
		// Exactly two console lines in all, one of them the usage, so the usage is not printed
		// twice.
		assertEquals(get, 2, count(get, "[console]"));
		String set = console("jl config set nothing x");
		assertEquals(set, 1, count(set, "Usage: /jl config set"));
		assertEquals(set, 2, count(set, "[console]"));

		// The words after the key are joined with single spaces into one value; YAML quotes it on
		// writing because it begins with &.
		console("jl config set joinMessage &aHi %p there");
		assertThat(read("config.yml"), containsString("join-message: '&aHi %p there'"));
		assertThat(console("join Bob"), containsString("[broadcast] \u00a7aHi Bob there"));
	}

	@Test
	public void spawnsAreSetWrittenAndTeleportedToFacingTheSameWay() throws Exception {
		console("join Alex", "perm Alex sjlpro.setspawn", "perm Alex sjlpro.setfirstspawn", "tp Alex 10 70 -5 90 15");
		assertThat(console("Alex: jl setspawn"), containsString("Spawn set at your location"));
		console("tp Alex -1 60 2 180 -10", "Alex: jl setfirstspawn", "tp Alex 0 0 0");
		start();
		console("join Alex");
		// These come after a restart, so they show what the saved spawns hold, yaw and pitch
		// included.
		assertThat(console("Alex: jl spawn"), containsString("[Alex teleported] world 10.0, 70.0, -5.0 yaw 90.0 pitch 15.0"));
		assertThat(console("Alex: jl firstspawn"), containsString("[Alex teleported] world -1.0, 60.0, 2.0 yaw 180.0 pitch -10.0"));
	}

	@Test
	public void fakePlayersAreShownToEveryoneOnlineAndToLaterJoins() {
		console("join Alex");
		String join = console("jl fake join Steve");
		assertThat(join, containsString("[broadcast] \u00a7eSteve joined the game"));
		assertThat(join, containsString("[Alex packet] player info: add Steve, ping "));
		String firstJoin = console("jl fake firstjoin APlayerWithALongName");
		assertThat(firstJoin, containsString("[broadcast] \u00a71Welcome to the server APlayerWithALongName!"));
		// The broadcast keeps the full 20-character name, but the tab list entry carries only its
		// first 16.
		assertThat(firstJoin, containsString("[Alex packet] player info: add APlayerWithALong, ping "));
		// Bob joins after both fake joins, so existing fake players are sent to newcomers too.
		assertThat(console("join Bob"), containsString("[Bob packet] player info: add Steve, ping "));

		String leave = console("jl fake leave Steve");
		assertThat(leave, containsString("[broadcast] \u00a7eSteve left the game"));
		assertThat(leave, containsString("[Alex packet] player info: remove Steve"));
		assertThat(leave, containsString("[Bob packet] player info: remove Steve"));
		String joined = console("jl fake list joined");
		assertThat(joined, containsString("Fake joined players: "));
		assertThat(joined, containsString("APlayerWithALong"));
		assertThat(console("jl fake list left"), containsString("Steve"));
	}
}
