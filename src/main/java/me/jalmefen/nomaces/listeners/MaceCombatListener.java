/*
 * Cancels damage dealt by a player holding a mace in the main hand, when block-combat is on and
 * the player lacks nomaces.bypass. Checks run from cheapest to most specific: toggle, attacker
 * type, permission, then item. A blocked player is told why at most once per cooldown window.
 */
package me.jalmefen.nomaces.listeners;

import me.jalmefen.nomaces.NoMaces;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class MaceCombatListener implements Listener {
    
    private final NoMaces plugin;
    
    public MaceCombatListener(NoMaces plugin) {
        this.plugin = plugin;
    }
    
    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        // Check if combat blocking is enabled
        if (!plugin.getConfigManager().isBlockCombat()) {
            return;
        }
        
        // Only a player as the direct damager is considered. Damage from any other damaging entity
        // passes untouched.
        if (!(event.getDamager() instanceof Player)) {
            return;
        }
        
        Player player = (Player) event.getDamager();
        
        // Check for bypass permission
        if (player.hasPermission("nomaces.bypass")) {
            return;
        }
        
        ItemStack weapon = player.getInventory().getItemInMainHand();
        
        // Only the main hand is checked, because that is the item used for the melee hit.
        if (weapon.getType() == Material.MACE) {
            // Cancel the attack
            event.setCancelled(true);
            
            // Send combat blocked message if rate limit allows
            if (plugin.getConfigManager().canSendMessage(player.getUniqueId())) {
                player.sendMessage(plugin.getConfigManager().getCombatBlockedMessage());
            }
        }
    }
}
