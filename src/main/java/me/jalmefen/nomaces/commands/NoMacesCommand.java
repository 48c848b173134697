/*
 * Serves the nomaces admin command and its tab completion. A sender without nomaces.admin is
 * refused. An admin can reload the config, print each block setting as enabled or disabled, or
 * flip one setting. Values and messages come from the plugin's ConfigManager, looked up again on
 * each call.
 */
package me.jalmefen.nomaces.commands;

import java.util.List;
import java.util.stream.Collectors;

import me.jalmefen.nomaces.NoMaces;
import me.jalmefen.nomaces.config.ConfigManager;

import net.kyori.adventure.text.Component;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class NoMacesCommand implements CommandExecutor, TabCompleter {
    
    /**
     * Status prints the settings in this order, and toggle and tab completion accept only these
     * names.
     */
    private static final List<String> SETTINGS = List.of("block-combat", "block-interact", "block-crafting", "block-holding");
    
    private final NoMaces plugin;
    
    public NoMacesCommand(NoMaces plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        ConfigManager config = plugin.getConfigManager();
        // Because the words are joined, reload and status match only when typed alone, so "status
        // now" falls through to the usage branch.
        String action = String.join(" ", args);
        
        // This is checked first, so a non-admin gets the permission message and true even for a
        // malformed line, never the usage text.
        if (!sender.hasPermission("nomaces.admin")) {
            sender.sendMessage(config.getNoPermissionMessage());
        } else if (action.equals("reload")) {
            config.loadConfig();
            sender.sendMessage(config.getReloadSuccessMessage());
        } else if (action.equals("status")) {
            for (String setting : SETTINGS) {
                Component status = isEnabled(config, setting) ? config.getStatusEnabled() : config.getStatusDisabled();
                sender.sendMessage(Component.text(setting + ": ").append(status));
            }
        } else if (args.length == 2 && args[0].equals("toggle") && SETTINGS.contains(args[1])) {
            // The new value is the opposite of what the getter reports, so a setting still at its
            // default flips away from it.
            boolean value = !isEnabled(config, args[1]);
            config.setSetting(args[1], value);
            sender.sendMessage(config.getToggleSuccess(args[1], config.getStatusString(value)));
        } else {
            // The server then shows the usage line from plugin.yml.
            return false;
        }
        return true;
    }
    
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (!sender.hasPermission("nomaces.admin")) {
            return List.of();
        }
        // The first word offers the subcommands, and the second word offers setting names only
        // after toggle.
        List<String> options = args.length == 1 ? List.of("reload", "status", "toggle")
            : args.length == 2 && args[0].equals("toggle") ? SETTINGS : List.<String>of();
        // Only options that start with the last, partly typed word are kept: for "toggle block-cr"
        // that leaves block-crafting.
        return options.stream().filter(option -> option.startsWith(args[args.length - 1])).collect(Collectors.toList());
    }
    
    // Each setting is read through its getter, which holds its default.
    private boolean isEnabled(ConfigManager config, String setting) {
        return switch (setting) {
            case "block-combat" -> config.isBlockCombat();
            case "block-interact" -> config.isBlockInteract();
            case "block-crafting" -> config.isBlockCrafting();
            default -> config.isBlockHolding();
        };
    }
}
