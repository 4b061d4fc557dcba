/*
 * Shows the end-of-round and end-of-game score tables in an alert dialog. Both paths compute the
 * active players' scores for their mode, order the players by them and add one table row per
 * player; the row builders are protected so subclasses can change single columns. setActivity must
 * be called first, since the dialog and every view are built on that activity.
 */
package com.fenlalin.gui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import at.hagru.hgbase.gui.HGBaseGuiTools;

import com.fenlalin.R;
import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.completed.GameEngine;
import com.fenlalin.lib.ScoreUtil;

/**
 * The score dialogs at the end of a round (mode 2: the round's score column) and of the game
 * (mode 4: the game's score column): a table of the players in ranking order.
 */
public class GameDialogs {

	/**
	 * Passed to ScoreUtil and GamePlayer.getScore to choose which score is meant.
	 */
	protected static final int MODE_ROUND = 2;
	protected static final int MODE_GAME = 4;

	private Activity activity;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	public void showRoundDialog(GameEngine gameEngine) {
		showScoreDialog(gameEngine, R.string.dlg_roundfinished, MODE_ROUND);
	}

	public void showGameDialog(GameEngine gameEngine) {
		showScoreDialog(gameEngine, R.string.dlg_gamefinished, MODE_GAME);
	}

	private void showScoreDialog(GameEngine gameEngine, int titleId, int mode) {
		int[] scores = ScoreUtil.getScore(gameEngine.getActivePlayers(), mode, false);
		// The OK button has no listener, so pressing it only closes the dialog.
		new AlertDialog.Builder(activity).setTitle(titleId).setView(createScorePanel(gameEngine, mode, scores))
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/**
	 * @param scores the players' scores of that mode, in seat order
	 */
	protected View createScorePanel(GameEngine gameEngine, int mode, int[] scores) {
		// ScoreUtil uses the seat-ordered scores to return the players in ranking order, so index
		// 0 gets rank 1.
		GamePlayer[] players = ScoreUtil.getPlayersInRankingOrder(gameEngine.getActivePlayers(), scores);
		TableLayout table = new TableLayout(activity);
		for (int i = 0; i < players.length; ++i) {
			createPlayerScorePanel(table, i + 1, players[i], mode);
		}
		return table;
	}

	/**
	 * Adds a row: rank, name, score of that mode, then the additional scores.
	 */
	protected void createPlayerScorePanel(TableLayout table, int ranking, GamePlayer player, int mode) {
		TableRow row = new TableRow(activity);
		row.addView(createPlayerScorePanelRank(ranking));
		row.addView(createPlayerScorePanelName(player));
		row.addView(createPlayerScorePanelScore(player, mode));
		addAdditionalPlayerScoresOnPanel(row, player, mode);
		table.addView(row);
	}

	protected View createPlayerScorePanelRank(int ranking) {
		// Rank 1 is shown as "1.".
		return HGBaseGuiTools.createViewForMessage(activity, ranking + ".");
	}

	protected View createPlayerScorePanelName(GamePlayer player) {
		return HGBaseGuiTools.createViewForMessage(activity, player.getName());
	}

	protected View createPlayerScorePanelScore(GamePlayer player, int mode) {
		return HGBaseGuiTools.createViewForMessage(activity, String.valueOf(player.getScore(mode)));
	}

	/**
	 * Adds the game's score column.
	 */
	protected void addAdditionalPlayerScoresOnPanel(TableRow row, GamePlayer player, int mode) {
		// Always the game's score, whatever mode the dialog shows.
		row.addView(createPlayerScorePanelScore(player, MODE_GAME));
	}
}
