/*
 * Bootstraps the plugin. On enable it builds the ConfigManager first, because the command handler
 * and every listener read settings and messages through getConfigManager when they handle commands
 * and events. It then attaches one NoMacesCommand object as both executor and tab completer,
 * registers four listeners, and starts bStats metrics. On disable it clears the per-player message
 * cooldowns and drops the static instance, so getInstance returns null once the plugin is shut
 * down.
 */
package me.jalmefen.nomaces;

import me.jalmefen.nomaces.commands.NoMacesCommand;
import me.jalmefen.nomaces.config.ConfigManager;
import me.jalmefen.nomaces.listeners.MaceCombatListener;
import me.jalmefen.nomaces.listeners.MaceCraftingListener;
import me.jalmefen.nomaces.listeners.MaceInteractListener;
import me.jalmefen.nomaces.listeners.MaceInventoryListener;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.java.JavaPlugin;

public final class NoMaces extends JavaPlugin {

    /**
     * Static handle set in onEnable and nulled in onDisable, so it is non-null only while the
     * plugin is enabled.
     */
    private static NoMaces instance;
    private ConfigManager configManager;

    @Override
    public void onEnable() {
        instance = this;
        
        // Initialize the configuration manager
        configManager = new ConfigManager(this);
        
        // Register command
        NoMacesCommand commandHandler = new NoMacesCommand(this);
        getCommand("nomaces").setExecutor(commandHandler);
        getCommand("nomaces").setTabCompleter(commandHandler);
        
        // Register listeners
        getServer().getPluginManager().registerEvents(new MaceCombatListener(this), this);
        getServer().getPluginManager().registerEvents(new MaceInteractListener(this), this);
        getServer().getPluginManager().registerEvents(new MaceCraftingListener(this), this);
        getServer().getPluginManager().registerEvents(new MaceInventoryListener(this), this);
        
        // Initialize bStats metrics
        new Metrics(this, 30661);
        
        getLogger().info("NoMaces has been enabled!");
    }

    @Override
    public void onDisable() {
        // Clear rate limiting cooldowns on disable
        if (configManager != null) {
            configManager.clearCooldowns();
        }
        instance = null;
        
        getLogger().info("NoMaces has been disabled!");
    }
    
    public static NoMaces getInstance() {
        return instance;
    }
    
    public ConfigManager getConfigManager() {
        return configManager;
    }
}
