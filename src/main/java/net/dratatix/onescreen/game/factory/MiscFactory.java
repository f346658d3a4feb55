package net.dratatix.onescreen.game.factory;

import com.artemis.Entity;
import com.artemis.managers.GroupManager;

import java.util.ArrayList;
import java.util.Arrays;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.component.AnimationComponent.Direction;
import net.dratatix.onescreen.component.ExpiresComponent;
import net.dratatix.onescreen.component.ImageComponent;
import net.dratatix.onescreen.component.SpawnerComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.EntityGroups;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.MobType;

public class MiscFactory {

	/**
	 * How long a swing can hit, in the same units as world delta.
	 */
	private static final double SWING_TIME = 150;

	public static Entity createUndeadSpawner(double x, double y) {
		return createSpawner(x, y, 40000, MobType.ZOMBIE, MobType.SKELETON);
	}

	public static Entity createSlimeSpawner(double x, double y) {
		return createSpawner(x, y, 30000, MobType.SLIME);
	}

	public static Entity createBatSpawner(double x, double y) {
		return createSpawner(x, y, 30000, MobType.BAT);
	}

	/**
	 * The reach of a left click: a 2 by 2 box beside the avatar's body, on the side it faces.
	 */
	public static Entity createPlayerSwing(double x, double y, Direction direction) {
		Entity e = GameDirector.instance.world.createEntity();
		double side = (direction == Direction.LEFT) ? -1 : 1;
		e.edit().add(new TransformComponent(x + side, y - 1, 2, 2)).add(new ExpiresComponent(SWING_TIME));
		GameDirector.instance.world.getManager(GroupManager.class).add(e, EntityGroups.PLAYER_PROJECTILE);
		return e;
	}

	/**
	 * Marks where the avatar died, standing on the same feet position.
	 */
	public static Entity createGrave(double x, double y) {
		Entity e = GameDirector.instance.world.createEntity();
		e.edit().add(new TransformComponent(x, y)).add(new ImageComponent(Assets.grave, -Assets.grave.getWidth() / 2, -Assets.grave.getHeight()));
		return e;
	}

	private static Entity createSpawner(double x, double y, int frequency, MobType... types) {
		Entity e = GameDirector.instance.world.createEntity();
		// A list of its own, since MobSpawningSystem shuffles it in place.
		e.edit().add(new TransformComponent(x, y)).add(new SpawnerComponent(new ArrayList<MobType>(Arrays.asList(types)), frequency));
		return e;
	}
}
