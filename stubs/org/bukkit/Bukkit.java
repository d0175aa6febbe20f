// Bukkit API stand-in.
package org.bukkit;

import lombok.Getter;
import lombok.Setter;

public class Bukkit {
	@Getter
	@Setter
	private static Server server;
}
