/*
 * Reacts to a main-hand right-click on a block while holding paper, and treats the paper as a
 * schematic ticket. It reloads config.yml from disk on each such click. The paper must match the
 * colour-translated MainSchematicName, and its first lore line must equal an entry of the
 * Schematics list. The matching entry is then resolved as a file under plugins/SchematicsPlus. If
 * that file exists, one paper is taken and the file and the location above the clicked block go to
 * Schematic.loadschematicMcEdit. Otherwise the player is told why nothing happened.
 */
package meltevio;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class PlayerInteraction implements Listener {
    @EventHandler
    public void oninteraction(PlayerInteractEvent e)
    {
        Player p = e.getPlayer();
        EquipmentSlot eslot = e.getHand();
        // PlayerInteractEvent fires once per hand, so keeping only HAND stops the off-hand copy of
        // the click from running the same logic twice.
        if(eslot == EquipmentSlot.HAND && e.getAction() == Action.RIGHT_CLICK_BLOCK && p.getItemInHand().getType() == Material.PAPER)
        {
            File file = new File("plugins//SchematicsPlus//config.yml");
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
            // Config values use '&' colour codes while item names store real colour codes, so the
            // configured name is translated first; "&aBlueprint" becomes the green-coded
            // "Blueprint" before the exact comparison.
            if(ChatColor.translateAlternateColorCodes('&', cfg.getString("MainSchematicName")).equals(p.getItemInHand().getItemMeta().getDisplayName()))
            {
                String schematicfilename = "";
                boolean isschematic = false;
                int times = 0;
                // Look up the paper's first lore line among the configured schematics
                while (times < cfg.getStringList("Schematics").size())
                {
                    // The lore must match the stored entry character for character, extension
                    // included, such as "house.schematic".
                    if(p.getItemInHand().getItemMeta().getLore().get(0).equals(cfg.getStringList("Schematics").get(times)))
                    {
                        // The list entry itself, not the lore text, becomes the relative file name
                        // used below.
                        schematicfilename = cfg.getStringList("Schematics").get(times);
                        isschematic = true;
                        break;
                    }
                    if(times >= cfg.getStringList("Schematics").size())
                    {
                        break;
                    }
                    times++;
                }
                if(isschematic)
                {
                    // isEmpty is true for air, so clicks that somehow report an air block are
                    // refused.
                    if(!e.getClickedBlock().isEmpty())
                    {
                        // The origin is shifted up one block so the schematic starts on top of the
                        // clicked block: clicking (10, 64, -3) gives (10, 65, -3).
                        Location mainblockloc = new Location(p.getWorld(), e.getClickedBlock().getLocation().getX(), e.getClickedBlock().getLocation().getY()+1, e.getClickedBlock().getLocation().getZ());
                        Block mainblock = mainblockloc.getBlock();

                        // The entry must name an existing file whose canonical path lies inside
                        // the plugin folder; an entry such as "../other.schematic" fails here and
                        // gets the same "no such file" message.
                        if (new File("plugins//SchematicsPlus//" + schematicfilename).exists() && isinside(new File("plugins//SchematicsPlus//"), new File("plugins//SchematicsPlus//" + schematicfilename))){
                            File schematic = new File("plugins//SchematicsPlus//" + schematicfilename);
                            // A stack of several papers loses one; a single paper is removed from
                            // the inventory entirely.
                            if(p.getItemInHand().getAmount() > 1)
                            {
                                p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
                            }else{
                                p.getInventory().removeItem(p.getItemInHand());
                            }
                            // Resends the inventory so the client shows the consumed paper right
                            // away.
                            p.updateInventory();
                            p.sendMessage(ChatColor.GREEN + "Loading Schematic");
                            Schematic.loadschematicMcEdit(mainblock.getLocation(), schematic);
                        }else{
                            p.sendMessage(ChatColor.RED + "There is no such a schematic file");
                        }
                    }else {
                        p.sendMessage(ChatColor.RED + "You must select a block to put down this schematic");
                    }
                }
            }
        }
    }

    /**
     * Compares canonical paths, which resolve "..", "." and symbolic links. The separator is
     * appended so a sibling folder such as "SchematicsPlusOld" does not pass a plain prefix test.
     * Any IOException counts as outside.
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
}
