// Stand-in for the outside library at.hagru.hgbase, which cannot be had: a small working replacement written from its callers.
package at.hagru.hgbase.lib.xml;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Visits the element children of a DOM node in document order.
 */
public abstract class ChildNodeIterator {
	private final Node parent;
	private final Object userObject;

	public ChildNodeIterator(Node parent, Object userObject) {
		this.parent = parent;
		this.userObject = userObject;
	}

	public abstract void performNode(Node child, int index, Object userObject);

	public static void run(ChildNodeIterator iterator) {
		NodeList children = iterator.parent.getChildNodes();
		int index = 0;
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				iterator.performNode(child, index++, iterator.userObject);
			}
		}
	}
}
