/*
 * Checks the main menu: which controls show at start, that the link icons, the options menu and
 * the popup menu start view intents, and that each kind of move plays its own sound unless sound
 * is switched off. Sounds are compared with the DataSources recorded by GameTestSupport, and links
 * with the next activity the frame started.
 */
package com.fenlalin.hosnowe;

import static com.fenlalin.hosnowe.GameTestSupport.PLAYED;
import static com.fenlalin.hosnowe.GameTestSupport.idle;
import static com.fenlalin.hosnowe.GameTestSupport.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import com.fenlalin.R;
import com.fenlalin.hosnowe.game.move.HosnOweExchangeAllCardsMove;
import com.fenlalin.hosnowe.game.move.HosnOweExchangeCardMove;
import com.fenlalin.hosnowe.game.move.HosnOweLockRoundMove;
import com.fenlalin.hosnowe.game.move.HosnOweSkipMove;
import com.fenlalin.hosnowe.ui.frame.HosnOweMainFrame;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private static View icon(HosnOweMainFrame frame, String id) {
		// Searches the whole window by tag, starting from the root view of the new-game button.
		return frame.findViewById(R.id.game_new).getRootView().findViewWithTag(id);
	}

	private static String openedUrl(HosnOweMainFrame frame) {
		// Takes the next started activity off Robolectric's queue, so each call checks exactly one
		// click; it fails unless the intent is a view action.
		Intent intent = shadowOf(frame).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void appStartsToMainMenuWithIconsInPlaceOfTheActionBar() {
		HosnOweMainFrame frame = GameTestSupport.startApp();
		assertTrue(frame.findViewById(R.id.game_new).isShown());
		// Resume is disabled because no game has been started yet.
		assertFalse(frame.findViewById(R.id.game_resume).isEnabled());
		assertFalse(frame.getActionBar().isShowing());
		for (String id : new String[] { "settings_playsound", "menu", "help_instructions", "link_facebook", "link_twitter" }) {
			assertTrue(id, icon(frame, id).isShown());
		}
	}

	@Test
	public void iconsAndOptionsMenuItemsOpenTheirLinks() {
		HosnOweMainFrame frame = GameTestSupport.startApp();
		icon(frame, "link_facebook").performClick();
		assertEquals("https://www.facebook.com/", openedUrl(frame));
		icon(frame, "link_twitter").performClick();
		assertEquals("https://twitter.com/", openedUrl(frame));
		icon(frame, "help_instructions").performClick();
		assertEquals(frame.getString(R.string.help_instructionsurl), openedUrl(frame));

		// Two R classes are in use: the menu item ids come from com.fenlalin.hosnowe.R, the view
		// ids from com.fenlalin.R.
		assertTrue(shadowOf(frame).clickMenuItem(com.fenlalin.hosnowe.R.id.link_twitter));
		assertEquals("https://twitter.com/", openedUrl(frame));
		icon(frame, "menu").performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		// The popup's listener is called directly with the item from the popup's own menu, as a
		// tap on that item would do.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(com.fenlalin.hosnowe.R.id.link_facebook));
		assertEquals("https://www.facebook.com/", openedUrl(frame));
	}

	private static DataSource sound(HosnOweMainFrame frame, String name) throws IOException {
		// Opens the asset through the same descriptor path the player uses, so the result equals
		// the recorded source.
		return DataSource.toDataSource(frame.getAssets().openFd("sound/" + name + ".wav"));
	}

	@Test
	public void eachMovePlaysItsSoundUnlessSoundIsOff() throws IOException {
		HosnOweMainFrame frame = GameTestSupport.startApp();
		GameTestSupport.startGame(frame, 2, "type_computer_easy");
		assertTrue(PLAYED.contains(sound(frame, "shuffle")));
		// Fixes the hands, so the moves below act on known cards.
		GameTestSupport.state().fromNetworkString("spades_10,diamonds_14;hearts_10,diamonds_11,clubs_12;0:clubs_7,spades_8,hearts_9|1:diamonds_7,clubs_8,spades_9");
		// The record is cleared before each move, so each check sees only the sound of that one
		// move.
		PLAYED.clear();
		player(0).performMove(new HosnOweExchangeAllCardsMove());
		assertTrue(PLAYED.contains(sound(frame, "exchangeallcards")));
		PLAYED.clear();
		player(1).performMove(new HosnOweSkipMove());
		assertTrue(PLAYED.contains(sound(frame, "skipmove")));
		PLAYED.clear();
		player(0).performMove(new HosnOweExchangeCardMove(GameTestSupport.state().getPlayerCards(player(0))[0],
				GameTestSupport.state().getTalonCards()[0]));
		assertTrue(PLAYED.contains(sound(frame, "exchangecard")));
		PLAYED.clear();
		player(1).performMove(new HosnOweLockRoundMove());
		assertTrue(PLAYED.contains(sound(frame, "lockround")));

		// Back returns to the main menu, where the sound icon switches playback off. The game
		// started afterwards with the stored settings then records no sound at all, not even the
		// shuffle.
		frame.onBackPressed();
		idle(0);
		icon(frame, "settings_playsound").performClick();
		PLAYED.clear();
		GameTestSupport.startGame(frame);
		assertTrue(PLAYED.isEmpty());
	}
}
