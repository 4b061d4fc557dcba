/*
 * Supplies the default player names from the app's text resources through one shared instance; the
 * computer player's text gets the player number as its argument.
 */
package com.fenlalin.game.completed;

import at.hagru.hgbase.lib.HGBaseText;

/**
 * The default names of players.
 */
public class PlayerManager {

	private static final PlayerManager INSTANCE = new PlayerManager();

	private PlayerManager() {
	}

	public static PlayerManager getInstance() {
		return INSTANCE;
	}

	public String getDefaultHumanPlayerName() {
		return HGBaseText.getText("default_human_name");
	}

	/**
	 * The name of the computer player with that number (1 for the first).
	 */
	public String getDefaultPlayerName(int playerNumber) {
		return HGBaseText.getText("default_player_name", playerNumber);
	}
}
