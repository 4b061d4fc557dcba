/*
 * Reads one score column from players and ranks players by a score array. With leaveOutDropOut
 * set, getScore returns fewer entries than there are players, so its result then no longer lines
 * up with the full player array by index.
 */
package com.fenlalin.lib;

import com.fenlalin.game.GamePlayer;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Scores of players.
 */
public final class ScoreUtil {

	private ScoreUtil() {
	}

	/**
	 * The scores of the given column, in the players' order.
	 *
	 * @param leaveOutDropOut true leaves out the players who have dropped out
	 */
	public static int[] getScore(GamePlayer[] players, int col, boolean leaveOutDropOut) {
		GamePlayer[] selected = leaveOutDropOut ? PlayerUtil.getAdvancedPlayers(players) : players;
		int[] scores = new int[selected.length];
		for (int i = 0; i < selected.length; ++i) {
			scores[i] = selected[i].getScore(col);
		}
		return scores;
	}

	/**
	 * 0 for no scores.
	 */
	public static int getMinimumScore(int[] scores) {
		return Arrays.stream(scores).min().orElse(0);
	}

	/**
	 * 0 for no scores.
	 */
	public static int getMaximumScore(int[] scores) {
		return Arrays.stream(scores).max().orElse(0);
	}

	/**
	 * The players sorted by their scores, highest first; equal scores keep the players' order.
	 *
	 * @param scores one score for each player, in the players' order
	 */
	public static GamePlayer[] getPlayersInRankingOrder(GamePlayer[] players, int[] scores) {
		// Sorts seat indexes rather than players, so each player stays tied to his own score
		// through the sort. Example: scores 3, 7, 3 give the order 1, 0, 2. scores needs at least
		// as many entries as players.
		Integer[] order = new Integer[players.length];
		for (int i = 0; i < order.length; ++i) {
			order[i] = i;
		}
		// Negating the score gives descending order; Arrays.sort on an object array is a stable
		// merge sort, which is what keeps ties in the players' order.
		Arrays.sort(order, Comparator.comparingInt(i -> -scores[i]));
		GamePlayer[] result = new GamePlayer[players.length];
		for (int i = 0; i < order.length; ++i) {
			result[i] = players[order[i]];
		}
		return result;
	}
}
