// Stand-in for Paper's API, which no registry here serves; a real server supplies the real one.
package org.bukkit.inventory;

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
     * Each item goes into the first empty slot; with none left it is lost.
     */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int i = 0; i < storage.length; i++) {
                if (storage[i] == null) {
                    storage[i] = item;
                    break;
                }
            }
        }
    }

    public ItemStack[] getStorageContents() {
        return storage.clone();
    }

    public void setStorageContents(ItemStack[] items) {
        System.arraycopy(items, 0, storage, 0, storage.length);
    }
}
