package com.fenlalin.game.completed;

import android.content.res.Resources;
import android.widget.Toast;

import at.hagru.hgbase.lib.HGBaseConfig;

import com.fenlalin.MainFrame;
import com.fenlalin.R;
import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.GameRules;
import com.fenlalin.game.GameState;
import com.fenlalin.game.internal.PlayerFactory;
import com.fenlalin.gui.GameDialogs;
import com.fenlalin.gui.NewGameDialog;
import com.fenlalin.gui.PartSorter;
import com.fenlalin.lib.GameConfigurationException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Holds the parts of the game that the game config names (rules, state, dialogs), the engine, and
 * starts, saves and resumes games.
 */
public class GameManager {

	/**
	 * The app's raw resource that holds the game config.
	 */
	private static final String CONFIG_RESOURCE = "fenlalin";
	private static final String SAVE_FILE = "savegame.xml";
	private static final String NODE_GAME = "game";

	private static GameManager instance;

	private final MainFrame mainFrame;
	private final GameConfig gameConfig;
	private final GameRules gameRules;
	private final GameState gameState;
	private final GameDialogs gameDialogs;
	private final Class<?> newGameDialogClass;
	private final GameEngine gameEngine;
	private final Map<String, PartSorter> partSorters = new HashMap<String, PartSorter>();

	public GameManager(MainFrame mainFrame) throws GameConfigurationException {
		this.mainFrame = mainFrame;
		Resources res = mainFrame.getResources();
		this.gameConfig = new GameConfig(mainFrame,
				res.openRawResource(res.getIdentifier(CONFIG_RESOURCE, "raw", mainFrame.getPackageName())));
		this.gameRules = (GameRules) createGameObject("rules");
		this.gameState = (GameState) createGameObject("state");
		this.gameDialogs = (GameDialogs) createGameObject("dialogs");
		this.gameDialogs.setActivity(mainFrame);
		this.newGameDialogClass = getGameClass("newgamedialog");
		this.gameEngine = new GameEngine(this);
		instance = this;
	}

	private Object createGameObject(String kind) throws GameConfigurationException {
		try {
			return getGameClass(kind).getConstructor().newInstance();
		} catch (ReflectiveOperationException ex) {
			throw new GameConfigurationException("game's " + kind + " can't be made", ex);
		}
	}

	private Class<?> getGameClass(String kind) throws GameConfigurationException {
		try {
			return Class.forName(gameConfig.getGameClass(kind));
		} catch (ClassNotFoundException ex) {
			throw new GameConfigurationException("game's " + kind + " can't be found", ex);
		}
	}

	/**
	 * The manager of the main frame created last.
	 */
	public static GameManager getInstance() {
		return instance;
	}

	public Class<?> getNewGameDialogClass() {
		return newGameDialogClass;
	}

	public MainFrame getMainFrame() {
		return mainFrame;
	}

	public GameConfig getGameConfig() {
		return gameConfig;
	}

	public GameRules getGameRules() {
		return gameRules;
	}

	public GameState getGameState() {
		return gameState;
	}

	public GameEngine getGameEngine() {
		return gameEngine;
	}

	public void setPartSorter(String partType, PartSorter sorter) {
		partSorters.put(partType, sorter);
	}

	/**
	 * The sorter set for that part type, null if none is.
	 */
	public PartSorter getPartSorter(String partType) {
		return partSorters.get(partType);
	}

	void repaint() {
		if (mainFrame.getGamePanel() != null) {
			mainFrame.getGamePanel().repaint();
		}
	}

	/**
	 * Starts a game with the players that the new-game dialog set: the human at seat 0, then the
	 * computers (in the pro version each with its own name and type).
	 */
	public void startNewGame() {
		getSaveFile().delete();
		PlayerFactory factory = PlayerFactory.getInstance();
		PlayerManager manager = PlayerManager.getInstance();
		boolean pro = gameConfig.isProVersion();
		String defaultType = factory.getDefaultComputerType().getId();
		String computerType = HGBaseConfig.get(NewGameDialog.CONFIGKEY_COMPUTER_TYPE, defaultType);
		GamePlayer[] players = new GamePlayer[HGBaseConfig.getInt(NewGameDialog.CONFIGKEY_NUMBER_PLAYERS,
				NewGameDialog.DEFAULT_NUMBER_PLAYERS)];
		players[0] = factory.createPlayer(factory.getHumanPlayerType(),
				HGBaseConfig.get(NewGameDialog.CONFIGKEY_PLAYER_NAME, manager.getDefaultHumanPlayerName()));
		for (int i = 1; i < players.length; ++i) {
			String name = pro ? HGBaseConfig.get(NewGameDialog.CONFIGKEY_PLAYER_NAME + i, manager.getDefaultPlayerName(i))
					: manager.getDefaultPlayerName(i);
			String type = pro ? HGBaseConfig.get(NewGameDialog.CONFIGKEY_COMPUTER_TYPE + i, defaultType) : computerType;
			players[i] = factory.createPlayer(factory.getPlayerType(type), name);
		}
		gameEngine.startGame(players);
	}

	/**
	 * Starts the next round, or after the game's end a new game.
	 */
	public void startNextRound() {
		if (gameEngine.isGameFinished()) {
			startNewGame();
		} else {
			gameEngine.startRound();
		}
	}

	/**
	 * Shows the score of the round (or of the game at its end).
	 */
	void roundFinished(boolean gameFinished) {
		if (gameFinished) {
			getSaveFile().delete();
			gameDialogs.showGameDialog(gameEngine);
		} else {
			gameDialogs.showRoundDialog(gameEngine);
		}
		mainFrame.getMainPanel().showNextGameButton(true);
	}

	/**
	 * Stops the game, saving it first while it runs.
	 */
	public void leaveGame() {
		if (gameEngine.isGameRunning()) {
			try {
				Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				Element root = doc.createElement(NODE_GAME);
				doc.appendChild(root);
				gameEngine.save(doc, root);
				TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(getSaveFile()));
			} catch (ParserConfigurationException | TransformerException ex) {
				Toast.makeText(mainFrame, R.string.err_writegame, Toast.LENGTH_LONG).show();
			}
		}
		gameEngine.stopGame();
	}

	public boolean hasSavedGame() {
		return getSaveFile().exists();
	}

	/**
	 * Goes on with the saved game; returns false where it can't be read.
	 */
	public boolean resumeGame() {
		try {
			gameEngine.load(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(getSaveFile()).getDocumentElement());
			return true;
		} catch (ParserConfigurationException | SAXException | IOException ex) {
			Toast.makeText(mainFrame, R.string.err_readgame, Toast.LENGTH_LONG).show();
			return false;
		}
	}

	private File getSaveFile() {
		return new File(mainFrame.getFilesDir(), SAVE_FILE);
	}
}
