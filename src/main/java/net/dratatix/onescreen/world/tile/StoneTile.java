/*
 * A stone tile broken by a hammer or either pickaxe. Each hit adds one to the damage count kept in
 * the map's data byte at that position. The fifth hit drops three stone and two flint, then turns
 * this tile and every stone tile among its eight neighbours to air.
 */
package net.dratatix.onescreen.world.tile;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.factory.EffectFactory;
import net.dratatix.onescreen.game.factory.ItemFactory;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.world.GameMap;

public class StoneTile extends Tile {

	private int DAMAGE_UNTIL_BROKEN = 5;
	
	StoneTile(int id) {
		super(id);
	}

	public void interact(int x, int y, Item item) {
		if(item == Item.hammer || item == Item.pickaxe || item == Item.ironPickaxe) {
			
			// Damage is stored per map position, so hits on different stone tiles are counted
			// separately.
			int damage = GameDirector.instance.currentMap.getData(x, y);
			damage++;
			
			Assets.hit.play(1, 0.6f);
			EffectFactory.createRockHit(x, y);
			
			// Example: hits one to four store 1 to 4; the fifth reads 4, reaches 5 and breaks the
			// tile.
			if(damage >= DAMAGE_UNTIL_BROKEN) {
				
				GameMap map = GameDirector.instance.currentMap;
				
				ItemFactory.createItemEntity(Item.stone, x, y);
				ItemFactory.createItemEntity(Item.stone, x, y);
				ItemFactory.createItemEntity(Item.stone, x, y);
				ItemFactory.createItemEntity(Item.flint, x, y);
				ItemFactory.createItemEntity(Item.flint, x, y);
				
				map.setTile(x, y, Tile.air);
				
				// Neighbouring stone is removed without drops, so one break yields five items even
				// when up to nine tiles vanish.
				if(map.getTile(x - 1, y) == Tile.stone) map.setTile(x - 1, y, Tile.air);
				if(map.getTile(x + 1, y) == Tile.stone) map.setTile(x + 1, y, Tile.air);				
				if(map.getTile(x, y - 1) == Tile.stone) map.setTile(x, y - 1, Tile.air);
				if(map.getTile(x, y + 1) == Tile.stone) map.setTile(x, y + 1, Tile.air);
				
				if(map.getTile(x - 1, y - 1) == Tile.stone) map.setTile(x - 1, y - 1, Tile.air);
				if(map.getTile(x + 1, y - 1) == Tile.stone) map.setTile(x + 1, y - 1, Tile.air);
				if(map.getTile(x + 1, y + 1) == Tile.stone) map.setTile(x + 1, y + 1, Tile.air);
				if(map.getTile(x - 1, y + 1) == Tile.stone) map.setTile(x - 1, y + 1, Tile.air);
				
			} else {
				GameDirector.instance.currentMap.setData(x, y, (byte)damage);
			}
			
		}
	}
	
}
