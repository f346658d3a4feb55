package net.dratatix.onescreen.game.collisionhandler;

import com.artemis.Entity;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.component.CombatComponent;
import net.dratatix.onescreen.component.MovementComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.GameDirector;

import org.newdawn.slick.Color;

/**
 * An enemy touches the player: the enemy's damage is taken, unless the avatar is still
 * invulnerable from the last hit.
 */
public class HurtCollisionHandler implements ICollisionHandler {
	public static HurtCollisionHandler instance = new HurtCollisionHandler();
	
	private static final double INVULNERABLE_TIME = 1000;
	private static final double STUN_TIME = 200;
	private static final double KNOCKBACK_SPEED = 20;
	
	@Override
	public void handleCollision(Entity player, Entity enemy) {
		MovementComponent movement = player.getComponent(MovementComponent.class);
		if (movement.invulTime > 0) return;
		
		CombatComponent combat = enemy.getComponent(CombatComponent.class);
		if (GameDirector.instance.player.hurt(combat.damage)) {
			TransformComponent transform = player.getComponent(TransformComponent.class);
			TransformComponent enemyTransform = enemy.getComponent(TransformComponent.class);
			Assets.hurt.play();
			GameDirector.damageIndicator(transform.x, transform.y - transform.height, "" + combat.damage, Color.red, false);
			movement.invulTime = INVULNERABLE_TIME;
			knockBack(movement, transform.x < enemyTransform.x);
		}
	}
	
	/**
	 * Throws the entity up and away from what hit it, and stuns it so that neither input nor a
	 * behaviour steers it until it has flown.
	 */
	static void knockBack(MovementComponent movement, boolean toTheLeft) {
		movement.xvel = toTheLeft ? -KNOCKBACK_SPEED : KNOCKBACK_SPEED;
		movement.yvel = -KNOCKBACK_SPEED;
		movement.stunTime = STUN_TIME;
	}
}
