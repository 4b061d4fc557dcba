// Stand-in for the outside library at.hagru.hgbase, which cannot be had: a small working replacement written from its callers.
package at.hagru.hgbase.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Helpers for interaction with other apps.
 */
public final class HGBaseAppTools {
	private HGBaseAppTools() {}

	public static void openLink(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
