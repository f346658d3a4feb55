/*
 * Adds up the world delta. Once the total is strictly over 30, it resets the total and ticks the
 * current map at uniformly random tile positions.
 */
package net.dratatix.onescreen.system;

import com.artemis.systems.VoidEntitySystem;

import java.util.Random;

import net.dratatix.onescreen.game.GameDirector;

public class MapUpdateSystem extends VoidEntitySystem {

    public static final int TICK_TIME = 30;
    
    public int ticks = 0;
    private Random random = new Random();

    @Override
    protected void processSystem() {
        ticks += world.delta;
        // With deltas of 16, the total reaches 16 and then 32, so this fires every second tick and
        // drops the overshoot.
        if (ticks > TICK_TIME) {
            ticks = 0;
            // Keep picking random tiles until one of them ticks
            while (!GameDirector.instance.currentMap.tick(random.nextInt(GameDirector.instance.currentMap.width), random.nextInt(GameDirector.instance.currentMap.height)));
        }
    }
}
