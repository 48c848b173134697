// Paper API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.Recipe;

public class PrepareItemCraftEvent extends Event {
    private final Recipe recipe;
    private final InventoryView view;
    private final CraftingInventory inventory;

    /**
     * Bukkit takes inventory, view and a repair flag, not a recipe.
     */
    public PrepareItemCraftEvent(Recipe recipe, InventoryView view, CraftingInventory inventory) {
        this.recipe = recipe;
        this.view = view;
        this.inventory = inventory;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public InventoryView getView() {
        return view;
    }

    public CraftingInventory getInventory() {
        return inventory;
    }
}
