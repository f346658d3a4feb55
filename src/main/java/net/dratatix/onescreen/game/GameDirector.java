/*
 * Keeps the game-wide state in one shared static instance: the Artemis World, the current map, the
 * Player, the clock and date, announcements, rain counters and input flags. initialize() swaps in
 * a fresh World with group, tag and UUID managers registered. Every avatar lookup in Player and
 * the behaviours, and every call to damageIndicator, reads instance.world, so initialize() must
 * run before them. Setting needsRestart to false marks the new world as ready.
 */
package net.dratatix.onescreen.game;

import com.artemis.Entity;
import com.artemis.World;
import com.artemis.managers.GroupManager;
import com.artemis.managers.TagManager;
import com.artemis.managers.UuidEntityManager;

import java.util.Random;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.component.ExpiresComponent;
import net.dratatix.onescreen.component.MovementComponent;
import net.dratatix.onescreen.component.TextComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.system.TimeSystem;
import net.dratatix.onescreen.world.GameMap;

import org.newdawn.slick.Color;

public class GameDirector {
	/**
	 * The single shared instance. Static code such as damageIndicator and Player.hurt reaches the
	 * world and announcements through this field.
	 */
	public static GameDirector instance = new GameDirector();
	
	public World world = new World();
	public GameMap currentMap;
	public Player player = new Player();
	
	// Parameters
	public boolean paused = false;
	public boolean isGameStarted = false;
	public boolean needsRestart = true;
	
	/**
	 * SUNRISE is the first daytime value, so the game starts at daybreak.
	 */
	public int time = TimeSystem.SUNRISE;
	public int date = 1;
	public int currentLightLevel = 0;
	public Color background;
	public int announceTime = 8000;
	public String announcement = "Day One";
	private Color transparent = new Color(1.0f,1.0f,1.0f,0.0f);
	/**
	 * Starts as a fully transparent white, so no announcement shows until announce() switches the
	 * colour to opaque white.
	 */
	public Color announceColor = transparent.brighter();
	public boolean raining = false;
	public int ticksSinceLastRain = 0;
	public int nextRain = 50000;
	public int rainTime = 0;
	
	// INPUT
	public int mouseWheelChange = 0;
	public boolean mouseAbsorbed = false;
	public boolean lmbPressed = false;
	public boolean rmbPressed = false;
	public boolean recipesOpen = false;
	public boolean hasFished = false;
	
	public GameDirector() {
		
	}
	
	/**
	 * Builds a new World rather than clearing the old one, so entities created before this call
	 * are not carried over.
	 */
	public void initialize() {
		world = new World();
		world.setManager(new GroupManager());
		world.setManager(new TagManager());
		world.setManager(new UuidEntityManager());
		needsRestart = false;
	}
	
	public void loadMap() {
		currentMap = GameMap.loadMap("maps/map1.tmx");
	}
	
	/**
	 * Daytime is time from SUNRISE to SUNSET inclusive; everything else is night.
	 */
	public boolean isDayTime() {
		if(time < TimeSystem.SUNRISE) return false;
		if(time > TimeSystem.SUNSET) return false;
		return true;
	}
	
	public boolean isRaining() {
		return raining;
	}
	
	/**
	 * Restarts the announcement timer at 8000 and makes it visible again, even if an earlier
	 * announcement is still showing.
	 */
	public void announce(String text) {
		announceColor = Color.white.brighter();
		announceTime = 8000;
		announcement = text;
	}
	
	/**
	 * Spawns a short-lived floating text entity near (x, y). big chooses the TextComponent
	 * constructor that takes Assets.smallFont; otherwise the constructor without a font is used.
	 */
	public static void damageIndicator(double x, double y, String indicator, Color color, boolean big) {
		Random r = new Random();
		Entity e = instance.world.createEntity();
		// Offsets the position by [0,1) on each axis. The velocity is x in [-0.5,0.5) and y in
		// (-2,0], so the texts spread out from one another.
		e.edit().add(new TransformComponent(x + r.nextDouble(), y + r.nextDouble())).add(new MovementComponent(r.nextDouble() - 0.5, -2 * r.nextDouble()));
		if(big) {
			e.edit().add(new TextComponent(indicator, Assets.smallFont, color));
		} else {
			e.edit().add(new TextComponent(indicator, color));
		}
		e.edit().add(new ExpiresComponent(700));
		// The flags are set through getComponent after the edit, which relies on the
		// MovementComponent added above already being attached.
		e.getComponent(MovementComponent.class).isEthereal = true;
		e.getComponent(MovementComponent.class).isFlyer = true;
	}
}
