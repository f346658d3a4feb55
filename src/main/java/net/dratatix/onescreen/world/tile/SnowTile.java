/*
 * A snow tile type with nothing beyond the base Tile.
 */
package net.dratatix.onescreen.world.tile;

public class SnowTile extends Tile {

	SnowTile(int id) {
		super(id);
	}

}
