/*
 * Handles a player's request to teleport to one loaded world named in the single argument. Each
 * check that fails sends a message from the lang config and ends the command, and it always
 * returns true, so Bukkit never adds its own usage text. When the config flag useworldspawns is
 * false, a spawn stored in the shared worldSpawns map is tried first. Otherwise, or on fallback,
 * the world's own spawn is used. Both paths require a solid block under the target and the
 * per-world permission.
 */
package biz.quaremex.commands;

import biz.quaremex.WorldTP;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Worldtp implements CommandExecutor {

    /**
     * The same map instance the plugin and the set-spawn command hold, so a spawn set after enable
     * is seen here at once.
     */
    public HashMap<String, Location> worldSpawns;


    public Worldtp(HashMap<String, Location> worldSpawns) {
        this.worldSpawns = worldSpawns;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("playercheck")));
            return true;
        }

        Player player = (Player) sender;

        // Exactly one argument, the world name, is accepted.
        if (args.length == 0 || args.length > 1) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("commandusage")));
            return true;
        }

        List<String> worldnames = Bukkit.getServer().getWorlds().stream().map(World::getName).collect(Collectors.toList());
        // Names are matched case-sensitively against loaded worlds, so "World" fails when the
        // world is "world"; passing here also ensures Bukkit.getWorld(args[0]) below finds the
        // world.
        if (!worldnames.contains(args[0])) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("commandusage")));
            return true;
        }

        if (!player.hasPermission("worldtp.wtp")) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("nopermission")));
            return true;
        }

        // With useworldspawns false, a stored spawn is tried first; with it true, this block is
        // skipped and the world's own spawn is used directly.
        if (!WorldTP.plugin.getConfig().getBoolean("useworldspawns")) {

            if (worldSpawns.containsKey(args[0])) {
                // Needs the node worldtp.wtp.<name>, for example worldtp.wtp.world_nether, on top
                // of worldtp.wtp.
                if (!player.hasPermission("worldtp.wtp." + args[0])) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("needworldnameperm")));
                    return true;
                }

                Location newspawn = worldSpawns.get(args[0]);
                // check the block below the stored spawn without moving the stored location
                boolean solid = newspawn.clone().subtract(0,1,0).getBlock().getType().isSolid();
                if (!solid) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', args[0] + WorldTP.plugin.getlangConfig().getString("unsafeteleport")));
                    return true;
                }
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("welcome") + args[0]));
                player.teleport(newspawn);
                return true;
            }


            // No stored spawn: the player is told so, and only holders of worldtp.wtp.bypass fall
            // through to the world's own spawn below.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("spawnnotset") + args[0]));

            if (!player.hasPermission("worldtp.wtp.bypass")) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("needbypassperm")));
                return true;
            }
        }

        // Reached when useworldspawns is true or through the bypass; the block one below the
        // world's spawn must be solid.
        boolean solid = Bukkit.getWorld(args[0]).getSpawnLocation().subtract(0,1,0).getBlock().getType().isSolid();

        if (!solid) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', args[0] + WorldTP.plugin.getlangConfig().getString("unsafeteleport")));
            return true;
        }

        // In this path the safety check runs before the per-world permission check, so a player
        // without that permission may see the unsafe message first.
        if (!player.hasPermission("worldtp.wtp." + args[0])) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("needworldnameperm")));
            return true;
        }

        player.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("welcome") + args[0]));
        player.teleport(Bukkit.getWorld(args[0]).getSpawnLocation());
        return true;
    }
}
