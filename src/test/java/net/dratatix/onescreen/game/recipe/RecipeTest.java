/*
 * Checks crafting against the player's inventory, and the lookup of recipes by ingredient, on a
 * new game that runs no systems.
 */
package net.dratatix.onescreen.game.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dratatix.onescreen.GameTestSupport;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.Player;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.game.item.ItemStack;

import org.junit.jupiter.api.Test;

class RecipeTest {

    @Test
    void craftingTakesOneOfEachInputOnlyWhenAllAreHeld() throws Exception {
        GameTestSupport.newGame();
        Player player = GameDirector.instance.player;
        player.giveItem(new ItemStack(Item.stick, 2));
        // Two sticks alone make no pickaxe, and the failed craft takes nothing: the stick stack
        // stays at 2.
        Recipe.craft(Recipe.pickaxe);
        assertFalse(player.hasItem(Item.pickaxe));
        assertEquals(2, player.hotbarItems[0].quantity);

        player.giveItem(new ItemStack(Item.flint, 1));
        // With the flint added, one stick and the flint are used up, leaving one stick in slot 0.
        Recipe.craft(Recipe.pickaxe);
        assertTrue(player.hasItem(Item.pickaxe));
        assertEquals(1, player.hotbarItems[0].quantity);
        assertFalse(player.hasItem(Item.flint));
    }

    @Test
    void eachToolTheTilesTestForHasARecipeOfTileDrops() {
        // getRecipesFor returns, in a fixed order, each recipe that has the item as an input. An
        // item no recipe uses, such as the hammer, gets an empty list.
        assertEquals(List.of(Recipe.hammer, Recipe.pickaxe, Recipe.ironPickaxe, Recipe.fishingRod), Recipe.getRecipesFor(Item.stick));
        assertEquals(List.of(Recipe.fishingRod), Recipe.getRecipesFor(Item.string));
        assertTrue(Recipe.getRecipesFor(Item.hammer).isEmpty());
    }
}
