/*
 * Defines the base for map tiles and a registry that maps each numeric ID to a single instance.
 * Each constructor call stores its instance in the static array at its ID, so the static fields
 * below fill the registry when the class initializes. One instance serves every cell of its kind,
 * so callbacks take the cell coordinates instead of holding position state.
 */
package net.dratatix.onescreen.world.tile;

import java.util.Random;

import net.dratatix.onescreen.game.item.Item;

public abstract class Tile {
	// static array of tiles by index
	public static Tile[] tiles = new Tile[256];

	// tiles
	public static Tile air = new AirTile(0);
	public static Tile grass = new GrassTile(1);
	public static Tile dirt = new DirtTile(2);
	public static Tile bggrass = new BackgroundGrassTile(3);
	public static Tile bgdirt = new BackgroundDirtTile(4);
	public static Tile log = new LogTile(5);
	public static Tile rock = new RockTile(6);
	public static Tile bgcave = new CaveBackgroundTile(7);
	public static Tile rockgrass = new RockGrassTile(8);
	public static Tile water = new WaterTile(9);
	public static Tile mushroom = new MushroomTile(100);
	public static Tile branch = new BranchTile(101);
	public static Tile whiteflower = new FlowerTile(102);
	public static Tile weed = new WeedTile(103);
	public static Tile redflower = new RedFlowerTile(104);
	public static Tile pebble = new PebbleTile(105);
	public static Tile leaves = new LeafTile(106);
	public static Tile nightshroom = new NightshroomTile(107);
	public static Tile stone = new StoneTile(108);
	public static Tile ironore = new IronOreTile(109);
	public static Tile cotton = new CottonTile(110);
	public static Tile campfire = new CampFireTile(111);
	public static Tile furnace = new FurnaceTile(112);
	public static Tile goldore = new GoldOreTile(113);
	public static Tile beehive = new BeeHiveTile(114);
	public static Tile misc = new MiscTile(127);

	/**
	 * One Random per tile type, shared by every cell of that type.
	 */
	protected Random random = new Random();

	public String name = "";

	public boolean falls = false;
	public boolean invulnerable = false;
	public boolean platform = false;
	public boolean collision = false;

	public final byte id;

	public Tile(int id) {
		// set ID
		this.id = (byte) id;
		
		// validate no duplicate IDs
		if (tiles[id] != null) {
			// Registering an ID twice, such as two tiles built with 9, fails here instead of
			// replacing the first.
			throw new RuntimeException("Duplicate Tile IDs!");
		} else {
			// store reference to tile for ID
			tiles[id] = this;
		}
	}
	
	public void tick(final int x, final int y){
		
	}

	public void bumped(final int x, final int y) {

	}

	public void interact(final int x, final int y, final Item item) {

	}

	public void use(final int x, final int y) {

	}

	public int getIndex() {
		return -1;
	}

}
