/*
 * Creates short-lived particle entities for tile hits, mob deaths and the fire and smoke emitters.
 * Each public method only chooses a sprite sheet, a ParticleType that sets the lifetime, and
 * whether the particle floats. createParticle then builds the entity from those choices: an
 * eighth-of-a-tile transform, movement starting at the given velocity, a random cell of the sheet
 * and an expiry. The particles join no group and are not tagged.
 */
package net.dratatix.onescreen.game.factory;

import com.artemis.Entity;

import java.util.Random;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.component.ExpiresComponent;
import net.dratatix.onescreen.component.ImageComponent;
import net.dratatix.onescreen.component.MovementComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.ParticleType;

import org.newdawn.slick.SpriteSheet;

/**
 * One particle per call, drawn with a random cell of its sheet and removed after its type's
 * lifetime.
 */
public class ParticleFactory {

	/**
	 * One generator is shared by every call, for both the floating sway and the choice of sprite
	 * cell.
	 */
	private static final Random random = new Random();

	public static Entity createDropletParticle(double x, double y, double xvel, double yvel) {
		return createParticle(x, y, xvel, yvel, Assets.rainParticle, ParticleType.DROPLET, false);
	}

	public static Entity createLeaf(double x, double y, double xvel, double yvel) {
		return createParticle(x, y, xvel, yvel, Assets.leafParticles, ParticleType.LEAF, false);
	}

	public static Entity createWeed(double x, double y, double xvel, double yvel) {
		return createParticle(x, y, xvel, yvel, Assets.weedParticles, ParticleType.WEED, false);
	}

	public static Entity createRock(double x, double y, double xvel, double yvel) {
		return createParticle(x, y, xvel, yvel, Assets.rockParticles, ParticleType.ROCK, false);
	}

	public static Entity createBeeBuzz(double x, double y, double xvel, double yvel) {
		// EffectFactory passes 0 as the vertical speed for buzzing, so all of its rise comes from
		// the floating adjustment in createParticle.
		return createParticle(x, y, xvel, yvel, Assets.beeParticles, ParticleType.BEE, true);
	}

	public static Entity createBeeDeath(double x, double y, double xvel, double yvel) {
		return createParticle(x, y, xvel, yvel, Assets.partBee, ParticleType.BEE_DEATH, false);
	}

	public static Entity createBatDeath(double x, double y, double xvel, double yvel) {
		return createParticle(x, y, xvel, yvel, Assets.partBat, ParticleType.BAT_DEATH, false);
	}

	public static Entity createZombieDeath(double x, double y, double xvel, double yvel) {
		return createParticle(x, y, xvel, yvel, Assets.partZombie, ParticleType.ZOMBIE_DEATH, false);
	}

	public static Entity createSkeletonDeath(double x, double y, double xvel, double yvel) {
		return createParticle(x, y, xvel, yvel, Assets.partSkeleton, ParticleType.SKELETON_DEATH, false);
	}

	public static Entity createSlimeDeath(double x, double y, double xvel, double yvel) {
		return createParticle(x, y, xvel, yvel, Assets.partSlime, ParticleType.SLIME_DEATH, false);
	}

	public static Entity createCampFire(double x, double y, double xvel, double yvel) {
		return createParticle(x, y, xvel, yvel, Assets.fireParticles, ParticleType.CAMP_FIRE, true);
	}

	public static Entity createCampSmoke(double x, double y, double xvel, double yvel) {
		return createParticle(x, y, xvel, yvel, Assets.smokeParticles, ParticleType.CAMP_SMOKE, true);
	}

	public static Entity createFurnaceFire(double x, double y, double xvel, double yvel) {
		// Camp and furnace particles share the fire and smoke sheets and differ only in the
		// lifetime of their ParticleType.
		return createParticle(x, y, xvel, yvel, Assets.fireParticles, ParticleType.FURNACE_FIRE, true);
	}

	public static Entity createFurnaceSmoke(double x, double y, double xvel, double yvel) {
		return createParticle(x, y, xvel, yvel, Assets.smokeParticles, ParticleType.FURNACE_SMOKE, true);
	}

	/**
	 * Falling particles keep the given velocity and land on the tiles. Floating ones (fire, smoke,
	 * buzzing) pass through the tiles and drift upward, with a little random sideways sway.
	 */
	private static Entity createParticle(double x, double y, double xvel, double yvel, SpriteSheet sheet, ParticleType type, boolean floats) {
		Entity e = GameDirector.instance.world.createEntity();
		MovementComponent movement = new MovementComponent(xvel, yvel);
		// Floating example: a vertical speed of 0 ends up between -1 and -3, which is upward,
		// since negative y goes up. The sideways speed moves by up to half a unit either way.
		if (floats) {
			movement.isFlyer = true;
			movement.isEthereal = true;
			movement.xvel += random.nextDouble() - 0.5;
			movement.yvel -= 1 + random.nextDouble() * 2;
		}
		// Each particle is an eighth of a tile on each side, whatever the size of its sprite.
		e.edit().add(new TransformComponent(x, y, 0.125, 0.125))
			.add(movement)
			.add(new ImageComponent(sheet.getSprite(random.nextInt(sheet.getHorizontalCount()), random.nextInt(sheet.getVerticalCount()))))
			.add(new ExpiresComponent(type.lifetime));
		return e;
	}
}
