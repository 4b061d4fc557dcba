/*
 * Opens the link stored under the name Facebook in LinkManager, both as a registered options-menu
 * action and through the static helpers HosnOweMainMenu calls for its icon; showLink decides from
 * the pro flag and the link's app type whether the icon appears.
 */
package com.fenlalin.hosnowe.ui.frame;

import android.app.Activity;
import android.view.MenuItem;

import at.hagru.hgbase.android.HGBaseAppTools;
import at.hagru.hgbase.android.LinkManager;

import com.fenlalin.MainFrame;
import com.fenlalin.gui.actions.AbstractFenlalinMenuAction;

public class OpenFacebookLinkAction extends AbstractFenlalinMenuAction {

	private static final String FACEBOOK_LINK_NAME = "Facebook";

	public OpenFacebookLinkAction(MainFrame frame) {
		super(frame);
	}

	@Override
	public void perform(int containerViewId, MenuItem item) {
		openLink(getMainFrame());
	}

	public static void openLink(Activity activity) {
		HGBaseAppTools.openLink(activity, LinkManager.getInstance().getLinkUrl(FACEBOOK_LINK_NAME));
	}

	public static boolean showLink(boolean pro) {
		return LinkManager.showLink(pro, LinkManager.getInstance().getLinkAppType(FACEBOOK_LINK_NAME));
	}

}
