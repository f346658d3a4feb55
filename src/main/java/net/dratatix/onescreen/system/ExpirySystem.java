/*
 * Counts each ExpiresComponent's remaining time down by the world delta every tick, and deletes
 * the entity once it reaches zero or below.
 */
package net.dratatix.onescreen.system;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Wire;
import com.artemis.systems.EntityProcessingSystem;

import net.dratatix.onescreen.component.ExpiresComponent;

@Wire
public class ExpirySystem extends EntityProcessingSystem {

    ComponentMapper<ExpiresComponent> em;

    public ExpirySystem() {
        super(Aspect.getAspectForAll(ExpiresComponent.class));
    }
    
    @Override
    protected void process(Entity e) {
        ExpiresComponent expires = em.get(e);
        expires.remaining -= world.getDelta();
        // An entity created with remaining already at zero or below is deleted on its first
        // processed tick.
        if (expires.remaining <= 0) {
            e.deleteFromWorld();
        }
    }
}
