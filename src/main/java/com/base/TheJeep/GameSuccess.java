/*
 * Tracks achievement progress and shows a banner for each newly earned achievement. Game code
 * raises per-type counters in successCount through setSuccess, and logicSuccess compares them with
 * fixed tiers. Each tier reached for the first time is marked 1 in successData, and its ID goes
 * into the three-slot addSuccess queue, which pays its diamond reward at once. drawSuccess then
 * animates the queued IDs one after another, driven by successState and timeCount, and clean
 * empties the queue when they are done. initSuccess must run before any check or draw, because the
 * reward and banner text are both read from successString.
 */
package com.base.TheJeep;

import util.Constants;
import util.Graphics;
import util.Tools;

/**
 * 成就
 * 
 */
public class GameSuccess {

	
	/**击中空军基地*/
	public final static byte KILL_PLANE = 0;
	
	/**击败坦克军团*/
	public final static byte KILL_TANK = 1;
	/**击败大头兵军团*/
	public final static byte KILL_SOILDER = 2;
	/**一般以上的关卡无伤过关*/
	public final static byte COMPLETE_NORMAL = 3;
	/**困难关卡无伤过关*/
	public final static byte COMPLETE_DIFFICULT = 4;
	/**使用无敌弹*/
	public final static byte USE_PLANEHELP = 5;
	/**使用护盾*/
	public final static byte USE_SHIELD = 6;
	/**使用生命*/
	public final static byte USE_LIFE = 7;
	/**无杀害过关*/
	public final static byte NOKILL_COMPLETE = 8;
	/**完成教学*/
	public final static byte COMPLETE_TEACHING = 9;
	/**翻滚杀敌*/
	public final static byte ROLLING_SOILDER = 10;
	
	/**
	 * 成就完成标记，1为已获得
	 */
	public static short[] successData=new short[40];
	
	/**
	 * 成就计数
	 */
	public static short[] successCount=new short[11];
	
	/**
	 * 当前获得成就的下标
	 */
	public static short successIndex=0;
	
	
	/**显示成就状态*/
	public static byte successState=0;
	
	
	/**
	 * 添加成就的ID
	 */
	public static byte[] addSuccess=new byte[3];
	/**
	 * Number of IDs queued so far (0 to 3) and the next free slot; drawSuccess reads it to decide
	 * whether a second or third banner follows.
	 */
	public static byte addSuccessIndex=0;
	/**
	 * Rows are indexed by achievement ID: column 0 is the name, 1 the description and 2 the
	 * diamond reward as decimal text.
	 */
	public static String[][] successString=null;
	
	/**显示成就时间计数器 0--计时 1--位移下标 2--卷轴*/
	private static short[] timeCount=new short[3];
	
	/**
	 * 创建成就数据
	 */
	public static void initSuccess() {
		// The null guard means the file is read only on the first call; later calls only reset the
		// queue.
		if(successString==null){
			successString=Tools.readDateString("systemData/successStr.dat");
		}
		
		// -1 marks an empty slot; drawSuccess draws nothing while addSuccess[0] is negative.
		for(int i=0;i<addSuccess.length;i++){
			addSuccess[i]=-1;
		}
	}
	
	/**
	 * 清除成就
	 */
	public static void clean(){
		// Resets only the queue and the animation; successData and successCount are left alone, so
		// earned achievements stay earned.
		for(int i=0;i<addSuccess.length;i++){
			addSuccess[i]=-1;
		}
		successState = 0;
		addSuccessIndex=0;
		timeCount[0]=0;
		timeCount[1]=0;
		timeCount[2]=0;
	}
	
	/**
	 * 判断成就的是否完成
	 */
	public static void logicSuccess(){
		//序章关卡不进行成就判断
		if(CanvasLAN.curMission!=0){
			// These checks run in this order, so if more than three tiers are crossed in one call,
			// only the first three queued are kept; the rest are reset to unearned and granted on
			// a later call once the queue has been cleared.
			check_KILL_PLANE();
			check_KILL_TANK();
			check_KILL_SOILDER();
			check_USE_PLANEHELP();
			check_USE_SHIELD();
			check_USE_LIFE();
			check_ROLLING_SOILDER();
		}
	}
	
