package com.fenlalin.game.completed;

import at.hagru.hgbase.lib.xml.ChildNodeIterator;
import at.hagru.hgbase.lib.xml.HGBaseXMLTools;

import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.GameRules;
import com.fenlalin.game.GameState;
import com.fenlalin.game.GameStateListener;
import com.fenlalin.game.MoveInformation;
import com.fenlalin.game.internal.PlayerFactory;
import com.fenlalin.lib.ArrayUtil;
import com.fenlalin.lib.PlayerUtil;
import com.fenlalin.lib.XmlUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Runs a game: rounds of turns, in each of which every player who has not dropped out moves once,
 * starting with the round's first player. The players sit in the order they are given, the human
 * at seat 0.
 */
public class GameEngine {

	private static final String NODE_PLAYER = "player";
	private static final String NODE_CURRENT = "current";
	private static final String NODE_FIRST = "first";
	private static final String NODE_STATE = "state";
	private static final String ATTR_ROUND = "round";
	private static final String ATTR_TURN = "turn";
	private static final String ATTR_MOVE = "move";
	private static final String ATTR_ROUNDFINISHED = "roundfinished";
	private static final String ATTR_TYPE = "type";
	private static final String ATTR_NAME = "name";
	private static final String ATTR_DROPOUT = "dropout";
	private static final String ATTR_SCORE = "score";
	private static final int NUM_SCORES = 5;

	private final GameManager gameManager;
	private final List<GameStateListener> listeners = new ArrayList<GameStateListener>();
	private final List<GamePlayer> players = new ArrayList<GamePlayer>();
	private GamePlayer currentPlayer;
	private GamePlayer firstPlayer;
	private int round;
	private int turn;
	private int move;
	private boolean running;
	private boolean roundFinished;
	private boolean gameFinished;

	GameEngine(GameManager gameManager) {
		this.gameManager = gameManager;
	}

	public static GameEngine getInstance() {
		return GameManager.getInstance().getGameEngine();
	}

	public GameManager getGameManager() {
		return gameManager;
	}

	private GameRules getRules() {
		return gameManager.getGameRules();
	}

	private GameState getState() {
		return gameManager.getGameState();
	}

	public void addGameStateListener(GameStateListener listener) {
		listeners.add(listener);
	}

	/**
	 * Every player of the game in seat order.
	 */
	public GamePlayer[] getActivePlayers() {
		return ArrayUtil.toGamePlayer(players);
	}

	/**
	 * @param onlyAlive true leaves out the players who have dropped out
	 */
	public GamePlayer[] getActivePlayers(boolean onlyAlive) {
		return onlyAlive ? PlayerUtil.getAdvancedPlayers(getActivePlayers()) : getActivePlayers();
	}

	public int getNumberPlayers() {
		return players.size();
	}

	public int getNumberPlayers(boolean onlyAlive) {
		return getActivePlayers(onlyAlive).length;
	}

	/**
	 * The player in the next seat after the given one; with onlyAlive the next who has not dropped
	 * out (the given player may have).
	 */
	public GamePlayer getNextPlayer(GamePlayer player, boolean onlyAlive) {
		int seat = players.indexOf(player);
		for (int i = 1; i <= players.size(); ++i) {
			GamePlayer next = players.get((seat + i) % players.size());
			if (!onlyAlive || !next.isDropOut()) {
				return next;
			}
		}
		return null;
	}

	public GamePlayer getCurrentPlayer() {
		return currentPlayer;
	}

	/**
	 * The player who began the current round.
	 */
	public GamePlayer getFirstPlayer() {
		return firstPlayer;
	}

	public int getCurrentRound() {
		return round;
	}

	/**
	 * The turn of the current round, from 1.
	 */
	public int getCurrentTurn() {
		return turn;
	}

	/**
	 * The number of moves made in the current turn.
	 */
	public int getCurrentMove() {
		return move;
	}

	/**
	 * Whether a game takes moves or waits for its next round.
	 */
	public boolean isGameRunning() {
		return running && !gameFinished;
	}

	/**
	 * Whether the round, or the whole game, is over and waits for the next one.
	 */
	public boolean isRoundFinished() {
		return roundFinished;
	}

	public boolean isGameFinished() {
		return gameFinished;
	}

	void startGame(GamePlayer[] newPlayers) {
		players.clear();
		players.addAll(Arrays.asList(newPlayers));
		firstPlayer = null;
		round = 0;
		running = true;
		gameFinished = false;
		getState().resetGame(this);
		for (GameStateListener listener : listeners) {
			listener.newGameStarted(getState(), this);
		}
		startRound();
	}

	void startRound() {
		roundFinished = false;
		++round;
		firstPlayer = getRules().getStartPlayer(getState());
		getState().resetRound(this);
		turn = 0;
		for (GameStateListener listener : listeners) {
			listener.newRoundStarted(getState(), this);
		}
		startTurn();
	}

