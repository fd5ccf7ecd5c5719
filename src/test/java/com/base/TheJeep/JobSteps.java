package com.base.TheJeep;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import key.MyButton;
import sprite.Role;

/** Steps the job tests share: the start up to the menu, taps, waits, changes between two ticks. */
class JobSteps {
	/** Waits up to ms (real time) for done, then asserts it; done is read between two ticks. */
	static void until(long ms, BooleanSupplier done) {
		long end = System.currentTimeMillis() + ms;
		while (!holds(done) && System.currentTimeMillis() < end) {
			Play.idle(50);
		}
		assertTrue(holds(done));
	}

	private static boolean holds(BooleanSupplier done) {
		synchronized (CanvasLAN.cl.getHolder()) {
			return done.getAsBoolean();
		}
	}

	static void inState(int state) {
		until(30000, () -> CanvasLAN.getGameState() == state);
	}

	static void tap(int x, int y) throws Exception {
		Play.exec("tap " + x + " " + y);
	}

	/** A tap that lands within one tick of the game loop. */
	static void tapNow(int x, int y) {
		onGame(() -> {
			long t = SystemClock.uptimeMillis();
			Play.touch(MotionEvent.ACTION_DOWN, x, y, t);
			Play.touch(MotionEvent.ACTION_UP, x, y, t + 100);
		});
	}

	/** A quick horizontal drag (a fling) that lands within one tick of the game loop. */
	static void flingNow(int x1, int x2, int y) {
		onGame(() -> {
			long t = SystemClock.uptimeMillis();
			Play.touch(MotionEvent.ACTION_DOWN, x1, y, t);
			Play.touch(MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y, t + 50);
			Play.touch(MotionEvent.ACTION_UP, x2, y, t + 100);
		});
	}

	/** Runs r between two ticks of the game loop, as the game's own handlers change state. */
	static void onGame(Runnable r) {
		synchronized (CanvasLAN.cl.getHolder()) {
			r.run();
		}
	}

	/**
	 * Launches as a new process would: the progress a job reads starts from the class defaults
	 * (tests of one class share a JVM). Leaves the splash the way its end does (LaunchTest waits
	 * it out).
	 */
	static void toSound() {
		CanvasLAN.Life = 5;
		CanvasLAN.Gold = CanvasLAN.Diamond = CanvasLAN.superSkill = CanvasLAN.loadtime = CanvasLAN.curMission = 0;
		CanvasLAN.missionCompleted = 0;
		CanvasLAN.isActivation = CanvasLAN.isNormalCompleted = CanvasLAN.isHardCompleted = false;
		Arrays.fill(CanvasLAN.missionDone, false);
		for (byte[] r : Role.TransformData) {
			Arrays.fill(r, (byte) 0);
		}
		Arrays.fill(GameSuccess.successData, (short) 0);
		Arrays.fill(GameSuccess.successCount, (short) 0);
		Play.launch();
		onGame(() -> {
			GameUI.loadSound();
			CanvasLAN.setGameState(CanvasLAN.GAME_SOUND);
		});
		Play.idle(200);
	}

	/** Answers the sound question, flings past the intro and waits for the menu buttons. */
	static void soundToMenu(boolean music) throws Exception {
		tap(music ? 300 : 466, 277);
		inState(CanvasLAN.GAME_OPEN);
		onGame(MyButton::restarMenuButton); // where an earlier test may have left them
		Play.exec("drag 600 240 200 240 100");
		inState(CanvasLAN.GAME_MENU);
		until(10000, () -> GameUI.button_menu_help.isButtonMoveOver());
	}

	static void toMenu() throws Exception {
		toSound();
		soundToMenu(false);
	}

	/** Menu: new game, normal mode; a daily reward on the way is claimed. Ends in vehicle choice. */
	static void toRoleSelect() throws Exception {
		tap(86, 150);
		chooseMode(264);
	}

	/** Taps a mode on the mode tip (normal 264, hard 504); a daily reward on the way is claimed. */
	static void chooseMode(int x) throws Exception {
		tap(x, 230);
		until(30000, () -> CanvasLAN.getGameState() == CanvasLAN.GAME_LOGIN || CanvasLAN.getGameState() == CanvasLAN.GAME_ROLE_SELECT);
		if (CanvasLAN.getGameState() == CanvasLAN.GAME_LOGIN) {
			tap(98, 367);
			tap(384, 275);
		}
		inState(CanvasLAN.GAME_ROLE_SELECT);
	}

	/** From the menu with missions activated as the save would have them: the jeep into mission 1, up to RUN. */
	static void toMission1() throws Exception {
		CanvasLAN.isActivation = true;
		CanvasLAN.missionCompleted = 1;
		toRoleSelect();
		tap(100, 300);
		inState(CanvasLAN.GAME_SELECT_MISSION);
		tap(650, 220);
		until(3000, () -> GameUI.count_select == 1);
		tap(384, 220);
		inState(CanvasLAN.GAME_START);
		until(10000, () -> Mission.getMissionState() == Mission.MISSION_STORY);
		skipStory();
	}

	/**
	 * Skips the story with a fling; where a fling is lost (the game reads its keys between ticks),
	 * taps page on through the story instead.
	 */
	static void skipStory() {
		for (int i = 0; i < 30 && holds(() -> Mission.getMissionState() == Mission.MISSION_STORY); i++) {
			if (i % 2 == 0) {
				flingNow(600, 300, 200);
			} else {
				tapNow(384, 240);
			}
			Play.idle(700);
		}
		until(10000, () -> Mission.getMissionState() == Mission.MISSION_RUN);
	}
}
