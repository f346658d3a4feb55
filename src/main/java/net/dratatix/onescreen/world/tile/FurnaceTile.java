/*
 * A furnace tile that smelts one ore per interaction: iron ore becomes an iron ingot and gold ore
 * a gold ingot, each only if the player had the ore to remove.
 */
package net.dratatix.onescreen.world.tile;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.game.item.ItemStack;

public class FurnaceTile extends Tile {

	public FurnaceTile(int id) {
		super(id);
	}

	public void interact(int x, int y, Item item) {
		// Any other item falls through both branches and does nothing, with no sound.
		if(item == Item.ironOre) {
			
			if(GameDirector.instance.player.takeItem(item)) {
				GameDirector.instance.player.giveItem(new ItemStack(Item.ironIngot, 1));
				Assets.furnace.play();
			}
			
		} else if(item == Item.goldOre) {
			
			if(GameDirector.instance.player.takeItem(item)) {
				GameDirector.instance.player.giveItem(new ItemStack(Item.goldIngot, 1));
				Assets.furnace.play();
			}
			
		}
	}
	
}
