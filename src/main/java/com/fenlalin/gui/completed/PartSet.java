/*
 * Builds all cards of a set in its constructor, eight per colour, each named after and drawn from
 * the drawable colour_sequence, and hands out its own instances by name.
 */
package com.fenlalin.gui.completed;

import android.content.res.Resources;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A card set: one card of each sequence from 7 to ace in each colour. A card is named
 * colour_sequence, and so is its drawable.
 */
public class PartSet {

	private static final int FIRST_SEQUENCE = 7;
	private static final int LAST_SEQUENCE = 14;

	private final String name;
	private final String[] colors;
	/**
	 * Insertion order keeps getCards in colour order, then sequence, the same order Card.compareTo
	 * gives.
	 */
	private final Map<String, Card> cards = new LinkedHashMap<String, Card>();

	public PartSet(String type, String name, String[] colors, Resources resources, String packageName) {
		this.name = name;
		this.colors = colors;
		for (String color : colors) {
			for (int seq = FIRST_SEQUENCE; seq <= LAST_SEQUENCE; ++seq) {
				String cardName = color + "_" + seq;
				int imageId = resources.getIdentifier(cardName, "drawable", packageName);
				// The card gets this set so it can compare by the set's colour order.
				cards.put(cardName, new Card(this, type, cardName, color, seq, resources, imageId));
			}
		}
	}

	public String getName() {
		return name;
	}

	/**
	 * The colours in their order.
	 */
	public String[] getColors() {
		// A copy, so callers can't change the set's colour order.
		return colors.clone();
	}

	public Card[] getCards() {
		return cards.values().toArray(new Card[0]);
	}

	/**
	 * The set's own card of that name, null for an unknown name.
	 */
	public Card getCard(String cardName) {
		return cards.get(cardName);
	}
}
