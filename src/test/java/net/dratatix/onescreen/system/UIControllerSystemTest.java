package net.dratatix.onescreen.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dratatix.onescreen.GameTestSupport;
import net.dratatix.onescreen.GameTestSupport.FakeInput;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.Player;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.game.item.ItemStack;

import org.junit.jupiter.api.Test;

class UIControllerSystemTest {

    private FakeInput input = new FakeInput();

    /**
     * One left click at the given render buffer pixel, as PlayState hands it on.
     */
    private void click(int x, int y) {
        input.mouseX = x;
        input.mouseY = y;
        GameDirector.instance.lmbPressed = true;
        GameDirector.instance.mouseAbsorbed = false;
        GameTestSupport.step(1);
        GameDirector.instance.lmbPressed = false;
    }

    @Test
    void aHotbarClickOpensTheRecipesOfItsItemAndARecipeClickCraftsIt() throws Exception {
        GameTestSupport.useUndrawnRenderBuffer(608, 320);
        GameTestSupport.newGame(new UIControllerSystem(GameTestSupport.container(input)));
        Player player = GameDirector.instance.player;
        player.giveItem(new ItemStack(Item.stone, 1));
        player.giveItem(new ItemStack(Item.stick, 1));

        // The top two rows of the stick's slot lie under the first recipe box as well.
        click(30, 294);
        assertEquals(1, player.selectedItem);
        assertTrue(GameDirector.instance.recipesOpen);
        assertFalse(player.hasItem(Item.hammer));

        // The stick's first recipe is the hammer.
        click(30, 285);
        assertFalse(GameDirector.instance.recipesOpen);
        assertTrue(player.hasItem(Item.hammer));
        assertFalse(player.hasItem(Item.stick) || player.hasItem(Item.stone));
    }
}
