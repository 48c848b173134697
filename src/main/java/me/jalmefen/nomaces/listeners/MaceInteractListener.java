package me.jalmefen.nomaces.listeners;

import me.jalmefen.nomaces.NoMaces;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class MaceInteractListener implements Listener {
    
    private final NoMaces plugin;
    
    public MaceInteractListener(NoMaces plugin) {
        this.plugin = plugin;
    }
    
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Check if interact blocking is enabled
        if (!plugin.getConfigManager().isBlockInteract()) {
            return;
        }
        
        Player player = event.getPlayer();
        
        // Check for bypass permission
        if (player.hasPermission("nomaces.bypass")) {
            return;
        }
        
        // The item is null for an empty hand.
        ItemStack item = event.getItem();
        
        if (item != null && item.getType() == Material.MACE) {
            // Cancel the use
            event.setCancelled(true);
            
            // Send interact blocked message if rate limit allows
            if (plugin.getConfigManager().canSendMessage(player.getUniqueId())) {
                player.sendMessage(plugin.getConfigManager().getInteractBlockedMessage());
            }
        }
    }
}
