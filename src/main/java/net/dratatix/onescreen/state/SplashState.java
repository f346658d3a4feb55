/*
 * Shows a centred splash image that fades in over black, then switches to the menu state with a
 * fade. init loads the image, takes the shared render buffer, records the start time and zeroes
 * the alpha. update raises that alpha and checks the exit conditions. render draws into the buffer
 * with the current alpha and copies the buffer to the screen at the buffer's scale.
 */
package net.dratatix.onescreen.state;

import net.dratatix.onescreen.RenderBuffer;
import net.dratatix.twl.BasicTWLGameState;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;
import org.newdawn.slick.state.transition.FadeInTransition;
import org.newdawn.slick.state.transition.FadeOutTransition;

/**
 * Splash screen: fades the image in, then moves to the menu once DURATION ms have passed or Space
 * or Escape is pressed.
 */
public class SplashState extends BasicTWLGameState {

	public static final int ID = 2;
	
	Image splashImage;
	
	private static final long DURATION = 2500;
	
	long startTime;
	
	/**
	 * A copy of white, so changing its alpha leaves the shared Color.white constant untouched;
	 * render uses it as the tint for the splash image.
	 */
	Color colMult = new Color(Color.white);

	private RenderBuffer renderBuffer;

	@Override
	public void init(GameContainer container, StateBasedGame game) throws SlickException {
		splashImage = new Image("graphics/splash.png");
		renderBuffer = RenderBuffer.getInstance();
		// The timer counts from the container time at init, so DURATION is measured from then.
		startTime = container.getTime();
		colMult.a = 0.0f;
	}

	@Override
	public void render(GameContainer container, StateBasedGame game, Graphics g) throws SlickException {
		renderBuffer.refresh(container);
		// Scaling g first means the buffer image drawn at 0,0 at the end is enlarged by
		// renderBuffer.scale on screen.
		g.scale(renderBuffer.scale, renderBuffer.scale);
		renderBuffer.graphics.clear();
		renderBuffer.graphics.setColor(Color.black);
		renderBuffer.graphics.fillRect(0, 0, container.getWidth(), container.getHeight());
		renderBuffer.graphics.setColor(colMult);
		// The same colour on all four corners tints the whole image evenly, so the alpha fades the
		// image as one.
		splashImage.setColor(0, colMult.r, colMult.g, colMult.b, colMult.a);
		splashImage.setColor(1, colMult.r, colMult.g, colMult.b, colMult.a);
		splashImage.setColor(2, colMult.r, colMult.g, colMult.b, colMult.a);
		splashImage.setColor(3, colMult.r, colMult.g, colMult.b, colMult.a);
        // Centres the image in the buffer with integer division; for example a 320-wide buffer and
        // a 200-wide image give x = 160 - 100 = 60.
        renderBuffer.graphics.drawImage(splashImage, (renderBuffer.image.getWidth() / 2) - (splashImage.getWidth() / 2), (renderBuffer.image.getHeight() / 2) - (splashImage.getHeight() / 2));
        renderBuffer.graphics.flush();
		g.drawImage(renderBuffer.image, 0, 0);
	}

	@Override
	public void update(GameContainer container, StateBasedGame game, int delta) throws SlickException {
		// Closes 4% of the gap to full alpha per update, whatever the delta: 0.04 after one
		// update, 0.0784 after two. The fade speed therefore depends on how many updates run.
		colMult.a += (1.0f - colMult.a) * 0.04f;
		Input input = container.getInput();
		boolean skipToStart = input.isKeyPressed(Input.KEY_SPACE) || input.isKeyPressed(Input.KEY_ESCAPE);
		boolean goToStartScreen = (startTime + DURATION < container.getTime());
		
		if (skipToStart || goToStartScreen) {
			game.enterState(MenuState.ID, new FadeOutTransition(Color.black, 1200), new FadeInTransition());
		}
	}

	@Override
	public int getID() {
		return ID;
	}

}
