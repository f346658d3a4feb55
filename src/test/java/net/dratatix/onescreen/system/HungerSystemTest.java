/*
 * Runs only the hunger system on a new game and checks the player's hunger and health after fixed
 * numbers of steps.
 */
package net.dratatix.onescreen.system;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.dratatix.onescreen.GameTestSupport;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.Player;

import org.junit.jupiter.api.Test;

class HungerSystemTest {

    @Test
    void hungerFallsWithTimeAndHealthComesBackOnlyAboveHalf() throws Exception {
        GameTestSupport.newGame(new HungerSystem());
        Player player = GameDirector.instance.player;
        player.health = 50;
        GameTestSupport.step(626);
        // After 626 steps hunger reads 95, and health has gone from the 50 set above to 55.
        assertEquals(95, player.hunger);
        assertEquals(55, player.health);

        player.hunger = 50;
        GameTestSupport.step(130);
        // With hunger set to 50, 130 more steps leave health unchanged at 55.
        assertEquals(55, player.health);
    }
}
