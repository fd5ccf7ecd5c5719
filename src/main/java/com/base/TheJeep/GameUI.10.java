package com.base.TheJeep;

import animation.Ani;
import key.MyButton;

import util.Constants;
import util.Graphics;
import util.Image;
import util.LoginTime;
import util.Tools;

/**
 * Static holders for each screen's images, animations and buttons, grouped by screen. Load methods
 * fill only fields that are still null, so calling them again reuses what is there. Clear methods
 * drop the references, so the next load builds them again.
 */
public class GameUI{

	/**战车选择UI*/
	public static Ani jeepAni = null;
	public static Ani tankAni = null;
	public static Ani jeep_bingo = null;

	public static Ani armoredcarAni = null;
	public static Ani armoredcar_bingo = null;
	public static Ani tank_bingo = null;
	public static Ani hero_armoredcar_gun = null;

	public static Image imgUI_zhanche[] = null;
	public static Image imgUI_biaoti_04 = null;
	public static Image imgUI_kuang_43 = null;
	public static Image imgUI_kuang_44 = null;
	public static Image imgUI_kuang_45 = null;
	public static Image imgUI_kuang_46 = null;
	public static MyButton button_roleSelect_jeep = null;
	public static MyButton button_roleSelect_tank = null;
	public static MyButton button_roleSelect_car = null;

	/**成功失败*/
	public static Image imgUI_huode = null;
	public static Image imgUI_weihuode = null;
	public static Image imgUI_kuang_33 = null;
	public static Image imgUI_kuang_34 = null;
	public static Image imgUI_kuang_35 = null;
	public static MyButton button_success[] = null;
	/**关于我们*/
	public static Image imgUI_kuang_21 = null;
	public static Image imgUI_kuang_23 = null;
	public static Image imgUI_kuang_24 = null;
	public static Image imgUI_wenzi[] = null;
	public static Image imgUI_about = null;
	/**任务选择*/
	public static Image imgUI_Mission[] = null;
	public static Image imgUI_Done = null;
	private static Image imgUI_biaoti_05 = null;
	private static Image imgUI_suo = null;
	private static Image imgUI_left = null;
	private static Image imgUI_right = null;
	private static Image imgUI_kuang_36 = null;
	public static MyButton button_selectMission_left = null;
	public static MyButton button_selectMission_right = null;
	public static MyButton button_selectMission_ok = null;
	/**我的基地*/
	public static Image imgUI_girl = null;
	public static Image imgUI_biaoti_08 = null;
	public static Image imgUI_kuang_91 = null;
	public static Image imgUI_kuang_92 = null;
	public static Image imgUI_kuang_93 = null;
	public static Image imgUI_kuang_94 = null;
	public static Image imgUI_kuang_95 = null;
	public static Image imgUI_kuang_96 = null;
	public static Image imgUI_kuang_97 = null;
	public static Image imgUI_kuang_98 = null;
	public static MyButton button_myHome_TankFactory = null;
	public static MyButton button_myHome_Shop = null;
	public static MyButton button_myHome_BuyProps = null;
	public static MyButton button_myHome_goNext = null;
	/**战车工厂*/
	private static Ani effect_shield = null;
	private static Image imgUI_biaoti_09 = null;
	private static Image imgUI_kuang_31 = null;
	private static Image imgUI_kuang_32 = null;
	private static Image imgUI_kuang_47 = null;
	private static Image imgUI_kuang_48 = null;
	private static Image imgUI_kuang_49 = null;
	private static Image imgUI_kuang_50 = null;
	private static Image imgUI_kuang_51 = null;
	private static Image imgUI_kuang_52 = null;
	private static Image imgUI_kuang_53 = null;
	private static Image imgUI_kuang_54 = null;
	private static Image imgUI_kuang_55 = null;
	private static Image imgUI_wenzi_25 = null;
	private static Image imgUI_wenzi_26 = null;
	private static Image imgUI_wenzi_27 = null;
	private static Image imgUI_wenzi_28 = null;
	public static MyButton button_TankFactory_jeep = null;
	public static MyButton button_TankFactory_tank = null;
	public static MyButton button_TankFactory_car = null;
	public static MyButton button_TankFactory_fireUp = null;
	public static MyButton button_TankFactory_detUp = null;
	/**个人信息*/
	public static Image imgUI_chengjiu = null;
	public static Image imgUI_fm_06 = null;
	public static Image imgUI_fm_07 = null;
	public static Image imgUI_anjian[] = null;
	public static Image imgUI_fangxiangjian = null;
	public static Image imgUI_gongjiaj[] = null;
	public static Image imgUI_hudun = null;
	public static Image imgUI_zhancheshu = null;
	public static Image imgUI_renzhishu = null;
	public static Image imgUI_touxiang = null;
	public static Image imgUI_kuang_71 = null;
	public static Image imgUI_kuang_72 = null;
	public static Image imgUI_kuang_79 = null;
	public static Image imgUI_kuang_80 = null;
	public static Image imgUI_kuang_81 = null;
	public static Image imgUI_kuang_82 = null;

