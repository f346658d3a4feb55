/*
 * Draws the current map and its entities, centred, into a shared render buffer. Artemis calls
 * begin, processEntities and end in that order on each pass. begin fills the map area with the
 * background colour and draws the background and foreground tile layers. processEntities then
 * draws each matching entity. end draws the overlay layer over the entities and darkens the whole
 * buffer by the light level. All positions are tile coordinates times TILE_WIDTH/TILE_HEIGHT plus
 * an offset that centres the map, read from GameDirector.instance.currentMap each time.
 */
package net.dratatix.onescreen.system;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.EntitySystem;
import com.artemis.annotations.Wire;
import com.artemis.managers.TagManager;
import com.artemis.utils.ImmutableBag;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.RenderBuffer;
import net.dratatix.onescreen.component.AnimationComponent;
import net.dratatix.onescreen.component.ImageComponent;
import net.dratatix.onescreen.component.TextComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.EntityTags;
import net.dratatix.onescreen.game.GameDirector;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;

/**
 * Wire has Artemis inject the four component mappers below from the world, so they need no manual
 * setup.
 */
@Wire
public class WorldRenderSystem extends EntitySystem {

    ComponentMapper<TransformComponent> tm;
    ComponentMapper<AnimationComponent> am;
    ComponentMapper<ImageComponent> im;
    ComponentMapper<TextComponent> txtm;

    /**
     * Pixels per tile; transform and map coordinates are in tiles and are scaled by this.
     */
    public static int TILE_WIDTH = 8;
    /**
     * Copied once when the class is initialised, so later changes to TILE_WIDTH do not update it.
     */
    public static int TILE_HEIGHT = TILE_WIDTH;
    
    /**
     * Target of every draw call here; its graphics and its width and height are read on every
     * pass.
     */
    public RenderBuffer renderBuffer;
    
    /**
     * Shared colour whose alpha is overwritten on every end call, while its RGB stays fixed.
     */
    private static Color shading = new Color(0xCC001144);

    @SuppressWarnings("unchecked")
    public WorldRenderSystem(GameContainer container, RenderBuffer renderBuffer) throws SlickException {
        // Entities need a transform plus at least one of animation, image or text; renderEntity
        // gives animation priority, then text, then image.
        super(Aspect.getAspectForAll(TransformComponent.class).one(AnimationComponent.class, ImageComponent.class, TextComponent.class));

        this.renderBuffer = renderBuffer;
    }
    
    @Override
    protected void initialize() {
    }
 
    @Override
    protected void begin() {
        renderBuffer.graphics.setColor(GameDirector.instance.background);
        // Centring offset: with a 320-pixel-wide buffer and a 20-tile map, 20*8 = 160, so the left
        // edge is 320/2 - 160/2 = 80 (integer division).
        renderBuffer.graphics.fillRect(renderBuffer.getWidth() / 2 - (GameDirector.instance.currentMap.width * TILE_WIDTH / 2),
                                       renderBuffer.getHeight() / 2 - (GameDirector.instance.currentMap.height * TILE_HEIGHT / 2),
                                       GameDirector.instance.currentMap.width * TILE_WIDTH,
                                       GameDirector.instance.currentMap.height * TILE_HEIGHT);

        for (int y=0; y<GameDirector.instance.currentMap.height; y++) {
            for (int x=0; x<GameDirector.instance.currentMap.width; x++) {
                // Same offset as the fill above, so tile (3,0) in that example lands at 3*8 + 80 =
                // 104.
                int drawX = x*TILE_WIDTH+(renderBuffer.getWidth()/2-(GameDirector.instance.currentMap.width*TILE_WIDTH/2)),
                    drawY = y*TILE_HEIGHT+(renderBuffer.getHeight()/2-(GameDirector.instance.currentMap.height*TILE_HEIGHT/2));
                // Layers are row-major with one entry per cell; -1 means nothing is drawn in this
                // layer.
                int index = GameDirector.instance.currentMap.background[y*GameDirector.instance.currentMap.width+x];
                if (index != -1) {
                    // Turns a flat sprite index into a sheet column and row: with 16 columns,
                    // index 35 gives column 3, row 2.
                    int xIndex = index % Assets.tileset.getHorizontalCount(),
                        yIndex = index / Assets.tileset.getHorizontalCount();
                    renderBuffer.graphics.drawImage(Assets.tileset.getSprite(xIndex, yIndex), drawX, drawY);
                }

                // Drawn after the background at the same spot, so the foreground covers it.
                index = GameDirector.instance.currentMap.foreground[y*GameDirector.instance.currentMap.width+x];
                if (index != -1) {
                    int xIndex = index % Assets.tileset.getHorizontalCount(),
                        yIndex = index / Assets.tileset.getHorizontalCount();
                    renderBuffer.graphics.drawImage(Assets.tileset.getSprite(xIndex, yIndex), drawX, drawY);
                }
            }
        }
    }

