// Stand-in for WorldEdit's error on a malformed schematic.
package com.sk89q.worldedit.data;

public class DataException extends Exception {
    public DataException(String message) {
        super(message);
    }
}
