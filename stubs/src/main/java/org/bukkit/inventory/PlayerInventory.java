// Stand-in for a Bukkit player's inventory: 36 slots, slot 0 being the held one.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public ItemStack getItemInHand() {
        return contents[0] == null ? new ItemStack(Material.AIR) : contents[0];
    }

    public void addItem(ItemStack item) {
        int slot = first(item);
        if (slot >= 0) {
            contents[slot].setAmount(contents[slot].getAmount() + item.getAmount());
        } else {
            contents[first(null)] = item;
        }
    }

    public void removeItem(ItemStack item) {
        int slot = first(item);
        if (slot >= 0) {
            // Clears the whole slot whatever the amount, unlike Bukkit, which removes only
            // item.getAmount().
            contents[slot] = null;
        }
    }

    private int first(ItemStack item) {
        for (int i = 0; i < contents.length; i++) {
            if (item == null ? contents[i] == null : item.isSimilar(contents[i])) {
                return i;
            }
        }
        return -1;
    }
}
