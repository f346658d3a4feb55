/*
 * Carries no data; only its presence on an entity matters.
 */
package net.dratatix.onescreen.component;

import com.artemis.Component;

public class RainComponent extends Component {}
