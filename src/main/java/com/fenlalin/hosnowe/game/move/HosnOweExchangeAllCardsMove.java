/*
 * Marker move that swaps the whole hand for the talon cards.
 */
package com.fenlalin.hosnowe.game.move;

public class HosnOweExchangeAllCardsMove extends HosnOweMove {
}
