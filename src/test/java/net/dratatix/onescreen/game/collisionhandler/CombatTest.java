/*
 * Checks combat on a new game where movement, collision and expiry run. An enemy's touch hurts the
 * avatar once, and the avatar is then invulnerable for a time. Falling to zero health resets the
 * stats, moves the avatar back to its start and leaves a grave where it died. Each player swing
 * hits an enemy once, until the enemy dies and drops its loot.
 */
package net.dratatix.onescreen.game.collisionhandler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.artemis.Entity;

import java.util.List;

import net.dratatix.onescreen.GameTestSupport;
import net.dratatix.onescreen.component.AnimationComponent.Direction;
import net.dratatix.onescreen.component.CombatComponent;
import net.dratatix.onescreen.component.ImageComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.Player;
import net.dratatix.onescreen.game.factory.MiscFactory;
import net.dratatix.onescreen.game.factory.MobFactory;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.game.item.ItemStack;
import net.dratatix.onescreen.system.CollisionSystem;
import net.dratatix.onescreen.system.ExpirySystem;
import net.dratatix.onescreen.system.MovementSystem;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CombatTest {

    private Player player;
    private TransformComponent avatar;

    @BeforeEach
    void newGame() throws Exception {
        GameTestSupport.newGame(new MovementSystem(), new CollisionSystem(), new ExpirySystem());
        player = GameDirector.instance.player;
        // The avatar's transform is kept so the tests can read its position and pin enemies to it
        // each frame.
        avatar = GameTestSupport.avatar().getComponent(TransformComponent.class);
    }

    @Test
    void anEnemyHurtsTheAvatarOnceThenNotWhileItIsInvulnerable() {
        // The zombie is moved back onto the avatar's x every frame so it stays in contact. Over 20
        // frames, 320 ms, that contact still costs only one hit.
        Entity zombie = MobFactory.createZombie(avatar.x, avatar.y);
        int damage = zombie.getComponent(CombatComponent.class).damage;
        for (int i = 0; i < 20; i++) {
            zombie.getComponent(TransformComponent.class).x = avatar.x;
            GameTestSupport.step(1);
        }
        // A new game starts at 100 health, so one hit leaves 100 minus the zombie's damage.
        assertEquals(100 - damage, player.health);

        // The knockback has worn off well before the invulnerability.
        for (int i = 0; i < 60; i++) {
            // After 60 more frames, 80 in all, the invulnerability has ended and exactly one more
            // hit has landed.
            zombie.getComponent(TransformComponent.class).x = avatar.x;
            GameTestSupport.step(1);
        }
        assertEquals(100 - 2 * damage, player.health);
    }

    @Test
    void belowZeroHealthTheAvatarLeavesAGraveAndComesBack() {
        // The death position is saved first, because hurt moves the avatar at once.
        double diedAt = avatar.x;
        player.health = 5;
        player.hunger = 20;
        // A hit of 10 on 5 health kills the avatar. Within hurt itself, with no frame run, health
        // and hunger return to 100 and the avatar is placed at 47, 22.
        player.hurt(10);
        assertEquals(100, player.health);
        assertEquals(100, player.hunger);
        assertEquals(47, avatar.x);
        assertEquals(22, avatar.y);
        assertEquals("You have died", GameDirector.instance.announcement);
        // After one processed frame, exactly one entity has an image, and it sits at the x where
        // the avatar died.
        GameTestSupport.step(1);
        List<Entity> graves = GameTestSupport.entitiesWith(ImageComponent.class);
        assertEquals(1, graves.size());
        assertEquals(diedAt, graves.get(0).getComponent(TransformComponent.class).x);
    }

    @Test
    void swingsHitWithTheSelectedItemUntilTheEnemyDiesAndDropsItsLoot() {
        player.giveItem(new ItemStack(Item.ironPickaxe, 1));
        // The zombie stands 1.5 to the right, so only a swing facing right can reach it.
        Entity zombie = MobFactory.createZombie(avatar.x + 1.5, avatar.y);
        CombatComponent combat = zombie.getComponent(CombatComponent.class);
        int health = combat.health;

        // A swing to the left misses an enemy on the right.
        MiscFactory.createPlayerSwing(avatar.x, avatar.y, Direction.LEFT);
        // One frame lets collision test the swing against the zombie.
        GameTestSupport.step(1);
        assertEquals(health, combat.health);

        MiscFactory.createPlayerSwing(avatar.x, avatar.y, Direction.RIGHT);
        GameTestSupport.step(1);
        assertEquals(health - Item.ironPickaxe.damage, combat.health);
        // The swing is used up: it hits once.
        GameTestSupport.step(3);
        assertEquals(health - Item.ironPickaxe.damage, combat.health);

        // The zombie is put back 1.5 to the right before every swing so each new swing is in
        // reach. The loop ends once the hits bring its health to 0 or below and it is no longer
        // active.
        while (zombie.isActive()) {
            zombie.getComponent(TransformComponent.class).x = avatar.x + 1.5;
            MiscFactory.createPlayerSwing(avatar.x, avatar.y, Direction.RIGHT);
            GameTestSupport.step(1);
        }
        assertTrue(combat.health <= 0);
        // The killed zombie drops string, and at least one entity with an image is left behind.
        assertTrue(GameTestSupport.droppedItems().contains(Item.string));
        assertFalse(GameTestSupport.entitiesWith(ImageComponent.class).isEmpty());
    }
}
