/*
 * Checks the player's inventory rules on a new game that runs no systems. Given items first stack
 * onto a matching stack, then fill the hotbar, then the backpack. Food is eaten only when the
 * player is hungry, a potion leaves its bottle behind, and the item in slot 0 sets the damage.
 */
package net.dratatix.onescreen.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dratatix.onescreen.GameTestSupport;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.game.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerTest {

    private Player player;

    @BeforeEach
    void newGame() throws Exception {
        GameTestSupport.newGame();
        player = GameDirector.instance.player;
    }

    @Test
    void itemsStackThenFillTheHotbarThenTheBackpack() {
        // The second stone joins the first stack in slot 0 instead of taking a new slot.
        player.giveItem(new ItemStack(Item.stone, 1));
        player.giveItem(new ItemStack(Item.stone, 1));
        assertEquals(2, player.hotbarItems[0].quantity);
        // Slot 0 holds stones and slots 1 to 29 get sticks, so all 30 hotbar slots are taken and
        // the flint has to go to the backpack.
        for (int i = 1; i < 30; i++) {
            player.hotbarItems[i] = new ItemStack(Item.stick, 1);
        }
        assertTrue(player.giveItem(new ItemStack(Item.flint, 1)));
        assertEquals(Item.flint, player.backpackItems[0].item);
        // With flint in backpack slot 0 and seeds in slots 1 to 11, all 12 slots are full: a new
        // apple is refused, but more flint still fits by stacking.
        for (int i = 1; i < 12; i++) {
            player.backpackItems[i] = new ItemStack(Item.seed, 1);
        }
        assertFalse(player.giveItem(new ItemStack(Item.apple, 1)));
        assertTrue(player.giveItem(new ItemStack(Item.flint, 1)));
    }

    @Test
    void foodIsEatenOnlyWhenHungryAndPotionsGiveTheBottleBack() {
        player.giveItem(new ItemStack(Item.apple, 2));
        // At a new game's hunger the apple is refused, so the stack stays at 2.
        player.use(Item.apple);
        assertEquals(2, player.hotbarItems[0].quantity);

        player.hunger = 90;
        player.use(Item.apple);
        assertEquals(100, player.hunger);
        assertEquals(1, player.hotbarItems[0].quantity);

        player.health = 50;
        player.giveItem(new ItemStack(Item.waterBottle, 1));
        // The water bottle heals by its damage value and is swapped for an empty bottle.
        player.use(Item.waterBottle);
        assertEquals(50 + Item.waterBottle.damage, player.health);
        assertFalse(player.hasItem(Item.waterBottle));
        assertTrue(player.hasItem(Item.bottle));

        // Using a stone leaves the empty bottle where it was.
        player.use(Item.stone);
        assertTrue(player.hasItem(Item.bottle));
    }

    @Test
    void theSelectedItemSetsTheDamage() {
        // With nothing in slot 0 the damage is 2. The pickaxe placed there sets its own damage,
        // and taking it back empties the slot and brings back 2.
        assertEquals(2, player.getDamage());
        player.giveItem(new ItemStack(Item.ironPickaxe, 1));
        assertEquals(Item.ironPickaxe.damage, player.getDamage());
        player.takeItem(Item.ironPickaxe);
        assertNull(player.hotbarItems[0]);
        assertEquals(2, player.getDamage());
    }
}
