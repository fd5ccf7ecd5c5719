/*
 * Runs the two-phase boss fight: a ground form that patrols sideways and fires missile volleys,
 * then a flying form that adds a charged power strike, ending in a burst of explosions. The boss
 * is a single shared object: initBigBoss loads its tables and images, and then the game calls
 * logic and draw on it each tick. The logic state drives the fight, and the body and shadow
 * animations follow it through setAniState. The boss shares launchers, missile arrays and property
 * tables across instances as static data. Damage comes in through bigBossDead, and subClear
 * releases everything so that a later initBigBoss reloads it.
 */
package sprite;

import animation.Ani;
import animation.AniData;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.GameObjManager;
import com.base.TheJeep.Mission;
import com.base.TheJeep.TeachManager;

import map.CollideLayer;
import map.GridLayer;
import map.Map;

import util.Graphics;
import util.Image;
import util.MediaManager;
import util.Tools;

public class BigBoss extends GameObj {

	/**
	 * bigboss步战形态图片资源
	 */
	public final static byte BIGBOSS_FIRST_READY = 0;
	/**
	 * These animation indices select clips in the body animation, and through setAniState the same
	 * index in the shadow animation. They are numbered apart from the LOGIC_ states, so flying
	 * left and right have logic states but no animation of their own.
	 */
	public final static byte BIGBOSS_FIRST_WEAPON_OPEN = 1;
	public final static byte BIGBOSS_FIRST_IDLE = 2;
	public final static byte BIGBOSS_FIRST_LEFT = 3;
	public final static byte BIGBOSS_FIRST_RIGHT = 4;
	public final static byte BIGBOSS_FIRST_MISSILE_OPEN = 5;
	public final static byte BIGBOSS_FIRST_MISSILE_ATTACK = 6;
	public final static byte BIGBOSS_FIRST_MISSILE_CLOSE = 7;
	public final static byte BIGBOSS_FIRST_TRANSFORM = 8;

	/**
	 * bigboss飞行形态图片资源
	 */
	public final static byte BIGBOSS_SECOND_READY = 9;
	public final static byte BIGBOSS_SECOND_WEAPON_OPEN = 10;
	public final static byte BIGBOSS_SECOND_IDLE = 11;
	public final static byte BIGBOSS_SECOND_MISSILE_OPEN = 12;
	public final static byte BIGBOSS_SECOND_MISSILE_ATTACK = 13;
	public final static byte BIGBOSS_SECOND_MISSILE_CLOSE = 14;
	public final static byte BIGBOSS_SECOND_TRANSFORM = 15;
	public final static byte BIGBOSS_SECOND_POWER = 16;
	public final static byte BIGBOSS_SECOND_ATTACK = 17;
	public final static byte BIGBOSS_SECOND_COOL = 18;

	/**
	 * bigboss死亡图片资源
	 */
	public final static byte BIGBOSS_DEAD = 19;

	/**
	 * bigboss步战形态BOSS实体逻辑
	 */
	public final static byte LOGIC_FIRST_READY = 0;
	/**
	 * Logic states are ordered so that range tests work. Values below LOGIC_FIRST_TRANSFORM are
	 * the ground phase. LOGIC_FIRST_TRANSFORM and above switch on smoke and the flying rules.
	 * draw, subDraw, getBossHp and missileFire all branch on this boundary.
	 */
	public final static byte LOGIC_FIRST_WEAPON_OPEN = 1;
	public final static byte LOGIC_FIRST_IDLE = 2;
	public final static byte LOGIC_FIRST_LEFT = 3;
	public final static byte LOGIC_FIRST_RIGHT = 4;
	public final static byte LOGIC_FIRST_ATTACK = 5;
	public final static byte LOGIC_FIRST_MISSILE_OPEN = 6;
	public final static byte LOGIC_FIRST_MISSILE_ATTACK = 7;
	public final static byte LOGIC_FIRST_MISSILE_CLOSE = 8;
	public final static byte LOGIC_FIRST_TRANSFORM = 9;

	/**
	 * bigboss飞行形态BOSS实体逻辑
	 */
	public final static byte LOGIC_SECOND_READY = 10;
	public final static byte LOGIC_SECOND_WEAPON_OPEN = 11;
	public final static byte LOGIC_SECOND_IDLE = 12;
	public final static byte LOGIC_SECOND_LEFT = 13;
	public final static byte LOGIC_SECOND_RIGHT = 14;
	public final static byte LOGIC_SECOND_ATTACK = 15;
	public final static byte LOGIC_SECOND_MISSILE_OPEN = 16;
	public final static byte LOGIC_SECOND_MISSILE_ATTACK = 17;
	public final static byte LOGIC_SECOND_MISSILE_CLOSE = 18;
	public final static byte LOGIC_SECOND_TRANSFORM = 19;
	public final static byte LOGIC_SECOND_POWER = 20;
	public final static byte LOGIC_SECOND_POWER_ATTACK = 21;
	public final static byte LOGIC_SECOND_COOL = 22;

	/**
	 * bigboss死亡形态BOSS实体逻辑
	 */
	public final static byte LOGIC_DEAD = 23;
	public final static byte LOGIC_EVENT = 24;
	public final static byte LOGIC_UNUSED = -1;

	/**
	 * bigboss身上扫描攻击逻辑状态
	 */
	private final static byte ATTACK_IDLE = 0;
	/**
	 * attackLevel holds one of these values. subLogic raises it to ATTACK_MISSILE or ATTACK_POWER
	 * when a cooldown runs out, and resets it to ATTACK_IDLE once the chosen attack has begun.
	 */
	private final static byte ATTACK_GATLING = 1;
	private final static byte ATTACK_BULLET = 2;
	private final static byte ATTACK_MISSILE = 3;
	private final static byte ATTACK_POWER = 4;

	/**
	 * boss单件
	 */
	private static BigBoss bigBossInstance = null;

	/**
	 * aniname如下
	 * 0>bigboss_body;
	 * 1>bigboss_flash;
	 * 2>bigboss_smoke;
	 * 3>bigboss_shadow
	 */
	private static final String aniNames[] = { "bigboss_body.ani", "bigboss_flash.ani", "bigboss_smoke.ani", "bigboss_shadow.ani" };

