/*
 * Links an entity into a tree: one parent, null by default, plus a list of children that starts
 * empty.
 */
package net.dratatix.onescreen.component;

import com.artemis.Component;
import com.artemis.Entity;

import java.util.ArrayList;
import java.util.List;

public class LinkComponent extends Component {
    public Entity parent = null;
    public List<Entity> children = new ArrayList<>();
}
