/*
 * Drives the player's vehicle as a singleton GameObj that can be one of three role types (0, 1 and
 * 2). Each type has its own body animation, a movement speed from Mission.roleProTable, and pools
 * of RoleBullet objects that init borrows from GameObjManager. Touch and key handlers set
 * animation, direction and a logic state, and subLogic acts on that state each frame. In state 1
 * it moves with tile collision and then a chain of sprite, boss, tutorial, enemy and trap checks;
 * in state 2 it waits for the animation to end; in state 4 it runs a timed death and respawn; and
 * it fires the machine gun through gunFire. Power level, shield level, rescued people and
 * TransformData are static, so they outlive the instance: saveRoleState stores them per role type,
 * and init, initPowLevel and initShieldLevel read them back and clear them. roleFire launches the
 * main shell, while setBombBulletsState and bombBulletsControler release secondary bullets around
 * a missile's position.
 */
package sprite;

import NewYear.TheNewYear;

import android.view.MotionEvent;

import animation.Ani;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.GameObjManager;
import com.base.TheJeep.GameSuccess;
import com.base.TheJeep.GameUI;
import com.base.TheJeep.Mission;
import com.base.TheJeep.TeachManager;

import key.Input;

import map.CollideLayer;
import map.GridLayer;
import map.Map;
import map.SpriteLayer;

import util.Graphics;
import util.MediaManager;
import util.MyOnTouch;
import util.Tools;

public class Role extends GameObj
{
	/**
	 * Single shared instance. subClear sets it back to null so the next getInstance builds a fresh
	 * object, while every static field below keeps its value.
	 */
	private static Role roleInstance = null;

	/**
	 * Idle values 0..3 double as direction codes (up, left, down, right) and as row indices into
	 * collideRect and the animation rows of effectWater and armoredcar_gun. Each move state is its
	 * direction plus 4 and each attack state its direction plus 8, so ACTION_UP can restore idle
	 * with setAniState(getDirection()).
	 */
	public static final byte ROLE_IDLE_UP = 0,
			ROLE_IDLE_LEFT = 1,
			ROLE_IDLE_DOWN = 2,
			ROLE_IDLE_RIGHT = 3,
			ROLE_MOVE_UP = 4,
			ROLE_MOVE_LEFT = 5,
			ROLE_MOVE_DOWN = 6,
			ROLE_MOVE_RIGHT = 7,
			ROLE_ATTACK_UP = 8,
			ROLE_ATTACK_LEFT = 9,
			ROLE_ATTACK_DOWN = 10,
			ROLE_ATTACK_RIGHT = 11;

	/**
	 * Value that teachInput gives moveCount while a tutorial step's direction key is pressed;
	 * every stop or reset path sets moveCount back to 0.
	 */
	private static final int moveCount_MAX = 12;
	/**
	 * Thresholds compared against the two MotionEvents and the horizontal velocity in
	 * inputOnTouch.
	 */
	private static final int FLING_MIN_DISTANCE = 50;// 移动最小距离
	private static final int FLING_MIN_VELOCITY = 0;// 移动最小速度
	
	/**
	 * Indexed by curRoleType to pick the body animation in init; entry 3 is the turret overlay
	 * that only role type 2 creates, as armoredcar_gun.
	 */
	private static final String[] aniNames = {
			"hero_jeep.ani",
			"hero_tank.ani",
			"hero_armoredcar.ani",
			"hero_armoredcar_gun.ani"
	};

	
	/**
	 * One row per role type. Column 1 holds the unlocked power level and column 2 the unlocked
	 * shield level, both capped at 3 by the isPowerTranformMax and isShieldTranformMax checks;
	 * column 0 is not touched in this class.
	 */
	public static byte [][] TransformData = new byte [3][3];//剧情转换数据
	
	/**
	 * Power level, kept in 0..3 by curPowLevelUp. It selects the bullet stats in
	 * checkCurPowerLevel, the jeep's shell in roleFire, and the extra gun-bullet allowance in
	 * gunFire.
	 */
	private static byte curPowerLevel = 0;// 当前火力等级
	/**
	 * Snapshot of curPowerLevel taken when a shell is fired. setBombBulletsState reads this
	 * snapshot, so a power change while the shell is in flight does not change its burst pattern.
	 */
	private static byte firePowerLevel = 0;// 当前开火火力等级
	/**
	 * Shield level 0..3. roleDead lowers it per hit and reaching -1 means death; it also selects
	 * the effectShield animation row.
	 */
	public static byte curShieldLevel = 0;// 当前防护罩等级
	private static byte curPeople = 0;//当前解救人员数
	
	/**
	 * Per-role-type carry-over slots written by saveRoleState. initPowLevel, initShieldLevel and
	 * init each take the larger or saved value and then zero the slot, so a saved value is used
	 * once.
	 */
	public static byte [] savePowerLevel = new byte [3];
	public static byte [] saveShieldLevel = new byte [3];
	private static byte [] savePeople = new byte [3];	
	/**
	 * Index into aniNames, roleProTable, TransformData and the save arrays. prevRoleType holds the
	 * type from before transformers so that resetRoleType can restore it.
	 */
	private static byte curRoleType = 0;// 当前角色ID
	private static byte prevRoleType = 0;// 用于关卡开始前暂存角色数据
	
	/**
	 * Pools filled in init from GameObjManager. Sizes depend on role type: bullets has 2 entries
	 * for the jeep and 1 otherwise, and bombBullets has 4 for the jeep and 9 otherwise.
	 * gunBullets_armoredcar exists only for type 2.
	 */
	private static RoleBullet [] bullets = null;//角色子弹对象
	private static RoleBullet [] bombBullets = null;//角色导弹对象
	private static RoleBullet [] gunBullets = null;//重机枪对象
	private static RoleBullet [] gunBullets_armoredcar = null;

	/**
	 * gunBulletsNum comes from roleProTable column 9, and both gun pools hold gunBulletsNum + 3
	 * bullets. gunFire scans gunBulletsNum + curPowerLevel of them, which stays inside the array
	 * while power is at most 3; for example, with 5 bullets and power 3 it scans all 8. Within
	 * this class, init is the only place that refills the ready counts to gunBulletsNum.
	 */
	public static int gunBulletsNum = 0;//重机枪子弹总数
	public static int readyCount = 0;//重机枪子弹就绪数
	public static int readyCount_armoredcar = 0;
	/**
	 * For role types 1 and 2, init points curBullet at bullets[0] once. For the jeep, roleFire
	 * picks curBullet and prepareBullet on every shot according to power level.
	 */
	private static RoleBullet curBullet = null;//角色当前使用子弹
	private static RoleBullet prepareBullet = null;//角色备用子弹
		
	/**
	 * Shared effect animations. init creates each one only while it is null, and subClear clears
	 * them and sets them to null. effectShield must exist before initShieldLevel or setShieldLevel
	 * runs, because both call setAnimation on it.
	 */
	public static Ani effectShield = null;//角色护甲动画
	public static Ani effectDead = null;//角色死亡动画
	public static Ani effectRevive = null;//角色重生动画
	/**
	 * isRevive starts the blinking respawn in subLogic and makes roleDead and roleRealDead ignore
	 * hits. isShield is a short grace period after a shield absorbs a hit. isDiscardCapture
	 * ensures discardCapture drops people only once per death.
	 */
	public static boolean isRevive = false;//角色重生标志
	public static boolean isShield = false;//判断是否可以直接使用护甲扣血状态
	public static boolean isDiscardCapture = false;//丢弃救助状态
	
	// 角色变形动画
	public static boolean isTransformers = false;
	public static boolean isCar = false;// 装甲车

	public static Ani armoredcar_gun = null;//装甲车上的枪
	public static Ani effectGetItem = null;//获得道具特效

	/**
	 * Set true to show effectGetItem; draw clears it once the animation has finished while the
	 * mission is in an active state.
	 */
	public static boolean isGetItem = false;//获得道具标志
	/**
	 * While true, subLogic slides the role downward each frame and drops the flag once the role no
	 * longer collides with elevator, which isCollideSceneSprite records from a type 17 scene
	 * sprite.
	 */
	public static boolean isOnElevator = false;
	private static SceneSprite elevator = null;
	
	/**
	 * Set by subLogic in state 1 when isCollideWater is true; it halves speed and makes draw show
	 * effectWater, which init creates only in missions 4 and 10.
	 */
	public static boolean isInWater = false;//是否处于河流中
	public static Ani effectWater = null;//角色在河流中特效
	/**
	 * Four (row, col) pairs for the corners of the water-check rectangle; init allocates it once
	 * and it is reused on every call to isCollideWater.
	 */
	private static int [][] rowAndCol = null;//碰撞检测用的行列
	/**
	 * Frame counter shared by the death delay, the revive blink and the shield grace period; each
	 * use sets it back to 0 when it finishes.
	 */
	private static byte publicCount = 0;

		
	/**
	 * Offsets {dx, dy} added to a tank missile's position in setBombBulletsState. The LV1 tables
	 * place two bullets 40 pixels to either side of the missile, across its line of flight.
	 */
	private static byte [][] bombPosLV1_UP = {
		{-40,0},{40,0}
	};
	private static byte [][] bombPosLV1_LEFT = {
		{0,-40},{0,40}
	};
	/**
	 * Four offsets, 40 pixels above, left, below and right; bombBullets 1..4 use them at power
	 * level 2.
	 */
	private static byte [][] bombPosLV2 = {
		{0,-40},{-40,0},{0,40},{40,0}
	};
	/**
	 * Nine offsets for level 3 facing up: a flanking pair, then rows of three at y = -10/-50,
	 * -60/-100 and -110 stepping away from the missile. For example, a missile at (100, 200) puts
	 * entry {-40, -50} at (60, 150). The LEFT, DOWN and RIGHT tables are the same pattern rotated.
	 */
	private static byte [][] bombPosLV3_UP = {
		{-40,0},{40,0},
		{0,-10},{-40,-50},{40,-50},
		{0,-60},{-40,-100},{40,-100},
		{0,-110}
	};
	private static byte [][] bombPosLV3_LEFT = {
		{0,-40},{0,40},
		{-10,0},{-50,-40},{-50,40},
		{-60,0},{-100,-40},{-100,40},
		{-110,0}
	};
	private static byte [][] bombPosLV3_DOWN = {
		{-40,0},{40,0},
		{0,10},{-40,50},{40,50},
		{0,60},{-40,100},{40,100},
		{0,110}
	};
	private static byte [][] bombPosLV3_RIGHT = {
		{0,-40},{0,40},
		{10,0},{50,-40},{50,40},
		{60,0},{100,-40},{100,40},
		{110,0}
	};

    /**
     * Frame counter for staged bomb release. Only the tank branch of setBombBulletsState sets it
     * back to 0, and bombBulletsControler stops counting once it passes 4.
     */
    private static byte bombCount = 0;
    
    /**
     * curSpeed is the step move uses, set per frame in state 1 and halved in water. keyDownCount
     * counts tutorial key presses and decides when a tutorial release may stop the role.
     */
    private static byte curSpeed = 0;
    private static short keyDownCount = 0;
    /**
     * Up to four Npc objects that discardCapture spawns when the role dies carrying people; init
     * replaces the array each time.
     */
    private Npc [] captures = null;
    
    private int moveCount = 0;
    
	
	
    /**
     * Private so that getInstance is the only way to obtain a Role.
     */
    private Role (){}
    
    /**
     * Creates the instance lazily on first use; after subClear the next call builds a new one.
     */
    public static Role getInstance()
    {
    	if(roleInstance == null)
    	{
    		roleInstance = new Role();
    	}
    	return roleInstance;
    }


