/*
 * Attaches one IBehaviour to an entity through a public, replaceable field.
 */
package net.dratatix.onescreen.component;

import com.artemis.Component;

import net.dratatix.onescreen.game.behaviour.IBehaviour;

public class BehaviourComponent extends Component {
    public IBehaviour behaviour;

    public BehaviourComponent(IBehaviour behaviour) {
        this.behaviour = behaviour;
    }
}
