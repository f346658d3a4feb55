package org.newdawn.slick;

/**
 * An Image whose filter is given when it is made, for images loaded from a path and for empty
 * images to draw into.
 */
public class FilterableImage extends Image {

	public FilterableImage(String ref, int filter) throws SlickException {
		super(ref, false, filter);
	}

	public FilterableImage(int width, int height, int filter) throws SlickException {
		super(width, height, filter);
	}

}
