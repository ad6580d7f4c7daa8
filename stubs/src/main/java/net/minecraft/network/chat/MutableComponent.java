// Stand-in for the game's editable chat text: style and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/**
 * Fills %s and %n$s placeholders from its args when rendered.
 */
public final class MutableComponent implements Component {
    private final String text, key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }
    public MutableComponent withStyle(ChatFormatting format) { style = style.applyFormat(format); return this; }
    public MutableComponent withStyle(UnaryOperator<Style> edit) { style = edit.apply(style); return this; }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    @Override public String getString() {
        StringBuilder sb = new StringBuilder(key == null ? text : format(Language.getInstance().getOrDefault(key)));
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }
    private String format(String pattern) {
        StringBuilder sb = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char ch = pattern.charAt(i);
            if (ch != '%' || i + 1 >= pattern.length()) { sb.append(ch); continue; }
            int j = i + 1, index = -1;
            if (pattern.charAt(j) == '%') { sb.append('%'); i = j; continue; }
            int k = j;
            while (k < pattern.length() && Character.isDigit(pattern.charAt(k))) k++;
            // Here a missing argument prints "null" and an unknown % code stays as written; the
            // game counts both as format errors and shows the pattern unfilled.
            if (k > j && k + 1 < pattern.length() && pattern.charAt(k) == '$' && pattern.charAt(k + 1) == 's') { index = Integer.parseInt(pattern.substring(j, k)) - 1; i = k + 1; }
            else if (pattern.charAt(j) == 's') { index = next++; i = j; }
            else { sb.append(ch); continue; }
            Object a = index >= 0 && index < args.length ? args[index] : null;
            sb.append(a instanceof Component c ? c.getString() : String.valueOf(a));
        }
        return sb.toString();
    }
    @Override public String toString() { return getString(); }
}
