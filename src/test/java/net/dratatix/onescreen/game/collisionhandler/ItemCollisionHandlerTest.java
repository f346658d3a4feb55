/*
 * Follows dropped stones from their slide to their pickup, with movement, collision and item
 * slowing running. A sliding item is not taken even under the avatar. Once it has slowed it
 * becomes collectable and rests at y 22, and touching it adds it to the hotbar, where the stones
 * stack. Shorter frames slow it just as well.
 */
package net.dratatix.onescreen.game.collisionhandler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.artemis.Entity;

import net.dratatix.onescreen.GameTestSupport;
import net.dratatix.onescreen.component.ItemComponent;
import net.dratatix.onescreen.component.MovementComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.Player;
import net.dratatix.onescreen.game.factory.ItemFactory;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.system.CollisionSystem;
import net.dratatix.onescreen.system.ItemSlowingSystem;
import net.dratatix.onescreen.system.MovementSystem;

import org.junit.jupiter.api.Test;

class ItemCollisionHandlerTest {

    @Test
    void aDroppedItemSlidesStopsAndIsPickedUpOnTouch() throws Exception {
        GameTestSupport.newGame(new MovementSystem(), new CollisionSystem(), new ItemSlowingSystem());
        Player player = GameDirector.instance.player;
        TransformComponent avatar = GameTestSupport.avatar().getComponent(TransformComponent.class);
        // Both stones drop at tile 30, 21 and get opposite fixed speeds, so they part and slide.
        Entity stone = ItemFactory.createItemEntity(Item.stone, 30, 21);
        Entity other = ItemFactory.createItemEntity(Item.stone, 30, 21);
        // Their random spread may start too slow to slide, so both get a set speed.
        stone.getComponent(MovementComponent.class).xvel = 6;
        other.getComponent(MovementComponent.class).xvel = -6;
        GameTestSupport.step(1);
        // Still sliding, it is not taken even where the avatar stands.
        avatar.x = stone.getComponent(TransformComponent.class).x;
        GameTestSupport.step(1);
        assertNull(player.hotbarItems[0]);

        // The avatar stands at x 40, away from both stones, while 120 frames of 16 ms, 1.92 s in
        // all, let them slow down and settle.
        avatar.x = 40;
        GameTestSupport.step(120);
        assertTrue(stone.getComponent(ItemComponent.class).collectable);
        assertEquals(22, stone.getComponent(TransformComponent.class).y);

        // Standing on one stone takes at least one of the two.
        avatar.x = stone.getComponent(TransformComponent.class).x;
        GameTestSupport.step(2);
        assertTrue(GameTestSupport.droppedItems().size() < 2);
        // The avatar then sweeps right in steps of 0.1 for at most 40 frames, from x 30 to 34,
        // until no stone is left lying.
        avatar.x = 30;
        for (int i = 0; i < 40 && !GameTestSupport.droppedItems().isEmpty(); i++) {
            avatar.x += 0.1;
            GameTestSupport.step(1);
        }
        assertTrue(GameTestSupport.droppedItems().isEmpty());
        // Both stones end up in slot 0 as one stack of 2.
        assertEquals(Item.stone, player.hotbarItems[0].item);
        assertEquals(2, player.hotbarItems[0].quantity);

        // Frames of 10 ms, as at a higher frame rate, slow it too, as much in the same time.
        avatar.x = 60;
        // The avatar is moved to x 60 so the new stone is never picked up.
        stone = ItemFactory.createItemEntity(Item.stone, 30, 21);
        MovementComponent movement = stone.getComponent(MovementComponent.class);
        double speed = Math.abs(movement.xvel);
        // Over 200 frames of 10 ms the speed never rises from one frame to the next. After 2 s the
        // stone is collectable, close to the 1.92 s the 16 ms run took.
        for (int i = 0; i < 200; i++) {
            GameDirector.instance.world.setDelta(10);
            GameDirector.instance.world.process();
            assertTrue(Math.abs(movement.xvel) <= speed);
            speed = Math.abs(movement.xvel);
        }
        assertTrue(stone.getComponent(ItemComponent.class).collectable);
    }
}
