package net.dratatix.onescreen.game.collisionhandler;

import com.artemis.Entity;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.component.ItemComponent;
import net.dratatix.onescreen.game.GameDirector;

/**
 * The player touches an item: once it is collectable it goes to the player, unless both the
 * hotbar and the backpack are full.
 */
public class ItemCollisionHandler implements ICollisionHandler {
	public static ItemCollisionHandler instance = new ItemCollisionHandler();
	
	@Override
	public void handleCollision(Entity player, Entity item) {
		ItemComponent itemComponent = item.getComponent(ItemComponent.class);
		if (itemComponent.collectable && GameDirector.instance.player.giveItem(itemComponent.itemStack)) {
			Assets.pickup.play();
			item.deleteFromWorld();
		}
	}
}
