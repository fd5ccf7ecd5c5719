/*
 * Runs a single shared boss enemy for the current mission: the mission number picks one of six
 * boss behaviours, and their stats come from Mission.curBossProTable. The expected order is
 * getInstance, then loadBossRes (animation, bomb effect, hidden start), then initBoss
 * (type-specific setup and stats), then logic and draw once per frame; subClear returns the object
 * to its empty state. logic advances the animation and dispatches on bossType to one per-boss
 * state machine, which is driven by the logic state inherited from GameObj and counts ticks in
 * attackCDCount. Damage enters through bossDead, which raises injuryCount stages that the draw
 * code turns into bursts and smoke, and moves most bosses to logic state 3. From there their
 * machines play the bomb, wait, and change the mission state.
 */
package sprite;

import animation.Ani;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.GameObjManager;
import com.base.TheJeep.Mission;

import map.GridLayer;
import map.Map;

import util.Graphics;
import util.Image;
import util.MediaManager;
import util.Tools;

public class Boss extends GameObj {
	/**
	 * Shared instance created on the first getInstance call; every mission reuses it, so state
	 * left by a previous boss stays until subClear runs.
	 */
	private static Boss bossInstance  = null;
	/** ----------------------------------------常量定义开始------------------------------------- */
	// ******** bossType ********
	// 800 直升飞机
	// 801 金星
	// 802 军舰		巡洋舰
	// 803 四辆坦克
	// 804 放行柱
	// 805 新式坦克
	/** ---------------------------------------变量定义开始------------------------------------ */
	public short bossType = 0;                        // BOSSid类型
	/**
	 * Current hit points, lowered by bossDead; initBoss sets it, together with bossHP_MAX, from
	 * index 1 of Mission.curBossProTable.
	 */
	private short bossHP = 0;                         // BOSS生命值
	/**
	 * Left unchanged after initBoss so bossDead can compute the two-thirds and one-third injury
	 * thresholds.
	 */
	private short bossHP_MAX = 0;                     // BOSS最大生命值
	/**
	 * Added to CanvasLAN.Score when a hit brings HP to zero or below in bossDead.
	 */
	private short bossScore = 0;                      // BOSS死亡掉落分数
	private short bossAP = 0;                         // BOSS攻击力

	/**
	 * Loaded from table index 9; after flying out, the gunship waits attackCDTimeMAX - 20 ticks
	 * before flying in again.
	 */
	private byte attackCDTimeMAX = 0;                 // 攻击间隔最大值
	/**
	 * Shared tick counter for every boss state machine; states reset it to 0 when their wait
	 * expires, so the next state counts from zero.
	 */
	private byte attackCDCount = 0;                   // 攻击冷却时间

	/**
	 * Bullet type, speed and lifetime come from table indices 5, 7 and 8 and are passed to
	 * Bullet.initBullet by bossFire, which adds 10 to the speed.
	 */
	private byte bossBulletType = 0;                  // 子弹类型
	private byte bossBulletSpeed = 0;                 // 子弹速度
	private byte bossBulletTime = 0;                  // 子弹时间

	/**
	 * Sized from table index 6; bossFire writes slot readyCount - 1, so with readyCount reset to 7
	 * by the gunship the array needs at least 7 slots.
	 */
	private Bullet[] bullets = null;                  // 子弹

	/**
	 * Explosion animation used both for death (logic states 3 and 4) and for the mid-fight injury
	 * bursts; several states wait on its isAnimationEnd.
	 */
	private Ani bomb = null;                          // 爆炸动画（灭亡）
	/**
	 * One smoke animation per injury point: 4 for the gunship and super tank, 5 for the
	 * battleship; only the first injuryCount entries are advanced and drawn.
	 */
	private Ani[] effect_smoke = null;                // 冒烟动画（中途死亡时候）

	/**
	 * Indexed by (curMission - 1) % 6 in loadBossRes, the same value that gives bossType - 800;
	 * missions 2 and 8 both map to index 1 and are skipped there.
	 */
	private static final String[] aniNames = { "boss_gunship.ani",                         // 直升飞机（0）
		"", // 金星（1）

		"boss_battleship.ani",         // 船舰（2）
		"boss_tank.ani",               // 四辆坦克（3）
		"boss_pass_door.ani",          // 放行柱（4）
		"boss_superTank.ani"           // 新式坦克（5）
	};
	/**
	 * Trap count for the pass-door boss; the pass-door AI itself compares
	 * CanvasLAN.curDestroyTrapCount against a literal 4.
	 */
	public final byte trapCount_door = 4;   // 放行柱
	private final byte trapCount_venus = 4; // 金星
	/**
	 * Number of traps the battleship releases, and must lose through
	 * CanvasLAN.curDestroyTrapCount, before it explodes.
	 */
	private final byte trapCount_battleship = 5; // 船舰（战列舰）

	/** 破损状态 */
	public int injuryCount = 0;
	/**
	 * Step of the injury sequence in the drawdInjury methods: 0 unhurt, 1 first burst, 2 smoking,
	 * 3 second burst, 4 smoking after the last burst.
	 */
	public int injuryState = 0;

	// ********** 主AI状态 **********
	private byte aiState = 0; // 敌人AI逻辑

	/**
	 * Values for aiState, the gunship's movement phase; aiState starts at 0 (停止) and subClear
	 * restores it, and logic state 0 only checks whether it equals 飞出.
	 */
	private final byte BOSS_GUNSHIP_停止 = 0; // 直升飞机停止
	private final byte BOSS_GUNSHIP_飞进 = 1; // 直升飞机飞进
	private final byte BOSS_GUNSHIP_飞出 = 2; // 直升飞机飞出

	// ********** 次AI状态 **********
	private byte _aiState = 0; // 敌人AI逻辑

	/**
	 * Values for _aiState, the step inside the 飞进 phase: descend fast, shoot while sinking, then
	 * drop paratroopers.
	 */
	private final byte _BOSS_GUNSHIP_准备 = 0; // 直升飞机攻击准备
	private final byte _BOSS_GUNSHIP_攻击 = 1; // 直升飞机攻击
	private final byte _BOSS_GUNSHIP_下蛋 = 2; // 直升飞机下蛋

	/** 准备次数 */
	public int readyCount = 0;

	/** 上一次方向 */
	public byte tmpOldDir = 0;

	/** 直升飞机下蛋用变量 */
	/** 空降兵的坐标存储 */
	public byte parachuteCount = 3;
	/**
	 * One row per paratrooper slot: [0] x and [1] y in world pixels, [2] fall stage (0 idle, then
	 * 1 drift, 2 diagonal glide, 3 vertical fall, 4 landing), [3] ticks spent in the current
	 * stage.
	 */
	public short[][] parachuteData = new short[parachuteCount][4];
	/**
	 * Falling-paratrooper animations drawn at the matching parachuteData row; initBoss creates
	 * them for the gunship and subClear releases them.
	 */
	private Ani[] parachuteAni = new Ani[3];
	/**
	 * Next parachuteData slot to launch during a drop; reset to 0 only when the gunship starts a
	 * new fly-in after a fly-out, and in subClear.
	 */
	private byte parachuteIndex = 0;
	/**
	 * Chosen at random on each fly-out; 1 makes released paratroopers drift left, any other value
	 * right.
	 */
	private byte tmpPlacement = 0;
	/**
	 * Ticks since the last paratrooper release; the post-increment test tmpCount++ > 5 passes on
	 * the seventh tick, so a release happens every 7 ticks.
	 */
	private int tmpCount = 0;

