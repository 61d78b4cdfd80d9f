// Stand-in for the Bukkit server API, written from this project's calls.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

    private Location location;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, Location location) {
        super(name, false);
        this.location = location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location destination) {
        location = destination.clone();
        // Always succeeds; in Bukkit a cancelled teleport event makes this false.
        return true;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatchCommand(this, command);
    }
}
