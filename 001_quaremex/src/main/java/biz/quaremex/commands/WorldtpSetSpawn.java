/*
 * Records the calling player's current position as the stored spawn of the world they stand in.
 * The entry goes into the worldSpawns map shared with the teleport command and the join listener.
 * It reaches locations.yml only when the plugin disables.
 */
package biz.quaremex.commands;

import biz.quaremex.WorldTP;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WorldtpSetSpawn implements CommandExecutor {


    public HashMap<String, Location> worldSpawns;

    public WorldtpSetSpawn(HashMap<String, Location> worldSpawns) {
        this.worldSpawns = worldSpawns;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("playercheck")));
            return true;
        }

        if (!sender.hasPermission("WorldTP.setspawn")) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("nopermission")));
            return true;
        }

        Player player = (Player) sender;
        String worldName = player.getWorld().getName();
        Location location = player.getLocation();
        // Replaces any earlier entry for this world, and the teleport command and join listener
        // see it at once because they hold the same map.
        worldSpawns.put(worldName,location);

        // The confirmation joins the lang keys youhavesetspawn.part1 and youhavesetspawn.part2
        // around the world name.
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("youhavesetspawn.part1") + worldName + WorldTP.plugin.getlangConfig().getString("youhavesetspawn.part2")));
        return true;
    }
}
