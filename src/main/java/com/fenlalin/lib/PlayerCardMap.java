/*
 * Keeps each player's hand as a list and converts it to and from two forms: XML elements for saved
 * games and a compact network string. The LinkedHashMap keeps players in insertion order, so
 * saveMap and toNetworkString write players in the order their cards were first added. loadMap and
 * fromNetworkString each clear the whole map before reading, so they replace the hands rather than
 * merge with them. Players are written as seats through PlayerUtil, so reading back needs the same
 * engine seating.
 */
package com.fenlalin.lib;

import at.hagru.hgbase.lib.xml.ChildNodeIterator;

import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.completed.GameManager;
import com.fenlalin.gui.PartSorter;
import com.fenlalin.gui.completed.Card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The cards that each player holds.
 */
public class PlayerCardMap {

	private static final String NODE_PLAYER = "player";
	private static final String NODE_CARDS = "cards";
	private static final String NETWORK_PLAYER_SEPARATOR = "|";
	private static final String NETWORK_CARDS_SEPARATOR = ":";

	private final Map<GamePlayer, List<Card>> cards = new LinkedHashMap<GamePlayer, List<Card>>();

	public void resetCards() {
		cards.clear();
	}

	public void resetCards(GamePlayer player) {
		cards.remove(player);
	}

	public void addCards(GamePlayer player, Card[] newCards) {
		// Appends to the existing hand and creates it on first use; adding the same cards twice
		// keeps both copies.
		cards.computeIfAbsent(player, p -> new ArrayList<Card>()).addAll(Arrays.asList(newCards));
	}

	/**
	 * The player's cards in the order of the sorter set for their part type, an empty array for a
	 * player without cards.
	 */
	public Card[] getCards(GamePlayer player) {
		Card[] result = ArrayUtil.toCard(cards.get(player));
		if (result.length > 0) {
			// The sorter is chosen by the first card's type only, so a hand is expected to hold
			// one part type. Without a registered sorter the cards come back in the order they
			// were added. Arrays.sort on objects is stable, so cards the sorter ranks equal keep
			// that order.
			PartSorter sorter = GameManager.getInstance().getPartSorter(result[0].getType());
			if (sorter != null) {
				Arrays.sort(result, sorter::compareParts);
			}
		}
		return result;
	}

	public void replaceCard(GamePlayer player, Card oldCard, Card newCard) {
		List<Card> playerCards = cards.get(player);
		// oldCard must be in the player's hand: indexOf gives -1 otherwise, and set(-1, ...)
		// throws IndexOutOfBoundsException. A player without a hand throws NullPointerException.
		// Only the first equal card is replaced.
		playerCards.set(playerCards.indexOf(oldCard), newCard);
	}

	public void saveMap(Document doc, Element parent, String nodeName) {
		Element element = doc.createElement(nodeName);
		for (Map.Entry<GamePlayer, List<Card>> entry : cards.entrySet()) {
			// Writes one player element per entry with the cards element nested inside it; a null
			// card list leaves the player element without cards.
			XmlUtil.saveCardList(doc, XmlUtil.savePlayer(doc, element, NODE_PLAYER, entry.getKey()), NODE_CARDS, entry.getValue());
		}
		parent.appendChild(element);
	}

	public void loadMap(Node node) {
		resetCards();
		ChildNodeIterator.run(new ChildNodeIterator(node, this) {
			@Override
			public void performNode(Node playerNode, int index, Object userObject) {
				GamePlayer player = XmlUtil.loadPlayer(playerNode);
				// The empty list is stored first, so a player element without a cards child still
				// comes back as a player with no cards.
				cards.put(player, new ArrayList<Card>());
				ChildNodeIterator.run(new ChildNodeIterator(playerNode, player) {
					@Override
					public void performNode(Node cardsNode, int index, Object userObject) {
						// Each cards child appends to the hand, so several cards elements under
						// one player are joined in document order.
						addCards(player, ArrayUtil.toCard(XmlUtil.loadCardList(cardsNode)));
					}
				});
			}
		});
	}

	/**
	 * Each player as seat:cards, separated by |.
	 */
	public String toNetworkString() {
		List<String> players = new ArrayList<String>();
		for (Map.Entry<GamePlayer, List<Card>> entry : cards.entrySet()) {
			// Example: seat 0 holding two cards gives "0:" followed by NetworkUtil's text for
			// those two cards. A player who is not in the engine is written with seat -1.
			players.add(PlayerUtil.getIndexOfPlayer(entry.getKey()) + NETWORK_CARDS_SEPARATOR
					+ NetworkUtil.fromCardList(entry.getValue()));
		}
		return String.join(NETWORK_PLAYER_SEPARATOR, players);
	}

	public void fromNetworkString(String value) {
		resetCards();
		// The separator is escaped because split takes a regex, in which a bare | means
		// alternation. An empty string yields one empty piece, which has no colon and is skipped,
		// so the map stays empty.
		for (String player : value.split("\\" + NETWORK_PLAYER_SEPARATOR)) {
			// The limit of 2 keeps any further colons inside the card text. A non-numeric seat
			// throws NumberFormatException, and a seat out of range gives a null player key.
			String[] parts = player.split(NETWORK_CARDS_SEPARATOR, 2);
			if (parts.length == 2) {
				GamePlayer gamePlayer = PlayerUtil.getPlayerAt(Integer.parseInt(parts[0]));
				cards.put(gamePlayer, NetworkUtil.toCardList(parts[1]));
			}
		}
	}
}
