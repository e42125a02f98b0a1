/*
 * Checks a quit's broadcast, firework and leave sounds. A vanished player's quit must show none of
 * them, while turning the message off keeps the firework.
 */
package me.telvarel.sjlpro.events;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;

import me.telvarel.sjlpro.ConsoleTestBase;

import org.junit.Test;

public class CustomLeaveTest extends ConsoleTestBase {

	private void enableLeaveFireworkAndSounds() throws Exception {
		// The two leading spaces keep first-join-firework, where firework follows a hyphen, out of
		// the replacement.
		edit("config.yml", "  firework: false", "  firework: true", "enable-leave-sounds: false",
				"enable-leave-sounds: true");
	}

	@Test
	public void leaveShowsTheMessageFireworkAndSounds() throws Exception {
		enableLeaveFireworkAndSounds();
		console("join Alex", "tp Alex 3 65 4");
		// tick 5 gives the leave sound's task time to run after the quit.
		String leave = console("quit Alex", "tick 5");
		assertThat(leave, containsString("[broadcast] \u00a7eAlex left the game"));
		// The firework and the sound come where Alex stood when quitting, not at the spawn.
		assertThat(leave, containsString("[firework] at world 3.0, 65.0, 4.0"));
		assertThat(leave, containsString("[Alex sound] DOOR_CLOSE at world 3.0, 65.0, 4.0"));
	}

	@Test
	public void vanishedLeaveShowsNothingAndDisabledMessageIsNotSent() throws Exception {
		enableLeaveFireworkAndSounds();
		console("join Alex", "vanish Alex");
		String vanished = console("quit Alex", "tick 20");
		assertThat(vanished, not(containsString("left the game")));
		assertThat(vanished, not(containsString("[firework]")));
		assertThat(vanished, not(containsString("sound")));

		edit("config.yml", "enable-leave-message: true", "enable-leave-message: false");
		console("join Bob");
		String disabled = console("quit Bob");
		assertThat(disabled, not(containsString("left the game")));
		assertThat(disabled, containsString("[firework]"));
	}
}
