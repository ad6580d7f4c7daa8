/*
 * Integration checks of world rules, driven mostly through run(...) command strings with the
 * answers read back as text. The tests cover the wild overworld biome source and its weights,
 * damage multipliers by mob and damage type, and hazard effects by armour during a biome event.
 * They also cover the wild compass search's dimension, cooldown and in-flight guards, and the
 * survival rules of the three-segment poison flower. Tests that change config, events, dimension
 * or the launcher's output stream set them back in finally blocks, so later tests see the usual
 * values.
 */
package dev.calnolia;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import dev.calnolia.block.PoisonTallFlowerBlock;
import dev.calnolia.block.PoisonTallFlowerBlock.Segment;
import dev.calnolia.client.ClientPacketHandlers;
import dev.calnolia.registry.ModBlocks;
import dev.calnolia.search.BiomeSearchService;
import dev.calnolia.worldgen.ModBiomes;
import java.io.PrintStream;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraftforge.network.SimpleChannel;
import org.junit.jupiter.api.Test;

class WorldRulesTest extends Base {
    /**
     * Decodes a calnolia:wild_overworld source that delegates to one fixed vanilla biome and lists
     * every biome of ModBiomes.ALL as wild biomes. The vanilla biome then decides which wild
     * biome, if any, may replace it.
     */
    static BiomeSource wild(String vanilla) {
        String list = ModBiomes.ALL.stream().map(k -> "\"" + k.identifier() + "\"").collect(Collectors.joining(","));
        return BiomeSource.CODEC.fromJson(JsonParser.parseString("{\"type\":\"calnolia:wild_overworld\",\"delegate\":{\"type\":\"minecraft:fixed\",\"biome\":\"minecraft:"
                + vanilla + "\"},\"wild_biomes\":[" + list + "]}"));
    }

    /**
     * Samples quart coordinates at y 0 and keeps only the path, so vanilla and mod biomes compare
     * as bare names.
     */
    static String biome(BiomeSource s, int qx, int qz) { return s.getNoiseBiome(qx, 0, qz, null).unwrapKey().orElseThrow().identifier().getPath(); }

    // Quart cells whose wave field is about 1.45 (A), 1.60 (B), 2.20 (C) and -1.26 (LO).
    @Test
    void wildBiomeMappingAndThresholds() {
        // Each vanilla family turns into its own wild biome at one cell and stays vanilla at a
        // low-field cell.
        for (String v : new String[]{"swamp", "mangrove_swamp"}) { assertEquals("amethyst_marsh", biome(wild(v), 25, 4)); assertEquals(v, biome(wild(v), 7, 7)); }
        for (String v : new String[]{"ocean", "deep_frozen_ocean", "beach"}) { assertEquals("sapphire_coast", biome(wild(v), 3, 8)); assertEquals(v, biome(wild(v), 0, -100)); }
        assertEquals("frostbloom_tundra", biome(wild("snowy_plains"), 3, 8));
        assertEquals("frostbloom_tundra", biome(wild("jagged_peaks"), 3, 8));
        for (String v : new String[]{"desert", "badlands", "wooded_badlands"}) { assertEquals("emberwood", biome(wild(v), 25, 4)); assertEquals(v, biome(wild(v), 7, 7)); }
        assertEquals("plains", biome(wild("plains"), 3, 8));
        // With world generation switched off, the delegate's biome comes through unchanged.
        run("config common enable_world_generation false");
        try { assertEquals("swamp", biome(wild("swamp"), 25, 4)); } finally { run("config common enable_world_generation true"); }
    }

    /**
     * Samples a 350 × 350 grid of quart cells (0 to 2792 in steps of 8), about 122500 lookups.
     * Each hit is counted by its index in ModBiomes.ALL, and -1 marks a vanilla result.
     */
    static int[] picks() {
        BiomeSource s = wild("plains");
        int[] n = new int[10];
        for (int x = 0; x < 2800; x += 8) for (int z = 0; z < 2800; z += 8) {
            int i = ModBiomes.byPath(biome(s, x, z)).map(ModBiomes.ALL::indexOf).orElse(-1);
            if (i >= 0) n[i]++;
        }
        // Indices 5 to 8 must never appear over plains.
        assertEquals(0, n[5] + n[6] + n[7] + n[8]);
        return n;
    }

