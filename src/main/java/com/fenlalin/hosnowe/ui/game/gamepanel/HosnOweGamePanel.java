/*
 * Draws the table for a card game on an Android view and turns taps and swipes into moves. It lays
 * out a talon, one area per active player and a grid of control buttons, all scaled to the
 * fullscreen size, then paints cards, stakes, scores and lock flags into them. The layout
 * rectangles are computed only when newGameStarted fires and are then shared as fields by painting
 * and hit-testing; until then paintParts skips this panel's own layers. Card selection lives in
 * the game state: taps and swipes set it, score text and highlights read it, and the listener
 * callbacks clear it around every move. Every move goes through doHumanMove, which passes it to
 * the player only if the current player is human and the rules accept it.
 */
package com.fenlalin.hosnowe.ui.game.gamepanel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.MotionEvent;

import at.hagru.hgbase.android.awt.Color;
import at.hagru.hgbase.android.awt.Dimension;
import at.hagru.hgbase.android.awt.Rectangle;
import at.hagru.hgbase.gui.HGBaseGuiTools;

import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.GameState;
import com.fenlalin.game.GameStateListener;
import com.fenlalin.game.MoveInformation;
import com.fenlalin.game.completed.GameEngine;
import com.fenlalin.game.completed.GameManager;
import com.fenlalin.gui.AnimatedGamePanel;
import com.fenlalin.gui.MouseDirection;
import com.fenlalin.gui.completed.Background;
import com.fenlalin.gui.completed.Card;
import com.fenlalin.gui.completed.Part;
import com.fenlalin.hosnowe.game.HosnOweCardUtil;
import com.fenlalin.hosnowe.game.HosnOweState;
import com.fenlalin.hosnowe.game.move.HosnOweCheckMove;
import com.fenlalin.hosnowe.game.move.HosnOweExchangeAllCardsMove;
import com.fenlalin.hosnowe.game.move.HosnOweExchangeCardMove;
import com.fenlalin.hosnowe.game.move.HosnOweLockRoundMove;
import com.fenlalin.hosnowe.game.move.HosnOweMove;
import com.fenlalin.hosnowe.game.move.HosnOweSkipMove;
import com.fenlalin.hosnowe.game.rules.HosnOweRules;
import com.fenlalin.hosnowe.ui.dialogs.HosnOweNewGameDialog;
import com.fenlalin.lib.ArrayUtil;
import com.fenlalin.lib.ConstantValue;
import com.fenlalin.lib.PartUtil;

import java.util.HashMap;
import java.util.List;

public class HosnOweGamePanel extends AnimatedGamePanel implements GameStateListener {
	/**
	 * Scales the main player's frame down to size the frames of the other players, and also scales
	 * their stake strip height and score font.
	 */
	private static final double OTHER_PLAYER_SIZE_FACTOR = 0.6;
	/**
	 * Scales the name strip height for players other than the main player, so their names shrink
	 * less than their frames.
	 */
	private static final double OTHER_PLAYER_NAME_SIZE_FACTOR = 0.8;
	public static final String STAKE_PART_TYPE = "part_stake";
	public static final String SWIM_PART_TYPE = "part_swim";
	public static final String SWIM_PART_NAME = "swim";
	private static final String STOP_PART_TYPE = "part_stop";
	private static final String STOP_SMALL_PART_NAME = "stop_small";
	private static final String STOP_BIG_PART_NAME = "stop_big";

	/**
	 * Translucent green (alpha 150 of 255) laid over a selected card.
	 */
	private static final Color SELECTED_CARD_COLOR = new Color(50, 250, 50, 150);

	/**
	 * The next four sizes are set in calcPartAreas from the field height. playerScoreFontSizes is
	 * indexed by area index, like the rectangle arrays below.
	 */
	private int scoreFontSize;
	private int playerNameFontSize;
	private int playerStakeAreaHeight;
	private int[] playerScoreFontSizes;

	/**
	 * EXCHANGE and EXCHANGE_ALL map to the same rectangle, and paintButtons draws only one of them
	 * in that spot.
	 */
	private HashMap<ControlButton, Rectangle> buttonAreas;

	private Rectangle talonArea;
	private Rectangle talonCardsArea;
	private Rectangle talonScoreArea;
	/**
	 * Index 0 is the main player's area at the bottom. Later indices follow the active players in
	 * seat order from the main player, placed clockwise around the screen.
	 */
	private Rectangle[] playerAreas;
	private Rectangle[] playerNameAreas;
	private Rectangle[] playerCardAreas;
	private Rectangle[] playerStakeAreas;

	/**
	 * Konstruktor.
	 * 
	 * @param activity
	 *            MainFrame der Applikation
	 */
	public HosnOweGamePanel(Activity activity) {
		super(activity, true);
		setFocusable(true);
		// Registering as a listener is what makes newGameStarted build the layout and the
		// before/after-move callbacks clear the selection.
		getGameEngine().addGameStateListener(this);
	}

