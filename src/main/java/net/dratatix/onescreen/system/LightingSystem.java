/*
 * Runs every world tick, since checkProcessing always returns true, and does nothing when it runs.
 */
package net.dratatix.onescreen.system;

import com.artemis.systems.VoidEntitySystem;

public class LightingSystem extends VoidEntitySystem {

    @Override
    protected void processSystem() {
    }

    @Override
    protected boolean checkProcessing() {
        return true;
    }
}
