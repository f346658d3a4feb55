/*
 * Wraps an ItemStack as an entity component. collectable starts false and must be set separately.
 */
package net.dratatix.onescreen.component;

import com.artemis.Component;

import net.dratatix.onescreen.game.item.ItemStack;

public class ItemComponent extends Component {

    public ItemStack itemStack;

    public boolean collectable = false;

    public ItemComponent(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

}
