/*
 * A platform tile named Tree Branch whose tick does nothing.
 */
package net.dratatix.onescreen.world.tile;

public class BranchTile extends Tile {

	private static final int CHANCE_TO_DROP = 40;
	
	public BranchTile(int id) {
		super(id);
		
		platform = true;
		name = "Tree Branch";
	}
	
	public void tick(int x, int y) {
	}
	
}
