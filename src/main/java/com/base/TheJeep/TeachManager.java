/*
 * Runs the scripted tutorial level as a state machine over static fields: curEventID picks a
 * scene, nextStep a step in it, and nextEventID is the collision value the next map trigger must
 * match. teachEventTrigger starts a scene on a matching cell, saves the camera position and power
 * level, and resets the steps and dialog boxes. logic() pans the camera and plays dialogs, and
 * teachEventListener() checks input and goals for later steps; the draw methods read the same
 * fields. The shared counter count times pop-ups, waits and wipes, so each user zeroes it when
 * done. initTeachManager must run before any draw or logic call; clear() undoes it.
 */
package com.base.TheJeep;

import NewYear.TheNewYear;

import animation.Ani;

import com.umeng.analytics.MobclickAgent;

import key.Input;

import map.CollideLayer;
import map.GridLayer;
import map.Map;
import map.SpriteLayer;

import sprite.EffectManager;
import sprite.Enemy;
import sprite.Npc;
import sprite.Role;
import sprite.SceneSprite;

import util.Constants;
import util.Graphics;
import util.Image;
import util.MediaManager;
import util.Rudder360;
import util.StoreManager;
import util.Tools;
import util.TypeWriter;

// 教学场景管理器
public class TeachManager {
	/**
	 * Every member is static, so the private constructor keeps the class from being instantiated.
	 */
	private TeachManager() {
	}
	// 触发不同事件的对话框不同的文字内容
	private static final String[] str_teach_first = {
			"海格少尉，很高兴你能加入英国皇家特战部队。", // 0
			"很高兴与你合作，瑟琳娜上校。", // 1
			"寒暄不必，我只想看看你的实战能力。",
			"你的任务：营救出被俘虏的$1人质$，并将他们带到要塞中的$1机场$。我自然会派人营救。",
			"收到。" };
	/**
	 * Each dialog array is read by index dialogStep. logic() decides per index whether the NPC box
	 * or the role box types the line, and ends the exchange once dialogStep reaches the array
	 * length. The $1...$ markers are passed unchanged to the typewriter.
	 */
	private static final String[] str_teach_second = {
			"海格少尉，看来我们的信息有误。按照这样的兵力部署，这里根本不可能是后勤营地！",
			"那这里会是？", "我也不知道。", "军情六处能不能靠谱点。",
			"鉴于现在紧张的形式，我现在给你空投最新研发$1“雄狮坦克”$。只有它才能保障你的安全。" };
	private static final String[] str_teach_third = {
			"$1“雄狮坦克”$只可在当前关卡内使用。海格少尉，请你谨慎行事。",
			"了解！" };
	private static final String[] str_teach_fourth = {
			"呼叫总部，我好象陷入了敌人的包围圈。",
			"不用担心，我已经派遣了最新型的火神轰炸机对你进行$1空中火力支援$。只需你给我发出一个单电波信号，就尽情享受美妙的焰火晚会吧。" };
	private static final String[] str_teach_fiveth = {
			"如此重兵排布，怎么可能是敌人的后勤基地。",
			"我也发现了这个问题。我给你投下总部最新研制的$1“雷霆战车”$。海格，注意安全。" };
	private static final String[] str_teach_fifth = { "目标已肃清。",
			"干得好，海格少尉。恭喜你正式成为皇家机械部队的一员。" };
	private static final String[] str_teach_sixth = {
			"如此森严的军备部署，绝不可能是后勤基地。我给你空投总部最新研制的$1雄狮坦克$。",
			"情报有误么？",
			"我也不知道。海格，你一定要保证自己的人身安全。" };

	/**
	 * Scene now running, which drawing and logic switch on. teachEventTrigger copies nextEventID
	 * into it; the event-45 listener is the only place that sets a value (46) directly.
	 */
	public static int curEventID = 0; // 当前事件ID
	/**
	 * Collision value a map cell must hold for teachEventTrigger to start the next scene. A
	 * scene's closing step writes the following scene's ID here, which chains the tutorial, e.g.
	 * 31 to 32 to 33 to 34 to 35 to 36 to 37.
	 */
	public static int nextEventID = 0; // 下一个事件ID
	/**
	 * Step within the current scene. logic(), teachEventListener() and both draw methods read it;
	 * teachEventTrigger resets it to 0 on every match.
	 */
	public static int nextStep = 0; // 下一执行步骤
	/**
	 * Index into whichever dialog array the current step plays. It is reset to 0 when an exchange
	 * finishes, on a K_9 skip and by teachEventTrigger, so the next exchange always starts at its
	 * first line.
	 */
	private static int dialogStep = 0; // 对话框步骤
	private static Image imgTeach_finger = null; // 指手指向
	private static Image imgTeach_button_1 = null; // 空中支援按钮指示
	private static Image imgTeach_button_2 = null; // 坦克按钮指示
	public static Image imgTeach_button_9 = null; // “9”按钮指示
	private static Image[] teach_tips = null; // 提示窗口边角图
	private static Image[] jiaoxue = null; // 教学
	private static Image missile = null; // 导弹
	private static Ani[] planes = null; // 进攻飞机
	private static Ani[] bombs = null; // 轰炸效果
	private static Ani teach_passWall = null; // 穿越墙体
	private static Ani teach_cartoon = null; // 漫画
	private static BossShip bossShip = null; // boss战舰
	/**
	 * Ten rows of {state, x, y, targetY} for the opening bombing: state 0 idle, 1 falling, 2
	 * exploding through bombs[i] of the same row index.
	 */
	private static short[][] missileData = null; // 导弹数据
	/**
	 * Next missileData row to launch. Only clear() sets it back to 0, so the opening bombing needs
	 * clear() to have run before initTeachManager when the level is replayed.
	 */
	private static int missileIndex = 0;
	// 通用计数器
	public static int count = 0;
	// 生命数提示计数
	public static int deadCount = -1;
	// 运输机
	public static Npc transporter = null; // 运输机
	// 方向提示动画
	private static Ani teach_direction = null;
	// 事件触发时的摄像机位置与火力等级
	private static int prevCameraX = 0;
	private static int prevCameraY = 0;
	/**
	 * Power level saved on trigger. Scenes 32 and 33 move on once Role.getPowLevel() rises above
	 * this snapshot.
	 */
	private static int prevFireLevel = 0;
	// 教学提示指向的地点
	private static int[][] points = { { 239, 2156 }, { 656, 2106 },
			{ 348, 1604 }, { 208, 1418 } };
	/**
	 * Gates the event-45 listener branch that moves to the ending cartoon; clear() sets it back to
	 * false.
	 */
	public static boolean isBigBoss = false;
	// 开场音效只播放一次
	static boolean isF = false;
	// 教学结束后是否进入激活界面
	public static boolean isTeachActivation = false;
	// 当前切屏类型
	public static byte curTangenType = 0;

	/**
	 * Loads the tutorial assets and resets per-run objects. Images and the three single animations
	 * are loaded only while still null, so repeated calls reuse them. The transporter, the bomb
	 * and plane animations, the missile table and the boss ship are rebuilt on every call. Both
	 * dialog typewriters are configured identically, and the overlay starts switched off.
	 */
	public static void initTeachManager() {
		isTeachActivation = false;
		if (imgTeach_finger == null) {
			imgTeach_finger = Tools.loadImage("/newUi/teach_finger.png");
		}
		if (GameUI.imgUI_girl == null) {
			GameUI.imgUI_girl = Tools.loadImage("/newUi/girl.png");
		}
		if (imgTeach_button_1 == null) {
			imgTeach_button_1 = Tools.loadImage("/newUi/teach_button_1.png");
		}
		if (imgTeach_button_2 == null) {
			imgTeach_button_2 = Tools.loadImage("/newUi/teach_button_2.png");
		}
		if (imgTeach_button_9 == null) {
			imgTeach_button_9 = Tools.loadImage("/newUi/teach_button_9.png");
		}
		// Nine pieces ui_tips_1..9 at indices 0..8. drawTeachTips uses 0 to 3 for the four corners
		// and 4 to 8 for the pointer variants.
		if (teach_tips == null) {
			int i;
			teach_tips = new Image[9];
			for (i = 0; i < 9; i++) {
				teach_tips[i] = Tools.loadImage("/newUi/ui_tips_" + (i + 1)
						+ ".png");
			}
		}
		if (jiaoxue == null) {
			jiaoxue = new Image[6];
			// Six hint pictures jiaoxue_0..5; drawBlackScreen picks one per overlay type.
			for (int i = 0; i < jiaoxue.length; i++) {
				jiaoxue[i] = Tools.loadImage("/newUi/jiaoxue_" + i + ".png");
			}
		}
		if (teach_direction == null) {
			teach_direction = Ani.createAni("teach_direction.ani", (byte) 0);
		}
		if (teach_passWall == null) {
			teach_passWall = Ani.createAni("teach_passWall.ani", (byte) 0);
		}
		if (teach_cartoon == null) {
			teach_cartoon = Ani.createAni("manhua.ani", (byte) 0);
		}
		// The transporter plays in the opening: logic() event 0 step 1 runs it and hides it once
		// it is more than 125 px above the camera top. Event 40 restarts it with logic state 6.
		transporter = new Npc(4);
		transporter.setLogicState((byte) 1);
		transporter.setVisible(true);
		// One explosion animation per missileData row, so bombs[i] always belongs to missile i.
		bombs = new Ani[10];
		int i, len;
		len = bombs.length;
		for (i = 0; i < len; i++) {
			bombs[i] = Ani.createAni("effect_bombB.ani", (byte) 0);
		}
		// Index 0 is the lead bomber, whose centre positions the whole formation. Indices 1 and 2
		// are drawn several times at fixed offsets from it in drawTeachManager, and index 2 uses
		// animation 1.
		planes = new Ani[3];
		for (i = 0; i < 3; i++) {
			switch (i) {
			case 0:
				planes[i] = Ani.createAni("effect_bomber.ani", (byte) 0);
				break;
			case 1:
				planes[i] = Ani.createAni("npc_choplifter.ani", (byte) 0);
				break;
			case 2:
				planes[i] = (Ani.createAni("enemy_bomber.ani", (byte) 0));
				planes[i].setAnimation(1, 0);
				break;
			}
		}
		// Starts the lead plane centred horizontally on the bottom edge of the view; logic() moves
		// it up 40 px per frame.
		planes[0].centerX = Map.cameraW >> 1;
		planes[0].centerY = Map.cameraH;
		// The missile image is looked up in the shared Ani.ImgResHT cache first. On a miss it is
		// loaded and stored there under the same key, so later lookups find it.
		if (missile == null) {
			missile = (Image) Ani.ImgResHT.get("missile05_04.png");
			if (missile == null) {
				missile = Tools
						.loadImage("/aniData/bullet_missile/missile05_04.png");
				Ani.ImgResHT.put("missile05_04.png", missile);
			}
		}
		missileData = new short[10][4];
		// 初始化导弹数据
		for (i = 0, len = missileData.length; i < len; i++) {
			missileData[i][0] = 0;
			// Even rows take x from 10..180 and odd rows from 280..410, which splits the missiles
			// between a left and a right band. y starts at -50, above the view, and column 3 is
			// the random landing y in 100..cameraH-80.
			missileData[i][1] = (short) Tools.getRandom(i % 2 == 0 ? 10 : 280,
					i % 2 == 0 ? 180 : 410);
			missileData[i][2] = -50;
			missileData[i][3] = (short) Tools.getRandom(100,
					Map.cameraH - 80);
		}
		bossShip = new BossShip();
		// The boss ship sits at map position (896, 2408); scenes 37, 38 and 44 drive and draw it.
		bossShip.init(896, 2408);
		TypeWriter.getRoleDialogBox().initTypeWriter(16, 3, 10, 20, 0xffffff,
				0x263642);
		TypeWriter.getNpcDialogBox().initTypeWriter(16, 3, 10, 20, 0xffffff,
				0x263642);

		// No overlay at start; each scene picks its overlay type later through setBlackScreen.
		setBlackScreen(false, 0);
	}

