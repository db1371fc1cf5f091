/*
 * Checks that the rank notifier plug-in replaces the kick, join and quit texts only for a player
 * holding the ranknotifier.message permission, here Ann. Bob, who holds none, keeps the server's
 * own texts.
 */
package com.valtetra.plugins.ranknotifier;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class RankNotifierTest {

	private Server server;

	@Before
	public void start() throws Exception {
		Path folder = Files.createTempDirectory("server");
		Files.writeString(folder.resolve("players.yml"), "Ann: {group: admin, permissions: [ranknotifier.message]}\n");
		server = new Server(folder.toFile(), "target/classes");
	}

	@Test
	public void aPlayerWithTheMessagePermissionGetsTheConfiguredTexts() {
		server.getServicesManager().register(Chat.class, null);
		assertEquals("[kicked Ann] This server is full!\n", server.run("join Ann KICK_FULL"));
		assertEquals("[kicked Ann] This server is whitelisted\n", server.run("join Ann KICK_WHITELIST"));
		// The text is §e, then the group from the Permission provider, then the name: admin Ann.
		assertEquals("[broadcast to Ann] §eadmin Ann joined the game\n", server.run("join Ann"));
		assertEquals("[broadcast to nobody] §eadmin Ann left the game\n", server.run("quit Ann"));
	}

	@Test
	public void othersKeepTheServersOwnTexts() {
		// Bob has no players.yml entry, so he has no permissions and the server's own Login
		// refused text stays.
		assertEquals("[kicked Bob] Login refused: KICK_FULL\n", server.run("join Bob KICK_FULL"));
		assertEquals("[kicked Bob] Login refused: KICK_WHITELIST\n", server.run("join Bob KICK_WHITELIST"));
		assertEquals("[broadcast to Bob] Bob joined the game\n", server.run("join Bob"));
		assertEquals("[broadcast to nobody] Bob left the game\n", server.run("quit Bob"));
	}
}
