// Stand-in for Bukkit's JavaPlugin, with the loading of a plug-in jar from its plugin.yml that a server does.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private final Map<String, Command> commands = new HashMap<>();
	private Server server;
	private String name;
	private URLClassLoader loader;
	private FileConfiguration config;

	@SuppressWarnings("unchecked")
	public static JavaPlugin load(Server server, File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		Map<String, Object> description = FileConfiguration.read(loader.findResource("plugin.yml"), new HashMap<>());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.name = (String) description.get("name");
		plugin.loader = loader;
		((Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of())).forEach((name, command) -> plugin.commands.put(name, new Command(name, command.get("usage"))));
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public Server getServer() {
		return server;
	}

	/**
	 * The name must match exactly; Bukkit lower-cases it and also tries the form prefixed with the
	 * plug-in name.
	 */
	public Command getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			try {
				config = new FileConfiguration(configFile(), loader.findResource("config.yml"));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	/**
	 * A failed save throws here; Bukkit's saveConfig logs the IOException at SEVERE instead.
	 */
	public void saveConfig() {
		getConfig().save(configFile());
	}

	private File configFile() {
		return new File(server.getFolder(), "plugins/" + name + "/config.yml");
	}
}
