/*
 * Runs as a system with no entities; each processing pass does nothing.
 */
package net.dratatix.onescreen.system;

import com.artemis.annotations.Wire;
import com.artemis.systems.VoidEntitySystem;

@Wire
public class GrassGrowthSystem extends VoidEntitySystem {

    @Override
    protected void processSystem() {
    }
}
