/*
 * Looks up player types in the game config's list and builds players from them. Every query walks
 * the config's list afresh, so results follow its order and any change to it, and the first match
 * wins when several types are human or marked default. createPlayer then calls the type's
 * constructor reflectively with three strings in the order its kind expects.
 */
package com.fenlalin.game.internal;

import at.hagru.hgbase.lib.HGBaseText;

import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.completed.GameConfig;
import com.fenlalin.game.completed.PlayerType;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates players of the player types that the game config gives.
 */
public class PlayerFactory {

	private static final PlayerFactory INSTANCE = new PlayerFactory();

	private PlayerFactory() {
	}

	public static PlayerFactory getInstance() {
		return INSTANCE;
	}

	public PlayerType[] getComputerPlayerTypes() {
		List<PlayerType> result = new ArrayList<PlayerType>();
		for (PlayerType type : GameConfig.getInstance().getPlayerTypes()) {
			if (!type.isHuman()) {
				result.add(type);
			}
		}
		// Keeps the config's order; the array is empty when every type is human.
		return result.toArray(new PlayerType[0]);
	}

	/**
	 * The computer type marked as default, null without one.
	 */
	public PlayerType getDefaultComputerType() {
		for (PlayerType type : getComputerPlayerTypes()) {
			if (type.isDefaultType()) {
				return type;
			}
		}
		return null;
	}

	public PlayerType getHumanPlayerType() {
		for (PlayerType type : GameConfig.getInstance().getPlayerTypes()) {
			if (type.isHuman()) {
				return type;
			}
		}
		return null;
	}

	/**
	 * The type of that id, null for an unknown id.
	 */
	public PlayerType getPlayerType(String id) {
		for (PlayerType type : GameConfig.getInstance().getPlayerTypes()) {
			if (type.getId().equals(id)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * A human player is made with (name, type id, description), a computer player with (name,
	 * description, type id); the description is the type's text.
	 */
	public GamePlayer createPlayer(PlayerType type, String name) {
		// The type's id is also the key of its description text.
		String description = HGBaseText.getText(type.getId());
		try {
			return (GamePlayer) (type.isHuman()
					? type.getPlayerConstructor().newInstance(name, type.getId(), description)
					: type.getPlayerConstructor().newInstance(name, description, type.getId()));
		} catch (ReflectiveOperationException ex) {
			// Reflective failures, including an exception thrown inside the player's constructor,
			// become unchecked here, so callers need no try block.
			throw new IllegalStateException("player of type " + type.getId() + " can't be made", ex);
		}
	}
}
