package com.base.TheJeep;

import animation.Ani;

import key.Input;
import key.MyButton;

import util.Constants;
import util.Graphics;
import util.Image;
import util.Tools;

public class GameUI {
	
	public static boolean isReview = false;
	public static int tmpAlpha = 0;
	// 半透明遮罩的渐入渐出
	public static void drawAlphaBackGround(Graphics g) {
		if(CanvasLAN.getGameState() == 4){
			// Drawn before the fill, so this picture is dimmed by the mask along with everything
			// else.
			g.drawImage(imgUI_fm_05, 461, Constants.SCREEN_H-imgUI_fm_05.getHeight(), 0);
		}
		// The first setColor argument is the value that steps from 0 to 255. A tmpAlpha outside
		// -1..9 matches no case, so the fill uses whatever colour was set before.
		switch (tmpAlpha) {
		// Resting point after fading out; nothing here moves it, so tmpAlpha must be set back to 0
		// before the mask can fade in again.
		case -1:
			g.setColor(0,24,18,0);
			break;
		case 0:
			g.setColor(0,24,18,0);
			// Each call moves the mask one step per frame: up toward 200 while the state is not 4,
			// back down while it is, so a full fade-in from 0 to 6 takes six frames.
			tmpAlpha = CanvasLAN.getGameState() != 4?1:-1;
			break;
		case 1:
			g.setColor(30,24,18,0);
			tmpAlpha = CanvasLAN.getGameState() != 4?2:0;
			break;
		case 2:
			g.setColor(80,24,18,0);
			tmpAlpha = CanvasLAN.getGameState() != 4?3:1;
			break;
		case 3:
			g.setColor(120,24,18,0);
			tmpAlpha = CanvasLAN.getGameState() != 4?4:2;
			break;
		case 4:
			g.setColor(160,24,18,0);
			tmpAlpha = CanvasLAN.getGameState() != 4?5:3;
			break;
		case 5:
			g.setColor(200,24,18, 0);
			tmpAlpha = CanvasLAN.getGameState() != 4?6:4;
			break;
		// Holds at 200 until state 99, then runs 7 to 8 to 9 over three frames; 9 also stays put.
		case 6:
			g.setColor(200,24,18, 0);
			if(CanvasLAN.getGameState() == 99){
				tmpAlpha = 7;
			}
			break;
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
		g.fillRect(0, 0, Constants.SCREEN_W, Constants.SCREEN_H);
		// Resets the colour so later drawing does not inherit the mask colour.
		g.setColor(0);
	}
	
	//游戏主目录界面
	private static Image imgUI_biaoti_02 = null;
	private static Image imgUI_kuang_22 = null;
	public static Ani menuAni = null;
	public static Image imgUI_fm_05 = null;
	private static Ani libao = null;
	public static int curMenuState = 0;
	public static boolean isAbout = false;
	private static void upDataGameMenu() {

	}
	
	//游戏主目录按钮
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
	public static MyButton button_return = null;
	// 是否支持收缩
	public static byte setState = 0;
	public static void logicGameMenu() {
		switch (curMenuState) {
		case 0:
			menuAni.upData();
			libao.upData();
			// Action 0 plays once, then action 1 takes over; the menu slide calls run only after
			// that switch.
			if(menuAni.getCurrentAction() == 0){
				if(menuAni.isAnimationEnd()){
					menuAni.setAnimation(1, 0);
					
				}
			}else{
				playMenuUi(86,2);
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
	static Image imgUI_baoshi = null;// 钻石
	public static Image[] imgUI_shuzi = null;
	public static Image imgUI_kuang_21 = null;
	public static Image imgUI_biaoti_07 = null;// 商店标题
	public static Image imgUI_kuang_70 = null;// 框栏子项目
	public static Image imgUI_tu_13 = null;
	public static Image imgUI_tu_05 = null;// 叉
	public static Image imgUI_kuang_39 = null;
	public static Image[] imgUI_shop = null;
	public static MyButton button_shop_life = null;
	public static MyButton button_shop_tank = null;
	public static MyButton button_shop_car = null;
	public static MyButton button_shop_skill =null;
	public static MyButton button_shop_jeepUp =null;
	public static MyButton button_shop_tankUp =null;
	public static MyButton button_shop_carUp =null;
	public static MyButton button_tip_close = null;
	public static MyButton button_shop_buy_g = null;
	public static MyButton button_shop_buy_z = null;
	public static Image[] imgUI_fire = null;
	public static Image imgUI_hummer_s = null;// 小jeep
	public static Image imgUI_armoredcar_s = null;// 小car
	public static Image imgUI_tank_s = null;// 小tank

	//商店系统按钮
	private static void loadGameShopRes(){
		
		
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
				// i runs 0..9, giving file names shuzi_00 to shuzi_09.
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
		if(imgUI_fire == null){
			imgUI_fire = new Image[4];
			for (int i = 0; i < imgUI_fire.length; i++) {
				imgUI_fire[i] = Tools.loadImage("/newUi/max_0"+i+".png");
			}
		}
		if(imgUI_shop == null){
			imgUI_shop = new Image[17];
			for (int i = 0; i < imgUI_shop.length; i++) {
				imgUI_shop[i] = Tools.loadImage("/newUi/shop_"+i+".png");
			}
		}
		// Every button below reads its size from images loaded earlier in this method, so the
		// image loads must stay ahead of the button creation.
		if(button_shop_car == null){
			button_shop_car = new MyButton("", 23, 122, imgUI_kuang_70.getWidth(), imgUI_kuang_70.getHeight());
		}
		if(button_shop_tank == null){
			button_shop_tank = new MyButton("", 23+imgUI_kuang_70.getWidth()+20, 122, imgUI_kuang_70.getWidth(), imgUI_kuang_70.getHeight());
		}
		if(button_shop_life == null){
			// Grid cell x = 23 + (frame width + 20) * column and y = 122 + (frame height + 5) *
			// row. This is the same formula the draw loop uses, so the buttons line up with the
			// drawn frames.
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
			// The touch area is 20 px wider and taller than the image and starts 10 px up and
			// left, so it leaves a 10 px margin all round.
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
			button_return = new MyButton(imgUI_kuang_23, imgUI_kuang_24, 
					Constants.SCREEN_W-imgUI_kuang_24.getWidth() , Constants.SCREEN_H-imgUI_kuang_24.getHeight(), 
					imgUI_kuang_24.getWidth(), imgUI_kuang_24.getHeight());
		}
		
		
	}
	private static void initGameShop() {
		

	}
	public static Image imgUI_kuang_23 =  null;
	public static Image imgUI_kuang_24 =  null;
	private static Image imgUI_kuang_36 =  null;
	/**
	 * Nine prices in row-major 3x3 order, read as shopDiamond[j*3+i] for column i, row j.
	 */
	public static int[] shopDiamond = new int[]{299,199,100,
		299,299,399,
		100,100,100};
	public static void drawGameShop(Graphics g) {
		
		drawBackGround(g);
		
		// When the shop was opened from the menu, the menu buttons are drawn first so the mask
		// dims them behind the shop.
		if(CanvasLAN.getOldGameState() == 4){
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
		// The mask goes between the background layer and the shop content, so only what is already
		// drawn gets dimmed.
		drawAlphaBackGround(g);
		
		drawMenuTitle(g,imgUI_biaoti_07);
		
		
		//画菜项目
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				// Cells (1,2) and (2,2) are skipped, so only seven frames show and shopDiamond[7]
				// and shopDiamond[8] are never drawn. The seven cells match the seven shop
				// buttons.
				if((i == 1 && j == 2) || (i == 2 && j == 2)){
					continue;
				}
				g.drawImage(imgUI_kuang_70, 23+(imgUI_kuang_70.getWidth()+20)*i, 122+(imgUI_kuang_70.getHeight()+5)*j, 0);
				g.drawImage(imgUI_baoshi, 36+i*186, 195+j*114, 0);
				Tools.drawAnyNum(g, imgUI_shuzi, shopDiamond[j*3+i], 80+i*190, 210+j*114);
			}
		}
		if(!isReview){
			button_shop_buy_z.drawButton(g);
			button_shop_buy_g.drawButton(g);
		}
		button_return.drawButton(g);
		
		// indexUi is always 0..3 after logicGameShop, a valid index into the four fire frames.
		g.drawImage(imgUI_fire[indexUi], 65, 323, 36);
		g.drawImage(imgUI_fire[indexUi], 255, 326, 36);
		g.drawImage(imgUI_fire[indexUi], 448, 325, 36);
		g.drawImage(imgUI_shop[0], 47, 130, 0);
		g.drawImage(imgUI_shop[1], 215, 140, 0);
		g.drawImage(imgUI_shop[5], 440, 145, 0);
		g.drawImage(imgUI_hummer_s, 87, 270, 0);
		g.drawImage(imgUI_tank_s, 270, 260, 0);
		g.drawImage(imgUI_armoredcar_s, 468, 270, 0);
		g.drawImage(imgUI_shop[4], 68+(CanvasLAN.getOldGameState() == 4?0:0), 372, 0);
		
		//框
		g.drawImage(imgUI_shop[9], 58, 125, 0);
		g.drawImage(imgUI_shop[10], 245, 125, 0);
		g.drawImage(imgUI_shop[14], 442, 125, 0);
		g.drawImage(imgUI_shop[6], 58, 235, 0);
		g.drawImage(imgUI_shop[8], 245, 235, 0);
		g.drawImage(imgUI_shop[7], 432, 235, 0);
		g.drawImage(imgUI_shop[13], 58, 350, 0);
		
		
	
		// States 5 and 7 show the same tip. State 8 and states without a case show no tip.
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
	static byte indexUi = 0;

	public static void logicGameShop() {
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
		// Advances one fire frame per logic tick and wraps after 3.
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
	private static Image imgUI_left = null;
	private static Image imgUI_right = null;
	public static Image imgUI_huode = null;
	public static Image imgUI_weihuode = null;
	public static Image imgUI_kuang_33 = null;
	public static Image imgUI_kuang_34 = null;
	public static Image imgUI_kuang_35 = null;
	public static MyButton[] button_success = null;
	//游戏成就系统按钮
	
	private static void loadGameSuccessRes(){
		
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
			// Two fewer buttons than successData entries. The draw loop indexes these buttons by
			// successString position, so successString may hold at most successData.length - 2
			// rows.
			button_success = new MyButton[GameSuccess.successData.length-2];
			for (int i = 0; i < button_success.length; i++) {
				button_success[i] = new MyButton(imgUI_kuang_33, imgUI_kuang_34, 37, 120+(imgUI_kuang_34.getHeight()+5)*i, 
						imgUI_kuang_34.getWidth(), imgUI_kuang_34.getHeight(), i);
			}
		}
		// 各行的纵向偏移
		for (int i = tmpaaa.length-1; i > 0; i--) {
			tmpaaa[i] = 120+(imgUI_kuang_34.getHeight()+5)*4-(imgUI_kuang_34.getHeight()+5)*i;
		}
	}
	private static void initGameSuccess() {
		
	}
	static int[] tmpaaa = new int[38];
	public static int count_select = 0;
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
		
		// Limits drawing to the list area so rows outside it stay hidden; the clip is reset to
		// full screen before the side panel.
		g.setClip(20, 120, 300, 320);
		g.setDefaultPaint(25,128);
		for (int i = 0; i <  button_success.length; i++) {
			button_success[i].drawButton(g);
		}
		for (int i = 0; i < GameSuccess.successString.length; i++) {
			// An entry of 0 is drawn in the pale colour and anything else in yellow; the badge
			// below uses the same test.
			if(GameSuccess.successData[i] == 0){
				g.setColor(0xebdfc3);
			}else{
				g.setColor(0xffff00);
			}
			g.drawString(GameSuccess.successString[i][0], 
					20+100, (int) button_success[i].buttonY+40, 0);
		}
		
		drawWai(g, (int)button_success[count_select].getButtonX(), (int)button_success[count_select].getButtonY(),
				(int)button_success[count_select].getButtonW(), (int)button_success[count_select].getButtonH());
		g.setClip(0, 0, Constants.SCREEN_W, Constants.SCREEN_H);
		g.setColor(150,80,80,80);
		g.fillRoundRect(356, 118, 380, 320, 10, 10);
		
		g.setColor(0xffff00);
		g.drawString("成就说明：", 380, 150, 0);
		g.drawString(GameSuccess.successString[count_select][1], 380, 200, 0);
		// Column 2 must be an integer string, or parseInt throws NumberFormatException during
		// drawing.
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
		g.drawRegion(imgUI_left, 0, 0, imgUI_left.getWidth(), imgUI_left.getHeight(),
				Graphics.ROTATE_90, 0, 420, 0);
	}
	private static void upDataGameSuccess() {
		
	}
	public static void logicGameSuccess() {
		
		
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
	
	
	
	public static String[][] strList = null;
	public static String[] myData = new String[3];
	public static byte tmpState = 0;
	public static void drawGameList(Graphics g){
		
		drawBackGround(g);
		switch (tmpState) {
		case 2:
			g.setColor(0xffff00);
			if (strList != null) {
				// strList must hold at least eight rows of two columns.
				for (int i = 0; i < 8; i++) {
					g.drawString(""+(i+1), 62, 195+i*33,0);
					g.drawString(strList[i][0], 140, 195+i*33, 0);
					g.drawString(strList[i][1], 470, 195+i*33, 0);
				}
			}
			// If any field is missing, all three are replaced together, so a partial record is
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
			// States 0 and 1 show a 300x150 panel centred by halving the free space; for example,
			// on an 800-wide screen x is 250.
			drawBlackban(g, (Constants.SCREEN_W - 300) >> 1, (Constants.SCREEN_H - 150) >> 1, 300, 150);
			g.setColor(0xffff00);
			g.drawString("数据读取中，请稍候。。。", Constants.SCREEN_W >> 1, Constants.SCREEN_H >> 1, 17);
			break;
		}
	}
	private static void upDataGameList() {
		
	}

	public static void logicGameList() {
		if (Input.isPressed(Input.K_0|Input.K_RETURN)) {
			// Resets to the loading state so the next visit shows the panel again until data
			// arrives.
			tmpState = 0;
			CanvasLAN.setGameState(CanvasLAN.getOldGameState());
		}
		
		
	}
}
