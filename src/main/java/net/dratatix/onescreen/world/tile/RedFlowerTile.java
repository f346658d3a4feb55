/*
 * A red flower tile broken by any use or interaction: it turns to air with a sound and a break
 * effect and drops one red petal.
 */
package net.dratatix.onescreen.world.tile;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.factory.EffectFactory;
import net.dratatix.onescreen.game.factory.ItemFactory;
import net.dratatix.onescreen.game.item.Item;

public class RedFlowerTile extends Tile {

	RedFlowerTile(int id) {
		super(id);
		name = "Red Flower";
	}

	public void interact(int x, int y, Item item) {
		use(x, y);
	}
	
	public void use(int x, int y) {
		GameDirector.instance.currentMap.setTile(x, y, Tile.air);
		Assets.breakweed.play();
		EffectFactory.createWeedBreak(x, y);
		ItemFactory.createItemEntity(Item.redPetal, x, y);
	}
	
	/**
	 * The sprite index is fixed at 78 for every placement.
	 */
	public int getIndex() {
		return 78;
	}
	
}
