/*
 * Listener type that declares no event handlers.
 */
package com.valtetra.plugins.ShoutCraft;

import org.bukkit.event.Listener;

public class ShoutCraftListener implements Listener {
}
