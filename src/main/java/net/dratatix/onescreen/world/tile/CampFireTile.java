/*
 * A campfire tile that cooks fish: interacting with an uncooked fish swaps one for a cooked fish,
 * and other items do nothing.
 */
package net.dratatix.onescreen.world.tile;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.game.item.ItemStack;

public class CampFireTile extends Tile {

	public CampFireTile(int id) {
		super(id);
	}

	public void interact(int x, int y, Item item) {
		if(item == Item.uncookedFish) {
			
			// Nothing is given unless the player had a fish to remove.
			if(GameDirector.instance.player.takeItem(item)) {
				GameDirector.instance.player.giveItem(new ItemStack(Item.cookedFish, 1));
				Assets.campfire.play();
			}
			
		}
	}
	
}
