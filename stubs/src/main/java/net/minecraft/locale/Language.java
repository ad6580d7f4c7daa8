// Stand-in for the game's active translation table: key -> text, filled by the client's language manager.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Language INSTANCE = new Language();
    private volatile Map<String, String> table = Map.of();

    public static Language getInstance() { return INSTANCE; }
    /** Replaces the table with the given translations. */
    public static void inject(Map<String, String> translations) { INSTANCE.table = new HashMap<>(translations); }
    public String getOrDefault(String key) { return table.getOrDefault(key, key); }
}
