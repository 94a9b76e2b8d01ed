// Stand-in for Brigadier's dispatcher: runs the command at the end of the typed words.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralArgumentBuilder<S> node = root;
        for (String word : input.split(" ")) {
            node = node.children.get(word);
            if (node == null)
                break;
        }
        if (node == null || node.command == null)
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        // The source is dropped and the context is empty here, while Brigadier's context carries
        // the source.
        return node.command.run(new CommandContext<>());
    }
}
