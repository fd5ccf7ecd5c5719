/*
 * Hosts the game's drawing surface: a background thread runs about every 67 ms. On each pass it
 * advances the current game state's logic, posts the 768x480 off-screen bitmap to the screen
 * scaled by a shared Matrix, then renders the next frame into that bitmap. The current state is a
 * byte in curState, changed only through setGameState, and the draw, logic and touch switches all
 * dispatch on it to GameUI, Mission and the splash and sound screens here. Touch reaches a
 * GestureDetector, for flings and scrolls, through the OnTouchListener, and reaches onTouchEvent
 * for taps, multi-touch button positions and tutorial steps. surfaceCreated sizes the screen and
 * starts the loop.
 */
package com.base.TheJeep;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ToggleButton;

import key.Input;
import key.MyButton;

import map.Map;

import sprite.Role;

import util.Constants;
import util.FPS;
import util.Graphics;
import util.Image;
import util.MediaManager;
import util.TestMath;
import util.Tools;

/**
 * The constructor publishes the instance in cl. The buffers, players and game state are static, so
 * a second instance would share and overwrite them.
 */
public class CanvasLAN extends SurfaceView  implements Runnable,SurfaceHolder.Callback,View.OnTouchListener,GestureDetector.OnGestureListener{
	public Context mContext;
	public static CanvasLAN cl = null;
	/**
	 * Copied from GameTheJeep_MIDlet.gm in the constructor, so gm must already be set; the
	 * Vibrator lookup and gameExit both dereference it.
	 */
	public static GameTheJeep_MIDlet ml = null;
	private static Thread thread = null;
	//调试		
	public static final byte DEBUG_DEFAULT = 0;
	public static final byte DEBUG_GAMEOBJ = 1;
	public static final byte DEBUG_GRID = 2 ;
	public static final byte DEBUG_CLIP = 3;
	public static final byte DEBUG_COLLIDE = 4;
	public static final byte DEBUG_DATA = 5;
	
	public static boolean isDebug = false;
	public static byte debugState = DEBUG_DEFAULT;
	private static long timeTaken = 0;
	/**
	 * Target length of one loop pass in milliseconds, used by run: a pass that takes 20 ms then
	 * waits 47 ms, giving about 15 passes per second when the work fits.
	 */
	private static final long sleepTime = 67;
	private static long FPS = 0;
		
	/**
	 * When false, keyPressed and keyReleased drop every key before it reaches Input.
	 */
	public static boolean openKey = true;
	
	//当前游戏状态
	private static byte curState = 0;
	private static byte oldState = 0;
	//游戏状态
	public static final byte GAME_SOUND = 0;//0
	public static final byte GAME_LOGO = 1;//1
	public static final byte GAME_SPLASH = 2;//2
	public static final byte GAME_LOADING = 3;//3
	public static final byte GAME_MENU = 4;//4
	public static final byte GAME_NEW = 5;//5
	public static final byte GAME_CONTINUE = 6;//6
	public static final byte GAME_SUCCESS = 7;//7
	public static final byte GAME_LIST = 8;//8
	public static final byte GAME_HELP = 9;//9
	public static final byte GAME_ABOUT = 10;//10
	public static final byte GAME_EXIT = 11;//11
	public static final byte GAME_ROLE_SELECT=12;//12
	public static final byte GAME_SELECT_MISSION=13;//13
	public static final byte GAME_MYHOME=14;//14
	public static final byte GAME_ROLE_STORE=15;//15
	public static final byte GAME_ROLE_FACTORY=16;//16
	public static final byte GAME_SHOP=17;//17
	public static final byte GAME_EXCHANGE=18;//18
	public static final byte GAME_CG=19;//19
	public static final byte GAME_ALL_PASS=20;//20
	public static final byte GAME_START=21;//21
	public static final byte GAME_MENUBUY=22;//22
	public static final byte GAME_MENU_NEWYEAR=23;//23
	public static final byte GAME_MENU_NEWYEAR_HELP=24;//24
	public static final byte GAME_DESIGN=25;//25
	public static final byte GAME_ACTIVATION =26;//26
	public static final byte GAME_LOGIN =27;//27
	public static final byte GAME_OPEN =99;//99
	