	/**
	 * bigBossProTable数据<br>
	 * [0]>bigbosstype<br>
	 * [1]>步战形态血量上限<br>
	 * [2]>步战形态移动速度<br>
	 * [3]>步战形态导弹类型<br>
	 * [4]>步战形态导弹速度<br>
	 * [5]>步战形态每侧导弹数<br>
	 * [6]>步战形态导弹攻击CD（心跳数）<br>
	 * [7]>飞行形态血量上限<br>
	 * [8]>飞行形态移动速度<br>
	 * [9]>飞行形态导弹类型<br>
	 * [10]>飞行形态导弹速度<br>
	 * [11]>飞行形态每侧导弹数<br>
	 * [12]>飞行形态导弹攻击CD（心跳数）<br>
	 * [13]>飞行形态霹雳攻击CD（心跳数）<br>
	 */
	public static short bigBossProTable[] = null;

	/**
	 * bossHP is the current health of whichever phase is active. The MAX fields are copied from
	 * bigBossProTable by initBigBoss, and each CDCount counts logic ticks toward its matching
	 * CDTimeMAX.
	 */
	private short bossType = 0;
	private short bossHP = 0;
	private short bossFirtHP_MAX = 0;
	private byte firstSpeed = 0;
	private byte firstMissileType = 0;
	private byte firstMissileSpeed = 0;
	private byte firstMissileNum = 0;
	private short firstMissileAttackCDCount = 0;
	private short firstMissileAttackCDTimeMAX = 0;

	private short bossSecondHP_MAX = 0;
	private byte secondSpeed = 0;
	private byte secondMissileType = 0;
	private byte secondMissileSpeed = 0;
	private byte secondMissileNum = 0;
	private short secondMissileAttackCDCount = 0;
	private short secondMissileAttackCDTimeMAX = 0;
	private short secondPowerAttackCDCount = 0;
	private short secondPowerAttackCDTimeMAX = 0;

	/**
	 * BOSS第一形态
	 */
	public short[][] firstRect = null;

	/**
	 * BOSS第二形态
	 */
	public short[][] secondRect = null;

	/**
	 * BOSS第三形态
	 */
	public short[][] thirdRect = null;

	/**
	 * Attack area relative to the boss position; it only matters during LOGIC_SECOND_POWER_ATTACK,
	 * where an overlap kills the role.
	 */
	private short[] attackRect = null;
	private byte attackLevel = 0;

	/**
	 * The missile arrays get two slots per side count from initBigBoss and are filled by
	 * missileFire from the highest index down.
	 */
	private static BigBossBullet firstBullets[] = null;
	private static int firstAngles[] = null;
	private static BigBossBullet firstMissiles[] = null;

	private static BigBossBullet secondBullets[] = null;
	private static int secondAngles[] = null;
	private static BigBossBullet secondMissiles[] = null;
	
	
	/**
	 * One launcher is made per row of launcherProTable. subLogic drives indices 0-3 in the ground
	 * phase and 4-8 in flight, so the table needs at least nine rows.
	 */
	public static short[][] launcherProTable = null;
	private static BulletLauncher[] launchers = null;

	/**
	 * 是否扫描攻击中
	 */
	private boolean isBulletAttack = false;
	/**
	 * 是否在导弹发射中
	 */
	private boolean isMissileAttack = false;
	/**
	 * Missiles still to fire in the current volley; it starts at twice the per-side count and
	 * drops by two on each missileFire call.
	 */
	private int missileFireCount = 0;

	private Ani bigBossFlash = null;
	private Ani bigBossSmoke = null;
	private Ani bigBossShadow = null;

	/**
	 * BIGBOSS爆炸
	 */
	private Ani[] bomb = null;
	/**
	 * 受击后的特效表现
	 */
	private boolean isHit = false;
	/**
	 * Ticks since the current hit began; odd values swap in the hit textures in drawFrame.
	 */
	private int hitCount = 0;
	/**
	 * Health shown by the trailing bar in drawBossHP; it drains by 40 per draw until it reaches
	 * bossHP.
	 */
	private short countHP = 0;

	private Image UI_HP_0 = null;
	private Image UI_HP_1 = null;
	private Image UI_HP_2 = null;
	private Image UI_HP_3 = null;
	private Image UI_HP_4 = null;

	/**
	 * Ten explosion animations for the death sequence. bombsPos holds their world positions,
	 * picked in bigBossDead, and bombsCount counts death ticks, which is also the number of
	 * explosions shown.
	 */
	private Ani[] bombs = null;
	private int bombsPos[][] = null;
	private int bombsCount = 0;
	/**
	 * Set when the body touches the role; only subClear sets it back to false.
	 */
	public boolean isCollideBody = false;

	/**
	 * Only getInstance creates the object. subClear does not drop bigBossInstance, so a later
	 * fight reuses the same instance.
	 */
	private BigBoss() {
	}

	public static BigBoss getInstance() {
		if (bigBossInstance == null) {
			bigBossInstance = new BigBoss();
		}
		return bigBossInstance;
	}