	/**
	 * 
	 * @param g
	 * @param y y轴
	 * @param info 必要信息1
	 */
	private static void drawSuccessName(Graphics g,int y,String info){
		// The banner image is drawn at the horizontal centre, with the text 60 pixels left of
		// centre and 35 below y.
		g.drawImage(GameUI.imgUI_chengjiu, Constants.SCREEN_W>>1, y, 17);
		g.setColor(-1);
		g.drawString("获得成就："+info, (Constants.SCREEN_W>>1)-60, y+15+20, 0);
	}
	/**
	 * 
	 * @param g
	 * @param y y轴
	 * @param info 必要信息2
	 */
	private static void drawSuccessInfo(Graphics g,int y,String info){
		
		
	}
	
	public static void drawSuccess(Graphics g){
		Graphics.setFONTSIZE(19);
		g.setDefaultPaint(Graphics.FONTSIZE, 128);
		// Vertical offset for each animation frame: the banner rises to -95 by index 4, dips back,
		// and settles around -30 from index 16 on.
		short[] tmp={-25,-30,-55,-75,-95,-90,-75,-60,
				-45,-30,-35,-38,-43,-45,-40,-35,
				-30,-33,-31,-30,-32,-30,-31,-30,
				-32,-30,-31,-30,-31,-30,-31,-30};
		// A negative first slot means the queue is empty, so the state machine is not advanced.
		if(addSuccess[0]>=0){
			switch(successState){
			case 0:
				// The frame index is raised before use, so the first frame uses tmp[1] (-30). It
				// is clamped at 31, so the banner rests at -30.
				timeCount[1]++;
				if(timeCount[1]>=tmp.length){
					timeCount[1]=(short)(tmp.length-1);
				}
				if(getSuccessStr(addSuccess[0])!=null){
					// y = SCREEN_H + tmp[frame] - 20 - timeCount[2]; at frame 4 this gives
					// SCREEN_H - 115. Once the scroll starts, timeCount[2] is negative, so y grows
					// and the banner slides down.
					drawSuccessName(g,Constants.SCREEN_H+tmp[timeCount[1]]-20-timeCount[2],getSuccessStr(addSuccess[0])[0]);
					drawSuccessInfo(g, 50, getSuccessStr(addSuccess[0])[1]);
				}else{
					System.out.println("成就信息==null   id=="+addSuccess[0]);
				}
				
				// Timing: the timer grows by 2 per call, so it passes 50 on call 26 and passes 80
				// on call 41. That gives 16 scroll steps, or 64 pixels in all.
				timeCount[0]+=2;
				if(timeCount[0]>50){
					//卷轴效果
					timeCount[2]-=4;
				}
				if(timeCount[0]>80){
					// An index above 1 means a second ID is queued; otherwise the state moves
					// straight to cleanup.
					if(addSuccessIndex>1){
						successState=1;
					}else{
						successState=3;
					}
					// All three counters are zeroed so the next banner restarts its animation from
					// frame 1.
					timeCount[0]=0;
					timeCount[1]=0;
					timeCount[2]=0;
				}
				break;
			case 1:
				timeCount[1]++;
				if(timeCount[1]>=tmp.length){
					timeCount[1]=(short)(tmp.length-1);
				}
				if(getSuccessStr(addSuccess[1])!=null){
					drawSuccessName(g,Constants.SCREEN_H+tmp[timeCount[1]]-20-timeCount[2],getSuccessStr(addSuccess[1])[0]);
					drawSuccessInfo(g, 50, getSuccessStr(addSuccess[1])[1]);
				}else{
					System.out.println("成就信息==null   id=="+addSuccess[1]);
				}
				
				timeCount[0]+=2;
				if(timeCount[0]>50){
					//卷轴效果
					timeCount[2]-=4;
				}
				if(timeCount[0]>80){
					if(addSuccessIndex>2){
						successState=2;
					}else{
						successState=3;
					}
					timeCount[0]=0;
					timeCount[1]=0;
					timeCount[2]=0;
				}
				break;
			case 2:
				timeCount[1]++;
				if(timeCount[1]>=tmp.length){
					timeCount[1]=(short)(tmp.length-1);
				}
				if(getSuccessStr(addSuccess[2])!=null){
					drawSuccessName(g,Constants.SCREEN_H+tmp[timeCount[1]]-20-timeCount[2],getSuccessStr(addSuccess[2])[0]);
					drawSuccessInfo(g, 50, getSuccessStr(addSuccess[2])[1]);
				}else{
					System.out.println("成就信息==null   id=="+addSuccess[2]);
				}
				
				timeCount[0]+=2;
				if(timeCount[0]>50){
					//卷轴效果
					timeCount[2]-=4;
				}
				if(timeCount[0]>80){
					// The counters are not reset here; clean in state 3 zeroes them.
					successState=3;
				}
				break;
			case 3:
				// State 3 takes a single call to clear the queue. After it, addSuccess[0] is -1
				// and drawing stops until a new grant.
				clean();
				break;
			}
		}
	}
	
