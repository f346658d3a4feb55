package net.dratatix.onescreen.system;

import com.artemis.systems.VoidEntitySystem;

import java.util.List;

import net.dratatix.onescreen.RenderBuffer;
import net.dratatix.onescreen.game.GameDirector;
import net.dratatix.onescreen.game.Player;
import net.dratatix.onescreen.game.item.Item;
import net.dratatix.onescreen.game.recipe.Recipe;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;

/**
 * UIControllerSystem handles any "raw" input governed by UI open/closed properties.
 */
public class UIControllerSystem extends VoidEntitySystem {

	private Input input;

	public UIControllerSystem(GameContainer container) throws SlickException {
		
		input = container.getInput();

	}

	@Override
	protected void processSystem() {
		//Item scrolling
		if(GameDirector.instance.mouseWheelChange != 0)
		{
			// Each wheel notch is taken as 120 units, with the sign inverted. A change of -120
			// moves one slot to the right. Changes smaller than 120 round to 0 but are still
			// consumed.
			int change = (-1 * (GameDirector.instance.mouseWheelChange / 120));
			
			//We've used the mouse wheel.
			GameDirector.instance.mouseWheelChange = 0;
			
			scrollItem(GameDirector.instance.player.selectedItem + change);
		}
		
		if(input.isKeyPressed(Input.KEY_1))
		{
			selectItem(0);
		}
		if(input.isKeyPressed(Input.KEY_2))
		{
			selectItem(1);
		}
		if(input.isKeyPressed(Input.KEY_3))
		{
			selectItem(2);
		}
		if(input.isKeyPressed(Input.KEY_4))
		{
			selectItem(3);
		}
		if(input.isKeyPressed(Input.KEY_5))
		{
			selectItem(4);
		}
		if(input.isKeyPressed(Input.KEY_6))
		{
			selectItem(5);
		}
		if(input.isKeyPressed(Input.KEY_7))
		{
			selectItem(6);
		}
		if(input.isKeyPressed(Input.KEY_8))
		{
			selectItem(7);
		}
		if(input.isKeyPressed(Input.KEY_9))
		{
			selectItem(8);
		}
		if(input.isKeyPressed(Input.KEY_0))
		{
			selectItem(9);
		}
		if(input.isKeyPressed(Input.KEY_MINUS))
		{
			selectItem(10);
		}
		if(input.isKeyPressed(Input.KEY_EQUALS))
		{
			selectItem(11);
		}
		
		detectHotbarClicks();
		
		handleCraftingButtons();
	}
	
	/**
	 * Wraps only once by the hotbar length. Empty slots are skipped by recursing in the same
	 * direction. If selection equals selectedItem, neither branch recurses.
	 */
	private void scrollItem(int selection)
	{
		Player player = GameDirector.instance.player;

		int modifiedSelection = selection;

		if(selection < 0)
			modifiedSelection += player.hotbarItems.length;

		if(selection > player.hotbarItems.length-1)
			modifiedSelection -= player.hotbarItems.length;

		if(player.hotbarItems[modifiedSelection] != null)
		{
			player.selectedItem = modifiedSelection;
			
			return;
		}

		//if all items are empty, do nothing.
		for(int i = 0; i < player.hotbarItems.length; i++)
		{
			if(player.hotbarItems[i] != null)
				break;

			// Every slot is empty, so stop here. Otherwise the recursion would never find a slot.
			if(i == player.hotbarItems.length-1)
				return;
		}

		//scroll and restart
		if(selection > player.selectedItem)
			scrollItem(selection+1);
		else if(selection < player.selectedItem)
			scrollItem(selection-1);
	}
	
	/**
	 * Empty slots are ignored, so pressing the key for an empty slot keeps the current selection.
	 */
	private void selectItem(int selection)//0 to max hotbar item
	{
		int modifiedSelection = selection;

		if(selection < 0)
			modifiedSelection += GameDirector.instance.player.hotbarItems.length;

		if(selection > GameDirector.instance.player.hotbarItems.length-1)
			modifiedSelection -= GameDirector.instance.player.hotbarItems.length;

		if(GameDirector.instance.player.hotbarItems[modifiedSelection] != null)
			GameDirector.instance.player.selectedItem = modifiedSelection;
	}
	
