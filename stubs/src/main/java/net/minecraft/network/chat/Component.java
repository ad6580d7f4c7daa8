// Stand-in for the game's chat text: literal or translated (through Language) with styled siblings.
package net.minecraft.network.chat;

public interface Component {
    /** The plain text: translations resolved, %s / %1$s filled, siblings appended. */
    String getString();
    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent empty() { return literal(""); }
}
