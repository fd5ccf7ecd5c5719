/*
 * Keeps the menu screens' images, buttons, animations and selection state in static fields, and
 * runs each screen through load, init, draw and logic routines chosen by CanvasLAN's current or
 * previous game state. The loading, CG, design and ending screens are step machines. Each call
 * runs one step for the current loadtime (or curMenuState) value and then advances it, so freeing
 * and loading resources is spread over several frames while a progress bar reads the same counter.
 * Loaders skip fields that are already set, and the clear routines null those same fields, so the
 * next load rebuilds them. Selection fields such as count_select, tmpState and buttonState are
 * shared by all screens, and input routes touch events to the current screen's buttons.
 */
package com.base.TheJeep;

import animation.Ani;
import key.MyButton;
import util.Image;
import sprite.Role;
import sprite.Style;
import util.Tools;
import util.TypeWriter;
import android.util.Log;
import map.Map;
import sprite.EffectManager;
import util.Constants;
import util.Graphics;
import util.LoginTime;
import util.StoreManager;
import key.Input;
import NewYear.TheNewYear;
import util.ItvMoney;
import android.view.MotionEvent;



/**
 * UI fields, images, buttons, animations, menu state and text tables of the game's interface.
 */
public class GameUI {
    /**
     * Phase of the opening sequence run by logicGameOpen and drawGameOpen. In phase 0 two strips
     * slide in at firstWindow1x and firstWindow2x. In phase 1 the subfirstState timeline runs.
     */
    static int firstState;
    static int firstWindow1x;
    static int firstWindow2x;

    /**
     * isL and isR are read by logicSelectMission as scroll requests and are only acted on while
     * isOk is false. loadSelectMissionRes and the mission confirm step clear them.
     */
    public static boolean isL;							//左半边
    public static boolean isR;							//右半边
    public static boolean isU;							//上半边
    /**
     * When true, drawGameShop skips drawing button_shop_buy_z and button_shop_buy_g, and input
     * stops routing touches to them, so they can be neither seen nor pressed.
     */
    public static boolean isReview = false;

    private static	final String str_myhome="恭喜你圆满完成任务。现在来$1“战车改造”$里看看吧。在里面，你可以对战车的火力和防护盾进行持久升级。";
    /**
     * Sub-step of opening phase 1, running 0 to 12. Each value waits a fixed number of frames or
     * for an animation to end, and drawGameOpen picks the panels to show from it.
     */
    static int 								subfirstState;
    private static final byte 				subtitles_move			= (byte)0;
    private static final byte 				subtitles_stay			= (byte)1;
    /**
     * Horizontal scroll offset. The mission selector moves it in steps of 76 pixels toward
     * multiples of -380, one page each. logicUiTank also uses it to slide the tank preview back
     * and forth.
     */
    private static 	int 					uiOffX;

    /* Loading */
    private static Image					imgUI_loading				= null;
    /**
     * The loading art is loaded both by loadGameLoadingRes and by loadGameCGRes, so either screen
     * can draw the progress bar whichever loader ran first.
     */
    private static Image					imgUI_loading_light			= null;
    private static Image					imgUI_loading_corner		= null;
    private static Ani						loadingAni					= null;

    /* 通用 */
    static Image 							imgUI_baoshi                = null;	// 宝石
    /**
     * The gold and diamond icons are drawn by drawMenuTitle next to CanvasLAN.Gold and
     * CanvasLAN.Diamond, and on shop and purchase screens next to prices.
     */
    static Image							imgUI_jinbi					= null;	// 金币
    /**
     * Ten digit images indexed 0 to 9, passed to Tools.drawAnyNum to draw every price, level and
     * currency total on the menu screens.
     */
    public static Image[]					imgUI_shuzi					= null;
    private static Image					imgUI_biaoti_02				= null;
    private static Image					imgUI_biaoti_03				= null;
    private static Image					imgUI_kuang_22				= null;
    /**
     * These sound prompt images are filled by loadSound and nulled by clearSound, which runs while
     * a mission is being entered.
     */
    public static Image						imgUI_openmusic				= null;	// 声音打开/关闭
    public static Image						imgUI_no_0					= null;
    public static Image						imgUI_no_1					= null;
    public static Image						imgUI_yes_0					= null;
    public static Image						imgUI_yes_1					= null;


    /**
     * The yes and no buttons of the sound prompt are built in loadSound from the yes_* and no_*
     * images.
     */
    public static MyButton 					button_Sound_yes				= null;
    public static MyButton 					button_Sound_on				= null;
    /* 第二个菜单 */
    private static Image					imgUI_first					= null;
    /**
     * Opening-sequence art: seven first_* images plus the jg animation, loaded by loadGameOpen and
     * released by clearGameOpen.
     */
    private static Image[]					imgUI_first1				= null;
    private static Ani						jg							= null;

    /* 第一个菜单 */
    private static Image[]					imgUI_backGround			= null;
    /**
     * Title animation. Action 0 plays once as an intro and action 1 follows when it ends (see
     * logicGameMenu and logicGameOpen), drawn centred at y 65.
     */
    public static Ani							menuAni						= null;
    public static Image[]					imgUI_kuang					= null;
    private static Image[]					imgUI_music					= null;
    public static Image						imgUI_fm_05					= null;
    /**
     * Gift-pack animation, advanced in logicGameMenu and drawn by drawMenuLiBao when curMenuState
     * is 2.
     */
    private static Ani							libao						= null;	// 礼包动画
    public static Image						imgUI_kuang_56				= null;
    public static Image 						imgUI_kuang_57				= null;
    private static Image					imgUI_wenzi_29				= null;
    private static Image					imgUI_wenzi_30				= null;
    public static Image						imgUI_kuang_88				= null;
    public static Image 						imgUI_kuang_89				= null;
    public static Image 						imgUI_kuang_t1				= null;
    public static Image 						imgUI_kuang_t2				= null;
    public static Image						imgUI_newui_1				= null;
    public static Image						imgUI_newui_2				= null;
    public static Image						imgUI_newui_3				= null;
    public static Image						imgUI_newui_4				= null;
    public static Image						imgUI_newui_5				= null;
    public static Image						imgUI_newui_6				= null;
    /**
     * The main menu buttons are created together in loadGameMenuRes at x positions left of or
     * right of the screen, and playMenuUi and playMenuSetUi slide them.
     */
    public static MyButton					button_menu_newgame			= null;	// 新游戏
    public static MyButton					button_menu_factory			= null;	// 战车改造
    public static MyButton					button_menu_success			= null;
    public static MyButton					button_menu_shop			= null;	// 商店
    public static MyButton					button_menu_exit			= null;	// 退出游戏
    public static MyButton					button_menu_ahms			= null;	// AHMS
    public static MyButton					button_menu_ban				= null;
    public static MyButton					button_menu_about			= null;	// 关于游戏
    public static MyButton					button_menu_help			= null;	// 帮助
    public static MyButton					button_menu_music			= null;	// 音乐
    public static MyButton					button_menu_sound			= null;	// 音效
    public static MyButton 					button_menu_libao			= null;	// 礼包
    public static MyButton					button_buy_open				= null;
    public static MyButton					button_buy_YouMi			= null;
    public static MyButton					button_return				= null;	// 通用返回键

    /* 角色选择 */
    public static Ani							jeepAni						= null;
    /**
     * Vehicle preview animations for the tank factory, created by loadTankFactoryRes.
     * clearRoleSelect nulls them, so the factory loader recreates them after a mission.
     */
    public static Ani							tankAni						= null;
    public static Ani 							jeep_bingo					= null;
    public static Ani							armoredcarAni				= null;
    public static Ani 							armoredcar_bingo			= null;
    public static Ani 							tank_bingo					= null;
    public static Ani 							hero_armoredcar_gun			= null;
    /**
     * Six role-selection images, zhanche_0 to zhanche_5. drawTankSelect draws 0 to 2 as vehicle
     * pictures and 3 to 5 above them.
     */
    public static	Image[]					imgUI_zhanche				= null;
    public static Image 						imgUI_biaoti_01				= null;
    public static Image						imgUI_biaoti_04				= null;
    public static Image 						imgUI_kuang_43				= null;
    public static Image 						imgUI_kuang_44				= null;
    public static Image 						imgUI_kuang_45				= null;
    public static Image 						imgUI_kuang_46				= null;
    /**
     * Three role buttons whose touch rectangles are set wider than their images in
     * loadGameTankSelect, so tapping anywhere on a vehicle's panel counts.
     */
    public static MyButton 					button_roleSelect_jeep		= null;
    public static MyButton					button_roleSelect_tank		= null;
    public static MyButton 					button_roleSelect_car		= null;
    public static Image 						imgUI_hummer_s				= null;
    public static Image						imgUI_armoredcar_s			= null;
    public static Image 						imgUI_tank_s				= null;
    public static	Image[] 					imgUI_fire					= null;

    /* 战车改造 */
    public static Image						imgUI_biaoti_07				= null;
    public static Image 						imgUI_kuang_70				= null;
    public static Image						imgUI_tu_05					= null;
    public static Image 						imgUI_kuang_39				= null;
    /* 商店 */
    public static Image[]					imgUI_shop					= null;
    public static Image						imgUI_tu_13					= null;
    /**
     * The seven shop grid buttons are built with an empty label and the size of imgUI_kuang_70,
     * and positioned in the same grid that drawGameShop paints.
     */
    public static MyButton 					button_shop_life				= null;
    public static MyButton 					button_shop_tank				= null;
    public static MyButton 					button_shop_car				= null;
    public static MyButton 					button_shop_skill			= null;
    public static MyButton 					button_shop_jeepUp			= null;
    public static MyButton 					button_shop_tankUp			= null;
    public static MyButton					button_shop_carUp			= null;
    public static MyButton					button_shop_YouMi			= null;
    public static MyButton					button_tip_close			= null;
    public static MyButton					button_shop_buy_g			= null;
    public static MyButton					button_shop_buy_z			= null;
    /* 排行榜 */
    public static Image						imgUI_huode					= null;
    public static Image						imgUI_weihuode				= null;
    public static Image 						imgUI_kuang_33				= null;
    public static Image 						imgUI_kuang_34				= null;
    public static Image 						imgUI_kuang_35				= null;
    /**
     * One button per achievement row, stacked vertically. Their Y values are moved directly by the
     * drag handling in input for game state 7.
     */
    public static MyButton 					button_success[]			= null;
    /* 帮助 */
    public static Image[]					imgUI_help					= null;
    public static Image 						imgUI_biaoti_10				= null;
    public static Image 						imgUI_kuang_21				= null;
    public static Image 						imgUI_kuang_23				= null;
    public static Image 						imgUI_kuang_24				= null;
    public static Image[]					imgUI_wenzi					= null;
    /* 关于游戏 */
    public static Image						imgUI_about					= null;
    /* 任务 */
    public static Image[]					imgUI_Mission				= null;
    public static Image						imgUI_Done					= null;
    private static	Image					imgUI_biaoti_05				= null;
    private static Image						imgUI_suo					= null;	// 锁
    private static Image						imgUI_left					= null;
    private static Image						imgUI_right					= null;
    private static Image						imgUI_kuang_36				= null;
    public static MyButton 					button_selectMission_left	= null;
    public static MyButton 					button_selectMission_right	= null;
    public static MyButton 					button_selectMission_ok		= null;

    /* 进入基地 */
    public static Image						imgUI_girl					= null;
    public static Image 						imgUI_biaoti_08				= null;
    public static Image 						imgUI_kuang_91				= null;
    public static Image						imgUI_kuang_92				= null;
    public static Image 						imgUI_kuang_93				= null;
    public static Image 						imgUI_kuang_94				= null;
    public static Image						imgUI_kuang_95				= null;
    public static Image						imgUI_kuang_96				= null;
    public static Image 						imgUI_kuang_97				= null;
    public static Image 						imgUI_kuang_98				= null;
    public static MyButton 					button_myHome_TankFactory	= null;
    public static MyButton 					button_myHome_Shop			= null;
    public static MyButton 					button_myHome_BuyProps		= null;
    public static MyButton					button_myHome_goNext		= null;

    /* 战车改造 */
    private static Ani							effect_shield				= null;	// 盾特效
    private static Image						imgUI_biaoti_09				= null;
    private static Image						imgUI_kuang_31				= null;
    private static Image 						imgUI_kuang_32				= null;
    private static Image						imgUI_kuang_47				= null;
    private static Image						imgUI_kuang_48				= null;
    private static Image						imgUI_kuang_49				= null;
    private static Image						imgUI_kuang_50				= null;
    private static Image						imgUI_kuang_51				= null;
    private static Image						imgUI_kuang_52				= null;
    private static Image						imgUI_kuang_53				= null;
    private static Image						imgUI_kuang_54				= null;
    private static Image						imgUI_kuang_55				= null;
    private static Image						imgUI_wenzi_25				= null;
    private static Image						imgUI_wenzi_26				= null;
    private static Image						imgUI_wenzi_27				= null;
    private static Image						imgUI_wenzi_28				= null;
    public static MyButton 					button_TankFactory_jeep		= null;
    public static MyButton 					button_TankFactory_tank		= null;
    public static MyButton					button_TankFactory_car		= null;
    public static MyButton					button_TankFactory_fireUp	= null;
    public static MyButton					button_TankFactory_detUp	= null;
    public static MyButton 					button_TankFactory_open		= null;

    /* 充值 */
    public static Image					    imgUI_chongzhi_0				= null;
    public static Image						imgUI_chongzhi_1				= null;
    public static Image						imgUI_biaoti_06				= null;
    public static MyButton 					button_chongzhi_G			= null;
    public static MyButton 					button_chongzhi_Z			= null;

    /* 宝箱 */
    public static Image						imgUI_baoxiang_1			= null;
    public static Image						imgUI_kuang_18				= null;
    public static Image 						imgUI_kuang_19				= null;
    public static Image 						imgUI_kuang_20				= null;
    public static Image[]					imgUI_tu                    = null;

    /**
     * Five daily login buttons, built in loadLogin. Only the one at LoginTime.dayCount receives
     * touches and flashes.
     */
    public static MyButton[]				button_gameLogin            = null;
    /* 游戏结束/引导界面 */
    public static Image[]					imgUI_CG					= null;
    public static Image[]					imgUI_ALLPASS				= null;

    /* 游戏运行 */
    public static Image						imgUI_chengjiu				= null;
    public static Image 					imgUI_fm_06					= null;
    public static Image						imgUI_fm_07					= null;
    public static Image[]					imgUI_anjian				= null;	// 按键
    public static	Image					imgUI_fangxiangjian			= null;	// 方向键
    public static Image[]					imgUI_gongjiaj				= null;	// 攻击键
    public static Image						imgUI_hudun					= null;	// 护盾
    public static Image						imgUI_zhancheshu			= null;	// 战车数
    public static Image						imgUI_renzhishu				= null;
    public static Image						imgUI_touxiang				= null;	// 头像
    public static Image						imgUI_kuang_71				= null;
    public static Image						imgUI_kuang_72				= null;
    public static Image 					imgUI_kuang_79				= null;
    public static Image						imgUI_kuang_80				= null;
    public static Image						imgUI_kuang_81				= 	null;
    public static Image						imgUI_kuang_82				= 	null;
    public static Image[]					imgUI_shuzi1				= null;
    public static Image[]					imgUI_inKuang				= null;
    public static Image						imgUI_huduntiao01			= null;
    public static Image						imgUI_huduntiao02			= null;
    public static Image						imgUI_huduntiao03			= null;
    public static Image[]					imgUI_shuzi_big				= null;
    public static Image						imgUI_kuang_notshop			= null;
    public static MyButton 					button_gameRun_keyFire		= null;
    public static MyButton 					button_gameRun_keySkill		= null;
    public static MyButton 					button_gameRun_keyPause		= null;
    public static MyButton 					button_gameRun_keyShop		= null;
    public static MyButton 					button_gameRun_keyDebug	= null;
    /* 暂停 */
    public static MyButton 					button_gamePause_runGame	= null;
    public static MyButton 					button_gamePause_inShop		= null;
    public static MyButton 					button_gamePause_inHelp		= null;
    public static MyButton					button_gamePause_goMenu		= null;
    public static MyButton					button_gamePause_music		= null;


    /**
     * Popup index on most menu screens, which maps to a GameTip id in each draw routine and to a
     * button set in input. logicGameAllPass reuses it as a step counter from 0 to 100 and sets it
     * back to 0 at the end.
     */
    public static int						curMenuState				= (byte) 0;
    /**
     * Shared selected index whose meaning depends on the screen: mission page, factory vehicle (0
     * to 2), achievement row, shop entry or purchase choice. resetMemberVariable zeroes it on
     * every state change.
     */
    public static int						count_select				= 0;
    /**
     * Selected button in a yes/no or multi-button popup, usually 0 for the first button and 1 for
     * the second. It also offsets highlight frames such as buttonState * 110 + 227.
     */
    public static byte						buttonState                 = 0;
    public static byte						buttonState_1				= 0;
    public static int						curSelectState              = 0;
    private static int						uiOffY						= 0;
    public static int						curPage						= 0;
    public static int						maxPage						= 16;
    /**
     * Sub-state of several screens. The purchase dialog uses 0, 3, 4 and 14 to 17, the mission
     * selector uses 0 and 4, and the ranking list uses 0 to 2.
     */
    public static byte						tmpState					= 0;
    /**
     * Ranking rows, each holding two strings. drawGameList reads exactly 8 rows once it is
     * non-null.
     */
    public static String[][]				strList						= null;
    /**
     * Three player-info strings for the ranking header. If any of them is null, drawGameList
     * replaces all three with a placeholder.
     */
    public static String[]					myData						= new String[3];
    public static boolean 					isAbout						= false;
    public static boolean					isUiOvre					= false;
    /**
     * Diamond prices for the shop's 3x3 grid in row-major order, index row * 3 + column. Example:
     * column 2 of row 1 is index 5, which shows 399. Cells at column 1 and column 2 of row 2 are
     * not drawn, so indices 7 and 8 are never shown.
     */
    public static int[]						shopDiamond					= { 299, 199, 100,299, 299, 399,100, 100,100 };
    /**
     * Diamond price to unlock the tank (index 0) and the armoured car (index 1), drawn on both the
     * role selection and the tank factory screens while that vehicle is locked.
     */
    public static int[]						buyCar					    = { 199, 299};
    public static boolean					isBox						= false;
    private static final String[]			nyHelpStrInfo				= {
            "活动说明：\n \n活动期间，玩家在“火线穿越”游戏中。每击杀一个敌人，都有一定几率获得一枚子弹及活动积分。子弹分为五种，按一定的规律集齐后，玩家即可选择将其兑换为额外的节日积分或虚拟游戏道具。玩家所获得的所有节日积分，将被记录在活动积分榜中。\n新年活动结束后，排在积分榜前三十名的玩家，都将获得精美的实物礼品！",
            "获奖细则：\n \n活动结束后，排在活动积分榜前30名用户，都将获得实物奖品。\n \n1. 一等奖：活动积分榜第1名玩家。\n2. 二等奖：活动积分榜第2名玩家。\n3. 三等奖：活动积分榜第3名玩家。\n4. 纪念奖：活动积分榜第4-30名玩家。",
            "获奖查询：\n \n获奖名单将于游戏结束后3个工作日内公布在活动页面。\n \n领奖方式：\n \n新年活动结束后7个工作日内，根据系统最终统计的活动积分排名，将依次为获奖者寄出实物奖品。"};
    /**
     * One entry is picked at random and wrapped by Tools.getMyChinsesStr with width 500 into
     * str_curTips, which drawGameLoading shows. A new pick is made after each finished load.
     */
    private static String[] str_loadingTips = {
            "遇到大量敌人或者危机时刻时，可发动空中支援。危难时刻，保命之利器。",
            "雄狮坦克适合远程攻击，对前方地毯式轰炸后再从容前行。",
            "关卡胜利后的“改造战车”界面，可永久提升战车火力和护盾。",
            "后期随着敌人变强，只有不断升级当前战车或者购买新战车才能利于不败之地。商店中有道具可以将战车直接改至满级。",
            "建议装备“雷鸣战车”应对最终章。",
            "英国少尉海格，本以救助被俘美国兵为任务派遣到科威特，但却因过分卓越的战斗才能，卷入了一场惊天动地的巨大阴谋旋涡中……",
            "1990年8月，伊拉克与科威特谈判破裂，萨达姆率军攻占科威特。为了维护世界和平，联合国派出以美国为首的39国联合部队，为恢复科威特领土完整展开战斗。"};

    private static String[] str_curTips = null;

    /**
     * Step of the full-screen mask fade drawn by drawAlphaBackGround. Steps 0 to 9 raise the
     * mask's first colour argument, and -1 means fully faded out on the menu.
     */
    public static int tmpAlpha = 0;
    /**
     * While non-zero, the side menu buttons (ban, success, music) are slid by playMenuSetUi on
     * every screen that calls it.
     */
    public static byte setState = 0;


    public static String[] strShop = {"生命x5", "坦克永久购买",
            "全屏轰炸x3", "吉普车所有属性全满",
            "坦克所有属性全满", "装甲车所有属性全满"};
    public static String[] strShop1 = {"", "同时附赠一级防护盾", "",
            "另外赠送3000金币", "另外赠送8000金币", "另外赠送8000金币"};
    public static String[] strShopInfo = {
            "生命x5。",
            "雄狮坦克解锁，不限使用次数和时间。具有令人胆颤的远程火力及攻击覆盖面。同时附赠一级防护盾。",
            "空中支援x3。",
            "军用悍马所有属性全满，火力升级和防护盾升至满级MAX，另外赠送3000金币。",
            "雄狮坦克所有属性全满，火力升级和防护盾升至满级MAX，另外赠送8000金币。",
            "雷鸣战车所有属性全满，火力升级和防护盾升至满级MAX，另外赠送8000金币。"};


	// loading界面相关

	// 战车选择相关
	// 战车刻印脸
	// 标题
	// 框子
	// 按钮
	// 锁

	// 充值相关

	// 通关游戏CG




	// loading提示

	// 购买商店描述
	public static String[] strTankBuyInfo = {
			"消费1代币可以购买100个钻石。",
			"消费5代币可以购买600个钻石。",
			"消费500钻石可以购买60000个金币。",
			"该功能尚未开放，尽请期待！",
	};
	/**
	 * Frame index 0 to 3 of imgUI_fire. logicGameShop advances it each call and wraps it to 0
	 * after 3.
	 */
	static byte indexUi = 0;
	/**
	 * Row positions filled by loadGameSuccessRes, one per achievement row, with the same length of
	 * 38 as offsetY.
	 */
	static int[] tmpaaa = new int[38];

