/*
 * Handles the shout and muteshout commands. For shout, the sender's primary group is read from the
 * Vault permission service and broadcast with the joined arguments. Any other command turns its
 * first argument into an online player and hands that player and the sender to the muting
 * overload, which acts only on muteshout.
 */
package com.valtetra.plugins.ShoutCraft;

import com.dthielke.herochat.Channel;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ShoutCraftCommandExecutor implements CommandExecutor {

	@SuppressWarnings("unused")
	private ShoutCraft plugin;
	public ShoutCraftCommandExecutor(ShoutCraft plugin) {
		this.plugin = plugin;
	}
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
		if (command.getName().equalsIgnoreCase("shout")){
			Permission perms = Bukkit.getServer().getServicesManager().getRegistration(Permission.class).getProvider();
			// The sender is cast to Player for both the name and the group lookup. The channel is
			// passed as null, and the overload never reads it.
			return onCommand((Player) sender, command, commandLabel, perms.getPrimaryGroup((Player) sender), null, args);
		}
		// With no argument, or a name that matches no online player, the result is null, so the
		// command returns false.
		Player toMute = args.length == 0 ? null : Bukkit.getServer().getPlayer(args[0]);
		return toMute != null && onCommand(toMute, (Player) sender, command);
	}
	public boolean onCommand(Player player, Command command, String commandLabel, String group, Channel channel, String[] args) {
		if (command.getName().equalsIgnoreCase("shout")){
			// Returning false makes Bukkit show the command's usage text.
			if (args.length == 0) {
				return false;
			} else {
				// For args {"hi","all"} the message is "hi all".
				String msg = String.join(" ", args);
				// Goes to every online player, with the group and the sender's name.
				Bukkit.getServer().broadcastMessage("§4[S]§f=§f[" + group + "§f]" + "§f=" + player.getName() + "§f:" + msg);
			}
			return true;
		}
		return false;
	}
	public boolean onCommand(Player toMute, Player mod, Command command) {
		if (command.getName().equalsIgnoreCase("muteshout")){
			// The mute is logged to the server console, and the muted player is told; the
			// moderator gets no message.
			Bukkit.getLogger().info(toMute.getName() + " has been muted by " + mod.getName() + "! To unmute them, do /unmute <player>!");
			toMute.sendMessage("Sorry, you were muted by a mod/admin and may not speak.");
			return true;
		}
		return false;
	}
}
