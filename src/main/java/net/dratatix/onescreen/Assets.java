/*
 * Loads the game's images, sprite sheets, fonts, sound effects and music track from relative
 * resource paths into public static fields that the rest of the game reads directly;
 * TextComponent, for example, takes tinyFont as its default font. loadGlobalAssets is the single
 * entry point and runs six private loaders in a fixed order. The fields stay null until it has
 * run, so it must be called before any code reads them. A missing or unreadable file throws
 * SlickException out of loadGlobalAssets, and the loaders after the failing one are then not run.
 */
package net.dratatix.onescreen;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Font;
import org.newdawn.slick.Image;
import org.newdawn.slick.Music;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;
import org.newdawn.slick.SpriteSheet;
import org.newdawn.slick.SpriteSheetFont;

public class Assets {
    /**
     * Bitmap fonts built in loadUI. Each is a SpriteSheetFont over a sheet of equal-sized glyph
     * cells, so every character in a given font takes the same width.
     */
    public static Font tinyFont;
    public static Font smallFont;
    public static Font mediumFont;
    public static Font fantasyFont;

    /**
     * Sprite sheets for map tiles, items and mobs. A frame is picked by cell column and row, and
     * the cell size given at load time decides how the image is cut.
     */
    public static SpriteSheet tileset;
    public static SpriteSheet items;
    public static SpriteSheet avatar;
    public static SpriteSheet zombie;
    public static SpriteSheet skeleton;
    public static SpriteSheet slime;
    public static SpriteSheet butterfly;
    public static SpriteSheet bird;
    public static SpriteSheet fish;
    public static SpriteSheet bee;
    public static SpriteSheet bat;

    public static Image rain;
    public static SpriteSheet rainParticle;
    public static SpriteSheet leafParticles;
    public static SpriteSheet weedParticles;
    public static SpriteSheet rockParticles;
    public static SpriteSheet beeParticles;
    public static SpriteSheet fireParticles;
    public static SpriteSheet smokeParticles;

    /**
     * The part sheets are cut into small cells: 3 by 3, or 2 by 2 for the slime. loadParticles
     * loads them from one image per mob.
     */
    public static SpriteSheet partZombie;
    public static SpriteSheet partSkeleton;
    public static SpriteSheet partBee;
    public static SpriteSheet partSlime;
    public static SpriteSheet partBat;

    /**
     * Status icon sheets, cut in loadUI into 19 by 19 cells for hunger and 15 by 14 cells for
     * health.
     */
    public static SpriteSheet hunger;
    public static SpriteSheet health;

    /**
     * Single images, each loaded whole with the nearest filter.
     */
    public static Image hotbarSelection;
    public static Image frame;
    public static Image grave;
    
    /**
     * Short effects, each loaded from its own wav file in loadSFX.
     */
    public static Sound beeanger;
    public static Sound beedamage;
    public static Sound blip;
    public static Sound breakweed;
    public static Sound campfire;
    public static Sound craft;
    public static Sound death;
    public static Sound drink;
    public static Sound eat;
    public static Sound fill;
    public static Sound footstep;
    public static Sound furnace;
    public static Sound hit;
    public static Sound hurt;
    public static Sound light;
    public static Sound mushroom;
    public static Sound pickaxe;
    public static Sound pickup;
    public static Sound rustle;
    public static Sound swing;
    public static Sound zombiecharge;
    public static Sound zombiehurt;
    public static Sound skeletonhurt;
    public static Sound skeletondeath;
    public static Sound slimehurt;
    public static Sound slimedeath;

    /**
     * The only music track, loaded from an ogg file as Music rather than Sound.
     */
    public static Music pamgaea;

    /**
     * Runs the loaders in this order: mobs, misc graphics, particles, UI, sound effects, then
     * music. No group reads another group's fields. An exception still stops the sequence, so a
     * bad sound file leaves the graphics loaded and the music null.
     */
    public static void loadGlobalAssets() throws SlickException {
        loadMobs();
        loadMiscGraphics();
        loadParticles();
        loadUI();
        loadSFX();
        loadMusic();
    }

    /**
     * Mob sheets are loaded as an Image first so that the nearest filter can be passed, which
     * the path-only SpriteSheet constructor does not take. The two numbers are the cell width and
     * height and must match the art. For example, the bat is cut into 13 by 8 cells.
     */
    private static void loadMobs() throws SlickException {
        // The false argument leaves the image unflipped. The same three-argument form is used
        // wherever an image needs the nearest filter.
        Image avatarImage = new Image("graphics/mobs/avatar.png", false, GL11.GL_NEAREST);
        avatar = new SpriteSheet(avatarImage, 16, 16);

        Image zombieImage = new Image("graphics/mobs/zombie.png", false, GL11.GL_NEAREST);
        zombie = new SpriteSheet(zombieImage, 16, 16);
        
        Image skeletonImage = new Image("graphics/mobs/skeleton.png", false, GL11.GL_NEAREST);
        skeleton = new SpriteSheet(skeletonImage, 16, 16);

        Image slimeImage = new Image("graphics/mobs/slime.png", false, GL11.GL_NEAREST);
        slime = new SpriteSheet(slimeImage, 8, 6);

        Image beeImage = new Image("graphics/mobs/bee.png", false, GL11.GL_NEAREST);
        bee = new SpriteSheet(beeImage, 10, 8);

        Image batImage = new Image("graphics/mobs/bat.png", false, GL11.GL_NEAREST);
        bat = new SpriteSheet(batImage, 13, 8);
    }