	static int tmpSelect = 0;
	static int tmpSelect1 = 0;

	/**
	 * The About screen text, drawn one entry per row 26 pixels apart starting at y 190. The ninth
	 * row therefore lands at y 398.
	 */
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
	/**
	 * Reset to 0 by logicGameAllPass when the ending returns to the menu.
	 */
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
	/**
	 * True while the mission selector is idle. logicSelectMission only scrolls while it is false
	 * and sets it back to true once a page boundary is reached.
	 */
	public static boolean isOk = true;

	// 是否已首次进入对应界面
	public static boolean[] isFirstMyHome = new boolean[4];

	// 通关游戏相关
	private static Style style = null;
	/**
	 * Credits scroll state used by logicGameAllPass: 0 moves the pages, 1 holds a page.
	 * subtitlesCount is the total horizontal shift and subtitlesTime counts the holding frames.
	 */
	private static byte subtitles_state = 0;
	private static int subtitlesCount = 0;
	private static int subtitlesTime = 0;
	/**
	 * Credits pages, one per screen width. The first string of each page is its heading, and the
	 * remaining strings are laid out by drawGameAllPass according to how many there are.
	 */
	private static final String[][] str_allPass = {
			{ "-燃烧战车-" },
			{ "程　序", "某　甲", "某　乙" },
			{ "美　术", "某　丙", "某　丁", "某　戊", "某　己" },
			{ "策　划", "某　庚", "某　辛" },
			{ "测　试", "某　壬" },
			{ "鸣　谢", "某　癸", "某　子", "某　丑", "某　寅", "某　卯" }, };

	/**
	 * Reset to 0 throughout the purchase flow. drawMessageDaiBi declares a local variable with the
	 * same name, so its line count does not touch this field.
	 */
	public static int tmpCount = 0;
	public static int tmpCountState = 0;

	// 通用动画计数
	private static int aniCount = 0;

	/**
	 * Frame colour palette, rewritten on each drawPublicKuang call for the current state.
	 * drawPublicKuang1 reads whatever palette the last call left.
	 */
	private static int[] color = { 0xf9fc00, 0xf3f52b, 0xf8fa5a, -1, -1, 0xfafbbf };

	/**
	 * Selected row of a two-option popup, used by drawItemTips for the highlight. logic9theDB sets
	 * it from the purchase item or the mission's tipSelect_1.
	 */
	public static byte tipSelect = 0;

	/**
	 * Index of the item being bought. It selects CanvasLAN.price and strMoneyInfo in logic9theDB,
	 * the extra text lines in drawMessageDaiBi, and the reward applied in tmpState 15. The
	 * exchange state sets it to count_select + 7, and the menu buy screen sets it to 5.
	 */
	public static byte fuckNiMeiDeDaiBiChongZhi = 0;

	// 商店物品名称(描述)
	public static String[] strMoneyInfo = {
			"飞机轰炸", "坦克试用", "复活", "购买战车",
			"关卡激活", "封面礼包", "购买战车", "购买1代币",
			"购买5代币",
	};

	/**
	 * Purchase request stage. 0 is idle, 1 means confirmed and waiting for the next logic9theDB
	 * call to run the purchase, and 2 means the purchase has run. It returns to 0 when the result
	 * popup closes.
	 */
	private static byte waitState = 0;
	/**
	 * In the New Year exchange, the first failed Fire press only sets this flag and the second one
	 * closes the choice, so a failure needs two presses to leave.
	 */
	static boolean istmp = false;
	/**
	 * Current New Year help page, 0 to 2, which wraps in both directions.
	 */
	static byte nyP = 0;
	/**
	 * Achievement drag state: canDrag is set on ACTION_DOWN, offsetY keeps each row's
	 * finger-to-row distance, and tmpOffy is set to 0 on down and 20 on up.
	 */
	public static boolean canDrag = false;
	public static int[] offsetY = new int[38];
	public static int tmpOffy = 0;
	/**
	 * Frame counter reused by both opening phases: it counts strip passes in phase 0 and waiting
	 * frames in phase 1.
	 */
	static int firstCount = 0;
	/**
	 * setYouMiPoints keeps the last total in oldYouMiPoints and the increase since the previous
	 * report in curyouMiPoints.
	 */
	public static int curyouMiPoints = 0;
	public static int oldYouMiPoints = 0;

	/**
	 * The private constructor means nothing creates an instance; all state and routines are
	 * static.
	 */
	private GameUI() {
	}