	public static Image[] imgUI_shuzi1;
	public static Image[] imgUI_inKuang;
	public static Image imgUI_huduntiao01;
	public static Image imgUI_huduntiao02;
	public static Image imgUI_huduntiao03;
	public static Image[] imgUI_shuzi_big;

	public static MyButton button_gameRun_keyFire = null;// 开火
	public static MyButton button_gameRun_keySkill = null;// 副武器
	public static MyButton button_gameRun_keyPause = null;// 暂停
	public static MyButton button_gameRun_keyShop = null;// 商店
	public static MyButton button_gameRun_keyDebug = null;// 调试

	/*********暂停*********/
	public static MyButton button_gamePause_runGame = null;// 继续游戏
	
	/**
	 * Dropping these references makes the next role-select load rebuild them instead of reusing
	 * them.
	 */
	public static void clearRoleSelect() {
		jeepAni = null;
		tankAni = null;
		jeep_bingo = null;

		armoredcarAni = null;
		armoredcar_bingo = null;
		tank_bingo = null;
		hero_armoredcar_gun = null;

		imgUI_zhanche = null;
		imgUI_biaoti_04 = null;
		imgUI_kuang_43 = null;
		imgUI_kuang_44 = null;
		imgUI_kuang_45 = null;
		imgUI_kuang_46 = null;
		button_roleSelect_jeep = null;
		button_roleSelect_tank = null;
		button_roleSelect_car = null;

	}
	public static void clearShop() {
	}
	public static void clearSuccess() {
		imgUI_huode = null;
		imgUI_weihuode = null;
		imgUI_kuang_33 = null;
		imgUI_kuang_34 = null;
		imgUI_kuang_35 = null;
		button_success = null;
	}

	public static void clearAbout() {
		imgUI_kuang_21 = null;
		imgUI_kuang_23 = null;
		imgUI_kuang_24 = null;
		imgUI_wenzi = null;
		imgUI_about = null;
	}

	public static void clearSelectMission() {
		imgUI_Mission = null;
		imgUI_Done = null;
		imgUI_biaoti_05 = null;
		imgUI_suo = null;
		imgUI_left = null;
		imgUI_right = null;
		imgUI_kuang_36 = null;
		button_selectMission_left = null;
		button_selectMission_right = null;
		button_selectMission_ok = null;
	}

	/**
	 * imgUI_girl is also loaded and drawn by the opening sequence, so clearing it here makes
	 * loadGameOpen load it again.
	 */
	public static void clearMyHome() {
		imgUI_girl = null;
		imgUI_biaoti_08 = null;
		imgUI_kuang_91 = null;
		imgUI_kuang_92 = null;
		imgUI_kuang_93 = null;
		imgUI_kuang_94 = null;
		imgUI_kuang_95 = null;
		imgUI_kuang_96 = null;
		imgUI_kuang_97 = null;
		imgUI_kuang_98 = null;
		button_myHome_TankFactory = null;
		button_myHome_Shop = null;
		button_myHome_BuyProps = null;
		button_myHome_goNext = null;
	}

