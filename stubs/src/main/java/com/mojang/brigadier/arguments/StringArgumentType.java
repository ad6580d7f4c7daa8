// Stand-in for Brigadier's string argument: word() takes one unquoted word of [0-9A-Za-z_-.+].
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {}
    public static StringArgumentType word() { return new StringArgumentType(); }
    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }
    @Override public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String word = reader.readWord();
        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            if (!(c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+')) {
                // Brigadier stops before this char without throwing.
                reader.setCursor(start + i);
                throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader.getString(), start + i);
            }
        }
        // Brigadier's word() returns an empty word without error; this stub throws instead.
        if (word.isEmpty()) throw new CommandSyntaxException("Expected string", reader.getString(), start);
        return word;
    }
}