	/**
	 * 添加成就
	 */
	public static void addSuccess(){
		// The caller must set successIndex first: it is both the ID stored here and the row
		// successReward reads.
		if(addSuccessIndex<3){
			// The byte cast holds IDs up to 127.
			addSuccess[addSuccessIndex]=(byte)successIndex;
			System.out.println("addSuccess["+addSuccessIndex+"]==="+addSuccess[addSuccessIndex]);
			// The reward is paid when the ID is queued, not when its banner is shown.
			successReward();
			addSuccessIndex++;
		}else{
			// Queue full: leave it unearned so a later check can grant it.
			successData[successIndex]=0;
		}
	}
	
	/**
	 * 
	 * 检测击败空军基地成就完成判断
	 */
	public static void check_KILL_PLANE(){
		//10 100 200 个
		int[] tmp={10,100,200};
		// Example: with a count of 150, slots 1 and 2 are granted in this one call, and slot 3
		// waits for 200. The !=1 test keeps a slot from being granted twice.
		if(successCount[GameSuccess.KILL_PLANE]>=tmp[0]
		   &&successData[1]!=1){
			successIndex=1;
			successData[successIndex]=1;
			addSuccess();
		}
		if(successCount[GameSuccess.KILL_PLANE]>=tmp[1]
		   &&successData[2]!=1){
			successIndex=2;
			successData[successIndex]=1;
			addSuccess();
		}
		if(successCount[GameSuccess.KILL_PLANE]>=tmp[2]
		   &&successData[3]!=1){
			successIndex=3;
			successData[successIndex]=1;
			addSuccess();
		}
	}
	
	/**
	 * 击败坦克成就完成判断
	 */
	public static void check_KILL_TANK(){
		//50 250 400 个
		int[] tmp={50,250,400};
		// Same tier pattern with thresholds of 50, 250 and 400 kills, filling slots 4 to 6.
		if(successCount[GameSuccess.KILL_TANK]>=tmp[0]
		    &&successData[4]!=1){
			successIndex=4;
			successData[successIndex]=1;
			addSuccess();
		}
		if(successCount[GameSuccess.KILL_TANK]>=tmp[1]
		    &&successData[5]!=1){
			successIndex=5;
			successData[successIndex]=1;
			addSuccess();
		}
		if(successCount[GameSuccess.KILL_TANK]>=tmp[2]
        &&successData[6]!=1){
			successIndex=6;
			successData[successIndex]=1;
			addSuccess();
		}
	}
	
