/*
 * A solid ground tile: it sets collision.
 */
package net.dratatix.onescreen.world.tile;

public class DirtTile extends Tile {

	DirtTile(int id) {
		super(id);
		collision = true;
	}
	
}