    @Test
    void wildBiomeWeights() {
        int[] n = picks();
        // Under the weights set in the finally below (rare 2, normal 6), index 9 must come out
        // less than half as often as each of indices 0 to 4.
        for (int i = 0; i < 5; i++) assertTrue(n[9] * 2 < n[i], java.util.Arrays.toString(n));
        // A rare weight of 20 against a normal weight of 1 must flip this: index 9 then exceeds
        // four times each of the others.
        run("config common rare_biome_weight 20", "config common normal_biome_weight 1");
        try {
            n = picks();
            for (int i = 0; i < 5; i++) assertTrue(n[9] > n[i] * 4, java.util.Arrays.toString(n));
        } finally { run("config common rare_biome_weight 2", "config common normal_biome_weight 6"); }
    }

    static void ratio(double expected, String kind, String type, String base) {
        // Divides the loss from one damage type by the loss from the base type on the same mob,
        // within 0.01.
        assertEquals(expected, loss(kind, type) / loss(kind, base), 0.01, kind + " " + type);
    }

    /** The first matching rule wins; each ratio is against a hit no rule raises (or a lesser one). */
    @Test
    void vulnerabilityMultipliers() {
        // Mob_attack is itself raised on this mob, so per the rule above the ratio is 1.35 / 1.2 ≈
        // 1.125.
        ratio(1.35 / 1.2, "prismatic_mantis", "explosion", "mob_attack");
        ratio(1.35, "crystal_lurker", "explosion", "mob_attack");
        ratio(1.55, "crystal_lurker", "mace_smash", "mob_attack");
        ratio(1.5, "moss_stalker", "in_fire", "mob_attack");
        ratio(1.55, "sunscorched_husk", "freeze", "mob_attack");
        ratio(1.65, "drowned_watcher", "lightning_bolt", "mob_attack");
        // Freeze, raised for the husk, leaves this mob unchanged.
        ratio(1.0, "drowned_watcher", "freeze", "mob_attack");
        run("hold crimson_axe");
        // The null type is used both with the crimson axe and with an empty hand, so the 1.3 comes
        // from the held item alone.
        float axe = loss("moss_stalker", null);
        run("hold air");
        assertEquals(1.3, axe / loss("moss_stalker", null), 0.01);
        float alone = loss("prairie_fang", "mob_attack");
        // After a second prairie fang is summoned at a position derived from slot, the same hit
        // loses less; the lone fang takes 1.2 times as much.
        summon("prairie_fang", "20.5 84 " + (20 + 24 * slot + 3));
        assertEquals(1.2, alone / loss("prairie_fang", "mob_attack"), 0.01);
    }

    static String fx(String... setup) {
        run(setup);
        // Effects are cleared after setup, so the listing shows only what the next 40 ticks apply.
        L.player.getActiveEffects().clear();
        return run("tick 40", "entities");
    }

    @Test
    void hazardExposureByArmourPieces() {
        run("/calnolia event start blood_moon", "tp " + CRIMSON);
        try {
            // Boots alone leave 0.75 exposure (stronger hunger), boots and helmet 0.5 (base amplifier).
            has(fx("wear crimson_boots"), "hunger/1/", "weakness/0/");
            has(fx("wear crimson_helmet"), "hunger/0/");
            // Another biome's event leaves emberwood at base strength: 0.8 per 100 ticks.
            run("inv clear", "tp " + EMBER);
            assertEquals(0.8f, hz(100), 0.01f);
        } finally { run("/calnolia event stop"); }
    }

    static String search() {
        // Calls the service directly, then delivers queued packets, so latestResult() holds this
        // search's answer. The prefix is stripped, leaving keys such as "found".
        BiomeSearchService.search(L.player, L.player.getMainHandItem(), ModBiomes.EMBERWOOD);
        SimpleChannel.deliverPending();
        return ClientPacketHandlers.latestResult().messageKey().replace("message.calnolia.", "");
    }

