/*
 * Chooses the medium computer player's move. A required check is played at once. A required card
 * confirmation becomes a check if keepCards approves the hand, and otherwise an exchange of all
 * cards. Either move is performed only if isValidMove accepts it. In all other cases a TimeAction
 * waits getDurationTurn milliseconds: doAction stores the highest-scoring generated move in the
 * inherited move field, and afterAction performs it.
 */
package com.fenlalin.hosnowe.game.player.computer;

import com.fenlalin.hosnowe.game.HosnOweCardUtil;
import com.fenlalin.hosnowe.game.HosnOweState;
import com.fenlalin.hosnowe.game.move.HosnOweCheckMove;
import com.fenlalin.hosnowe.game.move.HosnOweExchangeAllCardsMove;
import com.fenlalin.hosnowe.game.move.HosnOweLockRoundMove;
import com.fenlalin.hosnowe.game.move.HosnOweMove;
import com.fenlalin.hosnowe.game.rules.HosnOweRules;
import com.fenlalin.lib.TimeAction;

import java.util.LinkedHashMap;

public class ComputerMedium extends HosnOweComputerPlayer {
	
	public ComputerMedium(String name, String description, String playerId) {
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
			TimeAction.run(new TimeAction(getDurationTurn()) {
				@Override
				public void doAction() {
					// Generate all valid moves and take the one with the highest score
					LinkedHashMap<HosnOweMove, HosnOweComputerPlayer.CardScore> possibleMoves = generatePossibleMoves();
					do {
						move = getMoveHighestScore(possibleMoves);
						// A lock-round move is taken as soon as it ranks best, whatever the hand
						// score.
						if (move instanceof HosnOweLockRoundMove) {
							break;
						}

						// Remove move if unchanged score and enough senseless exchanges
						int curScore = HosnOweCardUtil.calcCardScore(state.getPlayerCards(ComputerMedium.this));
						// A best move that leaves the hand score unchanged is dropped once three
						// or more senseless exchanges are counted, and the loop retries with the
						// next best. For example, a best score of 20 against a current 20 with a
						// counter of 3 removes that move, while a counter of 2 keeps it.
						if (possibleMoves.get(move).getScore() == curScore && state.getPlayerSenselessChangeCounter(ComputerMedium.this) >= 3) {
							possibleMoves.remove(move);
						} else {
							break;
						}
					} while (true);
				}
				@Override
				public void afterAction() {
					performMove(move);
				}
			});
		}
	}

}
