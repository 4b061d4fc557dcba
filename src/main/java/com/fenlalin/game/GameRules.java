package com.fenlalin.game;

import com.fenlalin.game.completed.GameEngine;
import com.fenlalin.game.completed.GameManager;

/**
 * The rules of a game; the engine asks only the abstract methods.
 */
public abstract class GameRules {

	public GameManager getGameManager() {
		return GameManager.getInstance();
	}

	public GameEngine getGameEngine() {
		return GameEngine.getInstance();
	}

	/**
	 * Asked at the start of a round, while the engine's first player is still the one of the
	 * previous round (null in the first round).
	 */
	public abstract GamePlayer getStartPlayer(GameState state);

	public abstract GamePlayer getNextPlayer(GamePlayer currentPlayer, GameState state);

	public abstract boolean isTurnFinished(GameState state);

	/**
	 * Asked after each move, while the player who moved is still the current one.
	 */
	public abstract boolean isRoundFinished(GameState state);

	public abstract boolean isGameFinished(GameState state);

	public abstract void doScoring(GamePlayer[] players, GameState state);

	public abstract boolean isValidMove(MoveInformation move, GameState state);
}
