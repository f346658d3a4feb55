/*
 * Walks a ground mob toward the avatar, using the same jumping and dropping rules as the skeleton.
 * It jumps when the avatar is higher by more than 0.125 within 2 horizontally, and also whenever
 * the earlier xvel is at most 1. It holds down when the avatar is lower within that range. When
 * the avatar is within 6 horizontally and less than 4 vertically, it charges at 1.5 times
 * moveSpeed and switches to the INTERACT_MOVE animation.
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

public class ZombieBehaviour implements IBehaviour {
	public static ZombieBehaviour instance = new ZombieBehaviour();
	
	private Random random = new Random();
	
	@Override
	public boolean process(Entity e) {
		TransformComponent as = GameDirector.instance.world.getManager(TagManager.class).getEntity(EntityTags.AVATAR).getComponent(TransformComponent.class);
		TransformComponent s = e.getComponent(TransformComponent.class);
		MovementComponent m = e.getComponent(MovementComponent.class);
		AnimationComponent ac = e.getComponent(AnimationComponent.class);
		
		double distX = s.x - as.x;
		double distY = s.y - as.y;
		
		m.jumpHeld = true;
		// The double jump is used only when the mob is airborne, and it is cleared so it fires
		// once.
		if((m.isGrounded || m.canDoubleJump) && distY > 0.125 && Math.abs(distX) < 2) {
			if(!m.isGrounded) m.canDoubleJump = false;
			m.yvel = -m.jumpSpeed;
		}
		else if(m.isGrounded && distY < 0 && Math.abs(distX) < 2) {
			m.isDownHeld = true;
		}
		
		if(m.swimming) {
			m.yvel = -m.jumpSpeed;
		}
		
		// xvel still holds its value from earlier processing here, because it is overwritten only
		// further down.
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
		// Within 0.125 the zombie stops and shows STILL. That takes priority over the charge check
		// below.
		if(Math.abs(distX) <= 0.125) {
			m.xvel = 0;
			ac.action = AnimationComponent.Action.STILL;
		} else {
			// For example, with the avatar 5 away horizontally and 2 vertically, the zombie
			// charges at 1.5 times moveSpeed. At 7 away it walks at normal speed.
			if(Math.abs(distX) <= 6 && Math.abs(distY) < 4) {
				ac.action = AnimationComponent.Action.INTERACT_MOVE;
				m.xvel *= 1.5;
			}
			else ac.action = AnimationComponent.Action.MOVING;
		}

		
		return true;
	}
	
}