	/**
	 * Rebuilds the role for the current curRoleType: animation, speed, power, bullet pools,
	 * effects, shield, collision boxes and people count. GameObjManager's role-bullet pool must
	 * have free bullets, which transformers and car secure by calling resetRoleBulletsManager
	 * first. A null return from getReadyRoleBullet leaves a null slot, because each initRoleBullet
	 * call is guarded.
	 */
	public void init()
	{
		
		// In the tutorial mission (0), a fresh start forces the jeep and wipes saved levels. This
		// step is skipped after transformers, which sets isTransformers before calling init, so
		// the tank is kept.
		if(CanvasLAN.curMission == 0 && !isTransformers)
		{
			curRoleType = 0;
			clearRoleState();
		}
		isCar = false;
		
		loadAni(aniNames[curRoleType],(byte)(curRoleType + 1));
		
		
		setAniState(ROLE_IDLE_UP, 0);
		setDirection(ROLE_IDLE_UP);
		
		setLogicState((byte)0);// 默认状态
		// roleProTable column 0 is the movement speed; subLogic halves it in water.
		setSpeed(Mission.roleProTable[curRoleType][0]);// 角色移动速度
		
		// The tutorial starts at power 0; other missions take the larger of the unlocked and saved
		// levels through initPowLevel.
		if(CanvasLAN.curMission == 0)
		{
			curPowerLevel = 0;//火力等级
		}
		else
		{
			initPowLevel(curRoleType);
		}
		// The role starts hidden; setBornPosition, transformers or car make it visible.
		setVisible(false);
		
		// The integer passed to initRoleBullet selects the bullet kind: 0-3 for the jeep, 7-9 for
		// the tank, and 10-14 for the armored car.
		switch(curRoleType)
		{
			// Jeep: bullets[0] is the shell for power 0 and bullets[1] the shell for power 1 and
			// above, as roleFire selects them. Its four bomb bullets are the spread that
			// setBombBulletsState fans out at levels 2 and 3.
			case 0:
				//角色子弹对象集合分配
				bullets = new RoleBullet [2];
				//角色子弹动态分配
				bullets[0] = GameObjManager.getInstance().getReadyRoleBullet();   //jeep子弹LV1~3
				if(bullets[0] != null)
				{
					bullets[0].initRoleBullet(1);
				}
				
				bullets[1] = GameObjManager.getInstance().getReadyRoleBullet();   //jeep子弹LV4~6
				if(bullets[1] != null)
				{
					bullets[1].initRoleBullet(2);
				}
				
				//角色导弹对象集合分配
				bombBullets = new RoleBullet [4];
				//角色导弹动态分配
				for(int i = 0; i < 4; i++)
				{
					bombBullets[i] = GameObjManager.getInstance().getReadyRoleBullet();
					if(bombBullets[i] != null)
					{
						bombBullets[i].initRoleBullet(3);
					}
				}
				
				//动态分配重机枪子弹
				gunBulletsNum = Mission.roleProTable[curRoleType][9];
				gunBullets = new RoleBullet [gunBulletsNum + 3];
				for(int i = 0; i < gunBulletsNum + 3; i++)
				{
					gunBullets[i] = GameObjManager.getInstance().getReadyRoleBullet();
					if(gunBullets[i] != null)
					{
						gunBullets[i].initRoleBullet(0);
					}
				}
				
				
				break;
			// Tank: one shell, gun bullets of kind 7, and nine bomb bullets that
			// setBombBulletsState positions with the bombPos tables.
			case 1:
				//角色子弹对象集合分配
				bullets = new RoleBullet [1];
				//角色子弹动态分配
				bullets[0] = GameObjManager.getInstance().getReadyRoleBullet();
				if(bullets[0] != null)
				{
					bullets[0].initRoleBullet(8);
				}
				curBullet = bullets[0];
				
				
				//动态分配重机枪子弹
				gunBulletsNum = Mission.roleProTable[curRoleType][9];
				gunBullets = new RoleBullet [gunBulletsNum + 3];
				for(int i = 0; i < gunBulletsNum + 3; i++)
				{
					gunBullets[i] = GameObjManager.getInstance().getReadyRoleBullet();
					if(gunBullets[i] != null)
					{
						gunBullets[i].initRoleBullet(7);
					}
				}
				
				//角色导弹对象集合分配
				bombBullets = new RoleBullet [9];
				//角色导弹动态分配
				for(int i = 0; i < 9; i++)
				{
					bombBullets[i] = GameObjManager.getInstance().getReadyRoleBullet();
					if(bombBullets[i] != null)
					{
						bombBullets[i].initRoleBullet(9);
					}
				}

				break;
				
			// Armored car: the turret overlay is created only once and survives later inits until
			// subClear. The first bomb bullet is the centre one (kind 13) and the other eight are
			// the directional splits (kind 14). Two gun pools back the left and right guns that
			// gunFire pairs up.
			case 2:
				if(armoredcar_gun == null)
				{
					armoredcar_gun = Ani.createAni(aniNames[3], (byte)1);
					armoredcar_gun.setAnimation(0, 0);
				}
				//角色子弹对象集合分配
				bullets = new RoleBullet [1];
				//角色子弹动态分配
				bullets[0] = GameObjManager.getInstance().getReadyRoleBullet();
				if(bullets[0] != null)
				{
					bullets[0].initRoleBullet(12);
				}
				curBullet = bullets[0];
				
				
				//角色导弹对象集合分配
				bombBullets = new RoleBullet [9];
				//角色导弹动态分配
				for(int i = 0; i < 9; i++)
				{
					bombBullets[i] = GameObjManager.getInstance().getReadyRoleBullet();
					if(bombBullets[i] != null)
					{
						if(i == 0)
						{
							bombBullets[i].initRoleBullet(13);
						}
						else
						{
							bombBullets[i].initRoleBullet(14);
						}
					}
				}
				
				
				//动态分配重机枪子弹
				gunBulletsNum = Mission.roleProTable[curRoleType][9];
				gunBullets = new RoleBullet [gunBulletsNum + 3];
				gunBullets_armoredcar = new RoleBullet [gunBulletsNum + 3];
				for(int i = 0; i < gunBulletsNum + 3; i++)
				{
					gunBullets[i] = GameObjManager.getInstance().getReadyRoleBullet();
					if(gunBullets[i] != null)
					{
						gunBullets[i].initRoleBullet(10);
					}
					gunBullets_armoredcar[i] = GameObjManager.getInstance().getReadyRoleBullet();
					if(gunBullets_armoredcar[i] != null)
					{
						gunBullets_armoredcar[i].initRoleBullet(11);
					}
				}			

				break;
		}
		
		// Both ready counts start full, so the gun can fire gunBulletsNum + curPowerLevel times
		// before gunFire's threshold stops it.
		readyCount = gunBulletsNum;
		readyCount_armoredcar = gunBulletsNum;
		if(effectDead == null )
		{
			//角色死亡动画动态分配
			effectDead = Ani.createAni("effect_bombB.ani", (byte)0);
		}
		if(effectRevive == null)
		{
			//角色重生动画动态分配
			effectRevive = Ani.createAni("effect_revive.ani", (byte)0);
		}
		if(effectShield == null)
		{
			//角色护甲动态分配
			effectShield = Ani.createAni("effect_shield.ani", (byte)0);	
		}
		
		//初始化护甲等级
		initShieldLevel();
				
		if(rowAndCol == null)
		{
			rowAndCol = new int [4][2];
		}
		
		//水中特效对象初始化
		if(CanvasLAN.curMission == 4|| CanvasLAN.curMission == 10)
		{
			if(curRoleType == 0)
			{
				effectWater = Ani.createAni("effect_ripple_jeep.ani", 		(byte)1);
			}
			else if(curRoleType == 2)
			{
				effectWater = Ani.createAni("effect_ripple_armoredcar.ani", (byte)1);
			}
			else
			{
				effectWater = Ani.createAni("effect_ripple_tank.ani", 		(byte)2);
			}
		}
		
		if(effectGetItem == null)
		{
			effectGetItem = Ani.createAni("dropEffect_shield.ani", (byte)0);
		}
		
		captures = new Npc [4];

		// Must follow loadAni, because it reads collision rectangles from the animation data just
		// loaded.
		initCollideRect();//碰撞矩形初始化
		
		// People count: the tutorial gives 5 unless the current tutorial event is 40, which keeps
		// the existing value; other missions restore the count saved for this role type. The slot
		// is zeroed afterwards either way.
		if(CanvasLAN.curMission == 0 && TeachManager.getCurEventID() != 40)
		{
			curPeople = 5;
		}
		else if(CanvasLAN.curMission != 0)
		{
			curPeople = savePeople[curRoleType];
		}
		
		savePeople[curRoleType] = 0;
		
		if(CanvasLAN.curMission == 0)
		{
			//屏幕超级技能解密第1关
			CanvasLAN.teachSuperSkill = 1;
		}
		
	}
	
	/**---------角色资源动态加载-------------*/
	public static void loadRoleRes()
	{
		if(curRoleType == 0)
		{
			Ani.readAniData("hero_jeep.ani", 		(byte)1);
			Ani.readAniData("jeep_bullet_gun.ani", 		(byte)1);
			Ani.readAniData("jeep_bullet_grenade.ani",	(byte)1);
			Ani.readAniData("jeep_bullet_missile.ani", (byte)1);
			Ani.readAniData("jeep_bullet_bomb.ani",		(byte)1);
			Ani.readAniData("effect_bombA.ani", 		(byte)1);
		}
		else if(curRoleType == 2)
		{
			Ani.readAniData("hero_armoredcar.ani", 		(byte)1);
			Ani.readAniData("hero_armoredcar_gun.ani", 	(byte)1);
			Ani.readAniData("jeep_bullet_missile.ani", (byte)1);
			Ani.readAniData("armoredcar_bullet_gun.ani",(byte)1);
			Ani.readAniData("effect_bombA.ani", 		(byte)1);
		}
		
		Ani.readAniData("hero_tank.ani", 			(byte)2);
		Ani.readAniData("tank_bullet_gun.ani", 		(byte)2);
		Ani.readAniData("tank_bullet_missile.ani", 	(byte)2);
		Ani.readAniData("effect_bombC.ani", 		(byte)2);
		
		if(CanvasLAN.curMission == 4 || CanvasLAN.curMission == 10)
		{
			if(curRoleType == 0)
			{
				Ani.readAniData("effect_ripple_jeep.ani", (byte)0);
			}
			else
			{
				Ani.readAniData("effect_ripple_armoredcar.ani", (byte)0);
			}
			
			Ani.readAniData("effect_ripple_tank.ani",(byte)0);
		}
	}
	
	/**
	 * Copies five collision rectangles from pzSpriteData, which holds six shorts per rectangle, of
	 * which the first four (x offset, y offset, width, height) are used. Rows 0..3 are per
	 * direction and row 4 is the water-check box. For example, rectangle 2 reads data[12..15].
	 */
	protected void initCollideRect()
	{
		short [] data = getAnimation().getAniData().pzSpriteData;
		
		collideRect = new short [5][4]; //四个方向及水中
		int k = 0;
		for(int i = 0; i < 5; i++)
		{
			collideRect[i][k] = data[i * 6 + k++];
			collideRect[i][k] = data[i * 6 + k++];
			collideRect[i][k] = data[i * 6 + k++];
			collideRect[i][k] = data[i * 6 + k  ];
			k=0;
		}
		
		// The direct assignment covers the case where prevDirection already equals the direction,
		// in which setCurCollideRect would do nothing; the call then records prevDirection.
		curCollideRect = collideRect[getDirection()];
		
		setCurCollideRect(getDirection());
		
	}

	/**
	 * Switches curCollideRect only when the direction changes, and remembers it in prevDirection.
	 * move calls it every step, so the check avoids reassigning the rectangle each frame.
	 */
	protected void setCurCollideRect(byte dir)
	{
		if(dir != prevDirection)
		{
			curCollideRect = collideRect[dir];
			prevDirection = dir;
		}
	}


	/**
	 * Draws in screen space by subtracting the camera from world position. A dead role (state 4)
	 * shows only the death explosion. Overlay effects advance their frames only when the mission
	 * is in none of the listed overlay states, so during pauses, tips or cutscenes they stay drawn
	 * but frozen.
	 */
	public void draw(Graphics g)
	{	
		if(getLogicState() != 4)
		{
			// The revive effect is drawn even while blinking hides the body; the jeep's copy sits
			// 8 pixels lower.
			if(isRevive)
			{
				int offsetY = 0;
				switch(curRoleType)
				{
					case 0:
						offsetY = 8;
						break;
				}
			
				effectRevive.drawFrame(g, getX() - Map.curCameraX, getY() - Map.curCameraY + offsetY);
			}
			
			// The ripple is shown only while moving (state 1) in water, so an idle role in water
			// shows no ripple.
			if(getLogicState() == 1)
			{
				if(isInWater)
				{
					if( Mission.getMissionState() != Mission.MISSION_SUPERSKILL &&
						Mission.getMissionState() != Mission.MISSION_COMPLETED &&
						Mission.getMissionState() != Mission.MISSION_FAIL &&
						Mission.getMissionState() != Mission.MISSION_VICTORY &&
						
						Mission.getMissionState() != Mission.MISSION_STORY &&
						Mission.getMissionState() != Mission.MISSION_BOSS_WARNING &&
						
						Mission.getMissionState() != Mission.MISSION_BOSS_DOWN &&			
						Mission.getMissionState() != Mission.MISSION_PAUSE &&	
						Mission.getMissionState() != Mission.MISSION_REVIVETIPS &&	
						Mission.getMissionState() != Mission.MISSION_USETANK &&	
						
						Mission.getMissionState() != Mission.MISSION_USESKILL &&
						Mission.getMissionState() != Mission.MISSION_ITEMTIPS &&
						Mission.getMissionState() != Mission.MISSION_TEACHING	
					)
					{
						effectWater.upData();
					}
					effectWater.drawFrame(g, getX() - Map.curCameraX, getY() - Map.curCameraY);
				}
			}
			
			// Visibility is toggled every frame during revive, which makes the body, turret,
			// shield and pickup effect blink together.
			if(getVisible())
			{
				drawAni(g);
				
				if(curRoleType == 2)
				{
					armoredcar_gun.drawFrame(g, getX() - Map.curCameraX, getY() - Map.curCameraY);
				}
				
				// The shield animation row equals the level, set by setShieldLevel and the related
				// methods; level 0 draws nothing. The jeep's shield is offset 8 pixels down, like
				// the revive effect.
				if(curShieldLevel > 0)
				{
					if(Mission.getMissionState() != Mission.MISSION_SUPERSKILL &&
						Mission.getMissionState() != Mission.MISSION_COMPLETED &&
						Mission.getMissionState() != Mission.MISSION_FAIL &&
						Mission.getMissionState() != Mission.MISSION_VICTORY &&
						
						Mission.getMissionState() != Mission.MISSION_STORY &&
						Mission.getMissionState() != Mission.MISSION_BOSS_WARNING &&
						
						Mission.getMissionState() != Mission.MISSION_BOSS_DOWN &&			
						Mission.getMissionState() != Mission.MISSION_PAUSE &&	
						Mission.getMissionState() != Mission.MISSION_REVIVETIPS &&	
						Mission.getMissionState() != Mission.MISSION_USETANK &&	
						
						Mission.getMissionState() != Mission.MISSION_USESKILL &&
						Mission.getMissionState() != Mission.MISSION_ITEMTIPS &&
						Mission.getMissionState() != Mission.MISSION_TEACHING	
					)
					{
						effectShield.upData();
					}
					int i = 0;
					if(curRoleType == 0)
					{
						i = 8;
					}
					effectShield.drawFrame(g, getX() - Map.curCameraX, getY() - Map.curCameraY + i);
				}
				//获得道具护甲特效显示
				if(isGetItem)
				{
					if(
						(Mission.getMissionState() != Mission.MISSION_SUPERSKILL &&
						Mission.getMissionState() != Mission.MISSION_COMPLETED &&
						Mission.getMissionState() != Mission.MISSION_FAIL &&
						Mission.getMissionState() != Mission.MISSION_VICTORY &&
						
						Mission.getMissionState() != Mission.MISSION_STORY &&
						Mission.getMissionState() != Mission.MISSION_BOSS_WARNING &&
						
						Mission.getMissionState() != Mission.MISSION_BOSS_DOWN &&			
						Mission.getMissionState() != Mission.MISSION_PAUSE &&	
						Mission.getMissionState() != Mission.MISSION_REVIVETIPS &&	
						Mission.getMissionState() != Mission.MISSION_USETANK &&	
						
						Mission.getMissionState() != Mission.MISSION_USESKILL &&
						Mission.getMissionState() != Mission.MISSION_ITEMTIPS &&
						Mission.getMissionState() != Mission.MISSION_TEACHING)	
					)
					{
						effectGetItem.upData();
						if(effectGetItem.isAnimationEnd())
						{
							isGetItem = false;
						}
					}
					effectGetItem.drawFrame(g, getX() - Map.curCameraX, getY() - Map.curCameraY);
				}
				
				
				subDraw(g);
			}
		}
		else
		{
			effectDead.drawFrame(g, getX() - Map.curCameraX, getY() - Map.curCameraY);
		}
	}
	
