package com.base.TheJeep;

import animation.Ani;
import key.MyButton;
import sprite.Role;
import sprite.Style;
import util.Image;
import util.Tools;
import util.TypeWriter;

public class GameUI {

	private static int uiOffX;

	// loading界面相关
	private static Image imgUI_loading = null;
	private static Image imgUI_loading_light = null;
	private static Image imgUI_loading_corner = null;
	private static Ani loadingAni = null;

	// 战车选择相关
	// 战车刻印脸
	public static Image[] imgUI_zhanche = null;
	// 标题
	public static Image imgUI_biaoti_01 = null;
	public static Image imgUI_biaoti_04 = null;
	// 框子
	public static Image imgUI_kuang_43 = null;
	public static Image imgUI_kuang_44 = null;
	public static Image imgUI_kuang_45 = null;
	public static Image imgUI_kuang_46 = null;
	// 按钮
	public static MyButton button_roleSelect_jeep = null;
	public static MyButton button_roleSelect_tank = null;
	public static MyButton button_roleSelect_car = null;
	// 锁
	private static Image imgUI_suo = null;

	// 充值相关
	public static Image imgUI_chongzhi_0 = null;
	public static Image imgUI_chongzhi_1 = null;
	public static Image imgUI_biaoti_06 = null;
	public static MyButton button_chongzhi_G = null;
	public static MyButton button_chongzhi_Z = null;

	// 通关游戏CG
	public static Image[] imgUI_ALLPASS = null;

	public static int curMenuState = 0;
	public static int count_select = 0;
	public static int curSelectState = 0;

	private static int uiOffY = 0;

	public static int curPage = 0;

	public static byte tmpState = 0;
	// loading提示
	private static String[] str_curTips = null;

	// 购买商店描述
	public static String[] strTankBuyInfo = {
			"消费1代币可以购买100个钻石。",
			"消费5代币可以购买600个钻石。",
			"消费500钻石可以购买60000个金币。",
			"该功能尚未开放，尽请期待！",
	};
	static byte indexUi = 0;
	static int[] tmpaaa = new int[38];

	static int tmpSelect = 0;
	static int tmpSelect1 = 0;

	private static final String[] str_about = {
			"示例开发工作室为",
			"《燃烧战车装甲核心》游戏的软件著作权",
			"人。示例运营商在中国大陆",
			"从事本游戏的商业运营。示例运营商",
			"同时负责处理本游戏运营的相关",
			"客户服务及技术支持。",
			"版本号：V1.0",
			"客服电话：000-00000000",
			"客服信箱：service@mail.example",
	};
	public static int aboutStrCount = 0;

	private static final String[] infoMissionStr = {
			"少尉海格，为了证明自己的野战能力，海格接受了司令官瑟琳娜上校的考验。",
			"1990年，伊拉克攻占科威特，为了世界和平，多国部队先后介入其中。",
			"古巴比伦遗迹，是伊拉克军事指挥部的所在！出击吧！为和平而战！",
			"科威特港是重要的军事运输节点，关乎到我方的前线供给，决不能被敌方控制！",
			"幼发拉底河岸，敌人已逼近眼前！勇往直前吧！不败的战车！",
			"扎格罗斯山脉，穿过此处便是伊拉克要塞的所在！冲锋吧！为荣耀而战！",
			"这一刻，战火激燃！横扫要塞，活捉萨达姆！胜利就在眼前！",
			"诺曼因萨达姆逃脱一事降责海格。瑟琳娜死里逃生后下令启动B计划。",
			"谍报显示，萨达姆与一神秘人物往来密切，这个人一定与海湾战争有关！",
			"施行B计划的第三天，穿越回战争初始的海格，试图找寻一切线索来扭转历史。",
			"诺曼！从军港搜索到的密函显示，与萨达姆密切来往的人，居然就是诺曼！",
			"诺曼的背叛令一切都变得不再可靠！海格，我们只能相信自己！",
			"活捉萨达姆！蓄意破坏和平的人，就该受到应有的惩罚！",
	};
	private static final String[] nameMissionStr = {
			"教学关卡",
			"初露锋芒",
			"空中花园",
			"港口硝烟",
			"泥潭深陷",
			"坚如巨石",
			"地狱之门",
			"战火再燃",
			"古迹迷踪",
			"海蓝血红",
			"荆棘满布",
			"四面敌歌",
			"霹雳军刀",
	};

