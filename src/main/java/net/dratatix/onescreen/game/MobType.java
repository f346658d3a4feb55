package net.dratatix.onescreen.game;

/**
 * Mob kinds, each with a nocturnal flag, which is true for zombie, skeleton and bat.
 */
public enum MobType {
	ZOMBIE(true),
	SKELETON(true),
	SLIME(false),
	BAT(true),
	BEE(false);
	
	public boolean nocturnal;
	
	private MobType(boolean nocturnal) {
		this.nocturnal = nocturnal;
	}
}
