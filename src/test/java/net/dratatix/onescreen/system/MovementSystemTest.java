/*
 * Tests the movement system alone on the avatar of a new game. place sets a position and clears
 * velocity. The tests then step the world and read the avatar's transform and its movement flags.
 * Walking is driven by writing xvel before each single step, since no controller system runs in
 * this game.
 */
package net.dratatix.onescreen.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dratatix.onescreen.GameTestSupport;
import net.dratatix.onescreen.component.MovementComponent;
import net.dratatix.onescreen.component.TransformComponent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The avatar on the real map, moved the way AvatarControllerSystem sets its velocity.
 */
class MovementSystemTest {

    private TransformComponent transform;
    private MovementComponent movement;

    @BeforeEach
    void newGame() throws Exception {
        GameTestSupport.newGame(new MovementSystem());
        transform = GameTestSupport.avatar().getComponent(TransformComponent.class);
        movement = GameTestSupport.avatar().getComponent(MovementComponent.class);
    }

    /**
     * Velocity is cleared so that motion from the map's start does not carry into the test.
     */
    private void place(double x, double y) {
        transform.x = x;
        transform.y = y;
        movement.xvel = 0;
        movement.yvel = 0;
    }

    @Test
    void theAvatarFallsOntoTheGroundAndGetsItsDoubleJumpBack() {
        place(45.5, 12);
        GameTestSupport.step(120);
        // Starting at y 12, the avatar must rest at exactly 22 after 120 steps, grounded, with its
        // double jump unused.
        assertEquals(22, transform.y);
        assertTrue(movement.isGrounded);
        assertFalse(movement.usedDoubleJump);
    }

    @Test
    void wallsAndTheMapEdgesStopWalking() {
        place(70.5, 22);
        for (int i = 0; i < 100; i++) {
            // xvel is written before every step, which holds full walking speed for all 100 steps.
            movement.xvel = movement.moveSpeed;
            GameTestSupport.step(1);
        }
        // The cave's back wall starts at column 74.
        assertTrue(transform.x < 74 && transform.x > 73);

        place(3.5, 22);
        for (int i = 0; i < 100; i++) {
            movement.xvel = -movement.moveSpeed;
            GameTestSupport.step(1);
        }
        // Walking left from x 3.5 ends at exactly 1, where the left map edge stops the avatar.
        assertEquals(1, transform.x);
    }

    @Test
    void waterSlowsTheFall() {
        place(12.5, 22);
        GameTestSupport.step(30);
        assertTrue(movement.swimming);
        double sinking = movement.yvel;
        // In water the avatar must still be sinking (positive yvel), but slower than 1.
        assertTrue(sinking > 0 && sinking < 1);
    }
}
