/*
 * A miscellaneous tile type with nothing beyond the base Tile.
 */
package net.dratatix.onescreen.world.tile;

public class MiscTile extends Tile {

	public MiscTile(int id) {
		super(id);
	}

}
