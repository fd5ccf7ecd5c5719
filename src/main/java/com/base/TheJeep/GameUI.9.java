package com.base.TheJeep;

import NewYear.TheNewYear;
import android.view.MotionEvent;

import animation.Ani;

import key.Input;
import key.MyButton;

import util.Constants;
import util.Graphics;
import util.Image;
import util.LoginTime;
import util.StoreManager;
import util.Tools;

public class GameUI {	
	public static Image imgUI_shuzi[];
	static Image imgUI_jinbi, imgUI_baoshi;
	public static boolean isReview = false;
	
	private static Image[] imgUI_music;
	public static Image imgUI_fm_05;
	private static Ani libao;
	
	private static Image imgUI_kuang_22;	
	public static Image imgUI_kuang_56, imgUI_kuang_57;
	private static Image imgUI_wenzi_29, imgUI_wenzi_30;
	
	// 主菜单
	public static MyButton button_menu_newgame, button_menu_factory,
			button_menu_shop, button_menu_exit, button_menu_ahms,
			button_menu_ban, button_menu_success, button_menu_about,
			button_menu_help, button_menu_music, button_menu_libao;

	public static MyButton button_buy_open, button_return;
	
	// 角色选择
	public static MyButton button_roleSelect_jeep, button_roleSelect_tank, button_roleSelect_car;
	
	// 商店按钮
	public static Image imgUI_kuang_39;
	public static MyButton button_shop_life, button_shop_tank, button_shop_car, button_shop_skill,
			button_shop_jeepUp, button_shop_tankUp, button_shop_carUp,  button_tip_close, 
			button_shop_buy_g, button_shop_buy_z;
	public static Image imgUI_kuang_34;
	
	// 成就选择
	public static MyButton[] button_success;	
	public static Image imgUI_kuang_21;	
	private static Image imgUI_kuang_36;

	public static MyButton button_selectMission_left, button_selectMission_right, button_selectMission_ok;

	public static MyButton button_myHome_TankFactory, button_myHome_Shop, button_myHome_BuyProps, button_myHome_goNext;
	
	// 坦克工厂
	public static MyButton button_TankFactory_jeep, button_TankFactory_tank, button_TankFactory_car,
			button_TankFactory_fireUp, button_TankFactory_detUp, button_TankFactory_open;

	public static MyButton button_chongzhi_G, button_chongzhi_Z;

	// 登陆奖励
	public static MyButton[] button_gameLogin;

	public static int curMenuState = 0;
	public static int count_select = 0; // 选择按钮
	public static byte buttonState = 0;
	private static int uiOffY = 0;
	
	public static byte tmpState = 0;

	static boolean istmp = false;

	static byte nyP = 0;

	public static boolean canDrag = false;
	/**
	 * One drag offset per success button, indexed the same as button_success. A list longer than
	 * 38 would index past this array.
	 */
	public static int[] offsetY = new int[38];
	public static int tmpOffy = 0;

