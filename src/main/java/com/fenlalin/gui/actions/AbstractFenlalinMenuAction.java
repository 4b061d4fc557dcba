/*
 * Base for options-menu actions: each keeps the main frame it was made for and implements perform,
 * which gets the fragment container's view id and the chosen item.
 */
package com.fenlalin.gui.actions;

import android.view.MenuItem;

import com.fenlalin.MainFrame;

/**
 * The action of an item of the main frame's options menu.
 */
public abstract class AbstractFenlalinMenuAction {

	private final MainFrame mainFrame;

	public AbstractFenlalinMenuAction(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	public MainFrame getMainFrame() {
		return mainFrame;
	}

	/**
	 * @param containerViewId the view that holds the main frame's fragments
	 */
	public abstract void perform(int containerViewId, MenuItem item);
}