    private static void loadMiscGraphics() throws SlickException {
        // These two sheets are built straight from a path, so they do not get the nearest filter
        // argument that the mob and font images get.
        tileset = new SpriteSheet("graphics/tileset.png", 8, 8);
        items = new SpriteSheet("graphics/itemset.png", 16, 16);

        // rain is a whole image. The per-pixel rain frames come from rainParticle instead.
        rain = new Image("graphics/rain.png", false, GL11.GL_NEAREST);
        grave = new Image("graphics/grave.png", false, GL11.GL_NEAREST);
    }

    private static void loadParticles() throws SlickException {
        // Cell sizes are in pixels. A sheet with 1 by 1 cells makes each pixel of its image a
        // separate frame.
        rainParticle = new SpriteSheet("graphics/rainparticles.png", 1, 1);
        leafParticles = new SpriteSheet("graphics/leafparticles.png", 5, 5);
        weedParticles = new SpriteSheet("graphics/weedparticle.png", 2, 3);
        rockParticles = new SpriteSheet("graphics/rockparticles.png", 5, 5);
        beeParticles = new SpriteSheet("graphics/beeparticle.png", 3, 3);
        fireParticles = new SpriteSheet("graphics/fireparticles.png", 1, 1);
        smokeParticles = new SpriteSheet("graphics/smokeparticles.png", 1, 1);
        partZombie = new SpriteSheet("graphics/partzombie.png", 3, 3);
        partSkeleton = new SpriteSheet("graphics/partskeleton.png", 3, 3);
        partSlime = new SpriteSheet("graphics/partslime.png", 2, 2);
        partBat = new SpriteSheet("graphics/partbat.png", 3, 3);
        partBee = new SpriteSheet("graphics/partbee.png", 3, 3);
    }

    private static void loadUI() throws SlickException {
        // Each font sheet maps its first cell to ' ' and the rest follow in character order. For
        // example, 'A' (65) sits 33 cells after ' ' (32). The space cell is blank, so a space
        // draws as a gap; SpriteSheetFont fails on a character that has no cell.
        Image tinyFontImage = new Image("graphics/ui/tinyfont.png", false, GL11.GL_NEAREST);
        // The 4 by 6 cell fixes the size of every tinyFont glyph. The other fonts use 6 by 6, 8 by
        // 8 and 8 by 24.
        SpriteSheet tinyFontSheet = new SpriteSheet(tinyFontImage, 4, 6);
        tinyFont = new SpriteSheetFont(tinyFontSheet, ' ');

        Image smallFontImage = new Image("graphics/ui/smallfont.png", false, GL11.GL_NEAREST);
        SpriteSheet smallFontSheet = new SpriteSheet(smallFontImage, 6, 6);
        smallFont = new SpriteSheetFont(smallFontSheet, ' ');

        Image mediumFontImage = new Image("graphics/ui/mediumfont.png", false, GL11.GL_NEAREST);
        SpriteSheet mediumFontSheet = new SpriteSheet(mediumFontImage, 8, 8);
        mediumFont = new SpriteSheetFont(mediumFontSheet, ' ');

        Image fantasyFontImage = new Image("graphics/ui/fantasyfont.png", false, GL11.GL_NEAREST);
        SpriteSheet fantasyFontSheet = new SpriteSheet(fantasyFontImage, 8, 24);
        fantasyFont = new SpriteSheetFont(fantasyFontSheet, ' ');

        hotbarSelection = new Image("graphics/hotbarselection.png", false, GL11.GL_NEAREST);
        frame = new Image("graphics/frame.png", false, GL11.GL_NEAREST);

        // These two icon sheets are built from a path. Unlike the fonts and the two images above,
        // they do not get the nearest filter argument.
        health = new SpriteSheet("graphics/hearts.png", 15, 14);
        hunger = new SpriteSheet("graphics/hunger.png", 19, 19);
    }

    /**
     * Loads twenty-six effects, one wav file each, with each field named after its file.
     */
    private static void loadSFX() throws SlickException {
        beeanger = new Sound("sfx/beeanger.wav");
        beedamage = new Sound("sfx/beedamage.wav");
        blip = new Sound("sfx/blip.wav");
        breakweed = new Sound("sfx/breakweed.wav");
        campfire = new Sound("sfx/campfire.wav");
        craft = new Sound("sfx/craft.wav");
        death = new Sound("sfx/death.wav");
        drink = new Sound("sfx/drink.wav");
        eat = new Sound("sfx/eat.wav");
        fill = new Sound("sfx/fill.wav");
        footstep = new Sound("sfx/footstep.wav");
        furnace = new Sound("sfx/furnace.wav");
        hit = new Sound("sfx/hit.wav");
        hurt = new Sound("sfx/hurt.wav");
        light = new Sound("sfx/light.wav");
        mushroom = new Sound("sfx/mushroom.wav");
        pickaxe = new Sound("sfx/pickaxe.wav");
        pickup = new Sound("sfx/pickup.wav");
        rustle = new Sound("sfx/rustle.wav");
        swing = new Sound("sfx/swing.wav");
        zombiecharge = new Sound("sfx/zombiecharge.wav");
        zombiehurt = new Sound("sfx/zombiehurt.wav");
        skeletonhurt = new Sound("sfx/skeletonhurt.wav");
        skeletondeath = new Sound("sfx/skeletondeath.wav");
        slimehurt = new Sound("sfx/slimehurt.wav");
        slimedeath = new Sound("sfx/slimedeath.wav");
    }

    private static void loadMusic() throws SlickException {
        pamgaea = new Music("music/pamgaea.ogg");
    }

}
