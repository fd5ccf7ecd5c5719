package com.base.TheJeep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The activity starts and CanvasLAN's own loop goes through the splash to the sound choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w768dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
	@After
	public void tearDown() {
		Play.stop();
	}

	@Test
	public void launchReachesSoundChoice() throws Exception {
		Play.launch();
		assertEquals(CanvasLAN.GAME_SPLASH, CanvasLAN.getGameState());
		for (int i = 0; i < 150 && CanvasLAN.getGameState() != CanvasLAN.GAME_SOUND; i++) {
			Play.idle(100);
		}
		assertEquals(CanvasLAN.GAME_SOUND, CanvasLAN.getGameState());
		Play.idle(300);
		// The YES button is drawn at (238, 250).
		assertNotEquals(0xFF000000, CanvasLAN.bufferImage.getPixel(250, 260));
	}
}
