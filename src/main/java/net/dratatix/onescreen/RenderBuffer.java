/*
 * Keeps one shared off-screen image whose size follows the window size divided by a whole-number
 * scale. getInstance creates and initialises the buffer at the base size on its first call.
 * refresh recomputes the scale from the window size and applies the same scale to mouse input. It
 * replaces the image only when the target size changes and reports this through changed.
 */
package net.dratatix.onescreen;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;

public class RenderBuffer {

    public Image image;
    public Graphics graphics;
    private int prevWidth = 0;
    private int prevHeight = 0;

    /**
     * Whole-number enlargement factor. It is recomputed by refresh and stays 2 until the first
     * refresh.
     */
    public int scale = 2;

    private static boolean initialized = false;
    private static RenderBuffer instance;

    private Input input;

    public boolean changed = true;

    /**
     * Only the first successful call creates and initialises the instance. If init throws,
     * initialized stays false and the next call tries again.
     */
    public static RenderBuffer getInstance() throws SlickException {
        if (!initialized) {
            instance = new RenderBuffer();
            instance.init();
            initialized = true;
        }
        return instance;
    }

    public void init() throws SlickException {
        image = new Image(GameReference.MINIMUM_WIDTH, GameReference.MINIMUM_HEIGHT, GL11.GL_NEAREST);
        image.setFilter(GL11.GL_NEAREST);
        graphics = image.getGraphics();
        // These two fields are both the size that getWidth and getHeight report and the size
        // refresh compares against.
        prevWidth = image.getWidth();
        prevHeight = image.getHeight();
    }

    public void refresh(GameContainer container) throws SlickException {
        input = container.getInput();

        // The scale is the smaller of the two whole-number ratios, at least 1. A 1920 by 1080
        // window gives 1920/608 = 3 and 1080/320 = 3, so the scale is 3. A 1280 by 720 window
        // gives 2 and 2, so the scale is 2.
        int widthRatio = container.getWidth()/GameReference.MINIMUM_WIDTH;
        if (widthRatio <= 0) widthRatio = 1;
        int heightRatio = container.getHeight()/GameReference.MINIMUM_HEIGHT;
        if (heightRatio <= 0) heightRatio = 1;
        scale = (widthRatio < heightRatio) ? widthRatio : heightRatio;

        // Mouse coordinates are divided by the scale so they match buffer pixels.
        input.setScale(1f / scale, 1f / scale);

        // Adding the scale leaves a margin against the rounding of the integer division. At scale
        // 3 a 1920 by 1080 window gives 643 by 363.
        int displayWidth = container.getWidth() / scale + scale;
        int displayHeight = container.getHeight() / scale + scale;

        // changed is true only after a refresh that replaced the image.
        changed = false;

        if (prevWidth != displayWidth || prevHeight != displayHeight) {

            // The old texture and its graphics context are released before new ones take their
            // place.
            image.destroy();
            graphics.destroy();

            // The image is made larger again by the scale than the size getWidth reports: 646 by
            // 366 in the example above.
            image = new Image(displayWidth + scale, displayHeight + scale, GL11.GL_NEAREST);
            image.setFilter(GL11.GL_NEAREST);
            graphics = image.getGraphics();
            changed = true;
        }

        prevWidth = displayWidth;
        prevHeight = displayHeight;

    }

    public int getWidth() {
        return prevWidth;
    }

    public int getHeight() {
        return prevHeight;
    }

}
