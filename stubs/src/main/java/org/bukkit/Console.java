// Stand-in for the Bukkit server API, written from this project's calls.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Starts the server in the current folder with the plug-in jars given, then runs console lines
 * from standard input until "stop" or the end of input.
 */
public class Console {

    private final Server server;

    public Console(Server server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        Server server = start(new File("."), System.out, args);
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && console.run(line)) {
            // each line has run
        }
        server.disablePlugins();
    }

    public static Server start(File folder, PrintStream out, String... plugins) throws Exception {
        Server server = new Server(folder, out);
        for (String plugin : plugins) {
            server.loadPlugin(new File(plugin));
        }
        server.enablePlugins();
        return server;
    }

    public boolean run(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "stop":
                    return false;
                case "join":
                    server.join(words[1], words.length > 2 ? words[2] : "world");
                    break;
                case "op":
                    player(words[1]).setOp(true);
                    break;
                case "perm":
                    player(words[1]).addPermission(words[2]);
                    break;
                case "cmd":
                    server.dispatchCommand(words[1].equals("console") ? server.getConsoleSender() : player(words[1]), line.trim().split(" +", 3)[2]);
                    break;
                case "tab":
                    String[] typed = line.split(" +", 3)[2].split(" ", -1);
                    server.print(String.join(" ", server.getPluginCommand(typed[0]).tabComplete(player(words[1]), typed[0],
                            Arrays.copyOfRange(typed, 1, typed.length))));
                    break;
                case "tp":
                    player(words[1]).teleport(new Location(server.getWorld(words[2]), Double.parseDouble(words[3]),
                            Double.parseDouble(words[4]), Double.parseDouble(words[5])));
                    break;
                case "setblock":
                    server.getWorld(words[1]).setType(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]),
                            Material.valueOf(words[5].toUpperCase()));
                    break;
                case "give":
                    PlayerInventory inventory = player(words[1]).getInventory();
                    for (int left = words.length > 3 ? Integer.parseInt(words[3]) : 1; left > 0 && inventory.firstEmpty() != -1; left -= 64) {
                        inventory.setItem(inventory.firstEmpty(), new ItemStack(Material.valueOf(words[2].toUpperCase()), Math.min(left, 64)));
                    }
                    break;
                case "hold":
                    player(words[1]).getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
                    break;
                case "click":
                    Action action = Action.valueOf(words[2].toUpperCase() + (words.length > 3 ? "_CLICK_BLOCK" : "_CLICK_AIR"));
                    PlayerInteractEvent event = new PlayerInteractEvent(player(words[1]), action, EquipmentSlot.HAND);
                    server.getPluginManager().callEvent(event);
                    server.print(event.isCancelled() ? "Click cancelled" : "Click went on");
                    break;
                case "status":
                    Player player = player(words[1]);
                    server.print(player.getName() + " at " + player.getLocation() + ", holding slot " + player.getInventory().getHeldItemSlot());
                    for (int slot = 0; slot < PlayerInventory.SIZE; slot++) {
                        if (player.getInventory().getItem(slot) != null) {
                            server.print("slot " + slot + ": " + player.getInventory().getItem(slot));
                        }
                    }
                    break;
                case "":
                    break;
                default:
                    server.print("Unknown console line: " + line);
            }
        } catch (RuntimeException e) {
            server.print("Error: " + e);
        }
        return true;
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " has joined");
        }
        return player;
    }
}
