/*
 * Holds the width and height passed in at construction; the class has no other behaviour.
 */
package net.dratatix.onescreen.world.gen;

import java.util.Random;

public class Generator {

	private static final Random random = new Random();
	
	int width;
	int height;
	
	public Generator(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
}
