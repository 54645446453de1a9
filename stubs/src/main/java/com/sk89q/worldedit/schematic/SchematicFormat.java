// Stand-in for WorldEdit's schematic formats: MCEDIT reads a gzip NBT .schematic file through adventure-nbt.
package com.sk89q.worldedit.schematic;

import java.io.File;
import java.io.IOException;

import com.sk89q.worldedit.CuboidClipboard;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.data.DataException;
import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;

public class SchematicFormat {
    public static final SchematicFormat MCEDIT = new SchematicFormat();

    public CuboidClipboard load(File file) throws IOException, DataException {
        CompoundBinaryTag schematic = BinaryTagIO.unlimitedReader().read(file.toPath(), BinaryTagIO.Compression.GZIP);
        int width = schematic.getShort("Width");
        int height = schematic.getShort("Height");
        int length = schematic.getShort("Length");
        byte[] blocks = schematic.getByteArray("Blocks");
        // Only the Blocks length is checked; WorldEdit's MCEdit reader also requires the Alpha
        // Materials tag and reads AddBlocks and tile entities.
        if (blocks.length != width * height * length) {
            throw new DataException("Blocks is missing or does not match the schematic's size");
        }
        Vector offset = new Vector(schematic.getInt("WEOffsetX"), schematic.getInt("WEOffsetY"), schematic.getInt("WEOffsetZ"));
        return new CuboidClipboard(new Vector(width, height, length), offset, blocks, schematic.getByteArray("Data"));
    }
}
