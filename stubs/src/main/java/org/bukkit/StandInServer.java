// Paper server stand-in: loads plug-ins, runs console lines, fires events.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final Map<String, Sender> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Sender console = new Sender(null);
    private final StringBuilder out = new StringBuilder();

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        File folder = new File("plugins");
        for (File jar : folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()), folder);
        }
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).trim().equals("stop");) {
            try {
                System.out.print(line.isBlank() ? "" : server.run(line));
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        server.plugins.forEach(plugin -> plugin.setEnabled(false));
    }

    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        ((Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of()))
            .forEach((name, keys) -> commands.put(name, new PluginCommand(keys.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")), commands);
        plugin.setEnabled(true);
        plugins.add(plugin);
    }

    public String run(String line) {
        out.setLength(0);
        String[] words = line.trim().split("\\s+");
        Sender sender = console;
        if (!words[0].equals("tab") && !commands.containsKey(words[0])) {
            sender = players.computeIfAbsent(words[0], Sender::new);
            words = tail(words, words[1].equals("run") ? 2 : 1);
        }
        if (words[0].equals("tab")) {
            print(commands.get(words[1]).tabComplete(sender, words[1], tail(words, 2)).toString());
        } else if (commands.containsKey(words[0])) {
            print("handled: " + commands.get(words[0]).execute(sender, words[0], tail(words, 1)));
        } else if (words[0].equals("grant")) {
            sender.permissions.add(words[1]);
            print("granted");
        } else {
            act(sender, words[0], item(words, 1), item(words, 2));
        }
        return out.toString();
    }

    private void act(Sender player, String action, ItemStack item, ItemStack other) {
        ItemStack[] result = {item};
        player.hand = item;
        Event event = switch (action) {
            case "attack" -> new EntityDamageByEntityEvent(player);
            case "interact" -> new PlayerInteractEvent(player, item.getType() == Material.AIR ? null : item);
            case "prepare" -> new PrepareItemCraftEvent(() -> item, () -> player, newResult -> result[0] = newResult);
            case "craft" -> new CraftItemEvent(() -> item, player);
            case "pickup" -> new EntityPickupItemEvent(player, () -> item);
            case "click" -> new InventoryClickEvent(player, item, other);
            case "swap" -> new PlayerSwapHandItemsEvent(player, item, other);
            default -> throw new IllegalArgumentException(action);
        };
        callEvent(event);
        print("cancelled: " + event.isCancelled() + ", result: " + result[0].getType());
    }

    private static ItemStack item(String[] words, int index) {
        return index < words.length ? new ItemStack(Material.valueOf(words[index])) : null;
    }

    private static String[] tail(String[] words, int from) {
        return Arrays.copyOfRange(words, from, words.length);
    }

    private void print(String text) {
        out.append(text).append('\n');
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    public void callEvent(Event event) {
        try {
            for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
                // A handler runs whenever its parameter type accepts the event, even after it has
                // been cancelled. Bukkit skips cancelled events for handlers marked
                // ignoreCancelled.
                if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                    handler.getKey().invoke(handler.getValue(), event);
                }
            }
        } catch (ReflectiveOperationException e) {
            // A throwing handler stops dispatch here, whereas Bukkit logs the error and goes on to
            // the remaining handlers.
            throw new IllegalStateException(e);
        }
    }

    // A player, made with no permissions, or the console (no name), with every one.
    private class Sender implements Player {
        final String name;
        final List<String> permissions = new ArrayList<>();
        ItemStack hand;

        Sender(String name) {
            this.name = name;
        }

        public boolean hasPermission(String permission) {
            return name == null || permissions.contains(permission);
        }

        public UUID getUniqueId() {
            return UUID.nameUUIDFromBytes(name.getBytes());
        }

        public PlayerInventory getInventory() {
            return () -> hand;
        }

        public void sendMessage(Component message) {
            print((name == null ? "" : "[to " + name + "] ") + PlainTextComponentSerializer.plainText().serialize(message));
        }
    }
}
