package com.fenlalin.hosnowe.game.player.computer;

import android.util.SparseIntArray;

import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.completed.GameManager;
import com.fenlalin.gui.completed.Card;
import com.fenlalin.hosnowe.game.HosnOweCardUtil;
import com.fenlalin.hosnowe.game.HosnOweState;
import com.fenlalin.hosnowe.game.move.HosnOweExchangeAllCardsMove;
import com.fenlalin.hosnowe.game.move.HosnOweExchangeCardMove;
import com.fenlalin.hosnowe.game.move.HosnOweLockRoundMove;
import com.fenlalin.hosnowe.game.move.HosnOweMove;
import com.fenlalin.hosnowe.game.move.HosnOweSkipMove;
import com.fenlalin.hosnowe.game.rules.HosnOweRules;
import com.fenlalin.lib.ArrayUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

public abstract class HosnOweComputerPlayer extends GamePlayer {

	/**
	 * Turn delays in milliseconds; computers play more slowly when a human takes part.
	 */
	private static final int COMPUTER_SPEED_WITH_HUMAN = 500; 
	private static final int COMPUTER_SPEED_WITHOUT_HUMAN = 250;
	
	/**
	 * Shared with the TimeAction callbacks: doAction sets it, and afterAction plays it.
	 */
	protected HosnOweMove move;
	
	public HosnOweComputerPlayer(String name, String description, String playerId) {
		super(name, description, playerId);
	}

	@Override
	public abstract void considerMove();
	
	/**
	 * Helper method which checks if the actual move is valid and allowed.
	 * 
	 * @param move - the actual move
	 * @param gameRules - the game rules
	 * @param gameState - the actual game state
	 * @return true if the move is valid
	 */
	protected boolean isValidMove(HosnOweMove move, HosnOweRules gameRules, HosnOweState gameState) {
		boolean isValid = gameRules.isValidMove(move, gameState);
		// Skip and lock-round also need a player-specific permission on top of the general rule
		// check.
		if (move instanceof HosnOweSkipMove) {
			// Only allow a skip-move if it is allowed
			isValid = isValid && gameRules.isSkipMoveAllowed(this);
		} else if (move instanceof HosnOweLockRoundMove) {
			// Only allow a lock-round if it is allowed
			isValid = isValid && gameRules.isLockRoundAllowed(this);
		}
		return isValid;
	}
	
	/**
	 * Helper method which checks if the player should keep his cards or not. 
	 * 
	 * @return true if cards should be keep
	 */
	protected boolean keepCards() {
		Card[] myCards = ((HosnOweState) getGameState()).getPlayerCards(this);
		int sumMyCards = HosnOweCardUtil.calcCardScore(myCards);
		int colorCount = HosnOweCardUtil.getColorCount(myCards).keySet().size();
		boolean chanceForTriplet = chanceForTriplet(myCards);
		
		// Cards are kept on a target score of 330, 320 or 305, with at most two colors, or with a
		// triplet chance.
		return sumMyCards == HosnOweCardUtil.SCORE_FIRE ||
				sumMyCards == HosnOweCardUtil.SCORE_BLITZ ||
				sumMyCards == HosnOweCardUtil.SCORE_SAME_SYMBOL ||
				colorCount == 1 || 					// All cards the same color
				colorCount == 2 && chanceForTriplet || 	// Two colors and a chance for triplet
				colorCount == 2 || 				// only Two colors
				chanceForTriplet;					// some symbol triplets
	}
	
