package me.telvarel.sjlpro;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.logging.Level;

import me.telvarel.sjlpro.commands.JlCommand;
import me.telvarel.sjlpro.config.Config;
import me.telvarel.sjlpro.config.InvConfig;
import me.telvarel.sjlpro.events.CustomDeathMessage;
import me.telvarel.sjlpro.events.CustomJoin;
import me.telvarel.sjlpro.events.CustomLeave;
import me.telvarel.sjlpro.inventory.BookItem;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * @about This is a simple join and leave that can
 *        play sounds, send a firework and much more!
 */
public class SjlPro extends JavaPlugin {
	/**
	 * Both listeners keep this plugin instance so they can schedule tasks against it. They are
	 * registered only in onEnable.
	 */
	private CustomJoin cj = new CustomJoin(this);
	private CustomLeave cl = new CustomLeave(this);

	Config config;
	InvConfig invconfig;
	File rules;

	/**
	 * Method that creates config file
	 * using Config.class and starts
	 * all events.
	 */
	@Override
	public void onEnable() {
		// Both configs load before the command and listeners are registered, so no join or quit
		// handler runs before the config is loaded.
		config = new Config();
		config.load();
		invconfig = new InvConfig();
		invconfig.load();
		new BookItem(this);
		
		// This relative path resolves against the server's working directory, not the plugin's
		// data folder.
		rules = new File("plugins/JoinAndLeavePro/books/rules.txt");
		createRulesFile(rules);

		getCommand("jl").setExecutor(new JlCommand());

		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(cj, this);
		pm.registerEvents(cl, this);
		pm.registerEvents(new CustomDeathMessage(), this);
		getLogger().log(Level.INFO, "Has been enabled");
	}

	@Override
	public void onDisable() {
		getLogger().log(Level.INFO, "Has been disabled");
	}

	/**
	 * Method that creates a new rules.txt file.
	 * 
	 * @param file
	 *            - File object that simply specifies where
	 *            to create it.
	 */
	private void createRulesFile(File file) {
		// An existing rules file is left untouched, so admin edits survive restarts.
		if (!file.exists()) {
			// getParentFile() is null when the path has no directory part.
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			try {
				file.createNewFile();
				try {
					BufferedWriter out = new BufferedWriter(new FileWriter(file));
					@SuppressWarnings("resource")
					PrintWriter writer = new PrintWriter(out);
					writer.println("Enter rules here.");
					writer.println("");
					writer.println("To go to the next line in the book, start on a new line.");
					writer.println("");
					// "#next" is the exact token BookItem splits pages on.
					writer.println("Use # next to go to the next page. (Without the space between # and next)");
					out.close();
					writer.close();
				} catch (IOException e) {
					return;
				}
			} catch (IOException e) {
				getLogger().log(Level.WARNING, "Could not create rules.txt");
			}
		}

	}
}
