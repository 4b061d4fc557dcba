/*
 * Compares two parts for sorting hand cards by the order chosen in the settings, reread on every
 * comparison. Both orders first group cards by part set name; VALUE then ranks by value, sequence
 * and color, COLOR by color, value and sequence. Non-card parts and the NONE order compare as
 * equal.
 */
package com.fenlalin.hosnowe.ui.utils;

import at.hagru.hgbase.lib.HGBaseTools;

import com.fenlalin.gui.PartSorter;
import com.fenlalin.gui.completed.Card;
import com.fenlalin.gui.completed.Part;

public class HosnOweCardSorter implements PartSorter {

	private static final int COMPARE_EQUAL = 0;
	private static final int COMPARE_GREATER = 1;
	private static final int COMPARE_LOWER = -1;

	@Override
	public int compareParts(Part part0, Part part1) {
		if ((part0 instanceof Card) && (part1 instanceof Card)) {
			Card card0 = (Card) part0;
			Card card1 = (Card) part1;

			CardSortOrder order = CardSortOrder.readConfig();
			switch (order) {
				case VALUE:
					int result = comparePartSetName(card0, card1);
					if (result != COMPARE_EQUAL) {
						return result;
					}
					result = compareCardValue(card0, card1);
					if (result != COMPARE_EQUAL) {
						return result;
					}
					result = compareCardSequence(card0, card1);
					if (result != COMPARE_EQUAL) {
						return result;
					}
					return compareCardColor(card0, card1);
				case COLOR:
					result = comparePartSetName(card0, card1);
					if (result != COMPARE_EQUAL) {
						return result;
					}
					result = compareCardColor(card0, card1);
					if (result != COMPARE_EQUAL) {
						return result;
					}
					result = compareCardValue(card0, card1);
					if (result != COMPARE_EQUAL) {
						return result;
					}
					return compareCardSequence(card0, card1);
				default:
					return COMPARE_EQUAL;
			}
		}
		return COMPARE_EQUAL;
	}

	private int comparePartSetName(Card card0, Card card1) {
		// Case is ignored, so sets named Hearts and hearts group together.
		return card0.getPartSet().getName().compareToIgnoreCase(card1.getPartSet().getName());
	}

	private int compareCardValue(Card card0, Card card1) {
		return Integer.valueOf(card0.getValue()).compareTo(card1.getValue());
	}

	private int compareCardSequence(Card card0, Card card1) {
		return Integer.valueOf(card0.getSequence()).compareTo(card1.getSequence());
	}

	/**
	 * Ranks colors by their position in the first card's set color list and returns the index
	 * difference, so the result may exceed 1: with colors {red, green, blue}, blue against red
	 * gives 2 - 0 = 2.
	 */
	private int compareCardColor(Card card0, Card card1) {
		String[] colors = card0.getPartSet().getColors();
		return HGBaseTools.getIndexOf(colors, card0.getColor()) - HGBaseTools.getIndexOf(colors, card1.getColor());
	}
}
