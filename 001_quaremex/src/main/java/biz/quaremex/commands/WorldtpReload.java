/*
 * Rereads config.yml and lang.yml when a player holding worldtp.reload asks, then confirms with a
 * message taken from the reloaded lang file.
 */
package biz.quaremex.commands;

import biz.quaremex.WorldTP;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WorldtpReload implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("playercheck")));
            return true;
        }

        if (!sender.hasPermission("worldtp.reload")) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("nopermission")));
            return true;
        }

        // Only these two files are reread; stored spawns are not reloaded from locations.yml, so
        // the in-memory map stays as it is.
        WorldTP.plugin.reloadConfig();
        WorldTP.plugin.reloadLangConfig();
        // The reply is read after the reload, so an edited reloadmessage shows at once.
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("reloadmessage")));
        return true;
    }
}
