/*
 * Moves every entity with a transform and movement component by one frame. It counts down stun and
 * invulnerability timers, applies gravity, halves velocity in water, and trims velocities against
 * platforms and solid tiles of GameDirector's current map. Then it moves the transform by velocity
 * times frame time and keeps it inside the map. Positive y points down, so a negative yvel means
 * rising; isGrounded is cleared each tick and set again only by the platform and collision passes.
 */
package net.dratatix.onescreen.system;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Wire;
import com.artemis.systems.EntityProcessingSystem;

import net.dratatix.onescreen.component.MovementComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.util.MathUtil;

@Wire
public class MovementSystem extends EntityProcessingSystem {
    ComponentMapper<TransformComponent> tm;
    ComponentMapper<MovementComponent> mm;
    
    /**
     * Velocities are scaled by delta/1000 and then by this factor, so xvel 10 over a 100 ms frame
     * moves 10 * 0.1 * 0.8 = 0.8 units.
     */
    private static final double MOVE_BUFF = 0.8;
	private static final double GRAVITY = 48;
	/**
	 * Gravity is added only while yvel is below 36, so the last addition may push it slightly past
	 * this cap but no further.
	 */
	private static final double TERMINAL_VELOCITY = GRAVITY * 0.75;

    public MovementSystem() {
        super(Aspect.getAspectForAll(TransformComponent.class, MovementComponent.class));
    }
    
    @Override
    protected void process(Entity e) {
        TransformComponent transform = tm.get(e);
        MovementComponent movement = mm.get(e);
    
        // Reset grounded value for this tick
        movement.isGrounded = false;
        
        // Both timers count down by the frame delta, stop once at or below zero, and may end
        // slightly negative.
        if (movement.stunTime > 0) {
        	movement.stunTime -= GameDirector.instance.world.getDelta();
        }
        
        if (movement.invulTime > 0) {
        	movement.invulTime -= GameDirector.instance.world.getDelta();
        }
        
        // apply gravity if not flying
        if (!movement.isFlyer) {
        	if (movement.yvel < TERMINAL_VELOCITY) {
	        	// Rising with jump held uses two thirds of gravity: with fallSpeed 1 and a 16 ms
	        	// frame it adds 48/1.5*0.016 = 0.512 instead of 0.768.
	        	if (movement.yvel < 0 && movement.jumpHeld) {
		        	movement.yvel += (GRAVITY * movement.fallSpeed / 1.5) * (this.world.getDelta()/1000f);
	        	} else if (movement.swimming) {
	        		movement.yvel += (GRAVITY * movement.fallSpeed / 5) * (this.world.getDelta()/1000f);
	        	} else {
	        		movement.yvel += (GRAVITY * movement.fallSpeed) * (this.world.getDelta()/1000f);
	        	}
        	}
        }
        
        // Halving every tick makes speed in water decay rather than build up; the flag here still
        // comes from the previous tick's collision pass.
        if (movement.swimming) {
        	movement.yvel/=2;
        	movement.xvel/=2;
        }
        
        // handle ground and platform collisions
        if (!movement.isEthereal) {
	        //falling through platforms
	        if (movement.isDownHeld || movement.isFlyer) {
	        	// A non-flyer holding down skips the platform check for one tick and gets a
	        	// downward push of 8, and the flag is cleared so one press drops through once;
	        	// flyers never land on platforms.
	        	if (!movement.isFlyer) {
	        		movement.isDownHeld = false;
	        		movement.yvel += 8;
	        	}
	        } else {
	        	handlePlatforms(transform, movement);
	        }
	        // Cleared before handleCollisions so it is true only if this tick's pass finds water;
	        // ethereal entities skip this block and keep their old value.
	        movement.swimming = false;
	        handleCollisions(transform, movement);
        }
        
        if (movement.isRain) {
        	// A rain entity is held in place on any tick where either velocity is zero, such as
        	// after a collision zeroed it.
        	if (movement.xvel != 0 && movement.yvel != 0) {
        		transform.x += (movement.xvel * (world.getDelta()/1000.0)) * MOVE_BUFF;
        		transform.y += (movement.yvel * (world.getDelta()/1000.0)) * MOVE_BUFF;
        	}
        } else {
        	transform.x += (movement.xvel * (world.getDelta()/1000.0)) * MOVE_BUFF;
        	transform.y += (movement.yvel * (world.getDelta()/1000.0)) * MOVE_BUFF;
        }
        
        if (movement.isGrounded) {
        	// Snapping to a whole number keeps a grounded entity on the tile boundary instead of
        	// drifting by fractions.
        	transform.y = Math.round(transform.y); //prevent "jitter"
        }

        if (!movement.ignoresMapEdges) {
	        clamp(transform); //constrain to map
        }
    }
    
