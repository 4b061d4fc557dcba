/*
 * Describes one configured kind of player: its id, the reflective constructor that PlayerFactory
 * calls to make such a player, whether it is human, whether it is the preselected computer type,
 * and an optional image whose bitmap is read only when first asked for.
 */
package com.fenlalin.game.completed;

import android.graphics.Bitmap;

import com.fenlalin.gui.completed.Part;

import java.lang.reflect.Constructor;

/**
 * A type of player of the game config: the player class and, for a computer type, its image.
 */
public class PlayerType {

	private final String id;
	private final Constructor<?> playerConstructor;
	private final boolean human;
	private final boolean defaultType;
	private final Part image;

	/**
	 * @param playerConstructor the player class's constructor of three strings
	 * @param image the type's image, null for none
	 */
	public PlayerType(String id, Constructor<?> playerConstructor, boolean human, boolean defaultType, Part image) {
		this.id = id;
		this.playerConstructor = playerConstructor;
		this.human = human;
		this.defaultType = defaultType;
		this.image = image;
	}

	public String getId() {
		return id;
	}

	public Constructor<?> getPlayerConstructor() {
		return playerConstructor;
	}

	public boolean isHuman() {
		return human;
	}

	public boolean isDefaultType() {
		return defaultType;
	}

	public Bitmap getImage() {
		// Without an image part the type has no picture, so callers get null instead.
		return (image == null) ? null : image.getImage();
	}
}
