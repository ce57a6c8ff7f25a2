package me.BelveBex.TabPrefix;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.*;
import org.bukkit.Server;
import org.junit.*;

/** Runs TabPrefix in the stand-in server, line by line as its console does, and reads what it prints. */
public class TabPrefixTest {
	private static final String[] LABELS = {"tabprefix", "tb", "tabprefixes"};
	private final File config = new File("plugins/TabPrefix/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;

	@Before
	public void setUp() {
		config.delete();
		config.getParentFile().mkdirs();
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void tearDown() {
		System.setOut(stdout);
		System.clearProperty("noChat");
	}

	private String console(Server server, String... lines) {
		out.reset();
		for (String line : lines) server.console(line);
		return out.toString();
	}

	@Test
	public void enableKeepsSetValuesAndAddsMissingDefaults() throws Exception {
		Files.writeString(config.toPath(), "TabFormat: '%name%!'\n");
		new Server();
		assertEquals("TabFormat: '%name%!'\nNoPermFormat: '%name%'\n", Files.readString(config.toPath()));
		System.setProperty("noChat", "true");
		// With noChat set, no Chat provider is found, so a join followed by twenty ticks must
		// print nothing at all.
		assertEquals("", console(new Server(), "join Steve", "tick 20"));
	}

	@Test
	public void listNamesFromTickTwentyByPermission() throws Exception {
		Files.writeString(config.toPath(), "TabFormat: '&7%prefix%%name%'\nNoPermFormat: '%displayname%%suffix%'\n");
		Server server = new Server();
		assertEquals("", console(server, "join Steve tabprefix.use", "prefix Steve &c[Admin] ", "join Alex", "suffix Alex &a+", "tick 19"));
		// Steve has tabprefix.use, so TabFormat gives §7 + §c[Admin] + Steve; Alex lacks it, so he
		// gets NoPermFormat, which is his name followed by the translated suffix.
		assertEquals("Steve's list name: §7§c[Admin] Steve\n[Alex] §cNo Prefix Found\nAlex's list name: Alex§a+\n", console(server, "tick 1"));
	}

	@Test
	public void helpAndReloadForEachLabel() throws Exception {
		Server server = new Server();
		console(server, "join Steve tabprefix.main", "prefix Steve x", "tick 20");
		for (String label : LABELS) {
			assertTrue(console(server, "Steve /" + label).contains("[Steve] §7[§bTabPrefix§7]     /tb reload\n"));
			Files.writeString(config.toPath(), "NoPermFormat: '" + label + " %name%'\n");
			assertTrue(console(server, "Steve /" + label + " reload").contains("Config Reloaded!"));
			// Steve holds only tabprefix.main, so the reloaded NoPermFormat applies, and thirty
			// ticks cover at least one run of the task.
			assertEquals("Steve's list name: " + label + " Steve\n", console(server, "tick 30"));
		}
	}

	@Test
	public void refusalsAndNoUsageLine() throws Exception {
		Server server = new Server();
		assertEquals("§7This command can only be run by a §cPlayer§7!\n", console(server, "/tb"));
		console(server, "join Alex", "join Steve tabprefix.main");
		for (String label : LABELS) {
			assertTrue(console(server, "Alex /" + label).contains("No Permission!"));
			// No output here means onCommand returned true, because a false return makes the
			// server print the usage line.
			assertEquals("", console(server, "Steve /" + label + " a b"));
		}
	}

	@Test
	public void disableIsLoggedAtTheEndOfInput() throws Exception {
		Logger minecraft = Logger.getLogger("Minecraft");
		StreamHandler log = new StreamHandler(out, new SimpleFormatter());
		minecraft.addHandler(log);
		// With empty input, main reads no lines and goes straight to onDisable.
		System.setIn(new ByteArrayInputStream(new byte[0]));
		Server.main(new String[0]);
		log.flush();
		minecraft.removeHandler(log);
		assertTrue(out.toString().contains("TabPrefix Has Been Disabled"));
	}
}
