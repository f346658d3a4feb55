/*
 * Registers a system that does nothing on each pass, because its processSystem body is empty.
 */
package net.dratatix.onescreen.system;

import com.artemis.annotations.Wire;
import com.artemis.systems.VoidEntitySystem;

@Wire
public class TreeGrowthSystem extends VoidEntitySystem {

	@Override
	protected void processSystem() {
	}
}
