/*
 * Runs the new-game dialog as a real activity and changes its preferences through their change
 * listeners. The tests check which values are taken, which messages refused values show, and how
 * the rule-set choice and its dependent rules update each other. Unlike GameTestSupport.startGame,
 * openDialog builds the dialog from the intent the main menu started, and the result is then
 * handed back to the frame by hand.
 */
package com.fenlalin.hosnowe;

import static com.fenlalin.hosnowe.GameTestSupport.engine;
import static com.fenlalin.hosnowe.GameTestSupport.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import com.fenlalin.R;
import com.fenlalin.game.completed.GameConfig;
import com.fenlalin.hosnowe.game.player.computer.ComputerMedium;
import com.fenlalin.hosnowe.ui.dialogs.HosnOweNewGameDialog;
import com.fenlalin.hosnowe.ui.frame.HosnOweMainFrame;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewGameDialogTest {

	private HosnOweMainFrame frame;
	private Intent dialogIntent;

	private HosnOweNewGameDialog openDialog() {
		frame.findViewById(R.id.game_new).performClick();
		// The intent is kept so that the result can later be delivered for the same request.
		dialogIntent = shadowOf(frame).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(HosnOweNewGameDialog.class, dialogIntent).setup().get();
	}

	/**
	 * Changes the preference as its editor does: the value is stored only when the change
	 * listener takes it.
	 */
	@SuppressWarnings("deprecation")
	private static boolean change(HosnOweNewGameDialog dialog, String key, Object value) {
		Preference pref = dialog.findPreference(key);
		// The preference must have a listener; without one this line throws NullPointerException.
		boolean taken = pref.getOnPreferenceChangeListener().onPreferenceChange(pref, value);
		// The value type must match the preference: a String for list and text preferences, and
		// otherwise a Boolean, where any preference other than a CheckBoxPreference fails the
		// cast.
		if (taken && pref instanceof ListPreference) {
			((ListPreference) pref).setValue((String) value);
		} else if (taken && pref instanceof EditTextPreference) {
			((EditTextPreference) pref).setText((String) value);
		} else if (taken) {
			((CheckBoxPreference) pref).setChecked((Boolean) value);
		}
		return taken;
	}

	@Test
	@SuppressWarnings("deprecation")
	public void startControlStartsGameWithChosenPlayersNameAndType() {
		frame = GameTestSupport.startApp();
		HosnOweNewGameDialog dialog = openDialog();
		// Without the pro version the rule-set choice is not offered.
		assertNull(dialog.findPreference("ruleset"));
		assertTrue(change(dialog, "player_number", "3"));
		assertTrue(change(dialog, "player_name", "Anna"));
		assertTrue(change(dialog, "computer_type", "type_computer_medium"));
		dialog.findViewById(R.id.dlg_new_game).performClick();
		assertTrue(dialog.isFinishing());
		// The start control finishes the dialog with RESULT_OK; the game starts only when the
		// frame receives that result below.
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());

		shadowOf(frame).receiveResult(dialogIntent, Activity.RESULT_OK, null);
		GameTestSupport.idle(0);
		assertTrue(frame.getMainPanel().isAdded());
		assertEquals(3, engine().getNumberPlayers());
		assertEquals("Anna", player(0).getName());
		assertEquals(ComputerMedium.class, player(2).getClass());
		// Computers are named by their seat, so seat 2 gets the number 2.
		assertEquals("Computer 2", player(2).getName());
	}

	@Test
	@SuppressWarnings("deprecation")
	public void emptyNameIsRefusedWithItsMessage() {
		frame = GameTestSupport.startApp();
		HosnOweNewGameDialog dialog = openDialog();
		// A name of only blanks counts as empty and is refused.
		assertFalse(change(dialog, "player_name", " "));
		assertEquals(frame.getString(R.string.err_neednames), ShadowToast.getTextOfLatestToast());
		// The refused value is not stored, so the field keeps its previous text.
		assertEquals("You", ((EditTextPreference) dialog.findPreference("player_name")).getText());
	}

	@Test
	@SuppressWarnings("deprecation")
	public void proRulesFollowEachOtherAndEachPlayerNeedsAName() throws ReflectiveOperationException {
		frame = GameTestSupport.startApp();
		Field pro = GameConfig.class.getDeclaredField("proVersion");
		pro.setAccessible(true);
		// The flag is set on the singleton before the dialog opens, because the dialog decides
		// which preferences to show when it is built.
		pro.setBoolean(GameConfig.getInstance(), true);
		HosnOweNewGameDialog dialog = openDialog();
		ListPreference ruleSet = (ListPreference) dialog.findPreference("ruleset");

		assertTrue(change(dialog, "ruleset", "KNACK"));
		// Choosing a rule set sets the rules that belong to it.
		assertEquals("SKIP_ALWAYS", ((ListPreference) dialog.findPreference("skiprule")).getValue());
		assertTrue(((CheckBoxPreference) dialog.findPreference("allskipnewtalon")).isChecked());
		assertEquals("ALL_31", ((ListPreference) dialog.findPreference("blitzrule")).getValue());
		assertTrue(change(dialog, "skiprule", "SKIP_ONCE"));
		// A rule that departs from the set switches the set to USERDEFINED, and restoring the rule
		// makes the set recognised again.
		assertEquals("USERDEFINED", ruleSet.getValue());
		assertTrue(change(dialog, "skiprule", "SKIP_ALWAYS"));
		assertEquals("KNACK", ruleSet.getValue());

		assertFalse(change(dialog, "player_name2", ""));
		// Name keys count from 0 but the message counts from 1, so player_name2 is reported as
		// player 3.
		assertEquals("The name of player 3 must not be empty.", ShadowToast.getTextOfLatestToast());
		assertTrue(change(dialog, "computer_type8", "type_computer_veryeasy"));
	}
}