	// 初始化当前游戏状态资源
	public static void initCurStateRes() {

		// Runs the init (and sometimes load) routine matching CanvasLAN's current state. States
		// without a case do nothing here. Load must come before init where both are called,
		// because the init routines use buttons the loaders create.
		byte state = CanvasLAN.getGameState();
		switch (state) {
			case 4:
				// Reaching this state also resets the chosen mission to 0 and clears hard mode, so
				// any menu entry starts from normal mission 0.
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
				// Selects the second entry on entry. logicTankStore treats entry 1 as the purchase
				// and entry 0 as going back home.
				count_select = 1;
				loadTankStoreRes();
				initTankStore();
				break;
			case 16:
				// isFirstMyHome entries 0 to 2 only ever go from false to true here, recording
				// that the factory, shop or state-18 screen has been entered at least once.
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

	/**
	 * Does nothing. Cases 22 to 24 of initCurStateRes call this and the other empty hooks next to
	 * it as part of their load/init pair.
	 */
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
		// Only asks Tools to fetch a server resource. No field is set here, so drawing code must
		// read it from wherever Tools stores it.
		Tools.loadServerRes("/menu/christmas.pngU");
	}

	private static void initTankBuyPropsRes() {
	}

	/**
	 * Loads the recharge screen's art and buttons, each guarded by its own null check. The images
	 * must be set before the buttons, because the button sizes are read from imgUI_chongzhi_0.
	 */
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
			// Both recharge buttons share the same two images and are placed at x 125 and x 420 on
			// the same row.
			button_chongzhi_G = new MyButton(imgUI_chongzhi_0, imgUI_chongzhi_1,
					125, 158, imgUI_chongzhi_0.getWidth(), imgUI_chongzhi_0.getHeight());
		}
		if (button_chongzhi_Z == null) {
			button_chongzhi_Z = new MyButton(imgUI_chongzhi_0, imgUI_chongzhi_1,
					420, 158, imgUI_chongzhi_0.getWidth(), imgUI_chongzhi_0.getHeight());
		}
	}

	/**
	 * Chooses each locked vehicle's button art from Role.TransformData[n][0]. A non-zero value
	 * gets kuang_45/46 and zero gets kuang_43/44. logic9theDB sets the value to 1 after an unlock.
	 * The buttons must already exist (loadGameTankSelect), or this throws.
	 */
	private static void initGameTankSelect() {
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

	/**
	 * Builds the role selection art and buttons. The tank and car buttons borrow imgUI_kuang_45's
	 * size even though they start with kuang_43 art, so all three buttons have the same drawn
	 * size.
	 */
	private static void loadGameTankSelect() {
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
		// The touch rectangle is set apart from the drawn image. Example: the jeep image sits at
		// (29, 355), but touches count over x 10 to 222 and y 168 to 418, which is the whole jeep
		// panel.
		if (button_roleSelect_jeep == null) {
			button_roleSelect_jeep = new MyButton(imgUI_kuang_45,
					imgUI_kuang_46, 29, 355, imgUI_kuang_45.getWidth(),
					imgUI_kuang_45.getHeight());
			button_roleSelect_jeep.setCollisionX(10.0f);
			button_roleSelect_jeep.setCollisionY(168.0f);
			button_roleSelect_jeep.setCollisionW(212);
			button_roleSelect_jeep.setCollisionH(250);
		}
		// The tank's touch area starts at x 222, where the jeep's ends, and is 310 wide, so the
		// two hit areas meet without overlap.
		if (button_roleSelect_tank == null) {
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
		// Only the lock icon counts as a common resource, and it is dropped when a mission is
		// entered. loadSelectMissionRes reloads it.
		imgUI_suo = null;
	}

	// 清除上一游戏状态资源
	public static void clearOldStateRes() {

		// Zeroes the shared selection and scroll fields first, so the next screen never inherits a
		// selection index. It then frees what the previous state kept and requests a garbage
		// collection.
		resetMemberVariable();

		// Only previous states 12, 13, 14 and 20 need cleanup here. Other states fall through with
		// only the reset and the gc.
		byte state = CanvasLAN.getOldGameState();
		switch (state) {
		case 12 :
			tmpState = 0;
			break;
		case 13 :
			tmpState = 0;
			break;
		case 14 :
			TypeWriter.clearTypeWriter();
			break;
		case 20 :
			// Each dialog corner slot is nulled before the array itself is dropped, so any other
			// holder of the array no longer reaches the images.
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

		System.gc();

	}

	/**
	 * Resets the scroll and selection counters every screen starts from. tmpState, buttonState,
	 * tipSelect and tmpAlpha are left alone, so the routines that use them reset them on their own
	 * exits.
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
			// Loads the loading art once. The tip line after these guards runs on every call, so
			// each call replaces str_curTips with a newly chosen tip.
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


	
	/**
	 * Draws the tip block and the progress bar. The tips are only shown when the previous state
	 * was mission selection or gameplay, so the first startup load shows just the bar.
	 */
	public static void drawGameLoading(final Graphics g) {
		Graphics.setFONTSIZE(25);
		
		g.setDefaultPaint(Graphics.getFONTSIZE(),128);
		// Y of the "tip" heading. Each wrapped tip row is drawn Graphics.getFONTSIZE() pixels
		// lower than the one before, starting 10 pixels under the heading, or 12 when there is
		// more than one row.
		int posY = 120;
		// 从游戏中返回时显示小提示
		if(CanvasLAN.getOldGameState() == CanvasLAN.GAME_SELECT_MISSION || CanvasLAN.getOldGameState() == CanvasLAN.GAME_START){
			
			g.setColor(0x00ff00);
			g.drawString("小提示",Constants.SCREEN_W >> 1, posY, 17);
			g.setColor(0xffff00);
			// A single wrapped row is centred on the screen. Several rows are drawn left-aligned
			// at x 110 so they line up.
			if(str_curTips.length == 1){
				g.drawString(str_curTips[0], Constants.SCREEN_W >> 1, posY + Graphics.getFONTSIZE()+10, 17);
			}else{
				for (int i = 0; i < str_curTips.length; i ++) {
					g.drawString(str_curTips[i], 110, posY + Graphics.getFONTSIZE()+10 +2+ (Graphics.getFONTSIZE()*i), 20);
				}
			}
			
		}
		posY = 400;
		// 进度条宽度
		final int curWidth = (int) CanvasLAN.loadtime*410/100;
		
		// Bar width is loadtime * 410 / 100. Example: loadtime 50 gives 205 pixels. Five
		// rectangles of heights 15, 12, 9, 7 and 4, each starting one pixel lower and drawn in
		// different colours, build the bar's bevel.
		g.setColor(0xe16522);
		g.fillRect(175.0F,409,curWidth, 15.0F);
		
		g.setColor(0xcd5818);
		g.fillRect(175.0F,410,curWidth, 12.0F);
		
		
		g.setColor(0xc43a0a);
		g.fillRect(175.0F,411,curWidth, 9.0F);
		
		
		g.setColor(0xd34311);
		g.fillRect(175.0F,412,curWidth, 7.0F);
		
		
		g.setColor(0xe44f1b);
		g.fillRect(175.0F,413,curWidth, 4.0F);
		
		g.drawImage(imgUI_loading,Constants.SCREEN_W >> 1,  posY, 17);
		// A light sprite rides the bar's end while the width is under 401. From 401 to 409 a
		// corner piece is drawn instead, and at the full 410 neither is drawn.
		if(curWidth < 401){
		
		
		g.drawImage(imgUI_loading_light,  curWidth+175, 406, 20);
		}else if(curWidth<410){
			g.drawImage(imgUI_loading_corner,  curWidth+175-1, 408, 20);
		}
	}
	
	

	/**
	 * 加载进度推进
	 */
	public static void upDataGameLoading(){
		// Adds 5 to loadtime on each call. The mission loading band calls it from 20 up to 85,
		// which is 14 calls before loadtime reaches 90.
		CanvasLAN.loadtime+=5;
		System.out.println("CanvasLAN.loadtime====="+CanvasLAN.loadtime);
	}
	
	/**
	 * 加载界面逻辑
	 */
	public static void logicGameLoading() {
		// Step machine keyed by the previous state. Each call performs one case for the current
		// loadtime and moves loadtime to the next value. A loadtime matching no case does nothing,
		// so loadtime has to stay on the listed values.
		final byte state = CanvasLAN.getOldGameState();
		System.out.println("state====================================="+state);
		switch (state) {
		// Previous state 0 or 2 is the startup path. It reads saved data and loads every menu
		// group, one group per frame.
		case 0:
		case 2:
			// 首次进入：读取存档并加载菜单资源
			switch(CanvasLAN.loadtime) {
			// Moves from 0 to 10 without doing any work, which gives one frame with the bar at
			// zero before the first real step.
			case 0:
				CanvasLAN.loadtime = 10;
				break;
			case 10:
				// The save must be loaded before LoginTime.initTestTime runs, and before the menu
				// screens that read values such as Gold and Diamond are drawn.
				StoreManager.getInstance().testLoad();
				StoreManager.getInstance().loadStore();
				LoginTime.getInstance().initTestTime();
				CanvasLAN.loadtime = 20;
				break;
			case 20:
				loadCommonRes();
				CanvasLAN.loadtime = 30;
				break;
			case 30:
				loadGameMenuRes();
				CanvasLAN.loadtime = 40;
				break;
			case 40:
				loadGameAboutRes();
				CanvasLAN.loadtime = 50;
				break;
			case 50:
				loadGameTankSelect();
				CanvasLAN.loadtime = 60;
				break;
			case 60:
				loadSelectMissionRes();
				CanvasLAN.loadtime = 70;
				break;
			case 70:
				loadGameSuccessRes();
				CanvasLAN.loadtime = 80;
				break;
			case 80:
				loadTankFactoryRes();
				CanvasLAN.loadtime = 90;
				break;
			case 90:
				loadGameShopRes();
				CanvasLAN.loadtime = 92;
				break;
			case 92:
				loadGameHelpRes();
				CanvasLAN.loadtime = 94;
				break;
			case 94:
				loadGameOpen();
				CanvasLAN.loadtime = 96;
				break;
			case 96:
				GameTip.loadGameTip();
				CanvasLAN.loadtime = 98;
				break;
			case 98:
				// The last loading step also prepares the recharge and daily login art, so those
				// screens can be opened straight from the menu.
				loadTankBuyPropsRes();
				loadLogin();
				CanvasLAN.loadtime = 100;
				break;
			// Starts menu music only when music is enabled, switches to the opening sequence, and
			// zeroes loadtime so the next loading screen starts from an empty bar.
			case 100:
				if(CanvasLAN.isMusic) {
					CanvasLAN.playerMenu.start();
				}
				CanvasLAN.setGameState(CanvasLAN.GAME_OPEN);
				CanvasLAN.loadtime = 0;
				break;
			default:
				break;
			}
			break;
		// Previous states 4, 13 and 14 lead into a mission. Below 20 the menu resources are freed
		// in two steps, from 20 to 85 the mission is initialised, and from 90 the mission's UI is
		// loaded before play starts.
		case 4:
		case 13:
		case 14:
			// 进入游戏：清理界面资源，加载关卡
			if(CanvasLAN.loadtime<20){
			// Below 20 only loadtime 0 and 10 have cases, so loadtime has to arrive here as 0.
			switch(CanvasLAN.loadtime) {
			case 0:
				// clearMenuRes also empties Ani's image and animation tables. This step must
				// finish before Mission.initMission runs, so the mission's animations are loaded
				// into empty tables.
				clearGameOpen();
				clearCommonRes();
				clearMenuRes();
				clearRoleSelect();
				clearSuccess();
				clearAbout();
				clearSound();
				CanvasLAN.loadtime = 10;
				break;
			case 10:
				clearSelectMission();
				clearMyHome();
				clearTankFactory();
				// Empties Ani's cache after every menu field is nulled, so the freed images are no
				// longer referenced from there.
				Ani.hashtableClear();
				CanvasLAN.loadtime = 20;
				break;
			default:
				break;
			}
		}else if(CanvasLAN.loadtime<90){
			// Called once per frame across this band, together with upDataGameLoading, which
			// pushes loadtime 5 further.
			Mission.initMission();
			upDataGameLoading();
		}else{
			// Steps 90, 92 and 98 only advance loadtime and load nothing, which adds frames to the
			// bar between the real loads at 94 and 96.
			switch(CanvasLAN.loadtime) {
			case 90:
				CanvasLAN.loadtime = 92;
				break;
			case 92:
				CanvasLAN.loadtime = 94;
				break;
			case 94:
				// 加载商店图片
				loadGameShopRes();
				CanvasLAN.loadtime = 96;
				break;
			case 96:
				//加载游戏运行命令界面图片
				Mission.loadMissionUIRes();
				CanvasLAN.loadtime = 98;
				break;
			case 98:
				CanvasLAN.loadtime = 100;
				break;
			case 100:
				// Collects garbage before play starts, then enters GAME_START. Mission 0 receives
				// mission state 12 and every other mission receives 15.
				System.gc();
				CanvasLAN.setGameState(CanvasLAN.GAME_START);
				
				
				Mission.setMissionState(CanvasLAN.curMission == 0 ? (byte) 12
						: (byte) 15);
				
				// Picks curTangenType 4 when Tools.getRandom() returns below 50, and 6 otherwise.
				TeachManager.curTangenType = Tools.getRandom()<50?(byte) 4:(byte) 6;
				Map.freshFirst();
				CanvasLAN.roleDeadNum = 0 ;
				
				CanvasLAN.loadtime = 0;
				
				// Swaps the menu music for the gameplay music only when music is on, so muted
				// players hear nothing after the switch.
				if(CanvasLAN.isMusic) {
					CanvasLAN.playerMenu.pause();
					CanvasLAN.playerRunGame.start();
				}
				
				// Chooses the tip for the next loading screen now, while the mission runs.
				str_curTips = null;
				str_curTips = Tools.getMyChinsesStr(str_loadingTips[Tools.getRandom(str_loadingTips.length)], 500, 0);
				break;
			default:
				break;
			}
		}
			break;
		// Previous states 20, 21 and 26 lead back to the menu. Steps 0 to 50 tear down the
		// mission's objects, map, effects and animation cache, and steps 60 to 98 reload the menu
		// screen groups.
		case 20:
		case 21:
		case 26:
			// 退出游戏：清理游戏资源，重新加载菜单资源
			switch(CanvasLAN.loadtime) {
			// Mission.clear runs before clearGameRun, and the map, object and effect managers are
			// emptied in the steps after it, one per frame.
			case 0:
				Mission.clear();
				clearGameRun();
				CanvasLAN.loadtime = 10;
				break;
			case 10:
				Map.getInstance().clear();
				CanvasLAN.loadtime = 20;
				break;
			case 20:
				Log.v("清理", "oldState： " + CanvasLAN.getOldGameState());
				Log.v("清理", "curState： " + CanvasLAN.getGameState());
				GameObjManager.getInstance().clear();
				CanvasLAN.loadtime = 30;
				break;
			case 30:
				EffectManager.getInstance().clear();
				CanvasLAN.loadtime = 40;
				break;
			case 40:
				CanvasLAN.loadtime = 50;
				break;
			case 50:
				// The animation cache is emptied only after every manager has been cleared, and
				// before the menu loaders repopulate it.
				Ani.hashtableClear();
				CanvasLAN.loadtime = 60;
				break;
			case 60:
				loadCommonRes();
				CanvasLAN.loadtime = 70;
				break;
			case 70:
				loadGameMenuRes();
				CanvasLAN.loadtime = 80;
				break;
			case 80:
				loadGameHelpRes();
				loadGameAboutRes();
				CanvasLAN.loadtime = 90;
				break;
			case 90:
				loadGameTankSelect();
				CanvasLAN.loadtime = 92;
				break;
			case 92:
				loadSelectMissionRes();
				CanvasLAN.loadtime = 94;
				break;
			case 94:
				loadGameSuccessRes();
				CanvasLAN.loadtime = 96;
				break;
			case 96:
				loadTankFactoryRes();
				CanvasLAN.loadtime = 98;
				break;
			case 98:
				loadGameShopRes();
				CanvasLAN.loadtime = 100;
				break;
			case 100:
				System.gc();
				if(CanvasLAN.isMusic) {
					CanvasLAN.playerMenu.start();
					CanvasLAN.playerRunGame.pause();
				}
				// Restarts menu music, pauses gameplay music, enters the main menu and picks a new
				// tip for the next load.
				CanvasLAN.setGameState(CanvasLAN.GAME_MENU);
				CanvasLAN.loadtime = 0;
				str_curTips = null;
				str_curTips = Tools.getMyChinsesStr(str_loadingTips[Tools.getRandom(str_loadingTips.length)], 500, 0);
				break;
			default:
				break;
			}
			break;
		default:break;
		}

	}

	/**
	 * Loads every main-menu resource. Each image or group is skipped if already present, and all
	 * the main menu buttons are built together under one check on button_menu_newgame.
	 */
	private static void loadGameMenuRes() {
		int i;
		// The four background quarters come from Ani.ImgResHT after Tools.loadServerRes has been
		// asked for the combined resource, so the table lookup depends on that call first.
		if(imgUI_backGround == null){
			Tools.loadServerRes("menu/UI_backGround.pngU");
			imgUI_backGround = new Image[4];
			for(i = 0; i < imgUI_backGround.length; i++){
				imgUI_backGround[i] = (Image) Ani.ImgResHT.get("UI_backGround_" + i + ".png");
			}
		}
		if(libao == null){
			libao = Ani.createAni("libao.ani", (byte) 0);
		}
		// imgUI_kuang holds kuang_1 to kuang_15 in slots 0 to 14 (slot i is file i + 1), and the
		// menu buttons refer to these slots.
		if(imgUI_kuang == null){
			imgUI_kuang = new Image[15];
			for(i = 0; i < imgUI_kuang.length; i++){
				if(imgUI_kuang[i] == null){
					imgUI_kuang[i] = Tools.loadImage("/newUi/kuang_" + (i + 1) + ".png");
				}
			}
		}
		if(imgUI_music == null){
			imgUI_music = new Image[4];
			for(i = 0; i < imgUI_music.length; i++){
				if(imgUI_music[i] == null){
					imgUI_music[i] = Tools.loadImage("/newUi/music_" + (i + 1) + ".png");
				}
			}
		}
		if(imgUI_fm_05 == null){
			imgUI_fm_05 = Tools.loadImage("/newUi/fm_05.png");
		}
		if(imgUI_kuang_56 == null){
			imgUI_kuang_56 = Tools.loadImage("/newUi/kuang_56.png");
		}
		if(imgUI_kuang_57 == null){
			imgUI_kuang_57 = Tools.loadImage("/newUi/kuang_57.png");
		}
		if(imgUI_kuang_88 == null){
			imgUI_kuang_88 = Tools.loadImage("/newUi/kuang_88.png");
		}
		if(imgUI_kuang_89 == null){
			imgUI_kuang_89 = Tools.loadImage("/newUi/kuang_89.png");
		}
		if(imgUI_kuang_t1 == null){
			imgUI_kuang_t1 = Tools.loadImage("/newUi/kuang_63.png");
		}
		if(imgUI_kuang_t2 == null){
			imgUI_kuang_t2 = Tools.loadImage("/newUi/kuang_67.png");
		}
		if(imgUI_wenzi_29 == null){
			imgUI_wenzi_29 = Tools.loadImage("/newUi/wenzi_29.png");
		}
		if(imgUI_wenzi_30 == null){
			imgUI_wenzi_30 = Tools.loadImage("/newUi/wenzi_30.png");
		}
		if(imgUI_baoshi == null){
			imgUI_baoshi = Tools.loadImage("/newUi/baoshi.png");
		}
		if(imgUI_jinbi == null){
			imgUI_jinbi = Tools.loadImage("/newUi/jinbi.png");
		}
		if(imgUI_biaoti_02 == null){
			imgUI_biaoti_02 = Tools.loadImage("/newUi/biaoti_02.png");
		}
		if(imgUI_biaoti_03 == null){
			imgUI_biaoti_03 = Tools.loadImage("/newUi/biaoti_03.png");
		}
		if(imgUI_kuang_22 == null){
			imgUI_kuang_22 = Tools.loadImage("/newUi/kuang_22.png");
		}
		if(imgUI_newui_1 == null){
			imgUI_newui_1 = Tools.loadImage("/newUi/newui_1.png");
		}
		if(imgUI_newui_2 == null){
			imgUI_newui_2 = Tools.loadImage("/newUi/newui_2.png");
		}
		if(imgUI_newui_3 == null){
			imgUI_newui_3 = Tools.loadImage("/newUi/newui_3.png");
		}
		if(imgUI_newui_4 == null){
			imgUI_newui_4 = Tools.loadImage("/newUi/newui_4.png");
		}
		if(imgUI_newui_5 == null){
			imgUI_newui_5 = Tools.loadImage("/newUi/newui_5.png");
		}
		if(imgUI_newui_6 == null){
			imgUI_newui_6 = Tools.loadImage("/newUi/newui_6.png");
		}
		// The digit images are also loaded by loadGameShopRes under the same guard, so whichever
		// runs first fills them.
		if(imgUI_shuzi == null){
			imgUI_shuzi = new Image[10];
			for(i = 0; i < imgUI_shuzi.length; i++){
				imgUI_shuzi[i] = Tools.loadImage("/newUi/shuzi_0" + i + ".png");
			}
		}
		// 主菜单按钮，初始位置在屏幕外
		if(button_menu_newgame == null){
			// Left buttons start one button-width left of the screen and stack down by the height
			// of kuang slot 0. With that height H, newgame is at y 120, factory at 120 + H, shop
			// at 120 + 2H and exit at 120 + 3H. About and help share row 120 + 4H.
			button_menu_newgame = new MyButton(imgUI_kuang[0], imgUI_kuang[4], -imgUI_kuang[0].getWidth(), 120,
					imgUI_kuang[0].getWidth(), imgUI_kuang[0].getHeight());
			button_menu_factory = new MyButton(imgUI_kuang[1], imgUI_kuang[5], -imgUI_kuang[0].getWidth(),
					imgUI_kuang[0].getHeight() + 120, imgUI_kuang[0].getWidth(), imgUI_kuang[0].getHeight());
			button_menu_shop = new MyButton(imgUI_kuang[3], imgUI_kuang[7], -imgUI_kuang[0].getWidth(),
					imgUI_kuang[0].getHeight() * 2 + 120, imgUI_kuang[0].getWidth(), imgUI_kuang[0].getHeight());
			button_menu_exit = new MyButton(imgUI_kuang_t1, imgUI_kuang_t2, -imgUI_kuang[0].getWidth(),
					imgUI_kuang[0].getHeight() * 3 + 120, imgUI_kuang[0].getWidth(), imgUI_kuang[0].getHeight());
			button_menu_ahms = new MyButton(imgUI_kuang[9], imgUI_kuang[10],
					Constants.SCREEN_W - imgUI_kuang[9].getWidth(), 36, imgUI_kuang[9].getWidth(),
					imgUI_kuang[9].getHeight());
			button_menu_ban = new MyButton(imgUI_kuang[8], imgUI_kuang[8], Constants.SCREEN_W - 27, 113,
					imgUI_kuang[8].getWidth(), imgUI_kuang[8].getHeight());
			button_menu_about = new MyButton(imgUI_newui_5, imgUI_newui_6, -imgUI_newui_5.getWidth() * 2,
					imgUI_kuang[0].getHeight() * 4 + 120, imgUI_newui_3.getWidth(), imgUI_newui_3.getHeight());
			button_menu_help = new MyButton(imgUI_newui_3, imgUI_newui_4, -imgUI_newui_5.getWidth(),
					imgUI_kuang[0].getHeight() * 4 + 120, imgUI_newui_3.getWidth(), imgUI_newui_3.getHeight());
			// The success, music and sound buttons start just past the right screen edge (SCREEN_W
			// + 10 and SCREEN_W + 37), where playMenuSetUi moves them from.
			button_menu_success = new MyButton(imgUI_newui_1, imgUI_newui_2, Constants.SCREEN_W + 10, 175,
					imgUI_kuang[12].getWidth(), imgUI_kuang[12].getHeight());
			button_menu_music = new MyButton(imgUI_music[0], imgUI_music[2], Constants.SCREEN_W + 37, 247,
					imgUI_music[0].getWidth(), imgUI_music[0].getHeight());
			button_menu_sound = new MyButton(imgUI_music[1], imgUI_music[3], Constants.SCREEN_W + 37,
					imgUI_music[1].getHeight() + 247, imgUI_music[1].getWidth(), imgUI_music[1].getHeight());
		}
		if(button_menu_libao == null){
			// The gift button has no images, only a 105 by 109 touch area placed 100 pixels in
			// from the right edge and 159 up from the bottom.
			button_menu_libao = new MyButton(null, null, Constants.SCREEN_W - 105 - 100, Constants.SCREEN_H - 159, 105,
					109);
		}
		if(button_buy_open == null){
			// Subtraction binds tighter than >>, so the x position is (SCREEN_W - width) / 2 and
			// the button is centred horizontally.
			button_buy_open = new MyButton(imgUI_kuang_56, imgUI_kuang_57,
					Constants.SCREEN_W - imgUI_kuang_56.getWidth() >> 1, 376, imgUI_kuang_56.getWidth(),
					imgUI_kuang_56.getHeight());
		}
		if(menuAni == null){
			menuAni = Ani.createAni("menu.ani", (byte) 0);
		}
	}

	// 背景由四块拼成
	public static void drawBackGround(final Graphics g) {
		// The four quarters form a 2x2 grid whose cell size comes from quarter 0, so all four
		// quarters are expected to share that size.
		g.drawImage(imgUI_backGround[0], 0, 0, 0);
		g.drawImage(imgUI_backGround[1], imgUI_backGround[0].getWidth(), 0, 0);
		g.drawImage(imgUI_backGround[2], 0, imgUI_backGround[0].getHeight(), 0);
		g.drawImage(imgUI_backGround[3], imgUI_backGround[0].getWidth(), imgUI_backGround[0].getHeight(), 0);
	}

	private static void initGameMenu() {}

	/**
	 * Draw order matters: background, title animation, fade mask, buttons, then the curMenuState
	 * popup. The buttons and popup therefore stay in front of the mask.
	 */
	public static void drawGameMenu(final Graphics g) {
		drawBackGround(g);
		menuAni.drawFrame(g, Constants.SCREEN_W >> 1, 65);
		drawAlphaBackGround(g);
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
		// 菜单上的弹出提示
		switch(curMenuState) {
		case 1:
			GameTip.drawTip(g, (byte) 19);
			break;
		case 2:
			drawMenuLiBao(g);
			break;
		case 3:
			GameTip.drawTip(g, (byte) 0);
			break;
		case 4:
			GameTip.drawTip(g, (byte) 5);
			break;
		case 5:
			GameTip.drawTip(g, (byte) 11);
			break;
		case 6:
			GameTip.drawTip(g, (byte) 20);
			break;
		case 20:
			GameTip.drawTip(g, (byte) 22);
			break;
		default:
			break;
		}
	}

	
	// 半透明遮罩的渐入渐出
	public static void drawAlphaBackGround(Graphics g) {
		// The fm_05 image is drawn only on the main menu, under the mask.
		if(CanvasLAN.getGameState() == CanvasLAN.GAME_MENU){
			g.drawImage(imgUI_fm_05, 461, Constants.SCREEN_H-imgUI_fm_05.getHeight(), 0);
		}
		// Moves one step per call. Outside the main menu the step rises from 0 toward 6, raising
		// setColor's first argument 0, 30, 80, 120, 160, 200. On the menu it falls toward -1. Step
		// 6 is left only in the opening state, and it climbs through 7 and 8 to 9.
		switch (tmpAlpha) {
		case -1:
			g.setColor(0,24,18,0);
			break;
		case 0:
			g.setColor(0,24,18,0);
			tmpAlpha = CanvasLAN.getGameState() != CanvasLAN.GAME_MENU?1:-1;
			break;
		case 1:
			g.setColor(30,24,18,0);
			tmpAlpha = CanvasLAN.getGameState() != CanvasLAN.GAME_MENU?2:0;
			break;
		case 2:
			g.setColor(80,24,18,0);
			tmpAlpha = CanvasLAN.getGameState() != CanvasLAN.GAME_MENU?3:1;
			break;
		case 3:
			g.setColor(120,24,18,0);
			tmpAlpha = CanvasLAN.getGameState() != CanvasLAN.GAME_MENU?4:2;
			break;
		case 4:
			g.setColor(160,24,18,0);
			tmpAlpha = CanvasLAN.getGameState() != CanvasLAN.GAME_MENU?5:3;
			break;
		case 5:
			g.setColor(200,24,18, 0);
			tmpAlpha = CanvasLAN.getGameState() != CanvasLAN.GAME_MENU?6:4;
			break;
		// The step stays here outside the opening state. Going back down on the menu relies on
		// another routine lowering tmpAlpha, as logicGameOpen and logicGameAllPass do by setting
		// 5.
		case 6:
			g.setColor(200,24,18, 0);
			if(CanvasLAN.getGameState() == CanvasLAN.GAME_OPEN){
				tmpAlpha = 7;
			}
			break;
		// Steps 7 and 8 last one frame each before step 9, which keeps setColor(0) for the
		// whole-screen fill on every later call.
		case 7:
			g.setColor(220,24,18,0);
			tmpAlpha = 8;
			break;
		
		case 8:
			g.setColor(255,24,18,0);
			tmpAlpha = 9;
			break;
		case 9:
			g.setColor(0);
			break;
		}
		// The mask covers the whole screen on every call, even at step -1, where its first colour
		// argument is 0.
		g.fillRect(0, 0, Constants.SCREEN_W, Constants.SCREEN_H);
		// Sets the colour back to 0 so that drawing after the mask does not inherit its tint.
		g.setColor(0);
	}
	
	//游戏主目录界面
	private static void upDataGameMenu() {

	}
	
	//游戏主目录按钮
	// 是否支持收缩
	public static void logicGameMenu() {
		// Runs only while no popup is open (curMenuState 0), so a popup freezes the animations and
		// the button slide.
		switch (curMenuState) {
		case 0:
			menuAni.upData();
			libao.upData();
			// The title intro (action 0) plays once. When it ends the animation switches to action
			// 1, and only from then on do the buttons slide in.
			if(menuAni.getCurrentAction() == 0){
				if(menuAni.isAnimationEnd()){
					menuAni.setAnimation(1, 0);
					
				}
			}else{
				// The positive speed here slides the left column toward the screen. The other menu
				// screens call playMenuUi with -86 for the opposite direction.
				playMenuUi(86,2);
				// The side group slides with +45 while isAbout is false and with -45 while it is
				// true, but only once setState is non-zero.
				if(setState != 0){
					if(!isAbout){
						playMenuSetUi(45, 3);
					}else{
						playMenuSetUi(-45, 3);
					}
				}
			}
			break;
		}
	}


	//商店系统部分

	//商店系统按钮
	private static void loadGameShopRes(){
		
		
		// Loads the shop art and grid buttons, skipping anything already loaded. It also builds
		// button_return when it is null, using kuang_23 and kuang_24 loaded first in this routine.
		if(imgUI_kuang_23 == null){
			imgUI_kuang_23 = Tools.loadImage("/newUi/kuang_23.png");
		}
		if(imgUI_kuang_24 == null){
			imgUI_kuang_24 = Tools.loadImage("/newUi/kuang_24.png");
		}
		if(imgUI_kuang_22 == null){
			imgUI_kuang_22 = Tools.loadImage("/newUi/kuang_22.png");
		}
		if(imgUI_kuang_36 == null){
			imgUI_kuang_36 = Tools.loadImage("/newUi/kuang_36.png");
		}
		if(imgUI_shuzi == null){
			imgUI_shuzi = new Image[10];
			for (int i = 0; i < imgUI_shuzi.length; i++) {
				imgUI_shuzi[i] = Tools.loadImage("/newUi/shuzi_0"+i+".png");
			}
		}
		if(imgUI_kuang_21 == null){
			imgUI_kuang_21 = Tools.loadImage("/newUi/kuang_21.png");
		}
		if(imgUI_biaoti_07 == null){
			imgUI_biaoti_07 = Tools.loadImage("/newUi/biaoti_07.png");
		}
		if(imgUI_kuang_70 == null){
			imgUI_kuang_70 = Tools.loadImage("/newUi/kuang_70.png");
		}
		if(imgUI_tu_05 == null){
			imgUI_tu_05 = Tools.loadImage("/newUi/tu_05.png");
		}
		if(imgUI_kuang_39 == null){
			imgUI_kuang_39 = Tools.loadImage("/newUi/kuang_39.png");
		}
		if(imgUI_tu_13 == null){
			imgUI_tu_13 = Tools.loadImage("/newUi/tu_13.png");
		}
		// Four fire frames, max_00 to max_03, cycled through by indexUi.
		if(imgUI_fire == null){
			imgUI_fire = new Image[4];
			for (int i = 0; i < imgUI_fire.length; i++) {
				imgUI_fire[i] = Tools.loadImage("/newUi/max_0"+i+".png");
			}
		}
		// Seventeen shop images. The grid art uses indices 0 to 14, while 15 and 16 are the two
		// buy buttons' images.
		if(imgUI_shop == null){
			imgUI_shop = new Image[17];
			for (int i = 0; i < imgUI_shop.length; i++) {
				imgUI_shop[i] = Tools.loadImage("/newUi/shop_"+i+".png");
			}
		}
		if(button_shop_car == null){
			// Grid cell at column c and row r sits at x 23 + (W + 20) * c and y 122 + (H + 5) * r,
			// where W and H are imgUI_kuang_70's size. The car is (0,0), the tank (1,0), life
			// (2,0), the three upgrades row 1, and skill (0,2).
			button_shop_car = new MyButton("", 23, 122, imgUI_kuang_70.getWidth(), imgUI_kuang_70.getHeight());
		}
		if(button_shop_tank == null){
			button_shop_tank = new MyButton("", 23+imgUI_kuang_70.getWidth()+20, 122, imgUI_kuang_70.getWidth(), imgUI_kuang_70.getHeight());
		}
		if(button_shop_life == null){
			button_shop_life = new MyButton("", 23+(imgUI_kuang_70.getWidth()+20)*2, 122, imgUI_kuang_70.getWidth(), imgUI_kuang_70.getHeight());
		}
		if(button_shop_jeepUp == null){
			button_shop_jeepUp = new MyButton("", 23, 122+imgUI_kuang_70.getHeight()+5, imgUI_kuang_70.getWidth(), imgUI_kuang_70.getHeight());
		}
		if(button_shop_tankUp == null){
			button_shop_tankUp = new MyButton("", 23+(imgUI_kuang_70.getWidth()+20)*1, 122+imgUI_kuang_70.getHeight()+5, imgUI_kuang_70.getWidth(), imgUI_kuang_70.getHeight());
		}
		if(button_shop_carUp == null){
			button_shop_carUp = new MyButton("", 23+(imgUI_kuang_70.getWidth()+20)*2, 122+imgUI_kuang_70.getHeight()+5, imgUI_kuang_70.getWidth(), imgUI_kuang_70.getHeight());
		}
		if(button_shop_skill == null){
			button_shop_skill = new MyButton("", 23, 122+(imgUI_kuang_70.getHeight()+5)*2, imgUI_kuang_70.getWidth(), imgUI_kuang_70.getHeight());
		}
		if(button_tip_close == null){
			button_tip_close = new MyButton(imgUI_tu_05, imgUI_tu_05, 
					500, 8, imgUI_tu_05.getWidth(), imgUI_tu_05.getHeight());
			// The close button's touch rectangle is 10 pixels larger on each side than its image:
			// it starts at (490, -2) instead of (500, 8) and is 20 pixels wider and taller.
			button_tip_close.setCollideRect(490 , -2, imgUI_tu_05.getWidth()+20, imgUI_tu_05.getHeight()+20);
		}
		if(button_shop_buy_z == null){
			button_shop_buy_z = new MyButton(imgUI_shop[16], imgUI_shop[16], 
					618 , 140, imgUI_shop[16].getWidth(), imgUI_shop[16].getHeight());
		}
		if(button_shop_buy_g == null){
			button_shop_buy_g = new MyButton(imgUI_shop[15], imgUI_shop[15], 
					618 , 260, imgUI_shop[15].getWidth(), imgUI_shop[15].getHeight());
		}
		if(imgUI_hummer_s == null){
			imgUI_hummer_s = Tools.loadImage("/newUi/hummer_s.png");
		}
		if(imgUI_armoredcar_s == null){
			imgUI_armoredcar_s = Tools.loadImage("/newUi/armoredcar_s.png");
		}
		if(imgUI_tank_s == null){
			imgUI_tank_s = Tools.loadImage("/newUi/tank_s.png");
		}
		if(button_return == null){
			// The return button sits in the bottom-right corner, placed by kuang_24's size.
			button_return = new MyButton(imgUI_kuang_23, imgUI_kuang_24, 
					Constants.SCREEN_W-imgUI_kuang_24.getWidth() , Constants.SCREEN_H-imgUI_kuang_24.getHeight(), 
					imgUI_kuang_24.getWidth(), imgUI_kuang_24.getHeight());
		}
		
		
	}
	private static void initGameShop() {
		

	}
	/**
	 * Draws the shop on top of the menu buttons only when it was opened from the main menu, so the
	 * sliding menu column stays visible behind the mask.
	 */
	public static void drawGameShop(Graphics g) {
		
		drawBackGround(g);
		
		if(CanvasLAN.getOldGameState() == CanvasLAN.GAME_MENU){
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
		}
		drawAlphaBackGround(g);
		
		drawMenuTitle(g,imgUI_biaoti_07);
		
		
		//画菜项目
		for (int i = 0; i < 3; i++) {
			// i is the column and j the row here, the reverse of the usual order. Skipping (1,2)
			// and (2,2) leaves seven cells, matching the seven grid buttons.
			for (int j = 0; j < 3; j++) {
				if((i == 1 && j == 2) || (i == 2 && j == 2)){
					continue;
				}
				g.drawImage(imgUI_kuang_70, 23+(imgUI_kuang_70.getWidth()+20)*i, 122+(imgUI_kuang_70.getHeight()+5)*j, 0);
				g.drawImage(imgUI_baoshi, 36+i*186, 195+j*114, 0);
				// Example: column 2, row 1 reads shopDiamond[5], which is 399, and draws it at x
				// 460 and y 324.
				Tools.drawAnyNum(g, imgUI_shuzi, shopDiamond[j*3+i], 80+i*190, 210+j*114);
			}
		}
		// In review mode both buy buttons are left out of the picture, and input ignores them too.
		if(!isReview){
			button_shop_buy_z.drawButton(g);
			button_shop_buy_g.drawButton(g);
		}
		button_return.drawButton(g);
		
		// All three fire images share frame indexUi, so they animate in step with each other.
		g.drawImage(imgUI_fire[indexUi], 65, 323, 36);
		g.drawImage(imgUI_fire[indexUi], 255, 326, 36);
		g.drawImage(imgUI_fire[indexUi], 448, 325, 36);
		g.drawImage(imgUI_shop[0], 47, 130, 0);
		g.drawImage(imgUI_shop[1], 215, 140, 0);
		g.drawImage(imgUI_shop[5], 440, 145, 0);
		g.drawImage(imgUI_hummer_s, 87, 270, 0);
		g.drawImage(imgUI_tank_s, 270, 260, 0);
		g.drawImage(imgUI_armoredcar_s, 468, 270, 0);
		g.drawImage(imgUI_shop[4], 68+(CanvasLAN.getOldGameState() == CanvasLAN.GAME_MENU?0:0), 372, 0);
		
		//框
		g.drawImage(imgUI_shop[9], 58, 125, 0);
		g.drawImage(imgUI_shop[10], 245, 125, 0);
		g.drawImage(imgUI_shop[14], 442, 125, 0);
		g.drawImage(imgUI_shop[6], 58, 235, 0);
		g.drawImage(imgUI_shop[8], 245, 235, 0);
		g.drawImage(imgUI_shop[7], 432, 235, 0);
		g.drawImage(imgUI_shop[13], 58, 350, 0);
		
		
	
		// Maps the shop popup state to a GameTip id. States 5 and 7 both show tip 11.
		switch (curMenuState) {
		case 1:
			GameTip.drawTip(g, (byte)9);
			break;
		case 2:
			GameTip.drawTip(g, (byte)0);
			break;
		case 3:
			GameTip.drawTip(g, (byte)1);
			break;
		case 4:
			GameTip.drawTip(g, (byte)5);
			break;
		case 5:
			GameTip.drawTip(g, (byte)11);
			break;
		case 6:
			GameTip.drawTip(g, (byte)15);
			break;
		case 7:
			GameTip.drawTip(g, (byte)11);
			break;
		case 9:
			GameTip.drawTip(g, (byte)6);
		break;
		}
		
	}
	private static void upDataGameShop() {
		
	}
	private static void upDataGameMenuNewYearHelp() {
		
	}
	private static void upDataGameMenuNewYear() {
		
	}

	public static void logicGameShop() {
		// While the shop was opened from the main menu, the menu column keeps sliding out with -86
		// and the side group with +45.
		switch (CanvasLAN.getOldGameState()) {
		case 4:
			playMenuUi(-86,2);
			if(setState != 0){
				if(!isAbout){
					playMenuSetUi(45, 3);
				}
			}
			break;

		}
		// Cycles the fire frame 0, 1, 2, 3, 0 on each call.
		indexUi++;
		if(indexUi>3){
			indexUi = 0;
		}
		switch (curMenuState) {
		default:
			return;
		}
	}
	
	

	//游戏成就系统部分
	//游戏成就系统按钮
	
	private static void loadGameSuccessRes(){
		
		// Loads the achievement art and one button per achievement (all but the last two entries
		// of GameSuccess.successData). It then recomputes tmpaaa on every call, since the loop
		// sits outside any null check.
		if(imgUI_left == null){
			imgUI_left = Tools.loadImage("/newUi/left.png");
		}
		if(imgUI_right == null){
			imgUI_right = Tools.loadImage("/newUi/right.png");
		}
		if(imgUI_huode == null){
			imgUI_huode = Tools.loadImage("/newUi/huode.png");
		}
		if(imgUI_weihuode == null){
			imgUI_weihuode = Tools.loadImage("/newUi/weihuode.png");
		}
		if(imgUI_kuang_33 == null){
			imgUI_kuang_33 = Tools.loadImage("/newUi/kuang_33.png");
		}
		if(imgUI_kuang_34 == null){
			imgUI_kuang_34 = Tools.loadImage("/newUi/kuang_34.png");
		}
		if(imgUI_kuang_35 == null){
			imgUI_kuang_35 = Tools.loadImage("/newUi/kuang_35.png");
		}
		if(button_success == null){
			// Rows are stacked from y 120 with a pitch of the row image height plus 5. The row
			// index is passed as the button's extra argument.
			button_success = new MyButton[GameSuccess.successData.length-2];
			for (int i = 0; i < button_success.length; i++) {
				button_success[i] = new MyButton(imgUI_kuang_33, imgUI_kuang_34, 37, 120+(imgUI_kuang_34.getHeight()+5)*i, 
						imgUI_kuang_34.getWidth(), imgUI_kuang_34.getHeight(), i);
			}
		}
		// 各行的纵向偏移
		for (int i = tmpaaa.length-1; i > 0; i--) {
			// With pitch P = height + 5, tmpaaa[i] is 120 + P * (4 - i). So tmpaaa[4] is 120 and
			// tmpaaa[1] is 120 + 3P. The loop stops before index 0, which keeps its previous
			// value.
			tmpaaa[i] = 120+(imgUI_kuang_34.getHeight()+5)*4-(imgUI_kuang_34.getHeight()+5)*i;
		}
	}
	private static void initGameSuccess() {
		
	}
	/**
	 * Draws the menu behind a mask, then the achievement list clipped to a 300 by 320 area
	 * starting at (20, 120), so rows dragged outside it are hidden. A detail panel on the right
	 * shows the selected achievement.
	 */
	public static void drawGameSuccess(Graphics g){
		
		drawBackGround(g);
		button_menu_newgame.drawButton(g);
		button_menu_factory.drawButton(g);
		button_menu_exit.drawButton(g);
		button_menu_shop.drawButton(g);
		button_menu_ahms.drawButton(g);
		button_menu_ban.drawButton(g);
		button_menu_success.drawButton(g);
		button_menu_music.drawButton(g);
		
		drawAlphaBackGround(g);
		drawMenuTitle(g,imgUI_biaoti_02);
		
		g.setClip(20, 120, 300, 320);
		g.setDefaultPaint(25,128);
		for (int i = 0; i <  button_success.length; i++) {
			button_success[i].drawButton(g);
		}
		for (int i = 0; i < GameSuccess.successString.length; i++) {
			// An achievement whose successData is 0 is drawn pale, and any other value is drawn
			// yellow. Each name follows its row's current buttonY, so it moves with the drag.
			if(GameSuccess.successData[i] == 0){
				g.setColor(0xebdfc3);
			}else{
				g.setColor(0xffff00);
			}
			g.drawString(GameSuccess.successString[i][0], 
					20+100, (int) button_success[i].buttonY+40, 0);
		}
		
		// The corner frame is drawn around the selected row's current button rectangle, while
		// still inside the list clip.
		drawWai(g, (int)button_success[count_select].getButtonX(), (int)button_success[count_select].getButtonY(),
				(int)button_success[count_select].getButtonW(), (int)button_success[count_select].getButtonH());
		g.setClip(0, 0, Constants.SCREEN_W, Constants.SCREEN_H);
		g.setColor(150,80,80,80);
		g.fillRoundRect(356, 118, 380, 320, 10, 10);
		
		g.setColor(0xffff00);
		g.drawString("成就说明：", 380, 150, 0);
		g.drawString(GameSuccess.successString[count_select][1], 380, 200, 0);
		// Column 2 of the selected entry is parsed as the reward count and drawn beside the
		// diamond icon. A non-numeric entry makes parseInt throw.
		int tmp = (Integer.parseInt(GameSuccess.successString[count_select][2]));
		
		if(GameSuccess.successData[count_select] == 0){
			g.drawImage(imgUI_weihuode, 550, 165, 0);
		}else{
			g.drawImage(imgUI_huode, 550, 165, 0);
		}
		g.drawImage(imgUI_baoshi, 655, 265, 0);
		Tools.drawAnyNum(g, imgUI_shuzi, tmp, 600, 275);
		
		button_return.drawButton(g);
		
		
		// 左右按钮旋转
		g.drawRegion(imgUI_left, 0, 0, imgUI_left.getWidth(), imgUI_left.getHeight(),
				Graphics.ROTATE_90_FLIP_VERT, 0, 125, 0);
		// The left-arrow image is drawn rotated two ways at the list's left edge, once at y 125
		// and once at y 420.
		g.drawRegion(imgUI_left, 0, 0, imgUI_left.getWidth(), imgUI_left.getHeight(),
				Graphics.ROTATE_90, 0, 420, 0);
	}
	private static void upDataGameSuccess() {
		
	}
	public static void logicGameSuccess() {
		
		
		// Slides the menu column out and the side group in, as on the other menu sub-screens.
		playMenuUi(-86,2);
		if(setState != 0){
			if(!isAbout){
				playMenuSetUi(45, 3);
			}
		}
	}
	
	
	

	//排行榜部分
	
	private static void loadGameListRes(){
		
		
	}
	private static void initGameList() {
		
	}
	
	
	
	/**
	 * With tmpState 2, draws 8 ranked rows and the player's three header values. With tmpState 0
	 * or 1, draws a centred waiting panel.
	 */
	public static void drawGameList(Graphics g){
		
		drawBackGround(g);
		switch (tmpState) {
		case 2:
			g.setColor(0xffff00);
			// Assumes strList holds at least 8 rows of two strings once it is set.
			if (strList != null) {
				for (int i = 0; i < 8; i++) {
					g.drawString(""+(i+1), 62, 195+i*33,0);
					g.drawString(strList[i][0], 140, 195+i*33, 0);
					g.drawString(strList[i][1], 470, 195+i*33, 0);
				}
			}
			// If any header value is missing, all three are replaced, so a partly filled header is
			// never shown.
			if(myData[0] == null || myData[1] == null|| myData[2] == null){
				myData[0] = "未知";
				myData[1] = "未知";
				myData[2] = "未知";
			}
			g.drawString(""+myData[0], 300, 111, 0);
			g.drawString(""+myData[1], 155, 111, 0);
			g.drawString(""+myData[2], 480, 111, 0);
			break;
		case 0:
		case 1:
			drawBlackban(g, (Constants.SCREEN_W - 300) >> 1, (Constants.SCREEN_H - 150) >> 1, 300, 150);
			g.setColor(0xffff00);
			g.drawString("数据读取中，请稍候。。。", Constants.SCREEN_W >> 1, Constants.SCREEN_H >> 1, 17);
			break;
		}
	}
	private static void upDataGameList() {
		
	}

	public static void logicGameList() {
		// The back keys reset tmpState and return to whichever state opened the list.
		if (Input.isPressed(Input.K_0|Input.K_RETURN)) {
			tmpState = 0;
			CanvasLAN.setGameState(CanvasLAN.getOldGameState());
		}
		
		
	}
	//Menu-------------------------------------------------
	//Help-------------------------------------------------
	//About------------------------------------------------
	//Mission Select---------------------------------------
	//TankStore--------------------------------------------

	private static void loadGameHelpRes() {
		// If button_return is null, it is rebuilt from kuang_23 and kuang_24, so those images must
		// already be loaded by the shop or about loader.
		if (imgUI_biaoti_10 == null)
			imgUI_biaoti_10 = Tools.loadImage("/newUi/biaoti_10.png");
		if (imgUI_help == null) {
			imgUI_help = new Image[4];
			for (int i = 0; i < imgUI_help.length; i++)
				imgUI_help[i] = Tools.loadImage("/newUi/help_" + i + ".png");
		}
		if (button_return == null)
			button_return = new MyButton(imgUI_kuang_23, imgUI_kuang_24, (Constants.SCREEN_W - imgUI_kuang_24.getWidth()), (Constants.SCREEN_H - imgUI_kuang_24.getHeight()), imgUI_kuang_24.getWidth(), imgUI_kuang_24.getHeight());
	}

	/**
	 * Loads the about art. kuang_23 and kuang_24 are loaded before the return button is built, so
	 * this routine can build it on its own.
	 */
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

	/**
	 * The help page is four tiles laid out like the background, drawn over the title bar and under
	 * the return button.
	 */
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
		drawAlphaBackGround(g);
		drawMenuTitle(g, imgUI_biaoti_10);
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
		// Panel behind the text, with the girl image right-aligned 50 pixels from the screen edge.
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

	/**
	 * Help and About slide the menu column out and the side group in, like the other sub-screens.
	 */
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
		// Clears the scroll requests and marks the selector idle on each load, so a scroll in
		// progress never carries over.
		isL = false;
		isR = false;
		isOk = true;
		// Thirteen mission images: 0 to 4 are normal mode and 5 to 12 hard mode. map_24 is the
		// "done" badge.
		if (imgUI_Mission == null) {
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
		// The OK button has no images. It covers the centred page, sized from mission image 0.
		if (button_selectMission_ok == null)
			button_selectMission_ok = new MyButton(null, null, (Constants.SCREEN_W - imgUI_Mission[0].getWidth()) >> 1, 122, imgUI_Mission[0].getWidth(), imgUI_Mission[0].getHeight());
	}

	public static void initSelectMission() {
		// Example: curMission 6 gives count_select 1 and uiOffX -380, one 380-pixel page per
		// entry.
		count_select = CanvasLAN.curMission > 4 ? (CanvasLAN.curMission - 5) : CanvasLAN.curMission;
		uiOffX = count_select * -380;
	}

	/**
	 * Draws five pages in normal mode or eight in hard mode (images 5 to 12). Each page is placed
	 * (width + 80) * i from the centred slot, shifted by uiOffX.
	 */
	public static void drawSelectMission(Graphics g) {
		drawBackGround(g);
		drawAlphaBackGround(g);
		drawMenuTitle(g, imgUI_biaoti_05);
		// The clip limits pages to the band from y 120, so scrolled pages do not cover the title.
		g.setClip(0, 120, Constants.SCREEN_W, 387);
		int len = CanvasLAN.isHardMode ? 8 : 5;
		for (int i = 0; i < len; i++) {
			// The scroll step of 380 in logicSelectMission matches this page pitch only when the
			// mission images are 300 pixels wide.
			g.drawImage(imgUI_Mission[CanvasLAN.isHardMode ? i + 5 : i], ((Constants.SCREEN_W - imgUI_Mission[i].getWidth()) >> 1) + (imgUI_Mission[i].getWidth() + 80) * i + uiOffX, 122, 0);
			if (CanvasLAN.missionDone[CanvasLAN.isHardMode ? (i + 5) : i])
				g.drawImage(imgUI_Done, ((Constants.SCREEN_W - imgUI_Mission[i].getWidth()) >> 1) + (imgUI_Mission[i].getWidth() + 80) * i + uiOffX + 230, 217, 0);
			// Every page except the selected one is darkened with a rounded rectangle of the same
			// size.
			if (count_select != i) {
				g.setColor(0x64, 0, 0, 0);
				int singleX = ((Constants.SCREEN_W - imgUI_Mission[i].getWidth()) >> 1) + (imgUI_Mission[i].getWidth() + 80) * i;
				g.fillRoundRect(singleX + uiOffX, 122, imgUI_Mission[i].getWidth(), imgUI_Mission[i].getHeight(), 5, 5);
			}
			g.setColor(0);
			// Page 0 is never locked. Example: in normal mode with missionCompleted 2, pages 3 and
			// 4 show the lock. In hard mode, page 1 needs missionCompleted of at least 6.
			if (i != 0 && CanvasLAN.missionCompleted < (i + (CanvasLAN.isHardMode ? 5 : 0)))
				g.drawImage(imgUI_suo, (Constants.SCREEN_W >> 1) + (imgUI_Mission[i].getWidth() + 80) * i + uiOffX, 185, 17);
		}
		g.setClip(0, 0, Constants.SCREEN_W, Constants.SCREEN_H);
		// The corner frame stays fixed on the centred slot while pages scroll beneath it.
		drawWai(g, (Constants.SCREEN_W - imgUI_Mission[0].getWidth()) >> 1, 122, imgUI_Mission[0].getWidth(), imgUI_Mission[0].getHeight());
		g.drawImage(imgUI_left, 180, 189, 0);
		g.drawImage(imgUI_right, 566, 189, 0);
		button_selectMission_left.drawButton(g);
		button_selectMission_right.drawButton(g);
		button_return.drawButton(g);
	}

	private static void upDataSelectMission() {

	}

	/**
	 * In tmpState 0, each call moves a scroll 76 pixels, so one 380-pixel page takes 5 frames. In
	 * tmpState 4, a confirm key starts the chosen mission.
	 */
	public static void logicSelectMission() {
		switch (tmpState) {
			case 0:
				// Example: from page 2 at uiOffX -760, five calls reach -380. Since |-380| <= 380,
				// count_select becomes 1 and the selector goes idle.
				if (isL && !isOk && count_select > 0) {
					uiOffX += 76;
					if (Math.abs(uiOffX) <= (count_select - 1) * 380) {
						count_select--;
						isOk = true;
						upDataSelectMission();
					}
				}
				// The right limit is page 4 in normal mode and page 7 in hard mode. The page index
				// moves once uiOffX reaches (count_select + 1) * -380.
				if (isR && !isOk && count_select < (CanvasLAN.isHardMode ? 7 : 4)) {
					uiOffX -= 76;
					if (uiOffX <= (1 + count_select) * -380) {
						count_select++;
						isOk = true;
						upDataSelectMission();
					}
				}
				break;
			case 4:
				if (Input.isPressed(Input.K_FIRE) || Input.isPressed(Input.K_0 | Input.K_RETURN)) {
					tmpState = 0;
					tipSelect = 0;
					buttonState = 0;
					CanvasLAN.isActivation = true;
					upDataGameTankSelect();
					// The page index itself is stored as curMission. The tank selection buttons
					// are refreshed, the scroll flags are cleared and the loading screen begins.
					CanvasLAN.curMission = (byte) count_select;
					System.out.println("CanvasLAN.curMission===" + CanvasLAN.curMission);
					isR = false;
					isL = false;
					isOk = false;
					CanvasLAN.setGameState(CanvasLAN.GAME_LOADING);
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

	/**
	 * The highlight frame moves 110 pixels per button: x 227 for button 0 and x 337 for button 1.
	 */
	public static void drawTipUi(Graphics g) {
		drawMessageTip(g, "金币不够是否充值", true, buttonState, 200);
		drawPublicKuang(g, buttonState * 110 + 227, 287, 76, 36);
	}

	private static void upDataTankStore() {
	}

	/**
	 * Loops the tank preview through five stages. It plays action 9 and waits for it to end, then
	 * plays action 5 while sliding left 5 pixels per frame, stopping at -175 after 35 frames.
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
			// Leaves this stage once uiOffX drops below -170, which from 0 in steps of 5 happens
			// at -175.
			case 2:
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
			// Slides back 5 pixels per frame until uiOffX passes 0. From -175 that takes 36 frames
			// and ends at 5, and the loop then restarts at stage 0.
			case 4:
				uiOffX += 5;
				if (uiOffX > 0)
					tmpState = 0;
				break;
		}
	}

	/**
	 * Fire acts on one of two entries: 0 goes home and 1 checks gold. With the recharge prompt
	 * open, the keys act on its two buttons instead.
	 */
	public static void logicTankStore() {
		if (Input.isPressed(Input.K_FIRE)) {
			if (!CanvasLAN.isChongZhiTipUI) {
				switch (count_select) {
					case 0:
						CanvasLAN.setGameState(CanvasLAN.GAME_MYHOME);
						break;
					case 1:
						// Gold below 10000 opens the recharge prompt instead of continuing.
						if (CanvasLAN.Gold < 10000) {
							System.out.println("***********购买坦克失败 钱不够**********");
							CanvasLAN.isChongZhiTipUI = true;
							break;
						}
						System.out.println("***********购买坦克成功**********");
						break;
				}
			} else {
				// Prompt button 0 closes the prompt and opens the shop, and button 1 only closes
				// it. Both reset buttonState.
				switch (buttonState) {
					case 0:
						buttonState = 0;
						CanvasLAN.isChongZhiTipUI = false;
						CanvasLAN.setGameState(CanvasLAN.GAME_SHOP);
						break;
					case 1:
						buttonState = 0;
						CanvasLAN.isChongZhiTipUI = false;
						break;
				}
			}
		} else if (Input.isPressed(Input.K_0 | Input.K_RETURN)) {
			// Back leaves for home when no prompt is open, and otherwise only closes the prompt.
			if (!CanvasLAN.isChongZhiTipUI)
				CanvasLAN.setGameState(CanvasLAN.GAME_MYHOME);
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





    //myHome


    /**
     * 加载坦克工厂的资源
     */
    private static void loadTankFactoryRes()
    {
        // Loads the factory art. The unlock button depends on kuang_43 to kuang_45 from
        // loadGameTankSelect, so that loader must run first, as it does in logicGameLoading and
        // logicGameCG.
        if (imgUI_biaoti_09 == null)
        {
            imgUI_biaoti_09 = Tools.loadImage("/newUi/biaoti_09.png");
        }
        if (imgUI_kuang_31 == null)
        {
            imgUI_kuang_31 = Tools.loadImage("/newUi/kuang_31.png");
        }
        if (imgUI_kuang_32 == null)
        {
            imgUI_kuang_32 = Tools.loadImage("/newUi/kuang_32.png");
        }
        if (imgUI_kuang_47 == null)
        {
            imgUI_kuang_47 = Tools.loadImage("/newUi/kuang_47.png");
        }
        if (imgUI_kuang_48 == null)
        {
            imgUI_kuang_48 = Tools.loadImage("/newUi/kuang_48.png");
        }
        if (imgUI_kuang_49 == null)
        {
            imgUI_kuang_49 = Tools.loadImage("/newUi/kuang_49.png");
        }
        if (imgUI_kuang_50 == null)
        {
            imgUI_kuang_50 = Tools.loadImage("/newUi/kuang_50.png");
        }
        if (imgUI_kuang_51 == null)
        {
            imgUI_kuang_51 = Tools.loadImage("/newUi/kuang_51.png");
        }
        if (imgUI_kuang_52 == null)
        {
            imgUI_kuang_52 = Tools.loadImage("/newUi/kuang_52.png");
        }
        if (imgUI_kuang_53 == null)
        {
            imgUI_kuang_53 = Tools.loadImage("/newUi/kuang_53.png");
        }
        if (imgUI_kuang_54 == null)
        {
            imgUI_kuang_54 = Tools.loadImage("/newUi/kuang_54.png");
        }
        if (imgUI_kuang_55 == null)
        {
            imgUI_kuang_55 = Tools.loadImage("/newUi/kuang_55.png");
        }
        if (imgUI_wenzi_25 == null)
        {
            imgUI_wenzi_25 = Tools.loadImage("/newUi/wenzi_25.png");
        }
        if (imgUI_wenzi_26 == null)
        {
            imgUI_wenzi_26 = Tools.loadImage("/newUi/wenzi_26.png");
        }
        if (imgUI_wenzi_27 == null)
        {
            imgUI_wenzi_27 = Tools.loadImage("/newUi/wenzi_27.png");
        }
        if (imgUI_wenzi_28 == null)
        {
            imgUI_wenzi_28 = Tools.loadImage("/newUi/wenzi_28.png");
        }

        // The three vehicle tabs sit side by side from x 45 with 2 pixels between them, each the
        // size of kuang_47.
        if (button_TankFactory_jeep == null)
        {
            button_TankFactory_jeep = new MyButton(imgUI_kuang_47, imgUI_kuang_50, 45, 130, imgUI_kuang_47.getWidth(), imgUI_kuang_47.getHeight());
        }
        if (button_TankFactory_tank == null)
        {
            button_TankFactory_tank = new MyButton(imgUI_kuang_48, imgUI_kuang_51, imgUI_kuang_47.getWidth() + 45 + 2, 130, imgUI_kuang_47.getWidth(), imgUI_kuang_47.getHeight());
        }
        if (button_TankFactory_car == null)
        {
            button_TankFactory_car = new MyButton(imgUI_kuang_49, imgUI_kuang_52, (imgUI_kuang_47.getWidth() + 2) * 2 + 45, 130, imgUI_kuang_47.getWidth(), imgUI_kuang_47.getHeight());
        }
        if (button_TankFactory_fireUp == null)
        {
            button_TankFactory_fireUp = new MyButton(imgUI_kuang_31, imgUI_kuang_32, 358, 206, imgUI_kuang_31.getWidth(), imgUI_kuang_31.getHeight());
        }
        if (button_TankFactory_detUp == null)
        {
            button_TankFactory_detUp = new MyButton(imgUI_kuang_31, imgUI_kuang_32, 358, 316, imgUI_kuang_31.getWidth(), imgUI_kuang_31.getHeight());
        }
        // The unlock button uses the role selection's lock art (kuang_43 and kuang_44) and
        // kuang_45's size.
        if (button_TankFactory_open == null)
        {
            button_TankFactory_open = new MyButton(imgUI_kuang_43, imgUI_kuang_44, 258, 429, imgUI_kuang_45.getWidth(), imgUI_kuang_45.getHeight());
        }

        // The upgrade cost table is read once and kept in CanvasLAN. Rows are vehicles. Columns 0
        // to 3 hold the fire-power cost by level, and columns from 4 hold the shield cost by
        // level.
        if (CanvasLAN.transformTable == null)
        {
            CanvasLAN.transformTable = Tools.readDateString("systemData/transformTable.dat");
        }
        // The factory's animations are created if missing. clearRoleSelect nulls most of them when
        // a mission starts, so this routine recreates them afterwards.
        if (jeepAni == null)
        {
            jeepAni = Ani.createAni("hero_jeep.ani", (byte) 0);
        }
        if (tankAni == null)
        {
            tankAni = Ani.createAni("hero_tank.ani", (byte) 0);
        }
        if (armoredcarAni == null)
        {
            armoredcarAni = Ani.createAni("hero_armoredcar.ani", (byte) 0);
        }
        if (jeep_bingo == null)
        {
            jeep_bingo = Ani.createAni("jeep_bingo.ani", (byte) 0);
        }
        if (tank_bingo == null)
        {
            tank_bingo = Ani.createAni("tank_bingo.ani", (byte) 0);
        }
        if (hero_armoredcar_gun == null)
        {
            hero_armoredcar_gun = Ani.createAni("hero_armoredcar_gun.ani", (byte) 0);
        }
        if (armoredcar_bingo == null)
        {
            armoredcar_bingo = Ani.createAni("armoredcar_bingo.ani", (byte) 0);
        }
        if (effect_shield == null)
        {
            effect_shield = Ani.createAni("effect_shield.ani", (byte) 0);
        }
    }

    /**
     * 初始化坦克工厂的资源
     */
    private static void initTankFactory()
    {
        // Selects the jeep tab and sets each vehicle's level animation to its current power level,
        // and the shield effect to the jeep's shield level. The loader must have run, or these
        // calls throw.
        button_TankFactory_jeep.setButtonState((byte) 1);
        jeepAni.setAniPlay(4, 1, 4, 0);
        tankAni.setAniPlay(8, 1, 8, 0);
        armoredcarAni.setAniPlay(8, 1, 8, 0);
        hero_armoredcar_gun.setAniPlay(0, 1, 0, 0);
        // The animation action index equals the power level, so level 2 shows action 2.
        jeep_bingo.setAnimation(Role.getPowerTransform(0), 0);
        tank_bingo.setAnimation(Role.getPowerTransform(1), 0);
        armoredcar_bingo.setAnimation(Role.getPowerTransform(2), 0);
        effect_shield.setAnimation(Role.getShieldTransform(0), 0);
    }

    public static void drawPowerUp(Graphics g)
    {
        //  绘制可能存在的升级
        if (Mission.isPowerUp == true)
        {
            // The upgrade image rises as Mission.missionCount grows, starting at y 380.
            g.drawImage(Mission.imgUI_powerUp, 470, 380 - Mission.missionCount, 17);
        }
    }

    /**
     * 绘制坦克工厂画面
     * @param g
     */
    public static void drawTankFactory(Graphics g)
    {
        // Draws the menu behind a mask, then the selected vehicle's upgrade panel. Every x in the
        // panel is shifted left by tmpX pixels.
        int i;
        int tmpX = 20;     //绘制坦克工厂内容的初始x坐标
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

        /* 绘制标题 */
        drawMenuTitle(g, imgUI_biaoti_09);


        /* 本界面主体内容 绘制 */
        switch (count_select)
        {
            // Each vehicle has its own tint, used for its tab highlight and the two upgrade rows.
            case 0:
                g.setColor(100, 248, 179, 58);
                break;

            case 1:
                g.setColor(100, 24, 174, 45);
                break;

            case 2:
                g.setColor(100, 6, 207, 237);
                break;
        }
        // The tab highlight steps 149 pixels per vehicle: x 40, 189 or 338.
        g.fillRoundRect(40 + count_select * 149, 125, 150, 70, 10, 10);

        for (i = 0; i < 2; i++)
        {
            g.fillRoundRect(40, 196 + i * 112, 450, 110, 10, 10);
        }
        g.setColor(0);

        //按钮
        button_TankFactory_jeep.drawButton(g);
        button_TankFactory_tank.drawButton(g);
        button_TankFactory_car.drawButton(g);

        g.drawImage(imgUI_kuang_53, 532, 123, 0);
        g.drawImage(imgUI_wenzi_25, 46, 218, 0);
        g.drawImage(imgUI_wenzi_27, 46, 325, 0);
        g.drawImage(imgUI_wenzi_26, 46, 267, 0);
        g.drawImage(imgUI_wenzi_26, 46, 374, 0);
        g.drawImage(imgUI_wenzi_28, 395, 267, 0);
        g.drawImage(imgUI_wenzi_28, 395, 377, 0);
        g.drawImage(imgUI_jinbi, imgUI_wenzi_26.getWidth() + 66 + 20 - tmpX, 260, 0); //金币
        g.drawImage(imgUI_jinbi, imgUI_wenzi_26.getWidth() + 66 + 20 - tmpX, 367, 0); //金币


        //绘制具体数值
        int tmp = Integer.parseInt(CanvasLAN.transformTable[count_select][Role.getPowerTransform(count_select)]);
        // Costs come from the vehicle's row, indexed by level. Example: vehicle 1 at power level 2
        // and shield level 1 reads columns 2 and 5. Values must be numeric, or parseInt throws.
        int tmp2 = Integer.parseInt(CanvasLAN.transformTable[count_select][Role.getShieldTransform(count_select) + 4]);

        Tools.drawAnyNum(g, imgUI_shuzi, tmp, imgUI_wenzi_26.getWidth() + 66 + 60 - tmpX, 267); //火力升级需要的金币
        Tools.drawAnyNum(g, imgUI_shuzi, tmp2, imgUI_wenzi_26.getWidth() + 66 + 60 - tmpX, 377); //护甲升级需要的金币
        Tools.drawAnyNum(g, imgUI_shuzi, Role.getPowerTransform(count_select), imgUI_wenzi_28.getWidth() + 395 + 10, 267);
        Tools.drawAnyNum(g, imgUI_shuzi, Role.getShieldTransform(count_select), imgUI_wenzi_28.getWidth() + 395 + 10, 377);


        // Three empty pips are drawn per row, then one filled pip per level on top. Example: level
        // 2 fills the pips at x 152 and 152 plus one pip width.
        for (i = 0; i < 3; i++)
        {
            g.drawImage(imgUI_kuang_54, 172 + i * imgUI_kuang_54.getWidth() - tmpX, 218, 0);
            g.drawImage(imgUI_kuang_54, 172 + i * imgUI_kuang_54.getWidth() - tmpX, 325, 0);
        }

        for (i = 0; i < Role.getPowerTransform(count_select); i++)
        {
            g.drawImage(imgUI_kuang_55, 172 + i * imgUI_kuang_54.getWidth() - tmpX, 218, 0);
        }
        for (i = 0; i < Role.getShieldTransform(count_select); i++)
        {
            g.drawImage(imgUI_kuang_55, 172 + i * imgUI_kuang_54.getWidth() - tmpX, 325, 0);
        }


        button_TankFactory_fireUp.drawButton(g);
        button_TankFactory_detUp.drawButton(g);
        button_return.drawButton(g);
        // The jeep has no lock. The tank and car show the unlock button and diamond price while
        // TransformData[n][0] is 0, with a highlight blinking 3 frames on and 3 off.
        switch (count_select)
        {
            case 0:
                jeep_bingo.drawFrame(g, 620, 392);
                jeepAni.drawFrame(g, 620, 372);
                break;

            case 1:
                if (Role.TransformData[1][0] == 0)  //若是未开启
                {
                    //绘制解锁按钮
                    button_TankFactory_open.drawButton(g);

                    //绘制钻石
                    g.drawImage(imgUI_baoshi, 430, 434, 0);
                    //绘制所需钻石数
                    Tools.drawAnyNum(g, imgUI_shuzi, buyCar[0], 473, 446);
                }
                //绘制当前状态
                if (Role.TransformData[1][0] == 0)
                {
                    if (CanvasLAN.count % 6 < 3)
                    {
                        g.drawImage(imgUI_kuang_44, 258, 429, 0);
                    }
                }
                tank_bingo.drawFrame(g, 620, 392);
                tankAni.drawFrame(g, 620, 372);
                break;

            case 2:
                if (Role.TransformData[2][0] == 0) //若未开启
                {
                    //绘制解锁按钮
                    button_TankFactory_open.drawButton(g);
                    //绘制钻石
                    g.drawImage(imgUI_baoshi, 430, 434, 0);
                    //绘制所需钻石数
                    Tools.drawAnyNum(g, imgUI_shuzi, buyCar[1], 473, 446);
                }
                //绘制当前状态
                if (Role.TransformData[2][0] == 0)
                {
                    if (CanvasLAN.count % 6 < 3)
                    {
                        g.drawImage(imgUI_kuang_44, 258, 429, 0);
                    }
                }

                armoredcarAni.drawFrame(g, 620, 372);
                armoredcar_bingo.drawFrame(g, 615, 352);
                hero_armoredcar_gun.drawFrame(g, 620, 352);
                break;
        }


        // Maps the factory popup state to a GameTip id. States not listed draw no popup.
        switch (curMenuState)
        {
            case 1:
                GameTip.drawTip(g, (byte) 0);
                break;
            case 2:
                GameTip.drawTip(g, (byte) 7);
                break;
            case 3:
                GameTip.drawTip(g, (byte) 1);
                break;
            case 4:
                GameTip.drawTip(g, (byte) 10);
                break;
            case 5:
                GameTip.drawTip(g, (byte) 15);
                break;
            case 6:
                GameTip.drawTip(g, (byte) 13);
                break;
            case 7:
                GameTip.drawTip(g, (byte) 14);
                break;
            case 9:
                GameTip.drawTip(g, (byte) 6);
                break;
            case 10:
                GameTip.drawTip(g, (byte) 5);
                break;
        }

        // The shield effect shows only when the selected vehicle has a shield level above 0. It is
        // raised 5 pixels for the tank and car.
        if (Role.getShieldTransform(count_select) > 0)
        {
            effect_shield.drawFrame(g, 620, 377 - ((count_select > 0) ? 5 : 0));
        }
    }

    /**
     * 更新坦克工厂画面
     */
    public static void upDataTankFactory()
    {
        // Resets the selected vehicle's animations to its current power level and points the
        // shield effect at its shield level. It is called on tab changes and after an unlock.
        switch (count_select)
        {
            case 0:
                jeepAni.setAniPlay(4, 1, 4, 0);
                jeep_bingo.setAnimation(Role.getPowerTransform(count_select), 0);
                break;

            case 1:
                tankAni.setAniPlay(8, 1, 0, 0);
                tank_bingo.setAnimation(Role.getPowerTransform(count_select), 0);
                break;

            case 2:
                armoredcarAni.setAniPlay(8, 1, 0, 0);
                armoredcar_bingo.setAnimation(Role.getPowerTransform(count_select), 0);
                break;
        }

        effect_shield.setAnimation(Role.getShieldTransform(count_select), 0);
    }

    /**
     * 一般逻辑
     */
    public static void logicTankFactory()
    {
        // Menu buttons only slide when the factory was opened from the main menu.
        if (CanvasLAN.getOldGameState() == CanvasLAN.GAME_MENU)
        {
            playMenuUi(-86, 2);
            if (setState != 0 && isAbout == false)
            {
                playMenuSetUi(45, 3);
            }
        }

        // Only the selected vehicle's animations advance, so the others pause where they were.
        switch (count_select)
        {
            case 0:
                jeepAni.upData();
                jeep_bingo.upData();
                break;

            case 1:
                tankAni.upData();
                tank_bingo.upData();
                break;

            case 2:
                armoredcarAni.upData();
                armoredcar_bingo.upData();
                hero_armoredcar_gun.upData();
                break;
        }
        // Runs the power-up image's movement on every factory frame.
        Mission.logicPowerUp();

        effect_shield.upData();
    }

    /**
     * The dialog box is set up only while the fourth isFirstMyHome flag is false, since that flag
     * marks the home dialog as already seen.
     */
    private static void loadMyHomeRes()
    {
        if (!isFirstMyHome[3])
        {

            TypeWriter.getNpcDialogBox().initTypeWriter(16, 3, 10, 20, 0xffffff, 0x263642);
            TypeWriter.getNpcDialogBox().setTypeWriterState((byte) 1);
        }
        if (imgUI_girl == null)
        {
            imgUI_girl = Tools.loadImage("/newUi/girl.png");
        }
        if (imgUI_biaoti_08 == null)
        {
            imgUI_biaoti_08 = Tools.loadImage("/newUi/biaoti_08.png");
        }
        if (imgUI_kuang_91 == null)
        {
            imgUI_kuang_91 = Tools.loadImage("/newUi/kuang_91.png");
        }
        if (imgUI_kuang_92 == null)
        {
            imgUI_kuang_92 = Tools.loadImage("/newUi/kuang_92.png");
        }
        if (imgUI_kuang_93 == null)
        {
            imgUI_kuang_93 = Tools.loadImage("/newUi/kuang_93.png");
        }
        if (imgUI_kuang_94 == null)
        {
            imgUI_kuang_94 = Tools.loadImage("/newUi/kuang_94.png");
        }
        if (imgUI_kuang_95 == null)
        {
            imgUI_kuang_95 = Tools.loadImage("/newUi/kuang_95.png");
        }
        if (imgUI_kuang_96 == null)
        {
            imgUI_kuang_96 = Tools.loadImage("/newUi/kuang_96.png");
        }
        if (imgUI_kuang_97 == null)
        {
            imgUI_kuang_97 = Tools.loadImage("/newUi/kuang_97.png");
        }
        if (imgUI_kuang_98 == null)
        {
            imgUI_kuang_98 = Tools.loadImage("/newUi/kuang_98.png");
        }

        // The four home buttons stack down with 5 pixels between them, and each is shifted 15
        // pixels right of the one above (x 42, 57, 72, 87).
        if (button_myHome_TankFactory == null)
        {
            button_myHome_TankFactory = new MyButton(imgUI_kuang_91, imgUI_kuang_95, 42, 136, imgUI_kuang_91.getWidth(), imgUI_kuang_91.getHeight());
        }
        if (button_myHome_Shop == null)
        {
            button_myHome_Shop = new MyButton(imgUI_kuang_92, imgUI_kuang_96, 57, 136 + 5 + imgUI_kuang_91.getHeight(), imgUI_kuang_91.getWidth(), imgUI_kuang_91.getHeight());
        }
        if (button_myHome_BuyProps == null)
        {
            button_myHome_BuyProps = new MyButton(imgUI_kuang_93, imgUI_kuang_97, 72, 136 + (imgUI_kuang_91.getHeight() + 5) * 2, imgUI_kuang_91.getWidth(), imgUI_kuang_91.getHeight());
        }
        if (button_myHome_goNext == null)
        {
            button_myHome_goNext = new MyButton(imgUI_kuang_94, imgUI_kuang_98, 87, 136 + (imgUI_kuang_91.getHeight() + 5) * 3, imgUI_kuang_91.getWidth(), imgUI_kuang_91.getHeight());
        }

        // Mission images are reloaded here because clearSelectMission drops them when a mission
        // starts, and the home screen shows the current mission's picture.
        if (imgUI_Mission == null)
        {
            imgUI_Mission = new Image[13];
            for (int i = 0; i < imgUI_Mission.length; i++)
            {
                imgUI_Mission[i] = Tools.loadImage("/newUi/map_" + i + ".png");
            }
        }
    }

    private static void initMyHome()
    {
    }

    public static void drawMyHome(Graphics g)
    {
        drawBackGround(g);
        drawAlphaBackGround(g);
        //绘制标题
        drawMenuTitle(g, imgUI_biaoti_08);

        button_myHome_TankFactory.drawButton(g);
        button_myHome_Shop.drawButton(g);
        button_myHome_BuyProps.drawButton(g);
        button_myHome_goNext.drawButton(g);

        // Requires curMission in 0 to 12, the range of imgUI_Mission.
        g.drawImage(imgUI_Mission[CanvasLAN.curMission], 285, 165, 0);

        g.drawImage(imgUI_girl, 545 - 35, 150, 0);
        button_return.drawButton(g);
    }

    /**
     * 更新
     */
    private static void upDataMyHome()
    {
    }

    public static void logicMyHome()
    {
    }

	/*--------------------------------------------------游戏LOADING系统----------------------------------------------*/
	private static void loadGameCGRes() {
		// The CG pictures are loaded only after a completed mission. Each is looked up in
		// Ani.ImgResHT first and loaded from /newUi if the table has no entry.
		if(Mission.curMissionState==Mission.MISSION_COMPLETED) 
		{
			Tools.loadServerRes("menu/UI_CG.pngU");
			if(imgUI_CG==null)
			{
				imgUI_CG = new Image[2];
				for (int i = 0; i < imgUI_CG.length; i++) 
				{
					imgUI_CG[i] = (Image) Ani.ImgResHT.get("UI_CG_"+i+".png");
					if(imgUI_CG[i] == null)
						imgUI_CG[i] = Tools.loadImage("/newUi/UI_CG_"+i+".png");
				}
			}
		}
		//---------------------------------公共------------------------------
		if ( imgUI_loading== null ) {
			imgUI_loading= Tools.loadImage("/aniData/ui_loading/loading_01.png");
			}
		if ( imgUI_loading_light== null) {
			imgUI_loading_light= Tools.loadImage("/newUi/ui_loading_light.png");
			}
		if ( imgUI_loading_corner== null) {
			imgUI_loading_corner= Tools.loadImage("/newUi/ui_loading_corner.png");
			}
		if ( loadingAni== null) {
			loadingAni= Ani.createAni("ui_loading.ani", (byte)0);
			}
	}
private static void initGameCG() {
	}
	/**
	 * Shows the two CG halves side by side, centred as a pair, only after a completed mission, and
	 * always draws the same progress bar as the loading screen.
	 */
	public static void drawGameCG(Graphics g) {
		int posY=120;
		if(Mission.curMissionState==Mission.MISSION_COMPLETED) 
		{
			g.drawImage(imgUI_CG[0], (Constants.SCREEN_W-imgUI_CG[0].getWidth()*2)>>1, posY, 0);
			g.drawImage(imgUI_CG[1], ((Constants.SCREEN_W-imgUI_CG[0].getWidth()*2)>>1)+imgUI_CG[0].getWidth(), posY, 20);
		}
		posY=400;
		// Same bar formula as drawGameLoading. Example: loadtime 90 gives 369 pixels.
		int curWidth=CanvasLAN.loadtime*410/100;

		g.setColor(0xE16522);
		g.fillRect(175.0F, 409, curWidth, 15.0F);

		g.setColor(0xCD5818);
		g.fillRect(175.0F, 410, curWidth, 12.0F);
		
		g.setColor(0xC43A0A);
		g.fillRect(175.0F, 411, curWidth, 9.0F);
		
		g.setColor(0xD34311);
		g.fillRect(175.0F, 412, curWidth, 7.0F);

		g.setColor(0xE44F1B);
		g.fillRect(175.0F, 413, curWidth, 4.0F);
		
		g.drawImage(imgUI_loading,Constants.SCREEN_W>>1,posY,17);
			if(curWidth<401)
		g.drawImage(imgUI_loading_light,175+curWidth,406,20);
			else if(curWidth<410)
		g.drawImage(imgUI_loading_corner,175+curWidth-1,408,20);
	}
	
	public static void upDataGameCG() {
	}
	//CG 过场 
	public static void logicGameCG() {
		// Same teardown and reload as returning to the menu, with the home screen's resources
		// added at step 80. The final step chooses where to go next.
		switch (CanvasLAN.loadtime) 
		{
			case 0:
				Mission.clear();
				clearGameRun();
				CanvasLAN.loadtime = 10;
				break;
			case 10:
				Map.getInstance().clear();
				CanvasLAN.loadtime = 20;
				break;
			case 20:
				GameObjManager.getInstance().clear();
				CanvasLAN.loadtime = 30;
				break;
			case 30:
				EffectManager.getInstance().clear();
				CanvasLAN.loadtime = 40;
				break;				
			case 40:
				CanvasLAN.loadtime = 50;
				break;
			case 50:
				Ani.hashtableClear();
				CanvasLAN.loadtime = 60;
				break;
			case 60:
				loadCommonRes();
				CanvasLAN.loadtime = 70;
				break;
			case 70:
				 
				loadGameMenuRes();
				CanvasLAN.loadtime = 80;
				break;
			case 80:
				// Home resources are loaded here because this path can end on the home screen.
				loadMyHomeRes();
				loadGameHelpRes();
				loadGameAboutRes();
				CanvasLAN.loadtime = 90;
				break;
			case 90:
				loadGameTankSelect();
				CanvasLAN.loadtime = 92;
				break;
			case 92:
				loadSelectMissionRes();
				CanvasLAN.loadtime = 94;
				break;
			case 94:
				loadGameSuccessRes();
				CanvasLAN.loadtime = 96;
				break;
			case 96:
				loadTankFactoryRes();
				CanvasLAN.loadtime = 98;
				break;
			case 98:
				loadGameShopRes();
				CanvasLAN.loadtime = 100;
			break;
			case 100:
				System.gc();
				if(CanvasLAN.isMusic)
				{
					CanvasLAN.playerMenu.start();
					CanvasLAN.playerRunGame.pause();
				}
				// After mission 12, the highest mission index, the game returns to the main menu.
				// Any other mission returns to the home screen.
				if(CanvasLAN.curMission==12){
					CanvasLAN.setGameState(CanvasLAN.GAME_MENU);
				}else{
					CanvasLAN.setGameState(CanvasLAN.GAME_MYHOME);
				}
				CanvasLAN.loadtime = 0;
			break;
		}
	}
	
	private static void loadGameDesignRes() {
	}
	private static void initGameDesign() {
	}
	public static void drawGameDesign(Graphics g) {
	}
	public static void upDataGameDesign() {
	}

	/**
	 * Reloads a mission in three bands. Below 20, teardown runs in steps of 2. From 20 to 75, the
	 * mission is initialised with loadtime +5 per call. From 80, loadtime grows by 1 per frame, so
	 * the last band lasts 20 frames.
	 */
	public static void logicGameDesign() {
		 if(CanvasLAN.loadtime < 20)
		 {
		 	switch(CanvasLAN.loadtime)
			{
			case 0:
				Mission.clear();
				clearGameRun();
				CanvasLAN.loadtime = 2;
				break;
			case 2:
				Map.getInstance().clear();
				CanvasLAN.loadtime = 4;
				break;
			case 4:
				GameObjManager.getInstance().clear();
				CanvasLAN.loadtime = 6;
				break;
			case 6:
				EffectManager.getInstance().clear();
				CanvasLAN.loadtime = 8;
				break;				
			case 8:
				Ani.hashtableClear();
				CanvasLAN.loadtime = 10;
				break;
			case 10:
				CanvasLAN.loadtime = 12;
				break;
				case 12:
					Mission.loadMissionUIRes();
					CanvasLAN.loadtime = 20;	
					break;
			}	 
		}
		else if(CanvasLAN.loadtime < 80)
		{
			Mission.initMission();
			upDataGameLoading();
		}
		else
		{
			// When loadtime reaches 100, play starts in MISSION_TANGENT, music switches if
			// enabled, and loadtime returns to 0.
			CanvasLAN.loadtime ++;
			if(CanvasLAN.loadtime >= 100)
			{
				System.gc();
				CanvasLAN.setGameState(CanvasLAN.GAME_START);
				Mission.setMissionState(Mission.MISSION_TANGENT);
				
				TeachManager.curTangenType = (byte)((Tools.getRandom() >= 50)?6:4);
				Map.freshFirst();
				CanvasLAN.roleDeadNum = 0;
				CanvasLAN.loadtime = 0;
				if(CanvasLAN.isMusic)
				{
					CanvasLAN.playerMenu.pause();
					CanvasLAN.playerRunGame.start();
				}
			}
		}
	}
	
	
	/*--------------------------------------------------游戏结局系统-----------------------------------------------*/

	private static void loadGameAllPassRes(){
		{
			// Ending art is looked up in the animation table and loaded from /newUi when the table
			// lacks it. The Style decoration is created on about half of the calls and set to null
			// otherwise.
			Tools.loadServerRes("menu/UI_ALLPASS.pngU");
			if(imgUI_ALLPASS==null)
			{
				imgUI_ALLPASS = new Image[2];
				for (int i = 0; i < imgUI_ALLPASS.length; i++) 
				{
					imgUI_ALLPASS[i] = (Image) Ani.ImgResHT.get("UI_ALLPASS_"+i+".png");
					if(imgUI_ALLPASS[i] == null)
						imgUI_ALLPASS[i] = Tools.loadImage("/newUi/UI_ALLPASS_"+i+".png");
				}
			}
		
			
			if(Tools.getRandom() < 50)
			{
				style = new Style();
				style.setPosition(160, 40);
			}
			else
			{
				style = null;
			}
		}
	}
	/**
	 * Marks the login buttons of days whose reward LoginTime.isGive says is given with button
	 * state 2. button_gameLogin must have at least as many entries as isGive.
	 */
	private static void initGameLogin() {
		for (int i = 0; i < LoginTime.isGive.length; i++) {
			if(LoginTime.isGive[i])
				button_gameLogin[i].setButtonState((byte) 2);
		}
	}

		private static void initGameAllPass() {
	}
	/**
	 * Draws the ending picture, then the credits. Page i sits i screen-widths to the right,
	 * shifted by subtitlesCount, so each -SCREEN_W of shift centres the next page.
	 */
	public static void drawGameAllPass(Graphics g) {
		int posY=80;
		g.drawImage(imgUI_ALLPASS[0], (Constants.SCREEN_W-imgUI_ALLPASS[0].getWidth()*2)>>1, posY, 0);
		g.drawImage(imgUI_ALLPASS[1], ((Constants.SCREEN_W-imgUI_ALLPASS[0].getWidth()*2)>>1)+imgUI_ALLPASS[0].getWidth(), posY, 20);
		posY=370;
		int len=str_allPass.length;
		for (int i = 0; i < len; i++) {
			int curlen=str_allPass[i].length;
			// A one-string page is a heading drawn in green at y 409.
			if(curlen==1)
			{
				g.setColor(0x00FF00);
				g.drawString(str_allPass[i][0], (Constants.SCREEN_W>>1)+i*Constants.SCREEN_W+subtitlesCount, 409, 17);
			}
			else
			{
				g.setColor(0xffffff);
				g.drawString(str_allPass[i][0], (Constants.SCREEN_W>>1)+i*Constants.SCREEN_W+subtitlesCount, posY, 17);			
				// A page with one name draws it centred at y 408 under the heading.
				if(curlen==2)
					g.drawString(str_allPass[i][1], (Constants.SCREEN_W>>1)+i*Constants.SCREEN_W+subtitlesCount, 408, 17);
				else if(curlen==3)
				{
					// Two names are placed at one third and two thirds of the screen width.
					for (int j = 1; j < curlen; j++) {
						g.drawString(str_allPass[i][j], i*Constants.SCREEN_W+(Constants.SCREEN_W/3)*j+subtitlesCount, 408, 17);			
					}
				}
				else
				{
					// Larger pages use columns at quarters of the width, three per row, with rows
					// 19 pixels apart. Example: a page with five names puts names 1 to 3 at y 408
					// and names 4 and 5 at y 427 in the first two columns.
					for (int j = 1; j < curlen; j++) {
						g.drawString(str_allPass[i][j], i*Constants.SCREEN_W+(Constants.SCREEN_W/4)*((j-1)%3+1)+subtitlesCount, (j/4+1)*19+389, 17);			
					}
				}
			}
		}

		if(style != null) style.draw(g);
		
		g.setDefaultPaint(Graphics.FONTSIZE, 128);//设置字体
		// The return prompt blinks 8 frames on and 8 off, and only while curMenuState is below 80,
		// which is before the menu reload steps.
		if(CanvasLAN.count % 16 < 8&&curMenuState<80)
		{
			g.setColor(0xffffff);
			g.drawString( "点击屏幕返回" ,Constants.SCREEN_W>>1,Constants.SCREEN_H-19,17);
		}

	}
	private static void upDataGameAllPass() {}


	//通关结局流程：清理、字幕滚动、重新加载菜单资源后返回主菜单
	public static void logicGameAllPass() {
		
		System.out.println("curMenuState===" + curMenuState);
		// curMenuState is the step counter here. Steps 0 to 60 tear down the mission, 70 scrolls
		// the credits, and 80 to 100 reload the menu.
		switch (curMenuState) {
			case 0:
				Mission.clear();
				clearGameRun();
				curMenuState = 10;
				break;
			case 10:
					Map.getInstance().clear();
					curMenuState = 20;
					break;
				case 20:
					GameObjManager.getInstance().clear();
					curMenuState = 30;				
					break;
				case 30:
					EffectManager.getInstance().clear();
					curMenuState = 40;	
					break;				
				case 40:
					curMenuState = 50;	
					break;
				case 50:
					Ani.hashtableClear();
					curMenuState = 60;	
					break;
				case 60:
					loadCommonRes();
					curMenuState = 70;
					break;
				case 70:
					// Moves the credits 6 pixels per frame and stops when the shift is a multiple
					// of SCREEN_W. With a step of 6, every page stops only if SCREEN_W is
					// divisible by 6.
					if(subtitles_state == 0) {                            //移入
						subtitlesCount -= 6;   						
						if(subtitlesCount%Constants.SCREEN_W==0) {
							subtitles_state = 1;
						}
					} else if(subtitles_state == 1) {                      //停留
						// Holds a page for 21 frames. After the hold at -6 * SCREEN_W, which is
						// past the last of the six pages, the reload steps begin.
						subtitlesTime ++;
						if(subtitlesTime > 20) {
							subtitlesTime = 0;
							if(subtitlesCount  == -6*Constants.SCREEN_W) {
								curMenuState = 80;
							}
							else
								subtitles_state = 0;
						}
					} 
					break;
				case 80:
					loadGameMenuRes();
					curMenuState = 90;
					break;
				case 90:
					loadGameHelpRes();
					loadGameAboutRes();
					curMenuState = 92;
					break;
				case 92:
					loadGameTankSelect();
					curMenuState = 94;
					break;
				case 94: 
					loadSelectMissionRes();
					curMenuState = 96;
					break;
				case 96:
					loadGameSuccessRes();
					curMenuState = 98;
					break;
				case 98:
					loadTankFactoryRes();
					loadGameShopRes();
					curMenuState = 100;
					break;
				case 100:
					System.gc();
	
					// The menu buttons already exist, so loadGameMenuRes keeps them. They are
					// reset and put back at the same positions used at creation, so the menu
					// slides in again.
					button_menu_newgame.restarButton();
					button_menu_factory.restarButton();
					button_menu_exit.restarButton();
					button_menu_shop.restarButton();
					button_menu_ban.restarButton();
					button_menu_about.restarButton();
					button_menu_success.restarButton();
					button_menu_help.restarButton();
					button_menu_music.restarButton();
					button_menu_success.restarButton();
					button_menu_newgame.setButtonXY(-imgUI_kuang[0].getWidth(), 120);
					button_menu_factory.setButtonXY(-imgUI_kuang[0].getWidth(), imgUI_kuang[0].getHeight()+120);
					button_menu_exit.setButtonXY(-imgUI_kuang[0].getWidth(), imgUI_kuang[0].getHeight()*3+120);
					button_menu_shop.setButtonXY(-imgUI_kuang[0].getWidth(), imgUI_kuang[0].getHeight()*2+120);
					button_menu_about.setButtonXY(-imgUI_newui_5.getWidth()*2, imgUI_kuang[0].getHeight()*4+120);
					button_menu_help.setButtonXY(-imgUI_newui_5.getWidth(), imgUI_kuang[0].getHeight()*4+120);
	
					aboutStrCount = 0;
					count_select = 0;
					// Sets the fade to step 5 unless the state is already the main menu, in which
					// case it starts at 0.
					tmpAlpha = (CanvasLAN.getGameState()!=CanvasLAN.GAME_MENU)?5:0;
					Mission.m_MsgQueue.clear();
					TheNewYear.initItemsTmpCount();
		
					if(CanvasLAN.isMusic)
					{
						CanvasLAN.playerMenu.start();
						CanvasLAN.playerRunGame.pause();
					}
				
					subtitles_state = 0;                                //游戏字幕状态(右移/停留/左移)
					subtitlesCount = 0;                               //游戏字幕计数器
					subtitlesTime = 0; 
				
					CanvasLAN.setGameState(CanvasLAN.GAME_MENU);
				
					// Back on the main menu, curMission and the selection are zeroed, and
					// curMenuState returns to 0 so it works again as the menu popup index.
					CanvasLAN.curMission=0;
					count_select = 0;
					curMenuState = 0;
					break;
			}	
	}
	/*-------------------------------------------------------实现游戏选择坦克系统--------------------------------------------------------*/
	




	

	public static void upDataGameTankSelect()
	{
		// Same art choice as initGameTankSelect, public so the purchase flow can refresh the lock
		// art after an unlock.
		if(Role.TransformData[1][0] != 0){				
				button_roleSelect_tank.setButtonImage(imgUI_kuang_45, imgUI_kuang_46);
		}else{
			button_roleSelect_tank.setButtonImage(imgUI_kuang_43, imgUI_kuang_44);
		}

		if(Role.TransformData[2][0] != 0){
				button_roleSelect_car.setButtonImage(imgUI_kuang_45, imgUI_kuang_46);

		}else{
			button_roleSelect_car.setButtonImage(imgUI_kuang_43, imgUI_kuang_44);
		}

	}

	/**
	 * Draws the menu behind a mask, then three vehicle panels with pictures, buttons, lock blinks
	 * and prices, and finally the current popup.
	 */
	public static void drawTankSelect(Graphics g) {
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
		drawMenuTitle(g, imgUI_biaoti_04);
		
		// The panels are 210, 309 and 225 wide, spanning x 9 to 765, and match the buttons' touch
		// areas.
		g.setColor(150, 110, 110, 110);
		g.fillRoundRect(9, 165, 210, 170, 10, 10);
		g.fillRoundRect(9+216, 165, 309, 170, 10, 10);
		g.fillRoundRect(9+531, 165, 225, 170, 10, 10);
		
		g.setColor(0);
		g.drawImage(imgUI_zhanche[3], 39, 120, 0);
		g.drawImage(imgUI_zhanche[4], 310, 120, 0);
		g.drawImage(imgUI_zhanche[5], 584, 120, 0);
		
		g.drawImage(imgUI_zhanche[0], 8, 159, 0);
		g.drawImage(imgUI_zhanche[1], 228, 175, 0);
		g.drawImage(imgUI_zhanche[2], 537, 146, 0);

		button_roleSelect_jeep.drawButton(g);
		button_roleSelect_tank.drawButton(g);
		button_roleSelect_car.drawButton(g);

		// The blinking highlight is drawn at (302, 355) and (582, 355), the positions of the tank
		// and car buttons.
		if(Role.TransformData[1][0] == 0){
			if(CanvasLAN.count%6<3)
				g.drawImage(imgUI_kuang_44, 177+125, 290+65, 0);
		}

		if(Role.TransformData[2][0] == 0){
			if(CanvasLAN.count%6<3)
				g.drawImage(imgUI_kuang_44, 457+125, 290+65, 0);
		}
		
		
		// The diamond icon and unlock price appear only while the vehicle is locked, read from
		// buyCar.
		if(Role.TransformData[1][0] == 0){
			g.drawImage(imgUI_baoshi, 177+128+125, 290+7, 0);	
			Tools.drawAnyNum(g, imgUI_shuzi, buyCar[0],473, 290+20);
		}
		
		if(Role.TransformData[2][0] == 0){
			g.drawImage(imgUI_baoshi, 417+128+125, 290+7, 0);
			Tools.drawAnyNum(g, imgUI_shuzi, buyCar[1],712, 290+20);
		}

		button_return.drawButton(g);
		switch (curMenuState) {
		case 1:
			GameTip.drawTip(g,(byte) 0);
			break;
		case 3:
			GameTip.drawTip(g,(byte) 5);
			break;
		case 9:
			GameTip.drawTip(g,(byte) 6);
			break;
		case 2:
			GameTip.drawTip(g,(byte) 13);
			break;
		}
		
	}
	public static void logicTankSelect() {
		playMenuUi(-86, 2);
		if(setState!=0&&!isAbout)
			playMenuSetUi(45, 3);
	}
	
	
	
	/**
	 * Draws three nested rounded frames, each 1 pixel inside the last. Their colours are read at
	 * CanvasLAN.count modulo 3, 4 and 5, so the frame shimmers. Example: count 7 uses entries 1, 3
	 * and 2.
	 */
	public static void drawPublicKuang(Graphics g,int x,int y,int w,int h)
	{
		// The purchase menu uses the pink palette and every other state uses the yellow one.
		// Because the palette is rewritten here, drawPublicKuang1 shows whichever palette the last
		// call set.
		if(CanvasLAN.getGameState()==CanvasLAN.GAME_MENUBUY){
			color[0] = 0xff00de;
			color[1] = 0xcc0cb3;
			color[2] = 0xffffffff;
			
			color[3] = 0xf382e4;
			color[4] = 0x730965;
			color[5] = 0x9B0A88;
		}else{
			color[0] = 0xf9fc00;
			color[1] = 0xf3f52b;
			color[2] = 0xf8fa5a;
			
			color[3] = 0xffffffff;
			color[4] = 0xffffffff;
			color[5] = 0xFAFBBF;
		}
		g.setColor(color[CanvasLAN.count%3]);
		g.drawRoundRect(x, y, w, h, 16, 16);
			
		g.setColor(color[CanvasLAN.count%4]);
		g.drawRoundRect(x+1,y+1,w-2,h-2,16,16);
		
		g.setColor(color[CanvasLAN.count%5]);
		g.drawRoundRect(x+2,y+2,w-4,h-4,16,16);
	}
	
	/**
	 * Fills the inside green, then draws two inner frames with the same count-based colours as
	 * drawPublicKuang.
	 */
	public static void drawPublicKuang1(Graphics g,int x,int y,int w,int h)
	{

		g.setColor(color[CanvasLAN.count%3]);
			
		g.setColor(0xff00);
		g.fillRect(x+3,y+3,w-5,h-5);
		
		g.setColor(color[CanvasLAN.count%4]);
		g.drawRoundRect(x+1,y+1,w-2,h-2,16,16);
		
		g.setColor(color[CanvasLAN.count%5]);
		g.drawRoundRect(x+2,y+2,w-4,h-4,16,16);


	}
	
	/**
	 * A dark rounded panel with a 1-pixel lighter border drawn just outside its bounds.
	 */
	public static void drawBlackban(Graphics g,int x,int y,int w,int h)
	{
		g.setColor(0xb6a882);
		g.drawRoundRect(x-1,y-1,w+2,h+2,10,10);
		g.setColor(0x222222);
		g.fillRoundRect(x,y,w,h,10,10);
	}

	
	
	
	
	/**
	 * Draws the recharge screen: two exchange buttons, their item pictures, the return button and
	 * the current popup.
	 */
	public static void drawTankBuyProps(Graphics g) {
		drawBackGround(g);
		drawAlphaBackGround(g);
		drawMenuTitle(g, imgUI_biaoti_06);
		button_chongzhi_G.drawButton(g);
		button_chongzhi_Z.drawButton(g);
		g.drawImage(GameTip.imgUI_buy_jinbi, 150, 216, 0);
		g.drawImage(GameTip.imgUI_buy_zuanshi, 470, 216, 0);
		button_return.drawButton(g);
		switch (curMenuState) {
		case 1:
			GameTip.drawTip(g, (byte) 1);
			break;
		case 2:
			GameTip.drawTip(g, (byte) 0);
			break;
		case 3:
			GameTip.drawTip(g, (byte) 5);
			break;
		case 9:
			GameTip.drawTip(g, (byte) 6);
			break;
		default:
			break;
		}
	}

	public static void upDataTankBuyProps() {
		
	}
	/**
	 * Draws a 350-pixel-wide panel of height h, centred, with the message 40 pixels below its top.
	 */
	public static void drawMessageTip(Graphics g, String str,boolean is,byte index,int h){
		drawBlackban(g, (Constants.SCREEN_W-350)>>1, (Constants.SCREEN_H-h)>>1, 350, h);
			int y = (Constants.SCREEN_H-h)>>1;
			g.setColor(0x00ff00);
			g.drawString(str, Constants.SCREEN_W/2, y+40, 17);
			// With buttons, two small boxes are placed 45 pixels above the panel's bottom at x 230
			// and 340. Without them, a fixed "return" label is drawn at y 324.
			if(is){
				drawBlackban(g, 525-185, h+y-45, 70, 30);
				drawBlackban(g, 415-185, h+y-45, 70, 30);
			}else{
				g.setColor(0xffff00);
				g.drawString("返回", Constants.SCREEN_W/2, 379-55, 17);
			}
	}
	public static void logicTankBuyProps() {
		
	}

	public static byte getfuckNiMeiDeDaiBiChongZhi() {
		return fuckNiMeiDeDaiBiChongZhi;
	}
	/**
	 * A 300 by 300 panel with two option boxes 90 pixels apart, highlighted by tipSelect, and two
	 * buttons below it highlighted by buttonState.
	 */
	public static void drawItemTips(Graphics g){
		int tmpW = 300;
		int tmpH = 300;
		int tmpX = (Constants.SCREEN_W-tmpW)>>1;
		int tmpY = (Constants.SCREEN_H-tmpH)>>1;
		int tmpHh = 70;
		drawBlackban(g, tmpX, tmpY, tmpW, tmpH);
		for(int i = 0;i<2;i++){
			drawBlackban(g, tmpX+20, tmpY+20+i*90, 260, tmpHh);
		}
		drawPublicKuang(g, tmpX+18, tmpY+18+tipSelect*(tmpHh+20), tmpW-36, tmpHh+4);
		
		drawBlackban(g, ((Constants.SCREEN_W-tmpW)>>1)+30, 375, 100, 30);
		drawBlackban(g,((Constants.SCREEN_W-tmpW)>>1)+30+100+20+20, 375, 100, 30);
		
		// The button highlight moves 140 pixels per button, starting 27 pixels in from the panel's
		// left.
		drawPublicKuang(g, ((Constants.SCREEN_W-tmpW)>>1)+27+buttonState*140, 372, 100+6, 30+6);
	}
	
	/**
	 * Purchase message panel. With the is flag it is 400 by 250 and shows price, balance and two
	 * buttons. Without it, the panel is halved to 200 by 125 and only shows "return".
	 */
	public static void drawMessageDaiBi(Graphics g, String str, int gold,int curDB,int index,boolean is){
		int w = 400;
		int h = 250;
		if(!is){
			w>>=1;
			h>>=1;
		}
		int x = (Constants.SCREEN_W-w)>>1;
		int y = (Constants.SCREEN_H-h)>>1;
		drawBlackban(g, x, y, w, h);
		byte tmpCount = 0;
		g.setColor(0xffff00);
		g.drawString(str, Constants.SCREEN_W/2, y+19, 17);
		// Extra lines for the item appear only in tmpState 14 outside the exchange state. The
		// local tmpCount counts them, and each one pushes the later rows down 19 pixels.
		if(CanvasLAN.getGameState()!=CanvasLAN.GAME_EXCHANGE){
			if(tmpState==14){
				switch (fuckNiMeiDeDaiBiChongZhi) {
				case 0:
					tmpCount = 1;
					g.drawString("现在购买，赠送"+1000+"金币。", Constants.SCREEN_W/2, y+19*2, 17);
					break;
				case 1:
					tmpCount = 2;
					g.drawString("（离开本关后坦克状态不保留）", Constants.SCREEN_W/2, y+19*2, 17);
					g.drawString("现在购买赠送"+1+"条生命。", Constants.SCREEN_W/2, y+19*3, 17);
					break;
				case 4:
					tmpCount = 2;
					g.drawString("普通难度3关+专家难度6关。", Constants.SCREEN_W/2, y+19*2, 17);
					g.drawString("现在开启还能立即获赠100个钻石。", Constants.SCREEN_W/2, y+19*3, 17);
					break;
				default:
					break;
				}
				
			}
		}
		
		
		// Example: item 1 adds two lines, so the price row lands at y + 76 and the balance row at
		// y + 95.
		if(is){
			
			g.drawString("资费"+gold+"代币", Constants.SCREEN_W/2, y+19*(2+tmpCount), 17);
			g.drawString("您当前代币为："+curDB+"代币", Constants.SCREEN_W/2, y+19*(3+tmpCount), 17);
			// With auto top-up on, a balance below the price also shows the shortfall and a
			// conversion note in red.
			if(ItvMoney.isAutoTopup){
				if(curDB<gold){
					g.drawString("代币不足，尚需充值"+(gold-curDB)+"代币", Constants.SCREEN_W/2, y+19*(4+tmpCount), 17);
					g.setColor(0xff0000);
					g.drawString("（1代币=1元人民币）", Constants.SCREEN_W/2, y+19*(5+tmpCount), 17);
				}
				
			}
			
			drawBlackban(g, 180,  y+149+22 , 70, 30);
			drawBlackban(g, 400,  y+149+22, 70, 30);
			
			// The highlight moves 220 pixels per button, matching the buttons at x 180 and 400.
			drawPublicKuang1(g, index*220+178, y+149+22-2, 70+4, 30+4);
		}else{
			// The return box and the highlight are placed at fixed coordinates, not relative to
			// the centred panel.
			drawBlackban(g, Constants.SCREEN_W/2-50+15,  290 , 70, 30);
			g.setColor(0xffff00);
			g.drawString("返回",Constants.SCREEN_W/2 , 379-85, 17);
			drawPublicKuang(g, 282,  287, 70+4, 30+6);
		}
	}
	
	public static void drawDialogBox(Graphics g, String str,int color,int posY){
		
	}
	public static boolean logicDialogBox(){
		
		return false;
	}
	/**
	 * Runs the purchase dialog. It picks the item for the state, runs a confirmed purchase, then
	 * handles keys for the current tmpState.
	 */
	public static void logic9theDB(){
		byte select = 1;
		byte selectDown = 0;
		byte[] price = CanvasLAN.price;
		// The exchange state sets the item from its selection (count_select + 7). Gameplay takes
		// tipSelect from the mission.
		if(CanvasLAN.getGameState()==CanvasLAN.GAME_EXCHANGE){
			fuckNiMeiDeDaiBiChongZhi = (byte)(count_select+7);
			tipSelect = fuckNiMeiDeDaiBiChongZhi;
		}else if(CanvasLAN.getGameState()==CanvasLAN.GAME_START){
			tipSelect = Mission.tipSelect_1;
		}
		
		// The pending request is handled before the keys, so a Fire press that sets waitState to 1
		// is only processed on the next call. draw9TheDB therefore shows the wait panel for a
		// frame.
		switch (waitState) {
		case 0:
			
			break;
		// With auto top-up, button 0 sends the price, balance and label to ItvMoney.the9Itv, and
		// any other button cancels and restores the paused mission state.
		case 1:
			if(ItvMoney.isAutoTopup){
				if(buttonState==0){
					int tmp = CanvasLAN.curDatBi;
					System.out.println("tmp==="+tmp);
					ItvMoney.the9Itv(CanvasLAN.getGameState(),(byte)0x00,price[fuckNiMeiDeDaiBiChongZhi],tmp,strMoneyInfo[fuckNiMeiDeDaiBiChongZhi]);
				}else{
					tmpCount = 0;
					tmpState = 0;
					tipSelect = 0;
					buttonState = 0;
					if(CanvasLAN.getGameState()==CanvasLAN.GAME_START){
						Mission.curMissionState = Mission.oldMissionState;
					}
				}
			}else{
				// Without auto top-up, the purchase is granted here. waitState then becomes 2 so
				// this runs only once.
				boolean canBuy = true;
				if(!canBuy){
					tmpState = 16;
				}else{
					if(CanvasLAN.getGameState()!=CanvasLAN.GAME_EXCHANGE){
						switch (fuckNiMeiDeDaiBiChongZhi) {
						default:
							break;
						}
					}else{
						// The exchange grants 100 diamonds for the first choice and 600 for the
						// second, then saves.
						if(count_select==0){
							CanvasLAN.Diamond+=100;
						}else{
							CanvasLAN.Diamond+=600;
						}
						StoreManager.getInstance().saveStore();
					}
					// Outside gameplay the vehicle lock art is refreshed. In gameplay the
					// mission's UI slot 7 is marked for redraw. Either way the result popup
					// (tmpState 15) follows.
					if(CanvasLAN.getGameState()!=CanvasLAN.GAME_START){
						upDataGameTankSelect();
					}else{
						Mission.isUpDateUi[7] = true;
					}
					tmpCount = 0;
					tmpState = 15;
					tipSelect = 0;
				}
				
			}
			waitState = 2;
			break;
		case 2:
			
			break;
		default:
			break;
		}
		switch (tmpState) {
		
		// Fire on button 0 requests the purchase. Fire on any other button, or back, cancels,
		// resets the dialog and resumes the paused mission state when in gameplay.
		case 14:
			if(Input.isPressed(Input.K_FIRE)){
				if(buttonState==0){
					waitState = 1;
				}else{
					tmpCount = 0;
					tmpState = 0;
					tipSelect = 0;
					buttonState = 0;
					if(CanvasLAN.getGameState()==CanvasLAN.GAME_START){
						Mission.curMissionState = Mission.oldMissionState;
					}
				}
				
			}else if(Input.isPressed(Input.K_0|Input.K_RETURN)){
				tmpCount = 0;
				tmpState = 0;
				buttonState = 0;
				if(CanvasLAN.getGameState()==CanvasLAN.GAME_START){
					Mission.curMissionState = Mission.oldMissionState;
				}
				
			}else if(Input.isPressed(Input.K_LEFT)){
				// select starts at 1, so Left from button 0 wraps to button 1 and from 1 goes to
				// 0, toggling between the two.
				if(buttonState>0){
					select = (byte)(buttonState-1);
					buttonState = select;
				}
				buttonState = select;
			}else if(Input.isPressed(Input.K_RIGHT)){
				// selectDown starts at 0, so Right from button 1 wraps to 0 and from 0 goes to 1.
				if(buttonState<1){
					selectDown = (byte)(buttonState+1);
					buttonState = selectDown;
				}
				buttonState = selectDown;
			}
			else if(Input.isPressed(Input.K_UP)){
				// Up and Down toggle tipSelect between 0 and 1 the same way.
				if(tipSelect>0){
					select = (byte)(tipSelect-1);
					tipSelect = select;
				}
				tipSelect = select;
			}else if(Input.isPressed(Input.K_DOWN)){
				if(tipSelect<1){
					selectDown = (byte)(tipSelect+1);
					tipSelect = selectDown;
				}
				tipSelect = selectDown;
			}
			break;
		// Closing the success popup applies the reward for the state and item, resets the dialog,
		// and then saves.
		case 15:
			if(Input.isPressed(Input.K_FIRE)||Input.isPressed(Input.K_0|Input.K_RETURN)){
				tmpCount = 0;
				tmpState = 0;
				tipSelect = 0;
				buttonState = 0;
				waitState = 0;
				if(CanvasLAN.getGameState()==CanvasLAN.GAME_START){
					switch (fuckNiMeiDeDaiBiChongZhi) {
					// Item 0 gives 1000 gold and 3 super skills, then spends one at once by
					// starting the super-skill mission state, for a net gain of 2.
					case 0:
						CanvasLAN.Gold += 1000;
						CanvasLAN.superSkill+=3;
						count_select = 0;
						CanvasLAN.superSkill--;
						EffectManager.getInstance().initEffectManager(0);
						GameSuccess.setSuccess(5);
						Mission.isUpDateUi[6] = true;
						Mission.isUpDateUi[7] = true;
						Mission.setMissionState(Mission.MISSION_SUPERSKILL);
						break;
					// Item 1 adds a life, calls Role.transformers, and resumes the boss state or
					// the normal run state.
					case 1:
						count_select = 0;
						CanvasLAN.Life++;
						GameSuccess.setSuccess(7);
						Role.transformers();
						Mission.isUpDateUi[7] = true;
						Mission.isUpDateUi[0] = true;
						if(Mission.isBossMission){
							Mission.setMissionState(Mission.MISSION_BOSS_START);
						}else{
							Mission.setMissionState(Mission.MISSION_RUN);
						}
						
						break;
					// Item 2 adds 5 lives, also adds 5 to achievement counter 7, and resumes play
					// like item 1.
					case 2:
						CanvasLAN.Life += 5;
						GameSuccess.successCount[7]+=5;
						count_select = 0;
						Mission.isUpDateUi[0] = true;
						Mission.isUpDateUi[7] = true;
						
						if(Mission.isBossMission){
							Mission.setMissionState(Mission.MISSION_BOSS_START);
						}else{
							Mission.setMissionState(Mission.MISSION_RUN);
						}
						break;
					default:
						break;
					}
					
				}else if(CanvasLAN.getGameState()==CanvasLAN.GAME_ROLE_FACTORY){
					
					// In the factory, the selected vehicle is unlocked with shield level 1, and
					// the selection and factory art are refreshed.
					upDataGameTankSelect();
					Role.setShieldTransformLevel(count_select,1);
					Role.TransformData[count_select][0] = 1;
					upDataTankFactory();
				}else if(CanvasLAN.getGameState() == CanvasLAN.GAME_MENUBUY){
					// The menu bundle unlocks both vehicles and adds 10 lives, 10 super skills and
					// 10000 gold, then returns to the main menu.
					Role.TransformData[1][0] =1;
					Role.TransformData[2][0] =1;
					CanvasLAN.Life+=10;
					CanvasLAN.superSkill+=10;
					CanvasLAN.Gold += 10000;
					if(Role.TransformData[1][0] !=1)
						Role.setShieldTransformLevel(1, 1);
					if(Role.TransformData[2][0] !=1)
						Role.setShieldTransformLevel(2, 1);
					
					CanvasLAN.setGameState(CanvasLAN.GAME_MENU);
				}
				
				// Saves after every applied reward, whatever the state.
				StoreManager.getInstance().saveStore();
			}
			
			
			break;
		// The failure popups only reset the dialog and resume the paused mission state.
		case 17:
		case 16:
			if(Input.isPressed(Input.K_FIRE)||Input.isPressed(Input.K_0|Input.K_RETURN)){
				tmpCount = 0;
				tmpState = 0;
				tipSelect = 0;
				buttonState = 0;
				waitState = 0;
				if(CanvasLAN.getGameState()==CanvasLAN.GAME_START){
					Mission.curMissionState = Mission.oldMissionState;
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Draws the purchase dialog for tmpState. index selects the price in CanvasLAN.price and
	 * tmpStr names the item in the question.
	 */
	public static void draw9TheDB(Graphics g, int index,String tmpStr){
		switch (tmpState) {
		case 0:
			drawBlackban(g, (Constants.SCREEN_W-200)>>1, (Constants.SCREEN_H-100)>>1, 200, 100);
			g.setColor(0xffff00);
			g.drawString("请稍候。。。", Constants.SCREEN_W/2, Constants.SCREEN_H/2-10, 17);
			break;
		case 14:
			String str = "是否购买";
			// In the factory the question says "unlock" instead of "buy".
			if(CanvasLAN.getGameState() == CanvasLAN.GAME_ROLE_FACTORY){
				str = "是否解锁";
			}
			drawMessageDaiBi(g,str+tmpStr+"？", CanvasLAN.price[index],CanvasLAN.curDatBi,buttonState,true);
			// While a confirmed purchase waits for the next logic call, a wait panel covers the
			// question.
			if(waitState==1){
				drawBlackban(g, (Constants.SCREEN_W-200)>>1, (Constants.SCREEN_H-100)>>1, 200, 100);
				g.setColor(0xffff00);
				g.drawString("请稍候。。。", Constants.SCREEN_W/2, Constants.SCREEN_H/2-10, 17);
			}
			break;
		case 15:
			drawMessageDaiBi(g, "购买成功",CanvasLAN.price[index],CanvasLAN.curDatBi,buttonState,false);
			break;
		case 17:
			drawMessageDaiBi(g, "购买失败",CanvasLAN.price[index],CanvasLAN.curDatBi,buttonState,false);
			break;
		case 16:
			drawMessageDaiBi(g, "消费失败，请去大厅充值！",CanvasLAN.price[index],CanvasLAN.curDatBi,buttonState,false);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Purchase menu with two choices. Fire on choice 1 starts the bundle purchase, and Fire on any
	 * other choice, or back, returns to the menu.
	 */
	public static void logicGameMenuBuy(){
		int newCount = 1;
		
		switch (tmpState) {
		case 0:
			// Choosing the bundle sets item 5, and buttonState is copied from
			// ItvMoney.configCount.
			if(Input.isPressed(Input.K_FIRE)){
				if(count_select == 1){
					tmpState = 3;
					fuckNiMeiDeDaiBiChongZhi = 5;
					buttonState = (byte)ItvMoney.configCount;
				}else{
					tmpState = 0;
					tipSelect = 0;
					count_select = 0;
					CanvasLAN.setGameState(CanvasLAN.GAME_MENU);
				}
			}else if(Input.isPressed(Input.K_0|Input.K_RETURN)){
				tmpState = 0;
				tipSelect = 0;
				CanvasLAN.setGameState(CanvasLAN.GAME_MENU);
			}else if(Input.isPressed(Input.K_LEFT)){
				// newCount starts at 1, so Left from choice 0 wraps to 1, and from 1 goes to 0.
				if(count_select>0){
					newCount = count_select-1;
					count_select = newCount;
				}
				count_select = newCount;
			}else if(Input.isPressed(Input.K_RIGHT)){
				// Right from choice 1 goes to 0, and from 0 goes to 1, so the two choices toggle.
				if(count_select<1){
					newCount = count_select+1;
					count_select = newCount;
				}else{
					newCount = 0;
				}
				count_select = newCount;
			}
			
			break;
		case 3:
			// If both vehicles are already unlocked, the "already obtained" message (tmpState 4)
			// is shown instead of the purchase dialog.
			if(Role.TransformData[1][0] == 1&&Role.TransformData[2][0] == 1){
				tmpState = 4;
			}else
				tmpState = 14;
			
			break;
		case 4:
			if(Input.isPressed(Input.K_FIRE)||Input.isPressed(Input.K_0|Input.K_RETURN)){
				tmpState = 0;
				tipSelect = 0;
				buttonState = 0;
				waitState = 0;
				CanvasLAN.setGameState(CanvasLAN.GAME_MENU);
			}
			
			break;
		case 14:
		case 17:
		case 16:
		case 15:
			logic9theDB();
			break;
		default:
			break;
		}
	}
	public static void drawGameMenuBuy(Graphics g){
		drawBackGround(g);
		// The highlight steps 275 pixels per choice, drawn at x 141 or 416.
		drawPublicKuang(g, 141+count_select*(81+194), 427, 81, 50);
		switch (tmpState) {
		
		case 3:
			drawBlackban(g, (Constants.SCREEN_W-200)>>1, (Constants.SCREEN_H-100)>>1, 200, 100);
			g.setColor(0xffff00);
			g.drawString("请稍候。。。", Constants.SCREEN_W/2, Constants.SCREEN_H/2-10, 17);
			break;
		case 4:
			drawMessageDaiBi(g, "已经获得", 8,CanvasLAN.curDatBi,buttonState,false);
			
			break;
		case 14:
		case 17:
		case 16:
		case 15:
			draw9TheDB(g, fuckNiMeiDeDaiBiChongZhi,"圣诞大礼包");
			break;
		default:
			break;
		}
		
	}
	
	
	
	
	// 主菜单

	
	// 角色选择
	
	// 商店按钮
	
	// 成就选择


	
	// 坦克工厂


	// 登陆奖励

	




	public static void logicGameMenuNewYear() {
		// In tmpState 0, Left and Right cycle through four items with wrap-around. Fire opens the
		// choice row, back returns to the menu, and key 8 opens the ranking list.
		switch (tmpState) {
		case 0:
			if (Input.isPressed(Input.K_LEFT)) {
				count_select--;
				if (count_select < 0) {
					count_select = 3;
				}
				// Items 1 and 3 get a vertical offset of 80 and items 0 and 2 get none.
				uiOffY = (count_select == 1 || count_select == 3) ? 80 : 0;
			} else if (Input.isPressed(Input.K_RIGHT)) {
				count_select++;
				if (count_select > 3) {
					count_select = 0;
				}
				uiOffY = (count_select == 1 || count_select == 3) ? 80 : 0;
			} else if (Input.isPressed(Input.K_FIRE)) {
				tmpState = 1;
			} else if (Input.isPressed(Input.K_0 | Input.K_RETURN)) {
				tmpState = 0;
				count_select = 0;
				CanvasLAN.setGameState(CanvasLAN.GAME_MENU);
			} else if (Input.isPressed(Input.K_8)) {
				tmpState = 0;
				count_select = 0;
				CanvasLAN.setGameState(CanvasLAN.GAME_LIST);
			}
			break;
		// Three buttons cycle with wrap-around. Buttons 0 and 1 try an exchange and button 2
		// cancels.
		case 1:
			// 左右循环切换按钮
			if (Input.isPressed(Input.K_LEFT)) {
				if (buttonState > 0) {
					buttonState--;
				} else {
					buttonState = 2;
				}
			}

			else if (Input.isPressed(Input.K_RIGHT)) {
				if (buttonState < 2) {
					buttonState++;
				} else {
					buttonState = 0;
				}
			} else if (Input.isPressed(Input.K_FIRE)) {
				switch (buttonState) {
				case 0:
				case 1:
					// The exchange reward flag is true for button 1 and false for button 0.
					// Success shows the result popup.
					if(TheNewYear.isExchange(count_select)){
						TheNewYear.addRewarded(buttonState != 0, count_select);
						tmpState = 2;
						buttonState = 0;
						upDataGameMenuNewYear();
					}else{						
						// When the exchange is not allowed, the first press only sets istmp and
						// the second press closes the row.
						if(istmp){
							istmp=false;
							tmpState = 0;
							buttonState = 0;
						}else{
							istmp = true;
						}
						System.out.println("不满足兑换条件");
					}
					break;
				case 2:
					istmp = false;
					tmpState = 0;
					buttonState = 0;
					break;
				}
			} else if (Input.isPressed(Input.K_0 | Input.K_RETURN)) {
				tmpState = 0;
				buttonState = 0;		
				istmp = false;
			}	
			break;
		// Any of the confirm or back keys closes the result and saves the exchange.
		case 2:
			if(Input.isPressed(Input.K_FIRE | Input.K_0 | Input.K_RETURN)){				
				tmpState = 0;
				buttonState = 0;		
				istmp = false;
				StoreManager.getInstance().saveStore();
			}
			break;
		}
	}

	/**
	 * Three buttons cycle with wrap-around. Fire on 0 or 2 turns the page backward or forward
	 * through pages 0 to 2 with wrap-around, and Fire on 1 opens an overlay.
	 */
	public static void logicGameMenuNewYearHelp() {
		switch (tmpState) {
		case 0:
			if (Input.isPressed(Input.K_LEFT)) {
				if (count_select > 0) {
					count_select--;
				} else {
					count_select = 2;
				}
			} else if (Input.isPressed(Input.K_RIGHT)) {
				if (count_select < 2) {
					count_select++;
				} else {
					count_select = 0;
				}
			} else if (Input.isPressed(Input.K_FIRE)) {
				switch (count_select) {
				case 0:
					// 上一页，循环
					if (nyP > 0) {
						nyP--;
					} else {
						nyP = 2;
					}
					upDataGameMenuNewYearHelp();
					break;
				case 1:
					tmpState = 1;
					break;
				case 2:
					// 下一页，循环
					if (nyP < 2) {
						nyP++;
					} else {
						nyP = 0;
					}
					upDataGameMenuNewYearHelp();
					break;
				}
			} else if (Input.isPressed(Input.K_0 | Input.K_RETURN)) {
					tmpState = 0;
					nyP = 0;
					count_select = 0;
					CanvasLAN.setGameState(CanvasLAN.GAME_MENU);
			}
			break;
		// In the overlay, Left and Right do nothing. The non-short-circuit | makes both key checks
		// run each frame before any of them closes it.
		case 1:
			if (Input.isPressed(Input.K_LEFT)) {
			}

			else if (Input.isPressed(Input.K_RIGHT)) {
			} else if (Input.isPressed(Input.K_FIRE)
					| Input.isPressed(Input.K_0 | Input.K_RETURN)) {
				tmpState = 0;
			}
			break;
		}
	}

	public static void drawGameMenuNewYear(Graphics g) {
	}

	public static void drawGameMenuNewYearHelp(Graphics g) {
		GameUI.drawBackGround(g);
		switch (tmpState) {
		case 0:
			// The highlight steps 210 pixels per button, starting at x 68.
			drawPublicKuang(g, count_select * 210 + 68, 417, 89, 45);
			break;
		case 1:
			GameUI.drawBlackban(g, (Constants.SCREEN_W - 580) >> 1, (Constants.SCREEN_H - 390) >> 1, 580, 390);
			g.setColor(0xFFFF00);
			g.drawString("返回", 560, 420, 17);
			drawPublicKuang(g, 522, 412, 74, 36);
			break;
		}

	}
	
	/**
	 * Routes each touch event by game state, and for most states by popup state too, to the
	 * buttons on screen. The byte passed to each handler is an id interpreted by the MyButton
	 * method receiving it.
	 */
	public static void input(MotionEvent event) {
		switch (CanvasLAN.getGameState()) {
		// On the main menu with no popup open, nine buttons get the event. The popups use their
		// own button sets.
		case 4:
			switch (curMenuState) {
			case 0:// 主菜单	  
				button_menu_newgame.logicButtonMenu(event, (byte) 0);
				button_menu_factory.logicButtonMenu(event, (byte) 1);
				button_menu_exit.logicButtonMenu(event, (byte) 2);
				button_menu_shop.logicButtonMenu(event, (byte) 3);
				button_menu_ahms.logicButtonMenu(event, (byte) 4);
				button_menu_about.logicButtonMenu(event, (byte) 5);
				button_menu_help.logicButtonMenu(event, (byte) 6);
				button_menu_success.logicButtonMenu(event, (byte) 30);
				button_menu_music.logicButtonMenuMusic(event, (byte) 0);
				break;
			case 1:
				GameTip.button_type0.logicButtonMenu(event, (byte) 0);
				GameTip.button_type1.logicButtonMenu(event, (byte) 1);
				break;
			case 2:
				button_tip_close.logicButtonMenu(event, (byte) 9);
				button_buy_open.logicButtonMenu(event, (byte) 10);
				break;
			case 3:
				GameTip.button_tipBuy_open.logicButtonMenu(event, (byte) 11);
				button_tip_close.logicButtonMenu(event, (byte) 99);				
				break;
			case 4:
			case 5:
				GameTip.button_tip_ok.logicButtonMenu(event, (byte) 12);
				break;
			case 6:
				GameTip.button_tip_ok.logicButtonMenu(event, (byte) 0);
				break;
			case 20:
				GameTip.button_tip_yes.logicButtonMenu(event, (byte) 0);	
				GameTip.button_tip_no.logicButtonMenu(event, (byte) 1);	
				break;
			}
			break;
		// Role selection: the three vehicles and return in the normal state, buy/close in popups 1
		// and 2, and OK in popups 3 and 9.
		case 12: // 角色选择.
			switch (curMenuState) {
			case 0:
				button_roleSelect_jeep.logicButtonRoleSelect(event, (byte) 0);
				button_roleSelect_tank.logicButtonRoleSelect(event, (byte) 1);
				button_roleSelect_car.logicButtonRoleSelect(event, (byte) 2);
				button_return.logicButtonRoleSelect(event, (byte) 3);
				break;
			case 1:
			case 2:
				GameTip.button_tipBuy_open.logicButtonRoleSelect(event, (byte) 1);
				button_tip_close.logicButtonRoleSelect(event, (byte) 99);
				break;
			case 3:
			case 9:
				GameTip.button_tip_ok.logicButtonRoleSelect(event, (byte) 0);
				break;
			}
			break;
		case 9:
		case 10:
			button_return.logicButtonMenu(event, (byte) 7);
			break;
		case 7:
			// 成就选择
			for (int i = 0; i < button_success.length; i++) {
				// Each row handles the same event. On down it records the finger-to-row offset,
				// and on move every row follows the finger by its own offset.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					{
						tmpOffy = 0;
						canDrag = true;
						offsetY[i] = (int) (event.getY() - button_success[i].buttonY);
					}
					break;
				case MotionEvent.ACTION_UP:
					{
						tmpOffy =  20;
					}
					break;
				// Drag is only applied after a down event has set canDrag. button_success[37] is
				// read, so the list needs at least 38 rows.
				case MotionEvent.ACTION_MOVE:
					if(canDrag){			
						button_success[i].buttonY = (int) event.getY() - offsetY[i];
						button_success[i].collisionY = button_success[i].buttonY ;		
						
						// 列表顶部不能拖过起始位置
						if(button_success[0].buttonY >= 120){
							// The list snaps back to its start position, row i at y 120 + (height
							// + 5) * i, whenever the first row would go below y 120.
							button_success[i].buttonY = (imgUI_kuang_34.getHeight() + 5) * i + 120;					
							button_success[i].collisionY = button_success[i].buttonY ;									
						}
						float buttonY = button_success[37].buttonY;
						int buttonH = button_success[37].buttonH;
					}
					break;
				}
				
				button_success[i].logicButtonMenuSuccess(event);	
			}
			
			button_return.logicButtonMenu(event, (byte) 7);	
			break;
		// Shop grid buttons take ids 0 to 5 and 8. The buy buttons take 9 and 10, except in review
		// mode, and return takes 11.
		case 17: // 游戏商店
			switch (curMenuState) {
			case 0:
				button_shop_car.logicButtonShop(event, (byte) 0);
				button_shop_tank.logicButtonShop(event, (byte) 1);
				button_shop_life.logicButtonShop(event, (byte) 2);
				button_shop_jeepUp.logicButtonShop(event, (byte) 3);
				button_shop_tankUp.logicButtonShop(event, (byte) 4);
				button_shop_carUp.logicButtonShop(event, (byte) 5);
				CanvasLAN.getOldGameState();
				button_shop_skill.logicButtonShop(event, (byte) 8);
				if(!isReview){
					button_shop_buy_z.logicButtonShop(event, (byte) 9);
					button_shop_buy_g.logicButtonShop(event, (byte) 10);
				}
				button_return.logicButtonShop(event, (byte) 11);
				break;
			case 1:
			case 2:
			case 3:
					GameTip.button_tipBuy_open.logicButtonShop(event, (byte) 1);
					button_tip_close.logicButtonShop(event, (byte) 99);
				break;
			case 4:
			case 5:
			case 6:
			case 9:
				GameTip.button_tip_ok.logicButtonShop(event, (byte) 0);
				break;
			}
			break;
		case 13:
			button_selectMission_left.logicButtonSelectMission(event, (byte) 0);
			button_selectMission_right.logicButtonSelectMission(event, (byte) 1);
			button_selectMission_ok.logicButtonSelectMission(event, (byte) 2);
			// Return is checked for null before use, since the clear routines can leave it unset.
			if(button_return != null){
				button_return.logicButtonSelectMission(event, (byte) 3);
			}
			break;
		case 14:
			button_myHome_TankFactory.logicButtonMyHome(event, (byte) 0);
			button_myHome_Shop.logicButtonMyHome(event, (byte) 1);
			button_myHome_BuyProps.logicButtonMyHome(event, (byte) 2);
			button_myHome_goNext.logicButtonMyHome(event, (byte) 3);
			button_return.logicButtonMyHome(event, (byte) 4);
			break;
		// The factory tabs and the upgrade, unlock and return buttons use separate handlers. The
		// popups use buy/close, OK or yes/no sets according to curMenuState.
		case 16:
			// 坦克工厂
			switch (curMenuState) {
			case 0:
				button_TankFactory_jeep.logicButtonTankFactory(event, (byte) 0);
				button_TankFactory_tank.logicButtonTankFactory(event, (byte) 1);
				button_TankFactory_car.logicButtonTankFactory(event, (byte) 2);
				
				button_TankFactory_fireUp.logicButtonTankFactoryUP(event, (byte) 0);
				button_TankFactory_detUp.logicButtonTankFactoryUP(event, (byte) 1);
			
				button_TankFactory_open.logicButtonTankFactoryUP(event, (byte) 2);
				
				button_return.logicButtonTankFactoryUP(event, (byte) 3);
				break;			
			case 1:
			case 3:
			case 6:
				GameTip.button_tipBuy_open.logicButtonTankFactoryUP(event, (byte) 1);
				button_tip_close.logicButtonTankFactoryUP(event, (byte) 99);
				break;			
			case 4:
			case 5:
			case 7:
			case 9:
			case 10:
				GameTip.button_tip_ok.logicButtonTankFactoryUP(event, (byte) 0);
				break;
			case 2:
				GameTip.button_tip_yes.logicButtonTankFactoryUP(event, (byte) 0);
				GameTip.button_tip_no.logicButtonTankFactoryUP(event, (byte) 1);
				break;
			}
			break;
		case 18:
			switch (curMenuState) {
			case 0:
				button_chongzhi_G.logicButtonGameExchange(event, (byte) 0);
				button_chongzhi_Z.logicButtonGameExchange(event, (byte) 1);
				button_return.logicButtonGameExchange(event, (byte) 2);
				break;
			case 1:
			case 2:
				GameTip.button_tipBuy_open.logicButtonGameExchange(event, (byte) 1);
				button_tip_close.logicButtonGameExchange(event, (byte) 99);
				break;
			case 3:
			case 9:
				GameTip.button_tip_ok.logicButtonGameExchange(event, (byte) 0);
				break;
			}
			break;
		case 26:
			switch (curMenuState) {
			case 0:
				GameTip.button_open_mission.logicButtonActivation(event, (byte) 0);
				GameTip.button_open_mission_close.logicButtonActivation(event, (byte) 1);
				break;
			case 2:
			case 9:
				GameTip.button_tip_ok.logicButtonActivation(event, (byte) 0);
				break;
			}
			break;
		case 27:
			switch (curMenuState) {
			case 0:
				// Only today's login button (LoginTime.dayCount, 0 to 4) takes touches.
				button_gameLogin[LoginTime.dayCount].logicButtonLogin(event, (byte) 0);
				button_return.logicButtonLogin(event, (byte) 3);
				break;
			case 3:				
				GameTip.button_tip_ok.logicButtonLogin(event, (byte) 0);
				break;
			}
			break;
		}
	}

	/**
	 * Moves the left menu column as a cascade. Each button starts only after the one above
	 * finishes moving, and about and help move together after exit. The sign of speed picks the
	 * direction.
	 */
	public static void playMenuUi(int speed, int count) {		
		button_menu_newgame.setButtonMoveX(speed, count);
		if (button_menu_newgame.isButtonMoveOver()){
			button_menu_factory.setButtonMoveX(speed, count);
		}
		if (button_menu_factory.isButtonMoveOver()){
			button_menu_shop.setButtonMoveX(speed, count);
		}
		if (button_menu_shop.isButtonMoveOver()){
			button_menu_exit.setButtonMoveX(speed, count);
		}		
		if (button_menu_exit.isButtonMoveOver()){
		button_menu_about.setButtonMoveX(speed, count);
		button_menu_help.setButtonMoveX(speed, count);
   }
	}

	/**
	 * The three side buttons move together, without the cascade used for the left column.
	 */
	public static void playMenuSetUi(int speed, int count) {
		button_menu_ban.setButtonMoveX(speed, count);
		button_menu_success.setButtonMoveX(speed, count);
		button_menu_music.setButtonMoveX(speed, count);
	}

	

	/**
	 * Title bar: the frame, the page title, and gold and diamond totals in panels at x 50 and x
	 * 530.
	 */
	public static void drawMenuTitle(Graphics g, Image img) {
		g.drawImage(imgUI_kuang_21, Constants.SCREEN_W >> 1, 0 + 8, 17);
		g.drawImage(img, Constants.SCREEN_W >> 1, 28, 17);
		g.drawImage(imgUI_kuang_22, 0 + 50, 0 + 20, 0);
		g.drawImage(imgUI_kuang_22, 530, 0 + 20, 0);
		g.drawImage(imgUI_jinbi, 50 + 12, 30, 0);
		g.drawImage(imgUI_baoshi, 530 + 12, 
				30, 0);
		Tools.drawAnyNum(g, imgUI_shuzi,
				CanvasLAN.Gold, imgUI_jinbi.getWidth() + 60 + 10, 40);
		Tools.drawAnyNum(g, imgUI_shuzi,
				CanvasLAN.Diamond, imgUI_baoshi.getWidth() + 540 + 10, 40);
	}

	/**
	 * Draws one corner image at each corner of the rectangle, centred on the corner point, and
	 * mirrors or rotates it for the other three corners.
	 */
	public static void drawWai(Graphics g, int x, int y, int w, int h) {
		// 边框
		int imgW = imgUI_kuang_36.getWidth();
		int imgH = imgUI_kuang_36.getHeight();


		// 绘制边框
		g.drawImage(imgUI_kuang_36, x - (imgW / 2), y - (imgH / 2), 0);		
		// Example: for a 100 by 50 box at (10, 20) with a 20 by 20 corner image, the corners go at
		// (0, 10), (0, 60), (100, 10) and (100, 60).
		g.drawRegion(imgUI_kuang_36, 0, 0, imgW, imgH, Tools.FLIP_VERTICAL,
				x - (imgW / 2), y + h - (imgH / 2), 0);
		g.drawRegion(imgUI_kuang_36, 0, 0, imgW, imgH, Tools.FLIP_HORIZONTAL,
				x + w - (imgW / 2), y - (imgH / 2), 0);
		g.drawRegion(imgUI_kuang_36, 0, 0, imgW, imgH, Tools.ROTATE_90_FLIP_HORIZONTAL,
				x + w - (imgW / 2), y + h - (imgH / 2), 0);
	}

	/**
	 * Gift-pack popup: heading, animated pack with a corner frame, caption, and close and open
	 * buttons.
	 */
	public static void drawMenuLiBao(Graphics g) {
		// 题目
		g.drawImage(imgUI_kuang_39, Constants.SCREEN_W  >> 1, 0, 17);

		// 礼包
		
		libao.drawFrame(g, ((Constants.SCREEN_W  - 105) + 105) >> 1, 138);
		// The frame box is 105 by 109, centred horizontally at y 68. The animation is drawn at the
		// screen centre, y 138.
		drawWai(g, (Constants.SCREEN_W  - 105) >> 1, 68, 105, 109);
		
		g.drawImage(imgUI_wenzi_29, Constants.SCREEN_W  >> 1, 138 + 68, 17);
		g.drawImage(imgUI_wenzi_30, Constants.SCREEN_W  >> 1, 0 + 30, 17);
		
		button_tip_close.drawButton(g);
		button_buy_open.drawButton(g);
	}
	
	/**
	 * Frees menu-only art and buttons, including the shared return button, and then empties both
	 * Ani tables. The background array itself is kept, so loadGameMenuRes does not fetch it again.
	 */
	public static void clearMenuRes() {
		imgUI_music = null;
		imgUI_fm_05 = null;
		libao = null;
		imgUI_kuang_56 = null;
		imgUI_kuang_57 = null;
		imgUI_wenzi_29 = null;
		imgUI_wenzi_30 = null;
		button_menu_libao = null;
		button_buy_open = null;
		button_return = null;
		
		Ani.ImgResHT.clear();
		Ani.AniDataResHT.clear();
	}

	/**战车选择UI*/



	/**成功失败*/
	/**关于我们*/
	/**任务选择*/
	/**我的基地*/
	/**战车工厂*/
	/**个人信息*/



	/*********暂停*********/
	
	public static void clearRoleSelect() {
		// Also drops the factory's vehicle animations, which loadTankFactoryRes recreates when
		// they are null.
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
	/**
	 * Dropping button_success makes loadGameSuccessRes rebuild the rows at their starting
	 * positions, undoing any drag.
	 */
	public static void clearSuccess() {
		imgUI_huode = null;
		imgUI_weihuode = null;
		imgUI_kuang_33 = null;
		imgUI_kuang_34 = null;
		imgUI_kuang_35 = null;
		button_success = null;
	}

	/**
	 * kuang_21, 23 and 24 are shared with the title bar and the return button, so the shop or
	 * about loader must run again before those are drawn.
	 */
	public static void clearAbout() {
		imgUI_kuang_21 = null;
		imgUI_kuang_23 = null;
		imgUI_kuang_24 = null;
		imgUI_wenzi = null;
		imgUI_about = null;
	}

	/**
	 * Drops the mission selector art and its three buttons. The return button is kept.
	 */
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
	 * Drops the home screen art and buttons. The girl image is reloaded by the about, home or
	 * opening loader.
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

	/**
	 * Drops the factory art and its tab and upgrade buttons, which loadTankFactoryRes recreates
	 * through its null checks.
	 */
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

	/**
	 * Drops the in-mission HUD images and the play and pause buttons. Every teardown sequence
	 * calls it right after Mission.clear().
	 */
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

	/**
	 * Opening sequence art is dropped once a mission starts. loadGameOpen runs only during the
	 * startup load.
	 */
	public static void clearGameOpen() {
		imgUI_first = null;
		imgUI_first1 = null;
		jg = null;

	}

	/**
	 * Drops the recharge images and buttons, so loadTankBuyPropsRes recreates them.
	 */
	public static void clearTankBuyProps() {
		imgUI_chongzhi_0 = null;
		imgUI_chongzhi_1 = null;
		button_chongzhi_G = null;
		button_chongzhi_Z = null;

	}

	/**
	 * Drops the sound prompt's art and buttons. loadSound rebuilds them.
	 */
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
	 * Loads the sound prompt art and places the yes and no buttons on one row at y 250.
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

		// The pair is laid out from (SCREEN_W - 292) / 2, with "no" one image-width plus 40 pixels
		// to the right of "yes".
		if (button_Sound_yes == null)
			button_Sound_yes = new MyButton(imgUI_yes_0, imgUI_yes_1,
					(Constants.SCREEN_W - 292) >> 1, 250, imgUI_yes_1
							.getWidth(), imgUI_yes_1.getHeight());

		if (button_Sound_on == null)
			button_Sound_on = new MyButton(imgUI_no_0, imgUI_no_1,
					((Constants.SCREEN_W - 292) >> 1) + imgUI_no_0.getWidth()
							+ 40, 250, imgUI_no_0.getWidth(),
					imgUI_no_0.getHeight());
	}

	/**
	 * Loads the opening art. first_0 to first_3 tile the screen, and first_4 to first_6 are the
	 * panels shown in phase 1.
	 */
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
		// The login screen slides the menu like the other sub-screens.
		playMenuUi(-86, 2);
		if (setState != 0 && !isAbout) {
			playMenuSetUi(45, 3);
		}
	}

	/**
	 * Draws the menu behind a mask, then one slot per day. A day whose reward is given shows the
	 * gold picture, shifted 40 left and 18 up, together with its button. Today's button flashes.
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

		// Slots are spaced by the width of tu_0 plus 6, starting at x 28. The chest pictures step
		// 144 pixels.
		for (i = 0; i < LoginTime.isGive.length; i++) {
			g.drawImage(imgUI_tu[0], 28 + i * (imgUI_tu[0].getWidth() + 6),
					138, 0);
			
			Image img = imgUI_baoxiang_1;
			byte tmpx = 0;
			byte tmpy = 0;
			
			if (LoginTime.isGive[i]) {
				img = GameTip.imgUI_buy_jinbi;
				tmpx = 40;
				tmpy = 18;
				button_gameLogin[i].drawButton(g);
			}
			g.drawImage(img, 50  - tmpx+ i * 144, 190  - tmpy, 0);
		}

		// Draws day decorations tu_1 to tu_4 on top and tu_6 to tu_9 below, plus tu_5 and tu_10 at
		// the right.
		for (i = 1; i < 5; i++) {
			g.drawImage(imgUI_tu[i], 70 + (i - 1)
					* (imgUI_tu[1].getWidth() + 87), 147, 0);
			g.drawImage(imgUI_tu[i + 5], 44 + (i - 1) * 144, 300, 0);
		}

		g.drawImage(imgUI_tu[5], 616, 146, 0);
		g.drawImage(imgUI_tu[10], 620, 280, 0);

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

	/**
	 * Loads the big digits, chest and login art, and builds five login buttons spaced by their
	 * width plus 20 from x 36, each with three images.
	 */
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
		
		if(button_gameLogin == null){
			button_gameLogin = new MyButton[5];
			
			for(i = 0; i < button_gameLogin.length; i++){
				button_gameLogin[i] = new MyButton(imgUI_kuang_18, imgUI_kuang_19, imgUI_kuang_20, 36 + (imgUI_kuang_18.getWidth() + 20) *i , 343,
						imgUI_kuang_18.getWidth(), imgUI_kuang_18.getHeight());
			}
		}
	}

	public static void logicGameOpen() {
		// Phase 0 slides two strips until the first has passed x 400 four times. Phase 1 runs the
		// timed panel sequence and ends on the main menu.
		switch (firstState) {
		case 0: {
			// The first strip moves 100 pixels per frame and wraps to 0 after SCREEN_W + 500.
			// Starting from 0 in steps of 100, it lands exactly on 400 once per pass.
			firstWindow1x += 100;
			if (firstWindow1x > Constants.SCREEN_W + 500)
				firstWindow1x = 0;
			else if (firstWindow1x == 400)
				firstCount++;

			// The second strip starts moving after the first strip's first pass, wrapping the same
			// way.
			if (firstCount > 0) {
				firstWindow2x += 100;
				if (firstWindow2x > Constants.SCREEN_W + 500)
					firstWindow2x = 0;
			}
			if (firstCount >= 4) {
				firstCount = 0;
				firstState = 1;
			}
		}
			break;
		case 1: {
			switch (subfirstState) {
			case 0: {
				// firstCount++ > N becomes true on call N + 2. Example: with N 5, the seventh call
				// moves on, and firstCount returns to 0 for the next stage.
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
			// Starts the jg animation for one frame, then stage 7 advances it until it ends.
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
			// Restarts the title intro. Stage 12 waits for it to end, then sets the loop action,
			// sets the fade to step 5 and enters the main menu.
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
					CanvasLAN.setGameState(CanvasLAN.GAME_MENU);
				}
			}
				break;
			}
		}
			break;
		}
	}

	public static void drawGameOpen(Graphics g) {
		switch (firstState) {
		// Each strip shows the part of imgUI_first that lies left of its moving edge. The girl
		// image is clipped to the second strip, so it appears only where that strip has reached.
		case 0:
			g.drawRegion(imgUI_first, firstWindow1x - 474, 45, 474,
					143, 0, firstWindow1x - 474, 45, 0);
			g.drawRegion(imgUI_first, firstWindow2x - 474, 277,
					474, 143, 0, firstWindow2x - 474, 277, 0);
			g.setClip(firstWindow2x - 474, 277, 474, 143);
			g.drawImage(imgUI_girl, 488, 161, 0);
			g.setClip(0, 0, Constants.SCREEN_W, Constants.SCREEN_H);
			break;
		case 1:

			g.drawImage(imgUI_first1[0], 0, 0, 0);
			g.drawImage(imgUI_first1[1], imgUI_first1[0].getWidth(), 0, 0);
			g.drawImage(imgUI_first1[2], 0, imgUI_first1[0].getHeight(), 0);
			g.drawImage(imgUI_first1[3], imgUI_first1[0].getWidth(),
					imgUI_first1[0].getHeight(), 0);

			// Stages 1, 3 and 5 show one panel each. Stages 6 and 7 show the jg animation. Stages
			// 8 to 10 show all three panels, adding the girl from stage 9.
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
			// Stage 10 also draws the fade mask, and the opening state drives tmpAlpha up through
			// steps 7 to 9.
			case 10:
				g.drawImage(imgUI_first1[4], -168, 65, 0);
				g.drawImage(imgUI_first1[5], 95, 65, 0);
				g.drawImage(imgUI_first1[6], 357, 65, 0);
				g.drawImage(imgUI_girl, 488, 161, 0);
				drawAlphaBackGround(g);
				break;
			// Stages 11 and 12 clear the screen and play the title intro where the menu will draw
			// it, so the switch to the menu does not jump.
			case 11:
			case 12:
				g.setColor(0x00000000);
				g.fillRect(0.0F, 0.0F, Constants.SCREEN_W, Constants.SCREEN_H);
				menuAni.drawFrame(g, Constants.SCREEN_W >> 1, 65);
				break;
			}
			break;
		}
	}

	/**
	 * Always draws activation tip 2, with a further tip on top for popup states 2 and 9.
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
	 * Stores the gain since the previous report. Example: old 100 and new 130 give 30, and 130
	 * becomes the new base. The first report counts from 0, so it returns the whole total.
	 */
	public static void setYouMiPoints(int points) {
		curyouMiPoints = points - oldYouMiPoints;
		oldYouMiPoints = points;
		System.out.println("当前应用积分================================"
				+ curyouMiPoints);
	}

	/********************************* end *********************************************/

}