    @Test
    void searchDimensionCooldownAndInFlight() throws Exception {
        pause();
        run("give wild_compass", "hold wild_compass", "dim the_nether", "tick 1");
        // The dimension is set back even when the assert fails, because later searches need the
        // overworld.
        try { assertEquals("overworld_only", search()); } finally { run("dim overworld", "tick 1"); }
        assertEquals("found", search());
        // An immediate repeat, and one about 400 ms later, are refused. The next one, about 800 ms
        // after the first, succeeds, so the cooldown lies between those two wall-clock times.
        assertEquals("search_busy", search());
        Thread.sleep(400);
        assertEquals("search_busy", search());
        Thread.sleep(400);
        assertEquals("found", search());
        // A second request while a search runs (past the cooldown) is refused by the in-flight guard.
        pause();
        // Swaps the launcher's static "out" stream by reflection to hook into the middle of a
        // running search.
        var f = host.Launcher.class.getDeclaredField("out");
        f.setAccessible(true);
        PrintStream out = (PrintStream) f.get(null);
        String[] inner = {null};
        f.set(null, new PrintStream(out) {
            @Override public void println(String s) {
                // Sets inner[0] to "" before the nested call, so lines printed by the nested
                // search do not start yet another one.
                if (inner[0] == null && s.contains("Searching for")) { inner[0] = ""; pause(); inner[0] = search(); }
                super.println(s);
            }
        });
        // The original stream is put back, so later output is not intercepted.
        try { assertEquals("found", search()); } finally { f.set(null, out); }
        assertEquals("search_busy", inner[0]);
    }

    /** Sets one segment at 13 y 13; returns the column 84..86 (segment or air), after neighbours were asked to update. */
    static String put(int y, Segment s) {
        // Flag 3 both notifies neighbours and sends the change to clients, which is what triggers
        // the survival checks.
        world().setBlock(new BlockPos(13, y, 13), ModBlocks.POISON_BLOOMS.get("ember").get().defaultBlockState().setValue(PoisonTallFlowerBlock.SEGMENT, s), 3);
        StringBuilder b = new StringBuilder();
        // Reduces each block text to its segment value, or strips "minecraft:" to leave "air".
        for (int k = 84; k <= 86; k++) b.append(at(13, k, 13).replaceAll(".*segment=(\\w+).*|minecraft:", "$1")).append(' ');
        return b.toString().trim();
    }

    /** Bottom needs soil; a middle needs a bottom below; a top needs a bottom or a middle. Any update checks them. */
    @Test
    void poisonFlowerSurvival() {
        // Lays grass under the three columns and places a bloom at 11 83 11 by using the item.
        run("fill 11 83 11 13 83 13 grass_block", "hold ember_poison_bloom", "useon 11 83 11");
        // Replacing the soil with stone removes the bloom's segments at 84 and 86.
        has(run("setblock 11 83 11 stone", "block 11 84 11", "block 11 86 11"), "11 84 11 minecraft:air", "11 86 11 minecraft:air");
        put(84, Segment.BOTTOM); put(85, Segment.MIDDLE);
        assertEquals("bottom middle top", put(86, Segment.TOP));
        // A top over a top is removed, so 86 becomes air.
        assertEquals("bottom top air", put(85, Segment.TOP));
        // This middle stands over a top, which the rule forbids, yet it stays: nothing below it
        // has changed yet. The next line changes 85 and removes it.
        assertEquals("bottom top middle", put(86, Segment.MIDDLE));
        assertEquals("bottom middle air", put(85, Segment.MIDDLE));
        assertEquals("bottom middle top", put(86, Segment.TOP));
        // Stone above the top does not remove it.
        has(run("setblock 13 87 13 stone", "block 13 86 13"), "segment=top");
        // Clears the test area for later tests.
        run("fill 11 84 11 13 87 13 air");
    }
}
