/*
 * Writes players and card lists as attributes of DOM elements and reads them back, with seats
 * handled by PlayerUtil and card text by NetworkUtil. PlayerCardMap.saveMap nests the element from
 * saveCardList under each element from savePlayer, and loadMap reads them back with loadPlayer and
 * loadCardList.
 */
package com.fenlalin.lib;

import at.hagru.hgbase.lib.xml.HGBaseXMLTools;

import com.fenlalin.game.GamePlayer;
import com.fenlalin.gui.completed.Card;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Players and cards in a saved game: a player is his seat in the engine, a card list the
 * network string of its cards.
 */
public final class XmlUtil {

	private static final String ATTR_PLAYER = "player";
	private static final String ATTR_CARDS = "cards";

	private XmlUtil() {
	}

	/**
	 * Appends an element of that name to the parent and returns it; a null player leaves out the
	 * seat.
	 */
	public static Element savePlayer(Document doc, Element parent, String nodeName, GamePlayer player) {
		Element element = doc.createElement(nodeName);
		if (player != null) {
			// A player who does not take part is written as seat -1, which getPlayerAt reads back
			// as null.
			element.setAttribute(ATTR_PLAYER, String.valueOf(PlayerUtil.getIndexOfPlayer(player)));
		}
		parent.appendChild(element);
		return element;
	}

	/**
	 * Returns the engine's own player of the saved seat, null where none was saved.
	 */
	public static GamePlayer loadPlayer(Node node) {
		return PlayerUtil.getPlayerAt(HGBaseXMLTools.getAttributeIntValue(node, ATTR_PLAYER));
	}

	/**
	 * Appends an element of that name holding the cards to the parent; a null list writes
	 * nothing.
	 */
	public static Element saveCardList(Document doc, Element parent, String nodeName, List<Card> cards) {
		if (cards == null) {
			// Callers that use the returned element must handle null here.
			return null;
		}
		Element element = doc.createElement(nodeName);
		element.setAttribute(ATTR_CARDS, NetworkUtil.fromCardList(cards));
		parent.appendChild(element);
		return element;
	}

	/**
	 * The cards of the node, as the card set's own instances.
	 */
	public static List<Card> loadCardList(Node node) {
		return NetworkUtil.toCardList(HGBaseXMLTools.getAttributeValue(node, ATTR_CARDS));
	}
}
