/*
 * Tests three fixed group pairings for overlap each tick: player with item, player with enemy, and
 * player projectile with enemy. Each pairing is passed to its own handler. The entities come from
 * GroupManager bags fetched once in initialize, not from the entities passed in. So GameDirector's
 * world and its GroupManager must exist before initialize runs.
 */
package net.dratatix.onescreen.system;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.EntitySystem;
import com.artemis.annotations.Wire;
import com.artemis.managers.GroupManager;
import com.artemis.utils.Bag;
import com.artemis.utils.ImmutableBag;

import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.EntityGroups;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.collisionhandler.HurtCollisionHandler;
import net.dratatix.onescreen.game.collisionhandler.ICollisionHandler;
import net.dratatix.onescreen.game.collisionhandler.ItemCollisionHandler;
import net.dratatix.onescreen.game.collisionhandler.ProjectileCollisionHandler;

@Wire
public class CollisionSystem extends EntitySystem {

    ComponentMapper<TransformComponent> tm;

    private Bag<CollisionPair> collisionPairs;

    public CollisionSystem() {
        super(Aspect.getAspectForAll(TransformComponent.class));
    }

    @Override
    public void initialize() {
        // Pair order matters: the first group's entity is always passed to the handler first.
        collisionPairs = new Bag<CollisionPair>();
        collisionPairs.add(new CollisionPair(EntityGroups.PLAYER, EntityGroups.ITEM, ItemCollisionHandler.instance));
        collisionPairs.add(new CollisionPair(EntityGroups.PLAYER, EntityGroups.ENEMY, HurtCollisionHandler.instance));
        collisionPairs.add(new CollisionPair(EntityGroups.PLAYER_PROJECTILE, EntityGroups.ENEMY, ProjectileCollisionHandler.instance));
    }

    @Override
    protected void processEntities(ImmutableBag<Entity> entities) {
        for (int i = 0; collisionPairs.size() > i; i++) {
            collisionPairs.get(i).checkForCollisions();
        }
    }

    private class CollisionPair {
        private ImmutableBag<Entity> groupEntitiesA;
        private ImmutableBag<Entity> groupEntitiesB;
        private ICollisionHandler handler;

        public CollisionPair(String group1, String group2, ICollisionHandler handler) {
            groupEntitiesA = GameDirector.instance.world.getManager(GroupManager.class).getEntities(group1);
            groupEntitiesB = GameDirector.instance.world.getManager(GroupManager.class).getEntities(group2);
            this.handler = handler;
        }

        /**
         * Compares every entity of A with every entity of B, so the cost is size A times size B
         * per pair. The handler runs again on each tick that an overlap lasts.
         */
        public void checkForCollisions() {
            for (int a = 0; groupEntitiesA.size() > a; a++) {
                for (int b = 0; groupEntitiesB.size() > b; b++) {
                    Entity entityA = groupEntitiesA.get(a);
                    Entity entityB = groupEntitiesB.get(b);
                    // Stops an entity that is in both groups from being paired with itself.
                    if (entityA.getId() != entityB.getId()) {
                        if (intersects(entityA, entityB)) {
                            handler.handleCollision(entityA, entityB);
                        }
                    }
                }
            }
        }

        /**
         * Treats each transform as a box centred on x,y. Boxes that only touch count as
         * overlapping because the tests are strict. Example: x=0, width 2 spans -1..1 and x=2,
         * width 2 spans 1..3; since 1 < 1 is false, this returns true.
         */
        private boolean intersects(Entity e1, Entity e2) {
            TransformComponent first = tm.get(e1);
            TransformComponent second = tm.get(e2);

            if (first.x + (first.width / 2) < second.x - (second.width / 2) ||
                    first.y + (first.height / 2) < second.y - (second.height / 2) ||
                    first.x - (first.width / 2) > second.x + (second.width / 2) ||
                    first.y - (first.height / 2) > second.y + (second.height / 2)) {
                return false;
            }

            return true;
        }
    }
}
