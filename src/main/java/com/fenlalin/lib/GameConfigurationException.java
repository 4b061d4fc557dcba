/*
 * Checked exception for game config problems, keeping the underlying failure as its cause.
 */
package com.fenlalin.lib;

/**
 * Thrown where the game config can't be read or names a class that can't be made.
 */
public class GameConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public GameConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
