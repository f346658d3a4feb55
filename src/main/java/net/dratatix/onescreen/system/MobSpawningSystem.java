/*
 * Spawns mobs at spawner entities: each spawner's lastSpawn grows with frame time, and once it
 * passes frequency divided by a date-based multiplier, a mob of one of the spawner's types suited
 * to the time of day is created through MobFactory at the spawner's position. begin sets the
 * multiplier before entities are processed, and nothing is processed on date 1.
 */
package net.dratatix.onescreen.system;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Wire;
import com.artemis.systems.EntityProcessingSystem;

import java.util.Collections;
import java.util.Random;

import net.dratatix.onescreen.component.SpawnerComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.MobType;
import net.dratatix.onescreen.game.factory.MobFactory;

@Wire
public class MobSpawningSystem extends EntityProcessingSystem {

	/**
	 * Only ever raised: 4 from date 5, 8 from date 10, so frequency 2000 gives a threshold of 500,
	 * then 250.
	 */
	float multiplier = 1;
	Random random = new Random();

    ComponentMapper<SpawnerComponent> sm;
    ComponentMapper<TransformComponent> tm;
    
    public MobSpawningSystem() {
        super(Aspect.getAspectForAll(SpawnerComponent.class, TransformComponent.class));
    }
    @Override
    protected void begin() {
    	if (GameDirector.instance.date >= 5) {
    		multiplier = 4;
    	}
    	if (GameDirector.instance.date >= 10) {
    		multiplier = 8;
    	}
	}
	protected void process(Entity e) {

    	boolean day = GameDirector.instance.isDayTime();
    	SpawnerComponent spawner = sm.get(e);
    	// Shuffling decides which eligible type is tried first when the threshold is crossed.
    	Collections.shuffle(spawner.types);
    	for (MobType type : spawner.types) {
    		
    		//chance to spawn nocturnal mobs at night and diurnal mobs during the day
	    	if (type.nocturnal && !day || !type.nocturnal && (day)) {
	    		spawner.lastSpawn += world.getDelta(); 
    			if (spawner.lastSpawn > (spawner.frequency / multiplier)) {
	    			// A random start in [-frequency/2, frequency/2) spaces spawns unevenly, e.g.
	    			// 1000 gives -500 to 499; frequency must be positive or nextInt throws.
	    			spawner.lastSpawn = random.nextInt(spawner.frequency) - spawner.frequency/2;
	    			TransformComponent t = tm.get(e);
	    			spawn(t.x, t.y, type);
    			}
	    	}
    	}
    }
    
    //wait for the game to start for spawners to be processed
    @Override
    protected boolean checkProcessing() {
    	if (GameDirector.instance.date == 1)
    		return false;
    	else 
    		return true;
    }
    
	private void spawn(double x, double y, MobType type) {
		
		switch (type) {
		case ZOMBIE:
			MobFactory.createZombie(x, y);
			break;
		case SKELETON:
			MobFactory.createSkeleton(x, y);
			break;
		case SLIME:
			MobFactory.createSlime(x, y);
			break;
		case BAT:
			MobFactory.createBat(x, y);
			break;
		case BEE:
			MobFactory.createBee(x, y);
			break;
		default:
			break;
		}
	}
}
