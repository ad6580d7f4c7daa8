// Stand-in for Brigadier's command error: a message, optionally with the input and the cursor where it went wrong.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) { this(message, null, -1); }
    public CommandSyntaxException(String message, String input, int cursor) { super(message, null, false, false); this.input = input; this.cursor = cursor; }
    public String getRawMessage() { return super.getMessage(); }
    /** As the game shows it: up to 10 chars before the error, the rest of the input (underlined in game), "<--[HERE]"; null without input. */
    public String getContext() {
        if (input == null || cursor < 0) return null;
        int c = Math.min(cursor, input.length());
        return (c > 10 ? "..." : "") + input.substring(Math.max(0, c - 10)) + "<--[HERE]";
    }
    @Override public String getMessage() { String c = getContext(); return c == null ? getRawMessage() : getRawMessage() + " at position " + cursor + ": " + c; }
}
