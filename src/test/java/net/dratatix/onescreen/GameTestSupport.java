package net.dratatix.onescreen;

import com.artemis.Component;
import com.artemis.Entity;
import com.artemis.EntitySystem;
import com.artemis.World;
import com.artemis.managers.TagManager;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import net.dratatix.onescreen.game.EntityTags;
import net.dratatix.onescreen.game.GameDirector;

import org.newdawn.slick.openal.SoundStore;
import org.newdawn.slick.opengl.renderer.Renderer;
import org.newdawn.slick.opengl.renderer.SGL;

/**
 * Runs the game's own classes with no display: a renderer that draws nothing stands in for
 * OpenGL, and sound is switched off, so the real assets and the real map still load.
 */
public class GameTestSupport {

    private static boolean loaded = false;

    public static void loadAssets() throws Exception {
        if (loaded) return;
        Renderer.setRenderer((SGL)Proxy.newProxyInstance(SGL.class.getClassLoader(), new Class<?>[] { SGL.class }, (proxy, method, args) -> {
            if (method.getName().equals("glGetInteger")) {
                ((IntBuffer)args[1]).put(0, 4096);
            }
            Class<?> type = method.getReturnType();
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            if (type == float.class) return 0f;
            return null;
        }));
        SoundStore.get().disable();
        Assets.loadGlobalAssets();
        loaded = true;
    }

    /**
     * A new game on the real map, as PlayState starts one, with only the given systems.
     */
    public static World newGame(EntitySystem... systems) throws Exception {
        loadAssets();
        GameDirector.instance = new GameDirector();
        GameDirector.instance.initialize();
        for (EntitySystem system : systems) {
            GameDirector.instance.world.setSystem(system);
        }
        GameDirector.instance.world.initialize();
        GameDirector.instance.loadMap();
        step(1);
        return GameDirector.instance.world;
    }

    /**
     * Runs the world for the given number of 16 ms frames.
     */
    public static void step(int frames) {
        for (int i = 0; i < frames; i++) {
            GameDirector.instance.world.setDelta(16);
            GameDirector.instance.world.process();
        }
    }

    /**
     * The active entities that have a component of the given type.
     */
    public static List<Entity> entitiesWith(Class<? extends Component> type) {
        World world = GameDirector.instance.world;
        List<Entity> result = new ArrayList<Entity>();
        for (int id = 0; id < world.getEntityManager().getTotalCreated(); id++) {
            if (world.getEntityManager().isActive(id) && world.getEntity(id).getComponent(type) != null) {
                result.add(world.getEntity(id));
            }
        }
        return result;
    }

    public static Entity avatar() {
        return ((TagManager)GameDirector.instance.world.getManager(TagManager.class)).getEntity(EntityTags.AVATAR);
    }
}
