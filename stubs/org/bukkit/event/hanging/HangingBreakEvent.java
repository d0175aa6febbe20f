// Bukkit API stand-in.
package org.bukkit.event.hanging;

import lombok.Value;

import org.bukkit.entity.Entity;

/**
 * Has no removal cause, unlike Bukkit's.
 */
@Value
public class HangingBreakEvent {
	Entity entity;
}
