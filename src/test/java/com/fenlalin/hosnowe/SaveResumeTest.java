/*
 * Checks that a game left with the back button and resumed from the resume button goes on exactly
 * where it stopped, and that nothing moves while the game is left. The comparison goes through
 * snapshot, which writes the network state, the engine's positions and every seat's flags and
 * stake into one string keyed by seat index, once before leaving and once after resuming. A
 * separate test checks that states and moves survive a trip through their network strings with the
 * same card instances.
 */
package com.fenlalin.hosnowe;

import static com.fenlalin.hosnowe.GameTestSupport.engine;
import static com.fenlalin.hosnowe.GameTestSupport.idle;
import static com.fenlalin.hosnowe.GameTestSupport.player;
import static com.fenlalin.hosnowe.GameTestSupport.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenlalin.R;
import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.MoveInformation;
import com.fenlalin.gui.completed.Card;
import com.fenlalin.hosnowe.game.move.HosnOweCheckMove;
import com.fenlalin.hosnowe.game.move.HosnOweExchangeAllCardsMove;
import com.fenlalin.hosnowe.game.move.HosnOweExchangeCardMove;
import com.fenlalin.hosnowe.game.move.HosnOweLockRoundMove;
import com.fenlalin.hosnowe.game.move.HosnOweSkipMove;
import com.fenlalin.hosnowe.ui.frame.HosnOweMainFrame;
import com.fenlalin.lib.NetworkUtil;
import com.fenlalin.lib.PlayerUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveResumeTest {

	private static final String EASY = "type_computer_easy";

	/**
	 * A deal without blitz or fire, not even after taking a talon card; seat 0 scores lowest.
	 */
	private static final String DEAL = "clubs_7,clubs_8,clubs_9,clubs_10,clubs_11,spades_10,spades_11,spades_12,"
			+ "spades_13,spades_14,hearts_7,hearts_9,hearts_11,hearts_12,hearts_13,diamonds_10,diamonds_11,"
			+ "diamonds_12,diamonds_13,diamonds_14;diamonds_9,spades_8,diamonds_8;"
			+ "0:clubs_14,spades_7,hearts_8|1:clubs_13,clubs_12,spades_9|2:hearts_14,hearts_10,diamonds_7";

	/**
	 * Seat index of a player, used in snapshot so that the comparison doesn't depend on which
	 * GamePlayer objects the resumed game holds.
	 */
	private static int seat(GamePlayer player) {
		return PlayerUtil.getIndexOfPlayer(player);
	}

	private static List<String> names(Card[] cards) {
		List<String> names = new ArrayList<String>();
		for (Card card : cards) {
			names.add(card.getName());
		}
		return names;
	}

	/**
	 * Everything a saved game keeps, by seat.
	 */
	private static String snapshot() {
		StringBuilder s = new StringBuilder(state().toNetworkString());
		s.append(" current ").append(seat(engine().getCurrentPlayer())).append(" first ").append(seat(engine().getFirstPlayer()))
				.append(" firstSkipped ").append(seat(state().getFirstPlayerSkipped())).append(" round ")
				.append(engine().getCurrentRound()).append(" turn ").append(engine().getCurrentTurn()).append(" move ")
				.append(engine().getCurrentMove());
		// For each active seat: the hand in the order the state returns it, the skip and lock
		// flags, the senseless change counter and the stake in score slot 4.
		for (GamePlayer p : engine().getActivePlayers()) {
			s.append(" | ").append(names(state().getPlayerCards(p))).append(" skip ").append(state().getSkippedMoveFlag(p))
					.append(" lock ").append(state().hasPlayerLockedRound(p)).append(" senseless ")
					.append(state().getPlayerSenselessChangeCounter(p)).append(" stake ").append(p.getScore(4));
		}
		return s.toString();
	}

	private static void move(MoveInformation move) {
		engine().getCurrentPlayer().performMove(move);
	}

	/**
	 * Back leaves the running game, and the resume button must be enabled afterwards before it is
	 * clicked.
	 */
	private static void leaveAndResume(HosnOweMainFrame frame) {
		frame.onBackPressed();
		idle(0);
		View resume = frame.findViewById(R.id.game_resume);
		assertTrue(resume.isEnabled());
		resume.performClick();
		idle(0);
	}

	@Test
	public void gameLeftMidRoundResumesAsItWas() {
		HosnOweMainFrame frame = GameTestSupport.startApp();
		GameTestSupport.startGame(frame, 3, EASY);
		// round 1: seat 0 confirms, seat 1 locks, seat 0 has the lowest cards and pays a stake
		state().fromNetworkString(DEAL);
		move(new HosnOweCheckMove());
		move(new HosnOweLockRoundMove());
		// Every remaining seat confirms until the engine reports the round over.
		while (!engine().isRoundFinished()) {
			move(new HosnOweCheckMove());
		}
		// Seat 0's 110 is below seat 1's 200 and seat 2's 210, so its stake drops from 3 to 2.
		assertEquals(2, player(0).getScore(4));
		View next = frame.getMainPanel().getView().findViewWithTag("game_next");
		// Clicks the next button at least once and keeps clicking while the engine still reports
		// the round as finished.
		do {
			next.performClick();
		} while (engine().isRoundFinished());
		// a free turn: exchange (diamonds_7 for diamonds_9 keeps the score), lock, then (next turn) skip
		state().fromNetworkString(DEAL);
		// The deal is loaded again so that round 2 starts from known cards; exchanger, locker and
		// skipper are the players to move one after another.
		GamePlayer exchanger = engine().getCurrentPlayer();
		Card[] hand = state().getPlayerCards(exchanger);
		Card[] talon = state().getTalonCards();
		move(new HosnOweExchangeCardMove(hand[hand.length - 1], talon[talon.length - 1]));
		GamePlayer locker = engine().getCurrentPlayer();
		move(new HosnOweLockRoundMove());
		GamePlayer skipper = engine().getCurrentPlayer();
		move(new HosnOweSkipMove());
		assertTrue(state().hasPlayerLockedRound(locker));
		assertTrue(state().getSkippedMoveFlag(skipper));
		// The skipper's senseless change counter is expected at 1, and the skipper becomes the
		// first player recorded as skipping; the snapshot must restore both.
		assertEquals(1, state().getPlayerSenselessChangeCounter(skipper));
		assertSame(skipper, state().getFirstPlayerSkipped());
		assertFalse(engine().isRoundFinished());
		String left = snapshot();

		leaveAndResume(frame);

		// Resume must rebuild every recorded value, and each restored card must be the very
		// instance NetworkUtil.toCard gives for its name.
		assertEquals(left, snapshot());
		for (GamePlayer p : engine().getActivePlayers()) {
			for (Card card : state().getPlayerCards(p)) {
				assertSame(NetworkUtil.toCard(card.getName()), card);
			}
		}
		for (Card card : state().getTalonCards()) {
			assertSame(NetworkUtil.toCard(card.getName()), card);
		}
		// the game goes on
		GamePlayer current = engine().getCurrentPlayer();
		int moves = engine().getCurrentMove();
		// A human current player is moved by hand, while a computer gets idle(600) for its delayed
		// move; either way the move count or the current player must change, showing that the
		// resumed game runs.
		if (current.isHuman()) {
			move(new HosnOweCheckMove());
		} else {
			idle(600);
		}
		assertTrue(engine().getCurrentMove() != moves || engine().getCurrentPlayer() != current);
	}

	@Test
	public void movesAfterLeavingAreIgnored() {
		HosnOweMainFrame frame = GameTestSupport.startApp();
		GameTestSupport.startGame(frame, 3, EASY);
		state().fromNetworkString(DEAL);
		move(new HosnOweCheckMove());
		// The old player objects are kept so that moves can be tried on them after leaving.
		GamePlayer[] old = engine().getActivePlayers();
		// seat 1's free move waits for its delay
		assertSame(old[1], engine().getCurrentPlayer());
		String left = snapshot();
		int turn = engine().getCurrentTurn();
		int moves = engine().getCurrentMove();

		// Leaving and then idling long enough for seat 1's delayed move must not advance the game,
		// and skips sent straight to the old players must be ignored: the turn, the move count and
		// every skip flag stay as they were.
		frame.onBackPressed();
		idle(600);
		for (GamePlayer p : old) {
			p.performMove(new HosnOweSkipMove());
		}

		assertFalse(engine().isGameRunning());
		assertEquals(turn, engine().getCurrentTurn());
		assertEquals(moves, engine().getCurrentMove());
		for (GamePlayer p : old) {
			assertFalse(state().getSkippedMoveFlag(p));
		}
		// The resume button is clicked here without checking it first, and it must still restore
		// the snapshot taken before leaving.
		frame.findViewById(R.id.game_resume).performClick();
		idle(0);
		assertEquals(left, snapshot());
	}

	@Test
	public void stateAndMovesRoundTripThroughNetworkStrings() {
		GameTestSupport.startGame(GameTestSupport.startApp(), 3, EASY);
		// Reading back the freshly dealt state must reproduce the string, keep three cards per
		// hand and reuse the same Card instances in the same order.
		String dealt = state().toNetworkString();
		Card[][] hands = new Card[3][];
		for (int i = 0; i < 3; ++i) {
			hands[i] = state().getPlayerCards(player(i));
		}
		assertTrue(state().fromNetworkString(dealt));
		assertEquals(dealt, state().toNetworkString());
		for (int i = 0; i < 3; ++i) {
			Card[] hand = state().getPlayerCards(player(i));
			assertEquals(3, hand.length);
			for (int c = 0; c < 3; ++c) {
				assertSame(hands[i][c], hand[c]);
			}
		}

		Card handCard = hands[0][0];
		Card talonCard = state().getTalonCards()[0];
		MoveInformation[] moves = { new HosnOweCheckMove(), new HosnOweSkipMove(), new HosnOweLockRoundMove(),
				new HosnOweExchangeAllCardsMove(), new HosnOweExchangeCardMove(handCard, talonCard) };
		// Every move type comes back from toNetworkStringMove and fromNetworkStringMove as the
		// same class, and the exchange move also keeps its two card instances.
		for (MoveInformation move : moves) {
			assertEquals(move.getClass(), state().fromNetworkStringMove(state().toNetworkStringMove(move)).getClass());
		}
		HosnOweExchangeCardMove exchange = (HosnOweExchangeCardMove) state().fromNetworkStringMove(state().toNetworkStringMove(moves[4]));
		assertSame(handCard, exchange.getCardPlayer());
		assertSame(talonCard, exchange.getCardTalon());

		// A string cut before its last ';' part is rejected with false and leaves the dealt state
		// unchanged, and a move string the parser doesn't accept gives null.
		assertFalse(state().fromNetworkString(dealt.substring(0, dealt.lastIndexOf(';'))));
		assertEquals(dealt, state().toNetworkString());
		assertNull(state().fromNetworkStringMove("-;-;true;false"));
	}
}
