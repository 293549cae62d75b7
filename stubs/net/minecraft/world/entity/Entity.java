// Stands in for Minecraft's Entity; holds only what the mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.phys.AABB;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public UUID getUUID() {
        return uuid;
    }

    // 0.6 wide and 1.8 high, standing on its position
    public AABB getBoundingBox() {
        // Every entity gets this size here, where Minecraft's box follows each type's dimensions.
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }
}
