package org.bukkit.command;

/** Stand-in for Bukkit's Command: the plug-in's command, handed to onCommand. */
public class Command {
}