	@Override
	protected void mouseClicked(MotionEvent e) {
		// Buttons take precedence over card selection. getPressedButton returns only enabled
		// buttons, so a tap on a disabled button falls through to card selection.
		ControlButton btn = getPressedButton();
		if (btn != null) {
			switch (btn) {
				case SKIP:
					// The SKIP button doubles as a confirm button: when the rules require the
					// current player to confirm cards, it sends a check move instead of a skip.
					if (getRules().mustConfirmCards(getCurrPlayer()))
						doCheckMove();
					else
						skipMove();
					break;
				case LOCK:
					lockRound();
					break;
				case EXCHANGE:
					exchangeCards();
					break;
				// Shares exchangeCards with EXCHANGE. That method sends a single-card exchange if
				// a pair is selected and an all-cards exchange otherwise.
				case EXCHANGE_ALL:
					exchangeCards();
					break;
				case HOME:
					doBackAction();
					break;
			}
		} else if (isHumanPlayer() && isCardSelectionAllowed(getCurrPlayer())) {
			HosnOweState state = getState();
			Point mousePos = getMousePos();
			// The hand is the current player's, hit-tested in the main player's card area, which
			// is where paintSelectedCards also draws its highlight.
			int idx = getClickedCard(state.getPlayerCards(getCurrPlayer()), mousePos, playerCardAreas[0]);
			// Tapping the already selected card clears the selection, and a miss (-1) leaves it
			// unchanged. For example, with card 2 selected, tapping card 2 deselects it and
			// tapping card 0 selects card 0.
			if (idx == state.getSelectedPlayerCard())
				state.setSelectedPlayerCard(HosnOweState.NO_CARD_SELECTED);
			else if (idx != -1)
				state.setSelectedPlayerCard(idx);
			// The talon row is tested on its own with the same point, so one tap can change the
			// hand selection and the talon selection independently.
			idx = getClickedCard(state.getTalonCards(), mousePos, talonCardsArea);
			if (idx == state.getSelectedTalonCard())
				state.setSelectedTalonCard(HosnOweState.NO_CARD_SELECTED);
			else if (idx != -1)
				state.setSelectedTalonCard(idx);
			repaint();
		}
	}

	@Override
	protected void mouseReleased(MotionEvent e, Point oldMousePos, MouseDirection direction) {
		// A swipe (any direction other than NONE) is treated as a direct exchange. Both the start
		// and end points are tested against the hand and the talon, so dragging from a hand card
		// onto a talon card selects both cards.
		GamePlayer currPlayer = getCurrPlayer();
		if (isCardSelectionAllowed(currPlayer) && !MouseDirection.NONE.equals(direction)) {
			HosnOweState state = getState();
			HosnOweRules rules = getRules();
			Point[] mouseStartEndPos = new Point[] {
				oldMousePos,
				new Point(invertTransform(e.getX()), invertTransform(e.getY()))};
			int posPlayer = getClickedCard(state.getPlayerCards(currPlayer), mouseStartEndPos, playerCardAreas[0]);
			int posTalon = getClickedCard(state.getTalonCards(), mouseStartEndPos, talonCardsArea);
			state.setSelectedPlayerCard(posPlayer);
			state.setSelectedTalonCard(posTalon);
			// If the rules forbid an exchange, both selections are cleared so the swipe leaves no
			// partial selection behind.
			if (rules.isExchangeCardsAllowed(currPlayer))
				exchangeCards();
			else {
				state.setSelectedPlayerCard(HosnOweState.NO_CARD_SELECTED);
				state.setSelectedTalonCard(HosnOweState.NO_CARD_SELECTED);
			}
		} else
			super.mouseReleased(e, oldMousePos, direction);
	}

	/**
	 * Selection is allowed whenever the rules do not demand a confirmation from this player.
	 */
	private boolean isCardSelectionAllowed(GamePlayer currPlayer) {
		HosnOweRules rules = getRules();
		return !rules.mustConfirmCards(currPlayer);
	}

	private HosnOweRules getRules() {
		return (HosnOweRules) getGameRules();
	}

	private HosnOweState getState() {
		return (HosnOweState) getGameState();
	}

	@Override
	protected int getFieldHeight() {
		// The field is the fullscreen size in pixels, and every layout fraction below is taken
		// from these two values.
		return HGBaseGuiTools.getFullscreenSize(getMainFrame()).y;
	}

	@Override
	protected int getFieldWidth() {
		return HGBaseGuiTools.getFullscreenSize(getMainFrame()).x;
	}

	private Dimension getCardSize() {
		// Takes its size from the first card of the active card set, so the layout assumes every
		// card image has that size.
		Bitmap cardImg = GameManager.getInstance().getGameConfig().getActiveCardSet().getCards()[0].getImage();
		return new Dimension(cardImg.getWidth(), cardImg.getHeight());
	}

	private void calcPartAreas() {
		int height = getFieldHeight();
		int width = getFieldWidth();

		Dimension field = new Dimension(width, height);
		GameEngine gameEngine = getGameEngine();
		Point pos = getCenterPos();
		Dimension cardSize = getCardSize();

		// The order matters. The font sizes and stake height come first because calcPlayerAreas
		// uses them. The talon score and talon areas derive from talonCardsArea. The player frames
		// take their width from the talon. The buttons anchor to the main card area. Overlaps are
		// resolved last, because that step moves rectangles that already exist.
		calcScoreFontSize(height);
		calcPlayerNameFontSize(height);
		calcPlayerStakeHeight(height);

		calcTalonCardsArea(field, pos, cardSize);
		calcTalonScoreArea(talonCardsArea, scoreFontSize);
		calcTalonArea(talonCardsArea, talonScoreArea);
		calcPlayerAreas(gameEngine.getNumberPlayers(), field, pos, talonCardsArea,
				playerNameFontSize, playerStakeAreaHeight);
		calcButtonAreas(playerCardAreas[0], width);
		handleAreaIntersections();
	}

	/**
	 * If the main player's frame overlaps the talon, the overlap is split: the talon moves up by
	 * half and the main player moves down by half. For example, a 40 px overlap moves each by 20
	 * px. A 41 px overlap also moves each by 20 px, because of integer division.
	 */
	private void handleAreaIntersections() {
		Rectangle mainPlayerArea = playerAreas[0];
		Rectangle intersection = mainPlayerArea.getIntersection(talonArea);
		if (intersection != null) {
			int h = intersection.height / 2;
			moveTalonArea(0, -h);
			movePlayerArea(0, 0, h);
		}
	}

