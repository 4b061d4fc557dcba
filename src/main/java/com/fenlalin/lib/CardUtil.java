/*
 * Static card helpers: shuffling a stack, dealing off its top and summing card values.
 */
package com.fenlalin.lib;

import com.fenlalin.game.GamePlayer;
import com.fenlalin.gui.completed.Card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Mixing, dealing and counting cards.
 */
public final class CardUtil {

	private CardUtil() {
	}

	public static void mixCards(List<Card> cards) {
		Collections.shuffle(cards);
	}

	/**
	 * Takes the given number of cards off the top of the stack.
	 */
	public static List<Card> dealCards(List<Card> stack, int numCards) {
		// The sublist is a view, so clearing it removes the dealt cards from the stack: 5 off 32
		// leaves 27. Asking for more than the stack holds throws IndexOutOfBoundsException.
		List<Card> top = stack.subList(0, numCards);
		List<Card> result = new ArrayList<Card>(top);
		top.clear();
		return result;
	}

	/**
	 * Deals the given number of cards off the stack to each player.
	 */
	public static void dealCards(List<Card> stack, int numCards, GamePlayer[] players, PlayerCardMap map) {
		for (GamePlayer player : players) {
			// Players get consecutive blocks in array order: with 3 cards each, the first gets
			// stack cards 0 to 2, the next the following three.
			map.addCards(player, ArrayUtil.toCard(dealCards(stack, numCards)));
		}
	}

	/**
	 * The sum of the cards' values, 0 for null.
	 */
	public static int getCardsValue(Card[] cards) {
		int sum = 0;
		if (cards != null) {
			for (Card card : cards) {
				sum += card.getValue();
			}
		}
		return sum;
	}
}
