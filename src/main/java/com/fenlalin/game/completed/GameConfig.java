package com.fenlalin.game.completed;

import android.content.Context;
import android.content.res.Resources;

import at.hagru.hgbase.lib.xml.ChildNodeIterator;
import at.hagru.hgbase.lib.xml.HGBaseXMLTools;

import com.fenlalin.gui.completed.Background;
import com.fenlalin.gui.completed.Part;
import com.fenlalin.gui.completed.PartSet;
import com.fenlalin.lib.GameConfigurationException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * The game config, read from the app's XML: the game's classes (game), the player types (player),
 * the card set (cardset) and the other parts (part), each part's image being the drawable of its
 * name.
 */
public class GameConfig {

	private static final String BACKGROUND_PART_TYPE = "background";

	private final int maxPlayers;
	private boolean proVersion;
	private final Map<String, String> gameClasses = new HashMap<String, String>();
	private final List<PlayerType> playerTypes = new ArrayList<PlayerType>();
	private final Map<String, List<Part>> parts = new LinkedHashMap<String, List<Part>>();
	private PartSet activeCardSet;

	public GameConfig(Context context, InputStream input) throws GameConfigurationException {
		final Element root;
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input).getDocumentElement();
		} catch (ParserConfigurationException | SAXException | IOException ex) {
			throw new GameConfigurationException("game config can't be read", ex);
		}
		this.maxPlayers = HGBaseXMLTools.getAttributeIntValue(root, "maxplayers");
		this.proVersion = HGBaseXMLTools.getAttributeBooleanValue(root, "pro");
		final Resources res = context.getResources();
		final String packageName = context.getPackageName();
		final List<Node> playerNodes = new ArrayList<Node>();
		ChildNodeIterator.run(new ChildNodeIterator(root, null) {
			@Override
			public void performNode(Node node, int index, Object userObject) {
				String type = HGBaseXMLTools.getAttributeValue(node, "type");
				String name = HGBaseXMLTools.getAttributeValue(node, "name");
				switch (node.getNodeName()) {
					case "game":
						NamedNodeMap attributes = node.getAttributes();
						for (int i = 0; i < attributes.getLength(); ++i) {
							gameClasses.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
						}
						break;
					case "player":
						playerNodes.add(node);
						break;
					case "cardset":
						activeCardSet = new PartSet(type, name, HGBaseXMLTools.getAttributeValue(node, "colors").split(","),
								res, packageName);
						break;
					case "part":
						int imageId = res.getIdentifier(name, "drawable", packageName);
						Part part = BACKGROUND_PART_TYPE.equals(type) ? new Background(type, name, res, imageId)
								: new Part(type, name, res, imageId);
						parts.computeIfAbsent(type, t -> new ArrayList<Part>()).add(part);
						break;
				}
			}
		});
		// the player classes are looked up here, so that a wrong name shows at once
		for (Node node : playerNodes) {
			String id = HGBaseXMLTools.getAttributeValue(node, "id");
			String image = HGBaseXMLTools.getAttributeValue(node, "image");
			playerTypes.add(new PlayerType(id, getPlayerConstructor(HGBaseXMLTools.getAttributeValue(node, "class")),
					HGBaseXMLTools.getAttributeBooleanValue(node, "human"), HGBaseXMLTools.getAttributeBooleanValue(node, "default"),
					(image == null) ? null : new Part(id, image, res, res.getIdentifier(image, "drawable", packageName))));
		}
	}

	private static Constructor<?> getPlayerConstructor(String className) throws GameConfigurationException {
		try {
			return Class.forName(className).getConstructor(String.class, String.class, String.class);
		} catch (ReflectiveOperationException ex) {
			throw new GameConfigurationException("player class " + className + " can't be made", ex);
		}
	}

	public static GameConfig getInstance() {
		return GameManager.getInstance().getGameConfig();
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	/**
	 * As the app's config says; nothing in the app changes it.
	 */
	public boolean isProVersion() {
		return proVersion;
	}

	/**
	 * The class name of the game's part of that kind: rules, state, dialogs or newgamedialog.
	 */
	public String getGameClass(String kind) {
		return gameClasses.get(kind);
	}

	public PlayerType[] getPlayerTypes() {
		return playerTypes.toArray(new PlayerType[0]);
	}

	public PartSet getActiveCardSet() {
		return activeCardSet;
	}

	/**
	 * The part of that type and name, null if there is none.
	 */
	public Part getPart(String type, String name) {
		for (Part part : parts.getOrDefault(type, Collections.<Part>emptyList())) {
			if (part.getName().equals(name)) {
				return part;
			}
		}
		return null;
	}

	/**
	 * The first part of that type that the config gives.
	 */
	public Part getActivePart(String type) {
		return parts.get(type).get(0);
	}
}
