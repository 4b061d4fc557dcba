package com.fenlalin.hosnowe.game;

import android.util.SparseIntArray;

import at.hagru.hgbase.lib.HGBaseText;

import com.fenlalin.game.completed.GameEngine;
import com.fenlalin.gui.completed.Card;
import com.fenlalin.hosnowe.game.rules.HosnOweRules;
import com.fenlalin.lib.CardUtil;

import java.util.HashMap;

/**
 * This is a utility class containing methods related to cards of the game
 * HosnOwe.
 * 
 */
public class HosnOweCardUtil {
	/**
	 * Special scores must come after the normal ones. 305 is not a multiple of 10, so it can never
	 * equal a normal score, which is always 10 times a card value.
	 */
	public static final int CARD_SEQ_7 = 7;
	public static final int CARD_SEQ_10 = 10;
	private static final int CARD_SEQ_JACK = 11;
	private static final int CARD_SEQ_QUEEN = 12;
	private static final int CARD_SEQ_KING = 13;
	public static final int CARD_SEQ_ACE = 14;
	public static final int SCORE_SAME_SYMBOL = 305;
	public static final int SCORE_BLITZ = 320;
	public static final int SCORE_FIRE = 330;
	private static final String MSG_SCORE_SAME_SYMBOL = "scoresamesymbol";
	private static final String MSG_SCORE_BLITZ = "scoreblitz";
	private static final String MSG_SCORE_FIRE = "scorefire";

	/**
	 * Declare private constructor to avoid instantiation
	 */
	private HosnOweCardUtil() {
	}

	/**
	 * Get the game rules from game engine
	 * 
	 * @return the game rules
	 */
	private static HosnOweRules getGameRules() {
		// Throws ClassCastException if the engine's current rules are not HosnOweRules.
		return (HosnOweRules) GameEngine.getInstance().getGameManager()
				.getGameRules();
	}

	/**
	 * Count the cards of each color in given cards.
	 * 
	 * @param cards
	 *            The cards to count
	 * @return A map containing the found colors with their card numbers
	 */
	public static HashMap<String, Integer> getColorCount(Card[] cards) {
		HashMap<String, Integer> colors = new HashMap<String, Integer>();
		// A null array gives an empty map, but a null element in the array throws.
		if (cards != null) {
			// Fill colors hash map
			for (int i = 0; i < cards.length; i++) {
				String color = cards[i].getColor();
				if (colors.containsKey(color)) {
					colors.put(color, colors.get(color) + 1);
				} else {
					colors.put(color, 1);
				}
			}
		}
		return colors;
	}

	/**
	 * Count the cards of each symbol in given cards.
	 * 
	 * @param cards
	 *            The cards to count
	 * @return The symbol count array object
	 */
	public static SparseIntArray getSymbolCount(Card[] cards) {
		SparseIntArray symbols = new SparseIntArray();
		if (cards != null) {
			// Fill symbols sparse int array
			for (int i = 0; i < cards.length; i++) {
				int seq = cards[i].getSequence();
				int index = symbols.indexOfKey(seq);
				// Each new symbol starts at 1. For example, 7, 7 and ace give {7: 2, 14: 1}.
				symbols.put(seq, index >= 0 ? symbols.get(seq) + 1 : 1);
			}
		}
		return symbols;
	}

	/**
	 * Check whether a symbol is included in given cards.
	 * 
	 * @param cards
	 *            The cards to check
	 * @param seq
	 *            The symbol (sequence) to find
	 * @return <code>true</code> if the symbol is found
	 */
	public static boolean containsSymbol(Card[] cards, int seq) {
		boolean found = false;
		if (cards != null) {
			// The loop stops at the first match.
			for (int i = 0; i < cards.length && !found; i++) {
				found = cards[i].getSequence() == seq;
			}
		}
		return found;
	}

	/**
	 * Check whether a facecard (jack, queen, king) is included in given
	 * cards.
	 * 
	 * @param cards
	 *            The cards to check
	 * @return <code>true</code> if a facecard is found
	 */
	public static boolean containsFace(Card[] cards) {
		return containsSymbol(cards, CARD_SEQ_JACK)
				|| containsSymbol(cards, CARD_SEQ_QUEEN)
				|| containsSymbol(cards, CARD_SEQ_KING);
	}

