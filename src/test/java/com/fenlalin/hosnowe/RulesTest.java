/*
 * Drives whole rounds through the app under Robolectric: each test opens a fresh main frame,
 * starts a game against easy computer players and replaces the deal with fixed hands through a
 * network state string. It then makes every move itself through the current player's performMove.
 * Rule options are written to the app's preferences between moves with pref, and the asserts that
 * follow expect the rules, the card scores and the hand sorting to honour a change at once.
 * Results are read back from the engine, the game state and the players: score slot 2 is compared
 * with card scores, and slot 4 with stakes.
 */
package com.fenlalin.hosnowe;

import static com.fenlalin.hosnowe.GameTestSupport.engine;
import static com.fenlalin.hosnowe.GameTestSupport.player;
import static com.fenlalin.hosnowe.GameTestSupport.rules;
import static com.fenlalin.hosnowe.GameTestSupport.state;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenlalin.game.GamePlayer;
import com.fenlalin.gui.completed.Card;
import com.fenlalin.hosnowe.game.HosnOweCardUtil;
import com.fenlalin.hosnowe.game.move.HosnOweCheckMove;
import com.fenlalin.hosnowe.game.move.HosnOweExchangeAllCardsMove;
import com.fenlalin.hosnowe.game.move.HosnOweExchangeCardMove;
import com.fenlalin.hosnowe.game.move.HosnOweLockRoundMove;
import com.fenlalin.hosnowe.game.move.HosnOweMove;
import com.fenlalin.hosnowe.game.move.HosnOweSkipMove;
import com.fenlalin.hosnowe.ui.frame.HosnOweMainFrame;
import com.fenlalin.lib.NetworkUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules as a game applies them: the human (seat 0) begins round 1; without idling the
 * computers make no free moves, so the test makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Three hearts that count 10 each, summed as one suit and scored tenfold as 300, which is seat
	 * 0's result in lockEndsRoundBackAtTheLockerAndLowestPays.
	 */
	private static final String TALON = "hearts_10,hearts_12,hearts_13";
	/**
	 * Three suits, so only the highest card counts: the 9 gives 90, the lowest hand in most tests
	 * and so the one that pays.
	 */
	private static final String LOW = "clubs_7,spades_8,diamonds_9";
	/**
	 * The two clubs count 10 + 10 = 20, scored as 200; the spades_7 of another suit adds nothing.
	 */
	private static final String MID = "clubs_10,clubs_11,spades_7";

	/**
	 * Main frame started fresh for each test; pref writes to its preferences, and
	 * noStakeLeftTieDropOutAndGameEnd replaces it partway through.
	 */
	private HosnOweMainFrame frame;

	@Before
	public void setUp() {
		frame = GameTestSupport.startApp();
	}

	/**
	 * Booleans are stored as boolean preferences and every other value is cast to String, so any
	 * other type throws ClassCastException; commit stores the value before the next move or assert
	 * reads it.
	 */
	private void pref(String key, Object value) {
		if (value instanceof Boolean) {
			GameTestSupport.prefs(frame).edit().putBoolean(key, (Boolean) value).commit();
		} else {
			GameTestSupport.prefs(frame).edit().putString(key, (String) value).commit();
		}
	}

	/**
	 * Starts a game of as many players as hands and deals them, the talon and all other cards as
	 * the stack; the human has still to confirm.
	 */
	private void start(String talon, String... hands) {
		// Builds the full 32-card deck (four suits, values 7 to 14), then removes the talon and
		// every hand so that the rest becomes the stack; the tests pass card lists that don't
		// overlap, since removeAll alone would let a shared card be dealt twice.
		GameTestSupport.startGame(frame, hands.length, "type_computer_easy");
		List<String> stack = new ArrayList<String>();
		for (String colour : new String[] {"clubs", "spades", "hearts", "diamonds"}) {
			for (int seq = 7; seq <= 14; ++seq) {
				stack.add(colour + "_" + seq);
			}
		}
		stack.removeAll(Arrays.asList(talon.split(",")));
		List<String> players = new ArrayList<String>();
		for (int i = 0; i < hands.length; ++i) {
			stack.removeAll(Arrays.asList(hands[i].split(",")));
			// Each hand is tagged with its seat index, for example 0:clubs_7,spades_8,diamonds_9.
			players.add(i + ":" + hands[i]);
		}
		// The layout is stack;talon;hands, with the hands joined by |, the same layout DEAL in
		// SaveResumeTest spells out; true means the deal was accepted.
		assertTrue(state().fromNetworkString(String.join(",", stack) + ";" + talon + ";" + String.join("|", players)));
	}

	/**
	 * Starts and deals, then the human keeps his cards: turn 2, seat 1 moves.
	 */
	private void play(String talon, String... hands) {
		start(talon, hands);
		// Seat 0's first move only confirms its dealt cards; the asserts pin the engine at turn 2
		// with seat 1 to move, and every play-based trace below counts from there.
		move(new HosnOweCheckMove());
		assertEquals(2, engine().getCurrentTurn());
		assertSame(player(1), engine().getCurrentPlayer());
	}

	private static void move(HosnOweMove move) {
		engine().getCurrentPlayer().performMove(move);
	}

	private static void skip() {
		move(new HosnOweSkipMove());
	}

	private static Card card(String name) {
		return NetworkUtil.toCard(name);
	}

	private static String names(Card[] cards) {
		List<String> names = new ArrayList<String>();
		for (Card card : cards) {
			names.add(card.getName());
		}
		return String.join(",", names);
	}

	/**
	 * Reads the seat's cards in the order the state returns them, so the string depends on the
	 * card sorting preference, as handsFollowTheCardSortOrder checks.
	 */
	private static String hand(int seat) {
		return names(state().getPlayerCards(player(seat)));
	}

	/**
	 * Scores any three cards under the current preferences, whatever the dealt hands are.
	 */
	private static int score(String cards) {
		List<Card> list = NetworkUtil.toCardList(cards);
		return HosnOweCardUtil.calcCardScore(list.toArray(new Card[0]));
	}

	/**
	 * Compares score slot 4 of seats 0, 1, … with the given stakes; a shorter list leaves the
	 * later seats unchecked.
	 */
	private static void assertStakes(int... stakes) {
		for (int i = 0; i < stakes.length; ++i) {
			assertEquals(stakes[i], player(i).getScore(4));
		}
	}

	@Test
	public void humanExchangesExchangesAllSkipsAndLocks() {
		// SKIP_ALWAYS lets every seat skip as often as this trace needs.
		pref("skiprule", "SKIP_ALWAYS");
		play(TALON, LOW, "clubs_8,spades_9,diamonds_7", "clubs_9,spades_7,diamonds_8");
		skip();
		skip();
		assertSame(player(0), engine().getCurrentPlayer());
		// A single exchange swaps in place: hearts_10 takes clubs_7's position in the hand, and
		// clubs_7 takes hearts_10's position in the talon.
		move(new HosnOweExchangeCardMove(card("clubs_7"), card("hearts_10")));
		assertEquals("hearts_10,spades_8,diamonds_9", hand(0));
		assertEquals("clubs_7,hearts_12,hearts_13", names(state().getTalonCards()));
		skip();
		skip();
		// Exchanging all gives seat 0 the whole talon, and the three cards it held go to the
		// talon.
		move(new HosnOweExchangeAllCardsMove());
		assertEquals("clubs_7,hearts_12,hearts_13", hand(0));
		assertEquals("spades_8,hearts_10,diamonds_9", names(state().getTalonCards()));
		skip();
		skip();
		skip();
		// Seat 0's skip sets its skip flag and leaves its hand as it was.
		assertTrue(state().getSkippedMoveFlag(player(0)));
		assertEquals("clubs_7,hearts_12,hearts_13", hand(0));
		skip();
		skip();
		// After another full pass seat 0 may lock; the lock doesn't end the round, and play passes
		// on to seat 1.
		assertTrue(rules().isLockRoundAllowed(player(0)));
		move(new HosnOweLockRoundMove());
		assertTrue(state().hasPlayerLockedRound(player(0)));
		assertFalse(engine().isRoundFinished());
		assertSame(player(1), engine().getCurrentPlayer());
	}

	@Test
	public void handsFollowTheCardSortOrder() {
		start(TALON, "diamonds_10,hearts_13,clubs_7", "hearts_10,clubs_14,hearts_11", "spades_12,clubs_12,spades_9");
		// NONE keeps the dealt order; COLOR groups by suit (clubs first in every hand, hearts
		// before diamonds) and orders by value within a suit; VALUE orders by value and puts
		// clubs_12 ahead of spades_12 on a tie.
		String[][] orders = {
				{"NONE", "diamonds_10,hearts_13,clubs_7", "hearts_10,clubs_14,hearts_11", "spades_12,clubs_12,spades_9"},
				{"COLOR", "clubs_7,hearts_13,diamonds_10", "clubs_14,hearts_10,hearts_11", "clubs_12,spades_9,spades_12"},
				{"VALUE", "clubs_7,diamonds_10,hearts_13", "hearts_10,hearts_11,clubs_14", "spades_9,clubs_12,spades_12"}};
		for (String[] order : orders) {
			pref("cardsortingorder", order[0]);
			for (int seat = 0; seat < 3; ++seat) {
				// The order name is the assert message, so a failure shows which sorting broke;
				// the same dealt state is read again after each preference change.
				assertEquals(order[0], order[seat + 1], hand(seat));
			}
		}
	}

	@Test
	public void cardScoresFollowTheRules() {
		start(TALON, LOW, MID, "spades_10,spades_12,hearts_8");
		// Cards of one suit are summed and scored tenfold: 7 + 9 + 10 for the 13 gives 260. Across
		// three suits only the best suit counts, so 110 is the lone ace (11) and 180 is clubs 10 +
		// 8.
		assertEquals(260, score("hearts_7,hearts_9,hearts_13"));
		assertEquals(110, score("clubs_7,spades_14,hearts_10"));
		assertEquals(180, score("clubs_10,clubs_8,spades_14"));
		assertEquals(210, score("hearts_14,hearts_10,clubs_12"));
		// Under the default options an ace with two ten-valued cards of one suit scores 320, above
		// the 310 of ace, 13 and 12 of one suit; three aces score 330 and another triplet 305.
		assertEquals(320, score("diamonds_14,diamonds_10,diamonds_11"));
		assertEquals(310, score("diamonds_14,diamonds_13,diamonds_12"));
		assertEquals(330, score("clubs_14,spades_14,hearts_14"));
		assertEquals(305, score("clubs_13,spades_13,hearts_13"));
		// ALL_31 raises every one-suit 31 to 320 and leaves a 30 at 300.
		pref("blitzrule", "ALL_31");
		assertEquals(320, score("diamonds_14,diamonds_13,diamonds_12"));
		assertEquals(320, score("diamonds_14,diamonds_10,diamonds_11"));
		assertEquals(300, score("diamonds_14,diamonds_10,diamonds_9"));
		// Without fire3aces, three aces fall to the ordinary triplet value of 305.
		pref("fire3aces", false);
		assertEquals(305, score("clubs_14,spades_14,hearts_14"));
		// LOWEST_SYMBOL keeps the triplet value only for sevens; three aces or three 13s then
		// score as their best single card, 110 and 100.
		pref("tripletrule", "LOWEST_SYMBOL");
		assertEquals(110, score("clubs_14,spades_14,hearts_14"));
		assertEquals(100, score("clubs_13,spades_13,hearts_13"));
		assertEquals(305, score("clubs_7,spades_7,diamonds_7"));
	}

	@Test
	public void skipRulesDecideWhoMaySkip() {
		// start rather than play, so seat 0 hasn't confirmed yet; each option is switched right
		// before the check it governs.
		start(TALON, LOW, "clubs_8,spades_9,diamonds_7", "clubs_9,spades_7,diamonds_8");
		pref("skiprule", "NO_SKIP");
		// Even under NO_SKIP the human may skip while confirming the deal.
		assertTrue(rules().isSkipMoveAllowed(player(0)));
		move(new HosnOweCheckMove());
		assertFalse(rules().isSkipMoveAllowed(player(1)));
		pref("skiprule", "SKIP_ONCE");
		assertTrue(rules().isSkipMoveAllowed(player(1)));
		skip();
		pref("skiprule", "SKIP_TWICE");
		assertTrue(rules().isSkipMoveAllowed(player(2)));
		skip();
		skip();
		pref("skiprule", "SKIP_ONCE");
		// Seat 1 skipped in the previous pass, so SKIP_ONCE refuses it now.
		assertFalse(rules().isSkipMoveAllowed(player(1)));
		move(new HosnOweExchangeCardMove(card("clubs_8"), card("hearts_10")));
		// Seat 2 also skipped in that pass and is refused under SKIP_TWICE here, yet it is allowed
		// at the end of the test, once seat 0 has skipped again.
		pref("skiprule", "SKIP_TWICE");
		assertFalse(rules().isSkipMoveAllowed(player(2)));
		move(new HosnOweExchangeCardMove(card("clubs_9"), card("hearts_12")));
		pref("skiprule", "SKIP_ALWAYS");
		assertTrue(rules().isSkipMoveAllowed(player(0)));
		skip();
		// Seat 1's exchange since its skip hasn't cleared its skip flag, so SKIP_ONCE keeps
		// refusing it while SKIP_ALWAYS allows it.
		assertTrue(state().getSkippedMoveFlag(player(1)));
		pref("skiprule", "SKIP_ONCE");
		assertFalse(rules().isSkipMoveAllowed(player(1)));
		pref("skiprule", "SKIP_ALWAYS");
		assertTrue(rules().isSkipMoveAllowed(player(1)));
		pref("skiprule", "SKIP_TWICE");
		assertTrue(rules().isSkipMoveAllowed(player(2)));
	}

	@Test
	public void lockInTheFirstFreeTurnNeedsTheOption() {
		start(TALON, LOW, MID, "spades_10,spades_12,hearts_8");
		pref("lockfirstround", true);
		// lockfirstround decides whether a seat may lock in its first free move; seat 0 is refused
		// while confirming, even with the option on.
		assertFalse(rules().isLockRoundAllowed(player(0)));
		move(new HosnOweCheckMove());
		assertTrue(rules().isLockRoundAllowed(player(1)));
		pref("lockfirstround", false);
		assertFalse(rules().isLockRoundAllowed(player(1)));
		skip();
		skip();
		// Two skips bring play back to seat 0 at turn 3, its first free move, so seat 0 needs the
		// option; seat 1 is already past its first free move and may lock without it.
		assertEquals(3, engine().getCurrentTurn());
		assertFalse(rules().isLockRoundAllowed(player(0)));
		assertTrue(rules().isLockRoundAllowed(player(1)));
		pref("lockfirstround", true);
		assertTrue(rules().isLockRoundAllowed(player(0)));
	}

	@Test
	public void lockEndsRoundBackAtTheLockerAndLowestPays() {
		pref("skiprule", "SKIP_ALWAYS");
		// Seat 0 holds TALON (300), seat 1 holds LOW (90) and seat 2 holds MID (200); the talon is
		// the three cards named first.
		play("clubs_8,spades_9,diamonds_7", TALON, LOW, MID);
		skip();
		skip();
		skip();
		// After a full pass of skips seat 1 locks, and the round ends only when play comes back to
		// it, after seats 2 and 0 have moved.
		move(new HosnOweLockRoundMove());
		skip();
		assertFalse(engine().isRoundFinished());
		skip();
		assertTrue(engine().isRoundFinished());
		assertEquals(300, player(0).getScore(2));
		assertEquals(90, player(1).getScore(2));
		assertEquals(200, player(2).getScore(2));
		// The seats that don't pay keep 3 stakes, and the lowest hand, seat 1 with 90, loses one;
		// losing one stake doesn't drop it out.
		assertStakes(3, 2, 3);
		assertFalse(player(1).isDropOut());
	}

	@Test
	public void allSkipNewTalonReplacesTheTalon() {
		pref("allskipnewtalon", true);
		// With allskipnewtalon, a full pass of skips (here seats 1, 2 and 0) replaces the talon;
		// the first two skips change nothing.
		play(TALON, LOW, MID, "spades_10,spades_12,hearts_8");
		String before = state().toNetworkString();
		skip();
		skip();
		assertEquals(before, state().toNetworkString());
		skip();
		String after = state().toNetworkString();
		assertNotEquals(before, after);
		assertEquals(3, state().getTalonCards().length);
		// The stack and talon together hold the same cards and the hands part is untouched, so
		// cards moved only between the stack and the talon.
		assertEquals(cardsOf(before), cardsOf(after));
		assertEquals(before.split(";")[2], after.split(";")[2]);
	}

	/**
	 * The sorted names of the stack and the talon of a network state.
	 */
	private static List<String> cardsOf(String networkState) {
		// Joins the stack and talon parts and sorts them, so the comparison ignores where each
		// card lies and in which order.
		String[] parts = networkState.split(";");
		List<String> result = new ArrayList<String>(Arrays.asList((parts[0] + "," + parts[1]).split(",")));
		Collections.sort(result);
		return result;
	}

	@Test
	public void exchangeAllLocksWithTheOption() {
		play(TALON, LOW, MID, "spades_10,spades_12,hearts_8");
		// Without exchangealllocks seat 1's exchange-all is an ordinary move; with it, seat 2's
		// exchange-all counts as a lock, and the round ends once seats 0 and 1 have moved.
		move(new HosnOweExchangeAllCardsMove());
		assertFalse(state().hasPlayerLockedRound(player(1)));
		pref("exchangealllocks", true);
		move(new HosnOweExchangeAllCardsMove());
		assertTrue(state().hasPlayerLockedRound(player(2)));
		skip();
		assertFalse(engine().isRoundFinished());
		skip();
		assertTrue(engine().isRoundFinished());
	}

	@Test
	public void roundEndsOnSecondLockWithTheOption() {
		pref("lockfirstround", true);
		pref("endonsecondlock", true);
		// lockfirstround lets seats 1 and 2 lock in their first free move, and endonsecondlock
		// ends the round at the second lock; seat 0's LOW (90) is below 200 and 200, so it pays.
		play(TALON, LOW, MID, "spades_10,spades_12,hearts_8");
		move(new HosnOweLockRoundMove());
		assertFalse(engine().isRoundFinished());
		move(new HosnOweLockRoundMove());
		assertTrue(engine().isRoundFinished());
		assertStakes(2, 3, 3);
	}

	@Test
	public void fireMakesAllOthersPayWithFireAllPay() {
		// Seat 0's three aces (330) end the round as soon as it confirms, and by default both
		// other seats pay.
		start(TALON, "clubs_14,spades_14,hearts_14", LOW, MID);
		move(new HosnOweCheckMove());
		assertTrue(engine().isRoundFinished());
		assertEquals(330, player(0).getScore(2));
		assertStakes(3, 2, 2);
		pref("fireallpay", false);
		// Without fireallpay only the lowest hand pays: seat 1 with LOW (90) against seat 2 with
		// MID (200).
		assertArrayEquals(new GamePlayer[] {player(1)}, rules().getPlayerToPay(engine().getActivePlayers(), true));
	}

	@Test
	public void droppedOutPlayerNoLongerCountsAsPayer() {
		// With numstake 0 a seat that pays drops out; seat 1 is marked out beforehand with stake
		// -1, so only seat 2 is charged by seat 0's aces, and seat 0 is left alone, which ends the
		// game.
		pref("numstake", "0");
		start(TALON, "clubs_14,spades_14,hearts_14", LOW, MID);
		player(1).setDropOut(true);
		player(1).setScore(-1, 4);
		move(new HosnOweCheckMove());
		assertTrue(engine().isRoundFinished());
		assertTrue(player(2).isDropOut());
		assertTrue(engine().isGameFinished());
	}

	@Test
	public void noStakeLeftTieDropOutAndGameEnd() {
		pref("numstake", "0");
		pref("lockfirstround", true);
		// Every hand is worth 200 (clubs 10 + 11, spades 10 + 12, hearts 13 + 10), so the tie
		// leaves nobody to pay, and all seats stay in with 0 stakes.
		play("diamonds_9,diamonds_11,clubs_8", MID, "spades_10,spades_12,hearts_8", "hearts_13,hearts_10,diamonds_7");
		move(new HosnOweLockRoundMove());
		skip();
		skip();
		assertTrue(engine().isRoundFinished());
		assertStakes(0, 0, 0);
		assertFalse(player(0).isDropOut() || player(1).isDropOut() || player(2).isDropOut());
		assertFalse(engine().isGameFinished());

		// A fresh app for the second deal; frame is reassigned so that later pref calls reach it.
		frame = GameTestSupport.startApp();
		// Seats 1 and 2 tie for lowest at 90 and both pay, going from 0 to -1; that drops both out
		// and leaves seat 0 alone, ending the game.
		play(TALON, MID, LOW, "hearts_9,clubs_8,diamonds_7");
		move(new HosnOweLockRoundMove());
		skip();
		skip();
		assertTrue(engine().isRoundFinished());
		assertStakes(0, -1, -1);
		assertFalse(player(0).isDropOut());
		assertTrue(player(1).isDropOut() && player(2).isDropOut());
		assertTrue(engine().isGameFinished());
	}
}
