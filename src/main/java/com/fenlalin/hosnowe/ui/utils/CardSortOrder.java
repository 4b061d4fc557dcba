/*
 * Card sort orders a player can choose, stored by constant name under one config key.
 */
package com.fenlalin.hosnowe.ui.utils;

import at.hagru.hgbase.lib.HGBaseConfig;

public enum CardSortOrder {

	NONE,
	COLOR,
	VALUE;

	public static final String CONFIGKEY = "cardsortingorder";
	public static final CardSortOrder DEFAULT_SORT_ORDER = NONE;

	/**
	 * A stored name that matches no constant, such as lowercase "value", makes valueOf throw and
	 * falls back to NONE.
	 */
	public static CardSortOrder readConfig() {
		try {
			return valueOf(HGBaseConfig.get(CONFIGKEY, DEFAULT_SORT_ORDER.name()));
		} catch (IllegalArgumentException ex) {
			return DEFAULT_SORT_ORDER;
		}
	}

	public static String[] names() {
		CardSortOrder orders[] = values();
		String[] result = new String[orders.length];
		for (int i = 0; i < orders.length; ++i) {
			result[i] = orders[i].name();
		}
		return result;
	}

}
