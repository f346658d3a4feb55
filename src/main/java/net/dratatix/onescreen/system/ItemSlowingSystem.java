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

        // The factor is 15 / delta: a delta of 15 keeps the velocity, and a delta of 30 halves it.
        movement.xvel *= 1.0f / world.delta * 15.0f;

        // Below 0.125 the item is stopped and marked collectable.
        if (Math.abs(movement.xvel) < 0.125) {
            movement.xvel = 0;
            item.collectable = true;
        }
    }

}
