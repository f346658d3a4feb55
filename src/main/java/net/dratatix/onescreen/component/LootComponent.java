/*
 * Attaches a LootTable, given at construction, to an entity through a public field.
 */
package net.dratatix.onescreen.component;

import com.artemis.Component;

import net.dratatix.onescreen.game.item.LootTable;

public class LootComponent extends Component {

    public LootTable table;

    public LootComponent(LootTable table) {
        this.table = table;
    }

}