	public static boolean isD = false;
	public static boolean isOk = true;

	// 是否已首次进入对应界面
	public static boolean[] isFirstMyHome = new boolean[4];

	// 通关游戏相关
	private static Style style = null;
	private static byte subtitles_state = 0;
	private static int subtitlesCount = 0;
	private static int subtitlesTime = 0;
	private static final String[][] str_allPass = {
			{ "-燃烧战车-" },
			{ "程　序", "某　甲", "某　乙" },
			{ "美　术", "某　丙", "某　丁", "某　戊", "某　己" },
			{ "策　划", "某　庚", "某　辛" },
			{ "测　试", "某　壬" },
			{ "鸣　谢", "某　癸", "某　子", "某　丑", "某　寅", "某　卯" }, };

	public static int tmpCount = 0;
	public static int tmpCountState = 0;

	// 通用动画计数
	private static int aniCount = 0;

	private static int[] color = { 0xf9fc00, 0xf3f52b, 0xf8fa5a, -1, -1, 0xfafbbf };

	public static byte tipSelect = 0;

	public static byte fuckNiMeiDeDaiBiChongZhi = 0;

	// 商店物品名称(描述)
	public static String[] strMoneyInfo = {
			"飞机轰炸", "坦克试用", "复活", "购买战车",
			"关卡激活", "封面礼包", "购买战车", "购买1代币",
			"购买5代币",
	};

	private static byte waitState = 0;
	static boolean istmp = false;
	static byte nyP = 0;
	public static boolean canDrag = false;
	public static int[] offsetY = new int[38];
	public static int tmpOffy = 0;
	static int firstCount = 0;
	public static int curyouMiPoints = 0;
	public static int oldYouMiPoints = 0;

	/**
	 * All members are static, so instances are never created.
	 */
	private GameUI() {
	}

	// 初始化当前游戏状态资源
	public static void initCurStateRes() {

		// Dispatches on the state just entered. Codes without a case here load nothing. Entering 4
		// also resets the mission to 0 and turns off hard mode, so every return to the menu starts
		// fresh.
		byte state = CanvasLAN.getGameState();
		switch (state) {
			case 4:
				initGameMenu();
				CanvasLAN.curMission = 0;
				CanvasLAN.isHardMode = false;
				break;
			case 7:
				initGameSuccess();
				break;
			case 8:
				loadGameListRes();
				initGameList();
				break;
			case 9:
				initGameHelp();
				break;
			case 12:
				initGameTankSelect();
				break;
			case 14:
				initMyHome();
				break;
			case 15:
				// The store opens with count_select at 1 rather than the 0 left by
				// resetMemberVariable.
				count_select = 1;
				loadTankStoreRes();
				initTankStore();
				break;
			case 16:
				// These flags only ever go from false to true here, so each one marks that its
				// screen (16, 17 or 18) has been entered at least once.
				if (!isFirstMyHome[0]) {
					isFirstMyHome[0] = true;
				}
				initTankFactory();
				break;
			case 17:
				if (!isFirstMyHome[1]) {
					isFirstMyHome[1] = true;
				}
				initGameShop();
				break;
			case 18:
				if (!isFirstMyHome[2]) {
					isFirstMyHome[2] = true;
				}
				break;
			case 19:
				loadGameCGRes();
				break;
			case 20:
				loadGameAllPassRes();
				break;
			case 22:
				loadGameMenuBuyRes();
				initGameMenuBuy();
				break;
			case 23:
				loadGameMenuNewYearRes();
				initGameMenuNewYear();
				break;
			case 24:
				loadGameMenuNewYearHelpRes();
				initGameMenuNewYearHelp();
				break;
			case 25:
				loadGameDesignRes();
				break;
			case 27:
				initGameLogin();
				break;
		}
	}

	private static void initGameMenuNewYearHelp() {
	}

	private static void loadGameMenuNewYearHelpRes() {
	}

