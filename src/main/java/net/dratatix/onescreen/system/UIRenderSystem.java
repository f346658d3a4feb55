/*
 * Draws the on-screen interface once per frame on the shared render buffer, using Artemis's begin,
 * process and end stages in order. begin clears the tooltip flag, then draws the hotbar, the frame
 * around the selected slot, the backpack column, the recipe book when it is open, the health and
 * hunger icons and any announcement. processEntities shows the text of the first hovered entity
 * that has a transform and a tooltip, and sets the flag. end draws the item held on the cursor,
 * then a hovered hotbar item's name only if the flag is still clear, so only one of the two kinds
 * of tooltip appears per frame.
 */
package net.dratatix.onescreen.system;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.EntitySystem;
import com.artemis.annotations.Wire;
import com.artemis.utils.ImmutableBag;

import java.util.List;

import net.dratatix.onescreen.Assets;
import net.dratatix.onescreen.RenderBuffer;
import net.dratatix.onescreen.component.TooltipComponent;
import net.dratatix.onescreen.component.TransformComponent;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.game.recipe.Recipe;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;

// render the UI
@Wire
public class UIRenderSystem extends EntitySystem
{
    ComponentMapper<TransformComponent> tm;
    ComponentMapper<TooltipComponent> ttm;
    
    private RenderBuffer renderBuffer;
    private Input input;
    /**
     * Set by renderTooltip once an entity tooltip is drawn. It is cleared in begin, so it only
     * covers the current frame; it stops further entity tooltips and the hotbar name tooltip in
     * end.
     */
    private boolean tooltipRendered = false;
    
    public UIRenderSystem(GameContainer container, RenderBuffer renderBuffer) throws SlickException
    {
        // Only entities with both a transform and a tooltip reach processEntities.
        super(Aspect.getAspectForAll(TransformComponent.class, TooltipComponent.class));
        
        this.renderBuffer = renderBuffer;
        this.input = container.getInput();
    }

    @Override
    protected void initialize()
    {
    }
    
