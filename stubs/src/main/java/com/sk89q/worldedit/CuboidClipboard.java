// Stand-in for WorldEdit's clipboard: a cuboid of block ids and data, and the offset from the paste origin to its lowest corner.
package com.sk89q.worldedit;

public class CuboidClipboard {
    private final Vector size;
    private final Vector offset;
    private final byte[] blocks;
    private final byte[] data;

    public CuboidClipboard(Vector size, Vector offset, byte[] blocks, byte[] data) {
        this.size = size;
        this.offset = offset;
        this.blocks = blocks;
        this.data = data;
    }

    public void paste(EditSession editSession, Vector newOrigin, boolean noAir) throws MaxChangedBlocksException {
        for (int y = 0; y < size.y; y++) {
            for (int z = 0; z < size.z; z++) {
                for (int x = 0; x < size.x; x++) {
                    int index = (y * size.z + z) * size.x + x;
                    if (blocks[index] != 0 || !noAir) {
                        editSession.setBlock(newOrigin.x + offset.x + x, newOrigin.y + offset.y + y, newOrigin.z + offset.z + z, blocks[index] & 0xFF, data[index]);
                    }
                }
            }
        }
    }
}
