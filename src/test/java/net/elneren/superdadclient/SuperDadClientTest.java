/*
 * Feeds text commands to a new host client on each call, which posts the GUI event to both
 * overlays once a frame, and checks the printed "x y text" lines. The overlays' static fields are
 * never reset, so a test can start from what an earlier one left.
 */
package net.elneren.superdadclient;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import host.Client;
import org.junit.jupiter.api.Test;

// The mod keeps static state and reads the real clock: tests wait past its refresh intervals.
class SuperDadClientTest {

    // What each "frames" command drew.
    private static String[] frames(String... commands) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Client.run(new StringReader(String.join("\n", commands)), new PrintStream(out, true, UTF_8));
        // Each frames command ends with a "--" line, so f[i] is the last frame drawn by the i-th
        // frames command; an "unknown command" line would fall into the next element.
        return out.toString(UTF_8).split("--\n");
    }

    private static void assertDrew(String frame, String line) {
        // The trailing newline anchors the end of the line, so "Mobs: 1" would not match "Mobs:
        // 10".
        assertTrue(frame.contains(line + "\n"), frame);
    }

    private static double number(String frame, String label) {
        // Parses the word after the label's first occurrence: "5 5 FPS: 20\n" with label "5 5 FPS:
        // " gives 20.
        return Double.parseDouble(frame.split(label)[1].split("\\s")[0]);
    }

    @Test
    void labelShowsTargetAndRebuildsOnHealthChange() throws Exception {
        String[] f = frames("mob Zombie 20 1 64 0", "aim Zombie", "frames 1 0",
                "mob Zombie 17.5 1 64 0", "frames 1 0", "aim", "frames 1 0");
        assertDrew(f[0], "140 105 Zombie 20.0❤");
        // Same target with new health, so only the health comparison triggers this rebuild.
        assertDrew(f[1], "140 105 Zombie 17.5❤");
        // A bare "aim" sets the hit result to null, so no label is drawn.
        assertFalse(f[2].contains("140 105"), f[2]);
    }

    @Test
    void hudShowsItsSixLines() throws Exception {
        String[] f = frames("ping none", "frames 1 0", "ping na", "frames 1 0",
                "ping 0", "single on", "frames 1 0", "single off", "frames 1 0",
                "ping 42", "hold 250 10", "pos 1.5 70 -3",
                "mob Near 20 3 70 -3", "mob Dead 0 2 70 -3", "mob Far 20 31.5 70 -3", "frames 1 250",
                "hold", "frames 1 250", "frames 1 1000", "frames 25 50 0.5 0 0");
        assertDrew(f[0], "5 15 Ping: no connection");
        assertDrew(f[1], "5 15 Ping: N/A");
        assertDrew(f[2], "5 15 Ping: singleplayer");
        assertDrew(f[3], "5 15 Ping: 0 ms");
        assertDrew(f[4], "5 15 Ping: 42 ms");
        assertDrew(f[4], "5 25 XYZ: 1.5 / 70.0 / -3.0");
        // Max damage 250 with damage 10 is expected to show as 240 left of 250.
        assertDrew(f[4], "5 35 Item: 240/250");
        // Only Near is expected to count: Dead has 0 health and Far stands 30 blocks away along x.
        assertDrew(f[4], "5 55 Mobs: 1");
        assertDrew(f[5], "5 35 Item: empty");
        // 0.5 blocks a frame, frames 50 ms or more apart: up to 10 b/s and 20 frames a second
        double speed = number(f[7], "5 45 Speed: ");
        double fps = number(f[7], "5 5 FPS: ");
        assertTrue(speed >= 3 && speed <= 10.5 && fps >= 5 && fps <= 21, f[7]);
    }

    @Test
    void hudFollowsTheGameLanguage() throws Exception {
        // 150 ms is under the 200 ms refresh: only the change of language rebuilds the lines.
        String[] f = frames("frames 1 250", "lang ru_ru", "frames 1 150", "lang", "frames 1 150");
        assertDrew(f[1], "5 15 Пинг: нет соединения");
        assertDrew(f[1], "5 35 Предмет: пусто");
        assertDrew(f[1], "5 55 Мобы: 0");
        assertTrue(f[1].contains("5 45 Скорость: "), f[1]);
        // A bare "lang" sets the code to null, and English lines are expected.
        assertDrew(f[2], "5 55 Mobs: 0");
    }

    @Test
    void nothingIsDrawnWhileAScreenIsOpen() throws Exception {
        String[] f = frames("mob Zombie 20 1 64 0", "aim Zombie", "screen on", "frames 1 0", "screen off", "frames 1 0");
        // While a screen is open the frame draws nothing at all, from either overlay.
        assertEquals("", f[0]);
        assertDrew(f[1], "140 105 Zombie 20.0❤");
    }

    @Test
    void speedCountsTheMovementOfFramesUnder2MsApart() throws Exception {
        // Still frames first, so the speed left by other tests fades to about 0.
        String[] f = frames("frames 25 5", "frames 1 0", "frames 1 0 5 0 0", "frames 1 150");
        // The 5-block step was taken in a frame drawn right after the previous one, with no sleep.
        assertTrue(number(f[3], "5 45 Speed: ") >= 5, f[3]);
    }
}
