/*
 * Reads inventory.yml into static fields that hold the starters kit and join inventory settings,
 * which the static getters serve. Calling load() fills in any key missing from the file with the
 * field's current default and writes the file back, so the getters return defaults until load()
 * has run. The static file and config objects are shared by load() and every setter.
 */
package me.telvarel.sjlpro.config;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;

public class InvConfig {
	
	/**
	 * A relative path, so it resolves against the server's working directory.
	 */
	public static File file = new File("plugins/JoinAndLeavePro/inventory.yml");
	public static YamlConfiguration config = new YamlConfiguration();
	
	private static boolean enableStartersKit = true;
	private static boolean enableJoinInventory = true;
	private static boolean clearOldInv = false;
	
	// Entry format: material:amount:data:item name:item lore:book file:book author
	// (name, lore and the book parts are optional; book files are read from the books folder)
	private static List<String> startersKit = Arrays.asList(
			Material.WOOD_AXE.toString()+":1:0:&1%p's axe",
			Material.WOOD_PICKAXE.toString()+":1:0:&1%p's pickaxe",
			Material.WOOD_SPADE.toString()+":1:0:&1%p's shovel",
			Material.WOOD_SWORD.toString()+":1:0:&1%p's sword",
			Material.WOOD_HOE.toString()+":1:0:&1%p's hoe",
			Material.COOKIE.toString()+":10:0:&2Delishes Food");
	/**
	 * The book entry has seven parts and reads rules.txt from the books folder.
	 */
	private static List<String> joinInventory = Arrays.asList(
			Material.PAPER.toString()+":1:0:&6Welcome %p!:Welcome to the server %p!",
			Material.WRITTEN_BOOK.toString()+":1:0:&6Rules:&7The Server Rules:rules.txt:JoinAndLeavePro"
			        );
	
	/**
	 * Any exception is printed and swallowed, leaving each field with its default or whatever
	 * value was read before the failure.
	 */
	public void load() {  
		try {
			loadUnsafe();
		} catch (Exception ex) {
			ex.printStackTrace();		
		}      
	}

	@SuppressWarnings("unchecked")
	private void loadUnsafe() throws Exception {
		  
		// On first start an empty file is created so config.load has something to read.
		if (!file.exists()) {
			if (file.getParentFile() != null) file.getParentFile().mkdirs();
			file.createNewFile();        
		}     
		 
		config.load(file);
		// config.get returns the stored value or the field's default, so existing keys are written
		// back unchanged and missing ones are added; with an empty file, enable-starterskit
		// becomes true.
		config.set("starterskit.enable-starterskit", config.get("starterskit.enable-starterskit", enableStartersKit));
		config.set("starterskit.starterskit", config.get("starterskit.starterskit", startersKit));
		config.set("join-inventory.enable-join-inventory", config.get("join-inventory.enable-join-inventory", enableJoinInventory));
		config.set("join-inventory.clear-old-inventory", config.get("join-inventory.clear-old-inventory", clearOldInv));
		config.set("join-inventory.join-inventory", config.get("join-inventory.join-inventory", joinInventory));
		enableStartersKit = config.getBoolean("starterskit.enable-starterskit");
		// The unchecked cast does not check that each element is a String.
		startersKit = (List<String>) config.getList("starterskit.starterskit");
		enableJoinInventory = config.getBoolean("join-inventory.enable-join-inventory");
		clearOldInv = config.getBoolean("join-inventory.clear-old-inventory");
		joinInventory = config.getStringList("join-inventory.join-inventory");
		// Saving keeps the defaults added above, so after one load the file lists every key.
		config.save(file);          
	}
	
	public static boolean enableStartersKit() {
		return enableStartersKit;
	}
	
	public static boolean enableJoinInventory() {
		return enableJoinInventory;
	}
	
	public static boolean clearOldInventory() {
		return clearOldInv;
	}
	
	public static List<String> getStartersKit() {
		return startersKit;
	}
	
	public static List<String> getJoinInventory() {
		return joinInventory;
	}

	/**
	 * Setters update the field, reload the file, change one key and save, as Config's do.
	 */
	public static void setEnableStartersKit(boolean enable) throws Exception {
		// The field changes before any file I/O, so it keeps the new value even if load or save
		// throws.
		enableStartersKit = enable;
		config.load(file);
		config.set("starterskit.enable-starterskit", enable);
		config.save(file);
	}

	public static void setEnableJoinInventory(boolean enable) throws Exception {
		enableJoinInventory = enable;
		config.load(file);
		config.set("join-inventory.enable-join-inventory", enable);
		config.save(file);
	}

	public static void setClearOldInv(boolean clear) throws Exception {
		clearOldInv = clear;
		config.load(file);
		config.set("join-inventory.clear-old-inventory", clear);
		config.save(file);
	}
}
