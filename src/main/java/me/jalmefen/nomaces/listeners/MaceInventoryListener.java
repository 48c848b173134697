/*
 * Enforces block-holding by stopping players who lack nomaces.bypass from gaining or moving maces
 * through pickups, inventory clicks and hand swaps. Each handler follows the same order: toggle,
 * player check, bypass, mace test, cancel, then a message throttled by the cooldown shared in
 * ConfigManager. Maces already in an inventory are left where they are; only these three actions
 * are stopped.
 */
package me.jalmefen.nomaces.listeners;

import me.jalmefen.nomaces.NoMaces;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;

public class MaceInventoryListener implements Listener {
    
    private final NoMaces plugin;
    
    public MaceInventoryListener(NoMaces plugin) {
        this.plugin = plugin;
    }
    
    @EventHandler
    public void onEntityPickupItem(EntityPickupItemEvent event) {
        // Check if holding blocking is enabled
        if (!plugin.getConfigManager().isBlockHolding()) {
            return;
        }
        
        // Only players are restricted; other entities can still pick up maces.
        if (!(event.getEntity() instanceof Player)) {
            return;
        }
        
        Player player = (Player) event.getEntity();
        
        // Check for bypass permission
        if (player.hasPermission("nomaces.bypass")) {
            return;
        }
        
        if (event.getItem().getItemStack().getType() == Material.MACE) {
            // Cancel the pickup
            event.setCancelled(true);
            
            // Send holding blocked message if rate limit allows
            if (plugin.getConfigManager().canSendMessage(player.getUniqueId())) {
                player.sendMessage(plugin.getConfigManager().getHoldingBlockedMessage());
            }
        }
    }
    
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Check if holding blocking is enabled
        if (!plugin.getConfigManager().isBlockHolding()) {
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
        
        // currentItem is the stack in the clicked slot and cursorItem is the stack the player is
        // carrying on the cursor. Either may be null, hence the checks below.
        ItemStack currentItem = event.getCurrentItem();
        ItemStack cursorItem = event.getCursor();
        
        // A mace on either side cancels the click, so a mace can be neither taken out of nor
        // placed into any slot, whatever inventory is open.
        boolean hasMace = (currentItem != null && currentItem.getType() == Material.MACE) ||
                         (cursorItem != null && cursorItem.getType() == Material.MACE);
        
        if (hasMace) {
            // Cancel the inventory action
            event.setCancelled(true);
            
            // Send holding blocked message if rate limit allows
            if (plugin.getConfigManager().canSendMessage(player.getUniqueId())) {
                player.sendMessage(plugin.getConfigManager().getHoldingBlockedMessage());
            }
        }
    }
    
    @EventHandler
    public void onPlayerSwapHandItems(PlayerSwapHandItemsEvent event) {
        // Check if holding blocking is enabled
        if (!plugin.getConfigManager().isBlockHolding()) {
            return;
        }
        
        Player player = event.getPlayer();
        
        // Check for bypass permission
        if (player.hasPermission("nomaces.bypass")) {
            return;
        }
        
        // The two stacks are the items each hand would hold after the swap.
        ItemStack mainHand = event.getMainHandItem();
        ItemStack offHand = event.getOffHandItem();
        
        // Testing both stacks blocks the swap in either direction, from main hand to off hand or
        // the reverse.
        boolean hasMace = (mainHand != null && mainHand.getType() == Material.MACE) ||
                         (offHand != null && offHand.getType() == Material.MACE);
        
        if (hasMace) {
            // Cancel the hand swap
            event.setCancelled(true);
            
            // Send holding blocked message if rate limit allows
            if (plugin.getConfigManager().canSendMessage(player.getUniqueId())) {
                player.sendMessage(plugin.getConfigManager().getHoldingBlockedMessage());
            }
        }
    }
}
