/*
 * Prints a four-line banner to any sender, console included, showing the plugin version read from
 * plugin.yml and using BungeeCord chat colours.
 */
package biz.quaremex.commands;

import biz.quaremex.HubSelector;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class HubselectorVersion implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("HubselectorVersion")) {
            sender.sendMessage(ChatColor.GREEN + "-----------------------------------------------------");
            sender.sendMessage(ChatColor.GOLD + "                       HubSelector " + ChatColor.GRAY + "Version: " + ChatColor.WHITE + HubSelector.plugin.getDescription().getVersion());
            sender.sendMessage(ChatColor.GRAY + "                        Created by: " + ChatColor.BLUE + "Builder_7c31");
            sender.sendMessage(ChatColor.GREEN + "-----------------------------------------------------");
        }
        // Returning true every time stops Bukkit from sending the command's usage message, even
        // when the name check fails.
        return true;
    }
}
