// Stand-in for the outside library at.hagru.hgbase, which cannot be had: a small working replacement written from its callers.
package at.hagru.hgbase.gui.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;

import at.hagru.hgbase.lib.HGBaseConfig;
import at.hagru.hgbase.lib.HGBaseText;
import at.hagru.hgbase.lib.HGBaseTools;

/**
 * Creates preferences whose key is the config key and whose title is its translated text.
 */
public final class HGBaseConfigTools {
	private HGBaseConfigTools() {}

	public static CheckBoxPreference createCheckBoxPreference(Context dialog, String key, boolean defaultValue) {
		CheckBoxPreference pref = new CheckBoxPreference(dialog);
		pref.setKey(key);
		pref.setTitle(HGBaseText.getText(key));
		pref.setDefaultValue(defaultValue);
		return pref;
	}

	public static ListPreference createListPreference(Context dialog, String key, String[] values, String defaultValue,
			boolean translate) {
		ListPreference pref = new ListPreference(dialog);
		initListPreference(pref, key, values, defaultValue, translate);
		return pref;
	}

	public static ListPreference createListPreference(Context dialog, String key, String[] values, Bitmap[] images,
			boolean translate, String selected, boolean showImage) {
		if (!showImage) {
			return createListPreference(dialog, key, values, selected, translate);
		}
		ListPreference pref = new ListPreference(dialog) {
			@Override
			public void setValue(String value) {
				super.setValue(value);
				setImageIcon(this, values, images, value);
			}
		};
		initListPreference(pref, key, values, selected, translate);
		setImageIcon(pref, values, images, selected);
		return pref;
	}

	private static void initListPreference(ListPreference pref, String key, String[] values, String defaultValue,
			boolean translate) {
		String[] labels = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			labels[i] = translate ? HGBaseText.getText(values[i]) : values[i];
		}
		pref.setKey(key);
		pref.setTitle(HGBaseText.getText(key));
		pref.setEntryValues(values);
		pref.setEntries(labels);
		pref.setDefaultValue(defaultValue);
		pref.setSummary("%s");
	}

	private static void setImageIcon(ListPreference pref, String[] values, Bitmap[] images, String value) {
		int i = HGBaseTools.getIndexOf(values, value);
		if (i >= 0) {
			pref.setIcon(new BitmapDrawable(pref.getContext().getResources(), images[i]));
		}
	}

	public static EditTextPreference createTextPreference(Context dialog, String key, String defaultValue,
			boolean showValue, boolean singleLine) {
		EditTextPreference pref;
		if (showValue) {
			pref = new EditTextPreference(dialog) {
				@Override
				public void setText(String text) {
					super.setText(text);
					setSummary(text);
				}
			};
		} else {
			pref = new EditTextPreference(dialog);
		}
		pref.setKey(key);
		pref.setTitle(HGBaseText.getText(key));
		pref.setDefaultValue(defaultValue);
		pref.getEditText().setSingleLine(singleLine);
		if (showValue) {
			pref.setSummary(HGBaseConfig.get(key, defaultValue));
		}
		return pref;
	}
}
