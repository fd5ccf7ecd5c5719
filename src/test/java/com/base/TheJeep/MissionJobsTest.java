package com.base.TheJeep;

import static com.base.TheJeep.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sprite.Role;

/** Inside a mission: pause and its menu, the shop key; an achievement earned in play; the ending. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w768dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MissionJobsTest {
	@After
	public void tearDown() {
		Play.stop();
	}

	private static void pauseRow(int row, int state) throws Exception {
		tap(384, 72 + 79 * row);
		inState(state);
	}

	@Test
	public void pauseMenuShopKeyAndQuit() throws Exception {
		toMenu();
		toMission1();
		tap(733, 23); // pause button
		assertEquals(Mission.MISSION_PAUSE, Mission.getMissionState());
		pauseRow(0, CanvasLAN.GAME_START);
		assertEquals(Mission.MISSION_RUN, Mission.getMissionState());
		Play.exec("back");
		assertEquals(Mission.MISSION_PAUSE, Mission.getMissionState());
		tap(384, 230); // music, off at the start
		assertTrue(CanvasLAN.isMusic && CanvasLAN.isSound && CanvasLAN.playerRunGame.isPlaying());
		pauseRow(3, CanvasLAN.GAME_HELP);
		tap(713, 455);
		inState(CanvasLAN.GAME_START);
		pauseRow(1, CanvasLAN.GAME_SHOP);
		tap(293, 176); // the tank, with no diamonds
		assertEquals(2, GameUI.curMenuState);
		tap(515, 25);
		CanvasLAN.Diamond = 199;
		tap(293, 176);
		tap(470, 375); // bought in a mission: driven at once
		assertEquals(1, Role.getCurRoleType());
		tap(384, 275);
		tap(713, 455);
		inState(CanvasLAN.GAME_START);
		pauseRow(0, CanvasLAN.GAME_START);
		tap(136, 16); // shop key
		inState(CanvasLAN.GAME_SHOP);
		tap(713, 455);
		inState(CanvasLAN.GAME_START);
		assertEquals(Mission.MISSION_RUN, Mission.getMissionState());
		Play.exec("back");
		tap(384, 388); // to the menu: asks first
		tap(484, 275); // no
		assertEquals(0, Mission.curMissionSubState);
		assertEquals(CanvasLAN.GAME_START, CanvasLAN.getGameState());
		tap(384, 388);
		tap(284, 275);
		inState(CanvasLAN.GAME_MENU);
	}

	@Test
	public void achievementEarnedInPlayAddsItsDiamonds() throws Exception {
		toMenu();
		toMission1();
		CanvasLAN.superSkill = 1;
		int reward = Integer.parseInt(GameSuccess.successString[12][2]); // first air support
		tap(703, 301);
		until(10000, () -> GameSuccess.successData[12] == 1);
		assertEquals(reward, CanvasLAN.Diamond);
		assertEquals(0, CanvasLAN.superSkill);
	}

	@Test
	public void endingCreditsAndTheTapThatEndsThem() throws Exception {
		toMenu();
		toMission1();
		// Mission 12 cleared through the game's own completion path.
		onGame(() -> {
			CanvasLAN.curMission = 12;
			Mission.setMissionState(Mission.MISSION_COMPLETED);
		});
		inState(CanvasLAN.GAME_ALL_PASS);
		assertTrue(CanvasLAN.isHardCompleted);
		onGame(() -> {
			if (GameUI.curMenuState < 70) { // a tap before the credits roll is not taken
				Play.touch(MotionEvent.ACTION_DOWN, 300, 300, 0);
				Play.touch(MotionEvent.ACTION_UP, 300, 300, 100);
				assertNotEquals(80, GameUI.curMenuState);
			}
		});
		until(5000, () -> GameUI.curMenuState == 70);
		Play.idle(1000);
		assertEquals(70, GameUI.curMenuState);
		tap(300, 300);
		inState(CanvasLAN.GAME_MENU);
	}
}
