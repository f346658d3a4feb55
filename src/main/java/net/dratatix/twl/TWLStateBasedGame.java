package net.dratatix.twl;

import java.net.URL;

import org.newdawn.slick.state.StateBasedGame;

/**
 * The state-based game that the TWL widget layer is set up around. TWL itself is not available, so
 * this stays a plain Slick StateBasedGame: no theme is loaded and no widgets are drawn.
 */
public abstract class TWLStateBasedGame extends StateBasedGame {

    protected TWLStateBasedGame(String name) {
        super(name);
    }

    /**
     * The theme file for the widgets, or null where there is none.
     */
    protected abstract URL getThemeURL();

}
