/*
 * A bricks tile type with nothing beyond the base Tile.
 */
package net.dratatix.onescreen.world.tile;

public class BricksTile extends Tile {

	BricksTile(int id) {
		super(id);
	}

}
