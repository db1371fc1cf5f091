// Stand-in for Bukkit's CommandExecutor: runs a command, false to show its usage.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
