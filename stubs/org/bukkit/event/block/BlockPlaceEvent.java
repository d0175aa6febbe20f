// Bukkit API stand-in.
package org.bukkit.event.block;

import lombok.Value;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Not cancellable, unlike Bukkit's.
 */
@Value
public class BlockPlaceEvent {
	Block block;
	Player player;
}