	private static void initGameMenuNewYear() {
	}

	private static void loadGameMenuNewYearRes() {
	}

	private static void initGameMenuBuy() {
	}

	private static void loadGameMenuBuyRes() {
		Tools.loadServerRes("/menu/christmas.pngU");
	}

	private static void initTankBuyPropsRes() {
	}

	private static void loadTankBuyPropsRes() {
		if (imgUI_chongzhi_0 == null) {
			imgUI_chongzhi_0 = Tools.loadImage("/newUi/chongzhi_0.png");
		}
		if (imgUI_chongzhi_1 == null) {
			imgUI_chongzhi_1 = Tools.loadImage("/newUi/chongzhi_1.png");
		}
		if (imgUI_biaoti_06 == null) {
			imgUI_biaoti_06 = Tools.loadImage("/newUi/biaoti_06.png");
		}
		if (button_chongzhi_G == null) {
			// The image must be loaded before this, because its size sets the button size. Both
			// buttons share the same frames and differ only in x (125 and 420).
			button_chongzhi_G = new MyButton(imgUI_chongzhi_0, imgUI_chongzhi_1,
					125, 158, imgUI_chongzhi_0.getWidth(), imgUI_chongzhi_0.getHeight());
		}
		if (button_chongzhi_Z == null) {
			button_chongzhi_Z = new MyButton(imgUI_chongzhi_0, imgUI_chongzhi_1,
					420, 158, imgUI_chongzhi_0.getWidth(), imgUI_chongzhi_0.getHeight());
		}
	}

	private static void initGameTankSelect() {
		// The buttons must already exist from loadGameTankSelect, or this throws a
		// NullPointerException. A nonzero TransformData[n][0] gives the button the 45/46 frames,
		// the same ones the jeep always uses. Zero gives it the 43/44 frames.
		if (Role.TransformData[1][0] != 0) {
			button_roleSelect_tank.setButtonImage(imgUI_kuang_45,
					imgUI_kuang_46);
		} else {
			button_roleSelect_tank.setButtonImage(imgUI_kuang_43,
					imgUI_kuang_44);
		}

		if (Role.TransformData[2][0] != 0) {
			button_roleSelect_car.setButtonImage(imgUI_kuang_45,
					imgUI_kuang_46);
		} else {
			button_roleSelect_car.setButtonImage(imgUI_kuang_43,
					imgUI_kuang_44);
		}
	}

	private static void loadGameTankSelect() {
		// Loads zhanche_0 to zhanche_5 once. Every asset in these loaders is fetched only while
		// null, so repeated calls reuse what is cached.
		if (imgUI_zhanche == null) {
			imgUI_zhanche = new Image[6];
			for (int i = 0; i < imgUI_zhanche.length; i++) {
				imgUI_zhanche[i] = Tools.loadImage("/newUi/zhanche_" + i
						+ ".png");
			}
		}
		if (imgUI_biaoti_01 == null) {
			imgUI_biaoti_01 = Tools.loadImage("/newUi/biaoti_01.png");
		}
		if (imgUI_biaoti_04 == null) {
			imgUI_biaoti_04 = Tools.loadImage("/newUi/biaoti_04.png");
		}
		if (imgUI_kuang_43 == null) {
			imgUI_kuang_43 = Tools.loadImage("/newUi/kuang_43.png");
		}
		if (imgUI_kuang_44 == null) {
			imgUI_kuang_44 = Tools.loadImage("/newUi/kuang_44.png");
		}
		if (imgUI_kuang_45 == null) {
			imgUI_kuang_45 = Tools.loadImage("/newUi/kuang_45.png");
		}
		if (imgUI_kuang_46 == null) {
			imgUI_kuang_46 = Tools.loadImage("/newUi/kuang_46.png");
		}
		if (button_roleSelect_jeep == null) {
			button_roleSelect_jeep = new MyButton(imgUI_kuang_45,
					imgUI_kuang_46, 29, 355, imgUI_kuang_45.getWidth(),
					imgUI_kuang_45.getHeight());
			// The hit area is set apart from the draw position. The jeep covers x 10 to 222 and
			// the tank starts at 222, so those two touch. The tank ends at 532 and the car starts
			// at 540, leaving an 8-pixel gap. All three span y 168 to 418.
			button_roleSelect_jeep.setCollisionX(10.0f);
			button_roleSelect_jeep.setCollisionY(168.0f);
			button_roleSelect_jeep.setCollisionW(212);
			button_roleSelect_jeep.setCollisionH(250);
		}
		if (button_roleSelect_tank == null) {
			// Width and height come from kuang_45 for every button, so all three share one size
			// whatever frames they start with.
			button_roleSelect_tank = new MyButton(imgUI_kuang_43,
					imgUI_kuang_44, 302, 355, imgUI_kuang_45.getWidth(),
					imgUI_kuang_45.getHeight());
			button_roleSelect_tank.setCollisionX(222.0f);
			button_roleSelect_tank.setCollisionY(168.0f);
			button_roleSelect_tank.setCollisionW(310);
			button_roleSelect_tank.setCollisionH(250);
		}
		if (button_roleSelect_car == null) {
			button_roleSelect_car = new MyButton(imgUI_kuang_43, imgUI_kuang_44,
					582, 355, imgUI_kuang_45.getWidth(), imgUI_kuang_45.getHeight());
			button_roleSelect_car.setCollisionX(540.0f);
			button_roleSelect_car.setCollisionY(168.0f);
			button_roleSelect_car.setCollisionW(227);
			button_roleSelect_car.setCollisionH(250);
		}
	}

