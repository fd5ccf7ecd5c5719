/*
 * Runs one level as a state machine held entirely in static fields: curMissionState picks which
 * branch of logic(), input() and drawMission() runs on each call, and curMissionSubState picks the
 * panel inside the pause, revive, bomb and tank prompts. initMission loads the data tables, map,
 * object manager and dialog boxes, and loadMissionUIRes must also run before drawing, since it
 * builds the images and buttons that the draw and input code then use without null checks. States
 * change either through setMissionState, which records oldMissionState and clears input, or by
 * assigning curMissionState directly. missionCount is a counter shared by the banner slide, the
 * completion and failure delays, and the rising power-up icon. clear() drops the level's images
 * and resets the dialog and achievement steps when the level is left.
 */
package com.base.TheJeep;

import NewYear.MessageQueues;
import NewYear.TheNewYear;

import android.view.MotionEvent;

import animation.Ani;

import key.Input;
import key.MyButton;

import map.Map;

import sprite.EffectManager;
import sprite.Role;

import util.Constants;
import util.Graphics;
import util.Image;
import util.ItvMoney;
import util.MediaManager;
import util.Rudder360;
import util.StoreManager;
import util.Tools;
import util.TypeWriter;

/**
 * Every member is static and the constructor is private, so the class is never instantiated and
 * keeps the state of a single running level.
 */
public class Mission {
	// 关卡状态
	public static final byte MISSION_STORY = 0;// 剧情
	/**
	 * Shows the sliding start banner; logicMissionTips(MISSION_RUN, false) moves on to MISSION_RUN
	 * once the shared counter passes 720.
	 */
	public static final byte MISSION_START = 1; // 关卡开始
	public static final byte MISSION_RUN = 2; // 关卡进行中
	public static final byte MISSION_PAUSE = 3; // 暂停游戏
	/**
	 * In this state logic() runs only EffectManager, so the map and game objects stay frozen until
	 * something outside this class leaves the state.
	 */
	public static final byte MISSION_SUPERSKILL = 4;// 超级炸弹
	/**
	 * Clears the rudder, advances the warning animation and moves the camera through
	 * Map.bossCamera; nothing in this class leaves the state.
	 */
	public static final byte MISSION_BOSS_WARNING = 5;// BOSS警告
	public static final byte MISSION_BOSS_STORY = 6;// BOSS剧情
	public static final byte MISSION_BOSS_START = 7;// BOSS逻辑
	/**
	 * Runs the closing dialog in logicBossDown for missions 6 and 12, and ends in
	 * MISSION_COMPLETED, either when the last line finishes or when K_9 is pressed.
	 */
	public static final byte MISSION_BOSS_DOWN = 8; // BossDown
	public static final byte MISSION_COMPLETED = 9; // 关卡结束
	public static final byte MISSION_FAIL=10; //关卡失败
	public static final byte MISSION_VICTORY=11;//通关了
	public static final byte MISSION_TEACHING = 12;// 教学关卡
	/**
	 * curMissionSubState values 0, 1, 2 and 9 choose the GameTip panel that drawMission shows and
	 * the buttons that input() checks in this state.
	 */
	public static final byte MISSION_REVIVETIPS = 13;// 重生或者购买
	public static final byte MISSION_ITEMTIPS = 14;// 购买道具状态
	public static final byte MISSION_TANGENT = 15;// 剧情插屏
	public static final byte MISSION_USESKILL=16; //使用炸弹
	public static final byte MISSION_USETANK=17; //使用坦克
	//--------------------------------------------------------
	//左排UI
	public static final byte UPDATE_生命 = 0;
	/**
	 * The UPDATE_ values are indexes into isUpDateUi; setting a slot to true marks that displayed
	 * value as changed.
	 */
	public static final byte UPDATE_救援仓 = 1;
	public static final byte UPDATE_在线 = 2;
	public static final byte UPDATE_分数 = 3;
	public static final byte UPDATE_防护盾 = 4;
	public static final byte UPDATE_坦克 = 5;
	public static final byte UPDATE_大飞机 = 6;
	public static final byte UPDATE_游戏币 = 7;
	//右排UI
	public static final byte UPDATE_左列 = 8;
	public static final byte UPDATE_右列 = 9;
	/**
	 * Index 12 is the last slot of isUpDateUi, whose length is 13, so a higher index would need a
	 * longer array.
	 */
	public static final byte UPDATE_活动分数=12;
	//右上图标、右下
	public static final byte UPDATE_上行=10;
	public static final byte UPDATE_下行 = 11;
	//--------------------------------------------------------
	public static byte curMissionState = MISSION_STORY;// 当前关卡状态
	/**
	 * Only setMissionState writes this; transitions that assign curMissionState directly leave it
	 * unchanged.
	 */
	public static byte oldMissionState = 0; //老的状态
	/**
	 * Shared tick counter: the banner and delay code adds 40 per call and resets it once it passes
	 * 720, and the power-up timers add 1 and reset it after passing 10.
	 */
	public static int missionCount = 0; // 关卡计数
	/**
	 * Read by drawMission and input to pick a panel inside the pause, revive, bomb and tank
	 * states; this class never assigns it.
	 */
	public static byte curMissionSubState = 0; // 当前关卡子状态
	// -------------------------------------------------
	public static short[][] roleProTable = null; // 主角玩家的属性表
	public static short[][] EATProTable = null; // 敌人属性表
	public static short[][] BossProTable = null;
	public static String[] EATResTable = null; // 敌人资源表
	public static String[] bulletResTable = null;
	/**
	 * Set by getCurEATProTable to a row of EATProTable; the assignment shares the row array rather
	 * than copying it.
	 */
	public static short[] curEATProTable = null;
	public static short[] curBossProTable;
	public static boolean isBossMission = false;
	/**
	 * Diamond prices for the in-game bomb purchase, indexed by GameUI.count_select in
	 * logicUseSkill, so that index must stay between 0 and 2.
	 */
	public static int[] inGameZuanShi = { 99, 180, 199 };
	public static short pTime=0;
	/**
	 * Change flags that this class only ever sets to true; they are cleared in bulk only by
	 * initMission and clear().
	 */
	public static boolean[] isUpDateUi=new boolean[13]; //UI更新
	/**
	 * The left or right choice in the two-button prompts; the logic methods wrap it between 0 and
	 * 1.
	 */
	public static byte tipSelect=0;
	public static byte tipSelect_1=0;
	/**
	 * The power-up and defence-up icons that drawPowerUp shows above the player while isPowerUp or
	 * isDefUp is set.
	 */
	public static Image imgUI_powerUp=null;
	public static Image imgUI_DefUp=null;
	/**
	 * This class only clears these flags, when their timers in logicPowerUp and logicDefUp run
	 * out.
	 */
	public static boolean isPowerUp=false;
	public static boolean isDefUp=false;
	//剧情时域
	private static Image[] imgUI_missionTips=null;
	private static Ani warning=null;
	private static Image imgUI_Lv = null;
	/**
	 * Index of the current line in the active dialog array; it goes back to 0 when a dialog ends,
	 * when the dialog is skipped, and in clear().
	 */
	private static int dialogStep=0;
	/**
	 * While true, logicReviveTips ignores navigation and only waits for a key that closes the
	 * message.
	 */
	public static boolean isTip=false;
	//本局游戏内消息系统
	public static MessageQueues m_MsgQueue=new MessageQueues();
	//使用大的数字
	public static boolean[] isDrawBigNum=new boolean[4];
	/**
	 * Frame counts for the enlarged digits; logic() resets slots 0 and 3 after three calls, while
	 * slots 1 and 2 are never reset in this class.
	 */
	private static int[] bigNumCount=new int[4];
	/**
	 * When false, drawMission skips the whole HUD drawn by drawMissionUI.
	 */
	public static boolean isDrawUi=true;
	static int test=0;
	/**
	 * Achievement step for a completed level: 0 runs the checks, 1 waits for the achievement
	 * display, and 2 runs the exit delay. drawMissionTips shows the completion banner only from
	 * step 2, and only clear() sets it back to 0.
	 */
	static int tmpCheckState=0;
	/**
	 * Call counter used by upDateOL to space out updates of the online count.
	 */
	static int upOlCount=0;
	// -------------------------------------------
	private Mission() {
	}

	// ---------------初始化关卡-----------------
	public static void initMission() {
		// Cleared first because the MISSION_COMPLETED branch reads this flag to decide whether the
		// level counts toward progress.
		TeachManager.isTeachActivation = false;
		isBossMission = false;
		// Each table is loaded only while it is still null, so on later levels this call costs
		// nothing.
		loadAllDataTable();
		// Called after each loading stage; initMission calls it five times in all.
		GameUI.upDataGameLoading();
		Map.getInstance().initMap(CanvasLAN.curMission);
		GameUI.upDataGameLoading();
		GameObjManager.getInstance().initGameObjManager();
		GameUI.upDataGameLoading();
		//初始化UI为更新
		for (int i = 0; i <isUpDateUi.length; i++) {
			isUpDateUi[i]=false;
		}
		isDrawUi=true;
		// The returned instance is discarded, so this line matters only for what getInstance does
		// when it runs.
		EffectManager.getInstance();
		GameUI.upDataGameLoading();
		// 教学初始化
		if (CanvasLAN.curMission == 0) {
			TeachManager.initTeachManager();
		} else {
			//剧情转换框初始化
			TypeWriter.getRoleDialogBox().initTypeWriter(16, 3, 10, 20, 0xffffff, 0x263642);
			TypeWriter.getNpcDialogBox().initTypeWriter(16, 3, 10, 20, 0xffffff, 0x263642);
			TypeWriter.getRoleDialogBox().setTypeWriterState((byte) 1);
			TypeWriter.getNpcDialogBox().setTypeWriterState((byte) 1);
		}
		// The rudder is reset on every level start, so no touch from the previous level carries
		// over.
		Rudder360.initRudder360();
		GameUI.upDataGameLoading();
	}

