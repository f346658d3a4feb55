/*
 * A beehive tile: every interaction plays a hit sound, shows a buzz effect and may spawn a bee,
 * and interacting while holding a bottle trades it for a honey bottle.
 */
package net.dratatix.onescreen.world.tile;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.factory.EffectFactory;
import net.dratatix.onescreen.game.factory.MobFactory;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.game.item.ItemStack;

public class BeeHiveTile extends Tile {

	public BeeHiveTile(int id) {
		super(id);
	}

	public void interact(int x, int y, Item item) {
		// This runs first for any item, so a bottle interaction rolls the 1-in-10 bee chance
		// twice, independently.
		use(x, y);
		
		if(item == Item.bottle) {
			
			// Honey is given and the fill sound played only if the bottle was actually taken.
			if(GameDirector.instance.player.takeItem(item)) {
				GameDirector.instance.player.giveItem(new ItemStack(Item.honeyBottle, 1));
				Assets.fill.play();
				
				if(random.nextInt(10) == 0) {
					MobFactory.createBee(x, y);
				}
			}
			
		}
	}
	
	public void use(int x, int y) {
		Assets.hit.play();
		
		EffectFactory.createBeeBuzz(x, y);
		
		if(random.nextInt(10) == 0) {
			MobFactory.createBee(x, y);
		}
	}
	
}
