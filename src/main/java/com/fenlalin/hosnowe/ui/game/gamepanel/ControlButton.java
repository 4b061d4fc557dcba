/*
 * Maps each game-panel control button to the image part it draws, fetched from the GameConfig
 * singleton by part type and name. getPart picks the normal image when the button is enabled and
 * the grayed image when it is disabled.
 */
package com.fenlalin.hosnowe.ui.game.gamepanel;

import com.fenlalin.game.completed.GameConfig;
import com.fenlalin.gui.completed.Part;

enum ControlButton {
	EXCHANGE,
	EXCHANGE_ALL,
	SKIP,
	LOCK,
	HOME;

	/**
	 * Each button keeps a part type and a part name; the pair is the key GameConfig.getPart looks
	 * up.
	 */
	private static final String EXCHANGE_PART_TYPE = "btn_exchange";
	private static final String EXCHANGE_PART_NAME = "exchange";
	private static final String EXCHANGE_GRAYED_PART_TYPE = "btn_exchange_grayed";
	private static final String EXCHANGE_GRAYED_PART_NAME = "exchange_grayed";
	private static final String EXCHANGEALL_PART_TYPE = "btn_exchangeall";
	private static final String EXCHANGEALL_PART_NAME = "exchangeall";
	private static final String SKIP_PART_TYPE = "btn_skip";
	private static final String SKIP_PART_NAME = "skip";
	private static final String SKIP_GRAYED_PART_TYPE = "btn_skip_grayed";
	private static final String SKIP_GRAYED_PART_NAME = "skip_grayed";
	private static final String LOCK_PART_TYPE = "btn_lock";
	private static final String LOCK_PART_NAME = "lock";
	private static final String LOCK_GRAYED_PART_TYPE = "btn_lock_grayed";
	private static final String LOCK_GRAYED_PART_NAME = "lock_grayed";
	private static final String HOME_PART_TYPE = "btn_home";
	private static final String HOME_PART_NAME = "home";

	/**
	 * Does a fresh GameConfig lookup on each call; nothing is stored in the enum itself.
	 */
	private Part getEnabledPart() {
		Part part = null;
		switch (this) {
			case EXCHANGE:
				part = GameConfig.getInstance().getPart(EXCHANGE_PART_TYPE, EXCHANGE_PART_NAME);
				break;
			case EXCHANGE_ALL:
				part = GameConfig.getInstance().getPart(EXCHANGEALL_PART_TYPE, EXCHANGEALL_PART_NAME);
				break;
			case SKIP:
				part = GameConfig.getInstance().getPart(SKIP_PART_TYPE, SKIP_PART_NAME);
				break;
			case LOCK:
				part = GameConfig.getInstance().getPart(LOCK_PART_TYPE, LOCK_PART_NAME);
				break;
			case HOME:
				part = GameConfig.getInstance().getPart(HOME_PART_TYPE, HOME_PART_NAME);
				break;
		}
		return part;
	}

	/**
	 * Only EXCHANGE, SKIP and LOCK have grayed images; EXCHANGE_ALL and HOME match no case and
	 * return null, so callers asking for a disabled part must handle null.
	 */
	private Part getDisabledPart() {
		Part part = null;
		switch (this) {
			case EXCHANGE:
				part = GameConfig.getInstance().getPart(EXCHANGE_GRAYED_PART_TYPE, EXCHANGE_GRAYED_PART_NAME);
				break;
			case SKIP:
				part = GameConfig.getInstance().getPart(SKIP_GRAYED_PART_TYPE, SKIP_GRAYED_PART_NAME);
				break;
			case LOCK:
				part = GameConfig.getInstance().getPart(LOCK_GRAYED_PART_TYPE, LOCK_GRAYED_PART_NAME);
				break;
		}
		return part;
	}

	/**
	 * Example: SKIP.getPart(false) returns the btn_skip_grayed/skip_grayed part, while
	 * SKIP.getPart(true) returns the btn_skip/skip part.
	 */
	public Part getPart(boolean enabled) {
		if (enabled) {
			return getEnabledPart();
		} else {
			return getDisabledPart();
		}
	}

}
