/*
 * Holds the tag string under which Player and the behaviours find the avatar entity through the
 * TagManager.
 */
package net.dratatix.onescreen.game;

public class EntityTags {
	public static final String AVATAR = "avatar";
}
