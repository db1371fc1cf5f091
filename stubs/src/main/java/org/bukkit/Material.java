// Stand-in for Bukkit's Material: the item types that the plug-ins use.
package org.bukkit;

public enum Material {
	BLAZE_POWDER, COAL, DIAMOND, FIRE, ICE, LAVA_BUCKET, PISTON_BASE, SNOW_BALL, WATER_BUCKET
}