	/**
	 * Keeps the three talon rectangles moving together, so painting and hit-testing stay aligned.
	 */
	private void moveTalonArea(int dx, int dy) {
		talonArea.move(dx, dy);
		talonCardsArea.move(dx, dy);
		talonScoreArea.move(dx, dy);
	}

	/**
	 * Keeps the four rectangles of one player moving together.
	 */
	private void movePlayerArea(int idx, int dx, int dy) {
		playerAreas[idx].move(dx, dy);
		playerCardAreas[idx].move(dx, dy);
		playerNameAreas[idx].move(dx, dy);
		playerStakeAreas[idx].move(dx, dy);
	}

	/**
	 * For a 1080 px high field: score font 54 here, name font 64 (64.8 truncated) and stake height
	 * 43 (43.2 truncated) below.
	 */
	private void calcScoreFontSize(int height) {
		scoreFontSize = (int) (height * 0.05);
	}

	private void calcPlayerNameFontSize(int height) {
		playerNameFontSize = (int) (height * 0.06);
	}

	private void calcPlayerStakeHeight(int height) {
		playerStakeAreaHeight = (int) (height * 0.04);
	}

	/**
	 * The whole talon block is the card row plus the score strip directly below it.
	 */
	private void calcTalonArea(Rectangle talonCardsArea, Rectangle talonScoreArea) {
		talonArea = new Rectangle(talonCardsArea.x, talonCardsArea.y,
				talonCardsArea.width, talonCardsArea.height + talonScoreArea.height);
	}

	/**
	 * The score strip sits right under the cards, as wide as the row and as tall as the score
	 * font.
	 */
	private void calcTalonScoreArea(Rectangle talonCardsArea, int fontSize) {
		talonScoreArea = new Rectangle(talonCardsArea.x, talonCardsArea.y + talonCardsArea.height,
				talonCardsArea.width, fontSize);
	}

	/**
	 * Starts from a frame 30% of the field wide and high, centred on the centre position and
	 * raised by 5% of the height. It splits the frame into one slot per talon card, scales a card
	 * to fit one slot, then shrinks the area to exactly the row of scaled cards, centred in the
	 * frame. For a 1920x1080 field with 3 talon cards of 200x300: the frame is 576x324 and a slot
	 * is 192 wide. The factor is min(96, 108) = 96, so each card is 192x288, the row is 576x288
	 * and it sits 18 px below the frame's top.
	 */
	private void calcTalonCardsArea(Dimension field, Point pos, Dimension cardSize) {
		int areaWidth = (int) (field.width * 0.3);
		int areaHeight = (int) (field.height * 0.3);
		int areaX = pos.x - areaWidth / 2;
		int areaY = pos.y - areaHeight / 2 - (int) (field.height * 0.05);
		Rectangle frame = new Rectangle(areaX, areaY, areaWidth, areaHeight);
		int numCards = getRules().getNumTalonCards();
		int slotWidth = frame.width / numCards;
		int factor = calcPartSizeFactor(cardSize, new Dimension(slotWidth, frame.height));
		double currZoomFactor = (double) factor / 100;
		Dimension scaledCardSize = new Dimension(
				(int) (cardSize.getWidth() * currZoomFactor),
				(int) (cardSize.getHeight() * currZoomFactor));
		Dimension cardsSize = new Dimension(scaledCardSize.getWidth() * numCards,
				scaledCardSize.getHeight());
		areaX = frame.x + (frame.width - cardsSize.getWidth()) / 2;
		areaY = frame.y + (frame.height - cardsSize.getHeight()) / 2;
		talonCardsArea = new Rectangle(areaX, areaY, cardsSize.getWidth(), cardsSize.getHeight());
	}

