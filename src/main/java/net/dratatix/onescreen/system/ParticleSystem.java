/*
 * Runs particle emitters: each entity with a transform and an emitter counts its cooldown down by
 * the frame delta and, once it reaches zero or below, refills it from maxCooldown and creates one
 * particle of the emitter's type at the entity's position through ParticleFactory. At most one
 * particle is made per emitter per tick.
 */
package net.dratatix.onescreen.system;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Wire;
import com.artemis.systems.EntityProcessingSystem;

import net.dratatix.onescreen.component.MovementComponent;
import net.dratatix.onescreen.component.ParticleEmitterComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.ParticleType;
import net.dratatix.onescreen.game.factory.ParticleFactory;

@Wire
public class ParticleSystem extends EntityProcessingSystem {

	ComponentMapper<TransformComponent> tm;
	ComponentMapper<MovementComponent> mm;
	ComponentMapper<ParticleEmitterComponent> pem;

	public ParticleSystem() {		
		super(Aspect.getAspectForAll(TransformComponent.class,
				ParticleEmitterComponent.class));

	}

	@Override
	protected void process(Entity e) {

		pem.get(e).cooldownLeft -= world.getDelta();

		// emit particles based on the emitter's specified particle effect
		if (pem.get(e).cooldownLeft <= 0) {

			// The cooldown is refilled rather than added to, so overshoot is dropped: maxCooldown
			// 100 with 16 ms frames goes 84, 68, ..., 4, -12 and emits on the seventh tick, every
			// 112 ms.
			pem.get(e).cooldownLeft = pem.get(e).maxCooldown;

			// Every creation call passes zero for the last two arguments; types without a case
			// emit nothing but still restart the cooldown.
			switch (pem.get(e).type) {
			case DROPLET: ParticleFactory.createDropletParticle(tm.get(e).x, tm.get(e).y, 0, 0);
				break;
			case LEAF: ParticleFactory.createLeaf(tm.get(e).x, tm.get(e).y, 0, 0);
				break;
			case WEED: ParticleFactory.createWeed(tm.get(e).x, tm.get(e).y, 0, 0);
				break;
			case ROCK: ParticleFactory.createRock(tm.get(e).x, tm.get(e).y, 0, 0);
				break;
			case BEE: ParticleFactory.createBeeBuzz(tm.get(e).x, tm.get(e).y, 0, 0);
				break;
			case BEE_DEATH: ParticleFactory.createBeeDeath(tm.get(e).x, tm.get(e).y, 0, 0);
				break;
			case BAT_DEATH: ParticleFactory.createBatDeath(tm.get(e).x, tm.get(e).y, 0, 0);
				break;
			case ZOMBIE_DEATH: ParticleFactory.createZombieDeath(tm.get(e).x, tm.get(e).y, 0, 0);
				break;
			case SKELETON_DEATH: ParticleFactory.createSkeletonDeath(tm.get(e).x, tm.get(e).y, 0, 0);
				break;
			case SLIME_DEATH: ParticleFactory.createSlimeDeath(tm.get(e).x, tm.get(e).y, 0, 0);
				break;
			case CAMP_FIRE: ParticleFactory.createCampFire(tm.get(e).x, tm.get(e).y, 0, 0);
				break;
			case CAMP_SMOKE: ParticleFactory.createCampSmoke(tm.get(e).x, tm.get(e).y, 0, 0);
				break;
			case FURNACE_FIRE: ParticleFactory.createFurnaceFire(tm.get(e).x, tm.get(e).y, 0, 0);
				break;
			case FURNACE_SMOKE: ParticleFactory.createFurnaceSmoke(tm.get(e).x, tm.get(e).y, 0, 0);
				break;
			default:
				break;
			}

		}

	}
}
