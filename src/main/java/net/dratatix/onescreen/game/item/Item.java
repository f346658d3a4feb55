/*
 * Defines the game's 22 items as static constants, each with a sprite cell, a display name, an
 * ItemType and one number whose meaning depends on that type. Loot tables, recipes and dropped
 * stacks all refer to these fields directly.
 */
package net.dratatix.onescreen.game.item;

/**
 * One shared instance per item, compared by reference. index is the item's cell in Assets.items.
 * damage is the food value of a FOOD, the health a POTION gives back, and otherwise how hard the
 * item hits.
 */
public class Item {
	/**
	 * As a FOOD item, the apple's 15 is its food value.
	 */
	public static Item apple = new Item(0, "Apple", ItemType.FOOD, 15);
	public static Item bottle = new Item(1, "Bottle", ItemType.MISC, 2);
	public static Item cookedFish = new Item(2, "Cooked Fish", ItemType.FOOD, 35);
	public static Item fishingRod = new Item(3, "Fishing Rod", ItemType.MISC, 2);
	public static Item flint = new Item(4, "Flint", ItemType.MISC, 3);
	public static Item goldIngot = new Item(5, "Gold Ingot", ItemType.MISC, 4);
	public static Item goldOre = new Item(6, "Gold Ore", ItemType.MISC, 3);
	public static Item hammer = new Item(7, "Hammer", ItemType.MISC, 6);
	/**
	 * As a POTION, the honey bottle gives back 40 health, the most of either potion.
	 */
	public static Item honeyBottle = new Item(8, "Honey Bottle", ItemType.POTION, 40);
	public static Item ironIngot = new Item(9, "Iron Ingot", ItemType.MISC, 4);
	public static Item ironOre = new Item(10, "Iron Ore", ItemType.MISC, 3);
	/**
	 * At 10, the iron pickaxe has the highest hit value of the MISC items, above the pickaxe's 7
	 * and the hammer's 6.
	 */
	public static Item ironPickaxe = new Item(11, "Iron Pickaxe", ItemType.MISC, 10);
	public static Item mushroom = new Item(12, "Mushroom", ItemType.FOOD, 10);
	public static Item nightshroom = new Item(13, "Nightshroom", ItemType.FOOD, 20);
	public static Item pickaxe = new Item(14, "Pickaxe", ItemType.MISC, 7);
	public static Item redPetal = new Item(15, "Red Petal", ItemType.MISC, 1);
	public static Item seed = new Item(16, "Seed", ItemType.MISC, 1);
	public static Item stick = new Item(17, "Stick", ItemType.MISC, 3);
	public static Item stone = new Item(18, "Stone", ItemType.MISC, 3);
	public static Item string = new Item(19, "String", ItemType.MISC, 1);
	public static Item uncookedFish = new Item(20, "Raw Fish", ItemType.FOOD, 5);
	public static Item waterBottle = new Item(21, "Water Bottle", ItemType.POTION, 15);

	/**
	 * The index has to fall inside Assets.items. ItemFactory reads it as a column, index %
	 * columns, and a row, index / columns: with 8 columns, index 11 is column 3, row 1.
	 */
	public int index;
	public String name;
	public ItemType type;
	public int damage;

	public Item(int index, String name, ItemType type, int damage) {
		this.index = index;
		this.name = name;
		this.type = type;
		this.damage = damage;
	}
}
