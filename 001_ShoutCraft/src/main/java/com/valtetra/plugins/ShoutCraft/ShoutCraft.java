/*
 * Enables the plug-in: one ShoutCraftCommandExecutor serves both the shout and muteshout commands,
 * and a ShoutCraftListener receives events.
 */
package com.valtetra.plugins.ShoutCraft;

import org.bukkit.plugin.java.JavaPlugin;

public class ShoutCraft extends JavaPlugin {

	public void onEnable() {
		ShoutCraftCommandExecutor executor = new ShoutCraftCommandExecutor(this);
		getCommand("shout").setExecutor(executor);
		getCommand("muteshout").setExecutor(executor);
		getServer().getPluginManager().registerEvents(new ShoutCraftListener(), this);
	}
}
