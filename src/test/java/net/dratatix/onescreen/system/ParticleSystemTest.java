/*
 * Runs a new game with the particle, movement and expiry systems and treats every entity with an
 * ExpiresComponent as a particle. The first part checks where the particles are after 30 steps.
 * The second checks that their number steadies once expiry removes old ones.
 */
package net.dratatix.onescreen.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.artemis.Entity;

import java.util.List;

import net.dratatix.onescreen.GameTestSupport;
import net.dratatix.onescreen.component.ExpiresComponent;
import net.dratatix.onescreen.component.TransformComponent;

import org.junit.jupiter.api.Test;

class ParticleSystemTest {

    @Test
    void theCampfireAndTheFurnaceGiveOffRisingFireAndSmoke() throws Exception {
        GameTestSupport.newGame(new ParticleSystem(), new MovementSystem(), new ExpirySystem());
        GameTestSupport.step(30);
        List<Entity> particles = GameTestSupport.entitiesWith(ExpiresComponent.class);
        int nearCampfire = 0, nearFurnace = 0;
        for (Entity particle : particles) {
            TransformComponent transform = particle.getComponent(TransformComponent.class);
            // Every particle must lie above y 21 after 30 steps.
            assertTrue(transform.y < 21);
            if (Math.abs(transform.x - 51) < 2) nearCampfire++;
            if (Math.abs(transform.x - 57) < 2) nearFurnace++;
        }
        assertTrue(nearCampfire > 2 && nearFurnace > 2);
        // The two counts add up to the total, so no particle lies outside the windows around x 51
        // and x 57.
        assertEquals(particles.size(), nearCampfire + nearFurnace);

        // Each lives its type's lifetime, so the count levels off instead of growing.
        GameTestSupport.step(300);
        int settled = GameTestSupport.entitiesWith(ExpiresComponent.class).size();
        GameTestSupport.step(300);
        // The two counts, taken 300 steps apart, must differ by less than half the first. With 40
        // settled, the second must be between 21 and 59.
        assertTrue(Math.abs(GameTestSupport.entitiesWith(ExpiresComponent.class).size() - settled) < settled / 2);
    }
}
