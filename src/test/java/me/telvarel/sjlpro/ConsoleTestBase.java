package me.telvarel.sjlpro;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.bukkit.Bukkit;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.plugin.Plugin;
import org.junit.Before;

/**
 * Starts the server stand-in in target/server with the plug-in loaded from its plugin.yml and
 * enabled, as the console does it, and reads what the console prints.
 */
public abstract class ConsoleTestBase {
	protected static final File FOLDER = new File("plugins/JoinAndLeavePro");
	/**
	 * config.yml and inventory.yml of a first start. Config and InvConfig keep their settings in
	 * static fields that outlive a test, so each test starts from these files.
	 */
	private static String firstConfig;
	private static String firstInventory;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	@Before
	public void startFromFirstFiles() throws Exception {
		deleteFolder();
		if (firstConfig != null) {
			FOLDER.mkdirs();
			write("config.yml", firstConfig);
			write("inventory.yml", firstInventory);
		}
		start();
		if (firstConfig == null) {
			firstConfig = read("config.yml");
			firstInventory = read("inventory.yml");
		}
	}

	protected static void deleteFolder() throws Exception {
		if (FOLDER.exists()) {
			Stream<Path> paths = Files.walk(FOLDER.toPath());
			for (Object path : paths.sorted(Comparator.reverseOrder()).toArray()) {
				Files.delete((Path) path);
			}
			paths.close();
		}
	}

	/**
	 * A new server, as a restart makes it.
	 */
	protected void start() throws Exception {
		CraftServer server = new CraftServer(new PrintStream(output, true, "UTF-8"));
		Plugin plugin = server.getPluginManager()
				.loadPlugin(new File(SjlPro.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
		server.getPluginManager().enablePlugin(plugin);
	}

	/**
	 * Runs console lines and returns what they print.
	 */
	protected String console(String... lines) {
		output.reset();
		for (String line : lines) {
			((CraftServer) Bukkit.getServer()).handle(line);
		}
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	protected static String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(FOLDER, name).toPath()), StandardCharsets.UTF_8);
	}

	protected static void write(String name, String text) throws Exception {
		File file = new File(FOLDER, name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Changes text in one of the plug-in's files, as an admin would, then reloads with /jl reload.
	 */
	protected void edit(String name, String... fromTo) throws Exception {
		String text = read(name);
		for (int i = 0; i < fromTo.length; i += 2) {
			assertTrue(fromTo[i] + " not in " + name, text.contains(fromTo[i]));
			text = text.replace(fromTo[i], fromTo[i + 1]);
		}
		write(name, text);
		console("jl reload");
	}

	protected static int count(String text, String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}
}
