/*
 * Holds the fixed string labels for entity categories (player, friends, enemies, both kinds of
 * projectile, tile entities, items), so every user shares one spelling.
 */
package net.dratatix.onescreen.game;

public class EntityGroups {
	public static final String PLAYER = "player";
	public static final String PLAYER_PROJECTILE = "player projectile";
	public static final String FRIEND = "friend";
	public static final String ENEMY = "enemy";
	public static final String ENEMY_PROJECTILE = "enemy projectile";
	public static final String TILE_ENTITY = "tile entity";
	public static final String ITEM = "item";
}
