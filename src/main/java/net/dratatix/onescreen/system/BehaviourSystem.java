/*
 * Runs each entity's behaviour, but only when the interval of 50 units of world delta has built up
 * rather than every tick. Entities whose MovementComponent still has stun time left are skipped.
 */
package net.dratatix.onescreen.system;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Wire;
import com.artemis.systems.IntervalEntitySystem;
import com.artemis.utils.ImmutableBag;

import net.dratatix.onescreen.component.BehaviourComponent;
import net.dratatix.onescreen.component.MovementComponent;

@Wire
public class BehaviourSystem extends IntervalEntitySystem {

    ComponentMapper<BehaviourComponent> bm;
    ComponentMapper<MovementComponent> mm;


    public BehaviourSystem() {
        super(Aspect.getAspectForAll(BehaviourComponent.class, MovementComponent.class), 50);
    }

    @Override
    protected void processEntities(ImmutableBag<Entity> entities) {
        for (int i = 0; entities.size() > i; i++) {
            // Stunned entities are only skipped here; this system does not count their stun time
            // down.
            if (mm.get(entities.get(i)).stunTime <= 0)
                bm.get(entities.get(i)).behaviour.process(entities.get(i));
        }
    }       

}
