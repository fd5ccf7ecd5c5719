package com.base.TheJeep;

import android.util.Log;

import animation.Ani;
import key.MyButton;

import map.Map;

import sprite.EffectManager;

import util.Constants;
import util.Graphics;
import util.Image;
import util.LoginTime;
import util.StoreManager;
import util.Tools;

public class GameUI {

	private static Image imgUI_loading = null;
	private static Image imgUI_loading_light = null;
	private static Image imgUI_loading_corner = null;
	static Image imgUI_baoshi = null;
	static Image imgUI_jinbi = null;
	public static Image[] imgUI_shuzi = null;
	private static Image imgUI_biaoti_02 = null;
	private static Image imgUI_biaoti_03 = null;
	private static Image imgUI_kuang_22 = null;
	private static Image[] imgUI_backGround = null;
	public static Ani menuAni = null;
	public static Image[] imgUI_kuang = null;
	private static Image[] imgUI_music = null;
	public static Image imgUI_fm_05 = null;
	private static Ani libao = null;
	public static Image imgUI_kuang_56 = null;
	public static Image imgUI_kuang_57 = null;
	private static Image imgUI_wenzi_29 = null;
	private static Image imgUI_wenzi_30 = null;
	public static Image imgUI_kuang_88 = null;
	public static Image imgUI_kuang_89 = null;
	public static Image imgUI_kuang_t1 = null;
	public static Image imgUI_kuang_t2 = null;
	public static Image imgUI_newui_1 = null;
	public static Image imgUI_newui_2 = null;
	public static Image imgUI_newui_3 = null;
	public static Image imgUI_newui_4 = null;
	public static Image imgUI_newui_5 = null;
	public static Image imgUI_newui_6 = null;
	public static MyButton button_menu_newgame = null;
	public static MyButton button_menu_factory = null;
	public static MyButton button_menu_success = null;
	public static MyButton button_menu_shop = null;
	public static MyButton button_menu_exit = null;
	public static MyButton button_menu_ahms = null;
	public static MyButton button_menu_ban = null;
	public static MyButton button_menu_about = null;
	public static MyButton button_menu_help = null;
	public static MyButton button_menu_music = null;
	public static MyButton button_menu_sound = null;
	public static MyButton button_menu_libao = null;
	public static MyButton button_buy_open = null;
	public static int curMenuState = 0;
	private static String[] str_curTips = null;
	
