package net.dratatix.onescreen.component;

import com.artemis.Component;

import net.dratatix.onescreen.game.behaviour.IBehaviour;

/**
 * The constructor argument named action is stored as behaviour.
 */
public class BehaviourComponent extends Component {
    public IBehaviour behaviour;

    public BehaviourComponent(IBehaviour action) {
        this.behaviour = action;
    }
}
