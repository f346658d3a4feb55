/*
 * A platform tile named Background Grass whose tick runs the shared grass tile's tick at the same
 * coordinates.
 */
package net.dratatix.onescreen.world.tile;

public class BackgroundGrassTile extends Tile {

	public BackgroundGrassTile(int id) {
		super(id);
		
		platform = true;
		name = "Background Grass";
	}

	public void tick(int x, int y) {
		grass.tick(x, y);
	}
	
}
