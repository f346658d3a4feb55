/*
 * A pebble tile picked up by any use or interaction: it becomes air, shows a break effect and
 * drops one stone item, with no sound.
 */
package net.dratatix.onescreen.world.tile;

import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.factory.EffectFactory;
import net.dratatix.onescreen.game.factory.ItemFactory;
import net.dratatix.onescreen.game.item.Item;

public class PebbleTile extends Tile {

	public PebbleTile(int id) {
		super(id);
	}

	public void interact(int x, int y, Item item) {
		use(x, y);
	}
	
	public void use(int x, int y) {
		GameDirector.instance.currentMap.setTile(x, y, Tile.air);
		EffectFactory.createWeedBreak(x, y);
		ItemFactory.createItemEntity(Item.stone, x, y);
	}
	
}
