package com.fenlalin.hosnowe.game.player.computer;

import com.fenlalin.hosnowe.game.HosnOweState;
import com.fenlalin.hosnowe.game.move.HosnOweCheckMove;
import com.fenlalin.hosnowe.game.move.HosnOweMove;
import com.fenlalin.hosnowe.game.rules.HosnOweRules;
import com.fenlalin.lib.TimeAction;

import java.util.LinkedHashMap;

/**
 * This very easy computer player checks whenever a check or a confirmation
 * of the cards is required and otherwise plays a random valid move.
 */
public class ComputerVeryEasy extends HosnOweComputerPlayer {
	
	public ComputerVeryEasy(String name, String description, String playerId) {
		super(name, description, playerId);
		this.move = null;
	}

	@Override
	public void considerMove() {
		// Start crafting the move
		final HosnOweRules gameRules = (HosnOweRules) getGameRules();
		final HosnOweState gameState = (HosnOweState) getGameState();
		
		// Unlike the stronger players, this one always keeps its cards and never exchanges them
		// all.
		if (gameRules.mustConfirmCards(this) || gameRules.mustCheck(this)) {
			move = new HosnOweCheckMove();
			if (isValidMove(move, gameRules, gameState)) {
				performMove(move);
			}
		} else {
			TimeAction.run(new TimeAction(getDurationTurn()) {
				@Override
				public void doAction() {
					// Pick any random valid move
					LinkedHashMap<HosnOweMove, HosnOweComputerPlayer.CardScore> possibleMoves = generatePossibleMoves();
					// With a threshold of 0, only moves scoring below zero would ever be dropped.
					move = pickRandomMove(possibleMoves, 0);
				}
				@Override
				public void afterAction() {
					performMove(move);
				}
			});
		}
	}

}
