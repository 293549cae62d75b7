// Stands in for Minecraft's ItemStack; holds only what the mod calls.
package net.minecraft.world.item;

public record ItemStack(int maxDamage, int damageValue) {
    public static final ItemStack EMPTY = new ItemStack(0, 0);

    public boolean isEmpty() {
        // Identity only; Minecraft also treats air or a zero count as empty.
        return this == EMPTY;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public int getDamageValue() {
        return damageValue;
    }
}
