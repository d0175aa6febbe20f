package ua.alrilin.blockspy;

import java.io.Serializable;
import java.util.Objects;

import org.bukkit.Location;

public class MTLocation implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String world;
	private final double x, y, z;

	private MTLocation(String world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static MTLocation getMTLocationFromLocation(Location l) {
		return new MTLocation(l.getWorld().getName(), l.getX(), l.getY(), l.getZ());
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof MTLocation))
			return false;
		MTLocation l = (MTLocation) o;
		return world.equals(l.world) && x == l.x && y == l.y && z == l.z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world, x, y, z);
	}
}
