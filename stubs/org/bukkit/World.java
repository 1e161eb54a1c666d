// Stand-in for Paper's API, which no registry here serves; a real server supplies the real one.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.generator.WorldInfo;
import org.bukkit.inventory.ItemStack;

/**
 * Dropped items are only listed: there are no coordinates and no pick-up.
 */
public class World implements WorldInfo {

    private final String name;
    private final List<ItemStack> droppedItems = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        droppedItems.add(item);
    }

    public List<ItemStack> getDroppedItems() {
        return droppedItems;
    }
}
