/*
 * Tests the custom messages plug-in on a Server whose players.yml gives Ann a group, prefix,
 * suffix and display name, and whose plug-in config.yml already holds two edited messages. The
 * tests check three things: enabling fills in the missing defaults and keeps the edited values,
 * join and quit broadcasts use the configured texts, and only refused logins get a configured kick
 * message.
 */
package com.valtetra.plugins.custommessages;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.junit.Before;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class CustomMessagesTest {

	private Path config;
	private Server server;

	@Before
	public void start() throws Exception {
		Path folder = Files.createTempDirectory("server");
		Files.writeString(folder.resolve("players.yml"), "Ann: {group: admin, prefix: '&c[A]', suffix: '&7!', displayname: '&bAnnie'}\n");
		config = folder.resolve("plugins/CustomMessages/config.yml");
		Files.createDirectories(config.getParent());
		Files.writeString(config, "JoinMessage: '$a%prefix%%displayname%%suffix% (%group%, %name%) $Ljoined'\nServerFullMessage: '%displayname% is $kout'\n");
		server = new Server(folder.toFile(), "target/classes");
	}

	@Test
	public void enablingWritesTheDefaultsAndKeepsEditedValues() throws Exception {
		assertEquals(Map.of("JoinMessage", "$a%prefix%%displayname%%suffix% (%group%, %name%) $Ljoined",
				"ServerFullMessage", "%displayname% is $kout",
				"WhitelistMessage", "This server is whitelisted",
				"LeaveMessage", "$e%name% left the game"), new Yaml().load(Files.readString(config)));
	}

	@Test
	public void joinAndQuitGetTheConfiguredTexts() {
		// $a, $L and the & codes in Ann's entry all come out as section-sign codes, so $a%prefix%
		// gives §a§c[A].
		assertEquals("[broadcast to Ann] §a§c[A]§bAnnie§7! (admin, Ann) §Ljoined\n", server.run("join Ann"));
		assertEquals("[broadcast to nobody] §eAnn left the game\n", server.run("quit Ann"));
	}

	@Test
	public void onlyFullAndWhitelistLoginsGetTheConfiguredKickTexts() {
		// Replaces the server's Chat provider with null; the kick texts below must still come out.
		server.getServicesManager().register(Chat.class, null);
		assertEquals("[kicked Ann] §bAnnie is §kout\n", server.run("join Ann KICK_FULL"));
		assertEquals("[kicked Ann] This server is whitelisted\n", server.run("join Ann KICK_WHITELIST"));
		// A hand-built allowed login keeps its kick message, so only refused logins are rewritten.
		PlayerLoginEvent allowed = new PlayerLoginEvent(new Player("Ann", "Ann", List.of()), PlayerLoginEvent.Result.ALLOWED, "kept");
		server.getPluginManager().callEvent(allowed);
		assertEquals("kept", allowed.getKickMessage());
	}
}
