/*
 * Wraps the plugin's config file. It reads four block toggles and a message cooldown, turns
 * MiniMessage strings into Adventure Components, writes toggles back to disk, and keeps an
 * in-memory cooldown per player. Every getter reads the current FileConfiguration on each call, so
 * after loadConfig or setSetting the listeners see the new values at their next event without
 * being rebuilt. The constructor writes the bundled default config only when no file exists, then
 * loads it.
 */
package me.jalmefen.nomaces.config;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.jalmefen.nomaces.NoMaces;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {
    
    private final NoMaces plugin;
    private final MiniMessage miniMessage = MiniMessage.miniMessage();
    private FileConfiguration config;
    
    // Rate limiting for message spam prevention
    private final Map<UUID, Long> messageCooldowns = new ConcurrentHashMap<>();
    
    public ConfigManager(NoMaces plugin) {
        this.plugin = plugin;
        plugin.saveDefaultConfig();
        loadConfig();
    }
    
    public void loadConfig() {
        // reloadConfig re-reads the file before getConfig, so the cached field points at fresh
        // data rather than the earlier in-memory copy.
        plugin.reloadConfig();
        this.config = plugin.getConfig();
    }
    
    // Feature toggle methods
    public boolean isBlockCombat() {
        return config.getBoolean("settings.block-combat", true);
    }
    
    public boolean isBlockInteract() {
        return config.getBoolean("settings.block-interact", true);
    }
    
    public boolean isBlockCrafting() {
        return config.getBoolean("settings.block-crafting", true);
    }
    
    public boolean isBlockHolding() {
        // Unlike the other three toggles, holding blocking is off when the key is missing.
        return config.getBoolean("settings.block-holding", false);
    }
    
    // Rate limiting for message spam prevention
    public int getMessageCooldown() {
        return config.getInt("settings.message-cooldown", 3);
    }
    
    public boolean canSendMessage(UUID playerId) {
        // Converts seconds to milliseconds in long arithmetic. A value of 0 or below lets every
        // call through.
        long cooldownMs = getMessageCooldown() * 1000L;
        long currentTime = System.currentTimeMillis();
        
        Long lastMessageTime = messageCooldowns.get(playerId);
        // Example with a 3-second cooldown: a message at 10000 stores 10000. A call at 12000 is
        // only 2000 ms later, so it returns false and leaves the stored time alone. A call at
        // 13000 returns true and stores 13000. Denied calls never extend the window.
        if (lastMessageTime == null || (currentTime - lastMessageTime) >= cooldownMs) {
            messageCooldowns.put(playerId, currentTime);
            return true;
        }
        
        return false;
    }
    
    public void clearCooldowns() {
        messageCooldowns.clear();
    }
    
    // Message parsing utility
    private Component parseMessage(String path, String defaultValue) {
        // A missing key falls back to the built-in default text, so every message getter always
        // has something to parse.
        String message = config.getString(path, defaultValue);
        return miniMessage.deserialize(message);
    }
    
    public Component getCombatBlockedMessage() {
        return parseMessage("messages.combat-blocked", "<red>You cannot attack with maces!");
    }
    
    public Component getInteractBlockedMessage() {
        return parseMessage("messages.interact-blocked", "<red>You cannot use maces!");
    }
    
    public Component getCraftingBlockedMessage() {
        return parseMessage("messages.crafting-blocked", "<red>You cannot craft maces!");
    }
    
    public Component getHoldingBlockedMessage() {
        return parseMessage("messages.holding-blocked", "<red>You cannot hold maces!");
    }
    
    public Component getNoPermissionMessage() {
        return parseMessage("messages.no-permission", "<red>You don't have permission for this!");
    }
    
    public Component getReloadSuccessMessage() {
        return parseMessage("messages.reload-success", "<green>NoMaces config reloaded successfully!");
    }
    
    public Component getStatusEnabled() {
        return parseMessage("messages.status-enabled", "<green>Enabled");
    }
    
    public Component getStatusDisabled() {
        return parseMessage("messages.status-disabled", "<red>Disabled");
    }
    
    public String getToggleSuccessRaw() {
        return config.getString("messages.toggle-success", "<green>Setting <yellow>%setting% <green>is now <yellow>%status%");
    }
    
    public Component getToggleSuccess(String setting, String status) {
        // Placeholders are substituted before parsing, so a status taken from getStatusString,
        // such as a green Enabled tag, is rendered as markup rather than shown literally.
        String raw = getToggleSuccessRaw()
            .replace("%setting%", setting)
            .replace("%status%", status);
        return miniMessage.deserialize(raw);
    }
    
    // Helper methods for formatting status (returns the raw MiniMessage string)
    public String getStatusString(boolean enabled) {
        // Returns the raw MiniMessage text instead of a Component so callers can insert it into
        // the toggle-success template before it is deserialized.
        return enabled ? 
            config.getString("messages.status-enabled", "<green>Enabled") :
            config.getString("messages.status-disabled", "<red>Disabled");
    }
    
    // Update setting method
    public void setSetting(String setting, boolean value) {
        // The name is appended to settings. as given. saveConfig then writes the whole in-memory
        // config, including this change, back to disk.
        config.set("settings." + setting, value);
        plugin.saveConfig();
    }
}
