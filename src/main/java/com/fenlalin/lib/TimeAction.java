/*
 * Schedules doAction and then afterAction on the main looper, after the delay given at
 * construction. Both run inside one posted task, so no other main-thread work runs between them.
 * If doAction throws, afterAction is skipped. run may be called from any thread.
 */
package com.fenlalin.lib;

import android.os.Handler;
import android.os.Looper;

/**
 * An action run on the main thread after a delay: first doAction, then afterAction.
 */
public abstract class TimeAction {

	private final int delay;

	/**
	 * @param delay the delay in milliseconds
	 */
	public TimeAction(int delay) {
		this.delay = delay;
	}

	public abstract void doAction();

	public abstract void afterAction();

	public static void run(final TimeAction action) {
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			action.doAction();
			action.afterAction();
		}, action.delay);
	}
}
