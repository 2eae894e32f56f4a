// Stand-in for a Minecraft server: it loads one plug-in as a server does and reads players'
// actions and commands from standard input, one line each.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
    private final Map<String, OnlinePlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "console";
        }

        @Override
        public boolean hasPermission(final String name) {
            return true;
        }

        @Override
        public void sendMessage(final String message) {
            System.out.println("[console] " + message);
        }
    };

    // Loads the plug-in from its jar or classes folder: plugin.yml, its commands, its main class.
    @SuppressWarnings("unchecked")
    public StandInServer(final Path plugin) throws Exception {
        Bukkit.setServer(this);
        final URLClassLoader loader = new URLClassLoader(new URL[] {plugin.toUri().toURL()}, getClass().getClassLoader());
        final Map<String, Object> description;
        // Reads only the main class and each command's usage, ignoring aliases and the name and
        // version that a Bukkit server requires.
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) ->
                commands.put(name.toLowerCase(), new PluginCommand(name, command.get("usage"))));
        ((JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance()).onEnable();
    }

    public static void main(final String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        final StandInServer server = new StandInServer(Path.of(args[0]));
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            try {
                if (!line.isBlank()) {
                    server.handle(line);
                }
            } catch (final Exception e) {
                System.out.println(e);
            }
        }
    }

    // join NAME [PERMISSION ...], NAME /COMMAND [ARG ...], console /COMMAND [ARG ...],
    // damage NAME AMOUNT, hunger NAME AMOUNT, show NAME
    public void handle(final String line) throws Exception {
        final String[] words = line.trim().split("\\s+");
        final String[] rest = Arrays.copyOfRange(words, 2, words.length);
        switch (words[0]) {
            case "join" -> players.put(words[1].toLowerCase(), new OnlinePlayer(words[1], Set.of(rest)));
            case "damage" -> {
                final OnlinePlayer player = online(words[1]);
                final EntityDamageEvent event = new EntityDamageEvent(player);
                callEvent(event);
                if (!event.isCancelled()) {
                    // Subtracts the typed amount directly and clamps at 0; this event carries no
                    // damage value that a listener could change.
                    player.health = Math.max(0, player.health - Double.parseDouble(words[2]));
                }
            }
            case "hunger" -> {
                final OnlinePlayer player = online(words[1]);
                player.food = Math.max(0, player.food - Integer.parseInt(words[2]));
            }
            case "show" -> {
                final OnlinePlayer player = online(words[1]);
                System.out.println(player.name + ": health " + player.health + ", food level " + player.food + ", " + player.mode);
            }
            default -> {
                final CommandSender sender = words[0].equals("console") ? console : online(words[0]);
                final String label = words[1].substring(1).toLowerCase();
                final PluginCommand command = getPluginCommand(label);
                if (command == null) {
                    sender.sendMessage("Unknown command: " + words[1]);
                } else {
                    command.execute(sender, label, rest);
                }
            }
        }
    }

    private OnlinePlayer online(final String name) {
        final OnlinePlayer player = players.get(name.toLowerCase());
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private void callEvent(final Object event) throws Exception {
        // Calls every matching handler in registration order, with none of the priority ordering a
        // Bukkit server applies.
        for (final Listener listener : listeners) {
            for (final Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    // The player of that name, or else the first online player whose name starts with it.
    @Override
    public Player getPlayer(final String name) {
        final String start = name.toLowerCase();
        // Takes the first prefix match in join order, where a Bukkit server picks the match whose
        // name is closest in length.
        return players.containsKey(start) ? players.get(start)
                : players.values().stream().filter(p -> p.name.toLowerCase().startsWith(start)).findFirst().orElse(null);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(final String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public void registerEvents(final Listener listener, final Plugin plugin) {
        listeners.add(listener);
    }

    private static final class OnlinePlayer implements Player {
        // Nothing here changes a player's maximum health, so it stays at the default of 20.
        private static final double MAX_HEALTH = 20;
        private final String name;
        private final Set<String> permissions;
        private double health = MAX_HEALTH;
        private int food = 20;
        private GameMode mode = GameMode.SURVIVAL;

        private OnlinePlayer(final String name, final Set<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean hasPermission(final String name) {
            // Checks only the exact strings given at join, with no operator status or child
            // permissions, which Bukkit's permission checks also weigh.
            return permissions.contains(name);
        }

        @Override
        public void sendMessage(final String message) {
            System.out.println("[" + name + "] " + message);
        }

        @Override
        public double getMaxHealth() {
            return MAX_HEALTH;
        }

        @Override
        public void setHealth(final double health) {
            // Accepts any value, unlike Bukkit, which throws IllegalArgumentException for health
            // below 0 or above the maximum.
            this.health = health;
        }

        @Override
        public void setFoodLevel(final int value) {
            food = value;
        }

        @Override
        public void setGameMode(final GameMode mode) {
            this.mode = mode;
        }
    }
}
