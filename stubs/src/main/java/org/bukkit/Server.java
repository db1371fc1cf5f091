// Stand-in for a Bukkit server: enables the plug-in jars it is given, then acts players from console lines.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final File folder;
	private final Map<String, Object> players = new HashMap<>();
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<ShapedRecipe> recipes = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final StringBuilder output = new StringBuilder();

	public Server(File folder, String... jars) throws Exception {
		this.folder = folder;
		// Silently overwrites any earlier server; Bukkit's setServer refuses to replace one
		// already set.
		Bukkit.server = this;
		File file = new File(folder, "players.yml");
		if (file.exists()) {
			FileConfiguration.read(file.toURI().toURL(), players);
		}
		// Vault's Permission and Chat providers are built here from players.yml; on a real server
		// a permissions plug-in registers them, and Bukkit itself has none.
		servicesManager.register(Permission.class, new Permission() {
			public String getPrimaryGroup(Player player) {
				return info(player.getName(), "group", "default");
			}
		});
		servicesManager.register(Chat.class, new Chat() {
			public String getPlayerPrefix(Player player) {
				return info(player.getName(), "prefix", "");
			}

			public String getPlayerSuffix(Player player) {
				return info(player.getName(), "suffix", "");
			}
		});
		for (String jar : jars) {
			plugins.add(JavaPlugin.load(this, new File(jar)));
		}
		plugins.forEach(JavaPlugin::onEnable);
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %3$s: %5$s%6$s%n");
		Server server = new Server(new File("."), args);
		Scanner in = new Scanner(System.in);
		String line;
		while (in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop")) {
			try {
				System.out.print(server.run(line));
			} catch (RuntimeException e) {
				System.out.print(server.output + "Could not run '" + line + "': " + e + "\n");
			}
		}
		server.plugins.forEach(JavaPlugin::onDisable);
	}

	public String run(String line) {
		output.setLength(0);
		String[] words = line.split(" +");
		switch (words[0]) {
		case "join":
			join(words[1], PlayerLoginEvent.Result.valueOf(words.length > 2 ? words[2] : "ALLOWED"));
			break;
		case "quit":
			Player player = online(words[1]);
			online.remove(words[1]);
			PlayerQuitEvent quit = new PlayerQuitEvent(player, player.getName() + " left the game");
			pluginManager.callEvent(quit);
			broadcastMessage(quit.getQuitMessage());
			break;
		case "cmd":
			command(online(words[1]), words[2], Arrays.copyOfRange(words, 3, words.length));
			break;
		case "recipes":
			recipes.forEach(recipe -> print(recipe.toString()));
			break;
		default:
			print("Console lines: join NAME [RESULT], quit NAME, cmd NAME COMMAND [ARGS...], recipes, stop");
		}
		return output.toString();
	}

	private void join(String name, PlayerLoginEvent.Result result) {
		Player player = new Player(name, info(name, "displayname", name), (Collection<?>) entry(name).getOrDefault("permissions", List.of()));
		PlayerLoginEvent login = new PlayerLoginEvent(player, result, result == PlayerLoginEvent.Result.ALLOWED ? "" : "Login refused: " + result);
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			print("[kicked " + name + "] " + login.getKickMessage());
			return;
		}
		online.put(name, player);
		PlayerJoinEvent join = new PlayerJoinEvent(player, name + " joined the game");
		pluginManager.callEvent(join);
		broadcastMessage(join.getJoinMessage());
	}

	private void command(Player sender, String label, String[] args) {
		for (JavaPlugin plugin : plugins) {
			Command command = plugin.getCommand(label);
			if (command != null) {
				if (!command.getExecutor().onCommand(sender, command, label, args)) {
					sender.sendMessage(command.getUsage().replace("<command>", label));
				}
				return;
			}
		}
		sender.sendMessage("Unknown command: /" + label);
	}

	private Player online(String name) {
		Player player = online.get(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> entry(String name) {
		Object entry = players.get(name);
		return entry instanceof Map ? (Map<String, Object>) entry : Map.of();
	}

	private String info(String name, String key, String absent) {
		return String.valueOf(entry(name).getOrDefault(key, absent));
	}

	public void print(String line) {
		output.append(line).append('\n');
	}

	public File getFolder() {
		return folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	/**
	 * Exact names only; Bukkit's getPlayer also accepts the start of an online player's name.
	 */
	public Player getPlayer(String name) {
		return online.get(name);
	}

	/**
	 * Everyone online counts here; Bukkit sends only to holders of the bukkit.broadcast.user
	 * permission.
	 */
	public int broadcastMessage(String message) {
		print("[broadcast to " + (online.isEmpty() ? "nobody" : String.join(", ", online.keySet())) + "] " + message);
		return online.size();
	}

	public boolean addRecipe(ShapedRecipe recipe) {
		return recipes.add(recipe);
	}
}
