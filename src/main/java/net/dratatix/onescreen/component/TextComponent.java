/*
 * Text drawn for an entity, with font, colour, offset and rotation. The colour defaults to white
 * and the font to Assets.tinyFont.
 */
package net.dratatix.onescreen.component;

import com.artemis.Component;

import net.dratatix.onescreen.Assets;

import org.newdawn.slick.Color;
import org.newdawn.slick.Font;

public class TextComponent extends Component {

    public Font font;
    public String text;
    public Color color = Color.white;

    public int offsetX = 0;
    public int offsetY = 0;
    public float rotation = 0;

    public TextComponent(String text) {
        this.text = text;
        // Reads Assets.tinyFont at construction time, so the font is null if
        // Assets.loadGlobalAssets has not run yet.
        this.font = Assets.tinyFont;
    }

    public TextComponent(String text, Color color) {
        this.text = text;
        this.font = Assets.tinyFont;
        this.color = color;
    }

    public TextComponent(String text, Font font, Color color) {
        this.text = text;
        this.font = font;
        this.color = color;
    }

}