	/**
	 * The main frame has the talon's x and width and is tall enough for the cards plus the name
	 * and stake strips. It sits at the bottom, with a margin of 2% of the width. The other frames
	 * are 0.6 of its size. For a 1920 wide field with a 576 wide talon: margin 38, other width
	 * 345, and hSpace = (1920 - 76 - 1380) / 3 = 154.
	 */
	private void calcPlayerAreas(int numPlayers, Dimension field, Point pos, Rectangle talonCardsArea, int playerNameFontSize, int playerStakeAreaHeight) {
		int margin = (int) (field.width * 0.02);
		int areaHeight = talonCardsArea.height + playerNameFontSize + playerStakeAreaHeight;
		Rectangle mainAreaFrame = new Rectangle(talonCardsArea.x, field.height - (areaHeight + margin),
				talonCardsArea.width, areaHeight);
		areaHeight = (int) (mainAreaFrame.height * OTHER_PLAYER_SIZE_FACTOR);
		int areaWidth = (int) (mainAreaFrame.width * OTHER_PLAYER_SIZE_FACTOR);
		// hSpace spaces four frames evenly along the top edge. Those are area4 at the left, area1
		// at posX3, area3 mirrored from the right, and area7 at the right edge. area2 is the
		// alternative slot at the top centre.
		int hSpace = (field.width - 2 * margin - 4 * areaWidth) / 3;
		int posX2 = margin + areaWidth;
		int posX3 = posX2 + hSpace;
		Rectangle area1 = new Rectangle(posX3, margin,
				areaWidth, areaHeight);
		Rectangle area2 = new Rectangle(pos.x - areaWidth / 2, margin,
				areaWidth, areaHeight);
		Rectangle area3 = new Rectangle(field.width - (posX3 + areaWidth), margin,
				areaWidth, areaHeight);
		Rectangle area4 = new Rectangle(margin, margin,
				areaWidth, areaHeight);
		Rectangle area5 = new Rectangle(margin, pos.y - areaHeight / 2,
				areaWidth, areaHeight);
		Rectangle area6 = new Rectangle(margin, field.height - (areaHeight + margin),
				areaWidth, areaHeight);
		Rectangle area7 = new Rectangle(field.width - posX2, margin,
				areaWidth, areaHeight);
		Rectangle area8 = new Rectangle(field.width - posX2, pos.y - areaHeight / 2,
				areaWidth, areaHeight);
		Rectangle area9 = new Rectangle(field.width - posX2, field.height - (areaHeight + margin),
				areaWidth, areaHeight);
		playerAreas = null;
		// Only player counts from 2 to 9 get a layout. The list order runs clockwise from the main
		// player at the bottom, up the left side, across the top and down the right side.
		switch (numPlayers) {
			case 2:
				playerAreas = new Rectangle[] { mainAreaFrame, area2 };
				break;
			case 3:
				playerAreas = new Rectangle[] { mainAreaFrame, area4, area7 };
				break;
			case 4:
				playerAreas = new Rectangle[] { mainAreaFrame, area5, area2, area8 };
				break;
			case 5:
				playerAreas = new Rectangle[] { mainAreaFrame, area5, area1, area3, area8 };
				break;
			case 6:
				playerAreas = new Rectangle[] { mainAreaFrame, area5, area4, area2, area7, area8 };
				break;
			case 7:
				playerAreas = new Rectangle[] { mainAreaFrame, area5, area4, area1, area3, area7, area8 };
				break;
			case 8:
				playerAreas = new Rectangle[] { mainAreaFrame, area6, area5, area4, area2, area7, area8, area9 };
				break;
			case 9:
				playerAreas = new Rectangle[] { mainAreaFrame, area6, area5, area4, area1, area3, area7, area8, area9 };
				break;
		}
		playerNameAreas = new Rectangle[numPlayers];
		playerCardAreas = new Rectangle[numPlayers];
		playerStakeAreas = new Rectangle[numPlayers];
		playerScoreFontSizes = new int[numPlayers];

		// Each frame is split from top to bottom into a name strip, a card strip and a stake
		// strip. The card strip takes whatever height the other two leave. The main player keeps
		// the full name and stake sizes, while the others use 0.8 for the name and 0.6 for the
		// stake and score font.
		for (int i = 0; i < numPlayers; ++i) {
			Rectangle frame = playerAreas[i];
			double zoomFactorStake = i == 0 ? 1.0 : OTHER_PLAYER_SIZE_FACTOR, zoomFactorText = i == 0 ? 1.0 : OTHER_PLAYER_NAME_SIZE_FACTOR;
			int stakeHeight = (int) (playerStakeAreaHeight * zoomFactorStake);
			int textHeight = (int) (playerNameFontSize * zoomFactorText);
			playerNameAreas[i] = new Rectangle(frame.x, frame.y, frame.width, textHeight);
			playerCardAreas[i] = new Rectangle(frame.x, playerNameAreas[i].y + playerNameAreas[i].height, frame.width, frame.height - (playerNameAreas[i].height + stakeHeight));
			playerStakeAreas[i] = new Rectangle(frame.x, playerCardAreas[i].y + playerCardAreas[i].height, frame.width, stakeHeight);
			playerScoreFontSizes[i] = (int) (scoreFontSize * zoomFactorStake);
		}

	}

	/**
	 * Builds a 2x2 grid of squares to the right of the main card area, each 6% of the width with
	 * 1% gaps. For a 1920 wide field that gives 115 px buttons with 19 px gaps. The top row holds
	 * EXCHANGE/EXCHANGE_ALL and SKIP, the bottom row LOCK and HOME.
	 */
	private void calcButtonAreas(Rectangle playerCardsArea, int width) {
		int buttonSize = (int) (width * 0.06);
		int hMargin = (int) (width * 0.01);
		Rectangle[][] buttonRectangles = new Rectangle[2][2];
		buttonRectangles[0][0] = new Rectangle(playerCardsArea.x + playerCardsArea.width + hMargin, playerCardsArea.y, buttonSize, buttonSize);
		buttonRectangles[0][1] = new Rectangle(buttonRectangles[0][0].x + buttonRectangles[0][0].width + hMargin, buttonRectangles[0][0].y, buttonSize, buttonSize);
		buttonRectangles[1][0] = new Rectangle(buttonRectangles[0][0].x, buttonRectangles[0][0].y + buttonRectangles[0][0].height + hMargin, buttonSize, buttonSize);
		buttonRectangles[1][1] = new Rectangle(buttonRectangles[0][1].x, buttonRectangles[1][0].y, buttonSize, buttonSize);
		buttonAreas = new HashMap<ControlButton, Rectangle>();
		buttonAreas.put(ControlButton.EXCHANGE, buttonRectangles[0][0]);
		buttonAreas.put(ControlButton.EXCHANGE_ALL, buttonRectangles[0][0]);
		buttonAreas.put(ControlButton.SKIP, buttonRectangles[0][1]);
		buttonAreas.put(ControlButton.LOCK, buttonRectangles[1][0]);
		buttonAreas.put(ControlButton.HOME, buttonRectangles[1][1]);
	}

	/**
	 * Returns the zoom as a whole percentage, rounded up. For example, shrinking 300 px to 288 px
	 * gives 96.
	 */
	private int calcZoomFactor(double original, double desired) {
		double factor = desired / original;
		return (int) Math.ceil(factor * 100);
	}

