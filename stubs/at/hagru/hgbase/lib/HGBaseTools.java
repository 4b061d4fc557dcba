// Stand-in for the outside library at.hagru.hgbase, which cannot be had: a small working replacement written from its callers.
package at.hagru.hgbase.lib;

import java.util.Objects;

/**
 * Small general helper methods.
 */
public final class HGBaseTools {
	private HGBaseTools() {}

	public static boolean hasContent(String s) {
		return s != null && !s.trim().isEmpty();
	}

	public static int getIndexOf(String[] array, String value) {
		if (array == null) {
			return -1;
		}
		for (int i = 0; i < array.length; i++) {
			if (Objects.equals(array[i], value)) {
				return i;
			}
		}
		return -1;
	}
}
