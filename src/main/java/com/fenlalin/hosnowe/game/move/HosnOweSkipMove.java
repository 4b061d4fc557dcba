/*
 * Marker move, accepted by computer players only when isSkipMoveAllowed allows it.
 */
package com.fenlalin.hosnowe.game.move;

public class HosnOweSkipMove extends HosnOweMove {
}
