/*
 * Marks the background part, the type AnimatedGamePanel casts the config's active background to.
 */
package com.fenlalin.gui.completed;

import android.content.res.Resources;

/**
 * The background image of the game panel.
 */
public class Background extends Part {

	public Background(String type, String name, Resources resources, int imageId) {
		super(type, name, resources, imageId);
	}
}
