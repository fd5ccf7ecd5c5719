/*
 * Loads and draws the game's modal tip, purchase and confirmation dialogs. loadGameTip fills
 * static image fields and builds the dialog buttons. Each load step runs only while its field is
 * still null, so repeated calls cost nothing. drawTip then renders one tip type per call. It uses
 * those statics plus images, buttons, selection index and price tables read from GameUI.
 * loadGameTip must run before drawTip, or the null fields fail when drawn. The GameUI images it
 * sizes buttons from must already be loaded when it runs.
 */
package com.base.TheJeep;

import key.MyButton;

import util.Constants;
import util.Graphics;
import util.Image;
import util.Tools;

/**
 * All state is static, so every caller shares one set of loaded images and buttons. The class is
 * never instantiated for its state.
 */
public class GameTip {
	/**
	 * Tip type codes are passed as the type argument of drawTip. No constant is defined for the
	 * values 16 and 17. A type code with no matching case falls through to the default branch.
	 */
	public static final byte TIPTYPE_BUY_DIAMOND = 0;
	public static final byte TIPTYPE_BUY_GOLD = 1;
	public static final byte TIPTYPE_OPEN_MISSION = 2;
	public static final byte TIPTYPE_TANK_USE = 3;
	public static final byte TIPTYPE_SKILL_USE = 4;
	public static final byte TIPTYPE_BUY_SUCCESS = 5;// 购买成功提示
	public static final byte TIPTYPE_BUY_FAIL = 6;// 购买失败提示
	public static final byte TIPTYPE_UPDATA = 7;// 升级提示
	public static final byte TIPTYPE_LIFE = 8;

	/*------------------------------商店------------------------------*/
	public static final byte TIPTYPE_SHOP = 9;
	public static final byte TIPTYPE_UPDAT_SUCCESS = 10;// 升级成功提示
	public static final byte TIPTYPE_HAVE_BUY = 11;// 已经拥有提示
	public static final byte TIPTYPE_BUY_CAR = 12;// 购买车成功
	public static final byte TIPTYPE_ROLESELECT_CAR = 13;
	public static final byte TIPTYPE_CAR_OPEN = 14;
	public static final byte TIPTYPE_CAR_NOTBUY = 15;

	public static final byte TIPTYPE_GIVE = 18;

	public static final byte TIPTYPE_sb = 19;// 选择模式时

	public static final byte TIPTYPE_sb1 = 20;// 选择模式时
	public static final byte TIPTYPE_EXIT_RUNGAME = 21; // 退出游戏
	public static final byte TIPTYPE_EXIT_GAME = 22;

	/**
	 * Holds a tip type code as public static state. drawTip does not read it; it takes its type as
	 * a parameter instead.
	 */
	public static byte tipType = 0;
	/**
	 * The two purchase images are public, while the rest stay private. drawTip uses the gold image
	 * both for the gold purchase and inside the mission-open screen.
	 */
	public static Image imgUI_buy_jinbi = null;// 购买金币提示
	public static Image imgUI_buy_zuanshi = null;// 购买钻石提示
	private static Image imgUI_buy_skill = null;// 购买技能
	private static Image imgUI_info_jinbi = null;
	private static Image imgUI_info_skill = null;
	private static Image imgUI_info_tank = null;
	private static Image imgUI_info_zuanshi = null;
	private static Image imgUI_wenzi_1num = null;
	private static Image imgUI_wenzi_2num = null;
	private static Image imgUI_wenzi_1yuan = null;
	private static Image imgUI_wenzi_2yuan = null;
	private static Image imgUI_wenzi_jinbi = null;
	private static Image imgUI_wenzi_rmb = null;
	private static Image imgUI_wenzi_skill = null;
	private static Image imgUI_wenzi_tank = null;
	private static Image imgUI_wenzi_zuanshi = null;
	private static Image imgUI_kuang_40 = null;
	private static Image imgUI_kuang_41 = null;
	private static Image imgUI_kuang_42 = null;
	private static Image imgUI_kuang_85 = null;
	private static Image imgUI_wenzi_32 = null;
	private static Image imgUI_wenzi_33 = null;
	private static Image imgUI_wenzi_34 = null;
	private static Image imgUI_wenzi_35 = null;
	private static Image imgUI_wenzi_49 = null;
	private static Image imgUI_wenzi_36 = null;
	private static Image imgUI_wenzi_37 = null;
	private static Image imgUI_wenzi_38 = null;
	private static Image imgUI_wenzi_39 = null;
	private static Image imgUI_wenzi_40 = null;
	private static Image imgUI_wenzi_45 = null;

	private static Image imgUI_type0 = null;
	private static Image imgUI_type1 = null;

	/**
	 * Five images loaded from the zbyz_0 to zbyz_4 files. Only the mission-open tip draws them,
	 * addressed by fixed indexes 0 to 4.
	 */
	private static Image[] imgUI_jihuo = null;

	/**
	 * Buttons are built by loadGameTip with fixed or screen-centred positions. drawTip only draws
	 * them, so they are null until loading has run.
	 */
	public static MyButton button_tipBuy_open = null;// 购买开启
	public static MyButton button_tip_yes = null;// 是
	public static MyButton button_tip_no = null;// 否
	public static MyButton button_tip_ok = null;// 确认
	public static MyButton button_open_mission = null;// 选择开启
	public static MyButton button_open_mission_close = null;// 选择关闭

