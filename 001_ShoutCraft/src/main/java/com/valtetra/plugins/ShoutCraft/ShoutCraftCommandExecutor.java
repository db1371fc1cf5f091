package com.valtetra.plugins.ShoutCraft;

import com.dthielke.herochat.Channel;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.entity.Player;

public abstract class ShoutCraftCommandExecutor implements CommandExecutor {

	@SuppressWarnings("unused")
	private ShoutCraft plugin;
	public ShoutCraftCommandExecutor(ShoutCraft plugin) {
		this.plugin = plugin;
	}
	public boolean onCommand(Player player, Command command, String commandLabel, String group, Channel channel, String[] args) {
		if (command.getName().equalsIgnoreCase("shout")){
			Player sender = player;
			String name = group;
			String msg ="";
			// With no arguments this returns false and nothing is broadcast.
			if (args.length == 0) {
				return false;
			} else {
				// Arguments are joined with single spaces, so args ["hi", "all"] become "hi all".
				msg = String.join(" ", args);
				// Goes to every online player; the group name and sender are concatenated as their
				// string forms.
				Bukkit.getServer().broadcastMessage("&4[S]&f=&f[" + name + "&f]" + "&f=" + sender + "&f:" + msg);
			}
			return true;
		}
		return false;
	}
	public boolean onCommand(Player player, Player sender, Command command) {
		if (command.getName().equalsIgnoreCase("muteshout")){
			Player mod = sender;
			Player toMute = player;
			Bukkit.getLogger().info(toMute + " has been muted by " + mod + "! To unmute them, do /unmute <player>!");
			if (command.getName().equalsIgnoreCase("shout")){
			}
			toMute.sendMessage("Sorry, you were muted by a mod/admin and may not speak.");
			return true;
		}
		return false;
	}
}
