/*
 * Configures the game's main activity: the constructor passes the main menu resource up, the
 * welcome hooks hide the action bar, register a card sorter for game_card parts and install the
 * three panels, and the options hook binds the two social link menu ids to their actions.
 */
package com.fenlalin.hosnowe.ui.frame;

import com.fenlalin.MainFrame;
import com.fenlalin.hosnowe.R;
import com.fenlalin.hosnowe.ui.game.HosnOweMainPanel;
import com.fenlalin.hosnowe.ui.game.gamepanel.HosnOweGamePanel;
import com.fenlalin.hosnowe.ui.utils.HosnOweCardSorter;
import com.fenlalin.lib.GameConfigurationException;

public class HosnOweMainFrame extends MainFrame {

	private static final String GAMECARDS_PARTTYPE = "game_card";

	public HosnOweMainFrame() throws GameConfigurationException {
		super(R.menu.main);
	}

	@Override
	protected void onCreatePreWelcome() {
		super.onCreatePreWelcome();
		// Hiding the action bar makes HosnOweMainMenu draw its own icon buttons.
		setActionBarVisible(false);
	}

	@Override
	protected void onCreateDuringWelcome() {
		super.onCreateDuringWelcome();
		getGameManager().setPartSorter(GAMECARDS_PARTTYPE, new HosnOweCardSorter());
		setPanels(new HosnOweMainMenu(), new HosnOweMainPanel(), new HosnOweGamePanel(this), null);
	}

	@Override
	protected void registerOptionsMenuActions() {
		registerAction(HosnOweMainMenu.MENU_ID_FACEBOOK, new OpenFacebookLinkAction(this));
		registerAction(HosnOweMainMenu.MENU_ID_TWITTER, new OpenTwitterLinkAction(this));
	}

	@Override
	protected boolean isCreateDefaultStatusBarActive() {
		return false;
	}

}
