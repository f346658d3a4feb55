/*
 * Each tick, for each entity with an AnimationComponent, switches to the animation at index
 * action.id + direction.id when that index differs from the current one, restarts it, and then
 * advances the active animation by the world delta.
 */
package net.dratatix.onescreen.system;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Wire;
import com.artemis.systems.EntityProcessingSystem;

import net.dratatix.onescreen.component.AnimationComponent;
import net.dratatix.onescreen.game.GameDirector;

@Wire
public class AnimationSystem extends EntityProcessingSystem {

    ComponentMapper<AnimationComponent> am;

    public AnimationSystem() {
        super(Aspect.getAspectForAll(AnimationComponent.class));
    }

    @Override
    protected void process(Entity e) {
        AnimationComponent ac = am.get(e);
        int index = ac.currentAnimation;
        // The switch only happens while the stored current index is within the array.
        if (ac.action.id + ac.direction.id != index && ac.animations.length > index) {
            ac.currentAnimation = ac.action.id + ac.direction.id;
            index = ac.action.id + ac.direction.id;
            ac.animations[index].restart();
        }
        ac.animations[index].update((long) GameDirector.instance.world.getDelta());
    }

}
