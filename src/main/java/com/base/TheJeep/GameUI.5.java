package com.base.TheJeep;

import animation.Ani;

import key.Input;
import key.MyButton;

import util.Constants;
import util.Graphics;
import util.Image;
import util.Tools;

public class GameUI {
	//Menu-------------------------------------------------
	private static Image imgUI_biaoti_03;
	public static MyButton button_menu_newgame;
	public static MyButton button_menu_factory;
	public static MyButton button_menu_success;
	public static MyButton button_menu_shop;
	public static MyButton button_menu_exit;
	public static MyButton button_menu_ahms;
	public static MyButton button_menu_ban;
	public static MyButton button_menu_about;
	public static MyButton button_menu_help;
	public static MyButton button_menu_music;
	public static MyButton button_menu_sound;
	public static MyButton button_return;
	public static Ani tankAni;
	public static byte setState = 0;
	public static byte tipSelect = 0;
	//Help-------------------------------------------------
	public static Image imgUI_biaoti_10;
	public static Image[] imgUI_help;
	//About------------------------------------------------
	public static Image imgUI_girl;
	public static Image imgUI_about;
	public static Image imgUI_kuang_21;
	public static Image imgUI_kuang_23;
	public static Image imgUI_kuang_24;
	public static Image[] imgUI_wenzi;
	//Mission Select---------------------------------------
	private static int uiOffX;
	public static boolean isL;
	public static boolean isR;
	public static Image imgUI_Mission[];
	public static Image imgUI_Done;
	private static Image imgUI_biaoti_05;
	private static Image imgUI_suo;
	private static Image imgUI_left;
	private static Image imgUI_right;
	private static Image imgUI_kuang_36;
	public static MyButton button_selectMission_left;
	public static MyButton button_selectMission_right;
	public static MyButton button_selectMission_ok;
	public static int count_select = 0;
	public static byte tmpState = 0;
	public static boolean isOk = true;
	public static byte buttonState = 0;
	//TankStore--------------------------------------------
	public static boolean isAbout = false;

	private static void loadGameHelpRes() {
		if (imgUI_biaoti_10 == null)
			imgUI_biaoti_10 = Tools.loadImage("/newUi/biaoti_10.png");
		if (imgUI_help == null) {
			imgUI_help = new Image[4];
			for (int i = 0; i < imgUI_help.length; i++)
				imgUI_help[i] = Tools.loadImage("/newUi/help_" + i + ".png");
		}
		// imgUI_kuang_23 and imgUI_kuang_24 are loaded only in loadGameAboutRes, so that must run
		// before this while button_return is still null.
		if (button_return == null)
			button_return = new MyButton(imgUI_kuang_23, imgUI_kuang_24, (Constants.SCREEN_W - imgUI_kuang_24.getWidth()), (Constants.SCREEN_H - imgUI_kuang_24.getHeight()), imgUI_kuang_24.getWidth(), imgUI_kuang_24.getHeight());
	}

	private static void loadGameAboutRes() {
		if (imgUI_girl == null)
			imgUI_girl = Tools.loadImage("/newUi/girl.png");
		if (imgUI_kuang_21 == null)
			imgUI_kuang_21 = Tools.loadImage("/newUi/kuang_21.png");
		if (imgUI_kuang_23 == null)
			imgUI_kuang_23 = Tools.loadImage("/newUi/kuang_23.png");
		if (imgUI_kuang_24 == null)
			imgUI_kuang_24 = Tools.loadImage("/newUi/kuang_24.png");
		if (imgUI_wenzi == null) {
			imgUI_wenzi = new Image[7];
			for (int i = 0; i < imgUI_wenzi.length; i++)
				imgUI_wenzi[i] = Tools.loadImage("/newUi/wenzi_0" + i + ".png");
		}
		if (button_return == null)
			button_return = new MyButton(imgUI_kuang_23, imgUI_kuang_24, (Constants.SCREEN_W - imgUI_kuang_24.getWidth()), (Constants.SCREEN_H - imgUI_kuang_24.getHeight()), imgUI_kuang_24.getWidth(), imgUI_kuang_24.getHeight());
		if (imgUI_about == null)
			imgUI_about = Tools.loadImage("/newUi/about.png");
	}

	private static void initGameHelp() {

	}

