/*
 * Runs the /schematics command. A sender with the SchematicsPlus.schematics permission gets a
 * numbered list of the Schematics entries, read fresh from config.yml, between green divider
 * lines. Otherwise it prints a red message for a missing key, an empty list or a missing
 * permission.
 */
package meltevio;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

public class Schematics implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if(s.hasPermission("SchematicsPlus.schematics")) {
            File file = new File("plugins//SchematicsPlus//config.yml");
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
            if(cfg.contains("Schematics")) {
                List<String> schematics = new ArrayList<>();
                // The list is fetched again from the configuration on each pass; null entries are
                // skipped so only real names get numbers.
                for (int i = 0; i < cfg.getStringList("Schematics").size(); i++) {
                    String name = cfg.getStringList("Schematics").get(i);
                    if (name != null) {
                        schematics.add(name);
                    }
                }
                if (schematics.size() > 0) {
                    s.sendMessage(ChatColor.DARK_GREEN + "--------------------------------------");
                    s.sendMessage(ChatColor.DARK_GREEN + "--------------------------------------");
                    for (int i = 0; i < schematics.size(); i++) {
                        String schematicname = schematics.get(i);
                        // Numbering starts at one for display, so index 0 prints as "1. ".
                        int currentschematic = i + 1;
                        s.sendMessage(Integer.toString(currentschematic) + ". " + ChatColor.GREEN + schematicname);
                    }
                    s.sendMessage(ChatColor.DARK_GREEN + "--------------------------------------");
                    s.sendMessage(ChatColor.DARK_GREEN + "--------------------------------------");
                } else {
                    s.sendMessage(ChatColor.RED + "There are no schematics loaded");
                }
            }else {
                s.sendMessage(ChatColor.RED + "There are no schematics loaded");
            }
        }else{
            s.sendMessage(ChatColor.RED + "You don't have the permission to use this command");
        }

        // Returning true in every branch stops Bukkit from echoing the command's usage text.
        return true;
    }
}
