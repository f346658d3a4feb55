package net.dratatix.onescreen;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.SlickException;

/**
 * Opens a window at twice the base resolution. The frame rate is capped at 60, because the systems
 * assume frames of about 16 ms.
 */
public class Launcher {

    public static void main(String[] args) throws SlickException {
        AppGameContainer container = new AppGameContainer(new GameStateController(), GameReference.MINIMUM_WIDTH * 2, GameReference.MINIMUM_HEIGHT * 2, false);
        container.setTargetFrameRate(60);
        container.start();
    }

}
