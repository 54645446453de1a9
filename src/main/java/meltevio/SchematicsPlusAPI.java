/*
 * Static helpers for other code to give out and list schematic papers without going through
 * commands. getschematic takes a bare name and appends ".schematic". It checks that the file
 * exists inside the plugin folder and registers the name in the Schematics list when absent. It
 * then builds the paper whose name and lore PlayerInteraction accepts. getSchematics and
 * SendASchematicListToPlayer read that same list. Every method reloads config.yml from disk, and
 * loadschematic writes it back, so the file is the only shared state.
 */
package meltevio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SchematicsPlusAPI {

    /**
     * Appends the extension and saves without checking for duplicates itself; getschematic calls
     * isloaded first to keep the list free of repeats. A failed save only prints the stack trace.
     */
    private static void loadschematic(String schematicname)
    {
        File config = new File("plugins//SchematicsPlus//config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(config);
        List list = cfg.getStringList("Schematics");
        list.add(schematicname + ".schematic");
        cfg.set("Schematics", list);
        try {
            cfg.save(config);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Canonical paths resolve ".." and links, and the trailing separator keeps a sibling folder
     * sharing the prefix from counting as inside; an IOException means false.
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
     * Takes the file name exactly as stored in the list, extension included, unlike doesexist.
     */
    private static boolean doesexist2(String schematic)
    {
        if (new File("plugins//SchematicsPlus//" + schematic).exists() && isinside(new File("plugins//SchematicsPlus//"), new File("plugins//SchematicsPlus//" + schematic))){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Adds the extension first, so "house" checks plugins/SchematicsPlus/house.schematic.
     */
    private static boolean doesexist(String schematic)
    {
        schematic = schematic + ".schematic";
        if (new File("plugins//SchematicsPlus//" + schematic).exists() && isinside(new File("plugins//SchematicsPlus//"), new File("plugins//SchematicsPlus//" + schematic))){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Case-sensitive exact match of name plus ".schematic" against each list entry; "House" does
     * not match a stored "house.schematic".
     */
    private static boolean isloaded(String schematic)
    {
        String name = schematic + ".schematic";
        File config = new File("plugins//SchematicsPlus//config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(config);
        List list = cfg.getStringList("Schematics");

        boolean loaded = false;
        for(int i = 0; i < list.size(); i++)
        {
            if(list.get(i).equals(name))
            {
                loaded = true;
                break;
            }
        }
        if(loaded) {
            return true;
        }else{
            return false;
        }

    }

    /**
     * The lore line is the full file name, matching both the list entry and what PlayerInteraction
     * compares. The display name is the colour-translated MainSchematicName.
     */
    private static ItemStack schematicpaper(String schematic)
    {
        File file = new File("plugins//SchematicsPlus//config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        ItemStack item = new ItemStack(Material.PAPER);
        List list2 = new ArrayList();
        list2.add(schematic + ".schematic");
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',cfg.getString("MainSchematicName")));
        meta.setLore(list2);
        item.setItemMeta(meta);

        return item;
    }

    /**
     * Returns null when the file is absent or resolves outside the plugin folder. Otherwise it
     * returns a new single paper, first adding "house.schematic" to the list for the name "house"
     * if it is not there yet.
     */
    public static ItemStack getschematic(String schematicname)
    {
        if(doesexist(schematicname))
        {
            if (isloaded(schematicname))
            {
                return schematicpaper(schematicname);
            }else {
                loadschematic(schematicname);
                return schematicpaper(schematicname);
            }
        }else{
            return null;
        }

    }

    /**
     * Keeps only entries whose files still exist inside the plugin folder, so stale list entries
     * are dropped from the returned new list. The config itself is left unchanged.
     */
    public static List<String> getSchematics()
    {
        File file = new File("plugins//SchematicsPlus//config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        List<String> schematiclist = cfg.getStringList("Schematics");
        List list = new ArrayList();
        for(int i = 0; i < schematiclist.size(); i++)
        {
            String name = schematiclist.get(i);
            if(doesexist2(name))
            {
                list.add(name);
            }
        }
        return list;
    }

    /**
     * Prints every configured entry without checking the files, so it can show names that
     * getSchematics would filter out. The caller chooses the divider and name colours.
     */
    public static void SendASchematicListToPlayer(Player p, ChatColor hyphencolor, ChatColor schematiccolor)
    {
        File file = new File("plugins//SchematicsPlus//config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        List<String> schematics = cfg.getStringList("Schematics");

        if (schematics.size() > 0) {
            p.sendMessage(hyphencolor + "--------------------------------------");
            p.sendMessage(hyphencolor + "--------------------------------------");
            for (int i = 0; i < schematics.size(); i++) {
                String schematicname = schematics.get(i);
                int currentschematic = i + 1;
                p.sendMessage(Integer.toString(currentschematic) + ". " + schematiccolor + schematicname);
            }
            p.sendMessage(hyphencolor + "--------------------------------------");
            p.sendMessage(hyphencolor + "--------------------------------------");
        }else {
            p.sendMessage(ChatColor.RED + "There are no loaded schematics");
        }
    }

}