    @Override
    protected void begin()
    {
        this.tooltipRendered = false;
        
        // render the hotbar
        int x = 4;
        // Hotbar slots sit 22 px above the bottom edge and 20 px apart, starting 4 px from the
        // left; for example, column 2 is drawn at x = 4 + 40 = 44.
        int y = this.renderBuffer.getHeight() - 22;
        for (int col = 0; col < GameDirector.instance.player.hotbarItems.length; col++)
        {
            int drawx = x + (col * 20);
            int drawy = y;
            
            if (GameDirector.instance.player.hotbarItems[col] != null)
            {
                Item item = GameDirector.instance.player.hotbarItems[col].item;
                // The item's index is read row by row across the sprite sheet; with 8 sprites per
                // row, index 13 gives column 5 and row 1.
                int xIndex = item.index % Assets.items.getHorizontalCount();
                int yIndex = item.index / Assets.items.getHorizontalCount();
                this.renderBuffer.graphics.drawImage(Assets.items.getSprite(xIndex, yIndex), drawx, drawy);
                
                // The frame is drawn after the sprite so that it lies on top, offset 1 px left and
                // 2 px up.
                this.renderBuffer.graphics.drawImage(Assets.frame, drawx - 1, drawy - 2);
                
                int quantity = GameDirector.instance.player.hotbarItems[col].quantity;

                renderBuffer.graphics.setFont(Assets.tinyFont);
                this.renderBuffer.graphics.setColor(Color.black);
                // The count is right-aligned: with text width w it starts at drawx + 15 - w, so
                // its right edge stays at drawx + 15 whatever the number of digits. The black copy
                // is drawn 1 px right and down first, so it shows as a shadow under the white
                // copy.
                int width = Assets.tinyFont.getWidth(""+quantity);
                renderBuffer.graphics.drawString(""+quantity, drawx + 16-width, drawy + 9);
                this.renderBuffer.graphics.setColor(Color.white);
                renderBuffer.graphics.drawString(""+quantity, drawx + 15-width, drawy + 8);
            }
        }

        // draw special frame if this is selected
        if (GameDirector.instance.player.hotbarItems[GameDirector.instance.player.selectedItem] != null)
        {
            // The selection frame starts 1 px left and 2 px above the slot at the same 20 px
            // spacing; it is only drawn when the selected slot holds an item.
            int drawx = 3 + (GameDirector.instance.player.selectedItem * 20);
            int drawy = this.renderBuffer.getHeight() - 24;
            this.renderBuffer.graphics.drawImage(Assets.hotbarSelection, drawx, drawy);
        }
        
        // render the backpack
        x = this.renderBuffer.getWidth() - 22;
        // The backpack is a single column 22 px in from the right edge, starting at mid-height and
        // going down 20 px per slot.
        y = this.renderBuffer.getHeight() / 2;
        for (int col = 0; col < GameDirector.instance.player.backpackItems.length; col++)
        {
            int drawx = x;
            int drawy = y + (col * 20);
            
            if (GameDirector.instance.player.backpackItems[col] != null)
            {
                Item item = GameDirector.instance.player.backpackItems[col].item;
                int xIndex = item.index % Assets.items.getHorizontalCount();
                int yIndex = item.index / Assets.items.getHorizontalCount();
                this.renderBuffer.graphics.drawImage(Assets.items.getSprite(xIndex, yIndex), drawx, drawy);

                this.renderBuffer.graphics.drawImage(Assets.frame, drawx - 1, drawy - 2);
                
                int quantity = GameDirector.instance.player.backpackItems[col].quantity;
                renderBuffer.graphics.setFont(Assets.tinyFont);
                this.renderBuffer.graphics.setColor(Color.black);
                // Unlike the hotbar, backpack counts start at a fixed offset and are not
                // right-aligned.
                renderBuffer.graphics.drawString(""+quantity, drawx + 13, drawy + 9);
                this.renderBuffer.graphics.setColor(Color.white);
                renderBuffer.graphics.drawString(""+quantity, drawx + 12, drawy + 8);
            }
        }
        
        // render the recipe book if open
        if (GameDirector.instance.recipesOpen)
        {
            this.renderRecipes();
        }
        
        // render hunger/health
        this.renderStatus();
        
        // render any text announcement
        this.renderAnnouncement();
    }
    
    @Override
    protected void end()
    {
       // render the item held by the cursor
    	if (GameDirector.instance.player.heldItem != null) {
       // The held item is drawn 5 px below and to the right of the cursor; this runs in end, after
       // all other HUD drawing, so it appears on top.
       int drawx = this.input.getMouseX() + 5;
       int drawy = this.input.getMouseY() + 5;
       
       Item item = GameDirector.instance.player.heldItem.item;
       int xIndex = item.index % Assets.items.getHorizontalCount();
       int yIndex = item.index / Assets.items.getHorizontalCount();
       this.renderBuffer.graphics.drawImage(Assets.items.getSprite(xIndex, yIndex), drawx, drawy);

       // draw the item quantity
       int quantity = GameDirector.instance.player.heldItem.quantity;
       this.renderBuffer.graphics.setFont(Assets.tinyFont);
       this.renderBuffer.graphics.setColor(Color.black);
       this.renderBuffer.graphics.drawString(""+quantity, drawx + 13, drawy + 9);
       this.renderBuffer.graphics.setColor(Color.white);
       this.renderBuffer.graphics.drawString(""+quantity, drawx + 12, drawy + 8);
    	}
       
       // render hotbar tooltips
       if (this.tooltipRendered == false)
       {
           int x = 4;
           int y = this.renderBuffer.getHeight() - 22;
           for (int col = 0; col < GameDirector.instance.player.hotbarItems.length; col++)
           {
               int drawx = x + (col * 20);
               int drawy = y;
               
               if (GameDirector.instance.player.hotbarItems[col] != null)
               {
                   // Strict comparisons make the hover area the 15 by 15 pixel interior of the 16
                   // px sprite. Slots are 20 px apart, so the cursor can be over at most one slot.
                   if (this.input.getMouseX() > drawx && this.input.getMouseX() < drawx + 16 &&
                           this.input.getMouseY() > drawy && this.input.getMouseY() < drawy + 16)
                   {
                       String name = GameDirector.instance.player.hotbarItems[col].item.name;
                       
                       this.renderBuffer.graphics.setFont(Assets.tinyFont);
                       this.renderBuffer.graphics.setColor(Color.black);
                       this.renderBuffer.graphics.drawString(""+name, this.input.getMouseX() + 7, this.input.getMouseY() + 1);
                       this.renderBuffer.graphics.setColor(Color.white);
                       this.renderBuffer.graphics.drawString(""+name, this.input.getMouseX() + 6, this.input.getMouseY());                       
                   }
               }
           }
       }
    }
    
