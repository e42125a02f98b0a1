package me.telvarel.sjlpro.inventory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Level;

import me.telvarel.sjlpro.SjlPro;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

/**
 * 
 * Class that handles giving out a book.
 *
 */
public class BookItem {
	/**
	 * Used here only for logging file-creation failures.
	 */
	private static SjlPro plugin;

	public BookItem(SjlPro plugin) {
		BookItem.plugin = plugin;
	}

	/**
	 * 
	 * @param p
	 *            Player
	 * @param file
	 *            Book text file
	 * @param item
	 *            Either written or signed book object
	 *            to give.
	 * @throws IOException
	 *             If the book file cannot be read.
	 */
	public static void giveBook(Player p, File file, ItemStack item) throws IOException {
		// A missing file is created empty. Reading it yields "", so the book gets a single blank
		// page.
		if (!file.exists()) {
			try {
				if (file.getParentFile() != null) {
					file.getParentFile().mkdirs();
				}
				file.createNewFile();
			} catch (Exception e) {
				plugin.getLogger().log(Level.WARNING, "Could not create: " + file);
			}
		}
		// item must be a book whose meta is BookMeta, otherwise this cast throws
		// ClassCastException. getItemMeta returns a copy, so nothing changes on the item until
		// setItemMeta below.
		BookMeta meta = (BookMeta) item.getItemMeta();
		FileReader filereader = new FileReader(file);
		BufferedReader reader = new BufferedReader(filereader);

		// #next breaks to the next page
		String pagesUnsafe = "";
		// Each line gets '&' color codes translated and %p replaced by the player name, then a
		// newline appended.
		while (reader.ready()) // While the reader is not finished
		{
			String line = reader.readLine();
			line = ChatColor.translateAlternateColorCodes('&', line);
			line = line.replace("%p", p.getName());
			line += "\n";
			pagesUnsafe += line;
		}
		if (pagesUnsafe.contains("#next")) // Only used if player intends to put a new page.
		{
			// Example: "a\n#next\nb\n" gives pages "a\n" and "\nb\n". A file starting with "#next"
			// gives an empty first page. Trailing "#next" adds no empty last page because split
			// drops trailing empty strings.
			String[] pages = pagesUnsafe.split("#next");
			for (int i = 0; i < pages.length; i++) {
				// addPage appends, so any pages already on the item come first.
				meta.addPage(pages[i]);
			}
		} else {
			meta.addPage(pagesUnsafe);
		}
		reader.close();
		item.setItemMeta(meta);
		p.getInventory().addItem(item);
	}

	/**
	 * 
	 * @param p
	 *            Player
	 * @param file
	 *            Book text file
	 * @param item
	 *            Either written or
	 *            signed book object to give.
	 * @param title
	 *            Book title
	 * @throws IOException
	 *             If the book file cannot be read.
	 */
	public static void giveBook(Player p, File file, ItemStack item, String title) throws IOException {
		if (!file.exists()) {
			try {
				if (file.getParentFile() != null) {
					file.getParentFile().mkdirs();
				}
				file.createNewFile();
			} catch (Exception e) {
				plugin.getLogger().log(Level.WARNING, "Could not create: " + file);
			}
		}
		BookMeta meta = (BookMeta) item.getItemMeta();
		// Only the title is set here. The author stays whatever the item already carries.
		meta.setTitle(title);
		FileReader filereader = new FileReader(file);
		BufferedReader reader = new BufferedReader(filereader);

		String pagesUnsafe = "";
		while (reader.ready()) // While the reader is not finished
		{
			String line = reader.readLine();
			line = ChatColor.translateAlternateColorCodes('&', line);
			line = line.replace("%p", p.getName());
			line += "\n"; // Allows for a new line. New pages must be made manually.
			pagesUnsafe += line;
		}
		if (pagesUnsafe.contains("#next")) // Only used if player intends to put a new page.
		{
			String[] pages = pagesUnsafe.split("#next");
			for (int i = 0; i < pages.length; i++) {
				meta.addPage(pages[i]);
			}
		} else {
			meta.addPage(pagesUnsafe);
		}
		reader.close();
		item.setItemMeta(meta);
		p.getInventory().addItem(item);
	}

