/*
 * Shared JUnit base for the Jobs tests. A static initializer boots one Launcher in a fresh temp
 * directory, so every test class in the JVM shares the same server, player and config files. Tests
 * send text commands through run, which joins their outputs, and check that text with has and
 * lacks. reset puts the world back to a known state before each test. Helpers parse health and
 * entity ids from the command output.
 */
package dev.calnolia;

import static org.junit.jupiter.api.Assertions.*;

import host.Launcher;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.BeforeEach;

public abstract class Base {
    static final Path DIR;
    static final Launcher L;
    /**
     * Teleport targets as "x y z" text. The tests expect the crimson_grove biome at CRIMSON and an
     * Emberwood search result at 896 77 960.
     */
    static final String CRIMSON = "256 82 -64", EMBER = "896 77 960";

    static {
        // A static initializer cannot throw a checked IOException, so it is wrapped.
        try { DIR = Files.createTempDirectory("calnolia"); } catch (java.io.IOException e) { throw new RuntimeException(e); }
        // Booted once for the JVM. Tests that change config therefore restore it in finally
        // blocks, or later tests would see the change.
        L = Launcher.boot(DIR);
    }

    static String run(String... lines) {
        StringBuilder b = new StringBuilder();
        // Outputs are joined in command order with nothing added between them, and callers search
        // the combined text.
        for (String l : lines) b.append(L.run(l));
        return b.toString();
    }

    /** Each test starts alone: no mobs or items left, full health, no effects; a tick lets the client follow the player. */
    @BeforeEach
    void reset() {
        // The spawner is switched off before entities are cleared below, so new mobs cannot appear
        // between the clear and the test.
        run("config common enable_wild_mob_spawner false", "esc", "op 2", "gamemode survival", "weather clear", "time 1000", "tp 0.5 84 0.5", "inv clear");
        // Only players are kept. Discarding dropped items as well means counts in later "entities"
        // output start from zero.
        for (var lv : L.server.getAllLevels()) for (var e : lv.getAllEntities()) if (!(e instanceof net.minecraft.world.entity.player.Player)) e.discard();
        L.player.setHealth(20);
        L.player.getActiveEffects().clear();
        run("tick 1");
    }

    static net.minecraft.server.level.ServerLevel world() { return L.server.getLevel(net.minecraft.world.level.Level.OVERWORLD); }

    static String at(int x, int y, int z) { return world().getBlockState(new net.minecraft.core.BlockPos(x, y, z)).toString(); }

    /** Health the player loses over the ticks after the setup lines, from full health. */
    static float hz(int ticks, String... setup) {
        run(setup);
        // Health is reset after the setup lines, so only the ticks are measured. For example, 19.2
        // left after 100 ticks gives 0.8.
        L.player.setHealth(20);
        run("tick " + ticks);
        return 20 - L.player.getHealth();
    }

    static void has(String out, String... parts) {
        for (String p : parts) assertTrue(out.contains(p), () -> "missing [" + p + "] in:\n" + out);
    }

    static void lacks(String out, String... parts) {
        for (String p : parts) assertFalse(out.contains(p), () -> "unexpected [" + p + "] in:\n" + out);
    }

    static int summon(String kind, String xyz) {
        // The new entity's id comes from "summoned #N". If that is missing, the test fails with
        // the kind as its message.
        Matcher m = Pattern.compile("summoned #(\\d+)").matcher(run("summon " + kind + " " + xyz));
        assertTrue(m.find(), kind);
        return Integer.parseInt(m.group(1));
    }

    /** Health lost by a fresh mob of this kind hit once for 10 (typed damage, or the player's hit). */
    static int slot;

    static float loss(String kind, String type) {
        // Each call moves 24 blocks further along z (20, 44, 68, ...), so the mobs hit in one test
        // do not share a spot.
        int id = summon(kind, "20.5 84 " + (20 + 24 * slot++));
        // Output reports hp=current/max, so the loss is max minus current. For example, hp=26/34
        // gives 8.
        Matcher m = Pattern.compile("hp=([\\d.]+)/([\\d.]+)").matcher(run("hurt " + id + " 10" + (type == null ? "" : " " + type)));
        assertTrue(m.find());
        run("kill " + id);
        return Float.parseFloat(m.group(2)) - Float.parseFloat(m.group(1));
    }

    static String respawn() {
        String out = run("die");
        // Ticks one at a time until "[respawn]" shows, for at most 200 ticks. All collected output
        // is returned, with or without the marker.
        for (int i = 0; i < 200 && !out.contains("[respawn]"); i++) out += run("tick 1");
        return out;
    }

    static void pause() {
        // Waits 800 ms of wall time rather than game ticks. It is called before the compass search
        // tests.
        try { Thread.sleep(800); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }
}
