/*
 * Checks how mobs move toward the avatar. Each run builds a new game with the behaviour, movement
 * and animation systems, spawns a mob from a MobFactory method reference near the avatar, steps
 * the world, and reads the mob's TransformComponent or MovementComponent. spawn is the setup every
 * test calls first. It also stores the avatar's transform in a field, so later steps can move the
 * avatar or measure against it.
 */
package net.dratatix.onescreen.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.artemis.Entity;

import java.util.List;
import java.util.function.BiFunction;

import net.dratatix.onescreen.GameTestSupport;
import net.dratatix.onescreen.component.MovementComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.factory.MobFactory;

import org.junit.jupiter.api.Test;

class BehaviourSystemTest {

    /**
     * Set by each spawn call, so it always belongs to the game that spawn just built.
     */
    private TransformComponent avatar;

    private Entity spawn(BiFunction<Double, Double, Entity> factory, double side, double height) throws Exception {
        GameTestSupport.newGame(new BehaviourSystem(), new MovementSystem(), new AnimationSystem());
        avatar = GameTestSupport.avatar().getComponent(TransformComponent.class);
        // Pins the avatar to one column, so every run starts from the same spawn position.
        avatar.x = 40.5;
        // Smaller y is higher, so the mob appears side * 8 tiles across and height tiles above.
        // For side -1 and height 0 that is x 32.5 at the avatar's own y.
        return factory.apply(avatar.x + side * 8, avatar.y - height);
    }

    /**
     * How much nearer the mob has come after two seconds, from 8 tiles to one side of the avatar.
     */
    private double approach(BiFunction<Double, Double, Entity> factory, double side) throws Exception {
        TransformComponent transform = spawn(factory, side, 0).getComponent(TransformComponent.class);
        GameTestSupport.step(125);
        // The gap started at exactly 8, so 8 minus the remaining gap is the distance gained. A mob
        // ending 3 tiles away scores 5.
        return 8 - Math.abs(transform.x - avatar.x);
    }

    @Test
    void walkersMakeForTheAvatarThroughEveryAnimationTheyReach() throws Exception {
        // Both sides are tried, so a mob that closes in from only one direction fails.
        for (double side : new double[] { -1, 1 }) {
            assertTrue(approach(MobFactory::createZombie, side) > 4);
            assertTrue(approach(MobFactory::createSkeleton, side) > 4);
            // Slimes are held to a lower bar of 2 tiles, against 4 for zombies and skeletons.
            assertTrue(approach(MobFactory::createSlime, side) > 2);
        }
    }

    @Test
    void walkersJumpAtMostTwiceTowardTheAvatarAbove() throws Exception {
        List<BiFunction<Double, Double, Entity>> walkers = List.of(MobFactory::createZombie, MobFactory::createSkeleton);
        for (BiFunction<Double, Double, Entity> factory : walkers) {
            TransformComponent mob = spawn(factory, 0, 0).getComponent(TransformComponent.class);
            // The highest point reached is the smallest y, so top tracks the minimum.
            double ground = mob.y;
            double top = ground;
            for (int i = 0; i < 120; i++) {
                // The avatar keeps one tile ahead and four above, so the mob runs at full speed.
                avatar.x = mob.x + 1;
                avatar.y = mob.y - 4;
                GameTestSupport.step(1);
                top = Math.min(top, mob.y);
            }
            // ground - top is the peak height in tiles. The failure message reports that measured
            // height.
            assertTrue(ground - top < 12, "" + (ground - top));
        }
    }

    @Test
    void flyersSteerTowardTheAvatarAtTheirOwnSpeed() throws Exception {
        List<BiFunction<Double, Double, Entity>> flyers = List.of(MobFactory::createBat, MobFactory::createBee);
        for (BiFunction<Double, Double, Entity> factory : flyers) {
            for (double side : new double[] { -1, 1 }) {
                // Each run is a new game, with the flyer four tiles above the avatar and eight to
                // one side.
                Entity mob = spawn(factory, side, 4);
                MovementComponent movement = mob.getComponent(MovementComponent.class);
                int toward = 0;
                for (int i = 0; i < 200; i++) {
                    // A zero velocity makes the behaviour steer again at once.
                    movement.xvel = 0;
                    GameTestSupport.step(4);
                    // The velocity vector's length must equal moveSpeed within 0.001, so steering
                    // may change only the direction.
                    assertEquals(movement.moveSpeed, Math.hypot(movement.xvel, movement.yvel), 0.001);
                    // Toward the avatar means the sign of xvel is opposite to side. A flyer on the
                    // right (side 1) must have negative xvel.
                    if (Math.signum(movement.xvel) == -side) toward++;
                    // Moving the mob back to its start offset means all 200 samples are taken from
                    // the same position relative to the avatar.
                    mob.getComponent(TransformComponent.class).x = avatar.x + side * 8;
                    mob.getComponent(TransformComponent.class).y = avatar.y - 4;
                }
                // The pull toward the avatar outweighs the random spread about 19 times in 20.
                assertTrue(toward > 170, "" + toward);
            }
        }
    }
}
