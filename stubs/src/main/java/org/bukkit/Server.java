// Stand-in for the Minecraft server: one world, Player1 with the permissions given as arguments, WorldEdit and the plug-in.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Player player;

    public Server(String... permissions) {
        player = new Player("Player1", new World(), permissions);
        Bukkit.setServer(this);
    }

    public void loadPlugins() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand());
        }
        JavaPlugin worldedit = new WorldEditPlugin();
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        worldedit.init("WorldEdit");
        plugin.init((String) description.get("name"));
        // WorldEdit is always enabled first here, whatever the plug-in's plugin.yml says about
        // dependencies.
        pluginManager.addPlugin(worldedit);
        pluginManager.addPlugin(plugin);
        for (Plugin each : pluginManager.getPlugins()) {
            each.onEnable();
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public Player getPlayer(String name) {
        // Only the exact name matches; Bukkit's getPlayer also accepts a case-insensitive name
        // prefix.
        return player.getName().equals(name) ? player : null;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        // Only exact command names from plugin.yml are found; Bukkit also matches aliases and
        // ignores case.
        if (!commands.containsKey(words[0])) {
            return false;
        }
        try {
            // The executor's result is dropped; on false, Bukkit would send the usage text from
            // plugin.yml.
            commands.get(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Unhandled exception executing /" + commandLine, e);
        }
        return true;
    }

    // The console: "/command args", "click X Y Z", "block X Y Z" and "hand".
    public static void main(String[] args) throws Exception {
        Server server = new Server(args);
        server.loadPlugins();
        Player player = server.player;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" ");
            ItemStack item = player.getItemInHand();
            if (line.startsWith("/")) {
                server.dispatchCommand(player, line.substring(1));
            } else if (line.equals("hand")) {
                System.out.println(item.getType() + " x" + item.getAmount() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
            } else if (words.length == 4) {
                Block block = player.getWorld().getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                if (words[0].equals("block")) {
                    System.out.println(block.getTypeId() + ":" + block.getData());
                } else if (words[0].equals("click")) {
                    for (EquipmentSlot hand : EquipmentSlot.values()) {
                        server.pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block, hand));
                    }
                }
            }
        }
        for (Plugin plugin : server.pluginManager.getPlugins()) {
            plugin.onDisable();
        }
    }
}