	// 教学绘制
	public static void drawTeachManager(Graphics g) {
		// Per-frame overlay for the steps that logic() drives. It switches on curEventID and then
		// nextStep, and any step without a case draws nothing.
		g.setDefaultPaint(Graphics.FONTSIZE, 128);
		int i, len, tempY;
		switch (curEventID) {
		case 0://小教学
			// The lead plane's centre is read once here, so every escort below moves with it.
			int realX = planes[0].centerX;
			int realY = planes[0].centerY;
			switch (nextStep) {
			case 0:
				// Formation: the lead at the centre, four helicopters at ±132/+128 and ±186/+210,
				// and two bombers at ±84/+210 below it.
				planes[0].drawFrame(g, realX, realY);
				planes[1].drawFrame(g, realX - 132, realY + 128);
				planes[1].drawFrame(g, realX + 132, realY + 128);
				planes[1].drawFrame(g, realX - 186, realY + 210);
				planes[1].drawFrame(g, realX + 186, realY + 210);
				planes[2].drawFrame(g, realX - 84, realY + 210);
				planes[2].drawFrame(g, realX + 84, realY + 210);
				break;
			case 1:
				// Only rows in state 1 (a falling missile image) or state 2 (its explosion) are
				// drawn; idle rows are skipped.
				for (i = 0, len = missileData.length; i < len; i++) {
					switch (missileData[i][0]) {
					case 1:
						g.drawImage(missile, missileData[i][1],
								missileData[i][2], 20);
						break;
					case 2:
						// The explosion animation is advanced here in the draw pass. logic() only
						// checks isAnimationEnd, so the blast plays at the draw rate.
						bombs[i].upData();
						bombs[i].drawFrame(g, missileData[i][1] + 7,
								missileData[i][2] + 50);
						break;
					}
				}
				transporter.draw(g);
				break;
			case 2:
				// The role box is drawn at (2, 2). The NPC box sits one role-box height plus 2 px
				// above the bottom of the view.
				g.drawImage(GameUI.imgUI_girl, Map.cameraW, Map.cameraH + 10,
						40);
				TypeWriter.getRoleDialogBox().drawTypeWriter(g, 2, 2);
				TypeWriter.getNpcDialogBox().drawTypeWriter(
						g,
						2,
						Map.cameraH
								- TypeWriter.getRoleDialogBox()
										.getTypeWriterHeight() - 2);
				// The skip hint sits 19 + 22 px above the NPC box top; num 9 selects the skip
				// button text.
				drawButtonTips(g, 0xffffff, 2, Map.cameraH
						- TypeWriter.getNpcDialogBox().getTypeWriterHeight()
						- 19 - 22, 9);
				break;
			case 3:
				drawDialogTips(g, "任务更新：营救我方人质。", 0xffffff, 220);
				break;
			case 4:
				drawDialogTips(g, "根据方向键指示移动战车。", 0xffffff, 220);
				break;
			}
			break;
		case 31: //教学场景一
			// The finger bobs: on every fifth frame of CanvasLAN.count it is drawn at offset 0,
			// otherwise 4 px lower.
			if (CanvasLAN.count % 5 == 0) {
				tempY = 0;
			} else {
				tempY = 1 * 4;
			}
			switch (nextStep) {
			case 0:
				// points[0] is a map coordinate. Subtracting the camera converts it to view space,
				// and -15/-60 lift the finger above and left of the target.
				g.drawImage(imgTeach_finger, points[0][0] - Map.curCameraX - 15,
						points[0][1] - Map.curCameraY - 60 + tempY, 20);
				break;
			case 1:
				g.drawImage(imgTeach_finger, points[0][0] - Map.curCameraX - 15,
						points[0][1] - Map.curCameraY - 60 + tempY, 20);
				drawDialogTips(g, "摧毁目标建筑物。", 0xffffff, 220);
				break;
			case 2:
				g.drawImage(imgTeach_finger, points[0][0] - Map.curCameraX - 15,
						points[0][1] - Map.curCameraY - 60 + tempY, 20);
				drawDialogTips(g, "吉普车的手雷可以穿越墙壁。", 0xffffff, 220);
				break;
			case 3:
				g.drawImage(imgTeach_finger, points[0][0] - Map.curCameraX - 15,
						points[0][1] - Map.curCameraY - 60 + tempY, 20);
				break;
			}
			break;
		case 32: // 教学场景二
			if (CanvasLAN.count % 5 == 0) {
				tempY = 0;
			} else {
				tempY = 1 * 4;
			}
			switch (nextStep) {
			case 0:
				g.drawImage(imgTeach_finger, points[1][0] - Map.curCameraX - 15,
						points[1][1] - Map.curCameraY - 60 + tempY, 20);
				break;
			case 1:
				g.drawImage(imgTeach_finger, points[1][0] - Map.curCameraX - 15,
						points[1][1] - Map.curCameraY - 60 + tempY, 20);
				drawDialogTips(g, "摧毁敌人的特殊牢房，营救指挥官。", 0xffffff, 220);
				break;
			case 2:
				g.drawImage(imgTeach_finger, points[1][0] - Map.curCameraX - 15,
						points[1][1] - Map.curCameraY - 60 + tempY, 20);
				break;
			// Step 6 flashes a frame around the shield area. CanvasLAN.count % 4 cycles white,
			// light red, red, pure red.
			case 6: // 防护盾等级闪烁框
				if (CanvasLAN.count % 4 < 1) {
					g.setColor(0xffffff);
				} else if (CanvasLAN.count % 4 < 2) {
					g.setColor(0xffa5a5);
				} else if (CanvasLAN.count % 4 < 3) {
					g.setColor(0xff4646);
				} else {
					g.setColor(0xff0000);
				}
				// Four rectangles, each 1 px further in and 2 px smaller, form a 4 px thick
				// border, e.g. x from 723 to 726 with widths 122 to 116.
				g.drawRect(723 - Map.curCameraX, 1840 - Map.curCameraY - 3, 122, 184);
				g.drawRect(724 - Map.curCameraX, 1840 - Map.curCameraY - 2, 120, 182);
				g.drawRect(725 - Map.curCameraX, 1840 - Map.curCameraY - 1, 118, 180);
				g.drawRect(726 - Map.curCameraX, 1840 - Map.curCameraY, 116, 178);
				// x = SCREEN_W - 468 after summing the offsets; pointer type 2 puts the arrow at
				// the upper right.
				drawTeachTips(g, "每层可以抵挡一次攻击，最高可以升三级防护盾，红色盾——黄色盾——绿色盾",
						Constants.SCREEN_W - 96 - 200 - 152 - 20, 90, 2);
				break;
			}
			break;
		case 33: // 教学场景三
			if (CanvasLAN.count % 5 == 0) {
				tempY = 0;
			} else {
				tempY = 1 * 4;
			}
			switch (nextStep) {
			case 0:
				g.drawImage(imgTeach_finger, points[2][0] - Map.curCameraX - 15,
						points[2][1] - Map.curCameraY - 65 + tempY, 20);
				break;
			case 1:
				g.drawImage(imgTeach_finger, points[2][0] - Map.curCameraX - 15,
						points[2][1] - Map.curCameraY - 65 + tempY, 20);
				drawDialogTips(g, "营救新的指挥官，继续增强火力。", 0xffffff, 220);
				break;
			case 2:
				g.drawImage(imgTeach_finger, points[2][0] - Map.curCameraX - 15,
						points[2][1] - Map.curCameraY - 65 + tempY, 20);
				break;
			}
			break;
		case 34: // 教学场景四
			if (CanvasLAN.count % 5 == 0) {
				tempY = 0;
			} else {
				tempY = 1 * 4;
			}
			switch (nextStep) {
			case 0:
				g.drawImage(imgTeach_finger, points[3][0] - Map.curCameraX - 15,
						points[3][1] - Map.curCameraY - 50 + tempY, 20);
				break;
			case 1:
				g.drawImage(imgTeach_finger, points[3][0] - Map.curCameraX - 15,
						points[3][1] - Map.curCameraY - 50 + tempY, 20);
				drawDialogTips(g, "肃清敌人，将人质送至飞机场。", 0xffffff, 220);
				break;
			case 2:
				g.drawImage(imgTeach_finger, points[3][0] - Map.curCameraX - 15,
						points[3][1] - Map.curCameraY - 50 + tempY, 20);
				break;
			}
			break;
		case 35: // 教学场景五
			switch (nextStep) {
			case 1:
				g.drawImage(GameUI.imgUI_girl, Map.cameraW, Map.cameraH, 40);
				TypeWriter.getRoleDialogBox().drawTypeWriter(g, 2, 2);
				TypeWriter.getNpcDialogBox().drawTypeWriter(
						g,
						2,
						Map.cameraH
								- TypeWriter.getRoleDialogBox()
										.getTypeWriterHeight() - 2);
				drawButtonTips(g, 0xffffff, 2, Map.cameraH
						- TypeWriter.getNpcDialogBox().getTypeWriterHeight()
						- 19 - 22, 9);
				break;
			case 3:
				drawButtonTips(g, 0xffffff, 140, 340, 2);
				break;
			case 4:
				g.drawImage(GameUI.imgUI_girl, Map.cameraW, Map.cameraH, 40);
				TypeWriter.getRoleDialogBox().drawTypeWriter(g, 2, 2);
				TypeWriter.getNpcDialogBox().drawTypeWriter(
						g,
						2,
						Map.cameraH
								- TypeWriter.getRoleDialogBox()
										.getTypeWriterHeight() - 2);
				drawButtonTips(g, 0xffffff, 2, Map.cameraH
						- TypeWriter.getNpcDialogBox().getTypeWriterHeight()
						- 19 - 22, 9);
				break;
			}
			break;
		case 36: // 教学场景六
			switch (nextStep) {
			case 0:
				// Steps 0 and 1 are the closing and opening screen wipes; logic() switches
				// curTangenType between them.
				drawTangentScreen(g);
				break;
			case 1:
				drawTangentScreen(g);
				break;
			case 3:
				g.drawImage(GameUI.imgUI_girl, Map.cameraW, Map.cameraH, 40);
				TypeWriter.getRoleDialogBox().drawTypeWriter(g, 2, 2);
				TypeWriter.getNpcDialogBox().drawTypeWriter(
						g,
						2,
						Map.cameraH
								- TypeWriter.getRoleDialogBox()
										.getTypeWriterHeight() - 2);
				drawButtonTips(g, 0xffffff, 2, Map.cameraH
						- TypeWriter.getNpcDialogBox().getTypeWriterHeight()
						- 19 - 22, 9);
				break;
			case 4:
				drawButtonTips(g, 0xffffff, 140, 340, 1);
				break;
			case 8:
				g.drawImage(GameUI.imgUI_girl, Map.cameraW, Map.cameraH, 40);
				TypeWriter.getRoleDialogBox().drawTypeWriter(g, 2, 2);
				TypeWriter.getNpcDialogBox().drawTypeWriter(
						g,
						2,
						Map.cameraH
								- TypeWriter.getRoleDialogBox()
										.getTypeWriterHeight() - 2);
				drawButtonTips(g, 0xffffff, 2, Map.cameraH
						- TypeWriter.getNpcDialogBox().getTypeWriterHeight()
						- 19 - 22, 9);
				break;
			}
			break;
		case 37:// 教学场景七
			switch (nextStep) {
			case 1:
				// The boss ship is drawn here only while step 1 waits for it to arrive.
				bossShip.draw(g);
				break;
			}
			break;
		case 38: // 教学场景八
			switch (nextStep) {
			case 1:
				bossShip.draw(g);
				break;
			}
			break;
		case 39:
			switch (nextStep) {
			}
			break;
		case 40:
			switch (nextStep) {
			// Event 40 step 0 draws only the two dialog boxes, with no skip hint, although logic()
			// still accepts K_9 there.
			case 0:
				g.drawImage(GameUI.imgUI_girl, Map.cameraW, Map.cameraH + 10,
						40);
				TypeWriter.getRoleDialogBox().drawTypeWriter(g, 2, 2);
				TypeWriter.getNpcDialogBox().drawTypeWriter(
						g,
						2,
						Map.cameraH
								- TypeWriter.getRoleDialogBox()
										.getTypeWriterHeight() - 2);
				break;
			case 1:
				transporter.draw(g);
				break;
			}
			break;
		case 41:
			switch (nextStep) {
			case 4:
				g.drawImage(GameUI.imgUI_girl, Map.cameraW, Map.cameraH, 40);
				TypeWriter.getRoleDialogBox().drawTypeWriter(g, 2, 2);
				TypeWriter.getNpcDialogBox().drawTypeWriter(
						g,
						2,
						Map.cameraH
								- TypeWriter.getRoleDialogBox()
										.getTypeWriterHeight() - 2);
				drawButtonTips(g, 0xffffff, 2, Map.cameraH
						- TypeWriter.getNpcDialogBox().getTypeWriterHeight()
						- 19 - 22, 9);
				break;
			}
			break;
		case 44: // 教学关卡打大boss进入事件
			switch (nextStep) {
			}
			break;
		}
	}

