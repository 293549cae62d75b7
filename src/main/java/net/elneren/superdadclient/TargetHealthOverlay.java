/*
 * Takes the living entity under the crosshair from the client's hit result each GUI frame, and
 * keeps it, its last health and the formatted label in static fields that persist between frames
 * and are shared by every call. The draw step reads only the cached label and places it at an
 * offset from the GUI-scaled screen centre.
 */
package net.elneren.superdadclient;

import java.text.DecimalFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * Draws the name and health of the living entity under the crosshair. The text is redrawn every
 * frame but only rebuilt when the target changes.
 */
@EventBusSubscriber(modid = "superdadclient", value = Dist.CLIENT)
public class TargetHealthOverlay {

    /**
     * Always exactly one decimal, rounding half-even: 17.46 shows as "17.5" and 3 as "3.0".
     */
    private static final DecimalFormat df = new DecimalFormat("0.0");
    private static LivingEntity lastTarget = null;
    private static float lastHealth = 0f;
    private static String cachedText = "";

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();

        // Returns before the cache is touched, so the last target and label survive until player
        // and level are both set again.
        if (mc.player == null || mc.level == null) {
            return;
        }

        // An open screen hides the label the same way, and the first frame after closing compares
        // against the target seen before it opened.
        if (mc.screen != null) {
            return;
        }

        LivingEntity target = null;

        // A block hit, a miss or a non-living entity leaves target null, which clears the label.
        if (mc.hitResult instanceof EntityHitResult entityHit) {
            if (entityHit.getEntity() instanceof LivingEntity living) {
                target = living;
            }
        }

        // Entities are compared by identity. Health changes alone also rebuild the text: 17.5
        // formats as "17.5" and 20 as "20.0".
        if (target != lastTarget || (target != null && target.getHealth() != lastHealth)) {
            lastTarget = target;
            if (target != null) {
                lastHealth = target.getHealth();
                String name = target.getName().getString();
                String health = df.format(target.getHealth());
                cachedText = name + " " + health + "❤";
            } else {
                // lastHealth keeps its old value here, but the next target differs from null, so
                // the text is still rebuilt.
                cachedText = "";
            }
        }

        if (!cachedText.isEmpty()) {
            GuiGraphics gui = event.getGuiGraphics();

            // These are GUI-scaled sizes, so on a 480x270 scaled window the label starts at (140,
            // 105).
            int screenWidth = mc.getWindow().getGuiScaledWidth();
            int screenHeight = mc.getWindow().getGuiScaledHeight();

            // X = 100 пикселей левее центра
            int x = screenWidth / 2 - 100;

            // Y = 30 пикселей выше центра
            int y = screenHeight / 2 - 30;

            gui.drawString(mc.font, cachedText, x, y, 0xFFFFFF);
        }
    }
}