	/**
	 * 
	 * @param p
	 *            Player
	 * @param file
	 *            Book txt file
	 * @param item
	 *            Either written
	 *            or signed book
	 *            object to be given.
	 * @param title
	 *            Book title
	 * @param author
	 *            Book author (Name)
	 * @throws IOException
	 *             If the book file cannot be read.
	 */
	public static void giveBook(Player p, File file, ItemStack item, String title, String author) throws IOException {
		if (!file.exists()) {
			try {
				if (file.getParentFile() != null) {
					file.getParentFile().mkdirs();
				}
				file.createNewFile();
			} catch (Exception e) {
				plugin.getLogger().log(Level.WARNING, "Could not create: " + file);
			}
		}
		BookMeta meta = (BookMeta) item.getItemMeta();
		meta.setAuthor(author);
		meta.setTitle(title);
		FileReader filereader = new FileReader(file);
		BufferedReader reader = new BufferedReader(filereader);
		// Page rules match the other overloads: each line is translated, %p replaced, a newline
		// appended, and the text split on "#next".
		String pagesUnsafe = "";
		while (reader.ready()) // While the reader is not finished
		{
			String line = reader.readLine();
			line = ChatColor.translateAlternateColorCodes('&', line);
			line = line.replace("%p", p.getName());
			line += "\n"; // Allows for a new line. New pages must be made manually.
			pagesUnsafe += line;
		}
		if (pagesUnsafe.contains("#next")) // Only used if player intends to put a new page.
		{
			String[] pages = pagesUnsafe.split("#next");
			for (int i = 0; i < pages.length; i++) {
				meta.addPage(pages[i]);
			}
		} else {
			meta.addPage(pagesUnsafe);
		}
		reader.close();
		item.setItemMeta(meta);
		p.getInventory().addItem(item);
	}

	/**
	 * 
	 * @param p
	 *            Player
	 * @param file
	 *            Book file (txt)
	 * @param item
	 *            Either written or signed book object
	 *            to be given
	 * @param title
	 *            Book title
	 * @param author
	 *            Book author (name)
	 * @param slot
	 *            Slot to give the item at. (Will replace
	 *            item at said slot.)
	 * @throws IOException
	 *             If the book file cannot be read.
	 */
	public static void giveBook(Player p, File file, ItemStack item, String title, String author, int slot)
	        throws IOException {
		if (!file.exists()) {
			try {
				if (file.getParentFile() != null) {
					file.getParentFile().mkdirs();
				}
				file.createNewFile();
			} catch (Exception e) {
				plugin.getLogger().log(Level.WARNING, "Could not create: " + file);
			}
		}
		BookMeta meta = (BookMeta) item.getItemMeta();
		meta.setAuthor(author);
		meta.setTitle(title);
		FileReader filereader = new FileReader(file);
		BufferedReader reader = new BufferedReader(filereader);
		String pagesUnsafe = "";
		while (reader.ready()) // While the reader is not finished
		{
			String line = reader.readLine();
			line = ChatColor.translateAlternateColorCodes('&', line);
			line = line.replace("%p", p.getName());
			line += "\n"; // Allows for a new line. New pages must be made manually.
			pagesUnsafe += line;
		}
		if (pagesUnsafe.contains("#next")) // Only used if player intends to put a new page.
		{
			String[] pages = pagesUnsafe.split("#next");
			for (int i = 0; i < pages.length; i++) {
				meta.addPage(pages[i]);
			}
		} else {
			meta.addPage(pagesUnsafe);
		}
		reader.close();
		item.setItemMeta(meta);
		// Unlike the other overloads, this overwrites whatever is in the slot instead of adding to
		// the inventory.
		p.getInventory().setItem(slot, item);
	}
}
