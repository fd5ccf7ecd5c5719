package com.base.TheJeep;

import static com.base.TheJeep.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sprite.Role;

/** Choosing a vehicle (and unlocking one with diamonds), a mission, and hard mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w768dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChoiceJobsTest {
	@After
	public void tearDown() {
		Play.stop();
	}

	@Test
	public void vehicleChoiceAndUnlock() throws Exception {
		toMenu();
		toRoleSelect();
		tap(100, 300); // the jeep is owned
		inState(CanvasLAN.GAME_SELECT_MISSION);
		assertEquals(0, Role.getCurRoleType());
		tap(713, 455);
		inState(CanvasLAN.GAME_ROLE_SELECT);
		tap(370, 300); // the tank, 199 diamonds, with none
		assertEquals(1, GameUI.curMenuState); // the "buy diamonds" tip
		tap(515, 25);
		assertEquals(0, GameUI.curMenuState);
		CanvasLAN.Diamond = 250;
		tap(370, 300);
		assertEquals(2, GameUI.curMenuState);
		tap(470, 375);
		assertEquals(1, Role.TransformData[1][0]);
		assertEquals(51, CanvasLAN.Diamond);
		tap(384, 275);
		tap(650, 300); // the armoured car, 299
		assertEquals(1, GameUI.curMenuState);
		assertEquals(0, Role.TransformData[2][0]);
		tap(515, 25);
		tap(370, 300);
		inState(CanvasLAN.GAME_SELECT_MISSION);
		assertEquals(1, Role.getCurRoleType());
	}

	@Test
	public void missionCardsLocksAndHardMode() throws Exception {
		toMenu();
		tap(86, 150);
		tap(504, 230); // hard, before mission 4 is cleared
		assertEquals(6, GameUI.curMenuState);
		tap(384, 275);
		assertEquals(1, GameUI.curMenuState);
		CanvasLAN.isActivation = true;
		CanvasLAN.missionCompleted = 1;
		chooseMode(264);
		tap(100, 300);
		inState(CanvasLAN.GAME_SELECT_MISSION);
		Play.exec("drag 500 400 260 400 100"); // fling left: the next card
		until(3000, () -> GameUI.count_select == 1 && GameUI.isOk);
		tap(650, 220);
		until(3000, () -> GameUI.count_select == 2 && GameUI.isOk);
		tap(384, 220); // mission 2 is locked
		Play.idle(300);
		assertEquals(CanvasLAN.GAME_SELECT_MISSION, CanvasLAN.getGameState());
		Play.exec("drag 260 400 500 400 100");
		until(3000, () -> GameUI.count_select == 1 && GameUI.isOk);
		tap(384, 220);
		inState(CanvasLAN.GAME_START);
		// Mission 4 cleared through the game's own completion path.
		onGame(() -> {
			CanvasLAN.curMission = CanvasLAN.missionCompleted = 4;
			Mission.setMissionState(Mission.MISSION_COMPLETED);
		});
		inState(CanvasLAN.GAME_MYHOME);
		assertTrue(CanvasLAN.isNormalCompleted);
		tap(713, 455);
		inState(CanvasLAN.GAME_MENU);
		until(5000, () -> GameUI.button_menu_help.isButtonMoveOver());
		tap(86, 150);
		chooseMode(504);
		tap(100, 300);
		inState(CanvasLAN.GAME_SELECT_MISSION);
		tap(384, 220); // the first hard card: mission 5, opened by clearing 4
		inState(CanvasLAN.GAME_LOADING);
		assertEquals(5, CanvasLAN.curMission);
		// Mission 5 cleared the same way: the next mission from My Base comes back to its card.
		inState(CanvasLAN.GAME_START);
		onGame(() -> Mission.setMissionState(Mission.MISSION_COMPLETED));
		inState(CanvasLAN.GAME_MYHOME);
		tap(180, 395);
		inState(CanvasLAN.GAME_ROLE_SELECT);
		tap(100, 300);
		inState(CanvasLAN.GAME_SELECT_MISSION);
		assertEquals(0, GameUI.count_select);
	}
}
