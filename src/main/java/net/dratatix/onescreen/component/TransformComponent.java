package net.dratatix.onescreen.component;

import com.artemis.Component;

/**
 * Position and size in tiles. y is the feet; width and height are 1 unless given.
 */
public class TransformComponent extends Component {
    public double x;
    public double y;
    public double width = 1;
    public double height = 1;

    public TransformComponent(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public TransformComponent(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
