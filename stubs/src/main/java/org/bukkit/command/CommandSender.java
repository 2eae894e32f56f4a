// Stand-in for the Bukkit API: only the members that the plug-in calls.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    boolean hasPermission(String name);

    void sendMessage(String message);
}
