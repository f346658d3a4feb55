/*
 * A solid tile that also sets falls, the same flags as gravel.
 */
package net.dratatix.onescreen.world.tile;

public class SandTile extends Tile {

	SandTile(int id) {
		super(id);
		falls = true;
		collision = true;
	}

}