	// 事件的逻辑
	public static void logic() {
		// Per-frame scene logic for the camera pans, timed tips and dialogs. Most scenes end by
		// writing nextEventID and Mission.MISSION_RUN, which hands control back until the next
		// trigger.
		switch (curEventID) {
		case 0: // 开场轰炸
			switch (nextStep) {
			case 0:
				// isF lets the opening sound play only once while step 0 repeats; it is cleared
				// again once the step ends.
				if (!isF) {
					MediaManager.playerSound(CanvasLAN.isPause,
							MediaManager.soundData8);
					isF = true;
				}
				planes[0].upData();
				planes[1].upData();
				planes[2].upData();
				// With, say, cameraH 480, the lead plane reaches y < -200 after 18 frames (480 -
				// 18·40 = -240). That launches the first missile and moves on to the bombing.
				planes[0].centerY -= 40;
				if (planes[0].centerY < -200) {
					missileData[missileIndex][0] = 1;
					missileIndex++;
					nextStep = 1;
					isF = false;
					MediaManager.playerSound(CanvasLAN.isPause,
							MediaManager.soundData16);
				}
				break;
			case 1:
				int i, len;
				len = missileData.length;
				count++;
				// Launches one more missile every 8 frames until all rows are used. Starting from
				// count 0, rows 1 to 9 start at counts 8, 16, ..., 72.
				if (count % 8 == 0 && missileIndex < len) {
					missileData[missileIndex][0] = 1;
					missileIndex++;
				}

				for (i = 0; i < len; i++) {
					switch (missileData[i][0]) {
					case 1: // 导弹下落
						// Missiles fall 38 px per frame. For example, from y -50 toward target 300
						// the row reaches 330 on the tenth frame and turns into an explosion.
						missileData[i][2] += 38;
						if (missileData[i][2] >= missileData[i][3]) {
							missileData[i][0] = 2; // 变成爆炸特效
							long[] vibrate = new long[2];
							vibrate[1] = 200;
							MediaManager.setVibrator(vibrate, -1);
							MediaManager.playerSound(CanvasLAN.isPause,
									MediaManager.soundData10);
							Map.quakeStart(8);
						}
						break;
					case 2: // 爆炸结束后
						// A row goes back to idle only after its explosion animation has ended;
						// idle rows are not reused because missileIndex only grows.
						if (bombs[i].isAnimationEnd()) {
							missileData[i][0] = 0;
						}
						break;
					}
				}
				transporter.logic();
				// 运输机飞出屏幕后
				if (transporter.getY() - Map.curCameraY < -125) {
					transporter.setVisible(false);
					count = 0;
					nextStep = 2;
					TypeWriter.getNpcDialogBox().setTypeWriterState((byte) 1);
					TypeWriter.getRoleDialogBox().setTypeWriterState((byte) 0);
				}
				break;
			case 2:
				switch (dialogStep) {
				case 0:
				case 2:
				case 3:
					TypeWriter.getNpcDialogBox().logicTypeWriter(
							str_teach_first[dialogStep]);
					if (Input.isPressed(Input.K_FIRE)) {
						// A fire press while the box is in state 0 sets state 1. In state 3 the
						// finished line goes to lostFocus with color 0x918e66 and the next line
						// begins.
						if (TypeWriter.getNpcDialogBox().getTypeWriterState() == 0) {
							TypeWriter.getNpcDialogBox().setTypeWriterState(
									(byte) 1);
						} else if (TypeWriter.getNpcDialogBox()
								.getTypeWriterState() == 3) {
							TypeWriter.getNpcDialogBox().lostFocus(
									str_teach_first[dialogStep], 0x918e66);
							dialogStep++;
							if (dialogStep == 1 || dialogStep == 4) {
								TypeWriter.getRoleDialogBox().reset();
							} else {
								TypeWriter.getNpcDialogBox().reset();
							}
						}
					}
					break;
				case 1:
				case 4:
					TypeWriter.getRoleDialogBox().logicTypeWriter(
							str_teach_first[dialogStep]);
					if (Input.isPressed(Input.K_FIRE)) {
						if (TypeWriter.getRoleDialogBox().getTypeWriterState() == 0) {
							TypeWriter.getRoleDialogBox().setTypeWriterState(
									(byte) 1);
						} else if (TypeWriter.getRoleDialogBox()
								.getTypeWriterState() == 3) {
							TypeWriter.getRoleDialogBox().lostFocus(
									str_teach_first[dialogStep], 0x918e66);
							dialogStep++;
							// After the last line, the scene hands over: trigger value 42 and
							// mission running again.
							if (dialogStep == str_teach_first.length) {
								nextEventID = 42;
								Mission.setMissionState(Mission.MISSION_RUN);
								dialogStep = 0;
								TypeWriter.getNpcDialogBox().reset();
								TypeWriter.getRoleDialogBox().reset();
							}
							TypeWriter.getNpcDialogBox().reset();
						}
					}
					break;
				}
				// K_9 skips the rest of the opening dialog with the same handover as finishing it.
				if (Input.isPressed(Input.K_9)) {
					nextEventID = 42;
					Mission.setMissionState(Mission.MISSION_RUN);
					dialogStep = 0;
					TypeWriter.getNpcDialogBox().reset();
					TypeWriter.getRoleDialogBox().reset();
				}
				break;
			case 3:
				// Each tip is shown for 21 frames (see logicDialogTips) before the next step.
				if (logicDialogTips()) {
					nextStep = 4;
					Mission.setMissionState(Mission.MISSION_RUN);
				}
				break;
			case 4:
				if (logicDialogTips()) {
					nextEventID = 31;
					nextStep = 5;
					Mission.setMissionState(Mission.MISSION_RUN);
					// Animation 3 of the direction arrow is set before the arrow steps 5 to 8
					// begin in teachEventListener.
					teach_direction.setAnimation(3, 0);
				}
				break;
			case 9:
				nextStep = 10;
				setBlackScreen(true, 0);
				break;
			case 10:
				// Waits for the role to reach logic state 2 under the black screen, then lifts the
				// overlay and arms trigger 39.
				if (Role.getInstance().getLogicState() == 2) {
					nextStep = 11;
					nextEventID = 39;
					setBlackScreen(false, 0);
					Mission.setMissionState(Mission.MISSION_RUN);
				}
				break;
			}
			break;
		case 31: // 教学场景一事件
			switch (nextStep) {
			case 0:
				// The camera pans up 10 px per frame until it is above points[0] by 110, i.e. y <
				// 2046.
				Map.curCameraY -= 10;
				if (Map.curCameraY < points[0][1] - 110) {
					nextStep = 1;
				}
				// Column and row are recomputed from the pixel position after every camera move.
				Map.curCameraCol = Map.curCameraX / GridLayer.TILE_W;
				Map.curCameraRow = Map.curCameraY / GridLayer.TILE_H;
				break;
			case 1:
				if (logicDialogTips()) {
					nextStep = 2;
				}
				break;
			case 2:
				if (logicDialogTips()) {
					nextStep = 3;
				}
				break;
			case 3: // 回到原摄像机位置
				Map.curCameraY += 10;
				// Pans back down and clamps to the saved y so the camera lands exactly where the
				// trigger left it.
				if (Map.curCameraY >= prevCameraY) {
					Map.curCameraY = prevCameraY;
					nextEventID = 32;
					nextStep = 4;
					Mission.setMissionState(Mission.MISSION_RUN);
					// Gives the role logic state 100 as scene 31 hands over to the steps checked
					// by teachEventListener.
					Role.getInstance().setLogicState((byte) 100);
				}
				Map.curCameraCol = Map.curCameraX / GridLayer.TILE_W;
				Map.curCameraRow = Map.curCameraY / GridLayer.TILE_H;
				break;
			}
			break;
		case 32: // 教学场景二事件
			switch (nextStep) {
			case 0:
				Map.curCameraX += 10;
				// The camera pans right until x > 656 - 424 = 232.
				if (Map.curCameraX > points[1][0] - 424) {
					nextStep = 1;
				}
				Map.curCameraCol = Map.curCameraX / GridLayer.TILE_W;
				Map.curCameraRow = Map.curCameraY / GridLayer.TILE_H;
				break;
			case 1:
				if (logicDialogTips()) {
					nextStep = 2;
				}
				break;
			case 2: // 回到原摄像机位置
				Map.curCameraX -= 10;
				if (Map.curCameraX <= prevCameraX) {
					Map.curCameraX = prevCameraX;
					nextEventID = 33;
					nextStep = 3;
					Mission.setMissionState(Mission.MISSION_RUN);
				}
				Map.curCameraCol = Map.curCameraX / GridLayer.TILE_W;
				Map.curCameraRow = Map.curCameraY / GridLayer.TILE_H;
				break;
			case 6: // 防护盾等级介绍提示框
				// Holds the shield tip for 33 frames, then resumes the mission with step 0.
				count++;
				if (count > 32) {
					count = 0;
					Mission.setMissionState(Mission.MISSION_RUN);
					nextStep = 0;
				}
				break;
			}
			break;
		case 33: // 教学场景三事件
			switch (nextStep) {
			case 0:
				Map.curCameraX -= 10;
				// The camera pans left until x < 348 - 224 = 124.
				if (Map.curCameraX < points[2][0] - 224) {
					nextStep = 1;
				}
				Map.curCameraCol = Map.curCameraX / GridLayer.TILE_W;
				Map.curCameraRow = Map.curCameraY / GridLayer.TILE_H;
				break;
			case 1:
				if (logicDialogTips()) {
					nextStep = 2;
				}
				break;
			case 2: // 回到原摄像机位置
				Map.curCameraX += 10;
				if (Map.curCameraX >= prevCameraX) {
					Map.curCameraX = prevCameraX;
					nextEventID = 34;
					nextStep = 3;
					Mission.setMissionState(Mission.MISSION_RUN);
				}
				Map.curCameraCol = Map.curCameraX / GridLayer.TILE_W;
				Map.curCameraRow = Map.curCameraY / GridLayer.TILE_H;
				break;
			}
			break;
		case 34: // 教学场景四事件
			switch (nextStep) {
			case 0:
				Map.curCameraY -= 10;
				// The camera pans up until y < 1418 - 110 = 1308.
				if (Map.curCameraY < points[3][1] - 110) {
					nextStep = 1;
				}
				Map.curCameraCol = Map.curCameraX / GridLayer.TILE_W;
				Map.curCameraRow = Map.curCameraY / GridLayer.TILE_H;
				break;
			case 1:
				if (logicDialogTips()) {
					nextStep = 2;
				}
				break;
			case 2: // 回到原摄像机位置
				Map.curCameraY += 10;
				if (Map.curCameraY >= prevCameraY) {
					Map.curCameraY = prevCameraY;
					nextEventID = 35;
					nextStep = 3;
					Mission.setMissionState(Mission.MISSION_RUN);
				}
				Map.curCameraCol = Map.curCameraX / GridLayer.TILE_W;
				Map.curCameraRow = Map.curCameraY / GridLayer.TILE_H;
				break;
			}
			break;
		case 35: // 教学场景五事件
			switch (nextStep) {
			case 0:
				Map.curCameraY -= 10;
				// Fixed target y of 825. objEventListener runs every frame of the pan so map
				// objects along the way are processed.
				if (Map.curCameraY < 825) {
					nextStep = 1;
				}
				Map.curCameraCol = Map.curCameraX / GridLayer.TILE_W;
				Map.curCameraRow = Map.curCameraY / GridLayer.TILE_H;
				Map.getInstance().objEventListener();
				break;
			case 1:
				switch (dialogStep) {
				case 0:
				case 2:
				case 4:
					TypeWriter.getNpcDialogBox().logicTypeWriter(
							str_teach_second[dialogStep]);
					if (Input.isPressed(Input.K_FIRE)) {
						if (TypeWriter.getNpcDialogBox().getTypeWriterState() == 0) {
							TypeWriter.getNpcDialogBox().setTypeWriterState(
									(byte) 1);
						} else if (TypeWriter.getNpcDialogBox()
								.getTypeWriterState() == 3) {
							TypeWriter.getNpcDialogBox().lostFocus(
									str_teach_second[dialogStep], 0x918e66);
							dialogStep++;
							// str_teach_second has five lines: even indices go to the NPC box and
							// odd ones to the role box; the fifth line ends the exchange.
							if (dialogStep == str_teach_second.length) {
								nextStep = 2;
								dialogStep = 0;
							}
							TypeWriter.getRoleDialogBox().reset();
						}
					}
					break;
				case 1:
				case 3:
					TypeWriter.getRoleDialogBox().logicTypeWriter(
							str_teach_second[dialogStep]);
					if (Input.isPressed(Input.K_FIRE)) {
						if (TypeWriter.getRoleDialogBox().getTypeWriterState() == 0) {
							TypeWriter.getRoleDialogBox().setTypeWriterState(
									(byte) 1);
						} else if (TypeWriter.getRoleDialogBox()
								.getTypeWriterState() == 3) {
							TypeWriter.getRoleDialogBox().lostFocus(
									str_teach_second[dialogStep], 0x918e66);
							dialogStep++;

							TypeWriter.getNpcDialogBox().reset();
						}
					}
					break;
				}
				if (Input.isPressed(Input.K_9)) {
					nextStep = 2;
					dialogStep = 0;
					TypeWriter.getNpcDialogBox().reset();
					TypeWriter.getRoleDialogBox().reset();
				}
				break;
			case 2: // 摄像机回到原位置
				Map.curCameraY += 10;
				if (Map.curCameraY >= prevCameraY) {
					Map.curCameraY = prevCameraY;
					nextStep = 3;
					dialogStep = 0;
					// Moves the free-event row below the restored view. For example, with a 32 px
					// tile height, cameraH 480 and camera y 1600: 15 + (1600 - 64)/32 + 7 = 15 +
					// 48 + 7 = 70, so newFreeEventY = 2240.
					Map.newFreeEventRow = Map.cameraH / GridLayer.TILE_H
							+ (Map.curCameraY - GridLayer.TILE_H * 2)
							/ GridLayer.TILE_H + 7;
					Map.newFreeEventY = Map.newFreeEventRow * GridLayer.TILE_H;
				}
				Map.curCameraCol = Map.curCameraX / GridLayer.TILE_W;
				Map.curCameraRow = Map.curCameraY / GridLayer.TILE_H;
				break;
			case 3: // 等待坦克按钮
				// Waits for the tank button (K_2); Role.transformers() switches the vehicle before
				// the tank dialog.
				if (Input.isPressed(Input.K_2)) {
					nextStep = 4;
					Role.transformers();
					TypeWriter.getNpcDialogBox().reset();
				}
				break;
			case 4:
				switch (dialogStep) {
				case 0:
					TypeWriter.getNpcDialogBox().logicTypeWriter(
							str_teach_third[dialogStep]);
					if (Input.isPressed(Input.K_FIRE)) {
						if (TypeWriter.getNpcDialogBox().getTypeWriterState() == 0) {
							TypeWriter.getNpcDialogBox().setTypeWriterState(
									(byte) 1);
						} else if (TypeWriter.getNpcDialogBox()
								.getTypeWriterState() == 3) {
							TypeWriter.getNpcDialogBox().lostFocus(
									str_teach_third[dialogStep], 0x918e66);
							dialogStep++;
							TypeWriter.getRoleDialogBox().reset();
						}
					}
					break;
				case 1:
					TypeWriter.getRoleDialogBox().logicTypeWriter(
							str_teach_third[dialogStep]);
					if (Input.isPressed(Input.K_FIRE)) {
						if (TypeWriter.getRoleDialogBox().getTypeWriterState() == 0) {
							TypeWriter.getRoleDialogBox().setTypeWriterState(
									(byte) 1);
						} else if (TypeWriter.getRoleDialogBox()
								.getTypeWriterState() == 3) {
							TypeWriter.getRoleDialogBox().lostFocus(
									str_teach_third[dialogStep], 0x918e66);
							dialogStep++;
							// Finishing str_teach_third, or skipping with K_9, arms trigger 36.
							if (dialogStep == str_teach_third.length) {
								nextStep = 5;
								dialogStep = 0;
								nextEventID = 36;
								Mission.setMissionState(Mission.MISSION_RUN);
							}
							TypeWriter.getNpcDialogBox().reset();
						}
					}
					break;
				}
				if (Input.isPressed(Input.K_9)) {
					nextStep = 5;
					dialogStep = 0;
					nextEventID = 36;
					Mission.setMissionState(Mission.MISSION_RUN);
					TypeWriter.getNpcDialogBox().reset();
					TypeWriter.getRoleDialogBox().reset();
				}
				break;
			}
			break;
		case 36: // 教学场景六入场事件
			switch (nextStep) {
			case 0:
				// The closing wipe runs first. When it finishes, the role, camera, map objects and
				// enemies are rebuilt behind the black screen before the opening wipe starts.
				if (logicTangentScreen()) {
					nextStep = 1;
					curTangenType = TANGENT_PAGE1_OPEN;
					Role.getInstance().resetRoleForTeach();
					// The role is placed at (432, 340) and the camera initialised at (432, 348).
					Role.getInstance().setPosition(432, 340);
					Map.initCamera(432, 348);
					Map.ObjClear();
					refreshEnemy();
				}
				break;
			case 1:
				// After the opening wipe, the scene waits for trigger 37.
				if (logicTangentScreen()) {
					nextStep = 2;
					nextEventID = 37;
					Mission.setMissionState(Mission.MISSION_RUN);
				}
				break;
			case 3:
				switch (dialogStep) {
				case 0:
					TypeWriter.getRoleDialogBox().logicTypeWriter(
							str_teach_fourth[dialogStep]);
					if (Input.isPressed(Input.K_FIRE)) {
						if (TypeWriter.getRoleDialogBox().getTypeWriterState() == 0) {
							TypeWriter.getRoleDialogBox().setTypeWriterState(
									(byte) 1);
						} else if (TypeWriter.getRoleDialogBox()
								.getTypeWriterState() == 3) {
							TypeWriter.getRoleDialogBox().lostFocus(
									str_teach_fourth[dialogStep], 0x918e66);
							dialogStep++;
							TypeWriter.getNpcDialogBox().reset();
						}
					}
					break;
				case 1:
					TypeWriter.getNpcDialogBox().logicTypeWriter(
							str_teach_fourth[dialogStep]);
					if (Input.isPressed(Input.K_FIRE)) {
						if (TypeWriter.getNpcDialogBox().getTypeWriterState() == 0) {
							TypeWriter.getNpcDialogBox().setTypeWriterState(
									(byte) 1);
						} else if (TypeWriter.getNpcDialogBox()
								.getTypeWriterState() == 3) {
							TypeWriter.getNpcDialogBox().lostFocus(
									str_teach_fourth[dialogStep], 0x918e66);
							dialogStep++;
							if (dialogStep == str_teach_fourth.length) {
								nextStep = 4;
								dialogStep = 0;
							}
							TypeWriter.getRoleDialogBox().reset();
						}
					}
					break;
				}
				if (Input.isPressed(Input.K_9)) {
					nextStep = 4;
					dialogStep = 0;
					TypeWriter.getNpcDialogBox().reset();
					TypeWriter.getRoleDialogBox().reset();
				}
				break;
			case 4: // 使用第一个空中支援
				// The first air-support press (K_1) lowers CanvasLAN.teachSuperSkill, starts
				// effect 0, switches to Mission.MISSION_SUPERSKILL and flags UI slot 6 for an
				// update.
				if (Input.isPressed(Input.K_1)) {
					nextStep = 5;
					CanvasLAN.teachSuperSkill--;
					EffectManager.getInstance().initEffectManager(0);
					Mission.setMissionState(Mission.MISSION_SUPERSKILL);
					Mission.isUpDateUi[6] = true;
				}
				break;
			case 8:
				switch (dialogStep) {
				case 0:
					TypeWriter.getRoleDialogBox().logicTypeWriter(
							str_teach_fifth[dialogStep]);
					if (Input.isPressed(Input.K_FIRE)) {
						if (TypeWriter.getRoleDialogBox().getTypeWriterState() == 0) {
							TypeWriter.getRoleDialogBox().setTypeWriterState(
									(byte) 1);
						} else if (TypeWriter.getRoleDialogBox()
								.getTypeWriterState() == 3) {
							TypeWriter.getRoleDialogBox().lostFocus(
									str_teach_fifth[dialogStep], 0x918e66);
							dialogStep++;
							TypeWriter.getNpcDialogBox().reset();
						}
					}
					break;
				case 1:
					TypeWriter.getNpcDialogBox().logicTypeWriter(
							str_teach_fifth[dialogStep]);
					if (Input.isPressed(Input.K_FIRE)) {
						if (TypeWriter.getNpcDialogBox().getTypeWriterState() == 0) {
							TypeWriter.getNpcDialogBox().setTypeWriterState(
									(byte) 1);
						} else if (TypeWriter.getNpcDialogBox()
								.getTypeWriterState() == 3) {
							TypeWriter.getNpcDialogBox().lostFocus(
									str_teach_fifth[dialogStep], 0x918e66);
							dialogStep++;
							// The closing dialog ends with Mission.MISSION_COMPLETED; step 7 is
							// where the listener's 101-frame wait lives.
							if (dialogStep == str_teach_fifth.length) {
								nextStep = 7;
								dialogStep = 0;
								Mission.setMissionState(Mission.MISSION_COMPLETED);
							}
							TypeWriter.getRoleDialogBox().reset();
						}
					}
					break;
				}
				if (Input.isPressed(Input.K_9)) {
					nextStep = 7;
					dialogStep = 0;
					Mission.setMissionState(Mission.MISSION_COMPLETED);
					TypeWriter.getNpcDialogBox().reset();
					TypeWriter.getRoleDialogBox().reset();
				}
				break;
			}
			break;
		case 37: // 教学场景七进入事件
			switch (nextStep) {
			}
			break;
		case 38: // 教学场景八事件
			switch (nextStep) {
			case 0: // 摄像机移到指定位置
				Map.curCameraY -= 10;
				// Clamps at 2380, processes the map's event-38 objects, puts the free-event row
				// one view height below the camera, sets boss state 1 and gives the role logic
				// state 0.
				if (Map.curCameraY < 2380) {
					Map.curCameraY = 2380;
					nextStep = 1;
					Map.getInstance().objEventID38Listener();
					Map.newFreeEventRow = Map.cameraH / GridLayer.TILE_H
							+ Map.curCameraY / GridLayer.TILE_H;
					Map.newFreeEventY = Map.newFreeEventRow * GridLayer.TILE_H;
					bossShip.setState((byte) 1);
					Role.getInstance().setLogicState((byte) 0);
				}
				Map.curCameraCol = Map.curCameraX / GridLayer.TILE_W;
				Map.curCameraRow = Map.curCameraY / GridLayer.TILE_H;
				Map.getInstance().objEventListener();
				break;
			case 1: // 等待boss出场
				bossShip.logic();
				// The boss logic runs until it reports state 0, which arms trigger 44.
				if (bossShip.getState() == 0) {
					nextEventID = 44;
					nextStep = 2;
					Role.getInstance().setLogicState((byte) 0);
					Mission.setMissionState(Mission.MISSION_RUN);
				}
				break;
			}
			break;
		case 39: // 黑屏过渡
			switch (nextStep) {
			case 0:
				count++;
				// About 51 frames of black screen, then overlay type 1 is stored but switched off,
				// and trigger 38 is armed.
				if (count > 50) {
					count = 0;
					setBlackScreen(false, 1);
					Mission.setMissionState(Mission.MISSION_RUN);
					nextEventID = 38;
					nextStep = 0;
				}
				break;
			}
			break;
		case 40:
			switch (nextStep) {
			case 0:
				switch (dialogStep) {
				case 0:
				case 2:
					TypeWriter.getNpcDialogBox().logicTypeWriter(
							str_teach_sixth[dialogStep]);
					if (Input.isPressed(Input.K_FIRE)) {
						if (TypeWriter.getNpcDialogBox().getTypeWriterState() == 0) {
							TypeWriter.getNpcDialogBox().setTypeWriterState(
									(byte) 1);
						} else if (TypeWriter.getNpcDialogBox()
								.getTypeWriterState() == 3) {
							TypeWriter.getNpcDialogBox().lostFocus(
									str_teach_sixth[dialogStep], 0x918e66);
							dialogStep++;
							// After the last line of str_teach_sixth, or on K_9, the transporter
							// starts in logic state 6 with its sound.
							if (dialogStep == str_teach_sixth.length) {
								nextStep = 1;
								dialogStep = 0;
								transporter.setLogicState((byte) 6);
								transporter.setVisible(true);
								// 运输机飞来的声音
								MediaManager.playerSound(CanvasLAN.isPause,
										MediaManager.soundData16);
							}
							TypeWriter.getRoleDialogBox().reset();
						}
					}
					break;
				case 1:
					TypeWriter.getRoleDialogBox().logicTypeWriter(
							str_teach_sixth[dialogStep]);
					if (Input.isPressed(Input.K_FIRE)) {
						if (TypeWriter.getRoleDialogBox().getTypeWriterState() == 0) {
							TypeWriter.getRoleDialogBox().setTypeWriterState(
									(byte) 1);
						} else if (TypeWriter.getRoleDialogBox()
								.getTypeWriterState() == 3) {
							TypeWriter.getRoleDialogBox().lostFocus(
									str_teach_sixth[dialogStep], 0x918e66);
							dialogStep++;

							TypeWriter.getNpcDialogBox().reset();
						}
					}
					break;
				}
				if (Input.isPressed(Input.K_9)) {
					nextStep = 1;
					dialogStep = 0;
					transporter.setLogicState((byte) 6);
					transporter.setVisible(true);
					// 运输机飞来的声音
					MediaManager.playerSound(CanvasLAN.isPause,
							MediaManager.soundData16);
					TypeWriter.getNpcDialogBox().reset();
					TypeWriter.getRoleDialogBox().reset();
				}
				break;
			case 1: // 运输机出场开始
				transporter.logic();
				// Transporter logic state 10 ends the scene and arms trigger 43.
				if (transporter.getLogicState() == 10) {
					nextEventID = 43;
					nextStep = 0;
					Mission.setMissionState(Mission.MISSION_RUN);
				}
				break;
			}
			break;
		case 41:
			switch (nextStep) {
			case 0:
				// The camera path goes up to y 416, right to x 308, back to the saved x, then down
				// to y 532, each clamped to the target.
				Map.curCameraY -= 10;
				if (Map.curCameraY < 416) {
					Map.curCameraY = 416;
					nextStep = 1;
				}
				Map.curCameraCol = Map.curCameraX / GridLayer.TILE_W;
				Map.curCameraRow = Map.curCameraY / GridLayer.TILE_H;
				Map.getInstance().objEventListener();
				break;
			case 1:
				Map.curCameraX += 10;
				if (Map.curCameraX > 308) {
					Map.curCameraX = 308;
					nextStep = 2;
				}
				Map.curCameraCol = Map.curCameraX / GridLayer.TILE_W;
				Map.curCameraRow = Map.curCameraY / GridLayer.TILE_H;
				break;
			case 2:
				Map.curCameraX -= 10;
				if (Map.curCameraX <= prevCameraX) {
					Map.curCameraX = prevCameraX;
					nextStep = 3;
				}
				Map.curCameraCol = Map.curCameraX / GridLayer.TILE_W;
				Map.curCameraRow = Map.curCameraY / GridLayer.TILE_H;
				break;
			case 3: // 摄像机移到指定位置
				Map.curCameraY += 10;
				if (Map.curCameraY >= 532) {
					Map.curCameraY = 532;
					nextStep = 4;
				}
				Map.curCameraCol = Map.curCameraX / GridLayer.TILE_W;
				Map.curCameraRow = Map.curCameraY / GridLayer.TILE_H;
				break;
			case 4:
				switch (dialogStep) {
				case 0:
					TypeWriter.getRoleDialogBox().logicTypeWriter(
							str_teach_fiveth[dialogStep]);
					if (Input.isPressed(Input.K_FIRE)) {
						if (TypeWriter.getRoleDialogBox().getTypeWriterState() == 0) {
							TypeWriter.getRoleDialogBox().setTypeWriterState(
									(byte) 1);
						} else if (TypeWriter.getRoleDialogBox()
								.getTypeWriterState() == 3) {
							TypeWriter.getRoleDialogBox().lostFocus(
									str_teach_fiveth[dialogStep], 0x918e66);
							dialogStep++;
							TypeWriter.getNpcDialogBox().reset();
						}
					}
					break;
				case 1:
					TypeWriter.getNpcDialogBox().logicTypeWriter(
							str_teach_fiveth[dialogStep]);
					if (Input.isPressed(Input.K_FIRE)) {
						if (TypeWriter.getNpcDialogBox().getTypeWriterState() == 0) {
							TypeWriter.getNpcDialogBox().setTypeWriterState(
									(byte) 1);
						} else if (TypeWriter.getNpcDialogBox()
								.getTypeWriterState() == 3) {
							TypeWriter.getNpcDialogBox().lostFocus(
									str_teach_fiveth[dialogStep], 0x918e66);
							dialogStep++;
							// The exchange ends by arming trigger 42; no skip key is checked in
							// this scene.
							if (dialogStep == str_teach_fiveth.length) {
								dialogStep = 0;
								nextEventID = 42;
								TypeWriter.getNpcDialogBox().reset();
								TypeWriter.getRoleDialogBox().reset();
								Mission.setMissionState(Mission.MISSION_RUN);
							}
							TypeWriter.getRoleDialogBox().reset();
						}
					}
					break;
				}
				break;
			}
			break;
		case 42: // 正式教学关卡进入事件
			switch (nextStep) {
			case 0: // 黑屏过渡
				// Shows overlay type 0 right away and waits in step 1.
				nextStep = 1;
				setBlackScreen(true, 0);
				break;
			case 1:
				// Lifts the overlay once the role reports logic state 2, and arms trigger 39.
				if (Role.getInstance().getLogicState() == 2) {
					nextEventID = 39;
					nextStep = 2;
					setBlackScreen(false, 0);
					Mission.setMissionState(Mission.MISSION_RUN);
				}
				break;
			}
			break;
		case 43:
			switch (nextStep) {
			case 0: // 摄像机移到指定位置
				Map.getInstance().objEventListener();
				// objEventListener runs while the camera pans left to x 112, where overlay type 4
				// (hostage count) appears.
				Map.curCameraX -= 10;
				if (Map.curCameraX < 112) {
					Map.curCameraX = 112;
					nextStep = 1;
					setBlackScreen(true, 4);
				}
				Map.curCameraCol = Map.curCameraX / GridLayer.TILE_W;
				Map.curCameraRow = Map.curCameraY / GridLayer.TILE_H;
				break;
			case 1:
				count++;
				// Overlay type 4 stays for 51 frames, then the camera pans back to the saved x.
				if (count > 50) {
					count = 0;
					setBlackScreen(false, 4);
					nextStep = 2;
				}
				break;
			case 2:
				Map.curCameraX += 10;
				if (Map.curCameraX >= prevCameraX) {
					Map.curCameraX = prevCameraX;
					nextStep = 3;
					// The final pan arms trigger 47, which switches to Mission.MISSION_TANGENT.
					nextEventID = 47;
					Mission.setMissionState(Mission.MISSION_RUN);
				}
				Map.curCameraCol = Map.curCameraX / GridLayer.TILE_W;
				Map.curCameraRow = Map.curCameraY / GridLayer.TILE_H;
				break;
			}
			break;
		case 44: // 教学关卡打大boss进入事件
			switch (nextStep) {
			case 0:
				// The boss runs its logic until state 0; step 1 then keeps overlay type 3 (attack
				// prompt) up while the listener takes over at step 2.
				bossShip.logic();
				if (bossShip.getState() == 0) {
					nextStep = 1;
				}
				break;
			case 1:
				setBlackScreen(true, 3);
				break;
			}
			break;
		case 45:
			// Resets and saves the role, counts the win, saves and tests the store, and leaves for
			// the design screen. This repeats every frame that event 45 is current.
			Role.resetRoleType();
			Role.saveRoleState();
			TheNewYear.winCount();
			StoreManager.getInstance().saveStore();
			StoreManager.getInstance().testSave();
			CanvasLAN.setGameState(CanvasLAN.GAME_DESIGN);
			break;
		case 46: // 通关漫画
			switch (nextStep) {
			case 0:
				// tmpAlpha climbs one level every third frame; at 9 (about 27 frames) the fade is
				// done and the cartoon starts.
				if (CanvasLAN.count % 3 == 0) {
					tmpAlpha++;
				}
				if (tmpAlpha >= 9) {
					nextStep = 1;
					tmpAlpha = 0;
				}
				break;
			case 1:
				teach_cartoon.upData();
				if (teach_cartoon.isAnimationEnd()) {
					// Animation 0 of the cartoon plays first, then animation 1.
					teach_cartoon.setAnimation(1, 0);
					nextStep = 2;
				}
				break;
			case 2:
				teach_cartoon.upData();
				if (teach_cartoon.isAnimationEnd()) {
					// After the cartoon, nextEventID becomes 48. Without activation an analytics
					// event is logged and the activation screen opens with isTeachActivation set;
					// otherwise the overlay type 5 is stored switched off, the start screen opens
					// and the mission completes.
					nextEventID = 48;
					// 未激活时进入激活界面
					if (!CanvasLAN.isActivation) {
						// 友盟统计事件
						MobclickAgent.onEvent(GameTheJeep_MIDlet.gm, "event_1");
						isTeachActivation = true;
						CanvasLAN.setGameState(CanvasLAN.GAME_ACTIVATION);
					} else {
						setBlackScreen(false, 5);
						CanvasLAN.setGameState(CanvasLAN.GAME_START);
						Mission.setMissionState(Mission.MISSION_COMPLETED);
					}
				}
				break;
			}
			break;
		}
	}

