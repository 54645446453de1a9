// Stand-in for WorldEdit's Bukkit plug-in, through which other plug-ins reach WorldEdit.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.WorldEdit;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldEditPlugin extends JavaPlugin {
    private final WorldEdit worldEdit = new WorldEdit();

    public WorldEdit getWorldEdit() {
        return worldEdit;
    }
}
