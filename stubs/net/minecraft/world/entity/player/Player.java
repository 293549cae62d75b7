// Stands in for Minecraft's Player; holds only what the mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class Player extends LivingEntity {
    private ItemStack mainHandItem = ItemStack.EMPTY;

    public Player(String name) {
        super(name);
    }

    public ItemStack getMainHandItem() {
        return mainHandItem;
    }

    public void setMainHandItem(ItemStack item) {
        mainHandItem = item;
    }
}
