// Stand-in for Mojang Brigadier: command registry and executor.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.*;
import java.util.*;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    public CommandNode<S> getRoot() { return root; }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> node = root;
        // Each token between spaces must match one whole node, unlike Brigadier, whose argument
        // types read as much input as they parse, spaces included.
        for (String token : input.trim().split(" +")) {
            CommandNode<S> next = node.getChild(token);
            CommandSyntaxException error = null;
            if (!(next instanceof LiteralCommandNode && next.canUse(source))) {
                next = null;
                for (CommandNode<S> c : node.getChildren())
                    if (next == null && c instanceof ArgumentCommandNode<S, ?> a && a.canUse(source)) try {
                        args.put(a.getName(), a.getType().parse(new StringReader(token)));
                        next = a;
                    } catch (CommandSyntaxException e) { error = e; }
            }
            if (next == null) throw error != null ? error : unknown();
            node = next;
        }
        if (node.getCommand() == null) throw unknown();
        return node.getCommand().run(new CommandContext<>(source, args));
    }

    private static CommandSyntaxException unknown() { return new CommandSyntaxException("Unknown or incomplete command"); }
}
