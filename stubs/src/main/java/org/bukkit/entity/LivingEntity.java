// Stand-in for the game server's API (stubs/, not part of the plug-in): only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.event.entity.EntityDamageEvent;

public interface LivingEntity {
	/**
	 * Null when the entity took no damage that the server knows of.
	 */
	EntityDamageEvent getLastDamageCause();
}
