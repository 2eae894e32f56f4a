/*
 * Restores a player's health to their maximum, either for the sender of /heal or, with one name
 * argument, for another online player found by Bukkit.getPlayer. The heal.use and heal.use.other
 * permission nodes gate the two cases, and results are reported by chat message.
 */
package basic.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

// Methode: OnCommand | (heal [Name])

public class Heal implements CommandExecutor {
    // Kommando um sich selber oder andere Spieler zu heilen.
    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        // Falls Console diesen Befehl nutzt:
        if (!(sender instanceof Player)) {
            // The console and other non-player senders get this text on standard output; the
            // Player cast below depends on this early return.
            System.out.println("Du musst ein Spieler sein!");
            return true;
        }

        // Eigener Spieler:
        final Player p = (Player) sender;

        if (sender instanceof Player) {
            if (command.getName().equalsIgnoreCase("heal")) {
                if (args.length == 0) {
                    // Sich heilen:
                    if (p.hasPermission("heal.use")) {
                        // Health is set to the player's maximum; the food level stays unchanged.
                        p.setHealth(p.getMaxHealth());
                        p.sendMessage("§aDu wurdest geheilt!");
                    } else {
                        p.sendMessage("§aDir fehlt die Permission §cheal.use");
                    }
                } else if (args.length == 1) {
                    // Here the permission is checked before the name lookup, so a sender without
                    // heal.use.other never triggers a lookup.
                    if (p.hasPermission("heal.use.other")) {
                        // Andere Spieler heilen:
                        final Player t = Bukkit.getPlayer(args[0]);

                        if (t != null) {
                            t.setHealth(t.getMaxHealth());
                            t.sendMessage("§aDu wurdest von§c " + p.getName() + "§a geheilt!");
                            p.sendMessage("§aDu hast den Spieler§c " + t.getName() + "§a geheilt!");
                        } else {
                            p.sendMessage("§aDer Spieler§c " + args[0] + "§a ist nicht online!");
                        }
                    } else {
                        p.sendMessage("§aDir fehlt die Permission §cheal.use.other");
                    }
                }
            }
        }

        // More than one argument matches neither branch and the command does nothing; true is
        // still returned so Bukkit shows no usage text.
        return true;
    }
}
