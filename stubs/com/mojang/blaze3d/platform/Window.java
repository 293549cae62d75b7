// Stands in for Minecraft's Window; holds only what the mod calls.
package com.mojang.blaze3d.platform;

public record Window(int guiScaledWidth, int guiScaledHeight) {

    /**
     * Sizes are fixed when built, not derived from window size and GUI scale.
     */
    public int getGuiScaledWidth() {
        return guiScaledWidth;
    }

    public int getGuiScaledHeight() {
        return guiScaledHeight;
    }
}
