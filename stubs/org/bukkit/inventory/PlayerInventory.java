// Stand-in for Paper's API, which no registry here serves; a real server supplies the real one.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 36 storage slots; the main hand holds slot 0. Empty slots are null.
 */
public class PlayerInventory {

    private final ItemStack[] storage = new ItemStack[36];

    public ItemStack getItemInMainHand() {
        return storage[0];
    }

    public void setItemInMainHand(ItemStack item) {
        storage[0] = item;
    }

    /**
     * Each item goes into the first empty slot; those that find none come back, keyed by their
     * place among the arguments.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            int slot = Arrays.asList(storage).indexOf(null);
            if (slot < 0) left.put(n, items[n]);
            else storage[slot] = items[n];
        }
        return left;
    }

    public ItemStack[] getStorageContents() {
        return storage.clone();
    }

    public void setStorageContents(ItemStack[] items) {
        System.arraycopy(items, 0, storage, 0, storage.length);
    }
}
