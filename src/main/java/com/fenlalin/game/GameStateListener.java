package com.fenlalin.game;

import com.fenlalin.game.completed.GameEngine;

/**
 * Told by the engine of each step of a game; every listener gets the live state.
 */
public interface GameStateListener {

	void newGameStarted(GameState oldGameState, GameEngine gameEngine);

	void newRoundStarted(GameState newGameState, GameEngine gameEngine);

	void newTurnStarted(GameState oldGameState, GameEngine gameEngine);

	void gameStateBeforeMove(GameState oldGameState, GameEngine gameEngine);

	void gameStateAfterMove(GameState newGameState, GameEngine gameEngine);

	void gameFinished(boolean newHighScore);
}
