/*
 * A solid tile that sets both the falls and collision flags.
 */
package net.dratatix.onescreen.world.tile;

public class GravelTile extends Tile {

	GravelTile(int id) {
		super(id);
		falls = true;
		collision = true;
	}

}
