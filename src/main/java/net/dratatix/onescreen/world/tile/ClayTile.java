/*
 * A clay tile type with nothing beyond the base Tile.
 */
package net.dratatix.onescreen.world.tile;

public class ClayTile extends Tile {

	ClayTile(int id) {
		super(id);
	}

}
