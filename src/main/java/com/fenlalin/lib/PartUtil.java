/*
 * Computes where each part of a row sits on screen and uses that one geometry for both hit tests
 * and highlights, so a tap and the drawn highlight always refer to the same rectangle.
 * getSelectedPart and drawSelectedPart both build that rectangle through getPartArea from the row
 * origin, the per-index offsets and the scale factor. getCovers and multiplyParts build rows that
 * repeat one part.
 */
package com.fenlalin.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import at.hagru.hgbase.android.awt.Color;

import com.fenlalin.game.completed.GameConfig;
import com.fenlalin.gui.AnimatedGamePanel;
import com.fenlalin.gui.completed.Part;

import java.util.Arrays;

/**
 * Helpers for rows of parts drawn by AnimatedGamePanel.drawParts: part i at x + i * dx,
 * y + i * dy, its image scaled by factor percent.
 */
public final class PartUtil {

	private static final String COVER_PART_TYPE = "game_cover";

	private PartUtil() {
	}

	/**
	 * The cover of the game config once for each card.
	 */
	public static Part[] getCovers(Part[] cards) {
		return multiplyParts(GameConfig.getInstance().getActivePart(COVER_PART_TYPE), cards.length);
	}

	/**
	 * Every slot holds the same Part reference; a count of 0 gives an empty array and a negative
	 * count throws NegativeArraySizeException.
	 */
	public static Part[] multiplyParts(Part part, int count) {
		Part[] parts = new Part[count];
		Arrays.fill(parts, part);
		return parts;
	}

	/**
	 * The index of the part under the point, -1 for none; where parts overlap, the one drawn last.
	 */
	public static int getSelectedPart(Part[] parts, int pointX, int pointY, int x, int y, int factor, int dx, int dy) {
		for (int i = parts.length - 1; i >= 0; --i) {
			if (getPartArea(parts[i], x + i * dx, y + i * dy, factor).contains(pointX, pointY)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Covers the part of that index with the colour.
	 */
	public static void drawSelectedPart(int index, Part[] parts, int x, int y, int factor, int dx, int dy, Color color,
			AnimatedGamePanel panel, Canvas g) {
		panel.changeColor(color);
		// index must be a valid index into parts, and the filled rectangle is the same one
		// getSelectedPart tests for that index.
		panel.fillRect(getPartArea(parts[index], x + index * dx, y + index * dy, factor), g);
	}

	private static Rect getPartArea(Part part, int x, int y, int factor) {
		Bitmap image = part.getImage();
		// Width and height are multiplied before dividing, so truncation happens only once: a
		// 75x120 image at factor 50 gives 37x60. Android's Rect.contains includes the left and top
		// edges but excludes the right and bottom ones.
		return new Rect(x, y, x + image.getWidth() * factor / 100, y + image.getHeight() * factor / 100);
	}
}
