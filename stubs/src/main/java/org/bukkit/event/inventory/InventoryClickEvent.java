// Paper API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final HumanEntity whoClicked;
    private final ItemStack currentItem;
    private final ItemStack cursor;

    /**
     * Bukkit takes a view, slot type, slot, click and action instead.
     */
    public InventoryClickEvent(HumanEntity whoClicked, ItemStack currentItem, ItemStack cursor) {
        this.whoClicked = whoClicked;
        this.currentItem = currentItem;
        this.cursor = cursor;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public ItemStack getCursor() {
        return cursor;
    }
}
