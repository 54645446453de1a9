// Stand-in for WorldEdit's error when an edit session passes its block limit.
package com.sk89q.worldedit;

public class MaxChangedBlocksException extends Exception {
    public MaxChangedBlocksException(int maxBlocks) {
        super("More than " + maxBlocks + " blocks changed");
    }
}
