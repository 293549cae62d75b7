/*
 * Draws a six-line text overlay in the top-left corner after each GUI render, showing FPS, ping,
 * coordinates, held-item durability, speed and the count of nearby living entities. It skips
 * frames with no player or level, or while a screen is open. All state is static and shared across
 * frames. Each call counts frames, samples position for a smoothed speed and rebuilds text on its
 * own throttle: FPS every second, speed every 100 ms, and coordinates, item and mobs every 200 ms.
 * Ping is rebuilt every frame, and drawLine then paints the cached strings.
 */
package net.elneren.superdadclient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = "superdadclient", value = Dist.CLIENT)
public class SuperDadOverlay {

    private static String cachedFps = "FPS: 0";
    private static String cachedPing = "";
    private static String cachedCoords = "";
    private static String cachedItem = "";
    private static String cachedSpeed = "Speed: 0.0 b/s";
    private static String cachedMobs = "Mobs: 0";

    private static int lastFps = 0;
    /**
     * The -1 sentinels differ from any real value, so the first comparison always builds the text.
     */
    private static int lastPing = -1;
    private static String lastCoordState = "";
    private static String lastItemState = "";
    /**
     * Reset to -1 on a language change so that an unchanged count is still relabelled in the new
     * language.
     */
    private static int lastMobCount = -1;
    private static String lastLanguage = "";

    // === СПИДОМЕТР ===
    private static double prevX = 0;
    private static double prevY = 0;
    private static double prevZ = 0;
    private static long prevTime = 0;

    private static double smoothSpeed = 0;
    /**
     * Weight of the newest sample in the exponential average: at a steady 10 b/s from 0, the
     * readings run 3.0, 5.1, 6.57 and so on toward 10.
     */
    private static final double SPEED_ALPHA = 0.3;

    private static long lastSpeedDisplayUpdate = 0;
    private static final long SPEED_UPDATE_MS = 100; // обновление отображения каждые 100 мс

    // FPS
    private static int frameCount = 0;
    /**
     * Starting at 0 makes the first frame pass the one-second check, so the first reading is "FPS:
     * 1".
     */
    private static long lastSec = 0;

