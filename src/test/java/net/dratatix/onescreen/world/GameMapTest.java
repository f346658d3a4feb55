package net.dratatix.onescreen.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dratatix.onescreen.GameTestSupport;
import net.dratatix.onescreen.component.ParticleEmitterComponent;
import net.dratatix.onescreen.component.SpawnerComponent;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.world.tile.Tile;

import org.junit.jupiter.api.Test;

class GameMapTest {

    @Test
    void theRealMapLoadsWithItsTilesAvatarSpawnersAndEmitters() throws Exception {
        GameTestSupport.newGame();
        GameMap map = GameDirector.instance.currentMap;
        assertEquals(76, map.width);
        assertEquals(40, map.height);
        assertNotNull(GameTestSupport.avatar());
        assertEquals(3, GameTestSupport.entitiesWith(SpawnerComponent.class).size());
        assertEquals(4, GameTestSupport.entitiesWith(ParticleEmitterComponent.class).size());
        // The respawn point stands on ground with room above it.
        assertTrue(map.isCollision(47, 22));
        assertFalse(map.isCollision(47, 21) || map.isCollision(47, 20));
        // Every kind of tile the jobs need is on the map, and the beehive hangs on a branch.
        for (Tile tile : new Tile[] { Tile.grass, Tile.water, Tile.leaves, Tile.log, Tile.branch, Tile.beehive, Tile.stone, Tile.ironore, Tile.goldore,
                Tile.rockgrass, Tile.cotton, Tile.mushroom, Tile.pebble, Tile.whiteflower, Tile.redflower, Tile.weed, Tile.campfire, Tile.furnace }) {
            assertTrue(find(map, tile) >= 0, tile.getClass().getSimpleName());
        }
        int hive = find(map, Tile.beehive);
        assertTrue(map.isPlatform(hive % map.width, hive / map.width));
    }

    private static int find(GameMap map, Tile tile) {
        for (int i = 0; i < map.tiles.length; i++) {
            if (map.tiles[i] == tile.id) return i;
        }
        return -1;
    }
}
