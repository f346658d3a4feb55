/*
 * Tests map loading in two ways. The first uses the real map of a new game, checked for size,
 * entities and tile kinds. The second feeds a small XML string through MapXMLHandler with a SAX
 * parser. data builds a layer payload with each cell as four bytes, value in the first, then gzips
 * and base64-encodes it. find locates a tile id in the map's flat tiles array.
 */
package net.dratatix.onescreen.world;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.SAXParserFactory;

import net.dratatix.onescreen.GameTestSupport;
import net.dratatix.onescreen.component.ParticleEmitterComponent;
import net.dratatix.onescreen.component.SpawnerComponent;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.world.tile.Tile;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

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
        // Every kind of tile that play touches is on the map, and the beehive hangs on a branch.
        for (Tile tile : new Tile[] { Tile.grass, Tile.water, Tile.leaves, Tile.log, Tile.branch, Tile.beehive, Tile.stone, Tile.ironore, Tile.goldore,
                Tile.rockgrass, Tile.cotton, Tile.mushroom, Tile.pebble, Tile.whiteflower, Tile.redflower, Tile.weed, Tile.campfire, Tile.furnace }) {
            // The message names the tile's class, so a failure shows which kind is missing.
            assertTrue(find(map, tile) >= 0, tile.getClass().getSimpleName());
        }
        int hive = find(map, Tile.beehive);
        // find gives a row-major index, so index % width is the column and index / width the row.
        // In the 76-wide map, index 1600 is column 4, row 21.
        assertTrue(map.isPlatform(hive % map.width, hive / map.width));
    }

    @Test
    void aMetaLayerLastLeavesTheTilesAndAPointObjectStillMakesItsEntity() throws Exception {
        GameTestSupport.newGame();
        // A map two cells wide and one high, with the meta layer after the foreground layer and
        // one spawner object that has only a position.
        String xml = "<map width=\"2\" height=\"1\"><layer name=\"foreground\">" + data(2, 3) + "</layer>"
                + "<layer name=\"meta\">" + data(9, 9) + "</layer>"
                + "<objectgroup><object type=\"spawner\" x=\"8\" y=\"16\"/></objectgroup></map>";
        MapXMLHandler handler = new MapXMLHandler();
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
        // Cells written as 2 and 3 come out as 1 and 2, and the meta layer that follows does not
        // replace them.
        assertArrayEquals(new int[] { 1, 2 }, handler.result.foreground);
        GameTestSupport.step(1);
        // One step runs before counting. The real map's 3 spawners plus the parsed object make 4.
        assertEquals(4, GameTestSupport.entitiesWith(SpawnerComponent.class).size());
    }

    /**
     * A data element of the given cells, stored as the map file stores them.
     */
    private static String data(int... cells) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the gzip stream before the bytes are read writes its trailer, so the payload is
        // complete.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            for (int cell : cells) {
                gzip.write(new byte[] { (byte)cell, 0, 0, 0 });
            }
        }
        // Shaped as the data element of a layer, with base64 encoding and gzip compression named
        // in its attributes.
        return "<data encoding=\"base64\" compression=\"gzip\">" + Base64.getEncoder().encodeToString(bytes.toByteArray()) + "</data>";
    }

    private static int find(GameMap map, Tile tile) {
        for (int i = 0; i < map.tiles.length; i++) {
            if (map.tiles[i] == tile.id) return i;
        }
        // -1 means the kind is absent, which the loop above fails on.
        return -1;
    }
}