    @Override
    protected void processEntities(ImmutableBag<Entity> entities)
    {
        // Stops checking further entities once a tooltip has been drawn, because renderTooltip
        // returns early when tooltipRendered is set.
        for (int i = 0; entities.size() > i; i++) {
            Entity e = entities.get(i);
            this.renderTooltip(e);
        }
    }
    
    private void renderTooltip(Entity e)
    {
        if (this.tooltipRendered)
        {
            return;
        }
        TransformComponent transform = tm.get(e);
        // If the entity has no tooltip component, nothing is drawn and the flag stays clear.
        TooltipComponent tooltip = ttm.getSafe(e);
        
        if (tooltip == null)
        {
            return;
        }

        // The cursor is moved into world units by subtracting an origin offset from the screen
        // center and dividing by the tile size, which gives the units that the transform's
        // position and size use.
        double mousex = (this.input.getMouseX() - (this.renderBuffer.getWidth() / 2 - 304)) / WorldRenderSystem.TILE_WIDTH;
        double mousey = (this.input.getMouseY() - (this.renderBuffer.getHeight() / 2 - 160)) / WorldRenderSystem.TILE_HEIGHT;
        
        // The transform is a box centered on x, y; the test includes the left and top edges and
        // excludes the right and bottom ones, so two boxes that touch do not both match at their
        // shared edge.
        if (mousex >= transform.x - transform.width/2.0 &&
            mousey >= transform.y - transform.height/2.0 &&
            mousex < transform.x + transform.width/2.0 &&
            mousey < transform.y + transform.height/2.0)
        {
            this.renderBuffer.graphics.setFont(Assets.smallFont);
            this.renderBuffer.graphics.setColor(Color.black);
            this.renderBuffer.graphics.drawString(tooltip.text, this.input.getMouseX() + 10, this.input.getMouseY() + 10);
            this.renderBuffer.graphics.setColor(Color.white);
            this.renderBuffer.graphics.drawString(tooltip.text, this.input.getMouseX() + 9, this.input.getMouseY() + 9);
            this.tooltipRendered = true;
        }
    }
    
