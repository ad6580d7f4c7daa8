// Stand-in for the client options: GUI hiding, language code and view distance; the language is saved to options.txt.
package net.minecraft.client;

import java.nio.file.*;
import java.io.*;

public class Options {
    public static Path file = Path.of("options.txt");
    public boolean hideGui;
    public String languageCode = "en_us";
    public int renderDistance = 12;

    Options() {
        try {
            if (Files.exists(file)) for (String line : Files.readAllLines(file)) {
                String[] kv = line.split(":", 2);
                if (kv.length == 2 && kv[0].equals("lang")) languageCode = kv[1].trim();
            }
        } catch (IOException ignored) {
        }
    }

    public void save() {
        try {
            Files.writeString(file, "lang:" + languageCode + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
