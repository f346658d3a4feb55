/*
 * A background dirt tile type with nothing beyond the base Tile.
 */
package net.dratatix.onescreen.world.tile;

public class BackgroundDirtTile extends Tile {

	public BackgroundDirtTile(int id) {
		super(id);
	}

}
