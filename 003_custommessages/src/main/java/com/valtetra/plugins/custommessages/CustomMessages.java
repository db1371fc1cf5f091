/*
 * Registers the message listener and gives it configurable templates: default texts are written
 * into the config on enable, and the config is saved again on disable.
 */
package com.valtetra.plugins.custommessages;

import org.bukkit.plugin.java.JavaPlugin;

public class CustomMessages extends JavaPlugin {

	public void onEnable() {
		this.getLogger().info("Messages plugin successfully enabled");
			
			
			this.getServer().getPluginManager().registerEvents(new NotificationEvents(this), this);
			
			this.getConfig().addDefault("ServerFullMessage", "This server is full!");
			this.getConfig().addDefault("WhitelistMessage", "This server is whitelisted");
			this.getConfig().addDefault("JoinMessage", "$e%name% joined the game");
			this.getConfig().addDefault("LeaveMessage", "$e%name% left the game");
			
			// Copying defaults lets saveConfig write any missing keys to the file, so admins get
			// editable templates.
			this.getConfig().options().copyDefaults(true);
			this.saveConfig();
					
		}

		public void onDisable() {
			this.saveConfig();
			
		}

	}
