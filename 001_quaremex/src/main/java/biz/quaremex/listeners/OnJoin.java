/*
 * On each player join, it may send the player to the world named by the config key worldname. The
 * flags spawnonjoin and useworldspawns and the shared worldSpawns map choose the target the same
 * way as the teleport command. No permission is checked here. The block under the target must be
 * solid, or the player only gets the unsafe message.
 */
package biz.quaremex.listeners;

import biz.quaremex.WorldTP;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnJoin implements Listener {


    public HashMap<String, Location> worldSpawns;

    public OnJoin(HashMap<String, Location> worldSpawns) {
        this.worldSpawns = worldSpawns;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        List<String> worldNamesList = Bukkit.getServer().getWorlds().stream().map(World::getName).collect(Collectors.toList());

        String worldName = WorldTP.plugin.getConfig().getString("worldname");

        // With spawnonjoin false, every joining player gets the lang spawnonjoin message and stays
        // where they are.
        if (!WorldTP.plugin.getConfig().getBoolean("spawnonjoin")) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("spawnonjoin")));
            return;
        }

        // If the configured world is not loaded, the lang key worldName is sent and nothing else
        // happens; passing here ensures Bukkit.getWorld(worldName) below finds the world.
        if (!worldNamesList.contains(worldName)) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("worldName")));
            return;
        }

        // As in the command, a false useworldspawns makes the stored spawn the first choice.
        if (!WorldTP.plugin.getConfig().getBoolean("useworldspawns")) {

            if (worldSpawns.containsKey(worldName)) {
                Location newSpawn = worldSpawns.get(worldName);
                // check the block below the stored spawn without moving the stored location
                boolean solid = newSpawn.clone().subtract(0,1,0).getBlock().getType().isSolid();
                if (!solid) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', worldName + WorldTP.plugin.getlangConfig().getString("unsafeteleport")));
                    return;
                }
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("welcome") + worldName));
                player.teleport(newSpawn);
                return;
            }

            // Unlike the command, no bypass permission is needed. After these two messages,
            // control falls through to the world's own spawn.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("spawnnotset") + worldName));
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("teleportworldspawn")));

        }

        boolean solid = Bukkit.getWorld(worldName).getSpawnLocation().subtract(0,1,0).getBlock().getType().isSolid();

        // A teleport to the world spawn sends no welcome message, unlike the stored-spawn path
        // above. Only the unsafe case is reported.
        if (solid) {
            player.teleport(Bukkit.getWorld(worldName).getSpawnLocation());
            return;
        }

        player.sendMessage(ChatColor.translateAlternateColorCodes('&', worldName + WorldTP.plugin.getlangConfig().getString("unsafeteleport")));

    }


}
