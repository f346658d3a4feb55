/*
 * Gives an entity a particle type and a cooldown period. cooldownLeft starts at maxCooldown, so
 * the countdown begins full.
 */
package net.dratatix.onescreen.component;

import com.artemis.Component;

import net.dratatix.onescreen.game.ParticleType;

public class ParticleEmitterComponent extends Component {
    public ParticleType type;
    public double cooldownLeft;
    public double maxCooldown;

    public ParticleEmitterComponent(ParticleType type, double maxCooldown) {
        this.type = type;
        this.maxCooldown = maxCooldown;
        this.cooldownLeft = maxCooldown;
    }
}
