/*
 * A named part of a given type whose bitmap is decoded from its drawable on the first getImage
 * call and kept for later calls.
 */
package com.fenlalin.gui.completed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A part of the game config with its image, a drawable that is read on first use.
 */
public class Part {

	private final String type;
	private final String name;
	private final Resources resources;
	private final int imageId;
	private Bitmap image;

	public Part(String type, String name, Resources resources, int imageId) {
		this.type = type;
		this.name = name;
		this.resources = resources;
		this.imageId = imageId;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public Bitmap getImage() {
		// Decoding waits until the image is needed; the cached bitmap spares later calls the work.
		if (image == null) {
			image = BitmapFactory.decodeResource(resources, imageId);
		}
		return image;
	}
}
