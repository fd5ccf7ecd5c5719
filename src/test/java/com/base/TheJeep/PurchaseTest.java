package com.base.TheJeep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import mm.sms.purchasesdk.Billing;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import util.StoreManager;

/**
 * Each SMS paycode goes from its buy button through MobileMM.order and the billing stand-in to
 * IAPListener: unpaid nothing changes, paid the listener grants, moves the screen on and saves,
 * and a fresh load of the store gives the grant back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w768dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseTest {
	@After
	public void tearDown() {
		Billing.answerPaid(false);
		Play.stop();
	}

	/** Taps and lets the stand-in's answer arrive on the main looper. */
	private static void tap(int x, int y) throws Exception {
		Play.exec("tap " + x + " " + y);
		Play.idle(300);
	}

	/** Stops the game and loads save.wx into cleared values, as a new process would. */
	private static void freshLoad() {
		Play.stop();
		CanvasLAN.Gold = CanvasLAN.Diamond = CanvasLAN.superSkill = 0;
		CanvasLAN.isActivation = false;
		StoreManager.getInstance().loadStore();
	}

	@Test
	public void diamondsOnRevivePrompt() throws Exception {
		JobSteps.toMenu();
		JobSteps.toMission1();
		CanvasLAN.Diamond = 0;
		CanvasLAN.Life = 0;
		Mission.curMissionSubState = 0;
		Mission.setMissionState(Mission.MISSION_REVIVETIPS);
		tap(470, 375); // 5 lives for 100 diamonds: too few, so the diamond top-up tip
		assertEquals(1, Mission.curMissionSubState);
		tap(470, 375);
		assertEquals(0, CanvasLAN.Diamond);
		assertEquals(1, Mission.curMissionSubState);
		Billing.answerPaid(true);
		tap(470, 375);
		assertEquals(200, CanvasLAN.Diamond);
		assertEquals(2, Mission.curMissionSubState);
		tap(384, 275); // OK takes the 5 lives
		assertEquals(5, CanvasLAN.Life);
		assertEquals(Mission.MISSION_RUN, Mission.getMissionState());
		freshLoad();
		assertEquals(200, CanvasLAN.Diamond);
	}

	@Test
	public void goldOnMyBaseTopUp() throws Exception {
		JobSteps.toMenu();
		JobSteps.toMission1();
		Mission.setMissionState(Mission.MISSION_COMPLETED);
		JobSteps.until(30000, () -> CanvasLAN.getGameState() == CanvasLAN.GAME_MYHOME);
		tap(167, 321); // top-up row
		assertEquals(CanvasLAN.GAME_EXCHANGE, CanvasLAN.getGameState());
		int diamonds = CanvasLAN.Diamond;
		tap(530, 186); // diamonds, unpaid, then close
		tap(470, 375);
		tap(520, 25);
		assertEquals(diamonds, CanvasLAN.Diamond);
		assertEquals(0, GameUI.curMenuState);
		tap(235, 186);
		assertEquals(1, GameUI.curMenuState);
		int gold = CanvasLAN.Gold;
		tap(470, 375);
		assertEquals(gold, CanvasLAN.Gold);
		assertEquals(1, GameUI.curMenuState);
		Billing.answerPaid(true);
		tap(470, 375);
		assertEquals(gold + 2000, CanvasLAN.Gold);
		assertEquals(3, GameUI.curMenuState);
		freshLoad();
		assertEquals(gold + 2000, CanvasLAN.Gold);
	}

	@Test
	public void airSupportWhenOutInMission() throws Exception {
		JobSteps.toMenu();
		JobSteps.toMission1();
		CanvasLAN.superSkill = 0;
		tap(703, 301);
		assertEquals(Mission.MISSION_USESKILL, Mission.getMissionState());
		tap(470, 375);
		assertEquals(0, CanvasLAN.superSkill);
		assertEquals(0, Mission.curMissionSubState);
		Billing.answerPaid(true);
		tap(470, 375);
		assertEquals(3, CanvasLAN.superSkill);
		assertEquals(2, Mission.curMissionSubState);
		tap(384, 275); // OK calls one air support at once
		assertEquals(2, CanvasLAN.superSkill);
		assertEquals(Mission.MISSION_SUPERSKILL, Mission.getMissionState());
		freshLoad();
		assertEquals(3, CanvasLAN.superSkill);
	}

	@Test
	public void activationFromMissionChoice() throws Exception {
		JobSteps.toMenu();
		CanvasLAN.isActivation = false;
		CanvasLAN.missionCompleted = 0;
		CanvasLAN.curMission = 1;
		CanvasLAN.setGameState(CanvasLAN.GAME_SELECT_MISSION);
		GameUI.initSelectMission();
		Play.idle(500);
		tap(384, 200);
		assertEquals(CanvasLAN.GAME_ACTIVATION, CanvasLAN.getGameState());
		tap(492, 425);
		assertFalse(CanvasLAN.isActivation);
		assertEquals(CanvasLAN.GAME_ACTIVATION, CanvasLAN.getGameState());
		Billing.answerPaid(true);
		tap(492, 425);
		assertTrue(CanvasLAN.isActivation);
		assertEquals(2, GameUI.curMenuState);
		freshLoad();
		assertTrue(CanvasLAN.isActivation);
	}
}
