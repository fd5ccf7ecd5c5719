package com.base.TheJeep;

import NewYear.TheNewYear;

import animation.Ani;
import key.MyButton;

import map.Map;

import sprite.EffectManager;
import sprite.Role;
import sprite.Style;

import util.Constants;
import util.Graphics;
import util.Image;
import util.LoginTime;
import util.Tools;

public class GameUI {

	/*--------------------------------------------------游戏LOADING系统----------------------------------------------*/
	private static Image     imgUI_loading=null; //关卡经度条底
	private static Image     imgUI_loading_light=null; //关卡经度条 淡光
	private static Image     imgUI_loading_corner=null; //关卡经度条边上
	private static Ani loadingAni = null;
	static Image imgUI_baoshi = null;
	public static Image[] imgUI_shuzi = null;
	public static Image[] imgUI_kuang = null;
	public static Image imgUI_newui_5 = null;
	private static void loadGameCGRes() {
		// drawGameCG reads imgUI_CG under the same condition, so both must test the same mission
		// state.
		if(Mission.curMissionState==9) 
		{
			Tools.loadServerRes("menu/UI_CG.pngU");
			if(imgUI_CG==null)
			{
				imgUI_CG = new Image[2];
				for (int i = 0; i < imgUI_CG.length; i++) 
				{
					// Images are taken from Ani.ImgResHT when the server resource supplied them.
					// Otherwise the bundled file is loaded. The array is filled only once, while
					// it is null.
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
	public static void drawGameCG(Graphics g) {
		int posY=120;
		if(Mission.curMissionState==9) 
		{
			g.drawImage(imgUI_CG[0], (Constants.SCREEN_W-imgUI_CG[0].getWidth()*2)>>1, posY, 0);
			g.drawImage(imgUI_CG[1], ((Constants.SCREEN_W-imgUI_CG[0].getWidth()*2)>>1)+imgUI_CG[0].getWidth(), posY, 20);
		}
		posY=400;
		// The bar grows linearly with the load step, from 0 to 410 pixels. For example, loadtime
		// 50 gives 50*410/100 = 205 pixels, drawn from x 175.
		int curWidth=CanvasLAN.loadtime*410/100;

		// Five stacked fills, each one row lower and shorter than the last, give the bar its
		// banded look. They must stay in this order so the inner bands paint over the outer ones.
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
			// The glow follows the tip while the bar is under 401 pixels. From 401 to 409 the
			// corner cap is drawn instead. At the full 410, neither is drawn.
			if(curWidth<401)
		g.drawImage(imgUI_loading_light,175+curWidth,406,20);
			else if(curWidth<410)
		g.drawImage(imgUI_loading_corner,175+curWidth-1,408,20);
	}
	
	public static void upDataGameCG() {
	}
	//CG 过场 
	public static void logicGameCG() {
		// The loader does one step per call so the progress bar can redraw between steps. loadtime
		// is both the stage and the bar percentage. Everything is cleared before
		// Ani.hashtableClear, and that comes before any resource loads.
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
				if(CanvasLAN.curMission==12){
					CanvasLAN.setGameState((byte) 4);
				}else{
					CanvasLAN.setGameState((byte) 14);
				}
				// Reset to 0 so the next pass starts again at the clearing steps.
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

	public static void logicGameDesign() {
		 // Below 20, each call does one clearing step. From 20 to 79, each call runs initMission
		 // and upDataGameLoading. From 80, loadtime counts up by one per call until 100.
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
			CanvasLAN.loadtime ++;
			if(CanvasLAN.loadtime >= 100)
			{
				System.gc();
				CanvasLAN.setGameState((byte) 21);
				Mission.setMissionState((byte) 15);
				
				// Picks 6 or 4 depending on whether Tools.getRandom() reaches 50.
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
	public static Image[] imgUI_CG = null;					//CG过场图
	public static Image[] imgUI_ALLPASS = null;					//通关结局图
	public static MyButton[] button_gameLogin = null;
	private static Style style = null;

	private static void loadGameAllPassRes(){
		{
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
		
			
			// The Style is created or cleared on each load, so drawGameAllPass has to check for
			// null.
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
	private static void initGameLogin() {
		// button_gameLogin must have at least as many entries as LoginTime.isGive.
		for (int i = 0; i < LoginTime.isGive.length; i++) {
			if(LoginTime.isGive[i])
				button_gameLogin[i].setButtonState((byte) 2);
		}
	}

		private static void initGameAllPass() {
	}
	public static void drawGameAllPass(Graphics g) {
		int posY=80;
		g.drawImage(imgUI_ALLPASS[0], (Constants.SCREEN_W-imgUI_ALLPASS[0].getWidth()*2)>>1, posY, 0);
		g.drawImage(imgUI_ALLPASS[1], ((Constants.SCREEN_W-imgUI_ALLPASS[0].getWidth()*2)>>1)+imgUI_ALLPASS[0].getWidth(), posY, 20);
		posY=370;
		int len=str_allPass.length;
		// Page i is drawn i screens to the right and moved by subtitlesCount. It is centred when
		// subtitlesCount equals -i*SCREEN_W.
		for (int i = 0; i < len; i++) {
			int curlen=str_allPass[i].length;
			// A page with one line is drawn in green at y 409. Longer pages draw their first line
			// at y 370 and their other lines below it.
			if(curlen==1)
			{
				g.setColor(0x00FF00);
				g.drawString(str_allPass[i][0], (Constants.SCREEN_W>>1)+i*Constants.SCREEN_W+subtitlesCount, 409, 17);
			}
			else
			{
				g.setColor(0xffffff);
				g.drawString(str_allPass[i][0], (Constants.SCREEN_W>>1)+i*Constants.SCREEN_W+subtitlesCount, posY, 17);			
				if(curlen==2)
					g.drawString(str_allPass[i][1], (Constants.SCREEN_W>>1)+i*Constants.SCREEN_W+subtitlesCount, 408, 17);
				else if(curlen==3)
				{
					for (int j = 1; j < curlen; j++) {
						g.drawString(str_allPass[i][j], i*Constants.SCREEN_W+(Constants.SCREEN_W/3)*j+subtitlesCount, 408, 17);			
					}
				}
				else
				{
					for (int j = 1; j < curlen; j++) {
						g.drawString(str_allPass[i][j], i*Constants.SCREEN_W+(Constants.SCREEN_W/4)*((j-1)%3+1)+subtitlesCount, (j/4+1)*19+389, 17);			
					}
				}
			}
		}

		if(style != null) style.draw(g);
		
		g.setDefaultPaint(Graphics.FONTSIZE, 128);//设置字体
		// The hint blinks, showing for 8 of every 16 frames. It is shown only while the subtitles
		// are still running, before stage 80.
		if(CanvasLAN.count % 16 < 8&&curMenuState<80)
		{
			g.setColor(0xffffff);
			g.drawString( "点击屏幕返回" ,Constants.SCREEN_W>>1,Constants.SCREEN_H-19,17);
		}

	}
	private static void upDataGameAllPass() {}

	private static byte subtitles_state = 0;                                //游戏字幕状态(右移/停留/左移)
	private static int subtitlesCount = 0;                               //游戏字幕计数器
	private static int subtitlesTime = 0; 

	//通关结局流程：清理、字幕滚动、重新加载菜单资源后返回主菜单
	public static void logicGameAllPass() {
		
		System.out.println("curMenuState===" + curMenuState);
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
					// The subtitles move left 6 pixels per frame. They stop for 21 frames wherever
					// the offset is a multiple of SCREEN_W, and the sequence ends at -6*SCREEN_W.
					// Pauses fall on page boundaries only when SCREEN_W is a multiple of 6.
					if(subtitles_state == 0) {                            //移入
						subtitlesCount -= 6;   						
						// The check runs after the decrement, so the starting offset of 0 never
						// counts as a stop.
						if(subtitlesCount%Constants.SCREEN_W==0) {
							subtitles_state = 1;
						}
					} else if(subtitles_state == 1) {                      //停留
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
	
					// Buttons are reset and placed left of the screen, at minus one frame width,
					// stacked 120 pixels down by frame height.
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
					// tmpAlpha starts at 5 unless the game is already in state 4.
					tmpAlpha = (CanvasLAN.getGameState()!=4)?5:0;
					Mission.m_MsgQueue.clear();
					TheNewYear.initItemsTmpCount();
		
					if(CanvasLAN.isMusic)
					{
						CanvasLAN.playerMenu.start();
						CanvasLAN.playerRunGame.pause();
					}
				
					// Subtitle state is cleared so the next ending starts again at page 0.
					subtitles_state = 0;                                //游戏字幕状态(右移/停留/左移)
					subtitlesCount = 0;                               //游戏字幕计数器
					subtitlesTime = 0; 
				
					CanvasLAN.setGameState((byte) 4);
				
					CanvasLAN.curMission=0;
					count_select = 0;
					// Back to stage 0 so the next ending pass starts with the clearing steps.
					curMenuState = 0;
					break;
			}	
	}
	/*-------------------------------------------------------实现游戏选择坦克系统--------------------------------------------------------*/
	public static MyButton button_menu_newgame = null;					//新的开始按钮
	public static MyButton button_menu_factory = null;					//工厂按钮
	public static MyButton button_menu_success = null;					//关卡对战
	public static MyButton button_menu_shop= null;	 				// 商店
	public static MyButton button_menu_exit = null;					//退出
	public static MyButton button_menu_ahms = null;					//爱换
	public static MyButton button_menu_ban = null;					//闪屏部广告
	public static MyButton button_menu_about = null;					//游戏信息
	public static MyButton button_menu_help = null;					//帮助
	public static MyButton button_menu_music = null;					//音乐
	
	public static MyButton button_return = null;						//返回按钮

	public static Image imgUI_biaoti_04 = null;					//菜单字样					

	public static Image imgUI_kuang_43 = null;					//按钮默认框	
	public static Image imgUI_kuang_44 = null;					//按钮选中框	
	public static Image imgUI_kuang_45 = null;					//按钮默认框(另一样式)	
	public static Image imgUI_kuang_46 = null;					//按钮选中框(另一样式)	

	public static MyButton button_roleSelect_jeep = null;				
	public static MyButton button_roleSelect_tank = null;				
	public static MyButton button_roleSelect_car = null;

	public static int curMenuState = 0;							    //游戏主菜单状态
	public static int count_select = 0;							    //当前选中项
	public static boolean isAbout = false;
	public static byte setState = 0;
	public static int aboutStrCount = 0;
	
	public static Image[] imgUI_zhanche = null;					//展车图

	public static void upDataGameTankSelect()
	{
		// A nonzero TransformData[n][0] picks frames 45/46, and zero picks frames 43/44. Row 1 is
		// the tank and row 2 is the car.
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

		// While a vehicle's flag is 0, its frame blinks for 3 of every 6 frames. Its price from
		// buyCar is drawn next to the gem image.
		if(Role.TransformData[1][0] == 0){
			if(CanvasLAN.count%6<3)
				g.drawImage(imgUI_kuang_44, 177+125, 290+65, 0);
		}

		if(Role.TransformData[2][0] == 0){
			if(CanvasLAN.count%6<3)
				g.drawImage(imgUI_kuang_44, 457+125, 290+65, 0);
		}
		
		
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
	/**
	 * buyCar[0] is shown for the tank and buyCar[1] for the car.
	 */
	public static int[] buyCar = { 199, 299};
	public static int tmpAlpha = 0;
	public static void logicTankSelect() {
		playMenuUi(-86, 2);
		// The settings panel runs only when a setState is set and the about view is not open.
		if(setState!=0&&!isAbout)
			playMenuSetUi(45, 3);
	}
	
	
	
	/**
	 * This palette is rewritten on every call to drawPublicKuang. Indexes come from count%3, %4
	 * and %5, so only entries 0 to 4 are read there.
	 */
	private static int[] color={0xF9FC00, 0xF3F52B, 0xF8FA5A, -1, -1, 0xFAFBBF};
	public static void drawPublicKuang(Graphics g,int x,int y,int w,int h)
	{
		// State 22 uses its own palette, and every other state gets the default one.
		if(CanvasLAN.getGameState()==22){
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
		// Three round rects, each inset by one pixel, change colour with the frame counter.
		g.drawRoundRect(x, y, w, h, 16, 16);
			
		g.setColor(color[CanvasLAN.count%4]);
		g.drawRoundRect(x+1,y+1,w-2,h-2,16,16);
		
		g.setColor(color[CanvasLAN.count%5]);
		g.drawRoundRect(x+2,y+2,w-4,h-4,16,16);
	}
	
	public static void drawPublicKuang1(Graphics g,int x,int y,int w,int h)
	{

		// Uses the palette as drawPublicKuang last left it.
		g.setColor(color[CanvasLAN.count%3]);
			
		g.setColor(0xff00);
		g.fillRect(x+3,y+3,w-5,h-5);
		
		g.setColor(color[CanvasLAN.count%4]);
		g.drawRoundRect(x+1,y+1,w-2,h-2,16,16);
		
		g.setColor(color[CanvasLAN.count%5]);
		g.drawRoundRect(x+2,y+2,w-4,h-4,16,16);


	}
	
	public static void drawBlackban(Graphics g,int x,int y,int w,int h)
	{
		// The border is drawn one pixel outside the fill rectangle on every side.
		g.setColor(0xb6a882);
		g.drawRoundRect(x-1,y-1,w+2,h+2,10,10);
		g.setColor(0x222222);
		g.fillRoundRect(x,y,w,h,10,10);
	}

	
	
}