	/**
	 * 击败大头兵成就完成判断
	 */
	public static void check_KILL_SOILDER(){
		//100 500 1000
		int[] tmp={100,500,1000};
		// Tiers of 100, 500 and 1000 map to slots 7 to 9.
		if(successCount[GameSuccess.KILL_SOILDER]>=tmp[0]
           &&successData[7]!=1){
			successIndex=7;
			successData[successIndex]=1;
			addSuccess();
		}
		if(successCount[GameSuccess.KILL_SOILDER]>=tmp[1]
		   &&successData[8]!=1){
			successIndex=8;
			successData[successIndex]=1;
			addSuccess();
		}
		if(successCount[GameSuccess.KILL_SOILDER]>=tmp[2]
		   &&successData[9]!=1){
			successIndex=9;
			successData[successIndex]=1;
			addSuccess();
		}
	}
	
	/**
	 * 一般关卡无伤成就完成判断
	 */
	public static void check_COMPLETE_NORMAL(){
		// Grants slot 10 when the mission has not failed and this counter is still zero.
		if(Mission.getMissionState()!=Mission.MISSION_FAIL){
			if(successCount[GameSuccess.COMPLETE_NORMAL]==0
			  &&successData[10]!=1){
				successIndex=10;
				successData[successIndex]=1;
				addSuccess();
			}
		}
	}
	
	/**
	 * 困难关卡无伤成就完成判断
	 */
	public static void check_COMPLETE_DIFFICULT(){
		if(Mission.getMissionState()!=Mission.MISSION_FAIL){
			if(successCount[GameSuccess.COMPLETE_DIFFICULT]==0
			 &&successData[11]!=1){
				successIndex=11;
				successData[successIndex]=1;
				addSuccess();
			}
		}
	}
	
	/**
	 * 导弹成就完成判断
	 */
	public static void check_USE_PLANEHELP(){
		// Four tiers fill slots 12 to 15; the first use alone (count 1) earns slot 12.
		int[] tmp={1,10,20,30};
		if(successCount[GameSuccess.USE_PLANEHELP]>=tmp[0]
           &&successData[12]!=1){
			successIndex=12;
			successData[successIndex]=1;
			addSuccess();
		}
		if(successCount[GameSuccess.USE_PLANEHELP]>=tmp[1]
		 &&successData[13]!=1){
			successIndex=13;
			successData[successIndex]=1;
			addSuccess();
		}
		if(successCount[GameSuccess.USE_PLANEHELP]>=tmp[2]
		 &&successData[14]!=1){
			successIndex=14;
			successData[successIndex]=1;
			addSuccess();
		}
		if(successCount[GameSuccess.USE_PLANEHELP]>=tmp[3]
		 &&successData[15]!=1){
			successIndex=15;
			successData[successIndex]=1;
			addSuccess();
		}
	}
	
	/**
	 * 护盾成就完成判断
	 */
	public static void check_USE_SHIELD(){
		int[] tmp={1,10,30,50};
		if(successCount[GameSuccess.USE_SHIELD]>=tmp[0]
           &&successData[16]!=1){
			successIndex=16;
			successData[successIndex]=1;
			addSuccess();
		}
		if(successCount[GameSuccess.USE_SHIELD]>=tmp[1]
		   &&successData[17]!=1){
			successIndex=17;
			successData[successIndex]=1;
			addSuccess();
		}
		if(successCount[GameSuccess.USE_SHIELD]>=tmp[2]
		   &&successData[18]!=1){
			successIndex=18;
			successData[successIndex]=1;
			addSuccess();
		}
		if(successCount[GameSuccess.USE_SHIELD]>=tmp[3]
		   &&successData[19]!=1){
			successIndex=19;
			successData[successIndex]=1;
			addSuccess();
		}
	}
	