	public static MyButton button_type0 = null;
	public static MyButton button_type1 = null;
	/**
	 * shopInfo is indexed directly by GameUI.count_select in the shop tip, so its nine entries
	 * line up with selection values 0 to 8. The life tip always shows entry 2. The role-select tip
	 * shows entry 1 or entry 0.
	 */
	private static String[] shopInfo = {
			"雷霆战车解锁。超广的攻击范围和鬼魅般的移动速度，让它成为战车中的翘楚。不限次数和时间使用。",
			"雄狮坦克解锁。超远的攻击距离和极强的火力点，令对手闻风丧胆。不限次数和时间使用。",
			"生命*5",
			"军用悍马的火力和护盾直接升至满级。", 
			"雄狮坦克的火力和护盾直接升至满级。",
			"雷霆战车的火力和护盾直接升至满级。",
			"当前关卡内的战车火力升至最大值，持续到本关结束。", 
			"当前关卡内的战车装甲升至最高等级，持续到本关结束。",
			"空中支援*3，现在购买赠送1条生命。", }; // 商店里信息

	/**
	 * Each image and button is created only if its field is still null, so calling this more than
	 * once reloads nothing. Button construction reads widths from images loaded above it in the
	 * same call. Moving a button block before its images would dereference null.
	 */
	public static void loadGameTip() {
		// The array is allocated and filled in one step, so a non-null array means all five images
		// were requested.
		if (imgUI_jihuo == null) {
			imgUI_jihuo = new Image[5];
			for (int i = 0; i < imgUI_jihuo.length; i++) {
				imgUI_jihuo[i] = Tools.loadImage("/newUi/zbyz_" + i + ".png");
			}
		}

		if (imgUI_type0 == null) {
			imgUI_type0 = Tools.loadImage("/newUi/type0.png");
		}
		if (imgUI_type1 == null) {
			imgUI_type1 = Tools.loadImage("/newUi/type1.png");
		}

		if (imgUI_kuang_85 == null) {
			imgUI_kuang_85 = Tools.loadImage("/newUi/kuang_85.png");
		}
		if (imgUI_wenzi_32 == null) {
			imgUI_wenzi_32 = Tools.loadImage("/newUi/wenzi_32.png");
		}
		if (imgUI_wenzi_33 == null) {
			imgUI_wenzi_33 = Tools.loadImage("/newUi/wenzi_33.png");
		}
		if (imgUI_wenzi_34 == null) {
			imgUI_wenzi_34 = Tools.loadImage("/newUi/wenzi_34.png");
		}
		if (imgUI_wenzi_35 == null) {
			imgUI_wenzi_35 = Tools.loadImage("/newUi/wenzi_35.png");
		}
		if (imgUI_wenzi_49 == null) {
			imgUI_wenzi_49 = Tools.loadImage("/newUi/wenzi_49.png");
		}
		if (imgUI_wenzi_36 == null) {
			imgUI_wenzi_36 = Tools.loadImage("/newUi/wenzi_36.png");
		}
		if (imgUI_wenzi_37 == null) {
			imgUI_wenzi_37 = Tools.loadImage("/newUi/wenzi_37.png");
		}
		if (imgUI_wenzi_38 == null) {
			imgUI_wenzi_38 = Tools.loadImage("/newUi/wenzi_38.png");
		}
		if (imgUI_wenzi_39 == null) {
			imgUI_wenzi_39 = Tools.loadImage("/newUi/wenzi_39.png");
		}
		if (imgUI_wenzi_40 == null) {
			imgUI_wenzi_40 = Tools.loadImage("/newUi/wenzi_40.png");
		}
		if (imgUI_wenzi_45 == null) {
			imgUI_wenzi_45 = Tools.loadImage("/newUi/wenzi_45.png");
		}

		if (imgUI_buy_jinbi == null) {
			imgUI_buy_jinbi = Tools.loadImage("/newUi/buy_jinbi.png");
		}
		if (imgUI_buy_zuanshi == null) {
			imgUI_buy_zuanshi = Tools.loadImage("/newUi/buy_zuanshi.png");
		}
		if (imgUI_buy_skill == null) {
			imgUI_buy_skill = Tools.loadImage("/newUi/buy_skill.png");
		}

		if (imgUI_info_jinbi == null) {
			imgUI_info_jinbi = Tools.loadImage("/newUi/info_jinbi.png");
		}
		if (imgUI_info_skill == null) {
			imgUI_info_skill = Tools.loadImage("/newUi/info_skill.png");
		}
		if (imgUI_info_tank == null) {
			imgUI_info_tank = Tools.loadImage("/newUi/info_tank.png");
		}
		if (imgUI_info_zuanshi == null) {
			imgUI_info_zuanshi = Tools.loadImage("/newUi/info_zuanshi.png");
		}

		if (imgUI_wenzi_1num == null) {
			imgUI_wenzi_1num = Tools.loadImage("/newUi/wenzi_1num.png");
		}
		if (imgUI_wenzi_2num == null) {
			imgUI_wenzi_2num = Tools.loadImage("/newUi/wenzi_2num.png");
		}
		if (imgUI_wenzi_1yuan == null) {
			imgUI_wenzi_1yuan = Tools.loadImage("/newUi/wenzi_1yuan.png");
		}
		if (imgUI_wenzi_2yuan == null) {
			imgUI_wenzi_2yuan = Tools.loadImage("/newUi/wenzi_2yuan.png");
		}
		if (imgUI_wenzi_jinbi == null) {
			imgUI_wenzi_jinbi = Tools.loadImage("/newUi/wenzi_jinbi.png");
		}
		if (imgUI_wenzi_rmb == null) {
			imgUI_wenzi_rmb = Tools.loadImage("/newUi/wenzi_rmb.png");
		}
		if (imgUI_wenzi_skill == null) {
			imgUI_wenzi_skill = Tools.loadImage("/newUi/wenzi_skill.png");
		}
		if (imgUI_wenzi_tank == null) {
			imgUI_wenzi_tank = Tools.loadImage("/newUi/wenzi_tank.png");
		}
		if (imgUI_wenzi_zuanshi == null) {
			imgUI_wenzi_zuanshi = Tools.loadImage("/newUi/wenzi_zuanshi.png");
		}

		if (imgUI_kuang_40 == null) {
			imgUI_kuang_40 = Tools.loadImage("/newUi/kuang_40.png");
		}
		if (imgUI_kuang_41 == null) {
			imgUI_kuang_41 = Tools.loadImage("/newUi/kuang_41.png");
		}
		if (imgUI_kuang_42 == null) {
			imgUI_kuang_42 = Tools.loadImage("/newUi/kuang_42.png");
		}

		// Uses kuang_41 and kuang_42 as the button's two images at a fixed position of 410,350.
		// Its size is taken from kuang_41.
		if (button_tipBuy_open == null) {
			button_tipBuy_open = new MyButton(imgUI_kuang_41, imgUI_kuang_42, 410, 350, imgUI_kuang_41.getWidth(),
					imgUI_kuang_41.getHeight());
		}

		if (button_tip_ok == null) {
			// Centred horizontally: x = (SCREEN_W - w) >> 1. For example, with SCREEN_W 800 and a
			// width of 100, x is 350.
			button_tip_ok = new MyButton(imgUI_wenzi_34, imgUI_wenzi_34, (Constants.SCREEN_W - imgUI_wenzi_34.getWidth()) >> 1, 250,
					imgUI_wenzi_34.getWidth(),imgUI_wenzi_34.getHeight());
		}
		if (button_tip_yes == null) {
			// Placed one button width left of the centred position. With SCREEN_W 800 and width
			// 100, the centre x is 350, so yes sits at 250.
			button_tip_yes = new MyButton(imgUI_wenzi_32, imgUI_wenzi_32,
					((Constants.SCREEN_W - imgUI_wenzi_32.getWidth()) / 2 - imgUI_wenzi_32.getWidth()), 250,
					imgUI_wenzi_32.getWidth(),imgUI_wenzi_32.getHeight());
		}
		if (button_tip_no == null) {
			// Mirrors the yes button using the yes image's width, not its own. With the same
			// numbers, it sits at 350 + 100 = 450. If the two images differ in width, the pair is
			// not symmetric about the centre.
			button_tip_no = new MyButton(imgUI_wenzi_33, imgUI_wenzi_33,
					((Constants.SCREEN_W - imgUI_wenzi_32.getWidth()) / 2 + imgUI_wenzi_32.getWidth()), 250,
					imgUI_wenzi_33.getWidth(),imgUI_wenzi_33.getHeight());
		}

		if (button_open_mission == null) {
			// Depends on GameUI.imgUI_kuang_56, kuang_57 and imgUI_tu_05 already being loaded.
			// Otherwise the getWidth calls here throw.
			button_open_mission = new MyButton(GameUI.imgUI_kuang_56, GameUI.imgUI_kuang_57, 432, 400,
					GameUI.imgUI_kuang_56.getWidth(), GameUI.imgUI_kuang_56.getHeight());
		}
		if (button_open_mission_close == null) {
			button_open_mission_close = new MyButton(GameUI.imgUI_tu_05, GameUI.imgUI_tu_05, 722, 18,
					GameUI.imgUI_tu_05.getWidth(), GameUI.imgUI_tu_05.getHeight());
		}

		if (button_type0 == null) {
			// Offsets from centre by one width less 30 pixels on each side, so the two mode
			// buttons overlap inward. With SCREEN_W 800 and a width of 200, type0 is at 300 - 200
			// + 30 = 130.
			button_type0 = new MyButton(imgUI_type0, imgUI_type0, (Constants.SCREEN_W - imgUI_type0.getWidth()) / 2 - imgUI_type0.getWidth() + 30,
					200, imgUI_type0.getWidth(), imgUI_type0.getHeight());
		}
		if (button_type1 == null) {
			// Positioned and sized with type0's dimensions, so both mode buttons are assumed to be
			// the same size. With the numbers above, type1 is at 300 + 200 - 30 = 470.
			button_type1 = new MyButton(imgUI_type1, imgUI_type1, (Constants.SCREEN_W - imgUI_type0.getWidth()) / 2 + imgUI_type0.getWidth() - 30,
					200, imgUI_type0.getWidth(), imgUI_type0.getHeight());
		}
	}

