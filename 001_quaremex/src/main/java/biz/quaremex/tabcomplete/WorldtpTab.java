package biz.quaremex.tabcomplete;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Completes the first argument of /WorldTP with the loaded worlds' names that start with what is
 * typed. Nothing is offered after it, since the command takes one argument.
 */
public class WorldtpTab implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        if (args.length != 1) {
            return new ArrayList<>();
        }
        return Bukkit.getServer().getWorlds().stream().map(World::getName).filter(name -> name.startsWith(args[0])).collect(Collectors.toList());
    }
}