	private int calcPartSizeFactor(Dimension original, Dimension frame) {
		int factorWidth = calcZoomFactor(original.getWidth(), frame.getWidth());
		int factorHeight = calcZoomFactor(original.getHeight(), frame.getHeight());
		// The smaller percentage wins, so the part fits the frame in both directions.
		return Math.min(factorWidth, factorHeight);
	}

	private int calcPartSizeFactor(Part part, Dimension frame) {
		Bitmap img = part.getImage();
		Dimension original = new Dimension(img.getWidth(), img.getHeight());
		return calcPartSizeFactor(original, frame);
	}

	private int calcPartSizeFactor(Part part, Rectangle frame) {
		return calcPartSizeFactor(part, new Dimension(frame.width, frame.height));
	}

	/**
	 * The parts are laid side by side, so each gets an equal share of the width. The factor comes
	 * from the first part's image alone, so all parts are assumed to share its size.
	 */
	private int calcPartsSizeFactor(Part[] parts, Dimension frame) {
		Dimension partFrame = new Dimension(frame.getWidth()
				/ parts.length, frame.getHeight());
		return calcPartSizeFactor(parts[0], partFrame);
	}

	private int calcPartsSizeFactor(Part[] parts, Rectangle frame) {
		return calcPartsSizeFactor(parts, new Dimension(frame.width, frame.height));
	}

	/**
	 * Turns a percentage back into pixel size, truncating. For example, 200x300 at 96 gives
	 * 192x288.
	 */
	private Dimension getPartSize(Part part, int factor) {
		Bitmap partImg = part.getImage();
		double zoom = (double) factor / 100;
		return new Dimension((int) (partImg.getWidth() * zoom), (int) (partImg.getHeight() * zoom));
	}

	@Override
	protected void paintBackgroundImage(Background bgImage, Canvas g) {
		Point fullscreenSize = HGBaseGuiTools.getFullscreenSize(getMainFrame());
		Bitmap img = bgImage.getImage();
		int factorWidth = calcZoomFactor(img.getWidth(), fullscreenSize.x);
		int factorHeight = calcZoomFactor(img.getHeight(), fullscreenSize.y);
		// Uses the larger factor, so the background covers the whole screen in both directions;
		// parts, by contrast, use the smaller factor so they fit.
		int factor = Math.max(factorWidth, factorHeight);
		drawImage(0, 0, factor, 0, img, g, true);
	}

	@Override
	protected void paintParts(Canvas g) {
		super.paintParts(g);
		// talonArea stays null until the first layout, so nothing of this panel is drawn before
		// newGameStarted. The highlights come after the cards so they overlay them, and the
		// buttons are drawn last.
		if (talonArea != null) {
			paintAreaFrames(g, talonArea, talonScoreArea, playerNameAreas, playerCardAreas, playerStakeAreas, buttonAreas);
			paintTalonParts(g, talonCardsArea, talonScoreArea, scoreFontSize);
			paintPlayerParts(g, playerNameAreas, playerCardAreas, playerStakeAreas, playerScoreFontSizes);
			paintSelectedCards(g, talonCardsArea, playerCardAreas[0]);
			paintButtons(g, buttonAreas);
		}
	}

	/**
	 * The text is 80% of the strip height and its baseline sits that far below the strip's top.
	 * Only the font style is restored afterwards; the colour and size stay changed for later
	 * drawing.
	 */
	private void paintName(Canvas g, Rectangle textArea, String text, Color textColor) {
		if (textArea == null)
			return;
		Typeface oldFont = changeFontStyle(Typeface.DEFAULT_BOLD);
		changeColor(textColor);
		int textHeight = (int) (textArea.height * 0.8);
		changeFontSize(textHeight);
		drawStringCentered(text, textArea.x + textArea.width / 2, textArea.y + textHeight, g);
		changeFontStyle(oldFont);
	}

	/**
	 * The offsets centre a row of numCards cards inside the area. For example, a 576 wide area
	 * holding three 192 wide cards gives a horizontal offset of 0.
	 */
	private Dimension calcCardAreaMargin(Rectangle cardsArea, Dimension cardSize, int numCards) {
		return new Dimension(
				(cardsArea.width - cardSize.width * numCards) / 2,
				(cardsArea.height - cardSize.height) / 2);
	}

	/**
	 * paintSelectedCard and getClickedCard use this same factor, size and margin sequence, so
	 * highlights and hits line up with the drawn cards. A change here has to be made in all three
	 * places.
	 */
	private void paintCards(Canvas g, Rectangle cardsArea, Card[] cards, boolean hideCards) {
		if (cards == null || cards.length == 0 || cardsArea == null)
			return;
		int factor = calcPartsSizeFactor(cards, cardsArea);
		Dimension areaSize = getPartSize(cards[0], factor);
		Dimension margin = calcCardAreaMargin(cardsArea, areaSize, cards.length);
		drawParts(cardsArea.x + margin.width, cardsArea.y + margin.height, factor,
				(hideCards ? PartUtil.getCovers(cards) : cards), areaSize.width, 0, g);
	}

	/**
	 * A positive stake draws that many stake parts in a row, a zero stake draws a single swim
	 * part, and a negative stake draws nothing.
	 */
	private void paintStake(Canvas g, Rectangle stakeArea, int stake) {
		if (stakeArea == null)
			return;
		if (stake > 0) {
			Part stakePart = getGameConfig().getActivePart(STAKE_PART_TYPE);
			Part[] stakeParts = PartUtil.multiplyParts(stakePart, stake);
			int factor = calcPartsSizeFactor(stakeParts, stakeArea);
			Dimension areaSize = getPartSize(stakePart, factor);
			drawParts(stakeArea.x, stakeArea.y, factor, stakeParts, areaSize.width, 0, g);
		} else if (stake == 0) {
			Part swimPart = getGameConfig().getPart(SWIM_PART_TYPE, SWIM_PART_NAME);
			int factor = calcPartSizeFactor(swimPart, stakeArea);
			drawPart(stakeArea.x, stakeArea.y, factor, 0.0, swimPart, g);
		}
	}