	/**
	 * Loads animations, tables, launchers and HP images, then places the boss in its first state.
	 * Tables and images already loaded are kept, so calling again after subClear reloads only what
	 * subClear nulled.
	 */
	public void initBigBoss() {
		loadAni(aniNames[0], (byte) 0);
		BigBossBullet.loadDustRes();
		
		if (bigBossFlash == null) {
			bigBossFlash = Ani.createAni(aniNames[1], (byte) 0);
		}
		if (bigBossSmoke == null) {
			bigBossSmoke = Ani.createAni(aniNames[2], (byte) 0);
		}
		if (bigBossShadow == null) {
			bigBossShadow = Ani.createAni(aniNames[3], (byte) 0);
		}
		if (bigBossProTable == null) {
			// Only the first row of the data file is used; its columns follow the bigBossProTable
			// layout documented above.
			bigBossProTable = Tools.readDate("systemData/bigBossProTable.dat")[0];
		}
		bossType = bigBossProTable[0];
		// Only boss type 806 is configured. Any other type prints an error and leaves health,
		// launchers and bombs unset, so logic and draw must not run on that boss.
		if (bossType == 806) {
			bossFirtHP_MAX = bigBossProTable[1];
			firstSpeed = (byte) bigBossProTable[2];
			firstMissileType = (byte) bigBossProTable[3];
			firstMissileSpeed = (byte) bigBossProTable[4];
			firstMissileNum = (byte) bigBossProTable[5];
			firstMissileAttackCDTimeMAX = bigBossProTable[6];

			bossSecondHP_MAX = bigBossProTable[7];
			secondSpeed = (byte) bigBossProTable[8];
			secondMissileType = (byte) bigBossProTable[9];
			secondMissileSpeed = (byte) bigBossProTable[10];
			secondMissileNum = (byte) bigBossProTable[11];
			secondMissileAttackCDTimeMAX = bigBossProTable[12];

			secondPowerAttackCDTimeMAX = bigBossProTable[13];

			bossHP = bossFirtHP_MAX;

			// Both sides share one array: with 3 missiles per side, 3 << 1 gives 6 slots.
			firstMissiles = new BigBossBullet[firstMissileNum << 1];

			secondMissiles = new BigBossBullet[secondMissileNum << 1];
			
			if (launcherProTable == null) {
				launcherProTable = Tools.readDate("systemData/launcherProTable.dat");
			}
			
			// Launcher i is given its own index, and initLaucher uses it to set itself up.
			launchers = new BulletLauncher[launcherProTable.length];
			for (int i = 0; i < launchers.length; i++) {
				launchers[i] = BulletLauncher.createLauncher();
				launchers[i].initLaucher(i);
			}
			
			if (UI_HP_0 == null) {
				UI_HP_0 = Tools.loadImage("/aniData/bigboss_body/bigboss_HP_0.png");
				UI_HP_1 = Tools.loadImage("/aniData/bigboss_body/bigboss_HP_1.png");
				UI_HP_2 = Tools.loadImage("/aniData/bigboss_body/bigboss_HP_2.png");
				UI_HP_3 = Tools.loadImage("/aniData/bigboss_body/bigboss_HP_3.png");
				UI_HP_4 = Tools.loadImage("/aniData/bigboss_body/bigboss_HP_4.png");
			}

			// One explosion animation is made per slot. draw and subLogic reveal them one more per
			// tick during death.
			bombs = new Ani[10];
			bombsPos = new int[bombs.length][2];
			int len = bombs.length;
			for (int i = 0; i < len; i++) {
				bombs[i] = Ani.createAni("bbomb.ani", (byte) 0);
			}
			
			// This must come after loadAni, because initCollideRect reads its rectangles from the
			// body animation.
			initCollideRect();
			setAniState(BIGBOSS_FIRST_READY, 0);
			setLogicState(LOGIC_FIRST_READY);

			this.bigBossSmoke.setAnimation(0, 0);
			this.bigBossFlash.setAnimation(0, 0);

			// Starts centred horizontally on the map at a fixed height.
			setPosition(Map.mapWidth >> 1, 190);
			TeachManager.isBigBoss = false;
			setVisible(true);
			Mission.isBossMission = true;
			
			Role.setPowerLevel(3);
			Role.setShieldLevel(3);

		} else {
			System.err.println("boss类型不匹配");
		}
	}

	/**
	 * Copies the twelve public rectangles of the body animation into per-phase groups. Indices 0-1
	 * go to firstRect, 2-6 to secondRect, 7-9 to thirdRect, 10 to the body collision rect and 11
	 * to the power attack rect. Each one holds x and y offsets from the boss position, then width
	 * and height.
	 */
	@Override
	protected void initCollideRect() {
		firstRect = new short[2][4];
		secondRect = new short[5][4];
		thirdRect = new short[3][4];
		curCollideRect = new short[4];
		attackRect = new short[4];
		for (int i = 0; i < 12; i++) {
			short[] data = getAnimation().getCurPublicRectData(0, i);
			if (i < 2) {
				firstRect[i][0] = data[0];
				firstRect[i][1] = data[1];
				firstRect[i][2] = data[2];
				firstRect[i][3] = data[3];
			} else if (i < 7) {
				secondRect[i - 2][0] = data[0];
				secondRect[i - 2][1] = data[1];
				secondRect[i - 2][2] = data[2];
				secondRect[i - 2][3] = data[3];
			} else if (i < 10) {
				thirdRect[i - 7][0] = data[0];
				thirdRect[i - 7][1] = data[1];
				thirdRect[i - 7][2] = data[2];
				thirdRect[i - 7][3] = data[3];
			} else if (i < 11) {
				curCollideRect[0] = data[0];
				curCollideRect[1] = data[1];
				curCollideRect[2] = data[2];
				curCollideRect[3] = data[3];
			} else {
				attackRect[0] = data[0];
				attackRect[1] = data[1];
				attackRect[2] = data[2];
				attackRect[3] = data[3];
			}
		}
	}

	@Override
	protected void setCurCollideRect(byte dir) {

	}

	/**
	 * Draws in layers, back to front: shadow, smoke once past the ground phase, body, muzzle flash
	 * while a scan attack is flagged, any explosions revealed so far, and finally the HP bar.
	 */
	@Override
	public void draw(Graphics g) {
		if (getVisible()) {
			this.bigBossShadow.drawFrame(g, getX() - Map.curCameraX, getY() - Map.curCameraY);
			if (getLogicState() >= LOGIC_FIRST_TRANSFORM) {
				this.bigBossSmoke.drawFrame(g, getX() - Map.curCameraX, getY() - Map.curCameraY);
			}
			drawFrame(g, getX() - Map.curCameraX, getY() - Map.curCameraY);
			if (isBulletAttack) {
				this.bigBossFlash.drawFrame(g, getX() - Map.curCameraX, getY() - Map.curCameraY);
			}
			// Only the first bombsCount explosions are drawn, so during death one more shows each
			// tick until all ten are visible.
			for (int i = 0; i < bombs.length; i++) {
				if (i < bombsCount)
					bombs[i].drawFrame(g, bombsPos[i][0] - Map.curCameraX, bombsPos[i][1] - Map.curCameraY);
			}

			drawBossHP(g, 560, 15);
		}

	}

