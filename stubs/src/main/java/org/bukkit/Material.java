// Stand-in for Bukkit's item and block types: the ones that are used.
package org.bukkit;

public enum Material {
    AIR, PAPER
}
