package com.base.TheJeep;

import key.Input;
import key.MyButton;

import sprite.EffectManager;
import sprite.Role;

import util.Constants;
import util.Graphics;
import util.Image;
import util.ItvMoney;
import util.StoreManager;

/**
 * Static UI state shared by the draw and logic methods; each logic call changes the fields that
 * the next draw call reads.
 */
public class GameUI {
	public static MyButton button_return;
	public static Image imgUI_biaoti_06 = null;
	public static MyButton button_chongzhi_G;
	public static MyButton button_chongzhi_Z;
	public static int curMenuState = 0;
	public static int count_select = 0;
	public static byte buttonState = 0;
	public static byte tmpState = 0;
	public static  int tmpCount = 0;
	public static byte tipSelect = 0;
	public static byte fuckNiMeiDeDaiBiChongZhi = 0;
	
	/**
	 * Values: 0 means idle, 1 means a purchase was confirmed and waits for the next logic9theDB
	 * call, and 2 means it was handled. Only the result screens reset it to 0.
	 */
	private static byte waitState = 0;
	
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
		// Maps curMenuState to a tip id: 1→1, 2→0, 3→5 and 9→6. Any other value draws no tip.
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
	public static void drawMessageTip(Graphics g, String str,boolean is,byte index,int h){
		drawBlackban(g, (Constants.SCREEN_W-350)>>1, (Constants.SCREEN_H-h)>>1, 350, h);
			int y = (Constants.SCREEN_H-h)>>1;
			g.setColor(0x00ff00);
			g.drawString(str, Constants.SCREEN_W/2, y+40, 17);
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
		// The step of tmpHh+20 = 90 matches the row spacing of 90 used in the loop above.
		drawPublicKuang(g, tmpX+18, tmpY+18+tipSelect*(tmpHh+20), tmpW-36, tmpHh+4);
		
		drawBlackban(g, ((Constants.SCREEN_W-tmpW)>>1)+30, 375, 100, 30);
		drawBlackban(g,((Constants.SCREEN_W-tmpW)>>1)+30+100+20+20, 375, 100, 30);
		
		// buttonState 0 or 1 frames the box at tmpX+30 or tmpX+170, offset 3 px outside.
		drawPublicKuang(g, ((Constants.SCREEN_W-tmpW)>>1)+27+buttonState*140, 372, 100+6, 30+6);
	}
	
