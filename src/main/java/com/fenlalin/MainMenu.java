package com.fenlalin;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import at.hagru.hgbase.android.HGBaseAppTools;

/**
 * The main menu: new game, resume the saved game, and with the action bar hidden a row of icons
 * in its place, made once the menu is visible.
 */
public class MainMenu extends Fragment {

	private static final String ICON_SOUND = "settings_playsound";
	private static final String ICON_OPTIONS_MENU = "menu";

	private LinearLayout iconRow;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.addView(createButton(R.id.game_new, R.string.game_new, view -> getMainFrame().showNewGameDialog()));
		Button resume = createButton(R.id.game_resume, R.string.game_resume, view -> getMainFrame().resumeGame());
		resume.setEnabled(getMainFrame().getGameManager().hasSavedGame());
		layout.addView(resume);
		iconRow = new LinearLayout(getActivity());
		iconRow.setGravity(Gravity.CENTER);
		layout.addView(iconRow);
		layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View view) {
				createButtonsInsteadOfActionBar();
			}

			@Override
			public void onViewDetachedFromWindow(View view) {
			}
		});
		return layout;
	}

	private Button createButton(int id, int textId, View.OnClickListener listener) {
		Button button = new Button(getActivity());
		button.setId(id);
		button.setText(textId);
		button.setOnClickListener(listener);
		return button;
	}

	/**
	 * Makes the icons 0 (sound on/off) and 1 (options menu) while the action bar is hidden.
	 */
	protected void createButtonsInsteadOfActionBar() {
		iconRow.removeAllViews();
		if (!isActionBarVisible()) {
			final MainFrame frame = getMainFrame();
			createMenuIcon(ICON_SOUND, getSoundIcon(), 0, view -> {
				frame.setSoundOn(!frame.isSoundOn());
				((ImageButton) view).setImageResource(getSoundIcon());
			});
			createMenuIcon(ICON_OPTIONS_MENU, R.drawable.menu_icon, 1, frame::showOptionsMenu);
		}
	}

	private int getSoundIcon() {
		return getMainFrame().isSoundOn() ? R.drawable.sound_on : R.drawable.sound_off;
	}

	/**
	 * Puts an icon into the icon row at that slot (or last, where fewer come before it).
	 *
	 * @param id the icon's tag
	 */
	protected ImageButton createMenuIcon(String id, int drawableId, int slot, View.OnClickListener listener) {
		ImageButton icon = new ImageButton(getActivity());
		icon.setImageResource(drawableId);
		icon.setTag(id);
		icon.setContentDescription(id);
		icon.setOnClickListener(listener);
		iconRow.addView(icon, Math.min(slot, iconRow.getChildCount()));
		return icon;
	}

	protected boolean isActionBarVisible() {
		return getMainFrame().isActionBarVisible();
	}

	public MainFrame getMainFrame() {
		return (MainFrame) getActivity();
	}

	/**
	 * Opens the page of the game's instructions.
	 */
	protected void showGameInstructionsDialog() {
		HGBaseAppTools.openLink(getActivity(), getString(R.string.help_instructionsurl));
	}
}
