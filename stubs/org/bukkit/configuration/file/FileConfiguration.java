// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.Map;

import lombok.Value;

@Value
public class FileConfiguration {
	Map<String, Object> map;

	/**
	 * Reads top-level keys only, whereas Bukkit resolves dotted paths into nested sections.
	 */
	public String getString(String path) {
		return (String) map.get(path);
	}
}
