/*
 * A cactus tile type with nothing beyond the base Tile.
 */
package net.dratatix.onescreen.world.tile;

public class CactusTile extends Tile {

	CactusTile(int id) {
		super(id);
	}

}
