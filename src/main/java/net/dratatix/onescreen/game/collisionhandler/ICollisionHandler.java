package net.dratatix.onescreen.game.collisionhandler;

import com.artemis.Entity;

/**
 * Called by CollisionSystem for each overlapping pair, the first group's entity first.
 */
public interface ICollisionHandler {
	public void handleCollision(Entity first, Entity second);
}
