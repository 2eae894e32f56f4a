// Stand-in for the Bukkit API: a command from plugin.yml, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(final String name, final String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(final CommandExecutor executor) {
        this.executor = executor;
    }

    // As on a server: an executor that returns false gets the sender the usage line.
    public void execute(final CommandSender sender, final String label, final String[] args) {
        if (!executor.onCommand(sender, this, label, args)) {
            // Sends usage as is, where Bukkit replaces <command> with the label.
            sender.sendMessage(usage);
        }
    }
}
