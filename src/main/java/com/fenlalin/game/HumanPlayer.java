package com.fenlalin.game;

/**
 * A player who moves through the game panel.
 */
public class HumanPlayer extends GamePlayer {

	/**
	 * @param shortName the id of the player type
	 */
	public HumanPlayer(String name, String shortName, String description) {
		super(name, description, shortName);
	}

	@Override
	public void considerMove() {
		// waits for the game panel, which calls performMove
	}

	@Override
	public boolean isHuman() {
		return true;
	}
}
