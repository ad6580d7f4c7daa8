/*
 * Checks of the compass HUD, the bestiary, the timed biome events, hazards, event drops, the wild
 * mob spawner and horror mob abilities. Event timing tests shorten the config intervals and
 * restore the defaults in finally. Hazard damage is measured with hz from full health. Saved state
 * is checked across "restart" through the bestiary screen, event status and the cooldown in
 * level.json.
 */
package dev.calnolia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

class JobsBTest extends Base {
    @Test
    void j11_compassHud() {
        pause();
        run("give wild_compass", "hold wild_compass", "/calnolia locate emberwood");
        // The HUD shows the stored result the same way the compass screen does.
        has(run("hud"), "Emberwood", "X: 896  Y: 77  Z: 960", "Direction: SE");
        try {
            has(run("dim the_nether", "hud"), "The compass works only in the Overworld.");
        } finally { run("dim overworld"); }
        run("config common show_coordinates_hud false");
        // With the HUD option off nothing is drawn, and the option is switched back on in finally.
        try { has(run("hud"), "hud: nothing drawn"); } finally { run("config common show_coordinates_hud true"); }
    }

    @Test
    void j12_bestiary() {
        // Stopping any event first means the 40 ticks only measure biome discovery.
        run("/calnolia event stop", "tp " + CRIMSON);
        has(run("tick 40"), "Bestiary: discovered Crimson Grove");
        int id = summon("bloodwood_reaper", "258 82 -64");
        // 1000 damage kills the reaper. Respawning then gives a compass to open the bestiary with.
        run("hurt " + id + " 1000"); respawn(); run("give wild_compass", "hold wild_compass", "use", "click Bestiary", "click Crimson Grove");
        String s = run("screen");
        has(s, "Bloodwood Reaper", "Discovered");
        // Needs a biome count from 1 to 99 out of 10, and a kill count of at least 1 on some later
        // line.
        assertTrue(Pattern.compile("Biomes [1-9]\\d?/10 .*\\n(?s).*Kills: [1-9]").matcher(s).find(), s);
    }

    @Test
    void j13_eventCycleAndSave() {
        // 60 s is 1200 ticks and 30 s is 600 ticks, which sets the tick counts below.
        run("config common event_min_interval_seconds 60", "config common event_max_interval_seconds 60",
                "config common event_min_duration_seconds 30", "config common event_max_duration_seconds 30");
        try {
            // Stop resets the countdown. After 1199 ticks nothing is announced, and the 1200th
            // tick brings the warning.
            run("/calnolia event stop", "tick 1199");
            has(run("tick 1"), "is coming to");
            has(run("/calnolia event status"), "phase=1 remaining=30s");
            // The warning phase lasts 30 s (600 ticks), after which the event begins.
            has(run("tick 600"), "has begun!");
            String st = run("/calnolia event status");
            // The text from "Event=" through "phase=2" (7 is the length of "phase=2") must read
            // the same after a restart, so the event and its phase are saved.
            has(run("restart", "op 2", "/calnolia event status"), st.substring(st.indexOf("Event="), st.indexOf("phase=2") + 7));
            has(run("tick 600"), "has ended.");
            // Once the event ends, the countdown restarts at the 60-second interval.
            has(run("/calnolia event status"), "Event= phase=0 remaining=60s");
        } finally {
            // Restores the defaults. The 720 matches the value j28 expects in the common config.
            run("config common event_min_interval_seconds 720", "config common event_max_interval_seconds 1320",
                    "config common event_min_duration_seconds 240", "config common event_max_duration_seconds 420", "/calnolia event stop");
        }
    }

    @Test
    void j14_eventCommands() {
        // A started event goes straight to phase 2, and the result is 1.
        has(run("/calnolia event start whiteout"), "Whiteout has begun!", "result 1");
        has(run("/calnolia event status"), "Event=whiteout phase=2 remaining=240s");
        has(run("/calnolia event start nope"), "Unknown event: nope", "result 0");
        has(run("/calnolia event stop", "/calnolia event status"), "Biome event stopped.", "Event= phase=0 remaining=720s");
        has(run("suggest /calnolia event start b"), "blood_moon");
        // At op level 1 the status command fails and start suggests nothing.
        has(run("op 1", "/calnolia event status", "suggest /calnolia event start b"), "result 0", "no suggestions");
    }

