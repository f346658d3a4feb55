package net.dratatix.onescreen.game;

/**
 * Particle kinds, each paired with a lifetime stored as a double, ranging from 100 for ROCK up to
 * 3000 for LEAF.
 */
public enum ParticleType {
	DROPLET(400),
	LEAF(3000),
	FIRE(500),
	WEED(200),
	SLIME_GOO(200),
	ZOMBIE_BLOOD(200),
	PLAYER_BLOOD(200),
	ROCK(100),
	BEE(500),
	BEE_DEATH(1000),
	BAT_DEATH(1000),
	ZOMBIE_DEATH(1000),
	SKELETON_DEATH(1000),
	SLIME_DEATH(1000),
	CAMP_FIRE(300),
	CAMP_SMOKE(1000),
	FURNACE_FIRE(200),
	FURNACE_SMOKE(900);
	
	public double lifetime;
	
	private ParticleType(double lifetime) {
		this.lifetime = lifetime;
	}
}
