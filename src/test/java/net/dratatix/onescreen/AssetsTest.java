package net.dratatix.onescreen;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AssetsTest {

    @Test
    void everyFileLoadsAndCutsIntoTheCellsTheGameUses() throws Exception {
        GameTestSupport.loadAssets();
        // A failing group would leave every later group null, and the music loads last.
        assertNotNull(Assets.pamgaea);
        // The largest tile index the map and the tiles name is 1288, on a sheet 64 cells wide.
        assertTrue(Assets.tileset.getHorizontalCount() == 64 && Assets.tileset.getVerticalCount() > 1288 / 64);
        assertTrue(Assets.items.getHorizontalCount() * Assets.items.getVerticalCount() >= 22);
        assertTrue(Assets.health.getHorizontalCount() >= 3 && Assets.hunger.getHorizontalCount() >= 2);
    }

    @Test
    void fontsDrawEveryPrintableCharacterIncludingSpaces() throws Exception {
        GameTestSupport.loadAssets();
        StringBuilder text = new StringBuilder();
        for (char c = ' '; c <= '~'; c++) {
            text.append(c);
        }
        assertDoesNotThrow(() -> Assets.fantasyFont.drawString(0, 0, "Day One " + text));
        assertDoesNotThrow(() -> Assets.tinyFont.drawString(0, 0, text.toString()));
    }
}
