/*
 * A nightshroom tile broken by any use or interaction: it turns to air with a sound and drops one
 * nightshroom item. Its sprite index is fixed at 86.
 */
package net.dratatix.onescreen.world.tile;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.factory.ItemFactory;
import net.dratatix.onescreen.game.item.Item;

public class NightshroomTile extends Tile {

	NightshroomTile(int id) {
		super(id);
		name = "Nightshroom";
	}

	public void interact(int x, int y, Item item) {
		use(x, y);
	}
	
	public void use(int x, int y) {
		GameDirector.instance.currentMap.setTile(x, y, Tile.air);
		Assets.breakweed.play();
		ItemFactory.createItemEntity(Item.nightshroom, x, y);
	}
	
	public int getIndex() {
		return 86;
	}
	
}
