package biz.quaremex.listeners;

import biz.quaremex.HubSelector;

import java.util.Objects;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Runs the configured command as the player when they click with the menu item in the configured
 * world.
 */
public class OnInteract implements Listener {
    private HubSelector plugin;

    public OnInteract(HubSelector plugin) {
        this.plugin = plugin;
    } //Required by "getServer().getPluginManager().registerEvents(new OnInteract(this), this);"

    /**
     * LOWEST runs before other handlers, so they already see the event cancelled.
     */
    @EventHandler(priority = EventPriority.LOWEST) //Running this event first
    //This is listening for an interaction with an object and acting upon it
    public void OnClick(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        String clickOption = HubSelector.plugin.getConfig().getString("HubSelector.clickoption");
        //Command on Player interact event
        String cmd = HubSelector.plugin.getConfig().getString("HubSelector.commandonclick");
        String worldName = player.getWorld().getName(); //This is used in the config.yml in order to know where we will be able to work the commands

        // The world name match ignores case here, while OnPlayerJoin matches it exactly. Bukkit's
        // equals also compares amount, so a stack of two selectors does not count.
        if (worldName.equalsIgnoreCase(HubSelector.plugin.getConfig().getString("HubSelector.worldname"))
                && event.getHand() == EquipmentSlot.HAND
                //Checks whatever is held in the main hand, otherwise, it'll fire twice
                && event.getPlayer().getInventory().getItemInMainHand().equals(plugin.matStack)) {
            //Checking for right clicks
            if (((event.getAction().equals(Action.RIGHT_CLICK_AIR)) || (event.getAction().equals(Action.RIGHT_CLICK_BLOCK)))
                            && (Objects.requireNonNull(clickOption).equalsIgnoreCase("RIGHT")
                            || clickOption.equalsIgnoreCase("BOTH"))) {
                // This runs with the player's own permissions. The command is configured without a
                // leading slash.
                player.performCommand(cmd);
                // Cancelling keeps the click from also using the item or the clicked block.
                event.setCancelled(true);
            }
            //Checking for left clicks
            if (((event.getAction().equals(Action.LEFT_CLICK_AIR)) || (event.getAction().equals(Action.LEFT_CLICK_BLOCK)))
                            && (clickOption.equalsIgnoreCase("LEFT") || clickOption.equalsIgnoreCase("BOTH"))) {
                player.performCommand(cmd);
                event.setCancelled(true);
            }
        }
    }
}