	/**
	 * Helper method which checks if a chance for triplets. 
	 * 
	 * @param cards - cards to check
	 * @return true if chance for triplet
	 */
	protected boolean chanceForTriplet(Card[] cards) {
		HosnOweRules gameRules = (HosnOweRules) getGameRules();
		SparseIntArray symbolCount = HosnOweCardUtil.getSymbolCount(cards);
		
		boolean chanceForTriplet = false; 
		// A chance needs exactly two distinct symbols among the cards.
		boolean chance1 = symbolCount.size() == 2;
		
		if(chance1) {
			switch (gameRules.getTripletRule()) {
				case LOWEST_SYMBOL:
					// Under LOWEST_SYMBOL, the lowest symbol must already appear at least twice;
					// the result then falls through and is stored.
					chance1 = symbolCount.get(gameRules.getLowestSymbolSeq()) > 1;
					// falls through
				case EVERY_SYMBOL:
					chanceForTriplet = chance1;
					break;
				// Any other triplet rule gives no chance.
				default:
					break;
			}
		}
		
		return chanceForTriplet;
	}
	
	/**
	 * Helper method which generates a list of all possible moves. 
	 * 
	 * @return list of all possible moves
	 */
	protected LinkedHashMap<HosnOweMove, CardScore> generatePossibleMoves() {
		HosnOweState gameState = (HosnOweState) getGameState();
		// Get the cards in hand and the cards on the talon
		Card[] cardsInHand = gameState.getPlayerCards(this);
		Card[] cardsTalon = gameState.getTalonCards();

		// Generate all possible permutations but after that check if it is really possible 
		LinkedHashMap<HosnOweMove, HosnOweComputerPlayer.CardScore> possibleMoves = new LinkedHashMap<HosnOweMove, HosnOweComputerPlayer.CardScore>();
		// One exchange per hand and talon pair, so three hand cards and three talon cards give
		// nine candidates.
		for (Card pCard : cardsInHand) {
			for (Card tCard : cardsTalon) {
				List<Card> cardArray = ArrayUtil.toList(cardsInHand);
				// List.remove drops the first card equal to pCard, and then the talon card is
				// appended.
				cardArray.remove(pCard);
				cardArray.add(tCard);
				addPossibleMove(possibleMoves, new HosnOweExchangeCardMove(pCard, tCard), ArrayUtil.toCard(cardArray));
			}
		}
		// Skip and lock keep the hand, so they always score exactly the current cards.
		addPossibleMove(possibleMoves, new HosnOweExchangeAllCardsMove(), cardsTalon);
		addPossibleMove(possibleMoves, new HosnOweSkipMove(), cardsInHand);
		addPossibleMove(possibleMoves, new HosnOweLockRoundMove(), cardsInHand);

		return possibleMoves;
	}
	
	/**
	 * Helper method which adds a move to list.
	 * A move will be added if the move is a allowed move. 
	 * 
	 * @param possibleMoves - list of possible moves
	 * @param move - the move to add
	 * @param cards - the cards after the move
	 */
	private void addPossibleMove(LinkedHashMap<HosnOweMove, HosnOweComputerPlayer.CardScore> possibleMoves, HosnOweMove move, Card[] cards) {
		HosnOweRules gameRules = (HosnOweRules) getGameRules();
		HosnOweState gameState = (HosnOweState) getGameState();

		if (isValidMove(move, gameRules, gameState)) {
			possibleMoves.put(move, new CardScore(cards));
		}
	}
	
	/**
	 * Helper method which picks a random move form the list. The move needs to 
	 * get at least the given score. 
	 * 
	 * @param possibleMoves - list of possible moves
	 * @param curScore - the score of the current cards
	 * @return the randomly move. If no valid move is left, it returns null
	 */
	protected HosnOweMove pickRandomMove(LinkedHashMap<HosnOweMove, HosnOweComputerPlayer.CardScore> possibleMoves, int curScore) {
		HosnOweMove move = null;
		// Moves below curScore are removed from the caller's map as a side effect; the loop
		// returns null once the map is empty.
		Object[] allMoves = possibleMoves.keySet().toArray();
		Random randomGen = new Random();

		while (move == null && allMoves.length > 0) {
			HosnOweMove moveTmp = (HosnOweMove) allMoves[randomGen.nextInt(allMoves.length)];
			if (possibleMoves.get(moveTmp).getScore() >= curScore) {
				move = moveTmp;
			} else {
				possibleMoves.remove(moveTmp);
				allMoves = possibleMoves.keySet().toArray();
			}
		}
		
		return move;
	}
	