	/** 战列舰陷阱变量 */
	private Trap[] trap = null;
	/**
	 * Index of the next battleship trap to reveal, counting down; initBoss sets 4 for the
	 * battleship, and the release state stops once it falls below 0.
	 */
	private byte trapIndex = 5;

	/** 超级坦克变量 */
	public Trap trapBossTankGun = null;  //跟随炮台

	/**
	 * Super tank laser: laserCount is the number of middle segments between head and tail,
	 * laserX/laserY the world origin fixed when firing, laserCount2 the downward travel in pixels,
	 * laserState -1 idle, 0 started, 1 extending, 2 travelling.
	 */
	int laserCount = 0;
	int laserX = 0, laserY = 0;
	Image imgLaser0 = null;
	Image imgLaser1 = null;
	Image imgLaser2 = null;
	int laserState = -1;
	int laserCount2 = 0;

	/** 空降兵数量、四辆坦克变量 */
	public static byte enemyCount = 12;
	/**
	 * Paratroopers owed from the current attack step; added to enemyCount (capped at 12) when the
	 * step ends, then cleared in the drop step.
	 */
	public static byte enemyCount_ = 0;
	/**
	 * Spawn step of the four-tank boss, 0 to 3, one tank per step.
	 */
	public byte fourTankState = 0;

	/** ---------------------------------------方法定义开始------------------------------------ */
	/** 构造函数 */
	public Boss() {
		createAni();
	}

	public void loadBossRes() {
		// The destroyed-trap counter decides the win for the Venus, four-tank, pass-door and
		// battleship bosses, so it starts at zero for each boss.
		CanvasLAN.curDestroyTrapCount = 0; // 摧毁陷阱计数清零

		// Created once and reused until subClear sets it back to null.
		if (bomb == null) {
			bomb = Ani.createAni("effect_bombC.ani", (byte) 0);
		}

		//第0、2、8关没动画
		if (CanvasLAN.curMission != 2 && CanvasLAN.curMission != 8 && CanvasLAN.curMission != 0) {
			System.out.println("CanvasLAN.curMission===" + CanvasLAN.curMission);
			// Same index as bossType - 800; e.g. mission 7 gives (7 - 1) % 6 = 0, the gunship
			// file.
			loadAni(aniNames[(CanvasLAN.curMission - 1) % 6], (byte) 0);
		}
		// Starts facing direction 2 (down), in logic state 5 and hidden; initBoss later sets the
		// real state, and makes only the gunship, battleship, pass door and super tank visible.
		setDirection(2);
		setLogicState((byte) 5);
		setVisible(false);
	}

	public void initBoss() {
		Mission.isBossMission = true;
		// Mission 4 gives 800 + 3 % 6 = 803, the four-tank boss; missions six apart share the same
		// boss.
		bossType = (short) (800 + (CanvasLAN.curMission - 1) % 6);
		// Fills Mission.curBossProTable, which the stat block at the end of this method reads.
		Mission.getCurBossProTable(bossType - 800);
		injuryCount = 0;
		System.out.println("bossType===" + bossType);
		switch (bossType) {
		case 800:
			// The gunship starts with 12 paratroopers to deliver and none pending.
			enemyCount = 12;
			enemyCount_ = 0;
			int i;
			for (i = 0; i < parachuteAni.length; i++) {
				parachuteAni[i] = Ani.createAni("boss_parachute.ani", (byte) 0);
			}
			// Guarded so that a second initBoss without subClear keeps the existing animations.
			if (effect_smoke == null) {
				effect_smoke = new Ani[4];
				for (i = 0; i < effect_smoke.length; i++) {
					effect_smoke[i] = Ani.createAni("effect_smoke.ani", (byte) 0);
				}
			}
			// 直升飞机的坐标
			setPosition(GridLayer.TILE_W * 10, -GridLayer.TILE_H * 3);

			// The gunship starts at column 10, three tiles above the map top, in logic state 0 of
			// BOSS_GUNSHIP_AI.
			setLogicState((byte) 0);
			setVisible(true);
			break;
		case 801:
			setLogicState((byte) 0);
			break;
		case 802:
			// Traps are revealed from index 4 down to 0 by BOSS_BATTLESHIP_AI.
			trapIndex = 4;
			if (trap == null) {

				// Trap table 21 is loaded before the traps are built so initTrap can use it.
				Mission.getCurEATProTable(21);
				trap = new Trap[trapCount_battleship];
				for (i = 0; i < trap.length; i++) {
					trap[i] = new Trap();
					trap[i].initTrap(0, 0);
					trap[i].setVisible(false);
				}
			}
			if (effect_smoke == null) {
				effect_smoke = new Ani[5];
				for (i = 0; i < effect_smoke.length; i++) {
					effect_smoke[i] = Ani.createAni("effect_smoke.ani", (byte) 0);
				}
			}

			// Reloads the boss table after the trap table was loaded above, before the stat block
			// reads it.
			Mission.getCurBossProTable(bossType - 800);
			// 军舰的坐标
			setPosition(GridLayer.TILE_W * -8, GridLayer.TILE_W * 7);

			// Mission 3 places the battleship lower than the other battleship missions do; both
			// starts are eight tiles left of the origin.
			if (CanvasLAN.curMission != 3) {
				setPosition(GridLayer.TILE_W * -8, GridLayer.TILE_W * 5);
			}

			setLogicState((byte) 0);
			setVisible(true);
			break;
		case 803:
			setLogicState((byte) 0);
			break;
		case 804:
			// The pass door sits at column 17 plus 10 pixels, on row 8 in mission 5 and row 5 in
			// other pass-door missions.
			if (CanvasLAN.curMission == 5) {
				setPosition(GridLayer.TILE_W * 17 + 10, GridLayer.TILE_H * 8);
			} else {
				setPosition(GridLayer.TILE_W * 17 + 10, GridLayer.TILE_H * 5);
			}
			setLogicState((byte) 0);
			setVisible(true);
			break;
		case 805:
			// Head, tail and repeated middle-segment images for the laser, loaded once.
			if (imgLaser0 == null) {
				imgLaser0 = Tools.loadImage("/aniData/laser02-00" + ".png");
				imgLaser1 = Tools.loadImage("/aniData/laser02-01" + ".png");
				imgLaser2 = Tools.loadImage("/aniData/laser02-02" + ".png");
			}
			if (trapBossTankGun == null) {
				// Trap table 40 sets up the turret; BOSS_SUPER_TANK_AI moves it with the same
				// steps as the tank so the two stay together.
				Mission.getCurEATProTable(40);
				trapBossTankGun = new Trap();
				trapBossTankGun.initTrap(5, -6);
			}
			if (effect_smoke == null) {
				effect_smoke = new Ani[4];
				for (i = 0; i < effect_smoke.length; i++) {
					effect_smoke[i] = Ani.createAni("effect_smoke.ani", (byte) 0);
				}
			}
			Mission.getCurBossProTable(bossType - 800);
			setPosition(GridLayer.TILE_W * -8, GridLayer.TILE_W * 5);
			setLogicState((byte) 0);
			setVisible(true);
			break;
		default:
			break;
		}

		// readyCount and the bullet array both come from table index 6.
		readyCount = Mission.curBossProTable[6];

		bossHP = Mission.curBossProTable[1];
		bossHP_MAX = Mission.curBossProTable[1];
		bossScore = Mission.curBossProTable[2];
		bossAP = Mission.curBossProTable[3];
		setSpeed(Mission.curBossProTable[4]);
		attackCDTimeMAX = (byte) Mission.curBossProTable[9];

		// Same missions that loadBossRes skips; initCollideRect reads collision data from the
		// animation loaded there.
		if (CanvasLAN.curMission != 0 && CanvasLAN.curMission != 2 && CanvasLAN.curMission != 8) {
			initCollideRect();
		}

		// 子弹
		bullets = new Bullet[Mission.curBossProTable[6]]; // 子弹个数

		bossBulletType = (byte) Mission.curBossProTable[5]; // 子弹类型
		bossBulletSpeed = (byte) Mission.curBossProTable[7]; // 子弹速度
		bossBulletTime = (byte) Mission.curBossProTable[8]; // 子弹时间
	}

