package net.dratatix.onescreen.game.recipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.Player;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.game.item.ItemStack;

/**
 * Static fields initialize top to bottom, so the recipes list must stay declared above the recipe
 * fields, whose constructors add to it. An input is needed once, so no recipe names one twice.
 */
public class Recipe {
	public static List<Recipe> recipes = new ArrayList<Recipe>();

	public static Recipe hammer = new Recipe(Item.hammer, Item.stick, Item.stone);
	public static Recipe pickaxe = new Recipe(Item.pickaxe, Item.stick, Item.flint);
	public static Recipe ironPickaxe = new Recipe(Item.ironPickaxe, Item.stick, Item.ironIngot);
	public static Recipe fishingRod = new Recipe(Item.fishingRod, Item.stick, Item.string);

	public List<Item> inputs;
	public Item output;

	public Recipe(Item output, Item... inputs) {
		this.output = output;
		this.inputs = Arrays.asList(inputs);
		recipes.add(this);
	}

	public static List<Recipe> getRecipesFor(Item item) {
		List<Recipe> result = new ArrayList<Recipe>();
		for (Recipe recipe : recipes) {
			if (recipe.inputs.contains(item)) {
				result.add(recipe);
			}
		}
		return result;
	}

	/**
	 * Takes one of each input and gives one output, only when the player holds every input.
	 */
	public static void craft(Recipe recipe) {
		Player player = GameDirector.instance.player;
		for (Item input : recipe.inputs) {
			if (!player.hasItem(input)) {
				return;
			}
		}
		for (Item input : recipe.inputs) {
			player.takeItem(input);
		}
		player.giveItem(new ItemStack(recipe.output, 1));
		Assets.craft.play();
	}
}
