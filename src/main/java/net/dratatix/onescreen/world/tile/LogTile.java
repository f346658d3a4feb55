/*
 * A log tile type with nothing beyond the base Tile.
 */
package net.dratatix.onescreen.world.tile;

public class LogTile extends Tile {

	LogTile(int id) {
		super(id);
	}

}
