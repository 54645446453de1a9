/*
 * Loads an MCEdit schematic file and pastes it into the world of a Bukkit location through
 * WorldEdit, which it reaches through main.worldedit to open an edit session on that world.
 */
package meltevio;

import java.io.File;
import java.io.IOException;

import com.sk89q.worldedit.CuboidClipboard;
import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.bukkit.BukkitWorld;
import com.sk89q.worldedit.data.DataException;
import com.sk89q.worldedit.schematic.SchematicFormat;

import org.bukkit.Location;

public class Schematic {
    /**
     * Pastes the MCEdit schematic through WorldEdit with its origin at loc, air blocks included.
     */
    public static void loadschematicMcEdit(Location loc, File file)
    {
        // A limit of -1 leaves the edit session free to change any number of blocks.
        EditSession session = main.worldedit.getWorldEdit().getEditSessionFactory().getEditSession(new BukkitWorld(loc.getWorld()), -1);
        try {
            CuboidClipboard clipboard = SchematicFormat.MCEDIT.load(file);
            clipboard.paste(session, new Vector(loc.getX(), loc.getY(), loc.getZ()), false);
        } catch (IOException | DataException | MaxChangedBlocksException e) {
            // Any failure is only printed, so the caller cannot tell whether anything was pasted.
            e.printStackTrace();
        }
    }
}
