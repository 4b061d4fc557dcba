// Stand-in for the outside library at.hagru.hgbase, which cannot be had: a small working replacement written from its callers.
package at.hagru.hgbase.android;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import at.hagru.hgbase.lib.HGBaseConfig;
import at.hagru.hgbase.lib.xml.ChildNodeIterator;
import at.hagru.hgbase.lib.xml.HGBaseXMLTools;

/**
 * Holds the links read from the app's raw resource "links".
 */
public final class LinkManager {
	/** For which app edition a link is shown. */
	public enum AppType { FREE, PRO, BOTH }

	private static LinkManager instance;

	private final Map<String, String> urls = new HashMap<>();
	private final Map<String, AppType> appTypes = new HashMap<>();

	private LinkManager() {
		Context ctx = HGBaseConfig.getContext();
		int id = ctx.getResources().getIdentifier("links", "raw", ctx.getPackageName());
		try (InputStream in = ctx.getResources().openRawResource(id)) {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			ChildNodeIterator.run(new ChildNodeIterator(doc.getDocumentElement(), null) {
				@Override
				public void performNode(Node child, int index, Object userObject) {
					String name = HGBaseXMLTools.getAttributeValue(child, "name");
					urls.put(name, HGBaseXMLTools.getAttributeValue(child, "url"));
					appTypes.put(name, AppType.valueOf(HGBaseXMLTools.getAttributeValue(child, "app")));
				}
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static synchronized LinkManager getInstance() {
		if (instance == null) {
			instance = new LinkManager();
		}
		return instance;
	}

	public String getLinkUrl(String name) {
		return urls.get(name);
	}

	public AppType getLinkAppType(String name) {
		return appTypes.get(name);
	}

	public static boolean showLink(boolean pro, AppType appType) {
		if (appType == null) {
			return false;
		}
		return switch (appType) {
			case BOTH -> true;
			case FREE -> !pro;
			case PRO -> pro;
		};
	}
}
