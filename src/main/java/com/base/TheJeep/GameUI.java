package com.base.TheJeep;

import animation.Ani;
import key.MyButton;
import util.Image;

/**
 * UI fields, images, buttons, animations, menu state and text tables of the game's interface.
 */
public class GameUI {
    /**
     * These three fields have package access, so any class in com.base.TheJeep can read and change
     * them.
     */
    static int firstState;
    static int firstWindow1x;
    static int firstWindow2x;

    public static boolean isL;							//左半边
    public static boolean isR;							//右半边
    public static boolean isU;							//上半边
    /**
     * This starts false; isL, isR and isU start false by Java default because they have no
     * initializer.
     */
    public static boolean isReview = false;

    /**
     * The $1 and closing $ around "战车改造" are part of the stored text. Keep them in place if the
     * wording changes, because a plain copy of the text would lose them.
     */
    private static	final String str_myhome="恭喜你圆满完成任务。现在来$1“战车改造”$里看看吧。在里面，你可以对战车的火力和防护盾进行持久升级。";
    static int 								subfirstState;
    /**
     * The two subtitle modes must keep distinct values, here 0 and 1, so the two cases can be told
     * apart.
     */
    private static final byte 				subtitles_move			= (byte)0;
    private static final byte 				subtitles_stay			= (byte)1;
    private static 	int 					uiOffX;

    /* Loading */
    private static Image					imgUI_loading				= null;
    /**
     * Every Image, Ani and MyButton field in this class starts as null. Code that reads one must
     * run only after something has assigned it.
     */
    private static Image					imgUI_loading_light			= null;
    private static Image					imgUI_loading_corner		= null;
    private static Ani						loadingAni					= null;

    /* 通用 */
    static Image 							imgUI_baoshi                = null;	// 宝石
    static Image							imgUI_jinbi					= null;	// 金币
    public static Image[]					imgUI_shuzi					= null;
    private static Image					imgUI_biaoti_02				= null;
    private static Image					imgUI_biaoti_03				= null;
    private static Image					imgUI_kuang_22				= null;
    public static Image						imgUI_openmusic				= null;	// 声音打开/关闭
    public static Image						imgUI_no_0					= null;
    public static Image						imgUI_no_1					= null;
    public static Image						imgUI_yes_0					= null;
    public static Image						imgUI_yes_1					= null;


    public static MyButton 					button_Sound_yes				= null;
    public static MyButton 					button_Sound_on				= null;
    /* 第二个菜单 */
    private static Image					imgUI_first					= null;
    private static Image[]					imgUI_first1				= null;
    private static Ani						jg							= null;

