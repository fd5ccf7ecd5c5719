package com.base.TheJeep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import map.Map;
import mm.sms.purchasesdk.Billing;
import sprite.Boss;
import sprite.Role;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Missions 1+ behind the activation check: mission 1 is bought, loads and is won; a hard mission is lost. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w768dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MissionTest {
	static final String FIRE = " 612 391", STICK_UP = " 117 300";

	@After
	public void tearDown() {
		Billing.answerPaid(false);
		Play.stop();
	}

	static void until(String what, BooleanSupplier c, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!c.getAsBoolean()) {
			assertTrue("timed out: " + what + " (game " + CanvasLAN.getGameState() + ", mission "
					+ Mission.getMissionState() + ")", System.currentTimeMillis() < end);
			Play.idle(100);
		}
	}

	static void untilGame(int state, long ms) {
		until("game state " + state, () -> CanvasLAN.getGameState() == state, ms);
	}

	static void untilMission(int state, long ms) {
		until("mission state " + state, () -> CanvasLAN.getGameState() == CanvasLAN.GAME_START
				&& Mission.getMissionState() == state, ms);
	}

	/** Holds a button, pressing it anew every 1.5 s (after a respawn or a state change), until c. */
	static void hold(String at, String what, BooleanSupplier c, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (!c.getAsBoolean()) {
			assertTrue("timed out: " + what, System.currentTimeMillis() < end);
			Play.exec("down" + at);
			for (int i = 0; i < 15 && !c.getAsBoolean(); i++) {
				Play.idle(100);
			}
			Play.exec("up" + at);
		}
	}

	/** Launch, sound choice, intro skipped, then from the menu the vehicle choice (jeep) into mission select. */
	static void toMissionSelect(boolean hard) throws Exception {
		Play.launch();
		untilGame(CanvasLAN.GAME_SOUND, 30000);
		Play.exec("tap 250 265");
		untilGame(CanvasLAN.GAME_OPEN, 40000);
		Play.exec("drag 600 240 200 240 100");
		untilGame(CanvasLAN.GAME_MENU, 10000);
		CanvasLAN.isHardMode = hard;
		CanvasLAN.setGameState(CanvasLAN.GAME_ROLE_SELECT);
		Play.idle(300);
		Play.exec("tap 100 290");
		untilGame(CanvasLAN.GAME_SELECT_MISSION, 5000);
	}

	/** Waits for the loaded mission's wipe, then its briefing. */
	static void untilStory() {
		untilMission(Mission.MISSION_TANGENT, 30000);
		untilMission(Mission.MISSION_STORY, 10000);
	}

	/** Skips the briefing with a fling (again if the game thread dropped the key). */
	static void skipStory() throws Exception {
		for (int i = 0; i < 5 && Mission.getMissionState() == Mission.MISSION_STORY; i++) {
			Play.exec("drag 600 200 300 200 100");
			Play.idle(500);
		}
		untilMission(Mission.MISSION_RUN, 5000);
	}

	@Test
	public void mission1IsBoughtLoadedAndWon() throws Exception {
		toMissionSelect(false);
		Billing.answerPaid(true);
		Play.exec("tap 660 225");
		Play.idle(600);
		Play.exec("tap 384 227");
		untilGame(CanvasLAN.GAME_ACTIVATION, 5000);
		Play.exec("tap 492 425");
		until("activation paid", () -> GameUI.curMenuState == 2, 5000);
		Play.exec("tap 384 275");
		untilGame(CanvasLAN.GAME_SELECT_MISSION, 5000);
		assertTrue(CanvasLAN.isActivation);
		assertEquals(1, CanvasLAN.missionCompleted);
		Play.exec("tap 660 225");
		Play.idle(600);
		Play.exec("tap 384 227");
		untilStory();
		assertEquals(1, CanvasLAN.curMission);
		// mapData/1.M: 32 x 30 tiles, the role on its start marker (col 16, row 27), rows 15..29 spawned.
		assertEquals(32, Map.mapCols);
		assertEquals(30, Map.mapRows);
		assertEquals(16 * 28, Role.getInstance().getX());
		assertEquals(27 * 28, Role.getInstance().getY());
		assertTrue(GameObjManager.LandForceVector.size() + GameObjManager.TrapVector.size() >= 6);

		skipStory();
		int score = CanvasLAN.Score, gold = CanvasLAN.Gold;
		hold(FIRE, "an enemy shot dead", () -> CanvasLAN.Score > score, 15000);
		hold(STICK_UP, "its gold picked up", () -> CanvasLAN.Gold > gold, 15000);
		hold(STICK_UP, "the boss trigger", () -> Mission.getMissionState() == Mission.MISSION_BOSS_START, 20000);
		Boss boss = Boss.getInstance();
		assertEquals(800, boss.getBossType());
		boss.bossDead(boss.getBossHP());
		untilGame(CanvasLAN.GAME_CG, 20000);
		assertEquals(2, CanvasLAN.missionCompleted);
		assertTrue(CanvasLAN.missionDone[1]);
		untilGame(CanvasLAN.GAME_MYHOME, 20000);
	}

	@Test
	public void hardMissionLostWithNoLivesLeft() throws Exception {
		// Saved progress: activated, normal mode cleared.
		CanvasLAN.isActivation = true;
		CanvasLAN.isNormalCompleted = true;
		CanvasLAN.missionCompleted = 12;
		toMissionSelect(true);
		Play.exec("tap 384 227");
		untilStory();
		skipStory();
		assertEquals(5, CanvasLAN.curMission);
		CanvasLAN.Life = 0;
		until("revive prompt", () -> {
			if (!Role.isRevive && !Role.isShield && Role.getInstance().getLogicState() != 4) {
				Role.roleDead();
			}
			return Mission.getMissionState() == Mission.MISSION_REVIVETIPS;
		}, 20000);
		Play.exec("tap 510 20");
		untilMission(Mission.MISSION_FAIL, 5000);
		untilGame(CanvasLAN.GAME_MENU, 20000);
		assertEquals(0, CanvasLAN.Life);
	}
}
