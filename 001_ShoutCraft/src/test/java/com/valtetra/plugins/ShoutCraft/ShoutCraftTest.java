/*
 * Drives the shout and muteshout commands through a Server that loads the built plug-in from
 * target/classes and acts players from console lines. Mod, in group admin, and Bob join first, and
 * each assertion compares the exact text the server printed for one console line.
 */
package com.valtetra.plugins.ShoutCraft;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class ShoutCraftTest {

	private Server server;

	@Before
	public void start() throws Exception {
		Path folder = Files.createTempDirectory("server");
		Files.writeString(folder.resolve("players.yml"), "Mod: {group: admin}\n");
		server = new Server(folder.toFile(), "target/classes");
		server.run("join Mod");
		server.run("join Bob");
	}

	@Test
	public void shoutBroadcastsTheWordsWithTheGroup() {
		assertEquals("[broadcast to Mod, Bob] §4[S]§f=§f[admin§f]§f=Mod§f:hello all\n", server.run("cmd Mod shout hello all"));
		assertEquals("[to Mod] /shout <message>\n", server.run("cmd Mod shout"));
	}

	@Test
	public void muteshoutTellsTheOnlinePlayerNamed() {
		assertEquals("[to Bob] Sorry, you were muted by a mod/admin and may not speak.\n", server.run("cmd Mod muteshout Bob"));
		assertEquals("[to Mod] /muteshout <player>\n", server.run("cmd Mod muteshout"));
		// Ann never joined, so naming her gives the same usage reply as naming nobody.
		assertEquals("[to Mod] /muteshout <player>\n", server.run("cmd Mod muteshout Ann"));
	}
}
