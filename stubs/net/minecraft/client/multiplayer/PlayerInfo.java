// Stands in for Minecraft's PlayerInfo; holds only what the mod calls.
package net.minecraft.client.multiplayer;

public record PlayerInfo(int latency) {

    public int getLatency() {
        return latency;
    }
}
