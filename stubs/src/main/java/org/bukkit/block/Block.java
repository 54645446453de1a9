// Stand-in for a Bukkit block: a type id and data at a location.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
    private final Location location;
    private int typeId;
    private byte data;

    public Block(Location location, int typeId) {
        this.location = location;
        this.typeId = typeId;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isEmpty() {
        return typeId == 0;
    }

    public int getTypeId() {
        return typeId;
    }

    public byte getData() {
        return data;
    }

    /**
     * applyPhysics is ignored; Bukkit's version also returns whether it succeeded.
     */
    public void setTypeIdAndData(int type, byte data, boolean applyPhysics) {
        this.typeId = type;
        this.data = data;
    }
}