	/**
	 * The lock flag sits at the right end of the given strip, in the big version for the main
	 * player and the small one otherwise.
	 */
	private void paintLockedFlag(Canvas g, Rectangle area, boolean isForeground) {
		if (area == null)
			return;
		String stopType = isForeground ? STOP_BIG_PART_NAME : STOP_SMALL_PART_NAME;
		Part stopPart = getGameConfig().getPart(STOP_PART_TYPE, stopType);
		int factor = calcPartSizeFactor(stopPart, area);
		Dimension partSize = getPartSize(stopPart, factor);
		drawPart(area.x + area.width - partSize.width, area.y, factor, stopPart, g);
	}

	/**
	 * The score text is drawn right-aligned at the area's bottom-right corner. It is skipped
	 * unless the caller marks it visible and the show-card-score option of the new-game dialog is
	 * active.
	 */
	private void paintScore(Canvas g, Rectangle area, String text, boolean visible, int fontSize) {
		if (area == null || !visible || !HosnOweNewGameDialog.isShowCardScoreActive())
			return;
		changeColor(Color.WHITE);
		changeFontSize(fontSize);
		drawString(text, area.x + area.width,
				area.y + area.height, ConstantValue.ALIGN_RIGHT, g);
	}

	private void paintTalonParts(Canvas g, Rectangle talonCardsArea, Rectangle talonScoreArea, int fontSize) {
		HosnOweState state = getState();
		Card[] talonCards = state.getTalonCards();
		if (talonCards == null)
			return;
		GameEngine gameEngine = getGameEngine();
		// The talon cards are covered while the current turn is 1 or less, and its score is shown
		// only after that, since the same flag is passed inverted to paintCards and as-is to
		// paintScore.
		boolean hideCards = gameEngine.getCurrentTurn() > 1;
		paintCards(g, talonCardsArea, talonCards, !hideCards);
		paintScore(g, talonScoreArea, getCardScoreText(null), hideCards, fontSize);
	}

	private Color getPlayerNameColor(boolean isCurrPlayer, boolean isLeaveNow,
			int currTurn, boolean roundFinished) {
		// White marks the current player while the round is running. Otherwise a dropped-out
		// player is red and everyone else black.
		return isCurrPlayer && !roundFinished ? Color.WHITE : isLeaveNow ? Color.RED
				: Color.BLACK;
	}

	private void paintPlayerParts(Canvas g, Rectangle[] playerNameAreas, Rectangle[] playerCardAreas, Rectangle[] playerStakeAreas, int[] fontSizes) {
		GameEngine gameEngine = getGameEngine();
		GamePlayer[] orderedPlayer = gameEngine.getActivePlayers();
		if (orderedPlayer == null)
			return;
		HosnOweState state = getState();
		boolean roundFinished = state.isRoundFinished();
		GamePlayer currPlayer = getCurrPlayer();
		int currTurn = gameEngine.getCurrentTurn();
		// Starts at the main player and wraps around the active players, painting each exactly
		// once. Index j picks the player; the areas start with the main player's at 0.
		int mainPlayerIdx = state.getIndexOfMainPlayer(), j = mainPlayerIdx;
		boolean orderingFinished = false;
		do {
			GamePlayer p = orderedPlayer[j];
			// Maps the seat index to an area index relative to the main player. With 4 players and
			// main index 2, j = 2, 3, 0, 1 gives areas 0, 1, 2, 3.
			int areaIdx = (j - mainPlayerIdx + orderedPlayer.length) % orderedPlayer.length;
			boolean isCurrPlayer = p.equals(currPlayer);
			boolean isLeaveNow = p.isDropOut();
			boolean isMainPlayer = j == mainPlayerIdx;
			Card[] playerCards = state.getPlayerCards(p);
			paintName(g, playerNameAreas[areaIdx], p.getName(), getPlayerNameColor(isCurrPlayer, isLeaveNow, currTurn, roundFinished));
			// Other players' cards stay face down until the round is finished.
			paintCards(g, playerCardAreas[areaIdx], playerCards, !isMainPlayer && !roundFinished);
			// A stake is drawn only for players who still hold cards.
			if (playerCards.length > 0) {
				paintStake(g, playerStakeAreas[areaIdx], p.getScore(4));
			}
			boolean hasLocked = state.hasPlayerLockedRound(p);
			if (hasLocked)
				paintLockedFlag(g, playerNameAreas[areaIdx], isMainPlayer);
			// The main player's score is shown at all times, and the others' only once the round
			// is finished.
			paintScore(g, playerStakeAreas[areaIdx], getCardScoreText(p), isMainPlayer || roundFinished, fontSizes[areaIdx]);

			if (++j == orderedPlayer.length)
				j = 0;
			if (j == mainPlayerIdx)
				orderingFinished = true;
		} while (!orderingFinished);
	}

