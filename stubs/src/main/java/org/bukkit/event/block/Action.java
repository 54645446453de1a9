// Stand-in for Bukkit's kinds of player interaction: the ones that are used.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK, PHYSICAL
}
