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
import java.util.ArrayList;
import java.util.List;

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
	/** The pointers that the script holds, each {id, x, y}, in event order. */
	private static final List<int[]> held = new ArrayList<>();

	/** Starts the activity and the game loop. */
	static GameTheJeep_MIDlet launch() {
		held.clear();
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

	/** A down: the first pointer, or while others are held a further one with the next free id. */
	static void press(int x, int y, long time) {
		if (held.isEmpty()) {
			held.add(new int[] { 0, x, y });
			touch(MotionEvent.ACTION_DOWN, x, y, time);
			return;
		}
		int id = 0;
		while (pointer(id) >= 0) {
			id++;
		}
		held.add(new int[] { id, x, y });
		pointers(MotionEvent.ACTION_POINTER_DOWN, held.size() - 1, time);
	}

	/** An up: releases the held pointer at (x, y), else the last held one. */
	static void release(int x, int y, long time) {
		int i = held.size() - 1;
		for (int k = 0; k < held.size(); k++) {
			if (held.get(k)[1] == x && held.get(k)[2] == y) {
				i = k;
			}
		}
		if (held.size() <= 1) {
			held.clear();
			touch(MotionEvent.ACTION_UP, x, y, time);
			return;
		}
		held.get(i)[1] = x;
		held.get(i)[2] = y;
		pointers(MotionEvent.ACTION_POINTER_UP, i, time);
		held.remove(i);
		// A finger still down reports itself again, as a held finger on a screen does.
		pointers(MotionEvent.ACTION_MOVE, 0, time);
	}

	private static int pointer(int id) {
		for (int k = 0; k < held.size(); k++) {
			if (held.get(k)[0] == id) {
				return k;
			}
		}
		return -1;
	}

	/** Sends action for the pointer at index with every held pointer in the event. */
	private static void pointers(int action, int index, long time) {
		int n = held.size();
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int k = 0; k < n; k++) {
			props[k] = new MotionEvent.PointerProperties();
			props[k].id = held.get(k)[0];
			coords[k] = new MotionEvent.PointerCoords();
			coords[k].x = held.get(k)[1];
			coords[k].y = held.get(k)[2];
		}
		MotionEvent e = MotionEvent.obtain(downTime, time, action | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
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
			press(n[1], n[2], now);
			idle(150);
			release(n[1], n[2], now + 150);
			break;
		case "down":
			press(n[1], n[2], now);
			break;
		case "up":
			release(n[1], n[2], now);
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
