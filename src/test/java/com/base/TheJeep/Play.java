package com.base.TheJeep;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part of running the game under Robolectric. It builds the activity on a
 * landscape 768x480 screen, fires surfaceCreated so that CanvasLAN's own loop runs, then plays the
 * script named by -Dplay, one command a line (see README). Tests reuse its steps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w768dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	static ActivityController<GameTheJeep_MIDlet> controller;
	static GameTheJeep_MIDlet activity;
	private static long downTime;

	/** Starts the activity and the game loop. */
	static GameTheJeep_MIDlet launch() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(GameTheJeep_MIDlet.class).setup();
		activity = controller.get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(CanvasLAN.cl).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback c : holder.getCallbacks()) {
			c.surfaceCreated(holder);
		}
		return activity;
	}

	/** Ends the game loop, so a later launch in the same JVM starts alone. */
	static void stop() {
		if (CanvasLAN.cl != null) {
			CanvasLAN.cl.stop();
		}
		idle(100);
	}

	/** Waits ms of real time while the main looper runs what is posted to it. */
	static void idle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(Math.max(0, Math.min(20, end - System.currentTimeMillis())));
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void touch(int action, float x, float y, long time) {
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = time;
		}
		MotionEvent e = MotionEvent.obtain(downTime, time, action, x, y, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs one script command. */
	static void exec(String line) throws Exception {
		String[] a = line.trim().split("\\s+");
		int[] n = new int[a.length];
		for (int i = 1; i < a.length; i++) {
			n[i] = a[i].endsWith(".png") ? 0 : Integer.parseInt(a[i]);
		}
		long now = SystemClock.uptimeMillis();
		switch (a[0]) {
		case "wait":
			idle(n[1]);
			break;
		case "tap":
			touch(MotionEvent.ACTION_DOWN, n[1], n[2], now);
			idle(150);
			touch(MotionEvent.ACTION_UP, n[1], n[2], now + 150);
			break;
		case "down":
			touch(MotionEvent.ACTION_DOWN, n[1], n[2], now);
			break;
		case "up":
			touch(MotionEvent.ACTION_UP, n[1], n[2], now);
			break;
		case "drag":
			int steps = Math.max(2, n[5] / 16);
			touch(MotionEvent.ACTION_DOWN, n[1], n[2], now);
			for (int i = 1; i <= steps; i++) {
				idle(n[5] / steps);
				touch(i == steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
						n[1] + (n[3] - n[1]) * i / steps, n[2] + (n[4] - n[2]) * i / steps,
						now + (long) n[5] * i / steps);
			}
			break;
		case "back":
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			shadowOf(Looper.getMainLooper()).idle();
			break;
		case "dialog":
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(-n[1]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			break;
		case "shot":
			try (FileOutputStream o = new FileOutputStream(a[1])) {
				synchronized (CanvasLAN.cl.getHolder()) {
					CanvasLAN.bufferImage.compress(Bitmap.CompressFormat.PNG, 100, o);
				}
			}
			break;
		case "state":
			System.out.println("state game=" + CanvasLAN.getGameState() + " mission=" + Mission.getMissionState()
					+ " menu=" + GameUI.curMenuState + " gold=" + CanvasLAN.Gold + " diamond=" + CanvasLAN.Diamond
					+ " life=" + CanvasLAN.Life + " superSkill=" + CanvasLAN.superSkill
					+ " curMission=" + CanvasLAN.curMission + " finishing=" + activity.isFinishing());
			break;
		default:
			throw new IllegalArgumentException("unknown command: " + line);
		}
	}

	@Test
	public void play() throws Exception {
		launch();
		try (BufferedReader r = new BufferedReader(new FileReader(System.getProperty("play")))) {
			for (String line; (line = r.readLine()) != null;) {
				if (!line.trim().isEmpty() && !line.startsWith("#")) {
					System.out.println("> " + line);
					exec(line);
				}
			}
		}
		stop();
	}
}