	private void startTurn() {
		++turn;
		move = 0;
		currentPlayer = firstPlayer;
		getState().resetTurn(this);
		for (GameStateListener listener : listeners) {
			listener.newTurnStarted(getState(), this);
		}
		askCurrentPlayer();
	}

	private void askCurrentPlayer() {
		gameManager.repaint();
		currentPlayer.considerMove();
	}

	/**
	 * Takes the move unchecked (a null move changes nothing but counts); moves of a player who is
	 * not current, or while no round runs, are ignored.
	 */
	public void performMove(GamePlayer player, MoveInformation moveInfo) {
		if (!running || roundFinished || player != currentPlayer) {
			return;
		}
		for (GameStateListener listener : listeners) {
			listener.gameStateBeforeMove(getState(), this);
		}
		getState().changeState(player, moveInfo, this);
		++move;
		for (GameStateListener listener : listeners) {
			listener.gameStateAfterMove(getState(), this);
		}
		gameManager.repaint();
		if (getRules().isRoundFinished(getState())) {
			finishRound();
		} else if (getRules().isTurnFinished(getState())) {
			startTurn();
		} else {
			currentPlayer = getRules().getNextPlayer(currentPlayer, getState());
			askCurrentPlayer();
		}
	}

	private void finishRound() {
		roundFinished = true;
		getRules().doScoring(getActivePlayers(), getState());
		gameFinished = getRules().isGameFinished(getState());
		gameManager.roundFinished(gameFinished);
		if (gameFinished) {
			for (GameStateListener listener : listeners) {
				listener.gameFinished(false);
			}
		}
	}

	void stopGame() {
		running = false;
		getState().stopGame();
	}

	/**
	 * Writes the players with their scores, the round, turn and move, the current and first
	 * player, then the state.
	 */
	void save(Document doc, Element element) {
		element.setAttribute(ATTR_ROUND, String.valueOf(round));
		element.setAttribute(ATTR_TURN, String.valueOf(turn));
		element.setAttribute(ATTR_MOVE, String.valueOf(move));
		element.setAttribute(ATTR_ROUNDFINISHED, String.valueOf(roundFinished));
		for (GamePlayer player : players) {
			Element playerElement = doc.createElement(NODE_PLAYER);
			playerElement.setAttribute(ATTR_TYPE, player.getPlayerId());
			playerElement.setAttribute(ATTR_NAME, player.getName());
			playerElement.setAttribute(ATTR_DROPOUT, String.valueOf(player.isDropOut()));
			for (int col = 0; col < NUM_SCORES; ++col) {
				playerElement.setAttribute(ATTR_SCORE + col, String.valueOf(player.getScore(col)));
			}
			element.appendChild(playerElement);
		}
		XmlUtil.savePlayer(doc, element, NODE_CURRENT, currentPlayer);
		XmlUtil.savePlayer(doc, element, NODE_FIRST, firstPlayer);
		Element stateElement = doc.createElement(NODE_STATE);
		element.appendChild(stateElement);
		getState().save(doc, stateElement);
	}

	/**
	 * Reads what save wrote (the players come first, so that the saved seats find them) and goes
	 * on with the game.
	 */
	void load(Node node) {
		players.clear();
		round = HGBaseXMLTools.getAttributeIntValue(node, ATTR_ROUND);
		turn = HGBaseXMLTools.getAttributeIntValue(node, ATTR_TURN);
		move = HGBaseXMLTools.getAttributeIntValue(node, ATTR_MOVE);
		roundFinished = HGBaseXMLTools.getAttributeBooleanValue(node, ATTR_ROUNDFINISHED);
		ChildNodeIterator.run(new ChildNodeIterator(node, this) {
			@Override
			public void performNode(Node child, int index, Object userObject) {
				switch (child.getNodeName()) {
					case NODE_PLAYER:
						PlayerFactory factory = PlayerFactory.getInstance();
						GamePlayer player = factory.createPlayer(factory.getPlayerType(HGBaseXMLTools.getAttributeValue(child, ATTR_TYPE)),
								HGBaseXMLTools.getAttributeValue(child, ATTR_NAME));
						player.setDropOut(HGBaseXMLTools.getAttributeBooleanValue(child, ATTR_DROPOUT));
						for (int col = 0; col < NUM_SCORES; ++col) {
							player.setScore(HGBaseXMLTools.getAttributeIntValue(child, ATTR_SCORE + col), col);
						}
						players.add(player);
						break;
					case NODE_CURRENT:
						currentPlayer = XmlUtil.loadPlayer(child);
						break;
					case NODE_FIRST:
						firstPlayer = XmlUtil.loadPlayer(child);
						break;
					case NODE_STATE:
						getState().load(child);
						break;
				}
			}
		});
		running = true;
		gameFinished = false;
		for (GameStateListener listener : listeners) {
			listener.newGameStarted(getState(), this);
		}
		if (!roundFinished) {
			askCurrentPlayer();
		}
	}
}