	public static void drawGameHelp(Graphics g) {
		drawBackGround(g);
		button_menu_newgame.drawButton(g);
		button_menu_factory.drawButton(g);
		button_menu_exit.drawButton(g);
		button_menu_shop.drawButton(g);
		button_menu_ahms.drawButton(g);
		button_menu_ban.drawButton(g);
		button_menu_about.drawButton(g);
		button_menu_success.drawButton(g);
		button_menu_help.drawButton(g);
		button_menu_music.drawButton(g);
		// The menu buttons are drawn first so the alpha layer dims them behind the help page.
		drawAlphaBackGround(g);
		drawMenuTitle(g, imgUI_biaoti_10);
		// The four help images are tiled two by two, each placed by the size of image 0.
		g.drawImage(imgUI_help[0], 0, 0, 0);
		g.drawImage(imgUI_help[1], imgUI_help[0].getWidth(), 0, 0);
		g.drawImage(imgUI_help[2], 0, imgUI_help[0].getHeight(), 0);
		g.drawImage(imgUI_help[3], imgUI_help[0].getWidth(), imgUI_help[0].getHeight(), 0);
		button_return.drawButton(g);
	}

	public static void drawGameAbout(Graphics g) {
		drawBackGround(g);
		button_menu_newgame.drawButton(g);
		button_menu_factory.drawButton(g);
		button_menu_exit.drawButton(g);
		button_menu_shop.drawButton(g);
		button_menu_ahms.drawButton(g);
		button_menu_ban.drawButton(g);
		button_menu_about.drawButton(g);
		button_menu_help.drawButton(g);
		button_menu_success.drawButton(g);
		button_menu_music.drawButton(g);
		button_menu_sound.drawButton(g);
		drawAlphaBackGround(g);
		drawMenuTitle(g, imgUI_biaoti_03);
		g.setColor(0x78, 0x14, 0x14, 0);
		g.fillRoundRect(40, 122, 695, 320, 10, 10);
		g.setColor(0x000000);
		g.drawImage(imgUI_girl, (Constants.SCREEN_W - imgUI_girl.getWidth()) - 50, 161, 0);
		g.setColor(0x00BFB18F);
		g.setDefaultPaint(24, 128);
		for (int i = 0; i < str_about.length; i++)
			g.drawString(str_about[i], 50, 190 + (i * 26), 0);
		button_return.drawButton(g);
	}

	private static void upDataGameHelp() {

	}

	public static void logicGameHelp() {
		playMenuUi(-86, 2);
		if (setState != 0 && !isAbout)
			playMenuSetUi(45, 3);
	}

	public static void logicGameAbout() {
		playMenuUi(-86, 2);
		if (setState != 0 && !isAbout)
			playMenuSetUi(45, 3);
	}

	/**
	 * Mission Select UI
	 */
	private static void loadSelectMissionRes() {
		isL = false;
		isR = false;
		isOk = true;
		if (imgUI_Mission == null) {
			// Normal mode shows images 0 to 4 and hard mode shows images 5 to 12, so 13 images
			// cover both.
			imgUI_Mission = new Image[13];
			for (int i = 0; i < imgUI_Mission.length; i++)
				imgUI_Mission[i] = Tools.loadImage("/newUi/map_" + i + ".png");
		}
		if (imgUI_Done == null)
			imgUI_Done = Tools.loadImage("/newUi/map_24.png");
		if (imgUI_biaoti_05 == null)
			imgUI_biaoti_05 = Tools.loadImage("/newUi/biaoti_05.png");
		if (imgUI_suo == null)
			imgUI_suo = Tools.loadImage("/newUi/suo.png");
		if (imgUI_left == null)
			imgUI_left = Tools.loadImage("/newUi/left.png");
		if (imgUI_right == null)
			imgUI_right = Tools.loadImage("/newUi/right.png");
		if (imgUI_kuang_36 == null)
			imgUI_kuang_36 = Tools.loadImage("/newUi/kuang_36.png");
		if (button_selectMission_left == null)
			button_selectMission_left = new MyButton(null, null, 0, 120, 210, 210);
		if (button_selectMission_right == null)
			button_selectMission_right = new MyButton(null, null, 554, 120, 210, 210);
		if (button_selectMission_ok == null)
			button_selectMission_ok = new MyButton(null, null, (Constants.SCREEN_W - imgUI_Mission[0].getWidth()) >> 1, 122, imgUI_Mission[0].getWidth(), imgUI_Mission[0].getHeight());
	}

