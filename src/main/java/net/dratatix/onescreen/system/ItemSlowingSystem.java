/*
 * Slows the horizontal velocity of item entities each tick. Once that speed falls under 0.125, it
 * sets it to zero and marks the item collectable.
 */
package net.dratatix.onescreen.system;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Wire;
import com.artemis.systems.EntityProcessingSystem;

import net.dratatix.onescreen.component.ItemComponent;
import net.dratatix.onescreen.component.MovementComponent;

@Wire
public class ItemSlowingSystem extends EntityProcessingSystem {

    ComponentMapper<MovementComponent> mm;
    ComponentMapper<ItemComponent> im;

    public ItemSlowingSystem() {
        super(Aspect.getAspectForAll(ItemComponent.class, MovementComponent.class));
    }

    @Override
    protected void process(Entity e) {
        MovementComponent movement = mm.get(e);
        ItemComponent item = im.get(e);

        // A sixteenth of the speed is lost every 16 units of delta, however they are split into
        // frames.
        movement.xvel *= Math.pow(15.0f / 16.0f, world.delta / 16.0f);

        // Multiplying alone never reaches zero, so the threshold ends the slide. An item that
        // starts still becomes collectable on its first tick.
        if (Math.abs(movement.xvel) < 0.125) {
            movement.xvel = 0;
            item.collectable = true;
        }
    }

}
