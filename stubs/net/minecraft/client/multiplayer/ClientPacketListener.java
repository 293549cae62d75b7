// Stands in for Minecraft's ClientPacketListener; holds only what the mod calls.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
    public final Map<UUID, PlayerInfo> playerInfoMap = new HashMap<>();

    public PlayerInfo getPlayerInfo(UUID id) {
        return playerInfoMap.get(id);
    }
}
