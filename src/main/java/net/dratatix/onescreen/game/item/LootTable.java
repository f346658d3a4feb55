/*
 * Holds the fixed drop tables of the five enemy kinds, each built by chaining add. A table is
 * rolled once per kill.
 */
package net.dratatix.onescreen.game.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * What a mob drops when it is killed: each entry drops on its own with its chance, 1 meaning
 * always.
 */
public class LootTable {
	public static LootTable zombie = new LootTable().add(Item.string, 1).add(Item.ironOre, 0.1);
	public static LootTable skeleton = new LootTable().add(Item.stick, 1).add(Item.flint, 0.5);
	public static LootTable slime = new LootTable().add(Item.seed, 1).add(Item.bottle, 0.2);
	public static LootTable bat = new LootTable().add(Item.string, 1);
	public static LootTable bee = new LootTable().add(Item.redPetal, 1);

	/**
	 * One generator is shared by every table.
	 */
	private static final Random random = new Random();

	private List<Item> items = new ArrayList<Item>();
	private List<Double> chances = new ArrayList<Double>();

	/**
	 * Each chance is compared with nextDouble, which lies in [0, 1), so a chance of 1 or more
	 * always drops and 0 or less never does. The method returns this so calls can be chained.
	 */
	public LootTable add(Item item, double chance) {
		items.add(item);
		chances.add(chance);
		return this;
	}

	public List<Item> roll() {
		List<Item> drops = new ArrayList<Item>();
		for (int i = 0; i < items.size(); i++) {
			// For the zombie's 0.1, iron ore drops only on a draw below 0.1, about one kill in
			// ten.
			if (random.nextDouble() < chances.get(i)) {
				drops.add(items.get(i));
			}
		}
		return drops;
	}
}