	public static void clearTankFactory() {
		effect_shield = null;
		imgUI_biaoti_09 = null;
		imgUI_kuang_31 = null;
		imgUI_kuang_32 = null;
		imgUI_kuang_47 = null;
		imgUI_kuang_48 = null;
		imgUI_kuang_49 = null;
		imgUI_kuang_50 = null;
		imgUI_kuang_51 = null;
		imgUI_kuang_52 = null;
		imgUI_kuang_53 = null;
		imgUI_kuang_54 = null;
		imgUI_kuang_55 = null;
		imgUI_wenzi_25 = null;
		imgUI_wenzi_26 = null;
		imgUI_wenzi_27 = null;
		imgUI_wenzi_28 = null;
		button_TankFactory_jeep = null;
		button_TankFactory_tank = null;
		button_TankFactory_car = null;
		button_TankFactory_fireUp = null;
		button_TankFactory_detUp = null;
	}

	public static void clearGameRun() {
		imgUI_chengjiu = null;
		imgUI_fm_06 = null;
		imgUI_fm_07 = null;
		imgUI_anjian = null;
		imgUI_fangxiangjian = null;
		imgUI_gongjiaj = null;
		imgUI_hudun = null;
		imgUI_zhancheshu = null;
		imgUI_renzhishu = null;
		imgUI_touxiang = null;
		imgUI_kuang_71 = null;
		imgUI_kuang_72 = null;
		imgUI_kuang_79 = null;
		imgUI_kuang_80 = null;
		imgUI_kuang_81 = null;
		imgUI_kuang_82 = null;
		imgUI_huduntiao01 = null;
		imgUI_huduntiao02 = null;
		imgUI_huduntiao03 = null;
		imgUI_shuzi1 = null;
		imgUI_inKuang = null;
		imgUI_shuzi_big = null;
		button_gameRun_keyFire = null;
		button_gameRun_keySkill = null;
		button_gameRun_keyPause = null;
		button_gameRun_keyShop = null;
		button_gameRun_keyDebug = null;
		button_gamePause_runGame = null;
		button_gamePause_inShop = null;
		button_gamePause_inHelp = null;
		button_gamePause_goMenu = null;
	}

	public static void clearGameOpen() {
		imgUI_first = null;
		imgUI_first1 = null;
		jg = null;

	}

	public static void clearTankBuyProps() {
		imgUI_chongzhi_0 = null;
		imgUI_chongzhi_1 = null;
		button_chongzhi_G = null;
		button_chongzhi_Z = null;

	}

	public static void clearSound() {
		imgUI_openmusic = null;
		imgUI_no_0 = null;
		imgUI_no_1 = null;
		imgUI_yes_0 = null;
		imgUI_yes_1 = null;
		button_Sound_yes = null;
		button_Sound_on = null;
	}

	/**
	 * The images must be loaded before the buttons, because each button reads its size from an
	 * image.
	 */
	public static void loadSound() {
		if (imgUI_openmusic == null)
			imgUI_openmusic = Tools.loadImage("/newUi/openmusic.png");

		if (imgUI_no_0 == null)
			imgUI_no_0 = Tools.loadImage("/newUi/no_0.png");
		if (imgUI_no_1 == null)
			imgUI_no_1 = Tools.loadImage("/newUi/no_1.png");

		if (imgUI_yes_0 == null)
			imgUI_yes_0 = Tools.loadImage("/newUi/yes_0.png");
		if (imgUI_yes_1 == null)
			imgUI_yes_1 = Tools.loadImage("/newUi/yes_1.png");

		// (SCREEN_W - 292) >> 1 centres a 292-pixel-wide pair. For example, if SCREEN_W were 800
		// the left button would sit at x = 254.
		if (button_Sound_yes == null)
			button_Sound_yes = new MyButton(imgUI_yes_0, imgUI_yes_1,
					(Constants.SCREEN_W - 292) >> 1, 250, imgUI_yes_1
							.getWidth(), imgUI_yes_1.getHeight());

		// Placed one no_0 width plus a 40-pixel gap to the right of the left button's x.
		if (button_Sound_on == null)
			button_Sound_on = new MyButton(imgUI_no_0, imgUI_no_1,
					((Constants.SCREEN_W - 292) >> 1) + imgUI_no_0.getWidth()
							+ 40, 250, imgUI_no_0.getWidth(),
					imgUI_no_0.getHeight());
	}

