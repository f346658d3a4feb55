package net.dratatix.onescreen.component;

import com.artemis.Component;

// Representation of the player avatar as an entity
public class AvatarComponent extends Component {

}
