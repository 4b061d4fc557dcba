/*
 * Main panel whose next-game button sits in the center position.
 */
package com.fenlalin.hosnowe.ui.game;

import com.fenlalin.MainPanel;

public class HosnOweMainPanel extends MainPanel {
	@Override
	protected void addNextGameButton() {
		addNextGameButton(ButtonPosition.CENTER);
	}
}
