/*
 * Encodes cards as their names for network messages and decodes them through the active card set,
 * so decoded cards are that set's own instances.
 */
package com.fenlalin.lib;

import com.fenlalin.game.completed.GameConfig;
import com.fenlalin.gui.completed.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards as network strings: a card is its name, a list its names separated by commas. None of
 * them holds a semicolon, which separates the parts of a state.
 */
public final class NetworkUtil {

	/**
	 * Stands for a null card.
	 */
	private static final String NULL_CARD = "-";
	private static final String CARD_SEPARATOR = ",";

	private NetworkUtil() {
	}

	public static String fromCard(Card card) {
		// A null card becomes "-"; decoding "-" gives null again, since no card bears that name.
		return (card == null) ? NULL_CARD : card.getName();
	}

	/**
	 * Maps the name back to the card set's own card; null for the null mark or an unknown name.
	 */
	public static Card toCard(String value) {
		return GameConfig.getInstance().getActiveCardSet().getCard(value);
	}

	public static String fromCardList(List<Card> cards) {
		List<String> names = new ArrayList<String>();
		for (Card card : cards) {
			names.add(fromCard(card));
		}
		return String.join(CARD_SEPARATOR, names);
	}

	/**
	 * An empty string gives an empty list.
	 */
	public static List<Card> toCardList(String value) {
		List<Card> cards = new ArrayList<Card>();
		// Without this check "".split would yield one empty name and so a list holding a null
		// card.
		if (!value.isEmpty()) {
			for (String name : value.split(CARD_SEPARATOR)) {
				cards.add(toCard(name));
			}
		}
		return cards;
	}
}
