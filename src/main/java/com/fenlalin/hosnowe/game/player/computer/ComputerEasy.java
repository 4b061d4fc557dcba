package com.fenlalin.hosnowe.game.player.computer;

import com.fenlalin.hosnowe.game.HosnOweCardUtil;
import com.fenlalin.hosnowe.game.HosnOweState;
import com.fenlalin.hosnowe.game.move.HosnOweCheckMove;
import com.fenlalin.hosnowe.game.move.HosnOweExchangeAllCardsMove;
import com.fenlalin.hosnowe.game.move.HosnOweMove;
import com.fenlalin.hosnowe.game.rules.HosnOweRules;
import com.fenlalin.lib.TimeAction;

import java.util.LinkedHashMap;

public class ComputerEasy extends HosnOweComputerPlayer {
	
	public ComputerEasy(String name, String description, String playerId) {
		super(name, description, playerId);
		this.move = null;
	}

	@Override
	public void considerMove() {
		// Start crafting the move
		final HosnOweRules gameRules = (HosnOweRules) getGameRules();
		final HosnOweState state = (HosnOweState) getGameState();
		
		if (gameRules.mustCheck(this)) {
			move = new HosnOweCheckMove();	// Check it if there is a scheduled check 
			if (isValidMove(move, gameRules, state)) {
				performMove(move);
			}
		} else if (gameRules.mustConfirmCards(this)) {
			if (keepCards()) {
				move = new HosnOweCheckMove();
			} else {
				move = new HosnOweExchangeAllCardsMove();
			}
			if (isValidMove(move, gameRules, state)) {
				performMove(move);
			}
		} else {
			// Only the scored choice waits getDurationTurn, 250 or 500 milliseconds; check and
			// confirm moves are played immediately.
			TimeAction.run(new TimeAction(getDurationTurn()) {
				@Override
				public void doAction() {
					// Generate all valid moves and check if one of them reaches one of the given scores
					LinkedHashMap<HosnOweMove, HosnOweComputerPlayer.CardScore> possibleMoves = generatePossibleMoves();
					// Targets are tried in this order, so a move reaching 330 is preferred over
					// 320, and 320 over 305.
					int[] targetScores = { HosnOweCardUtil.SCORE_FIRE, HosnOweCardUtil.SCORE_BLITZ, HosnOweCardUtil.SCORE_SAME_SYMBOL };
					move = containsPossibleMovesScore(possibleMoves, targetScores);
					if (move == null) {
						// Pick a random move. A move which gets fewer points than the current cards will be ignored.
						int curScore = HosnOweCardUtil.calcCardScore(state.getPlayerCards(ComputerEasy.this));
						// Moves scoring below the current hand are removed; null comes back when
						// every remaining move scores lower.
						move = pickRandomMove(possibleMoves, curScore);
					}
				}
				@Override
				public void afterAction() {
					performMove(move);
				}
			});
		}
	}

}
