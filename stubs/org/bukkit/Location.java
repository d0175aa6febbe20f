// Bukkit API stand-in.
package org.bukkit;

import lombok.Value;

@Value
public class Location {
	World world;
	double x, y, z;
}