    // Общее обновление текста
    private static long lastUpdate = 0;
    private static final long UPDATE_INTERVAL = 200; // в мс

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {

        Minecraft mc = Minecraft.getInstance();

        if (mc.player == null || mc.level == null) {
            return;
        }

        // No frames are counted and prevTime is not advanced while a screen is open. The first
        // speed sample after closing it therefore spans the whole closed period.
        if (mc.screen != null) {
            return;
        }

        long now = System.currentTimeMillis();

        // определяем язык игры
        boolean isRussian = mc.options.languageCode != null && mc.options.languageCode.startsWith("ru");
        String curLang = isRussian ? "ru" : "en";

        if (!curLang.equals(lastLanguage)) {
            lastLanguage = curLang;
            // при смене языка принудительно обновим все тексты
            lastUpdate = 0;
            // Zeroing lastUpdate forces the 200 ms block to run on this frame, so the coordinate,
            // item and mob lines switch language at once.
            lastMobCount = -1;
        }

        // === FPS ===
        frameCount++;

        // The count covers however long passed since lastSec, at least 1000 ms, and is not scaled
        // to exactly one second.
        if (now - lastSec >= 1000) {
            lastFps = frameCount;
            cachedFps = "FPS: " + lastFps;
            frameCount = 0;
            lastSec = now;
        }

        // === Ping ===
        String pingText;
        if (mc.getConnection() == null) {
            pingText = isRussian ? "Пинг: нет соединения" : "Ping: no connection";
        } else {
            PlayerInfo playerInfo = mc.getConnection().getPlayerInfo(mc.player.getUUID());
            if (playerInfo == null) {
                pingText = isRussian ? "Пинг: нет данных" : "Ping: N/A";
            } else {
                int ping = playerInfo.getLatency();
                // A latency of 0 or less is labelled as singleplayer only when the game is
                // singleplayer. In multiplayer it prints as a number.
                if (ping <= 0 && mc.isSingleplayer()) {
                    pingText = isRussian ? "Пинг: одиночная игра" : "Ping: singleplayer";
                } else {
                    pingText = (isRussian ? "Пинг: " : "Ping: ") + ping + " ms";
                }
            }
        }
        if (!pingText.equals(cachedPing)) {
            cachedPing = pingText;
        }

        // === СПИДОМЕТР (сглаживание каждый кадр, обновление отображения каждые 100 мс) ===
        Player player = mc.player;
        double curX = player.getX();
        double curY = player.getY();
        double curZ = player.getZ();

        // prevTime is 0 only before the first sample, so this frame just seeds the reference
        // position.
        if (prevTime == 0) {
            prevX = curX;
            prevY = curY;
            prevZ = curZ;
            prevTime = now;
        } else {
            double dt = (now - prevTime) / 1000.0;
            // The time is in whole milliseconds, so frames 0 or 1 ms apart are not sampled. The
            // previous position and time stay, so their movement counts in the next sample.
            if (dt > 0.001) {
                double dx = curX - prevX;
                double dy = curY - prevY;
                double dz = curZ - prevZ;
                // The distance includes vertical movement. For example, moving 0.5 blocks in 50 ms
                // gives 0.5 / 0.05 = 10 b/s.
                double instSpeed = Math.sqrt(dx * dx + dy * dy + dz * dz) / dt;
                smoothSpeed = SPEED_ALPHA * instSpeed + (1 - SPEED_ALPHA) * smoothSpeed;
                prevX = curX;
                prevY = curY;
                prevZ = curZ;
                prevTime = now;
            }
        }

        // обновляем отображение не чаще, чем раз в SPEED_UPDATE_MS
        if (now - lastSpeedDisplayUpdate >= SPEED_UPDATE_MS) {
            lastSpeedDisplayUpdate = now;
            cachedSpeed = isRussian
                    ? String.format("Скорость: %.1f б/с", smoothSpeed)
                    : String.format("Speed: %.1f b/s", smoothSpeed);
        }

        // === Обновление XYZ, Item, Mobs каждые UPDATE_INTERVAL мс ===
        if (now - lastUpdate >= UPDATE_INTERVAL || lastUpdate == 0) {
            lastUpdate = now;

            // --- XYZ ---
            String coordStr = String.format(
                    isRussian ? "XYZ: %.1f / %.1f / %.1f" : "XYZ: %.1f / %.1f / %.1f",
                    player.getX(), player.getY(), player.getZ()
            );
            if (!coordStr.equals(lastCoordState)) {
                lastCoordState = coordStr;
                cachedCoords = coordStr;
            }

            // --- Item ---
            ItemStack held = player.getMainHandItem();
            String itemStr;
            if (held.isEmpty()) {
                itemStr = isRussian ? "Предмет: пусто" : "Item: empty";
            } else {
                // Remaining durability is max minus damage taken. For example, max 250 with 40
                // damage shows "210/250".
                int cur = held.getMaxDamage() - held.getDamageValue();
                int max = held.getMaxDamage();
                itemStr = (isRussian ? "Предмет: " : "Item: ") + cur + "/" + max;
            }
            if (!itemStr.equals(lastItemState)) {
                lastItemState = itemStr;
                cachedItem = itemStr;
            }

            // --- Mobs ---
            int mobCount = mc.level.getEntitiesOfClass(
                    LivingEntity.class,
                    player.getBoundingBox().inflate(20),
                    e -> e != player && e.isAlive()
            ).size();

            if (mobCount != lastMobCount) {
                lastMobCount = mobCount;
                cachedMobs = (isRussian ? "Мобы: " : "Mobs: ") + mobCount;
            }
        }

        GuiGraphics gui = event.getGuiGraphics();

        // Lines are stacked 10 px apart starting at (5, 5).
        int x = 5;
        int y = 5;
        int lineH = 10;

        drawLine(gui, mc, cachedFps, x, y);
        y += lineH;
        drawLine(gui, mc, cachedPing, x, y);
        y += lineH;
        drawLine(gui, mc, cachedCoords, x, y);
        y += lineH;
        drawLine(gui, mc, cachedItem, x, y);
        y += lineH;
        drawLine(gui, mc, cachedSpeed, x, y);
        y += lineH;
        drawLine(gui, mc, cachedMobs, x, y);
    }

    private static void drawLine(GuiGraphics gui, Minecraft mc, String text, int x, int y) {
        // A null or empty string is not drawn, but the caller still advances y, so its slot stays
        // blank.
        if (text == null || text.isEmpty()) return;
        gui.drawString(mc.font, text, x, y, 0xFFFFFF);
    }

}
