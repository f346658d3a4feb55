/*
 * Fades every entity that has a TextComponent by lowering its text alpha by 0.04 on each pass,
 * whatever the frame time, and deletes the entity once alpha reaches zero.
 */
package net.dratatix.onescreen.system;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Wire;
import com.artemis.systems.EntityProcessingSystem;

import net.dratatix.onescreen.component.TextComponent;

import org.newdawn.slick.Color;

@Wire
public class TextFadeSystem extends EntityProcessingSystem {

	ComponentMapper<TextComponent> textMapper;

    public TextFadeSystem() {
        super(Aspect.getAspectForAll(TextComponent.class));
    }

    @Override
    protected void process(Entity entity) {
    	TextComponent text = textMapper.get(entity);
    	Color color = new Color(text.color.r,
    							text.color.g,
    							text.color.b,
    							text.color.a);
    	// From full alpha this takes about 25 passes; the faded colour is still written back after
    	// deletion is requested.
    	color.a -= .04;
    	
    	if(color.a <= 0)
    		entity.deleteFromWorld();
    	
    	text.color = color;
    }
}
