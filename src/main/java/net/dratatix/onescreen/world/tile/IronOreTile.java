/*
 * An iron ore tile mined with either pickaxe. Each hit raises the damage count in the map's data
 * byte at that position. The fifth hit drops two iron ore, a stone and a flint, then turns this
 * tile and every iron ore tile among its eight neighbours to air.
 */
package net.dratatix.onescreen.world.tile;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.factory.EffectFactory;
import net.dratatix.onescreen.game.factory.ItemFactory;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.world.GameMap;

public class IronOreTile extends Tile {

	private int DAMAGE_UNTIL_BROKEN = 5;
	
	IronOreTile(int id) {
		super(id);
	}

	public void interact(int x, int y, Item item) {
		// Other items leave the tile and its damage unchanged.
		if(item == Item.pickaxe || item == Item.ironPickaxe) {
			
			int damage = GameDirector.instance.currentMap.getData(x, y);
			damage++;
			
			Assets.pickaxe.play();
			EffectFactory.createRockHit(x, y);
			
			// Example: the fifth hit reads data 4, makes it 5 and breaks the tile; earlier hits
			// just store the new count.
			if(damage >= DAMAGE_UNTIL_BROKEN) {
				
				GameMap map = GameDirector.instance.currentMap;
				
				ItemFactory.createItemEntity(Item.ironOre, x, y);
				ItemFactory.createItemEntity(Item.ironOre, x, y);
				ItemFactory.createItemEntity(Item.stone, x, y);
				ItemFactory.createItemEntity(Item.flint, x, y);
				
				map.setTile(x, y, Tile.air);
				
				// Cleared neighbours give no drops of their own, and their stored damage is
				// ignored.
				if(map.getTile(x - 1, y) == Tile.ironore) map.setTile(x - 1, y, Tile.air);
				if(map.getTile(x + 1, y) == Tile.ironore) map.setTile(x + 1, y, Tile.air);				
				if(map.getTile(x, y - 1) == Tile.ironore) map.setTile(x, y - 1, Tile.air);
				if(map.getTile(x, y + 1) == Tile.ironore) map.setTile(x, y + 1, Tile.air);
				
				if(map.getTile(x - 1, y - 1) == Tile.ironore) map.setTile(x - 1, y - 1, Tile.air);
				if(map.getTile(x + 1, y - 1) == Tile.ironore) map.setTile(x + 1, y - 1, Tile.air);
				if(map.getTile(x - 1, y + 1) == Tile.ironore) map.setTile(x - 1, y + 1, Tile.air);
				if(map.getTile(x + 1, y + 1) == Tile.ironore) map.setTile(x + 1, y + 1, Tile.air);
				
			} else {
				GameDirector.instance.currentMap.setData(x, y, (byte)damage);
			}
			
		}
	}
	
}
