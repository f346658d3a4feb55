/*
 * A cave background tile type with nothing beyond the base Tile.
 */
package net.dratatix.onescreen.world.tile;

public class CaveBackgroundTile extends Tile {

	public CaveBackgroundTile(int id) {
		super(id);
	}

}
