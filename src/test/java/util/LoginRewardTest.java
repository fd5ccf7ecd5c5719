package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.GameUI;
import com.base.TheJeep.PlayAccess;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The daily reward, dated by the local NTP server: a claim, then no reward on a new start the same day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w768dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginRewardTest {
	@After
	public void tearDown() {
		PlayAccess.stop();
	}

	private static void until(BooleanSupplier done) {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			PlayAccess.idle(100);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Starts the game, chooses sound and normal mode from the menu, and returns the state entered. */
	private static byte newNormalGame() throws Exception {
		PlayAccess.launch();
		until(() -> CanvasLAN.getGameState() == CanvasLAN.GAME_SOUND);
		PlayAccess.exec("tap 300 280");
		until(() -> CanvasLAN.getGameState() == CanvasLAN.GAME_MENU && GameUI.button_menu_help.isButtonMoveOver()
				&& LoginTime.getInstance().curYear != 0);
		PlayAccess.idle(3000);
		PlayAccess.exec("tap 86 152");
		PlayAccess.exec("tap 264 230");
		PlayAccess.idle(200);
		return CanvasLAN.getGameState();
	}

	@Test
	public void claimOnceADay() throws Exception {
		Calendar today = Calendar.getInstance();
		assertEquals(CanvasLAN.GAME_LOGIN, newNormalGame());
		assertEquals(today.get(Calendar.YEAR), LoginTime.getInstance().curYear);
		assertEquals(today.get(Calendar.MONTH) + 1, LoginTime.getInstance().curMonth);
		assertEquals(today.get(Calendar.DAY_OF_MONTH), LoginTime.getInstance().curDay);
		PlayAccess.exec("tap 98 367");
		assertEquals(1000, CanvasLAN.Gold);
		PlayAccess.exec("tap 384 275");
		assertEquals(12, CanvasLAN.getGameState());
		assertTrue(new File(PlayAccess.activity().getFilesDir(), "saveTime.wx").exists());

		// A new start's load: the login state comes only from saveTime.wx and the server's date.
		Field tt = LoginTime.class.getDeclaredField("tt");
		tt.setAccessible(true);
		tt.set(null, null);
		LoginTime.dayCount = 0;
		Arrays.fill(LoginTime.isGive, false);
		LoginTime.getInstance().initTestTime();
		GetTime.getTime();
		until(() -> LoginTime.getInstance().curYear != 0);
		assertEquals(1, LoginTime.dayCount);
		assertTrue(LoginTime.isGive[0]);
		assertTrue(LoginTime.getInstance().isTrue());
	}
}
