package biz.quaremex;

import biz.quaremex.commands.HubselectorReload;
import biz.quaremex.commands.HubselectorVersion;
import biz.quaremex.listeners.OnInteract;
import biz.quaremex.listeners.OnPlayerJoin;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It holds the shared instance, the menu item and the lang.yml messages that
 * the commands and listeners read.
 */
public final class HubSelector extends JavaPlugin {

    public static HubSelector plugin;

    @Override
    public void onEnable() {

        // This is set first because the commands and listeners reach config and messages through
        // HubSelector.plugin.
        plugin = this;
        saveDefaultConfig(); // Generate config
        createLangConfig(); // Generate message config
        // This must run after saveDefaultConfig so the material, name and lore keys exist. Both
        // listeners compare against the matStack built here.
        loadMenuItem(); // Setup menu item
        getCommand("HubselectorReload").setExecutor(new HubselectorReload());
        getCommand("HubselectorVersion").setExecutor(new HubselectorVersion()); // Register commands
        getServer().getPluginManager().registerEvents(new OnInteract(this), this);
        getServer().getPluginManager().registerEvents(new OnPlayerJoin(this), this); // Register events

    }

    @Override
    public void onDisable() {

    } // Plugin shutdown logic

    public Material hsMaterial;
    public ItemStack matStack;

    // Setup message config

    private File langConfigFile;
    private FileConfiguration langConfig;

    public FileConfiguration getlangConfig(){
        return this.langConfig;
    }

    /**
     * The bundled lang.yml is copied only when the file is missing, so edited messages survive
     * restarts. A load failure only prints the trace and leaves langConfig empty.
     */
    private void createLangConfig(){
        if (!getDataFolder().exists()){
            getDataFolder().mkdir();
        }
        langConfigFile = new File(getDataFolder(), "lang.yml");
        if (!langConfigFile.exists()){
            langConfigFile.getParentFile().mkdirs();
            saveResource("lang.yml", false);
        }

        langConfig = new YamlConfiguration();
        try{
            langConfig.load(langConfigFile);

        } catch (IOException | InvalidConfigurationException e){
            e.printStackTrace();
        }
    }

    /**
     * This reuses the file set in createLangConfig, so that must have run first.
     */
    public void reloadLangConfig() {
        langConfig = YamlConfiguration.loadConfiguration(langConfigFile);
    }

    //Setup menu item
    public void loadMenuItem() {
        // The name is upper-cased before lookup, so "compass" and "COMPASS" name the same
        // material.
        hsMaterial = Material.getMaterial(getConfig().getString("HubSelector.hubselectormaterial").toUpperCase());//Getting user configured material to be used as HubSelector
        matStack = new ItemStack(hsMaterial); //Creating an item stack to be used as HubSelector
        ItemMeta meta = matStack.getItemMeta(); //Getting the meta data of the new item stack
        meta.setDisplayName(getConfig().getString("HubSelector.materialmeta")); //Setting its name to be the user configured thing
        meta.setLore(Collections.singletonList(getConfig().getString("HubSelector.materiallore"))); //Setting its lore to be the user configured thing
        meta.setLocalizedName("HubSelector");
        matStack.setItemMeta(meta);
    }

}