	// 教学状态清除, 状态变换代码可以参考initTeachManager()
	public static void clear() {
		// 指示图清理
		imgTeach_finger = null;
		// Dropping these references makes initTeachManager load the images again on the next run.
		imgTeach_button_1 = null;
		imgTeach_button_2 = null;
		imgTeach_button_9 = null;
		// The girl portrait is shared with GameUI, so clearing it here also drops GameUI's
		// reference.
		GameUI.imgUI_girl = null;
		isF = false;
		// 清理动画指针
		if (teach_direction != null) {
			teach_direction.clear();
		}
		teach_direction = null;
		if (teach_passWall != null) {
			teach_passWall.clear();
		}
		teach_passWall = null;
		if (teach_cartoon != null) {
			teach_cartoon.clear();
		}
		teach_cartoon = null;
		if (bossShip != null) {
			bossShip.clear();
		}
		bossShip = null;
		// Scene, step and dialog indices return to their starting values so the next run begins at
		// event 0, step 0.
		curEventID = 0;
		nextEventID = 0;
		nextStep = 0;
		dialogStep = 0;
		// 教学关动态生成的数据
		missile = null;
		// Only the field is dropped. The image stays in Ani.ImgResHT, so the next init finds it in
		// the cache.
		missileData = null;
		missileIndex = 0;

		count = 0;
		prevCameraX = 0;
		prevCameraY = 0;
		prevFireLevel = 0;
		// -1 keeps the life-count tip and its timer off.
		deadCount = -1;
		// 清理Npc
		if (transporter != null) {
			transporter.clear();
		}
		transporter = null;
		// 对话框清理
		TypeWriter.clearTypeWriter();
		// 清理图片内容
		if (teach_tips != null) {
			int len = teach_tips.length;
			for (int i = 0; i < len; i++) {
				teach_tips[i] = null;
			}
			teach_tips = null;
		}
		if (jiaoxue != null) {
			int len = jiaoxue.length;
			for (int i = 0; i < len; i++) {
				jiaoxue[i] = null;
			}
			jiaoxue = null;
		}
		// 场景中的飞机清理
		if (planes != null) {
			for (int i = 0, len = planes.length; i < len; i++) {
				// Every element is cleared before the array is dropped; each entry is expected to
				// be non-null as initTeachManager creates them.
				planes[i].clear();
				planes[i] = null;
			}
			planes = null;
		}
		// 开场爆炸
		if (bombs != null) {
			for (int i = 0, len = bombs.length; i < len; i++) {
				bombs[i].clear();
				bombs[i] = null;
			}
			bombs = null;
		}

		isBigBoss = false;

		// Clears the overlay directly rather than through setBlackScreen; the effect is the same.
		isBlackScreen = false;
		blackScreenType = 0;
	}

