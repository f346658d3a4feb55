/*
 * Weed tile that breaks on any interaction, clearing the cell to air and sometimes dropping a
 * seed.
 */
package net.dratatix.onescreen.world.tile;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.factory.EffectFactory;
import net.dratatix.onescreen.game.factory.ItemFactory;
import net.dratatix.onescreen.game.item.Item;

public class WeedTile extends Tile {

	WeedTile(int id) {
		super(id);
		name = "Weed";
	}

	@Override
	public void interact(final int x,final int y, final Item item) {
		// The held item is ignored; every interaction breaks the weed.
		use(x,y);
	}

	@Override
	public void use(final int x, final int y) {
		GameDirector.instance.currentMap.setTile(x, y, Tile.air);
		Assets.breakweed.play();
		EffectFactory.createWeedBreak(x,y);
		// One draw in four, a 25% seed chance.
		if(random.nextInt(4) == 0){
			ItemFactory.createItemEntity(Item.seed, x, y);
		}
	}

	@Override
	public int getIndex() {

		// A new variant is drawn each call, so one cell's index can change between calls.
		int variant = random.nextInt(4);

		switch (variant) {
		case 0:
			return 77;
		case 1:
			return 79;
		case 2:
			return 80;
		case 3:
			return 81;
		default:
			return 77;
		}

	}

}
