/*
 * Rewrites kick, join and quit messages from config templates. Each handler looks up the Vault
 * permission and chat services and gathers the player's name, display name, prefix, suffix and
 * primary group. It puts these in place of %name%, %displayname%, %prefix%, %suffix% and %group%,
 * then turns '$' color codes into Minecraft formatting. At login only the kick message for a full
 * or whitelisted server is changed.
 */
package com.valtetra.plugins.custommessages;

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

public class NotificationEvents implements Listener {

	public NotificationEvents(CustomMessages plugin) {
		this.plugin = plugin;
	}

	private CustomMessages plugin;
	/**
	 * Static, so every listener instance shares these providers, and each handler overwrites them
	 * on every event.
	 */
	public static Permission perms = null;
	
	private boolean setupPermissions() {
    	RegisteredServiceProvider<Permission> rsp = plugin.getServer().getServicesManager().getRegistration(Permission.class);
        perms = rsp.getProvider();
        return perms != null;
    }
	
	public static Chat chat = null;
	
	/**
	 * A missing chat registration leaves chat at its previous value, and the handlers then use an
	 * empty prefix and suffix if it is null.
	 */
	private boolean setupChat() {
	    RegisteredServiceProvider<Chat> chatProvider = Bukkit.getServer().getServicesManager().getRegistration(net.milkbowl.vault.chat.Chat.class);
	    if (chatProvider != null) chat = chatProvider.getProvider();
	    
	    return (chat != null);
	}
	

	
	@EventHandler
	public void onPlayerLoginEvent (PlayerLoginEvent event) {
		setupPermissions();
		setupChat();
		
		Player p = event.getPlayer();
		
		String pl = p.getName();
		String playerGroup = perms.getPrimaryGroup(p);
						
		// Empty strings keep the later replaceAll calls on prefix and suffix from failing when no
		// chat provider is present.
		String prefix = chat == null ? "" : chat.getPlayerPrefix(p);
		String suffix = chat == null ? "" : chat.getPlayerSuffix(p);
				
		if(event.getResult().equals(PlayerLoginEvent.Result.KICK_FULL)) {
			String kickMsg = plugin.getConfig().getString("ServerFullMessage");
			
			kickMsg = kickMsg.replace("%name%", pl);
			// Turns '&' codes in inserted values into section-sign codes, e.g. display name
			// "&aBob" becomes "§aBob"; only lowercase a-f and digits match, so "&A" stays as it
			// is.
			kickMsg = kickMsg.replace("%displayname%", p.getDisplayName().replaceAll("(&([a-f0-9]))", "§$2"));
			kickMsg = kickMsg.replace("%prefix%", prefix.replaceAll("(&([a-f0-9]))", "§$2"));
			kickMsg = kickMsg.replace("%suffix%", suffix.replaceAll("(&([a-f0-9]))", "§$2"));
			kickMsg = kickMsg.replace("%group%", playerGroup);
			
			// Runs after substitution, so '$' codes from the template and from inserted values are
			// both converted, e.g. "$e%name% joined" becomes "§eSteve joined".
			kickMsg = ChatColor.translateAlternateColorCodes('$', kickMsg);
			
			event.setKickMessage(kickMsg);
		}
		
		// The two results exclude each other, so at most one template is applied.
		if(event.getResult().equals(PlayerLoginEvent.Result.KICK_WHITELIST)) {
			String kickMsg = plugin.getConfig().getString("WhitelistMessage");
			
			kickMsg = kickMsg.replace("%name%", pl);
			kickMsg = kickMsg.replace("%displayname%", p.getDisplayName().replaceAll("(&([a-f0-9]))", "§$2"));
			kickMsg = kickMsg.replace("%prefix%", prefix.replaceAll("(&([a-f0-9]))", "§$2"));
			kickMsg = kickMsg.replace("%suffix%", suffix.replaceAll("(&([a-f0-9]))", "§$2"));
			kickMsg = kickMsg.replace("%group%", playerGroup);
			
			kickMsg = ChatColor.translateAlternateColorCodes('$', kickMsg);
			
			event.setKickMessage(kickMsg);
		}
				
	}
	
	@EventHandler
	public void onPlayerJoinEvent (PlayerJoinEvent event) {
		setupPermissions();
		setupChat();
		
		Player p = event.getPlayer();
		
		String pl = p.getName();
		String playerGroup = perms.getPrimaryGroup(p);
						
		String prefix = chat == null ? "" : chat.getPlayerPrefix(p);
		String suffix = chat == null ? "" : chat.getPlayerSuffix(p);
		
		String joinMsg = plugin.getConfig().getString("JoinMessage");
		
		joinMsg = joinMsg.replace("%name%", pl);
		joinMsg = joinMsg.replace("%displayname%", p.getDisplayName().replaceAll("(&([a-f0-9]))", "§$2"));
		joinMsg = joinMsg.replace("%prefix%", prefix.replaceAll("(&([a-f0-9]))", "§$2"));
		joinMsg = joinMsg.replace("%suffix%", suffix.replaceAll("(&([a-f0-9]))", "§$2"));
		joinMsg = joinMsg.replace("%group%", playerGroup);
		
		joinMsg = ChatColor.translateAlternateColorCodes('$', joinMsg);
		
		event.setJoinMessage(joinMsg);
		
	}
	
	@EventHandler
	public void onPlayerLeaveEvent (PlayerQuitEvent event) {
		setupPermissions();
		setupChat();
		
		Player p = event.getPlayer();
		
		String pl = p.getName();
		String playerGroup = perms.getPrimaryGroup(p);
						
		String prefix = chat == null ? "" : chat.getPlayerPrefix(p);
		String suffix = chat == null ? "" : chat.getPlayerSuffix(p);
		
		String leaveMsg = plugin.getConfig().getString("LeaveMessage");
		
		leaveMsg = leaveMsg.replace("%name%", pl);
		leaveMsg = leaveMsg.replace("%displayname%", p.getDisplayName().replaceAll("(&([a-f0-9]))", "§$2"));
		leaveMsg = leaveMsg.replace("%prefix%", prefix.replaceAll("(&([a-f0-9]))", "§$2"));
		leaveMsg = leaveMsg.replace("%suffix%", suffix.replaceAll("(&([a-f0-9]))", "§$2"));
		leaveMsg = leaveMsg.replace("%group%", playerGroup);
		
		leaveMsg = ChatColor.translateAlternateColorCodes('$', leaveMsg);
		
		// Uses the same steps as joining, with the LeaveMessage template.
		event.setQuitMessage(leaveMsg);
		
	}
	
}