	public static Boss getInstance() {
		// Creates the shared Boss on the first call and returns the same object afterwards.
		if (bossInstance == null) {
			bossInstance = new Boss();
		}
		return bossInstance;
	}

	// --------------------------------------------------------------------------------
	// 逻辑
	// --------------------------------------------------------------------------------
	public short getBossType() {
		return bossType;
	}

	public void setBossType(short bossType) {
		this.bossType = bossType;
	}

	public short getBossHP() {
		return bossHP;
	}

	public void setBossHP(short bossHP) {
		this.bossHP = bossHP;
	}

	public short getBossScore() {
		return bossScore;
	}

	public void setBossScore(short bossScore) {
		this.bossScore = bossScore;
	}

	public short getBossAP() {
		return bossAP;
	}

	public void setBossAP(short bossAP) {
		this.bossAP = bossAP;
	}

	/**
	 * 初始化碰撞矩形
	 */
	protected void initCollideRect() {
		// pzSpriteData holds collision boxes: single-box bosses take its first four values, and
		// the fallback takes five boxes at a stride of 6.
		short[] data = getAnimation().getAniData().pzSpriteData;
		switch (bossType) {
		// These types keep whatever collideRect already holds.
		case 801:  //Venus
		case 802:  //Battleship
		case 803: //FourTank
			break;
		case 800:  //Gunship
		case 804:  //PassDoor
		case 805:  //SuperTank
			collideRect = new short[1][4];
			collideRect[0][0] = data[0];
			collideRect[0][1] = data[1];
			collideRect[0][2] = data[2];
			collideRect[0][3] = data[3];
			break;
		default:
			// Box i reads data[i * 6] to data[i * 6 + 3]; e.g. box 2 reads data[12] to data[15].
			collideRect = new short[5][4];
			for (int i = 0; i < 5; i++) {
				collideRect[i][0] = data[i * 6];
				collideRect[i][1] = data[i * 6 + 1];
				collideRect[i][2] = data[i * 6 + 2];
				collideRect[i][3] = data[i * 6 + 3];
			}
			break;
		}
		// A fresh array first; setCurCollideRect then swaps in the box for the current direction
		// when that differs from prevDirection.
		curCollideRect = new short[4];
		setCurCollideRect(getDirection());
	}

	protected void setCurCollideRect(byte dir) {
		// 如果方向不同
		if (dir != prevDirection) {
			switch (bossType) {
			case 801:
			case 802:
			case 803: //FourTank
				break;
			case 800: //gunship
			case 804: //PassDoor
			case 805: //SuperTank
				curCollideRect = collideRect[0];
				break;
			default:
				// Directions 0 to 3 each use their own box, any higher value uses box 4.
				curCollideRect = collideRect[dir > 3 ? (byte) 4 : dir];
				break;
			}
			prevDirection = dir;
		}
	}

	protected void subDraw(Graphics g) {
	}

	public void logic() {
		// Missions 2 and 8 load no boss animation, so it is not advanced there; the per-type AI
		// still runs.
		if (CanvasLAN.curMission != 2 && CanvasLAN.curMission != 8) {
			getAnimation().updataSetAniPlayTimes();
			getAnimation().upData();
		}
		subLogic();
	}

	protected void subLogic() {
		switch (bossType) {
		case 800: // 直升飞机
			BOSS_GUNSHIP_AI(getLogicState());
			// Paratroopers keep falling in every state except dying (3) and finished (4).
			if (getLogicState() != 3 && getLogicState() != 4) {
				logicParachute();
			}

			// 灭亡爆炸效果
			if (getLogicState() == 3 || getLogicState() == 4) {
				bomb.upData();
			}
			// 中途（冒烟）的逻辑处理
			if (injuryCount > 0) {
				bomb.upData();

				for (int i = 0; i < injuryCount; i++) {
					effect_smoke[i].upData();
				}
			}
			break;
		case 801: // 金星
			BOSS_VENUS_AI(getLogicState());
			break;
		case 802: // 军舰
			BOSS_BATTLESHIP_AI(getLogicState());
			break;
		case 803: // 四辆坦克
			BOSS_FOURTANK_AI(getLogicState());
			break;
		case 804: // 放行柱
			BOSS_BOSS_PASS_DOOR_AI(getLogicState());
			break;
		case 805: // 超级坦克
			BOSS_SUPER_TANK_AI(getLogicState());
			logicSuperTankLaser(); // 超级坦克激光
			// 灭亡爆炸效果
			if (getLogicState() == 3 || getLogicState() == 4) {
				bomb.upData();
			}
			// 中途（冒烟）的逻辑处理
			if (injuryCount > 0) {
				bomb.upData();

				for (int i = 0; i < injuryCount; i++) {
					effect_smoke[i].upData();
				}
			}
			break;
		}

		// 播放灭亡爆炸效果（通用）
		if ((getLogicState() == 3 || getLogicState() == 4) && bossType != 800 && bossType != 805) {
			bomb.upData();
		}
	}

