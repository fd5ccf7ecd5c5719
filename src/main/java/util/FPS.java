package util;

/**
 * Counts the getFPS calls, one a drawn frame, and turns them into frames per second each time a
 * second has passed since the start or the last count.
 */
public class FPS {
	private long startTime = 0;
	private int frames = 0;
	private int fps = 0;

	/** Starts counting at nanoTime, a System.nanoTime value. */
	public void setNowFPS(long nanoTime) {
		startTime = nanoTime;
	}

	/** Returns the last whole second's rate, 0 until a second has passed. */
	public int getFPS() {
		frames++;
		long now = System.nanoTime();
		if (now - startTime >= 1000000000L) {
			fps = (int) (frames * 1000000000L / (now - startTime));
			frames = 0;
			startTime = now;
		}
		return fps;
	}
}