	/**
	 * Draws the current frame clip by clip straight from the animation data, so hit textures can
	 * be swapped in. frameClipIndexs holds four values per frame: the first is the start clip and
	 * the second is one past the end. clipData holds five values per clip, with x, y and image id
	 * at offsets 2, 3 and 4.
	 */
	public void drawFrame(Graphics g, int x, int y) {
		AniData anidata = getAnimation().getAniData();
		int frameID = getAnimation().getCurrentAllFramePointer();
		/** 如果有贴图剪则根据贴图位置绘制 */
		int i = anidata.frameClipIndexs[(frameID << 2)];
		// Clips are drawn from last to first: with start 10 and end 13 the order is clips 12, 11,
		// 10.
		for (int size = anidata.frameClipIndexs[(frameID << 2) + 1] - 1; i <= size; size--) {
			int off = size * 5;
			int clippx = anidata.clipData[off + 2];
			int clippy = anidata.clipData[off + 3];
			// 帧中对应的ID对应图片资源IMAGE中的ID
			int clipimid = anidata.clipData[off + 4];
			// On odd hitCount ticks, image ids in 0-5, 10-13 and 16-27 are shifted to their hit
			// versions, for example id 3 becomes 75 and id 12 becomes 80. All other ids are drawn
			// unchanged, which makes the body flicker while isHit lasts.
			if (isHit && hitCount % 2 == 1) {
				// 受击闪烁时换用对应的受击贴图
				if (clipimid <= 5) {
					clipimid += 72;
				}
				else if (clipimid >= 10 && clipimid <= 13) {
					clipimid += 68;
				}
				else if (clipimid >= 16 && clipimid <= 27) {
					clipimid += 66;
				}
			}	
			// 根据贴图用ID在IMAGE中取出赋值给图片
			g.drawImage(anidata.imgRes[clipimid], clippx + x, clippy + y, 20);
		}
	}

	/**
	 * Outlines the collision shapes. White shows the shape group for the current phase, the body
	 * rect, and the attack rect during the power strike. Red shows the body rect and the role's
	 * collision rect.
	 */
	@Override
	protected void subDraw(Graphics g) {
		byte curState = getLogicState();
		int len = 0;
		g.setColor(0xffffff);
		if (curState < LOGIC_FIRST_TRANSFORM) {
			len = firstRect.length;
			for (int i = 0; i < len; i++) {
				g.drawRect(getX() + firstRect[i][0] - Map.curCameraX, getY() + firstRect[i][1] - Map.curCameraY, firstRect[i][2], firstRect[i][3]);
			}
		} else if (curState >= LOGIC_SECOND_IDLE && curState <= LOGIC_SECOND_MISSILE_CLOSE) {
			len = secondRect.length;
			for (int i = 0; i < len; i++) {
				g.drawRect(getX() + secondRect[i][0] - Map.curCameraX, getY() + secondRect[i][1] - Map.curCameraY, secondRect[i][2], secondRect[i][3]);
			}
		} else if (curState == LOGIC_SECOND_POWER || curState == LOGIC_SECOND_POWER_ATTACK) {
			len = thirdRect.length;
			for (int i = 0; i < len; i++) {
				g.drawRect(getX() + thirdRect[i][0] - Map.curCameraX, getY() + thirdRect[i][1] - Map.curCameraY, thirdRect[i][2], thirdRect[i][3]);
			}
		}

		g.drawRect(getX() + curCollideRect[0] - Map.curCameraX, getY() + curCollideRect[1] - Map.curCameraY, curCollideRect[2],
				curCollideRect[3]);

		if (getLogicState() == LOGIC_SECOND_POWER_ATTACK) {
			g.drawRect(getX() + attackRect[0] - Map.curCameraX, getY() + attackRect[1] - Map.curCameraY, attackRect[2], attackRect[3]);
		}
		g.setColor(0xff0000);
		g.drawRect(getX() + curCollideRect[0] - Map.curCameraX, getY() + curCollideRect[1] - Map.curCameraY, curCollideRect[2], curCollideRect[3]);
		g.drawRect(Role.getInstance().getX() + Role.getInstance().curCollideRect[0] - Map.curCameraX,
				Role.getInstance().getY() + Role.getInstance().curCollideRect[1] - Map.curCameraY, Role.getInstance().curCollideRect[2],
				Role.getInstance().curCollideRect[3]);
	}

	/**
	 * The body animation is frozen once the boss is dead, but subLogic still runs so the
	 * explosions can play out.
	 */
	@Override
	public void logic() {
		if (getVisible()) {
			if (getLogicState() != LOGIC_DEAD) {
				getAnimation().updataSetAniPlayTimes();
				getAnimation().upData();
			}
			subLogic();
		}
	}