	public static int getCurEventID() {
		return curEventID;
	}

	public static int getNextStep() {
		return nextStep;
	}

	/**
	 * Draws the hints for the steps that teachEventListener drives, switching on curEventID and
	 * nextStep as drawTeachManager does. It ends with the life-count tip, drawn whenever deadCount
	 * is positive, whatever the scene.
	 */
	public static void drawTeachEvent(Graphics g) {
		int posX, posY, tempY, len;
		switch (curEventID) {
		case 0: // 方向键教学
			// Direction arrows are placed relative to the role in view space.
			posX = Role.getInstance().getX() - Map.curCameraX;
			posY = Role.getInstance().getY() - Map.curCameraY;
			switch (nextStep) {
			case 5:
				// Steps 5 to 8 move the arrow 50 px right, down, left and up, matching the key
				// each step waits for.
				posX += 50;
				break;
			case 6:
				posY += 50;
				break;
			case 7:
				posX -= 50;
				break;
			case 8:
				posY -= 50;
				break;
			case 10:
				if (CanvasLAN.count % 4 < 1) {
					g.setColor(0xffffff);
				} else if (CanvasLAN.count % 4 < 2) {
					g.setColor(0xffa5a5);
				} else if (CanvasLAN.count % 4 < 3) {
					g.setColor(0xff4646);
				} else {
					g.setColor(0xff0000);
				}
				// Step 10 flashes a 4 px frame around map position (245, 2384), the same colour
				// cycle used elsewhere.
				g.drawRect(189 - Map.curCameraX + 56, 2388
						- Map.curCameraY - 4, 124, 56);
				g.drawRect(190 - Map.curCameraX + 56, 2388
						- Map.curCameraY - 3, 122, 54);
				g.drawRect(191 - Map.curCameraX + 56, 2388
						- Map.curCameraY - 2, 120, 52);
				g.drawRect(192 - Map.curCameraX + 56, 2388
						- Map.curCameraY - 1, 118, 50);
				break;
			}
			// The arrow is drawn only in steps 5 to 8; the outer test adds nothing beyond the
			// inner < 9.
			if (nextStep > 4 && nextStep < 11) {
				if (nextStep < 9) {
					teach_direction.drawFrame(g, posX, posY);
				}
			}

			break;
		case 31: // 场景一事件
			switch (nextStep) {
			case 4:
			case 5:
				// The wall-passing hint is shown while at least one type-15 sprite is still in
				// state 0; the loop stops at the first one.
				len = SpriteLayer.TransformSpriteVector.size();
				for (int t = 0; t < len; t++) {
					SceneSprite sp = (SceneSprite) SpriteLayer.TransformSpriteVector
							.elementAt(t);
					if (sp.getSpriteType() == 15
							&& sp.getSpriteState() == 0) {
						teach_passWall.drawFrame(g, 240 - Map.curCameraX, 2224
								- Map.curCameraY);
						break;
					}
				}
				break;
			case 6:
				if (CanvasLAN.count % 5 == 0) {
					tempY = 0;
				} else {
					tempY = 1 * 4;
				}
				g.drawImage(imgTeach_finger, points[0][0] - Map.curCameraX - 15,
						points[0][1] - Map.curCameraY - 60 + tempY, 20);
				break;
			case 7: // 人质救出成功时的提示
				drawDialogTips(g, "我方人质救出成功。", 0xffffff, 220);
				break;
			case 8: // 人质数量提示
				// With "这里是救援人质的数量" (10 chars) the tip box is 8 columns by 2 rows, pointer at
				// lower left.
				drawTeachTips(g, "这里是救援人质的数量", 120, 215, 1);
				break;
			}
			break;
		case 32: // 场景二事件
			switch (nextStep) {
			case 3:
				if (CanvasLAN.count % 5 == 0) {
					tempY = 0;
				} else {
					tempY = 1 * 4;
				}
				g.drawImage(imgTeach_finger, points[1][0] - Map.curCameraX - 15,
						points[1][1] - Map.curCameraY - 60 + tempY, 20);
				break;
			case 4:
				drawDialogTips(g, "指挥官救出成功。", 0xffffff, 220);
				break;
			case 7:
				// x = SCREEN_W - 288; the pointer sits at the upper right toward the shield
				// display.
				drawTeachTips(g, "这里是防护盾的等级，可以抵挡敌人的进攻。",
						Constants.SCREEN_W - 96 - 20 - 152 - 20, 90, 2);
				break;
			}
			break;
		case 33: // 场景三事件
			switch (nextStep) {
			case 3:
				if (CanvasLAN.count % 5 == 0) {
					tempY = 0;
				} else {
					tempY = 1 * 4;
				}
				g.drawImage(imgTeach_finger, points[2][0] - Map.curCameraX - 15,
						points[2][1] - Map.curCameraY - 60 + tempY, 20);
				break;
			case 4:
				drawDialogTips(g, "指挥官救出成功。", 0xffffff, 220);
				break;
			}
			break;
		case 34: // 场景四事件
			switch (nextStep) {
			case 3:
				if (CanvasLAN.count % 5 == 0) {
					tempY = 0;
				} else {
					tempY = 1 * 4;
				}
				g.drawImage(imgTeach_finger, points[3][0] - Map.curCameraX - 15,
						points[3][1] - Map.curCameraY - 50 + tempY, 20);
				break;
			case 4:
				drawDialogTips(g, "成功将人质送上救援机。", 0xffffff, 220);
				break;
			}
			break;
		case 35: // 场景五事件
			switch (nextStep) {
			case 5:
				// x = SCREEN_W - 308; pointer type 3 (lower right).
				drawTeachTips(g, "每关都可试用一次。退出游戏后，不保留坦克状态。",
						Constants.SCREEN_W - 96 - 40 - 152 - 20, 130, 3);
				break;
			}
			break;
		case 36: // 场景六事件
			switch (nextStep) {
			case 6:
				drawTeachTips(g, "空中救援数，教学关数量不减。",
						Constants.SCREEN_W - 96 - 20 - 152 - 20, 310, 3);
				break;
			}
			break;
		case 37: // 场景七事件
			switch (nextStep) {
			case 0:
				drawDialogTips(g, "点击确认键攻击。", 0xffffff, 220);
				break;
			}
			break;
		case 38: // 场景八事件
			switch (nextStep) {
			case 2:
			case 3:
				bossShip.draw(g);
				break;
			}
			break;
		case 39:
			switch (nextStep) {
			}
			break;
		case 42: // 正式教学关卡进入事件
			switch (nextStep) {
			case 2:
				// In scene 42 the wall hint also requires the sprite to be inside the map.
				len = SpriteLayer.TransformSpriteVector.size();
				for (int t = 0; t < len; t++) {
					SceneSprite sp = (SceneSprite) SpriteLayer.TransformSpriteVector
							.elementAt(t);
					if (sp.getSpriteType() == 15
							&& sp.getSpriteState() == 0 && sp.isInMap()) {
						teach_passWall.drawFrame(g, 296 - Map.curCameraX + 50,
								3232 - Map.curCameraY);
						break;
					}
				}
				break;
			}
			// 闪烁建筑物
			len = SpriteLayer.TransformSpriteVector.size();
			// For every step of scene 42, a type-10 sprite still in state 0 inside the map keeps a
			// flashing frame at map (384, 3086).
			for (int t = 0; t < len; t++) {
				SceneSprite sp = (SceneSprite) SpriteLayer.TransformSpriteVector
						.elementAt(t);
				if (sp.getSpriteType() == 10
						&& sp.getSpriteState() == 0 && sp.isInMap()) {
					if (CanvasLAN.count % 4 < 1) {
						g.setColor(0xffffff);
					} else if (CanvasLAN.count % 4 < 2) {
						g.setColor(0xffa5a5);
					} else if (CanvasLAN.count % 4 < 3) {
						g.setColor(0xff4646);
					} else {
						g.setColor(0xff0000);
					}

					g.drawRect(384 - Map.curCameraX, 3080 - Map.curCameraY - 4 + 10, 124, 56);
					g.drawRect(385 - Map.curCameraX, 3080 - Map.curCameraY - 3 + 10, 122, 54);
					g.drawRect(386 - Map.curCameraX, 3080 - Map.curCameraY - 2 + 10, 120, 52);
					g.drawRect(387 - Map.curCameraX, 3080 - Map.curCameraY - 1 + 10, 118, 50);
					break;
				}
			}
			break;
		case 43:
			switch (nextStep) {
			}
			break;
		case 44: // 教学关卡打大boss进入事件
			switch (nextStep) {
			case 0:
			case 1:
			case 2:
			case 3:
				bossShip.draw(g);
				break;
			}
			break;
		}
		// 生命数提示
		if (deadCount > 0) {
			// Shown at (135, 185) with the upper-left pointer while deadCount counts up.
			drawTeachTips(g, "生命数，教学关数量不减。", 135, 185, 0);
		}

	}

