// Stand-in for the game server's API (stubs/, not part of the plug-in): only what the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookMeta extends ItemMeta {
	private String title;
	private String author;
	private final List<String> pages = new ArrayList<String>();

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void addPage(String... pages) {
		this.pages.addAll(Arrays.asList(pages));
	}

	/**
	 * Line breaks in the pages are shown as \n.
	 */
	@Override
	public String toString() {
		return super.toString() + ", title " + title + ", author " + author + ", pages "
				+ pages.toString().replace("\n", "\\n");
	}
}
