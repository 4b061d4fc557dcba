package com.fenlalin.gui;

import com.fenlalin.gui.completed.Part;

/**
 * Orders the parts of one part type, e.g. the cards in a hand.
 */
public interface PartSorter {

	/**
	 * Negative, 0 or positive as part0 comes before, with or after part1.
	 */
	int compareParts(Part part0, Part part1);
}
