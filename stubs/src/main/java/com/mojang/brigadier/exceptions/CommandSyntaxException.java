// Stand-in for Mojang Brigadier: parse/execute failure.
package com.mojang.brigadier.exceptions;

@SuppressWarnings("serial")
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