	protected void subClear() {
		// BOSS的状态重置
		bossType = 0;
		bossHP = 0;
		bossHP_MAX = 0;
		bossScore = 0;
		bossAP = 0;
		attackCDTimeMAX = 0;
		attackCDCount = 0;

		aiState = 0;
		_aiState = 0;

		readyCount = 0;

		bossBulletType = 0;
		bossBulletSpeed = 0;
		bossBulletTime = 0;

		tmpOldDir = 0;
		tmpCount = 0;
		parachuteIndex = 0;
		tmpPlacement = 0;
		trapIndex = 5;
		injuryCount = 0;
		injuryState = 0;

		enemyCount = 0;
		enemyCount_ = 0;
		fourTankState = 0;

		imgLaser0 = null;
		imgLaser1 = null;
		imgLaser2 = null;
		laserCount = 0;
		laserX = 0;
		laserY = 0;
		laserState = -1;
		laserCount2 = 0;

		// 空降兵
		for (int i = 0; i < parachuteData.length; i++) {
			parachuteData[i][0] = 0;
			parachuteData[i][1] = 0;
			parachuteData[i][2] = 0;
			parachuteData[i][3] = 0;
		}
		for (int i = 0; i < parachuteAni.length; i++) {
			if (parachuteAni[i] != null) {
				parachuteAni[i].clear();
				parachuteAni[i] = null;
			}
		}
		// bullet
		if (bullets != null) {
			for (int i = 0, len = bullets.length; i < len; i++) {
				if (bullets[i] != null) {
					bullets[i].clear();
					bullets[i] = null;
				}
			}
		}
		bullets = null;

		// bomb
		if (bomb != null) {
			bomb.clear();
		}
		bomb = null;

		// effect_smoke
		if (effect_smoke != null) {
			for (int i = 0, len = effect_smoke.length; i < len; i++) {
				if (effect_smoke[i] != null) {
					effect_smoke[i].clear();
				}
				effect_smoke[i] = null;
			}
		}
		effect_smoke = null;

		// trap
		if (trap != null) {
			for (int i = 0, len = trap.length; i < len; i++) {
				if (trap[i] != null) {
					trap[i].clear();
				}
				trap[i] = null;
			}
		}
		trap = null;
		
		if(trapBossTankGun != null){
			trapBossTankGun.clear();
		}
		trapBossTankGun = null;
	}

	protected void subResetVariable() {
	}

	// --------------------------------------------------------------------------------
	// AI
	// --------------------------------------------------------------------------------

	/**
	 * 射击
	 */
	private void bossFire() {
		// Only the gunship shoots through this method; for other types it does nothing.
		switch (this.bossType) {
		//直升飞机
		case 800:
			// 子弹脚本（数量）
			bullets[readyCount - 1] = GameObjManager.getInstance().getReadyBullet();
			// Slot readyCount - 1 receives a pooled bullet, so callers must make sure readyCount
			// is at least 1; with no free bullet the shot is skipped.
			if (bullets[readyCount - 1] != null) {
				bullets[readyCount - 1].initBullet(this.bossBulletType, this.bossBulletSpeed + 10, this.bossBulletTime);
			}
			if ((readyCount > 0) && (bullets[readyCount - 1] != null)) {
				bullets[readyCount - 1].bossShoot(this);
			}
			break;
		}
	}

	/**
	 * 移动
	 */
	private void move(int dir, int speed) {
		// 更改敌人碰撞矩形
		setCurCollideRect((byte) dir);
		// The collision box is switched first to match the direction. Codes are 0 up, 1 left, 2
		// down, 3 right; the relative setX/setY steps by speed pixels, so a negative speed
		// reverses the direction.
		switch (dir) {
		case 0: // 向上移动
			this.setY(-speed, true);
			break;
		case 2: // 向下移动
			this.setY(speed, true);
			break;
		case 1: // 向左移动
			this.setX(-speed, true);
			break;
		case 3: // 向右移动
			this.setX(speed, true);
			break;
		}
	}