	// 清除通用资源
	public static void clearCommonRes() {
		// Only the lock image counts as common here.
		imgUI_suo = null;
	}

	// 清除上一游戏状态资源
	public static void clearOldStateRes() {

		// Runs for every old state, before the per-state release below.
		resetMemberVariable();

		byte state = CanvasLAN.getOldGameState();
		switch (state) {
		case 12 :
			// Leaving state 12 or 13 resets tmpState to 0.
			tmpState = 0;
			break;
		case 13 :
			tmpState = 0;
			break;
		case 14 :
			TypeWriter.clearTypeWriter();
			break;
		case 20 :
			// Each corner entry is cleared before the array itself is dropped. The style is
			// cleared only if one was ever set.
			if (TypeWriter.dialogBoxCorner != null) {
				final int len = TypeWriter.dialogBoxCorner.length;
				for (int i = 0; i < len; i++) {
					TypeWriter.dialogBoxCorner[i] = null;
				}
			}
			TypeWriter.dialogBoxCorner = null;
			imgUI_ALLPASS = null;
			if (style != null) {
				style.clear();
			}
			Ani.hashtableClear();
			break;
		}

		// Requests collection right after references are dropped, so the released images can be
		// reclaimed before the next state loads.
		System.gc();

	}

	/**
	 * Selection, paging, offsets and subtitle timers are shared by all screens, so they are zeroed
	 * to keep one screen's values out of the next.
	 */
	private static void resetMemberVariable() {
		count_select = 0;
		curSelectState = 0;
		curMenuState = 0;
		curPage = 0;
		tmpSelect = 0;
		tmpSelect1 = 0;
		uiOffX = 0;
		uiOffY = 0;
		subtitlesCount = 0;
		subtitlesTime = 0;
	}

	// 加载通用资源
	public static void loadCommonRes() {
	}

	// 加载游戏loading资源
	public static void loadGameLoadingRes() {
		// 画面资源
		if (imgUI_loading == null) {
			imgUI_loading = Tools.loadImage("/aniData/ui_loading/loading_01.png");
		}
		if (imgUI_loading_light == null) {
			imgUI_loading_light = Tools.loadImage("/newUi/ui_loading_light.png");
		}
		if (imgUI_loading_corner == null) {
			imgUI_loading_corner = Tools.loadImage("/newUi/ui_loading_corner.png");
		}
		if (loadingAni == null) {
			loadingAni = Ani.createAni("ui_loading.ani", (byte) 0);
		}

		// tips
		str_curTips = Tools.getMyChinsesStr(str_loadingTips[Tools.getRandom(str_loadingTips.length)], 500, 0);
	}

	private static void initGameLoading() {

	}

}