	/**
	 * Reset to 0 by setGameState and advanced once per unpaused pass in run, cycling through 0 to
	 * 361.
	 */
	public static int count = 0;//计时器
	public static String info = "\u6b63\u5f0f\u7248";
	public static String ver = "ver1.0";
	
	//逻辑参数
	public static int Life = 5;//生命值
	public static int Score = 0;//分数
	public static int Gold = 0;//金币
	//玉
	public static int Diamond=0;
	public static boolean isNormalCompleted=false;
	public static boolean isHardCompleted=false;
	public static int onlineNum=8768;
	public static  int superSkill=0;
	public static int teachSuperSkill=0;
	public static boolean isPowerFull=false;
	public static boolean isShieldFull=false;
	public static boolean isHardMode = false;
	
	//delay typ's
	private static final byte DELAY_TYPE_SPLASH = 0;

	public static byte missionCompleted = 0x00;
	/**
	 * Sized for 13 missions; missionData holds five shorts per mission.
	 */
	public static boolean[] missionDone = new boolean[13];
	public static byte curMission = 0 ;
	public static short[][] missionData = new short[13][5];
	public static byte curDestroyTrapCount = 0;
	public static byte curNewEnemy = 0;
	public static short loadtime=0;
	
	public static boolean isChongZhiTipUI=false;
	public static final int TANK_PRICE = 10000;
	/**
	 * Four entries, all equal to TANK_PRICE.
	 */
	public static final int PROPS_PRICE[] = {TANK_PRICE, TANK_PRICE,TANK_PRICE,TANK_PRICE};
	public static final int PROPS_PRICE_INGAME_RUN[] = {100,100,100};
	public static String[][] transformTable = null;	
	public static byte[] price = {1,1,1,5,5,8,5,1,5};
	
	public static int curDatBi=0;
	/**
	 * Off-screen frame matching the logical SCREEN_W by SCREEN_H of 768x480 set in surfaceCreated;
	 * every screen draws into it through bufferG.
	 */
	public static Bitmap bufferImage;
	public static Graphics bufferG;
	public static Paint mPaintG;
	
	public static Canvas MainG;
	private SurfaceHolder mHolder;
	public static boolean isActivation =false;
	/**
	 * Maps bufferImage onto the view. The postScale calls in surfaceCreated and getScreen multiply
	 * into it, so each call compounds the existing scale.
	 */
	public static Matrix matrix = new Matrix();
	public static Matrix matrix1 = new Matrix();
	public static float proportionW=0;
	public static float proportionH=0;
  	public static MediaPlayer playerMenu;
	public static MediaPlayer playerRunGame;
	public static  boolean isMusic = false;
	public static  boolean isSound = false;
	public static boolean isPause = false;
	public static Vibrator mVibrator=null;	  //震动
	public static ToggleButton tb=null;
	/**
	 * Set in surfaceCreated from a manufacturer check; in GAME_START it switches touch handling to
	 * single-point coordinates.
	 */
	public static boolean isHtcG7=false;
	public static int roleDeadNum = 0;
	public static int enemyNum = 0;
	public static int trapNum = 0;
	
	private final int TIME = 67;
	Image img = null;
	
