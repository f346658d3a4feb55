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
public class ItemMagnetSystem extends EntityProcessingSystem {
    
    private static final double MAGNET_RANGE = 3;
    private static final double MAGNET_FORCE = 0.1;

    /**
     * The aspect comes from the caller.
     */
    public ItemMagnetSystem(Aspect aspect) {
        super(aspect);
    }

    @Override
    protected void process(Entity e) {
    }
    
}
