package com.base.TheJeep;

import static com.base.TheJeep.JobSteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sprite.Role;

/** Progress is written at a save point and a fresh start loads it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w768dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {
	@After
	public void tearDown() {
		Play.stop();
	}

	@Test
	public void progressWrittenThenLoadedOnAFreshStart() throws Exception {
		toMenu(); // the first start finds no save files and keeps the defaults
		assertEquals(5, CanvasLAN.Life);
		assertEquals(0, CanvasLAN.Gold);
		assertEquals(0, CanvasLAN.missionCompleted);
		// Progress as play leaves it.
		CanvasLAN.Gold = 1200;
		CanvasLAN.Diamond = 77;
		CanvasLAN.isActivation = true;
		CanvasLAN.missionCompleted = 3;
		CanvasLAN.missionDone[2] = true;
		Role.TransformData[2][0] = 1;
		GameSuccess.successData[4] = 1;
		GameSuccess.successCount[GameSuccess.KILL_TANK] = 300;
		tap(86, 215); // a save point: a power upgrade in the factory
		inState(CanvasLAN.GAME_ROLE_FACTORY);
		tap(418, 231);
		tap(284, 275);
		assertEquals(4, GameUI.curMenuState);
		Play.stop();

		toMenu(); // starts from the class defaults, then loads
		assertEquals(1000, CanvasLAN.Gold);
		assertEquals(77, CanvasLAN.Diamond);
		assertTrue(CanvasLAN.isActivation);
		assertEquals(3, CanvasLAN.missionCompleted);
		assertTrue(CanvasLAN.missionDone[2]);
		assertArrayEquals(new byte[] { 1, 1, 0 }, Role.TransformData[0]);
		assertArrayEquals(new byte[] { 1, 0, 0 }, Role.TransformData[2]);
		assertEquals(1, GameSuccess.successData[4]);
		assertEquals(300, GameSuccess.successCount[GameSuccess.KILL_TANK]);
	}
}
