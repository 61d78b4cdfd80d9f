package biz.quaremex;

import biz.quaremex.commands.Worldtp;
import biz.quaremex.commands.WorldtpList;
import biz.quaremex.commands.WorldtpReload;
import biz.quaremex.commands.WorldtpSetSpawn;
import biz.quaremex.listeners.OnJoin;
import biz.quaremex.tabcomplete.WorldtpTab;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class. It owns the one worldSpawns map that the teleport command, the set-spawn
 * command and the join listener all share.
 */
public final class WorldTP extends JavaPlugin {

    public static WorldTP plugin;
    private File locationsConfigFile;
    private File langConfigFile;
    private FileConfiguration locationsConfig;
    private FileConfiguration langConfig;
    private boolean locationsLoaded;

    /**
     * Maps a world name to its stored spawn. The same instance goes to Worldtp, WorldtpSetSpawn
     * and OnJoin, so replacing it would leave them holding the old map.
     */
    public HashMap<String, Location> worldSpawns = new HashMap<>();

    @Override
    public void onEnable() {
        // This is set first because the commands and the listener reach the configs through
        // WorldTP.plugin.
        plugin = this;

        // The locations file must be loaded before loadSpawnLocations reads from it.
        createLocationsConfig();
        createLangConfig();
        saveDefaultConfig();
        loadSpawnLocations();

        getCommand("WorldTP").setExecutor(new Worldtp(worldSpawns));
        getCommand("WorldTP").setTabCompleter(new WorldtpTab());
        getCommand("WorldtpList").setExecutor(new WorldtpList());
        getCommand("WorldtpReload").setExecutor(new WorldtpReload());
        getCommand("WorldtpSetSpawn").setExecutor(new WorldtpSetSpawn(worldSpawns));

        getServer().getPluginManager().registerEvents(new OnJoin(worldSpawns), this);
    }

    public FileConfiguration getLocationsConfig() {  // for calling from another class
        return this.locationsConfig;
    }

    private void createLocationsConfig() {
        this.locationsConfigFile = new File(this.getDataFolder(), "locations.yml");
        if (!this.locationsConfigFile.exists()) {
            this.locationsConfigFile.getParentFile().mkdirs(); // if config doesn't exist, just build it rather than complaining that it doesn't exist
            // With false, an existing locations.yml is never overwritten.
            this.saveResource("locations.yml", false);
        }

        this.locationsConfig = new YamlConfiguration();
        try {
            this.locationsConfig.load(this.locationsConfigFile);
            this.locationsLoaded = true;
        } catch (IOException | InvalidConfigurationException e) {
            // If loading fails, the config stays empty, no stored spawns load, and onDisable leaves
            // the file as it is.
            e.printStackTrace();
        }
    }

    public FileConfiguration getlangConfig() {  // for calling from another class
        return this.langConfig;
    }

    private void createLangConfig() {
        if (!getDataFolder().exists()) {
            getDataFolder().mkdir();
        }
        this.langConfigFile = new File(this.getDataFolder(), "lang.yml");
        if (!this.langConfigFile.exists()) {
            this.langConfigFile.getParentFile().mkdirs();// if config doesn't exist, just build it rather than complaining that it doesn't exist
            this.saveResource("lang.yml", false);
        }

        this.langConfig = new YamlConfiguration();
        try {
            this.langConfig.load(this.langConfigFile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only lang.yml is re-read. Stored spawns and locations.yml are left as they are.
     */
    public void reloadLangConfig() {
        langConfig = YamlConfiguration.loadConfiguration(langConfigFile);
    }


    /**
     * Only worlds loaded at enable time are read. Entries for other worlds stay in the file
     * untouched.
     */
    public void loadSpawnLocations() {
        List<String> worldNamesList = Bukkit.getServer().getWorlds().stream().map(World::getName).collect(Collectors.toList());

        for (String worldName : worldNamesList) {
            // The key "<world>.Loc" must match the one onDisable writes.
            Location loc = (Location) getLocationsConfig().get(worldName + ".Loc");
            if (loc != null) {
                worldSpawns.put(worldName, loc);
            }
        }
    }

    @Override
    public void onDisable() {
        // Stored spawns reach disk only here, and not over a file that could not be read. Entries
        // for worlds not in the map keep their loaded values.
        if (!this.locationsLoaded) {
            return;
        }
        for (String worldname : worldSpawns.keySet()) {
            this.getLocationsConfig().set(worldname + ".Loc", worldSpawns.get(worldname));
        }

        try {
            this.getLocationsConfig().save(this.locationsConfigFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
