/*
 * Plays the avatar through its controller with a fake input, on the real map, with movement and
 * animation running and a render buffer that is never drawn. Helpers place the avatar and let it
 * settle, jump with Space while tracking the highest point reached, and click a tile by turning
 * tile coordinates into buffer pixels. The tests cover walking, a second jump in the air, dropping
 * through a branch, hitting and harvesting tiles within reach, and eating while swinging.
 */
package net.dratatix.onescreen.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.artemis.managers.GroupManager;

import java.util.List;

import net.dratatix.onescreen.GameTestSupport;
import net.dratatix.onescreen.GameTestSupport.FakeInput;
import net.dratatix.onescreen.component.MovementComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.EntityGroups;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.game.item.ItemStack;
import net.dratatix.onescreen.world.GameMap;
import net.dratatix.onescreen.world.tile.Tile;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.newdawn.slick.Input;

/**
 * The avatar played through its controller, with keys and clicks as the player gives them.
 */
class AvatarControllerSystemTest {

    /**
     * The controller and the helpers share this one input, so whatever keys and mouse position a
     * test sets are what the controller reads on the next step.
     */
    private FakeInput input = new FakeInput();
    private TransformComponent transform;
    private MovementComponent movement;

    @BeforeEach
    void newGame() throws Exception {
        // The buffer size has to be in place before newGame, for systems that read it. 608 by 320
        // is 76 by 40 cells of 8 pixels.
        GameTestSupport.useUndrawnRenderBuffer(608, 320);
        GameTestSupport.newGame(new AvatarControllerSystem(input), new MovementSystem(), new AnimationSystem());
        transform = GameTestSupport.avatar().getComponent(TransformComponent.class);
        movement = GameTestSupport.avatar().getComponent(MovementComponent.class);
    }

    private void place(double x, double y) {
        transform.x = x;
        transform.y = y;
        // 40 frames, 640 ms, let the avatar fall and land before the test goes on.
        GameTestSupport.step(40);
    }

    /**
     * The highest the feet get over the given frames; a second Space press comes at the frame
     * given, if any.
     */
    private double jump(int frames, int secondPress) {
        // Space counts as pressed for the jump and stays held for the whole run. y grows downward,
        // so the smallest y is the top of the jump.
        input.pressed.add(Input.KEY_SPACE);
        input.held.add(Input.KEY_SPACE);
        double top = transform.y;
        for (int i = 0; i < frames; i++) {
            // A second press at the given frame gives a jump in the air; -1 means no second press,
            // since i is never -1.
            if (i == secondPress) input.pressed.add(Input.KEY_SPACE);
            GameTestSupport.step(1);
            top = Math.min(top, transform.y);
        }
        input.held.clear();
        return top;
    }

    private void click(int tileX, int tileY, boolean left) {
        // Tile 36 becomes 36 * 8 + 4 = 292, the middle of its 8-pixel cell in buffer pixels.
        input.mouseX = tileX * 8 + 4;
        input.mouseY = tileY * 8 + 4;
        // The press flags are set on the director for a single frame, as PlayState would set them,
        // then cleared; 20 more frames let the result play out.
        GameDirector.instance.lmbPressed = left;
        GameDirector.instance.rmbPressed = !left;
        GameTestSupport.step(1);
        GameDirector.instance.lmbPressed = GameDirector.instance.rmbPressed = false;
        GameTestSupport.step(20);
    }

    @Test
    void aAndDWalkAndSpaceJumpsOnceMoreInTheAir() {
        // Holding D for 30 frames moves the avatar more than 3.5 tiles from 45.5. Once D is
        // released it stops at once and does not move over the next 5 frames.
        place(45.5, 22);
        input.held.add(Input.KEY_D);
        GameTestSupport.step(30);
        input.held.clear();
        assertTrue(transform.x > 49);
        double stopped = transform.x;
        GameTestSupport.step(5);
        assertEquals(stopped, transform.x);

        // One jump from the ground at 22 peaks within half a tile of 17 and lands back at 22
        // within 60 frames.
        assertEquals(17, jump(60, -1), 0.5);
        assertEquals(22, transform.y);
        // A second press at frame 18, while still in the air, takes the top above 13, higher than
        // a single jump goes.
        double top = jump(80, 18);
        assertTrue(top < 13);
        // A third press in the air is swallowed.
        place(45.5, 22);
        jump(10, 5);
        input.pressed.add(Input.KEY_SPACE);
        GameTestSupport.step(1);
        // The third press gives no new jump: the upward speed stays more than 1 short of a fresh
        // jump's speed.
        assertTrue(movement.yvel > -movement.jumpSpeed + 1);
    }

    @Test
    void sDropsThroughTheBranch() {
        // Placed above the branch at x 27.5, the avatar lands on it at y 15. A press of S drops it
        // through to the ground at 22.
        place(27.5, 14);
        assertEquals(15, transform.y);
        input.pressed.add(Input.KEY_S);
        GameTestSupport.step(60);
        assertEquals(22, transform.y);
    }

    @Test
    void clicksHitAndUseTheClickedTileAndItsNeighbours() {
        GameMap map = GameDirector.instance.currentMap;
        place(38.5, 22);
        // From x 38.5, a click on tile 36, 21 clears both it and its neighbour at 37, 21, and each
        // one drops a stone.
        click(36, 21, true);
        assertSame(Tile.air, map.getTile(36, 21));
        assertSame(Tile.air, map.getTile(37, 21));
        assertEquals(List.of(Item.stone, Item.stone), GameTestSupport.droppedItems());

        // Out of reach nothing is hit.
        click(30, 21, true);
        // Tile 30 is out of reach from 38.5, so no third item drops.
        assertEquals(2, GameTestSupport.droppedItems().size());

        // Ripe cotton is harvested with a right click.
        map.setData(41, 21, (byte)2);
        // The data value 2 is set before the click, and the right click then drops string.
        click(41, 21, false);
        assertTrue(GameTestSupport.droppedItems().contains(Item.string));

        // A click on the map's edge still hits only tiles on the map.
        place(2.5, 22);
        // From x 2.5 the weed in column 0 is within reach; the test passes only if the click
        // clears it without an error.
        map.setTile(0, 21, Tile.weed);
        click(0, 21, true);
        assertSame(Tile.air, map.getTile(0, 21));
    }

    @Test
    void aLeftClickSwingsAndEatsTheSelectedFood() {
        place(45.5, 22);
        GameDirector.instance.player.giveItem(new ItemStack(Item.apple, 1));
        GameDirector.instance.player.hunger = 50;
        // Tile 47, 19 lies above the avatar and holds nothing to eat, yet the apple in slot 0 is
        // eaten. Hunger rises by the apple's damage value, the slot empties, and one player
        // projectile is created.
        click(47, 19, true);
        assertEquals(50 + Item.apple.damage, GameDirector.instance.player.hunger);
        assertEquals(null, GameDirector.instance.player.hotbarItems[0]);
        assertEquals(1, GameDirector.instance.world.getManager(GroupManager.class).getEntities(EntityGroups.PLAYER_PROJECTILE).size());
    }
}
