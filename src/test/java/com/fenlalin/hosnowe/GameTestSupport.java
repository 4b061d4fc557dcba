/*
 * Shared helpers for the Robolectric tests. startApp builds the main activity and installs a
 * media-player hook that records every sound. startGame goes through the main menu's new-game
 * button, using the settings stored in shared preferences. engine, state, rules and player read
 * the singleton engine's current game, so they only make sense after startGame.
 */
package com.fenlalin.hosnowe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.fenlalin.R;
import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.completed.GameEngine;
import com.fenlalin.hosnowe.game.HosnOweState;
import com.fenlalin.hosnowe.game.rules.HosnOweRules;
import com.fenlalin.hosnowe.ui.frame.HosnOweMainFrame;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app and its games as a user does; records the sounds played.
 */
final class GameTestSupport {

	/**
	 * The sounds played, each as the asset's offset in the apk.
	 */
	static final List<DataSource> PLAYED = new ArrayList<DataSource>();

	private GameTestSupport() {
	}

	static HosnOweMainFrame startApp() {
		PLAYED.clear();
		// Asset file descriptors become strings built from their offset, so two DataSources for
		// the same asset compare equal; MainMenuTest relies on this to compare sounds.
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			PLAYED.add(source);
			// Every source is recorded when it is prepared and reported as a 100 ms clip with no
			// preparation delay, so nothing waits on real audio.
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
		// setup runs create, start and resume and makes the activity visible; idle(0) then runs
		// what those steps posted.
		HosnOweMainFrame frame = Robolectric.buildActivity(HosnOweMainFrame.class).setup().get();
		idle(0);
		return frame;
	}

	static SharedPreferences prefs(Activity activity) {
		return PreferenceManager.getDefaultSharedPreferences(activity);
	}

	/**
	 * Starts a game from the main menu with the settings stored; the new-game dialog's start ends
	 * it with RESULT_OK.
	 */
	static void startGame(HosnOweMainFrame frame) {
		// The click starts the new-game dialog for a result, but the dialog activity itself is
		// never built: the recorded intent is answered with RESULT_OK directly.
		frame.findViewById(R.id.game_new).performClick();
		Intent dialog = shadowOf(frame).getNextStartedActivityForResult().intent;
		shadowOf(frame).receiveResult(dialog, Activity.RESULT_OK, null);
		idle(0);
	}

	static void startGame(HosnOweMainFrame frame, int numberPlayers, String computerType) {
		// commit writes at once, so the values are stored before the dialog result starts the
		// game.
		prefs(frame).edit().putString("player_number", String.valueOf(numberPlayers))
				.putString("computer_type", computerType).commit();
		startGame(frame);
	}

	static void idle(long millis) {
		// Moves the main looper's clock on by that many milliseconds and runs the tasks that fall
		// due, including those posted by TimeAction; 0 runs only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static GameEngine engine() {
		return GameEngine.getInstance();
	}

	static HosnOweState state() {
		return (HosnOweState) engine().getGameManager().getGameState();
	}

	static HosnOweRules rules() {
		return (HosnOweRules) engine().getGameManager().getGameRules();
	}

	static GamePlayer player(int seat) {
		return engine().getActivePlayers()[seat];
	}
}
