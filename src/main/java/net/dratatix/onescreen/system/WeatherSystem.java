/*
 * Runs the weather cycle and the rain particles. Each frame, begin moves timers kept on the game
 * director to switch between dry spells and rainstorms of random length, and it spawns new drop
 * entities while it rains. process then checks each live drop. Once a drop has lost its sideways
 * motion or slowed its fall, process turns it into a droplet particle emitter and removes the
 * components that put it in this system.
 */
package net.dratatix.onescreen.system;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Wire;
import com.artemis.systems.EntityProcessingSystem;

import java.util.Random;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.RenderBuffer;
import net.dratatix.onescreen.component.ExpiresComponent;
import net.dratatix.onescreen.component.ImageComponent;
import net.dratatix.onescreen.component.MovementComponent;
import net.dratatix.onescreen.component.ParticleEmitterComponent;
import net.dratatix.onescreen.component.RainComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.ParticleType;

import org.newdawn.slick.SlickException;

// handle the rain creation/deletion
@Wire
public class WeatherSystem extends EntityProcessingSystem
{
    ComponentMapper<TransformComponent> tm;
    ComponentMapper<MovementComponent> mm;
    
    public WeatherSystem()
    {
        super(Aspect.getAspectForAll(RainComponent.class, MovementComponent.class, TransformComponent.class));
    }
    
    private static Random rand = new Random();
    
    // Time between rainstorms
    private final static int MINIMUM_COOLDOWN = 20000;
    private final static int COOLDOWN_RANDOMNESS = 50000;
    
    // Length of a rainstorm
    private final static int MINIMUM_RAIN_TIME = 15000;
    private final static int RAIN_TIME_RANDOMNESS = 40000;
    
    @Override
    protected void begin()
    {
        GameDirector gd = GameDirector.instance;
        
        // nextRain holds the length of whichever phase is current. rainTime counts up during rain
        // and ticksSinceLastRain counts up during dry spells. Each switch clears both counters and
        // draws a new length for the next phase.
        if (gd.raining)
        {
            gd.rainTime += world.delta;
            if (gd.rainTime >= gd.nextRain)
            {
                gd.raining = false;
                gd.ticksSinceLastRain = 0;
                gd.rainTime = 0;
                gd.nextRain = MINIMUM_COOLDOWN + rand.nextInt(COOLDOWN_RANDOMNESS);
            }
        }
        else
        {
            gd.ticksSinceLastRain += world.delta;
            if (gd.ticksSinceLastRain >= gd.nextRain)
            {
                gd.raining = true;
                gd.ticksSinceLastRain = 0;
                gd.rainTime = 0;
                gd.nextRain = MINIMUM_RAIN_TIME + rand.nextInt(RAIN_TIME_RANDOMNESS);
            }
        }

        // create some rain
        if (GameDirector.instance.isRaining())
        {
            // About two drops are spawned per unit of delta; a delta of 16 spawns 32 drops, and
            // 16.5 spawns 33 because the loop compares against the unrounded product.
            for (int i = 0; i < world.delta * 2.0f; i++)
            {
                try {
                    // Drops drift left (x velocity -30 to -50) and fall (30 to 50), so spawning
                    // across twice the width, in tiles, lets drops reach the right side of the
                    // screen.
                    this.createRain(rand.nextDouble() * (RenderBuffer.getInstance().getWidth() * 2) / WorldRenderSystem.TILE_WIDTH, rand.nextDouble() * 2.0);
                } catch (SlickException e) {
                    e.printStackTrace();
                }
            }
        }
	}
    
    private Entity createRain(double x, double speed)
    {
        Entity result;
        
        // The drop is created in the game director's world.
        result = GameDirector.instance.world.createEntity();
        
        // With speed in [0, 2), the drop starts with x velocity from -30 to -50 and y velocity
        // from 30 to 50.
        MovementComponent movement = new MovementComponent(-10 * speed - 30, 10 * speed + 30);
        movement.isFlyer = true;
        movement.isRain = true;
        movement.ignoresMapEdges = true;

        // Each drop starts at the top edge (y 0) as a 0.1 by 0.1 box and carries an expiry of
        // 900.0.
        result.edit()
            .add(new TransformComponent(x, 0.0, 0.1, 0.1))
            .add(movement)
            .add(new ExpiresComponent(900.0))
            .add(new ImageComponent(Assets.rain))
            .add(new RainComponent());
        
        return result;
    }

    @Override
    protected void process(Entity e)
    {
        MovementComponent movement = mm.get(e);
        
        // New drops start with a y velocity of at least 30 and a nonzero x velocity, so this only
        // matches once a drop has been stopped sideways or its fall has dropped to 20 or less.
        if (movement.xvel == 0.0 || movement.yvel <= 20.0)
        {
            movement.xvel = 0;
            movement.yvel = 0;
            // Removing the rain and movement components takes the entity out of this system's
            // aspect, so it is converted only once. It keeps its transform and expiry, and it now
            // emits droplet particles at the place where it stopped.
            e.edit().remove(ImageComponent.class).remove(RainComponent.class).remove(MovementComponent.class).add(new ParticleEmitterComponent(ParticleType.DROPLET, 70.0));
        }
    }
}
