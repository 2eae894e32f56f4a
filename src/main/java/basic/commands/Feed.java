/*
 * Fills the food bar to 20, its full value, for the player running /feed or, given one name, for
 * another online player, with feed.use and feed.use.other gating the two cases.
 */
package basic.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

// Methode: OnCommand | (feed [Name])

public class Feed implements CommandExecutor {
    // Kommando mit der man sich oder andere Spieler Füttert.
    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        // Falls Console versucht den Befehl zu nutzen:
        if (!(sender instanceof Player)) {

            // Console and other non-player senders get this on standard output and nothing
            // changes, which keeps the Player cast below from failing.
            System.out.println("Du musst ein Spieler sein!");
            return true;
        }

        // Eigener Spieler:
        final Player p = (Player) sender;

        if (command.getName().equalsIgnoreCase("feed")) {
            if (args.length == 0) {
                // Sich Füttern:
                if (p.hasPermission("feed.use")) {
                    p.setFoodLevel(20);
                    p.sendMessage("§aDu wurdest gefüttert!");
                } else {
                    p.sendMessage("§aDir fehlt die Permission §cfeed.use");
                }
            } else if (args.length == 1) {
                // Andere Spieler Füttern:
                final Player t = Bukkit.getPlayer(args[0]);

                // The lookup above runs first, but its result is only used once feed.use.other is
                // granted; null means no online player matched the name.
                if (p.hasPermission("feed.use.other")) {
                    if (t != null) {
                        t.setFoodLevel(20);
                        t.sendMessage("§aDu wurdest von§c " + p.getName() + "§a gefüttert!");
                        p.sendMessage("§aDu hast den Spieler§c " + t.getName() + "§a gefüttert!");
                    } else {
                        p.sendMessage("§aDer Spieler§c " + args[0] + "§a ist nicht online!");
                    }
                } else {
                    p.sendMessage("§aDir fehlt die Permission §cfeed.use.other");
                }
            }
        }

        // Two or more arguments reach no branch and send nothing; returning true keeps Bukkit from
        // printing the command's usage text.
        return true;
    }
}
