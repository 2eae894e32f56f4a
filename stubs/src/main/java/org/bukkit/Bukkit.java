// Stand-in for the Bukkit API: only the members that the plug-in calls.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(final Server server) {
        // Overwrites silently; Bukkit refuses a second server.
        Bukkit.server = server;
    }

    public static Player getPlayer(final String name) {
        return server.getPlayer(name);
    }
}
