/*
 * Turns keyboard and mouse input into movement and actions for avatar entities. Keys set
 * horizontal and vertical velocity, jumps, double jumps and swimming or climbing motion on
 * MovementComponent. A click makes the avatar face the click point and starts a short interact
 * period. Within reach, a click also makes the 3x3 block of tiles around the clicked tile interact
 * (left) or be used (right). At the end, the animation action and direction are picked from the
 * input, the interact timer and the grounded and climbing state.
 */
package net.dratatix.onescreen.system;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Wire;
import com.artemis.systems.EntityProcessingSystem;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.RenderBuffer;
import net.dratatix.onescreen.component.AnimationComponent;
import net.dratatix.onescreen.component.AnimationComponent.Action;
import net.dratatix.onescreen.component.AnimationComponent.Direction;
import net.dratatix.onescreen.component.AvatarComponent;
import net.dratatix.onescreen.component.MovementComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.factory.MiscFactory;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.util.MathUtil;
import net.dratatix.onescreen.world.GameMap;

import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;

@Wire
public class AvatarControllerSystem extends EntityProcessingSystem {

    ComponentMapper<TransformComponent> tm;
    ComponentMapper<MovementComponent> mm;
    ComponentMapper<AnimationComponent> am;

    private Input input;

    public AvatarControllerSystem(Input input) {
        super(Aspect.getAspectForAll(AvatarComponent.class, TransformComponent.class, MovementComponent.class, AnimationComponent.class));
        this.input = input;
    }

