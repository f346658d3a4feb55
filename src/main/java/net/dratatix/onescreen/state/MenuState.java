/*
 * Implements the start menu. render redraws the title and three key hints each frame through
 * drawScreen, and update moves on in response to a single key press. CreditsState reuses
 * drawScreen as well: it draws into the RenderBuffer's off-screen image, then draws that image
 * onto the window graphics after scaling them by the buffer's scale.
 */
package net.dratatix.onescreen.state;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.GameReference;
import net.dratatix.onescreen.RenderBuffer;
import net.dratatix.twl.BasicTWLGameState;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;
import org.newdawn.slick.state.transition.FadeInTransition;
import org.newdawn.slick.state.transition.FadeOutTransition;

/**
 * Start screen: Enter or Space plays, C shows the credits and Escape quits.
 */
public class MenuState extends BasicTWLGameState {

	public static final int ID = 3;

	@Override
	public void init(GameContainer container, StateBasedGame game) throws SlickException {
	}

	@Override
	public void enter(GameContainer container, StateBasedGame game) throws SlickException {
		// A key pressed during play, such as C, would otherwise still count here.
		container.getInput().clearKeyPressedRecord();
	}

	@Override
	public void render(GameContainer container, StateBasedGame game, Graphics g) throws SlickException {
		drawScreen(container, g, "Enter - Play", "C - Credits", "Escape - Quit");
	}

	@Override
	public void update(GameContainer container, StateBasedGame game, int delta) throws SlickException {
		Input input = container.getInput();
		if (input.isKeyPressed(Input.KEY_ENTER) || input.isKeyPressed(Input.KEY_SPACE)) {
			// Because of the else-if chain, only one key acts per frame, and Enter or Space wins
			// over C and Escape. The fade out to black takes 500 ms before play fades in.
			game.enterState(PlayState.ID, new FadeOutTransition(Color.black, 500), new FadeInTransition());
		} else if (input.isKeyPressed(Input.KEY_C)) {
			game.enterState(CreditsState.ID);
		} else if (input.isKeyPressed(Input.KEY_ESCAPE)) {
			// Quitting ends the container's loop, so the game closes from the menu.
			container.exit();
		}
	}

	/**
	 * Draws the game's name over the given lines, centred in the render buffer, the way
	 * SplashState draws its image.
	 */
	static void drawScreen(GameContainer container, Graphics g, String... lines) throws SlickException {
		RenderBuffer renderBuffer = RenderBuffer.getInstance();
		renderBuffer.refresh(container);
		// Scaling the window graphics enlarges the buffer image drawn at 0,0: with a scale of 2,
		// each buffer pixel covers 2 by 2 screen pixels.
		g.scale(renderBuffer.scale, renderBuffer.scale);
		renderBuffer.graphics.clear();
		renderBuffer.graphics.setColor(Color.black);
		renderBuffer.graphics.fillRect(0, 0, container.getWidth(), container.getHeight());
		renderBuffer.graphics.setColor(Color.white);
		renderBuffer.graphics.setFont(Assets.fantasyFont);
		// The title is centred across the buffer at a quarter of its height: a buffer 320 wide
		// with a title 100 wide puts it at x 110.
		renderBuffer.graphics.drawString(GameReference.NAME, (renderBuffer.getWidth() - Assets.fantasyFont.getWidth(GameReference.NAME)) / 2, renderBuffer.getHeight() / 4);
		renderBuffer.graphics.setFont(Assets.smallFont);
		for (int i = 0; i < lines.length; i++) {
			// The lines begin at half the buffer's height and each sits 12 pixels below the one
			// before, so the third line is at height / 2 + 24.
			renderBuffer.graphics.drawString(lines[i], (renderBuffer.getWidth() - Assets.smallFont.getWidth(lines[i])) / 2, renderBuffer.getHeight() / 2 + i * 12);
		}
		// The drawing is flushed to the buffer before its image is drawn to the screen.
		renderBuffer.graphics.flush();
		g.drawImage(renderBuffer.image, 0, 0);
	}

	@Override
	public int getID() {
		return ID;
	}

}
