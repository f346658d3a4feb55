/*
 * Shows a fixed credits screen, drawing it every frame through MenuState.drawScreen. The class
 * keeps no state of its own and has nothing to set up in init.
 */
package net.dratatix.onescreen.state;

import net.dratatix.twl.BasicTWLGameState;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

/**
 * Names the libraries the game is made with; Escape, Space or Enter returns to the menu.
 */
public class CreditsState extends BasicTWLGameState {

	/**
	 * This ID has to differ from the IDs of the other states, since enterState switches screens by
	 * number.
	 */
	public static final int ID = 5;

	@Override
	public void init(GameContainer container, StateBasedGame game) throws SlickException {
	}

	@Override
	public void render(GameContainer container, StateBasedGame game, Graphics g) throws SlickException {
		MenuState.drawScreen(container, g, "Made with", "Slick2D and LWJGL", "artemis-odb", "", "Escape - Back");
	}

	@Override
	public void update(GameContainer container, StateBasedGame game, int delta) throws SlickException {
		Input input = container.getInput();
		// Any of the three keys goes back. MenuState clears the record of pressed keys when it is
		// entered, so the same press does not also act on the menu.
		if (input.isKeyPressed(Input.KEY_ESCAPE) || input.isKeyPressed(Input.KEY_SPACE) || input.isKeyPressed(Input.KEY_ENTER)) {
			game.enterState(MenuState.ID);
		}
	}

	@Override
	public int getID() {
		return ID;
	}

}
