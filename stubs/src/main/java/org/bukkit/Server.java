package org.bukkit;

import java.io.*;
import java.util.*;
import net.milkbowl.vault.chat.Chat;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server running Vault: enables the plug-in that plugin.yml names, then takes console
 * lines from standard input (see the README) and disables the plug-in at the end of its input.
 */
public class Server {
	final Map<String, Player> players = new LinkedHashMap<>();
	final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, String> prefixes = new HashMap<>(), suffixes = new HashMap<>();
	private final Chat chat = new Chat() {
		@Override
		public String getPlayerPrefix(Player player) {
			return prefixes.get(player.getName());
		}

		@Override
		public String getPlayerSuffix(Player player) {
			return suffixes.get(player.getName());
		}
	};
	private final PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(Server.class.getResourceAsStream("/plugin.yml")));
	private final JavaPlugin plugin;

	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		plugin = (JavaPlugin) Class.forName((String) description.yaml().get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File("plugins", description.getName()));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) server.console(line);
		server.plugin.onDisable();
	}

	/** The server is its own services manager, with Vault's Chat as its one service unless -DnoChat is set. */
	public Server getServicesManager() {
		return this;
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		// Any service other than Chat makes cast throw ClassCastException. Bukkit instead gives
		// null for a service that has no registered provider.
		return Boolean.getBoolean("noChat") ? null : new RegisteredServiceProvider<>(service.cast(chat));
	}

	public void console(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
				case "join" -> players.put(words[1], new Player(words[1], List.of(words).subList(2, words.length)));
				case "prefix", "suffix" -> {
					String[] parts = line.split(" ", 3);
					Map<String, String> texts = words[0].equals("prefix") ? prefixes : suffixes;
					if (parts.length > 2) texts.put(parts[1], parts[2]);
					else texts.remove(parts[1]);
				}
				case "tick" -> {
					for (int i = Integer.parseInt(words[1]); i > 0; i--) scheduler.tick();
				}
				default -> {
					int at = words[0].startsWith("/") ? 0 : 1;
					command(at == 0 ? System.out::println : players.get(words[0]), words[at].substring(1), Arrays.copyOfRange(words, at + 1, words.length));
				}
			}
		} catch (RuntimeException e) {
			System.out.println("Error: " + e);
		}
	}

	@SuppressWarnings("unchecked")
	private void command(CommandSender sender, String label, String[] args) {
		for (Map.Entry<String, Map<String, Object>> entry : ((Map<String, Map<String, Object>>) description.yaml().get("commands")).entrySet()) {
			Map<String, Object> command = entry.getValue();
			if (entry.getKey().equalsIgnoreCase(label) || ((List<?>) command.get("aliases")).contains(label.toLowerCase())) {
				if (!plugin.onCommand(sender, new Command(), label, args)) sender.sendMessage(((String) command.get("usage")).replace("<command>", label));
				return;
			}
		}
		sender.sendMessage("Unknown command: " + label);
	}
}
