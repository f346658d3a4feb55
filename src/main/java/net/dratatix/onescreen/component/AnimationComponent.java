/*
 * Holds an entity's animation state: an array of Slick animations, the index of the one playing,
 * the sheet they come from, and a draw offset and rotation. isAnimationFinished and getFrame both
 * read the animation at currentAnimation, so that index must stay inside the array.
 */
package net.dratatix.onescreen.component;

import com.artemis.Component;

import org.newdawn.slick.Animation;
import org.newdawn.slick.SpriteSheet;

public class AnimationComponent extends Component {
    public enum Action {
        /**
         * Action ids step by two, and Direction ids are 0 and 1, so each pair adds up to a
         * distinct number. For example, CLIMBING (10) with RIGHT (1) gives 11.
         */
        STILL(0), MOVING(2), JUMPING(4), INTERACT(6), INTERACT_MOVE(8), CLIMBING(10);
        public final int id;
        private Action(int id) {
            this.id = id;
        }
    };

    public enum Direction { LEFT(0), RIGHT(1);
        public final int id;
        private Direction(int id) {
            this.id = id;
        }
    };

    public Action action = Action.STILL;
    public Direction direction = Direction.RIGHT;
    public int currentAnimation = 0;
    public Animation[] animations;
    public SpriteSheet spriteSheet;

    public int offsetX = 0;
    public int offsetY = 0;
    public float rotation = 0;

    /**
     * Wraps the single animation in a one-element array, so currentAnimation must stay 0.
     */
    public AnimationComponent(Animation animation, SpriteSheet spriteSheet) {
        animations = new Animation[] { animation };
        this.spriteSheet = spriteSheet;
    }

    public AnimationComponent(Animation[] animations, SpriteSheet spriteSheet) {
        this.animations = animations;
        this.spriteSheet = spriteSheet;
    }

    public AnimationComponent(Animation[] animations, SpriteSheet spriteSheet, int offsetX, int offsetY) {
        this.animations = animations;
        this.spriteSheet = spriteSheet;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public boolean isAnimationFinished() {
        // Turns true once the last frame is reached. With a four-frame animation it is true as
        // soon as getFrame returns 3, while that frame is still showing.
        if (animations[currentAnimation].getFrame() >= animations[currentAnimation].getFrameCount()-1) return true;
        return false;
    }

    public int getFrame() {
        return animations[currentAnimation].getFrame();
    }

}
