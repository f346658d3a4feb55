/*
 * A gold ore tile mined only with the iron pickaxe. Each hit adds one to the damage count kept in
 * the map's data byte at that position. The fifth hit drops two gold ore items and turns this
 * tile, and every gold ore tile among its eight neighbours, to air.
 */
package net.dratatix.onescreen.world.tile;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.factory.EffectFactory;
import net.dratatix.onescreen.game.factory.ItemFactory;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.world.GameMap;

public class GoldOreTile extends Tile {

	private int DAMAGE_UNTIL_BROKEN = 5;
	
	GoldOreTile(int id) {
		super(id);
	}

	public void interact(int x, int y, Item item) {
		if(item == Item.ironPickaxe) {
			
			int damage = GameDirector.instance.currentMap.getData(x, y);
			damage++;
			
			Assets.pickaxe.play();
			EffectFactory.createRockHit(x, y);
			
			// Example: data 4 becomes 5 here, so the tile breaks; data 3 becomes 4 and is stored
			// instead.
			if(damage >= DAMAGE_UNTIL_BROKEN) {
				
				GameMap map = GameDirector.instance.currentMap;
				
				ItemFactory.createItemEntity(Item.goldOre, x, y);
				ItemFactory.createItemEntity(Item.goldOre, x, y);
				
				map.setTile(x, y, Tile.air);
				
				// Neighbours are cleared without drops and regardless of their own damage. Only
				// one ring is cleared, so ore beyond them stays.
				if(map.getTile(x - 1, y) == Tile.goldore) map.setTile(x - 1, y, Tile.air);
				if(map.getTile(x + 1, y) == Tile.goldore) map.setTile(x + 1, y, Tile.air);				
				if(map.getTile(x, y - 1) == Tile.goldore) map.setTile(x, y - 1, Tile.air);
				if(map.getTile(x, y + 1) == Tile.goldore) map.setTile(x, y + 1, Tile.air);
				
				if(map.getTile(x - 1, y - 1) == Tile.goldore) map.setTile(x - 1, y - 1, Tile.air);
				if(map.getTile(x + 1, y - 1) == Tile.goldore) map.setTile(x + 1, y - 1, Tile.air);
				if(map.getTile(x - 1, y + 1) == Tile.goldore) map.setTile(x - 1, y + 1, Tile.air);
				if(map.getTile(x + 1, y + 1) == Tile.goldore) map.setTile(x + 1, y + 1, Tile.air);
				
			} else {
				GameDirector.instance.currentMap.setData(x, y, (byte)damage);
			}
			
		}
	}
	
}
