package basic.commands;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

// Methode: OnCommand | (/god [Name])

public class God implements CommandExecutor {
    /**
     * This holds the names of players in god mode, shared through the static field. Entries are
     * matched by exact name string. A name appears at most once, because it is only added when
     * contains is false.
     */
    public static ArrayList<String> godmode = new ArrayList<>();// God-Liste

    // Kommando für Unsterblichkeit für sich selbst oder andere Spieler.
    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        if (command.getName().equalsIgnoreCase("god")) {
            // Falls Console versucht diesen Befehl zu nutzen:
            if (!(sender instanceof Player)) {

                // Console senders get this on server standard output, because god mode needs a
                // Player.
                System.out.println("Du musst ein Spieler sein!");
                return true;
            }

            final Player p = (Player) sender;

            // Sich Unsterblichkeit geben:
            if (args.length == 0) {
                // Falls Permission vorhanden ist:
                if (p.hasPermission("god.use")) {
                    // Godmode Änderung wenn Spieler bereits in God-Liste vorhanden ist oder eben nicht vorhanden:
                    if (!godmode.contains(p.getName())) {
                        // Enabling god mode also restores full health and a full food bar of 20.
                        // Disabling it changes neither.
                        godmode.add(p.getName());
                        p.setHealth(p.getMaxHealth());// Leben volle-Rate
                        p.setFoodLevel(20);
                        p.sendMessage("§aDu bist nun unsterblich!");
                    } else if (godmode.contains(p.getName())) {
                        godmode.remove(p.getName());
                        p.sendMessage("§aDu bist nun nicht mehr unsterblich!");
                    }
                } else {
                    // Falls Permission nicht vorhanden ist:
                    p.sendMessage("§aDir fehlt die Permission §cgod.use");
                }
            } else if (args.length == 1) {
                // Anderen Spielern Unsterblichkeit geben:
                if (p.hasPermission("god.use.other")) {
                    // Bukkit may match a name prefix, and the list stores t.getName(), so the
                    // target's full name is toggled rather than the typed text.
                    final Player t = Bukkit.getPlayer(args[0]);
                    // Unsterblichkeit nur geben, wenn Spieler nicht bereits in God-Liste vorhanden ist:
                    if (t != null) {
                        if (!godmode.contains(t.getName())) {
                            godmode.add(t.getName());
                            t.setHealth(t.getMaxHealth());// Leben voll-Rate
                            t.setFoodLevel(20);
                            t.sendMessage("§aDer Spieler§c " + p.getName() + " §ahat deine Unsterblichkeit aktiviert!");
                            p.sendMessage("§aDu hast§c " + t.getName() + "´s§a Unsterblichkeit aktiviert!");
                        } else {
                            godmode.remove(t.getName());
                            t.sendMessage("§c" + p.getName() + " §aHat deine Unsterblichkeit deaktiviert!");
                            p.sendMessage("§aDu hast§c " + t.getName() + "´s§a Unsterblichkeit deaktiviert!");
                        }
                    } else {
                        p.sendMessage("§aDer Spieler§c " + args[0] + "§a ist nicht online!");
                    }
                } else {
                    p.sendMessage("§aDir fehlt die Permission §cgod.use.other");
                }
            }
        }
        return true;
    }
}
