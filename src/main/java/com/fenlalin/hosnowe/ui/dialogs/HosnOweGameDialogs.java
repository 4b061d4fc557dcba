/*
 * Builds the score views of the end-of-round and end-of-game dialogs on top of the generic game
 * dialogs. In round mode createScorePanel ranks the active players by the passed scores, drops any
 * whose score read with index 4 is below -1, and adds one table row per remaining player. The
 * round score cell shows the player's score text, in red when the rules list that player among
 * those who must pay. In game mode each row holds the rank, the name and whatever the superclass
 * adds, and createPlayerScorePanelGameScore draws a game score as a row of token images. Other
 * modes fall through to the superclass.
 */
package com.fenlalin.hosnowe.ui.dialogs;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import at.hagru.hgbase.gui.HGBaseGuiTools;

import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.completed.GameConfig;
import com.fenlalin.game.completed.GameEngine;
import com.fenlalin.game.completed.GameManager;
import com.fenlalin.gui.GameDialogs;
import com.fenlalin.hosnowe.game.HosnOweCardUtil;
import com.fenlalin.hosnowe.game.rules.HosnOweRules;
import com.fenlalin.hosnowe.ui.game.gamepanel.HosnOweGamePanel;
import com.fenlalin.lib.ScoreUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HosnOweGameDialogs extends GameDialogs {

  /**
   * Casts the shared rules from the game manager, so it assumes the running game uses
   * HosnOweRules.
   */
  private HosnOweRules getGameRules() {
    return (HosnOweRules) GameManager.getInstance().getGameRules();
  }

  @Override
  protected View createScorePanel(final GameEngine gameEngine, final int mode, final int[] scores) {
    if (mode == MODE_ROUND) {
      // The index in ranking order doubles as the shown rank, so a filtered player still uses up a
      // number: with ranking A, B, C and B hidden, A shows 1 and C shows 3.
      final GamePlayer[] allPlayers = ScoreUtil.getPlayersInRankingOrder(gameEngine.getActivePlayers(), scores);
      final TableLayout tlayGrid = new TableLayout(getActivity());
      for (int i = 0; i < allPlayers.length; ++i) {
        final GamePlayer player = allPlayers[i];
        if (player.getScore(4) >= -1) {
          // players with a game score below -1 are not listed
          createPlayerScorePanel(tlayGrid, i + 1, player, mode);
        }
      } // for allPlayers
      return tlayGrid;

    } else {
      return super.createScorePanel(gameEngine, mode, scores);
    }
  } // createScorePanel(GameEngine, mode)

  @Override
  protected void createPlayerScorePanel(final TableLayout tlayGrid, final int ranking, final GamePlayer player, final int mode) {
    if (mode == MODE_GAME) {
      final TableRow tableRow = new TableRow(getActivity());
      tableRow.addView(createPlayerScorePanelRank(ranking));
      tableRow.addView(createPlayerScorePanelName(player));
      addAdditionalPlayerScoresOnPanel(tableRow, player, mode);
      tlayGrid.addView(tableRow);

    } else {
      super.createPlayerScorePanel(tlayGrid, ranking, player, mode);
    }
  } // createPlayerScorePanel(TableLayout, ranking, GamePlayer, mode)

  @Override
  protected View createPlayerScorePanelName(GamePlayer player) {
    // Keeps the superclass name view but replaces its layout parameters with a 100 pixel right
    // margin, which spaces the name from the next cell in the row.
    View viewNamePlayer = super.createPlayerScorePanelName(player);
    TableRow.LayoutParams params = new TableRow.LayoutParams();
    params.rightMargin = 100;
    viewNamePlayer.setLayoutParams(params);
    return viewNamePlayer;
  } // createPlayerScorePanelName(GamePlayer)

  @Override
  protected View createPlayerScorePanelScore(final GamePlayer player, final int mode) {
    if (mode == MODE_ROUND) {
      final HosnOweRules rules = getGameRules();
      final GamePlayer[] players = rules.getActivePlayersCurrentRound();
      // The array is copied into a list only to use contains, which matches players by equals.
      final List<GamePlayer> payPlayers = new ArrayList<GamePlayer>(Arrays.asList(rules.getPlayerToPay(players, false)));
      final TextView descScore = HGBaseGuiTools.createViewForMessage(getActivity(), HosnOweCardUtil.getScoreText(player.getScore(mode)));
      if (payPlayers.contains(player)) {
        descScore.setTextColor(Color.RED);
      }
      TableRow.LayoutParams params = new TableRow.LayoutParams();
      params.rightMargin = 100;
      descScore.setLayoutParams(params);
      return descScore;

    } else if (mode == MODE_GAME) {
      return createPlayerScorePanelGameScore(player);

    } else {
      return super.createPlayerScorePanelScore(player, mode);
    }
  } // createPlayerScorePanelScore(GamePlayer, mode)

  private View createPlayerScorePanelGameScore(final GamePlayer player) {
    // One stake token is drawn per point, so a score of 3 gives three images; a score of 0 gives a
    // single swim image instead, and a negative score leaves the layout empty because the loop
    // never runs.
    int score = player.getScore(4);
    final Bitmap bmpPin;
    if (score == 0) {
      // player is swimming, show a single swim image
      bmpPin = GameConfig.getInstance().getPart(HosnOweGamePanel.SWIM_PART_TYPE, HosnOweGamePanel.SWIM_PART_NAME).getImage();
      score = 1;
    } else {
      bmpPin = GameConfig.getInstance().getActivePart(HosnOweGamePanel.STAKE_PART_TYPE).getImage();
    }
    // Scaled once to 40 by 40 pixels and the same bitmap is set on every ImageView in the row.
    final Bitmap tokenBmp = HGBaseGuiTools.getScaledBitmap(bmpPin, 40, 40);
    LinearLayout lay = new LinearLayout(getActivity());
    lay.setOrientation(LinearLayout.HORIZONTAL);
    for (int i = 0; i < score; ++i) {
      ImageView viewToken = new ImageView(getActivity());
      viewToken.setImageBitmap(tokenBmp);
      lay.addView(viewToken);
    }
    return lay;
  } // createPlayerScorePanelGameScore(GamePlayer)

} // HosnOweGameDialogs
