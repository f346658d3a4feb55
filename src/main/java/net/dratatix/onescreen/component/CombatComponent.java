/*
 * Holds an entity's health, the damage it deals, its hurt and death sounds and its MobType. The
 * constructor replaces the defaults of 20 and 1.
 */
package net.dratatix.onescreen.component;

import com.artemis.Component;

import net.dratatix.onescreen.game.MobType;

import org.newdawn.slick.Sound;

public class CombatComponent extends Component {
    public int health = 20;
    public int damage = 1;
    public Sound hurtSound;
    public Sound deathSound;
    public MobType type;

    public CombatComponent(int hp, int dmg, Sound hurtSound, Sound deathSound, MobType type) {
        this.health = hp;
        this.damage = dmg;
        this.hurtSound = hurtSound;
        this.deathSound = deathSound;
        this.type = type;
    }
}
