/*
 * Runs once per world pass with no entities; its processing step does nothing.
 */
package net.dratatix.onescreen.system;

import com.artemis.annotations.Wire;
import com.artemis.systems.VoidEntitySystem;

@Wire
public class SkyRenderSystem extends VoidEntitySystem {

	@Override
	protected void processSystem() {
	}

}