    /** constrain the given entity to the level boundaries **/
    private void clamp(TransformComponent transform) {
		//constrain to level bounds
        transform.x = MathUtil.clamp(transform.x, 1, GameDirector.instance.currentMap.width - 1);
        // Positions stay at least one unit inside every edge, e.g. a 40-wide map keeps x within 1
        // to 39.
        transform.y = MathUtil.clamp(transform.y, 1, GameDirector.instance.currentMap.height - 1);
	}

    /**
     * Lands falling entities on one-way platforms by stepping from the current y to the y this
     * frame's velocity reaches, in eighth-unit steps, over the cells under x-0.5 to x+0.5;
     * entities moving up pass through.
     */
    private void handlePlatforms(TransformComponent transform,
			MovementComponent movement) {

    	//don't bother if moving up
		if (movement.yvel < 0) {
			return;
		}
		
		TransformComponent destination = new TransformComponent(transform.x, transform.y + (movement.yvel * (world.getDelta()/1000.0)) * MOVE_BUFF);
		
		for (double yd = transform.y; yd <= destination.y; yd += 1.0/8.0) {
			int y = (int)(yd);
			
			for (int x = (int)(transform.x - 0.5); x <= (int)(transform.x + 0.5); x++) {

				if (x < 0 || y < 0 || x >= GameDirector.instance.currentMap.width || y >= GameDirector.instance.currentMap.height) { continue; }
			
				
				if (GameDirector.instance.currentMap.isPlatform(x, y)) {
					// Only the top eighth of a tile counts, e.g. yd 6.1 lands on a platform in row
					// 6 but yd 6.5 does not, so an entity already inside the tile keeps falling.
					if (yd < (int)(yd) + (1.0/8.0)) {
						movement.yvel = 0;
						movement.isGrounded = true;
						// Landing restores the double jump for entities that have one.
						if (movement.canDoubleJump) {
							movement.usedDoubleJump = false;
						}
						break;
					}
				}
			}
		}
		
	}

