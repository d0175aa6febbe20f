// Bukkit API stand-in.
package org.bukkit.command;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

@Getter
@RequiredArgsConstructor
public class CommandSender {
	private final String name;
	@Setter
	private boolean op;

	/**
	 * Prints to standard output, whereas Bukkit's CommandSender is an interface.
	 */
	public void sendMessage(String m) {
		System.out.println("[" + name + "] " + m);
	}
}
