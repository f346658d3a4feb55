/*
 * Pairs an item with a count; dropped items start at 1.
 */
package net.dratatix.onescreen.game.item;

public class ItemStack {
	public Item item;
	public int quantity;
	
	public ItemStack(Item item, int quantity) {
		this.item = item;
		this.quantity = quantity;
	}
}