	// --------------加载关卡所属的UI图片---------
	public static void loadMissionUIRes() {
		// Each resource is loaded only when its field is null. Repeat calls reload only what
		// clear() has released, such as imgUI_Lv, imgUI_powerUp, warning and
		// TeachManager.imgTeach_button_9.
		if (GameUI.imgUI_kuang_notshop==null) {
			GameUI.imgUI_kuang_notshop=Tools.loadImage("/newUi/kuang_notshop.png");
		}
		if (GameUI.imgUI_fm_05==null) {
			GameUI.imgUI_fm_05=Tools.loadImage("/newUi/fm_05.png");
		}
		if (imgUI_powerUp==null) {
			imgUI_powerUp=Tools.loadImage("/newUi/huolishengji.png");
		}
		if (imgUI_DefUp==null) {
			imgUI_DefUp=Tools.loadImage("/newUi/huodefangyu.png");
		}
		if (imgUI_Lv==null) {
			imgUI_Lv=Tools.loadImage("/newUi/ui-Lv.png");
		}
		// Rebuilt on every call without a null check, because clear() sets the array itself to
		// null; drawMissionTips reads all six entries.
		imgUI_missionTips=new Image[6];
		int len=imgUI_missionTips.length;
		for (int i = 0; i < len; i++) {
			imgUI_missionTips[i]=Tools.loadImage("/newUi/ui_missionTips_"+i+".png");
		}
		if (warning==null) {
			warning=Ani.createAni("warning.ani", (byte) 0);
		}
		if (TeachManager.imgTeach_button_9==null) {
			TeachManager.imgTeach_button_9=Tools.loadImage("/newUi/teach_button_9.png");
		}
		if (GameUI.imgUI_chengjiu == null) {
			GameUI.imgUI_chengjiu = Tools.loadImage("/newUi/chengjiu.png");
		}
		if (GameUI.imgUI_girl == null) {
			GameUI.imgUI_girl = Tools.loadImage("/newUi/girl.png");
		}
		if (GameUI.imgUI_fm_06 == null) {
			GameUI.imgUI_fm_06 = Tools.loadImage("/newUi/fm_06.png");
		}
		if (GameUI.imgUI_fm_07 == null) {
			GameUI.imgUI_fm_07 = Tools.loadImage("/newUi/fm_07.png");
		}
		if (GameUI.imgUI_anjian == null) {
			GameUI.imgUI_anjian = new Image[4];
			for (int i = 0; i < GameUI.imgUI_anjian.length; i++) {
				GameUI.imgUI_anjian[i] = Tools.loadImage("/newUi/anjian_" + i+ ".png");
			}
		}
		// 开火技能键
		if (GameUI.imgUI_gongjiaj == null) {
			GameUI.imgUI_gongjiaj = new Image[4];
			for (int i = 0; i < GameUI.imgUI_gongjiaj.length; i++) {
				GameUI.imgUI_gongjiaj[i] = Tools.loadImage("/newUi/gongjiaj_"+ i + ".png");
			}
		}
		if (GameUI.imgUI_shuzi1 == null) {
			// The small digit images are stored under file numbers 11 to 20; for example, digit 0
			// loads shuzi_11.png and digit 9 loads shuzi_20.png.
			GameUI.imgUI_shuzi1 = new Image[10];
			for (int i = 0; i < GameUI.imgUI_shuzi1.length; i++) {
				GameUI.imgUI_shuzi1[i] = Tools.loadImage("/newUi/shuzi_" + (i+ 11) + ".png");
			}
		}
		if (GameUI.imgUI_inKuang == null) {
			// Files kuang_60 to kuang_69 fill slots 0 to 9. The pause-menu buttons below use slots
			// 0 to 3 as normal images, 4 to 7 as pressed images, and 8 and 9 for the music toggle.
			GameUI.imgUI_inKuang = new Image[10];
			for (int i = 0; i < GameUI.imgUI_inKuang.length; i++) {
				GameUI.imgUI_inKuang[i] = Tools.loadImage("/newUi/kuang_" + (i + 60)+".png");
			}
		}
		if (GameUI.imgUI_fangxiangjian == null) {
			GameUI.imgUI_fangxiangjian = Tools.loadImage("/newUi/fangxiangjian.png");
		}
		if (GameUI.imgUI_hudun == null) {
			GameUI.imgUI_hudun = Tools.loadImage("/newUi/hudun.png");
		}
		if (GameUI.imgUI_zhancheshu == null) {
			GameUI.imgUI_zhancheshu = Tools.loadImage("/newUi/zhancheshu.png");
		}
		if (GameUI.imgUI_renzhishu == null) {
			GameUI.imgUI_renzhishu = Tools.loadImage("/newUi/renzhishu.png");
		}
		if (GameUI.imgUI_touxiang == null) {
			GameUI.imgUI_touxiang = Tools.loadImage("/newUi/touxiang.png");
		}
		if (GameUI.imgUI_kuang_71 == null) {
			GameUI.imgUI_kuang_71 = Tools.loadImage("/newUi/kuang_71.png");
		}
		if (GameUI.imgUI_kuang_72 == null) {
			GameUI.imgUI_kuang_72 = Tools.loadImage("/newUi/kuang_72.png");
		}
		if (GameUI.imgUI_kuang_79 == null) {
			GameUI.imgUI_kuang_79 = Tools.loadImage("/newUi/kuang_79.png");
		}
		if (GameUI.imgUI_kuang_80 == null) {
			GameUI.imgUI_kuang_80 = Tools.loadImage("/newUi/kuang_80.png");
		}
		if (GameUI.imgUI_kuang_81 == null) {
			GameUI.imgUI_kuang_81 = Tools.loadImage("/newUi/kuang_81.png");
		}
		if (GameUI.imgUI_kuang_82 == null) {
			GameUI.imgUI_kuang_82 = Tools.loadImage("/newUi/kuang_82.png");
		}
		if (GameUI.imgUI_huduntiao01 == null) {
			GameUI.imgUI_huduntiao01 = Tools.loadImage("/newUi/huduntiao01.png");
		}
		if (GameUI.imgUI_huduntiao02 == null) {
			GameUI.imgUI_huduntiao02 = Tools.loadImage("/newUi/huduntiao02.png");
		}
		if (GameUI.imgUI_huduntiao03 == null) {
			GameUI.imgUI_huduntiao03 = Tools.loadImage("/newUi/huduntiao03.png");
		}
		if (GameUI.imgUI_baoshi == null) {
			GameUI.imgUI_baoshi = Tools.loadImage("/newUi/baoshi.png");
		}
		if (GameUI.imgUI_jinbi == null) {
			GameUI.imgUI_jinbi = Tools.loadImage("/newUi/jinbi.png");
		}
		//double num
		if (GameUI.imgUI_shuzi_big == null) {
			GameUI.imgUI_shuzi_big = new Image[10];
			for (int i = 0; i < GameUI.imgUI_shuzi_big.length; i++) {
				GameUI.imgUI_shuzi_big[i] = Tools.loadImage("/newUi/shuzi_big_" + i+ ".png");
			}
		}
		//游戏内的按钮================
		// 开火技能键
		if (GameUI.button_gameRun_keyFire == null) {
			// Built from the imgUI_gongjiaj array loaded above, so that array must be loaded
			// first. This five-argument constructor takes half the width of the pressed image as
			// its last value.
			GameUI.button_gameRun_keyFire = new MyButton(GameUI.imgUI_gongjiaj[0],
					GameUI.imgUI_gongjiaj[1], 542, 321,
					 (GameUI.imgUI_gongjiaj[1].getWidth()>>1));
		}
		if (GameUI.button_gameRun_keySkill == null) {
			GameUI.button_gameRun_keySkill = new MyButton(GameUI.imgUI_gongjiaj[2],
					GameUI.imgUI_gongjiaj[3], 653, 251,
					(GameUI.imgUI_gongjiaj[3].getWidth()>>1));
		}
		// 暂停按钮
		if (GameUI.button_gameRun_keyPause == null) {
			// Placed flush with the right screen edge at y 5, with a touch size equal to the image
			// size.
			GameUI.button_gameRun_keyPause = new MyButton(GameUI.imgUI_kuang_71, GameUI.imgUI_kuang_72,
					Constants.SCREEN_W - GameUI.imgUI_kuang_71.getWidth(), 5, GameUI.imgUI_kuang_71.getWidth(), GameUI.imgUI_kuang_71.getHeight());
		}
		//调试按钮
		if (GameUI.button_gameRun_keyDebug==null) {
			// Uses the same images as the pause button, placed three image widths in from the
			// right edge.
			GameUI.button_gameRun_keyDebug = new MyButton(GameUI.imgUI_kuang_71, GameUI.imgUI_kuang_72,
					Constants.SCREEN_W - GameUI.imgUI_kuang_71.getWidth()*3, 5, GameUI.imgUI_kuang_71.getWidth(), GameUI.imgUI_kuang_71.getHeight());	
		}
		// 复活、购买按钮
		if (GameUI.button_gameRun_keyShop == null) {
			GameUI.button_gameRun_keyShop = new MyButton(GameUI.imgUI_kuang_79, GameUI.imgUI_kuang_80, 106,2,
					GameUI.imgUI_kuang_79.getWidth(), GameUI.imgUI_kuang_79.getHeight());
			// The touch area is larger than the drawn image: it starts 10 px further left (96
			// against 106) and 2 px higher, and is 20 px wider and 4 px taller.
			GameUI.button_gameRun_keyShop.setCollideRect(96, 0, GameUI.imgUI_kuang_79.getWidth()+20, GameUI.imgUI_kuang_79.getHeight()+4);
		}
		if (GameUI.button_gamePause_runGame==null) {
			// The pause-menu buttons are centred and stacked with a row pitch of the image height
			// plus 15, starting at y 40. Row n sits at (h + 15) * n + 40, so a 50 px image gives
			// rows at 40, 105, 170, 235 and 300.
			GameUI.button_gamePause_runGame=new MyButton(GameUI.imgUI_inKuang[0], GameUI.imgUI_inKuang[4], (Constants.SCREEN_W - GameUI.imgUI_inKuang[0].getWidth())>>1, 40, GameUI.imgUI_inKuang[0].getWidth(), GameUI.imgUI_inKuang[0].getHeight());
		}
		if (GameUI.button_gamePause_inShop==null) {
			GameUI.button_gamePause_inShop=new MyButton(GameUI.imgUI_inKuang[1], GameUI.imgUI_inKuang[5],(Constants.SCREEN_W - GameUI.imgUI_inKuang[0].getWidth())>>1, GameUI.imgUI_inKuang[0].getHeight()+15+40, GameUI.imgUI_inKuang[0].getWidth(), GameUI.imgUI_inKuang[0].getHeight());
		}
		if (GameUI.button_gamePause_music==null) {
			GameUI.button_gamePause_music=new MyButton(GameUI.imgUI_inKuang[8], GameUI.imgUI_inKuang[9], (Constants.SCREEN_W - GameUI.imgUI_inKuang[0].getWidth())>>1, (GameUI.imgUI_inKuang[0].getHeight()+15)*2+40, GameUI.imgUI_inKuang[0].getWidth(), GameUI.imgUI_inKuang[0].getHeight());
		}
		if (GameUI.button_gamePause_inHelp==null) {
			GameUI.button_gamePause_inHelp=new MyButton(GameUI.imgUI_inKuang[2], GameUI.imgUI_inKuang[6], (Constants.SCREEN_W - GameUI.imgUI_inKuang[0].getWidth())>>1, (GameUI.imgUI_inKuang[0].getHeight()+15)*3+40, GameUI.imgUI_inKuang[0].getWidth(), GameUI.imgUI_inKuang[0].getHeight());
		}
		if (GameUI.button_gamePause_goMenu==null) {
			GameUI.button_gamePause_goMenu=new MyButton(GameUI.imgUI_inKuang[3], GameUI.imgUI_inKuang[7], (Constants.SCREEN_W - GameUI.imgUI_inKuang[0].getWidth())>>1, (GameUI.imgUI_inKuang[0].getHeight()+15)*4+40, GameUI.imgUI_inKuang[0].getWidth(), GameUI.imgUI_inKuang[0].getHeight());
		}
		// Applied on every call, even when the button already exists, so the music button shows as
		// off whenever music is disabled.
		if (!CanvasLAN.isMusic) {
			GameUI.button_gamePause_music.setButtonState((byte) 1);
		}
	}

	// ------------------初始化UI---------------
	public static void initMissionUI() {

	}

