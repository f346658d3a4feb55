/*
 * Holds an entity's remaining lifetime, starting at the given duration.
 */
package net.dratatix.onescreen.component;

import com.artemis.Component;

public class ExpiresComponent extends Component {
    public double remaining = 0;

    public ExpiresComponent(double duration) {
        remaining = duration;
    }
}
