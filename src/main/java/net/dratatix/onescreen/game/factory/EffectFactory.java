package net.dratatix.onescreen.game.factory;

import com.artemis.Entity;

import java.util.Random;

import net.dratatix.onescreen.component.ParticleEmitterComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.MobType;
import net.dratatix.onescreen.game.ParticleType;

/**
 * The map's fire and smoke emitters, and the bursts of particles that tiles give off when they
 * are hit. A burst starts at the centre of the given tile and flies out upward.
 */
public class EffectFactory {

	private static final Random random = new Random();

	public static Entity createCampFire(double x, double y) {
		return createEmitter(x, y, ParticleType.CAMP_FIRE, 40);
	}

	public static Entity createCampSmoke(double x, double y) {
		return createEmitter(x, y, ParticleType.CAMP_SMOKE, 150);
	}

	public static Entity createFurnaceFire(double x, double y) {
		return createEmitter(x, y, ParticleType.FURNACE_FIRE, 60);
	}

	public static Entity createFurnaceSmoke(double x, double y) {
		return createEmitter(x, y, ParticleType.FURNACE_SMOKE, 200);
	}

	public static void createRockHit(int x, int y) {
		for (int i = 0; i < 4; i++) {
			ParticleFactory.createRock(x + 0.5, y + 0.5, spread(), lift());
		}
	}

	public static void createLeafRustle(int x, int y) {
		for (int i = 0; i < 3; i++) {
			ParticleFactory.createLeaf(x + 0.5, y + 0.5, spread(), lift());
		}
	}

	public static void createWeedBreak(int x, int y) {
		for (int i = 0; i < 4; i++) {
			ParticleFactory.createWeed(x + 0.5, y + 0.5, spread(), lift());
		}
	}

	public static void createBeeBuzz(int x, int y) {
		for (int i = 0; i < 3; i++) {
			ParticleFactory.createBeeBuzz(x + 0.5, y + 0.5, spread(), 0);
		}
	}

	public static void createWaterSplash(int x, int y) {
		for (int i = 0; i < 5; i++) {
			ParticleFactory.createDropletParticle(x + 0.5, y, spread(), lift());
		}
	}

	/**
	 * A mob bursts into the particles of its own kind, from the middle of its body.
	 */
	public static void createMobDeath(MobType type, double x, double y) {
		for (int i = 0; i < 8; i++) {
			switch (type) {
			case ZOMBIE: ParticleFactory.createZombieDeath(x, y, spread(), lift());
				break;
			case SKELETON: ParticleFactory.createSkeletonDeath(x, y, spread(), lift());
				break;
			case SLIME: ParticleFactory.createSlimeDeath(x, y, spread(), lift());
				break;
			case BAT: ParticleFactory.createBatDeath(x, y, spread(), lift());
				break;
			case BEE: ParticleFactory.createBeeDeath(x, y, spread(), lift());
				break;
			}
		}
	}

	/**
	 * A sideways speed from -6 to 6.
	 */
	static double spread() {
		return (random.nextDouble() - 0.5) * 12;
	}

	/**
	 * An upward speed from 4 to 16.
	 */
	static double lift() {
		return -4 - random.nextDouble() * 12;
	}

	private static Entity createEmitter(double x, double y, ParticleType type, double cooldown) {
		Entity e = GameDirector.instance.world.createEntity();
		e.edit().add(new TransformComponent(x, y)).add(new ParticleEmitterComponent(type, cooldown));
		return e;
	}
}