    @Override
    protected void process(Entity e) {
        TransformComponent transform = tm.get(e);
        MovementComponent movement = mm.get(e);

        // While stunned, only the stun countdown runs: input is ignored, velocities keep their
        // values and interactTime and the animation are not updated.
        if (movement.stunTime > 0) {
            movement.stunTime -= world.getDelta();
            return;
        }

        // These flags are cleared every tick, so they are true only in a tick where the code below
        // sets them.
        movement.isDownHeld = false;
        movement.jumpHeld = false;
        // Each axis sums to -1, 0 or +1; holding A and D together gives 0.
        double xdelta = 0;
        double ydelta = 0;
        
        
        AnimationComponent ac = am.get(e);

        if (input.isKeyDown(Input.KEY_A)) {
            xdelta -= 1.0f;
        }

        if (input.isKeyDown(Input.KEY_D)) {
            xdelta += 1.0f;
        }

        // Swimming uses held keys rather than presses: up gives a negative yvel and down a
        // positive one, both at moveSpeed. Either one gives the double jump back.
        if (movement.swimming) {
            if (input.isKeyDown(Input.KEY_SPACE) || input.isKeyDown(Input.KEY_W)) {
                movement.yvel = -movement.moveSpeed;
                movement.usedDoubleJump = false;
            }
            else if (input.isKeyDown(Input.KEY_S)) {
                movement.yvel = movement.moveSpeed;
                movement.usedDoubleJump = false;
            }
        } else if (!movement.isGrounded && movement.usedDoubleJump) {
            // No jump left: discard the presses so they don't fire later
            input.isKeyPressed(Input.KEY_SPACE);
            input.isKeyPressed(Input.KEY_S);
        } else {
            // A Space press on the ground jumps; a press in the air is the double jump and uses it
            // up. isDownHeld is set only in the tick when S is pressed, not while S is held.
            if (input.isKeyPressed(Input.KEY_SPACE)) {
                movement.yvel = -movement.jumpSpeed;
                if (!movement.isGrounded) {
                    movement.usedDoubleJump = true;
                }
            } else if (input.isKeyPressed(Input.KEY_S)) {
                movement.isDownHeld = true;
            }
        }

        if (input.isKeyDown(Input.KEY_SPACE)) {
            movement.jumpHeld = true;
        }

        // Climbers and flyers get vertical input from held keys: W or Space up, S down.
        if (movement.canClimb || movement.isFlyer) {
            if (input.isKeyDown(Input.KEY_W) || input.isKeyDown(Input.KEY_SPACE)) {
                ydelta -= 1.0f;
            }

            if (input.isKeyDown(Input.KEY_S)) {
                ydelta += 1.0f;
            }
        }

        // These assignments run after the jump and swim code above. So climbing, and flying in the
        // vertical axis, replace any yvel set there.
        if (movement.isClimbing) {
            movement.xvel = xdelta * movement.climbSpeed;
            movement.yvel = ydelta * movement.climbSpeed;
        } else {
            if (movement.isFlyer) {
                movement.yvel = ydelta * movement.moveSpeed;
            }

            movement.xvel = xdelta * movement.moveSpeed;
        }

        boolean lmb = false;
        boolean rmb = false;
        // Left click wins if both buttons are down; nothing happens while GameDirector reports the
        // mouse as absorbed.
        if (!GameDirector.instance.mouseAbsorbed) {
            if (GameDirector.instance.lmbPressed) {
                lmb = true;
            } else if (GameDirector.instance.rmbPressed) {
                rmb = true;
            }
        }

        if (lmb || rmb) {
            if (GameDirector.instance.recipesOpen) {
                GameDirector.instance.recipesOpen = false;
            }

            // A new click is taken only once the interact period has run out and the end of this
            // method has replaced the INTERACT action.
            if (ac.action != Action.INTERACT && ac.action != Action.INTERACT_MOVE) {
                int tileX = 0;
                int tileY = 0;
                double clickX = 0;
                double clickY = 0;
                try {
                    // Subtracts the left edge of the map drawn centred in the buffer, then divides
                    // by tile size. Example: a 320-wide buffer, a 10-tile map and 16-pixel tiles
                    // give an edge at 160 - 80 = 80. A mouse x of 120 then gives 2.5, so the tile
                    // is 2.
                    clickX = (input.getMouseX() - ((RenderBuffer.getInstance().getWidth() / 2.0) - (GameDirector.instance.currentMap.width * WorldRenderSystem.TILE_WIDTH / 2.0))) / WorldRenderSystem.TILE_WIDTH;
                    clickY = (input.getMouseY() - ((RenderBuffer.getInstance().getHeight() / 2.0) - (GameDirector.instance.currentMap.height * WorldRenderSystem.TILE_WIDTH / 2.0))) / WorldRenderSystem.TILE_HEIGHT;
                    tileX = (int) clickX;
                    tileY = (int) clickY;
                    // Only the tile index is clamped, one tile in from each edge so that its eight
                    // neighbours are on the map; clickX and clickY keep their raw values for the
                    // reach check.
                    tileX = MathUtil.clamp(tileX, 1, GameDirector.instance.currentMap.width - 2);
                    tileY = MathUtil.clamp(tileY, 1, GameDirector.instance.currentMap.height - 2);
                } catch (SlickException e1) {
                    e1.printStackTrace();
                }

                // Reach is checked per axis against the raw click point, so the reachable area is
                // a square of just under 5 either way.
                double distX = clickX - transform.x;
                double distY = clickY - transform.y;

                // INTERACT_MOVE is chosen while a horizontal key is held, INTERACT otherwise.
                ac.action = Action.INTERACT;
                if (xdelta < 0) {
                    ac.action = Action.INTERACT_MOVE;
                } else if (xdelta > 0) {
                    ac.action = Action.INTERACT_MOVE;
                }

                movement.interactTime = 250;

                // The avatar faces the click; a click at exactly its x faces right.
                if (distX < 0) {
                    ac.direction = Direction.LEFT;
                } else {
                    ac.direction = Direction.RIGHT;
                }

                GameMap map = GameDirector.instance.currentMap;

                // A click while an item is held only clears heldItem: no swing, sound or tile
                // action.
                if (GameDirector.instance.player.heldItem != null) {
                    GameDirector.instance.player.heldItem = null;
                } else {
                    if (lmb) {
                        // Left click always spawns a swing, shows the item and plays the sound. It
                        // uses the selected hotbar item only when that slot is filled. Otherwise
                        // item stays null and the tiles are hit with null.
                        MiscFactory.createPlayerSwing(transform.x, transform.y, ac.direction);
                        GameDirector.instance.player.showItem = true;
                        Item item = null;
                        if (GameDirector.instance.player.hotbarItems[GameDirector.instance.player.selectedItem] != null) {
                            item = GameDirector.instance.player.hotbarItems[GameDirector.instance.player.selectedItem].item;
                            GameDirector.instance.player.use(item);
                        }
                        Assets.swing.play(1f, 1.1f);
                        if (Math.abs(distX) < 5 && Math.abs(distY) < 5) {

                            // The centre row is hit first, then the row above, then the row below,
                            // each as centre, left, right.
                            map.getTile(tileX, tileY).interact(tileX, tileY, item);
                            map.getTile(tileX - 1, tileY).interact(tileX - 1, tileY, item);
                            map.getTile(tileX + 1, tileY).interact(tileX + 1, tileY, item);

                            map.getTile(tileX, tileY - 1).interact(tileX, tileY - 1, item);
                            map.getTile(tileX - 1, tileY - 1).interact(tileX - 1, tileY - 1, item);
                            map.getTile(tileX + 1, tileY - 1).interact(tileX + 1, tileY - 1, item);

                            map.getTile(tileX, tileY + 1).interact(tileX, tileY + 1, item);
                            map.getTile(tileX - 1, tileY + 1).interact(tileX - 1, tileY + 1, item);
                            map.getTile(tileX + 1, tileY + 1).interact(tileX + 1, tileY + 1, item);
                        }
                    } else if (rmb) {
                        // Right click hides the item and calls use on the same 3x3 block, with no
                        // item passed.
                        GameDirector.instance.player.showItem = false;
                        if (Math.abs(distX) < 5 && Math.abs(distY) < 5) {
                            map.getTile(tileX, tileY).use(tileX, tileY);
                            map.getTile(tileX - 1, tileY).use(tileX - 1, tileY);
                            map.getTile(tileX + 1, tileY).use(tileX + 1, tileY);

                            map.getTile(tileX, tileY - 1).use(tileX, tileY - 1);
                            map.getTile(tileX - 1, tileY - 1).use(tileX - 1, tileY - 1);
                            map.getTile(tileX + 1, tileY - 1).use(tileX + 1, tileY - 1);

                            map.getTile(tileX, tileY + 1).use(tileX, tileY + 1);
                            map.getTile(tileX - 1, tileY + 1).use(tileX - 1, tileY + 1);
                            map.getTile(tileX + 1, tileY + 1).use(tileX + 1, tileY + 1);
                        }
                    }
                }
            }
        }

        // The countdown runs after click handling, so the click's own tick already takes one delta
        // off the 250.
        if (movement.interactTime > 0) {
            movement.interactTime -= world.delta;
        }

        // Horizontal input always sets the facing, even over the click's facing, but switches to
        // MOVING only once the interact period is over.
        if (xdelta < 0) {
            ac.direction = Direction.LEFT;

            if (movement.interactTime <= 0) {
                ac.action = Action.MOVING;
            }
        } else if (xdelta > 0) {
            ac.direction = Direction.RIGHT;
            if (movement.interactTime <= 0) {
                ac.action = Action.MOVING;
            }
        }

        // Climbing overrides every other action, interact included. In the air the action becomes
        // JUMPING unless it is STILL. On the ground with no horizontal speed it becomes STILL once
        // the interact period ends.
        if (movement.isClimbing) {
            ac.action = Action.CLIMBING;
        } else if (!movement.isGrounded) {
            if (movement.interactTime <= 0) {
                if (ac.action != Action.STILL) {
                    ac.action = Action.JUMPING;
                }
            }
        } else {
            if (movement.xvel == 0) {
                if (movement.interactTime <= 0) {
                    if (ac.action != Action.STILL) {
                        ac.action = Action.STILL;
                    }
                }
            }
        }
    }

}