	public static void initSelectMission() {
		// Example: curMission 6 gives count_select 2 and uiOffX -760, one 380-pixel page per
		// entry.
		count_select = CanvasLAN.curMission > 4 ? (CanvasLAN.curMission - 4) : CanvasLAN.curMission;
		uiOffX = count_select * -380;
	}

	public static void drawSelectMission(Graphics g) {
		drawBackGround(g);
		drawAlphaBackGround(g);
		drawMenuTitle(g, imgUI_biaoti_05);
		// The clip keeps scrolled mission cards inside the band from y 120 to 507, and is reset to
		// the full screen once the loop ends.
		g.setClip(0, 120, Constants.SCREEN_W, 387);
		int len = CanvasLAN.isHardMode ? 8 : 5;
		for (int i = 0; i < len; i++) {
			g.drawImage(imgUI_Mission[CanvasLAN.isHardMode ? i + 5 : i], ((Constants.SCREEN_W - imgUI_Mission[i].getWidth()) >> 1) + (imgUI_Mission[i].getWidth() + 80) * i + uiOffX, 122, 0);
			// missionDone and the image use the absolute mission index, 5 higher in hard mode.
			if (CanvasLAN.missionDone[CanvasLAN.isHardMode ? (i + 5) : i])
				g.drawImage(imgUI_Done, ((Constants.SCREEN_W - imgUI_Mission[i].getWidth()) >> 1) + (imgUI_Mission[i].getWidth() + 80) * i + uiOffX + 230, 217, 0);
			// Every card except the selected one gets a dark overlay.
			if (count_select != i) {
				g.setColor(0x64, 0, 0, 0);
				int singleX = ((Constants.SCREEN_W - imgUI_Mission[i].getWidth()) >> 1) + (imgUI_Mission[i].getWidth() + 80) * i;
				g.fillRoundRect(singleX + uiOffX, 122, imgUI_Mission[i].getWidth(), imgUI_Mission[i].getHeight(), 5, 5);
			}
			g.setColor(0);
			// The first entry is never locked; the others are locked while missionCompleted is
			// below their absolute index.
			if (i != 0 && CanvasLAN.missionCompleted < (i + (CanvasLAN.isHardMode ? 5 : 0)))
				g.drawImage(imgUI_suo, (Constants.SCREEN_W >> 1) + (imgUI_Mission[i].getWidth() + 80) * i + uiOffX, 185, 17);
		}
		g.setClip(0, 0, Constants.SCREEN_W, Constants.SCREEN_H);
		drawWai(g, (Constants.SCREEN_W - imgUI_Mission[0].getWidth()) >> 1, 122, imgUI_Mission[0].getWidth(), imgUI_Mission[0].getHeight());
		g.drawImage(imgUI_left, 180, 189, 0);
		g.drawImage(imgUI_right, 566, 189, 0);
		button_selectMission_left.drawButton(g);
		button_selectMission_right.drawButton(g);
		button_return.drawButton(g);
	}

	private static void upDataSelectMission() {

	}

	public static void logicSelectMission() {
		switch (tmpState) {
			case 0:
				// The strip moves 76 pixels per tick, so one page of 380 takes 5 ticks. Setting
				// isOk ends the move until isOk is cleared again.
				if (isL && !isOk && count_select > 0) {
					uiOffX += 76;
					// Example: count_select 2 starts at -760, and after five steps uiOffX is -380,
					// so the selection becomes 1.
					if (Math.abs(uiOffX) <= (count_select - 1) * 380) {
						count_select--;
						isOk = true;
						upDataSelectMission();
					}
				}
				// The last index is 7 in hard mode and 4 in normal mode, matching the 8 or 5 cards
				// drawn.
				if (isR && !isOk && count_select < (CanvasLAN.isHardMode ? 7 : 4)) {
					uiOffX -= 76;
					if (uiOffX <= (1 + count_select) * -380) {
						count_select++;
						isOk = true;
						upDataSelectMission();
					}
				}
				break;
			// State 4 waits for confirmation, then stores the selected entry as curMission and
			// clears the scroll flags before switching state.
			case 4:
				if (Input.isPressed(Input.K_FIRE) || Input.isPressed(Input.K_0 | Input.K_RETURN)) {
					tmpState = 0;
					tipSelect = 0;
					buttonState = 0;
					CanvasLAN.isActivation = true;
					upDataGameTankSelect();
					CanvasLAN.curMission = (byte) count_select;
					System.out.println("CanvasLAN.curMission===" + CanvasLAN.curMission);
					isR = false;
					isL = false;
					isOk = false;
					CanvasLAN.setGameState((byte) 3);
				}
				break;
		}
	}

