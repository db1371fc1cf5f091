// Stand-in for Bukkit's Player: a player acted from the stand-in server's console.
package org.bukkit.entity;

import java.util.Collection;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final String displayName;
	private final Collection<?> permissions;

	public Player(String name, String displayName, Collection<?> permissions) {
		this.name = name;
		this.displayName = displayName;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Only listed names count; Bukkit also weighs op status and permission defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[to " + name + "] " + message);
	}
}
