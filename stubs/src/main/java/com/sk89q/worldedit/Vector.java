// Stand-in for WorldEdit's vector, kept as the block coordinates it falls in.
package com.sk89q.worldedit;

public class Vector {
    final int x;
    final int y;
    final int z;

    public Vector(double x, double y, double z) {
        this.x = (int) Math.floor(x);
        this.y = (int) Math.floor(y);
        this.z = (int) Math.floor(z);
    }
}
