/*
 * Moves a ground mob in timed hops toward the avatar. waitTime counts down by the world delta on
 * every call, even in the air, and a hop only starts when the mob is grounded or still has its
 * double jump. Each hop resets the timer to 600, then either holds down or jumps, and sets xvel
 * toward the avatar. Close to the avatar the hop is 1.3 times faster. Between hops on the ground
 * the mob halts; in the air without a double jump its velocity is left as it is.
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

public class SlimeBehaviour implements IBehaviour {
	public static SlimeBehaviour instance = new SlimeBehaviour();
	
	private Random random = new Random();
	
	@Override
	public boolean process(Entity e) {
		TransformComponent as = GameDirector.instance.world.getManager(TagManager.class).getEntity(EntityTags.AVATAR).getComponent(TransformComponent.class);
		TransformComponent s = e.getComponent(TransformComponent.class);
		MovementComponent m = e.getComponent(MovementComponent.class);
		AnimationComponent ac = e.getComponent(AnimationComponent.class);
		
		double distX = s.x - as.x;
		double distY = s.y - as.y;
		
		m.waitTime -= GameDirector.instance.world.delta;
		
		if(m.isGrounded || m.canDoubleJump) {
			if(m.waitTime <= 0) {
				// With a delta of 16 per call, 600 lasts about 38 calls before the next hop.
				m.waitTime = 600;
				// Drop down if player is below slime, otherwise jump
				if(distY < 0 && Math.abs(distX) < 2 && !m.swimming) {
					m.isDownHeld = true;
				} else {
					// Subtracts jumpSpeed from the current yvel rather than replacing it, then
					// clears canDoubleJump so no extra jump follows mid-air.
					m.yvel = m.yvel - m.jumpSpeed;
					m.jumpHeld = true;
					m.canDoubleJump = false;
				}
				
				// Move towards player
				if(distX < 0) {
					m.xvel = m.moveSpeed;
					ac.direction = Direction.RIGHT;
				}
				if(distX > 0) {
					m.xvel = -m.moveSpeed;
					ac.direction = Direction.LEFT;
				}
				
				// Swim
				if(m.swimming) {
					m.yvel = -m.jumpSpeed;
				}
				
				// Animation
				ac.action = AnimationComponent.Action.MOVING;
				
				// Faster if near player
				if(Math.abs(distX) <= 3.5 && Math.abs(distY) < 3) {
					m.xvel *= 1.3;
				}
			}
			else {
				// Grounded and still waiting, the slime stops sliding sideways and shows the STILL
				// animation.
				m.xvel = 0;
				ac.action = AnimationComponent.Action.STILL;
			}
		}
		
		return true;
	}
	
}
