/*
 * Screen of new-game settings built as preferences and saved in the app's config. onCreate creates
 * an empty preference screen, lets createComponents fill it and then shows it; the layout's start
 * control ends the screen with RESULT_OK. Every preference goes through addPreference, which adds
 * it to the current group and routes each change through canLeave and then onPreferenceChange, so
 * subclasses add checks or reactions by overriding those two.
 */
package com.fenlalin.gui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import at.hagru.hgbase.gui.config.HGBaseConfigTools;
import at.hagru.hgbase.lib.HGBaseText;
import at.hagru.hgbase.lib.HGBaseTools;

import com.fenlalin.R;
import com.fenlalin.game.completed.GameConfig;
import com.fenlalin.game.completed.PlayerManager;
import com.fenlalin.game.completed.PlayerType;
import com.fenlalin.game.internal.PlayerFactory;

/**
 * The settings of a new game, stored in the app's config; its start control ends it with
 * RESULT_OK, which starts the game. Each change is checked by canLeave (a refused change keeps
 * the old value), then handed to onPreferenceChange.
 */
public class NewGameDialog extends PreferenceActivity {

	/**
	 * Preference keys under which the chosen values are stored.
	 */
	public static final String CONFIGKEY_NUMBER_PLAYERS = "player_number";
	public static final String CONFIGKEY_PLAYER_NAME = "player_name";
	public static final String CONFIGKEY_COMPUTER_TYPE = "computer_type";
	public static final int DEFAULT_NUMBER_PLAYERS = 4;

	private static final int MIN_NUMBER_PLAYERS = 2;

	/**
	 * screen holds everything; group is where addPreference adds, first the screen itself and
	 * after addPreferenceCategory the newest category.
	 */
	private PreferenceScreen screen;
	private PreferenceGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preference_activity);
		screen = getPreferenceManager().createPreferenceScreen(this);
		// Preferences added before any category go straight onto the screen.
		group = screen;
		createComponents();
		setPreferenceScreen(screen);
		findViewById(R.id.dlg_new_game).setOnClickListener(view -> {
			// The result is set before finish so the calling activity sees RESULT_OK.
			setResult(RESULT_OK);
			finish();
		});
	}

	protected void createComponents() {
		createDefaultPanel();
	}

	protected void createDefaultPanel() {
		createPlayerPanel();
	}

	/**
	 * The number of players, the human's name and one computer type for all computer players.
	 */
	protected void createPlayerPanel() {
		PlayerFactory factory = PlayerFactory.getInstance();
		PlayerType[] types = factory.getComputerPlayerTypes();
		createNumberPlayersPanel(GameConfig.getInstance());
		addPreference(HGBaseConfigTools.createTextPreference(this, CONFIGKEY_PLAYER_NAME,
				PlayerManager.getInstance().getDefaultHumanPlayerName(), true, true));
		// Ids and images come from the same array in the same order, so entry i names and shows
		// the same type; the default type's id is preselected.
		addPreference(HGBaseConfigTools.createListPreference(this, CONFIGKEY_COMPUTER_TYPE, getComputerPlayerTypesIds(types),
				getComputerPlayerTypesImages(types), true, factory.getDefaultComputerType().getId(), true));
	}

	/**
	 * The number of players, from 2 to the maximum of the game config.
	 */
	protected void createNumberPlayersPanel(GameConfig gameConfig) {
		// The list runs from 2 to the maximum: a maximum of 4 gives three entries, "2", "3" and
		// "4".
		String[] numbers = new String[gameConfig.getMaxPlayers() - MIN_NUMBER_PLAYERS + 1];
		for (int i = 0; i < numbers.length; ++i) {
			numbers[i] = String.valueOf(MIN_NUMBER_PLAYERS + i);
		}
		addPreference(HGBaseConfigTools.createListPreference(this, CONFIGKEY_NUMBER_PLAYERS, numbers,
				String.valueOf(DEFAULT_NUMBER_PLAYERS), false));
	}

	protected String[] getComputerPlayerTypesIds(PlayerType[] types) {
		String[] ids = new String[types.length];
		for (int i = 0; i < types.length; ++i) {
			ids[i] = types[i].getId();
		}
		return ids;
	}

	protected Bitmap[] getComputerPlayerTypesImages(PlayerType[] types) {
		Bitmap[] images = new Bitmap[types.length];
		for (int i = 0; i < types.length; ++i) {
			images[i] = types[i].getImage();
		}
		return images;
	}

	/**
	 * Adds the preference to the category added last (to the screen before the first).
	 */
	protected void addPreference(Preference pref) {
		group.addPreference(pref);
		// Returning false makes the preference keep its old value, so onPreferenceChange only ever
		// sees accepted values.
		pref.setOnPreferenceChangeListener((changed, value) -> {
			if (!canLeave(changed, String.valueOf(value))) {
				return false;
			}
			onPreferenceChange(changed, value);
			return true;
		});
	}

	protected void addPreferenceCategory(String msgKey) {
		PreferenceCategory category = new PreferenceCategory(this);
		category.setTitle(HGBaseText.getText(msgKey));
		screen.addPreference(category);
		// Later preferences go into this category until the next one is added.
		group = category;
	}

	public void setErrorMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Whether the preference may take the value; the human's name must have content.
	 */
	protected boolean canLeave(Preference pref, String value) {
		// A human name without content is refused with a long toast; changes to other keys always
		// pass.
		if (CONFIGKEY_PLAYER_NAME.equals(pref.getKey()) && !HGBaseTools.hasContent(value)) {
			setErrorMessage(HGBaseText.getText("err_neednames"));
			return false;
		}
		return true;
	}

	/**
	 * Called with each change that canLeave allowed, before it is stored.
	 */
	protected void onPreferenceChange(Preference pref, Object value) {
	}
}