	// 教学场景点击触发, 具体触发逻辑
	public static void teachEventListener() {
		// Per-frame checks for steps that wait on player input or game state. It runs alongside
		// logic(), and many branches pick up a step that logic() handed over with
		// Mission.MISSION_RUN, e.g. event 31 from step 4.
		int len;
		switch (curEventID) {
		case 0: // 方向键教学
			switch (nextStep) {
			case 5:
				// The direction tutorial demands right, down, left, then up; each key advances one
				// step and switches the arrow animation.
				if (Input.isPressed(Input.K_RIGHT)) {
					teach_direction.setAnimation(2, 0);
					nextStep = 6;
				}
				break;
			case 6:
				if (Input.isPressed(Input.K_DOWN)) {
					teach_direction.setAnimation(1, 0);
					nextStep = 7;
				}
				break;
			case 7:
				if (Input.isPressed(Input.K_LEFT)) {
					teach_direction.setAnimation(0, 0);
					nextStep = 8;
				}
				break;
			case 8:
				if (Input.isPressed(Input.K_UP)) {
					nextStep = 9;
				}
				break;
			}
			// The arrow animation advances only in steps 5 to 8, the same range drawTeachEvent
			// draws.
			if (nextStep > 4 && nextStep < 11) {
				if (nextStep < 9) {
					teach_direction.upData();
				}
			}
			break;
		case 31: // 教学场景一事件
			switch (nextStep) {
			case 4:
				// Once the role is above y 2310, its animation and logic state are reset to 0 and
				// the fire prompt begins.
				if (Role.getInstance().getY() < 2310) {
					Role.getInstance().setAniState(0, 0);
					Role.getInstance().setLogicState((byte) 0);
					nextStep = 5;
				}
				break;
			case 5:
				// Reads the raw key code instead of isPressed. A hostage rescue also advances the
				// step, so the scene does not stall if firing is skipped.
				if (Input.keyPressed == Input.K_FIRE) {
					Role.getInstance().roleFire();
					nextStep = 6;
				}

				if (Role.getCurPeople() > 1) {
					nextStep = 7;
				}
				break;
			case 6:
				if (Role.getCurPeople() > 1) {
					nextStep = 9;
				}
				break;
			case 7:
				if (logicDialogTips()) {
					nextStep = 8;
				}
				break;
			case 8:
				if (logicDialogTips()) {
					nextStep = 9;
					Mission.isUpDateUi[8] = true;
				}
				break;
			case 9:
				// Sets every in-map type-20 sprite still in state 0 to state 1 with a sound, then
				// shakes the map for 8 and returns to step 0.
				len = SpriteLayer.TransformSpriteVector.size();
				for (int t = 0; t < len; t++) {
					SceneSprite sp = (SceneSprite) SpriteLayer.TransformSpriteVector
							.elementAt(t);
					if (sp.getSpriteType() == 20
							&& sp.isInMap() && sp.getSpriteState() == 0) {
						sp.setSpriteState((byte) 1);
						MediaManager.playerSound(CanvasLAN.isPause,
								MediaManager.soundData10);
					}
				}
				Map.quakeStart(8);
				nextStep = 0;
				break;
			}

			// The wall hint animates while any type-15 sprite is in state 0 or 2; it is drawn only
			// for state 0.
			if (nextStep > 3 && nextStep < 6) {
				// 穿墙提示动画
				len = SpriteLayer.TransformSpriteVector.size();
				for (int t = 0; t < len; t++) {
					SceneSprite sp = (SceneSprite) SpriteLayer.TransformSpriteVector
							.elementAt(t);
					if (sp.getSpriteType() == 15
							&& (sp.getSpriteState() == 0 ||
									sp.getSpriteState() == 2)) {
						teach_passWall.upData();
						break;
					}
				}
			}
			break;
		case 32: // 教学场景二事件
			switch (nextStep) {
			case 3: // 火力等级提升后
				// Compares against the power level saved when the scene triggered, so any upgrade
				// taken since then counts.
				if (Role.getPowLevel() > prevFireLevel) {
					nextStep = 4;
				}
				break;
			case 4: // 教学对话
				if (logicDialogTips()) {
					nextStep = 5;
				}
				break;
			case 5: // 引爆场景中的建筑
				// Same sprite sweep as scene 31 step 9, then Mission.MISSION_TEACHING so logic()
				// runs the 33-frame shield tip at step 6.
				len = SpriteLayer.TransformSpriteVector.size();
				for (int t = 0; t < len; t++) {
					SceneSprite sp = (SceneSprite) SpriteLayer.TransformSpriteVector
							.elementAt(t);
					if (sp.getSpriteType() == 20
							&& sp.isInMap() && sp.getSpriteState() == 0) {
						sp.setSpriteState((byte) 1);
						MediaManager.playerSound(CanvasLAN.isPause,
								MediaManager.soundData10);
					}
				}
				Map.quakeStart(8);
				nextStep = 6;
				Mission.setMissionState(Mission.MISSION_TEACHING);
				break;
			}
			break;
		case 33: // 教学场景三事件
			switch (nextStep) {
			case 3: // 火力等级提升后
				if (Role.getPowLevel() > prevFireLevel) {
					nextStep = 4;
				}
				break;
			case 4: // 教学对话
				if (logicDialogTips()) {
					nextStep = 0;
				}
				break;
			}
			break;
		case 34: // 教学场景四事件
			switch (nextStep) {
			case 3:
				// Waits until the role carries no hostages, i.e. they were delivered, before the
				// success tip.
				if (Role.getCurPeople() == 0) {
					nextStep = 4;
				}
				break;
			case 4:
				if (logicDialogTips()) {
					len = SpriteLayer.TransformSpriteVector.size();
					for (int t = 0; t < len; t++) {
						SceneSprite sp = (SceneSprite) SpriteLayer.TransformSpriteVector
								.elementAt(t);
						if (sp.getSpriteType() == 20
								&& sp.isInMap()
								&& sp.getSpriteState() == 0) {
							sp.setSpriteState((byte) 1);
							MediaManager.playerSound(CanvasLAN.isPause,
									MediaManager.soundData10);
						}
					}
					Map.quakeStart(8);
					nextStep = 0;
				}
				break;
			}
			break;
		case 35: // 教学场景五事件
			switch (nextStep) {
			case 5:
				if (logicDialogTips()) {
					Mission.isUpDateUi[9] = true;
					nextStep = 0;
				}
				break;
			}
			break;
		case 36: // 教学场景六事件
			switch (nextStep) {
			case 2:
				// Waits 31 frames after the wipe, then starts the dialog in str_teach_fourth with
				// the role box.
				count++;
				if (count > 30) {
					count = 0;
					nextStep = 3;
					Mission.setMissionState(Mission.MISSION_TEACHING);
					TypeWriter.getRoleDialogBox().reset();
				}
				break;
			case 5:
				// Step 5 only passes one frame, so the air-support tip starts after the effect
				// began.
				nextStep = 6;
				break;
			case 6:
				if (logicDialogTips()) {
					Mission.isUpDateUi[9] = true;
					nextStep = 7;
				}
				break;
			case 7:
				count++;
				// Waits 101 frames for the air strike before the closing dialog.
				if (count > 100) {
					count = 0;
					nextStep = 8;
					Mission.setMissionState(Mission.MISSION_TEACHING);
					TypeWriter.getRoleDialogBox().reset();
				}
				break;
			}
			break;
		case 37: // 教学场景七事件
			switch (nextStep) {
			}
			break;
		case 38: // 教学场景八事件
			switch (nextStep) {
			}
			break;
		case 39:
			switch (nextStep) {
			}
			break;
		case 40:
			switch (nextStep) {
			}
			break;
		case 42: // 正式教学关卡进入事件
			len = SpriteLayer.TransformSpriteVector.size();
			for (int t = 0; t < len; t++) {
				SceneSprite sp = (SceneSprite) SpriteLayer.TransformSpriteVector
						.elementAt(t);
				if (sp.getSpriteType() == 15
						&& (sp.getSpriteState() == 0 ||
								sp.getSpriteState() == 2)) {
					teach_passWall.upData();
					break;
				}
			}
			break;
		case 44: // 教学关卡打大boss进入事件
			switch (nextStep) {
			case 2:
				// Boss state 6 with bomb positions set and an open-ended quake (-1) starts the
				// finale; step 3 then runs boss logic.
				bossShip.setState((byte) 6);
				bossShip.setBombsPos();
				// 地震
				Map.quakeStart(-1);
				nextStep = 3;
				break;
			case 3:
				bossShip.logic();
				// Boss state 7 arms trigger 40.
				if (bossShip.getState() == 7) {
					nextEventID = 40;
				}
				break;
			}
			break;
		case 45:
			// Sets curEventID directly, without a map trigger, once the 21-frame tip finishes.
			if (isBigBoss) {
				if (logicDialogTips()) {
					curEventID = 46;
					nextStep = 0;
					setBlackScreen(true, 5);
					Mission.setMissionState(Mission.MISSION_TEACHING);
				}
			}
			break;
		}

		// 生命数提示计时
		if (deadCount > 0) {
			// While positive, deadCount counts frames; after 30 it stops at 0 and flags UI slot 8
			// for an update.
			deadCount++;
			if (deadCount > 30) {
				deadCount = 0;
				Mission.isUpDateUi[8] = true;
			}
		}

	}

