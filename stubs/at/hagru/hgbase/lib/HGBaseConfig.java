// Stand-in for the outside library at.hagru.hgbase, which cannot be had: a small working replacement written from its callers.
package at.hagru.hgbase.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the configuration stored in the app's default shared preferences.
 */
public final class HGBaseConfig {
	private static Context context;

	private HGBaseConfig() {}

	public static void init(Context context) {
		HGBaseConfig.context = context.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	private static Object getRaw(String key) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getAll().get(key);
	}

	public static String get(String key, String def) {
		Object value = getRaw(key);
		return (value == null) ? def : String.valueOf(value);
	}

	public static int getInt(String key, int def) {
		Object value = getRaw(key);
		if (value instanceof Integer i) {
			return i;
		}
		if (value instanceof String s) {
			try {
				return Integer.parseInt(s);
			} catch (NumberFormatException e) {
				return def;
			}
		}
		return def;
	}

	public static boolean getBoolean(String key, boolean def) {
		Object value = getRaw(key);
		if (value instanceof Boolean b) {
			return b;
		}
		if (value instanceof String s) {
			return Boolean.parseBoolean(s);
		}
		return def;
	}
}
