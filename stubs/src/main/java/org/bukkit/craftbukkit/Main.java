// Stand-in for the game server (stubs/, not part of the plug-in): its start. Run in a folder:
// loads and enables every jar in plugins/, then takes console lines until "stop" or the end of input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.plugin.Plugin;

public class Main {
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new PrintStream(System.out, true, "UTF-8"));
		File[] jars = new File("plugins").listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(".jar");
			}
		});
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars) {
				Plugin plugin = server.getPluginManager().loadPlugin(jar);
				server.getPluginManager().enablePlugin(plugin);
				CraftServer.print("Enabled " + plugin.getName());
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.handle(line);
		}
		server.shutdown();
		CraftServer.print("Stopped");
	}
}
