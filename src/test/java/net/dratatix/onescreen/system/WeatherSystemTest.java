/*
 * Drives a storm through a new game with the movement, weather, particle and expiry systems. It
 * reads GameDirector's rain fields and the entities carrying RainComponent or
 * ParticleEmitterComponent. The render buffer is set up before the game is built. The test then
 * checks that rain starts, that drops land and leave droplet emitters, and that rain stops.
 */
package net.dratatix.onescreen.system;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.artemis.Entity;

import net.dratatix.onescreen.GameTestSupport;
import net.dratatix.onescreen.component.ParticleEmitterComponent;
import net.dratatix.onescreen.component.RainComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.ParticleType;

import org.junit.jupiter.api.Test;

class WeatherSystemTest {

    @Test
    void aStormStartsAndStopsAndItsDropsLeaveDroplets() throws Exception {
        GameTestSupport.useUndrawnRenderBuffer(608, 320);
        GameTestSupport.newGame(new MovementSystem(), new WeatherSystem(), new ParticleSystem(), new ExpirySystem());
        GameDirector director = GameDirector.instance;
        // The storm is set off by writing nextRain and stepping ten times.
        director.nextRain = 160;
        GameTestSupport.step(10);
        assertTrue(director.isRaining());
        assertFalse(GameTestSupport.entitiesWith(RainComponent.class).isEmpty());
        // Drops start across twice the screen's width of 76 tiles, drift left as they fall, and
        // stop on the ground.
        for (Entity e : GameTestSupport.entitiesWith(RainComponent.class)) {
            assertTrue(e.getComponent(TransformComponent.class).x < 2 * 76);
        }

        GameTestSupport.step(50);
        boolean droplets = false;
        // A droplet is an emitter whose type is DROPLET, and at least one must exist after 50 more
        // steps.
        for (Entity e : GameTestSupport.entitiesWith(ParticleEmitterComponent.class)) {
            ParticleEmitterComponent emitter = e.getComponent(ParticleEmitterComponent.class);
            if (emitter.type == ParticleType.DROPLET) {
                droplets = true;
                // Where a drop was stopped by the ground or the rock.
                assertTrue(e.getComponent(TransformComponent.class).y > 12);
            }
        }
        assertTrue(droplets);

        // Setting rainTime equal to nextRain ends the storm within the next single step.
        director.rainTime = director.nextRain;
        GameTestSupport.step(1);
        assertFalse(director.isRaining());
    }
}
