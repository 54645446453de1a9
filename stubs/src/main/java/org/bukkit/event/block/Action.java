// Stand-in for Bukkit's kinds of player interaction: the one that is used.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
