package com.fenlalin.hosnowe.game;

import at.hagru.hgbase.lib.xml.ChildNodeIterator;
import at.hagru.hgbase.lib.xml.HGBaseXMLTools;

import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.GameState;
import com.fenlalin.game.MoveInformation;
import com.fenlalin.game.completed.GameEngine;
import com.fenlalin.game.completed.GameManager;
import com.fenlalin.gui.completed.Card;
import com.fenlalin.hosnowe.game.move.HosnOweCheckMove;
import com.fenlalin.hosnowe.game.move.HosnOweExchangeAllCardsMove;
import com.fenlalin.hosnowe.game.move.HosnOweExchangeCardMove;
import com.fenlalin.hosnowe.game.move.HosnOweLockRoundMove;
import com.fenlalin.hosnowe.game.move.HosnOweMove;
import com.fenlalin.hosnowe.game.move.HosnOweSkipMove;
import com.fenlalin.hosnowe.game.rules.HosnOweRules;
import com.fenlalin.hosnowe.ui.dialogs.HosnOweNewGameDialog;
import com.fenlalin.lib.ArrayUtil;
import com.fenlalin.lib.CardUtil;
import com.fenlalin.lib.NetworkUtil;
import com.fenlalin.lib.PlayerCardMap;
import com.fenlalin.lib.PlayerUtil;
import com.fenlalin.lib.XmlUtil;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HosnOweState implements GameState {
	private static final String SAVEKEY_CARDSTACK = "cardstack";
	private static final String SAVEKEY_TALONCARDS = "taloncards";
	private static final String SAVEKEY_PLAYERCARDS = "playercards";
	private static final String SAVEKEY_MAINPLAYERINDEX = "mainplayerindex";
	private static final String SAVEKEY_PLAYERFIRSTSKIPPED = "playerfirstskipped";
	private static final String SAVEKEY_PLAYERSKIPPEDFLAG = "playerskippedflag";
	private static final String SAVEKEY_ENTRY = "entry";
	private static final String SAVEKEY_PLAYERLOCKEDROUND = "playerlockedround";
	private static final String SAVEKEY_PLAYERHASWINNINGCARDS = "playerhaswinningcards";
	private static final String SAVEKEY_ISROUNDFINISHED = "isroundfinished";
	private static final String SAVEKEY_PLAYERSENSELESSCHANGECOUNTER = "playersenselesschangecounter";
	private static final String SAVEKEY_PLAYERSENSELESSCHANGECOUNTER_VALUE = "value";

	/**
	 * SoundFiles
	 */
	private static final String KEY_SOUND_SHUFFLE = "sound/shuffle.wav";
	private static final String KEY_SOUND_SKIP_MOVE = "sound/skipmove.wav";
	private static final String KEY_SOUND_EXCHANGE_CARD = "sound/exchangecard.wav";
	private static final String KEY_SOUND_LOCK_ROUND = "sound/lockround.wav";
	private static final String KEY_SOUND_EXCHANGE_ALL_CARDS = "sound/exchangeallcards.wav";
	private static final String KEY_SOUND_BLITZ = "sound/blitz.wav";
	private static final String KEY_SOUND_FIRE = "sound/fire.wav";

	/**
	 * Selection index meaning no card is selected; initMembers sets both selections to it.
	 */
	public static final int NO_CARD_SELECTED = -1;

	/**
	 * Liste der Karten-Objekte
	 */
	private List<Card> cardStack;

	/**
	 * Liste der Talon-Karten
	 */
	private List<Card> talonCards;

	/**
	 * Liste der Spielerkarten
	 */
	private PlayerCardMap mapPlayerCards;

	/**
	 * Index des Spieler in Playerlist
	 */
	private int indexOfMainPlayer;

	/**
	 * Index der Karte, die vom Spieler selektiert wurde
	 */
	private int selectedPlayerCard;

	/**
	 * Index der Karte, die vom Spieler selektiert wurde
	 */
	private int selectedTalonCard;

	/**
	 * Spielernamen des Spielers, der als erster ausgesetzt hat
	 */
	private GamePlayer playerFirstSkipped;

	/**
	 * Map mit GamePlayern/Index, die ausgesetzt haben
	 */
	private HashMap<GamePlayer, Integer> playerSkippedFlag;

	/**
	 * Map mit Namen des/der Spieler, der/die bereits die Runde gelockt hat.
	 */
	private HashMap<GamePlayer, Integer> playerLockedRound;

	/**
	 * Flag, ob möglidh waer, dass eine HOSN OWE Combine vorliegt.
	 */
	private boolean playerHasWinningCards;

	/**
	 * Per player, consecutive skips or exchanges that left the hand score unchanged. Missing
	 * entries read as 0.
	 */
	private HashMap<GamePlayer, Integer> playerSenselessChangeCounter;

	private boolean isRoundFinished;

	public HosnOweState() {
		initMembers();
	}

	private HosnOweRules getGameRules(GameEngine engine) {
		return (HosnOweRules) engine.getGameManager().getGameRules();
	}

	@Override
	public void resetGame(GameEngine engine) {
		// Alle Ressourcen reseten
		initMembers();

		// Index des Main-Players ermitteln
		this.indexOfMainPlayer = PlayerUtil.getIndexOfMainPlayer(engine);

		// Spielstaende reseten
		resetPlayerGameScore(engine);
	}

	@Override
	public void resetTurn(GameEngine engine) {
	}

	@Override
	public void undoMove(GamePlayer player, MoveInformation move) {
	}

	@Override
	public void resetRound(GameEngine engine) {
		HosnOweRules hosnOweRules = getGameRules(engine);

		// load card stack
		this.cardStack = loadCards();

		// mix and re-deal cards
		CardUtil.mixCards(this.cardStack);

		// set talon size
		this.talonCards = CardUtil.dealCards(this.cardStack, hosnOweRules.getNumTalonCards());

		// deal player cards
		this.mapPlayerCards.resetCards();
		// The talon is dealt first, so hands come from what remains of the stack. resetCards
		// beforehand keeps cards from the previous round out of the hands.
		CardUtil.dealCards(this.cardStack, hosnOweRules.getNumPlayerCards(), engine.getActivePlayers(true), this.mapPlayerCards);

		// reset all locals
		resetRoundLocal(engine);
	}

	/**
	 * Clears only per-round flags and counters, not cards. It is also called after a network state
	 * arrives, because those flags are not part of the network string.
	 */
	public void resetRoundLocal(GameEngine engine) {
		// deactivate all skipped move flags
		playerSkippedFlag.clear();
		setFirstPlayerSkipped(null);

		// deactivate all locked round flags
		playerLockedRound.clear();
		setPlayerHasWinningCards(false);
		setRoundFinished(false);

		// reset senseless change counter
		playerSenselessChangeCounter.clear();

		// play sound
		playAudio(KEY_SOUND_SHUFFLE);
	}

	@Override
	public void stopGame() {
		// reset all members
		initMembers();
	}

	@Override
	public void changeState(GamePlayer player, MoveInformation move, GameEngine engine) {
		HosnOweRules hosnOweRules = getGameRules(engine);
		HosnOweMove hosnOweMove = (HosnOweMove) move;

		// A null move changes nothing and plays no sound.
		if (hosnOweMove == null) {
			return;
		}

		// Only the skip branch increments the senseless counter unconditionally. It also marks the
		// player as skipped and records them as first skipper only if nobody is recorded yet. With
		// getAllSkipNewTalon, the old talon goes back into the stack, the stack is reshuffled, and
		// a talon of the same size is dealt again.
		if (hosnOweMove instanceof HosnOweCheckMove) {
			// do nothing
		} else if (hosnOweMove instanceof HosnOweSkipMove) {
			// play sound
			playAudio(KEY_SOUND_SKIP_MOVE);

			// skip move
			setSkippedMoveFlag(player, true);

			// remember first skipped player
			setFirstPlayerSkipped(player);

			// increase counter
			increasePlayerSenselessChangeCounter(player);

			// do we have to uncover a new talon
			if (hosnOweRules.getAllSkipNewTalon()) {
				// all cards from talon to card-stack
				this.cardStack.addAll(this.talonCards);

				// mix cards
				CardUtil.mixCards(this.cardStack);

				// new talon
				this.talonCards = CardUtil.dealCards(this.cardStack, hosnOweRules.getNumTalonCards());
			}

		} else if (hosnOweMove instanceof HosnOweLockRoundMove) {
			// play sound
			playAudio(KEY_SOUND_LOCK_ROUND);

			// remember locked round
			setPlayerLockedRound(player);

			// activate flag for skipping
			resetSkippedMoveFlag(player, engine);

			// reset first skipped
			setFirstPlayerSkipped(null);

			// reset senseless counter
			resetPlayerSenselessChangeCounter(player);

		} else if (hosnOweMove instanceof HosnOweExchangeCardMove) {
			// play sound
			playAudio(KEY_SOUND_EXCHANGE_CARD);

			// get current card score
			int oldScore = HosnOweCardUtil.calcCardScore(getPlayerCards(player));

			// change cards
			HosnOweExchangeCardMove hosnOweExchangeMove = (HosnOweExchangeCardMove) hosnOweMove;
			Card cardPlayer = hosnOweExchangeMove.getCardPlayer();
			// cardTalon must be in the talon list: indexOf returns -1 for an absent card, and the
			// set that follows then throws.
			Card cardTalon = hosnOweExchangeMove.getCardTalon();

			// replace card in playerfield
			this.mapPlayerCards.replaceCard(player, cardPlayer, cardTalon);

			// replace card in talon with selected card
			this.talonCards.set(this.talonCards.indexOf(cardTalon), cardPlayer);

			// update counter
			int newScore = HosnOweCardUtil.calcCardScore(getPlayerCards(player));
			setPlayerSenselessChangeCounter(player, oldScore, newScore);

			// activate flag for skipping
			resetSkippedMoveFlag(player, engine);

			// reset first skip
			setFirstPlayerSkipped(null);

		} else {
			// play sound
			playAudio(KEY_SOUND_EXCHANGE_ALL_CARDS);

			// get current card score
			int oldScore = HosnOweCardUtil.calcCardScore(getPlayerCards(player));

			// all cards
			Card[] allCards = getTalonCards();

			// set new talon
			setTalonCards(ArrayUtil.toList(getPlayerCards(player)));

			// replace cards
			this.mapPlayerCards.resetCards(player);
			// allCards was read before setTalonCards, so the hand receives the talon as it was
			// before the swap, and the new talon was built from the hand before resetCards.
			this.mapPlayerCards.addCards(player, allCards);

			// update counter
			int newScore = HosnOweCardUtil.calcCardScore(getPlayerCards(player));
			setPlayerSenselessChangeCounter(player, oldScore, newScore);

			// lock round if necessary
			if (HosnOweNewGameDialog.isExchangeAllLocksRoundActive()) {
				// With this dialog option active, exchanging all cards also counts as locking the
				// round for this player.
				setPlayerLockedRound(player);
			}

			// activate flag for skipping
			resetSkippedMoveFlag(player, engine);

			// reset first skip
			setFirstPlayerSkipped(null);
		}

		// check HOSN OWE
		int cardScore = HosnOweCardUtil.calcCardScore(getPlayerCards(player));
		// This runs after every move type, including check. The winning flag is only ever set here
		// and is cleared again only when the round or game is reset.
		if (cardScore == HosnOweCardUtil.SCORE_BLITZ || cardScore == HosnOweCardUtil.SCORE_FIRE) {
			setPlayerHasWinningCards(true);

			// play ambient sound
			if (cardScore == HosnOweCardUtil.SCORE_BLITZ) {
				playAudio(KEY_SOUND_BLITZ);
			} else {
				playAudio(KEY_SOUND_FIRE);
			}
		}
	}

	@Override
	public Object clone() {
		// Cloning is not supported for this state.
		throw new UnsupportedOperationException();
	}

	@Override
	public int save(Document doc, Element element) {
		// index of player
		element.setAttribute(SAVEKEY_MAINPLAYERINDEX, String.valueOf(this.indexOfMainPlayer));

		// player has winning cards
		element.setAttribute(SAVEKEY_PLAYERHASWINNINGCARDS, String.valueOf(this.playerHasWinningCards));

		// round finished
		element.setAttribute(SAVEKEY_ISROUNDFINISHED, String.valueOf(this.isRoundFinished));

		// write CardStack
		XmlUtil.saveCardList(doc, element, SAVEKEY_CARDSTACK, this.cardStack);

		// write talon-cards
		XmlUtil.saveCardList(doc, element, SAVEKEY_TALONCARDS, this.talonCards);

		// write player-cards
		this.mapPlayerCards.saveMap(doc, element, SAVEKEY_PLAYERCARDS);

		// player who skipped first
		XmlUtil.savePlayer(doc, element, SAVEKEY_PLAYERFIRSTSKIPPED, this.playerFirstSkipped);

		// write player skipped flags
		savePlayerHashMap(doc, element, SAVEKEY_PLAYERSKIPPEDFLAG, this.playerSkippedFlag);

		// write player locked round
		savePlayerHashMap(doc, element, SAVEKEY_PLAYERLOCKEDROUND, this.playerLockedRound);

		// write player senseless change counter
		savePlayerHashMap(doc, element, SAVEKEY_PLAYERSENSELESSCHANGECOUNTER, this.playerSenselessChangeCounter);

		// ok
		return 0;
	}

	/**
	 * A null map writes nothing. A null value writes an entry without the value attribute, which
	 * is how the skipped and locked maps are saved.
	 */
	private void savePlayerHashMap(Document doc, Element element, String nodeName, HashMap<GamePlayer, Integer> map) {
		if (map == null) {
			return;
		}

		Element e = doc.createElement(nodeName);
		for (GamePlayer player : map.keySet()) {
			Element subElement = XmlUtil.savePlayer(doc, e, SAVEKEY_ENTRY, player);
			Integer value = map.get(player);
			if (value != null) {
				subElement.setAttribute(SAVEKEY_PLAYERSENSELESSCHANGECOUNTER_VALUE, value.toString());
			}
		}
		element.appendChild(e);
	}

	/**
	 * initMembers runs first, so any node missing from the document leaves its default: empty
	 * maps, null card lists and no selected cards. Unknown child nodes are ignored.
	 */
	@Override
	public int load(Node node) {
		// init all members
		initMembers();

		// index of player
		this.indexOfMainPlayer = HGBaseXMLTools.getAttributeIntValue(node, SAVEKEY_MAINPLAYERINDEX);

		// player has winning cards
		this.playerHasWinningCards = HGBaseXMLTools.getAttributeBooleanValue(node, SAVEKEY_PLAYERHASWINNINGCARDS);

		// round finished
		this.isRoundFinished = HGBaseXMLTools.getAttributeBooleanValue(node, SAVEKEY_ISROUNDFINISHED);

		// iterate all child-nodes
		ChildNodeIterator.run(new ChildNodeIterator(node, this) {
			@Override
			public void performNode(Node actNode, int nodeIndex, Object userObject) {
				String nodeName = actNode.getNodeName();
				switch (nodeName) {
				case SAVEKEY_CARDSTACK: // read CardStack
					HosnOweState.this.cardStack = XmlUtil.loadCardList(actNode);
					break;

				case SAVEKEY_TALONCARDS: // read talon-cards
					HosnOweState.this.talonCards = XmlUtil.loadCardList(actNode);
					break;

				case SAVEKEY_PLAYERCARDS: // read player-cards
					HosnOweState.this.mapPlayerCards.loadMap(actNode);
					break;

				case SAVEKEY_PLAYERFIRSTSKIPPED: // read player who skipped first
					HosnOweState.this.playerFirstSkipped = XmlUtil.loadPlayer(actNode);
					break;

				case SAVEKEY_PLAYERSKIPPEDFLAG: // read player skipped flags
					HosnOweState.this.playerSkippedFlag = HosnOweState.this.loadPlayerHashMap(actNode);
					break;

				case SAVEKEY_PLAYERLOCKEDROUND: // read player locked round
					HosnOweState.this.playerLockedRound = HosnOweState.this.loadPlayerHashMap(actNode);
					break;

				case SAVEKEY_PLAYERSENSELESSCHANGECOUNTER: // read player senseless change counter
					HosnOweState.this.playerSenselessChangeCounter = HosnOweState.this.loadPlayerHashMap(actNode);
					break;
				}
			}
		});

		// ok
		return 0;
	}

	/**
	 * Only children named entry are read; anything else under the node is skipped.
	 */
	private HashMap<GamePlayer, Integer> loadPlayerHashMap(Node node) {
		HashMap<GamePlayer, Integer> result = new HashMap<GamePlayer, Integer>();
		// iterate all child-nodes
		ChildNodeIterator.run(new ChildNodeIterator(node, this) {
			@Override
			public void performNode(Node actNode, int nodeIndex, Object userObject) {
				if (SAVEKEY_ENTRY.equals(actNode.getNodeName())) {
					GamePlayer player = XmlUtil.loadPlayer(actNode);
					Integer value = HGBaseXMLTools.getAttributeIntValue(actNode, SAVEKEY_PLAYERSENSELESSCHANGECOUNTER_VALUE);
					// marker value for a missing attribute
					if (value == HGBaseXMLTools.NO_INT_VALUE) {
						value = null;
					}
					// The player is stored even when the value is null. The skipped and locked
					// maps hold keys with null values only, and their checks use containsKey, so
					// keeping the key preserves those flags across save and load.
					result.put(player, value);
				}
			}
		});
		return result;
	}

	@Override
	public String toNetworkString() {
		// Format is stack;talon;playercards. Skip, lock, winning and counter state are not sent,
		// and the receiver resets them instead.
		StringBuffer result = new StringBuffer();

		// write CardStack
		result.append(NetworkUtil.fromCardList(this.cardStack));
		result.append(";");

		// write talon-cards
		result.append(NetworkUtil.fromCardList(this.talonCards));
		result.append(";");

		// write player-cards
		result.append(this.mapPlayerCards.toNetworkString());

		// ok
		return result.toString();
	}

	@Override
	public boolean fromNetworkString(String value) {
		boolean result = false;

		// split string
		String[] cardSegments = value.split(";");
		// String.split drops trailing empty segments, so an empty player-card part yields fewer
		// than three segments and the state is rejected. resetRoundLocal runs only when both the
		// stack and the talon hold cards.
		if (cardSegments.length == 3) {
			// read CardStack
			this.cardStack = NetworkUtil.toCardList(cardSegments[0]);

			// read talon-cards
			this.talonCards = NetworkUtil.toCardList(cardSegments[1]);

			// read player-cards
			this.mapPlayerCards.fromNetworkString(cardSegments[2]);

			// only call if there are really some cards available
			if (this.cardStack != null && !this.cardStack.isEmpty() && this.talonCards != null
					&& !this.talonCards.isEmpty()) {
				// reset all locals
				resetRoundLocal(GameEngine.getInstance());

				// result OK now
				result = true;
			}
		}

		// ok
		return result;
	}

	@Override
	public String toNetworkStringMove(MoveInformation move) {
		// Format is playercard;talon card;skip;lock;check. Both cards stay null for every move
		// except a single card exchange.
		StringBuffer result = new StringBuffer();

		boolean isSkipMove = (move instanceof HosnOweSkipMove);
		boolean isLockRound = (move instanceof HosnOweLockRoundMove);
		boolean isCheck = (move instanceof HosnOweCheckMove);
		Card cardPlayer = null;
		Card cardTalon = null;
		if (move instanceof HosnOweExchangeCardMove) {
			HosnOweExchangeCardMove exchangeMove = (HosnOweExchangeCardMove) move;
			cardPlayer = exchangeMove.getCardPlayer();
			cardTalon = exchangeMove.getCardTalon();
		}

		// append player card
		result.append(NetworkUtil.fromCard(cardPlayer));
		result.append(";");

		// append talon card
		result.append(NetworkUtil.fromCard(cardTalon));
		result.append(";");

		// skip move?
		result.append(isSkipMove);
		result.append(";");

		// lock round?
		result.append(isLockRound);
		result.append(";");

		// check move?
		result.append(isCheck);

		// ok
		return result.toString();
	}

	@Override
	public MoveInformation fromNetworkStringMove(String value) {
		MoveInformation result = null;

		// split string
		String[] segments = value.split(";");
		// Decoding order matters: skip wins over lock, lock over check. Only when all three are
		// false do the cards decide: both null gives exchange-all, anything else a single
		// exchange. Boolean.valueOf treats any text other than "true", ignoring case, as false.
		if (segments.length == 5) {
			// get player-card
			Card cardPlayer = NetworkUtil.toCard(segments[0]);

			// get talon-card
			Card cardTalon = NetworkUtil.toCard(segments[1]);

			// skip move?
			boolean isSkipMove = Boolean.valueOf(segments[2]);

			// lock round move?
			boolean isLockRound = Boolean.valueOf(segments[3]);

			// check move?
			boolean isCheck = Boolean.valueOf(segments[4]);

			// create HOSN OWE-Move object
			if (isSkipMove) {
				result = new HosnOweSkipMove();
			} else if (isLockRound) {
				result = new HosnOweLockRoundMove();
			} else if (isCheck) {
				result = new HosnOweCheckMove();
			} else if (cardPlayer == null && cardTalon == null) {
				result = new HosnOweExchangeAllCardsMove();
			} else {
				result = new HosnOweExchangeCardMove(cardPlayer, cardTalon);
			}
		}

		// ok
		return result;
	}

	/**
	 * Resets all members.
	 */
	private void initMembers() {
		// our card-stack
		this.cardStack = null;

		// talon cards
		this.talonCards = null;

		// map with player-cards
		this.mapPlayerCards = new PlayerCardMap();

		// no player at beginning
		this.indexOfMainPlayer = 0;

		// no card selected
		this.selectedPlayerCard = NO_CARD_SELECTED;
		this.selectedTalonCard = NO_CARD_SELECTED;

		// no player skipped
		this.playerSkippedFlag = new HashMap<GamePlayer, Integer>();
		setFirstPlayerSkipped(null);

		// no player locked round
		this.playerLockedRound = new HashMap<GamePlayer, Integer>();

		// no winning cards
		this.playerHasWinningCards = false;

		// round not finished
		this.isRoundFinished = false;

		// no senseless changes at beginning
		this.playerSenselessChangeCounter = new HashMap<GamePlayer, Integer>();
	}

	private List<Card> loadCards() {
		// Builds a fresh list from the active card set each round, so cards left over from the
		// previous round do not carry over.
		return ArrayUtil.toList(GameManager.getInstance().getGameConfig().getActiveCardSet().getCards());
	}

	public int getIndexOfMainPlayer() {
		return this.indexOfMainPlayer;
	}

	public Card[] getPlayerCards(final GamePlayer player) {
		return this.mapPlayerCards.getCards(player);
	}

	public Card[] getTalonCards() {
		// Callers get the talon sorted by Card.compareTo, not in dealt order.
		Card[] result = ArrayUtil.toCard(this.talonCards);
		Arrays.sort(result, new Comparator<Card>() {
			@Override
			public int compare(Card c1, Card c2) {
				return c1.compareTo(c2);
			}
		});
		return result;
	}

	public void setTalonCards(List<Card> talonCards) {
		this.talonCards = talonCards;
	}

	public int getSelectedPlayerCard() {
		return this.selectedPlayerCard;
	}

	public void setSelectedPlayerCard(int selectedPlayerCard) {
		this.selectedPlayerCard = selectedPlayerCard;
	}

	public int getSelectedTalonCard() {
		return this.selectedTalonCard;
	}

	public void setSelectedTalonCard(int selectedTalonCard) {
		this.selectedTalonCard = selectedTalonCard;
	}

	/**
	 * Only the key marks a skipped player; the stored value is always null.
	 */
	public void setSkippedMoveFlag(GamePlayer player, boolean skipValue) {
		if (skipValue) {
			playerSkippedFlag.put(player, null);
		} else {
			playerSkippedFlag.remove(player);
		}
	}

	private void resetSkippedMoveFlag(GamePlayer player, GameEngine engine) {
		HosnOweRules hosnOweRules = getGameRules(engine);

		// When multiple skips are not allowed, the skip flag is never cleared here, so a player
		// who skipped keeps it for the rest of the round.
		if (hosnOweRules.isMultipleSkipMoveAllowed()) {
			setSkippedMoveFlag(player, false);
		}
	}

	public boolean getSkippedMoveFlag(GamePlayer player) {
		return playerSkippedFlag.containsKey(player);
	}

	public boolean hasPlayerLockedRound(GamePlayer player) {
		return playerLockedRound.containsKey(player);
	}

	public int getNumPlayerLockedRound() {
		return playerLockedRound.size();
	}

	/**
	 * The round counts as locked as soon as any single player has locked it.
	 */
	public boolean isRoundLocked() {
		return !playerLockedRound.isEmpty();
	}

	public void setPlayerLockedRound(GamePlayer player) {
		playerLockedRound.put(player, null);
	}

	private void resetPlayerGameScore(GameEngine engine) {
		GamePlayer[] gamePlayer = engine.getActivePlayers();
		HosnOweRules hosnOweRules = getGameRules(engine);

		// set number of coins
		for (GamePlayer player : gamePlayer) {
			player.setScore(hosnOweRules.getNumPlayerCoins(), 4);
		}
	}

	public boolean hasPlayerWinningCards() {
		return this.playerHasWinningCards;
	}

	public void setPlayerHasWinningCards(boolean value) {
		this.playerHasWinningCards = value;
	}

	/**
	 * The first non-null player sticks and later skippers are ignored; only null overwrites it.
	 * For example, if A skips and then B skips, A stays recorded until a lock or exchange passes
	 * null.
	 */
	public void setFirstPlayerSkipped(GamePlayer player) {
		if (this.playerFirstSkipped == null || player == null) {
			this.playerFirstSkipped = player;
		}
	}

	public GamePlayer getFirstPlayerSkipped() {
		return this.playerFirstSkipped;
	}

	public void setRoundFinished(boolean value) {
		this.isRoundFinished = value;
	}

	public boolean isRoundFinished() {
		return this.isRoundFinished;
	}

	private void playAudio(String key) {
		GameManager.getInstance().getMainFrame().playAudio(key);
	}

	private void increasePlayerSenselessChangeCounter(GamePlayer player) {
		if (this.playerSenselessChangeCounter != null) {
			// A missing entry counts as 0, so the first increment stores 1.
			this.playerSenselessChangeCounter.put(player, getPlayerSenselessChangeCounter(player) + 1);
		}
	}

	private void resetPlayerSenselessChangeCounter(GamePlayer player) {
		if (this.playerSenselessChangeCounter != null) {
			this.playerSenselessChangeCounter.remove(player);
		}
	}

	/**
	 * An unchanged hand score counts as a senseless move, while any change removes the entry. For
	 * example, 250 to 250 raises the counter by one, and 250 to 260 drops it so it reads 0.
	 */
	private void setPlayerSenselessChangeCounter(GamePlayer player, int oldScore, int newScore) {
		if (newScore == oldScore) {
			increasePlayerSenselessChangeCounter(player);
		} else {
			resetPlayerSenselessChangeCounter(player);
		}
	}

	/**
	 * Returns 0 both for players without an entry and for a null map.
	 */
	public int getPlayerSenselessChangeCounter(GamePlayer player) {
		if (this.playerSenselessChangeCounter != null) {
			Integer result = this.playerSenselessChangeCounter.get(player);
			if (result != null) {
				return result;
			}
		}
		return 0;
	}
}
