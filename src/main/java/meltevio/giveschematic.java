/*
 * Runs /giveschematic <name> for players with the SchematicsPlus.give permission. The argument
 * gets ".schematic" appended and must name an existing file inside the plugin folder.
 * MainSchematicName must also be set and non-empty. The file name is added to the Schematics list
 * if missing and saved to config.yml. The player then gets one paper whose lore is that file name.
 * That list entry and lore are what PlayerInteraction later matches, so a paper handed out here
 * becomes usable on right-click. The helpers are protected static, so other classes in the package
 * can reuse them.
 */
package meltevio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class giveschematic implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (s instanceof Player) {
            Player p = (Player) s;
            if (p.hasPermission("SchematicsPlus.give")) {
                if (args.length == 1) {
                    // From here on the name carries the extension: "house" becomes
                    // "house.schematic", which is the form stored in the list and on the paper.
                    String name = args[0] + ".schematic";
                    if (isinfile(name)) {
                        File config = new File("plugins//SchematicsPlus//config.yml");
                        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(config);
                        // contains is tested first so the && short-circuit skips getString when
                        // the key is absent, avoiding a call on a null value.
                        if (cfg.contains("MainSchematicName") && !cfg.getString("MainSchematicName").equals("")) {
                            // Adds the name only once, so giving the same schematic repeatedly
                            // does not grow the list.
                            if (!doescontain(name)) {
                                List list = cfg.getStringList("Schematics");
                                list.add(name);
                                cfg.set("Schematics", list);
                                try {
                                    // A failed save is only printed; the player still receives the
                                    // paper in that case.
                                    cfg.save(config);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            p.getInventory().addItem(schematicpaper(name));
                            p.updateInventory();

                        } else {
                            p.sendMessage(ChatColor.RED + "'MainSchematicName' isn't setup");
                        }

                    } else {
                        p.sendMessage(ChatColor.RED + "The schematic " + args[0] + " doesn't exit");
                    }
                } else {
                    p.sendMessage(ChatColor.RED + "Please use this format /giveschematic <Schematic's name>");
                }
            } else {
                p.sendMessage(ChatColor.RED + "You don't have the permission to use this command");
            }
        } else {
            s.sendMessage(ChatColor.RED + "You have to be in the game to run this command");
        }
        return true;
    }

    /**
     * Expects the name with its extension already added; true only when the file exists and its
     * canonical path lies inside the plugin folder.
     */
    protected static boolean isinfile(String name)
    {
        File file = new File("plugins//SchematicsPlus//" + name);
        if (file.exists() && isinside(new File("plugins//SchematicsPlus//"), file)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * The appended separator keeps a sibling folder sharing the prefix from passing, and any
     * IOException counts as outside.
     */
    private static boolean isinside(File base, File file)
    {
        try {
            String basepath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basepath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Unlike the API's version, no extension is added here, so the caller must pass the full file
     * name.
     */
    protected static ItemStack schematicpaper(String schematic)
    {
        File file = new File("plugins//SchematicsPlus//config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        ItemStack item = new ItemStack(Material.PAPER);
        List list2 = new ArrayList();
        list2.add(schematic);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',cfg.getString("MainSchematicName")));
        meta.setLore(list2);
        item.setItemMeta(meta);

        return item;
    }

    /**
     * Exact, case-sensitive match against each list entry, reloading the list on every pass of the
     * loop.
     */
    protected static boolean doescontain(String schematic)
    {
        File file = new File("plugins//SchematicsPlus//config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        boolean contains = false;
        for(int i = 0; i < cfg.getStringList("Schematics").size(); i++)
        {
            List list = cfg.getStringList("Schematics");
            if(list.get(i).equals(schematic))
            {
                contains = true;
                break;
            }
        }

        if(contains)
        {
            return true;
        }else{
            return false;
        }

    }

    /**
     * True when the name is at least 11 characters and ends in "schematic": "a.schematic" has 11
     * and passes, while "schematic" has 9 and fails. Only the last nine characters are compared,
     * so "xxschematic" also passes.
     */
    protected static boolean isSchematic(String name)
    {
            if(name.length() >= 11)
            {
                if(name.substring(name.length() - 9).equals("schematic"))
                    {
                        return true;
                    }else{
                        return false;
                    }
            }else{
                return false;
            }

    }
}