	/**
	 * Advances the boss's helper animations, the hit flash and the state machine by one tick. Most
	 * states wait for isAnimationEnd before moving on, while the movement states also run
	 * launchers and count down the attack cooldowns.
	 */
	@Override
	protected void subLogic() {
		byte curState = getLogicState();
		boolean isCanMove = true;
		boolean isCanFly = true;

		// The shadow stops updating on death, but the smoke keeps animating.
		if (curState >= LOGIC_FIRST_TRANSFORM) {
			bigBossSmoke.upData();
			if (curState != LOGIC_DEAD) {
				bigBossShadow.upData();
			}
		}

		if (isBulletAttack) {
			if (curState != LOGIC_DEAD) {
				bigBossFlash.upData();
			}
			if (bigBossFlash.isAnimationEnd()) {
				isBulletAttack = false;
			}
		}

		// A hit lasts four ticks: hitCount goes 1, 2, 3, then 4 resets it. bigBossDead ignores new
		// damage during that window.
		if (isHit) {
			hitCount++;
			if (hitCount > 3) {
				hitCount = 0;
				isHit = false;
			}
		}

		switch (curState) {
		case LOGIC_FIRST_READY:
			if (isAnimationEnd()) {
				// 武器打开
				setAniState(BIGBOSS_FIRST_WEAPON_OPEN, 0);
				setLogicState(LOGIC_FIRST_WEAPON_OPEN);
			}
			break;
		case LOGIC_FIRST_WEAPON_OPEN:
			if (isAnimationEnd()) {
				setAniState(BIGBOSS_FIRST_IDLE, 0);
				setLogicState(LOGIC_FIRST_IDLE);
			}
			break;
		// The ground patrol always starts moving left: direction 1 steps x by minus the speed, and
		// direction 3 steps it by plus the speed.
		case LOGIC_FIRST_IDLE:
			setAniState(BIGBOSS_FIRST_LEFT, 0);
			setLogicState(LOGIC_FIRST_LEFT);
			setDirection(1);
			break;
		case LOGIC_FIRST_LEFT:
		case LOGIC_FIRST_RIGHT:
		case LOGIC_FIRST_ATTACK:
			// A firing launcher of type 1 stops the walk. Launchers 0 and 1 then take priority:
			// when neither is firing, movement is allowed again whatever the others do.
			for (int i = 0; i < 4; i++) {
				launchers[i].logic();
				if (launchers[i].getLauncherType() == 1 && launchers[i].isFireOpen()) {
					isCanMove = false;
				}
			}
			if (!launchers[0].isFireOpen() && !launchers[1].isFireOpen()) {
				isCanMove = true;
			}
			if (isCanMove) {
				moveLand(getDirection());
			}
			// The missile cooldown only counts ticks in which launchers 0 and 1 are idle, so their
			// fire delays the next volley.
			if (!launchers[0].isFireOpen() && !launchers[1].isFireOpen()) {
				firstMissileAttackCDCount++;
			}
			// If the count exceeds the limit, the inner switch opens the missile bay on this same
			// tick. attackLevel keeps its missile value until the open animation ends.
			if (firstMissileAttackCDCount > firstMissileAttackCDTimeMAX) {
				attackLevel = ATTACK_MISSILE;
			}

			switch (attackLevel) {
				case ATTACK_MISSILE:
					firstMissileAttackCDCount = 0;
					setAniState(BIGBOSS_FIRST_MISSILE_OPEN, 0);
					setLogicState(LOGIC_FIRST_MISSILE_OPEN);
					MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData18);
					break;
				case ATTACK_IDLE:
					break;
			}
			break;
		case LOGIC_FIRST_MISSILE_OPEN:
			if (isAnimationEnd()) {
				isMissileAttack = true;
				// A volley fires all missiles for both sides: 3 per side gives 6, fired two at a
				// time by missileFire.
				missileFireCount = firstMissileNum << 1;
				attackLevel = ATTACK_IDLE;
				setAniState(BIGBOSS_FIRST_MISSILE_ATTACK, 0);
				setLogicState(LOGIC_FIRST_MISSILE_ATTACK);
			}
			break;
		case LOGIC_FIRST_MISSILE_ATTACK:
			if (isMissileAttack) {
				// One pair every 10 ticks, so 6 missiles take three pairs over about 30 ticks.
				if (CanvasLAN.count % 10 == 0) {
					missileFire();
				}
			}
			break;
		case LOGIC_FIRST_MISSILE_CLOSE:
			if (isAnimationEnd()) {
				// After a volley the boss picks its new direction at random, then restarts the
				// launcher cooldowns so they do not fire at once.
				setDirection(Tools.getRandom() < 50 ? 1 : 3);

				setAniState(getDirection() == 1 ? BIGBOSS_FIRST_LEFT : BIGBOSS_FIRST_RIGHT, 0);
				setLogicState(getDirection() == 1 ? LOGIC_FIRST_LEFT : LOGIC_FIRST_RIGHT);
				for (int i = 0; i < 4; i++) {
					launchers[i].resetLauncherCD();
				}
			}
			break;
		case LOGIC_FIRST_TRANSFORM:
			if (isAnimationEnd()) {
				setAniState(BIGBOSS_SECOND_READY, 0);
				setLogicState(LOGIC_SECOND_READY);
			}
			break;

		case LOGIC_SECOND_READY:
			// Refills health in steps of a 25th of the flying maximum, so a maximum of 2000 adds
			// 80 per tick and fills in 25 ticks. The value is clamped before the weapon-open
			// animation starts.
			bossHP += this.bossSecondHP_MAX / 25;
			if (bossHP >= bossSecondHP_MAX) {
				bossHP = bossSecondHP_MAX;
				setAniState(BIGBOSS_SECOND_WEAPON_OPEN, 0);
				setLogicState(LOGIC_SECOND_WEAPON_OPEN);
				isHit = false;
			}
			break;
		case LOGIC_SECOND_WEAPON_OPEN:
			if (isAnimationEnd()) {
				setAniState(BIGBOSS_SECOND_IDLE, 0);
				setLogicState(LOGIC_SECOND_IDLE);
			}
			break;
		case LOGIC_SECOND_IDLE:
			// Flying keeps the BIGBOSS_SECOND_IDLE animation, and only the logic state changes for
			// left and right.
			setLogicState(LOGIC_SECOND_LEFT);
			setDirection(1);
			break;
		case LOGIC_SECOND_LEFT:
		case LOGIC_SECOND_RIGHT:
		case LOGIC_SECOND_ATTACK:
			// Same gating as the ground phase, but with launchers 4-8, and launchers 5 and 6
			// decide whether the boss can fly.
			for (int i = 4; i < 9; i++) {
				launchers[i].logic();
				if (launchers[i].getLauncherType() == 1 && launchers[i].isFireOpen()) {
					isCanFly = false;
				}
			}
			if (!launchers[5].isFireOpen() && !launchers[6].isFireOpen()) {
				isCanFly = true;
			}
			if (isCanFly) {
				moveSky(getDirection());
			}
			if (!launchers[5].isFireOpen() && !launchers[6].isFireOpen()) {
				secondMissileAttackCDCount++;
			}
			if (secondMissileAttackCDCount > secondMissileAttackCDTimeMAX) {
				attackLevel = ATTACK_MISSILE;
			}
			if (!launchers[5].isFireOpen() && !launchers[6].isFireOpen()) {
				secondPowerAttackCDCount++;
			}
			// The power check comes after the missile check, so if both cooldowns run out on the
			// same tick the power strike wins.
			if (secondPowerAttackCDCount > secondPowerAttackCDTimeMAX) {
				attackLevel = ATTACK_POWER;
			}

			switch (attackLevel) {
				case ATTACK_MISSILE:
					secondMissileAttackCDCount = 0;
					setAniState(BIGBOSS_SECOND_MISSILE_OPEN, 0);
					setLogicState(LOGIC_SECOND_MISSILE_OPEN);
					MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData18);
					break;
				case ATTACK_POWER:
					secondPowerAttackCDCount = 0;
					// When the power strike wins, an expired missile cooldown is also reset, so
					// that volley is dropped rather than queued.
					if (secondMissileAttackCDCount > secondMissileAttackCDTimeMAX) {
						secondMissileAttackCDCount = 0;
					}
					for (int i = 4; i < 9; i++) {
						launchers[i].resetLauncherCD();
					}
					setAniState(BIGBOSS_SECOND_TRANSFORM, 0);
					setLogicState(LOGIC_SECOND_TRANSFORM);
					break;
				case ATTACK_IDLE:

					break;
			}
			break;
		case LOGIC_SECOND_MISSILE_OPEN:
			if (isAnimationEnd()) {
				isMissileAttack = true;
				missileFireCount = secondMissileNum << 1;
				attackLevel = ATTACK_IDLE;
				setAniState(BIGBOSS_SECOND_MISSILE_ATTACK, 0);
				setLogicState(LOGIC_SECOND_MISSILE_ATTACK);
			}
			break;
		case LOGIC_SECOND_MISSILE_ATTACK:
			if (isMissileAttack) {
				// Flying volleys fire a pair every 8 ticks instead of every 10.
				if (CanvasLAN.count % 8 == 0) {
					missileFire();
				}
			}
			break;
		case LOGIC_SECOND_MISSILE_CLOSE:
			if (isAnimationEnd()) {
				setDirection(Tools.getRandom() < 50 ? 1 : 3);
				// The animation returns to idle, and the random direction only picks the logic
				// state.
				setAniState(BIGBOSS_SECOND_IDLE, 0);
				setLogicState(getDirection() == 1 ? LOGIC_SECOND_LEFT : LOGIC_SECOND_RIGHT);
				for (int i = 4; i < 9; i++) {
					launchers[i].resetLauncherCD();
				}
			}
			break;
		case LOGIC_SECOND_TRANSFORM:
			if (isAnimationEnd()) {
				setAniState(BIGBOSS_SECOND_POWER, 0);
				setLogicState(LOGIC_SECOND_POWER);
				attackLevel = ATTACK_IDLE;
			}
			break;
		case LOGIC_SECOND_POWER:
			if (isAnimationEnd()) {
				setAniState(BIGBOSS_SECOND_ATTACK, 0);
				setLogicState(LOGIC_SECOND_POWER_ATTACK);
				MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData22);
			}
			break;
		case LOGIC_SECOND_POWER_ATTACK:
			// For the whole strike animation, each tick checks whether the attack rect reaches the
			// role.
			isAttackRole();
			if (isAnimationEnd()) {
				setAniState(BIGBOSS_SECOND_COOL, 0);
				setLogicState(LOGIC_SECOND_COOL);
			}
			break;
		case LOGIC_SECOND_COOL:
			if (isAnimationEnd()) {
				setAniState(BIGBOSS_SECOND_IDLE, 0);
				setLogicState(LOGIC_SECOND_IDLE);
			}
			break;
		case LOGIC_DEAD:
			// Each death tick reveals and advances one more explosion and plays a sound every 6
			// ticks. After tick 30 it hides the boss and sets TeachManager.isBigBoss.
			int len = bombs.length;
			bombsCount++;
			if (bombsCount % 6 == 0) {
				MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData10);
			}
			for (int j = 0; j < len; j++) {
				if (j < bombsCount)
					bombs[j].upData();
			}
			if (bombsCount > 30) {
				bombsCount = 0;
				setVisible(false);
				TeachManager.isBigBoss = true;
			}

			break;
		}
	}

	/**
	 * Resets the fight values and releases animations, explosions and launchers. It nulls the
	 * static tables so that the next initBigBoss reads them again from their files.
	 */
	@Override
	protected void subClear() {
		bossType = 0;
		bossHP = 0;
		bossFirtHP_MAX = 0;
		firstMissileType = 0;
		firstMissileSpeed = 0;
		firstMissileNum = 0;
		firstMissileAttackCDCount = 0;
		firstMissileAttackCDTimeMAX = 0;

		bossSecondHP_MAX = 0;
		secondMissileType = 0;
		secondMissileSpeed = 0;
		secondMissileNum = 0;
		secondMissileAttackCDCount = 0;
		secondMissileAttackCDTimeMAX = 0;

		secondPowerAttackCDCount = 0;
		secondPowerAttackCDTimeMAX = 0;

		firstRect = null;
		secondRect = null;
		thirdRect = null;
		bigBossProTable = null;

		attackLevel = 0;
		isBulletAttack = false;
		isMissileAttack = false;
		missileFireCount = 0;

		firstBullets = null;
		firstAngles = null;
		firstMissiles = null;

		secondBullets = null;
		secondAngles = null;
		secondMissiles = null;
		
		if (bigBossSmoke != null) {
			bigBossSmoke.clear();
		}
		bigBossSmoke = null;

		if (bigBossFlash != null) {
			bigBossFlash.clear();
		}
		bigBossFlash = null;

		if (bigBossShadow != null) {
			bigBossShadow.clear();
		}
		bigBossShadow = null;

		if (bomb != null) {
			for (int i = 0; i < bomb.length; i++) {
				bomb[i].clear();
				bomb[i] = null;
			}
		}
		bomb = null;

		isHit = false;
		hitCount = 0;
		countHP = 0;

		UI_HP_0 = null;
		UI_HP_1 = null;
		UI_HP_2 = null;
		UI_HP_3 = null;
		UI_HP_4 = null;

		if (bombs != null) {
			for (int i = 0; i < bombs.length; i++) {
				bombs[i].clear();
				bombs[i] = null;
			}
		}
		bombs = null;
		bombsPos = null;
		bombsCount = 0;
		launcherProTable = null;
		if (launchers != null) {
			for (int i = 0; i < launchers.length; i++) {
				launchers[i].clear();
				launchers[i] = null;
			}
		}
		launchers = null;
		isCollideBody = false;
	}

	@Override
	protected void subResetVariable() {

	}

	/**
	 * Returns the maximum health of the current phase, not the current health.
	 */
	public short getBossHp() {
		return getLogicState() < LOGIC_FIRST_TRANSFORM ? bossFirtHP_MAX : bossSecondHP_MAX;
	}

	/**
	 * Fires one pair of missiles into the active phase's array at indices missileFireCount and
	 * missileFireCount+1, after first lowering the count by two. Each slot takes a ready missile
	 * from GameObjManager; if none is free, that slot is skipped, but it still counts as fired.
	 */
	private void missileFire() {
		byte curState = getLogicState();
		missileFireCount -= 2;
		if (curState < LOGIC_FIRST_TRANSFORM) {
			MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData19);
			// With 6 to fire, the calls fill slots 4-5, then 2-3, then 0-1. The even slot of each
			// pair passes true to missileShoot and the odd slot passes false.
			for (int i = missileFireCount; i < missileFireCount + 2; i++) {
				firstMissiles[i] = GameObjManager.getInstance().getReadyBigBossMissile();
				if (firstMissiles[i] != null) {
					firstMissiles[i].initBigBossBullet(firstMissileType, firstMissileSpeed);
					firstMissiles[i].missileShoot(this, i % 2 == 0);
				}
			}
		} else {
			MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData19);
			for (int i = missileFireCount; i < missileFireCount + 2; i++) {
				secondMissiles[i] = GameObjManager.getInstance().getReadyBigBossMissile();
				if (secondMissiles[i] != null) {
					secondMissiles[i].initBigBossBullet(secondMissileType, secondMissileSpeed);
					secondMissiles[i].missileShoot(this, i % 2 == 0);
				}
			}
		}
		// Once the count reaches zero, the bay close animation and its logic state take over from
		// the attack state.
		if (missileFireCount == 0) {

			isMissileAttack = false;
			setAniState(curState < LOGIC_FIRST_TRANSFORM ? BIGBOSS_FIRST_MISSILE_CLOSE : BIGBOSS_SECOND_MISSILE_CLOSE, 0);
			setLogicState(curState < LOGIC_FIRST_TRANSFORM ? LOGIC_FIRST_MISSILE_CLOSE : LOGIC_SECOND_MISSILE_CLOSE);
			MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData24);
		}
	}

	/**
	 * The shadow always plays the same index as the body, so both animations must define matching
	 * animation indices.
	 */
	@Override
	public void setAniState(int state, int reversal) {
		getAnimation().setAnimation(state, reversal);
		this.bigBossShadow.setAnimation(state, reversal);

	}

	/**
	 * 左右移动碰撞判断并改变动画及逻辑
	 */
	private void moveLand(byte dir) {
		int col;
		int row;
		switch (dir) {
			// Steps left and probes the map tile under the top-left corner of the body rect. A
			// blocking tile or the map's left edge turns the boss right, with its animation and
			// logic state switched to match.
			case 1:
				setX(-this.firstSpeed, true);
				col = (getX() + curCollideRect[0]) / GridLayer.TILE_W;
				row = (getY() + curCollideRect[1]) / GridLayer.TILE_H;

				if (isCollideMap(row, col)) {
					setAniState(BIGBOSS_FIRST_RIGHT, 0);
					setLogicState(LOGIC_FIRST_RIGHT);
					setDirection(3);
					// Returning here skips the role contact check for this tick.
					return;
				}
				if (getX() + curCollideRect[0] < 0) {
					setAniState(BIGBOSS_FIRST_RIGHT, 0);
					setLogicState(LOGIC_FIRST_RIGHT);
					setDirection(3);
				}
				break;
			case 3:
				setX(this.firstSpeed, true);
				col = (getX() + curCollideRect[0] + curCollideRect[2]) / GridLayer.TILE_W;
				row = (getY() + curCollideRect[1]) / GridLayer.TILE_H;
				if (isCollideMap(row, col)) {
					setAniState(BIGBOSS_FIRST_LEFT, 0);
					setLogicState(LOGIC_FIRST_LEFT);
					setDirection(1);
					return;
				}
				// The right edge is tested against the map width using the right side of the body
				// rect.
				if (getX() + curCollideRect[0] + curCollideRect[2] > Map.mapWidth) {
					setAniState(BIGBOSS_FIRST_LEFT, 0);
					setLogicState(LOGIC_FIRST_LEFT);
					setDirection(1);
				}
				break;
		}
		this.isCollideRole();
	}

	/**
	 * Works like moveLand but at the flying speed. It changes only the logic state and direction,
	 * so the flying animation is left as it is.
	 */
	private void moveSky(byte dir) {
		int col;
		int row;
		switch (dir) {
			case 1:
				setX(-this.secondSpeed, true);
				col = (getX() + curCollideRect[0]) / GridLayer.TILE_W;
				row = (getY() + curCollideRect[1]) / GridLayer.TILE_H;

				if (isCollideMap(row, col)) {
					setLogicState(LOGIC_SECOND_RIGHT);
					setDirection(3);
					return;
				}
				if (getX() + curCollideRect[0] < 0) {
					setLogicState(LOGIC_SECOND_RIGHT);
					setDirection(3);
				}

				break;
			case 3:
				setX(this.secondSpeed, true);
				col = (getX() + curCollideRect[0] + curCollideRect[2]) / GridLayer.TILE_W;
				row = (getY() + curCollideRect[1]) / GridLayer.TILE_H;
				if (isCollideMap(row, col)) {
					setLogicState(LOGIC_SECOND_LEFT);
					setDirection(1);
					return;
				}
				if (getX() + curCollideRect[0] + curCollideRect[2] > Map.mapWidth) {
					setLogicState(LOGIC_SECOND_LEFT);
					setDirection(1);
				}
				break;
		}
		this.isCollideRole();
	}

	/**
	 * Kills the role if the power attack rect overlaps the role's collision rect. It does nothing
	 * if the boss is in a ground patrol state, if the role is in logic state 4, or if
	 * Role.isRevive is set.
	 */
	private boolean isAttackRole() {
		boolean collide = false;
		if (getLogicState() == LOGIC_FIRST_LEFT || getLogicState() == LOGIC_FIRST_RIGHT || getLogicState() == LOGIC_FIRST_ATTACK
				|| Role.getInstance().getLogicState() == 4 || Role.isRevive) {
			return collide;
		}
		if (Tools.isWithCollision(getX() + attackRect[0], getY() + attackRect[1], attackRect[2], attackRect[3], Role.getInstance().getX()
				+ Role.getInstance().curCollideRect[0], Role.getInstance().getY() + Role.getInstance().curCollideRect[1],
				Role.getInstance().curCollideRect[2], Role.getInstance().curCollideRect[3])) {
			Role.roleRealDead();
			collide = true;
		}
		return collide;
	}

	/**
	 * Kills the role when the two body rects overlap. Both rects are shifted by the camera, so the
	 * offsets cancel and the test matches a world-space one.
	 */
	private boolean isCollideRole() {
		boolean collide = false;
		if (Role.getInstance().getLogicState() == 4 || Role.isRevive) {
			return collide;
		}
		if (Tools.isWithCollision(getX() + curCollideRect[0] - Map.curCameraX, getY() + curCollideRect[1] - Map.curCameraY, curCollideRect[2],
				curCollideRect[3], Role.getInstance().getX() + Role.getInstance().curCollideRect[0] - Map.curCameraX,
				Role.getInstance().getY() + Role.getInstance().curCollideRect[1] - Map.curCameraY, Role.getInstance().curCollideRect[2],
				Role.getInstance().curCollideRect[3])) {
			isCollideBody = true;
			Role.roleRealDead();
			collide = true;
		}
		return collide;
	}

	/**
	 * A tile blocks the boss when its collide value is from 1 to 9 but not 4.
	 */
	private boolean isCollideMap(int row, int col) {
		return CollideLayer.getCollideDataByRowCol(row, col) > 0 && CollideLayer.getCollideDataByRowCol(row, col) != 4
				&& CollideLayer.getCollideDataByRowCol(row, col) < 0x000a;
	}

	public boolean isHit() {
		return isHit;
	}

	/**
	 * 受到伤害，血量耗尽时进入变形或死亡
	 */
	public void bigBossDead(int hitValue) {

		// Applies damage, and when health runs out moves the boss to the flying phase or to death.
		byte curState = getLogicState();

		// Damage is ignored while the boss transforms, refills health, opens its flying weapons or
		// is already dead.
		if (curState == LOGIC_FIRST_TRANSFORM || curState == LOGIC_SECOND_READY || curState == LOGIC_SECOND_WEAPON_OPEN || curState == LOGIC_DEAD)
			return;

		// During a hit window, further damage is dropped unless the mission is in its super-skill
		// state.
		if (!isHit || Mission.getMissionState() == Mission.MISSION_SUPERSKILL) {

			if (curState < LOGIC_FIRST_TRANSFORM) {
				// The check is on bossHP minus hitValue, so a hit of exactly the remaining health
				// ends the phase: 100 minus 100 gives 0. The trailing bar is zeroed, and every
				// boss bullet is cleared through GameObjManager.
				if ((bossHP - hitValue) <= 0) {
					countHP = bossHP = 0;
					attackLevel = ATTACK_IDLE;
					setAniState(BIGBOSS_FIRST_TRANSFORM, 0);
					setLogicState(LOGIC_FIRST_TRANSFORM);
					MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData20);
					isHit = true;
					GameObjManager.getInstance().bigBossBulletDead();
				} else {
					bossHP -= hitValue;
					isHit = true;
				}

			} else {
				if ((bossHP - hitValue) <= 0) {
					setLogicState(LOGIC_DEAD);
					
					isHit = true;
					countHP = bossHP = 0;
					// Each explosion gets a random point inside the body rect, starting 10 pixels
					// below its top.
					for (int i = 0; i < bombsPos.length; i++) {
						int dx = Tools.getRandom(getX() + curCollideRect[0], getX() + curCollideRect[0] + curCollideRect[2]);
						int dy = Tools.getRandom(getY() + curCollideRect[1] + 10, getY() + curCollideRect[1] + curCollideRect[3]);
						bombsPos[i][0] = dx;
						bombsPos[i][1] = dy;
					}
					GameObjManager.getInstance().bigBossBulletDead();
				} else {
					isHit = true;
					bossHP -= hitValue;
				}
			}
		}

	}

	/**
	 * Draws the vertical HP bar, 280 pixels high, that fills from the bottom. First comes the
	 * frame image, then the trailing countHP layer, then the current bossHP layer drawn over it,
	 * each one limited by a clip rect.
	 */
	public void drawBossHP(Graphics g, int posX, int posY) {
		if (countHP > bossHP) {
			countHP -= 40;
		} else {
			countHP = bossHP;
		}
		// Ground-phase images and maximum are used until LOGIC_SECOND_READY, so the transform
		// state still measures against the ground maximum.
		int maxHp = getLogicState() < LOGIC_SECOND_READY ? bossFirtHP_MAX : bossSecondHP_MAX;

		g.drawImage(UI_HP_0, posX, posY, 20);

		// Height is countHP * 280 / maxHp: with 500 of 1000 left that gives 140, so the clip
		// starts at posY + 5 + 140.
		g.setClip(posX + 4, posY + 5 + 280 - countHP * 280 / maxHp, 10, countHP * 280 / maxHp);
		g.drawImage(getLogicState() < LOGIC_SECOND_READY ? UI_HP_3 : UI_HP_4, posX + 4, posY + 5, 20);
		// The clip is restored to the full camera area after each layer, so later drawing is not
		// cut off.
		g.setClip(0, 0, Map.cameraW, Map.cameraH);
		g.setClip(posX + 4, posY + 5 + 280 - bossHP * 280 / maxHp, 10, bossHP * 280 / maxHp);
		g.drawImage(getLogicState() < LOGIC_SECOND_READY ? UI_HP_1 : UI_HP_2, posX + 4, posY + 5, 20);
		g.setClip(0, 0, Map.cameraW, Map.cameraH);
	}
}
