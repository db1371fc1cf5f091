// Stand-in for Bukkit's ShapedRecipe: a result crafted from rows of ingredient keys.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Material;

public class ShapedRecipe {
	private final ItemStack result;
	private final Map<Character, Material> ingredients = new LinkedHashMap<>();
	private String[] rows;

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}

	/**
	 * Rows go unchecked; Bukkit's shape rejects more than three rows or columns.
	 */
	public ShapedRecipe shape(String... rows) {
		this.rows = rows;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		if (String.join("", rows).indexOf(key) < 0) {
			throw new IllegalArgumentException("The shape has no key " + key);
		}
		ingredients.put(key, ingredient);
		return this;
	}

	public String toString() {
		return result + " " + String.join("/", rows) + " " + ingredients;
	}
}