	public static void drawGameLoading(final Graphics g) {
		Graphics.setFONTSIZE(25);
		
		g.setDefaultPaint(Graphics.getFONTSIZE(),128);
		int posY = 120;
		// 从游戏中返回时显示小提示
		if(CanvasLAN.getOldGameState() == 13 || CanvasLAN.getOldGameState() == 21){
			
			g.setColor(0x00ff00);
			g.drawString("小提示",Constants.SCREEN_W >> 1, posY, 17);
			g.setColor(0xffff00);
			// str_curTips is only filled at the end of the load sequences in logicGameLoading, so
			// one of them must have finished before this screen is drawn with old state 13 or 21.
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
		
		// Five bands, each lower and shorter than the one before, are drawn over each other from x
		// 175. The later, thinner ones must stay last to remain visible.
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
		// The light image follows the bar tip while the bar is under 401 pixels. From 401 to 409
		// the corner image is drawn instead, and at a full 410 neither is drawn. With the step
		// values used, loadtime 96 (393 px) still shows the light and 98 (401 px) shows the
		// corner.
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
		CanvasLAN.loadtime+=5;
		System.out.println("CanvasLAN.loadtime====="+CanvasLAN.loadtime);
	}
	
	/**
	 * 加载界面逻辑
	 */
	public static void logicGameLoading() {
		final byte state = CanvasLAN.getOldGameState();
		System.out.println("state====================================="+state);
		// Loading is chosen by the state being left. Each call does one chunk of work and moves
		// loadtime to the next case label, so the bar advances once per call. A value with no
		// matching case does nothing.
		switch (state) {
		case 0:
		case 2:
			// 首次进入：读取存档并加载菜单资源
			switch(CanvasLAN.loadtime) {
			case 0:
				CanvasLAN.loadtime = 10;
				break;
			case 10:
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
				loadTankBuyPropsRes();
				loadLogin();
				CanvasLAN.loadtime = 100;
				break;
			case 100:
				if(CanvasLAN.isMusic) {
					CanvasLAN.playerMenu.start();
				}
				CanvasLAN.setGameState((byte) 99);
				// Resetting to 0 lets the next loading screen begin from the first step.
				CanvasLAN.loadtime = 0;
				break;
			default:
				break;
			}
			break;
		case 4:
		case 13:
		case 14:
			// 进入游戏：清理界面资源，加载关卡
			if(CanvasLAN.loadtime<20){
			switch(CanvasLAN.loadtime) {
			case 0:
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
				Ani.hashtableClear();
				CanvasLAN.loadtime = 20;
				break;
			default:
				break;
			}
		}else if(CanvasLAN.loadtime<90){
			Mission.initMission();
			upDataGameLoading();
		}else{
			switch(CanvasLAN.loadtime) {
			// Steps 90, 92 and 98 do no work and only advance the bar.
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
				System.gc();
				CanvasLAN.setGameState((byte) 21);
				
				
				// Mission 0 starts in mission state 12; every other mission starts in 15.
				Mission.setMissionState(CanvasLAN.curMission == 0 ? (byte) 12
						: (byte) 15);
				
				TeachManager.curTangenType = Tools.getRandom()<50?(byte) 4:(byte) 6;
				Map.freshFirst();
				CanvasLAN.roleDeadNum = 0 ;
				
				CanvasLAN.loadtime = 0;
				
				if(CanvasLAN.isMusic) {
					CanvasLAN.playerMenu.pause();
					CanvasLAN.playerRunGame.start();
				}
				
				str_curTips = null;
				// The tip for the next loading screen is picked and wrapped here.
				str_curTips = Tools.getMyChinsesStr(str_loadingTips[Tools.getRandom(str_loadingTips.length)], 500, 0);
				break;
			default:
				break;
			}
		}
			break;
		case 20:
		case 21:
		case 26:
			// 退出游戏：清理游戏资源，重新加载菜单资源
			switch(CanvasLAN.loadtime) {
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
				// Step 40 does no work and only advances the bar.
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
				CanvasLAN.setGameState((byte) 4);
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
	 * Every resource is loaded only while its field is null. Calling this again after a partial
	 * clear reloads just what was released and reuses the rest.
	 */
	private static void loadGameMenuRes() {
		int i;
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
		if(imgUI_shuzi == null){
			imgUI_shuzi = new Image[10];
			for(i = 0; i < imgUI_shuzi.length; i++){
				// Names run from shuzi_00 to shuzi_09, one image per digit.
				imgUI_shuzi[i] = Tools.loadImage("/newUi/shuzi_0" + i + ".png");
			}
		}
		// 主菜单按钮，初始位置在屏幕外
		if(button_menu_newgame == null){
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
			// About and help share the fifth row. About sits two newui_5 widths off screen, one
			// width left of help, and both take their hit size from newui_3.
			button_menu_about = new MyButton(imgUI_newui_5, imgUI_newui_6, -imgUI_newui_5.getWidth() * 2,
					imgUI_kuang[0].getHeight() * 4 + 120, imgUI_newui_3.getWidth(), imgUI_newui_3.getHeight());
			button_menu_help = new MyButton(imgUI_newui_3, imgUI_newui_4, -imgUI_newui_5.getWidth(),
					imgUI_kuang[0].getHeight() * 4 + 120, imgUI_newui_3.getWidth(), imgUI_newui_3.getHeight());
			button_menu_success = new MyButton(imgUI_newui_1, imgUI_newui_2, Constants.SCREEN_W + 10, 175,
					imgUI_kuang[12].getWidth(), imgUI_kuang[12].getHeight());
			button_menu_music = new MyButton(imgUI_music[0], imgUI_music[2], Constants.SCREEN_W + 37, 247,
					imgUI_music[0].getWidth(), imgUI_music[0].getHeight());
			button_menu_sound = new MyButton(imgUI_music[1], imgUI_music[3], Constants.SCREEN_W + 37,
					imgUI_music[1].getHeight() + 247, imgUI_music[1].getWidth(), imgUI_music[1].getHeight());
		}
		if(button_menu_libao == null){
			// This button has no images. Its 105 by 109 area ends 100 pixels from the right edge
			// and 50 from the bottom.
			button_menu_libao = new MyButton(null, null, Constants.SCREEN_W - 105 - 100, Constants.SCREEN_H - 159, 105,
					109);
		}
		if(button_buy_open == null){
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
		// The tiles form a 2x2 grid offset by the size of tile 0, so tiles 1 to 3 are placed by
		// tile 0's width and height.
		g.drawImage(imgUI_backGround[0], 0, 0, 0);
		g.drawImage(imgUI_backGround[1], imgUI_backGround[0].getWidth(), 0, 0);
		g.drawImage(imgUI_backGround[2], 0, imgUI_backGround[0].getHeight(), 0);
		g.drawImage(imgUI_backGround[3], imgUI_backGround[0].getWidth(), imgUI_backGround[0].getHeight(), 0);
	}

	private static void initGameMenu() {}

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

}
