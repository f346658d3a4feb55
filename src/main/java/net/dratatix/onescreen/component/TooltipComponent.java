/*
 * Holds one tooltip text string, which the constructor sets.
 */
package net.dratatix.onescreen.component;

import com.artemis.Component;

public class TooltipComponent extends Component {
    public String text = "";
    public TooltipComponent(String content) {
        text = content;
    }
}
