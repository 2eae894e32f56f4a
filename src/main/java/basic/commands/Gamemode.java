/*
 * Switches a player's game mode through /gamemode or /gm, where the first argument 0, 1, 2 or 3
 * picks survival, creative, adventure or spectator. With one argument the sender changes their own
 * mode; with a second argument the mode is set on another online player. Each mode has its own
 * pair of permission nodes, gm<N>.use for self and gm<N>.use.other for others, so rights can be
 * granted per mode. The blocks are separate if-checks that each return as soon as they act, and
 * every path returns true.
 */
package basic.commands;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

// Methode: OnCommand | (/gamemode <0/1/2/3> [Name]) (/gm <0/1/2/3> [Name])

public class Gamemode implements CommandExecutor {
    // Kommando um sich oder Mitspielern einen Spielmodus zu geben.
    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        // Either command name, compared without regard to case, leads into the handler; any other
        // command name routed here falls straight to the final return.
        if (command.getName().equalsIgnoreCase("GM") || command.getName().equalsIgnoreCase("Gamemode")) {
            // Falls Console diesen Befehl nutzt:
            if (!(sender instanceof Player)) {
                // Only reached for gm or gamemode: a non-player sender gets this on standard
                // output and no mode changes, which also keeps the Player cast below from failing.
                System.out.println("Du musst ein Spieler sein!");
                return true;
            }

            final Player p = (Player) sender;

            if (args.length == 0) {
                // Syntax wenn args.length 0 ist:
                p.sendMessage("Syntax: /gamemode <1/2/3> [Name]");
                return true;
            }

            // With one argument the sender changes their own mode; for example /gm 1 matches the
            // block for "1", and with gm1.use the sender becomes creative, otherwise only the
            // missing-permission message is sent.
            if (args.length == 1) {
                // Falls args.length 1 ist:
                // Sich Gamemodus geben:
                if (args[0].equalsIgnoreCase("0")) {
                    if (p.hasPermission("gm0.use")) {
                        p.sendMessage("§aDu bist nun im §cÜberlebensmodus§a.");
                        p.setGameMode(GameMode.SURVIVAL);
                        return true;
                    } else if (!p.hasPermission("gm0.use")) {
                        p.sendMessage("§aKeine Permission: §cGM0.USE");
                        return true;
                    }
                }

                if (args[0].equalsIgnoreCase("1")) {
                    if (p.hasPermission("gm1.use")) {
                        p.sendMessage("§aDu bist nun im §cKreativmodus§a.");
                        p.setGameMode(GameMode.CREATIVE);
                        return true;
                    } else if (!p.hasPermission("gm1.use")) {
                        p.sendMessage("§aKeine Permission: §cGM1.USE");
                        return true;
                    }
                }

                if (args[0].equalsIgnoreCase("2")) {
                    if (p.hasPermission("gm2.use")) {
                        p.sendMessage("§aDu bist nun im §cAbenteuermodus§a.");
                        p.setGameMode(GameMode.ADVENTURE);
                        return true;
                    } else if (!p.hasPermission("gm2.use")) {
                        p.sendMessage("§aKeine Permission: §cGM2.USE");
                        return true;
                    }
                }

                // An argument other than 0 to 3, such as "5", matches none of the four blocks and
                // falls past the two-argument check to the final return without any message.
                if (args[0].equalsIgnoreCase("3")) {
                    if (p.hasPermission("gm3.use")) {
                        p.sendMessage("§aDu bist nun im §cSpectatormodus§a.");
                        p.setGameMode(GameMode.SPECTATOR);
                        return true;
                    } else if (!p.hasPermission("gm3.use")) {
                        p.sendMessage("§aKeine Permission: §cGM3.USE");
                        return true;
                    }
                }
            }

            // With two arguments the first picks the mode and the second names the target player,
            // which may also be the sender's own name.
            if (args.length == 2) {
                // Andere Spieler Gamemode geben:
                if (args[0].equalsIgnoreCase("0")) {
                    // Bukkit may resolve a name prefix to an online player, so t can be someone
                    // whose full name differs from args[1]. The sender's confirmation names
                    // t.getName(), the player who got the mode.
                    final Player t = Bukkit.getServer().getPlayer(args[1]);

                    // The target lookup happens before the permission test, yet the found player
                    // is only touched when gm0.use.other is granted.
                    if (p.hasPermission("gm0.use.other")) {
                        if (t != null) {
                            // Der Nachricht an das Zielspieler:
                            t.sendMessage("§aDein Spielmodus wurde von§c " + p.getName() + " §ain §cÜberlebensmodus§a gesetzt§a.");
                            t.setGameMode(GameMode.SURVIVAL);
                            // Der Nachricht an sich selbst:
                            p.sendMessage("§aDer Spielmodus von§c " + t.getName() + "§a wurde in §cÜberlebensmodus§a gesetzt§a.");
                            return true;
                        } else if (t == null) {
                            // A null target means the name matched no online player; the raw
                            // argument is echoed because there is no player object to name.
                            p.sendMessage("§aDer Spieler§c " + args[1] + " §aist nicht online§a.");
                            return true;
                        }
                    } else if (!p.hasPermission("gm0.use.other")) {
                        p.sendMessage("§aKeine Permission: §cGM0.USE.OTHER");
                        return true;
                    }
                }

                // Same layout as mode 0, with creative mode and the gm1.use.other node; only the
                // wording of the confirmation differs.
                if (args[0].equalsIgnoreCase("1")) {
                    final Player t = Bukkit.getServer().getPlayer(args[1]);

                    if (p.hasPermission("gm1.use.other")) {
                        if (t != null) {
                            // Der Nachricht an das Zielspieler:
                            t.sendMessage("§aDein Spielmodus wurde von§c " + p.getName() + " §ain §cKreativmodus§a gesetzt§a.");
                            t.setGameMode(GameMode.CREATIVE);
                            // Der Nachricht an sich selbst:
                            p.sendMessage("§aDer Spielmodus von§c " + t.getName() + " §awurde auf §cKreativmodus§a gesetzt§a.");
                            return true;
                        } else if (t == null) {
                            p.sendMessage("§aDer Spieler§c " + args[1] + " §aist nicht online§a.");
                            return true;
                        }
                    } else if (!p.hasPermission("gm1.use.other")) {
                        p.sendMessage("§aKeine Permission: §cGM1.USE.OTHER");
                        return true;
                    }
                }

                // Same layout again for adventure mode under gm2.use.other.
                if (args[0].equalsIgnoreCase("2")) {
                    final Player t = Bukkit.getServer().getPlayer(args[1]);

                    if (p.hasPermission("gm2.use.other")) {
                        if (t != null) {
                            // Der Nachricht an das Zielspieler:
                            t.sendMessage("§aDein Spielmodus wurde von§c " + p.getName() + " §ain §cAbenteuermodus§a gesetzt§a.");
                            t.setGameMode(GameMode.ADVENTURE);
                            // Der Nachricht an sich selbst:
                            p.sendMessage("§aDer Spielmodus von§c " + t.getName() + " §awurde in den §cAbenteuermodus§a gesetzt§a.");
                            return true;
                        } else if (t == null) {
                            p.sendMessage("§aDer Spieler§c " + args[1] + " §aist nicht online§a.");
                            return true;
                        }
                    } else if (!p.hasPermission("gm2.use.other")) {
                        p.sendMessage("§aKeine Permission: §cGM2.USE.OTHER");
                        return true;
                    }
                }

                // Spectator mode for another player, gated by gm3.use.other; unlike the other
                // modes, the mode name in these two messages carries no red colour code.
                if (args[0].equalsIgnoreCase("3")) {
                    final Player t = Bukkit.getServer().getPlayer(args[1]);

                    if (p.hasPermission("gm3.use.other")) {
                        if (t != null) {
                            // Der Nachricht an das Zielspieler:
                            t.sendMessage("§aDein Spielmodus wurde von§c " + p.getName() + " §ain Spectatormodus gesetzt§a.");
                            t.setGameMode(GameMode.SPECTATOR);
                            // Der Nachricht an sich selbst:
                            p.sendMessage("§aDer Spielmodus von§c " + t.getName() + "§a wurde auf Spectatormodus gesetzt§a.");
                            return true;
                        } else if (t == null) {
                            p.sendMessage("§aDer Spieler§c " + args[1] + " §aist nicht online§a.");
                            return true;
                        }
                    } else if (!p.hasPermission("gm3.use.other")) {
                        p.sendMessage("§aKeine Permission: §cGM3.USE.OTHER");
                        return true;
                    }
                }
            }
        }
        // Reached when the command name does not match, when args[0] is not 0 to 3, or with three
        // or more arguments; true stops Bukkit from printing the command's usage text.
        return true;
    }
}
