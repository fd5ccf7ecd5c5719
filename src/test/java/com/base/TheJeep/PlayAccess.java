/*
 * Forwards to Play's package-private launch, activity, idle, exec and stop, so tests in other
 * packages such as util can drive the game.
 */
package com.base.TheJeep;

/** Play's steps for tests outside its package. */
public class PlayAccess {
	public static GameTheJeep_MIDlet launch() {
		return Play.launch();
	}

	public static GameTheJeep_MIDlet activity() {
		return Play.activity;
	}

	public static void idle(long ms) {
		Play.idle(ms);
	}

	public static void exec(String line) throws Exception {
		Play.exec(line);
	}

	public static void stop() {
		Play.stop();
	}
}
