package com.fenlalin;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fenlalin.gui.AnimatedGamePanel;

/**
 * Shows the game panel while a game runs, and the next button while a finished round or game
 * waits for the next.
 */
public class MainPanel extends Fragment {

	public static final String NEXT_BUTTON_TAG = "game_next";

	/**
	 * Where the next button is placed.
	 */
	public enum ButtonPosition {
		CENTER(Gravity.CENTER),
		BOTTOM_RIGHT(Gravity.BOTTOM | Gravity.END);

		private final int gravity;

		ButtonPosition(int gravity) {
			this.gravity = gravity;
		}
	}

	private FrameLayout layout;
	private Button nextButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = new FrameLayout(getActivity());
		AnimatedGamePanel gamePanel = getMainFrame().getGamePanel();
		if (gamePanel.getParent() != null) {
			((ViewGroup) gamePanel.getParent()).removeView(gamePanel);
		}
		layout.addView(gamePanel);
		addNextGameButton();
		showNextGameButton(getMainFrame().getGameManager().getGameEngine().isRoundFinished());
		return layout;
	}

	public MainFrame getMainFrame() {
		return (MainFrame) getActivity();
	}

	protected void addNextGameButton() {
		addNextGameButton(ButtonPosition.BOTTOM_RIGHT);
	}

	protected void addNextGameButton(ButtonPosition position) {
		nextButton = new Button(getActivity());
		nextButton.setText(R.string.game_next);
		nextButton.setTag(NEXT_BUTTON_TAG);
		nextButton.setOnClickListener(view -> {
			showNextGameButton(false);
			getMainFrame().getGameManager().startNextRound();
		});
		layout.addView(nextButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, position.gravity));
	}

	public void showNextGameButton(boolean visible) {
		if (nextButton != null) {
			nextButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