	/**
	 * A null player means the talon. When both a hand card and a talon card are selected, the text
	 * starts with a preview in parentheses of the score after that swap, followed by the current
	 * score. An empty or missing card set gives an empty string.
	 */
	private String getCardScoreText(GamePlayer player) {
		HosnOweState state = getState();
		Card[] playerCards, cardsToCalc, talonCards = state.getTalonCards();
		if (player != null) {
			cardsToCalc = playerCards = state.getPlayerCards(player);
		} else {
			// For the talon preview, the hand that supplies the swapped-in card is the current
			// player's.
			playerCards = state.getPlayerCards(getCurrPlayer());
			cardsToCalc = talonCards;
		}
		String score = "";
		if (cardsToCalc == null || cardsToCalc.length == 0)
			return "";
		int playerIdx = state.getSelectedPlayerCard();
		int talonIdx = state.getSelectedTalonCard();
		if (playerIdx != HosnOweState.NO_CARD_SELECTED && talonIdx != HosnOweState.NO_CARD_SELECTED) {
			Card playerSelectedCard = playerCards[playerIdx];
			Card talonSelectedCard = talonCards[talonIdx];
			int scoreMax = 0;
			if (player != null) {
				// Previews the player's hand with the selected hand card replaced by the selected
				// talon card.
				List<Card> playerCardList = ArrayUtil.toList(playerCards);
				playerCardList.remove(playerSelectedCard);
				playerCardList.add(talonSelectedCard);
				playerCards = ArrayUtil.toCard(playerCardList);
				scoreMax = HosnOweCardUtil.calcCardScore(playerCards);
			} else {
				// Previews the talon with the selected talon card replaced by the selected hand
				// card.
				List<Card> talonCardList = ArrayUtil.toList(talonCards);
				talonCardList.remove(talonSelectedCard);
				talonCardList.add(playerSelectedCard);
				talonCards = ArrayUtil.toCard(talonCardList);
				scoreMax = HosnOweCardUtil.calcCardScore(talonCards);
			}

			score = "(" + HosnOweCardUtil.getScoreText(scoreMax) + ") ";
		}

		return score + HosnOweCardUtil.getScoreText(HosnOweCardUtil.calcCardScore(cardsToCalc));
	}

	private void paintSelectedCard(Canvas g, Rectangle cardsArea, Card[] cards, int idx) {
		if (cards == null || cards.length == 0 || cardsArea == null || idx == HosnOweState.NO_CARD_SELECTED)
			return;
		int factor = calcPartsSizeFactor(cards, cardsArea);
		Dimension areaSize = getPartSize(cards[0], factor);
		Dimension margin = calcCardAreaMargin(cardsArea, areaSize, cards.length);
		// Draws the selection colour over card idx, at the same origin and spacing paintCards uses
		// for the row.
		PartUtil.drawSelectedPart(idx, cards, cardsArea.x + margin.width, cardsArea.y + margin.height,
				factor, areaSize.width, 0, SELECTED_CARD_COLOR, this, g);
	}

	private void paintSelectedCards(Canvas g, Rectangle talonCardsArea, Rectangle playerCardsArea) {
		HosnOweState state = getState();
		paintSelectedCard(g, talonCardsArea, state.getTalonCards(), state.getSelectedTalonCard());
		// The hand highlight uses the current player's cards in the main player's card area,
		// matching the hit-test in mouseClicked.
		paintSelectedCard(g, playerCardsArea, state.getPlayerCards(getCurrPlayer()), state.getSelectedPlayerCard());
	}

	private void paintButton(Canvas g, Rectangle btnArea, ControlButton btn, boolean isEnabled) {
		if (btnArea == null || btn == null)
			return;
		// The button supplies a different image for its enabled and disabled states. It is scaled
		// to fit its square.
		Part buttonPart = btn.getPart(isEnabled);
		int factor = calcPartSizeFactor(buttonPart, btnArea);
		drawPart(btnArea.x, btnArea.y, factor, buttonPart, g);
	}

	private void paintButtons(Canvas g, HashMap<ControlButton, Rectangle> buttonAreas) {
		if (isHumanPlayer()) {
			HosnOweRules rules = getRules();
			GamePlayer currPlayer = getCurrPlayer();
			// The shared slot shows EXCHANGE when a single exchange is allowed, otherwise
			// EXCHANGE_ALL if an all-cards exchange is allowed, and otherwise a disabled EXCHANGE.
			if (rules.isExchangeCardsAllowed(currPlayer)) {
				paintButton(g, buttonAreas.get(ControlButton.EXCHANGE), ControlButton.EXCHANGE, true);
			} else if (rules.isExchangeAllCardsAllowed(currPlayer)) {
				paintButton(g, buttonAreas.get(ControlButton.EXCHANGE_ALL), ControlButton.EXCHANGE_ALL, true);
			} else {
				paintButton(g, buttonAreas.get(ControlButton.EXCHANGE), ControlButton.EXCHANGE, false);
			}
			paintButton(g, buttonAreas.get(ControlButton.SKIP), ControlButton.SKIP, rules.isSkipMoveAllowed(currPlayer));
			paintButton(g, buttonAreas.get(ControlButton.LOCK), ControlButton.LOCK, rules.isLockRoundAllowed(currPlayer));
		} else {
			paintButton(g, buttonAreas.get(ControlButton.EXCHANGE), ControlButton.EXCHANGE, false);
			paintButton(g, buttonAreas.get(ControlButton.SKIP), ControlButton.SKIP, false);
			paintButton(g, buttonAreas.get(ControlButton.LOCK), ControlButton.LOCK, false);
		}
		// HOME is always drawn enabled.
		paintButton(g, buttonAreas.get(ControlButton.HOME), ControlButton.HOME, true);
	}

	private GamePlayer getCurrPlayer() {
		return getGameEngine().getCurrentPlayer();
	}

	private Point getMousePos() {
		return new Point(getMouseX(), getMouseY());
	}

