// Stand-in for the language manager: the selected code, and loading assets/*/lang/<code>.json (over en_us) into Language.
package net.minecraft.client.resources.language;

import java.nio.file.*;
import java.net.*;
import java.io.*;
import com.google.gson.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.locale.Language;

public class LanguageManager {
    private String selected;

    public LanguageManager(String selected) { this.selected = selected; }
    public String getSelected() { return selected; }
    public void setSelected(String code) { selected = code; }

    public void reload() {
        Map<String, String> entries = new HashMap<>();
        load("en_us", entries);
        if (!selected.equals("en_us")) load(selected, entries);
        Language.inject(entries);
    }

    private static void load(String code, Map<String, String> into) {
        try {
            for (URL root : Collections.list(LanguageManager.class.getClassLoader().getResources("assets"))) {
                // Only directory class-path roots are read, so language files inside jars are
                // skipped here, whereas the game loads them from every resource pack.
                if (!root.getProtocol().equals("file")) continue;
                List<Path> files;
                try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
                    files = namespaces.map(ns -> ns.resolve("lang/" + code + ".json")).filter(Files::isRegularFile).sorted().toList();
                }
                for (Path file : files) try (Reader reader = Files.newBufferedReader(file)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet())
                        into.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not load language " + code, e);
        }
    }
}
