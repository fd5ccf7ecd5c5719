/*
 * Robolectric tests that drive the menu with taps, drags and back presses through Play and
 * JobSteps, then check the game's static state in CanvasLAN and GameUI. Each test starts from the
 * defaults that toSound or toMenu reset. Some taps are checked for being ignored as well as for
 * being taken.
 */
package com.base.TheJeep;

import static com.base.TheJeep.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The menu's jobs: the sound choice and the settings drawer, help/about/achievements, exit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w768dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuJobsTest {
	@After
	public void tearDown() {
		// Runs after every test, pass or fail, since the tests of one class share a JVM and its
		// statics.
		Play.stop();
	}

	private static boolean musicOn() {
		// Music counts as on only if both flags are set and the menu player is playing; musicOff
		// needs all three off, so a half-switched state passes neither.
		return CanvasLAN.isMusic && CanvasLAN.isSound && CanvasLAN.playerMenu.isPlaying();
	}

	private static boolean musicOff() {
		return !CanvasLAN.isMusic && !CanvasLAN.isSound && !CanvasLAN.playerMenu.isPlaying();
	}

	@Test
	public void soundChoiceThenSettingsDrawer() throws Exception {
		toSound();
		tap(384, 400); // beside both answers
		Play.idle(300);
		assertEquals(CanvasLAN.GAME_SOUND, CanvasLAN.getGameState());
		soundToMenu(true);
		assertTrue(musicOn());
		// The drawer is still shut here, so this tap hits nothing and music must stay on.
		tap(715, 269); // where the music button stops once the drawer is open
		assertTrue(musicOn());
		tap(713, 58);
		until(3000, () -> GameUI.button_menu_music.isButtonMoveOver());
		tap(715, 269);
		assertTrue(musicOff());
		tap(715, 269);
		assertTrue(musicOn());
	}

	@Test
	public void helpAboutAchievementsAndBack() throws Exception {
		toMenu();
		int[][] screens = { { 130, 400, CanvasLAN.GAME_HELP }, { 43, 400, CanvasLAN.GAME_ABOUT } };
		for (int[] s : screens) {
			tap(s[0], s[1]);
			inState(s[2]);
			// tapNow lands within one game tick, so back is tried while the buttons are still
			// moving and must be ignored.
			tapNow(713, 455); // back before the menu buttons have slid away: not taken
			assertEquals(s[2], CanvasLAN.getGameState());
			until(5000, () -> GameUI.button_menu_help.isButtonMoveOver());
			tap(713, 455);
			inState(CanvasLAN.GAME_MENU);
			until(5000, () -> GameUI.button_menu_help.isButtonMoveOver());
		}
		tap(713, 58);
		until(3000, () -> GameUI.button_menu_success.isButtonMoveOver());
		tap(698, 203);
		inState(CanvasLAN.GAME_SUCCESS);
		// Dragging down at the top leaves the first row at y 120.
		Play.exec("drag 100 200 100 330 300"); // down: the first row stays at the top
		assertEquals(120, GameUI.button_success[0].buttonY, 0);
		Play.exec("drag 100 330 100 200 300");
		assertTrue(GameUI.button_success[0].buttonY < 0);
		// The row's buttonY is read after the scroll, so the tap lands 30 px inside row 6 wherever
		// it now sits.
		tap(100, (int) GameUI.button_success[6].buttonY + 30);
		assertEquals(6, GameUI.count_select);
		tap(713, 455);
		inState(CanvasLAN.GAME_MENU);
	}

	@Test
	public void exitAsksFirstAndBackOffersTheSame() throws Exception {
		toMenu();
		tap(86, 343);
		assertEquals(20, GameUI.curMenuState);
		tap(484, 275); // no
		assertEquals(0, GameUI.curMenuState);
		Play.exec("back");
		// Back opens a dialog; button 2 keeps the game running and button 1 finishes the activity.
		Play.exec("dialog 2");
		assertFalse(Play.activity.isFinishing());
		assertEquals(CanvasLAN.GAME_MENU, CanvasLAN.getGameState());
		Play.exec("back");
		Play.exec("dialog 1");
		assertTrue(Play.activity.isFinishing());
		// Clears Robolectric's finishing flag so the next check sees only the exit tip's yes.
		shadowOf(Play.activity).resetIsFinishing();
		tap(86, 343);
		tap(284, 275); // yes
		assertTrue(Play.activity.isFinishing());
	}
}
