/*
 * Handles item use on water: an empty bottle becomes a filled one, and a fishing rod can produce
 * catches.
 */
package net.dratatix.onescreen.world.tile;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.factory.EffectFactory;
import net.dratatix.onescreen.game.factory.ItemFactory;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.game.item.ItemStack;

public class WaterTile extends Tile{
	public WaterTile(int id){
		super(id);
	}
	
	@Override
	public void interact(final int x, final int y, final Item item){
		if (item == Item.bottle){
			// The filled bottle and sound come only when a bottle was actually taken from the
			// player.
			if(GameDirector.instance.player.takeItem(item)){
				GameDirector.instance.player.giveItem(new ItemStack(Item.waterBottle,1));
				Assets.fill.play();
			}
		} else if (item == Item.fishingRod){
			// The director's flag makes the first fishing attempt always drop a fish, once.
			if(!GameDirector.instance.hasFished){
				EffectFactory.createWaterSplash(x,y);
				EffectFactory.createWaterSplash(x,y);
				ItemFactory.createItemEntity(Item.uncookedFish,x,y);
				GameDirector.instance.hasFished = true;
			}			
				
			// Separate draws: 1 in 100 for a bottle, otherwise a fresh 1 in 20, so a fish is about
			// 99/100 × 1/20 ≈ 4.95%.
			if(random.nextInt(100) == 0){
				EffectFactory.createWaterSplash(x,y);
				ItemFactory.createItemEntity(Item.bottle,x,y);
			} else if(random.nextInt(20) == 0){
				EffectFactory.createWaterSplash(x,y);
				ItemFactory.createItemEntity(Item.uncookedFish,x,y);
			}

		}
	}
}
