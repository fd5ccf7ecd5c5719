package com.base.TheJeep;

import static com.base.TheJeep.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import map.Map;
import sprite.BigBoss;
import sprite.Role;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The tutorial (mission 0) played by touch, in a JVM of its own: it ends in the big boss fight. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w768dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialTest {
	@After
	public void tearDown() {
		Play.stop();
	}

	/** A new player holds the stick up and fires throughout, lifting it to tap air support at its hint. */
	@Test
	public void tutorialPlayedHoldingTheStickToTheBigBoss() throws Exception {
		toMenu();
		toRoleSelect();
		tap(100, 290);
		inState(CanvasLAN.GAME_SELECT_MISSION);
		tap(384, 227); // card 0
		inState(CanvasLAN.GAME_START);
		Play.exec("down 117 300");
		// Taps are paced by real time, so a slow machine needs more of them: 1,062 to 1,162 on a fast run.
		for (int i = 0; i < 4000 && Mission.getMissionState() != Mission.MISSION_BOSS_START; i++) {
			if (TeachManager.isBlackScreen && TeachManager.blackScreenType == 3) { // the air support hint
				Play.exec("up 117 300");
				tap(703, 301);
				Play.exec("down 117 300");
			}
			Play.exec("tap 612 391");
		}
		Play.exec("up 117 300");
		// Past 43 and the interlude (47) to 45; the big boss fights with the role under it, on screen.
		until(1, () -> Mission.getMissionState() == Mission.MISSION_BOSS_START && TeachManager.getCurEventID() == 45);
		assertEquals(0, CanvasLAN.curMission);
		assertTrue(Mission.isBossMission);
		onGame(() -> {
			Role role = Role.getInstance();
			BigBoss big = BigBoss.getInstance();
			int top = role.getY() + role.curCollideRect[1];
			assertTrue(top >= Map.curCameraY && top > big.getY() + big.curCollideRect[1] + big.curCollideRect[3]);
		});
	}
}
