/*
 * Game-wide constants: the window title, a debug flag and the base screen size.
 */
package net.dratatix.onescreen;

public class GameReference {

    public static final String NAME = "Solitude";
    public static final boolean DEBUG = false;

    public static final int MINIMUM_WIDTH = 608;
    public static final int MINIMUM_HEIGHT = 320;

}
