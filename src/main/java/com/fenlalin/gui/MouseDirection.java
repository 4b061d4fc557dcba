/*
 * Direction of a touch on the game panel, NONE marking a tap.
 */
package com.fenlalin.gui;

/**
 * The direction of a swipe on the game panel; NONE for a tap.
 */
public enum MouseDirection {
	NONE,
	LEFT,
	RIGHT,
	UP,
	DOWN
}
