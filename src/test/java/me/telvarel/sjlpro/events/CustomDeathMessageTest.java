/*
 * Checks that a death's broadcast follows its cause: FALL and FIRE_TICK get their own text, while
 * a death with no cause and one by ENTITY_ATTACK keep the server's plain message.
 */
package me.telvarel.sjlpro.events;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;

import me.telvarel.sjlpro.ConsoleTestBase;

import org.junit.Test;

public class CustomDeathMessageTest extends ConsoleTestBase {

	@Test
	public void deathMessageFollowsTheCauseAndOtherCausesKeepTheServersMessage() {
		console("join Alex");
		assertThat(console("die Alex FALL"), containsString("[broadcast] Alex FELL TO DEATH\n"));
		assertThat(console("die Alex FIRE_TICK"), containsString("[broadcast] Alex BURNED\n"));
		assertThat(console("die Alex"), containsString("[broadcast] Alex died\n"));
		assertThat(console("die Alex ENTITY_ATTACK"), containsString("[broadcast] Alex died\n"));
	}
}
