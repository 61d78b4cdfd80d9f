// Stand-in for the Bukkit server API, written from this project's calls.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

/**
 * A flat world: STONE below y=64 and AIR from there up, unless a block was set.
 */
public class World {

    private final String name;
    private final Map<List<Integer>, Material> setBlocks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0, 64, 0);
    }

    public Material getType(int x, int y, int z) {
        return setBlocks.getOrDefault(List.of(x, y, z), y < 64 ? Material.STONE : Material.AIR);
    }

    public void setType(int x, int y, int z, Material material) {
        setBlocks.put(List.of(x, y, z), material);
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        Bukkit.getServer().print("Dropped " + item + " at " + location);
    }
}
