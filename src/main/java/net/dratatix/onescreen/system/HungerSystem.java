/*
 * Drives the player's hunger and health regeneration from the world delta. Two separate counters
 * run: every 10000 units hunger drops by 5, floored at 0. Every 2000 units, 1 health is healed
 * while hunger is above 50.
 */
package net.dratatix.onescreen.system;

import com.artemis.systems.VoidEntitySystem;

import net.dratatix.onescreen.game.GameDirector;

public class HungerSystem extends VoidEntitySystem {

    public int hungerTicks = 0;
    public int regenTicks = 0;

    private static final int TICKS_PER_HUNGER = 10000;
    private static final int TICKS_PER_REGEN = 2000;
    private static final int HUNGER_LOSS = 5;

    @Override
    protected void processSystem() {
        hungerTicks += world.delta;
        if (hungerTicks >= TICKS_PER_HUNGER) {
            // Resetting to 0 drops any overshoot: 9990 plus a delta of 16 reaches 10006, and the 6
            // is lost.
            hungerTicks = 0;
            GameDirector.instance.player.hunger -= HUNGER_LOSS;
            if (GameDirector.instance.player.hunger < 0)
                GameDirector.instance.player.hunger = 0;
        }

        regenTicks += world.delta;
        if (regenTicks >= TICKS_PER_REGEN) {
            regenTicks = 0;
            // At exactly 50 hunger there is no regeneration.
            if (GameDirector.instance.player.hunger > 50) {
                GameDirector.instance.player.heal(1);
            }
        }
    }
}
