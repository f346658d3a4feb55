/*
 * Tracks the player's inventory, health, hunger and invulnerability. The inventory is 30 hotbar
 * slots followed by 12 backpack slots. Adding, checking and removing items always search the
 * hotbar first and then the backpack, matching items by reference. use() sends food to eat() and
 * potions to quaff(). Both consume one unit through takeItem. hurt() respawns the avatar through
 * the shared GameDirector world, so it needs the avatar tag to exist.
 */
package net.dratatix.onescreen.game;

import com.artemis.managers.TagManager;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.factory.MiscFactory;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.game.item.ItemStack;
import net.dratatix.onescreen.game.item.ItemType;

public class Player {
	/**
	 * A null slot means empty. selectedItem indexes into this array, so it must stay within 0..29.
	 */
	public ItemStack[] hotbarItems = new ItemStack[30];
	public ItemStack[] backpackItems = new ItemStack[12];
	public ItemStack heldItem = null;
	public int selectedItem = 0;
	public boolean showItem = false;
	public int health = 100;
	public int maxHealth = 100;
	public int hunger = 100;
	public int maxHunger = 100;
	public int invulnerableTime = 0;
	
	public Player() {
		
	}
	
	/**
	 * Merging adds the quantity to an existing stack with no cap. When no stack matches, the given
	 * ItemStack object itself is stored in the first empty slot. It returns false only when all 42
	 * slots hold other items.
	 */
	public boolean giveItem(ItemStack itemStack) {
		for(int i = 0; i < hotbarItems.length; i++) {
			if(hotbarItems[i] != null && hotbarItems[i].item == itemStack.item) {
				hotbarItems[i].quantity += itemStack.quantity;
				return true;
			}
		}
		for(int i = 0; i < backpackItems.length; i++) {
			if(backpackItems[i] != null && backpackItems[i].item == itemStack.item) {
				backpackItems[i].quantity += itemStack.quantity;
				return true;
			}
		}
		for(int i = 0; i < hotbarItems.length; i++) {
			if(hotbarItems[i] == null) {
				hotbarItems[i] = itemStack;
				return true;
			}
		}
		for(int i = 0; i < backpackItems.length; i++) {
			if(backpackItems[i] == null) {
				backpackItems[i] = itemStack;
				return true;
			}
		}
		
		return false;
	}
	
	public boolean hasItem(Item item) {
		for(int i = 0; i < hotbarItems.length; i++) {
			if(hotbarItems[i] != null && hotbarItems[i].item == item) {
				return true;
			}
		}
		for(int i = 0; i < backpackItems.length; i++) {
			if(backpackItems[i] != null && backpackItems[i].item == item) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Removes one unit from the first matching stack and clears the slot when it reaches zero. For
	 * example, a stack of 1 becomes null.
	 */
	public boolean takeItem(Item item) {
		for(int i = 0; i < hotbarItems.length; i++) {
			if(hotbarItems[i] != null && hotbarItems[i].item == item) {
				hotbarItems[i].quantity--;
				if(hotbarItems[i].quantity <= 0) {
					hotbarItems[i] = null;
				}
				return true;
			}
		}
		for(int i = 0; i < backpackItems.length; i++) {
			if(backpackItems[i] != null && backpackItems[i].item == item) {
				backpackItems[i].quantity--;
				if(backpackItems[i].quantity <= 0) {
					backpackItems[i] = null;
				}
				return true;
			}
		}
		
		return false;
	}
	
	public void use(Item item) {
		if(item.type == ItemType.FOOD) {
			eat(item);
		} else if(item.type == ItemType.POTION) {
			quaff(item);
		}
	}
	
	public void eat(Item item) {
		// Returns early at full hunger, so the food is not consumed and no sound plays.
		if(hunger == maxHunger) {
			return;
		}
		// Item.damage serves as the amount restored. For example, hunger 90 plus 20 gives 110,
		// which is clamped back to 100.
		hunger += item.damage;
		Assets.eat.play();
		if(hunger > maxHunger) {
			hunger = maxHunger;
		}
		takeItem(item);
	}
	
	/**
	 * Heals by the potion's damage value, consumes one potion, then hands back one bottle through
	 * the normal giveItem search.
	 */
	public void quaff(Item item) {
		Assets.drink.play();
		heal(item.damage);
		takeItem(item);
		giveItem(new ItemStack(Item.bottle, 1));
	}
	
	public boolean hurt(int damage) {
		// While invulnerable, it returns false and leaves health untouched. Otherwise it returns
		// true, even when the hit is fatal.
		if(invulnerableTime > 0) return false;
		health -= damage;
		// On death, health and hunger reset to 100, a grave is placed at the avatar's current
		// position, and the avatar moves to (47, 22).
		if(health <= 0) {
			Assets.death.play();
			GameDirector.instance.announce("You have died");
			health = 100;
			hunger = 100;
			TransformComponent as = GameDirector.instance.world.getManager(TagManager.class).getEntity(EntityTags.AVATAR).getComponent(TransformComponent.class);
			MiscFactory.createGrave(as.x, as.y);
			as.x = 47;
			as.y = 22;
		}
		return true;
	}
	
	public void heal(int damage) {
		health += damage;
		if(health > maxHealth) {
			health = maxHealth;
		}
	}
	
	/**
	 * Uses the selected hotbar slot's item damage, or 2 when that slot is empty.
	 */
	public int getDamage() {
		if(hotbarItems[selectedItem] != null) {
			return hotbarItems[selectedItem].item.damage;
		}
		return 2;
	}
}
