package org.bukkit.plugin;

/** Stand-in for Bukkit's RegisteredServiceProvider: the provider of a service. */
public record RegisteredServiceProvider<T>(T provider) {
	public T getProvider() {
		return provider;
	}
}
