package com.fenlalin.game;

import com.fenlalin.game.completed.GameEngine;
import com.fenlalin.game.completed.GameManager;

/**
 * A player of the game, asked by the engine to consider a move when it is his turn.
 */
public abstract class GamePlayer {

	/**
	 * Number of score columns a player holds.
	 */
	private static final int SCORE_COLUMNS = 5;

	private final String name;
	private final String description;
	private final String playerId;
	private final int[] scores = new int[SCORE_COLUMNS];
	private boolean dropOut;

	/**
	 * @param playerId the id of the player type
	 */
	public GamePlayer(String name, String description, String playerId) {
		this.name = name;
		this.description = description;
		this.playerId = playerId;
	}

	/**
	 * Called when it is the player's turn; the player answers with performMove.
	 */
	public abstract void considerMove();

	public GameRules getGameRules() {
		return GameManager.getInstance().getGameRules();
	}

	public GameState getGameState() {
		return GameManager.getInstance().getGameState();
	}

	public void performMove(MoveInformation move) {
		GameEngine.getInstance().performMove(this, move);
	}

	public GamePlayer getNextPlayer(boolean onlyAlive) {
		return GameEngine.getInstance().getNextPlayer(this, onlyAlive);
	}

	public boolean isDropOut() {
		return dropOut;
	}

	public void setDropOut(boolean dropOut) {
		this.dropOut = dropOut;
	}

	public int getScore(int col) {
		return scores[col];
	}

	public void setScore(int value, int col) {
		scores[col] = value;
	}

	public boolean isHuman() {
		return false;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getPlayerId() {
		return playerId;
	}
}