	/**
	 * Calculate the summed value of all cards within a card array, multiplied
	 * by 10.
	 * 
	 * @param cards
	 *            The cards to sum up
	 * @return 10 times the sum of all card values from cards
	 */
	public static int getCardsValue(Card[] cards) {
		// For example, cards whose values sum to 31 score 310.
		return 10 * CardUtil.getCardsValue(cards);
	}

	/**
	 * Calculate the highest value of all cards within a card array.
	 * 
	 * @param cards
	 *            The cards to get max value from
	 * @return The maximum value of all card values from cards (0 is a legal
	 *         value when card array is empty or null)
	 */
	private static int getHighestValue(Card[] cards) {
		// Starting at 0 makes an empty or null array return 0.
		int max = 0;
		if (cards != null) {
			for (Card card : cards) {
				max = Math.max(card.getValue(), max);
			}
		}
		return max;
	}

	/**
	 * Calculate the accumulated value of all colors contained in given cards.
	 * 
	 * @param cards
	 *            The cards to get color scores from
	 * @return The HashMap with all colors (mapped) to their value (0 or greater
	 *         is a legal card value)
	 */
	private static HashMap<String, Integer> getColorScore(Card[] cards) {
		HashMap<String, Integer> colors = new HashMap<String, Integer>();
		if (cards != null) {
			for (Card card : cards) {
				String color = card.getColor();
				int count = (colors.containsKey(color)) ? colors.get(color) : 0;
				colors.put(color, count + card.getValue());
			}
		}
		return colors;
	}

	/**
	 * Calculate the score of the given cards (not the overall score of a Hosn
	 * Owe turn). The score is 0 if the cards are null or not a full hand;
	 * special combinations get 305 (same symbols), 320 (Blitz) or 330 (Fire).
	 * 
	 * @param cards
	 *            The cards to evaluate
	 * @return The score as integer
	 */
	public static int calcCardScore(Card[] cards) {
		int score = 0;
		HosnOweRules rules = getGameRules();
		// A hand of any other size scores 0, which getScoreText shows as "---".
		if (cards != null && cards.length == rules.getNumPlayerCards()) {
			// Get number of different colors and symbols
			HashMap<String, Integer> colors = getColorCount(cards);
			SparseIntArray symbols = getSymbolCount(cards);
			int iColors = colors.keySet().size();
			int iSymbols = symbols.size();

			// The order decides which special score wins when a hand fits several of them: Blitz
			// first, then Fire, then the triplet.
			if (rules.isBlitzCard(cards, iColors)) {
				score = SCORE_BLITZ;
			} else if (rules.isFireCard(cards, iColors, iSymbols)) {
				score = SCORE_FIRE;
			} else if (rules.isTripletCard(cards, iColors, iSymbols)) {
				score = SCORE_SAME_SYMBOL;
			} else if (iColors == 1) {
				// Normal cards with same color
				score = getCardsValue(cards);
			} else if (iColors == rules.getNumPlayerCards()) {
				// Cards all of different color gain 10 * highestValue
				score = 10 * getHighestValue(cards);
			} else {
				// Otherwise 10 * best color value
				Integer[] cs = getColorScore(cards).values().toArray(
						new Integer[0]);
				int max = 0;
				for (Integer value : cs) {
					max = Math.max(value, max);
				}
				score = 10 * max;
			}
		}
		return score;
	}

	/**
	 * Translate a score to situation text.
	 * 
	 * @param score
	 *            The card score
	 * @return The score text (score divided by 10 as String or respective
	 *         strings for same symbols, Blitz and Fire)
	 */
	public static String getScoreText(int score) {
		String result;

		// The special scores are matched before the default, so they never reach the division.
		switch (score) {
		case 0:
			result = "---";
			break;
		case SCORE_SAME_SYMBOL:
			result = HGBaseText.getText(MSG_SCORE_SAME_SYMBOL);
			break;
		case SCORE_BLITZ:
			result = HGBaseText.getText(MSG_SCORE_BLITZ);
			break;
		case SCORE_FIRE:
			result = HGBaseText.getText(MSG_SCORE_FIRE);
			break;
		default:
			// Normal card score => Value
			result = String.valueOf(score / 10);
			break;
		}

		return result;
	}

}
