// Stand-in for WorldEdit's factory of edit sessions.
package com.sk89q.worldedit;

import com.sk89q.worldedit.bukkit.BukkitWorld;

public class EditSessionFactory {
    public EditSession getEditSession(BukkitWorld world, int maxBlocks) {
        return new EditSession(world, maxBlocks);
    }
}
