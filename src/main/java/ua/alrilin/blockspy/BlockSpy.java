/*
 * Records which player placed each block or hanging entity, keyed by MTLocation, and lets players
 * with bs.admin toggle a mode in which right-clicking a block or item frame reports that player.
 * Place events add entries and break events remove them. The map is read from blocks.dat in the
 * data folder on enable and written back on disable, while the spies list lives only in memory and
 * starts empty on each enable.
 */
package ua.alrilin.blockspy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.hanging.HangingBreakEvent;
import org.bukkit.event.hanging.HangingPlaceEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class BlockSpy extends JavaPlugin implements Listener {
	/**
	 * Maps a location to the placer's name; a later placement at the same location replaces the
	 * earlier name.
	 */
	private HashMap<MTLocation, String> placedBlocks;
	/**
	 * Players with spy mode on, matched with equals by contains and remove.
	 */
	private List<Player> spies;

	@Override
	@SuppressWarnings("unchecked")
	public void onEnable() {
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		saveDefaultConfig();

		final File dir = this.getDataFolder();

		if (!dir.exists()) {
			if (!dir.mkdir()) {
				getLogger().warning(
						"§cCould not creat directory folder for plugin: "
								+ getDescription().getName());
			}
		}

		// load returns null for a missing, just-created, empty or unreadable file, and the next
		// check turns that into an empty map.
		placedBlocks = (HashMap<MTLocation, String>) load(new File(
				getDataFolder(), "blocks.dat"));

		if (placedBlocks == null)
			placedBlocks = new HashMap<MTLocation, String>();

		spies = new ArrayList<Player>();
	}

	@Override
	public void onDisable() {
		// blocks.dat exists here only if load created or found it, so if the folder or file could
		// not be made the map is not written.
		if (getDataFolder().exists() && new File(this.getDataFolder(), "blocks.dat").exists()) {
			save(placedBlocks, new File(getDataFolder(), "blocks.dat"));
		}
	}
	
	/**
	 * Breaks cancelled by another plugin are skipped, so the record stays while the block does.
	 */
	@EventHandler(ignoreCancelled = true)
	public void on(BlockBreakEvent e) {
		MTLocation loc = MTLocation.getMTLocationFromLocation(e.getBlock()
				.getLocation());

		if (placedBlocks.containsKey(loc)) {
			placedBlocks.remove(loc);
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void on(HangingBreakEvent e) {
		MTLocation loc = MTLocation.getMTLocationFromLocation(e.getEntity()
				.getLocation());

		if (placedBlocks.containsKey(loc)) {
			placedBlocks.remove(loc);
		}
	}

	@EventHandler
	public void on(HangingPlaceEvent e) {
		Entity en = e.getEntity();
		MTLocation loc = MTLocation.getMTLocationFromLocation(en.getLocation());

		placedBlocks.put(loc, e.getPlayer().getName());
	}

	@EventHandler
	public void on(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		Block b = e.getBlock();

		MTLocation loc = MTLocation.getMTLocationFromLocation(b.getLocation());

		placedBlocks.put(loc, p.getName());
	}

	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		// Both commands share this handler: blockspy toggles spy mode and bsr reloads the config.
		if (cmd.getName().equalsIgnoreCase("blockspy")) {
			if (!(cs instanceof Player)) {
				cs.sendMessage("§cOnly players can use that command!");
				// Returning false makes Bukkit also send the command's usage text.
				return false;
			}

			Player p = (Player) cs;

			if (!p.hasPermission("bs.admin")) {
				// Config messages use & as the colour prefix, which is swapped for the section
				// sign Minecraft reads.
				p.sendMessage(getConfig().getString("no-permissions")
						.replaceAll("&", "§"));
				return false;
			}

			if (args.length != 0) {
				p.sendMessage(getConfig().getString("wrong-command").replaceAll("&", "§"));
				return false;
			}

			// Each call flips the state: the first adds the player, the next removes them.
			if (!spies.contains(p)) {
				spies.add(p);
				p.sendMessage(getConfig().getString("blockspy-enabled")
						.replaceAll("&", "§"));
			} else {
				spies.remove(p);
				p.sendMessage(getConfig().getString("blockspy-disabled")
						.replaceAll("&", "§"));
			}

		} else if (cmd.getName().equalsIgnoreCase("bsr")) {
			// Only operators and the console may reload; anyone else gets the refusal message.
			if (!(cs.isOp()) && !(cs instanceof ConsoleCommandSender)) {
				cs.sendMessage("§cYou have not permissions to use that command!");
			} else {
				reloadConfig();
				cs.sendMessage("§aReloaded!");
			}
		}
		return true;
	}

	@EventHandler
	public void on(PlayerInteractEvent e) {
		Player p = e.getPlayer();

		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Block b = e.getClickedBlock();
			MTLocation loc = MTLocation.getMTLocationFromLocation(b
					.getLocation());

			// The else pairs with the inner if, so players outside spies get no message at all.
			if (spies.contains(p))
				if (placedBlocks.containsKey(loc))
					p.sendMessage(getConfig()
							.getString("placed-by")
							.replaceAll("&", "§")
							.replaceAll("%player", placedBlocks.get(loc)));
				else
					p.sendMessage(getConfig().getString(
							"dont-know-who-placed-it").replaceAll("&", "§"));
		}
	}

	@EventHandler
	public void on(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();

		// The frame's current location must equal the one stored by the HangingPlaceEvent handler
		// for a lookup to match.
		if (e.getRightClicked() instanceof ItemFrame) {
			MTLocation loc = MTLocation.getMTLocationFromLocation(e
					.getRightClicked().getLocation());

			if (spies.contains(p))
				if (placedBlocks.containsKey(loc))
					p.sendMessage(getConfig()
							.getString("placed-by")
							.replaceAll("&", "§")
							.replaceAll("%player", placedBlocks.get(loc)));
				else
					p.sendMessage(getConfig().getString(
							"dont-know-who-placed-it").replaceAll("&", "§"));
		}
	}

	/**
	 * Serializes the whole object over the file's old contents; an IOException is only printed, so
	 * a failed save loses that session's changes.
	 */
	private void save(Object o, File f) {
		try {
			if (!f.exists())
				f.createNewFile();
			ObjectOutputStream oos = new ObjectOutputStream(
					new FileOutputStream(f));
			oos.writeObject(o);
			oos.flush();
			oos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * An empty file makes the ObjectInputStream constructor throw, which the catch turns into null
	 * like any other read failure.
	 */
	private Object load(File f) {
		try {
			// On first run the empty file is created so that onDisable saves into it
			if (!f.exists()) {
				f.createNewFile();
				return null;
			} else {
				try (FileInputStream in = new FileInputStream(f)) {
					return new ObjectInputStream(in).readObject();
				}
			}
		} catch (Exception e) {
			return null;
		}
	}
}