	public static void logicGameMenuNewYear() {
		switch (tmpState) {
		case 0:
			if (Input.isPressed(Input.K_LEFT)) {
				count_select--;
				if (count_select < 0) {
					count_select = 3;
				}
				// Selections wrap through 0..3. The odd ones (1 and 3) lift the UI by 80 and the
				// even ones reset it to 0.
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
				// Selection and sub-state are reset before switching game state, so re-entering
				// this screen starts from the first item.
				tmpState = 0;
				count_select = 0;
				CanvasLAN.setGameState((byte) 4);
			} else if (Input.isPressed(Input.K_8)) {
				tmpState = 0;
				count_select = 0;
				CanvasLAN.setGameState((byte) 8);
			}
			break;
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
					// When the exchange is refused, the first FIRE only sets istmp and stays in
					// this state. A second refused FIRE clears istmp and returns to the list in
					// state 0.
					if(TheNewYear.isExchange(count_select)){
						// Button 0 passes false and button 1 passes true. Button 2 never reaches
						// here because it only closes the panel.
						TheNewYear.addRewarded(buttonState != 0, count_select);
						tmpState = 2;
						buttonState = 0;
						upDataGameMenuNewYear();
					}else{						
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
		case 2:
			if(Input.isPressed(Input.K_FIRE | Input.K_0 | Input.K_RETURN)){				
				tmpState = 0;
				buttonState = 0;		
				istmp = false;
				// The store is saved only when the reward result panel is dismissed, so a reward
				// granted in state 1 persists from this point.
				StoreManager.getInstance().saveStore();
			}
			break;
		}
	}

	/**
	 * In state 0, count_select 0 turns back a page, 1 opens the panel and 2 turns forward. nyP
	 * pages wrap within 0..2.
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
					CanvasLAN.setGameState((byte) 4);
			}
			break;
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
			// The three help buttons are 210 apart. The highlight x is 68, 278 and 488 for
			// count_select 0, 1 and 2.
			drawPublicKuang(g, count_select * 210 + 68, 417, 89, 45);
			break;
		case 1:
			// Centres a 580 x 390 panel. On an 800 x 480 screen its top-left is (110, 45).
			GameUI.drawBlackban(g, (Constants.SCREEN_W - 580) >> 1, (Constants.SCREEN_H - 390) >> 1, 580, 390);
			g.setColor(0xFFFF00);
			g.drawString("返回", 560, 420, 17);
			drawPublicKuang(g, 522, 412, 74, 36);
			break;
		}

	}
	
	/**
	 * Touch input is routed first by game state, then by curMenuState inside it. The byte passed
	 * to each button is the action index that button reports.
	 */
	public static void input(MotionEvent event) {
		switch (CanvasLAN.getGameState()) {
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
				// Every success button sees the same event. On ACTION_DOWN each stores its own
				// distance from the touch point, so on ACTION_MOVE all rows shift together and
				// keep their spacing.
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
						tmpOffy =  (int) 20;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if(canDrag){			
						button_success[i].buttonY = (int) event.getY() - offsetY[i];
						button_success[i].collisionY = button_success[i].buttonY ;		
						
						// 列表顶部不能拖过起始位置
						if(button_success[0].buttonY >= 120){
							button_success[i].buttonY = (imgUI_kuang_34.getHeight() + 5) * i + 120;					
							button_success[i].collisionY = button_success[i].buttonY ;									
						}
						float buttonY = button_success[37].buttonY;
						int buttonH = button_success[37].buttonH;
					}
					break;
				}
				
				// This runs after the position update, so the button is hit-tested at where it was
				// just dragged to.
				button_success[i].logicButtonMenuSuccess(event);	
			}
			
			button_return.logicButtonMenu(event, (byte) 7);	
			break;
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
				// The purchase buttons are not handled at all while isReview is set.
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
			// button_return is checked here because clearMenuRes sets it to null.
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
				// LoginTime.dayCount must be a valid index into button_gameLogin, and only that
				// day's button takes touches.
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
	 * The main menu buttons slide in one after another. Each starts only after the previous one
	 * finishes, and about and help move together once exit is done.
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
	 * These three move at the same time, with no waiting on each other.
	 */
	public static void playMenuSetUi(int speed, int count) {
		button_menu_ban.setButtonMoveX(speed, count);
		button_menu_success.setButtonMoveX(speed, count);
		button_menu_music.setButtonMoveX(speed, count);
	}

	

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
	 * One corner image is flipped or rotated to draw all four corners around the w x h box. Each
	 * corner is offset by half the image size.
	 */
	public static void drawWai(Graphics g, int x, int y, int w, int h) {
		// 边框
		int imgW = imgUI_kuang_36.getWidth();
		int imgH = imgUI_kuang_36.getHeight();


		// 绘制边框
		g.drawImage(imgUI_kuang_36, x - (imgW / 2), y - (imgW / 2), 0);		
		g.drawRegion(imgUI_kuang_36, 0, 0, imgW, imgH, Tools.FLIP_VERTICAL,
				x - (imgW / 2), y + h + (imgH / 2), 0);
		g.drawRegion(imgUI_kuang_36, 0, 0, imgW, imgH, Tools.FLIP_HORIZONTAL,
				x + w + (imgW / 2), y - (imgH / 2), 0);
		g.drawRegion(imgUI_kuang_36, 0, 0, imgW, imgH, Tools.ROTATE_90_FLIP_HORIZONTAL,
				x + w + (imgW / 2), y + h + (imgH / 2), 0);
	}

	public static void drawMenuLiBao(Graphics g) {
		// 题目
		g.drawImage(imgUI_kuang_39, Constants.SCREEN_W  >> 1, 0, 17);

		// 礼包
		
		libao.drawFrame(g, ((Constants.SCREEN_W  - 105) + 105) >> 1, 138);
		drawWai(g, (Constants.SCREEN_W  - 105) >> 1, 68, 105, 109);
		
		g.drawImage(imgUI_wenzi_29, Constants.SCREEN_W  >> 1, 138 + 68, 17);
		g.drawImage(imgUI_wenzi_30, Constants.SCREEN_W  >> 1, 0 + 30, 17);
		
		button_tip_close.drawButton(g);
		button_buy_open.drawButton(g);
	}
	
	/**
	 * Drops the menu images, the gift animation and three buttons, and empties the shared Ani
	 * image and data caches. Anything nulled here has to be loaded again before input() or
	 * drawMenuLiBao uses it.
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
}
