/*
 * Checks of the reload command, the poison bloom, mystery fruit, the wood blocks and random-tick
 * growth, world generation, client fog, particles, sounds and leaf tint, the title screen, mob
 * renderers and config limits. Growth tests build large leaf layers or sapling beds far from
 * spawn. They then poll with grows until the expected block appears or 1000 ticks pass.
 */
package dev.calnolia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class JobsCTest extends Base {
    @Test
    void j20_reload() {
        run("config common search_radius 1000");
        // Reload must report the new radius. 6400 is restored in finally.
        try { has(run("/calnolia reload"), "Search radius: 1000 blocks, time limit: 500 ms", "result 1"); }
        finally { run("config common search_radius 6400"); }
    }

    @Test
    void j21_poisonFlower() {
        // Using the bloom on the top of 3 83 3 gives a three-tall plant. The middle is at 85 and
        // the top at 86.
        run("hold ember_poison_bloom", "useon 3 83 3");
        has(run("block 3 85 3", "block 3 86 3"), "poison_bloom[segment=middle]", "poison_bloom[segment=top]");
        // Stone at 86 leaves room for only two segments, so 85 becomes the top.
        run("setblock 5 86 5 stone", "hold ember_poison_bloom", "useon 5 83 5");
        has(run("block 5 85 5"), "poison_bloom[segment=top]");
        // Removing the bottom segment must remove the segments above it.
        has(run("setblock 3 84 3 air", "block 3 85 3", "block 3 86 3"), "3 85 3 minecraft:air", "3 86 3 minecraft:air");
        run("hold ember_poison_bloom", "useon 7 83 7", "tp 7.5 84 7.5");
        // Standing in a bloom poisons the player within one tick.
        has(run("tick 1", "entities"), "poison/0/");
        run("fill 3 84 3 7 87 7 air");
    }

    @Test
    void j22_mysteryFruit() {
        respawn(); run("hold crimson_fruit");
        // The effect must be one of the twelve listed, at level 0 for 600 ticks.
        assertTrue(run("eat").matches("(?s).*effects (speed|haste|strength|regeneration|resistance|night_vision|slowness|mining_fatigue|nausea|blindness|hunger|weakness)/0/600\\n"));
    }

    @Test
    void j23_woodBlocks() {
        run("setblock 20 84 20 crimson_log", "hold crimson_axe");
        // The stripped log keeps the log's axis.
        has(run("useon 20 84 20"), "stripped_crimson_log[axis=y]");
        run("setblock 22 90 22 crimson_leaves", "setblock 22 89 22 crimson_hanging_fruit", "hold air");
        has(run("useon 22 89 22", "entities"), "22 89 22 minecraft:air", "item=1 calnolia:crimson_fruit");
        run("setblock 22 89 22 crimson_hanging_fruit");
        // With the leaves gone the fruit must break.
        has(run("setblock 22 90 22 air", "block 22 89 22"), "22 89 22 minecraft:air");
        run("setblock 24 90 24 stone", "setblock 24 89 24 crimson_vine", "setblock 24 88 24 crimson_vine");
        // Removing the stone breaks the top vine, and that breaks the vine below it.
        has(run("setblock 24 90 24 air", "block 24 88 24"), "24 88 24 minecraft:air");
        // Random ticks: leaves over air grow their fruit, saplings grow their family's tree.
        run("tp 1000.5 84 1000.5");
        // Seven 48x48 leaf layers at even y from 130 to 142. Each has air below it at odd y, so
        // fruit can grow anywhere from 129 to 142, a box 14 tall.
        for (int y = 130; y < 144; y += 2) run("fill 984 " + y + " 984 1031 " + y + " 1031 crimson_leaves");
        assertTrue(grows("crimson_hanging_fruit", 984, 129, 48, 14));
        // An 80x80 sapling bed on grass. A log appearing from y 151 to 153 means a tree grew.
        run("fill 984 129 984 1031 143 1031 air", "fill 1960 150 1960 2039 150 2039 grass_block", "fill 1960 151 1960 2039 151 2039 crimson_sapling", "tp 2000 152 2000");
        assertTrue(grows("crimson_log", 1960, 151, 80, 3));
    }

    /** Ticks until the block shows up in the box (x and z from lo, size wide; h tall from y). */
    static boolean grows(String id, int lo, int y, int size, int h) {
        // Up to 1000 ticks in 20-tick steps, scanning the whole box after each step and stopping
        // at the first match.
        for (int t = 0; t < 1000; t += 20) {
            run("tick 20");
            for (int x = lo; x < lo + size; x++) for (int z = lo; z < lo + size; z++) for (int k = y; k < y + h; k++) if (at(x, k, z).contains(id)) return true;
        }
        return false;
    }

    @Test
    void j24_worldGeneration() {
        has(run("tp " + CRIMSON), "biome calnolia:crimson_grove");
        // The surface at 81 is turf, 40 is stone and -10 is deepstone.
        has(run("block 256 40 -64", "block 256 -10 -64", "block 256 81 -64"), "crimson_stone", "crimson_deepstone", "crimson_turf");
        has(run("place crimson_house 240 -64"), ": placed");
        // A leaf ceiling at 95 gives the vine patch something to hang from. It is cleared
        // afterwards.
        run("fill 33 95 33 47 95 47 crimson_leaves");
        has(run("place crimson_vine_patch 40 40"), ": placed");
        run("fill 33 90 33 47 95 47 air");
    }

    @Test
    void j25_clientAtmosphere() {
        run("tp " + CRIMSON);
        run("tick 40");
        String fog = run("fog");
        // The regex takes far values from 0 to 189.x, so biome fog must draw the far plane in from
        // the default 192.
        assertTrue(fog.matches("(?s)fog NONE near [\\d.]+ far (\\d\\d?\\.\\d+|1[0-8]\\d\\.\\d+) \\(default 144.0/192.0\\).*"), fog);
        has(run("particles"), "calnolia:volumetric_fog");
        has(run("sounds"), "calnolia:ambient.crimson_grove.loop");
        has(run("setblock 22 90 22 crimson_leaves"), "tint=#FBFBFB");
        // The same leaves deep underground must tint darker than at 90.
        has(run("setblock 22 -50 22 crimson_leaves"), "tint=#E5E5E5");
        run("config client atmosphere.enable_biome_fog false");
        // With biome fog off, far returns to the default 192. The option is restored in finally.
        try { has(run("tick 1", "fog"), "far 192.0"); } finally { run("config client atmosphere.enable_biome_fog true"); }
    }

    @Test
    void j26_titleScreen() {
        has(L.bootLog, "BeyondTitleScreen", "beyond_biomes_background.png (gui_textured) at 0,0 size 427x240 from 0,0 2048x1151 of 2048x1152");
    }

    @Test
    void j27_renderers() {
        has(run("summon frost_maw 40 84 80"), "walk_idle=misc.idle", "renderer=HorrorMobRenderer (model calnolia:geo/entity/frost_maw.geo.json",
                "texture calnolia:textures/entity/frost_maw.png", "[glow calnolia:textures/entity/frost_maw_glowmask.png]", "shadow 0.8");
    }

    @Test
    void j28_configs() throws Exception {
        String common = Files.readString(DIR.resolve("config/calnolia-common.toml"));
        has(common, "# Relative frequency of the other Wild Horizons biomes.", "normal_biome_weight = 6", "event_min_interval_seconds = 720");
        has(Files.readString(DIR.resolve("config/calnolia-client.toml")), "[atmosphere]", "particle_density = 1.0");
        // Out-of-range values are rejected and the stored values stay at 6400 and 1.0.
        has(run("config common search_radius 100000"), "search_radius = 6400");
        has(run("config client atmosphere.fog_density 9"), "fog_density = 1.0");
    }
}
