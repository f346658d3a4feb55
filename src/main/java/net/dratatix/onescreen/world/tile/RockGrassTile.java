/*
 * A rock-grass ground tile that, at night with air above it, may sprout a mushroom or a
 * nightshroom on the tile above on each tick.
 */
package net.dratatix.onescreen.world.tile;

import net.dratatix.onescreen.game.GameDirector;

public class RockGrassTile extends Tile {

	private static final int CHANCE_TO_GROW = 10;

	RockGrassTile(int id) {
		super(id);
		collision = true;
	}

	public void tick(int x, int y) {
		Tile t = GameDirector.instance.currentMap.getTile(x, y - 1);

		if (t != Tile.air)
			return;

		if (!GameDirector.instance.isDayTime()) {
			// The chance is 10 of 100 per tick, then an even split, so each kind appears with 5%
			// chance.
			if (random.nextInt(100) < CHANCE_TO_GROW) {
				if (random.nextBoolean()) {
					GameDirector.instance.currentMap.setTile(x, y - 1, Tile.mushroom); // 50%
				} else {
					GameDirector.instance.currentMap.setTile(x, y - 1, Tile.nightshroom); // 50%
				}
			}
		}
	}

}