	private static void loadGameOpen() {
		if (imgUI_first == null) {
			imgUI_first = Tools.loadImage("/newUi/first.png");
		}

		if (imgUI_girl == null) {
			imgUI_girl = Tools.loadImage("/newUi/girl.png");
		}

		if (imgUI_first1 == null) {
			imgUI_first1 = new Image[7];

			for (int i = 0; i < imgUI_first1.length; i++) {
				imgUI_first1[i] = Tools.loadImage("/newUi/first_" + i + ".png");
			}
		}

		if (jg == null) {
			jg = Ani.createAni("jg.ani", (byte) 0);
		}
	}

	/********************************* 游戏登陆界面*********************************************/

	public static void logicGameLogin() {
		playMenuUi(-86, 2);
		if (setState != 0 && !isAbout) {
			playMenuSetUi(45, 3);
		}
	}

	/**
	 * Menu buttons are drawn before drawAlphaBackGround, so the overlay dims them. The title,
	 * reward slots and return button go on top.
	 */
	public static void drawGameLogin(Graphics g) {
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

		drawAlphaBackGround(g);
		drawMenuTitle(g, imgUI_biaoti_01);
		int i;

		// LoginTime.isGive.length must not exceed the 5 entries of button_gameLogin, or indexing
		// the buttons fails.
		for (i = 0; i < LoginTime.isGive.length; i++) {
			g.drawImage(imgUI_tu[0], 28 + i * (imgUI_tu[0].getWidth() + 6),
					138, 0);
			
			Image img = imgUI_baoxiang_1;
			byte tmpx = 0;
			byte tmpy = 0;
			
			// A granted day shows the coin image in place of the chest. It is shifted 40 left and
			// 18 up, and that day's button is also drawn.
			if (LoginTime.isGive[i]) {
				img = GameTip.imgUI_buy_jinbi;
				tmpx = 40;
				tmpy = 18;
				button_gameLogin[i].drawButton(g);
			}
			// Slots step 144 pixels apart. For example, slot 2 with a chest is drawn at x = 50 +
			// 288 = 338, y = 190.
			g.drawImage(img, 50  - tmpx+ i * 144, 190  - tmpy, 0);
		}

		// Uses imgUI_tu indexes 1 to 4 and 6 to 9. Indexes 5 and 10 are drawn singly below, so all
		// 12 loaded images except 11 are used here.
		for (i = 1; i < 5; i++) {
			g.drawImage(imgUI_tu[i], 70 + (i - 1)
					* (imgUI_tu[1].getWidth() + 87), 147, 0);
			g.drawImage(imgUI_tu[i + 5], 44 + (i - 1) * 144, 300, 0);
		}

		g.drawImage(imgUI_tu[5], 616, 146, 0);
		g.drawImage(imgUI_tu[10], 620, 280, 0);

		// LoginTime.dayCount must be in 0 to 4 to index the five login buttons.
		button_gameLogin[LoginTime.dayCount].drawButtonFlash(g, 5);
		button_return.drawButton(g);

		switch (curMenuState) {
		case 3:
			GameTip.drawTip(g, (byte) 18);
			break;

		default:
			break;
		}
	}

	public static void loadLogin() {
		int i;

		if (imgUI_shuzi_big == null) {
			imgUI_shuzi_big = new Image[10];
		
			for(i = 0; i < imgUI_shuzi_big.length; i++){
				imgUI_shuzi_big[i] = Tools.loadImage("/newUi/shuzi_big_"+i+".png");
			}
		}
		
		if(imgUI_baoxiang_1 == null){
			imgUI_baoxiang_1 = Tools.loadImage("/newUi/baoxiang_1.png");
		}
		
		if(imgUI_kuang_18 == null){
			imgUI_kuang_18 = Tools.loadImage("/newUi/kuang_18.png");
		}
		if(imgUI_kuang_19 == null){
			imgUI_kuang_19 = Tools.loadImage("/newUi/kuang_19.png");
		}
		if(imgUI_kuang_20 == null){
			imgUI_kuang_20 = Tools.loadImage("/newUi/kuang_20.png");
		}

		if (imgUI_tu == null) {
			imgUI_tu = new Image[12];
			for (i = 0; i < imgUI_tu.length; i++) {
				imgUI_tu[i] = Tools.loadImage("/newUi/tu_" + i + ".png");
			}
		}
		
		// imgUI_kuang_18 to 20 must already be loaded, since each button takes its images and size
		// from them.
		if(button_gameLogin == null){
			button_gameLogin = new MyButton[5];
			
			for(i = 0; i < button_gameLogin.length; i++){
				// x = 36 + (w + 20) * i. For example, with a width of 100 the buttons start at 36,
				// 156, 276, 396 and 516.
				button_gameLogin[i] = new MyButton(imgUI_kuang_18, imgUI_kuang_19, imgUI_kuang_20, 36 + (imgUI_kuang_18.getWidth() + 20) *i , 343,
						imgUI_kuang_18.getWidth(), imgUI_kuang_18.getHeight());
			}
		}
	}