	/**
	 * In debug state 1, outlines the current collision rectangle converted to screen coordinates.
	 */
	protected void subDraw(Graphics g)
	{
		if(CanvasLAN.debugState == 1)
		{
			//调试模式下绘制碰撞矩形
			g.setColor(0xffffff);
			g.drawRect(
			getX() + curCollideRect[0] - Map.curCameraX, 
			getY() + curCollideRect[1] - Map.curCameraY, 
			curCollideRect[2],curCollideRect[3]);	
		}
	}
	
	/**
	 * Per-frame logic. State 1 moves, state 2 returns to idle when the attack animation finishes,
	 * state 4 runs death and respawn, and state 100 moves at the last curSpeed without the water
	 * check. After that come the revive blink, elevator sliding, the shield grace timer and the
	 * machine gun.
	 */
	protected void subLogic()
	{
		switch(curRoleType)
		{
			case 0:
			case 1:
			case 2:
				int curState = getLogicState();
				switch(curState)
				{
					case 1:
						//判断人物移动时是否处于水中
						if(isCollideWater())
						{
							// Shifting right by 1 halves the speed, rounding down; for example, 6
							// becomes 3 and 5 becomes 2.
							curSpeed = (byte)(getSpeed() >> 1);
							isInWater = true;
						}
						else
						{
							curSpeed = getSpeed();
							isInWater = false;
						}
						move(getDirection(),curSpeed);
						// The camera follows only after move has applied collision corrections.
						Map.setCamera(this);
						break;
					case 2:
						if(isAniPlayComplated())
						{
							setLogicState((byte)0);
						}
						break;
					case 4:
						GameSuccess.successCount[8] = 1;
						// With no lives left outside the tutorial, the death animation plays once
						// and the mission switches to the revive-tips state after setting a GameUI
						// field to 2. The animation is rewound so it can play again.
						if(CanvasLAN.Life <= 0 && CanvasLAN.curMission != 0)
						{
							//游戏结束
							effectDead.upData();
							if(effectDead.isAnimationEnd())
							{
								GameUI.fuckNiMeiDeDaiBiChongZhi = 2;
								Mission.setMissionState(Mission.MISSION_REVIVETIPS);
								effectDead.setAnimation(0, 0);
							}	
						}
						else
						{
							// Dropping carried people happens on the first death frame;
							// discardCapture's isDiscardCapture guard stops the repeats on later
							// frames, and respawn clears that guard.
							if(CanvasLAN.curMission != 0)
							{
								discardCapture();
								Mission.isUpDateUi[0] = true;
							}
							// Phase 1 plays the death explosion and sets publicCount to 1 at its
							// end. In a tutorial boss mission where BigBoss reported body contact,
							// the role is moved to a fixed position with full power and shield.
							if(publicCount == 0)
							{
								effectDead.upData();
								if(effectDead.isAnimationEnd())
								{
									publicCount++;	
									if(Mission.isBossMission && BigBoss.getInstance().isCollideBody)
									{
										setPowerLevel(3);
										setShieldLevel(3);
										setPosition(420, 476);
										BigBoss.getInstance().isCollideBody = false;
									}							
								}
							}
							else
							{
								// Phase 2 waits until publicCount exceeds 16, which is 16 frames
								// after the explosion ends. It then costs a life, or outside
								// missions marks the tutorial death counter from -1 to 1, resets
								// the role to idle facing up, clears input and starts the revive
								// blink.
								publicCount++;
								if(publicCount > 16)
								{	
									if(CanvasLAN.curMission != 0)
									{
										CanvasLAN.Life--;
										Mission.isUpDateUi[0] = true;
									}
									else if(TeachManager.deadCount == -1)
									{
										TeachManager.deadCount = 1;
									}
									setLogicState((byte)0);
									setAniState(0,0);
									setDirection(0);
									setCurCollideRect((byte)0);
									keyDownCount = 0;
									moveCount = 0;
									curSpeed = 0;
									Input.clearButton();
									effectRevive.setAnimation(0, 0);
									if(armoredcar_gun != null)
									{
										armoredcar_gun.setAnimation(0, 0);
									}
									isDiscardCapture = false;
									isRevive = true;
									publicCount = 0;
								}
							}
						}						
						break;
					case 100:
						move(getDirection(),curSpeed);
						Map.setCamera(this);
						break;
				}
				break;
		}
		
		// The turret animation advances on every frame, whatever the logic state.
		if(armoredcar_gun != null)
		{
			armoredcar_gun.upData();
		}
		
		if(getLogicState() != 4)	
		{
			// The revive animation plays to its end with visibility toggling every frame, then 16
			// more blinking frames follow before the role stays visible.
			if(isRevive)
			{
				setVisible(!getVisible());
				if(publicCount == 0)
				{
					effectRevive.upData();
					if(effectRevive.isAnimationEnd())
					{
						publicCount++;
					}
				}
				else
				{
					publicCount++;
					if(publicCount > 16)
					{
						isRevive = false;
						setVisible(true);
						publicCount = 0;
					}
				}		
			}

			// On an elevator the role slides down half its speed per frame. If its bottom would
			// pass Map.newFreeEventY the step is undone and the method returns early, which also
			// skips the shield timer and gunFire for that frame.
			if(isOnElevator)
			{
				int speed = getSpeed() >> 1;
				setY(speed,true);
				if(getY() + curCollideRect[1] + curCollideRect[3] > Map.newFreeEventY)
				{
					setY(-speed,true);
					return;
				}
				Map.setCamera(this);
				if(!elevator.isCollideGamebj(this))
				{
					isOnElevator = false;
					elevator = null;
					System.out.println("电梯下" + isOnElevator);
				}
			}
			
		}
		
		// Shield grace lasts until publicCount exceeds 10, that is 11 frames, during which
		// roleDead ignores hits.
		if(isShield)
		{
			publicCount++;
			if(publicCount > 10)
			{
				isShield = false;
				publicCount = 0;
			}
		}
		// The machine gun fires every frame the role is alive; gunFire itself limits the rate by
		// pool availability and ready counts.
		if(getLogicState() != 4)	
		{
			gunFire();	
		}
	}
	
	/**
	 * Releases the singleton and the shared effects and resets transient flags. Power, shield, the
	 * save arrays, TransformData and the bullet-pool fields are left as they are, so the next init
	 * reads them.
	 */
	protected void subClear()
	{
		roleInstance = null;
		curPeople = 0;
		gunBulletsNum = 0;
		publicCount = 0;
		if(effectDead != null)
		{
			effectDead.clear();
		}
		effectDead = null;
		if(effectRevive != null)
		{
			effectRevive.clear();
		}
		effectRevive = null;
		if(armoredcar_gun != null)
		{
			armoredcar_gun.clear();
		}
		armoredcar_gun = null;
		if(effectShield != null)
		{
			effectShield.clear();
		}
		effectShield = null;
		if(effectGetItem != null)
		{
			effectGetItem.clear();
		}
		effectGetItem = null;
		isGetItem = false;
		
		captures = null;
		
		isTransformers = false;
		isCar = false;
		isShield = false;
		isRevive = false;
	}
	
	protected void subResetVariable()
	{

	}
	