    @Test
    void j15_eventHud() {
        run("/calnolia event start blood_moon", "tick 1");
        // One tick after the start, 4:00 has dropped to 3:59.
        has(run("hud"), "Blood Moon", "Active elsewhere", "Time left: 3:59");
        run("tp " + CRIMSON, "wear crimson_helmet", "tick 1");
        // A crimson helmet matches Crimson Grove, giving the 25% shown.
        has(run("hud"), "Active here", "Armor protection: 25%");
        run("/calnolia event stop");
    }

    /** Emberwood's ashen tempest: 0.8 damage per 100 ticks, 2.0 per 40 during its event, a quarter less per matching piece. */
    @Test
    void j16_hazards() {
        run("/calnolia event stop", "tp " + EMBER);
        // 0.8 damage over 100 ticks without an event.
        assertEquals(0.8f, hz(100), 0.01f);
        run("/calnolia event start ashen_tempest");
        try {
            // 2.0 over 40 ticks during the event.
            assertEquals(2.0f, hz(40), 0.01f);
            // The crimson helmet is the non-matching baseline. One ember piece leaves 75% of its
            // damage.
            assertEquals(0.75f, hz(40, "wear ember_helmet") / hz(40, "wear crimson_helmet"), 0.01f);
            // Four matching pieces at 25% each block all of it.
            assertEquals(0f, hz(40, "wear ember_helmet", "wear ember_chestplate", "wear ember_leggings", "wear ember_boots"));
            assertEquals(0f, hz(40, "inv clear", "gamemode creative"));
            // With hazards disabled no damage is taken. The config is restored in finally.
            run("gamemode survival", "config common enable_biome_hazards false");
            assertEquals(0f, hz(40));
        } finally { run("config common enable_biome_hazards true", "/calnolia event stop"); }
    }

    /**
     * Kills 12 reapers at one z and counts crystal drops at that spot. The two calls use different
     * z, so the first call's drops are not counted again.
     */
    static int crystals(String cmdBefore, String z) {
        run(cmdBefore, "tp " + CRIMSON);
        for (int i = 0; i < 12; i++) run("hurt " + summon("bloodwood_reaper", "258 82 " + z) + " 1000");
        // The -1 limit keeps trailing empty parts, so the part count minus one equals the number
        // of matches.
        return run("entities").split("258 82.35 " + z + " item=\\d calnolia:crimson_crystal", -1).length - 1;
    }

    @Test
    void j17_eventRewards() {
        assertTrue(crystals("/calnolia event start blood_moon", "-60") > 0);
        // Without the event, killing reapers drops no crystals.
        assertEquals(0, crystals("/calnolia event stop", "-58"));
    }

    @Test
    void j18_spawner() {
        // reset left the time at 1000, so the first check runs in daytime. 14000 is night.
        run("/calnolia event stop", "config common enable_wild_mob_spawner true", "tp " + CRIMSON);
        has(run("tick 40", "entities"), "calnolia:scarlet_razorbeak");
        run("time 14000");
        has(run("tick 40", "entities"), "calnolia:bloodwood_reaper");
        // Both the spawn attempts and the spawned count must be positive.
        assertTrue(Pattern.compile("attempts=[1-9]\\d*, spawned=[1-9]").matcher(run("/calnolia spawn_stats")).find());
    }

    static String savedCooldown() throws Exception {
        // Reads the cooldown the world saved, not the live value.
        Matcher m = Pattern.compile("CalnoLiaAbilityCooldown\":(\\d+)").matcher(Files.readString(DIR.resolve("world/overworld/level.json")));
        assertTrue(m.find());
        return m.group(1);
    }

    /** A moss stalker targets the player, telegraphs its root bloom, then slows and poisons; its cooldown survives a restart. */
    @Test
    void j19_horrorMob() throws Exception {
        run("tp 40.5 81 60.5", "wear ember_helmet", "wear ember_chestplate", "wear ember_leggings", "wear ember_boots");
        summon("moss_stalker", "43.5 81 60.5");
        String out = "";
        // Polls every 5 ticks, up to 80 times (400 ticks), until the special attack shows.
        for (int i = 0; i < 80 && !out.contains("ability=attack.special"); i++) out = run("tick 5", "entities");
        has(out, "target=#", "ability=attack.special");
        // 30 ticks after the attack, slowness and poison must be active.
        has(run("tick 30", "entities"), "slowness/2/", "poison/0/");
        run("restart");
        String cd = savedCooldown();
        // The saved cooldown must still be above 74 after a restart.
        assertTrue(Integer.parseInt(cd) > 74, cd);
        run("restart", "op 2");
        // A second restart must reproduce the same saved value exactly.
        assertEquals(cd, savedCooldown());
    }
}