	// ----------根据当前的游戏状态画UI-----------
	public static void drawMissionUI(Graphics g) {
		// The two frame images and the icons are drawn first, so the numbers drawn later land on
		// top of them.
		g.drawImage(GameUI.imgUI_fm_06, 0, 0, 0);
		g.drawImage(GameUI.imgUI_fm_07, Constants.SCREEN_W- GameUI.imgUI_fm_07.getWidth(), 0, 0);
		// 左列头像框
		g.drawImage(GameUI.imgUI_touxiang, 0, 24, 0);
		g.drawImage(GameUI.imgUI_zhancheshu, 10, 130, 0);
		g.drawImage(GameUI.imgUI_renzhishu, 34, 200, 0);
		g.drawImage(GameUI.imgUI_hudun, 697, 83, 0);
		// The empty shield bar is drawn once here; the filled segments are drawn over it further
		// down.
		g.drawImage(GameUI.imgUI_huduntiao01,
				(Constants.SCREEN_W - GameUI.imgUI_fm_07.getWidth() + 5),
				(GameUI.imgUI_hudun.getHeight() + 83) - 5, 0);
		GameUI.button_gameRun_keyFire.drawButton(g);
		GameUI.button_gameRun_keySkill.drawButton(g);
			GameUI.button_gameRun_keyPause.drawButton(g);
		//剧情模式不画快捷购买
		if (getMissionState()!=Mission.MISSION_TEACHING&&getMissionState()!=Mission.MISSION_STORY
				&&getMissionState()!=Mission.MISSION_BOSS_DOWN) {
			
		Rudder360.drawRudder360(g);
		// Mission 0 never shows the flashing shop button, which matches input() skipping shop
		// handling in the pause menu for that mission.
		if (CanvasLAN.curMission!=0) {
			GameUI.button_gameRun_keyShop.drawButtonFlash(g,10);
		}
		g.drawImage(GameUI.imgUI_jinbi, 224, 2, 0);
		g.drawImage(GameUI.imgUI_baoshi, 367, 2, 0);
		// When big digits are shown, the number shifts 5 px left and 7 px up. The gold x position
		// is built from the diamond icon's width, with the same +5 gap used for the diamond count.
		Tools.drawAnyNum(g, isDrawBigNum[1]?GameUI.imgUI_shuzi_big:GameUI.imgUI_shuzi1, CanvasLAN.Gold, 222 + GameUI.imgUI_baoshi.getWidth() + 5-(isDrawBigNum[1]?5:0), 8-(isDrawBigNum[1]?7:0));
		Tools.drawAnyNum(g, isDrawBigNum[2]?GameUI.imgUI_shuzi_big:GameUI.imgUI_shuzi1, CanvasLAN.Diamond, 367 + GameUI.imgUI_baoshi.getWidth() + 5-(isDrawBigNum[2]?5:0), 8-(isDrawBigNum[2]?7:0));
		}
		// 左列生命
		int tmpLifeX = 0;
		// Numbers above 9 shift 7 px left to make room for a second digit; a Life of 12 is drawn
		// at x 31, and three-digit values get the same 7 px shift.
		tmpLifeX = (CanvasLAN.Life > 9 ? 7: 0);
		// 画生命
		Tools.drawAnyNum(g, GameUI.imgUI_shuzi1, CanvasLAN.Life, 38- tmpLifeX, 170);
		int tmpRenZhi = 0;
		// The rescued-people count uses the same two-digit shift as the life count.
		tmpRenZhi = (Role.getCurPeople() > 9 ? 7 : 0);
		// 画救援数
		Tools.drawAnyNum(g, isDrawBigNum[0]?GameUI.imgUI_shuzi_big:GameUI.imgUI_shuzi1, Role.getCurPeople(), 38
				- tmpRenZhi-(isDrawBigNum[0]?5:0), 250-(isDrawBigNum[0]?7:0));
		// 左列血条各种状态 防护盾
		for (int i = 0; i < Role.getShieldLevel(); i++) {
			g.drawImage(GameUI.imgUI_huduntiao03, (Constants.SCREEN_W - GameUI.imgUI_fm_07.getWidth() + 5)
					+ GameUI.imgUI_huduntiao03.getWidth() * i, (GameUI.imgUI_hudun
					.getHeight() + 83) - 5, 0);
		}
		//大飞机数目 教学关卡用教学数目
		int tmpX=0;
		// The offset only applies outside mission 0, so teachSuperSkill is always drawn at x 731,
		// or 726 with big digits.
		tmpX = (CanvasLAN.superSkill> 9&&CanvasLAN.curMission!=0) ? 7 : 0;
		Image[] img3;
		img3=isDrawBigNum[3]?GameUI.imgUI_shuzi_big:GameUI.imgUI_shuzi1;
		if (CanvasLAN.curMission==0) {
			Tools.drawAnyNum(g, img3, CanvasLAN.teachSuperSkill, 731 - tmpX-(isDrawBigNum[3]?5:0), 271-(isDrawBigNum[3]?7:0));
		}else {
			Tools.drawAnyNum(g, img3, CanvasLAN.superSkill, 731 - tmpX-(isDrawBigNum[3]?5:0), 271-(isDrawBigNum[3]?7:0));
		}
	}

	// ---------------根据游戏状态画游戏-------------
	public static void drawMission(Graphics g) {
		// The world layers are drawn in the camera-translated space, and that translation is
		// undone before the success popup and the HUD, which use screen coordinates.
		g.translate(Constants.winX, Constants.winY);
		Map.getInstance().drawMap(g);
		GameObjManager.getInstance().drawGameObjManager(g);

		// The power-up icon and teaching events are drawn in every state, after the map and
		// objects.
		drawPowerUp(g);
		TeachManager.drawTeachEvent(g);
		if (curMissionState == Mission.MISSION_SUPERSKILL) {
			EffectManager.getInstance().drawEffectManager(g);
			}
		if (curMissionState==Mission.MISSION_BOSS_WARNING) {
			// Centred horizontally and placed 15 px above the vertical middle, since (cameraH -
			// 30) >> 1 equals cameraH / 2 - 15.
			warning.drawFrame(g, Map.cameraW >> 1, (Map.cameraH-30)>>1);
        }
		//教学部分
		if (curMissionState==Mission.MISSION_TEACHING) {
			
		TeachManager.drawTeachManager(g);
		}
		//-------------------------------------------------
		if (curMissionState==Mission.MISSION_START) {
			// Banner type 0 is the start banner, 1 is completion and 2 is failure; drawMissionTips
			// holds back type 1 until the achievements are done.
			drawMissionTips(g, 0);
		}
		if (curMissionState == MISSION_COMPLETED) {
			drawMissionTips(g, 1);
		}
		if (curMissionState == MISSION_FAIL) {
			drawMissionTips(g, 2);
		}
		if (curMissionState == MISSION_STORY) {
			drawMissionStory(g);
		}
		if (curMissionState == MISSION_TANGENT) {
			drawMissionTANGENT(g);
		}
		if(curMissionState==Mission.MISSION_BOSS_DOWN){
			drawBossDown(g);
		}
		g.translate(-Constants.winX, -Constants.winY);
		GameSuccess.drawSuccess(g);
		// The clip is reset to the full screen before the HUD, so clipping left by earlier drawing
		// does not cut it off.
		g.setClip(0,0,Constants.SCREEN_W,Constants.SCREEN_H);
		if (isDrawUi) {
			drawMissionUI(g);
		}
		// Drawn after the HUD, so it covers the HUD as well.
		TeachManager.drawBlackScreen(g);
		if (curMissionState==MISSION_REVIVETIPS) {
			// Sub-state values other than 0, 1, 2 and 9 draw no panel.
			switch (curMissionSubState) {
			case 0:
				GameTip.drawTip(g, (byte) 8); //提示购买
				break;
			case 1:
				GameTip.drawTip(g, (byte) 0); //重生
				break;
			case 2:
				GameTip.drawTip(g, (byte) 5); //确认购买
				break;
			case 9:
				GameTip.drawTip(g, (byte) 6); //购买
				break;
			}
		}
		// The tank prompt has only one panel, shown in sub-state 0.
		if (curMissionState==Mission.MISSION_USETANK) {
			switch (curMissionSubState) {
			case 0:
				GameTip.drawTip(g, (byte) 3); //提示购买
				break;
			}
		}
		if (curMissionState==MISSION_USESKILL) {
			switch (curMissionSubState) {
			case 0:
				GameTip.drawTip(g, (byte) 4); //提示购买
				break;
			case 2:
				GameTip.drawTip(g, (byte) 5); //确认购买
				break;
			case 9:
				GameTip.drawTip(g, (byte) 6); //购买
				break;
			}
		}
		if (curMissionState==MISSION_ITEMTIPS) {
			drawItemTips(g);
		}
		if (curMissionState == MISSION_PAUSE) {
			drawMissionPause(g);
		}
		if (curMissionState==Mission.MISSION_VICTORY) {
			drawMissionVictory(g);
		}
	}

	private static void drawUseSkill(Graphics g) {
		// A centred 400x300 panel with two 100x30 choices 240 px apart. The 106x36 highlight sits
		// 3 px outside the chosen box: tipSelect 0 puts it at the panel x + 27, and 1 at the panel
		// x + 267.
		int tmpW = 400;
		int tmpH = 300;
		int tmpX = (Constants.SCREEN_W - tmpW) >> 1;
		int tmpY = (Constants.SCREEN_H - tmpH) >> 1;
		GameUI.drawBlackban(g, tmpX, tmpY, tmpW, tmpH);
		String str="空中支援 x 2";
		g.setColor(0xffff00);
		g.drawString(str, tmpX+30+30, tmpY+60-30, 0);
		GameUI.drawBlackban(g, ((Constants.SCREEN_W - tmpW)>>1)+30, 375, 100, 30);
		GameUI.drawBlackban(g, ((Constants.SCREEN_W - tmpW)>>1)+20+200+50, 375, 100, 30);
		GameUI.drawPublicKuang(g, ((Constants.SCREEN_W - tmpW)>>1)+30-3+tipSelect*240, 375-3,106, 36);
	}
	private static void drawUseTank(Graphics g){
		// The highlight moves 109 px per choice, so tipSelect 0 puts it at x 228 and 1 at x 337.
		GameUI.drawMessageTip(g, "确定使用“雄狮坦克”", true, tipSelect,250);
		g.setColor(0xffff00);
		g.drawString("100钻石一次，",Constants.SCREEN_W>>1,(Constants.SCREEN_H>>1) -40 ,
				17);
		g.drawString("现在购买赠送1条生命。",Constants.SCREEN_W>>1,(Constants.SCREEN_H>>1) -10 ,
				17);
		GameUI.drawPublicKuang(g, 228+tipSelect*(72+17+20),342,74, 36);
	}
	
	
	// -----------------游戏输入--------------------
	public static void input(MotionEvent event) {
		// Touch events go to different buttons in each state; states with no case here ignore
		// touches.
		switch (curMissionState) {
		case Mission.MISSION_RUN:
		case Mission.MISSION_BOSS_START:
				// Run and boss states share one control set: the rudder first, then fire, then the
				// skill, pause and shop buttons, each given its own action code (5, 7, 8).
				Rudder360.rudder360OnTouch(event);
				Rudder360.logic(event);
				GameUI.button_gameRun_keyFire.logicButtonGameRunKeyFire(event);
				GameUI.button_gameRun_keySkill.logicButtonGameRunKey(event, (byte) 5);
				GameUI.button_gameRun_keyPause.logicButtonGameRunKey(event, (byte) 7);
				GameUI.button_gameRun_keyShop.logicButtonGameRunKey(event, (byte) 8);
			
			break;

		case Mission.MISSION_PAUSE:
			// Sub-state 0 is the pause menu and 1 is a yes/no confirmation. The shop entry takes
			// no touches in mission 0, where drawMissionPause covers it with another image.
			switch (curMissionSubState) {
			case 0:
					GameUI.button_gamePause_runGame.logicButtonGameRunPause(event, (byte) 0);
					if (CanvasLAN.curMission!=0) {
						GameUI.button_gamePause_inShop.logicButtonGameRunPause(event, (byte) 1);	
					}
					GameUI.button_gamePause_inHelp.logicButtonGameRunPause(event, (byte) 2);
					GameUI.button_gamePause_music.logicButtonGameRunPauseMusic(event);
					GameUI.button_gamePause_goMenu.logicButtonGameRunPause(event, (byte) 3);
				break;

			case 1:
				GameTip.button_tip_yes.logicButtonGameRunPause(event, (byte) 0);
				GameTip.button_tip_no.logicButtonGameRunPause(event, (byte) 1);
				break;
			}
			break;

		// Teaching accepts only fire and skill touches; the rudder, pause and shop get no events
		// here.
		case Mission.MISSION_TEACHING:
			GameUI.button_gameRun_keyFire.logicButtonGameRunKeyFire(event);
			GameUI.button_gameRun_keySkill.logicButtonGameRunKey(event, (byte) 5);
			break;
		case Mission.MISSION_REVIVETIPS: //重生
			// Sub-states 0 and 1 offer the buy and close buttons, with codes 1 and 99; sub-states
			// 2 and 9 offer only the OK button, with code 0.
			switch (curMissionSubState) {
			case 0:
				GameTip.button_tipBuy_open.logicButtonGameRunMISSION_REVIVETIPS(event, (byte) 1);
				GameUI.button_tip_close.logicButtonGameRunMISSION_REVIVETIPS(event, (byte) 99);
				break;
			case 1:
				GameTip.button_tipBuy_open.logicButtonGameRunMISSION_REVIVETIPS(event, (byte) 1);
				GameUI.button_tip_close.logicButtonGameRunMISSION_REVIVETIPS(event, (byte) 99);
				break;
			case 2:
				GameTip.button_tip_ok.logicButtonGameRunMISSION_REVIVETIPS(event, (byte) 0);
				break;
			case 9:
				GameTip.button_tip_ok.logicButtonGameRunMISSION_REVIVETIPS(event, (byte) 0);
				break;
			}
			
			break;	
		case Mission.MISSION_USESKILL: //大飞机
			// Same layout as the revive prompt, but routed to the bomb handlers of each button.
			switch (curMissionSubState) {
			case 0:
				GameTip.button_tipBuy_open.logicButtonGameRunMISSION_USESKILL(event, (byte) 1);
				GameUI.button_tip_close.logicButtonGameRunMISSION_USESKILL(event, (byte) 99);
				break;
			case 1:
				GameTip.button_tipBuy_open.logicButtonGameRunMISSION_USESKILL(event, (byte) 1);
				GameUI.button_tip_close.logicButtonGameRunMISSION_USESKILL(event, (byte) 99);
				break;
			case 2:
				GameTip.button_tip_ok.logicButtonGameRunMISSION_USESKILL(event, (byte) 0);
				break;
			case 9:
				GameTip.button_tip_ok.logicButtonGameRunMISSION_USESKILL(event, (byte) 0);
				break;
			}
			break;	
		case Mission.MISSION_USETANK: //坦克
			// The tank prompt handles only sub-states 0 and 1, both with buy and close.
			switch (curMissionSubState) {
			case 0:
				GameTip.button_tipBuy_open.logicButtonGameRunMISSION_USETANK(event, (byte) 1);
				GameUI.button_tip_close.logicButtonGameRunMISSION_USETANK(event, (byte) 99);
				break;
			case 1:
				GameTip.button_tipBuy_open.logicButtonGameRunMISSION_USETANK(event, (byte) 1);
				GameUI.button_tip_close.logicButtonGameRunMISSION_USETANK(event, (byte) 99);
				break;
			}
			break;	
		}
	}

