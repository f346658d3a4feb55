/*
 * Holds one map's grid as parallel row-major arrays of width*height cells, addressed y*width+x.
 * Three int layers hold tileset sprite indices, with -1 for empty, and the renderer draws these.
 * The byte arrays hold tile ids into Tile.tiles, and data holds one extra byte per cell. The
 * platform, collision, water and getTile queries return false or null outside the grid. The index,
 * data and tick accessors skip that check. loadMap builds a map from an XML resource, and setTile
 * keeps a cell's tile id and foreground sprite in step.
 */
package net.dratatix.onescreen.world;

import java.io.InputStream;
import java.util.Arrays;

import net.dratatix.onescreen.world.tile.Tile;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class GameMap {
    /**
     * Size in tiles; every array below has width*height entries.
     */
    public int width, height;
    public int[] foreground;
    public int[] background;
    public int[] overlay;
    public byte[] tiles;
    public byte[] bgtiles;
    public byte[] oltiles;
    public byte[] data;
    
    public GameMap(int width, int height) {
        this.width = width;
        this.height = height;
        foreground = new int[width*height];
        background = new int[width*height];
        overlay = new int[width*height];
        tiles = new byte[width*height];
        bgtiles = new byte[width*height];
        oltiles = new byte[width*height];
        data = new byte[width*height];
        // -1 marks an empty sprite cell, which the renderer skips.
        Arrays.fill(foreground, -1);
        Arrays.fill(background, -1);
        Arrays.fill(overlay, -1);
        Arrays.fill(tiles, (byte)0);
        Arrays.fill(bgtiles, (byte)0);
        Arrays.fill(oltiles, (byte)0);
        Arrays.fill(data, (byte)0);
    }

    public boolean isPlatform(int x, int y) {
        if (x < 0)
            return false;
        if (y < 0)
            return false;
        if (x >= width)
            return false;
        if (y >= height)
            return false;
        
        // A cell is a platform if either its foreground or its background tile id is one.
        if (Tile.tiles[tiles[y*width+x]].platform) {
            return true;
        }

        if (Tile.tiles[bgtiles[y*width+x]].platform) {
            return true;
        }
        
        return false;
    }
    
    public boolean isCollision(int x, int y) {
        if (x < 0)
            return false;
        if (y < 0)
            return false;
        if (x >= width)
            return false;
        if (y >= height)
            return false;
        
        // Collision looks only at the foreground tile layer.
        return Tile.tiles[tiles[y*width+x]].collision;
    }
    
    public boolean isWater(int x, int y) {
        if (x < 0)
            return false;
        if (y < 0)
            return false;
        if (x >= width)
            return false;
        if (y >= height)
            return false;
        
        // Compared by identity with the shared Tile.water instance.
        if (Tile.tiles[tiles[y*width+x]] == Tile.water) {
            return true;
        }
        
        return false;
    }
    
    public Tile getTile(int x, int y) {
        if (x < 0)
            return null;
        if (y < 0)
            return null;
        if (x >= width)
            return null;
        if (y >= height)
            return null;
        
        return Tile.tiles[tiles[y*width+x]];
    }
    
    /**
     * No bounds check; the caller must keep 0 <= x < width, since with width 20, (20,0) reads cell
     * (0,1).
     */
    public int getIndex(int x, int y) {
        return foreground[y*width+x];
    }
    
    public void setIndex(int x, int y, int index) {
        foreground[y*width+x] = index;
    }
    
    public byte getData(int x, int y) {
        return data[y*width+x];
    }
    
    public void setData(int x, int y, byte data) {
        this.data[y*width+x] = data;
    }

    /**
     * Air cells are skipped and report false; any other tile gets its tick with this cell's
     * coordinates.
     */
    public boolean tick(int x, int y) {
        if (Tile.tiles[tiles[y*width+x]] == Tile.air) {
            return false;
        }

        Tile.tiles[tiles[y*width+x]].tick(x, y);
        return true;
    }
    
    /**
     * Reads the resource through the context class loader and parses it with SAX, with external
     * entities disabled. MapXMLHandler receives both content and error events. Any exception is
     * printed and null returned, so callers must handle null.
     */
    public static GameMap loadMap(String path) {
        try (InputStream mapFile = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            XMLReader xr = XMLReaderFactory.createXMLReader();
            xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            MapXMLHandler handler = new MapXMLHandler();
            xr.setContentHandler(handler);
            xr.setErrorHandler(handler);
            
            xr.parse(new InputSource(mapFile));

            return handler.result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return null;
    }

    /**
     * Writes the tile id and its sprite index together, so collision and drawing agree.
     */
    public void setTile(int x, int y, Tile tile) {
        tiles[y*width+x] = tile.id;
        foreground[y*width+x] = tile.getIndex();
    }
}
