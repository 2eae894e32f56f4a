package basic;

import org.bukkit.plugin.java.JavaPlugin;

import basic.commands.Feed;
import basic.commands.Gamemode;
import basic.commands.God;
import basic.commands.Heal;

public class Main extends JavaPlugin {
    // Kommandos registrieren:
    @Override
    public void onEnable() {
        getCommand("feed").setExecutor(new Feed());
        getCommand("heal").setExecutor(new Heal());
        getCommand("god").setExecutor(new God());
        getCommand("gamemode").setExecutor(new Gamemode());
        getCommand("gm").setExecutor(new Gamemode());
    }
}
