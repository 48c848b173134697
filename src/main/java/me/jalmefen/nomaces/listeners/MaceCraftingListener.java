package me.jalmefen.nomaces.listeners;

import me.jalmefen.nomaces.NoMaces;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;

/**
 * There are two layers. The prepare handler empties the result preview, and the craft handler
 * cancels taking a mace result if one still appears.
 */
public class MaceCraftingListener implements Listener {
    
    private final NoMaces plugin;
    
    public MaceCraftingListener(NoMaces plugin) {
        this.plugin = plugin;
    }
    
    @EventHandler
    public void onCraftItem(CraftItemEvent event) {
        // Check if crafting blocking is enabled
        if (!plugin.getConfigManager().isBlockCrafting()) {
            return;
        }
        
        if (!(event.getWhoClicked() instanceof Player)) {
            return;
        }
        
        Player player = (Player) event.getWhoClicked();
        
        // Check for bypass permission
        if (player.hasPermission("nomaces.bypass")) {
            return;
        }
        
        ItemStack result = event.getRecipe().getResult();
        
        // The check uses the recipe's result type, so every recipe that yields a mace is caught.
        if (result.getType() == Material.MACE) {
            // Cancel the crafting
            event.setCancelled(true);
            
            // Send crafting blocked message if rate limit allows
            if (plugin.getConfigManager().canSendMessage(player.getUniqueId())) {
                player.sendMessage(plugin.getConfigManager().getCraftingBlockedMessage());
            }
        }
    }
    
    @EventHandler
    public void onPrepareItemCraft(PrepareItemCraftEvent event) {
        // Check if crafting blocking is enabled
        if (!plugin.getConfigManager().isBlockCrafting()) {
            return;
        }
        
        // Additional safety measure - prevent mace from appearing in crafting result
        if (event.getRecipe() == null) return;
        
        ItemStack result = event.getRecipe().getResult();
        
        if (result.getType() == Material.MACE) {
            // Check the player viewing the crafting inventory
            if (event.getView().getPlayer() instanceof Player) {
                Player player = (Player) event.getView().getPlayer();
                
                // Check for bypass permission
                if (player.hasPermission("nomaces.bypass")) {
                    return;
                }
                
                // Clear the result slot
                event.getInventory().setResult(new ItemStack(Material.AIR));
            }
        }
    }
}
