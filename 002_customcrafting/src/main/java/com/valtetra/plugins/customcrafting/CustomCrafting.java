/*
 * Registers three shaped crafting recipes with the server when the plugin is enabled, turning coal
 * into a diamond, snowballs and water into ice, and blaze powder and lava into fire.
 */
package com.valtetra.plugins.customcrafting;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomCrafting extends JavaPlugin {

	public void onEnable(){
		getLogger().info("Custom crafting recipies loaded! Enabled succesfully.");

		//Diamond Recipe
		ShapedRecipe compressed_diamond = new ShapedRecipe(new ItemStack(Material.DIAMOND));
		// Each string is one grid row, and each letter must be bound by setIngredient before the
		// recipe is added.
		compressed_diamond.shape("CCC", "CCC", "PLP");
		compressed_diamond.setIngredient('C', Material.COAL);
		compressed_diamond.setIngredient('P', Material.PISTON_BASE);
		compressed_diamond.setIngredient('L', Material.LAVA_BUCKET);
		getServer().addRecipe(compressed_diamond);
		//Ice Recipe
		ShapedRecipe ice = new ShapedRecipe(new ItemStack(Material.ICE));
		// A two-by-two shape also fits the player's inventory crafting grid.
		ice.shape("SS", "WW");
		ice.setIngredient('S', Material.SNOW_BALL);
		ice.setIngredient('W', Material.WATER_BUCKET);
		getServer().addRecipe(ice);
		//Fire Recipe
		ShapedRecipe fire = new ShapedRecipe(new ItemStack(Material.FIRE));
		fire.shape("BBB", "LLL");
		fire.setIngredient('B', Material.BLAZE_POWDER);
		fire.setIngredient('L', Material.LAVA_BUCKET);
		getServer().addRecipe(fire);
	}
}
