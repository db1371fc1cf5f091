/*
 * Rewrites the server's join, quit and login-kick messages for players who hold
 * ranknotifier.message, using templates from the plugin config. Each handler first looks up the
 * Vault permission and chat services into the shared static fields. It then reads the player's
 * name, display name, primary group, prefix and suffix and substitutes them into the %name%,
 * %displayname%, %group%, %prefix% and %suffix% placeholders. Ampersand codes in player data and
 * dollar codes in the template both become section-sign color codes.
 */
package com.valtetra.plugins.ranknotifier;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.RegisteredServiceProvider;

public class NotificationEvents implements Listener{
	/**
	 * Owning plugin, used only to read the message templates from its config.
	 */
	private RankNotifier plugin;
	public NotificationEvents(RankNotifier plugin){
		this.plugin = plugin;
	}
	/**
	 * Shared by all instances and looked up again from the services manager on every event.
	 */
	public static Permission perms = null;
	private boolean setupPermissions(){
		RegisteredServiceProvider<Permission> rsp = plugin.getServer().getServicesManager()
        .getRegistration(Permission.class);
		perms = rsp.getProvider();
		return perms != null;
	}
	/**
	 * Keeps its last value when a later lookup finds no chat registration, because setupChat
	 * assigns only when one exists.
	 */
	public static Chat chat = null;
	private boolean setupChat()
	{
	    RegisteredServiceProvider<Chat> chatProvider = Bukkit.getServer().getServicesManager().getRegistration(net.milkbowl.vault.chat.Chat.class);
	    if (chatProvider != null) 
	    {
	        chat = chatProvider.getProvider();
	    }
	    return (chat != null);
	}
	@EventHandler
	public void onPlayerLoginEvent(PlayerLoginEvent event){
		setupPermissions();
		setupChat();
		Player p = event.getPlayer();
		String pl = p.getName();
		String playerGroup = perms.getPrimaryGroup(p);
		// With no chat provider, prefix and suffix become empty strings, so their placeholders
		// simply vanish.
		String prefix = chat == null ? "" : chat.getPlayerPrefix(p);
		String suffix = chat == null ? "" : chat.getPlayerSuffix(p);
		// Only the server-full and whitelist kick results are customized; any other result keeps
		// the server's own kick message.
		if (event.getResult().equals(PlayerLoginEvent.Result.KICK_FULL)){
		// Players without this permission keep the default message.
		if (p.hasPermission("ranknotifier.message")){
		String kickMsg = plugin.getConfig().getString("FullMessage");
		kickMsg = kickMsg.replace("%name%", pl);
		// Turns ampersand codes with a digit or lowercase a-f into section-sign codes, e.g.
		// "&aBob" becomes "§aBob"; "&l" and "&A" stay as they are.
		kickMsg = kickMsg.replace("%displayname%", p.getDisplayName().replaceAll("(&([a-f0-9]))", "§$2"));
		kickMsg = kickMsg.replace("%prefix%", prefix.replaceAll("(&([a-f0-9]))", "§$2"));
		kickMsg = kickMsg.replace("%suffix%", suffix.replaceAll("(&([a-f0-9]))", "§$2"));
		kickMsg = kickMsg.replace("%group%", playerGroup);
		//color
		kickMsg = ChatColor.translateAlternateColorCodes('$', kickMsg);
		event.setKickMessage(kickMsg);
		}
		}
		if (event.getResult().equals(PlayerLoginEvent.Result.KICK_WHITELIST)){
			if (p.hasPermission("ranknotifier.message")){
			String kickMsg = plugin.getConfig().getString("WhitelistMessage");
			kickMsg = kickMsg.replace("%name%", pl);
			kickMsg = kickMsg.replace("%displayname%", p.getDisplayName().replaceAll("(&([a-f0-9]))", "§$2"));
			kickMsg = kickMsg.replace("%prefix%", prefix.replaceAll("(&([a-f0-9]))", "§$2"));
			kickMsg = kickMsg.replace("%suffix%", suffix.replaceAll("(&([a-f0-9]))", "§$2"));
			kickMsg = kickMsg.replace("%group%", playerGroup);
			//color
			kickMsg = ChatColor.translateAlternateColorCodes('$', kickMsg);
			event.setKickMessage(kickMsg);
			}		
		}
	}
	@EventHandler
	public void onPlayerJoinEvent(PlayerJoinEvent event){
		setupPermissions();
		setupChat();
		Player p = event.getPlayer();
		String pl = p.getName();
		String playerGroup = perms.getPrimaryGroup(p);
		String prefix = chat == null ? "" : chat.getPlayerPrefix(p);
		String suffix = chat == null ? "" : chat.getPlayerSuffix(p);
		if (p.hasPermission("ranknotifier.message")){
		String joinMsg = plugin.getConfig().getString("JoinMessage");
		joinMsg = joinMsg.replace("%name%", pl);
		joinMsg = joinMsg.replace("%displayname%", p.getDisplayName().replaceAll("(&([a-f0-9]))", "§$2"));
		joinMsg = joinMsg.replace("%prefix%", prefix.replaceAll("(&([a-f0-9]))", "§$2"));
		joinMsg = joinMsg.replace("%suffix%", suffix.replaceAll("(&([a-f0-9]))", "§$2"));
		joinMsg = joinMsg.replace("%group%", playerGroup);
		//color
		joinMsg = ChatColor.translateAlternateColorCodes('$', joinMsg);
		event.setJoinMessage(joinMsg);
		}	
	}
	@EventHandler
	public void onPlayerLeaveEvent(PlayerQuitEvent event){
		setupPermissions();
		setupChat();
		Player p = event.getPlayer();
		String pl = p.getName();
		String playerGroup = perms.getPrimaryGroup(p);
		String prefix = chat == null ? "" : chat.getPlayerPrefix(p);
		String suffix = chat == null ? "" : chat.getPlayerSuffix(p);
		// The template comes from the LeaveMessage key; without the permission the server's quit
		// message stays.
		if (p.hasPermission("ranknotifier.message")){
		String leaveMsg = plugin.getConfig().getString("LeaveMessage");
		leaveMsg = leaveMsg.replace("%name%", pl);
		leaveMsg = leaveMsg.replace("%displayname%", p.getDisplayName().replaceAll("(&([a-f0-9]))", "§$2"));
		leaveMsg = leaveMsg.replace("%prefix%", prefix.replaceAll("(&([a-f0-9]))", "§$2"));
		leaveMsg = leaveMsg.replace("%suffix%", suffix.replaceAll("(&([a-f0-9]))", "§$2"));
		leaveMsg = leaveMsg.replace("%group%", playerGroup);
		//color
		leaveMsg = ChatColor.translateAlternateColorCodes('$', leaveMsg);
		event.setQuitMessage(leaveMsg);
		}	
	}
}
