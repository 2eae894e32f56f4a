// Stand-in for the Bukkit API: only the members that the plug-in calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public interface Player extends Entity, CommandSender {
    double getMaxHealth();

    void setHealth(double health);

    void setFoodLevel(int value);

    void setGameMode(GameMode mode);
}
