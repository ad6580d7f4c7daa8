/*
 * End-to-end checks of mod loading, registration, biome listing and the Wild Compass. Each test
 * drives the shared launcher with commands such as give, use, type and click. It then matches the
 * boot log, the config files, the compass data shown by "inv" and the compass screen text. Tests
 * that move the player to another dimension or lower a config value restore it in finally.
 */
package dev.calnolia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class JobsATest extends Base {
    @Test
    void j01_loadsMod() throws Exception {
        // Both config files must be written with their defaults under DIR/config on first boot.
        has(L.bootLog, "initialized with 10 biomes and 10 tree families");
        has(Files.readString(DIR.resolve("config/calnolia-common.toml")), "search_radius = 6400", "Maximum Wild Compass search radius");
        has(Files.readString(DIR.resolve("config/calnolia-client.toml")), "fog_density = 1.0");
        has(run("give crimson_log", "give ember_helmet"), "gave 1 calnolia:crimson_log", "gave 1 calnolia:ember_helmet");
    }

    @Test
    void j02_contentAndTab() {
        // The item summary adds up to the item count: 1 + 260 + 10 + 20 + 10 + 90 = 391.
        has(L.bootLog, "registered 735 entries: {block=270, item=391, ", "sound_event=30, entity_type=20, ",
                "391 items: WildCompassItem/1 x1 calnolia:wild_compass; BlockItem/64 x260 calnolia:verdant_log .. calnolia:celestial_comet_grass; "
                + "MysteryFruitItem/64 x10 calnolia:verdant_fruit .. calnolia:celestial_fruit; "
                + "SpawnEggItem/64 x20 calnolia:moss_stalker_spawn_egg .. calnolia:skytalon_hunter_spawn_egg; "
                + "Item/64 x10 calnolia:verdant_crystal .. calnolia:celestial_crystal; Item/1 x90 calnolia:verdant_sword .. calnolia:celestial_boots\n");
        // Each HorrorKind value must be summonable by its id. The moss stalker must then start at
        // full health, 34 of 34.
        for (var k : dev.calnolia.entity.HorrorKind.values()) has(run("summon " + k.id() + " 40 84 40"), "calnolia:" + k.id() + " 40 84 40 hp=");
        has(run("summon moss_stalker 40 84 40"), "hp=34/34");
    }

    @Test
    void j03_listBiomes() {
        // The command result equals the number of biomes listed, 10.
        String out = run("/calnolia list_biomes");
        has(out, "result 10", "verdant_highlands", "crimson_grove", "golden_prairie", "moonlit_forest", "autumn_valley",
                "frostbloom_tundra", "amethyst_marsh", "sapphire_coast", "emberwood", "celestial_meadow");
    }

    @Test
    void j04_giveCompass() {
        has(run("/calnolia give_compass", "inv"), "Gave a Wild Compass.", "calnolia:wild_compass");
        // Run from the console, with no player to give to, the command returns 0.
        has(run("console /calnolia give_compass"), "result 0");
        run("inv clear");
        // 36 stacks of 64 fill the 36 main inventory slots. The compass can then only arrive as a
        // dropped item entity, which is what the "entities" check looks for.
        for (int i = 0; i < 36; i++) run("give crimson_planks 64");
        has(run("/calnolia give_compass", "entities"), "item=1 calnolia:wild_compass");
    }

    @Test
    void j05_compassOnRespawn() {
        try {
            // Respawning must hand out a compass. Changing dimension with an emptied inventory
            // must not, and finally brings the player back to the Overworld for later tests.
            respawn(); has(run("inv"), "calnolia:wild_compass");
            run("dim the_end", "inv clear");
            lacks(run("dim overworld", "inv"), "wild_compass");
        } finally { run("dim overworld"); }
    }

    @Test
    void j06_locate() {
        pause();
        // The inventory listing must show the stored selection, Found 1, target X 896 and a
        // lodestone target in the Overworld.
        has(run("/calnolia locate emberwood", "inv"), "Searching for Emberwood", "result 1",
                "\"SelectedBiome\":\"emberwood\",\"Found\":1,\"TargetX\":896", "lodestone=minecraft:overworld 896");
        has(run("/calnolia locate nope"), "Unknown biome: nope", "result 0");
        has(run("suggest /calnolia locate em"), "emberwood");
    }

    @Test
    void j07_useCompassOpensScreen() {
        pause();
        run("give wild_compass", "hold wild_compass", "/calnolia locate emberwood");
        has(run("use", "screen"), "CompassScreen", "Emberwood", "Biome found!", "X: 896  Y: 77  Z: 960");
    }

    @Test
    void j08_atlasTab() {
        pause();
        run("give wild_compass", "hold wild_compass", "use");
        // Typing filters the list. Non-matching entries are still listed but marked hidden at the
        // same row position.
        has(run("type crimson g", "screen"), "\"■ Crimson Grove\" at 27,82 134x20\n", "\"■ Emberwood\" at 27,82 134x20 hidden");
        run("esc", "use", "type ember", "click Emberwood", "click Select");
        // Select stores the biome with Found 0; nothing is searched until Find is clicked.
        has(run("inv"), "\"SelectedBiome\":\"emberwood\",\"Found\":0");
        // SE follows from the offset: from x 0.5, z 0.5 to 896, 960 is dx 895.5 and dz 959.5. That
        // is about 137 degrees, and 137/45 rounds to wind 3, SE.
        has(run("click Find", "tick 2", "screen"), "Biome found!", "X: 896  Y: 77  Z: 960", "Distance: ", "Direction: SE");
        // Leaving the Atlas tab and coming back must not show the earlier result.
        lacks(run("click Bestiary", "click Crimson Grove", "click Atlas", "screen"), "Biome found!", "X: 896");
        run("click Reset", "tick 1");
        // Reset must strip the stack's custom data entirely, not just clear the fields.
        lacks(run("inv"), "custom_data");
        run("esc", "use");
        // After scrolling, the first entry is hidden and Frostbloom Tundra is drawn lower down at
        // y 170.
        has(run("scroll 30 150 -1", "screen"), "\"■ Verdant Highlands\" at 27,82 134x20 hidden", "\"■ Frostbloom Tundra\" at 27,170");
        has(run("click Close"), "screen none");
    }

    @Test
    void j09_searchRules() {
        pause();
        run("give wild_compass", "hold wild_compass", "use", "type wood", "click Emberwood");
        // A second Find while the first search runs must be refused.
        has(run("click Find", "click Find", "screen"), "A search is already running");
        pause();
        // A 256-block radius is too small to reach Amethyst Marsh. The 6400 default is restored in
        // finally.
        run("config common search_radius 256");
        try {
            has(run("esc", "use", "type marsh", "click Amethyst Marsh", "click Find", "screen"), "Biome not found within the search radius.");
        } finally { run("config common search_radius 6400"); }
        has(run("hold air", "click Find", "screen"), "Hold a Wild Compass.");
        run("esc", "hold wild_compass");
        // Sends the search packet directly with an unknown id. After a tick the client's latest
        // result must carry the no_selection key.
        dev.calnolia.network.ModNetworking.sendToServer(new dev.calnolia.network.packet.SearchBiomePacket("nope"));
        run("tick 1");
        assertEquals("message.calnolia.no_selection", dev.calnolia.client.ClientPacketHandlers.latestResult().messageKey());
        try {
            // The search is refused outside the Overworld. finally closes the screen and returns
            // the player there.
            has(run("dim the_nether", "use", "type wood", "click Emberwood", "click Find", "screen"), "The compass works only in the Overworld.");
        } finally { run("esc", "dim overworld"); }
    }

    @Test
    void j10_languageToggle() {
        run("give wild_compass", "hold wild_compass", "use");
        try {
            // The language button switches the labels and biome names to Russian. finally switches
            // back so later tests read English.
            has(run("click Language: EN", "tick 1", "screen"), "\"Язык: RU\"", "\"Атлас\"", "\"Бестиарий\"", "■ Тлеющий лес");
        } finally {
            has(run("click Язык: RU", "tick 1", "screen"), "\"Language: EN\"", "\"Atlas\"");
        }
    }
}
