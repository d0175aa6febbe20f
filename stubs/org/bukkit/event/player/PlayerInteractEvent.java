// Bukkit API stand-in.
package org.bukkit.event.player;

import lombok.Value;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

/**
 * Not cancellable and carries no item or face, unlike Bukkit's.
 */
@Value
public class PlayerInteractEvent {
	Player player;
	Action action;
	Block clickedBlock;
}