	/**
	 * Touch handling: dead roles and tutorial-consumed events are ignored. The first switch
	 * handles the fire button (touch rectangle 4); the second maps rectangles 0..3 to up, down,
	 * left and right. Only the first matching direction applies per event.
	 */
	public void input(MotionEvent event) 
	{
		//判断角色死亡时触屏无效
		if(getLogicState() == 4)
		{
			return;
		}
		if(teachInput(event))
		{
			return;
		}
		
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN://开火键判断
			case MotionEvent.ACTION_MOVE:
				if(MyOnTouch.isCollision(MyOnTouch.getOnTouchButton()[4][0],MyOnTouch.getOnTouchButton()[4][1],MyOnTouch.getOnTouchButton()[4][2],MyOnTouch.getOnTouchButton()[4][3]))
				{
					// Firing is not started while the role is in state 2.
					if(getLogicState() != 2)
					{
						roleFire();
					}
				}
			break;
	
			case MotionEvent.ACTION_UP:
			System.out.println("*************ACTION_UP***********K_FIRE");
			Input.clearButton();
			
			
			break;	
		}
		
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
			{
				if(MyOnTouch.isCollision(MyOnTouch.getOnTouchButton()[0][0],MyOnTouch.getOnTouchButton()[0][1],MyOnTouch.getOnTouchButton()[0][2],MyOnTouch.getOnTouchButton()[0][3]))
				{
					//按上键
					if(getAniState() != ROLE_MOVE_UP )
					{
						setAniState(ROLE_MOVE_UP,0);
						setDirection(ROLE_IDLE_UP);
						// ROLE_IDLE_LEFT has the value 1, so this puts the role in the moving
						// logic state that subLogic handles.
						setLogicState(ROLE_IDLE_LEFT);
						if(effectWater != null)
						{
							effectWater.setAnimation(ROLE_IDLE_UP, 0);
						}
						if(armoredcar_gun != null)
						{
							armoredcar_gun.setAnimation(ROLE_IDLE_UP, 0);
						}
					}
				}
				else if(MyOnTouch.isCollision(MyOnTouch.getOnTouchButton()[1][0],MyOnTouch.getOnTouchButton()[1][1],MyOnTouch.getOnTouchButton()[1][2],MyOnTouch.getOnTouchButton()[1][3]))
				{
					//按下键
					if(getAniState() != ROLE_MOVE_DOWN )
					{
						setAniState(ROLE_MOVE_DOWN,0);
						setDirection(ROLE_IDLE_DOWN);
						setLogicState(ROLE_IDLE_LEFT);
						if(effectWater != null)
						{
							effectWater.setAnimation(ROLE_IDLE_DOWN, 0);
						}
						if(armoredcar_gun != null)
						{
							armoredcar_gun.setAnimation(ROLE_IDLE_DOWN, 0);
						}
					}
				}
				else if(MyOnTouch.isCollision(MyOnTouch.getOnTouchButton()[2][0],MyOnTouch.getOnTouchButton()[2][1],MyOnTouch.getOnTouchButton()[2][2],MyOnTouch.getOnTouchButton()[2][3]))
				{
					//按左键
					if(getAniState() != ROLE_MOVE_LEFT )
					{
						setAniState(ROLE_MOVE_LEFT,0);
						setDirection(ROLE_IDLE_LEFT);
						setLogicState(ROLE_IDLE_LEFT);
						if(effectWater != null)
						{
							effectWater.setAnimation(ROLE_IDLE_LEFT, 0);
						}
						if(armoredcar_gun != null)
						{
							armoredcar_gun.setAnimation(ROLE_IDLE_LEFT, 0);
						}
					}
				}
				else if(MyOnTouch.isCollision(MyOnTouch.getOnTouchButton()[3][0],MyOnTouch.getOnTouchButton()[3][1],MyOnTouch.getOnTouchButton()[3][2],MyOnTouch.getOnTouchButton()[3][3]))
				{
					//按右键
					if(getAniState() != ROLE_MOVE_RIGHT )
					{
						setAniState(ROLE_MOVE_RIGHT,0);
						setDirection(ROLE_IDLE_RIGHT);
						setLogicState(ROLE_IDLE_LEFT);
						if(effectWater != null)
						{
							effectWater.setAnimation(ROLE_IDLE_RIGHT, 0);
						}
						if(armoredcar_gun != null)
						{
							armoredcar_gun.setAnimation(ROLE_IDLE_RIGHT, 0);
						}
					}
				}
			}
			break;
			// On release, the idle animation whose value equals the current direction is restored,
			// and touch coordinates are cleared for the next gesture.
			case MotionEvent.ACTION_UP:
			{
				//恢复成站立状态
				if(getAniState() != getDirection())
				{
					setAniState(getDirection(), 0);
  					setDirection(getDirection());
					setLogicState((byte)0);
					if(armoredcar_gun != null)
					{
						armoredcar_gun.setAnimation(getDirection(), 0);
					}
				}
				MyOnTouch.cleanOnTouchXYData();
			}
			break;
		}	
		
		quickButton();
	}
	
	public void inputOnTouch(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY)
	{
		//判断触屏甩动操作
		if((e1.getX() - e2.getX() > FLING_MIN_DISTANCE) && (Math.abs(velocityX) > FLING_MIN_VELOCITY) 
			|| (e2.getX() - e1.getX() > FLING_MIN_DISTANCE) && (Math.abs(velocityX) > FLING_MIN_VELOCITY)
			|| !isDiscardCapture
		)
		{
		}
	}
	
	/**
	 * Keyboard path: only the quick buttons are handled here, and only while alive.
	 */
	public void input()
	{
		//判断人物死亡时键盘无效
		if( getLogicState() != 4 )
		{
			//调用快捷按键方法
			quickButton();
		}
	}
	
	/**
	 * Key-driven movement for debugging. A released direction returns to idle, a fire press takes
	 * priority over held directions, and a held direction sets the move animation and logic state
	 * 1. Firing or turning is blocked while in state 2.
	 */
	public void debugInput(MotionEvent event)
	{
		if(getLogicState() == 4)
		{
			return;
		}
		if(teachInput(event))
		{
			return;
		}
		//角色放下时操作
		if (Input.isReleased(Input.K_UP))
		{
			//当前动画状态非向上时执行
			if(getAniState() != ROLE_IDLE_UP)
			{
				setAniState(ROLE_IDLE_UP,0);
				setDirection(ROLE_IDLE_UP);
				setLogicState((byte)0);
				if(armoredcar_gun != null)
				{
					armoredcar_gun.setAnimation(ROLE_IDLE_UP, 0);
				}
			}
		}		
		else if (Input.isReleased(Input.K_LEFT)) 
		{
			if(getAniState() != ROLE_IDLE_LEFT)
			{
				setAniState(ROLE_IDLE_LEFT,0);
				setDirection(ROLE_IDLE_LEFT);
				setLogicState((byte)0);
				if(armoredcar_gun != null)
				{
					armoredcar_gun.setAnimation(ROLE_IDLE_LEFT, 0);
				}
			}
		}	
		else if (Input.isReleased(Input.K_DOWN)) 
		{
			if(getAniState() != ROLE_IDLE_DOWN)
			{
				setAniState(ROLE_IDLE_DOWN,0);
				setDirection(ROLE_IDLE_DOWN);
				setLogicState((byte)0);
				if(armoredcar_gun != null)
				{
					armoredcar_gun.setAnimation(ROLE_IDLE_DOWN, 0);
				}
			}
		}
		else if (Input.isReleased(Input.K_RIGHT)) 
		{
			if(getAniState() != ROLE_IDLE_RIGHT)
			{
				setAniState(ROLE_IDLE_RIGHT,0);
				setDirection(ROLE_IDLE_RIGHT);
				setLogicState((byte)0);
				if(armoredcar_gun != null)
				{
					armoredcar_gun.setAnimation(ROLE_IDLE_RIGHT, 0);
				}
			}
		}
		
		if(Input.isPressed(Input.K_FIRE) && getLogicState() != 2)
		{
			//开火
			roleFire();
		}
		else if (Input.isKeyHolding(Input.K_UP) && getLogicState() != 2) 
		{
			//按上键
			if(getAniState() != ROLE_MOVE_UP)
			{
				setAniState(ROLE_MOVE_UP,0);
				setDirection(ROLE_IDLE_UP);
				setLogicState((byte)1);
				if(effectWater != null)
				{
					effectWater.setAnimation(ROLE_IDLE_UP, 0);
				}
				if(armoredcar_gun != null)
				{
					armoredcar_gun.setAnimation(ROLE_IDLE_UP, 0);
				}
			}
		}
		else if (Input.isKeyHolding(Input.K_LEFT) && getLogicState() != 2)
		{
			if(getAniState() != ROLE_MOVE_LEFT )
			{
				setAniState(ROLE_MOVE_LEFT,0);
				setDirection(ROLE_IDLE_LEFT);
				setLogicState((byte)1);
				if(effectWater != null)
				{
					effectWater.setAnimation(ROLE_IDLE_LEFT, 0);
				}
				if(armoredcar_gun != null)
				{
					armoredcar_gun.setAnimation(ROLE_IDLE_LEFT, 0);
				}
			}
		}
		else if (Input.isKeyHolding(Input.K_DOWN) && getLogicState() != 2) 
		{
			if(getAniState() != ROLE_MOVE_DOWN )
			{
				setAniState(ROLE_MOVE_DOWN,0);
				setDirection(ROLE_IDLE_DOWN);
				setLogicState((byte)1);
				if(effectWater != null)
				{
					effectWater.setAnimation(ROLE_IDLE_DOWN, 0);
				}
				if(armoredcar_gun != null)
				{
					armoredcar_gun.setAnimation(ROLE_IDLE_DOWN, 0);
				}
			}
		}
		else if (Input.isKeyHolding(Input.K_RIGHT) && getLogicState() != 2 ) 
		{
			if(getAniState() != ROLE_MOVE_RIGHT )
			{
				setAniState(ROLE_MOVE_RIGHT,0);
				setDirection(ROLE_IDLE_RIGHT);
				setLogicState((byte)1);
				if(effectWater != null)
				{
					effectWater.setAnimation(ROLE_IDLE_RIGHT, 0);
				}
				if(armoredcar_gun != null)
				{
					armoredcar_gun.setAnimation(ROLE_IDLE_RIGHT, 0);
				}
			}
		}	
	}
	
	/**
	 * Returns true when the tutorial owns the input. Mission 0, event 0, steps 5..10 allow only
	 * one action per step: 5 right, 6 down, 7 left, 8 up, 10 fire. Step 9 and event 31 steps 4..5
	 * swallow all input.
	 */
	public boolean teachInput(MotionEvent event)
	{
		boolean isTeach = true;
		int curEventID = TeachManager.getCurEventID();
		int nextStep = TeachManager.getNextStep();
		
		if(CanvasLAN.curMission == 0 && curEventID == 0 && nextStep > 4 && nextStep < 11)
		{
			switch(nextStep)
			{
			case 5:
				if (Input.isReleased(Input.K_RIGHT)) 
				{
					// A release stops the role only after more than 3 counted presses. Switching
					// into the move animation resets the count to 0 and each press adds 1, so the
					// first press leaves it at 1.
					if(keyDownCount > 3 && getAniState() != ROLE_IDLE_RIGHT)
					{
						setAniState(ROLE_IDLE_RIGHT,0);
						setDirection(ROLE_IDLE_RIGHT);
						setLogicState((byte)0);
						keyDownCount = 0;
						moveCount = 0;
						curSpeed = 0;
					}
				}
				if (Input.isPressed(Input.K_RIGHT) && getLogicState() != 2) 
				{
					if(getAniState() != ROLE_MOVE_RIGHT )
					{
						setAniState(ROLE_MOVE_RIGHT,0);
						setDirection(ROLE_IDLE_RIGHT);
						keyDownCount = 0;
					}
					setLogicState((byte)1);
					moveCount = moveCount_MAX;
					keyDownCount++;
				}	
				break;
			case 6:
				if (Input.isReleased(Input.K_DOWN)) 
				{
					if(keyDownCount > 3 && getAniState() != ROLE_IDLE_DOWN)
					{
						setAniState(ROLE_IDLE_DOWN,0);
						setDirection(ROLE_IDLE_DOWN);
						setLogicState((byte)0);
						keyDownCount = 0;
						moveCount = 0;
						curSpeed = 0;
					}
				}
				if (Input.isPressed(Input.K_DOWN) && getLogicState() != 2) 
				{
					if(getAniState() != ROLE_MOVE_DOWN )
					{
						setAniState(ROLE_MOVE_DOWN,0);
						setDirection(ROLE_IDLE_DOWN);
						keyDownCount = 0;
					}
					setLogicState((byte)1);
					moveCount = moveCount_MAX;
					keyDownCount++;
				}
			break;
			case 7:
				if (Input.isReleased(Input.K_LEFT)) 
				{
					if(keyDownCount > 3 && getAniState() != ROLE_IDLE_LEFT)
					{
						setAniState(ROLE_IDLE_LEFT,0);
						setDirection(ROLE_IDLE_LEFT);
						setLogicState((byte)0);
						keyDownCount = 0;
						moveCount = 0;
						curSpeed = 0;
					}
				}
				if (Input.isPressed(Input.K_LEFT) && getLogicState() != 2) 
				{
					if(getAniState() != ROLE_MOVE_LEFT )
					{
						setAniState(ROLE_MOVE_LEFT,0);
						setDirection(ROLE_IDLE_LEFT);
						keyDownCount = 0;
					}
					setLogicState((byte)1);
					moveCount = moveCount_MAX;
					keyDownCount++;
				}
			break;
			case 8:
				if (Input.isReleased(Input.K_UP))
				{
					if(keyDownCount > 3 && getAniState() != ROLE_IDLE_UP)
					{
						setAniState(ROLE_IDLE_UP,0);
						setDirection(ROLE_IDLE_UP);
						setLogicState((byte)0);
						keyDownCount = 0;
						moveCount = 0;
						curSpeed = 0;
					}
				}
				if (Input.isPressed(Input.K_UP) && getLogicState() != 2) 
				{
					if(getAniState() != ROLE_MOVE_UP )
					{
						setAniState(ROLE_MOVE_UP,0);
						setDirection(ROLE_IDLE_UP);
						keyDownCount = 0;
					}
					setLogicState((byte)1);
					moveCount = moveCount_MAX;
					keyDownCount++;
				}
			break;
			case 10:
				if(Input.isPressed(Input.K_FIRE) && getLogicState() != 2)
				{
					//开火
					roleFire();
				}
				break;
			}
		}
		else if(CanvasLAN.curMission == 0 && curEventID == 31 && nextStep > 3 && nextStep < 6)
		{
			
		}
		else
		{
			isTeach = false;
		}
		return isTeach;
	}
	
	//快捷按键
	private void quickButton()
	{
		if (Input.isPressed(Input.K_1))
		{
			if(CanvasLAN.curMission == 0)
			{
				
			}
			else
			{
				if(CanvasLAN.superSkill > 0)
				{
					CanvasLAN.superSkill--;
					EffectManager.getInstance().initEffectManager(0);
					Mission.setMissionState(Mission.MISSION_SUPERSKILL);
					GameSuccess.setSuccess(5);
					Mission.isUpDateUi[6] = true;
				}
				else
				{
					GameUI.fuckNiMeiDeDaiBiChongZhi = 0;
					Mission.setMissionState(Mission.MISSION_ITEMTIPS);
				}
			}
		} 
		else if (Input.isPressed(Input.K_2))
		{
	        //	道具
			if(CanvasLAN.curMission == 0)
			{
				
			}
			else if(getCurRoleType() != 1)
			{
				GameUI.fuckNiMeiDeDaiBiChongZhi = 1;
				Mission.setMissionState(Mission.MISSION_ITEMTIPS);		
			}
		}
		else if(Input.isPressed(Input.K_3) || Input.isPressed(Input.K_4) || Input.isPressed(Input.K_5) || Input.isPressed(Input.K_6) || Input.isPressed(Input.K_7) ||
				 Input.isPressed(Input.K_8) || Input.isPressed(Input.K_9))
		{
			//无效
		}
		else if (Input.isPressed(Input.K_0|Input.K_RETURN))
		{
			Mission.setMissionState(Mission.MISSION_PAUSE);
		}

	}
	
	
	/**
	 * Fires the main shell only when the shell is idle and isFireOver reports every bomb bullet
	 * idle, so one shell and its burst are in flight at a time. For the jeep, power 0 uses
	 * bullets[0] and higher levels bullets[1], and both must be idle.
	 */
	public void roleFire()
	{
		boolean isFireCompleted = false;
		switch(curRoleType)
		{
			case 0:
				if(curPowerLevel == 0)
				{
					curBullet = bullets[0];
					prepareBullet = bullets[1];
				}
				else
				{
					curBullet = bullets[1];
					prepareBullet = bullets[0];
				}
				
				if(curBullet.getLogicState() == 0  && prepareBullet.getLogicState() == 0 && isFireOver())//判断子弹状态
				{
					curBullet.shoot(this);
					//赋值当前开炮火力等级
					firePowerLevel = curPowerLevel;
					isFireCompleted = true;
				}
				
				break;
				
			case 1:
			case 2:
			if(curBullet.getLogicState() == 0  && isFireOver())//判断子弹状态
			{
				curBullet.shoot(this);
				//赋值当前开炮火力等级
				firePowerLevel = curPowerLevel;
				isFireCompleted = true;
			}
				break;
		}
		//动画状态判断
		
		if(isFireCompleted)
		{
		// The attack animation chosen is the facing direction plus 8; it is set only when a shot
		// actually left.
		byte curDir = getDirection();
			switch(curDir)
			{
			case ROLE_IDLE_UP:
				if(getAniState() != ROLE_ATTACK_UP )
				{
					setAniState(ROLE_ATTACK_UP,0);	
				}
				break;
			case ROLE_IDLE_LEFT:
				if(getAniState() != ROLE_ATTACK_LEFT )
				{
					setAniState(ROLE_ATTACK_LEFT,0);
				}
				break;	
			case ROLE_IDLE_DOWN:
				if(getAniState() != ROLE_ATTACK_DOWN )
				{
					setAniState(ROLE_ATTACK_DOWN,0);
				}
				break;
			case ROLE_IDLE_RIGHT:
				if(getAniState() != ROLE_ATTACK_RIGHT )
				{
					setAniState(ROLE_ATTACK_RIGHT,0);
				}
				break;
			}
		}
		// Movement counters and input are cleared even when no shot was fired.
		keyDownCount = 0;
		moveCount = 0;
		curSpeed = 0;
		Input.clearButton();
	}
	
	/**
	 * Fires at most one machine-gun round per call, taken from the first idle bullet among the
	 * first gunBulletsNum + curPowerLevel of the pool. The threshold readyCount + curPowerLevel >
	 * 0 lets higher power fire past zero: with 4 rounds and power 2, readyCount can fall to -1,
	 * giving 6 shots.
	 */
	public void gunFire()
	{
		byte dir = getDirection();
		RoleBullet curLeftBullet = null;
		RoleBullet curRightBullet = null;
		//根据装甲车累计效果开火
		if(curRoleType == 2)
		{
			int i;
			//装甲车左机枪
			if((readyCount + curPowerLevel) > 0 )
			{
				int len = gunBulletsNum + curPowerLevel;
				for(i = 0; i < len; i++)
				{
					if(gunBullets[i].getLogicState() == 0)
					{
						gunBullets[i].setDirection(0);
						gunBullets[i].setAniState(0, 0);
						switch(dir)
						{
						case 0:
							gunBullets[i].setPosition(getX() - 12, getY() - 24);
							break;
						case 1:
							gunBullets[i].setPosition(getX() - 4, getY() - 34);
							break;
						case 2:
							gunBullets[i].setPosition(getX() - 13, getY() - 36);
							break;
						case 3:
							gunBullets[i].setPosition(getX() - 23, getY() - 34);
							break;
						}
						curLeftBullet = gunBullets[i];
						break;
					}
				}
			}
			//装甲车右机枪
			if((readyCount_armoredcar + curPowerLevel) > 0 )
			{
				int len = gunBulletsNum + curPowerLevel;
				for(i = 0; i < len; i++)
				{
					if(gunBullets_armoredcar[i].getLogicState() == 0)
					{
						gunBullets_armoredcar[i].setDirection(0);
						gunBullets_armoredcar[i].setAniState(0, 0);
						switch(dir)
						{
						case 0:
							gunBullets_armoredcar[i].setPosition(getX() + 12, getY() - 24);
							break;
						case 1:
							gunBullets_armoredcar[i].setPosition(getX() + 21, getY() - 34);
							break;
						case 2:
							gunBullets_armoredcar[i].setPosition(getX() + 11, getY() - 36);
							break;
						case 3:
							gunBullets_armoredcar[i].setPosition(getX() + 1, getY() - 34);
							break;				
						}
						curRightBullet = gunBullets_armoredcar[i];
						break;
					}
				}
			}
			
			if(curLeftBullet != null && curRightBullet != null)
			{
				curLeftBullet.setLogicState((byte)1);
				curLeftBullet.setVisible(true);
				readyCount--;
				
				curRightBullet.setLogicState((byte)1);
				curRightBullet.setVisible(true);
				readyCount_armoredcar--;
			}

			
		}
		else
		{
			//根据机枪子弹剩余量开火
			if((readyCount + curPowerLevel) > 0 )
			{
				int len = gunBulletsNum + curPowerLevel;
				for(int i = 0; i < len; i++)
				{
					if(gunBullets[i].getLogicState() == 0)
					{
						gunBullets[i].setDirection(0);
						gunBullets[i].setAniState(0, 0);
						// The jeep's gun starts 8 pixels above the centre in every direction; the
						// tank uses per-direction muzzle offsets.
						switch(curRoleType)
						{
							case 0:
								gunBullets[i].setPosition(getX(), getY() - 8);
								break;
								
							case 1:
								switch(dir)
								{
								case 0:
									gunBullets[i].setPosition(getX() - 7, getY() - 24);
									break;
								case 1:
									gunBullets[i].setPosition(getX() + 1, getY() - 34);
									break;
								case 2:
									gunBullets[i].setPosition(getX() + 8, getY() - 26);
									break;
								case 3:
									gunBullets[i].setPosition(getX() - 3, getY() - 34);
									break;				
								}
								break;
						}
						
						gunBullets[i].setLogicState((byte)1);
						gunBullets[i].setVisible(true);
						readyCount--;
						return;
					}
				}
			}
		
		}
		
	}
	
	
	//解锁后装甲车能量增加
	public static void powerTransformUp(int type)
	{
		TransformData[type][1]++;
	}
	
	public static void setPowerTransformUp(int type)
	{
		TransformData[type][1] = 3;
	}

	public static byte getPowerTransform(int type)
	{
		return TransformData[type][1];
	}
	//判断是否达到上限
	public static boolean isPowerTranformMax(int type)
	{
		return TransformData[type][1] == 3;
	}
	
	/**
	 * Starting power is the larger of the unlocked level and the level saved for this type; the
	 * save is then cleared. For example, unlocked 1 and saved 2 give 2. A full-power item flag
	 * overrides both with 3.
	 */
	public static void initPowLevel(int type)
	{
		//正常情况下
		curPowerLevel =  TransformData[type][1];
		//判断是否有带过等级
		curPowerLevel = curPowerLevel > savePowerLevel[type] ? curPowerLevel : savePowerLevel[type];
		savePowerLevel[type] = 0;
		//判断是否有转换道具
		if(CanvasLAN.isPowerFull)
		{
			curPowerLevel = 3;
		}
	}
	 
	/**
	 * Sets the level and immediately re-applies the matching bullet stats through
	 * checkCurPowerLevel.
	 */
	public static void setPowerLevel(int level)
	{
		 curPowerLevel = (byte) level;
		 checkCurPowerLevel();
	}
	
	public static byte getPowLevel()
	{
		return curPowerLevel; 
	}
	
	/**
	 * Raises power by one up to 3, re-applies bullet stats and flags the mission to show the
	 * power-up.
	 */
	public static void curPowLevelUp() 
	{
		if(curPowerLevel==3)
		{
			System.out.println("主角火力等级已最高!");
			return;
		}	
		System.out.println("主角火力上升!");
		curPowerLevel++;
		checkCurPowerLevel();
		Mission.isPowerUp = true;
	}
	

	//判断防护罩是否达到上限
	public static boolean isShieldTranformMax(int type)
	{
		return TransformData[type][2] == 3;
	}
	
	public static void shieldTransformUp(int type)
	{
		TransformData[type][2]++;
	}
	
	public static void setShieldTransformLevel(int type, int lv)
	{
		TransformData[type][2] = (byte)lv;
	}
	
	public static byte getShieldTransform(int type)
	{
		return TransformData[type][2];
	}
	
	/**
	 * Same rule as initPowLevel but for the shield, except that the tutorial starts at 0.
	 * Afterwards the shield animation row and UI slot 4 are refreshed, so effectShield must
	 * already exist.
	 */
	public static void initShieldLevel()
	{
		//正常情况下
		if(CanvasLAN.curMission != 0)
		{
			curShieldLevel =  TransformData[curRoleType][2];
			//带上一关保存的等级
			curShieldLevel = curShieldLevel > saveShieldLevel[curRoleType] ? curShieldLevel : saveShieldLevel[curRoleType];
			saveShieldLevel[curRoleType] = 0;
		}
		else
		{
			curShieldLevel = 0;
		}
		if(CanvasLAN.isShieldFull)
		{
			curShieldLevel = 3;
		}
		effectShield.setAnimation(curShieldLevel, 0);
		Mission.isUpDateUi[4] = true;
	}
	
	public static void setShieldLevel(int level)
	{
		curShieldLevel = (byte) level;
		effectShield.setAnimation(curShieldLevel, 0);
		Mission.isUpDateUi[4] = true;
	}

	public static short getShieldLevel()
	{
		return curShieldLevel; 
	}
	
	/**
	 * Raises the shield by one up to 3, refreshing its animation row, the defence-up flag and UI
	 * slot 4.
	 */
	public static void curShieldLevelUp() 
	{
		if(curShieldLevel==3)
		{
			System.out.println("主角防护罩等级已最高!");
			return;
		}	
		System.out.println("主角防护罩等级上升!");
		curShieldLevel++;
		effectShield.setAnimation(curShieldLevel, 0);
		Mission.isDefUp = true;
		Mission.isUpDateUi[4] = true;
	}
	
	/**
	 * Changes the rescued count with no bounds check and flags the big-number display to redraw.
	 */
	public static void curPeopleUp()
	{
		curPeople++;
		Mission.isDrawBigNum[0] = true;
	}
	
	public static void curPeopleDown()
	{
		curPeople--;
		Mission.isDrawBigNum[0] = true;
	}
	
	/**
	 * The byte cast wraps any value above 127.
	 */
	public static void setCurPeople(int num)
	{
		curPeople = (byte) num;
	}
	public static byte getCurPeople()
	{
		return curPeople; 
	}
	
	public static void setCurRoleType(int type)
	{
		curRoleType = (byte)type; 
	}
	
	public static byte getCurRoleType()
	{
		return curRoleType; 
	}
	
	//角色死亡
	public static void roleDead()
	{
		
		Map.quakeStart(8);
			
		if(isRevive || isShield == true)
		{
			return;
		}
		
		//新手引导死亡合并重生事件
		if(CanvasLAN.curMission == 0 && TeachManager.getCurEventID() == 36 && TeachManager.nextStep == 2)
		{
			Map.quakeStart(8);
			isRevive = true;
			return;
		}
		
		curShieldLevel--;
		
		System.out.println("curShieldLevel: " + curShieldLevel);
		//判断防护罩等级
		if(curShieldLevel > -1)
		{
			if(curShieldLevel > 0)
			{
				isShield = true;
			}
			//判断防护罩血条减长
			Mission.isUpDateUi[4] = true;
			effectShield.setAnimation(curShieldLevel, 0);
			Map.quakeStart(8);
			return;
		}
		
		MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData2);//死亡音效
		
		//角色死亡
		getInstance().setLogicState((byte)4);
		
		//重置数据
    	if(CanvasLAN.curMission != 0)
    	{	
    		//剧情情况
    		initPowLevel(curRoleType);
    		initShieldLevel();
    		checkCurPowerLevel();
    	}
    	else
    	{
    		//判断是否Boss关
			if(Mission.isBossMission)
			{
				setPowerLevel(3);
				setShieldLevel(3);			
			}
			else
			{
				curPowerLevel = 0;
				curShieldLevel = 0;
    			checkCurPowerLevel();
			}
    	}
    	
		Map.quakeStart(8);
		isRevive = true;
		CanvasLAN.roleDeadNum++;

	}
	
	/**
	 * Death that bypasses the shield, used for big-boss body contact. It does not count toward
	 * roleDeadNum, and in the tutorial it restores full power and shield.
	 */
	public static void roleRealDead()
	{
		if(isRevive || isShield == true)
		{
			return;
		}
		MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData2);//死亡音效
		
		//角色死亡
		getInstance().setLogicState((byte)4);
		
		//重置数据
    	if(CanvasLAN.curMission != 0)
    	{
    		//剧情情况
    		initPowLevel(curRoleType);
    		initShieldLevel();
    		checkCurPowerLevel();
    	}
    	else
    	{
    		curPowerLevel = 3;
    		curShieldLevel = 3;
    		checkCurPowerLevel();
    	}
    	

		Map.quakeStart(8);
		isRevive = true;
	}
	
	/**
	 * Starts a burst at missile's position according to firePowerLevel. The jeep fans its bomb
	 * bullets out by direction index at levels 2 and 3. The tank pre-positions bullets from the
	 * bombPos tables, launches some now and leaves the rest to bombBulletsControler. The armored
	 * car launches a centre bullet plus 2, 4 or 8 directional splits at levels 1 to 3.
	 */
	public static void setBombBulletsState(RoleBullet missile)
	{	
		int posX = missile.getX();
		int posY = missile.getY();
		System.out.println("curRoleType: " + curRoleType);
		System.out.println("curPowerLevel: " + curPowerLevel);
		System.out.println("firePowerLevel: " + firePowerLevel);
			
		switch(curRoleType)
		{
			case 0:
				
				switch (firePowerLevel)
				{
					case 2:
						for(int i = 1; i < 4; i += 2)
						{
							// Loop indexes 1 and 3 give directions left and right, matching the
							// direction codes.
							bombBullets[i].setDirection((byte) i);
							bombBullets[i].setPosition(posX, posY);
							bombBullets[i].setAniState(0, 0);
							bombBullets[i].setLogicState((byte)1);
							bombBullets[i].setVisible(true);
						}
						break;
					case 3:
						for(int i = 0; i < 4; i++)
						{
							bombBullets[i].setDirection((byte)i);
							bombBullets[i].setPosition(posX, posY);
							bombBullets[i].setAniState(0, 0);
							bombBullets[i].setLogicState((byte)1);
							bombBullets[i].setVisible(true);
						}
						
						break;
				}
				
				break;
				
			case 1:
				
				switch (firePowerLevel)
				{
					case 0:
						bombBullets[0].setAniState(0, 0);
						bombBullets[0].setPosition(posX, posY);
						bombBullets[0].setLogicState((byte)1);
						bombBullets[0].setVisible(true);
						break;
					
					// Level 1: bullets 0 and 1 are only positioned at the flanking offsets, across
					// the missile's axis, and bombBulletsControler launches them; bullet 2 fires
					// at the centre now.
					case 1:
						for(int i = 0; i < 2; i++)
						{
							switch (missile.getDirection())
							{
								case 0:
								case 2:
									bombBullets[i].setPosition(
									bombPosLV1_UP[i][0] + posX, bombPosLV1_UP[i][1] + posY);
									break;
								case 1:
								case 3:
									bombBullets[i].setPosition(
									bombPosLV1_LEFT[i][0] + posX, bombPosLV1_LEFT[i][1] + posY);
									break;
							}
				
						}
						
						bombBullets[2].setAniState(0, 0);
						bombBullets[2].setPosition(posX, posY);
						bombBullets[2].setLogicState((byte)1);
						bombBullets[2].setVisible(true);
						
						break;
					// Level 2: bullet 0 fires at the centre and bullets 1..4 are placed in a cross
					// 40 pixels out, for launch by bombBulletsControler.
					case 2:
						
						bombBullets[0].setAniState(0, 0);
						bombBullets[0].setPosition(posX, posY);
						bombBullets[0].setLogicState((byte)1);
						bombBullets[0].setVisible(true);
						
						for(int i = 1; i < 5; i++)
						{
							bombBullets[i].setPosition(
							bombPosLV2[i - 1][0] + posX, bombPosLV2[i - 1][1] + posY);
						}
						break;
						
					// Level 3: all nine bullets are placed from the direction's table, and the
					// first three, the flanking pair and the nearest centre, fire now;
					// bombBulletsControler releases 3..5 and then 6..8.
					case 3:
						
						for(int i = 0; i < 9; i++)
						{
							switch (missile.getDirection())
							{
								case 0:
									bombBullets[i].setPosition(bombPosLV3_UP[i][0] + posX, bombPosLV3_UP[i][1] + posY);
									break;
								case 1:
									bombBullets[i].setPosition(bombPosLV3_LEFT[i][0] + posX, bombPosLV3_LEFT[i][1] + posY);
									break;
								case 2:
									bombBullets[i].setPosition(bombPosLV3_DOWN[i][0] + posX, bombPosLV3_DOWN[i][1] + posY);
									break;
								case 3:
									bombBullets[i].setPosition(bombPosLV3_RIGHT[i][0] + posX, bombPosLV3_RIGHT[i][1] + posY);
									break;
							}
							
							if(i < 3)
							{
								bombBullets[i].setAniState(0, 0);
								bombBullets[i].setLogicState((byte)1);
								bombBullets[i].setVisible(true);
							}
						}
						
						break;
				}
				
				// Restarting the count makes the next bombBulletsControler calls release the
				// staged bullets.
				bombCount = 0;
		
				break;
		
			case 2:
				
				switch (firePowerLevel)
				{
					case 0:				
						//单发
						bombBullets[0].setAniState(0, 0);
						bombBullets[0].setPosition(posX, posY);
						bombBullets[0].setLogicState((byte)1);
						bombBullets[0].setVisible(true);
						break;
					
					case 1:
						//扩散
						bombBullets[0].setAniState(0, 0);
						bombBullets[0].setPosition(posX, posY);
						bombBullets[0].setLogicState((byte)1);
						bombBullets[0].setVisible(true);
						
						for(int i = 1; i < 5; i += 2)
						{
							bombBullets[i].setDirection((byte) i);
							bombBullets[i].setPosition(posX, posY);
							bombBullets[i].setAniState(0, 0);
							bombBullets[i].setLogicState((byte)1);
							bombBullets[i].setVisible(true);
						}
						break;
					case 2:
						//分裂
						bombBullets[0].setAniState(0, 0);
						bombBullets[0].setPosition(posX, posY);
						bombBullets[0].setLogicState((byte)1);
						bombBullets[0].setVisible(true);
						
						for(int i = 1; i < 5; i++)
						{
							bombBullets[i].setDirection((byte) (i - 1));
							bombBullets[i].setPosition(posX, posY);
							bombBullets[i].setAniState(0, 0);
							bombBullets[i].setLogicState((byte)1);
							bombBullets[i].setVisible(true);
						}
						break;
					
					case 3:
						
						bombBullets[0].setAniState(0, 0);
						bombBullets[0].setPosition(posX, posY);
						bombBullets[0].setLogicState((byte)1);
						bombBullets[0].setVisible(true);
						
						for(int i = 1; i < 9; i++)
						{
							bombBullets[i].setDirection((byte) (i - 1));
							bombBullets[i].setPosition(posX, posY);
							bombBullets[i].setAniState(0, 0);
							bombBullets[i].setLogicState((byte)1);
							bombBullets[i].setVisible(true);
						}
						
						break;
				}
			
				break;
		}
	}
	
	/**
	 * Counts calls from 1 up to 5 and then returns without acting until setBombBulletsState
	 * restarts the count. The choice uses curPowerLevel: level 1 launches bullets 0..1, level 2
	 * bullets 1..4 and level 3 bullets 3..5 on the first call, and level 3 also launches 6..8 on
	 * the second. For example, a level-3 tank burst reaches its far row two calls after launch.
	 */
	public static void bombBulletsControler()
	{
		if(bombCount <= 4)
		{
			bombCount++;	
		}
		else
		{
			return;
		}
	
		switch(curPowerLevel)
		{
			case 1:
				
				if(bombCount == 1)
				{
					for(int i = 0; i < 2; i++)
					{	
						bombBullets[i].setAniState(0, 0);
						bombBullets[i].setLogicState((byte)1);
						bombBullets[i].setVisible(true);
					}
				}
				
				break;
			
			case 2:
				if(bombCount == 1)
				{
					for(int i = 1; i < 5; i++)
					{
						bombBullets[i].setAniState(0, 0);
						bombBullets[i].setLogicState((byte)1);
						bombBullets[i].setVisible(true);
					}
				}
				
				break;
			
			case 3:
				switch(bombCount)
				{
					case 1:
						for(int i  = 3; i < 6; i++)
						{
							bombBullets[i].setAniState(0, 0);
							bombBullets[i].setLogicState((byte)1);
							bombBullets[i].setVisible(true);
						}
						break;
					
					case 2:
					
						for(int i = 6; i < 9; i++)
						{	
							bombBullets[i].setAniState(0, 0);
							bombBullets[i].setLogicState((byte)1);
							bombBullets[i].setVisible(true);
						}
						break;
				
					case 100:
						
						for(int i = 0; i < 3; i++)
						{
							bombBullets[i].setAniState(0, 0);
							bombBullets[i].setLogicState((byte)1);
							bombBullets[i].setVisible(true);
						}
					break;
				}
			
				break;
		}
	}
	
	/**
	 * Outside the tutorial, finds the spawn point. It scans the bottom map row for the first
	 * column whose collide value is 21, then walks up that column to the first cell valued 20 and
	 * places the role at that tile's top-left. If no such cell exists, the position is left
	 * unchanged. The camera then centres and the revive blink starts.
	 */
	public void setBornPosition()
	{
		if(CanvasLAN.curMission != 0)
		{
			for(int i = 0; i < Map.mapCols; i++)
			{
				if(CollideLayer.getCollideDataByRowCol(Map.mapRows - 1, i) == 21)
				{
					for(int j = Map.mapRows - 2; j >= 0; j--)
					{
						if(CollideLayer.getCollideDataByRowCol(j, i) == 20)
						{
							setPosition(GridLayer.TILE_W * i, GridLayer.TILE_H * j);
							break;
						}
					}
					break;
				}
			}
			
			Map.initCamera(getX(), getY());
			isRevive = true;
			setVisible(true);
		}
	}
		
	/**
	 * Switches to the tank unless it is already active. The previous type is saved for
	 * resetRoleType, and isTransformers is set before init so the tutorial reset inside init is
	 * skipped. Role bullets are returned to the manager before init borrows new ones, and levels
	 * and bullet stats are recomputed afterwards.
	 */
	public static void transformers()
	{
		if(curRoleType != 1)
		{
			isTransformers = true;
			saveRoleType();
			setCurRoleType(1);
			GameObjManager.getInstance().resetRoleBulletsManager();
			getInstance().init();
			getInstance().setVisible(true);
			isRevive = true;	
			//判断经验修正能量等级
			initPowLevel(curRoleType);
			//判断防护罩等级
			initShieldLevel();
			checkCurPowerLevel();
			Ani.JeepImgResHT.clear();
			Ani.JeepAniDataResHT.clear();
		}	
	}
	/**
	 * Switches to the armored car with full power and shield. isCar is set after init because init
	 * clears it.
	 */
	public static void car()
	{
		if(curRoleType != 2)
		{
			setCurRoleType(2);
			GameObjManager.getInstance().resetRoleBulletsManager();
			getInstance().init();
			isCar = true;
			getInstance().setVisible(true);
			isRevive = true;	
			//满火力
			setPowerLevel(3);
			//满防护罩
			setShieldLevel(3);
			Ani.JeepImgResHT.clear();
			Ani.JeepAniDataResHT.clear();
		}	
	}

	/**
	 * True when every bomb bullet is idle (state 0); init must have filled bombBullets first.
	 */
	public static boolean isFireOver()
	{
		int len = bombBullets.length;
		for(int i = 0; i < len; i++)
		{
			if(bombBullets[i].getLogicState() != 0)
			{
				return false;
			}
		}
		return true;	
	}
	
	public static void saveRoleType()
	{
		prevRoleType = curRoleType;
	}
	
	public static void resetRoleType()
	{
		curRoleType = prevRoleType;
		prevRoleType = 0;
	}
	

	/**
	 * Clears all save slots and then stores the current levels and people for the active type,
	 * unless it is the tank from transformers or the car. Levels held in those forms are therefore
	 * not carried over.
	 */
	public static void saveRoleState()
	{
		for(int i = 0; i < 3; i++)
		{
			savePowerLevel[i] = 0;
			saveShieldLevel[i] = 0;
			savePeople[i] = 0;
		}
		if(!isTransformers && !isCar)
		{
			savePowerLevel[curRoleType] = curPowerLevel;
			saveShieldLevel[curRoleType] = curShieldLevel;
			savePeople[curRoleType] = curPeople;
		}
	}
	
	public static void clearRoleState()
	{
		for(int i = 0; i < 3; i++)
		{
			savePowerLevel[i] = 0;
			saveShieldLevel[i] = 0;
			savePeople[i] = 0;
		}
	}
	
	/**
	 * Resets the role to idle facing up and makes shells and bomb bullets idle and hidden; gun
	 * bullets are instead put into logic state 3 and made visible.
	 */
	public void resetRoleForTeach()
	{
		setAniState(Role.ROLE_IDLE_UP, 0);
		setDirection(Role.ROLE_IDLE_UP);
		setLogicState((byte)0);
		
		
		int len = bullets.length;
		for(int i = 0; i < len; i++)
		{
			bullets[i].setLogicState((byte)0);
			bullets[i].setDirection(Role.ROLE_IDLE_UP);
			bullets[i].setVisible(false);
		}
		
		len = bombBullets.length;
		for(int i = 0; i < len; i++)
		{
			bombBullets[i].setLogicState((byte)0);
			bombBullets[i].setDirection(Role.ROLE_IDLE_UP);
			bombBullets[i].setVisible(false);
		}	
		
		len = gunBullets.length;
		for(int i = 0; i < len; i++)
		{
			gunBullets[i].setLogicState((byte)3);
			gunBullets[i].setDirection(Role.ROLE_IDLE_UP);
			gunBullets[i].setVisible(true);
		}	
		
	}
	
	/**
	 * Applies the table stats for the current power level to the main shell, which is bullets[1]
	 * for the jeep and bullets[0] otherwise. roleProTable columns 1/3/5/7 give the speed, 2/4/6/8
	 * the attack frame limit and 14..17 the attack value for levels 0..3. A level outside 0..3
	 * changes nothing.
	 */
	private static void checkCurPowerLevel()
	{
		int index = curRoleType == 0 ? 1 : 0;
		switch(curPowerLevel)
		{
		case 0:
			bullets[index].setSpeed(Mission.roleProTable[curRoleType][1]);
			bullets[index].setAttackFrameMAX(Mission.roleProTable[curRoleType][2]);
			bullets[index].setAttackValue(Mission.roleProTable[curRoleType][14]);
			break;
		case 1:
			bullets[index].setSpeed(Mission.roleProTable[curRoleType][3]);
			bullets[index].setAttackFrameMAX(Mission.roleProTable[curRoleType][4]);
			bullets[index].setAttackValue(Mission.roleProTable[curRoleType][15]);
			break;
		case 2:
			bullets[index].setSpeed(Mission.roleProTable[curRoleType][5]);
			bullets[index].setAttackFrameMAX(Mission.roleProTable[curRoleType][6]);
			bullets[index].setAttackValue(Mission.roleProTable[curRoleType][16]);
			break;
		case 3:
			bullets[index].setSpeed(Mission.roleProTable[curRoleType][7]);
			bullets[index].setAttackFrameMAX(Mission.roleProTable[curRoleType][8]);
			bullets[index].setAttackValue(Mission.roleProTable[curRoleType][17]);
			break;
		}
	}
	
	//丢弃救助中的人员
	private void discardCapture()
	{
		if(isDiscardCapture)
		{
			return;
		}
		isDiscardCapture = true;
		System.out.println("curPeople: " + curPeople);
		if(curPeople == 0)
		{
			return;
		}
		int discardNum = curPeople / 2;
		if(discardNum >= 4)
		{
			discardNum = 4;
		}
		else if(discardNum == 0)
		{
			curPeople = 0;
			Mission.isUpDateUi[1] = true;
			return;
		}
		boolean isGeneral = false;
		
		switch(curPowerLevel)
		{
		case 1:
			if(Tools.getRandom(100) < 10)
			{
				isGeneral = true;
			}
			break;
		case 2:
			if(Tools.getRandom(100) < 20)
			{
				isGeneral = true;
			}
			break;
		case 3:
			if(Tools.getRandom(100) < 30)
			{
				isGeneral = true;
			}
			break;
		}
		
		
		switch(discardNum)
		{
		case 1:
			captures[0] = GameObjManager.getInstance().getReadyNpc();
			if(captures[0] != null)
			{
				captures[0].initNpc(isGeneral ? 1 : 2, this);
				captures[0].setLogicState((byte)3);
				captures[0].setVisible(true);
			}
			
			break;
		case 2:
			// set captures state
			captures[0] = GameObjManager.getInstance().getReadyNpc();
			if(captures[0] != null)
			{
				captures[0].initNpc(isGeneral ? 1 : 2, this);
				// Each dropped Npc gets a random state from its own range, so the group spreads
				// out instead of overlapping.
				captures[0].setNpcState(Tools.getRandom(4));
				captures[0].setLogicState((byte)1);
				captures[0].setVisible(true);
			}
			
			captures[1] = GameObjManager.getInstance().getReadyNpc();
			if(captures[1] != null)
			{
				captures[1].initNpc(2, this);
				captures[1].setNpcState(Tools.getRandom(4, 7));
				captures[1].setLogicState((byte)1);
				captures[1].setVisible(true);
			}
			
			break;
		case 3:
			for(int i = 0; i < 3; i++)
			{
				captures[i] = GameObjManager.getInstance().getReadyNpc();
				if(captures[i] != null)
				{
					switch(i)
					{
					case 0:
						captures[i].initNpc(isGeneral ? 1 : 2, this);
						captures[i].setNpcState(Tools.getRandom(3));
						break;
					case 1:
						captures[i].initNpc(2, this);
						captures[i].setNpcState(Tools.getRandom(3, 5));
						break;
					case 2:
						captures[i].initNpc(2, this);
						captures[i].setNpcState(Tools.getRandom(6, 7));
						break;
					}
					captures[i].setLogicState((byte)1);
					captures[i].setVisible(true);
				}
			}
			
			break;
		case 4:
			
			for(int i = 0; i < 4; i++)
			{
				captures[i] = GameObjManager.getInstance().getReadyNpc();
				if(captures[i] != null)
				{
					switch(i)
					{
					case 0:
						captures[i].initNpc(isGeneral ? 1 : 2, this);
						captures[i].setNpcState(Tools.getRandom(2));
						break;
					case 1:
						captures[i].initNpc(2, this);
						captures[i].setNpcState(Tools.getRandom(2, 3));
						break;
					case 2:
						captures[i].initNpc(2, this);
						captures[i].setNpcState(Tools.getRandom(4, 5));
						break;
					case 3:
						captures[i].initNpc(2, this);
						captures[i].setNpcState(Tools.getRandom(6, 7));
						break;
					}
					captures[i].setLogicState((byte)1);
					captures[i].setVisible(true);
				}
			}
			break;
		}
		
		curPeople = 0;
		Mission.isUpDateUi[1] = true;
		
	}
	
	/**
	 * Moves one step in dir and resolves map collision. The collision rectangle is clamped to the
	 * map edges, and downward to Map.newFreeEventY. Three cells along the leading edge are probed:
	 * both ends and the cell next to the first. If any blocks, the role snaps one pixel clear of
	 * that tile row or column and the method returns, skipping the sprite, boss, tutorial, enemy
	 * and trap checks for that step.
	 */
	private void move(byte dir, int speed)
	{
		setCurCollideRect(dir);
		int row_1 = 0;
		int col_1 = 0;
		int row_2 = 0;
		int col_2 = 0;
		int row_3 = 0;
		int col_3 = 0;
		switch(dir)
		{
		case ROLE_IDLE_UP:
			
			setY(-speed,true);		
			// When the top would reach 0, the role is placed so its rectangle's top sits at y = 1.
			if(getY() + curCollideRect[1] <= 0)
			{
				setY(-curCollideRect[1] + 1, false);
				return;
			}
			row_1 = (getY() + curCollideRect[1])/GridLayer.TILE_H;
			col_1 = (getX() + curCollideRect[0])/GridLayer.TILE_W;
			row_3 = row_1;
			col_3 = (getX() + curCollideRect[0] + curCollideRect[2])/GridLayer.TILE_W;
			row_2 = row_1;
			// The middle probe is the column after the first, unless the edge spans only one or
			// two tiles. For example, a left edge at x 40 with width 50 and 32-pixel tiles gives
			// columns 1 and 2, so the middle probe is 2.
			if(col_1 + 1 > col_3)
			{
				col_2 = col_3;
			}
			else
			{
				col_2 = col_1 + 1;
			}
			//判断碰撞
			if(isCollideMap(row_1,col_1) || isCollideMap(row_2,col_2) ||isCollideMap(row_3,col_3))
			{
				// Moves the top to one pixel below the bottom of the blocked row: (row + 1) ×
				// TILE_H, minus the rectangle's y offset, plus 1.
				setY((row_1 + 1) * GridLayer.TILE_H - curCollideRect[1] + 1, false);
				return;	
			}
		break;
			
		case ROLE_IDLE_LEFT:
			setX(-speed,true);
			if(getX() + curCollideRect[0] <= 0)
			{
				setX(-curCollideRect[0] + 1, false);
				return;
			}
			row_1 = (getY() + curCollideRect[1])/GridLayer.TILE_H;
			col_1 = (getX() + curCollideRect[0])/GridLayer.TILE_W;
			row_3 = (getY() + curCollideRect[1] + curCollideRect[3])/GridLayer.TILE_H;
			col_3 = col_1;
			if(row_1 + 1 > row_3)
			{
				row_2 = row_3;
			}
			else
			{
				row_2 = row_1 + 1;
			}
			col_2 = col_1;
			//判断碰撞
			if(isCollideMap(row_1,col_1) || isCollideMap(row_2,col_2) ||isCollideMap(row_3,col_3))
			{
				setX((col_1 + 1) * GridLayer.TILE_W  - curCollideRect[0] + 1 , false);
				return;
			}
			
		break;
			
		case ROLE_IDLE_DOWN:
			setY(speed,true);
			if(getY() + curCollideRect[1] + curCollideRect[3] >= Map.mapHeight)
			{
				setY(Map.mapHeight - curCollideRect[1] - curCollideRect[3] - 1, false);
				return;
			}
			// Downward movement also stops at Map.newFreeEventY, which the elevator logic in
			// subLogic respects as well.
			if(getY() + curCollideRect[1] + curCollideRect[3] > Map.newFreeEventY )
			{
				setY( Map.newFreeEventY - curCollideRect[1] - curCollideRect[3] - 1, false);
				return;
			}
			row_1 = (getY() + curCollideRect[1] + curCollideRect[3])/GridLayer.TILE_H;
			col_1 = (getX() + curCollideRect[0])/GridLayer.TILE_W;
			row_3 = row_1;
			col_3 = (getX() + curCollideRect[0] + curCollideRect[2])/GridLayer.TILE_W;
			row_2 = row_1;
			if(col_1 + 1 > col_3)
			{
				col_2 = col_3;
			}
			else
			{
				col_2 = col_1 + 1;
			}
			//判断碰撞
			if(isCollideMap(row_1,col_1) || isCollideMap(row_2,col_2) ||isCollideMap(row_3,col_3))
			{
				setY( row_1 * GridLayer.TILE_H - curCollideRect[1] -  curCollideRect[3] - 1, false);
				return;
			}
			
		break;
			
		case ROLE_IDLE_RIGHT:
			setX(speed, true);
			if(getX() + curCollideRect[0] + curCollideRect[2] >= Map.mapWidth)
			{
				setX(Map.mapWidth - curCollideRect[0] - curCollideRect[2] - 1, false);
				return;
			}
			
			row_1 = (getY() + curCollideRect[1])/GridLayer.TILE_H;
			col_1 = (getX() + curCollideRect[0] + curCollideRect[2])/GridLayer.TILE_W;
			row_3 = (getY() + curCollideRect[1] + curCollideRect[3])/GridLayer.TILE_H;
			col_3 = col_1;
			if(row_1 + 1 > row_3)
			{
				row_2 = row_3;
			}
			else
			{
				row_2 = row_1 + 1;
			}
			col_2 = col_1;
			//判断碰撞
			if(isCollideMap(row_1,col_1) || isCollideMap(row_2,col_2) ||isCollideMap(row_3,col_3))
			{
				setX( col_1 * GridLayer.TILE_W  - curCollideRect[0]  - curCollideRect[2] - 1, false);
				return;
			}
		break;
		}

		//动画物体碰撞检测
		if(!isCollideSceneSprite())
		{
			//boss事件检测
			if(!bossEvent(row_1, col_1) && !bossEvent(row_2, col_2) && !bossEvent(row_3, col_3))
			{
				//新手引导检测
				if(CanvasLAN.curMission != 0 || !TeachManager.teachEventTrigger(row_1, col_1) && !TeachManager.teachEventTrigger(row_2, col_2) && !TeachManager.teachEventTrigger(row_3, col_3))
				{

					//地面士兵碰撞检测
					if(!isCollideEnemy())
					{
						//机关碰撞检测
						if(!isCollideTrap())
						{
							
							if(CanvasLAN.curMission != 0)
							{
								isCollideBoss();
							}
							else if(Mission.isBossMission)
							{
								isCollideBigBoss();
							}
						}
						
					}
				}
			}
		}
	}
	
	
	/**
	 * A cell whose collide value is 10 halts the role: idle animation, cleared counters and input,
	 * the boss-warning mission state and its sound. It returns true so move's chain stops.
	 */
	private boolean bossEvent(int row, int col)
	{
		boolean handled = true;
		int eventID = CollideLayer.getCollideDataByRowCol(row, col);
		switch (eventID)
		{
			case 10:    ///<<boss事件
				
				///reset area state
				Map.bossAreaState=0;
				byte curDir = this.getDirection();
				switch(curDir)
				{
					case ROLE_IDLE_UP:
						setAniState(ROLE_IDLE_UP, 0);
						break;
					case ROLE_IDLE_LEFT:
						setAniState(ROLE_IDLE_LEFT, 0);
						break;
					case ROLE_IDLE_DOWN:
						setAniState(ROLE_IDLE_DOWN, 0);
						break;
					case ROLE_IDLE_RIGHT:
						setAniState(ROLE_IDLE_RIGHT, 0);
						break;
				}
				setLogicState((byte)0);
				moveCount = 0;
				keyDownCount = 0;
				curSpeed = 0;
				Input.clearButton();
				Mission.setMissionState(Mission.MISSION_BOSS_WARNING);
				MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData15);
				break;
				
			default:
				handled = false;
		}
		return handled;
	}
	
	
	/**
	 * Tests the four corners of collision rectangle 4 and reports water when at least three of
	 * them lie on cells valued 4; for example, three corners gives true and two gives false.
	 */
	private boolean isCollideWater()
	{
		rowAndCol[0][0] = (getY() + collideRect[4][1]) / GridLayer.TILE_H;
		rowAndCol[0][1] = (getX() + collideRect[4][0]) / GridLayer.TILE_W;
		
		rowAndCol[1][0]	= (getY() + collideRect[4][1] + collideRect[4][3]) / GridLayer.TILE_H;
		rowAndCol[1][1] = rowAndCol[0][1];
		
		rowAndCol[2][0] = rowAndCol[0][0];
		rowAndCol[2][1] = (getX() + collideRect[4][0] + collideRect[4][2]) / GridLayer.TILE_W;
		
		rowAndCol[3][0] = rowAndCol[1][0];
		rowAndCol[3][1] = rowAndCol[2][1];
		
		int index = 0;
		for(int i = 0; i < 4; i++)
		{
			if(CollideLayer.getCollideDataByRowCol(rowAndCol[i][0], rowAndCol[i][1]) == 4)
			{
				index++;
			}
		}
		
		return index > 2 ? true : false;
	}
	
	
	/**
	 * Checks ground enemies against the current rectangle and acts on the first overlap only,
	 * returning true. Enemies in states 3, 4, 5 or 51 are skipped. The hundreds digit of the enemy
	 * type picks the outcome: 2 never collides, 1 is crushed for score and items, 3, 4 and 6 hit
	 * the role, and other digits only stop the chain.
	 */
	private boolean isCollideEnemy()
	{
		int len = GameObjManager.LandForceVector.size();
		Enemy obj = null;
		for(int i = 0; i < len; i++)
		{
			obj = (Enemy) GameObjManager.LandForceVector.elementAt(i);
			
			if(obj.getLogicState() == 3 || 
				obj.getLogicState() == 4 ||
				obj.getLogicState() == 51 ||
				obj.getLogicState() == 5)
			{
				continue;
			}
			
			//取敌人类型的第一位评价
			int tempType = obj.getEnemyType() / 100;
			
			if(tempType == 2)
			{
				continue;
			}
			
			//碰撞检测
			if(Tools.isWithCollision(
				getX() + curCollideRect[0],
				getY() + curCollideRect[1],
				curCollideRect[2],
				curCollideRect[3],
				
				obj.getX() + obj.curCollideRect[0], 
				obj.getY() + obj.curCollideRect[1],
				obj.curCollideRect[2], 
				obj.curCollideRect[3]))
			{
				switch(tempType)
				{
				case 1:
					//碾压敌人
					System.out.println("碾压步兵单位!");
					//成就修改
					GameSuccess.setSuccess(10);
					obj.setLogicState((byte)3);
					
	                //增加分数
	                CanvasLAN.Score += obj.getEnemyScore();
	                Mission.isUpDateUi[3] = true;
	                System.out.println("蓄力能量上升: " + (int) obj.getEnemyAp());
	                TheNewYear.addItemsCount((byte) TheNewYear.getNewYearItemsDrop(CanvasLAN.curMission));
					break;
				case 3:
				case 4:
				case 6:
					//撞机械单位
					System.out.println("冲撞机械单位!");
					int dir = 0;
					// Types 301 and 305 act as walls: the role is placed one pixel outside the
					// enemy's rectangle on the side it came from, with no damage.
					if(obj.getEnemyType() == 301 || obj.getEnemyType() == 305)
					{
						dir = getDirection();
						switch(dir)
						{
						case ROLE_IDLE_UP:
							setY(
							obj.getY() + obj.curCollideRect[1] + obj.curCollideRect[3] + 1 - curCollideRect[1],
							false);
							break;
						case ROLE_IDLE_LEFT:
							setX(
							obj.getX() + obj.curCollideRect[0] + obj.curCollideRect[2] + 1 - curCollideRect[0],
							false);
							break;
						case ROLE_IDLE_DOWN:
							setY(
							obj.getY() + obj.curCollideRect[1] - 1 - curCollideRect[1] - curCollideRect[3], 
							false);
							break;
						case ROLE_IDLE_RIGHT:
							setX(
							obj.getX() + obj.curCollideRect[0] - 1 - curCollideRect[0] - curCollideRect[2],
							false);
							break;
						}
						return true;
					}
					else if(obj.getEnemyType() != 306)
					{
						obj.setLogicState((byte)3);
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData3);
					}
					roleDead();
					break;
					
				}
				
				return true;
			}
		}
		return false;		
	}
	
	
	/**
	 * BigBoss in state 23 is ignored. The overlap test subtracts the camera from both rectangles,
	 * which leaves the result as in world space. On contact it sets isCollideBody, which the death
	 * branch of subLogic reads to reposition the role, and kills through roleRealDead.
	 */
	private boolean isCollideBigBoss()
	{
		BigBoss boss = BigBoss.getInstance();
		if(boss.getLogicState() == 23)
		{
			return false;
		}
		if(Tools.isWithCollision(
			getX() + curCollideRect[0] - Map.curCameraX,
			getY() + curCollideRect[1] - Map.curCameraY,
			curCollideRect[2],
			curCollideRect[3],
			
			boss.getX() + boss.curCollideRect[0] - Map.curCameraX, 
			boss.getY() + boss.curCollideRect[1] - Map.curCameraY,
			boss.curCollideRect[2], 
			boss.curCollideRect[3]))
		{
			boss.isCollideBody = true;
			roleRealDead();
			return true;
		}
		return false;
	}
	
	/**
	 * Only boss type 804 collides, and only outside states 3..5. In state 50 it blocks the chain
	 * without harm; otherwise the role is set to state 3 and takes a hit.
	 */
	private boolean isCollideBoss()
	{
		Boss obj = Boss.getInstance();
		if(obj.getLogicState() == 3 || 
			obj.getLogicState() == 4 || 
			obj.getLogicState() == 5)
		{
			return false;
		}
		switch(obj.getBossType())
		{
		case 804:
			if(
				Tools.isWithCollision(
				getX() + curCollideRect[0],
				getY() + curCollideRect[1],
				curCollideRect[2],
				curCollideRect[3],
				
				obj.getX() + obj.curCollideRect[0], 
				obj.getY() + obj.curCollideRect[1],
				obj.curCollideRect[2], 
				obj.curCollideRect[3])
			)
			{
				if(obj.getLogicState() != 50)
				{
					System.out.println("冲撞boss大门!");
					setLogicState((byte)3);
					roleDead();
				}
				return true;
			}
			break;
		}
		return false;
	}
	
	/**
	 * Checks traps outside states 3..5. Types 700-702, 724 and 727 always destroy on contact and
	 * hit the role. 712 does so only while it is in state 1, 2 or 50, and it does not end the
	 * scan. 720/721 require a non-zero trap state, and 722/723 hit in any state.
	 */
	private boolean isCollideTrap()
	{
		int len = GameObjManager.TrapVector.size();
		Trap obj = null;
		for(int i = 0; i < len; i++)
		{
			obj = (Trap) GameObjManager.TrapVector.elementAt(i);
			
			if(obj.getLogicState() == 3 || 
				obj.getLogicState() == 4 ||
				obj.getLogicState() == 5)
			{
				continue;
			}
			
			switch(obj.getTrapType())
			{
			case 700:
			case 701:
			case 702:
			case 724:
			case 727:
				if(Tools.isWithCollision(
					getX() + curCollideRect[0],
					getY() + curCollideRect[1],
					curCollideRect[2],
					curCollideRect[3],
					
					obj.getX() + obj.curCollideRect[0], 
					obj.getY() + obj.curCollideRect[1],
					obj.curCollideRect[2], 
					obj.curCollideRect[3]))
				{
					System.out.println("冲撞机关单位!");
					obj.setLogicState((byte)3);
					MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData3);
					roleDead();
					return true;
				}
				break;
			case 712:
				if(Tools.isWithCollision(
					getX() + curCollideRect[0],
					getY() + curCollideRect[1],
					curCollideRect[2],
					curCollideRect[3],
					
					obj.getX() + obj.curCollideRect[0], 
					obj.getY() + obj.curCollideRect[1],
					obj.curCollideRect[2], 
					obj.curCollideRect[3]))
				{
					if(obj.getLogicState() == 1 || obj.getLogicState() == 2
						 || obj.getLogicState() == 50)
					{
						System.out.println("冲撞机关单位!");
						obj.setLogicState((byte)3);
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData3);
						roleDead();
					}
				}
				break;
			case 720:
			case 721:
				if(
				Tools.isWithCollision(
				getX() + curCollideRect[0],
				getY() + curCollideRect[1],
				curCollideRect[2],
				curCollideRect[3],
				
				obj.getX() + obj.curCollideRect[0], 
				obj.getY() + obj.curCollideRect[1],
				obj.curCollideRect[2], 
				obj.curCollideRect[3])
				&& obj.getLogicState() != 0
				)
				{	
					System.out.println("冲撞滚落石柱!");
					obj.setLogicState((byte)3);
					MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData3);
					roleDead();
					return true;	
				}
				break;
			case 722:
			case 723:
				if(
					Tools.isWithCollision(
					getX() + curCollideRect[0],
					getY() + curCollideRect[1],
					curCollideRect[2],
					curCollideRect[3],
					
					obj.getX() + obj.curCollideRect[0], 
					obj.getY() + obj.curCollideRect[1],
					obj.curCollideRect[2], 
					obj.curCollideRect[3])	
				)
				{	
					System.out.println("冲撞滚落石块!");
					obj.setLogicState((byte)3);
					MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData3);
					roleDead();
					return true;
				}
				break;
			}
		}
		return false;
	}
	
	/**
	 * Checks scene sprites that are inside the map. Type 10 in state 0 blocks vertical movement
	 * using its rectangle 0; in other states its rectangles 1 and 2 push the role back by one
	 * speed step. Type 17 marks an elevator ride, and type 20 in state 0 pushes back without
	 * stopping move's chain. Only type 10 returns true.
	 */
	private boolean isCollideSceneSprite()
	{
		int len = SpriteLayer.TransformSpriteVector.size();
		SceneSprite sp = null;
		byte dir = 0;
		for(int i = 0; i < len; i++)
		{
			sp = (SceneSprite) SpriteLayer.TransformSpriteVector.elementAt(i);
			if(!sp.isInMap())
			{
				continue;
			}
			
			switch(sp.getSpriteType())
			{
			case 10:
				dir = getDirection();
				if(sp.getSpriteState() == 0 &&
				   sp.isCollideGamebj(this)
				)
				{
					switch(dir)
					{
					case ROLE_IDLE_UP:
						// Upward, the role's top is set one pixel below the bottom of rectangle 0;
						// downward, its bottom one pixel above its top. Horizontal directions are
						// not adjusted here.
						setY(sp.getY() + sp.dataRect[0][1] + sp.dataRect[0][3] - curCollideRect[1] + 1, false);
						break;
					case ROLE_IDLE_DOWN:
						setY(sp.getY() + sp.dataRect[0][1] - curCollideRect[3] - curCollideRect[1] - 1, false);
						break;
					}
					return true;
				}
					
				if(
					sp.getSpriteState() != 0 &&
					Tools.isWithCollision(
					getX() + curCollideRect[0],
					getY() + curCollideRect[1],
					curCollideRect[2],
					curCollideRect[3],
					
					sp.getX() + sp.dataRect[1][0], 
					sp.getY() + sp.dataRect[1][1],
					sp.dataRect[1][2], 
					sp.dataRect[1][3])	
				)
				{
					switch(dir)
					{
					case ROLE_IDLE_UP:
						setY(getSpeed(), true);
						break;
					case ROLE_IDLE_LEFT:
						setX(getSpeed(), true);
						break;
					case ROLE_IDLE_DOWN:
						setY(-getSpeed(), true);
						break;
					}
					return true;
				}
					
				if(
					sp.getSpriteState() != 0 &&
					Tools.isWithCollision(
					getX() + curCollideRect[0],
					getY() + curCollideRect[1],
					curCollideRect[2],
					curCollideRect[3],
					
					sp.getX() + sp.dataRect[2][0], 
					sp.getY() + sp.dataRect[2][1],
					sp.dataRect[2][2], 
					sp.dataRect[2][3])	
				)
				{
					switch(dir)
					{
					case ROLE_IDLE_UP:
						setY(getSpeed(), true);
						break;
					case ROLE_IDLE_DOWN:
						setY(-getSpeed(), true);
						break;
					case ROLE_IDLE_RIGHT:
						setX(-getSpeed(), true);
						break;
					}
					return true;
				}
					break;
				case 17:
					if(sp.isCollideGamebj(this))
					{
						isOnElevator = true;
						elevator = sp;
					}
					break;
				case 20:
					dir = getDirection();
					if(
						sp.getSpriteState() == 0 &&
						sp.isCollideGamebj(this)
					)
					{
						switch(dir)
						{
						case ROLE_IDLE_UP:
							setY(getSpeed(), true);
							break;
						case ROLE_IDLE_LEFT:
							setX(getSpeed(), true);
							break;
						case ROLE_IDLE_DOWN:
							setY(-getSpeed(), true);
							break;
						case ROLE_IDLE_RIGHT:
							setX(-getSpeed(), true);
							break;
						}
					}
				}
		}
		return false;
	}
		
	/**
	 * Cells valued 1..9 block movement, except 4, which isCollideWater treats as water. Zero and
	 * 10 or above pass, with 10 handled by bossEvent.
	 */
	private boolean isCollideMap(int row, int col)
	{
		if(CollideLayer.getCollideDataByRowCol(row, col) > 0 &&
		   CollideLayer.getCollideDataByRowCol(row, col) != 4 &&
		   CollideLayer.getCollideDataByRowCol(row, col) < 10
		   )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
