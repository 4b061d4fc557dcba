// Stand-in for the outside library at.hagru.hgbase, which cannot be had: a small working replacement written from its callers.
package at.hagru.hgbase.lib;

import android.content.Context;

/**
 * Looks up translated texts from the app's string resources.
 */
public final class HGBaseText {
	private HGBaseText() {}

	public static String getText(String key) {
		Context ctx = HGBaseConfig.getContext();
		int id = ctx.getResources().getIdentifier(key, "string", ctx.getPackageName());
		return (id == 0) ? key : ctx.getString(id);
	}

	public static String getText(String key, Object... args) {
		return String.format(getText(key), args);
	}
}
