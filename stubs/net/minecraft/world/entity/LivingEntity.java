// Stands in for Minecraft's LivingEntity; holds only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;

public class LivingEntity extends Entity {
    private final String name;
    private float health = 20;

    public LivingEntity(String name) {
        this.name = name;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        // Unclamped here; Minecraft clamps health to 0 through max health.
        this.health = health;
    }

    public Component getName() {
        return () -> name;
    }

    public boolean isAlive() {
        return health > 0;
    }
}
