/*
 * A cloud tile type with nothing beyond the base Tile.
 */
package net.dratatix.onescreen.world.tile;

public class CloudTile extends Tile {

	CloudTile(int id) {
		super(id);
	}

}
