/*
 * Opens the link stored under the name Twitter in LinkManager; perform serves the options-menu
 * entry, while openLink and showLink are called directly by HosnOweMainMenu to build its icon only
 * when the pro flag and the link's app type allow it.
 */
package com.fenlalin.hosnowe.ui.frame;

import android.app.Activity;
import android.view.MenuItem;

import at.hagru.hgbase.android.HGBaseAppTools;
import at.hagru.hgbase.android.LinkManager;

import com.fenlalin.MainFrame;
import com.fenlalin.gui.actions.AbstractFenlalinMenuAction;

public class OpenTwitterLinkAction extends AbstractFenlalinMenuAction {

	private static final String TWITTER_LINK_NAME = "Twitter";

	public OpenTwitterLinkAction(MainFrame frame) {
		super(frame);
	}

	@Override
	public void perform(int containerViewId, MenuItem item) {
		openLink(getMainFrame());
	}

	public static void openLink(Activity activity) {
		HGBaseAppTools.openLink(activity, LinkManager.getInstance().getLinkUrl(TWITTER_LINK_NAME));
	}

	public static boolean showLink(boolean pro) {
		return LinkManager.showLink(pro, LinkManager.getInstance().getLinkAppType(TWITTER_LINK_NAME));
	}

}
