package com.fenlalin.game;

import com.fenlalin.game.completed.GameEngine;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The state of a game, changed by the engine through the players' moves.
 */
public interface GameState {

	void resetGame(GameEngine engine);

	void resetRound(GameEngine engine);

	void resetTurn(GameEngine engine);

	void stopGame();

	void changeState(GamePlayer player, MoveInformation move, GameEngine engine);

	void undoMove(GamePlayer player, MoveInformation move);

	Object clone();

	/**
	 * Writes the state into the given element; returns 0 when done.
	 */
	int save(Document doc, Element element);

	/**
	 * Reads the state from the node written by save; returns 0 when done.
	 */
	int load(Node node);

	String toNetworkString();

	boolean fromNetworkString(String value);

	String toNetworkStringMove(MoveInformation move);

	MoveInformation fromNetworkStringMove(String value);
}
