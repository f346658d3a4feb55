package net.dratatix.onescreen.world.tile;

/**
 * Plain tile; nothing is overridden from Tile.
 */
public class GlassTile extends Tile {

	GlassTile(int id) {
		super(id);
	}

}
