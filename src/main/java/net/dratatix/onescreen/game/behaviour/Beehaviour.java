/*
 * Drives a flying mob the same way as the bat steering, with sprite facing added. The heading
 * changes on a 1-in-30 chance per call, or when either velocity component is zero. It is built
 * from random noise in [-0.5,0.5) per axis minus half the unit vector from the avatar to the bee,
 * so the bee drifts toward the avatar. The result is rescaled to moveSpeed. The animation
 * direction then follows the sign of the new xvel.
 */
package net.dratatix.onescreen.game.behaviour;

import com.artemis.Entity;
import com.artemis.managers.TagManager;

import java.util.Random;

import net.dratatix.onescreen.component.AnimationComponent;
import net.dratatix.onescreen.component.AnimationComponent.Direction;
import net.dratatix.onescreen.component.MovementComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.EntityTags;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.util.MathUtil;

public class Beehaviour implements IBehaviour {
	public static Beehaviour instance = new Beehaviour();
	
	private Random random = new Random();
	
	@Override
	public boolean process(Entity e) {
		MovementComponent movement = e.getComponent(MovementComponent.class);
		if(random.nextInt(30) == 0 || movement.xvel == 0 || movement.yvel == 0) {
			TransformComponent avatarTransform = GameDirector.instance.world.getManager(TagManager.class).getEntity(EntityTags.AVATAR).getComponent(TransformComponent.class);
			TransformComponent transform = e.getComponent(TransformComponent.class);
			
			// Get the direction to the target
			double distX = (transform.x - avatarTransform.x);
			// For example, a bee at (0,4) with the avatar at (0,0) gives distY 4, which normalises
			// to 0.5, so yvel starts in [-1,0) and heads toward the avatar.
			double distY = (transform.y - avatarTransform.y);
			double length = Math.sqrt(distX * distX + distY * distY);
			// This check avoids dividing by zero when the bee is exactly on the avatar.
			if(length != 0) {
				distX /= length;
				distX /= 2;
				distY /= length;
				distY /= 2;
			}
			
			// Set the direction to the target
			movement.xvel = random.nextDouble() - 0.5 - distX;
			movement.yvel = random.nextDouble() - 0.5 - distY;
			
			// Set the speed based on the velocity direction
			length = MathUtil.distance(0, 0, movement.xvel, movement.yvel);
			if(length != 0) {
				movement.xvel /= length;
				movement.xvel *= movement.moveSpeed;
				movement.yvel /= length;
				movement.yvel *= movement.moveSpeed;
			}
			
			AnimationComponent animation = e.getComponent(AnimationComponent.class);
			// When xvel is exactly zero, the previous facing is kept.
			if(movement.xvel < 0) {
				animation.direction = Direction.LEFT;
			} else if(movement.xvel > 0) {
				animation.direction = Direction.RIGHT;
			}
			
			// Swimming overrides the computed vertical speed with a jump, so the bee rises out of
			// water.
			if(movement.swimming) {
				movement.yvel = -movement.jumpSpeed;
			}
		}
		return true;
	}
}