	private static void loadTankStoreRes() {
		loadCommonRes();
	}

	private static void initTankStore() {

	}

	public static void drawTankStore(Graphics g) {
	}

	public static void drawTipUi(Graphics g) {
		drawMessageTip(g, "金币不够是否充值", true, buttonState, 200);
		// The highlight frame sits at x 227 for button 0 and at x 337 for button 1.
		drawPublicKuang(g, buttonState * 110 + 227, 287, 76, 36);
	}

	private static void upDataTankStore() {
	}

	/**
	 * tmpState and uiOffX are shared with mission select, so this cycle reuses them. It plays
	 * animation 9, waits for it to end, slides left, plays 11, then slides back.
	 */
	public static void logicUiTank() {
		tankAni.upData();
		switch (tmpState) {
			case 0:
				tankAni.setAniPlay(9, 1, 9, 0);
				tmpState = 1;
				break;
			case 1:
				if (tankAni.isAnimationEnd()) {
					tankAni.setAniPlay(5, 1, 5, 0);
					tmpState = 2;
				}
				break;
			case 2:
				// At 5 pixels a tick from 0, going below -170 takes 35 ticks.
				uiOffX -= 5;
				if (uiOffX < -170) {
					tmpState = 3;
					tankAni.setAniPlay(11, 1, 1, 0);
				}
				break;
			case 3:
				if (tankAni.isAnimationEnd()) {
					tankAni.setAniPlay(7, 1, 7, 0);
					tmpState = 4;
				}
				break;
			case 4:
				uiOffX += 5;
				// The cycle restarts only once uiOffX is above 0.
				if (uiOffX > 0)
					tmpState = 0;
				break;
		}
	}

	public static void logicTankStore() {
		if (Input.isPressed(Input.K_FIRE)) {
			if (!CanvasLAN.isChongZhiTipUI) {
				switch (count_select) {
					case 0:
						CanvasLAN.setGameState((byte) 14);
						break;
					case 1:
						// The purchase needs at least 10000 gold. With less, the top-up prompt
						// opens instead.
						if (CanvasLAN.Gold < 10000) {
							System.out.println("***********购买坦克失败 钱不够**********");
							CanvasLAN.isChongZhiTipUI = true;
							break;
						}
						System.out.println("***********购买坦克成功**********");
						break;
				}
			} else {
				// In the prompt, button 0 leaves for state 17 and button 1 only closes the prompt.
				// Both reset buttonState.
				switch (buttonState) {
					case 0:
						buttonState = 0;
						CanvasLAN.isChongZhiTipUI = false;
						CanvasLAN.setGameState((byte) 17);
						break;
					case 1:
						buttonState = 0;
						CanvasLAN.isChongZhiTipUI = false;
						break;
				}
			}
		} else if (Input.isPressed(Input.K_0 | Input.K_RETURN)) {
			// Return leaves the store when no prompt is open, and otherwise only closes the
			// prompt.
			if (!CanvasLAN.isChongZhiTipUI)
				CanvasLAN.setGameState((byte) 14);
			else {
				buttonState = 0;
				CanvasLAN.isChongZhiTipUI = false;
			}
		} else if (Input.isPressed(Input.K_LEFT)) {
			// two entries: moving left from the first one wraps to the second
			if (!CanvasLAN.isChongZhiTipUI)
				count_select = count_select > 0 ? count_select - 1 : 1;
			else
				buttonState = buttonState > 0 ? (byte) (buttonState - 1) : 1;
		} else if (Input.isPressed(Input.K_RIGHT))
			if (!CanvasLAN.isChongZhiTipUI)
				count_select = count_select <= 0 ? count_select + 1 : 0;
			else
				buttonState = buttonState <= 0 ? (byte) (buttonState + 1) : 0;
	}
}
