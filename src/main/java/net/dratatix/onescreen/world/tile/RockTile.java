/*
 * A solid rock tile: it sets collision.
 */
package net.dratatix.onescreen.world.tile;

public class RockTile extends Tile {

	public RockTile(int id) {
		super(id);
		collision = true;
	}

}
