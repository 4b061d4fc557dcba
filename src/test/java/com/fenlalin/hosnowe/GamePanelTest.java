/*
 * Drives the game panel of a two-player game through synthetic touch events and checks the effect
 * on the game state and on the end-of-round and end-of-game dialogs. Touch positions come from the
 * panel's private layout fields, read by reflection, so the tests follow whatever areas the panel
 * computed for the configured landscape screen. Most tests start from startToFreeMove, which fixes
 * the hands and the turn, so which card lands where is deterministic.
 */
package com.fenlalin.hosnowe;

import static com.fenlalin.hosnowe.GameTestSupport.engine;
import static com.fenlalin.hosnowe.GameTestSupport.idle;
import static com.fenlalin.hosnowe.GameTestSupport.player;
import static com.fenlalin.hosnowe.GameTestSupport.rules;
import static com.fenlalin.hosnowe.GameTestSupport.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import at.hagru.hgbase.android.awt.Rectangle;

import com.fenlalin.gui.completed.Card;
import com.fenlalin.hosnowe.game.move.HosnOweSkipMove;
import com.fenlalin.hosnowe.ui.frame.HosnOweMainFrame;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screen qualifiers fix the size the panel lays out its areas for, so the computed touch
 * points are the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GamePanelTest {

	private HosnOweMainFrame frame;

	/**
	 * Starts a game of the human and one computer and brings it to the human's first free move:
	 * the human confirms with the skip button, the computer skips in turn 2. The hands are set, so
	 * that no deal ends the round at once.
	 */
	private void startToFreeMove() {
		frame = GameTestSupport.startApp();
		GameTestSupport.startGame(frame, 2, "type_computer_veryeasy");
		// The section after the last semicolon has the same seat:cards|seat:cards shape that
		// PlayerCardMap.toNetworkString writes, and it gives seats 0 and 1 three cards each, which
		// handCard's row of three assumes.
		state().fromNetworkString("spades_10,diamonds_14;hearts_10,diamonds_11,clubs_12;0:clubs_7,spades_8,hearts_9|1:diamonds_7,clubs_8,spades_9");
		tap(button("SKIP"));
		player(1).performMove(new HosnOweSkipMove());
		// These checks make every test fail at this point, and not later, if the confirmation or
		// the computer's skip does not advance the turn.
		assertEquals(3, engine().getCurrentTurn());
		assertSame(player(0), engine().getCurrentPlayer());
	}

	private Object panelField(String name) {
		try {
			// getDeclaredField looks only at the runtime class itself, so the field must be
			// declared there and not in a superclass. Failures become an AssertionError, so the
			// test fails instead of needing a checked exception.
			Field field = frame.getGamePanel().getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(frame.getGamePanel());
		} catch (ReflectiveOperationException ex) {
			throw new AssertionError(ex);
		}
	}

	private int[] button(String name) {
		// Keys are matched by toString, so the test does not need access to the map's key type.
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) panelField("buttonAreas")).entrySet()) {
			if (entry.getKey().toString().equals(name)) {
				return center((Rectangle) entry.getValue(), 0, 1);
			}
		}
		throw new AssertionError(name);
	}

	/**
	 * The centre of card index of a row of three that fills the area.
	 */
	private static int[] center(Rectangle area, int index, int count) {
		// Example: an area at x 0 that is 90 wide gives x 15, 45 and 75 for indexes 0, 1 and 2 of
		// three, and count 1 gives the centre of the whole area.
		return new int[] { area.x + area.width * (2 * index + 1) / (2 * count), area.y + area.height / 2 };
	}

	private int[] handCard(int index) {
		// Element 0 is the hand area of seat 0, the human.
		return center(((Rectangle[]) panelField("playerCardAreas"))[0], index, 3);
	}

	private int[] talonCard(int index) {
		return center((Rectangle) panelField("talonCardsArea"), index, 3);
	}

	private void touch(int action, int[] pos) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same instant, and the meta state is 0. The event goes
		// straight to the panel, not through the activity.
		frame.getGamePanel().dispatchTouchEvent(MotionEvent.obtain(now, now, action, pos[0], pos[1], 0));
	}

	private void tap(int[] pos) {
		touch(MotionEvent.ACTION_DOWN, pos);
		// A press and a release at the same point form a tap; touching down and releasing at
		// different points forms a swipe instead.
		touch(MotionEvent.ACTION_UP, pos);
	}

	@Test
	public void tappedCardsAreSelectedAndTheExchangeButtonSwapsThem() {
		startToFreeMove();
		// The cards are captured before the taps because the exchange moves them; afterwards they
		// are found with contains rather than by index.
		Card handCard = state().getPlayerCards(player(0))[1];
		Card talonCard = state().getTalonCards()[2];
		tap(handCard(1));
		tap(talonCard(2));
		// The selection is stored as indexes into the hand and the talon, matching the tapped
		// positions.
		assertEquals(1, state().getSelectedPlayerCard());
		assertEquals(2, state().getSelectedTalonCard());
		tap(button("EXCHANGE"));
		assertTrue(Arrays.asList(state().getPlayerCards(player(0))).contains(talonCard));
		assertTrue(Arrays.asList(state().getTalonCards()).contains(handCard));
		// The exchange ends the human's move, so the turn passes to seat 1.
		assertSame(player(1), engine().getCurrentPlayer());
	}

	@Test
	public void swipeFromHandCardToTalonCardSwapsThem() {
		startToFreeMove();
		Card handCard = state().getPlayerCards(player(0))[0];
		Card talonCard = state().getTalonCards()[0];
		touch(MotionEvent.ACTION_DOWN, handCard(0));
		// Neither card is tapped on its own, so the swap comes from the drag between them, without
		// the exchange button.
		touch(MotionEvent.ACTION_UP, talonCard(0));
		assertTrue(Arrays.asList(state().getPlayerCards(player(0))).contains(talonCard));
		assertTrue(Arrays.asList(state().getTalonCards()).contains(handCard));
	}

	@Test
	public void skipAndLockButtonsMoveAndTheRoundEndsWithItsDialogAndNextButton() {
		startToFreeMove();
		tap(button("SKIP"));
		assertTrue(state().getSkippedMoveFlag(player(0)));
		player(1).performMove(new HosnOweSkipMove());
		tap(button("LOCK"));
		assertTrue(state().hasPlayerLockedRound(player(0)));
		player(1).performMove(new HosnOweSkipMove());
		// A skip and then a lock by seat 0, each answered by a skip from seat 1, end the round.
		assertTrue(engine().isRoundFinished());

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(frame.getString(com.fenlalin.R.string.dlg_roundfinished), shadowOf(dialog).getTitle());
		TableLayout table = findTable(dialog.getWindow().getDecorView());
		int payers = 0;
		for (int i = 0; i < table.getChildCount(); ++i) {
			TableRow row = (TableRow) table.getChildAt(i);
			String name = ((TextView) row.getChildAt(1)).getText().toString();
			// The row's name decides which player it belongs to. Its third cell must be red
			// exactly when that player's column-4 score is 2.
			boolean paid = (name.equals(player(0).getName()) ? player(0) : player(1)).getScore(4) == 2;
			assertEquals(paid, ((TextView) row.getChildAt(2)).getCurrentTextColor() == Color.RED);
			payers += paid ? 1 : 0;
		}
		// Makes sure at least one row was checked in the red case, so the colour check above
		// cannot pass on rows that are all uncoloured.
		assertTrue(payers > 0);

		View next = frame.getMainPanel().getView().findViewWithTag("game_next");
		assertTrue(next.isShown());
		// The next control sits centred in its FrameLayout while the round is over.
		assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) next.getLayoutParams()).gravity);
		next.performClick();
		// Clicking next starts round 2 and hides the control again.
		assertEquals(2, engine().getCurrentRound());
		assertFalse(next.isShown());
	}

	private static TableLayout findTable(View view) {
		// Searches depth first and returns the first TableLayout found, or null when the tree has
		// none.
		if (view instanceof TableLayout) {
			return (TableLayout) view;
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); ++i) {
				TableLayout table = findTable(group.getChildAt(i));
				if (table != null) {
					return table;
				}
			}
		}
		return null;
	}

	@Test
	public void gameEndShowsTheGameDialogAndNextStartsANewGame() {
		frame = GameTestSupport.startApp();
		// The stake is stored before the game starts, so the new game reads it.
		GameTestSupport.prefs(frame).edit().putString("numstake", "1").commit();
		GameTestSupport.startGame(frame, 2, "type_computer_easy");
		View next = frame.getMainPanel().getView().findViewWithTag("game_next");
		// The step bound lets a game that never finishes fail the assertion below instead of
		// hanging. On computer turns, idle(500) moves the looper's clock on so that delayed moves
		// run.
		for (int step = 0; step < 1000 && !engine().isGameFinished(); ++step) {
			if (engine().isRoundFinished()) {
				next.performClick();
			} else if (engine().getCurrentPlayer().isHuman()) {
				tap(button(rules().isLockRoundAllowed(player(0)) ? "LOCK" : "SKIP"));
			} else {
				idle(500);
			}
		}
		assertTrue(engine().isGameFinished());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(frame.getString(com.fenlalin.R.string.dlg_gamefinished), shadowOf(dialog).getTitle());
		// One row for each of the two players.
		assertEquals(2, findTable(dialog.getWindow().getDecorView()).getChildCount());
		assertTrue(next.isShown());
		next.performClick();
		assertFalse(engine().isGameFinished());
		assertEquals(1, engine().getCurrentRound());
		// Next starts a fresh game at round 1, with the column-4 score back at 1.
		assertEquals(1, player(0).getScore(4));
	}
}
