/*
 * Marker move; the medium computer player keeps it whatever its score.
 */
package com.fenlalin.hosnowe.game.move;

public class HosnOweLockRoundMove extends HosnOweMove {
}