	/**
	 * Uses the same rule checks as paintButtons, so a tap only acts on a button that the rules
	 * currently allow. HOME is always active.
	 */
	private boolean isButtonEnabled(ControlButton btn) {
		switch (btn) {
			case SKIP:
				return isHumanPlayer() && getRules().isSkipMoveAllowed(getCurrPlayer());
			case EXCHANGE:
				return isHumanPlayer() && getRules().isExchangeCardsAllowed(getCurrPlayer());
			case EXCHANGE_ALL:
				return isHumanPlayer() && getRules().isExchangeAllCardsAllowed(getCurrPlayer());
			case LOCK:
				return isHumanPlayer() && getRules().isLockRoundAllowed(getCurrPlayer());
			case HOME:
				return true;
		}
		return false;
	}

	private ControlButton getPressedButton() {
		Point mousePos = getMousePos();
		// EXCHANGE and EXCHANGE_ALL share a rectangle, so the first enabled one in declaration
		// order is returned; both lead to exchangeCards. Each constant needs an entry in
		// buttonAreas, because the map result is used without a null check.
		for (ControlButton btn : ControlButton.values()) {
			if (buttonAreas.get(btn).contains(mousePos) && isButtonEnabled(btn))
				return btn;
		}
		return null;
	}

	private void doBackAction() {
		getMainFrame().onBackPressed();
	}

	/**
	 * Uses the same geometry as paintCards and returns the index that PartUtil.getSelectedPart
	 * finds at the point. The callers treat -1 as a miss.
	 */
	private int getClickedCard(Card[] cards, Point mousePos, Rectangle cardsArea) {
		int factor = calcPartsSizeFactor(cards, cardsArea);
		Dimension areaSize = getPartSize(cards[0], factor);
		Dimension margin = calcCardAreaMargin(cardsArea, areaSize, cards.length);
		return PartUtil.getSelectedPart(cards, mousePos.x,
				mousePos.y, cardsArea.x + margin.width, cardsArea.y + margin.height,
				factor, areaSize.width, 0);
	}

	/**
	 * Tries the points in order and stops at the first one that hits a card. A null array or a
	 * miss for every point gives -1.
	 */
	private int getClickedCard(Card[] cards, Point[] mousePos, Rectangle cardsArea) {
		if (mousePos == null)
			return -1;
		int idx = -1, i = 0;
		while (i < mousePos.length && idx == -1) {
			idx = getClickedCard(cards, mousePos[i], cardsArea);
			++i;
		}
		return idx;
	}

	private void doHumanMove(MoveInformation move) {
		HosnOweRules rules = getRules();
		HosnOweState state = getState();
		GamePlayer player = getCurrPlayer();
		// A move that fails isValidMove, or comes from a non-human player, is dropped without
		// feedback.
		if (isHumanPlayer() && rules.isValidMove(move, state))
			player.performMove(move);
	}

	private void exchangeCards() {
		HosnOweState state = getState();
		GamePlayer currPlayer = getCurrPlayer();
		int playerIdx = state.getSelectedPlayerCard(), talonIdx = state.getSelectedTalonCard();
		HosnOweMove move;
		// With both a hand card and a talon card selected, those two are swapped. If either is
		// missing, an all-cards exchange is requested instead, and the rules then decide whether
		// it is valid.
		if (playerIdx != HosnOweState.NO_CARD_SELECTED && talonIdx != HosnOweState.NO_CARD_SELECTED) {
			Card[] playerCards = state.getPlayerCards(currPlayer);
			Card[] talonCards = state.getTalonCards();
			move = new HosnOweExchangeCardMove(playerCards[playerIdx], talonCards[talonIdx]);
		} else
			move = new HosnOweExchangeAllCardsMove();
		doHumanMove(move);
	}

	private void skipMove() {
		doHumanMove(new HosnOweSkipMove());
	}

	private void lockRound() {
		doHumanMove(new HosnOweLockRoundMove());
	}

	private void doCheckMove() {
		doHumanMove(new HosnOweCheckMove());
	}

	@Override
	public void newGameStarted(GameState oldGameState, GameEngine gameEngine) {
		// This is the only place where the layout is built, so it follows the player count and
		// screen size of each new game.
		calcPartAreas();
	}

	@Override
	public void gameStateBeforeMove(GameState oldGameState, GameEngine gameEngine) {
		HosnOweState state = (HosnOweState) oldGameState;
		// The selection is cleared before and after every move, so stale indices never point into
		// card arrays that the move changes.
		state.setSelectedPlayerCard(HosnOweState.NO_CARD_SELECTED);
		state.setSelectedTalonCard(HosnOweState.NO_CARD_SELECTED);
	}

	@Override
	public void gameStateAfterMove(GameState newGameState, GameEngine gameEngine) {
		HosnOweState state = (HosnOweState) newGameState;
		state.setSelectedPlayerCard(HosnOweState.NO_CARD_SELECTED);
		state.setSelectedTalonCard(HosnOweState.NO_CARD_SELECTED);
	}

	private void paintAreaFrames(Canvas g, Rectangle talonArea, Rectangle talonScoreArea,
			Rectangle[] playerNameAreas, Rectangle[] playerCardAreas, Rectangle[] playerStakeAreas,
			HashMap<ControlButton, Rectangle> buttonAreas) {
	}

	@Override
	public double getZoomFactor() {
		// A fixed factor of 1.0: the layout already scales every part from the fullscreen size
		// itself.
		return 1.0;
	}

	@Override
	public void gameFinished(boolean newHighScore) {
		// nothing to do here
	}

	@Override
	public void newRoundStarted(GameState newGameState, GameEngine gameEngine) {
		// nothing to do here
	}

	@Override
	public void newTurnStarted(GameState oldGameState, GameEngine gameEngine) {
		// nothing to do here
	}
}
