/*
 * Checks tile growth on the real map. Tiles grow either through MapUpdateSystem over many steps or
 * through direct tick calls at fixed cells, with GameDirector.instance.time set to 600 or 100.
 * Results are read with getTile for the kind, getIndex for the growth stage, and the dropped items
 * for cotton's harvest.
 */
package net.dratatix.onescreen.world.tile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.dratatix.onescreen.GameTestSupport;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.system.MapUpdateSystem;
import net.dratatix.onescreen.world.GameMap;

import org.junit.jupiter.api.Test;

class GrowthTest {

    @Test
    void plantsGrowOnTheMapByDay() throws Exception {
        GameTestSupport.newGame(new MapUpdateSystem());
        GameDirector.instance.time = 600;
        GameMap map = GameDirector.instance.currentMap;
        int before = count(map, Tile.weed, Tile.whiteflower, Tile.redflower);
        // At time 600, 10000 steps must add at least one weed or flower to the map.
        GameTestSupport.step(10000);
        assertTrue(count(map, Tile.weed, Tile.whiteflower, Tile.redflower) > before);
    }

    @Test
    void grassGrowsOnlyByDayAndRockGrassOnlyByNight() throws Exception {
        GameTestSupport.newGame();
        GameMap map = GameDirector.instance.currentMap;
        GameDirector.instance.time = 100;
        for (int i = 0; i < 500; i++) {
            // Five hundred ticks of the grass at row 22 at time 100 must leave the cell above it
            // empty.
            Tile.grass.tick(45, 22);
        }
        assertSame(Tile.air, map.getTile(45, 21));
        // Ticking stops once anything appears above the rock grass, so there are at most 500
        // ticks.
        for (int i = 0; i < 500 && map.getTile(70, 14) == Tile.air; i++) {
            Tile.rockgrass.tick(70, 15);
        }
        assertTrue(Arrays.asList(Tile.mushroom, Tile.nightshroom).contains(map.getTile(70, 14)));

        GameDirector.instance.time = 600;
        for (int i = 0; i < 500; i++) {
            Tile.rockgrass.tick(71, 15);
        }
        // At time 600 the rock grass at x 71 grows nothing above it in 500 ticks.
        assertSame(Tile.air, map.getTile(71, 14));
        for (int i = 0; i < 500 && map.getTile(45, 21) == Tile.air; i++) {
            Tile.grass.tick(45, 22);
        }
        assertTrue(Arrays.asList(Tile.weed, Tile.whiteflower, Tile.redflower).contains(map.getTile(45, 21)));
        // Besides its kind, the new plant's index must be from 76 to 81.
        assertTrue(map.getIndex(45, 21) >= 76 && map.getIndex(45, 21) <= 81);
    }

    @Test
    void cottonRipensAndIsHarvestedForString() throws Exception {
        GameTestSupport.newGame();
        GameMap map = GameDirector.instance.currentMap;
        int unripe = map.getIndex(40, 21);
        Tile.cotton.use(40, 21);
        // Using unripe cotton drops nothing.
        assertTrue(GameTestSupport.droppedItems().isEmpty());

        Tile.cotton.tick(40, 21);
        Tile.cotton.tick(40, 21);
        // Two ticks lower the index by 64. Using the cotton then drops one string and restores the
        // unripe index.
        assertEquals(unripe - 64, map.getIndex(40, 21));
        Tile.cotton.use(40, 21);
        assertEquals(List.of(Item.string), GameTestSupport.droppedItems());
        assertEquals(unripe, map.getIndex(40, 21));
    }

    private static int count(GameMap map, Tile... kinds) {
        int n = 0;
        // Every cell is checked against each kind, adding one per match.
        for (byte id : map.tiles) {
            for (Tile kind : kinds) {
                if (id == kind.id) n++;
            }
        }
        return n;
    }
}
