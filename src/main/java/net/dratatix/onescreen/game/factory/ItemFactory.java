package net.dratatix.onescreen.game.factory;

import com.artemis.Entity;
import com.artemis.managers.GroupManager;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.component.ImageComponent;
import net.dratatix.onescreen.component.ItemComponent;
import net.dratatix.onescreen.component.MovementComponent;
import net.dratatix.onescreen.component.TooltipComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.EntityGroups;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.game.item.ItemStack;

public class ItemFactory {

	/**
	 * Drops one of the item at the bottom of the given tile. It pops up and slides sideways, and
	 * ItemSlowingSystem makes it collectable once it has stopped.
	 */
	public static Entity createItemEntity(Item item, int x, int y) {
		Entity e = GameDirector.instance.world.createEntity();
		int xIndex = item.index % Assets.items.getHorizontalCount();
		int yIndex = item.index / Assets.items.getHorizontalCount();
		e.edit().add(new TransformComponent(x + 0.5, y + 1))
			.add(new MovementComponent(EffectFactory.spread(), EffectFactory.lift()))
			.add(new ImageComponent(Assets.items.getSprite(xIndex, yIndex), -8, -16))
			.add(new ItemComponent(new ItemStack(item, 1)))
			.add(new TooltipComponent(item.name));
		GameDirector.instance.world.getManager(GroupManager.class).add(e, EntityGroups.ITEM);
		return e;
	}
}
