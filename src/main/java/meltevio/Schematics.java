package meltevio;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Lists the config "Schematics" entries as they stand, without checking that their files exist.
 */
public class Schematics implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        CommandSender p = s;

        if(p.hasPermission("SchematicsPlus.schematics")) {
            File file = new File("plugins//SchematicsPlus//config.yml");
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
            // A missing key and a list with no usable entries both lead to the same "no
            // schematics" message.
            if(cfg.contains("Schematics")) {
                List<String> schematics = new ArrayList<>();
                for (int i = 0; i < cfg.getStringList("Schematics").size(); i++) {
                    String name = cfg.getStringList("Schematics").get(i);
                    if (name != null) {
                        schematics.add(name);
                    }
                }
                if (schematics.size() > 0) {
                    p.sendMessage(ChatColor.DARK_GREEN + "--------------------------------------");
                    p.sendMessage(ChatColor.DARK_GREEN + "--------------------------------------");
                    for (int i = 0; i < schematics.size(); i++) {
                        String schematicname = schematics.get(i);
                        // Numbering shown to players starts at 1.
                        int currentschematic = i + 1;
                        p.sendMessage(Integer.toString(currentschematic) + ". " + ChatColor.GREEN + schematicname);
                    }
                    p.sendMessage(ChatColor.DARK_GREEN + "--------------------------------------");
                    p.sendMessage(ChatColor.DARK_GREEN + "--------------------------------------");
                } else {
                    p.sendMessage(ChatColor.RED + "There are no schematics loaded");
                }
            }else {
                p.sendMessage(ChatColor.RED + "There are no schematics loaded");
            }
        }else{
            p.sendMessage(ChatColor.RED + "You don't have the permission to use this command");
        }

        return true;
    }
}
