// Stand-in for Bukkit's PlayerLoginEvent: a login that the server allows or refuses, with its kick message.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {
	public enum Result {
		ALLOWED, KICK_FULL, KICK_WHITELIST
	}

	private final Result result;
	private String kickMessage;

	public PlayerLoginEvent(Player player, Result result, String kickMessage) {
		super(player);
		this.result = result;
		this.kickMessage = kickMessage;
	}

	public Result getResult() {
		return result;
	}

	public String getKickMessage() {
		return kickMessage;
	}

	public void setKickMessage(String message) {
		kickMessage = message;
	}
}