    private void renderRecipes()
    {
        // The recipe book lists recipes for the item in the selected hotbar slot; an empty slot
        // shows nothing.
        int selection = GameDirector.instance.player.selectedItem;
        if (GameDirector.instance.player.hotbarItems[selection] == null)
        {
            return;
        }
        List<Recipe> recipes = Recipe.getRecipesFor(GameDirector.instance.player.hotbarItems[selection].item);
        int i = 0;
        int j = 0;
        // Rows are aligned with the selected slot, and the first row sits 42 px above the bottom
        // edge, just over the hotbar.
        int drawx = 5 + (selection * 20);
        int drawy = this.renderBuffer.getHeight() - 42;
        for (Recipe recipe : recipes)
        {
            // Each later recipe is placed 20 px higher, so the list grows upward from the hotbar.
            drawy = this.renderBuffer.getHeight() - 42 - (j * 20);
            j++;
            int offsetx = 0;
            i = 0;
            for (Item input : recipe.inputs)
            {
                i++;
                int xIndex = input.index % Assets.items.getHorizontalCount();
                int yIndex = input.index / Assets.items.getHorizontalCount();
                this.renderBuffer.graphics.drawImage(Assets.items.getSprite(xIndex, yIndex), drawx + offsetx, drawy);
                this.renderBuffer.graphics.drawImage(Assets.frame, drawx + offsetx - 2, drawy - 2);
                
                // A "+" goes before every input except the first, in the 25 px gap. For a recipe
                // with two inputs, the inputs sit at offsets 0 and 25, the "+" at 18, the "=" at
                // 43 and the output at 50.
                if (i > 1)
                {
                    this.renderBuffer.graphics.setFont(Assets.smallFont);
                    this.renderBuffer.graphics.setColor(Color.black);
                    this.renderBuffer.graphics.drawString("+", drawx + offsetx - 6, drawy + 7);
                    this.renderBuffer.graphics.setColor(Color.white);
                    this.renderBuffer.graphics.drawString("+", drawx + offsetx - 7, drawy + 6);
                }
                offsetx += 25;
            }
            
            this.renderBuffer.graphics.setFont(Assets.smallFont);
            this.renderBuffer.graphics.setColor(Color.black);
            this.renderBuffer.graphics.drawString("=", drawx + offsetx - 6, drawy + 7);
            this.renderBuffer.graphics.setColor(Color.white);
            this.renderBuffer.graphics.drawString("=", drawx + offsetx - 7, drawy + 6);

            int xIndex = recipe.output.index % Assets.items.getHorizontalCount();
            int yIndex = recipe.output.index / Assets.items.getHorizontalCount();
            this.renderBuffer.graphics.drawImage(Assets.items.getSprite(xIndex, yIndex), drawx + offsetx, drawy);
            this.renderBuffer.graphics.drawImage(Assets.frame, drawx + offsetx - 2, drawy - 2);
        }
    }
    
    private void renderStatus()
    {
        int index = 0;
        
        // Six heart icons stand for 16 health each. Icon i is full when health is at least 16i +
        // 8, half when it is at least 16i, and empty otherwise; health 20 gives one full, one half
        // and four empty.
        for (int i = 0; i < 6; i++) {
            if (GameDirector.instance.player.health >= i * 16 + 8) {
                index = 2;
            } else if (GameDirector.instance.player.health >= i * 16) {
                index = 1;
            } else {
                index = 0;
            }
            
            renderBuffer.graphics.drawImage(Assets.health.getSubImage(index, 0), 8 + i * 16, 8);
        }

        // Five hunger icons stand for 20 each. Icon i is filled when hunger is at least 20i, so a
        // hunger of 45 fills the first three.
        for (int i = 0; i < 5; i++) {
            if (GameDirector.instance.player.hunger >= i * 20) {
                index = 1;
            } else {
                index = 0;
            }
            
            renderBuffer.graphics.drawImage(Assets.hunger.getSubImage(index, 0), 10 + i * 16, 19);
        }
    }
    
    private void renderAnnouncement()
    {
        if (GameDirector.instance.announcement != "")
        {
            this.renderBuffer.graphics.setFont(Assets.fantasyFont);
            // A darker copy of the announcement colour, drawn 1 px right and down, serves as the
            // shadow.
            this.renderBuffer.graphics.setColor(GameDirector.instance.announceColor.darker().darker());
            // The text is centered horizontally by subtracting half its width in the font, and
            // placed a quarter of the way down the screen.
            this.renderBuffer.graphics.drawString(GameDirector.instance.announcement,
                    this.renderBuffer.getWidth() / 2 - Assets.fantasyFont.getWidth(GameDirector.instance.announcement) / 2 + 1,
                    this.renderBuffer.getHeight() / 4 + 1);
            this.renderBuffer.graphics.setColor(GameDirector.instance.announceColor);
            this.renderBuffer.graphics.drawString(GameDirector.instance.announcement,
                    this.renderBuffer.getWidth() / 2 - Assets.fantasyFont.getWidth(GameDirector.instance.announcement) / 2,
                    this.renderBuffer.getHeight() / 4);
        }
    }
}
