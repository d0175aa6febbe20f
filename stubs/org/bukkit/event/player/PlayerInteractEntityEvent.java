// Bukkit API stand-in.
package org.bukkit.event.player;

import lombok.Value;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Not cancellable, unlike Bukkit's.
 */
@Value
public class PlayerInteractEntityEvent {
	Player player;
	Entity rightClicked;
}