	// 地图碰撞数据与下一事件ID一致时触发事件，返回true为触发成功
	public static boolean teachEventTrigger(int row, int col) {
		// Starts a scene when the collision value at (row, col) equals nextEventID, returning
		// whether it did. On a match it always switches to Mission.MISSION_TEACHING, clears the
		// on-screen stick, resets step and dialog state and makes the role visible. The camera
		// position and power-level snapshot and the per-scene setup run only for IDs above 0.
		int screenArg = 2;
		boolean triggered = true;
		if (CollideLayer.getCollideDataByRowCol(row, col) == nextEventID) {
			Mission.setMissionState(Mission.MISSION_TEACHING);
			Rudder360.clearRudder();
			curEventID = nextEventID;
			if (curEventID > 0) {
				prevCameraX = Map.curCameraX;
				prevCameraY = Map.curCameraY;
				prevFireLevel = Role.getPowLevel();
				switch (curEventID) {
				case 31:
					teach_passWall.setAnimation(0, 0);
					break;
				case 36:
					curTangenType = TANGENT_PAGE1_CLOSE;
					// The wipe counter starts at cameraW/28 + 28; with cameraW 784 that is 56, and
					// the closing wipe then takes 29 frames at -2 each.
					count = Map.cameraW / 28 + 28;
					break;
				case 39:
					// Inside case 39 the condition is true, so overlay type 1 is used.
					setBlackScreen(true, curEventID == 39 ? 1 : screenArg);
					// If the role's animation disagrees with its facing, both it and the gun
					// turret are realigned to the facing, logic state goes to 0 and buttons are
					// cleared, so the role stops cleanly during the scene.
					if (Role.getInstance().getAniState() != Role.getInstance()
							.getDirection()) {
						Role.getInstance().setAniState(
								Role.getInstance().getDirection(), 0);
						Role.getInstance().setDirection(
								Role.getInstance().getDirection());

						Role.getInstance().setLogicState((byte) 0);
						if (Role.armoredcar_gun != null) {
							Role.armoredcar_gun.setAnimation(Role.getInstance()
									.getDirection(), 0);
						}
						Input.clearButton();
					}
					break;
				case 42:
					teach_passWall.setAnimation(0, 0);
					break;
				case 43:
					if (Role.getInstance().getAniState() != Role.getInstance()
							.getDirection()) {
						Role.getInstance().setAniState(
								Role.getInstance().getDirection(), 0);
						Role.getInstance().setDirection(
								Role.getInstance().getDirection());

						Role.getInstance().setLogicState((byte) 0);
						if (Role.armoredcar_gun != null) {
							Role.armoredcar_gun.setAnimation(Role.getInstance()
									.getDirection(), 0);
						}
						Input.clearButton();
					}
					break;
				case 44:
					// Entering 44 sets the boss gun to animation 2 and the boss to state 4 before
					// logic() runs it.
					bossShip.boss_battleshipGun.setAnimation(2, 0);
					bossShip.setState((byte) 4);
					if (Role.getInstance().getAniState() != Role.getInstance()
							.getDirection()) {
						Role.getInstance().setAniState(
								Role.getInstance().getDirection(), 0);
						Role.getInstance().setDirection(
								Role.getInstance().getDirection());

						Role.getInstance().setLogicState((byte) 0);
						if (Role.armoredcar_gun != null) {
							Role.armoredcar_gun.setAnimation(Role.getInstance()
									.getDirection(), 0);
						}
						Input.clearButton();
					}
					break;
				case 47:
					// Event 47 ends the tutorial flow by switching to Mission.MISSION_TANGENT with
					// mission 16.
					Mission.setMissionState(Mission.MISSION_TANGENT);
					CanvasLAN.curMission = 16;
					break;
				}
			}

			// 重置事件步骤与对话框
			nextStep = 0;
			// Resetting both boxes here means each scene's first dialog line starts on a fresh
			// box.
			dialogStep = 0;
			TypeWriter.getRoleDialogBox().reset();
			TypeWriter.getNpcDialogBox().reset();
			Role.getInstance().setVisible(true);
			System.out.println("触发事件ID: " + curEventID);
		} else {
			triggered = false;
		}
		return triggered;
	}

	// 教学小对话弹出
	public static void drawDialogTips(Graphics g, String str, int color,
			int posY) {
		// Pops the tip open over the first frames: count 0 draws a 50×40 box, count 1 a 60×50 box,
		// and from count 2 the full-width box with text. It relies on logicDialogTips advancing
		// count.
		g.setDefaultPaint(Graphics.FONTSIZE, 128);
		if (count < 1) {
			TypeWriter.drawDialogBox(g, (Map.cameraW - 50) >> 1, posY - 20, 50,
					40);
		} else if (count < 2) {
			TypeWriter.drawDialogBox(g, (Map.cameraW - 60) >> 1, posY - 25, 60,
					50);
		} else {
			// For "指挥官救出成功。" (8 chars) width = 8·19 + 20 = 172, centred at (cameraW - 172)/2.
			int width = str.length() * 19 + 20; // 字与字的间距19
			TypeWriter.drawDialogBox(g, (Map.cameraW - width) >> 1, posY - 30,
					width, 60);
			g.setColor(color);
			// The text is centred horizontally; 17 is the anchor used for it.
			g.drawString(str, Map.cameraW >> 1, posY - 9 + 10, 17);
		}

	}

	/**
	 * Times a tip: each call advances the shared count, and the call that takes it past 20 resets
	 * it and returns true. From 0, calls 1 to 20 return false and call 21 returns true. Callers
	 * advance their step on true.
	 */
	public static boolean logicDialogTips() {
		boolean isCx = false;
		count++;
		if (count > 20) {
			count = 0;
			isCx = true;
		}
		return isCx;
	}

	/**
	 * 教学场景六刷出敌人
	 */
	private static void refreshEnemy() {
		// Ten fixed spawn slots paired by index with the type table below.
		int[][] place = {{9, 12}, {8, 17}, {10, 19}, {13, 20},
		 {14, 12}, {15, 15}, {14, 10}, {12, 11},
		 {9, 8}, {10,23}};
		 int[] type = {33,5,6,6,6,33,5,6,11,12};
		for (int i = 0; i < 10; i++) {
			// The table is selected with type[i] - 1 (e.g. 33 gives 32) before each enemy is
			// fetched. A null from getReadyEnemy skips that slot.
			Mission.getCurEATProTable(type[i]-1);
			Enemy obj = GameObjManager.getInstance().getReadyEnemy();
			if (obj != null) {
				obj.initEnemy(place[i][0], place[i][1]);
			}
		}
	}

	// ************************************************
	// 切屏类型
	public static final byte TANGENT_HORIZONTAL = 0;
	public static final byte TANGENT_VERTICAL = 1;
	public static final byte TANGENT_RECT = 2;

	/**
	 * drawTangentScreen and logicTangentScreen handle only the four PAGE values: PAGE1 cuts the
	 * screen into vertical strips, PAGE2 into horizontal ones.
	 */
	public static final byte TANGENT_PAGE1_CLOSE = 3;
	public static final byte TANGENT_PAGE1_OPEN = 4;
	public static final byte TANGENT_PAGE2_CLOSE = 5;
	public static final byte TANGENT_PAGE2_OPEN = 6;

	// 教学小提示窗口
	public static void drawTeachTips(Graphics g, String str, int posX,
			int posY, int type) {
		// Moves back to screen space and a full-screen clip so the box can sit anywhere. The end
		// of the method restores the window offset and a clip to the camera size.
		g.translate(-Constants.winX, -Constants.winY);
		g.setClip(0, 0, Constants.SCREEN_W, Constants.SCREEN_H);
		int col, row;
		int len = str.length();
		// Eight characters per row: col = min(len, 8) and row = ceil(len / 8). For example, 21
		// chars gives 8 columns and 3 rows, so a 172 × 77 box.
		if (len > 8) {
			col = 8;
		} else {
			col = len;
		}
		if (len % 8 != 0) {
			row = len / 8 + 1;
		} else {
			row = len / 8;
		}

		int width = col * 19 + 20;
		int height = row * 19 + 20;

		g.setColor(0xffffff);
		g.fillRoundRect(posX, posY, width, height, 10, 10);
		g.setColor(0x252b55);
		// Two dark lines and one cyan line on each side give the box its 3 px frame.
		g.drawLine(posX - 2, posY + 4, posX - 2, posY + height - 8);
		g.drawLine(posX, posY + 4, posX, posY + height - 8);
		g.drawLine(posX + width - 1, posY + 4, posX + width - 1, posY + height
				- 8);
		g.drawLine(posX + width + 1, posY + 4, posX + width + 1, posY + height
				- 8);
		g.setColor(0x00ffec);
		g.drawLine(posX - 1, posY + 4, posX - 1, posY + height - 8);
		g.drawLine(posX + width, posY + 4, posX + width, posY + height - 8);

		// Corner pieces 0 to 3 are placed just outside the box at each corner.
		g.drawImage(teach_tips[0], posX - 2, posY - 2, 20);
		g.drawImage(teach_tips[1], posX + width + 2, posY - 2, 24);
		g.drawImage(teach_tips[2], posX - 2, posY + height + 2, 36);
		g.drawImage(teach_tips[3], posX + width + 2, posY + height + 2, 40);
		// type picks the pointer: 0 upper left, 1 lower left, 2 upper right, 3 lower right, 4 a
		// centred triangle below. The small white square hides the rounded corner next to the
		// pointer.
		switch (type) {
		case 0: // 左上尖角
			g.drawImage(teach_tips[4], posX - 54, posY - 14, 20);

			g.setColor(0xffffff);
			g.fillRect(posX + 1, posY + 1, 3.0F, 3.0F);
			break;
		case 1: // 左下尖角
			g.drawImage(teach_tips[5], posX - 54, posY + height + 14, 36);
			g.setColor(0xffffff);
			g.fillRect(posX + 1, posY + height - 4, 3.0F, 3.0F);
			break;
		case 2: // 右上尖角
			g.drawImage(teach_tips[8], posX + width + 54, posY - 14, 24);
			g.setColor(0xffffff);
			g.fillRect(posX + width - 4, posY + 1, 3.0F, 3.0F);
			break;
		case 3: // 右下尖角
			g.drawImage(teach_tips[7], posX + width + 54, posY + height + 14,
					40);
			g.setColor(0xffffff);
			g.fillRect(posX + width - 4, posY + height - 4, 3.0F, 3.0F);
			break;
		case 4: // 三角
			g.drawImage(teach_tips[6], posX + width - 34 >> 1, posY + height,
					20);
			break;
		}

		g.setColor(0);
		// The text is wrapped to the box width (col·19) and drawn one line per 19 px.
		String[] temp = Tools.getMyChinsesStr(str, col * 19, 0);
		for (int i = 0; i < temp.length; i++) {
			g.drawString(temp[i], posX + 10, posY + 20 + i * 19 + 10, 20);
		}
		g.translate(Constants.winX, Constants.winY);
		g.setClip(0, 0, Map.cameraW, Map.cameraH);
	}

