// Stands in for Minecraft's Screen; holds only what the mod calls.
package net.minecraft.client.gui.screens;

/**
 * Empty here, unlike Minecraft's Screen, which renders and takes input.
 */
public class Screen {
}
