// Stand-in for the client font: every character is 6 pixels wide, lines are 9 tall.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) { return text.codePointCount(0, text.length()) * 6; }
    public int width(Component text) { return width(text.getString()); }

    /** Splits text at spaces into lines no wider than maxWidth (a word longer than that gets its own line). */
    public List<String> split(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            if (line.length() > 0 && width(line + " " + word) > maxWidth) { lines.add(line.toString()); line.setLength(0); }
            if (line.length() > 0) line.append(' ');
            line.append(word);
        }
        lines.add(line.toString());
        return lines;
    }
}
