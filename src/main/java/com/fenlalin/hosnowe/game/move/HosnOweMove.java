/*
 * Empty base type; moves compare by identity as keys in maps of possible moves.
 */
package com.fenlalin.hosnowe.game.move;

import com.fenlalin.game.MoveInformation;

public abstract class HosnOweMove implements MoveInformation {
}
