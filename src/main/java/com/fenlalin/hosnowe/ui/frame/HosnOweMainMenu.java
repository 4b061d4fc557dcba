/*
 * Adds icon buttons to the main menu when it is visible without an action bar: help at slot 2,
 * then each social link icon whose link is allowed for this edition.
 */
package com.fenlalin.hosnowe.ui.frame;

import com.fenlalin.MainMenu;
import com.fenlalin.hosnowe.R;

public class HosnOweMainMenu extends MainMenu {

	public static final String MENU_ID_FACEBOOK = "link_facebook";
	public static final String MENU_ID_TWITTER = "link_twitter";

	@Override
	protected void createButtonsInsteadOfActionBar() {
		super.createButtonsInsteadOfActionBar();

		if (isVisible() && !isActionBarVisible()) {
			boolean pro = getMainFrame().isProVersion();
			createMenuIcon("help_instructions", R.drawable.help_instructions, 2, view -> showGameInstructionsDialog());

			// The slot grows only when an icon is added, so if the Facebook icon is hidden the
			// Twitter icon takes slot 3.
			int cnt = 3;
			if (OpenFacebookLinkAction.showLink(pro)) {
				createMenuIcon(MENU_ID_FACEBOOK, at.hagru.hgbase.R.drawable.facebook, cnt++, view -> OpenFacebookLinkAction.openLink(getMainFrame()));
			}
			if (OpenTwitterLinkAction.showLink(pro)) {
				createMenuIcon(MENU_ID_TWITTER, at.hagru.hgbase.R.drawable.twitter, cnt++, view -> OpenTwitterLinkAction.openLink(getMainFrame()));
			}
		}
	}
}