	/**
	 * Runs once per tick. State 0 slides the two title strips, and state 1 steps through timed
	 * sub-states ending in the menu animation.
	 */
	public static void logicGameOpen() {
		switch (firstState) {
		case 0: {
			firstWindow1x += 100;
			// Wrapping happens past SCREEN_W + 500. A pass is counted only when x lands exactly on
			// 400, so x must stay on multiples of the 100 step.
			if (firstWindow1x > Constants.SCREEN_W + 500)
				firstWindow1x = 0;
			else if (firstWindow1x == 400)
				firstCount++;

			// The second strip starts moving only after the first strip has completed one pass.
			if (firstCount > 0) {
				firstWindow2x += 100;
				if (firstWindow2x > Constants.SCREEN_W + 500)
					firstWindow2x = 0;
			}
			// Resetting firstCount here matters because every sub-state below uses it as a fresh
			// tick counter.
			if (firstCount >= 4) {
				firstCount = 0;
				firstState = 1;
			}
		}
			break;
		case 1: {
			switch (subfirstState) {
			case 0: {
				// The post-increment makes "> n" hold for n + 2 ticks. For example, "> 5" counts 0
				// through 6, which is 7 ticks.
				if (firstCount++ > 5) {
					subfirstState = 0x01;
					firstCount = 0;
				}
			}
				break;
			case 1: {
				if (firstCount++ > 3) {
					subfirstState = 0x02;
					firstCount = 0;
				}
			}
				break;
			case 2: {
				if (firstCount++ > 2) {
					subfirstState = 0x03;
					firstCount = 0;
				}
			}
				break;
			case 3: {
				if (firstCount++ > 3) {
					subfirstState = 0x04;
					firstCount = 0;
				}
			}
				break;
			case 4: {
				if (firstCount++ > 2) {
					subfirstState = 0x05;
					firstCount = 0;
				}
			}
				break;
			case 5: {
				if (firstCount++ > 3) {
					subfirstState = 0x06;
					firstCount = 0;
				}
			}
				break;
			// Advances the animation once, then hands over to state 7, which waits for it to end.
			// If it never ends, the sequence stays in state 7.
			case 6: {
				jg.upData();
				subfirstState = 0x07;
			}
				break;
			case 7: {
				jg.upData();
				if (jg.isAnimationEnd()) {
					subfirstState = 0x08;
				}
			}
				break;
			case 8: {
				if (firstCount++ > 5) {
					subfirstState = 0x09;
					firstCount = 0;
				}
			}
				break;
			case 9: {
				if (firstCount++ > 10) {
					subfirstState = 0x0a;
					firstCount = 0;
				}
			}
				break;
			case 10: {
				if (firstCount++ > 7) {
					subfirstState = 0x0b;
					firstCount = 0;
				}
			}
				break;
			case 11: {
				menuAni.setAnimation(0x00, 0);
				subfirstState = 0x0c;
			}
				break;
			case 12: {
				menuAni.upData();
				if (menuAni.isAnimationEnd()) {
					menuAni.setAnimation(0x01, 0);
					tmpAlpha = 5;
					firstCount = 0;
					// Leaves the opening sequence. tmpAlpha and firstCount are set first so the
					// next state starts from known values.
					CanvasLAN.setGameState((byte) 4);
				}
			}
				break;
			}
		}
			break;
		}
	}

