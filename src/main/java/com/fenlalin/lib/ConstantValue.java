/*
 * Holds the alignment constant that AnimatedGamePanel.drawString checks.
 */
package com.fenlalin.lib;

/**
 * Constants shared by the framework's drawing helpers.
 */
public final class ConstantValue {

	/**
	 * Text drawn with this alignment ends at the given position.
	 */
	public static final int ALIGN_RIGHT = 1;

	private ConstantValue() {
	}
}
