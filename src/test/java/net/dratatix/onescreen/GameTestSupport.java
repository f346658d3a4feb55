package net.dratatix.onescreen;

import com.artemis.Component;
import com.artemis.Entity;
import com.artemis.EntitySystem;
import com.artemis.World;
import com.artemis.managers.GroupManager;
import com.artemis.managers.TagManager;
import com.artemis.utils.ImmutableBag;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.dratatix.onescreen.component.ItemComponent;
import net.dratatix.onescreen.game.EntityGroups;
import net.dratatix.onescreen.game.EntityTags;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.item.Item;

import org.lwjgl.input.Cursor;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.openal.SoundStore;
import org.newdawn.slick.opengl.ImageData;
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
     * RenderBuffer.getInstance() draws into an image, which needs real OpenGL. Systems that only
     * read its size get an instance that was never initialised, of the given size.
     */
    public static void useUndrawnRenderBuffer(int width, int height) throws Exception {
        RenderBuffer renderBuffer = new RenderBuffer();
        set(renderBuffer, "prevWidth", width);
        set(renderBuffer, "prevHeight", height);
        set(null, "instance", renderBuffer);
        set(null, "initialized", true);
    }

    private static void set(RenderBuffer target, String name, Object value) throws Exception {
        Field field = RenderBuffer.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * Keys held down, keys pressed once (read once, as Slick reads a press) and the mouse, in
     * render buffer pixels.
     */
    public static class FakeInput extends Input {
        public final Set<Integer> held = new HashSet<Integer>();
        public final Set<Integer> pressed = new HashSet<Integer>();
        public int mouseX, mouseY;

        public FakeInput() {
            super(GameReference.MINIMUM_HEIGHT);
        }

        @Override
        public boolean isKeyDown(int code) {
            return held.contains(code);
        }

        @Override
        public boolean isKeyPressed(int code) {
            return pressed.remove(code);
        }

        @Override
        public int getMouseX() {
            return mouseX;
        }

        @Override
        public int getMouseY() {
            return mouseY;
        }
    }

    /**
     * A container that hands out the given input. Its clock would load LWJGL's natives, so it
     * reads 0, and its window calls do nothing.
     */
    public static GameContainer container(Input fake) {
        return new GameContainer(null) {
            {
                input = fake;
            }
            @Override public long getTime() { return 0; }
            @Override public int getScreenWidth() { return 0; }
            @Override public int getScreenHeight() { return 0; }
            @Override public void setIcon(String ref) {}
            @Override public void setIcons(String[] refs) {}
            @Override public void setMouseCursor(String ref, int x, int y) {}
            @Override public void setMouseCursor(ImageData data, int x, int y) {}
            @Override public void setMouseCursor(Image image, int x, int y) {}
            @Override public void setMouseCursor(Cursor cursor, int x, int y) {}
            @Override public void setDefaultMouseCursor() {}
            @Override public void setMouseGrabbed(boolean grabbed) {}
            @Override public boolean isMouseGrabbed() { return false; }
            @Override public boolean hasFocus() { return true; }
        };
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

    /**
     * The items lying in the world, in the order they were dropped.
     */
    public static List<Item> droppedItems() {
        List<Item> result = new ArrayList<Item>();
        ImmutableBag<Entity> items = GameDirector.instance.world.getManager(GroupManager.class).getEntities(EntityGroups.ITEM);
        for (int i = 0; i < items.size(); i++) {
            result.add(items.get(i).getComponent(ItemComponent.class).itemStack.item);
        }
        return result;
    }

    public static Entity avatar() {
        return GameDirector.instance.world.getManager(TagManager.class).getEntity(EntityTags.AVATAR);
    }
}
