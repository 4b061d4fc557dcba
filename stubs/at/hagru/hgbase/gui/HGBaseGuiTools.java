// Stand-in for the outside library at.hagru.hgbase, which cannot be had: a small working replacement written from its callers.
package at.hagru.hgbase.gui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * Small helpers for views, bitmaps and the display.
 */
public final class HGBaseGuiTools {
	private HGBaseGuiTools() {}

	public static TextView createViewForMessage(Context ctx, String message) {
		TextView view = new TextView(ctx);
		view.setText(message);
		return view;
	}

	public static Bitmap getScaledBitmap(Bitmap bmp, int width, int height) {
		return Bitmap.createScaledBitmap(bmp, width, height, true);
	}

	public static Point getFullscreenSize(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}
}
