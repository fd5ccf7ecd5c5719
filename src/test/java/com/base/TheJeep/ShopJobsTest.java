package com.base.TheJeep;

import static com.base.TheJeep.JobSteps.*;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sprite.Role;

/** Spending from the menu: upgrades in the factory with gold, the shop's goods with diamonds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w768dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopJobsTest {
	@After
	public void tearDown() {
		Play.stop();
	}

	/** Taps a cell or button, then the tip's buy/yes button at (bx, by), and checks the tip after. */
	private static void buy(int x, int y, int bx, int by, int tip) throws Exception {
		tap(x, y);
		tap(bx, by);
		assertEquals(tip, GameUI.curMenuState);
		tap(384, 275); // ok
		assertEquals(0, GameUI.curMenuState);
	}

	@Test
	public void factoryUpgradesWithGold() throws Exception {
		toMenu();
		tap(86, 215);
		inState(CanvasLAN.GAME_ROLE_FACTORY);
		tap(418, 231); // power
		tap(284, 275); // yes, with no gold: the "buy gold" tip
		assertEquals(3, GameUI.curMenuState);
		assertEquals(0, Role.TransformData[0][1]);
		tap(515, 25);
		CanvasLAN.Gold = 400;
		buy(418, 231, 284, 275, 4);
		buy(418, 341, 284, 275, 4); // shield
		assertEquals(1, Role.TransformData[0][1]);
		assertEquals(1, Role.TransformData[0][2]);
		assertEquals(50, CanvasLAN.Gold); // 200 + 150
		tap(267, 160); // the tank tab: not owned
		tap(418, 231);
		assertEquals(5, GameUI.curMenuState);
		tap(384, 275);
		tap(713, 455);
		inState(CanvasLAN.GAME_MENU);
	}

	@Test
	public void shopSellsForDiamonds() throws Exception {
		toMenu();
		tap(86, 279);
		inState(CanvasLAN.GAME_SHOP);
		tap(480, 176); // lives, with no diamonds: the "buy diamonds" tip
		assertEquals(2, GameUI.curMenuState);
		tap(515, 25);
		assertEquals(0, GameUI.curMenuState);
		CanvasLAN.Diamond = 1000;
		buy(293, 176, 470, 375, 4); // tank 199
		tap(293, 176); // already owned
		assertEquals(5, GameUI.curMenuState);
		tap(384, 275);
		buy(106, 176, 470, 375, 4); // armoured car 299
		buy(480, 176, 470, 375, 4); // 5 lives 100
		buy(106, 289, 470, 375, 4); // jeep at full power and shield 299
		buy(106, 402, 470, 375, 4); // 3 air supports and a life 100
		assertEquals(3, CanvasLAN.Diamond);
		assertEquals(1, Role.TransformData[1][0]);
		assertEquals(1, Role.TransformData[2][0]);
		assertEquals(3, Role.TransformData[0][1]);
		assertEquals(3, Role.TransformData[0][2]);
		assertEquals(11, CanvasLAN.Life);
		assertEquals(3, CanvasLAN.superSkill);
		tap(713, 455);
		inState(CanvasLAN.GAME_MENU);
	}
}
