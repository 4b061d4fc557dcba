/*
 * Finds players by seat in the engine's active-player array and splits player arrays by their
 * drop-out flag. Seats are array positions, and getIndexOfPlayer and getPlayerAt undo each other
 * for seats in range, which the seat numbers written by PlayerCardMap and XmlUtil rely on.
 */
package com.fenlalin.lib;

import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.completed.GameEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Selections of players.
 */
public final class PlayerUtil {

	private PlayerUtil() {
	}

	/**
	 * The seat of the first human player, -1 without one.
	 */
	public static int getIndexOfMainPlayer(GameEngine engine) {
		// Uses the engine passed in, unlike the other lookups here, which always use
		// GameEngine.getInstance().
		GamePlayer[] players = engine.getActivePlayers();
		for (int i = 0; i < players.length; ++i) {
			if (players[i].isHuman()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The seat of the player in the engine, -1 for a player who does not take part.
	 */
	public static int getIndexOfPlayer(GamePlayer player) {
		// List.indexOf matches the player by equals, and the first equal seat wins.
		return Arrays.asList(GameEngine.getInstance().getActivePlayers()).indexOf(player);
	}

	/**
	 * The player at the given seat, null for a seat that does not exist.
	 */
	public static GamePlayer getPlayerAt(int index) {
		GamePlayer[] players = GameEngine.getInstance().getActivePlayers();
		return (index >= 0 && index < players.length) ? players[index] : null;
	}

	public static GamePlayer[] getDropOutPlayers(GamePlayer[] players) {
		return selectPlayers(players, true);
	}

	/**
	 * The players who have not dropped out.
	 */
	public static GamePlayer[] getAdvancedPlayers(GamePlayer[] players) {
		return selectPlayers(players, false);
	}

	/**
	 * Keeps the input order; the two public selectors together return every player exactly once.
	 */
	private static GamePlayer[] selectPlayers(GamePlayer[] players, boolean dropOut) {
		List<GamePlayer> result = new ArrayList<GamePlayer>();
		for (GamePlayer player : players) {
			if (player.isDropOut() == dropOut) {
				result.add(player);
			}
		}
		return ArrayUtil.toGamePlayer(result);
	}
}
