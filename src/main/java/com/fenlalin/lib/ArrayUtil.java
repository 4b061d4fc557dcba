/*
 * Static helpers that copy between arrays and lists of cards, players or any type.
 */
package com.fenlalin.lib;

import com.fenlalin.game.GamePlayer;
import com.fenlalin.gui.completed.Card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Conversions between arrays and lists.
 */
public final class ArrayUtil {

	private ArrayUtil() {
	}

	/**
	 * Returns a list that can be changed.
	 */
	public static <T> List<T> toList(T[] array) {
		// Arrays.asList is fixed in size; copying it into an ArrayList lets callers add and
		// remove.
		return new ArrayList<T>(Arrays.asList(array));
	}

	/**
	 * A null list gives an empty array.
	 */
	public static Card[] toCard(List<Card> cards) {
		return (cards == null) ? new Card[0] : cards.toArray(new Card[0]);
	}

	public static GamePlayer[] toGamePlayer(List<GamePlayer> players) {
		return players.toArray(new GamePlayer[0]);
	}
}