	// 屏幕事件按钮指示
	public static void drawButtonTips(Graphics g, int color, int posX,
			int posY, int num) {
		if (CanvasLAN.count % 5 == 0) {

		}
		Image button = null;
		String str = null;
		// num must be 1, 2 or 9; any other value leaves button and str null, and the width line
		// throws.
		switch (num) {
		case 1: // 空中支援
			button = imgTeach_button_1;
			str = "点击空中支援按钮呼叫空军";
			break;
		case 2: // 坦克
			button = imgTeach_button_2;
			str = "点击坦克按钮更换雄狮坦克";
			break;
		case 9: // 跳过剧情
			button = imgTeach_button_9;
			str = "划屏跳过剧情";
			break;
		}
		// For "划屏跳过剧情" (6 chars) width = 7·19 + button width + 20 = 153 + button width.
		int width = (str.length() + 1) * 19
				+ button.getWidth() + 20; // 字与字的间距19
		TypeWriter.drawDialogBox(g, posX, posY, width, 39);
		g.setColor(0xffff);
		g.drawString(str, posX + 19, posY + 9 + 15, 20);
	}

	/**
	 * Draws the wipe as black strips sized from count. PAGE1_CLOSE draws cameraW/28 strips whose
	 * widths grow as count falls. With cameraW 784 and count 0, strip x=0 starts at 27·27 = 729
	 * and is 56 px wide. The OPEN types start at count 0 and shrink each strip as count rises.
	 */
	public static void drawTangentScreen(Graphics g) {
		g.setColor(0);
		switch (curTangenType) {
		case TANGENT_PAGE1_CLOSE:
			for (int x = 0; x < Map.cameraW / 28; x++) {
				g.fillRect((Map.cameraW / 28 - x - 1) * 28
						- (Map.cameraW / 28 - x - 1) + count, 0.0F,
						Map.cameraW / 28 + 28 - x - count, Map.cameraH);
			}
			break;
		case TANGENT_PAGE1_OPEN:
			for (int x = 0; x < Map.cameraW / 28; x++) {
				g.fillRect(x * 28, 0.0F,
						Map.cameraW / 28 + 28 - x - count, Map.cameraH);
			}
			break;
		case TANGENT_PAGE2_CLOSE:
			for (int y = 0; y < Map.cameraH / 28; y++) {
				g.fillRect(0.0F, (Map.cameraH / 28 - y - 1) * 28
						- (Map.cameraH / 28 - y - 1) + count, Map.cameraW,
						Map.cameraH / 28 + 28 - y - count);

			}
			break;
		case TANGENT_PAGE2_OPEN:
			for (int y = 0; y < Map.cameraH / 28; y++) {
				g.fillRect(0.0F, y * 28, Map.cameraW,
						Map.cameraH / 28 + 28 - y - count);
			}
			break;
		}
	}

	/**
	 * Advances the current wipe by 2 per call and returns true once it finishes, leaving count at
	 * 0. The CLOSE types run count down below 0, the OPEN types up past cells + 14. For cameraW
	 * 784, opening ends after 22 calls, when count reaches 44.
	 */
	public static boolean logicTangentScreen() {
		switch (curTangenType) {
		case TANGENT_PAGE1_CLOSE:
			count -= 2;
			if (count < 0) {
				count = 0;
				return true;
			}
			break;
		case TANGENT_PAGE1_OPEN:
			count += 2;
			if (count > Map.cameraW / 28 + 14) {
				count = 0;
				return true;
			}
			break;
		case TANGENT_PAGE2_CLOSE:
			count -= 2;
			if (count < 0) {
				count = 0;
				return true;
			}
			break;
		case TANGENT_PAGE2_OPEN:
			count += 2;
			if (count > Map.cameraH / 28 + 14) {
				count = 0;
				return true;
			}
			break;
		}
		return false;
	}

	// ************************************************
	// 黑屏提示类型
	public static int blackScreenType = 0;
	/**
	 * Whether drawBlackScreen draws anything; blackScreenType picks the overlay content.
	 */
	public static boolean isBlackScreen = false;

	public static int getBlackScreenType() {
		return blackScreenType;
	}

	/**
	 * Stores both fields together. Turning the overlay off keeps the given type, which is read
	 * again only when it is next switched on.
	 */
	public static void setBlackScreen(boolean isBlackScreen,
			int blackScreenType) {
		TeachManager.isBlackScreen = isBlackScreen;
		TeachManager.blackScreenType = blackScreenType;
	}

	/**
	 * Draws the overlay chosen by blackScreenType while isBlackScreen is set. Each type highlights
	 * a part of the screen or the map with the four-colour flashing frame and shows a hint
	 * picture. Type 5 runs the ending fade and cartoon according to nextStep.
	 */
	public static void drawBlackScreen(Graphics g) {
		if (isBlackScreen) {
			// The dimming fill covers the whole screen before the type-specific content.
			g.setColor(180, 24, 18, 0);
			g.fillRect(0.0F, 0.0F, Constants.SCREEN_W, Constants.SCREEN_H);
			g.setColor(0);
			switch (getBlackScreenType()) {
			case 0:
				if (CanvasLAN.count % 4 < 1) {
					g.setColor(0xffffff);
				} else if (CanvasLAN.count % 4 < 2) {
					g.setColor(0xffa5a5);
				} else if (CanvasLAN.count % 4 < 3) {
					g.setColor(0xff4646);
				} else {
					g.setColor(0xff0000);
				}
				// Map-relative frames are drawn with the window offset added, then the offset is
				// taken back out for screen-relative images.
				g.translate(Constants.winX, Constants.winY);
					g.drawRect(217 - Map.curCameraX + 56, 3396
							- Map.curCameraY - 4, 124, 56);
					g.drawRect(218 - Map.curCameraX + 56, 3396
							- Map.curCameraY - 3, 122, 54);
					g.drawRect(219 - Map.curCameraX + 56, 3396
							- Map.curCameraY - 2, 120, 52);
					g.drawRect(220 - Map.curCameraX + 56, 3396
							- Map.curCameraY - 1, 118, 50);
				g.translate(-Constants.winX, -Constants.winY);
				g.drawImage(jiaoxue[1], 302, 321, 0);
				if (CanvasLAN.count % 2 != 0) {
					g.drawImage(GameUI.imgUI_gongjiaj[0], 542, 321, 0);
				} else {
					g.drawImage(GameUI.imgUI_gongjiaj[1], 542, 321, 0);
				}
				break;
			case 1: // 防护盾提示
				g.drawImage(GameUI.imgUI_hudun, 697, 83, 0);
				// 护盾血
				g.drawImage(GameUI.imgUI_huduntiao01, Constants.SCREEN_W
						- GameUI.imgUI_fm_07.getWidth() + 5,
						GameUI.imgUI_hudun.getHeight() + 83 - 5, 0);
				// One shield segment is drawn per shield level, each shifted by the segment width.
				for (int i = 0; i < Role.getShieldLevel(); i++) {
					g
							.drawImage(
									GameUI.imgUI_huduntiao03,
									Constants.SCREEN_W
											- GameUI.imgUI_fm_07.getWidth()
											+ 5
											+ GameUI.imgUI_huduntiao03
													.getWidth() * i,
									GameUI.imgUI_hudun.getHeight() + 83 - 5, 0);
				}

				if (CanvasLAN.count % 4 < 1) {
					g.setColor(0xffffff);
				} else if (CanvasLAN.count % 4 < 2) {
					g.setColor(0xffa5a5);
				} else if (CanvasLAN.count % 4 < 3) {
					g.setColor(0xff4646);
				} else {
					g.setColor(0xff0000);
				}
				g.drawRect(675, 77, 95, 75);
				g.drawRect(676, 78, 93, 73);
				g.drawRect(677, 79, 91, 71);
				g.drawRect(678, 80, 89, 69);
				g.translate(Constants.winX, Constants.winY);
				g.drawImage(jiaoxue[2], 102, 120, 0);
				g.translate(-Constants.winX, -Constants.winY);
				break;
			case 2:
				if (CanvasLAN.count % 4 < 1) {
					g.setColor(0xffffff);
				} else if (CanvasLAN.count % 4 < 2) {
					g.setColor(0xffa5a5);
				} else if (CanvasLAN.count % 4 < 3) {
					g.setColor(0xff4646);
				} else {
					g.setColor(0xff0000);
				}
				g.drawRect(675, 167, 95, 75);
				g.drawRect(676, 168, 93, 73);
				g.drawRect(677, 169, 91, 71);
				g.drawRect(678, 170, 89, 69);
				g.translate(Constants.winX, Constants.winY);
				g.drawImage(jiaoxue[3], 342, 210, 0);
				g.translate(-Constants.winX, -Constants.winY);
				break;
			case 3:
				if (CanvasLAN.count % 2 != 0) {
					g.drawImage(GameUI.imgUI_gongjiaj[2], 653, 261, 0);
				} else {
					g.drawImage(GameUI.imgUI_gongjiaj[3], 653, 261, 0);
				}
				// 攻击键对话框
				g.drawImage(jiaoxue[4], 402, 310, 0);

				break;
			case 4:// 左上角人质数
				if (CanvasLAN.count % 4 < 1) {
					g.setColor(0xffffff);
				} else if (CanvasLAN.count % 4 < 2) {
					g.setColor(0xffa5a5);
				} else if (CanvasLAN.count % 4 < 3) {
					g.setColor(0xff4646);
				} else {
					g.setColor(0xff0000);
				}
				g.drawRect(0, 192, 95, 85);
				g.drawRect(1, 193, 93, 83);
				g.drawRect(2, 194, 91, 81);
				g.drawRect(3, 195, 89, 79);

				// 人质10以上
				byte tmpRenZhi = 0;
				// With 10 or more hostages the number moves 7 px left so two digits fit.
				if (Role.getCurPeople() > 9) {
					tmpRenZhi = 7;
				}
				g.drawImage(GameUI.imgUI_renzhishu, 34, 200, 0);
				Tools.drawAnyNum(g, GameUI.imgUI_shuzi1, Role.getCurPeople(),
						38 - tmpRenZhi, 250);
				g.translate(Constants.winX, Constants.winY);
				// The map-anchored hint bobs by CanvasLAN.count % 2 px.
				g.drawImage(jiaoxue[0], 250 - Map.curCameraX, 932
						- Map.curCameraY + CanvasLAN.count % 2, 0);
				g
						.drawImage(jiaoxue[5], 200, 1062 - Map.curCameraY, 0);
				g.translate(-Constants.winX, -Constants.winY);
				break;
			case 5: // 通关
				// Step 0 of scene 46 draws the fade; steps 1 and 2 draw the cartoon centred on a
				// black screen.
				switch (nextStep) {
				case 0:
					drawAlphaBackGround(g);
					break;
				case 1:
				case 2:
					g.setColor(0);
					g.fillRect(0.0F, 0.0F, Constants.SCREEN_W, Constants.SCREEN_H);
					teach_cartoon.drawFrame(g, (Constants.SCREEN_W - 128) >> 1,
							(Constants.SCREEN_H - 20) >> 1);
					break;
				}
				break;
			}
		}
	}

	/**
	 * Fade level 0 to 9 for the ending; logic() raises it every third frame and resets it when it
	 * reaches 9.
	 */
	static byte tmpAlpha = 0;

	/**
	 * Fills the screen with a colour chosen by tmpAlpha. The first setColor argument rises 0, 30,
	 * 80, 120, 160, 200, 200, 220, 0xff over levels 0 to 8, and level 9 switches to plain colour
	 * 0.
	 */
	public static void drawAlphaBackGround(Graphics g) {
		switch (tmpAlpha) {
		case 0:
			g.setColor(0, 24, 18, 0);
			break;
		case 1:
			g.setColor(30, 24, 18, 0);
			break;
		case 2:
			g.setColor(80, 24, 18, 0);
			break;
		case 3:
			g.setColor(120, 24, 18, 0);
			break;
		case 4:
			g.setColor(160, 24, 18, 0);
			break;
		case 5:
			g.setColor(200, 24, 18, 0);
			break;
		case 6:
			g.setColor(200, 24, 18, 0);
			break;
		case 7:
			g.setColor(220, 24, 18, 0);
			break;
		case 8:
			g.setColor(0xff, 24, 18, 0);
			break;
		case 9:
			g.setColor(0);
			break;
		}
		g.fillRect(0.0F, 0.0F, Constants.SCREEN_W, Constants.SCREEN_H);
		g.setColor(0);
	}
}
