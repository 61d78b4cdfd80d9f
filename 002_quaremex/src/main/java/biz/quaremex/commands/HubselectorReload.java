/*
 * Handles the reload command for in-game players with the reload permission: it rereads
 * config.yml, rebuilds the selector item from it, rereads lang.yml and replies with the configured
 * reload message; console senders only get a refusal.
 */
package biz.quaremex.commands;

import biz.quaremex.HubSelector;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HubselectorReload implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
        if (sender instanceof Player) {
            if (cmd.getName().equalsIgnoreCase("HubselectorReload") && sender.hasPermission("hubselector.reload")) {
                HubSelector.plugin.reloadConfig(); //Reload config files as well
                // This must run after reloadConfig so the rebuilt item picks up the new material,
                // name and lore values.
                HubSelector.plugin.loadMenuItem();//Reload the menu item
                HubSelector.plugin.reloadLangConfig();
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', HubSelector.plugin.getlangConfig().getString("messagewhenreload")));
            }
        } else {
            sender.sendMessage("This command only be ran ingame");
        }
        return true;
    }
}