	/* ****************************************************************** */
	/*                                                                                                                                                                   */
	/* 直升飞机 start                                                                                                                                        */
	/*                                                                                                                                                                   */
	/* ****************************************************************** */
	private void BOSS_GUNSHIP_AI(short state) {

		// Cap for enemyCount after pending paratroopers are added.
		byte maxEnemyCount = 12; // 极限（最大值）
		// Logic states: 0 wait off screen, 1 fly in, attack and fly out, 3 explode, 99 short
		// delay, 4 finished.
		switch (state) {
		case 0:
			//播放飞机飞行声音
			if (attackCDCount == 1) {
				MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData16);
			}
			// After a fly-out the boss waits attackCDTimeMAX - 20 ticks; e.g. 60 gives a 41-tick
			// wait. On the first entry aiState is still 停止, so it flies in at once.
			if (aiState == BOSS_GUNSHIP_飞出) {
				attackCDCount++;
				if (attackCDCount > attackCDTimeMAX - 20) {
					// 飞机进入状态
					aiState = BOSS_GUNSHIP_飞进;
					_aiState = _BOSS_GUNSHIP_准备;
					attackCDCount = 0;
					parachuteIndex = 0;
					setLogicState((byte) 1);
				}
			} else {
				// 飞机进入状态
				aiState = BOSS_GUNSHIP_飞进;
				_aiState = _BOSS_GUNSHIP_准备;
				setLogicState((byte) 1);
			}

			// Seven shots per pass: four during the attack step and up to three more while flying
			// out.
			readyCount = 7;
			break;
		case 1:
			switch (aiState) {
			case BOSS_GUNSHIP_飞进:
				switch (_aiState) {
				// -----------------------------------------
				case _BOSS_GUNSHIP_准备:
					// Descends 20 pixels per tick for 11 ticks (220 pixels) before shooting
					// starts.
					attackCDCount++;
					if (attackCDCount > 10) {
						attackCDCount = 0;
						_aiState = _BOSS_GUNSHIP_攻击;
					}

					// 移动
					move(2, 20);

					break;
				// -----------------------------------------
				case _BOSS_GUNSHIP_攻击: // 攻击步骤
					// Fires when the counter is 0, 6, 12 or 18, giving four shots over 21 ticks
					// while sinking 6 pixels per tick.
					if (attackCDCount % 6 == 0 && readyCount > 0) {// 攻击间隔
						bossFire();
						readyCount--;
					}
					attackCDCount++;
					if (attackCDCount > 20) {
						// 空降兵起始坐标
						for (int i = 0; i < parachuteData.length; i++) {
							parachuteData[i][0] = (short) this.getX();
							parachuteData[i][1] = (short) this.getY();
						}

						enemyCount += enemyCount_; // 空降兵
						enemyCount = enemyCount <= maxEnemyCount ? enemyCount : maxEnemyCount;

						attackCDCount = 0;
						_aiState = _BOSS_GUNSHIP_下蛋;
					}

					// 移动
					move(2, 6);

					break;
				// -----------------------------------------
				case _BOSS_GUNSHIP_下蛋:
					// 重置局部变量
					enemyCount_ = 0;
					attackCDCount++;
					if (attackCDCount > 20) {
						attackCDCount = 0;

						aiState = BOSS_GUNSHIP_飞出;
					}
					// 移动
					// 向下移动
					move(2, 1);
					// 左右晃动
					move(1, CanvasLAN.count % 2 == 0 ? -1 : 1);

					break;

				default:
					break;
				}
				break;
			case BOSS_GUNSHIP_飞出: // 2
				attackCDCount++;

				// Once above y = -50 the gunship moves to a column picked from table indices 10 to
				// 12 by Tools.getRandom(2), gets a new drift side for paratroopers, and returns to
				// logic state 0 to wait.
				if (this.getY() < -50) {
					byte[] tmpCol = { (byte) Mission.curBossProTable[10], (byte) Mission.curBossProTable[11],
						(byte) Mission.curBossProTable[12] };
					this.setX(tmpCol[Tools.getRandom(2)] * GridLayer.TILE_W, false);
					tmpPlacement = (byte) Tools.getRandom(2);

					setLogicState((byte) 0);
					attackCDCount = 0;

					readyCount = 7;
				}

				// The remaining shots fire on every fifth global frame while climbing 20 pixels
				// per tick.
				if (CanvasLAN.count % 5 == 0 && readyCount > 0) {// 攻击间隔
					bossFire();
					readyCount--;
				}
				// 移动
				move(0, 20);

				break;

			default:
				break;
			}
			break;
		// On entering the explosion the engine sound stops and the injury smoke is cleared.
		case 3:
			// 停止飞机引擎声音
			MediaManager.soundPool.stop(MediaManager.soundData16);
			
			// 重置局部变量
			injuryCount = 0;
			// When the bomb ends the gunship hides and every land-force object goes to logic state
			// 3; state 99 then waits 41 ticks before completing the mission.
			if (bomb.isAnimationEnd()) {
				attackCDCount = 0;
				this.setVisible(false);
				for (int i = 0, len = GameObjManager.LandForceVector.size(); i < len; i++) {
					((GameObj) GameObjManager.LandForceVector.elementAt(i)).setLogicState((byte) 3);
				}
				setLogicState((byte) 99);
			}
			break;
		case 99:
			attackCDCount++;
			if (attackCDCount > 40) {
				attackCDCount = 0;

				setLogicState((byte) 4);
				Mission.setMissionState(Mission.MISSION_COMPLETED);
			}
			break;
		default:
			break;
		}

	}

	public void draw(Graphics g) {
		// Nothing is drawn while hidden.
		if (this.getVisible()) { // 如果boss隐藏状态，则BOSS不需要进行绘画

			// Alive states draw the boss sprite plus per-type extras; dying or finished states
			// draw the explosion instead.
			if ((getLogicState() != 3) && (getLogicState() != 4)) {
				drawAni(g);

				switch (bossType) {
				case 800:
					// 绘制空降兵
					if (enemyCount > 0) {
						for (int i = 0; i < parachuteAni.length; i++) {
							if (parachuteData[i][2] > 0) {
								// 非这种情况，下蛋动画进行逻辑处理
								if ((Mission.getMissionState() != Mission.MISSION_SUPERSKILL)
									&& (Mission.getMissionState() != Mission.MISSION_COMPLETED)
									&& (Mission.getMissionState() != Mission.MISSION_FAIL)
									&& (Mission.getMissionState() != Mission.MISSION_VICTORY)
									&& (Mission.getMissionState() != Mission.MISSION_STORY)
									&& (Mission.getMissionState() != Mission.MISSION_BOSS_WARNING)
									&& (Mission.getMissionState() != Mission.MISSION_BOSS_DOWN)
									&& (Mission.getMissionState() != Mission.MISSION_PAUSE)
									&& (Mission.getMissionState() != Mission.MISSION_REVIVETIPS)
									&& (Mission.getMissionState() != Mission.MISSION_USETANK)
									&& (Mission.getMissionState() != Mission.MISSION_USESKILL)
									&& (Mission.getMissionState() != Mission.MISSION_ITEMTIPS)
									&& (Mission.getMissionState() != Mission.MISSION_TEACHING)) {
									parachuteAni[i].upData();
								}
								// World positions become screen positions by subtracting the
								// camera offset.
								parachuteAni[i].drawFrame(g, parachuteData[i][0] - Map.curCameraX, parachuteData[i][1]
									- Map.curCameraY);
							}
						}
					}

					drawdInjury_BOSS_GUNSHIP(g);
					break;
				case 805: // 超级坦克
					drawdInjury_BOSS_SUPER_TANK(g);
					break;

				default:
					break;
				}
			} else {
				// 如果为放行柱状态才绘制
				if (bossType == 804) {
					drawAni(g);

					subDraw(g);
				}
				// The battleship explodes at seven points along its hull, all showing the same
				// bomb frame.
				if (bossType == 802) {
					int[][] tmp = { { getX() - 120, getY() - 30 }, { getX() - 100, getY() + 10 },
						{ getX() - 60, getY() }, { getX() + 10, getY() - 20 }, { getX() + 40, getY() + 20 },
						{ getX() + 70, getY() - 10 }, { getX() + 110, getY() + 10 } };

					for (int i = 0; i < tmp.length; i++) {
						bomb.drawFrame(g, tmp[i][0] - Map.curCameraX, tmp[i][1] - Map.curCameraY);
					}

				} else {
					bomb.drawFrame(g, getX() - Map.curCameraX, getY() - Map.curCameraY);
				}
			}

		}
	}

	/**
	 * 直升飞机破损绘制
	 */
	public void drawdInjury_BOSS_GUNSHIP(Graphics g) {
		// Four burst and smoke points, already in screen coordinates; injuryCount (0, 2 or 4)
		// decides how many are used.
		int[][] tmp = { { getX() - Map.curCameraX + 20, getY() - Map.curCameraY - 10 },
			{ getX() - Map.curCameraX - 5, getY() - Map.curCameraY - 30 },
			{ getX() - Map.curCameraX, getY() - Map.curCameraY },
			{ getX() - Map.curCameraX + 10, getY() - Map.curCameraY + 10 } };

		// 播放动画步骤
		// 0	1	2	3	4
		switch (injuryState) {
		// The first burst plays once after the first injury, then smoke shows; when injuryCount
		// reaches 4 a second burst plays, then only smoke. setFrame(0) rewinds the shared bomb for
		// its next use.
		case 0:
			if (injuryCount > 0) {
				injuryState = 1;
			}
			break;
		case 1:
			if (bomb.isAnimationEnd()) {
				injuryState = 2;
				bomb.setFrame(0);
			}
			break;
		case 2:
			if (injuryCount == 4) {
				injuryState = 3;
			}
			break;
		case 3:
			if (bomb.isAnimationEnd()) {
				injuryState = 4;
				bomb.setFrame(0);
			}
			break;
		}

		// Smoke appears only after the first burst ends; while a burst plays, the bomb frame is
		// drawn 10 pixels below each active point.
		if (injuryCount > 0) {
			for (int i = 0; i < injuryCount; i++) {
				if (injuryState > 1) {
					effect_smoke[i].drawFrame(g, tmp[i][0], tmp[i][1]);
				}
				if (injuryState == 1 || injuryState == 3) {
					bomb.drawFrame(g, tmp[i][0], tmp[i][1] + 10);
				}
			}
		}
	}

	public void drawdInjury_BOSS_SUPER_TANK(Graphics g) {
		// 先绘制激光
		drawSuperTankLaser(g, laserX, laserY);
		// 播放动画步骤
		// 0	1	2	3	4
		int[][] tmp = { { getX() - Map.curCameraX - 30, getY() - Map.curCameraY },
			{ getX() - Map.curCameraX - 50, getY() - Map.curCameraY - 50 },
			{ getX() - Map.curCameraX + 80, getY() - Map.curCameraY - 50 },
			{ getX() - Map.curCameraX + 30, getY() - Map.curCameraY - 30 } };
		
		switch (injuryState) {
		case 0:
			if (injuryCount > 0) {
				injuryState = 1;
			}
			break;
		case 1:
			if (bomb.isAnimationEnd()) {
				injuryState = 2;
				bomb.setFrame(0);
			}
			break;
		case 2:
			if (injuryCount == 4) {
				bomb.setFrame(0);
				injuryState = 3;
			}
			break;
		case 3:
			if (bomb.isAnimationEnd()) {
				injuryState = 4;
				bomb.setFrame(0);
			}
			break;
		}

		if (injuryCount > 0) {
			for (int i = 0; i < injuryCount; i++) {
				if (injuryState > 1) {
					effect_smoke[i].drawFrame(g, tmp[i][0], tmp[i][1]);
				}
				if (injuryState == 1 || injuryState == 3) {
					bomb.drawFrame(g, tmp[i][0], tmp[i][1] + 10);
				}
			}
		}
	}

	public void drawSuperTankLaser(Graphics g, int x, int y) {
		// Head at the origin shifted down by laserCount2, then laserCount middle segments, then
		// the tail; e.g. tail height 30, segment height 20 and laserCount 2 put middles at +30 and
		// +50 and the tail at +70.
		if (laserState >= 0) {
			g.drawImage(imgLaser0, x - Map.curCameraX, laserCount2 + y, 0);

			for (int i = 0; i < laserCount; i++) {
				g.drawImage(imgLaser2, x - Map.curCameraX, laserCount2 + y + imgLaser1.getHeight()
					+ imgLaser2.getHeight() * i, 0);
			}
			g.drawImage(imgLaser1, x - Map.curCameraX, laserCount2 + y + imgLaser1.getHeight() + laserCount
				* imgLaser2.getHeight(), 0);
		}
	}

	public void logicSuperTankLaser() {
		// 激光状态：-1 无，0 开始，1 展开，2 下移
		switch (laserState) {
		case 0:
			laserState = 1;
			break;
		case 1:
			laserCount++;
			if (laserCount > 1) {
				laserState = 2;
			}
			break;

		case 2:
			laserCount2 += 40;
			if (laserCount2 > 380) {
				laserCount2 = 0;
				laserCount = 0;
				laserState = -1;
			}
			break;
		}

		// Hits are tested only while extending or travelling.
		if (laserState > 0) {
			isCollideLaser();
		}
	}

	private void isCollideLaser() {
		Role obj = Role.getInstance();
		if ((obj.getLogicState() != 3) && (obj.getLogicState() != 4)) {
			obj.getLogicState();
		}
		// The beam rectangle is as wide as the head image and starts laserCount2 below laserY,
		// with a height covering the travel plus laserCount + 1 segments; any overlap with the
		// role's current collision box kills the role.
		if (Tools.isWithCollision(laserX - Map.curCameraX, laserY - Map.curCameraY + laserCount2,
			imgLaser0.getWidth(), laserCount2 + (laserCount + 1) * imgLaser2.getHeight(),
			obj.getX() + obj.curCollideRect[0] - Map.curCameraX,
			obj.getY() + obj.curCollideRect[1] - Map.curCameraY, obj.curCollideRect[2], obj.curCollideRect[3])) {
			System.out.println("冲撞激光!");
			
			// 英雄死亡
			Role.roleDead();
		}
	}

	private void logicRefreshEnemy(int type, int row, int col, int dir) {
		// 根据脚本产生相应的敌人
		Mission.getCurEATProTable(type);
		Enemy obj = GameObjManager.getInstance().getReadyEnemy();
		if (obj != null) {
			obj.initEnemy(row, col);
			
			if (type == 35) {
				obj.setDirection(dir);
			}
		}
	}

	/* ****************************************************************** */
	/*                                                                                                                                                                   */
	/* 直升飞机 end                                                                                                                                      */
	/*                                                                                                                                                                   */
	/* ****************************************************************** */

	/* ****************************************************************** */
	/*                                                                                                                                                                   */
	/* 金星 start                                                                                                                                           */
	/*                                                                                                                                                                   */
	/* ****************************************************************** */
	private void BOSS_VENUS_AI(short state) {
		// States 0 and 1 pass straight through; state 2 waits for 4 destroyed traps plus 41 ticks,
		// and state 4 sets the mission completed on every tick.
		switch (state) {
		case 0:
			setLogicState((byte) 1);
			break;
		case 1:
			setLogicState((byte) 2);
			break;
		case 2:
			//破坏4个陷阱
			if(CanvasLAN.curDestroyTrapCount >= 4){
				attackCDCount++;
				if (attackCDCount > 40) {
					attackCDCount = 0;
					setLogicState((byte) 3);
				}
		}
			
			break;
		case 3:
			setLogicState((byte) 4);
			break;
		case 4:
			attackCDCount = 0;
			// 转场状态
			Mission.setMissionState(Mission.MISSION_COMPLETED);
			break;
		default:
			return;
		}
	}

	/* ****************************************************************** */
	/*                                                                                                                                                                   */
	/* 金星 end                                                                                                                                                */
	/*                                                                                                                                                                   */
	/* ****************************************************************** */

	/* ****************************************************************** */
	/*                                                                                                                                                                   */
	/* 四辆坦克 start                                                                                                                                                */
	/*                                                                                                                                                                   */
	/* ****************************************************************** */
	private void BOSS_FOURTANK_AI(short state) {
		// State 1 spawns four type-35 tanks on row 17 at columns 20, 8, 12 and 22, facing 0, 2, 3
		// and 1, each 31 ticks after the previous one.
		switch (state) {
		case 0:
			setLogicState((byte) 1);
			break;
		case 1:
			switch (fourTankState) {
			case 0:
				logicRefreshEnemy(35, 17, 20, 0);
				fourTankState = 1;
				break;
			case 1:
				attackCDCount++;
				if (attackCDCount > 30) {
					attackCDCount = 0;
					logicRefreshEnemy(35, 17, 8, 2);
					fourTankState = 2;
				}
				break;
			case 2:
				attackCDCount++;
				if (attackCDCount > 30) {
					attackCDCount = 0;
					logicRefreshEnemy(35, 17, 12, 3);
					fourTankState = 3;
				}
				break;
			case 3:
				attackCDCount++;
				if (attackCDCount > 30) {
					attackCDCount = 0;
					logicRefreshEnemy(35, 17, 22, 1);
					setLogicState((byte) 2);
				}
				break;
			}
			break;
		case 2:
			// Won at 4 destroyed traps; before that, once at least one is down, a type-0 enemy
			// drops in on row 19 near the role's column whenever Tools.getRandom(100) returns
			// below 1.
			if (CanvasLAN.curDestroyTrapCount >= 4) {
				setLogicState((byte) 99);
			} else {
				if (CanvasLAN.curDestroyTrapCount >= 1) {
					if (Tools.getRandom(100) < 1) {
						logicRefreshEnemy(0, 19, Role.getInstance().getCurCol() + Tools.getRandom(0, 2), 0);
					}
				}
			}

			break;
		case 99:
			// Waits 41 ticks before marking the mission completed.
			attackCDCount++;
			if (attackCDCount > 40) {
				attackCDCount = 0;

				// 转场状态
				Mission.setMissionState(Mission.MISSION_COMPLETED);
			}
			break;

		}
	}

	/* ****************************************************************** */
	/*                                                                                                                                                                   */
	/* 四辆坦克 end                                                                                                                                          */
	/*                                                                                                                                                                   */
	/* ****************************************************************** */

	/* ****************************************************************** */
	/*                                                                                                                                                                   */
	/* 放行柱 start                                                                                                                                         */
	/*                                                                                                                                                                   */
	/* ****************************************************************** */
	private void BOSS_BOSS_PASS_DOOR_AI(short state) {
		switch (state) {
		case 0:
			// A zero-speed move leaves the door in place and only applies the collision box for
			// direction 3.
			move(3, 0);
			setLogicState((byte) 1);
			break;
		case 1:
			setLogicState((byte) 2);
			break;
		case 2:
			// After 4 traps fall, the door plays animation 1 and puts every land-force object into
			// logic state 3, then moves to state 50, which this switch does not handle.
			if (CanvasLAN.curDestroyTrapCount >= 4) {
				setAniPlay(1, 1, 1, 0);
				// 地面部队全部进入状态3
				for (int i = 0, len = GameObjManager.LandForceVector.size(); i < len; i++) {
					GameObj obj = (GameObj) GameObjManager.LandForceVector.elementAt(i);
					obj.setLogicState((byte) 3);
				}
				setLogicState((byte) 50);
			}
			break;
		case 3:
			// Reached through bossDead; after the bomb ends, animation state 2 is shown and the
			// mission completes 41 ticks later, leaving the door in state 5.
			if (bomb.isAnimationEnd()) {
				setAniState(2, (byte) 0);
				attackCDCount = 0;
				
				setLogicState((byte) 99);
			}
			break;
		case 99:
			attackCDCount++;
			if (attackCDCount > 40) {
				attackCDCount = 0;

				setLogicState((byte) 5);
				// 转场状态
				Mission.setMissionState(Mission.MISSION_COMPLETED);
			}
			break;

		}
	}

	/* ****************************************************************** */
	/*                                                                                                                                                                   */
	/* 放行柱 end                                                                                                                                          */
	/*                                                                                                                                                                   */
	/* ****************************************************************** */

	/* ****************************************************************** */
	/*                                                                                                                                                                   */
	/* 战列舰 start                                                                                                                                                 */
	/*                                                                                                                                                                   */
	/* ****************************************************************** */

	private void BOSS_BATTLESHIP_AI(short state) {
		switch (state) {
		case 0:
			setLogicState((byte) 1);
			break;
		case 1:
			// Sails right 8 pixels per tick for 71 ticks (568 pixels) before releasing traps.
			attackCDCount++;
			if (attackCDCount > 70) {
				setLogicState((byte) 2);					// 进入放出陷阱状态
				attackCDCount = 0;
			}

			move(3, 8);
			break;
		case 2:
			// Trap offsets relative to the ship, indexed by trapIndex, which counts down from 4;
			// one trap appears every 11 ticks, so all five are out after 55 ticks.
			int[][] tmp = { { getX() - 200, getY() - 3 }, { getX() - 9, getY() - 33 }, { getX() - 9, getY() + 28 },
				{ getX() + 101, getY() - 2 }, { getX() + 166, getY() - 2 } };

			if (trapIndex >= 0) {
				attackCDCount++;
				if (attackCDCount > 10) {
					attackCDCount = 0;

					trap[trapIndex].setVisible(true);
					trap[trapIndex].setPosition(tmp[trapIndex][0], tmp[trapIndex][1]);
					trap[trapIndex].setAniPlay(1, 1, 4, 0);

					trapIndex--;
				}
			} else {
				setLogicState((byte) 50);
				setAniPlay(1, 1, 1, 0);
			}
			break;
		case 3:
			// After the explosion the ship hides, waits 41 ticks in state 99, then completes the
			// mission and rests in state 5.
			if (bomb.isAnimationEnd()) {
				attackCDCount = 0;
				//BOSS 消失
				this.setVisible(false);
				
				setLogicState((byte) 99);
			}
			break;
		case 50:
			// Waits until all five traps are destroyed, stops their smoke and starts the
			// explosion.
			if (CanvasLAN.curDestroyTrapCount >= trapCount_battleship) {
				// 停止冒烟
				for (int i = 0; i < trap.length; i++) {
					trap[i].isDrawSmoke = false;
				}
				setLogicState((byte) 3);
			}
			break;
		case 99:
			attackCDCount++;
			if (attackCDCount > 40) {
				setLogicState((byte) 5);
				attackCDCount = 0;
				// 转场状态
				Mission.setMissionState(Mission.MISSION_COMPLETED);
			}
			break;

		}
	}

	/* ****************************************************************** */
	/*                                                                                                                                                                   */
	/* 战列舰 end                                                                                                                                          */
	/*                                                                                                                                                                   */
	/* ****************************************************************** */

	/* ****************************************************************** */
	/*                                                                                                                                                                   */
	/* 超级坦克 start                                                                                                                                                */
	/*                                                                                                                                                                   */
	/* ****************************************************************** */
	private void BOSS_SUPER_TANK_AI(short state) {
		// injuryCount (0, 2 or 4) offsets every animation index so each damage stage has its own
		// idle and blast animations; e.g. after the second injury idle is animation 4 and the
		// blast is 5.
		int tmp=injuryCount;
		switch (state) {
		case 0:
			setAniState(tmp+0, (byte) 0);
			// 调头
			if (this.getCurCol() >= Role.getInstance().getCurCol()) {
				setLogicState((byte) 1);
			}
			trapBossTankGun.move(3,15);
			// 往右移动
			move(3, 15);
			break;
		case 1:
			// Faces the role once, then starts patrolling in state 30.
			setAniState(tmp+0, (byte) 0);
			// 调头
			if (this.getCurCol() < Role.getInstance().getCurCol()) {
				setDirection(3);
			} else {
				setDirection(1);
			}

			setLogicState((byte) 30);
			break;
		case 2:
			// 各个部分的爆破（播放）
			setAniPlay(tmp+1, 1, tmp+1, (byte) 0);
			setLogicState((byte) 50);
			break;
		case 3:
			//重置局部变量
			injuryCount = 0;
			
			if (bomb.isAnimationEnd()) {
				attackCDCount = 0;
				//BOSS 消失
				this.setVisible(false);
				setLogicState((byte) 99);
			}
			break;
		case 30:
			setAniState(tmp+0, (byte) 0);
			// Lining up with the role while no laser is active triggers the blast (state 2);
			// within 100 pixels of the camera's right edge it switches to state 31 instead, and if
			// both hold in one tick state 31 wins.
			if ((this.getCurCol() == Role.getInstance().getCurCol()) && (laserState < 0)) {
				setLogicState((byte) 2);
			}

			if ((getX() + 100) > (Map.curCameraX + Map.cameraW)) {
				setDirection(3);
				setLogicState((byte) 31);
			}
			trapBossTankGun.move(3, 10);
			// 往右移动
			move(3, 10);
			break;
		case 31:
			setAniState(tmp+0, (byte) 0);
			// Mirror of state 30 moving left, turning back to state 30 within 100 pixels of the
			// camera's left edge.
			if ((this.getCurCol() == Role.getInstance().getCurCol()) && (laserState < 0)) {
				setLogicState((byte) 2);
			}

			if ((getX() - 100) < Map.curCameraX) {
				setDirection(1);
				setLogicState((byte) 30);
			}
			trapBossTankGun.move(1, 10);
			// 往左移动
			move(1, 10);
			break;
		case 50:
			// 播放动画结束
			if (this.isAniPlayComplated()) {
				// 激光播放
				laserX = getX() - 12;
				laserY = getY() + 55;
				laserState = 0;

				setAniState(tmp+0, (byte) 0);
				setLogicState((byte) 0);
			}
			break;
		case 99:
			// Unlike the other bosses, this one ends with MISSION_BOSS_DOWN.
			attackCDCount++;
			if (attackCDCount > 40) {
				attackCDCount = 0;

				setLogicState((byte) 4);
				// 转场状态
				Mission.setMissionState(Mission.MISSION_BOSS_DOWN);
			}
			break;
		}
	}

	/* ****************************************************************** */
	/*                                                                                                                                                                   */
	/* 超级坦克 end                                                                                                                                          */
	/*                                                                                                                                                                   */
	/* ****************************************************************** */

	// 空降兵
	private void logicParachute() {
		// Acts only while paratroopers are still owed.
		if (enemyCount == 0) {
			return;
		} else {
			// During the drop step one slot launches every 7 ticks, up to min(3, enemyCount)
			// slots; e.g. with enemyCount 2 only slots 0 and 1 launch.
			if (_aiState == _BOSS_GUNSHIP_下蛋) {
				byte tmp = 3;
				tmp = enemyCount < 3 ? enemyCount : tmp;

				if (parachuteIndex < tmp) {
					if (tmpCount++ > 5) {
						parachuteData[parachuteIndex][2] = 1;
						parachuteIndex++;
						tmpCount = 0;
					}
				}
			}

			// 空降兵坠落状态
			for (int i = 0; i < parachuteData.length; i++) {
				// Stages are checked by consecutive ifs, so on the tick a stage ends the next
				// stage already takes its first step.
				if (parachuteData[i][2] == 1) {
					if (tmpPlacement == 1) {
						// Drift is (i * 3) + 3 pixels per tick, so slots spread apart: slot 2
						// moves 9 pixels a tick for 11 ticks.
						parachuteData[i][0] -= (i * 3) + 3;
					} else {
						parachuteData[i][0] += (i * 3) + 3;
					}
					parachuteData[i][3]++;
					if (parachuteData[i][3] > 10) {
						parachuteData[i][2] = 2;
						parachuteData[i][3] = 0;
					}
				}
				// 飘落
				if (parachuteData[i][2] == 2) {
					// Diagonal glide of 3 pixels right and down per tick for 11 ticks.
					parachuteData[i][0] += 3;
					parachuteData[i][1] += 3;
					parachuteData[i][3]++;
					if (parachuteData[i][3] > 10) {
						parachuteData[i][2] = 3;
						parachuteData[i][3] = 0;
					}
				}
				// 飘落
				if (parachuteData[i][2] == 3) {
					// Straight fall of 2 pixels per tick for 16 ticks.
					parachuteData[i][1] += 2;
					parachuteData[i][3]++;
					if (parachuteData[i][3] > 15) {
						parachuteData[i][2] = 4;
						parachuteData[i][3] = 0;
					}
				}

				// 落地
				if (parachuteData[i][2] == 4) {
					// 刷敌人
					Enemy obj;

					// On landing, a table-type-0 enemy spawns at the slot's tile, with both
					// coordinates divided by TILE_H, and enemyCount drops by one; nothing spawns
					// while the boss is in state 99.
					if ((enemyCount > 0) && 
						(getLogicState() != 99)) {
						Mission.getCurEATProTable(0);
						obj = GameObjManager.getInstance().getReadyEnemy();
						if (obj != null) {
							obj.initEnemy(parachuteData[i][1] / GridLayer.TILE_H, parachuteData[i][0]
								/ GridLayer.TILE_H);
							enemyCount--;
						} else {
							// 释放数组中的
							Map.getInstance().bossObjEventListener();
							obj = GameObjManager.getInstance().getReadyEnemy();
							obj.initEnemy(parachuteData[i][1] / GridLayer.TILE_H, parachuteData[i][0]
								/ GridLayer.TILE_H);
						}

						System.out.println("enemyCount===" + obj);
					}
					// 复位
					parachuteData[i][0] = 0;
					parachuteData[i][1] = 0;
					parachuteData[i][2] = 0;
					parachuteData[i][3] = 0;
				}
			}
		}
	}

	public void bossDead(int hitValue) {
		// 伤害量大于等于剩余血量即可击毁BOSS
		if (this.getBossHP() - hitValue <= 0) {
			if (bossType == 805) {
				// The super tank's death puts every object in GameObjManager.TrapVector into logic
				// state 3.
				for (int i = 0, len = GameObjManager.TrapVector.size(); i < len; i++) {
					GameObj obj = (GameObj) GameObjManager.TrapVector.elementAt(i);
					obj.setLogicState((byte) 3);
				}
			}
			//除去四辆坦克
			if (bossType != 803) {
				MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData3);
				setLogicState((byte) 3);
			}

			// boss分数加成
			CanvasLAN.Score += this.getBossScore();
			// Flags UI slot 3 for a refresh after the score changes.
			Mission.isUpDateUi[3] = true;

			System.out.println("BOSS死亡!");
			System.out.println("积分上升: " + (int) getBossScore());

		} else {
			this.setBossHP((short) (this.getBossHP() - hitValue));
			System.out.println("BOSS剩余血量: " + this.getBossHP());

			// 中途动画处理（各个BOSS不同）
			switch (bossType) {
			case 800: // 直升飞机
				// Integer thresholds: with bossHP_MAX 100 they are 66 and 33. Each hit advances at
				// most one stage, so one hit from 80 to 20 sets injuryCount 2 and the next hit
				// sets 4.
				if (this.getBossHP() <= (bossHP_MAX / 3) * 2 && injuryCount == 0) {
					injuryCount = 2;
					setAniPlay(1, 1, 1, (byte) 0);
				} else if (this.getBossHP() <= (bossHP_MAX / 3) * 1 && injuryCount == 2) {
					injuryCount = 4;
					setAniPlay(2, 1, 2, (byte) 0);
				}
				break;
			case 805: // 新式坦克
				if (this.getBossHP() <= (bossHP_MAX / 3) * 2 && injuryCount == 0) {
					injuryCount = 2;
					setAniPlay(1, 1, 1, (byte) 0);
				} else if (this.getBossHP() <= (bossHP_MAX / 3) * 1 && injuryCount == 2) {
					injuryCount = 4;
					setAniPlay(2, 1, 2, (byte) 0);
				}
				break;
			}
		}
	}
}
