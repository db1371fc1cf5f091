/*
 * Enabling the built plug-in on a Server must add three shaped recipes. The recipes console line
 * lists each one as its result, its rows joined by slashes and its ingredient keys.
 */
package com.valtetra.plugins.customcrafting;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Test;

public class CustomCraftingTest {

	@Test
	public void enablingAddsTheThreeRecipes() throws Exception {
		Server server = new Server(Files.createTempDirectory("server").toFile(), "target/classes");
		assertEquals("DIAMOND CCC/CCC/PLP {C=COAL, P=PISTON_BASE, L=LAVA_BUCKET}\n"
				+ "ICE SS/WW {S=SNOW_BALL, W=WATER_BUCKET}\n"
				+ "FIRE BBB/LLL {B=BLAZE_POWDER, L=LAVA_BUCKET}\n", server.run("recipes"));
	}
}