	// ------------------游戏逻辑---------------------
	public static void logic() {
		// Each call advances only the current state; states not listed here do nothing.
		switch (curMissionState) {
		case Mission.MISSION_STORY:
			logicMissionStory();
			break;

		case Mission.MISSION_START:
			// false selects the in-level branch of logicMissionTips, which changes curMissionState
			// itself rather than the game state.
			logicMissionTips(Mission.MISSION_RUN,false);
			break;
		case Mission.MISSION_BOSS_START:
		case Mission.MISSION_RUN:
				// The order matters: map and objects move before the teaching listener and
				// achievements read them, and the message queue runs last.
				Map.getInstance().logic();
				GameObjManager.getInstance().logic();
				TeachManager.teachEventListener();
				GameSuccess.logicSuccess();
				logicPowerUp();
				logicDefUp();
				upDateOL();
				TheNewYear.logic();
				//大数字计数
				if (isDrawBigNum[0]) {
					bigNumCount[0]++;
					if (bigNumCount[0]>2) {
						isDrawBigNum[0]=false;
						bigNumCount[0]=0;
					}
				}
				if (isDrawBigNum[3]) {
					bigNumCount[3]++;
					if (bigNumCount[3]>2) {
						isDrawBigNum[3]=false;
						bigNumCount[3]=0;
					}
				}
				//游戏内消息队列
				m_MsgQueue.logicMessageQueues();
			break;

		case Mission.MISSION_REVIVETIPS:
			logicReviveTips();
			break;

		case Mission.MISSION_PAUSE:
			logicMissionPause();
			break;

		case Mission.MISSION_SUPERSKILL:
			EffectManager.getInstance().logic();
			break;
		case Mission.MISSION_VICTORY:
			logicMissionVictory();
			break;
		case Mission.MISSION_BOSS_WARNING:
			Rudder360.clearRudder();
			warning.upData();
			Map.getInstance().bossCamera();
			break;

		case Mission.MISSION_BOSS_DOWN:
			logicBossDown();
			break;
		case Mission.MISSION_COMPLETED:
			// The full-power and full-shield flags are cleared on each call while the level is
			// completed.
			CanvasLAN.isPowerFull=false;
			CanvasLAN.isShieldFull=false;
			switch (GameUI.curMenuState) {
			// Menu state 0 runs once per completion, because it always moves GameUI.curMenuState
			// to 1 or 2, and those only run the exit sequence.
			case 0:
					// The next level unlocks only when the mission just cleared is the furthest
					// one reached, hard mode is not yet finished, and no teaching is active; for
					// example, missionCompleted 3 with curMission 3 becomes 4.
					if (CanvasLAN.curMission==CanvasLAN.missionCompleted&&!CanvasLAN.isHardCompleted&&!TeachManager.isTeachActivation) {
						CanvasLAN.missionCompleted++;
					}
					//关卡完成
					if (!TeachManager.isTeachActivation) {
						if (!CanvasLAN.missionDone[CanvasLAN.curMission]) {
							CanvasLAN.missionDone[CanvasLAN.curMission]=true;
						}						
					}
					//清除消息队列
					m_MsgQueue.clear();
					// The first clear of mission 4 marks normal mode done and goes to target state
					// 19. Mission 12 marks hard mode done and always goes to target state 20. Any
					// other mission, including a repeat of mission 4, goes to state 19.
					if (CanvasLAN.curMission==4&&!CanvasLAN.isNormalCompleted) {
						CanvasLAN.isNormalCompleted=true;
						GameUI.curMenuState=1;
					}else if (CanvasLAN.curMission==12) {
						CanvasLAN.isHardCompleted=true;
						GameUI.curMenuState=2;
					}else {
						GameUI.curMenuState=1;
					}
				break;

			case 1:
				logicMissionTips((byte) 19, true);
				break;
			case 2:
				logicMissionTips((byte) 20, true);
				break;
			}
			break;
		case Mission.MISSION_TEACHING:
			TeachManager.logic();
			break;
		case Mission.MISSION_ITEMTIPS:
			logicItemTips();
			break;

		case Mission.MISSION_FAIL:
			// This branch runs on every call during failure, clearing the queue and seasonal
			// counts each time, before the fail exit sequence toward game state 3.
			CanvasLAN.isPowerFull=false;
			CanvasLAN.isShieldFull=false;
			//清除消息队列
			m_MsgQueue.clear();
			TheNewYear.initItemsTmpCount();
			logicMissionTips((byte) 3, true);
			break;
		case Mission.MISSION_TANGENT:
			logicMissionTANGENT();
			break;
		case Mission.MISSION_USESKILL:
			logicUseSkill();
			break;
		case Mission.MISSION_USETANK:
			logicUseTank();
			break;
		}
	}

	private static void logicUseTank() {
		if (Input.isPressed(Input.K_LEFT)) {
			// Wraps around: left from 0 goes to 1 and right from 1 goes to 0.
			tipSelect = tipSelect > 0 ? --tipSelect : 1;
		} else if (Input.isPressed(Input.K_RIGHT)) {
			tipSelect = tipSelect < 1 ? ++tipSelect : 0;
		} else if (Input.isPressed(Input.K_0|Input.K_RETURN)) {
			//判断当前状态，返回问题
			if (isBossMission) {
				setMissionState(MISSION_BOSS_START);
			}else {
				setMissionState(MISSION_RUN);	
			}
			tipSelect = 0;
			GameUI.count_select = 0;
		} else if (Input.isPressed(Input.K_FIRE)) {
			switch (tipSelect) {
			case 0:
				// When diamonds fall short of PROPS_PRICE_INGAME_RUN[0], selector 1 is set for the
				// item-tip screen and the break leaves the switch before anything is charged.
				if (CanvasLAN.Diamond<CanvasLAN.PROPS_PRICE_INGAME_RUN[0]) {
					GameUI.fuckNiMeiDeDaiBiChongZhi=1;
					setMissionState(Mission.MISSION_ITEMTIPS);
					GameUI.count_select = 0;
					tipSelect = 0;
					break;
				}
				// A purchase charges the price, adds one life, records achievement 7, runs the
				// tank transform and flags the currency and life counters for update.
				CanvasLAN.Diamond-=CanvasLAN.PROPS_PRICE_INGAME_RUN[0];
				GameUI.count_select = 0;
				tipSelect = 0;
				CanvasLAN.Life++;
				GameSuccess.setSuccess(7);
				//坦克变身系列
				Role.transformers(); //坦克变身
				isUpDateUi[UPDATE_游戏币]=true;
				isUpDateUi[UPDATE_生命]=true;
				//判断当前状态，返回问题
				if (isBossMission) {
					setMissionState(MISSION_BOSS_START);
				}else {
					setMissionState(MISSION_RUN);	
				}
				break;
			case 1:
				//判断当前状态，返回问题
				if (isBossMission) {
					setMissionState(MISSION_BOSS_START);
				}else {
					setMissionState(MISSION_RUN);	
				}
				GameUI.count_select = 0;
				tipSelect = 0;
				break;
			}
		}
	}

	private static void logicUseSkill() {
		if (Input.isPressed(Input.K_LEFT)) {
			tipSelect = tipSelect > 0 ? --tipSelect : 1;
		} else if (Input.isPressed(Input.K_RIGHT)) {
			tipSelect = tipSelect < 1 ? ++tipSelect : 0;
		} else if (Input.isPressed(Input.K_0|Input.K_RETURN)) {
			//判断当前状态，返回问题
			if (isBossMission) {
				setMissionState(MISSION_BOSS_START);
			}else {
				setMissionState(MISSION_RUN);	
			}
			tipSelect = 0;
			GameUI.count_select = 0;
		} else if (Input.isPressed(Input.K_FIRE)) {
			switch (tipSelect) {
			case 0:
				// The price comes from inGameZuanShi at the current count_select, so index 0 costs
				// 99 diamonds; a shortfall sends the item-tip screen selector 0.
				if (CanvasLAN.Diamond<inGameZuanShi[GameUI.count_select]) {
					GameUI.fuckNiMeiDeDaiBiChongZhi=0;
					setMissionState(Mission.MISSION_ITEMTIPS);
					GameUI.count_select = 0;
					tipSelect = 0;
					break;
				}
				CanvasLAN.Diamond-=inGameZuanShi[GameUI.count_select];
				// Two bombs are added and one is spent at once, a net gain of one. The state then
				// goes to MISSION_SUPERSKILL to play the effect instead of going back to the run
				// state.
				CanvasLAN.superSkill+=2;
				GameUI.count_select = 0;
				tipSelect = 0;
				//增加了炸弹后立即使用一个
				CanvasLAN.superSkill--;
				EffectManager.getInstance().initEffectManager(0);
				GameSuccess.setSuccess(5);
				isUpDateUi[UPDATE_大飞机]=true;
				isUpDateUi[UPDATE_游戏币]=true;
				setMissionState(MISSION_SUPERSKILL);
				break;
			case 1:
				//判断当前状态，返回问题
				if (isBossMission) {
					setMissionState(MISSION_BOSS_START);
				}else {
					setMissionState(MISSION_RUN);	
				}
				GameUI.count_select = 0;
				tipSelect = 0;
				break;
			}
		}
	}

	public static void clear() {
		// Releases the level's images and resets the dialog and achievement steps. The data tables
		// stay loaded, and loadMissionUIRes reloads the released images through its null checks.
		curEATProTable = null;
		int len=isUpDateUi.length;
		for (int i = 0; i < len; i++) {
			isUpDateUi[i]=false;
		}
		imgUI_Lv=null;
		GameUI.imgUI_fire=null;
		GameUI.imgUI_tank_s=null;
		GameUI.imgUI_hudun=null;
		GameUI.imgUI_chengjiu=null;
		imgUI_powerUp=null;
		// Reads imgUI_missionTips.length, so loadMissionUIRes must have run before clear() is
		// called.
		len=imgUI_missionTips.length;
		for (int i = 0; i < len; i++) {
			imgUI_missionTips[i]=null;
		}
		imgUI_missionTips=null;
		warning=null;
		TeachManager.imgTeach_button_9=null;
		dialogStep=0;
		// Mirrors initMission: the dialog boxes are cleared only for story missions, and the
		// teaching manager only for mission 0.
		if (CanvasLAN.curMission!=0) {
			TypeWriter.clearTypeWriter();
		}
		tmpCheckState=0;
		//清除教学关卡
		if (CanvasLAN.curMission==0) {
			TeachManager.clear();
		}
		isBossMission=false;
		System.gc();
	}
	
	

	public static void setMissionState(byte missionState) {
		// Every transition made through here records the previous state and calls
		// Input.clearButton(); direct assignments to curMissionState skip both.
		oldMissionState=curMissionState;
		System.out.println("oldMissionState==="+oldMissionState);
		curMissionState = missionState;
		Input.clearButton();
	}

