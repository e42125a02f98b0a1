// Stand-in for the game server's API (stubs/, not part of the plug-in): only what the plug-in calls.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads, enables and disables plug-ins, and calls their event handlers.
 */
public class PluginManager {
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final List<Registration> handlers = new ArrayList<Registration>();

	/**
	 * Loads a plug-in jar, or a folder of classes, from the plugin.yml inside it: its name, main
	 * class and commands.
	 */
	@SuppressWarnings("unchecked")
	public Plugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		URL descriptionFile = loader.findResource("plugin.yml");
		if (descriptionFile == null) {
			throw new IllegalArgumentException(file + " holds no plugin.yml");
		}
		InputStream in = descriptionFile.openStream();
		Map<String, Object> description;
		try {
			description = (Map<String, Object>) new Yaml().load(in);
		} finally {
			in.close();
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
				.getDeclaredConstructor().newInstance();
		plugin.init((String) description.get("name"), (Map<String, Object>) description.get("commands"));
		plugins.add(plugin);
		return plugin;
	}

	public Plugin getPlugin(String name) {
		for (Plugin plugin : plugins) {
			if (plugin.getName().equals(name)) {
				return plugin;
			}
		}
		return null;
	}

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
	}

	/**
	 * Also cancels the plug-in's tasks and drops its event handlers.
	 */
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
		Bukkit.getScheduler().cancelTasks(plugin);
		for (Iterator<Registration> it = handlers.iterator(); it.hasNext();) {
			if (it.next().plugin == plugin) {
				it.remove();
			}
		}
	}

	/**
	 * Registers each public method of the listener marked @EventHandler that takes one event.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null && method.getParameterTypes().length == 1) {
				handlers.add(new Registration(plugin, listener, method, handler));
			}
		}
	}

	/**
	 * Calls the handlers of the event in priority order; one that throws is reported and the
	 * others still run.
	 */
	public void callEvent(Event event) {
		List<Registration> ordered = new ArrayList<Registration>(handlers);
		Collections.sort(ordered, new Comparator<Registration>() {
			public int compare(Registration a, Registration b) {
				return a.handler.priority().compareTo(b.handler.priority());
			}
		});
		for (Registration registration : ordered) {
			if (registration.method.getParameterTypes()[0].isInstance(event)) {
				try {
					registration.method.invoke(registration.listener, event);
				} catch (InvocationTargetException e) {
					CraftServer.print("Could not pass " + event.getClass().getSimpleName() + " to "
							+ registration.plugin.getName() + ": " + e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	private static class Registration {
		final Plugin plugin;
		final Listener listener;
		final Method method;
		final EventHandler handler;

		Registration(Plugin plugin, Listener listener, Method method, EventHandler handler) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.handler = handler;
		}
	}
}
