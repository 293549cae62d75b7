// Stands in for Minecraft's Options; holds only what the mod calls.
package net.minecraft.client;

public class Options {
    public String languageCode = "en_us";
}
