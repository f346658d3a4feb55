package net.dratatix.onescreen.game.item;

/**
 * FOOD is eaten and POTION drunk when used; MISC covers tools and materials, which are not used up.
 */
public enum ItemType {
	FOOD,
	POTION,
	MISC
}
