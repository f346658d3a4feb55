/*
 * A flower tile broken by any use or interaction: it becomes air with a sound and a break effect
 * but drops no item.
 */
package net.dratatix.onescreen.world.tile;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.factory.EffectFactory;
import net.dratatix.onescreen.game.item.Item;

public class FlowerTile extends Tile {

	FlowerTile(int id) {
		super(id);
		name = "Flower";
	}

	public void interact(int x, int y, Item item) {
		use(x, y);
	}
	
	public void use(int x, int y) {
		GameDirector.instance.currentMap.setTile(x, y, Tile.air);
		Assets.breakweed.play();
		EffectFactory.createWeedBreak(x, y);
	}
	
	/**
	 * The sprite index is fixed at 76 for every placement.
	 */
	public int getIndex() {
		return 76;
	}
	
}
