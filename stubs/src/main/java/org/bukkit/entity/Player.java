// Stand-in for a Bukkit player: a set of granted permission nodes, and an inventory whose slot 0 is held.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
    private final World world;
    private final Set<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, World world, String... permissions) {
        super(name);
        this.world = world;
        this.permissions = new HashSet<>(Arrays.asList(permissions));
    }

    @Override
    public boolean hasPermission(String name) {
        // Only listed nodes count; Bukkit also grants plugin.yml defaults.
        return permissions.contains(name);
    }

    public World getWorld() {
        return world;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    /**
     * Empty; Bukkit resends the inventory to the client.
     */
    public void updateInventory() {
    }
}
