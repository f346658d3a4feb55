/*
 * A cotton plant that grows over ticks and is harvested for string. It keeps its growth stage in
 * the map's per-tile data byte and shows ripeness by shifting its sprite index by 64.
 */
package net.dratatix.onescreen.world.tile;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.factory.ItemFactory;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.world.GameMap;

public class CottonTile extends Tile {

	/**
	 * The growth stage at which the plant can be harvested; data counts 0, 1, 2 across successive
	 * ticks.
	 */
	private static final int FULLY_GROWN = 2;
	
	public CottonTile(int id) {
		super(id);
	}

	public void tick(int x, int y) {
		GameMap map = GameDirector.instance.currentMap;
		
		if(map.getData(x, y) < FULLY_GROWN) {
			map.setData(x, y, (byte)(map.getData(x, y) + 1));
			
			if(map.getData(x, y) >= FULLY_GROWN) { // just finished growing
				// This fires only on the tick that reaches the stage, so the -64 shift happens
				// once and is undone by the +64 in use.
				map.setIndex(x, y, map.getIndex(x, y) - 64); // top to bottom
			}
		}
	}
	
	public void interact(int x, int y, Item item) {
		use(x, y);
	}
	
	public void use(int x, int y) {
		GameMap map = GameDirector.instance.currentMap;

		// Unripe cotton ignores use and gives nothing.
		if(map.getData(x, y) >= FULLY_GROWN) {
			ItemFactory.createItemEntity(Item.string, x, y);
			map.setIndex(x, y, map.getIndex(x, y) + 64); // bottom to top
			// Resetting to 0 restarts growth, so ripening takes two more ticks.
			map.setData(x, y, (byte)(0));
			
			Assets.breakweed.play();
		}
	}
	
}
