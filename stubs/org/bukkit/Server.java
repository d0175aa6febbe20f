// Bukkit API and Minecraft server stand-in.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import lombok.Getter;

import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.hanging.HangingBreakEvent;
import org.bukkit.event.hanging.HangingPlaceEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	@Getter
	private final PluginManager pluginManager = new PluginManager();

	/**
	 * Bukkit's Server is an interface with no main. This one enables the plugin named in
	 * plugin.yml, runs each "name action args" line from System.in as a command or event, and
	 * disables the plugin when input ends.
	 */
	public static void main(String[] args) throws Exception {
		Bukkit.setServer(new Server());
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin p = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		p.onEnable();
		Map<String, Player> players = new HashMap<>();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] s = in.nextLine().trim().split(" +");
			Player pl = players.computeIfAbsent(s[0], Player::new);
			if (s[1].equals("op")) {
				pl.setOp(true);
			} else if (s[1].startsWith("/")) {
				String c = s[1].substring(1);
				if (((Map<?, ?>) yml.get("commands")).containsKey(c))
					p.onCommand(s[0].equals("console") ? new ConsoleCommandSender() : pl, () -> c, c,
							Arrays.copyOfRange(s, 2, s.length));
			} else {
				Location l = new Location(() -> "world", Double.parseDouble(s[2]),
						Double.parseDouble(s[3]), Double.parseDouble(s[4]));
				Block b = () -> l;
				ItemFrame f = () -> l;
				Object e;
				switch (s[1]) {
				case "place": e = new BlockPlaceEvent(b, pl); break;
				case "break": e = new BlockBreakEvent(b); break;
				case "hang": e = new HangingPlaceEvent(f, pl); break;
				case "unhang": e = new HangingBreakEvent(f); break;
				case "click": e = new PlayerInteractEvent(pl, Action.RIGHT_CLICK_BLOCK, b); break;
				case "clickframe": e = new PlayerInteractEntityEvent(pl, f); break;
				default: continue;
				}
				Bukkit.getServer().getPluginManager().callEvent(e);
			}
		}
		p.onDisable();
	}
}
