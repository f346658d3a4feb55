/*
 * Holds an entity's velocity plus flags, timers and speed settings for its movement. Every flag
 * starts false except enabled, canDoubleJump and usedDoubleJump, which start true.
 */
package net.dratatix.onescreen.component;

import com.artemis.Component;

// Representing gravity, jumping, swimming, climbing and ground-following walking behaviour
public class MovementComponent extends Component {
    public double xvel = 0;
    public double yvel = 0;

    public boolean isFlyer = false;
    public boolean isEthereal = false;
    public boolean isGrounded = false;
    public boolean isDownHeld = false;
    public boolean canClimb = false;
    public boolean isClimbing = false;
    public boolean ignoresMapEdges = false;
    public boolean jumpHeld = false;
    public boolean swimming = false;
    public boolean isRain = false;
    public boolean enabled = true;

    public boolean canDoubleJump = true;
    public boolean usedDoubleJump = true;

    public double stunTime = 0;
    public double waitTime = 0;

    public double fallSpeed = 4.0;
    public double moveSpeed = 12.0;
    public double climbSpeed = 2.0;

    public double jumpSpeed = 40.0;
    public double interactTime = 0;
    public double invulTime = 0;

    public MovementComponent(){}

    /**
     * dx and dy become the starting velocity, and every other setting keeps its default.
     */
    public MovementComponent(double dx, double dy){
        xvel = dx;
        yvel = dy;
    }

    /**
     * Shows only the velocity, for example (1.5, -2.0).
     */
    @Override
    public String toString() {
        return "(" + xvel + ", " + yvel + ")";
    }
}
