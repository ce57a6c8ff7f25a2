package org.bukkit.entity;

import java.util.List;
import org.bukkit.command.CommandSender;

/** Stand-in for a Bukkit player: its messages, and its list name when it changes, print on the console. */
public class Player implements CommandSender {
	private final String name;
	private final List<String> permissions;
	private String listName;

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void setPlayerListName(String listName) {
		if (!listName.equals(this.listName)) System.out.println(name + "'s list name: " + listName);
		this.listName = listName;
	}
}
