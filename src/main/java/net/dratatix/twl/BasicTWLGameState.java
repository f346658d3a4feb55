package net.dratatix.twl;

import org.newdawn.slick.state.BasicGameState;

/**
 * The state every screen extends. TWL itself is not available, so this stays a plain Slick
 * BasicGameState with no widget root.
 */
public abstract class BasicTWLGameState extends BasicGameState {

}