    /* 第一个菜单 */
    private static Image[]					imgUI_backGround			= null;
    public static Ani							menuAni						= null;
    public static Image[]					imgUI_kuang					= null;
    private static Image[]					imgUI_music					= null;
    public static Image						imgUI_fm_05					= null;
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
    public static Ani							tankAni						= null;
    public static Ani 							jeep_bingo					= null;
    public static Ani							armoredcarAni				= null;
    public static Ani 							armoredcar_bingo			= null;
    public static Ani 							tank_bingo					= null;
    public static Ani 							hero_armoredcar_gun			= null;
    public static	Image[]					imgUI_zhanche				= null;
    public static Image 						imgUI_biaoti_01				= null;
    public static Image						imgUI_biaoti_04				= null;
    public static Image 						imgUI_kuang_43				= null;
    public static Image 						imgUI_kuang_44				= null;
    public static Image 						imgUI_kuang_45				= null;
    public static Image 						imgUI_kuang_46				= null;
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
     * The C-style brackets make this a MyButton array, the same as MyButton[]. It stays null until
     * an array is assigned, so reading its length before that throws a NullPointerException.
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
     * This is null until assigned, like button_success; no login button exists until the array is
     * created.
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
     * The (byte) cast has no effect; the field is an int and can hold any int state value, not
     * only the byte range.
     */
    public static int						curMenuState				= (byte) 0;
    public static int						count_select				= 0;
    /**
     * buttonState, buttonState_1 and tmpState are bytes, so any value stored in them must fit in
     * -128 to 127.
     */
    public static byte						buttonState                 = 0;
    public static byte						buttonState_1				= 0;
    public static int						curSelectState              = 0;
    private static int						uiOffY						= 0;
    public static int						curPage						= 0;
    /**
     * maxPage starts at 16 and curPage at 0. Both are public and not final, so other code may
     * change either one.
     */
    public static int						maxPage						= 16;
    public static byte						tmpState					= 0;
    /**
     * strList is null until a table is assigned; reading a row before that throws a
     * NullPointerException.
     */
    public static String[][]				strList						= null;
    /**
     * Three slots are allocated, and all three hold null until they are set.
     */
    public static String[]					myData						= new String[3];
    public static boolean 					isAbout						= false;
    public static boolean					isUiOvre					= false;
    /**
     * Holds nine prices, three more than the six shop strings. Any index valid for strShop also
     * works here, but indexes 6 to 8 have no matching shop string. The array is public and not
     * final, so any class can change a price at run time.
     */
    public static int[]						shopDiamond					= { 299, 199, 100,299, 299, 399,100, 100,100 };
    /**
     * These are two prices, 199 and 299, kept separately from shopDiamond.
     */
    public static int[]						buyCar					    = { 199, 299};
    public static boolean					isBox						= false;
    /**
     * Each "\n \n" places a line holding only a space between paragraphs. The array is final, but
     * its three entries can still be changed.
     */
    private static final String[]			nyHelpStrInfo				= {
            "活动说明：\n \n活动期间，玩家在“火线穿越”游戏中。每击杀一个敌人，都有一定几率获得一枚子弹及活动积分。子弹分为五种，按一定的规律集齐后，玩家即可选择将其兑换为额外的节日积分或虚拟游戏道具。玩家所获得的所有节日积分，将被记录在活动积分榜中。\n新年活动结束后，排在积分榜前三十名的玩家，都将获得精美的实物礼品！",
            "获奖细则：\n \n活动结束后，排在活动积分榜前30名用户，都将获得实物奖品。\n \n1. 一等奖：活动积分榜第1名玩家。\n2. 二等奖：活动积分榜第2名玩家。\n3. 三等奖：活动积分榜第3名玩家。\n4. 纪念奖：活动积分榜第4-30名玩家。",
            "获奖查询：\n \n获奖名单将于游戏结束后3个工作日内公布在活动页面。\n \n领奖方式：\n \n新年活动结束后7个工作日内，根据系统最终统计的活动积分排名，将依次为获奖者寄出实物奖品。"};
    /**
     * This array holds seven tips, and its reference is not final, so it can be replaced as a
     * whole.
     */
    private static String[] str_loadingTips = {
            "遇到大量敌人或者危机时刻时，可发动空中支援。危难时刻，保命之利器。",
            "雄狮坦克适合远程攻击，对前方地毯式轰炸后再从容前行。",
            "关卡胜利后的“改造战车”界面，可永久提升战车火力和护盾。",
            "后期随着敌人变强，只有不断升级当前战车或者购买新战车才能利于不败之地。商店中有道具可以将战车直接改至满级。",
            "建议装备“雷鸣战车”应对最终章。",
            "英国少尉海格，本以救助被俘美国兵为任务派遣到科威特，但却因过分卓越的战斗才能，卷入了一场惊天动地的巨大阴谋旋涡中……",
            "1990年8月，伊拉克与科威特谈判破裂，萨达姆率军攻占科威特。为了维护世界和平，联合国派出以美国为首的39国联合部队，为恢复科威特领土完整展开战斗。"};

    /**
     * str_curTips is null until a tip array is assigned to it.
     */
    private static String[] str_curTips = null;

    public static int tmpAlpha = 0;
    public static byte setState = 0;


    /**
     * strShop, strShop1 and strShopInfo are parallel tables of six entries each, matched by index.
     * For example, index 1 is "坦克永久购买" in strShop, its extra line "同时附赠一级防护盾" in strShop1, and a
     * strShopInfo entry that repeats both. Add, remove or reorder items in all three together, or
     * names and descriptions will pair wrongly.
     */
    public static String[] strShop = {"生命x5", "坦克永久购买",
            "全屏轰炸x3", "吉普车所有属性全满",
            "坦克所有属性全满", "装甲车所有属性全满"};
    /**
     * An empty string marks an item with no extra line; indexes 0 and 2 have none. The gold bonus
     * here must match the strShopInfo entry at the same index: 3000 at index 3, and 8000 at
     * indexes 4 and 5.
     */
    public static String[] strShop1 = {"", "同时附赠一级防护盾", "",
            "另外赠送3000金币", "另外赠送8000金币", "另外赠送8000金币"};
    /**
     * Each entry is the full description of the strShop item at the same index, so its bonus text
     * duplicates strShop1. Changing one without the other leaves the two texts in disagreement.
     */
    public static String[] strShopInfo = {
            "生命x5。",
            "雄狮坦克解锁，不限使用次数和时间。具有令人胆颤的远程火力及攻击覆盖面。同时附赠一级防护盾。",
            "空中支援x3。",
            "军用悍马所有属性全满，火力升级和防护盾升至满级MAX，另外赠送3000金币。",
            "雄狮坦克所有属性全满，火力升级和防护盾升至满级MAX，另外赠送8000金币。",
            "雷鸣战车所有属性全满，火力升级和防护盾升至满级MAX，另外赠送8000金币。"};
}
