// Bukkit API stand-in.
package org.bukkit.entity;

public interface ItemFrame extends Entity {
}
