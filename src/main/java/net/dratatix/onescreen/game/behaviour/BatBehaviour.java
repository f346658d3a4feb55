/*
 * Steers a flying mob loosely toward the avatar. It picks a new heading on a 1-in-30 chance per
 * call, or whenever either velocity component is exactly zero. The heading adds random noise in
 * [-0.5,0.5) per axis to half of the unit vector pointing at the avatar, then rescales it to
 * moveSpeed. While swimming, the vertical speed is replaced by an upward jump.
 */
package net.dratatix.onescreen.game.behaviour;

import com.artemis.Entity;
import com.artemis.managers.TagManager;

import java.util.Random;

import net.dratatix.onescreen.component.MovementComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.EntityTags;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.util.MathUtil;

public class BatBehaviour implements IBehaviour {
	public static BatBehaviour instance = new BatBehaviour();
	
	private Random random = new Random();
	
	@Override
	public boolean process(Entity e) {
		MovementComponent movement = e.getComponent(MovementComponent.class);
		if(random.nextInt(30) == 0 || movement.xvel == 0 || movement.yvel == 0) {
			TransformComponent avatarTransform = GameDirector.instance.world.getManager(TagManager.class).getEntity(EntityTags.AVATAR).getComponent(TransformComponent.class);
			TransformComponent transform = e.getComponent(TransformComponent.class);
			
			// Get the direction to the target
			double distX = (transform.x - avatarTransform.x);
			double distY = (transform.y - avatarTransform.y);
			double length = Math.sqrt(distX * distX + distY * distY);
			// Skips normalising when the bat sits exactly on the avatar, which avoids dividing by
			// zero.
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
			// Rescales the heading so its length equals moveSpeed. The zero check guards the rare
			// case where the noise cancels the pull exactly.
			if(length != 0) {
				movement.xvel /= length;
				movement.xvel *= movement.moveSpeed;
				movement.yvel /= length;
				movement.yvel *= movement.moveSpeed;
			}
			
			if(movement.swimming) {
				movement.yvel = -movement.jumpSpeed;
			}
		}
		return true;
	}
}
