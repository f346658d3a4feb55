/*
 * Handles a player swing entity overlapping an enemy. It reads the player's current damage from
 * GameDirector, lowers the enemy's health by it, and gives feedback with a sound, a white floating
 * number and a knockback. It then deletes the swing, and kills the enemy once its health has run
 * out.
 */
package net.dratatix.onescreen.game.collisionhandler;

import com.artemis.Entity;

import net.dratatix.onescreen.component.CombatComponent;
import net.dratatix.onescreen.component.LootComponent;
import net.dratatix.onescreen.component.MovementComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.factory.EffectFactory;
import net.dratatix.onescreen.game.factory.ItemFactory;
import net.dratatix.onescreen.game.item.Item;

import org.newdawn.slick.Color;

/**
 * The player's swing reaches an enemy: it takes the damage of the selected item and the swing is
 * used up. At 0 health or less it dies and drops its loot.
 */
public class ProjectileCollisionHandler implements ICollisionHandler {
	public static ProjectileCollisionHandler instance = new ProjectileCollisionHandler();
	
	@Override
	public void handleCollision(Entity projectile, Entity enemy) {
		CombatComponent combat = enemy.getComponent(CombatComponent.class);
		TransformComponent transform = enemy.getComponent(TransformComponent.class);
		TransformComponent projectileTransform = projectile.getComponent(TransformComponent.class);
		
		int damage = GameDirector.instance.player.getDamage();
		combat.health -= damage;
		combat.hurtSound.play();
		// The number appears at the top of the enemy's head: feet at y 5 with height 2 gives y 3.
		GameDirector.damageIndicator(transform.x, transform.y - transform.height, "" + damage, Color.white, true);
		// The second argument is true when the enemy stands left of the swing, so it is thrown
		// away from it: enemy x 3 and swing x 4 send it left.
		HurtCollisionHandler.knockBack(enemy.getComponent(MovementComponent.class), transform.x < projectileTransform.x);
		// Once the swing is gone from the world it cannot hit this enemy again on a later frame.
		projectile.deleteFromWorld();
		
		if (combat.health <= 0) {
			combat.deathSound.play();
			EffectFactory.createMobDeath(combat.type, transform.x, transform.y - transform.height / 2);
			for (Item item : enemy.getComponent(LootComponent.class).table.roll()) {
				// createItemEntity puts the item at the bottom of the tile it is given, so passing
				// one row up lands it at feet level: y 5.0 gives row 4 and an item at y 5.
				ItemFactory.createItemEntity(item, (int)transform.x, (int)transform.y - 1);
			}
			enemy.deleteFromWorld();
		}
	}
}
