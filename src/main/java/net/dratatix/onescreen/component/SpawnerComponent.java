/*
 * Holds the mob types a spawner can produce, a frequency and a lastSpawn counter.
 */
package net.dratatix.onescreen.component;

import com.artemis.Component;

import java.util.List;
import java.util.Random;

import net.dratatix.onescreen.game.MobType;

public class SpawnerComponent extends Component {

    public List<MobType> types;
    public int lastSpawn = 0;
    public int frequency = 50000; // how long till enemy spawn

    private static final Random random = new Random();

    public SpawnerComponent(List<MobType> types, int frequency) {
        this.types = types;
        this.frequency = frequency;
        // lastSpawn starts at a random value from 0 to frequency - 1, so spawners made together
        // are out of step. frequency must be positive, or nextInt throws.
        lastSpawn = random.nextInt(frequency);
    }

}
