// Stands in for Minecraft's GuiGraphics, with no renderer: each string drawn is a line "X Y TEXT".
package net.minecraft.client.gui;

import java.io.PrintStream;

public record GuiGraphics(PrintStream out) {

    /**
     * Ignores font and color, unlike Minecraft's, which renders the text in that color.
     */
    public void drawString(Font font, String text, int x, int y, int color) {
        out.println(x + " " + y + " " + text);
    }
}