	private Item getItem(int selection)
	{
		if(GameDirector.instance.player.hotbarItems[selection] != null)
			return GameDirector.instance.player.hotbarItems[selection].item;
		else
			return null;
	}
	
	/**
	 * Detects a click on a hotbar item, selects it and opens its recipes.
	 */
	private void detectHotbarClicks()
	{
		if(GameDirector.instance.lmbPressed)
		{
			// First check if the whole hotbar is even what we're clicking on.
			int selection = getSelectedHotbarBox();
			
			if(selection == -1)
				return;

			if(GameDirector.instance.player.hotbarItems[selection] == null)
				return;
			
			System.out.println("LMB hotbar item: " + GameDirector.instance.player.hotbarItems[selection].item.name);

			// Next, absorb the click.
			GameDirector.instance.mouseAbsorbed = true;

			selectItem(selection);
			
			// detectHotbarClicks runs before handleCraftingButtons, which skips the absorbed click,
			// so the same click crafts nothing where the first recipe box overlaps the hotbar.
			GameDirector.instance.recipesOpen = true;
		}
		
	}
	
	/**
	 * Returns the current selected hotbar box index from cursor
	 * position.
	 * 
	 * @return the hotbar index under the cursor, or -1 if none
	 */
	private int getSelectedHotbarBox()
	{
		
		int x = input.getMouseX();
		int y = input.getMouseY();
		
		int height = 0;
		
		try
		{
			// If this throws, height stays 0. The hotbar band then lies at negative y, so no click
			// matches.
			height = RenderBuffer.getInstance().getHeight();
		}
		catch (SlickException e)
		{
			e.printStackTrace();
		}
		
		//Bounds check
		if(y >= height-26 && y <= height-2 && x >= 2 && x <= 2+(GameDirector.instance.player.hotbarItems.length-1)*22)
		{
			// Java division truncates toward zero, so x = 2 gives (-1) / 20 = 0. x = 45 gives
			// column 2.
			int col = (x-3)/20;
			if(col < GameDirector.instance.player.hotbarItems.length)
				return col;
			return -1;
		}
		else //Click was outside of hotbar
			return -1;
	}
	
	/**
	 * Crafts the recipe whose button was clicked in the open recipe list
	 * of the selected item.
	 */
	private void handleCraftingButtons()
	{
		if(!GameDirector.instance.recipesOpen)
			return;
		
		if(!GameDirector.instance.lmbPressed || GameDirector.instance.mouseAbsorbed)
			return;
		
		int x = input.getMouseX();
		int y = input.getMouseY();
		
		int height = 0;
		
		try
		{
			height = RenderBuffer.getInstance().getHeight();
		}
		catch (SlickException e)
		{
			e.printStackTrace();
		}
		
		int selection = GameDirector.instance.player.selectedItem;
		
		if(GameDirector.instance.player.hotbarItems[selection] == null)
			return;
			
		Item item = GameDirector.instance.player.hotbarItems[selection].item;
		
		//Box top left origin
		int offsetx = 5 + selection * 20;
		
		List<Recipe> recipes = Recipe.getRecipesFor(item);
		
		int i = 1;
		
		for(Recipe recipe : recipes)
		{
			int inputWidth = recipe.inputs.size() * 25;
			
			// Recipe i has its box top at height-22-i*20 and is 18 high, so boxes never overlap
			// and one click crafts at most one recipe. With 2 inputs, the first box is 75 wide at
			// height-42.
			if(isMouseInBox(offsetx, height - 22 - (i * 20), inputWidth + 25, 18))
			{
				System.out.println("Clicked " + recipe.output.name + " recipe.");
				
				GameDirector.instance.mouseAbsorbed = true;
				GameDirector.instance.recipesOpen = false;
				
				Recipe.craft(recipe);
			}
			
			i++;
		}
		
	}
	
	/**
	 * Utility method for simple bounds checks.
	 */
	private boolean isMouseInBox(int x, int y, int width, int height)
	{
		int mx = input.getMouseX();
		int my = input.getMouseY();
		
		// Right and bottom edges are exclusive.
		if(mx >= x && mx < x + width && my >= y && my < y + height)
		{
			return true;
		}
		
		return false;
	}
	
}
