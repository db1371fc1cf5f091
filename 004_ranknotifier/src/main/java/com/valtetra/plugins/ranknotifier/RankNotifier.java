/*
 * Starts the plugin: registers the message listener, and saves the config on enable and disable.
 */
package com.valtetra.plugins.ranknotifier;

import org.bukkit.plugin.java.JavaPlugin;

public class RankNotifier extends JavaPlugin{
	public void onEnable(){
		getLogger().info("Messages plugin successfully enabled");
		getServer().getPluginManager().registerEvents(new NotificationEvents(this), this);
		this.saveConfig();
	}
	public void onDisable(){
		this.saveConfig();
	}
}
