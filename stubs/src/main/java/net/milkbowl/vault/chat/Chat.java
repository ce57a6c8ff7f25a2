package net.milkbowl.vault.chat;

import org.bukkit.entity.Player;

/** Stand-in for Vault's Chat service: a player's chat prefix and suffix. */
public abstract class Chat {
	public abstract String getPlayerPrefix(Player player);

	public abstract String getPlayerSuffix(Player player);
}
