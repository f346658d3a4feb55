/*
 * Checks the time system on a new game. Each check writes GameDirector.instance.time directly,
 * steps five times, and reads the date, announcement, light level and background colour that
 * result.
 */
package net.dratatix.onescreen.system;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.dratatix.onescreen.GameTestSupport;
import net.dratatix.onescreen.game.GameDirector;

import org.junit.jupiter.api.Test;

class TimeSystemTest {

    @Test
    void theDayEndsAndTheNextIsAnnounced() throws Exception {
        GameTestSupport.newGame(new TimeSystem());
        GameDirector.instance.time = 1200;
        // Five steps from 1200 move the date to 2, set the clock to 0, and spell the new day in
        // words.
        GameTestSupport.step(5);
        assertEquals(2, GameDirector.instance.date);
        assertEquals("Day Two", GameDirector.instance.announcement);
        assertEquals(0, GameDirector.instance.time);
    }

    @Test
    void lightAndSkyFollowTheTimeOfDay() throws Exception {
        GameTestSupport.newGame(new TimeSystem());
        GameDirector.instance.time = 600;
        GameTestSupport.step(5);
        // At 600 the light is the full 255 and the background's red channel is 99 out of 255.
        assertEquals(255, GameDirector.instance.currentLightLevel);
        assertEquals(99f / 255, GameDirector.instance.background.r, 0.01);
        GameDirector.instance.time = 100;
        GameTestSupport.step(5);
        // At 100 the light is 180 and the red channel is 34 out of 255.
        assertEquals(180, GameDirector.instance.currentLightLevel);
        assertEquals(34f / 255, GameDirector.instance.background.r, 0.01);
        // Half way through sunset the light is half way between day and night.
        GameDirector.instance.time = 923;
        GameTestSupport.step(5);
        // Half way from 180 to 255 is 217.5. The tolerance of 2 allows for rounding.
        assertEquals(217, GameDirector.instance.currentLightLevel, 2);
    }
}
