package net.dratatix.onescreen.game.behaviour;

import com.artemis.Entity;

/**
 * A per-entity AI step. Every implementation shown adjusts movement and returns true.
 */
public interface IBehaviour {
	public boolean process(Entity entity);
}