	private void handleCollisions2(TransformComponent transform,
			MovementComponent movement) {
    	
    	TransformComponent destination = new TransformComponent(transform.x + ((movement.xvel * (world.getDelta()/1000.0)) * MOVE_BUFF), transform.y + ((movement.yvel * (world.getDelta()/1000.0)) * MOVE_BUFF), transform.width, transform.height);
    	
    	boolean left = false, up = false, right = false, down = false, collision;
    	
    	//determine direction of travel
    	if (transform.x > destination.x) {
    		left = true;
    	} else if (transform.x < destination.x) {
    		right = true;
    	}
    	if (transform.y > destination.y) {
    		up = true;
    	} else if (transform.y < destination.y) {
    		down = true;
    	}
    	
    	if (left) {
    		double moveX = 0;
    		for (double xd = transform.x-(1.0/8.0); xd >= destination.x; xd -= 1.0/8.0) {
    			collision = false;
	    		for (int y = (int)(transform.y - 2); y <= (int)(transform.y) - 0.05; y++) {
	    			int x = (int)(xd);
	    			if (x >= 0 && y >= 0 && x < GameDirector.instance.currentMap.width && y < GameDirector.instance.currentMap.height) {
	    				
	    		        if ( GameDirector.instance.currentMap.isCollision(x,y) ) {
	    		        	movement.xvel = 0;
	    		        	collision = true;
	    		        	break;
	    		        }
	    		        if (GameDirector.instance.currentMap.isCollision(x,y)) {
	    		        	movement.xvel/=2;
	    		        }
	    			}
    			}
    			if (collision) {
    				break;
    			} else {
    				moveX-=1.0/8.0;
    			}
    		}
    		transform.x += moveX;
    		if (transform.x < destination.x) {
    			transform.x = destination.x;
    		}
    	} else if (right) {
    		double moveX = 0;
    		for (double xd = transform.x+(1.0/8.0); xd <= destination.x; xd += 1.0/8.0) {
    			collision = false;
	    		for (int y = (int)(transform.y - 2); y <= (int)(transform.y) - 0.05; y++) {
	    			int x = (int)(xd);
	    			if (x >= 0 && y >= 0 && x < GameDirector.instance.currentMap.width && y < GameDirector.instance.currentMap.height) {
	    				
	    		        if ( GameDirector.instance.currentMap.isCollision(x,y) ) {
	    		        	movement.xvel = 0;
	    		        	collision = true;
	    		        	break;
	    		        }
	    		        if (GameDirector.instance.currentMap.isCollision(x,y)) {
	    		        	movement.yvel/=2;
	    		        }
	    			}
    			}
    			if (collision) {
    				break;
    			} else {
    				moveX+=1.0/8.0;
    			}
    		}
    		transform.x += moveX;
    		if (transform.x > destination.x) {
    			transform.x = destination.x;
    		}
    	}
    	
    	
    	//handle upward and downward motion
    	if (up) {
    		double moveY = 0;

    		for (double yd = transform.y-(1.0/8.0); yd >= destination.y; yd -= 1.0/8.0) {
    			collision = false;
    			int y = (int)(yd);
	    		for (int x = (int)(transform.x); x <= (int)(transform.x); x++) {
	    			collision = false;
	    			if (x >= 0 && y >= 0 && x < GameDirector.instance.currentMap.width && y < GameDirector.instance.currentMap.height) {
	    				
	    		        if ( GameDirector.instance.currentMap.isCollision(x, y) ) {
	    		        	movement.yvel = 0;
	    		        	
	    		        	collision = true;
	    		        	break;
	    		        }
	    			}
    			}
    			if (collision) {
    				break;
    			} else {
    				moveY-=1.0/8.0;
    			}
    		}
    		transform.y += moveY;
    		if (transform.y < destination.y) {
    			transform.y = destination.y;
    		}
    		
    		return;
    	}
    	
    	if (down) {

    		double moveY = 0;

    		for (double yd = transform.y+(1.0/8.0); yd <= destination.y; yd += 1.0/8.0) {
    			collision = false;
    			int y = (int)(yd);
	    		for (int x = (int)(transform.x); x <= (int)(transform.x); x++) {
	    			if (x >= 0 && y >= 0 && x < GameDirector.instance.currentMap.width && y < GameDirector.instance.currentMap.height) {
	    				
	    		        if ( GameDirector.instance.currentMap.isCollision(x, y) ) {
	    		        	movement.yvel = 0;
	    		        	
	    		        	movement.isGrounded = true;
	    		        	if (movement.canDoubleJump) {
	    		        		movement.usedDoubleJump = false;
	    		        	}
	    		        	collision = true;
	    		        	break;
	    		        }
	    			}
    			}
    			if (collision) {
    				break;
    			} else {
    				moveY+=1.0/8.0;
    			}
    		}
    		transform.y += moveY;
    		if (transform.y > destination.y) {
    			transform.y = destination.y;
    		}
    		
    		return;
    	}
    }
    
    
    /**
     * Checks each axis with non-zero velocity against the cells the entity would cover after this
     * frame's move; while any is solid, that velocity moves 1/8 toward zero and the pass repeats,
     * leaving the largest speed in eighth steps that hits nothing. It changes only velocities and
     * flags; process applies the move.
     */
    private void handleCollisions(TransformComponent transform,
			MovementComponent movement) {
    	
    	boolean collision, collisionX, collisionY;
		
    	//handle x-movement (walking, or just falling through the air)
    	collision = false;
    	if (movement.xvel != 0) {
    		// Capped at 3001 passes; each colliding pass cuts xvel by 1/8, so a speed of 10 takes
    		// up to 80 passes to reach zero.
    		for (int err = 0; err <= 3000; err++) {
    			collision = false;
    			
    	    	TransformComponent newDestination = new TransformComponent(transform.x + ((movement.xvel * (world.getDelta()/1000.0)) * MOVE_BUFF), transform.y);

	    		//loop through all tiles that intersect the entity sprite
	    		for (int y = (int)(transform.y - transform.height); y <= (int)(transform.y - 0.05); y++) {
	    			// Only the column under the destination x is tested, over rows from head to
	    			// feet: for y 10.0 and height 2 that is rows 8 and 9, the -0.05 leaving out
	    			// the row under the feet.
	    			for (int x = (int)(newDestination.x); x <= (int)(newDestination.x); x++) {

		    			if (x >= 0 && y >= 0 && x < GameDirector.instance.currentMap.width && y < GameDirector.instance.currentMap.height) {
		    	    		collisionX = false;
		    				
		    				collisionX = GameDirector.instance.currentMap.isCollision(x, y);
		    				
		    		        if (x >= GameDirector.instance.currentMap.width) { //just in case
		    		        	movement.xvel = 0;
		    		        } else if (collisionX) {
		    					collision = true;
		    					//we collided, so reduce horizontal motion
		    					if (movement.xvel < 0) {
		    						// E.g. xvel 0.3 becomes 0.175 after one colliding pass and 0
		    						// after the next, since 0.05 is under 1/8 and is dropped.
		    						movement.xvel+=1.0/8.0;
		    					} else if (movement.xvel > 0) {
		    						movement.xvel-=1.0/8.0;
		    					}
		    					if (Math.abs(movement.xvel) < 1.0/8.0) {
		    						movement.xvel = 0;
		    					}
		    		        } else if (GameDirector.instance.currentMap.isWater(x, y)) {
		    		        	movement.swimming = true;
		    		        }
		    			}
	    			}
	    		}
	    		//keep reducing the motion until a pass is free of collisions
	    		if (!collision) {
	    			break;
	    		}
    		}
    	}
    	
      //handle y-movement (jumping or falling)
    	collision = false;
    	if (movement.yvel != 0) {
    		// Same scheme, capped at 10001 passes, testing the column under the current x over
    		// rows newDest.y - height through newDest.y, so the row at the feet is included here.
    		for (int err = 0; err <= 10000; err++) {
    			collision = collisionY = false;

    	    	TransformComponent newDestination = new TransformComponent(transform.x, transform.y + ((movement.yvel * (world.getDelta()/1000.0)) * MOVE_BUFF));

	    		//loop through all tiles that intersect the entity sprite
	    		for (int y = (int)(newDestination.y - transform.height); y <= (int)(newDestination.y); y++) {
	    			// A row past the map bottom acts as a floor: the entity is grounded with yvel
	    			// 0 and the method returns at once.
	    			if (y >= GameDirector.instance.currentMap.height) {
	    				//no bonking below the bottom
	    				movement.yvel = 0;
	    				movement.isGrounded = true;
	    	        	if (movement.canDoubleJump) {
	    	        		movement.usedDoubleJump = false;
	    	        	}
	    				return;
	    			} else {
		    			for (int x = (int)(transform.x); x <= (int)(transform.x); x++) {
		
		    				if (x >= 0 && y >= 0 && x < GameDirector.instance.currentMap.width && y < GameDirector.instance.currentMap.height) {
		    					collisionY = GameDirector.instance.currentMap.isCollision(x, y);
		    					if (collisionY) {
		    						collision = true;
		    						//we collided, so reduce vertical motion
		    						if (movement.yvel < 0) {
		    							movement.yvel+=1.0/8.0;
		    						} else if (movement.yvel > 0) {
		    							// Only a downward hit grounds the entity; a hit while
		    							// rising just shrinks the upward speed.
		    							movement.yvel-=1.0/8.0;
		    							movement.isGrounded = true;
		    				        	if (movement.canDoubleJump) {
		    				        		movement.usedDoubleJump = false;
		    				        	}
		    						}
		    						if (Math.abs(movement.yvel) < 1.0/8.0) {
		    							movement.yvel = 0;
		    						}
		    					} else {
		    				        if (GameDirector.instance.currentMap.isWater(x, y)) {
		    				        	movement.swimming = true;
		    				        }
		    					}
		    				}
		    			}
	    			}
	    		}
	    		//keep reducing the motion until a pass is free of collisions
	    		if (!collision) {
	    			break;
	    		}
    		}
    	}
	}


}
