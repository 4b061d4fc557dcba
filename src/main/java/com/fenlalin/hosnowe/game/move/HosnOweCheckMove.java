/*
 * Marker move with no data; the subclass type alone means "check".
 */
package com.fenlalin.hosnowe.game.move;

public class HosnOweCheckMove extends HosnOweMove {
}
