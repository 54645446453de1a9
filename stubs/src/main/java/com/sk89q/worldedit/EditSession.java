// Stand-in for WorldEdit's edit session: sets blocks in a Bukkit world, at most maxBlocks of them unless it is negative.
package com.sk89q.worldedit;

import com.sk89q.worldedit.bukkit.BukkitWorld;

public class EditSession {
    private final BukkitWorld world;
    private final int maxBlocks;
    private int changed;

    public EditSession(BukkitWorld world, int maxBlocks) {
        this.world = world;
        this.maxBlocks = maxBlocks;
    }

    public void setBlock(int x, int y, int z, int id, byte data) throws MaxChangedBlocksException {
        if (maxBlocks >= 0 && ++changed > maxBlocks) {
            throw new MaxChangedBlocksException(maxBlocks);
        }
        world.getWorld().getBlockAt(x, y, z).setTypeIdAndData(id, data, false);
    }
}