	/**
	 * Helper method which looks if the list contains the score.
	 * 
	 * @param list - the list to check
	 * @param score - the score to search in the list
 	 * @return an move with the perfect score or null
	 */
	protected static HosnOweMove containsPossibleMovesScore(LinkedHashMap<HosnOweMove, HosnOweComputerPlayer.CardScore> list, int score) {
		HosnOweMove move = null;
		Object[] allMoves = list.keySet().toArray();

		// The first match in insertion order wins: exchanges, then exchange-all, skip and lock.
		for (int i = 0; i < allMoves.length && move == null; i++) {
			HosnOweMove moveTmp = (HosnOweMove) allMoves[i];
			if (list.get(moveTmp).getScore() == score) {
				move = moveTmp;
			}
		}

		return move;
	}
	
	/**
	 * Helper method which looks if the list contains the score.
	 * 
	 * @param list - the list to check
	 * @param score - the scores to search in the list
 	 * @return an move with the perfect score or null
	 */
	protected static HosnOweMove containsPossibleMovesScore(LinkedHashMap<HosnOweMove, HosnOweComputerPlayer.CardScore> list, int[] score) {
		HosnOweMove move = null;

		// Scores are tried in array order, so an earlier target beats any later one.
		for (int i = 0; i < score.length && move == null; i++) {
			move = containsPossibleMovesScore(list, score[i]);
		}

		return move;
	}
	
	/**
	 * Helper method which return the highest score.
	 * 
	 * @param possibleMoves - the list to be checked
	 * @return the best move or null
	 */
	protected static HosnOweMove getMoveHighestScore(LinkedHashMap<HosnOweMove, HosnOweComputerPlayer.CardScore> possibleMoves) {
		HosnOweMove bestMove = null;
		
		if (possibleMoves == null) {
			return null;
		}

		// Find the biggest score in the list
		Object[] allMoves = possibleMoves.keySet().toArray();
		// Strict > keeps the earliest move on ties, so exchanges win over skip or lock at an equal
		// score; an empty map gives null.
		int bestScore = Integer.MIN_VALUE;
		for (Object moveTmp : allMoves) {
			int score = possibleMoves.get(moveTmp).getScore();
			if (score > bestScore) {
				bestScore = score;
				bestMove = (HosnOweMove) moveTmp;
			}
		}
		
		return bestMove;
	}
	
	/**
	 * Helper method which counts an returns the number of human players. 
	 * 
	 * @param onlyAlive - passed on to the game engine when fetching the active players
	 * @return the number of human players
	 */
	protected static int getNumberHumanPlayer(boolean onlyAlive) {
		int numHumanPlayers = 0;
		
		// A null player array counts as zero humans.
		GamePlayer[] allPlayers = GameManager.getInstance().getGameEngine().getActivePlayers(onlyAlive);
		if (allPlayers != null) {
			for (GamePlayer player : allPlayers) {
				if (player.isHuman()) {
					numHumanPlayers++;
				}
			}
		}
		
		return numHumanPlayers;
	}
	
	/**
	 * Helper method which returns the speed the computer needs to play
	 * a move. If at least one human is playing, it slows down the speed.
	 *  
	 * @return the speed in milliseconds
	 */
	protected static int getDurationTurn() {
		// Only active players are counted; one human gives 500 milliseconds, and none gives 250.
		return getNumberHumanPlayer(true) == 0 ? COMPUTER_SPEED_WITHOUT_HUMAN : COMPUTER_SPEED_WITH_HUMAN; 
	}
	
	/**
	 * Pairs the hand a move would leave with its score, which is computed once at construction.
	 */
	protected class CardScore {
		private Card[] cards;
		private int score;
		
		public CardScore(Card[] cards) {
			this.cards = cards;
			this.score = HosnOweCardUtil.calcCardScore(cards);
		}
		
		public Card[] getCards() {
			return cards;
		}
		
		public int getScore() {
			return score;
		}
	}
}