	/**
	 * Must run after GameTheJeep_MIDlet.gm is assigned, since the Vibrator lookup goes through it.
	 * Only the holder callback is registered here; the loop thread starts later, from
	 * surfaceCreated.
	 */
	public CanvasLAN(Context context) {
		super(context);
		cl = this;
		mContext=context;
		ml=GameTheJeep_MIDlet.gm;
		object=new Object();
		mPaintG=new Paint();
		mPaintG.setAntiAlias(true);
		// RGB_565 uses two bytes per pixel and no alpha; 768x480 is the fixed logical size that
		// onDraw and the scale matrix assume.
		bufferImage=Bitmap.createBitmap(768,480,Bitmap.Config.RGB_565);
		bufferG=new Graphics(bufferImage);
		bufferG.setDefaultPaint(Graphics.FONTSIZE, 128);
	
		mHolder = getHolder();
		mHolder.addCallback(this);
		
		setFocusable(true);
		setFocusableInTouchMode(true);
		setOnTouchListener(this);
		gd = new GestureDetector(this);
		gd.setIsLongpressEnabled(true); 
		
		// 设置长亮,保持屏幕.
		setKeepScreenOn(true); 
		//设置活动完成
		GameSuccess.initSuccess();
		// fpsMaker is a field initialiser, so it already exists here even though it is declared
		// further down.
		fpsMaker.setNowFPS(System.nanoTime());
		playerMenu = MediaPlayer.create(context, R.raw.menu);
		playerMenu.setLooping(true);
		playerRunGame = MediaPlayer.create(context, R.raw.rungame);
		playerRunGame.setLooping(true);
		playerMenu.setVolume(10, 10);
		playerRunGame.setVolume(10, 10);
		
		MediaManager.initMedia(context);
		mVibrator = (Vibrator)ml.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	/**
	 * Post-multiplies the shared matrix by a scale from a 640x530 base to the view size; for
	 * example, a 1280x1060 view gives 2.0 on both axes, stacked on any scale applied earlier.
	 */
	public static void getScreen(){
		matrix.postScale(Constants.NEW_SCREEN_W/640f,Constants.NEW_SCREEN_H/530f);
		matrix.postTranslate(0,0);
	}
	
	//初始化
	private void init(){
		Constants.winX=90;
		Constants.winY=0;
		setGameState(GAME_SPLASH);
		Role.TransformData[0][0]=1;
	}
	
	/**
	 * lockCanvas returns null when no surface is available, for example before surfaceCreated; the
	 * check skips that frame instead of failing. Drawing through matrix stretches the 768x480
	 * frame to the view.
	 */
	private void drawFullGameScreenG_Plus(){
		MainG = mHolder.lockCanvas();
		if (MainG != null && mHolder != null) {
			MainG.drawBitmap(bufferImage, matrix, mPaintG);
			mHolder.unlockCanvasAndPost(MainG);
		}
	}
		
	//设置游戏状态函数
	public static void setGameState(byte state){
		oldState = curState;
		curState = state;
		count = 0;
		GameUI.clearOldStateRes();
		GameUI.initCurStateRes();
		Input.clearButton();	
	}
	
	//得到游戏状态函数
	public static byte getGameState(){
		return curState;
	}

	public static byte getOldGameState(){
		return oldState;
	}
	
 	
	/**
	 * Key code -10 is ignored outright; other codes reach Input only while openKey is true.
	 */
	protected  void keyPressed(int keyCode){
 		if(-10 != keyCode) {
 			if(openKey)
				Input.doKeyPressed(keyCode);
		}	
 	}

	/**
	 * Uses the same filter as keyPressed.
	 */
	protected  void keyReleased(int keyCode){
		if(-10 != keyCode) {
			if(openKey)
				Input.doKeyReleased(keyCode);
		}
	}
	
	/**
	 * Sets isPause, which makes run skip logic and drawing and makes logic return at once. A
	 * running mission moves to MISSION_PAUSE, playing music is paused, and held buttons are
	 * cleared.
	 */
	public void hideNotify()
    {
        isPause = true;
        if(Mission.getMissionState() == Mission.MISSION_RUN)		
			Mission.setMissionState(Mission.MISSION_PAUSE);
        if(playerMenu.isPlaying()){
			playerMenu.pause();
		} 
		if(playerRunGame.isPlaying()){
				playerRunGame.pause();	
		}
		Input.clearButton();
    }

	/**
	 * Only re-registers the activity's screen receiver; isPause stays as hideNotify left it.
	 */
	public void showNotify(){
    	GameTheJeep_MIDlet.gm.registerScreenActionReceiver();
    }
	
	/**
	 * Draws nothing; the GAME_ROLE_STORE branch of onDraw calls it, so that screen relies on
	 * onDraw's black fill.
	 */
	public static void clearScreen(Graphics g, int color){
	}
	
	/**
	 * Clips to the camera rectangle at the origin, then fills it with color.
	 */
	public static void clearCamera(Graphics g, int color){
		g.setClip(0, 0, Map.cameraW, Map.cameraH);
		g.setColor(color);
		g.fillRect(0,0, Map.cameraW, Map.cameraH);
	}
	
	private Image splashImage = null;
	
	private byte splashIndex = 0;
	
	/** 游戏时钟 的 时间  */
	private long frameStart = 0l; //当前帧的 时间
	private long frameTaken = 0l; //持续时间
	private byte frameCount = 0;
	//内存
	private long UsedMemory = 0l;
	private long FreeMemory = 0l;
	
	/**
	 * run passes bufferG as g. The black fill first means a state without a branch, such as
	 * GAME_NEW, shows a black frame. logic runs earlier in the same pass, so a state change it
	 * makes is drawn in that pass.
	 */
	protected void onDraw(Graphics g){
		g.setColor(0x000000);
		g.fillRect(0,0, Constants.SCREEN_W, Constants.SCREEN_H);
		switch(curState){
		case GAME_SOUND:
			drawSound(g);
			break;
		case GAME_LOGO:
			drawGameLogo(g);
			break;
		case GAME_SPLASH://载入图
			drawSplash(g);//Splash
			break;				
		case GAME_LOADING:
			GameUI.drawGameLoading(g);
			break;
		case GAME_LOGIN:
			GameUI.drawGameLogin(g);
			break;
		case GAME_MENU:
			GameUI.drawGameMenu(g);
			break;
		case GAME_SUCCESS:
			GameUI.drawGameSuccess(g);
			break;
		case GAME_LIST:
			GameUI.drawGameList(g);		
			break;
		case GAME_HELP:
			GameUI.drawGameHelp(g);
			break;
		case GAME_ABOUT:
			GameUI.drawGameAbout(g);
			break;
		case GAME_ROLE_SELECT:
			GameUI.drawTankSelect(g);
			break;	
		case GAME_SELECT_MISSION:
			GameUI.drawSelectMission(g);
			break;
		case GAME_MYHOME:
			GameUI.drawMyHome(g);	
			break;
		case GAME_ROLE_STORE:
			clearScreen(g, 0);
			GameUI.drawTankStore(g);
			break;
		case GAME_ROLE_FACTORY:
			GameUI.drawTankFactory(g);
			break;
		case GAME_SHOP:
			GameUI.drawGameShop(g);
			break;
		case GAME_EXCHANGE:
			GameUI.drawTankBuyProps(g);
			break;	
		case GAME_CG:
			GameUI.drawGameCG(g);
			break;	
		case GAME_ALL_PASS:
			GameUI.drawGameAllPass(g);
			break;		
		case GAME_START:
			Mission.drawMission(g);
			break;
		case GAME_OPEN:
			GameUI.drawGameOpen(g);
			break;
		case GAME_MENUBUY:
			GameUI.drawGameMenuBuy(g);
			break;
		case GAME_MENU_NEWYEAR:
			GameUI.drawGameMenuNewYear(g);
			break;
		case GAME_MENU_NEWYEAR_HELP:
			GameUI.drawGameMenuNewYearHelp(g);
			break;
		case GAME_DESIGN:
			GameUI.drawGameDesign(g);
			break;
		case GAME_ACTIVATION:
			GameUI.drawGameActivation(g);
			break;
		}
		// Overlay of frame rate and used and free heap in kilobytes, drawn over whatever the state
		// rendered.
		if(isDebug){
			g.setColor(0xffffffff);
			g.drawString("FPS:"+fpsMaker.getFPS(), 110, 40, 0x14);
			g.drawString("UM:"+UsedMemory, 110, 60, 0x14);
			g.drawString("FM:"+FreeMemory, 110, 80, 0x14);
		}
	}
	
	/**
	 * Shows the sound prompt and the two buttons whose touches onTouchEvent routes to
	 * logicButtonSound with indices 0 and 1.
	 */
	private void drawSound(Graphics g){
		g.setColor(0x000000);
		g.fillRect(0,0, Constants.SCREEN_W, Constants.SCREEN_H);
		g.drawImage(GameUI.imgUI_openmusic, Constants.SCREEN_W>>1,150, 17);
		GameUI.button_Sound_yes.drawButton(g);
		GameUI.button_Sound_on.drawButton(g);	
	}
	
	private void drawGameLogo(Graphics g){
	}
	
	/**
	 * White background. When no splash image is loaded, which is true before logicSplash's first
	 * tick and after it finishes, the word LOGO is drawn centred instead.
	 */
	private void drawSplash(Graphics g){
		g.setColor(0xFFFFFFFF);
		g.fillRect(0,0, Constants.SCREEN_W, Constants.SCREEN_H);
		if(splashImage != null){
			g.drawImage(splashImage, Constants.SCREEN_W>>1, Constants.SCREEN_H>>1, 3);
		}
		else{
			g.setDefaultPaint(30, 128);
			g.setColor(0x0);
			g.drawString("LOGO", Constants.SCREEN_W>>1, Constants.SCREEN_H>>1, 3);		
		}
	}
	
	/** 延迟 的 开始时间 */
	private long[] curTime = new long[1];
	
	/**
	 * Returns true once waitFor milliseconds have passed since beginDelay, and resets the slot to
	 * 0. A slot at 0 lies far in the past, so the first check passes immediately, which lets
	 * logicSplash load its first image on the first tick.
	 */
	private final boolean isDelayed(int waitFor, byte type){
		boolean done = false;
		if((curTime[type] + waitFor) > System.currentTimeMillis()) {
    		done = false;
    	} else {
    		curTime[type] = 0;
    		done = true;
    	} 
		return done;
	}
	
	private final void beginDelay(byte type){
		curTime[type] = System.currentTimeMillis();
	}
	
	private static final int FLING_MIN_DISTANCE = 10;
	private static final int FLING_MIN_VELOCITY = 0;

	/**
	 * Nothing advances while isPause is set. Otherwise this gives one tick to the current state's
	 * handler.
	 */
	private void logic(){
		if(isPause)	return ;	
		fpsLogic();		
		switch(curState){
		case GAME_SOUND:
			logicSound();
			break;
		case GAME_START:
			frameCount++;
			//每秒计算一次帧数
			if(frameTaken - frameStart > 1000){
				FPS = frameCount;
				frameCount = 0;
				frameStart = frameTaken;
			}
			// totalMemory minus freeMemory is heap in use; dividing by 1024 gives kilobytes, so
			// 8,388,608 bytes becomes 8192.
			UsedMemory = (Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory()) / 1024;
			FreeMemory = Runtime.getRuntime().freeMemory() / 1024;
			Mission.logic();
			break;
		case GAME_LOGO:
			logicLogo();
			break;
		case GAME_SPLASH: 
			logicSplash();
			break;
		case GAME_LOADING:
			GameUI.logicGameLoading();
			break;		
		case GAME_MENU:
			GameUI.logicGameMenu();
			break;	
		case GAME_SUCCESS:
			GameUI.logicGameSuccess();
			break;
		case GAME_LIST:
			GameUI.logicGameList();
			break;	
		case GAME_HELP:
			GameUI.logicGameHelp();
			break;
		case GAME_ABOUT:
			GameUI.logicGameAbout();
			break;
		case GAME_EXIT:
			gameExit();
			break;
		case GAME_ROLE_SELECT:
			GameUI.logicTankSelect();
			break;
		case GAME_SELECT_MISSION:
			GameUI.logicSelectMission();
			break;
		case GAME_MYHOME:
			GameUI.logicMyHome();
			break;
		case GAME_ROLE_STORE:
			GameUI.logicTankStore();
			break;
		case GAME_ROLE_FACTORY:
			GameUI.logicTankFactory();
			break;
		case GAME_SHOP:
			GameUI.logicGameShop();
			break;
		case GAME_EXCHANGE:
			GameUI.logicTankBuyProps();
			break;
		case GAME_ALL_PASS:
			GameUI.logicGameAllPass();
			break;
		case GAME_CG:
			GameUI.logicGameCG();
			break;
		case GAME_OPEN:
			GameUI.logicGameOpen();
			break;
		case GAME_MENUBUY:
			GameUI.logicGameMenuBuy();
			break;
		case GAME_MENU_NEWYEAR:
			GameUI.logicGameMenuNewYear();
			break;
		case GAME_MENU_NEWYEAR_HELP:
			GameUI.logicGameMenuNewYearHelp();
			break;
		case GAME_DESIGN:
			GameUI.logicGameDesign();
			break;
		case GAME_LOGIN:
			GameUI.logicGameLogin();
			break;
		}
	}
	
	/**
	 * Works only while isDebug is true, feeding the overlay that onDraw draws in the same mode.
	 */
	private void fpsLogic(){
		if(isDebug){
			frameCount++;
			//每秒计算一次帧数
			if(frameTaken - frameStart > 1000){
				FPS = frameCount;
				frameCount = 0;
				frameStart = frameTaken;
			}
			UsedMemory = (Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory()) / 1024;
			FreeMemory = Runtime.getRuntime().freeMemory() / 1024;
		}
	}
		
	//声音选择逻辑
	private void logicSound(){
		if(Input.isPressed(Input.K_FIRE)){		
			setGameState(GAME_SPLASH);					
		}
		else if(Input.isPressed(Input.K_0|Input.K_RETURN)){
			setGameState(GAME_SPLASH);
		}
	}
	
	private void logicLogo(){
		
	}
	
	/**
	 * Trace: the first tick passes at once, loads logo_0 and sets splashIndex to 1. The next load
	 * waits 1000 ms and brings in logo_1, setting splashIndex to 2. After another 3000 ms the
	 * image is dropped, the index resets, sound loads and the state becomes GAME_SOUND.
	 */
	private void logicSplash(){
		if(isDelayed(splashIndex == 1 ? 1000 : 3000, DELAY_TYPE_SPLASH)){
			if(splashIndex < 2){
				beginDelay(DELAY_TYPE_SPLASH);
				// splashIndex is incremented after loading, so it always names the next image.
				splashImage = Tools.loadImage("/newUi/logo_" + splashIndex + ".png");
				splashIndex ++;
			}
			else{
				splashImage = null;
				splashIndex = 0;
				GameUI.loadSound();
				setGameState(GAME_SOUND);
			}
		}
	}
	
	/** 游戏帧数 计算的 FPS类*/
	FPS fpsMaker = new FPS();
	/**
	 * Creates the loop thread only while none is registered, so repeated surfaceCreated calls
	 * don't start a second loop.
	 */
	public void start(){
		if(thread==null){
			thread=new Thread(this);
			thread.start();
		}
	}
	
	@Override
	@SuppressLint("WrongCall")
	public void run(){
		while(Thread.currentThread() == thread){
			try{
				long startTime = System.currentTimeMillis();
				if(!isPause){
			    		// count++ yields the old value and then increments, so old 360 becomes 361
			    		// while old 361 exceeds 360 and becomes 0.
			    		count = count++ > 360 ? 0 : count;
						synchronized (mHolder) {
							logic();
							drawFullGameScreenG_Plus();
							Input.updateKey();
							onDraw(bufferG);
						}
			    	}
	
				timeTaken = System.currentTimeMillis()-startTime;
				// Waits on this object for the rest of the 67 ms slot, for example 67 - 20 = 47
				// ms; a pass that overran only yields.
				if(timeTaken < sleepTime){
					synchronized(this){
						wait(sleepTime - timeTaken);
					}					
				}
				else {
					Thread.yield();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	//停止线程方法
	public synchronized void stop(){
		thread=null;
	}
	
	/**
	 * Called from logic on the loop thread in GAME_EXIT; the loop ends after this pass and the
	 * activity is asked to finish.
	 */
	public void gameExit(){
		stop();
		ml.finish();
	}
	private Object object;
	
	private GestureDetector gd;
	@Override
	public boolean onTouchEvent(MotionEvent event){
			
		switch(curState){
			case GAME_EXIT:
				break;
			case GAME_SOUND:
				GameUI.button_Sound_yes.logicButtonSound(event, (byte)0);
				GameUI.button_Sound_on.logicButtonSound(event, (byte)1);
				break;
			case GAME_MENU:
				GameUI.input(event);
				break;
			case GAME_SELECT_MISSION:
			case GAME_ROLE_SELECT:
				GameUI.input(event);
				break;
			case GAME_ROLE_STORE:
				break;
			case GAME_EXCHANGE:
				GameUI.input(event);
				break;
			case GAME_MYHOME:
				GameUI.input(event);
				break;
			case GAME_ROLE_FACTORY:
				GameUI.input(event);
				break;
			case GAME_LOGIN:
				GameUI.input(event);
				break;
			case GAME_SHOP:
				GameUI.input(event);
				break;
			case GAME_ALL_PASS:
				// Any touch event moves the all-pass screen from menu state 70 to 80; other values
				// are left alone.
				if(GameUI.curMenuState==70)
				GameUI.curMenuState = 80;
				break;
			case GAME_SUCCESS:
			case GAME_HELP:
			case GAME_ABOUT:	
			case GAME_OPEN:
				GameUI.input(event);
				break;
			case GAME_ACTIVATION:
				GameUI.input(event);
				break;
			case GAME_START:
				// This branch passes only the primary pointer's coordinates, with no pointer id.
				if(CanvasLAN.isHtcG7){				
					MyButton.setOnTouchXY(event.getX(),event.getY());
				}else{		
					//运动点的标识 
					int id, pointerIndex;
					//运动 事件
					int action = event.getAction() & MotionEvent.ACTION_MASK; 
					pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) 
						    >> MotionEvent.ACTION_POINTER_ID_SHIFT;
					id = event.getPointerId(pointerIndex);
					float x,y;
					switch (action) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_POINTER_DOWN:
						x = event.getX(pointerIndex);
						y = event.getY(pointerIndex);	
						MyButton.setOnTouchXY(x,y,id);
						break;
					// A move event reports all active pointers at once, so every pointer's
					// position is refreshed.
					case MotionEvent.ACTION_MOVE:
						int count = event.getPointerCount();
						for(int index = 0;index<count;index++){
							pointerIndex = index;
							id = event.getPointerId(pointerIndex);
							x = event.getX(pointerIndex);
							y = event.getY(pointerIndex);	
							MyButton.setOnTouchXY(x,y,id);
						}
						break;
					// Parks the lifted pointer at (-100, -100), outside the screen. ACTION_UP for
					// the last finger falls to default and sends nothing here.
					case MotionEvent.ACTION_POINTER_UP:
						//Remove off-screen
		           		MyButton.setOnTouchXY(-100, -100, id);
						break;
					default: 
					}	
				}
				
				Mission.input(event);
				// Compares the unmasked action, so a second finger's down, which carries index
				// bits, doesn't match. Once TeachManager.count passes 10, event 39 at step 0 lifts
				// the black screen, resumes the mission and queues event 38 at step 1, and event
				// 43 at step 1 advances to step 2.
				if(Mission.getMissionState()==Mission.MISSION_TEACHING||Mission.getMissionState()==Mission.MISSION_STORY||Mission.getMissionState()==Mission.MISSION_BOSS_DOWN)
				 switch (event.getAction()){
				 case MotionEvent.ACTION_DOWN:
				 case MotionEvent.ACTION_MOVE:{
					 if(TeachManager.getCurEventID()==39&&TeachManager.nextStep==0&&
							 TeachManager.count>10){
						 TeachManager.count=0;
						 TeachManager.setBlackScreen(false, 1);
						 Mission.setMissionState(Mission.MISSION_RUN);
						 TeachManager.nextEventID=38;
						 TeachManager.nextStep=1;
					}
					 if(TeachManager.getCurEventID()==43
							 &&TeachManager.nextStep==1&&TeachManager.count>10){
						 TeachManager.count=0;
						 TeachManager.setBlackScreen(false, 4);
						 TeachManager.nextStep=2;
					 }
					 // Every qualifying down or move also marks fire as the current key.
					 Input.setKeyCurrent(Input.K_FIRE);
	                 break;}
				 }
				break;
		}
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		switch (curState) {
		case GAME_MENU:
			MyButton.distanceX = distanceX;
			System.out.println("MyButton.distanceX====="+MyButton.distanceX);
			break;
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		
		switch (curState) {
        case GAME_MENU:
            MyButton.velocityX = velocityX;
     	    System.out.println("MyButton.velocityX====="+MyButton.velocityX);
            break;
       case GAME_SELECT_MISSION:
            if (e1.getX() - e2.getX() > 10 && Math.abs(velocityX) > 0)
            {
            	GameUI.isOk =false;
                GameUI.isR = true;
				GameUI.isL = false;
				System.out.println("左~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
            }else if (e2.getX() - e1.getX() > 10 && Math.abs(velocityX) > 0)
            {
            	GameUI.isOk =false;
				GameUI.isR = false;
				GameUI.isL = true;
				System.out.println("右~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
            }
            break;
	    case GAME_START:
	         	// Swipes count here only in teaching, story or boss-down mission states, and
	         	// either direction sets K_9.
	         	if (Mission.getMissionState()==Mission.MISSION_TEACHING||Mission.getMissionState()==Mission.MISSION_STORY||Mission.getMissionState()==Mission.MISSION_BOSS_DOWN)	
	                if(e1.getX() - e2.getX() > 10 && Math.abs(velocityX) > 0)
	                {
	                	  Input.setKeyCurrent(Input.K_9);
	            		  System.out.println("左~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
	                }else if (e2.getX() - e1.getX() > 10 && Math.abs(velocityX) > 0)
	                {
	                	Input.setKeyCurrent(Input.K_9);
	                    System.out.println("右~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
	                }
	         	break;
       case GAME_SUCCESS:
	            // A finger moving up more than 10 pixels sets isU and one moving down sets isD;
	            // neither flag is cleared here.
	            if (e1.getY() - e2.getY() > 10 && Math.abs(velocityY) > 0)
	            {
	                System.out.println("上~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
	                GameUI.isU = true;
	            }else if (e2.getY() - e1.getY() > 10 && Math.abs(velocityY) > 0)
	            {
	                System.out.println("下~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
	                GameUI.isD = true;
	            }
           break;
       case GAME_OPEN:
	            // Either horizontal swipe leaves the opening screen for the menu, after restarting
	            // menuAni and resetting tmpAlpha and firstCount.
	            if (e1.getX() - e2.getX() > 10 && Math.abs(velocityX) > 0)
	            {
	            	GameUI.menuAni.setAnimation(1, 0);
	        		GameUI.tmpAlpha=5;
	        		GameUI.firstCount=0;
	        		setGameState(GAME_MENU);
	                System.out.println("左~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
	            }else if (e2.getX() - e1.getX() > 10 && Math.abs(velocityX) > 0)
	            {
	            	GameUI.menuAni.setAnimation(1, 0);
	        		GameUI.tmpAlpha=5;
	        		GameUI.firstCount=0;
	        		setGameState(GAME_MENU);
					System.out.println("右~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
	            }
           break;
        }
        return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gd.onTouchEvent(event); 
	}
	
	//第一次进入游戏
	 public boolean isFirstGame = true;
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
		// The guard matters because postScale multiplies into the shared matrix, so a second pass
		// would compound the scale; later surfaces only restart the loop.
		if (isFirstGame) {
			
			Constants.SCREEN_W = 768;
			Constants.SCREEN_H = 480;
			Constants.NEW_SCREEN_W = getWidth();
			Constants.NEW_SCREEN_H = getHeight();
			
			// Ratios of view size to logical size, computed by TestMath.div with argument 2.
			proportionW=(float) TestMath.div(Constants.NEW_SCREEN_W,Constants.SCREEN_W,2);
			proportionH=(float) TestMath.div(Constants.NEW_SCREEN_H,Constants.SCREEN_H,2);
			System.out.println("Product Model: "+android.os.Build.MODEL+","+android.os.Build.VERSION.SDK+","+android.os.Build.VERSION.RELEASE);
			System.out.println("牌子==="+android.os.Build.MANUFACTURER);
			System.out.println("型号==="+android.os.Build.MODEL);
			// An exact, case-sensitive match on the manufacturer string turns on single-point
			// touch handling in GAME_START.
			if(android.os.Build.MANUFACTURER.equals("HTC"))
			{
				isHtcG7=true;
				System.out.println("isHtcG7=========="+isHtcG7);
			}
			System.out.println("proportionW================"+proportionW);
			System.out.println("proportionH================"+proportionH);
			// For a 1280x720 view the scale becomes 1280/768 ≈ 1.667 by 720/480 = 1.5, stretching
			// the buffer to fill the view.
			matrix.postScale((float)Constants.NEW_SCREEN_W/Constants.SCREEN_W,(float)Constants.NEW_SCREEN_H/Constants.SCREEN_H);
			
			Constants.winX = 90;
			Constants.winY = 0;
			Role.TransformData[0][0] = 1;
			 
			isFirstGame = false;
			
			// Loads GameUI's loading-screen resources before the loop started below begins drawing
			// states.
			GameUI.loadGameLoadingRes();
			
			setGameState(GAME_SPLASH);			
		}

		// Runs on every surface creation; start ignores the call while a loop thread is still
		// registered.
		start();
		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}
}