	/**
	 * 生命成就完成判断
	 */
	public static void check_USE_LIFE(){
		int[] tmp={1,10,30,50};
		if(successCount[GameSuccess.USE_LIFE]>=tmp[0]
           &&successData[20]!=1){
			successIndex=20;
			successData[successIndex]=1;
			addSuccess();
		}
		if(successCount[GameSuccess.USE_LIFE]>=tmp[1]
		   &&successData[21]!=1){
			successIndex=21;
			successData[successIndex]=1;
			addSuccess();
		}
		if(successCount[GameSuccess.USE_LIFE]>=tmp[2]
		   &&successData[22]!=1){
			successIndex=22;
			successData[successIndex]=1;
			addSuccess();
		}
		if(successCount[GameSuccess.USE_LIFE]>=tmp[3]
		   &&successData[23]!=1){
			successIndex=23;
			successData[successIndex]=1;
			addSuccess();
		}
	}
	
	/**
	 * 无使用生命成就完成判断
	 */
	public static void check_NOUSE_LIFE(){
		// Slot 36 reuses the USE_LIFE counter, granting it only while that count is zero.
		if(Mission.getMissionState()!=Mission.MISSION_FAIL){
			if(successCount[GameSuccess.USE_LIFE]==0
           &&successData[36]!=1){
				successIndex=36;
				successData[successIndex]=1;
				addSuccess();
			}
		}
	}
	
	/**
	 * 无杀害过关成就完成判断
	 */
	public static void check_NOKILL_COMPLETE(){
		if(Mission.getMissionState()!=Mission.MISSION_FAIL){
			// The slot is curMission + 23, so mission 1 maps to 24 and mission 5 to 28; the
			// curMission > 0 test keeps the index at 24 or above.
			if(successCount[GameSuccess.NOKILL_COMPLETE]==0&&
					CanvasLAN.curMission>0&&
					successData[CanvasLAN.curMission+24-1]!=1){
				successIndex=(short)(CanvasLAN.curMission+24-1);
				successData[successIndex]=1;
				addSuccess();
			}
		}
	}
	
	/**
	 * 完成教学成就完成判断
	 */
	public static void check_COMPLETE_TEACHING(){
		// Slot 0 is granted while this counter is still zero.
		if(successCount[GameSuccess.COMPLETE_TEACHING]==0
		   			&&successData[0]!=1){
			successIndex=0;
			successData[successIndex]=1;
			addSuccess();
		}
	}
	
	/**
	 * 翻滚杀敌成就完成判断
	 */
	public static void check_ROLLING_SOILDER(){
		// A single tier: 200 rolling kills grant slot 37.
		if(successCount[GameSuccess.ROLLING_SOILDER]>=200
		 &&successData[37]!=1){
			successIndex=37;
			successData[successIndex]=1;
			addSuccess();
		}
	}
	
	
	/**
	 * 获得成就成功获得奖励
	 */
	public static void successReward(){
		// Reads the reward column for the current successIndex. Integer.parseInt throws
		// NumberFormatException if the text is not a decimal integer, and initSuccess must already
		// have loaded successString.
		int tmp=Integer.parseInt(successString[successIndex][2]);
		System.out.println("奖励钻石============"+tmp);
		CanvasLAN.Diamond+=tmp;
		// Sets Mission.isUpDateUi[7] right after Diamond changes.
		Mission.isUpDateUi[7]=true;
	}
	
	
	/**
	 * 获取成就所有信息
	 * @param id 成就ID
	 * @return 成就所有信息 0--成就名字1--成就说明2--奖励钻石
	 */
	public static String [] getSuccessStr(int id){
		// Returns the row only when 0 <= id < length, which makes the loop a bounds check; any
		// other id gives null, which drawSuccess logs.
		for(int i=0;i<successString.length;i++){
			if(i==id){
				return successString[i];
			}
		}
		return null;
	}
	
	
	/**
	 * 设置成就计数
	 * @param type
	 */
	public static void setSuccess(int type){
		// Counting is skipped in mission 0, just as logicSuccess skips its checks there.
		if(CanvasLAN.curMission!=0){
			successCount[type]++;
		}
	}
}