	/**
	 * Each strip copies the part of imgUI_first that lies under its 474-wide window at the same
	 * screen spot, so the picture is revealed as the window slides.
	 */
	public static void drawGameOpen(Graphics g) {
		switch (firstState) {
		case 0:
			g.drawRegion(imgUI_first, firstWindow1x - 474, 45, 474,
					143, 0, firstWindow1x - 474, 45, 0);
			g.drawRegion(imgUI_first, firstWindow2x - 474, 277,
					474, 143, 0, firstWindow2x - 474, 277, 0);
			// The clip limits the girl image to the second strip's window. It must be reset to
			// full screen afterwards, or every later draw would be clipped.
			g.setClip(firstWindow2x - 474, 277, 474, 143);
			g.drawImage(imgUI_girl, 488, 161, 0);
			g.setClip(0, 0, Constants.SCREEN_W, Constants.SCREEN_H);
			break;
		case 1:

			// Four tiles are laid out from the size of imgUI_first1[0], which assumes all four
			// tiles share that size.
			g.drawImage(imgUI_first1[0], 0, 0, 0);
			g.drawImage(imgUI_first1[1], imgUI_first1[0].getWidth(), 0, 0);
			g.drawImage(imgUI_first1[2], 0, imgUI_first1[0].getHeight(), 0);
			g.drawImage(imgUI_first1[3], imgUI_first1[0].getWidth(),
					imgUI_first1[0].getHeight(), 0);

			switch (subfirstState) {
			case 1:
				g.drawImage(imgUI_first1[4], 95, 65, 0);
				break;
			case 3:
				g.drawImage(imgUI_first1[5], 95, 65, 0);
				break;
			case 5:
				g.drawImage(imgUI_first1[6], 95, 65, 0);
				break;
			case 6:
			case 7:
				jg.drawFrame(g, Constants.SCREEN_W >> 1, Constants.SCREEN_H >> 1);
				break;
			case 8:
				g.drawImage(imgUI_first1[4], -168, 65, 0);
				g.drawImage(imgUI_first1[5], 95, 65, 0);
				g.drawImage(imgUI_first1[6], 357, 65, 0);
				break;
			case 9:
				g.drawImage(imgUI_first1[4], -168, 65, 0);
				g.drawImage(imgUI_first1[5], 95, 65, 0);
				g.drawImage(imgUI_first1[6], 357, 65, 0);
				g.drawImage(imgUI_girl, 488, 161, 0);
				break;
			case 10:
				g.drawImage(imgUI_first1[4], -168, 65, 0);
				g.drawImage(imgUI_first1[5], 95, 65, 0);
				g.drawImage(imgUI_first1[6], 357, 65, 0);
				g.drawImage(imgUI_girl, 488, 161, 0);
				drawAlphaBackGround(g);
				break;
			case 11:
			case 12:
				// Fills the screen with black so the menu animation plays over an empty
				// background.
				g.setColor(0x00000000);
				g.fillRect(0.0F, 0.0F, Constants.SCREEN_W, Constants.SCREEN_H);
				menuAni.drawFrame(g, Constants.SCREEN_W >> 1, 65);
				break;
			}
			break;
		}
	}

	/**
	 * Tip 2 is always drawn first, and states 2 and 9 layer a second tip over it.
	 */
	public static void drawGameActivation(Graphics g) {
		GameTip.drawTip(g, (byte) 2);

		switch (curMenuState) {
		case 2:
			GameTip.drawTip(g, (byte) 5);
			break;
		case 9:
			GameTip.drawTip(g, (byte) 6);
			break;
		default:
			break;
		}

	}

	/**
	 * Keeps only the gain since the last reported total. For example, old 120 and new 150 give 30.
	 * The same total twice gives 0, and a lower total gives a negative value.
	 */
	public static void setYouMiPoints(int points) {
		curyouMiPoints = points - oldYouMiPoints;
		oldYouMiPoints = points;
		System.out.println("当前应用积分================================"
				+ curyouMiPoints);
	}

	/********************************* end *********************************************/

}
