/*
 * Builds the player's avatar and the five enemy kinds as entities in GameDirector's world, so that
 * world must exist before any call. Each enemy method tunes a fresh MovementComponent and passes
 * it to createMob, along with a sheet-based animation, a shared behaviour instance, combat values
 * and a loot table. createMob gives every enemy a one-tile-wide transform and puts it in the ENEMY
 * group. The avatar is built separately: it has no behaviour, combat or loot, gets an
 * AvatarComponent, and is tagged and grouped as the player.
 */
package net.dratatix.onescreen.game.factory;

import com.artemis.Entity;
import com.artemis.managers.GroupManager;
import com.artemis.managers.TagManager;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.component.AnimationComponent;
import net.dratatix.onescreen.component.AvatarComponent;
import net.dratatix.onescreen.component.BehaviourComponent;
import net.dratatix.onescreen.component.CombatComponent;
import net.dratatix.onescreen.component.LootComponent;
import net.dratatix.onescreen.component.MovementComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.EntityGroups;
import net.dratatix.onescreen.game.EntityTags;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.MobType;
import net.dratatix.onescreen.game.behaviour.BatBehaviour;
import net.dratatix.onescreen.game.behaviour.Beehaviour;
import net.dratatix.onescreen.game.behaviour.IBehaviour;
import net.dratatix.onescreen.game.behaviour.SkeletonBehaviour;
import net.dratatix.onescreen.game.behaviour.SlimeBehaviour;
import net.dratatix.onescreen.game.behaviour.ZombieBehaviour;
import net.dratatix.onescreen.game.item.LootTable;

import org.newdawn.slick.Animation;
import org.newdawn.slick.Image;
import org.newdawn.slick.SpriteSheet;

/**
 * Each row of a mob sheet is one animation, so the row number is the AnimationComponent index
 * (action id plus direction id). A mob has a row for every index its controller or behaviour
 * can reach: the avatar 12, the zombie 10, the skeleton and slime 4, the flyers 2.
 */
public class MobFactory {

	/**
	 * The time each frame is shown, given to every Slick Animation built below.
	 */
	private static final int FRAME_TIME = 150;

	public static Entity createAvatar(double x, double y) {
		Entity e = GameDirector.instance.world.createEntity();
		// The avatar is two tiles tall, like the zombie and skeleton, and keeps the
		// MovementComponent's default speeds.
		e.edit().add(new TransformComponent(x, y, 1, 2))
			.add(new MovementComponent())
			.add(createAnimation(Assets.avatar, 12))
			.add(new AvatarComponent());
		// The tag lets other code look up this one entity directly, and the PLAYER group lets
		// group-based pairing include it.
		GameDirector.instance.world.getManager(TagManager.class).register(EntityTags.AVATAR, e);
		GameDirector.instance.world.getManager(GroupManager.class).add(e, EntityGroups.PLAYER);
		return e;
	}

	public static Entity createZombie(double x, double y) {
		MovementComponent movement = new MovementComponent();
		movement.moveSpeed = 6;
		// Zombie, bat and bee each pass one sound for both sound arguments, so their hurt and
		// death sounds are the same.
		return createMob(x, y, 2, movement, createAnimation(Assets.zombie, 10), ZombieBehaviour.instance,
				new CombatComponent(20, 10, Assets.zombiehurt, Assets.zombiehurt, MobType.ZOMBIE), LootTable.zombie);
	}

	public static Entity createSkeleton(double x, double y) {
		MovementComponent movement = new MovementComponent();
		movement.moveSpeed = 7;
		return createMob(x, y, 2, movement, createAnimation(Assets.skeleton, 4), SkeletonBehaviour.instance,
				new CombatComponent(16, 12, Assets.skeletonhurt, Assets.skeletondeath, MobType.SKELETON), LootTable.skeleton);
	}

	public static Entity createSlime(double x, double y) {
		MovementComponent movement = new MovementComponent();
		movement.moveSpeed = 8;
		// The slime is the only mob here that also changes jumpSpeed.
		movement.jumpSpeed = 30;
		return createMob(x, y, 1, movement, createAnimation(Assets.slime, 4), SlimeBehaviour.instance,
				new CombatComponent(10, 5, Assets.slimehurt, Assets.slimedeath, MobType.SLIME), LootTable.slime);
	}

	public static Entity createBat(double x, double y) {
		MovementComponent movement = new MovementComponent();
		// Bat and bee set isFlyer and use two-row sheets, the fewest rows of any mob.
		movement.isFlyer = true;
		movement.moveSpeed = 8;
		return createMob(x, y, 1, movement, createAnimation(Assets.bat, 2), BatBehaviour.instance,
				new CombatComponent(6, 4, Assets.hit, Assets.hit, MobType.BAT), LootTable.bat);
	}

	public static Entity createBee(double x, double y) {
		MovementComponent movement = new MovementComponent();
		movement.isFlyer = true;
		movement.moveSpeed = 10;
		return createMob(x, y, 1, movement, createAnimation(Assets.bee, 2), Beehaviour.instance,
				new CombatComponent(4, 3, Assets.beedamage, Assets.beedamage, MobType.BEE), LootTable.bee);
	}

	/**
	 * height is 2 for the zombie and skeleton and 1 for the rest, while the width is always 1
	 * tile.
	 */
	private static Entity createMob(double x, double y, double height, MovementComponent movement, AnimationComponent animation, IBehaviour behaviour, CombatComponent combat, LootTable loot) {
		Entity e = GameDirector.instance.world.createEntity();
		e.edit().add(new TransformComponent(x, y, 1, height))
			.add(movement)
			.add(animation)
			.add(new BehaviourComponent(behaviour))
			.add(combat)
			.add(new LootComponent(loot));
		// The collision handlers reach enemies through this group, and they delete an enemy from
		// the world once it has been killed.
		GameDirector.instance.world.getManager(GroupManager.class).add(e, EntityGroups.ENEMY);
		return e;
	}

	/**
	 * One animation per sheet row, drawn centred on x with its bottom edge on the feet.
	 * AnimationSystem advances the frames, so they do not update themselves.
	 */
	private static AnimationComponent createAnimation(SpriteSheet sheet, int rows) {
		Animation[] animations = new Animation[rows];
		for (int i = 0; i < rows; i++) {
			// Row i is played from column 0 to the last column, scanning horizontally, with
			// autoUpdate off: a sheet 4 cells wide gives frames (0,i) to (3,i).
			animations[i] = new Animation(sheet, 0, i, sheet.getHorizontalCount() - 1, i, true, FRAME_TIME, false);
		}
		// The offsets come from the first cell, which assumes all cells are the same size: a 16 by
		// 32 cell gives -8 and -32, and integer division makes a width of 15 give -7.
		Image cell = sheet.getSprite(0, 0);
		return new AnimationComponent(animations, sheet, -cell.getWidth() / 2, -cell.getHeight());
	}
}