	/**
	 * Draws one frame of the given tip over whatever is already on screen. It does no input
	 * handling or state change apart from the font size and paint it sets for text. The tip types
	 * that draw text need GameUI.count_select in range 0 to 8, since shopInfo and shopDiamond are
	 * indexed by it or by fixed values.
	 */
	public static void drawTip(Graphics g, byte type) {
		// The full-screen shop frame is drawn only for the purchase-style tips
		if (type != TIPTYPE_UPDATA && type != TIPTYPE_UPDAT_SUCCESS && type != TIPTYPE_BUY_SUCCESS
				&& type != TIPTYPE_HAVE_BUY && type != TIPTYPE_CAR_OPEN && type != TIPTYPE_BUY_FAIL
				&& type != TIPTYPE_GIVE && type != TIPTYPE_OPEN_MISSION && type != TIPTYPE_EXIT_RUNGAME
				&& type != TIPTYPE_BUY_CAR && type != TIPTYPE_sb && type != TIPTYPE_EXIT_GAME && type != TIPTYPE_sb1
				&& type != TIPTYPE_CAR_NOTBUY) {
			// Reached for buy diamond, buy gold, tank use, skill use, life, shop, role-select car
			// and any unlisted type code. These get the full-screen frame, the GameUI close button
			// and the buy button before their case draws content over them.
			g.drawImage(GameUI.imgUI_kuang_39, Constants.SCREEN_W >> 1, 0, Graphics.HCENTER | Graphics.TOP);
			GameUI.button_tip_close/* 设置->>关闭按钮 */.drawButton(g);

			button_tipBuy_open.drawButton(g);
		}
		// Many branches share one layout. Small confirmation tips draw the kuang_85 box centred on
		// screen with a message image 60 pixels above centre and one or two buttons. The
		// shop-style tips draw a title, a picture and the diamond price and description text.
		switch (type) {
		case TIPTYPE_BUY_DIAMOND:// 购买钻石
			g.drawImage(imgUI_wenzi_zuanshi, Constants.SCREEN_W >> 1, 17, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_buy_zuanshi, Constants.SCREEN_W >> 1, 80, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_kuang_40, Constants.SCREEN_W >> 1, 50, Graphics.HCENTER | Graphics.TOP);
			// The two price images use HCENTER anchors offset by half their own widths. This
			// places the currency image just left of the screen centre and the number image just
			// right of it. For example, with a 60-pixel currency image, its anchor is centre - 30,
			// so it spans centre - 60 to centre.
			g.drawImage(imgUI_wenzi_rmb, ((Constants.SCREEN_W >> 1) - imgUI_wenzi_rmb.getWidth() / 2), 215, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_wenzi_2num, ((Constants.SCREEN_W >> 1) + imgUI_wenzi_2num.getWidth() / 2), 215, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_info_zuanshi, Constants.SCREEN_W >> 1, 265, Graphics.HCENTER | Graphics.TOP);
			// Anchor 0 with fixed coordinates, unlike the centred images above it.
			g.drawImage(imgUI_wenzi_2yuan, 217, 340, 0);// 元
			break;
		case TIPTYPE_BUY_GOLD:// 购买金币
			g.drawImage(imgUI_wenzi_jinbi, Constants.SCREEN_W >> 1, 17, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_buy_jinbi, Constants.SCREEN_W >> 1, 80, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_kuang_40, Constants.SCREEN_W >> 1, 50, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_wenzi_rmb, ((Constants.SCREEN_W >> 1) - imgUI_wenzi_rmb.getWidth() / 2), 215, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_wenzi_2num, ((Constants.SCREEN_W >> 1) + imgUI_wenzi_2num.getWidth() / 2), 215, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_info_jinbi, Constants.SCREEN_W >> 1, 265, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_wenzi_2yuan, 217, 340, 0);// 元
			break;
		case TIPTYPE_OPEN_MISSION:

			// The background and its translucent overlay are drawn first so the mission panel
			// images land on top of them. This tip does not get the shop frame.
			GameUI.drawBackGround(g);
			GameUI.drawAlphaBackGround(g);

			// The five jihuo images are placed at fixed coordinates rather than relative to the
			// screen width.
			g.drawImage(imgUI_jihuo[0], Constants.SCREEN_W >> 1, 65, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_jihuo[1], Constants.SCREEN_W >> 1, 18, Graphics.HCENTER | Graphics.TOP);

			g.drawImage(imgUI_buy_skill, 186, 272, 0);

			g.drawImage(imgUI_buy_jinbi, 297, 264, 0);

			g.drawImage(imgUI_jihuo[4], 470, 273, 0);

			g.drawImage(imgUI_jihuo[2], 157, 262, 0);

			g.drawImage(imgUI_jihuo[3], 204, 408, 0);

			button_open_mission.drawButton(g);
			button_open_mission_close.drawButton(g);
			break;
		case TIPTYPE_TANK_USE:
			g.drawImage(imgUI_wenzi_tank, Constants.SCREEN_W >> 1, 17, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(GameUI.imgUI_shop[1], Constants.SCREEN_W >> 1, 90, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_kuang_40, Constants.SCREEN_W >> 1, 50, Graphics.HCENTER | Graphics.TOP);
			// The currency and number images for the tank tip, and the unit image below, are
			// skipped when the GameUI flag tested here is set. The info image is drawn either way.
			if (!GameUI.isReview) {
				g.drawImage(imgUI_wenzi_rmb, ((Constants.SCREEN_W >> 1) - imgUI_wenzi_rmb.getWidth() / 2), 215,
						Graphics.HCENTER | Graphics.TOP);
				// The horizontal offset uses the width of the 2num image while drawing the 1num
				// image. The two only line up if they share a width.
				g.drawImage(imgUI_wenzi_1num, (Constants.SCREEN_W >> 1) + imgUI_wenzi_2num.getWidth() / 2, 215,
						Graphics.HCENTER | Graphics.TOP);
			}
			g.drawImage(imgUI_info_tank, Constants.SCREEN_W >> 1, 265, Graphics.HCENTER | Graphics.TOP);
			if (!GameUI.isReview) {
				g.drawImage(imgUI_wenzi_1yuan, 217, 340, 0);// 元
			}
			break;
		case TIPTYPE_SKILL_USE:
			g.drawImage(imgUI_wenzi_skill, Constants.SCREEN_W >> 1, 17, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_buy_skill, Constants.SCREEN_W >> 1, 80, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_kuang_40, Constants.SCREEN_W >> 1, 50, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_wenzi_rmb, ((Constants.SCREEN_W >> 1) - imgUI_wenzi_rmb.getWidth() / 2), 215, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_wenzi_2num, ((Constants.SCREEN_W >> 1) + imgUI_wenzi_2num.getWidth() / 2), 215, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_info_skill, Constants.SCREEN_W >> 1, 265, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_wenzi_2yuan, 217, 340, 0);// 元
			break;
		case TIPTYPE_BUY_SUCCESS:

			// Centres the dialog box vertically: y = (SCREEN_H - h) >> 1. For example, with
			// SCREEN_H 480 and a 200-pixel box, y is 140.
			g.drawImage(imgUI_kuang_85, Constants.SCREEN_W >> 1, (Constants.SCREEN_H - imgUI_kuang_85.getHeight()) >> 1,
					Graphics.HCENTER | Graphics.TOP);
			// The message image's top sits 60 pixels above the screen's vertical centre,
			// regardless of the box height.
			g.drawImage(imgUI_wenzi_36, Constants.SCREEN_W >> 1, (Constants.SCREEN_H >> 1) - 60,
					Graphics.HCENTER | Graphics.TOP);/* 购买成功 */

			button_tip_ok.drawButton(g);
			break;
		case TIPTYPE_BUY_FAIL:

			g.drawImage(imgUI_kuang_85, Constants.SCREEN_W >> 1, (Constants.SCREEN_H - imgUI_kuang_85.getHeight()) >> 1,
					Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_wenzi_38, Constants.SCREEN_W >> 1, (Constants.SCREEN_H >> 1) - 60,
					Graphics.HCENTER | Graphics.TOP);/* 购买失败 */

			button_tip_ok.drawButton(g);
			break;
		case TIPTYPE_UPDATA:

			g.drawImage(imgUI_kuang_85, Constants.SCREEN_W >> 1, (Constants.SCREEN_H - imgUI_kuang_85.getHeight()) >> 1,
					Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_wenzi_39, Constants.SCREEN_W >> 1, (Constants.SCREEN_H >> 1) - 60,
					Graphics.HCENTER | Graphics.TOP);/* 钱不足，是否升级 */

			// Shows the yes/no pair instead of the single OK button, so this tip expects a choice.
			button_tip_yes.drawButton(g);
			button_tip_no.drawButton(g);
			break;
		case TIPTYPE_LIFE: {

			// Draws the same title and picture as shop selection 2. The price is fixed at
			// shopDiamond[8] and the text is fixed at shopInfo[2], independent of count_select.
			g.drawImage(GameUI.imgUI_shop[14], Constants.SCREEN_W >> 1, 27, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(GameUI.imgUI_shop[5], Constants.SCREEN_W >> 1, 90, Graphics.HCENTER | Graphics.TOP);

			// drawWai frames the picture with a 10-pixel margin on each side. x is the centred
			// left edge minus 10, and width and height grow by 20. With SCREEN_W 800 and a
			// 300-pixel image, x is 240 and width is 320.
			GameUI.drawWai(g, ((Constants.SCREEN_W - GameUI.imgUI_shop[5].getWidth()) >> 1) - 10, 80,
					GameUI.imgUI_shop[5].getWidth() + 20, GameUI.imgUI_shop[5].getHeight() + 20);

			g.drawImage(GameUI.imgUI_baoshi, 237, 352, 0);// 钻石

			// Draws the price digits with GameUI's digit images at a fixed spot beside the diamond
			// icon.
			Tools.drawAnyNum(g, GameUI.imgUI_shuzi, GameUI.shopDiamond[8], 293, 365);// 钻石属性

			// TODO 需要修改专用颜色

			Graphics.setFONTSIZE(19);
			// Splits the description into lines for a 247-pixel-wide column. Each resulting line
			// is drawn separately below.
			String[] temp = Tools.getMyChinsesStr(shopInfo[2], 247, 0);
			g.setColor(0xe0d979);
			g.setDefaultPaint(24, 128);
			for (int i = 0; i < temp.length; i++) {
				// Line i is drawn at y = 252 + 24 * i. Three lines land at 252, 276 and 300.
				g.drawString(temp[i], 237, 24 * i + 252, Graphics.TOP | Graphics.LEFT);
			}

			break;
		}
		case TIPTYPE_SHOP: {
			// Chooses the title and picture for the selected shop item. A count_select outside 0
			// to 8 draws no picture here, but the footer below still indexes shopDiamond and
			// shopInfo with it.
			switch (GameUI.count_select) {
			default:
				break;
			case 0:
				g.drawImage(GameUI.imgUI_shop[9], Constants.SCREEN_W >> 1, 27, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(GameUI.imgUI_shop[0], Constants.SCREEN_W >> 1, 90, Graphics.HCENTER | Graphics.TOP);

				GameUI.drawWai(g, ((Constants.SCREEN_W - GameUI.imgUI_shop[0].getWidth()) >> 1) - 10, 80,
						GameUI.imgUI_shop[0].getWidth() + 20, GameUI.imgUI_shop[0].getHeight() + 20);
				break;
			case 1:
				g.drawImage(GameUI.imgUI_shop[10], Constants.SCREEN_W >> 1, 27, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(GameUI.imgUI_shop[1], Constants.SCREEN_W >> 1, 90, Graphics.HCENTER | Graphics.TOP);

				GameUI.drawWai(g, ((Constants.SCREEN_W - GameUI.imgUI_shop[1].getWidth()) >> 1) - 10, 80,
						GameUI.imgUI_shop[1].getWidth() + 20, GameUI.imgUI_shop[1].getHeight() + 20);
				break;
			case 2:
				g.drawImage(GameUI.imgUI_shop[14], Constants.SCREEN_W >> 1, 27, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(GameUI.imgUI_shop[5], Constants.SCREEN_W >> 1, 90, Graphics.HCENTER | Graphics.TOP);

				GameUI.drawWai(g, ((Constants.SCREEN_W - GameUI.imgUI_shop[5].getWidth()) >> 1) - 10, 80,
						GameUI.imgUI_shop[5].getWidth() + 20, GameUI.imgUI_shop[5].getHeight() + 20);
				break;
			case 3:
				// Selections 3 to 5 draw a vehicle over the frame with a fire image to its lower
				// right. They reuse shop[0]'s size for the frame and set the frame top at 90
				// instead of 80.
				g.drawImage(GameUI.imgUI_shop[6], Constants.SCREEN_W >> 1, 30, Graphics.HCENTER | Graphics.TOP);

				GameUI.drawWai(g, ((Constants.SCREEN_W - GameUI.imgUI_shop[0].getWidth()) >> 1) - 10, 90,
						GameUI.imgUI_shop[0].getWidth() + 20, GameUI.imgUI_shop[0].getHeight() + 20);

				// The fire image is chosen by GameUI.indexUi and anchored at its bottom-left
				// corner at 350,180.
				g.drawImage(GameUI.imgUI_fire[GameUI.indexUi], 350, 180, Graphics.BOTTOM | Graphics.LEFT);/* 火 */

				g.drawImage(GameUI.imgUI_hummer_s, Constants.SCREEN_W >> 1, 120, Graphics.HCENTER | Graphics.TOP);/* 车 */
				break;
			case 4:
				g.drawImage(GameUI.imgUI_shop[8], Constants.SCREEN_W >> 1, 20, Graphics.HCENTER | Graphics.TOP);

				GameUI.drawWai(g, ((Constants.SCREEN_W - GameUI.imgUI_shop[0].getWidth()) >> 1) - 10, 90,
						GameUI.imgUI_shop[0].getWidth() + 20, GameUI.imgUI_shop[0].getHeight() + 20);

				g.drawImage(GameUI.imgUI_fire[GameUI.indexUi], 350, 180, Graphics.BOTTOM | Graphics.LEFT);/* 火 */

				g.drawImage(GameUI.imgUI_tank_s, Constants.SCREEN_W >> 1, 120, Graphics.HCENTER | Graphics.TOP);/* 车 */
				break;
			case 5:

				g.drawImage(GameUI.imgUI_shop[7], Constants.SCREEN_W >> 1, 29, Graphics.HCENTER | Graphics.TOP);

				GameUI.drawWai(g, ((Constants.SCREEN_W - GameUI.imgUI_shop[0].getWidth()) >> 1) - 10, 90,
						GameUI.imgUI_shop[0].getWidth() + 20, GameUI.imgUI_shop[0].getHeight() + 20);

				g.drawImage(GameUI.imgUI_fire[GameUI.indexUi], 350, 180, Graphics.BOTTOM | Graphics.LEFT);/* 火 */

				g.drawImage(GameUI.imgUI_armoredcar_s, Constants.SCREEN_W >> 1, 120, Graphics.HCENTER | Graphics.TOP);/* 车 */
				break;
			case 6:
				g.drawImage(GameUI.imgUI_shop[11], Constants.SCREEN_W >> 1, 27, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(GameUI.imgUI_shop[2], Constants.SCREEN_W >> 1, 100, Graphics.HCENTER | Graphics.TOP);

				GameUI.drawWai(g, ((Constants.SCREEN_W - GameUI.imgUI_shop[0].getWidth()) >> 1) - 10, 80,
						GameUI.imgUI_shop[0].getWidth() + 20, GameUI.imgUI_shop[0].getHeight() + 20);
				break;
			case 7:
				g.drawImage(GameUI.imgUI_shop[12], Constants.SCREEN_W >> 1, 27, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(GameUI.imgUI_shop[3], Constants.SCREEN_W >> 1, 100, Graphics.HCENTER | Graphics.TOP);

				GameUI.drawWai(g, ((Constants.SCREEN_W - GameUI.imgUI_shop[0].getWidth()) >> 1) - 10, 80,
						GameUI.imgUI_shop[0].getWidth() + 20, GameUI.imgUI_shop[0].getHeight() + 20);
				break;
			case 8:
				g.drawImage(GameUI.imgUI_shop[13], Constants.SCREEN_W >> 1, 27, Graphics.HCENTER | Graphics.TOP);
				// Selection 8 uses this class's own skill image and kuang_40 box rather than a
				// GameUI shop picture.
				g.drawImage(imgUI_buy_skill, Constants.SCREEN_W >> 1, 90, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(imgUI_kuang_40, Constants.SCREEN_W >> 1, 50, Graphics.HCENTER | Graphics.TOP);
				break;
			}
			// The shared footer runs for every count_select value, including ones the inner switch
			// ignored. It draws the diamond icon, the price and the wrapped description.
			g.drawImage(GameUI.imgUI_baoshi, 237, 352, 0);// 钻石

			// The price comes from the same index as the description, so shopDiamond and shopInfo
			// must stay aligned entry for entry.
			Tools.drawAnyNum(g, GameUI.imgUI_shuzi, GameUI.shopDiamond[GameUI.count_select], 293, 365);

			// TODO 需要修改专用颜色

			Graphics.setFONTSIZE(19);
			// The same wrapping and 24-pixel line spacing as the life tip. The text is picked by
			// count_select.
			String[] temp = Tools.getMyChinsesStr(shopInfo[GameUI.count_select], 247, 0);
			g.setColor(0xe0d979);
			g.setDefaultPaint(24, 128);
			for (int i = 0; i < temp.length; i++) {
				g.drawString(temp[i], 237, 24 * i + 252, Graphics.TOP | Graphics.LEFT);
			}

			break;
		}
		case TIPTYPE_UPDAT_SUCCESS:
			g.drawImage(imgUI_kuang_85, Constants.SCREEN_W >> 1, (Constants.SCREEN_H - imgUI_kuang_85.getHeight()) >> 1,
					Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_wenzi_35, Constants.SCREEN_W >> 1, (Constants.SCREEN_H >> 1) - 60,
					Graphics.HCENTER | Graphics.TOP);/* 升级成功 */
			button_tip_ok.drawButton(g);
			break;
		case TIPTYPE_HAVE_BUY:
			g.drawImage(imgUI_kuang_85, Constants.SCREEN_W >> 1, (Constants.SCREEN_H - imgUI_kuang_85.getHeight()) >> 1,
					Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_wenzi_45, Constants.SCREEN_W >> 1, (Constants.SCREEN_H >> 1) - 60,
					Graphics.HCENTER | Graphics.TOP);/* 已经拥有 */
			button_tip_ok.drawButton(g);
			break;
		case TIPTYPE_BUY_CAR:
			g.drawImage(imgUI_kuang_85, Constants.SCREEN_W >> 1, (Constants.SCREEN_H - imgUI_kuang_85.getHeight()) >> 1,
					Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_wenzi_35, Constants.SCREEN_W >> 1, (Constants.SCREEN_H >> 1) - 60,
					Graphics.HCENTER | Graphics.TOP);
			button_tip_ok.drawButton(g);
			break;
		case TIPTYPE_ROLESELECT_CAR: {

			// Only selections 1 and 2 draw a picture. Selection 1 shows shop[10] and shop[1],
			// while selection 2 shows shop[9] and shop[0], the reverse of the shop tip's 0 and 1
			// pictures.
			switch (GameUI.count_select) {
			default:
				break;
			case 1:

				g.drawImage(GameUI.imgUI_shop[10], Constants.SCREEN_W >> 1, 27, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(GameUI.imgUI_shop[1], Constants.SCREEN_W >> 1, 90, Graphics.HCENTER | Graphics.TOP);

				GameUI.drawWai(g, ((Constants.SCREEN_W - GameUI.imgUI_shop[1].getWidth()) >> 1) - 10, 80,
						GameUI.imgUI_shop[1].getWidth() + 20, GameUI.imgUI_shop[1].getHeight() + 20);
				break;
			case 2:

				g.drawImage(GameUI.imgUI_shop[9], Constants.SCREEN_W >> 1, 27, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(GameUI.imgUI_shop[0], Constants.SCREEN_W >> 1, 90, Graphics.HCENTER | Graphics.TOP);

				GameUI.drawWai(g, ((Constants.SCREEN_W - GameUI.imgUI_shop[0].getWidth()) >> 1) - 10, 80,
						GameUI.imgUI_shop[0].getWidth() + 20, GameUI.imgUI_shop[0].getHeight() + 20);
				break;
			}
			g.drawImage(GameUI.imgUI_baoshi, 237, 352, 0);// 钻石

			// Any selection other than 1 maps to index 0 for the price. Selection 2 therefore
			// shows the price and text of entry 0, which matches the picture drawn for it above.
			Tools.drawAnyNum(g, GameUI.imgUI_shuzi, GameUI.shopDiamond[GameUI.count_select == 1 ? 1 : 0], 293, 365);// 钻石属性

			// TODO 需要修改专用颜色

			Graphics.setFONTSIZE(19);
			// Uses the same 1-or-0 mapping as the price, so the text and price always come from
			// one shopInfo and shopDiamond entry.
			String[] temp = Tools.getMyChinsesStr(shopInfo[GameUI.count_select == 1 ? 1 : 0], 247, 0);
			g.setColor(0xe0d979);
			g.setDefaultPaint(24, 128);
			for (int i = 0; i < temp.length; i++) {
				g.drawString(temp[i], 237, 24 * i + 252, Graphics.TOP | Graphics.LEFT);
			}
			break;
		}
		case TIPTYPE_CAR_OPEN:
			// 已解锁
			g.drawImage(imgUI_kuang_85, Constants.SCREEN_W >> 1, (Constants.SCREEN_H - imgUI_kuang_85.getHeight()) >> 1,
					Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_wenzi_37, Constants.SCREEN_W >> 1, (Constants.SCREEN_H >> 1) - 60,
					Graphics.HCENTER | Graphics.TOP);/* 已解锁 */
			button_tip_ok.drawButton(g);
			break;
		case TIPTYPE_CAR_NOTBUY:
			// 未购买
			g.drawImage(imgUI_kuang_85, Constants.SCREEN_W >> 1, (Constants.SCREEN_H - imgUI_kuang_85.getHeight()) >> 1,
					Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgUI_wenzi_49, Constants.SCREEN_W >> 1, (Constants.SCREEN_H >> 1) - 60,
					Graphics.HCENTER | Graphics.TOP);
			button_tip_ok.drawButton(g);
			break;
		case TIPTYPE_GIVE:
			g.drawImage(imgUI_kuang_85, Constants.SCREEN_W >> 1, (Constants.SCREEN_H - imgUI_kuang_85.getHeight()) >> 1,
					Graphics.HCENTER | Graphics.TOP);
			// The message comes from GameUI.imgUI_tu[11] rather than one of this class's message
			// images.
			g.drawImage(GameUI.imgUI_tu[11], Constants.SCREEN_W >> 1, (Constants.SCREEN_H >> 1) - 60,
					Graphics.HCENTER | Graphics.TOP);/* 提示 */
			button_tip_ok.drawButton(g);
			break;
		/*------------------------------第二种游戏模式提示------------------------------*/
		case TIPTYPE_sb:
			// This mode-choice tip draws only the box and the two mode buttons. It has no message
			// and no OK button, so closing it depends on a mode button being chosen.
			g.drawImage(imgUI_kuang_85, Constants.SCREEN_W >> 1, (Constants.SCREEN_H - imgUI_kuang_85.getHeight()) >> 1,
					Graphics.HCENTER | Graphics.TOP);

			button_type0.drawButton(g);
			button_type1.drawButton(g);
			break;
		case TIPTYPE_sb1:
			g.drawImage(imgUI_kuang_85, Constants.SCREEN_W >> 1, (Constants.SCREEN_H - imgUI_kuang_85.getHeight()) >> 1,
					Graphics.HCENTER | Graphics.TOP);

			g.setDefaultPaint(24, 128);
			g.setColor(0xe0d979);
			// Unlike the other small tips, the message here is drawn as text with setDefaultPaint
			// and setColor. The two lines are placed 30 pixels apart, ending at the screen centre.
			g.drawString("普通模式未通关", Constants.SCREEN_W >> 1, (Constants.SCREEN_H >> 1)-30, Graphics.HCENTER | Graphics.TOP);
			g.drawString("无法开启", Constants.SCREEN_W >> 1, (Constants.SCREEN_H >> 1), Graphics.HCENTER | Graphics.TOP);
			button_tip_ok.drawButton(g);
			break;
		// Both exit types share one drawing: a text question in the box plus the yes/no buttons.
		// They differ only in how callers handle the choice.
		case TIPTYPE_EXIT_RUNGAME:
		case TIPTYPE_EXIT_GAME:
			g.drawImage(imgUI_kuang_85, Constants.SCREEN_W >> 1, (Constants.SCREEN_H - imgUI_kuang_85.getHeight()) >> 1, Graphics.HCENTER | Graphics.TOP);
			g.setDefaultPaint(24, 128);
			g.setColor(0xe0d979);
			g.drawString("是否退出游戏？", Constants.SCREEN_W >> 1, (Constants.SCREEN_H >> 1)-30, Graphics.HCENTER | Graphics.TOP);
			button_tip_yes.drawButton(g);
			button_tip_no.drawButton(g);
			break;
		// Unknown type codes draw nothing here. Any code not listed in the exclusion test at the
		// top still gets the full shop frame.
		default:
			break;
		}
	}
}
