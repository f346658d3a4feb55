package net.dratatix.onescreen.state;

import net.dratatix.onescreen.Assets;
import net.dratatix.twl.BasicTWLGameState;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

/**
 * Loads every asset once the container is up, starts the music and hands on to the splash screen.
 */
public class BootstrapState extends BasicTWLGameState {

	public static final int ID = 1;

	@Override
	public void init(GameContainer container, StateBasedGame game) throws SlickException {
		Assets.loadGlobalAssets();
		// Nothing else plays the music, so it loops from here on.
		Assets.pamgaea.loop();
	}

	@Override
	public void render(GameContainer container, StateBasedGame game, Graphics g) throws SlickException {
	}

	@Override
	public void update(GameContainer container, StateBasedGame game, int delta) throws SlickException {
		game.enterState(SplashState.ID);
	}

	@Override
	public int getID() {
		return ID;
	}

}
