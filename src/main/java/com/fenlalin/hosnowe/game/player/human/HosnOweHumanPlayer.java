/*
 * Performs a human player's required check by itself: considerMove asks HosnOweRules whether this
 * player must check and need not confirm cards, and if so performs a check move; otherwise it
 * hands over to the normal human move handling.
 */
package com.fenlalin.hosnowe.game.player.human;

import com.fenlalin.game.GameState;
import com.fenlalin.game.HumanPlayer;
import com.fenlalin.hosnowe.game.move.HosnOweCheckMove;
import com.fenlalin.hosnowe.game.rules.HosnOweRules;

/**
 * Human player that performs the check move automatically whenever
 * the rules require it.
 */
public class HosnOweHumanPlayer extends HumanPlayer {

    public HosnOweHumanPlayer(String name, String shortName,
                              String description) {
        super(name, shortName, description);
    }

    public void considerMove() {
        HosnOweRules rules = (HosnOweRules) this.getGameRules();
        GameState state = this.getGameState();
        HosnOweCheckMove checkMove = null;
        if (!rules.mustConfirmCards(this) && rules.mustCheck(this))
                checkMove = new HosnOweCheckMove();
        if (checkMove != null) {
            // If the rules reject the check move, nothing is performed and the normal handling is
            // not reached either.
            if (rules.isValidMove(checkMove, state))
                this.performMove(checkMove);
        } else {
            super.considerMove();
        }
    }
}