    @Override
    protected void end() {
        for (int y=0; y<GameDirector.instance.currentMap.height; y++) {
            for (int x=0; x<GameDirector.instance.currentMap.width; x++) {
                int drawX = x*TILE_WIDTH+(renderBuffer.getWidth()/2-(GameDirector.instance.currentMap.width*TILE_WIDTH/2)),
                    drawY = y*TILE_HEIGHT+(renderBuffer.getHeight()/2-(GameDirector.instance.currentMap.height*TILE_HEIGHT/2));
                // Drawn in end, after all entities, so overlay tiles appear on top of them.
                int index = GameDirector.instance.currentMap.overlay[y*GameDirector.instance.currentMap.width+x];
                if (index != -1) {
                    int xIndex = index % Assets.tileset.getHorizontalCount(),
                        yIndex = index / Assets.tileset.getHorizontalCount();
                    renderBuffer.graphics.drawImage(Assets.tileset.getSprite(xIndex, yIndex), drawX, drawY);
                }
            }
        }
        // The shading alpha is 1 - level/255: level 255 gives 0 (no darkening), level 51 gives
        // 0.8, level 0 gives full opacity.
        renderBuffer.graphics.setDrawMode(Graphics.MODE_NORMAL);
        // darken the whole screen according to the current light level
        shading.a = 1.0f-GameDirector.instance.currentLightLevel/255f;
        renderBuffer.graphics.setColor(shading);
        renderBuffer.graphics.fillRect(0, 0, renderBuffer.getWidth(), renderBuffer.getHeight());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void processEntities(ImmutableBag<Entity> entities) {
        // Entities are drawn in bag order, so later ones paint over earlier ones.
        for (int i=0; entities.size() > i; i++) {
            renderEntity(entities.get(i));
        }
    }

    @SuppressWarnings({"unchecked"})
    private void renderEntity(Entity e) {
        // Transform coordinates may be fractional; x = 2.3 with offset 80 gives 18.4 + 80 = 98.4,
        // rounded up to 99.
        int x = (int)Math.ceil(tm.get(e).x*TILE_WIDTH+(renderBuffer.getWidth()/2-(GameDirector.instance.currentMap.width*TILE_WIDTH/2))),
            y = (int)Math.ceil(tm.get(e).y*TILE_HEIGHT+(renderBuffer.getHeight()/2-(GameDirector.instance.currentMap.height*TILE_HEIGHT/2)));
        AnimationComponent ac = am.getSafe(e);
        TextComponent tc = txtm.getSafe(e);

        // Animation wins over text and image when an entity has several.
        if (ac != null) {
            if (ac.rotation != 0.0f) {
                // Rotates in degrees about the entity's pixel position, not the offset point;
                // resetTransform stops the rotation from leaking into later draws.
                renderBuffer.graphics.rotate(x, y, ac.rotation);
                renderBuffer.graphics.drawAnimation(ac.animations[ac.currentAnimation], x+ac.offsetX, y+ac.offsetY);
                renderBuffer.graphics.resetTransform();
            } else {
                renderBuffer.graphics.drawAnimation(ac.animations[ac.currentAnimation], x+ac.offsetX, y+ac.offsetY);
                // The held item is drawn only for unrotated animations, when the player shows an
                // item and this entity has the avatar tag's UUID.
                if (GameDirector.instance.player.showItem) {
                    Entity avatar = world.getManager(TagManager.class).getEntity(EntityTags.AVATAR);

                    if (avatar.getUuid() == e.getUuid()) {
                        renderAvatarHand(e);
                    }
                }
            }

        } else {
            if (tc != null) {
                renderBuffer.graphics.setFont(tc.font);
                // Drop shadow: the text colour at half alpha, darkened, drawn one pixel down and
                // right, then the real text on top.
                renderBuffer.graphics.setColor(new Color(tc.color.r, tc.color.g, tc.color.b, tc.color.a*0.5f).darker(0.8f));
                renderBuffer.graphics.drawString(tc.text, x+1, y+1);
                renderBuffer.graphics.setColor(tc.color);
                renderBuffer.graphics.drawString(tc.text, x, y);
            } else {
                ImageComponent ic = im.getSafe(e);

                if (ic != null) {
                    if (ic.rotation != 0.0f) {
                        renderBuffer.graphics.setColor(Color.white);
                        renderBuffer.graphics.rotate(x, y, ic.rotation);
                        renderBuffer.graphics.drawImage(ic.image, x+ic.offsetX, y+ic.offsetY);
                        renderBuffer.graphics.resetTransform();
                    } else {
                        renderBuffer.graphics.setColor(Color.white);
                        renderBuffer.graphics.drawImage(ic.image, x+ic.offsetX, y+ic.offsetY);
                    }
                }
            }
        }
    }

    /**
     * Draws the selected hotbar item in the avatar's hand while it interacts, swinging it by
     * animation frame. Facing left, rotation starts at 45 and drops 20 per frame (frame 2 gives
     * 5). Otherwise it starts at -45 and rises (frame 2 gives -5).
     */
    private void renderAvatarHand(Entity e) {
        AnimationComponent ac = am.getSafe(e);
        if (ac.action == AnimationComponent.Action.INTERACT || ac.action == AnimationComponent.Action.INTERACT_MOVE) {
            int frame = ac.getFrame();
            float rotation = 0.0f;
            int x = (int)Math.ceil(tm.get(e).x*TILE_WIDTH+(renderBuffer.getWidth()/2-(GameDirector.instance.currentMap.width*TILE_WIDTH/2))),
                y = (int)Math.ceil(tm.get(e).y*TILE_HEIGHT+(renderBuffer.getHeight()/2-(GameDirector.instance.currentMap.height*TILE_HEIGHT/2)));

            if (ac.direction == AnimationComponent.Direction.LEFT) {
                x -= 15;
                y -= 14;
                rotation = 45 - frame * 20;
            } else {
                x += 0;
                y -= 14;
                rotation = -45 + frame * 20;
            }

            // An empty hotbar slot draws nothing.
            if (GameDirector.instance.player.hotbarItems[GameDirector.instance.player.selectedItem] != null) {
                int index = GameDirector.instance.player.hotbarItems[GameDirector.instance.player.selectedItem].item.index;
                int xIndex = index % Assets.items.getHorizontalCount(),
                                yIndex = index / Assets.items.getHorizontalCount();
                if (ac.direction == AnimationComponent.Direction.RIGHT) {
                    // Facing right uses a horizontally flipped sprite pivoted at (x+4, y+10); the
                    // other branch pivots at (x+10, y+10). Both reset the transform afterwards.
                    renderBuffer.graphics.rotate(x+4, y+10, rotation);
                    renderBuffer.graphics.drawImage(Assets.items.getSprite(xIndex, yIndex).getFlippedCopy(true, false), x, y);
                } else {
                    renderBuffer.graphics.rotate(x+10, y+10, rotation);
                    renderBuffer.graphics.drawImage(Assets.items.getSprite(xIndex, yIndex), x, y);
                }
                
                renderBuffer.graphics.resetTransform();
            }
        }
    }
}
