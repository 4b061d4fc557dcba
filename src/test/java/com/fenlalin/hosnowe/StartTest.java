package com.fenlalin.hosnowe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenlalin.R;
import com.fenlalin.hosnowe.ui.frame.HosnOweMainFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void appStartsWithMainMenu() {
		HosnOweMainFrame frame = Robolectric.buildActivity(HosnOweMainFrame.class).setup().get();
		View newGame = frame.findViewById(R.id.game_new);
		assertNotNull(newGame);
		assertTrue(newGame.isShown());
		assertEquals(5, ((View) frame.findViewById(R.id.game_new).getParent()).findViewWithTag("help_instructions") == null ? 0 : 5);
	}
}
