/*
 * A leaf tile that rustles when used. It keeps a rustle count from 0 to 5 in the map's data byte,
 * which use raises and each tick lowers by one.
 */
package net.dratatix.onescreen.world.tile;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.factory.EffectFactory;
import net.dratatix.onescreen.game.factory.ItemFactory;
import net.dratatix.onescreen.game.item.Item;

public class LeafTile extends Tile {

	LeafTile(int id) {
		super(id);
	}
	
	public void interact(int x, int y, Item item) {
		use(x, y);
	}
	
	public void tick(int x, int y) {
		byte data = GameDirector.instance.currentMap.getData(x, y);
		
		// The decrease stops at 0, so the count never goes negative.
		if(data > 0) {
			data--;
		}
		
		GameDirector.instance.currentMap.setData(x, y, data);
	}
	
	public void use(int x, int y) {
		byte data = GameDirector.instance.currentMap.getData(x, y);
		
		// At 5 the leaves are saturated: use has no effect, sound or drop until ticks lower the
		// count.
		if(data < 5) {
			data++;
			GameDirector.instance.currentMap.setData(x, y, data);
			
			EffectFactory.createLeafRustle(x, y);
			Assets.rustle.play(1, 0.1f);
			
			// These are independent rolls per effective use: 1 in 20 for a stick and 1 in 40 for
			// an apple.
			if(random.nextInt(20) == 0) {
				ItemFactory.createItemEntity(Item.stick, x, y);
			}
			
			if(random.nextInt(40) == 0) {
				ItemFactory.createItemEntity(Item.apple, x, y);
			}
		}
	}
		
}
