/*
 * Runs the game screen. On entering, and only when the director flags a restart, it builds the
 * entity world: it registers the update systems in processing order and two passive render
 * systems, then initializes the world and loads the map. Each update either leaves for the menu on
 * Escape or records the mouse presses in the shared director and processes the world with the
 * frame's delta. Each render clears the shared render buffer, runs the two render systems into it
 * and draws its image onto the scaled screen. Mouse wheel steps pile up on the director for the
 * systems to read.
 */
package net.dratatix.onescreen.state;

import com.artemis.World;

import net.dratatix.onescreen.RenderBuffer;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.system.AnimationSystem;
import net.dratatix.onescreen.system.AvatarControllerSystem;
import net.dratatix.onescreen.system.BehaviourSystem;
import net.dratatix.onescreen.system.CollisionSystem;
import net.dratatix.onescreen.system.ExpirySystem;
import net.dratatix.onescreen.system.HungerSystem;
import net.dratatix.onescreen.system.ItemSlowingSystem;
import net.dratatix.onescreen.system.MapUpdateSystem;
import net.dratatix.onescreen.system.MobSpawningSystem;
import net.dratatix.onescreen.system.MovementSystem;
import net.dratatix.onescreen.system.OrphanCleanupSystem;
import net.dratatix.onescreen.system.ParticleSystem;
import net.dratatix.onescreen.system.TextFadeSystem;
import net.dratatix.onescreen.system.TimeSystem;
import net.dratatix.onescreen.system.UIControllerSystem;
import net.dratatix.onescreen.system.UIRenderSystem;
import net.dratatix.onescreen.system.WeatherSystem;
import net.dratatix.onescreen.system.WorldRenderSystem;
import net.dratatix.twl.BasicTWLGameState;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

/**
 * The game itself. The world is built on the first enter only, so leaving for the menu and
 * coming back resumes the same game.
 */
public class PlayState extends BasicTWLGameState {

	/**
	 * The number Slick uses to find this state; update switches to the menu through MenuState.ID
	 * in the same way, so no two states may share one.
	 */
	public static final int ID = 4;

	private RenderBuffer renderBuffer;
	/**
	 * These two are set only when enter builds a world, and render calls them directly, so render
	 * needs an enter with a restart to have come first.
	 */
	private WorldRenderSystem worldRenderSystem;
	private UIRenderSystem uiRenderSystem;

	@Override
	public void init(GameContainer container, StateBasedGame game) throws SlickException {
		// The buffer is fetched once; render refreshes it against the container before every frame
		// it draws.
		renderBuffer = RenderBuffer.getInstance();
	}

	@Override
	public void enter(GameContainer container, StateBasedGame game) throws SlickException {
		if (GameDirector.instance.needsRestart) {
			// initialize has to come first, because the world read on the next line comes from it.
			GameDirector.instance.initialize();
			World world = GameDirector.instance.world;
			// Input is read before it is used: the UI takes its clicks before the avatar does.
			world.setSystem(new UIControllerSystem(container));
			world.setSystem(new AvatarControllerSystem(container.getInput()));
			world.setSystem(new BehaviourSystem());
			world.setSystem(new MobSpawningSystem());
			world.setSystem(new MovementSystem());
			world.setSystem(new CollisionSystem());
			world.setSystem(new ItemSlowingSystem());
			world.setSystem(new AnimationSystem());
			world.setSystem(new ParticleSystem());
			world.setSystem(new WeatherSystem());
			world.setSystem(new TimeSystem());
			world.setSystem(new HungerSystem());
			world.setSystem(new MapUpdateSystem());
			world.setSystem(new TextFadeSystem());
			world.setSystem(new ExpirySystem());
			world.setSystem(new OrphanCleanupSystem());
			// The render systems are passive: render() runs them, not world.process().
			worldRenderSystem = world.setSystem(new WorldRenderSystem(container, renderBuffer), true);
			uiRenderSystem = world.setSystem(new UIRenderSystem(container, renderBuffer), true);
			// Artemis sets up the registered systems here, so every setSystem call has to come
			// before this line; the map is loaded only once the world is initialized.
			world.initialize();
			GameDirector.instance.loadMap();
			GameDirector.instance.isGameStarted = true;
		}
	}

	@Override
	public void render(GameContainer container, StateBasedGame game, Graphics g) throws SlickException {
		// The screen graphics are scaled by the buffer's scale, so the image drawn at the origin
		// is enlarged by that factor: with a scale of 3, a buffer 200 pixels wide covers 600
		// screen pixels.
		renderBuffer.refresh(container);
		g.scale(renderBuffer.scale, renderBuffer.scale);
		renderBuffer.graphics.clear();
		// The world is drawn first and the UI second, so the UI lands on top; flush then moves the
		// buffer's drawing into its image before that image is drawn.
		worldRenderSystem.process();
		uiRenderSystem.process();
		renderBuffer.graphics.flush();
		g.drawImage(renderBuffer.image, 0, 0);
	}

	@Override
	public void update(GameContainer container, StateBasedGame game, int delta) throws SlickException {
		Input input = container.getInput();
		// Leaving returns before the world is processed, so no game step runs on the frame that
		// opens the menu.
		if (input.isKeyPressed(Input.KEY_ESCAPE)) {
			game.enterState(MenuState.ID);
			return;
		}
		// Both press flags are written again every frame, so each is true only for the update in
		// which the click was read; mouseAbsorbed is cleared before any system runs.
		GameDirector.instance.lmbPressed = input.isMousePressed(Input.MOUSE_LEFT_BUTTON);
		GameDirector.instance.rmbPressed = input.isMousePressed(Input.MOUSE_RIGHT_BUTTON);
		GameDirector.instance.mouseAbsorbed = false;
		// Slick's delta is in milliseconds; every system sees it during this process call.
		GameDirector.instance.world.setDelta(delta);
		GameDirector.instance.world.process();
	}

	@Override
	public void mouseWheelMoved(int change) {
		// Wheel changes are added rather than stored, so several wheel events between two updates
		// all count; nothing here resets the total.
		GameDirector.instance.mouseWheelChange += change;
	}

	@Override
	public int getID() {
		return ID;
	}

}