	/**
	 * When is is false, the 400x250 panel is halved to 200x125. The local tmpCount counts extra
	 * lines and shifts the price lines down 19 px each; the static field is not touched.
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
		// Extra lines are shown only on the confirm screen (tmpState 14) and only outside game
		// state 18.
		if(CanvasLAN.getGameState()!=18){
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
		
		
		if(is){
			
			g.drawString("资费"+gold+"代币", Constants.SCREEN_W/2, y+19*(2+tmpCount), 17);
			g.drawString("您当前代币为："+curDB+"代币", Constants.SCREEN_W/2, y+19*(3+tmpCount), 17);
			if(ItvMoney.isAutoTopup){
				if(curDB<gold){
					g.drawString("代币不足，尚需充值"+(gold-curDB)+"代币", Constants.SCREEN_W/2, y+19*(4+tmpCount), 17);
					g.setColor(0xff0000);
					g.drawString("（1代币=1元人民币）", Constants.SCREEN_W/2, y+19*(5+tmpCount), 17);
				}
				
			}
			
			drawBlackban(g, 180,  y+149+22 , 70, 30);
			drawBlackban(g, 400,  y+149+22, 70, 30);
			
			// index 0 gives x 178 and index 1 gives x 398, 2 px outside the boxes at 180 and 400.
			drawPublicKuang1(g, index*220+178, y+149+22-2, 70+4, 30+4);
		}else{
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
	 * Runs once per frame. A confirmed purchase is handled in the call after K_FIRE, and waitState
	 * is then moved to 2, so the charge or reward runs only once.
	 */
	public static void logic9theDB(){
		byte select = 1;
		byte selectDown = 0;
		byte[] price = CanvasLAN.price;
		if(CanvasLAN.getGameState()==18){
			// Items in game state 18 start at offset 7. For example, count_select 1 gives index 8,
			// which is then used with both price and strMoneyInfo.
			fuckNiMeiDeDaiBiChongZhi = (byte)(count_select+7);
			tipSelect = fuckNiMeiDeDaiBiChongZhi;
		}else if(CanvasLAN.getGameState()==21){
			tipSelect = Mission.tipSelect_1;
		}
		
		switch (waitState) {
		case 0:
			
			break;
		case 1:
			if(ItvMoney.isAutoTopup){
				if(buttonState==0){
					int tmp = CanvasLAN.curDatBi;
					System.out.println("tmp==="+tmp);
					// The auto-topup path passes the price and current balance to ItvMoney and
					// leaves tmpState unchanged here.
					ItvMoney.the9Itv(CanvasLAN.getGameState(),(byte)0x00,price[fuckNiMeiDeDaiBiChongZhi],tmp,strMoneyInfo[fuckNiMeiDeDaiBiChongZhi]);
				}else{
					tmpCount = 0;
					tmpState = 0;
					tipSelect = 0;
					buttonState = 0;
					if(CanvasLAN.getGameState()==21){
						Mission.curMissionState = Mission.oldMissionState;
					}
				}
			}else{
				boolean canBuy = true;
				if(!canBuy){
					tmpState = 16;
				}else{
					if(CanvasLAN.getGameState()!=18){
						switch (fuckNiMeiDeDaiBiChongZhi) {
						default:
							break;
						}
					}else{
						// count_select 0 adds 100 diamonds and any other value adds 600. The
						// result is stored right away.
						if(count_select==0){
							CanvasLAN.Diamond+=100;
						}else{
							CanvasLAN.Diamond+=600;
						}
						StoreManager.getInstance().saveStore();
					}
					if(CanvasLAN.getGameState()!=21){
						upDataGameTankSelect();
					}else{
						Mission.isUpDateUi[7] = true;
					}
					tmpCount = 0;
					tmpState = 15;
					tipSelect = 0;
				}
				
			}
			// Set on both paths so this block cannot run again on the next frame.
			waitState = 2;
			break;
		case 2:
			
			break;
		default:
			break;
		}
		switch (tmpState) {
		
		case 14:
			if(Input.isPressed(Input.K_FIRE)){
				if(buttonState==0){
					waitState = 1;
				}else{
					tmpCount = 0;
					tmpState = 0;
					tipSelect = 0;
					buttonState = 0;
					if(CanvasLAN.getGameState()==21){
						Mission.curMissionState = Mission.oldMissionState;
					}
				}
				
			}else if(Input.isPressed(Input.K_0|Input.K_RETURN)){
				tmpCount = 0;
				tmpState = 0;
				buttonState = 0;
				if(CanvasLAN.getGameState()==21){
					Mission.curMissionState = Mission.oldMissionState;
				}
				
			}else if(Input.isPressed(Input.K_LEFT)){
				// Because select starts at 1, LEFT on button 0 moves to 1. The left and right keys
				// both toggle between 0 and 1, and the up and down branches below do the same for
				// tipSelect.
				if(buttonState>0){
					select = (byte)(buttonState-1);
					buttonState = select;
				}
				buttonState = select;
			}else if(Input.isPressed(Input.K_RIGHT)){
				if(buttonState<1){
					selectDown = (byte)(buttonState+1);
					buttonState = selectDown;
				}
				buttonState = selectDown;
			}
			else if(Input.isPressed(Input.K_UP)){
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
		case 15:
			if(Input.isPressed(Input.K_FIRE)||Input.isPressed(Input.K_0|Input.K_RETURN)){
				tmpCount = 0;
				tmpState = 0;
				tipSelect = 0;
				buttonState = 0;
				waitState = 0;
				if(CanvasLAN.getGameState()==21){
					switch (fuckNiMeiDeDaiBiChongZhi) {
					case 0:
						// superSkill is raised by 3 and then lowered by 1, a net gain of 2.
						CanvasLAN.Gold += 1000;
						CanvasLAN.superSkill+=3;
						count_select = 0;
						CanvasLAN.superSkill--;
						EffectManager.getInstance().initEffectManager(0);
						GameSuccess.setSuccess(5);
						Mission.isUpDateUi[6] = true;
						Mission.isUpDateUi[7] = true;
						Mission.setMissionState((byte) 4);
						break;
					case 1:
						count_select = 0;
						CanvasLAN.Life++;
						GameSuccess.setSuccess(7);
						Role.transformers();
						Mission.isUpDateUi[7] = true;
						Mission.isUpDateUi[0] = true;
						if(Mission.isBossMission){
							Mission.setMissionState((byte) 7);
						}else{
							Mission.setMissionState((byte) 2);
						}
						
						break;
					case 2:
						CanvasLAN.Life += 5;
						GameSuccess.successCount[7]+=5;
						count_select = 0;
						Mission.isUpDateUi[0] = true;
						Mission.isUpDateUi[7] = true;
						
						if(Mission.isBossMission){
							Mission.setMissionState((byte) 7);
						}else{
							Mission.setMissionState((byte) 2);
						}
						break;
					default:
						break;
					}
					
				}else if(CanvasLAN.getGameState()==16){
					
					upDataGameTankSelect();
					Role.setShieldTransformLevel(count_select,1);
					Role.TransformData[count_select][0] = 1;
					upDataTankFactory();
				}else if(CanvasLAN.getGameState() == 22){
					Role.TransformData[1][0] =1;
					Role.TransformData[2][0] =1;
					CanvasLAN.Life+=10;
					CanvasLAN.superSkill+=10;
					CanvasLAN.Gold += 10000;
					if(Role.TransformData[1][0] !=1)
						Role.setShieldTransformLevel(1, 1);
					if(Role.TransformData[2][0] !=1)
						Role.setShieldTransformLevel(2, 1);
					
					CanvasLAN.setGameState((byte) 4);
				}
				
				// Stores the rewards from whichever branch above ran, before the next frame.
				StoreManager.getInstance().saveStore();
			}
			
			
			break;
		case 17:
		case 16:
			if(Input.isPressed(Input.K_FIRE)||Input.isPressed(Input.K_0|Input.K_RETURN)){
				tmpCount = 0;
				tmpState = 0;
				tipSelect = 0;
				buttonState = 0;
				waitState = 0;
				if(CanvasLAN.getGameState()==21){
					Mission.curMissionState = Mission.oldMissionState;
				}
			}
			break;
		default:
			break;
		}
	}

	public static void draw9TheDB(Graphics g, int index,String tmpStr){
		switch (tmpState) {
		case 0:
			drawBlackban(g, (Constants.SCREEN_W-200)>>1, (Constants.SCREEN_H-100)>>1, 200, 100);
			g.setColor(0xffff00);
			g.drawString("请稍候。。。", Constants.SCREEN_W/2, Constants.SCREEN_H/2-10, 17);
			break;
		case 14:
			String str = "是否购买";
			if(CanvasLAN.getGameState() == 16){
				str = "是否解锁";
			}
			drawMessageDaiBi(g,str+tmpStr+"？", CanvasLAN.price[index],CanvasLAN.curDatBi,buttonState,true);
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
	
	public static void logicGameMenuBuy(){
		int newCount = 1;
		
		switch (tmpState) {
		case 0:
			if(Input.isPressed(Input.K_FIRE)){
				if(count_select == 1){
					tmpState = 3;
					fuckNiMeiDeDaiBiChongZhi = 5;
					// Preselects the confirm button from ItvMoney.configCount.
					buttonState = (byte)ItvMoney.configCount;
				}else{
					tmpState = 0;
					tipSelect = 0;
					count_select = 0;
					CanvasLAN.setGameState((byte) 4);
				}
			}else if(Input.isPressed(Input.K_0|Input.K_RETURN)){
				tmpState = 0;
				tipSelect = 0;
				CanvasLAN.setGameState((byte) 4);
			}else if(Input.isPressed(Input.K_LEFT)){
				if(count_select>0){
					newCount = count_select-1;
					count_select = newCount;
				}
				count_select = newCount;
			}else if(Input.isPressed(Input.K_RIGHT)){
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
			// If both forms are already owned, the screen moves to state 4 ("已经获得"). Otherwise it
			// moves to the confirm screen.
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
				CanvasLAN.setGameState((byte) 4);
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
		// count_select 0 puts the frame at x 141 and count_select 1 at x 416.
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
	
}
