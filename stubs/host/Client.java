// Stands in for Minecraft and the NeoForge loader: registers the mod on a real event bus, sets up a
// world and draws frames on commands read one a line. See the README for the commands.
package host;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.Window;
import net.elneren.superdadclient.TargetHealthOverlay;
import net.elneren.superdadclient.SuperDadOverlay;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

public class Client {

    public static void main(String[] args) throws IOException, InterruptedException {
        run(new InputStreamReader(System.in, UTF_8), new PrintStream(System.out, true, UTF_8));
    }

    public static void run(Reader input, PrintStream out) throws IOException, InterruptedException {
        // Like the loader: the mod's client subscribers go on the bus.
        IEventBus bus = BusBuilder.builder().build();
        String modId = modId();
        // Only these two classes are checked; the NeoForge loader finds every class carrying the
        // annotation by scanning the mod.
        for (Class<?> type : List.of(TargetHealthOverlay.class, SuperDadOverlay.class)) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                bus.register(type);
            }
        }

        // The window is always 480x270 GUI units here.
        Minecraft mc = new Minecraft(new Window(480, 270));
        Player player = new Player("Player");
        player.setPos(0, 64, 0);
        mc.player = player;
        mc.level = new ClientLevel();
        mc.level.addEntity(player);
        Map<String, LivingEntity> mobs = new HashMap<>();

        BufferedReader in = new BufferedReader(input);
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+");
            try {
                switch (w[0] + " " + w.length) {
                    case "lang 1" -> mc.options.languageCode = null;
                    case "lang 2" -> mc.options.languageCode = w[1];
                    case "pos 4" -> player.setPos(num(w[1]), num(w[2]), num(w[3]));
                    case "hold 1" -> player.setMainHandItem(ItemStack.EMPTY);
                    case "hold 3" -> player.setMainHandItem(
                            new ItemStack(Integer.parseInt(w[1]), Integer.parseInt(w[2])));
                    case "mob 6" -> {
                        float health = Float.parseFloat(w[2]);
                        double x = num(w[3]), y = num(w[4]), z = num(w[5]);
                        LivingEntity mob = mobs.get(w[1]);
                        if (mob == null) {
                            mobs.put(w[1], mob = new LivingEntity(w[1]));
                            mc.level.addEntity(mob);
                        }
                        mob.setHealth(health);
                        mob.setPos(x, y, z);
                    }
                    case "aim 1" -> mc.hitResult = null;
                    case "aim 2" -> mc.hitResult = new EntityHitResult(mobs.get(w[1]));
                    case "ping 2" -> mc.connection = w[1].equals("none") ? null : connection(player, w[1]);
                    case "single 2" -> mc.singleplayer = on(w[1]);
                    case "screen 2" -> mc.screen = on(w[1]) ? new Screen() : null;
                    case "frames 3", "frames 6" -> {
                        int n = Integer.parseInt(w[1]);
                        long ms = Long.parseLong(w[2]);
                        boolean move = w.length == 6;
                        double dx = move ? num(w[3]) : 0, dy = move ? num(w[4]) : 0, dz = move ? num(w[5]) : 0;
                        // Only the last frame's drawing is printed.
                        ByteArrayOutputStream drawn = new ByteArrayOutputStream();
                        for (int i = 0; i < n; i++) {
                            // Frames are spaced by this sleep plus drawing time, unlike the game,
                            // whose render loop sets the pace, so frame gaps are real elapsed
                            // time.
                            Thread.sleep(ms);
                            player.setPos(player.getX() + dx, player.getY() + dy, player.getZ() + dz);
                            drawn.reset();
                            bus.post(new RenderGuiEvent.Post(new GuiGraphics(new PrintStream(drawn, true, UTF_8))));
                        }
                        out.print(drawn.toString(UTF_8));
                        out.println("--");
                    }
                    default -> throw new IllegalArgumentException(line);
                }
            } catch (IllegalArgumentException e) {
                out.println("unknown command: " + line);
            }
        }
    }

    // The modId of the mods.toml on the class path, as the loader reads it.
    private static String modId() throws IOException {
        try (var toml = Client.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            // A regular expression, not a TOML parser, picks the value; its greedy start means the
            // last modId in the file wins.
            return new String(toml.readAllBytes(), UTF_8).replaceAll("(?s).*modId\\s*=\\s*\"([^\"]*)\".*", "$1");
        }
    }

    private static ClientPacketListener connection(Player player, String ms) {
        ClientPacketListener connection = new ClientPacketListener();
        if (!ms.equals("na")) {
            connection.playerInfoMap.put(player.getUUID(), new PlayerInfo(Integer.parseInt(ms)));
        }
        return connection;
    }

    private static boolean on(String word) {
        if (!word.matches("on|off")) {
            throw new IllegalArgumentException(word);
        }
        return word.equals("on");
    }

    private static double num(String word) {
        return Double.parseDouble(word);
    }
}
