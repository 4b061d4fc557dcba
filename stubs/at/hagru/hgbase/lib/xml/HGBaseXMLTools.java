// Stand-in for the outside library at.hagru.hgbase, which cannot be had: a small working replacement written from its callers.
package at.hagru.hgbase.lib.xml;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Helpers to read attribute values of DOM nodes.
 */
public final class HGBaseXMLTools {
	/** Returned by {@link #getAttributeIntValue} when there is no valid number. */
	public static final int NO_INT_VALUE = -2147483631;

	private HGBaseXMLTools() {}

	public static String getAttributeValue(Node node, String name) {
		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null) {
			return null;
		}
		Node attribute = attributes.getNamedItem(name);
		return (attribute == null) ? null : attribute.getNodeValue();
	}

	public static int getAttributeIntValue(Node node, String name) {
		String value = getAttributeValue(node, name);
		if (value == null) {
			return NO_INT_VALUE;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return NO_INT_VALUE;
		}
	}

	public static boolean getAttributeBooleanValue(Node node, String name) {
		String value = getAttributeValue(node, name);
		return value != null && Boolean.parseBoolean(value);
	}
}
