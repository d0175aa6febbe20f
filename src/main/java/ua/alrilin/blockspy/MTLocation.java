/*
 * Serializable key for a block position: two instances are equal exactly when world name and
 * coordinates match, so it works as a hash map key.
 */
package ua.alrilin.blockspy;

import java.io.Serializable;

import org.bukkit.Location;

public class MTLocation implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String key;

	private MTLocation(String key) {
		this.key = key;
	}

	public static MTLocation getMTLocationFromLocation(Location l) {
		// Doubles print in full, so world w at 1,1,1 gives the key "w 1.0 1.0 1.0".
		return new MTLocation(l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MTLocation && key.equals(((MTLocation) o).key);
	}

	@Override
	public int hashCode() {
		return key.hashCode();
	}
}
