/*
 * A mushroom tile broken by any use or interaction: it turns to air with a sound and drops one
 * mushroom item.
 */
package net.dratatix.onescreen.world.tile;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.factory.ItemFactory;
import net.dratatix.onescreen.game.item.Item;

public class MushroomTile extends Tile {

	MushroomTile(int id) {
		super(id);
		name = "Mushroom";
	}

	public void interact(int x, int y, Item item) {
		use(x, y);
	}
	
	public void use(int x, int y) {
		GameDirector.instance.currentMap.setTile(x, y, Tile.air);
		Assets.breakweed.play();
		ItemFactory.createItemEntity(Item.mushroom, x, y);
	}
	
	public int getIndex() {
		// nextInt(2) yields 0 or 1, picking index 12 or 13, so each call may return a different
		// sprite.
		int variant = random.nextInt(2);
		
		switch(variant) {
			case 0:
				return 12;
				
			case 1:
				return 13;
				
			default:
				return 77;
		}
		
	}
	
}
