/*
 * An empty tile type that only passes its id to the Tile base constructor.
 */
package net.dratatix.onescreen.world.tile;

public class AirTile extends Tile {

	AirTile(int id) {
		super(id);
	}

}
