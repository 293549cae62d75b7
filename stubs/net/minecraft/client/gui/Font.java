// Stands in for Minecraft's Font; holds only what the mod calls.
package net.minecraft.client.gui;

/**
 * Empty here, unlike Minecraft's Font, which measures and draws glyphs.
 */
public class Font {
}
