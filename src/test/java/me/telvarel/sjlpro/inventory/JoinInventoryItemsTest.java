/*
 * Checks the items a join gives from inventory.yml. It covers the join inventory and starters kit
 * of a first join, and every entry shape with its amount, data, name, lore, book file and slot. It
 * also checks the enable and clear switches that /jl config set writes.
 */
package me.telvarel.sjlpro.inventory;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;

import me.telvarel.sjlpro.ConsoleTestBase;

import org.junit.Test;

public class JoinInventoryItemsTest extends ConsoleTestBase {

	@Test
	public void firstJoinGivesTheDefaultJoinInventoryThenTheStartersKit() {
		// The join inventory comes first: the paper and rules book take slots 0 and 1, then the
		// kit's six items take 2 to 7.
		String inventory = console("join Alex", "inv Alex");
		assertThat(inventory, containsString("[Alex slot 0] PAPER x1 data 0, name \u00a76Welcome Alex!, lore [Welcome to the server Alex!]\n"));
		assertThat(inventory, containsString("[Alex slot 1] WRITTEN_BOOK x1 data 0, name \u00a76Rules, lore [\u00a77The Server Rules], "
				+ "title \u00a76Rules, author JoinAndLeavePro, pages [Enter rules here.\\n\\nTo go to the next line"));
		assertThat(inventory, containsString("[Alex slot 2] WOOD_AXE x1 data 0, name \u00a71Alex's axe\n"));
		assertThat(inventory, containsString("[Alex slot 3] WOOD_PICKAXE x1 data 0, name \u00a71Alex's pickaxe\n"));
		assertThat(inventory, containsString("[Alex slot 4] WOOD_SPADE x1 data 0, name \u00a71Alex's shovel\n"));
		assertThat(inventory, containsString("[Alex slot 5] WOOD_SWORD x1 data 0, name \u00a71Alex's sword\n"));
		assertThat(inventory, containsString("[Alex slot 6] WOOD_HOE x1 data 0, name \u00a71Alex's hoe\n"));
		assertThat(inventory, containsString("[Alex slot 7] COOKIE x10 data 0, name \u00a72Delishes Food\n"));
		assertThat(inventory, containsString("[Alex inventory] 8 stacks"));
	}

	@Test
	public void everyEntryShapeIsGivenAndUnknownMaterialsAreSkipped() throws Exception {
		// two.txt feeds the book entries. The edit turns the kit off and swaps the two default
		// entries for nine: MATERIAL with optional amount, data, name, lore and slot, where null
		// skips a name or lore, and WRITTEN_BOOK with title, lore, file and author before its
		// slot.
		write("books/two.txt", "&aOne %p\n#next\nTwo\n");
		edit("inventory.yml", "enable-starterskit: true", "enable-starterskit: false",
				"  - PAPER:1:0:&6Welcome %p!:Welcome to the server %p!\n"
						+ "  - WRITTEN_BOOK:1:0:&6Rules:&7The Server Rules:rules.txt:JoinAndLeavePro",
				"  - COOKIE\n  - PAPER:3\n  - COOKIE:2:1\n  - PAPER:1:0:&aNamed %p\n  - PAPER:1:0:null:&bLore %p\n"
						+ "  - COOKIE:1:0:Slotted:null:20\n  - WRITTEN_BOOK:1:0:&6Two:null:two.txt:Ann\n"
						+ "  - WRITTEN_BOOK:1:0:Placed:null:two.txt:Bo:30\n  - NO_SUCH_ITEM:1");
		String inventory = console("join Alex", "inv Alex");
		assertThat(inventory, containsString("[Alex slot 0] COOKIE x1 data 0\n"));
		assertThat(inventory, containsString("[Alex slot 1] PAPER x3 data 0\n"));
		assertThat(inventory, containsString("[Alex slot 2] COOKIE x2 data 1\n"));
		assertThat(inventory, containsString("[Alex slot 3] PAPER x1 data 0, name \u00a7aNamed Alex\n"));
		assertThat(inventory, containsString("[Alex slot 4] PAPER x1 data 0, lore [\u00a7bLore Alex]\n"));
		// Entries without a slot fill free slots from 0 in order, so the Two book lands in 5,
		// while the slotted cookie and the Placed book go to 20 and 30.
		assertThat(inventory, containsString("[Alex slot 20] COOKIE x1 data 0, name Slotted\n"));
		assertThat(inventory, containsString("[Alex slot 5] WRITTEN_BOOK x1 data 0, name \u00a76Two, "
				+ "title \u00a76Two, author Ann, pages [\u00a7aOne Alex\\n, \\nTwo\\n]\n"));
		assertThat(inventory, containsString("[Alex slot 30] WRITTEN_BOOK x1 data 0, name Placed, title Placed, author Bo"));
		// Nine entries give 8 stacks because NO_SUCH_ITEM is skipped.
		assertThat(inventory, containsString("[Alex inventory] 8 stacks"));
	}

	@Test
	public void joinInventorySwitchesAreWrittenAndFollowed() throws Exception {
		console("join Alex", "quit Alex", "jl config set enableJoinInventory false");
		assertThat(read("inventory.yml"), containsString("enable-join-inventory: false"));
		// Returning Alex already holds slots 0 to 7, so an item in slot 8 would mean the join
		// inventory was still given.
		assertThat(console("join Alex", "inv Alex"), not(containsString("slot 8]")));

		console("quit Alex", "jl config set enableJoinInventory true", "jl config set clearOldInventory true");
		assertThat(read("inventory.yml"), containsString("clear-old-inventory: true"));
		String inventory = console("join Alex", "inv Alex");
		assertThat(inventory, containsString("[Alex slot 0] PAPER"));
		// Cleared first, the inventory holds only the join inventory's paper and book.
		assertThat(inventory, containsString("[Alex inventory] 2 stacks"));
	}
}
