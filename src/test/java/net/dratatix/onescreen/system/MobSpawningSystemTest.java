/*
 * Checks which mob types the spawning system creates for a given date and time. Each check steps a
 * game for 20000 steps and collects the type of every CombatComponent entity into a set.
 */
package net.dratatix.onescreen.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.artemis.Entity;

import java.util.HashSet;
import java.util.Set;

import net.dratatix.onescreen.GameTestSupport;
import net.dratatix.onescreen.component.CombatComponent;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.MobType;

import org.junit.jupiter.api.Test;

class MobSpawningSystemTest {

    /**
     * Only the set of types is compared, so how many of each mob spawned does not matter.
     */
    private static Set<MobType> spawned() {
        Set<MobType> types = new HashSet<MobType>();
        for (Entity e : GameTestSupport.entitiesWith(CombatComponent.class)) {
            types.add(e.getComponent(CombatComponent.class).type);
        }
        return types;
    }

    @Test
    void fromDayTwoTheUndeadAndBatsComeAtNightAndSlimesByDay() throws Exception {
        GameTestSupport.newGame(new MobSpawningSystem());
        GameDirector.instance.time = 100;
        GameTestSupport.step(20000);
        // Before the date is changed, time 100 yields no mob at all.
        assertTrue(spawned().isEmpty());

        // The same game continues, so the set also includes whatever the first 20000 steps
        // produced, which was nothing.
        GameDirector.instance.date = 2;
        GameTestSupport.step(20000);
        assertEquals(Set.of(MobType.ZOMBIE, MobType.SKELETON, MobType.BAT), spawned());

        // A new game drops the mobs from the night run, so the time 600 set is not mixed with
        // them.
        GameTestSupport.newGame(new MobSpawningSystem());
        GameDirector.instance.date = 2;
        GameDirector.instance.time = 600;
        GameTestSupport.step(20000);
        assertEquals(Set.of(MobType.SLIME), spawned());
    }
}
