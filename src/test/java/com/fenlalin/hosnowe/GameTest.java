/*
 * Plays whole three-player games against each computer strength through the engine, without
 * touching the panel. Each game must end with exactly one active player left and take at least
 * three rounds. The human's moves are chosen from the rules by a fixed priority, and the
 * computers' moves come from letting the main looper run, so the loop only has to check whose turn
 * it is at each step.
 */
package com.fenlalin.hosnowe;

import static com.fenlalin.hosnowe.GameTestSupport.engine;
import static com.fenlalin.hosnowe.GameTestSupport.idle;
import static com.fenlalin.hosnowe.GameTestSupport.rules;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlalin.game.GamePlayer;
import com.fenlalin.hosnowe.game.move.HosnOweCheckMove;
import com.fenlalin.hosnowe.game.move.HosnOweExchangeAllCardsMove;
import com.fenlalin.hosnowe.game.move.HosnOweLockRoundMove;
import com.fenlalin.hosnowe.game.move.HosnOweSkipMove;
import com.fenlalin.hosnowe.game.player.computer.ComputerEasy;
import com.fenlalin.hosnowe.game.player.computer.ComputerMedium;
import com.fenlalin.hosnowe.game.player.computer.ComputerVeryEasy;
import com.fenlalin.hosnowe.ui.frame.HosnOweMainFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Plays a game to its end: the human (seat 0) keeps his cards, locks when he may, else skips,
	 * else exchanges all; the computers move by themselves.
	 */
	private void playToEnd(String computerType, Class<?> computerClass) {
		HosnOweMainFrame frame = GameTestSupport.startApp();
		GameTestSupport.startGame(frame, 3, computerType);
		assertEquals(3, engine().getNumberPlayers());
		assertTrue(engine().getActivePlayers()[0].isHuman());
		// Seat 2 is checked because seat 0 is the human; the check shows that the computer_type
		// preference decided which class the computers were created as.
		assertEquals(computerClass, engine().getActivePlayers()[2].getClass());
		int rounds = 0;
		// 5000 steps bound a game that stalls, so the test fails on the assertion below rather
		// than hanging.
		for (int step = 0; step < 5000 && !engine().isGameFinished(); ++step) {
			GamePlayer current = engine().getCurrentPlayer();
			// A finished round is counted before next is clicked, and each click starts the
			// following round.
			if (engine().isRoundFinished()) {
				++rounds;
				frame.getMainPanel().getView().findViewWithTag("game_next").performClick();
			} else if (current.isHuman()) {
				// The order matters: a confirmation that is due is made before any other move is
				// considered, and exchanging all cards is the fallback when neither lock nor skip
				// is allowed.
				if (rules().mustConfirmCards(current)) {
					current.performMove(new HosnOweCheckMove());
				} else if (rules().isLockRoundAllowed(current)) {
					current.performMove(new HosnOweLockRoundMove());
				} else if (rules().isSkipMoveAllowed(current)) {
					current.performMove(new HosnOweSkipMove());
				} else {
					current.performMove(new HosnOweExchangeAllCardsMove());
				}
			} else {
				// Moves the looper clock on by half a second so delayed computer moves run; the
				// loop then looks at the state again.
				idle(500);
			}
		}
		assertTrue(engine().isGameFinished());
		// getActivePlayers(true) must hold exactly one player once the game is over.
		assertEquals(1, engine().getActivePlayers(true).length);
		assertTrue(rounds >= 3);
	}

	@Test
	public void gameWithVeryEasyComputersRunsToItsEnd() {
		playToEnd("type_computer_veryeasy", ComputerVeryEasy.class);
	}

	@Test
	public void gameWithEasyComputersRunsToItsEnd() {
		playToEnd("type_computer_easy", ComputerEasy.class);
	}

	@Test
	public void gameWithMediumComputersRunsToItsEnd() {
		playToEnd("type_computer_medium", ComputerMedium.class);
	}
}
