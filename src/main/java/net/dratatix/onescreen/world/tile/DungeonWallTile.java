/*
 * A dungeon wall tile type with nothing beyond the base Tile.
 */
package net.dratatix.onescreen.world.tile;

public class DungeonWallTile extends Tile {

	DungeonWallTile(int id) {
		super(id);
	}

}
