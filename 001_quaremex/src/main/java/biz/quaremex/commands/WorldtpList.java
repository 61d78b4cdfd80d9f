/*
 * Answers the world-list command with one message to whoever sent it, console or player. The
 * message is the lang configuration's "worldlist" text followed by the loaded worlds' names joined
 * by ", ", with & colour codes translated. Arguments are ignored.
 */
package biz.quaremex.commands;

import biz.quaremex.WorldTP;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles /WorldtpList. Sends the names of the loaded worlds, the ones /WorldTP accepts.
 */
public class WorldtpList implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        List<String> worldnames = Bukkit.getServer().getWorlds().stream().map(World::getName).collect(Collectors.toList());
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', WorldTP.plugin.getlangConfig().getString("worldlist") + String.join(", ", worldnames)));
        // Returning true keeps the usage text from being sent.
        return true;
    }
}
