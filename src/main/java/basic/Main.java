/*
 * Registers four command executors when the plug-in is enabled and cancels every damage event
 * whose entity is a player named in God.godmode. That set is a static field on God, so the God
 * executor and this listener share one list without passing it around.
 */
package basic;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.java.JavaPlugin;

import basic.commands.Feed;
import basic.commands.Gamemode;
import basic.commands.God;
import basic.commands.Heal;

public class Main extends JavaPlugin implements Listener {
    // Kommandos und Listener registrieren:
    @Override
    public void onEnable() {
        getCommand("feed").setExecutor(new Feed());
        getCommand("heal").setExecutor(new Heal());
        getCommand("god").setExecutor(new God());
        getCommand("gamemode").setExecutor(new Gamemode());
        // gm gets a second, separate Gamemode instance rather than reusing the one bound to
        // gamemode.
        getCommand("gm").setExecutor(new Gamemode());
        // Registering the plug-in as its own listener is what routes damage events to onDamage;
        // without it godmode would have no effect.
        getServer().getPluginManager().registerEvents(this, this);
    }

    // Spieler in der God-Liste nehmen keinen Schaden:
    @EventHandler
    public void onDamage(final EntityDamageEvent event) {
        if (event.getEntity() instanceof Player && God.godmode.contains(((Player) event.getEntity()).getName())) {
            event.setCancelled(true);
        }
    }
}
