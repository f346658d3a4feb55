/*
 * Exercises Tile.interact on the real map and checks the tile left behind,
 * GameTestSupport.droppedItems, the tile's data value and the player's inventory. hit repeats the
 * interact call on whatever tile is at the cell at that moment. A new game is built before each
 * test, and map and player are read again from GameDirector.
 */
package net.dratatix.onescreen.world.tile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dratatix.onescreen.GameTestSupport;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.Player;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.game.item.ItemStack;
import net.dratatix.onescreen.world.GameMap;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Tiles hit with the selected item, as a left click hits them, on the real map.
 */
class TileInteractionTest {

    private GameMap map;
    private Player player;

    @BeforeEach
    void newGame() throws Exception {
        GameTestSupport.newGame();
        map = GameDirector.instance.currentMap;
        player = GameDirector.instance.player;
    }

    private void hit(int x, int y, Item item, int times) {
        for (int i = 0; i < times; i++) {
            // The tile is looked up on every hit, so once a cell turns to air the remaining hits
            // go to the air tile.
            map.getTile(x, y).interact(x, y, item);
        }
    }

    @Test
    void stoneBreaksAfterFiveHitsWithATool() {
        // Ten bare-hand hits and ten stick hits leave the stone whole and drop nothing.
        hit(66, 21, null, 10);
        hit(66, 21, Item.stick, 10);
        assertSame(Tile.stone, map.getTile(66, 21));
        assertTrue(GameTestSupport.droppedItems().isEmpty());

        hit(66, 21, Item.pickaxe, 4);
        assertSame(Tile.stone, map.getTile(66, 21));
        // The fifth pickaxe hit breaks it, so the twenty earlier hits without a tool did not count
        // toward the five.
        hit(66, 21, Item.pickaxe, 1);
        assertSame(Tile.air, map.getTile(66, 21));
        // The stone touching it goes too, and only the struck tile drops.
        assertSame(Tile.air, map.getTile(67, 21));
        assertSame(Tile.air, map.getTile(66, 20));
        // The expected list fixes both the number of drops and their order.
        assertEquals(List.of(Item.stone, Item.stone, Item.stone, Item.flint, Item.flint), GameTestSupport.droppedItems());

        // A hammer also breaks stone in five hits.
        hit(69, 18, Item.hammer, 5);
        assertSame(Tile.air, map.getTile(69, 18));
    }

    @Test
    void ironOreNeedsAPickaxeAndGoldOreTheIronPickaxe() {
        // Five hammer hits on iron ore and five pickaxe hits on gold ore change neither.
        hit(71, 21, Item.hammer, 5);
        hit(73, 19, Item.pickaxe, 5);
        assertSame(Tile.ironore, map.getTile(71, 21));
        assertSame(Tile.goldore, map.getTile(73, 19));

        hit(71, 21, Item.pickaxe, 5);
        hit(73, 19, Item.ironPickaxe, 5);
        assertSame(Tile.air, map.getTile(71, 21));
        assertSame(Tile.air, map.getTile(73, 19));
        // Mined in this order, the ores drop two iron ore, a stone and a flint, then two gold ore.
        assertEquals(List.of(Item.ironOre, Item.ironOre, Item.stone, Item.flint, Item.goldOre, Item.goldOre), GameTestSupport.droppedItems());
    }

    @Test
    void plantsAndPebblesBreakAndDropWhatTheyDrop() {
        hit(36, 21, null, 1);
        hit(34, 21, null, 1);
        hit(64, 14, null, 1);
        hit(68, 14, null, 1);
        hit(19, 21, null, 1);
        // Only x 64 is checked on row 14. The cell at x 68 is hit but not checked.
        for (int x : new int[] { 36, 34, 64, 19 }) {
            assertSame(Tile.air, map.getTile(x, x == 64 ? 14 : 21));
        }
        // Five single hits give four drops, in this order.
        assertEquals(List.of(Item.stone, Item.redPetal, Item.mushroom, Item.nightshroom), GameTestSupport.droppedItems());

        // The weed is put back and struck until a fifth drop appears, up to 200 tries, since a hit
        // does not always drop something.
        for (int i = 0; i < 200 && GameTestSupport.droppedItems().size() < 5; i++) {
            map.setTile(20, 21, Tile.weed);
            hit(20, 21, Item.stick, 1);
        }
        // The fifth drop, at index 4, must be a seed.
        assertEquals(Item.seed, GameTestSupport.droppedItems().get(4));
    }

    @Test
    void leavesRustleAtMostFiveTimesUntilTheyRest() {
        for (int i = 0; i < 400; i++) {
            hit(25, 8, null, 1);
            // Each hit is followed by one tick, for 400 rounds.
            Tile.leaves.tick(25, 8);
        }
        List<Item> drops = GameTestSupport.droppedItems();
        assertTrue(drops.contains(Item.stick) && drops.contains(Item.apple));

        hit(24, 8, null, 5);
        // Five hits without a tick raise the data value to 5. A sixth leaves it there, and one
        // tick lowers it to 4.
        assertEquals(5, map.getData(24, 8));
        hit(24, 8, null, 1);
        assertEquals(5, map.getData(24, 8));
        Tile.leaves.tick(24, 8);
        assertEquals(4, map.getData(24, 8));
    }

    @Test
    void bottlesFillFishBiteAndTheFurnaceAndCampfireWork() {
        player.giveItem(new ItemStack(Item.bottle, 2));
        // Water at 12,24 fills one bottle and the hive at 29,15 fills the other, leaving no empty
        // bottle.
        hit(12, 24, Item.bottle, 1);
        assertTrue(player.hasItem(Item.waterBottle));
        hit(29, 15, Item.bottle, 1);
        assertTrue(player.hasItem(Item.honeyBottle));
        assertTrue(!player.hasItem(Item.bottle));

        // The first cast always catches a fish.
        hit(12, 24, Item.fishingRod, 1);
        assertTrue(GameTestSupport.droppedItems().contains(Item.uncookedFish));

        player.giveItem(new ItemStack(Item.ironOre, 1));
        player.giveItem(new ItemStack(Item.goldOre, 1));
        player.giveItem(new ItemStack(Item.uncookedFish, 1));
        // The ores are smelted by hitting furnace cells at 56,20 and 57,21, and the raw fish is
        // cooked at the campfire at 50,21.
        hit(56, 20, Item.ironOre, 1);
        hit(57, 21, Item.goldOre, 1);
        hit(56, 20, Item.stone, 1);
        hit(50, 21, Item.uncookedFish, 1);
        assertTrue(player.hasItem(Item.ironIngot) && player.hasItem(Item.goldIngot) && player.hasItem(Item.cookedFish));
        // Each input is used up, so no ore or raw fish stays in the inventory.
        assertTrue(!player.hasItem(Item.ironOre) && !player.hasItem(Item.goldOre) && !player.hasItem(Item.uncookedFish));
    }
}
