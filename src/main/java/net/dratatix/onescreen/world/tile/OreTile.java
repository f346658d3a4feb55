/*
 * An ore tile type with nothing beyond the base Tile.
 */
package net.dratatix.onescreen.world.tile;

public class OreTile extends Tile {

	OreTile(int id) {
		super(id);
	}

}
