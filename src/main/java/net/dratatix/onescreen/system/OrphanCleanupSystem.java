package net.dratatix.onescreen.system;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Wire;
import com.artemis.systems.EntityProcessingSystem;

import net.dratatix.onescreen.component.LinkComponent;

/**
 * An entity whose parent link points at an inactive entity is deleted. A null parent keeps it
 * indefinitely.
 */
@Wire
public class OrphanCleanupSystem extends EntityProcessingSystem {

	ComponentMapper<LinkComponent> lm;
	
	public OrphanCleanupSystem() {
		super(Aspect.getAspectForAll(LinkComponent.class));
	}

	@Override
	protected void process(Entity e) {
		
		LinkComponent link = lm.get(e);
		
		//any entity with a parent link that is no longer active is
		//considered an orphan and thus is deleted
		if (link.parent != null && !link.parent.isActive()) {
			e.deleteFromWorld();
		}
		
	}

}
