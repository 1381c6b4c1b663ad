// Stand-in for Mojang Brigadier: base node builder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> args = new ArrayList<>();
    Command<S> command;
    Predicate<S> req = s -> true;

    /**
     * Builds the child only in build(), unlike Brigadier, which builds it here at once.
     */
    public T then(ArgumentBuilder<S, ?> argument) { args.add(argument); return (T) this; }
    public T executes(Command<S> command) { this.command = command; return (T) this; }
    public T requires(Predicate<S> requirement) { req = requirement; return (T) this; }

    public abstract CommandNode<S> build();

    <N extends CommandNode<S>> N withChildren(N node) {
        args.forEach(a -> node.addChild(a.build()));
        return node;
    }
}
