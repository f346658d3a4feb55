/*
 * Walks a ground mob toward the avatar each call. When the avatar is higher by more than 0.125 and
 * within 2 horizontally, it jumps, using its double jump if it is airborne. When the avatar is
 * lower within the same range, it holds down instead. It also jumps when its horizontal speed is
 * at most 1, reading xvel before it is overwritten below, so the value checked is from earlier
 * processing. Finally it sets xvel to plus or minus moveSpeed toward the avatar and stops when
 * within 0.125.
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

public class SkeletonBehaviour implements IBehaviour {
	public static SkeletonBehaviour instance = new SkeletonBehaviour();
	
	private Random random = new Random();
	
	@Override
	public boolean process(Entity e) {
		TransformComponent as = GameDirector.instance.world.getManager(TagManager.class).getEntity(EntityTags.AVATAR).getComponent(TransformComponent.class);
		TransformComponent s = e.getComponent(TransformComponent.class);
		MovementComponent m = e.getComponent(MovementComponent.class);
		AnimationComponent ac = e.getComponent(AnimationComponent.class);
		
		double distX = s.x - as.x;
		double distY = s.y - as.y;
		
		// Holds jump on every call, whatever the branches below decide.
		m.jumpHeld = true;
		if((m.isGrounded || m.canDoubleJump) && distY > 0.125 && Math.abs(distX) < 2) {
			// An airborne jump spends the double jump, so it can happen only once until
			// canDoubleJump is set again.
			if(!m.isGrounded) m.canDoubleJump = false;
			m.yvel = -m.jumpSpeed;
		}
		else if(m.isGrounded && distY < 0 && Math.abs(distX) < 2) {
			m.isDownHeld = true;
		}
		
		if(m.swimming) {
			m.yvel = -m.jumpSpeed;
		}
		
		// Triggers when the previous horizontal speed was at most 1. For example, a mob whose xvel
		// ended at 0 jumps on this call.
		if(Math.abs(m.xvel) <= 1){
			if(m.isGrounded || m.canDoubleJump) {
				if(!m.isGrounded) m.canDoubleJump = false;
				m.yvel = -m.jumpSpeed;
			}
		}
		
		if(distX < 0) {
			m.xvel = m.moveSpeed;
			ac.direction = Direction.RIGHT;
		}
		if(distX > 0) {
			m.xvel = -m.moveSpeed;
			ac.direction = Direction.LEFT;
		}
		// This overrides the velocity chosen above, so within 0.125 of the avatar the mob stands
		// still and shows the STILL animation.
		if(Math.abs(distX) <= 0.125) {
			m.xvel = 0;
			ac.action = AnimationComponent.Action.STILL;
		} else {
			ac.action = AnimationComponent.Action.MOVING;
		}

		
		return true;
	}
	
}
