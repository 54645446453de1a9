// Stand-in for WorldEdit's core.
package com.sk89q.worldedit;

public class WorldEdit {
    private final EditSessionFactory editSessionFactory = new EditSessionFactory();

    public EditSessionFactory getEditSessionFactory() {
        return editSessionFactory;
    }
}
