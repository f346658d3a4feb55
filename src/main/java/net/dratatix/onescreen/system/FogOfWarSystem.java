/*
 * Processes entities that match the aspect given to the constructor; the per-entity step does
 * nothing.
 */
package net.dratatix.onescreen.system;

import com.artemis.Aspect;
import com.artemis.Entity;
import com.artemis.annotations.Wire;
import com.artemis.systems.EntityProcessingSystem;

@Wire
public class FogOfWarSystem extends EntityProcessingSystem {

    public FogOfWarSystem(Aspect aspect) {
        super(aspect);
    }

    @Override
    protected void process(Entity e) {
    }

}