	public static byte getMissionState() {
		return curMissionState;
	}
	//--------------------------------------------
	private static void loadAllDataTable(){
		// Each table is read at most once, since clear() never sets these fields back to null.
		if (roleProTable==null) {
			roleProTable=Tools.readDate("systemData/roleProTable.dat");
		}
		if (BossProTable==null) {
			BossProTable=Tools.readDate("systemData/bossProTable.dat");
		}
		if (EATProTable==null) {
			EATProTable=Tools.readDate("systemData/EATProTable.dat");
		}
		if (EATResTable==null) {
			EATResTable=Tools.readDateStringCol("systemData/EATResTable.dat", 0);
		}
		if (bulletResTable==null) {
			bulletResTable=Tools.readDateStringCol("systemData/bulletResTable.dat", 0);
		}
	}
	
	public static void getCurEATProTable(int id){
		// Stores the chosen row rather than returning it; id must be a valid row index of
		// EATProTable.
		curEATProTable=EATProTable[id];
	}
	public static void getCurBossProTable(int id){
		// Same pattern as getCurEATProTable, for the boss table.
		curBossProTable=BossProTable[id];
	}
	public static void drawPowerUp(Graphics g){
		// The icon follows the player in screen space (world position minus camera) and rises 2 px
		// per tick from 50 px above; at missionCount 5 it sits 60 px above.
		if (isPowerUp) {
			g.drawImage(imgUI_powerUp, Role.getInstance().getX()-Map.curCameraX,
					Role.getInstance().getY()-Map.curCameraY-50-(missionCount<<1), 17);
		}
		if (isDefUp) {
			g.drawImage(imgUI_DefUp, Role.getInstance().getX()-Map.curCameraX,
					Role.getInstance().getY()-Map.curCameraY-50-(missionCount<<1), 17);
		}
	}
	public static void logicPowerUp(){
		// The icon lasts 11 ticks, since the counter resets once it passes 10. When both power and
		// defence flags are set, both timers add to missionCount, so it moves 2 per logic call.
		if (isPowerUp) {
			missionCount++;
			if (missionCount>10) {
				missionCount=0;
				isPowerUp=false;
			}
		}
	}
	public static void logicDefUp(){
		if (isDefUp) {
			missionCount++;
			if (missionCount>10) {
				missionCount=0;
				isDefUp=false;
			}
		}
	}
	//----------------------------------------------------
	//重生
	private static void drawReviveTips(Graphics g){
		// Two 340x60 option rows placed 80 px apart, with the highlight on row
		// GameUI.count_select, and buy or cancel boxes below it selected by tipSelect.
		int tmpW=400;
		int tmpH=300;
		int tmpX=(Constants.SCREEN_W-tmpW)>>1;
		int tmpY=(Constants.SCREEN_H-tmpH)>>1;
		int tmpWw=340;
		int tmpHh=60;
		GameUI.drawBlackban(g, tmpX, tmpY, tmpW, tmpH);
		for (int i = 0; i < 2; i++) {
			GameUI.drawBlackban(g, tmpX+30, tmpY+40+i*(tmpHh+20), tmpWw, tmpHh);
		}
		GameUI.drawPublicKuang(g, tmpX+30, tmpY+40+GameUI.count_select*(tmpHh+20), tmpWw, tmpHh);
		String[] str={"购买复活 x 1","购买复活 x 5"};
		g.setColor(0xffff00);
		for (int i = 0; i < str.length; i++) {
		g.drawString(str[i], tmpX+30+30, tmpY+60+i*(60+20), 0);
		}
		GameUI.drawBlackban(g, ((Constants.SCREEN_W - tmpW)>>1)+30, 375, 100, 30);
		GameUI.drawBlackban(g, ((Constants.SCREEN_W - tmpW)>>1)+20+200+50, 375, 100, 30);
		GameUI.drawPublicKuang(g, ((Constants.SCREEN_W- tmpW)>>1)+30-3+tipSelect*240, 375-3,
				106, 36);
		// The not-enough-gold message is drawn over the panel while isTip is set.
		if (isTip) {
			GameUI.drawMessageTip(g, "金币不够无法购买", false, GameUI.tipSelect, 200);
			GameUI.drawPublicKuang(g,282,317, 74, 36);
		}
	}
	/**
	 * Up and down choose between gold (row 0) and diamonds (row 1), and left and right choose
	 * between buy and cancel. Fire acts on both choices together.
	 */
	private static void logicReviveTips(){
		if (!isTip) {//如果错误信息没有显示
			if (Input.isPressed(Input.K_UP)) {
				GameUI.count_select=(GameUI.count_select>0)?--GameUI.count_select:1;
			}else if (Input.isPressed(Input.K_DOWN)) {
				GameUI.count_select=(GameUI.count_select<1)?++GameUI.count_select:0;
			}else if (Input.isPressed(Input.K_LEFT)) {
				tipSelect=(tipSelect>0)?--tipSelect:1;
			}else if (Input.isPressed(Input.K_RIGHT)) {
				tipSelect=(tipSelect<1)?++tipSelect:0;
			}else if (Input.isPressed(Input.K_0|Input.K_RETURN)) {
				// Backing out with no lives left goes to MISSION_FAIL; otherwise play resumes.
				// Both paths assign curMissionState directly, so oldMissionState is not recorded
				// and input is not cleared.
				if (CanvasLAN.Life<=0) {
					GameUI.count_select=0;
					curMissionState=Mission.MISSION_FAIL;
				}else {
					//判断当前状态，返回问题
					if (isBossMission) {
						curMissionState=Mission.MISSION_BOSS_START;
					}else {
						curMissionState=Mission.MISSION_RUN;		
					}
				}
				tipSelect=0;
				GameUI.count_select=0;
			}else if (Input.isPressed(Input.K_FIRE)) {
				//判断是哪一个列表
				switch (GameUI.count_select) {
				case 0: //金币买
					switch (tipSelect) {
					case 0:
						//判断金币是否够
						if (CanvasLAN.Gold<3500) {
							isTip=true;
							GameUI.count_select=0;
							tipSelect=0;
							break;
						}
						//扣钱
						CanvasLAN.Life++;
						GameSuccess.setSuccess(7);
						CanvasLAN.Gold-=3500;
						GameUI.count_select=0;
						tipSelect=0;
						isUpDateUi[UPDATE_生命]=true;
						isUpDateUi[UPDATE_游戏币]=true;
						//判断当前状态，返回问题
						if (isBossMission) {
							setMissionState(MISSION_BOSS_START);
						}else {
							setMissionState(MISSION_RUN);	
						}
						break;
					case 1:
						//判断当前状态，返回问题
						if (CanvasLAN.Life <= 0) {
							curMissionState = Mission.MISSION_FAIL;
						}else {
							if (isBossMission) {
								curMissionState = MISSION_BOSS_START;
							}else {
								curMissionState = MISSION_RUN;
							}
						}
						
						GameUI.count_select=0;
						tipSelect=0;
						break;
					}
					
					
					break;

				case 1:
					//判断是哪一个选项
					switch (tipSelect) {
					case 0:
						// The diamond row uses PROPS_PRICE_INGAME_RUN[2], and a shortfall sends
						// selector 2, which labels the item-tip screen as the five-life item.
						if (CanvasLAN.Diamond<CanvasLAN.PROPS_PRICE_INGAME_RUN[2]) {
							GameUI.fuckNiMeiDeDaiBiChongZhi=2;
							curMissionState=MISSION_ITEMTIPS;
							GameUI.count_select=0;
							tipSelect=0;
							break;
						}
						// Five lives are added, and achievement counter 7 is raised by 5 directly
						// instead of through setSuccess.
						CanvasLAN.Life+=5;
						GameSuccess.successCount[7]+=5;
						CanvasLAN.Diamond-=
								CanvasLAN.PROPS_PRICE_INGAME_RUN[2];
						GameUI.count_select=0;
						tipSelect=0;
						isUpDateUi[UPDATE_生命]=true;
						isUpDateUi[UPDATE_游戏币]=true;
						//判断当前状态，返回问题
						if (isBossMission) {
							setMissionState(MISSION_BOSS_START);
						}else {
							setMissionState(MISSION_RUN);	
						}
						break;
					case 1:
						//判断当前状态，返回问题
						if (CanvasLAN.Life <= 0) {
							curMissionState = Mission.MISSION_FAIL;
						}else {
							if (isBossMission) {
								curMissionState = MISSION_BOSS_START;
							}else {
								curMissionState = MISSION_RUN;
							}
						}
						GameUI.count_select=0;
						tipSelect=0;
						break;
					}
					break;
				}
			}
		} else {
			// Any of K_0, K_5 or fire closes the message and resets both selections.
			if (Input.isPressed(Input.K_0|Input.K_5|Input.K_FIRE)) {
				tipSelect=0;
				GameUI.count_select=0;
				isTip=false;
			}
		}
	}

	//------------------------------------------------------
	public static void drawItemTips(Graphics g) {
		// The label follows the GameUI selector set by the buying code: 0 bombs, 1 tank trial, 2
		// five lives; values outside 0 to 5 leave the label empty.
		String str="";
		//判断当前从什么地方转接过来的
		switch (GameUI.fuckNiMeiDeDaiBiChongZhi) {
		case 0:
			str="空中支援*3";
			break;
		case 1:
			str="试用“雄狮坦克”";
			break;
		case 2:
			str="购买5条生命";
			break;
		case 3:
			str="解锁“雄狮坦克”";
			break;
		case 4:
			str="开启所有关卡";
			break;
		case 5:
			str="圣诞大礼包";
			break;
		}
		GameUI.draw9TheDB(g, GameUI.fuckNiMeiDeDaiBiChongZhi, str);
	}

	private static void logicItemTips() {
		// tmpState 0 is the entry step: it switches to 14 and loads the button state from
		// ItvMoney.configCount, then states 14 to 17 hand off to GameUI.logic9theDB. Any other
		// value does nothing.
		switch (GameUI.tmpState) {
		case 0:
			GameUI.tmpState=14;
			GameUI.buttonState=(byte) ItvMoney.configCount;			
			break;
		case 14:
		case 15:
		case 16:
		case 17:
			GameUI.logic9theDB();
			break;
		}
	}

	// --------------- 失败/完成 过度 ------------
	private static void drawMissionTips(Graphics g, int type) {
		//游戏结束提示
		if (type == 1) {
			// The completion banner is held back until tmpCheckState reaches 2, that is, until the
			// achievement checks and their display have finished.
			if (tmpCheckState >= 2) {
				
			}else {
				return;
								}
		}
		Image imgLeft = null;
		Image imgRight = null;
		switch (type) {
		case 0:
			imgLeft = imgUI_missionTips[0];
			imgRight = imgUI_missionTips[1];
			break;

		case 1:
			imgLeft = imgUI_missionTips[2];
			imgRight = imgUI_missionTips[3];
			break;

		case 2:
			imgLeft = imgUI_missionTips[4];
			imgRight = imgUI_missionTips[5];
			break;
		}
		int posX=0;
		// tmp is half the width left after two left-banner widths. posX follows missionCount up to
		// that limit; for example, an 800 px screen with 200 px images stops at 200, after 0, 40,
		// 80 and so on.
		int tmp=(Constants.SCREEN_W - (imgLeft.getWidth()<<1))>>1;
		//条幅
		if (missionCount>tmp) {
			posX=tmp;
		}else {
			posX=missionCount;
		}
		// The left half is drawn 97 px left of posX and the right half mirrored from the camera's
		// right edge, so the two halves close in as posX grows.
		g.drawImage(imgLeft,posX-97, 185, 0x14);
		g.drawImage(imgRight,Map.cameraW-posX, 185, 0x14);
		// With missionCount stepping by 40 from 0, the strip is thin at 0 and 40, thick at 80,
		// thin at 120 and 160, a single line at 200, and gone from 240 on.
		if (missionCount<41) {
			g.setColor(0x60f6ff);
			g.drawRect(0, 205, Map.cameraW, 10);
			g.setColor(0xffffff);
			g.fillRect(0f, 206f, Map.cameraW, 9f);
		}else if (missionCount<81) {
			g.setColor(0x60f6ff);
			g.drawRect(0, 200, Map.cameraW, 20);
			g.setColor(0xffffff);
			g.fillRect(0f, 201f, Map.cameraW, 19f);
		}else if (missionCount<161) {
			g.setColor(0x60f6ff);
			g.drawRect(0, 205, Map.cameraW, 10);
			g.setColor(0xffffff);
			g.fillRect(0f, 206f, Map.cameraW, 9f);
		}else if (missionCount<201) {
			g.setColor(0x60f6ff);
			g.fillRect(0f, 208f, Map.cameraW, 3f);
			g.setColor(0xffffff);
			g.drawLine(0, 209, Map.cameraW, 209);
		}
		
	}

