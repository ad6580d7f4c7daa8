// Stand-in for Brigadier's dispatcher: parses a command line against the registered tree, runs the matched command and offers completions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses input (without the leading slash), checks requirements, runs the command and returns its result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> node = walk(input, source, args);
        if (node.getCommand() == null) throw new CommandSyntaxException(UNKNOWN, input, input.length());
        return node.getCommand().run(new CommandContext<>(source, args));
    }

    /**
     * What the tab key offers for the last, partly typed word: the usable literals and what the argument
     * nodes' providers suggest, that start with it (case ignored). Nothing where the words before it do not parse.
     */
    public List<String> getCompletionSuggestions(String input, S source) {
        int cut = input.lastIndexOf(' ');
        String typed = input.substring(cut + 1).toLowerCase(Locale.ROOT);
        List<String> out = new ArrayList<>();
        try {
            Map<String, Object> args = new HashMap<>();
            CommandNode<S> node = cut < 0 ? root : walk(input.substring(0, cut), source, args);
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source)) continue;
                if (child.isLiteral()) out.add(child.getName());
                else if (child.getCustomSuggestions() != null) out.addAll(child.getCustomSuggestions().getSuggestions(new CommandContext<>(source, args), new SuggestionsBuilder()).join().list());
            }
        } catch (CommandSyntaxException e) {
            return List.of();
        }
        out.removeIf(s -> !s.toLowerCase(Locale.ROOT).startsWith(typed));
        return out;
    }

    /** Follows the words of input down the tree, collecting typed arguments; returns the node of the last word. */
    private CommandNode<S> walk(String input, S source, Map<String, Object> args) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                if (reader.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", input, reader.getCursor());
                reader.setCursor(reader.getCursor() + 1);
            }
            int start = reader.getCursor();
            CommandNode<S> next = null;
            CommandSyntaxException error = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source) || !child.isLiteral()) continue;
                reader.setCursor(start);
                if (reader.readWord().equals(child.getName())) { next = child; break; }
            }
            for (CommandNode<S> child : node.getChildren()) {
                if (next != null) break;
                if (!child.canUse(source) || child.isLiteral()) continue;
                reader.setCursor(start);
                try {
                    Object value = child.getType().parse(reader);
                    args.put(child.getName(), value);
                    next = child;
                } catch (CommandSyntaxException e) {
                    if (error == null) error = e;
                }
            }
            if (next == null) {
                if (error != null) throw error;
                throw node == root ? new CommandSyntaxException(UNKNOWN, input, start)
                        : new CommandSyntaxException("Incorrect argument for command", input, start);
            }
            node = next;
        }
        return node;
    }
}
