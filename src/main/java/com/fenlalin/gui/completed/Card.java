/*
 * A playing card of a set, with colour and sequence; getValue counts it and compareTo orders cards
 * by the set's colour order first.
 */
package com.fenlalin.gui.completed;

import at.hagru.hgbase.lib.HGBaseTools;

import android.content.res.Resources;

/**
 * A card of a card set; each card exists once, as the set's own instance.
 */
public class Card extends Part implements Comparable<Card> {

	private static final int SEQ_TEN = 10;
	private static final int SEQ_ACE = 14;
	private static final int VALUE_ACE = 11;

	private final PartSet partSet;
	private final String color;
	private final int sequence;

	public Card(PartSet partSet, String type, String name, String color, int sequence, Resources resources, int imageId) {
		super(type, name, resources, imageId);
		this.partSet = partSet;
		this.color = color;
		this.sequence = sequence;
	}

	public PartSet getPartSet() {
		return partSet;
	}

	public String getColor() {
		return color;
	}

	/**
	 * 7 to 14, with jack 11, queen 12, king 13 and ace 14.
	 */
	public int getSequence() {
		return sequence;
	}

	/**
	 * The sequence up to 10; jack, queen and king count 10, the ace 11.
	 */
	public int getValue() {
		// Worked: 7 counts 7, 13 is capped to 10, 14 counts 11.
		return (sequence == SEQ_ACE) ? VALUE_ACE : Math.min(sequence, SEQ_TEN);
	}

	/**
	 * Orders by the set's colour order, then by sequence.
	 */
	@Override
	public int compareTo(Card other) {
		String[] colors = partSet.getColors();
		// Colours compare by their place in the set's list: against a card of the colour listed
		// two places earlier the difference is 2, and only equal colours fall through to the
		// sequence.
		int result = HGBaseTools.getIndexOf(colors, color) - HGBaseTools.getIndexOf(colors, other.color);
		return (result != 0) ? result : Integer.compare(sequence, other.sequence);
	}
}
