/*
 * Tile subtype that only registers itself under its ID.
 */
package net.dratatix.onescreen.world.tile;

public class TerrariumGlassTile extends Tile {

	TerrariumGlassTile(int id) {
		super(id);
	}

	
}
