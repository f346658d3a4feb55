/*
 * Registers the game's screen states on a TWL-backed state-based game titled with
 * GameReference.NAME, and tells it where its interface theme file is.
 */
package net.dratatix.onescreen;

import java.net.URL;

import net.dratatix.onescreen.state.BootstrapState;
import net.dratatix.onescreen.state.CreditsState;
import net.dratatix.onescreen.state.MenuState;
import net.dratatix.onescreen.state.PlayState;
import net.dratatix.onescreen.state.SplashState;
import net.dratatix.twl.TWLStateBasedGame;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.SlickException;

public class GameStateController extends TWLStateBasedGame {

    public GameStateController() {
        super(GameReference.NAME);
    }

    @Override
    public void initStatesList(GameContainer container) throws SlickException {
        // States are added in this order. In Slick's StateBasedGame the first added state is the
        // one entered at startup, so BootstrapState runs first.
        addState(new BootstrapState());
        addState(new SplashState());
        addState(new MenuState());
        addState(new PlayState());
        addState(new CreditsState());
    }

    @Override
    protected URL getThemeURL() {
        // The path is resolved from the classpath root, and getResource returns null when the file
        // is absent.
        return GameStateController.class.getResource("/twl/interface.xml");
    }

}
