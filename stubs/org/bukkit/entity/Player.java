// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public Player(String name) {
		super(name);
	}

	/**
	 * Grants every permission by op status alone, whereas Bukkit checks attached permissions and
	 * their defaults.
	 */
	public boolean hasPermission(String p) {
		return isOp();
	}
}
