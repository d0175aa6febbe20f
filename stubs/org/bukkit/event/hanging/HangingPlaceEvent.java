// Bukkit API stand-in.
package org.bukkit.event.hanging;

import lombok.Value;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Lacks the block and block face that Bukkit's carries.
 */
@Value
public class HangingPlaceEvent {
	Entity entity;
	Player player;
}
