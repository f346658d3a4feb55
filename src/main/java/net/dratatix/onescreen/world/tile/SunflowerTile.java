/*
 * A sunflower tile type with nothing beyond the base Tile.
 */
package net.dratatix.onescreen.world.tile;

public class SunflowerTile extends Tile {

	SunflowerTile(int id) {
		super(id);
	}

}
