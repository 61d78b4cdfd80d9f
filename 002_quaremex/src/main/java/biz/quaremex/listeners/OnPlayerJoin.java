package biz.quaremex.listeners;

import biz.quaremex.HubSelector;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Gives the menu item on join, but only when the player spawns in the configured world.
 */
public class OnPlayerJoin implements Listener {

    public HubSelector plugin;

    public OnPlayerJoin(HubSelector plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void OnJoin(PlayerJoinEvent event) {

        Player player = event.getPlayer();
        String pworld = player.getWorld().getName();

            // This is an inventory index, where 0 to 8 are the hotbar.
            int slot = HubSelector.plugin.getConfig().getInt("HubSelector.slotnumber"); //Getting the user configured slot number
            ItemStack itemInSlot = player.getInventory().getItem(slot); //Get the existing item in that slot if there's any
            int firstEmpty = player.getInventory().firstEmpty(); //Get the first empty inventory slot
            // Bukkit's containsAtLeast ignores stack size, so any stack of the selector counts as
            // present.
            boolean inInventory = player.getInventory().containsAtLeast(plugin.matStack, 1); //Check if the HubSelector is already in their inventory
        if (pworld.equals(HubSelector.plugin.getConfig().getString("HubSelector.worldname"))) { //Check if the player is joining the world that has the HubSelector

            if (HubSelector.plugin.getConfig().getBoolean("HubSelector.clearinventory")) { //if the user configured it so that it needs to clear the inventory upon joining
                // With clearing on, the selector ends up as the only item, even if one was already
                // held.
                player.getInventory().clear(); //Clear the inventory of the player
                player.getInventory().setItem(slot, plugin.matStack);
            } else { //If the user configured it to keep the inventory
                // The item is given only when missing, so rejoining never duplicates or moves it.
                if (!inInventory) { //If there's currently no HubSelector in their inventory (ie. first time joining world)

                    if (itemInSlot != null) { //Check if there's any existing item in that slot
                        // firstEmpty gives -1 when no slot is free. The displaced item is then
                        // dropped at the player's feet rather than overwritten.
                        if (firstEmpty == -1) { //If the inventory is already full
                            player.getWorld().dropItemNaturally(player.getLocation(), itemInSlot); //Drop the item that was in that slot if inventory is full
                            player.getInventory().setItem(slot, plugin.matStack); //Add HubSelector
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&',HubSelector.plugin.getlangConfig().getString("fullinventory")));
                        } else { //If the inventory is not full
                            // Moving the old item before overwriting the slot keeps it in the
                            // inventory.
                            player.getInventory().setItem(firstEmpty, itemInSlot); //Move said item to the first empty slot
                            player.getInventory().setItem(slot, plugin.matStack); //Add HubSelector to peoples inventory
                        }
                    } else { //If there's no item in that slot
                        player.getInventory().setItem(slot, plugin.matStack); //Add HubSelector to that slot
                    }

                }
            }

        }
    }
}
