package net.dratatix.onescreen.component;

/**
 * Holds one radius value, which is 1.0 unless set afterwards.
 */
public class BoundsComponent {
    // Radius around the entity.
    public double radius = 1.0;
}