	private static void logicMissionTips(byte state,boolean isGameState) {
		// In-level branch: adding 40 per call and waiting until the count passes 720 takes 19
		// calls, since 18 calls reach exactly 720. It then switches curMissionState, plays a sound
		// when entering MISSION_RUN, and resets the counter.
		if (!isGameState) {
			missionCount+=40;
			if (missionCount > 720) {
				curMissionState = state;
				if (curMissionState == MISSION_RUN) {
					MediaManager.playerSound(CanvasLAN.isPause,
							MediaManager.soundData13);
				}
				isBossMission=false;
				missionCount=0;
			}
		}else {
			// The achievement path runs only for the success targets 19 and 20 outside
			// MISSION_FAIL; failure and any other target use the plain delay below.
			if (curMissionState!=Mission.MISSION_FAIL&&(state==19||state==20) ) {
				//逻辑成就系统
				switch (tmpCheckState) {
				case 0:
					//教学关卡只检查教学完成成就
					if (CanvasLAN.curMission==0) {
						GameSuccess.check_COMPLETE_TEACHING();
					}else {
						GameSuccess.check_NOUSE_LIFE();
						GameSuccess.check_NOKILL_COMPLETE();
					}
					if (CanvasLAN.curMission==4) {
						GameSuccess.check_COMPLETE_NORMAL();
					}
					if (CanvasLAN.curMission==12) {
						GameSuccess.check_COMPLETE_DIFFICULT();
					}
					//当前状态改变
					tmpCheckState=1;
					break;
				case 1:
					//当所有成就完成后再显示
					if (GameSuccess.addSuccess[0]>=0) {
						//判断成就状态
						if (GameSuccess.successState==3) {
							tmpCheckState=2;
							if (CanvasLAN.isMusic) {
								CanvasLAN.playerRunGame.pause();
							}
							MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData23);
						}
					}else {
						//当状态改变时暂停音乐
						tmpCheckState=2;
						if (CanvasLAN.isMusic) {
							CanvasLAN.playerRunGame.pause();
						}
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData23);
					}
					
					break;
				case 2:
					// Phase 2 waits the same 19 calls, then resets and saves the player, records
					// the win, saves the store and switches the game state. tmpCheckState stays at
					// 2 until clear() resets it.
					missionCount+=40;
					if (missionCount > 720) {
						Role.resetRoleType();
						Role.saveRoleState();
						TheNewYear.winCount(); //胜利时增加新年统计
						//保存当前的商店数据
						StoreManager.getInstance().saveStore();
						StoreManager.getInstance().testSave();
						//正式切换到下一个状态
						CanvasLAN.setGameState(state);
						GameSuccess.successCount[8]=0;
						//--------------
						isBossMission=false;
						missionCount=0;
					}
					break;
				}
			}else {
				missionCount+=40;
				if (missionCount > 720) {
					// The game state is switched before the fail cleanup, so the code below runs
					// after the new game state is already set.
					CanvasLAN.setGameState(state);
					if (curMissionState == MISSION_FAIL) {
						GameUI.button_menu_newgame.restarButton();
						GameUI.button_menu_factory.restarButton();
						GameUI.button_menu_exit.restarButton();
						GameUI.button_menu_shop.restarButton();
						GameUI.button_menu_ban.restarButton();
						GameUI.button_menu_about.restarButton();
						GameUI.button_menu_success.restarButton();
						GameUI.button_menu_help.restarButton();
						GameUI.button_menu_music.restarButton();
						// Each menu button is moved left of the screen by its own image width.
						// Rows are spaced by the frame height h from y 120: new game 120, factory
						// 120+h, shop 120+2h, exit 120+3h, and about and help at 120+4h.
						GameUI.button_menu_newgame.setButtonXY(-GameUI.imgUI_kuang[0].getWidth(), 120);
						GameUI.button_menu_factory.setButtonXY(-GameUI.imgUI_kuang[0].getWidth(), 120+GameUI.imgUI_kuang[0].getHeight());
						GameUI.button_menu_exit.setButtonXY(-GameUI.imgUI_kuang[0].getWidth(), 120+(GameUI.imgUI_kuang[0].getHeight()<<1)+(GameUI.imgUI_kuang[0].getHeight()<<0));
						GameUI.button_menu_shop.setButtonXY(-GameUI.imgUI_kuang[0].getWidth(), 120+(GameUI.imgUI_kuang[0].getHeight()<<1));
						GameUI.button_menu_about.setButtonXY(-GameUI.imgUI_newui_5.getWidth()*2, 120+(GameUI.imgUI_kuang[0].getHeight()<<2));
						GameUI.button_menu_help.setButtonXY(-GameUI.imgUI_newui_5.getWidth(), 120+(GameUI.imgUI_kuang[0].getHeight()<<2));
						GameUI.aboutStrCount=0;
						GameUI.count_select = 0;
						// setGameState has already run, so this reads the state that was just set.
						GameUI.tmpAlpha = CanvasLAN.getGameState()==CanvasLAN.GAME_MENU ? 0:5;
						//清除消息队列
						m_MsgQueue.clear();
						TheNewYear.initItemsTmpCount();
						if (CanvasLAN.isMusic) {
							CanvasLAN.playerRunGame.pause();
						}
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData14);	
					}
					//--------------
					isBossMission=false;
					missionCount=0;
					// Every path through this plain-delay branch clears the player state when the
					// delay ends, and the success path above does not.
					Role.clearRoleState();
				}		
			}
		}
	}

	// ------------------------------------------------
	private static void drawMissionPause(Graphics g) {
		// Sub-state 0 is the pause menu and 1 is confirmation tip 21.
		switch (curMissionSubState) {
		case 0:
			g.drawImage(GameUI.imgUI_kuang_39, Constants.SCREEN_W>>1, 0, 17);
			GameUI.button_gamePause_runGame.drawButton(g);
			GameUI.button_gamePause_inShop.drawButton(g);
			// In mission 0 the shop button is still drawn, then covered by the not-shop image at
			// the same position.
			if (CanvasLAN.curMission==0) {
				g.drawImage(GameUI.imgUI_kuang_notshop, (Constants.SCREEN_W-GameUI.imgUI_inKuang[0].getWidth())>>1, GameUI.imgUI_inKuang[0].getHeight()+15+40, 0);
			}
			GameUI.button_gamePause_inHelp.drawButton(g);
			GameUI.button_gamePause_music.drawButton(g);
			GameUI.button_gamePause_goMenu.drawButton(g);
			break;
		case 1:
			GameTip.drawTip(g, (byte) 21);
			break;
		}
		
	}

	private static void logicMissionPause() {
		
	}

	private static void drawMissionVictory(Graphics g) {
		
	}

	private static void logicMissionVictory() {
		// Either fire or back moves to the cutscene game state and resets the selection.
		if (Input.isPressed(Input.K_FIRE)||Input.isPressed(Input.K_0|Input.K_RETURN)) {
			//进入下一个状态
			CanvasLAN.setGameState(CanvasLAN.GAME_CG);
			GameUI.count_select=0;
		}
	}

	// ---------- 游戏剧情描述 -----------

	private static void drawMissionStory(Graphics g) {
		g.setDefaultPaint(Graphics.FONTSIZE, 128);
		// The player's dialog box is anchored at the top-left and the NPC's box at the bottom, 2
		// px from the edge; the button hint sits 41 px above the NPC box.
		g.drawImage(GameUI.imgUI_girl, Map.cameraW, Map.cameraH,40);
		TypeWriter.getRoleDialogBox().drawTypeWriter(g, 2, 2);
		TypeWriter.getNpcDialogBox().drawTypeWriter(g, 2,Map.cameraH-TypeWriter.getNpcDialogBox().getTypeWriterHeight()-2);
		
		TeachManager.drawButtonTips(g, 0xffffff, 2, 
				Map.cameraH-TypeWriter.getNpcDialogBox().getTypeWriterHeight()-19-22,9); 
	}

	private static void logicMissionStory(){
		//剧情具体阶段
		switch (CanvasLAN.curMission) {
		// Mission 1 has three lines: steps 0 and 2 go to the NPC box and step 1 to the player box,
		// and the NPC box ends the dialog when the step reaches 3.
		case 1:
			switch (dialogStep) {
			case 0:
			case 2:
			case 3:
				TypeWriter.getNpcDialogBox().logicTypeWriter(str_mission_first[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getNpcDialogBox().getTypeWriterState()==0) {
						TypeWriter.getNpcDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getNpcDialogBox().getTypeWriterState()==3) {
						TypeWriter.getNpcDialogBox().lostFocus(str_mission_first[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getRoleDialogBox().reset();
						if (dialogStep==str_mission_first.length) {
							dialogStep=0;
							curMissionState=Mission.MISSION_START;
							TypeWriter.getNpcDialogBox().reset();
							// Finishing the dialog releases both the dialog boxes and the girl
							// image, which are not needed again during the level.
							TypeWriter.clearTypeWriter();
							if (GameUI.imgUI_girl!=null) {
								GameUI.imgUI_girl=null;
							}
						}
					}
				}
				break;
			case 1:
				TypeWriter.getRoleDialogBox().logicTypeWriter(str_mission_first[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getRoleDialogBox().getTypeWriterState()==0) {
						TypeWriter.getRoleDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getRoleDialogBox().getTypeWriterState()==3) {
						TypeWriter.getRoleDialogBox().lostFocus(str_mission_first[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getNpcDialogBox().reset();
					}
				}
				break;
			}
			break;
		// Mission 2 starts and ends with the player box (steps 0 and 2), with the NPC box at step
		// 1.
		case 2:
			switch (dialogStep) {
			case 0:
			case 2:
				TypeWriter.getRoleDialogBox().logicTypeWriter(str_mission_second[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getRoleDialogBox().getTypeWriterState()==0) {
						TypeWriter.getRoleDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getRoleDialogBox().getTypeWriterState()==3) {
						TypeWriter.getRoleDialogBox().lostFocus(str_mission_second[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getNpcDialogBox().reset();
						if (dialogStep==str_mission_second.length) {
							dialogStep=0;
							curMissionState=Mission.MISSION_START;
							TypeWriter.getRoleDialogBox().reset();
							TypeWriter.clearTypeWriter();
							if (GameUI.imgUI_girl!=null) {
								GameUI.imgUI_girl=null;
							}
						}
					}
				}
				break;
			case 1:
				TypeWriter.getNpcDialogBox().logicTypeWriter(str_mission_second[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getNpcDialogBox().getTypeWriterState()==0) {
						TypeWriter.getNpcDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getNpcDialogBox().getTypeWriterState()==3) {
						TypeWriter.getNpcDialogBox().lostFocus(str_mission_second[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getRoleDialogBox().reset();
					}
				}
				break;
			}
			break;
		// Mission 3 puts steps 0 and 2 in the NPC box, which ends the dialog, and step 1 in the
		// player box.
		case 3:
			switch (dialogStep) {
			case 0:
			case 2:
				TypeWriter.getNpcDialogBox().logicTypeWriter(str_mission_third[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getNpcDialogBox().getTypeWriterState()==0) {
						TypeWriter.getNpcDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getNpcDialogBox().getTypeWriterState()==3) {
						TypeWriter.getNpcDialogBox().lostFocus(str_mission_third[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getRoleDialogBox().reset();
						if (dialogStep==str_mission_third.length) {
							dialogStep=0;
							curMissionState=Mission.MISSION_START;
							TypeWriter.getNpcDialogBox().reset();
							TypeWriter.clearTypeWriter();
							if (GameUI.imgUI_girl!=null) {
								GameUI.imgUI_girl=null;
							}
						}
					}
				}
				break;
			case 1:
			case 3:
				TypeWriter.getRoleDialogBox().logicTypeWriter(str_mission_third[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getRoleDialogBox().getTypeWriterState()==0) {
						TypeWriter.getRoleDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getRoleDialogBox().getTypeWriterState()==3) {
						TypeWriter.getRoleDialogBox().lostFocus(str_mission_third[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getNpcDialogBox().reset();
					}
				}
				break;
			}
			break;
		// Mission 4 alternates over eight lines: even steps go to the player box and odd steps to
		// the NPC box, and the NPC's step 7 ends the dialog.
		case 4:
			switch (dialogStep) {
			case 0:
			case 2:
			case 4:
			case 6:
				TypeWriter.getRoleDialogBox().logicTypeWriter(str_mission_fourth[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getRoleDialogBox().getTypeWriterState()==0) {
						TypeWriter.getRoleDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getRoleDialogBox().getTypeWriterState()==3) {
						TypeWriter.getRoleDialogBox().lostFocus(str_mission_fourth[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getNpcDialogBox().reset();
					}
				}
				break;
			case 1:
			case 3:
			case 5:
			case 7:
				TypeWriter.getNpcDialogBox().logicTypeWriter(str_mission_fourth[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getNpcDialogBox().getTypeWriterState()==0) {
						TypeWriter.getNpcDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getNpcDialogBox().getTypeWriterState()==3) {
						TypeWriter.getNpcDialogBox().lostFocus(str_mission_fourth[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getRoleDialogBox().reset();
						if (dialogStep==str_mission_fourth.length) {
							dialogStep=0;
							curMissionState=Mission.MISSION_START;
							TypeWriter.getNpcDialogBox().reset();
							TypeWriter.clearTypeWriter();
							if (GameUI.imgUI_girl!=null) {
								GameUI.imgUI_girl=null;
							}
						}
					}
				}
				break;
			}
			break;
		// Mission 5 gives steps 0, 2 and 4 to the player box, whose step 4 ends the dialog, and
		// steps 1 and 3 to the NPC box.
		case 5:
			switch (dialogStep) {
			case 0:
			case 2:
			case 4:
				TypeWriter.getRoleDialogBox().logicTypeWriter(str_mission_fifth[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getRoleDialogBox().getTypeWriterState()==0) {
						TypeWriter.getRoleDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getRoleDialogBox().getTypeWriterState()==3) {
						TypeWriter.getRoleDialogBox().lostFocus(str_mission_fifth[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getNpcDialogBox().reset();
						if (dialogStep==str_mission_fifth.length) {
							dialogStep=0;
							curMissionState=Mission.MISSION_START;
							TypeWriter.getRoleDialogBox().reset();
							TypeWriter.clearTypeWriter();
							if (GameUI.imgUI_girl!=null) {
								GameUI.imgUI_girl=null;
							}
						}
					}
				}
				break;
			case 1:
			case 3:
				TypeWriter.getNpcDialogBox().logicTypeWriter(str_mission_fifth[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getNpcDialogBox().getTypeWriterState()==0) {
						TypeWriter.getNpcDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getNpcDialogBox().getTypeWriterState()==3) {
						TypeWriter.getNpcDialogBox().lostFocus(str_mission_fifth[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getRoleDialogBox().reset();
					}
				}
				break;
			}
			break;
		// Mission 6 has two lines, NPC then player. Its ending keeps the dialog boxes and the girl
		// image, which drawBossDown and logicBossDown use again for this mission.
		case 6:
			switch (dialogStep) {
			case 0:
				TypeWriter.getNpcDialogBox().logicTypeWriter(str_mission_sixth[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getNpcDialogBox().getTypeWriterState()==0) {
						TypeWriter.getNpcDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getNpcDialogBox().getTypeWriterState()==3) {
						TypeWriter.getNpcDialogBox().lostFocus(str_mission_sixth[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getRoleDialogBox().reset();
					}
				}
				break;
			case 1:
				TypeWriter.getRoleDialogBox().logicTypeWriter(str_mission_sixth[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getRoleDialogBox().getTypeWriterState()==0) {
						TypeWriter.getRoleDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getRoleDialogBox().getTypeWriterState()==3) {
						TypeWriter.getRoleDialogBox().lostFocus(str_mission_sixth[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getNpcDialogBox().reset();
						if (dialogStep==str_mission_sixth.length) {
							dialogStep=0;
							curMissionState=Mission.MISSION_START;
							TypeWriter.getRoleDialogBox().reset();
						}
					}
				}
				break;
			}
			break;
		// Mission 7 gives steps 0 and 2 to the NPC box and steps 1 and 3 to the player box, whose
		// step 3 ends the dialog.
		case 7:
			switch (dialogStep) {
			case 0:
			case 2:
				TypeWriter.getNpcDialogBox().logicTypeWriter(str_mission_seventh[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getNpcDialogBox().getTypeWriterState()==0) {
						TypeWriter.getNpcDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getNpcDialogBox().getTypeWriterState()==3) {
						TypeWriter.getNpcDialogBox().lostFocus(str_mission_seventh[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getRoleDialogBox().reset();
					}
				}
				break;
			case 1:
			case 3:
				TypeWriter.getRoleDialogBox().logicTypeWriter(str_mission_seventh[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getRoleDialogBox().getTypeWriterState()==0) {
						TypeWriter.getRoleDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getRoleDialogBox().getTypeWriterState()==3) {
						TypeWriter.getRoleDialogBox().lostFocus(str_mission_seventh[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getNpcDialogBox().reset();
						if (dialogStep==str_mission_seventh.length) {
							dialogStep=0;
							curMissionState=Mission.MISSION_START;
							TypeWriter.getRoleDialogBox().reset();
							TypeWriter.clearTypeWriter();
							if (GameUI.imgUI_girl!=null) {
								GameUI.imgUI_girl=null;
							}
						}
					}
				}
				break;
			}
			break;
		// Mission 8 follows the same layout as mission 7, ending on the player's step 3.
		case 8:
			switch (dialogStep) {
			case 0:
			case 2:
				TypeWriter.getNpcDialogBox().logicTypeWriter(str_mission_eighth[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getNpcDialogBox().getTypeWriterState()==0) {
						TypeWriter.getNpcDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getNpcDialogBox().getTypeWriterState()==3) {
						TypeWriter.getNpcDialogBox().lostFocus(str_mission_eighth[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getRoleDialogBox().reset();
					}
				}
				break;
			case 1:
			case 3:
				TypeWriter.getRoleDialogBox().logicTypeWriter(str_mission_eighth[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getRoleDialogBox().getTypeWriterState()==0) {
						TypeWriter.getRoleDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getRoleDialogBox().getTypeWriterState()==3) {
						TypeWriter.getRoleDialogBox().lostFocus(str_mission_eighth[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getNpcDialogBox().reset();
						if (dialogStep==str_mission_eighth.length) {
							dialogStep=0;
							curMissionState=Mission.MISSION_START;
							TypeWriter.getRoleDialogBox().reset();
							TypeWriter.clearTypeWriter();
							if (GameUI.imgUI_girl!=null) {
								GameUI.imgUI_girl=null;
							}
						}
					}
				}
				break;
			}
			break;
		// Mission 9 gives steps 0 and 2 to the player box and steps 1 and 3 to the NPC box, whose
		// step 3 ends the dialog.
		case 9:
			switch (dialogStep) {
			case 0:
			case 2:
				TypeWriter.getRoleDialogBox().logicTypeWriter(str_mission_ninth[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getRoleDialogBox().getTypeWriterState()==0) {
						TypeWriter.getRoleDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getRoleDialogBox().getTypeWriterState()==3) {
						TypeWriter.getRoleDialogBox().lostFocus(str_mission_ninth[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getNpcDialogBox().reset();
					}
				}
				break;
			case 1:
			case 3:
				TypeWriter.getNpcDialogBox().logicTypeWriter(str_mission_ninth[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getNpcDialogBox().getTypeWriterState()==0) {
						TypeWriter.getNpcDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getNpcDialogBox().getTypeWriterState()==3) {
						TypeWriter.getNpcDialogBox().lostFocus(str_mission_ninth[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getRoleDialogBox().reset();
						if (dialogStep==str_mission_ninth.length) {
							dialogStep=0;
							curMissionState=Mission.MISSION_START;
							TypeWriter.getNpcDialogBox().reset();
							TypeWriter.clearTypeWriter();
							if (GameUI.imgUI_girl!=null) {
								GameUI.imgUI_girl=null;
							}
						}
					}
				}
				break;
			}
			break;
		// Missions 10 and 11 give steps 0 and 2 to the NPC box, which ends the dialog, and step 1
		// to the player box.
		case 10:
			switch (dialogStep) {
			case 0:
			case 2:
				TypeWriter.getNpcDialogBox().logicTypeWriter(str_mission_tenth[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getNpcDialogBox().getTypeWriterState()==0) {
						TypeWriter.getNpcDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getNpcDialogBox().getTypeWriterState()==3) {
						TypeWriter.getNpcDialogBox().lostFocus(str_mission_tenth[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getRoleDialogBox().reset();
						if (dialogStep==str_mission_tenth.length) {
							dialogStep=0;
							curMissionState=Mission.MISSION_START;
							TypeWriter.getNpcDialogBox().reset();
							TypeWriter.clearTypeWriter();
							if (GameUI.imgUI_girl!=null) {
								GameUI.imgUI_girl=null;
							}
						}
					}
				}
				break;
			case 1:
				TypeWriter.getRoleDialogBox().logicTypeWriter(str_mission_tenth[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getRoleDialogBox().getTypeWriterState()==0) {
						TypeWriter.getRoleDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getRoleDialogBox().getTypeWriterState()==3) {
						TypeWriter.getRoleDialogBox().lostFocus(str_mission_tenth[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getNpcDialogBox().reset();
					}
				}
				break;
			}
			break;
		case 11:
			switch (dialogStep) {
			case 0:
			case 2:
				TypeWriter.getNpcDialogBox().logicTypeWriter(str_mission_eleventh[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getNpcDialogBox().getTypeWriterState()==0) {
						TypeWriter.getNpcDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getNpcDialogBox().getTypeWriterState()==3) {
						TypeWriter.getNpcDialogBox().lostFocus(str_mission_eleventh[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getRoleDialogBox().reset();
						if (dialogStep==str_mission_eleventh.length) {
							dialogStep=0;
							curMissionState=Mission.MISSION_START;
							TypeWriter.getNpcDialogBox().reset();
							TypeWriter.clearTypeWriter();
							if (GameUI.imgUI_girl!=null) {
								GameUI.imgUI_girl=null;
							}
						}
					}
				}
				break;
			case 1:
				TypeWriter.getRoleDialogBox().logicTypeWriter(str_mission_eleventh[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getRoleDialogBox().getTypeWriterState()==0) {
						TypeWriter.getRoleDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getRoleDialogBox().getTypeWriterState()==3) {
						TypeWriter.getRoleDialogBox().lostFocus(str_mission_eleventh[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getNpcDialogBox().reset();
					}
				}
				break;
			}
			break;
		// Mission 12, like mission 6, ends without clearing the dialog boxes or the girl image,
		// because its closing boss dialog uses them again.
		case 12:
			switch (dialogStep) {
			case 0:
				TypeWriter.getNpcDialogBox().logicTypeWriter(str_mission_twelfth[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getNpcDialogBox().getTypeWriterState()==0) {
						TypeWriter.getNpcDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getNpcDialogBox().getTypeWriterState()==3) {
						TypeWriter.getNpcDialogBox().lostFocus(str_mission_twelfth[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getRoleDialogBox().reset();
					}
				}
				break;
			case 1:
				TypeWriter.getRoleDialogBox().logicTypeWriter(str_mission_twelfth[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getRoleDialogBox().getTypeWriterState()==0) {
						TypeWriter.getRoleDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getRoleDialogBox().getTypeWriterState()==3) {
						TypeWriter.getRoleDialogBox().lostFocus(str_mission_twelfth[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getNpcDialogBox().reset();
						if (dialogStep==str_mission_twelfth.length) {
							dialogStep=0;
							curMissionState=Mission.MISSION_START;
							TypeWriter.getRoleDialogBox().reset();
						}
					}
				}
				break;
			}
			break;
		// Mission 16 does not start a banner. When it ends it sets curMission to 0 and both
		// teaching event ids to 45, then resumes in MISSION_RUN.
		case 16:
			switch (dialogStep) {
			case 0:
				TypeWriter.getNpcDialogBox().logicTypeWriter(str_mission_16th[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getNpcDialogBox().getTypeWriterState()==0) {
						TypeWriter.getNpcDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getNpcDialogBox().getTypeWriterState()==3) {
						TypeWriter.getNpcDialogBox().lostFocus(str_mission_16th[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getRoleDialogBox().reset();
					}
				}
				break;
			case 1:
				TypeWriter.getRoleDialogBox().logicTypeWriter(str_mission_16th[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getRoleDialogBox().getTypeWriterState()==0) {
						TypeWriter.getRoleDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getRoleDialogBox().getTypeWriterState()==3) {
						TypeWriter.getRoleDialogBox().lostFocus(str_mission_16th[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getNpcDialogBox().reset();
						if (dialogStep==str_mission_16th.length) {
							//剧情结束后回到教学关卡的事件
							dialogStep=0;
							curMissionState=Mission.MISSION_RUN;
							CanvasLAN.curMission=0;
							TeachManager.curEventID=45;
							TeachManager.nextEventID=45;
							TypeWriter.getRoleDialogBox().reset();
						}
					}
				}
				break;
			}
			break;
		}
		//跳过剧情
		if (Input.isPressed(Input.K_9)) {
			if (CanvasLAN.curMission==16) {
				CanvasLAN.curMission=0;
				dialogStep=0;
				curMissionState=Mission.MISSION_RUN;
				TeachManager.curEventID=45;
				TeachManager.nextEventID=45;
			}else {
				dialogStep=0;
				curMissionState=Mission.MISSION_START;
			}
			TypeWriter.getNpcDialogBox().reset();
			TypeWriter.getRoleDialogBox().reset();
			if (CanvasLAN.curMission!=6&&CanvasLAN.curMission!=12) {
				TypeWriter.clearTypeWriter();
				if (GameUI.imgUI_girl!=null) {
					GameUI.imgUI_girl=null;
				}
			}
		}
	}

// ------------------------------------------------------------------------
	private static final String[] str_mission_first={"昨晚的敌方偷袭真是太危险了，还好海格你能即时撤退回援。"
											,"可是，那个白衣女子……"
											,"……希望她没事。我有一种预感，你们还会相遇。"
										};
	/**
	 * The number of entries fixes where each dialog ends: each array's length must match the step
	 * cases its mission handles in logicMissionStory.
	 */
	private static final String[] str_mission_second={"昨晚美国佬登陆的时候是不是吓了一跳哇！"
													,"居然只身一人就摧毁了登陆区的防线，你小子真行！\n我们的战斗才刚刚开始！距离巴格达以南90公里处的古巴比伦遗迹，部署了数量可观的敌人！海格，你要小心！"
													,"放心吧上校！"
												};
	private static final String[] str_mission_third={"嘿！海格！一个好消息一个坏消息，你要听哪个？"
												,"上校，不要吊人胃口！"
												,"好消息是你的出色表现，已经被老美注意到了，诺曼那家伙想要亲自与你通话！\n但坏消息是，我们的供给船因港口被敌人占领而迟迟不能靠岸！"
											};
	private static final String[] str_mission_fourth={"尊敬的司令官阁下，海格很荣幸能与您通话。"
													,"海格少尉，我们很感激你在救援行动中，所做的贡献。毫无疑问，你是出色的战士。"
													,"您过奖了！是敌人太不堪一击。"
													,"我要说的是，海格少尉，你知道，以一敌百的武器，也要用着顺手才好。"
													,"嘿，你什么意思？"
													,"我以本次行动的总司令之名恳请你，服从我方的安排，不要再让我看到如莽夫一般的愚蠢行径！"
													,"混蛋！"
													,"海格！不好了！我方布设在泽地的战线被敌人偷袭占领了！"
										};
	private static final String[] str_mission_fifth={"混蛋！那些忘恩负义的美国佬！"
														,"别那么激动，海格。"
														,"上校，在我们拼死拼活的时候，他们却还在不断的制造着麻烦！\n就算占领了伊拉克，石油也不会分给我们一成！"
														,"别忘了我们是为世界和平而战的，千万不要给女王陛下找麻烦。\n可恶！萨达姆的直属军队占领了高地！"
														,"不要担心上校！我一人就可以扫平他们！"
											};
	private static final String[] str_mission_sixth={"根据情报，萨达姆本人就在要塞中！战争就要结束了，海格！"
												,"决不能让那些美国佬看扁了我们！等着我的好消息吧，上校！"
											};
	private static final String[] str_mission_seventh={"可恶的诺曼，我们为他出生入死，他却因为你没有逮捕到萨达姆就诬陷你是叛徒。我只能把你送到这里，接下来就要靠你自己了。"
													,"上校，多谢！"
													,"要尽力找到真正的萨达姆藏身地点，我想我们一定是忽略了某些细节。"
													,"我会多注意的！"
												};
	private static final String[] str_mission_eighth={"谍报显示，萨达姆手里持有一项具有极强杀伤力的秘密武器的设计方案，而这项武器一直为世界各国所垂涎。"
													,"这个武器我可见识过……设计方案一直是萨达姆随身携带么？"
													,"据说他将图纸交给了她的女儿：萨米——一个以白衣著称的女子。"
													,"白衣！难道说的是她？"
										};
	private static final String[] str_mission_ninth={"还是没有白衣少女的线索！"
												,"嘿！你现在跟诺曼那个疯子一样不正常了。"
												,"他也在找白衣少女么？"
												,"不是，他在找萨达姆。奇怪，强弩之末，为什么要花这么大精力？"
											};
	private static final String[] str_mission_tenth={"诺曼！从军港搜索到的密函显示，与萨达姆密切来往的人，居然就是诺曼！另外，他很早之前已经抓到了白衣少女。"
												,"那么……总部遇袭那天我在战场上见到的战争狂人？"
												,"没错！那个就是诺曼！"
											};
	private static final String[] str_mission_eleventh={"根据最新情报显示，美军已经通过边境线，目标巴格达。他们居然还打着维护世界和平的口号。"
												,"但是他已经在我面前抓住萨米了呀，超级武器也已经落入他手。"
												,"除非并没有……"
											};
	private static final String[] str_mission_twelfth={"按照这样推理，设计图纸根本不在萨米身上。在萨达姆身上，尽量活捉他。"
													,"千万不能落到海格的手里，那样整个世界都会非常危险。"
												};
	private static final String[] str_mission_16th={"糟糕！怎么可能。海格，前面侦测到巨型机械身影，要注意安全。"
												,"了解。"
							};
//----------------------------------------------------------------------------------
	private static final String[] str_end_first={"混蛋！只是个替身！"
			,"不管怎么说，萨达姆已经放弃了科威特，我们的目的达到了。"
			,"真的是这样么？我怎么感觉有非常不好。"
			,"什么感觉？"
			,"诺曼不是善茬，放走萨达姆这件事他不会善罢甘休的。"
			};
/**
 * Mission 12 closing dialog: step 0 in the NPC box and step 1 in the player box, which moves to
 * MISSION_COMPLETED.
 */
private static final String[] str_end_second={"我已派人连夜将萨达姆送去联合国军事法庭，我们也尽快过去吧！"
											,"可是，萨米在哪里？……"
									};
	private static void drawBossDown(Graphics g){
		g.setDefaultPaint(Graphics.FONTSIZE, 128);
		g.drawImage(GameUI.imgUI_girl, Map.cameraW, Map.cameraH,40);
		TypeWriter.getRoleDialogBox().drawTypeWriter(g, 2, 2);
		// The NPC box's position is computed from the player box's height, while the hint below
		// uses the NPC box's height.
		TypeWriter.getNpcDialogBox().drawTypeWriter(g,2, Map.cameraH-TypeWriter.getRoleDialogBox().getTypeWriterHeight()-2);
		TeachManager.drawButtonTips(g, 0xffffff, 2, 
				Map.cameraH-TypeWriter.getNpcDialogBox().getTypeWriterHeight()-19-22,9);
	}
	private static void logicBossDown(){
		//剧情具体阶段
		switch (CanvasLAN.curMission) {
		// Mission 6 gives steps 0, 2 and 4 to the player box and steps 1 and 3 to the NPC box. The
		// player's step 4 ends the dialog and assigns MISSION_COMPLETED directly.
		case 6:
			switch (dialogStep) {
			case 0:
			case 2:
			case 4:
				TypeWriter.getRoleDialogBox().logicTypeWriter(str_end_first[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getRoleDialogBox().getTypeWriterState()==0) {
						TypeWriter.getRoleDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getRoleDialogBox().getTypeWriterState()==3) {
						TypeWriter.getRoleDialogBox().lostFocus(str_end_first[dialogStep], 0x918e66);
						dialogStep++;
						if (dialogStep==str_end_first.length) {
							dialogStep=0;
							curMissionState=Mission.MISSION_COMPLETED;
						}
						TypeWriter.getNpcDialogBox().reset();
					}
				}
				break;

			case 1:
			case 3:
				TypeWriter.getNpcDialogBox().logicTypeWriter(str_end_first[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getNpcDialogBox().getTypeWriterState()==0) {
						TypeWriter.getNpcDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getNpcDialogBox().getTypeWriterState()==3) {
						if (dialogStep==1||dialogStep==3) {
							TypeWriter.getNpcDialogBox().lostFocus(str_end_first[dialogStep], 0x918e66);
							TypeWriter.getRoleDialogBox().reset();
						}else {
							TypeWriter.getNpcDialogBox().reset();
						}	
						dialogStep++;
					}
				}
				break;
			}
			break;
		case 12:
			switch (dialogStep) {
			case 0:
				TypeWriter.getNpcDialogBox().logicTypeWriter(str_end_second[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getNpcDialogBox().getTypeWriterState()==0) {
						TypeWriter.getNpcDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getNpcDialogBox().getTypeWriterState()==3) {
						TypeWriter.getNpcDialogBox().lostFocus(str_end_second[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getRoleDialogBox().reset();
					}
				}
				break;
			case 1:
				TypeWriter.getRoleDialogBox().logicTypeWriter(str_end_second[dialogStep]);
				if (Input.isPressed(Input.K_FIRE)) {
					if (TypeWriter.getRoleDialogBox().getTypeWriterState()==0) {
						TypeWriter.getRoleDialogBox().setTypeWriterState((byte) 1);
					}else if (TypeWriter.getRoleDialogBox().getTypeWriterState()==3) {
						TypeWriter.getRoleDialogBox().lostFocus(str_end_second[dialogStep], 0x918e66);
						dialogStep++;
						TypeWriter.getNpcDialogBox().reset();
						if (dialogStep==str_end_second.length) {
							dialogStep=0;
							curMissionState=Mission.MISSION_COMPLETED;
							TypeWriter.getRoleDialogBox().reset();
						}
					}
				}
				break;
			}
			break;
		}
		// The skip goes through setMissionState, unlike the normal ending, so here the previous
		// state is recorded and input is cleared.
		if (Input.isPressed(Input.K_9)) {
			dialogStep=0;
			setMissionState(MISSION_COMPLETED);
			TypeWriter.getNpcDialogBox().reset();
			TypeWriter.getRoleDialogBox().reset();
		}
	}
	private static void drawMissionTANGENT(Graphics g) {
		TeachManager.drawTangentScreen(g);
	}

	private static void logicMissionTANGENT() {
		// Returns to MISSION_STORY once TeachManager reports that the cut-in screen has finished.
		if (TeachManager.logicTangentScreen()) {
			curMissionState = MISSION_STORY;
		}
	}

	private static void upDateOL() {
		//更新在线人数
		if (upOlCount++>60) {
			CanvasLAN.onlineNum+=Tools.genRandom1()%7;
			isUpDateUi[2]=true;
			upOlCount=0;
		}
	}
}
