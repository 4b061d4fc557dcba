/*
 * Carries one swap: the hand card given up and the talon card taken, both set only by the
 * constructor.
 */
package com.fenlalin.hosnowe.game.move;

import com.fenlalin.gui.completed.Card;

public class HosnOweExchangeCardMove extends HosnOweMove {
		
	private Card cardPlayer;
	private Card cardTalon;
	
	public HosnOweExchangeCardMove(Card cardPlayer, Card cardTalon) {
		this.cardPlayer = cardPlayer;
		this.cardTalon = cardTalon;
	}
		
	/**
	 * @return the cardPlayer
	 */
	public Card getCardPlayer() {
		return cardPlayer;
	}
	
	/**
	 * @return the cardTalon
	 */
	public Card getCardTalon() {
		return cardTalon;
	}
}
