/*
 * A grass ground tile that, in daytime with air above it, may sprout a weed or a flower on the
 * tile above on each tick.
 */
package net.dratatix.onescreen.world.tile;

import net.dratatix.onescreen.game.GameDirector;

public class GrassTile extends Tile {

	private static final int CHANCE_TO_GROW = 10;
	
	GrassTile(int id) {
		super(id);
		collision = true;
	}
	
	public void tick(int x, int y) {
		Tile t = GameDirector.instance.currentMap.getTile(x, y - 1);
		
		if(t != Tile.air) return;
		
		if(GameDirector.instance.isDayTime()) {
			
			float multiplier = 1;
			
			if(GameDirector.instance.isRaining()) multiplier = 1.5f;
			
			// The threshold is 10 of 100 in dry weather and 15 when raining, since 10 * 1.5 = 15.
			if(random.nextInt(100) < (CHANCE_TO_GROW * multiplier)) {
				// One sprout in ten is a flower, red or white at even odds; the rest are weeds.
				if(random.nextInt(10) == 0) { // 10%
					
					if(random.nextBoolean()) {
						GameDirector.instance.currentMap.setTile(x, y - 1, Tile.redflower);
					} else {
						GameDirector.instance.currentMap.setTile(x, y - 1, Tile.whiteflower);
					}
					
				} else {
					GameDirector.instance.currentMap.setTile(x, y - 1, Tile.weed);
				}
			}
			
		}
	}
	
}
