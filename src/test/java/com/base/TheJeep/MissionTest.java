package com.base.TheJeep;

import static com.base.TheJeep.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.function.BooleanSupplier;

import map.Map;
import map.SpriteLayer;
import mm.sms.purchasesdk.Billing;
import sprite.Boss;
import sprite.Role;
import sprite.SceneSprite;
import util.Graphics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Missions behind the activation check: mission 1 bought, loaded and won by fire to My Base; a hard mission lost; map sprite records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w768dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MissionTest {
	@After
	public void tearDown() {
		Billing.answerPaid(false);
		Play.stop();
	}

	/** Holds a button, pressed anew every 1.5 s (after a respawn or a state change), until done. */
	private static void hold(String at, BooleanSupplier done) throws Exception {
		for (int i = 0; i < 14 && !done.getAsBoolean(); i++) {
			Play.exec("down " + at);
			for (int t = 0; t < 15 && !done.getAsBoolean(); t++) {
				Play.idle(100);
			}
			Play.exec("up " + at);
		}
		until(1, done);
	}

	/** Card in front of mission select: OK, the briefing skipped with a fling, RUN. */
	private static void startCard() throws Exception {
		tap(384, 227);
		until(30000, () -> CanvasLAN.getGameState() == CanvasLAN.GAME_START
				&& Mission.getMissionState() == Mission.MISSION_STORY);
	}

	@Test
	public void mission1BoughtLoadedAndWon() throws Exception {
		toMenu();
		toRoleSelect();
		tap(100, 290); // the jeep
		inState(CanvasLAN.GAME_SELECT_MISSION);
		Billing.answerPaid(true);
		tap(660, 225);
		until(3000, () -> GameUI.count_select == 1);
		tap(384, 227);
		inState(CanvasLAN.GAME_ACTIVATION);
		tap(492, 425);
		until(5000, () -> GameUI.curMenuState == 2);
		tap(384, 275); // OK: the reward, back to the cards with mission 1 open
		inState(CanvasLAN.GAME_SELECT_MISSION);
		assertTrue(CanvasLAN.isActivation);
		assertEquals(1, CanvasLAN.missionCompleted);
		tap(660, 225);
		until(3000, () -> GameUI.count_select == 1);
		startCard();
		// mapData/1.M: 32 x 30 tiles, the role on its start marker (col 16, row 27), rows 15..29 spawned.
		onGame(() -> {
			assertEquals(1, CanvasLAN.curMission);
			assertEquals(32, Map.mapCols);
			assertEquals(30, Map.mapRows);
			assertEquals(16 * 28, Role.getInstance().getX());
			assertEquals(27 * 28, Role.getInstance().getY());
			assertEquals(6, GameObjManager.LandForceVector.size() + GameObjManager.TrapVector.size());
		});
		skipStory();
		int score = CanvasLAN.Score, gold = CanvasLAN.Gold;
		hold("612 391", () -> CanvasLAN.Score > score); // fire: the soldier in the lane dies
		hold("117 300", () -> CanvasLAN.Gold > gold); // stick up: over its gold
		hold("117 300", () -> Mission.getMissionState() == Mission.MISSION_BOSS_START); // the boss line
		Boss boss = Boss.getInstance();
		assertEquals(800, boss.getBossType());
		// As a player watching the gunship: the stick steers under it, then holds up while fire taps.
		for (int i = 0; i < 400 && CanvasLAN.getGameState() == CanvasLAN.GAME_START; i++) {
			int dx = boss.getX() - Role.getInstance().getX();
			String stick = dx > 40 ? "177 370" : dx < -40 ? "57 370" : "117 300";
			Play.exec("down " + stick);
			Play.exec("tap 612 391");
			Play.exec("up " + stick);
			onGame(() -> { // held up under the gunship, the role stays on screen
				Role role = Role.getInstance();
				int top = role.getY() + role.curCollideRect[1];
				assertTrue(CanvasLAN.getGameState() != CanvasLAN.GAME_START
						|| top >= Map.curCameraY && top + role.curCollideRect[3] <= Map.curCameraY + Map.cameraH);
			});
		}
		inState(CanvasLAN.GAME_CG);
		assertEquals(2, CanvasLAN.missionCompleted);
		assertTrue(CanvasLAN.missionDone[1]);
		inState(CanvasLAN.GAME_MYHOME);
	}

	@Test
	public void hardMissionLostWithNoLivesLeft() throws Exception {
		toMenu();
		// Saved progress: activated, normal mode cleared.
		CanvasLAN.isActivation = CanvasLAN.isNormalCompleted = true;
		CanvasLAN.missionCompleted = 12;
		tap(86, 150);
		chooseMode(504);
		tap(100, 290);
		inState(CanvasLAN.GAME_SELECT_MISSION);
		startCard();
		assertEquals(5, CanvasLAN.curMission);
		skipStory();
		CanvasLAN.Life = 0;
		until(20000, () -> { // hits until the role blows up
			if (!Role.isRevive && !Role.isShield && Role.getInstance().getLogicState() != 4) {
				Role.roleDead();
			}
			return Mission.getMissionState() == Mission.MISSION_REVIVETIPS;
		});
		tap(510, 20); // decline
		until(5000, () -> Mission.getMissionState() == Mission.MISSION_FAIL);
		inState(CanvasLAN.GAME_MENU);
		assertEquals(0, CanvasLAN.Life);
	}

	/** Map sprite records of types 21 and 30: 21 is drawn and ticked with the others, 30 is kept apart. */
	@Test
	public void spriteRecordsOfTypes21And30() throws Exception {
		Play.launch();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream s = new DataOutputStream(b);
		s.writeShort(2);
		for (int type : new int[] {21, 30}) {
			s.writeUTF("sprite_box.ani");
			s.write(new byte[] {0, 1, 0, (byte) type, 0, 0, 0, 100, 0, 100}); // id, attack, type, -, x, y
			s.write(new byte[36]); // state and the ignored fields, an empty UTF, an empty tail
		}
		onGame(() -> {
			SpriteLayer layer = new SpriteLayer();
			layer.clear();
			layer.loadData(new DataInputStream(new ByteArrayInputStream(b.toByteArray())));
			assertEquals(1, SpriteLayer.TransformSpriteVector.size());
			assertEquals(1, SpriteLayer.TraterSpriteVector.size());
			layer.draw(new Graphics(Bitmap.createBitmap(768, 480, Bitmap.Config.ARGB_8888)));
			layer.logic();
			assertTrue(((SceneSprite) SpriteLayer.TraterSpriteVector.elementAt(0)).isInMap());
			layer.clear();
		});
	}
}
