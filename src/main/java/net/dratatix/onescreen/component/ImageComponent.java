/*
 * Draw data for an entity shown as one image: the image, a pixel offset and a rotation. Offset and
 * rotation stay zero unless one of the longer constructors sets them.
 */
package net.dratatix.onescreen.component;

import com.artemis.Component;

import org.newdawn.slick.Image;

// Visual component of an entity represented by an image.
public class ImageComponent extends Component {

    public Image image;

    public int offsetX = 0;
    public int offsetY = 0;
    public float rotation = 0;

    public ImageComponent(Image image) {
        this.image = image;
    }

    public ImageComponent(Image image, int offsetX, int offsetY) {
        this.image = image;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public ImageComponent(Image image, int offsetX, int offsetY, float rotation) {
        this.image = image;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.rotation = rotation;
    }

}
