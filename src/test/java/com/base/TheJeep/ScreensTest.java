package com.base.TheJeep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Every menu screen opens through the game's own state changes and draws for a few ticks with
 * no exception in the game loop (CanvasLAN.run catches and prints them) and no missing asset
 * (Image.loadImage prints the FileNotFoundException and returns null).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w768dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
	private final PrintStream err = System.err;
	private final List<Throwable> faults = new CopyOnWriteArrayList<>();

	@After
	public void tearDown() {
		Play.stop();
		System.setErr(err);
	}

	/** Waits until state is reached and has run a few ticks, then checks the loop stayed clean. */
	private void reach(int state, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end && (CanvasLAN.getGameState() != state || CanvasLAN.count < 4)) {
			Play.idle(50);
		}
		assertEquals(state, CanvasLAN.getGameState());
		assertTrue("state " + state + ": " + (faults.isEmpty() ? "" : faults.get(0)), faults.isEmpty());
	}

	/** Changes state as the game's handlers do, between two ticks of the loop. */
	private void open(int state) {
		synchronized (CanvasLAN.cl.getHolder()) {
			CanvasLAN.setGameState((byte) state);
		}
		reach(state, 5000);
	}

	@Test
	public void everyScreenDraws() throws Exception {
		System.setErr(new PrintStream(err, true) {
			@Override
			public void println(Object o) {
				// Throwable.printStackTrace prints the throwable itself first. Save files are
				// missing on a first launch, which the game expects.
				if (o instanceof Throwable && !(o instanceof FileNotFoundException
						&& String.valueOf(((Throwable) o).getMessage()).contains("/files/"))) {
					for (StackTraceElement e : ((Throwable) o).getStackTrace()) {
						if (e.getMethodName().equals("run") && e.getClassName().equals(CanvasLAN.class.getName())) {
							faults.add((Throwable) o);
						}
					}
				}
				super.println(o);
			}
		});
		Play.launch();
		reach(CanvasLAN.GAME_SOUND, 20000);
		Play.exec("tap 260 270");
		reach(CanvasLAN.GAME_LOADING, 2000);
		reach(CanvasLAN.GAME_OPEN, 20000);
		open(CanvasLAN.GAME_MENU);
		Play.exec("tap 700 58"); // settings drawer
		Play.idle(400);
		assertTrue(GameUI.isAbout);
		reach(CanvasLAN.GAME_MENU, 1000);
		int[] screens = { CanvasLAN.GAME_SUCCESS, CanvasLAN.GAME_HELP, CanvasLAN.GAME_ABOUT, CanvasLAN.GAME_ROLE_SELECT,
				CanvasLAN.GAME_LOGIN, CanvasLAN.GAME_ACTIVATION, CanvasLAN.GAME_ROLE_FACTORY, CanvasLAN.GAME_SHOP,
				CanvasLAN.GAME_SELECT_MISSION };
		for (int s : screens) {
			open(s);
		}
		// My Base's pictures are loaded only by the cut scene after a cleared mission.
		synchronized (CanvasLAN.cl.getHolder()) {
			CanvasLAN.curMission = 1;
			CanvasLAN.setGameState(CanvasLAN.GAME_LOADING);
		}
		reach(CanvasLAN.GAME_START, 30000);
		synchronized (CanvasLAN.cl.getHolder()) {
			Mission.setMissionState(Mission.MISSION_COMPLETED);
		}
		reach(CanvasLAN.GAME_MYHOME, 30000);
		open(CanvasLAN.GAME_EXCHANGE);
	}
}
