/*
 * Runs each pooled enemy as a per-frame state machine. initEnemy copies one stats row from
 * Mission.curEATProTable into fields, places the sprite and adds it to GameObjManager's land or
 * air vector. subLogic then dispatches on enemyType to a logic_ routine, which steps through logic
 * states. Typical states are 0 (choose), 1 (move), 2 (fire), 3 (dying) and 4 (finished); 5 is the
 * idle pooled state. Movement goes through move with tile, enemy and scene-sprite tests, and
 * firing goes through enemyFire. enemyDead moves an enemy to state 3, and the state 3 handlers
 * wait for the explosion, award drops and hide it. Role, the camera fields in Map and the manager
 * vectors are read as shared static state, so Mission.getCurEATProTable must load a row before
 * initEnemy runs.
 */
package sprite;

import NewYear.TheNewYear;

import animation.Ani;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.GameObjManager;
import com.base.TheJeep.GameSuccess;
import com.base.TheJeep.Mission;

import map.CollideLayer;
import map.DataLayer;
import map.GridLayer;
import map.Map;
import map.SpriteLayer;

import util.Graphics;
import util.MediaManager;
import util.Tools;

/**
 * Direction codes are shared by every method here: 0 up, 1 left, 2 down, 3 right, 4 left-up, 5
 * left-down, 6 right-down, 7 right-up. Going clockwise round the compass, the ring order is 0, 7,
 * 3, 6, 2, 5, 1, 4. getTest relies on that ring to turn tanks one neighbour step at a time. The
 * soldier constants index animation states in groups of four in the order up, left, down, right,
 * with the death animation at 12.
 */
public class Enemy extends GameObj {
	/** 陆军 */
	public static final byte ENEMY_SOILDER_IDLE_UP 		= 0;
	public static final byte ENEMY_SOILDER_IDLE_LEFT	= 1;
	public static final byte ENEMY_SOILDER_IDLE_DOWN	= 2;
	public static final byte ENEMY_SOILDER_IDLE_RIGHT	= 3;
	public static final byte ENEMY_SOILDER_MOVE_UP 		= 4;
	public static final byte ENEMY_SOILDER_MOVE_LEFT	= 5;
	public static final byte ENEMY_SOILDER_MOVE_DOWN	= 6;
	public static final byte ENEMY_SOILDER_MOVE_RIGHT	= 7;
	public static final byte ENEMY_SOILDER_ATTACK_UP 	= 8;
	public static final byte ENEMY_SOILDER_ATTACK_LEFT	= 9;
	public static final byte ENEMY_SOILDER_ATTACK_DOWN	= 10;
	public static final byte ENEMY_SOILDER_ATTACK_RIGHT	= 11;
	public static final byte ENEMY_SOILDER_DEAD			= 12;
	
	/** 坦克 */
	public static final byte ENEMY_TANK_IDLE_UP			= 0;
	/**
	 * Together with ENEMY_TANK_IDLE_UP, the tank indices form three blocks of eight, in the order
	 * of the direction codes: idle 0 to 7, move 8 to 15 and attack 16 to 23. logic_BOSS_TANK_MOVE
	 * adds injuryCount, which is 0 or 16, to these indices. So an idle index plus 16 lands on the
	 * matching attack index, and a move index plus 16 lands past 23.
	 */
	public static final byte ENEMY_TANK_IDLE_LEFT		= 1;
	public static final byte ENEMY_TANK_IDLE_DOWN		= 2;
	public static final byte ENEMY_TANK_IDLE_RIGHT		= 3;
	public static final byte ENEMY_TANK_IDLE_LEFT_UP	= 4;
	public static final byte ENEMY_TANK_IDLE_LEFT_DOWN	= 5;
	public static final byte ENEMY_TANK_IDLE_RIGHT_DOWN	= 6;
	public static final byte ENEMY_TANK_IDLE_RIGHT_UP	= 7;
	public static final byte ENEMY_TANK_MOVE_UP			= 8;
	public static final byte ENEMY_TANK_MOVE_LEFT		= 9;
	public static final byte ENEMY_TANK_MOVE_DOWN		= 10;
	public static final byte ENEMY_TANK_MOVE_RIGHT		= 11;
	public static final byte ENEMY_TANK_MOVE_LEFT_UP	= 12;
	public static final byte ENEMY_TANK_MOVE_LEFT_DOWN	= 13;
	public static final byte ENEMY_TANK_MOVE_RIGHT_DOWN	= 14;
	public static final byte ENEMY_TANK_MOVE_RIGHT_UP	= 15;
	public static final byte ENEMY_TANK_ATTACK_UP		= 16;
	public static final byte ENEMY_TANK_ATTACK_LEFT		= 17;
	public static final byte ENEMY_TANK_ATTACK_DOWN		= 18;
	public static final byte ENEMY_TANK_ATTACK_RIGHT	= 19;
	public static final byte ENEMY_TANK_ATTACK_LEFT_UP	= 20;
	public static final byte ENEMY_TANK_ATTACK_LEFT_DOWN= 21;
	public static final byte ENEMY_TANK_ATTACK_RIGHT_DOWN	= 22;
	public static final byte ENEMY_TANK_ATTACK_RIGHT_UP	= 23;
	
	/**
	 * The hundreds digit picks the behaviour family used by every switch here: 1 soldier, 2 boat,
	 * 3 tank or jeep, 4 rocket or truck, 5 bomber. initEnemy puts types below 500 in the land
	 * vector and types 500 to 599 in the air vector.
	 */
	public short enemyType = 0;
	/** 敌人血量 */
	private short enemyHP = 0;
	/** 敌人积分 */
	private short enemyScore = 0;
	/** 敌人攻击力 */
	private short enemyAP = 0;
	/** 攻击间隔 */
	private short attackCDTimeMAX = 0;
	/**
	 * Frame counter shared by several jobs: fire cooldown, the post-death delay in state 51, the
	 * boss entry timer and the truck spawn tally. Each state that uses it sets it back to 0 when
	 * it changes state, so the next state starts counting from zero.
	 */
	private short attackCDCount = 0;
	/** 子弹 */
	private byte enemyBulletType = 0;
	/**
	 * Bullet speed and lifetime come from table columns 8 and 9. Both are stored as bytes and
	 * handed to Bullet.initBullet on every shot.
	 */
	private byte enemyBulletSpeed = 0;
	private byte enemyBulletTime = 0;
	/**
	 * Holds the bullets this enemy fired; it is sized from table column 7, the same value that
	 * seeds readyCount. enemyFire writes slot readyCount - 1, so the burst fills from the top slot
	 * down. Rocket launchers use fixed slots 0 to 4 for their five-shot volley.
	 */
	private Bullet[] bullets = null;
	/** 爆炸 */
	private Ani bomb = null;
	/** 敌人掉落金币机率 */
	private byte enemyDropGoldChance = 0;
	/**
	 * Drop amounts pair with the chance fields. enemyDrop passes enemyDropGold or enemyDropDiamond
	 * to Drop.initDrop as the value of the item it spawns.
	 */
	private short enemyDropGold = 0;
	/** 敌人掉落钻石机率 */
	private byte enemyDropDiamondChance = 0;
	private short enemyDropDiamond = 0;
	/** 敌人掉落护盾机率 */
	private byte enemyDropShieldChance = 0;
	
	/** 敌人属性 */
	public byte tmpOldDir = 0;
	/**
	 * isCircle keeps a soldier in circle mode across decisions. countCircle counts decisions made
	 * while the role is outside the circle box, and after four such decisions circle mode ends.
	 * isSafetyRun and countSafetDir hold a flee direction that subLogic feeds back in place of the
	 * facing. countSafet ends the flee after four cooldowns.
	 */
	private boolean isCircle = false;
	private boolean isSafetyRun = false;
	private short countSafet = 0;
	private byte countSafetDir = 0;
	private byte countCircle = 0;

	/** 临时变量 */
	public int readyCount = 0;
	/**
	 * readyCount is the number of shots left in the current burst. Each firing state decrements
	 * it, and readyMaxCount restores it when a soldier's burst is used up. Some handlers reset it
	 * to a fixed 1, 2 or 3 instead.
	 */
	public int readyMaxCount = 0;
	/**
	 * Rocket volley pacing: tmpFiveState selects which pair of angles enemyFire uses next, and
	 * tmpFiveTime counts frames between stages.
	 */
	public byte tmpFiveTime = 0;
	public byte tmpFiveState= 0;
	/**
	 * 0 normally. enemyDead sets it to 1 for type 306, and logic_BOSS_TANK_MOVE turns 1 into 16 to
	 * shift animation indices. Any non-zero value makes draw render the smoke effect.
	 */
	public int injuryCount = 0;
	
	/**
	 * Created only by initEnemy for type 306. draw uses it only while injuryCount is non-zero,
	 * which only happens for that type.
	 */
	private Ani effect_smoke = null;
	
	/**
	 * Set once a boss-mission tank has finished its scripted entry, so its state 0 runs the normal
	 * chase choice from then on.
	 */
	public boolean isFirst = false;
	
	/**
	 * A new instance waits in logic state 5 and stays hidden until initEnemy activates it.
	 * isCollideEnemy and isCollideRole both skip state 5.
	 */
	public Enemy() {
		this.createAni();
		if (this.bomb == null) {
			// subClear releases and nulls bomb, so the same null check is repeated in initEnemy
			// for instances reused from the pool.
			this.bomb = Ani.createAni("effect_bombB.ani", (byte)0);
		}
		this.setLogicState((byte)5);
		this.setVisible(false);
	}
	
	/**
	 * Activates a pooled enemy at a tile. Column meanings of Mission.curEATProTable as read here:
	 * 1 resource index, 2 type, 3 HP, 4 score, 5 speed, 6 bullet type, 7 burst size and bullet
	 * array length, 8 bullet speed, 9 bullet time, 10 cooldown, 11 to 15 drop chances and amounts.
	 * The caller must load the row first.
	 */
	public void initEnemy(int row, int col) {
		// Must run before initCollideRect. For moving tanks, the setCurCollideRect call it makes
		// only swaps rectangles when the direction differs from prevDirection.
		this.resetPrevDir();
		this.loadAni(Mission.EATResTable[Mission.curEATProTable[1]], (byte)0);
		this.enemyType = Mission.curEATProTable[2];
		
		switch(enemyType) {
		// Type 306 keeps whatever direction it already has and sets no animation state here. Its
		// boss logic sets the facing on its first frame.
		case 306:
			if (effect_smoke == null) {
				effect_smoke = new Ani();
				effect_smoke = Ani.createAni("effect_smoke.ani", (byte)0);
			}
			// Pixel position is the tile origin plus a per-cell offset from DataLayer. For
			// example, col 3 with a 32-pixel tile and zero offset gives x = 96.
			this.setPosition(col * GridLayer.TILE_W + DataLayer.getOffsetXByRowCol(row, col), row * GridLayer.TILE_H + DataLayer.getOffsetYByRowCol(row, col));
			break;
		case 500:
			// Bomber 500 starts one column left of the role's current column at the given row and
			// flies down. Bomber 501, below, starts at the camera's bottom edge and flies up.
			// logic_BOMBER_UPDOWN reads these directions back through subLogic.
			this.setPosition((Role.getInstance().getCurCol() - 1) * GridLayer.TILE_W, row * GridLayer.TILE_H + DataLayer.getOffsetYByRowCol(row, col));
			this.setDirection(2);
			break;
		case 501:
			this.setPosition((Role.getInstance().getCurCol() - 1) * GridLayer.TILE_W, Map.curCameraY + Map.cameraH);
			this.setDirection(0);
			break;
		default:
			// Tanks in a boss mission face down with the tank idle-down animation. Every other
			// type faces up with animation index 0, which is the idle-up index for both soldiers
			// and tanks.
			if (enemyType / 100 == 3 && Mission.isBossMission) {
				this.setDirection(2);
				this.setPosition(col * GridLayer.TILE_W + DataLayer.getOffsetXByRowCol(row, col), row * GridLayer.TILE_H + DataLayer.getOffsetYByRowCol(row, col));
				this.setAniState(ENEMY_TANK_IDLE_DOWN, 0);
			} else {
				this.setDirection(0);
				this.setPosition(col * GridLayer.TILE_W + DataLayer.getOffsetXByRowCol(row, col), row * GridLayer.TILE_H + DataLayer.getOffsetYByRowCol(row, col));
				this.setAniState(ENEMY_SOILDER_IDLE_UP, 0);
			}
			break;
		}
		
		if (this.bomb == null) {
			this.bomb = Ani.createAni("effect_bombB.ani", (byte)0);
		}
		// State 0 makes the next subLogic call run the type's decision step.
		this.setLogicState((byte)0);
		this.setVisible(true);
		this.readyCount = Mission.curEATProTable[7];
		this.readyMaxCount = this.readyCount;
		this.enemyHP = Mission.curEATProTable[3];
		this.enemyScore = Mission.curEATProTable[4];
		this.setSpeed(Mission.curEATProTable[5]);
		// The table value goes through a byte cast before it is widened to short, so a cooldown
		// must fit in -128 to 127 to survive unchanged.
		this.attackCDTimeMAX = (byte)Mission.curEATProTable[10];
		// Needs the animation loaded by loadAni above and the direction chosen in the switch,
		// because initCollideRect reads sprite data and selects the current rectangle from the
		// direction.
		this.initCollideRect();
		
		// Types 600 and above join neither vector, so isCollideEnemy never sees them and neither
		// vector holds them.
		if (enemyType < 500) {
			GameObjManager.LandForceVector.addElement(this);
		} else if (enemyType >= 500 && enemyType < 600) {
			GameObjManager.AirForceVector.addElement(this);
		}
		
		// Sized to the same column 7 value as readyCount, so the first shot of a burst goes into
		// the last slot.
		this.bullets = new Bullet[Mission.curEATProTable[7]];
		this.enemyBulletType = (byte)Mission.curEATProTable[6];
		this.enemyBulletSpeed = (byte)Mission.curEATProTable[8];
		this.enemyBulletTime = (byte)Mission.curEATProTable[9];
		
		
		// The chance values are byte bands on a common scale. enemyDrop stacks them diamond,
		// shield, gold; getEnemyDropType uses only the gold and diamond chances.
		this.enemyDropGoldChance = (byte)Mission.curEATProTable[11];
		this.enemyDropGold = Mission.curEATProTable[12];
		this.enemyDropDiamondChance = (byte)Mission.curEATProTable[13];
		this.enemyDropDiamond = Mission.curEATProTable[14];
		this.enemyDropShieldChance = (byte)Mission.curEATProTable[15];
	}
	
	/**
	 * Builds hit rectangles from the animation's pzSpriteData. Families 1, 2, 4 and 5 take one
	 * rectangle from the first four shorts as x, y, width, height. Tanks take five rectangles from
	 * records six shorts apart; for example rectangle 2 reads data[12] to data[15]. Any other
	 * family leaves collideRect unchanged.
	 */
	@Override
	protected void initCollideRect() {
		short[] data = this.getAnimation().getAniData().pzSpriteData;
		
		switch(enemyType / 100) {
		case 1:
		case 2:
		case 4:
		case 5:
			this.collideRect = new short[1][4];
			this.collideRect[0][0] = data[0];
			this.collideRect[0][1] = data[1];
			this.collideRect[0][2] = data[2];
			this.collideRect[0][3] = data[3];
			break;
		case 3:
			this.collideRect = new short[5][4];
			for (int i = 0; i < 5; i++) {
				this.collideRect[i][0] = data[i * 6];
				this.collideRect[i][1] = data[i * 6 + 1];
				this.collideRect[i][2] = data[i * 6 + 2];
				this.collideRect[i][3] = data[i * 6 + 3];
			}
			break;
		}
		
		// The fresh array is only a placeholder. setCurCollideRect replaces it with a reference to
		// one collideRect row, so curCollideRect and that row are the same array.
		this.curCollideRect = new short[4];
		this.setCurCollideRect(this.getDirection());
	}
	
	/**
	 * Picks the hit rectangle for a direction. Single-rectangle families always use row 0. Types
	 * 300, 302, 303, 304 and 306 use row dir for the four straight directions and row 4 for any
	 * diagonal; for example dir 6 selects row 4. They only swap when dir differs from
	 * prevDirection. Types 301 and 305 stay on row 0.
	 */
	@Override
	protected void setCurCollideRect(byte dir) {
		switch(enemyType / 100) {
		case 1:
		case 2:
		case 4:
		case 5:
			this.curCollideRect = this.collideRect[0];
			break;
		case 3:
			switch(enemyType) {
			case 300:
			case 302:
			case 303:
			case 304:
			case 306:
				if (dir != this.prevDirection) {
					this.curCollideRect = this.collideRect[dir > 3 ? 4 : dir];
					this.prevDirection = dir;
				}
				break;
			case 301:
			case 305:
				this.curCollideRect = this.collideRect[0];
				this.prevDirection = dir;
				return;
			}
			break;
		}
		// Every path except the 301 and 305 early return ends here, so prevDirection always
		// reflects the last direction passed in.
		this.prevDirection = dir;
	}
	
	/**
	 * While the enemy is in states 3 or 4, the explosion animation is drawn at the camera-relative
	 * position instead of the sprite. Soldiers are the exception and keep drawing their own
	 * animation, which carries their death pose. The smoke is advanced inside draw, not logic, and
	 * is drawn 10 pixels right and 25 pixels up from the sprite origin.
	 */
	@Override
	public void draw(Graphics g) {
		if (this.getVisible()) {
			if ((this.getLogicState() != 3 && this.getLogicState() != 4) || enemyType / 100 == 1) {
				this.drawAni(g);
				this.subDraw(g);
			} else {
				this.bomb.drawFrame(g, this.getX() - Map.curCameraX, this.getY() - Map.curCameraY);
			}
			
			if (this.injuryCount > 0) {
				this.effect_smoke.upData();
				this.effect_smoke.drawFrame(g, this.getX() - Map.curCameraX + 10, this.getY() - Map.curCameraY - 25);
			}
		}
	}
	
	/**
	 * Only in debug state 1, this outlines the current hit rectangle in red at its screen
	 * position, using the same world-to-screen shift as draw.
	 */
	@Override
	protected void subDraw(Graphics g) {
		if (CanvasLAN.debugState == 1) {
			g.setColor(0xff0000);
			g.drawRect(this.getX() + this.curCollideRect[0] - Map.curCameraX, this.getY() + this.curCollideRect[1] - Map.curCameraY, this.curCollideRect[2], this.curCollideRect[3]);
		}
	}
	
	/**
	 * Per-frame dispatch. While fleeing, the stored flee direction replaces the facing before the
	 * family switch, so logic_ENEMY_SOILDER_MOVE keeps running the same escape direction. A type
	 * with no case here does nothing except advance the explosion.
	 */
	@Override
	protected void subLogic() {
		byte dir = this.getDirection();
		if (this.isSafetyRun) { // 逃跑
			dir = this.countSafetDir;
		}
		
		switch(enemyType / 100) {
		case 1:
			switch(enemyType) {
			case 100: this.logic_ENEMY_SOILDER_MOVE(dir); break;
			case 101: this.logic_ENEMY_SOILDER_STAY(dir); break;
			}
			break;
		case 2:
			switch(enemyType) {
			case 200: this.logic_ENEMY_POWERBOAT(); break;
			case 201: this.logic_ENEMY_DESTROYER(); break;
			case 202: this.logic_ENEMY_SUBMARINE(); break;
			}
			break;
		case 3:
			switch(enemyType) {
			case 300: this.logic_ENEMY_TANK_MOVE(dir); break;
			case 302: this.logic_ENEMY_TANK_MOVE(dir); break;
			case 304: this.logic_ENEMY_JEEP_MOVE(dir); break;
				
			case 301: this.logic_ENEMY_TANK_STAY(); break;
			case 305: this.logic_ENEMY_JEEP_STAY(); break;
			case 306: this.logic_BOSS_TANK_MOVE(dir); break;
			}
			break;
		case 5:
			switch(enemyType) {
			case 500:
			case 501: this.logic_BOMBER_UPDOWN(dir); break;
			}
			break;
		case 4:
			switch(enemyType) {
			case 400: this.logic_ENEMY_ROCKET_RL(); break;
			case 401: this.logic_ENEMY_ROCKET_RL(); break;
			case 402: this.logic_ENEMY_TRUCK_RL(); break;
			case 403: this.logic_ENEMY_TRUCK_RL(); break;
			}
			break;
		}
		
		// The explosion is advanced only in states 3 and 4. Without this step, the isAnimationEnd
		// checks in the state 3 handlers would never see the explosion finish.
		if (this.getLogicState() == 3 || this.getLogicState() == 4) {
			this.bomb.upData();
		}
	}
	
	/**
	 * Returns the instance to a blank pooled condition. Each live bullet is cleared and its slot
	 * nulled, and the bullet array is dropped; initEnemy allocates a new one sized from the next
	 * table row. The explosion is cleared and nulled too, which is why both the constructor and
	 * initEnemy recreate it on demand.
	 */
	@Override
	protected void subClear() {
		this.enemyType = 0;
		this.enemyHP = 0;
		this.enemyScore	= 0;
		this.enemyAP = 0;
		this.attackCDTimeMAX = 0;
		this.attackCDCount = 0;
		
		this.tmpOldDir = 0;
		this.isCircle = false;
		this.countCircle = 0;
		this.isSafetyRun = false;
		this.countSafet = 0;
		this.countSafetDir = 0;
		
		this.enemyBulletType = 0;
		this.enemyBulletSpeed = 0;
		this.enemyBulletTime = 0;
		this.isFirst = false;
		this.injuryCount = 0;
		if (this.bullets != null) {
			for (int i = 0, len = this.bullets.length; i < len; i++) {
				if (this.bullets[i] != null) {
					this.bullets[i].clear();
					this.bullets[i] = null;
				}
			}
		}
		this.bullets = null;
		if (this.bomb != null)
		{
			this.bomb.clear();
		}
		this.bomb = null;
		
		this.enemyDropGoldChance = 0;
		this.enemyDropGold  = 0;
		this.enemyDropDiamondChance = 0;
		this.enemyDropDiamond  = 0;
		this.enemyDropShieldChance = 0;
	}
	
	@Override
	protected void subResetVariable() {
		
	}
	
	/** 敌人环绕方式 */
	private boolean isEnemyCircle() {
		// Circle test: a 6-tile square centred on the enemy's position against a box around the
		// role. The role box runs from one tile plus 5 pixels left of the role to one tile plus 5
		// pixels right of it, and from one tile above the role to one tile plus 10 pixels below
		// it. With a 32-pixel tile, that is a 192-pixel square against a 74-pixel box. Subtracting
		// the camera from both boxes leaves the overlap result unchanged.
		int roleDataX = Role.getInstance().getX() - GridLayer.TILE_W * 1 - 5;
		int roleDataY = Role.getInstance().getY() - GridLayer.TILE_W * 1;
		int roleDataW = GridLayer.TILE_W * 2 + 10;
		int roleDataH = GridLayer.TILE_W * 2 + 10;
		int enemyDataX = this.getX() - GridLayer.TILE_W * 3;
		int enemyDataY = this.getY() - GridLayer.TILE_W * 3;
		int enemyDataW = GridLayer.TILE_W * 6;
		int enemyDataH = GridLayer.TILE_W * 6;
		return Tools.isWithCollision(enemyDataX - Map.curCameraX, enemyDataY - Map.curCameraY, enemyDataW, enemyDataH,
									 roleDataX - Map.curCameraX, roleDataY - Map.curCameraY, roleDataW, roleDataH);
	}
	
	/** 敌人安全警戒 */
	private boolean isEnemySafety() {
		// Danger test: the enemy box shrinks to 2 tiles minus 20 pixels square, inset 10 pixels
		// from one tile around the enemy; with a 32-pixel tile that is 44 pixels. It fires only
		// when the role's box, the same one used by the circle test, nearly reaches the enemy.
		int enemyDataX = this.getX() - GridLayer.TILE_W * 1 + 10;
		int enemyDataY = this.getY() - GridLayer.TILE_W * 1 + 10;
		int enemyDataW = GridLayer.TILE_W * 2 - 20;
		int enemyDataH = GridLayer.TILE_W * 2 - 20;
		int roleDataX = Role.getInstance().getX() - GridLayer.TILE_W * 1 - 5;
		int roleDataY = Role.getInstance().getY() - GridLayer.TILE_W * 1;
		int roleDataW = GridLayer.TILE_W * 2 + 10;
		int roleDataH = GridLayer.TILE_W * 2 + 10;
		return Tools.isWithCollision(enemyDataX - Map.curCameraX, enemyDataY - Map.curCameraY, enemyDataW, enemyDataH,
 									 roleDataX - Map.curCameraX, roleDataY - Map.curCameraY, roleDataW, roleDataH);
	}
	
	/**
	 * Range test used before firing: a square reaching count tiles each side of the enemy, 2 *
	 * count tiles wide, against the role's real hit rectangle. For example, count 7 with a
	 * 32-pixel tile gives a 448-pixel square.
	 */
	private boolean isEnemySafety(byte count) {
		int enemyDataX = this.getX() - GridLayer.TILE_W * count - Map.curCameraX;
		int enemyDataY = this.getY() - GridLayer.TILE_W * count - Map.curCameraY;
		int enemyDataW = GridLayer.TILE_W * (count << 1);
		int enemyDataH = GridLayer.TILE_W * (count << 1);
		int roleDataX = Role.getInstance().getX() + Role.getInstance().curCollideRect[0] - Map.curCameraX;
		int roleDataY = Role.getInstance().getY() + Role.getInstance().curCollideRect[1] - Map.curCameraY;
		int roleDataW = Role.getInstance().curCollideRect[2];
		int roleDataH = Role.getInstance().curCollideRect[3];
		return Tools.isWithCollision(enemyDataX, enemyDataY, enemyDataW, enemyDataH,
 									 roleDataX, roleDataY, roleDataW, roleDataH);
	}
	
	/**
	 * Bombing zone for bombers: 8 tiles wide, centred horizontally, and 4 tiles tall. For
	 * direction 2 the box spans the 4 tiles above the enemy's y; for any other direction it spans
	 * the 4 tiles below y. The box is tested against the role's hit rectangle.
	 */
	private boolean isEnemyBomb(byte dir) {
		int enemyDataX = this.getX() - GridLayer.TILE_W * 4;
		int enemyDataY = this.getY() - GridLayer.TILE_W * 4;
		int enemyDataW = GridLayer.TILE_W * 8;
		int enemyDataH = GridLayer.TILE_W * 4;
		if (dir != 2) {
			enemyDataY = this.getY();
		}
		int roleDataX = Role.getInstance().getX() + Role.getInstance().curCollideRect[0];
		int roleDataY = Role.getInstance().getY() + Role.getInstance().curCollideRect[1];
		int roleDataW = Role.getInstance().curCollideRect[2];
		int roleDataH = Role.getInstance().curCollideRect[3];
		return Tools.isWithCollision(enemyDataX - Map.curCameraX, enemyDataY - Map.curCameraY, enemyDataW, enemyDataH,
				 					 roleDataX - Map.curCameraX, roleDataY - Map.curCameraY, roleDataW, roleDataH);
	}
	
	// 方向: 0.上 1.左 2.下 3.右 4.左上 5.左下 6.右下 7.右上
	public byte getNextMoveDir(boolean isCircle, boolean isS, int rCol, int rRow) {
		// Chooses a soldier's next heading from its cell and the role's cell. When isS is true in
		// circle mode, it starts a flee: it sets isSafetyRun and stores a direction pointing away
		// from the role's side, for example enemy up-left of the role gives 4 or 0. Otherwise
		// circle mode steps round the role based on tmpOldDir, and chase mode heads toward the
		// role. It returns -1 for a shared cell in chase mode, or when tmpOldDir is outside 0 to 7
		// in circle mode.
		int eCol = this.getCurCol();
		int eRow = this.getCurRow();
		
		if (isCircle) { // 环绕
			/** 进入警戒状态 */
			if (isS) {
				this.isSafetyRun = true;
				if (eCol < rCol && eRow < rRow) {
					byte dir = (byte)((Tools.getRandom(10) > 5) ? 4 : 0);
					this.countSafetDir = dir;
					return dir;
				} else if (eCol < rCol && eRow > rRow) {
					byte dir = (byte)((Tools.getRandom(10) > 5) ? 1 : 5);
					this.countSafetDir = dir;
					return dir;
				} else if (eCol > rCol && eRow < rRow) {
					byte dir = (byte)((Tools.getRandom(10) > 5) ? 3 : 7);
					this.countSafetDir = dir;
					return dir;
				} else if (eCol > rCol && eRow > rRow) {
					byte dir = (byte)((Tools.getRandom(10) > 5) ? 2 : 6);
					this.countSafetDir = dir;
					return dir;
				} else if (eCol < rCol && eRow == rRow) {
					this.countSafetDir = 1;
					return 1;
				} else if (eCol > rCol && eRow == rRow) {
					byte dir = 3;
					this.countSafetDir = 3;
					return dir;
				} else if(eCol == rCol && eRow < rRow) {
					byte dir = 0;
					this.countSafetDir = 0;
					return dir;
				} else if (eCol == rCol && eRow > rRow) {
					this.countSafetDir = 2;
					return 2;
				}
			}
			
			// The circle choice is keyed on the previous heading, so successive decisions trace a
			// loop round the role rather than heading straight at it. For example, after heading 6
			// the next pick is always 2, and after 7 it is always 3.
			switch(this.tmpOldDir) {
			case 0:
				if (eCol < rCol && eRow > rRow - 1) return 0;
				else if (eCol > rCol && eRow > rRow) return 5;
				else if (eCol == rCol && eRow > rRow) return 1;
				else if (eCol < rCol && eRow == rRow) return 0;
				else return 7;
			
			case 1:
				if (eCol > rCol && eRow < rRow) return 2;
				else if (eCol > rCol && eRow > rRow) return 5;
				else if (eCol > rCol && eRow == rRow) return 2;
				else if (eCol >= rCol && eRow < rRow) return 1;
				else return 4;
			
			case 2:
				if (eCol < rCol && eRow < rRow) return 3;
				else if (eCol > rCol && eRow < rRow) return 2;
				else if (eCol == rCol && eRow < rRow) return 3;
				else if (eCol > rCol && eRow > rRow) return 5;
				else if (eCol < rCol && eRow > rRow) return 4;
				else if (eCol == rCol && eRow > rRow) return 1;
				else if (eCol > rCol && eRow == rRow) return 2;
				else return 2;
				
			case 3:
				if (eCol < rCol && eRow < rRow) return 7;
				else if (eCol < rCol && eRow > rRow) return 4;
				else if (eCol < rCol && eRow == rRow) return 0;
				else if (eCol == rCol && eRow < rRow) return 3;
				else return 6;
				
			case 4:
				if (eCol > rCol && eRow > rRow) return 1;
				else if (eCol > rCol && eRow == rRow) return 1;
				else return 0;
				
			case 5:
				if (eCol > rCol && eRow > rRow) return 5;
				else if (eCol < rCol && eRow > rRow) return 4;
				else if (eCol > rCol && eRow == rRow) return 1;
				else return 1;
			
			case 6:
				return 2;
				
			case 7:
				return 3;
				
			}
		} else { // 追击
			// Chase picks one of two headings that close the gap. For example, an enemy up-left of
			// the role goes 6 or 2 depending on whether Tools.getRandom(10) is at most 5. An enemy
			// on the same row or column goes diagonally toward the role.
			if (eCol < rCol && eRow < rRow) {
				return (byte)((Tools.getRandom(10) <= 5) ? 6 : 2);
			} else if (eCol < rCol && eRow > rRow) {
				return (byte)((Tools.getRandom(10) <= 5) ? 7 : 0);
			} else if (eCol > rCol && eRow < rRow) {
				return (byte)((Tools.getRandom(10) <= 5) ? 5 : 2);
			} else if (eCol > rCol && eRow > rRow) {
				return (byte)((Tools.getRandom(10) <= 5) ? 4 : 0);
			} else if (eCol < rCol && eRow == rRow) {
				return 7;
			} else if (eCol > rCol && eRow == rRow) {
				return 5;
			} else if(eCol == rCol && eRow < rRow) {
				return 6;
			} else if (eCol == rCol && eRow > rRow) {
				return 4;
			}
		}
		return -1;
	} 
	
	/** 坦克        */
	public byte getNextTankMoveDir(boolean isCircle, int rCol, int rRow) {
		// Tank variant of getNextMoveDir with no flee branch. Circle mode also sets isCircle, and
		// several tmpOldDir cases return different headings than the soldier table. For example,
		// after heading 0 with the enemy left of and below the role it returns 7 rather than 0.
		int eCol = this.getCurCol();
		int eRow = this.getCurRow();
		
		if (isCircle) {
			this.isCircle = true;
			switch(this.tmpOldDir) {
			case 0:
				if (eCol < rCol && eRow > rRow - 1) return 7;
				else if (eCol > rCol && eRow > rRow) return 5;
				else if (eCol == rCol && eRow > rRow) return 1;
				else if (eCol < rCol && eRow == rRow) return 7;
				else return 7;
			
			case 1:
				if (eCol > rCol && eRow < rRow) return 2;
				else if (eCol > rCol && eRow > rRow) return 5;
				else if (eCol > rCol && eRow == rRow) return 2;
				else if (eCol >= rCol && eRow < rRow) return 1;
				else return 4;
			
			case 2:
				if (eCol < rCol && eRow < rRow) return 3;
				else if (eCol > rCol && eRow < rRow) return 2;
				else if (eCol == rCol && eRow < rRow) return 3;
				else if (eCol > rCol && eRow > rRow) return 5;
				else if (eCol < rCol && eRow > rRow) return 4;
				else if (eCol == rCol && eRow > rRow) return 1;
				else if (eCol > rCol && eRow == rRow) return 5;
				else return 2;
				
			case 3:
				if (eCol < rCol && eRow < rRow) return 7;
				else if (eCol < rCol && eRow > rRow) return 4;
				else if (eCol < rCol && eRow == rRow) return 0;
				else if (eCol == rCol && eRow < rRow) return 6;
				else return 6;
				
			case 4:
				if (eCol > rCol && eRow > rRow) return 1;
				else if (eCol > rCol && eRow == rRow) return 1;
				else return 0;
				
			case 5:
				if (eCol > rCol && eRow > rRow) return 1;
				else if (eCol < rCol && eRow > rRow) return 4;
				else if (eCol > rCol && eRow == rRow) return 1;
				else return 1;
			
			case 6:
				return 2;
				
			case 7:
				return 3;
				
			}
		} else {
			if (eCol < rCol && eRow < rRow) {
				return (byte)((Tools.getRandom(10) <= 5) ? 6 : 2);
			} else if (eCol < rCol && eRow > rRow) {
				return (byte)((Tools.getRandom(10) > 5) ? 0 : 7);
			} else if (eCol > rCol && eRow < rRow) {
				return (byte)((Tools.getRandom(10) <= 5) ? 5 : 2);
			} else if (eCol > rCol && eRow > rRow) {
				return (byte)((Tools.getRandom(10) > 5) ? 0 : 4);
			} else if (eCol < rCol && eRow == rRow) {
				return 7;
			} else if (eCol > rCol && eRow == rRow) {
				return 5;
			} else if(eCol == rCol && eRow < rRow) {
				return 6;
			} else if (eCol == rCol && eRow > rRow) {
				return 4;
			}
		}
		return -1;
	}
	
	/** 根据当前方向与目标方向取实际转向 */
	public byte getTest(int curDir, int nextDir) {
		// Turns a tank toward a goal one 45-degree step at a time. If curDir already equals
		// nextDir or is its ring neighbour, it returns nextDir. Otherwise it returns a ring
		// neighbour of curDir. For example, facing down (2) with goal up (0) yields 5, then 1 on
		// the next decision. It returns -1 when either argument is outside 0 to 7, such as the -1
		// that getNextJeepMoveDir gives for a shared cell.
		switch(nextDir) {
		case 0:
			switch(curDir) {
			case 0:
			case 4:
			case 7:
				return 0;
			case 1:
				return 4;
			case 2:	
				return 5;
			case 3:
				return 7;
			case 5:
				return 1;
			case 6:
				return 3;
			}
			break;
		case 1:
			switch(curDir) {
			case 0:
				return 4;
			case 1:
				return 1;
			case 2:
				return 5;
			case 3:
				return 6;
			case 4:
				return 1;
			case 5:
				return 1;
			case 6:
				return 2;
			case 7:
				return 0;
			}
			break;
		case 2:
			switch(curDir) {
			case 0:
				return 7;
			case 1:
				return 5;
			case 2:
				return 2;
			case 3:
				return 6;
			case 4:
				return 1;
			case 5:
				return 2;
			case 6:
				return 2;
			case 7:
				return 3;
			}
			break;
		case 3:
			switch(curDir) {
			case 0:
				return 7;
			case 1:
				return 4;
			case 2:
				return 6;
			case 3:
				return 3;
			case 4:
				return 0;
			case 5:
				return 2;
			case 6:
				return 3;
			case 7:
				return 3;
			}
			break;
		case 4:
			switch(curDir) {
			case 0:
				return 4;
			case 1:
				return 4;
			case 2:
				return 5;
			case 3:
				return 6;
			case 4:
				return 4;
			case 5:
				return 1;
			case 6:
				return 2;
			case 7:
				return 0;
			}
			break;
		case 5:
			switch(curDir) {
			case 0:
				return 4;
			case 1:
				return 5;
			case 2:
				return 5;
			case 3:
				return 6;
			case 4:
				return 1;
			case 5:
				return 5;
			case 6:
				return 2;
			case 7:
				return 3;
			}
			break;
		case 6:
			switch(curDir) {
			case 0:
				return 7;
			case 1:
				return 4;
			case 2:
				return 6;
			case 3:
				return 6;
			case 4:
				return 0;
			case 5:
				return 2;
			case 6:
				return 6;
			case 7:
				return 3;
			}
			break;
		case 7:
			switch(curDir) {
			case 0:
				return 7;
			case 1:
				return 4;
			case 2:
				return 6;
			case 3:
				return 7;
			case 4:
				return 0;
			case 5:
				return 2;
			case 6:
				return 3;
			case 7:
				return 7;
			}
			break;
		}
		
		return -1;
	}
	
	/**
	 * Chase-only eight-way heading toward the role for tanks and jeeps. The diagonal quadrants
	 * pick between two headings with Tools.getRandom(10), and an enemy in line with the role moves
	 * diagonally toward it. The result is -1 only when the enemy and the role share a cell;
	 * callers then skip the state change and retry on the next frame.
	 */
	public byte getNextJeepMoveDir(int rCol, int rRow) {
		// 返回类型
		// 0.上, 1.左, 2.下, 3.右
		// 4.左上, 5.左下, 6.右下, 7.右上
		int eCol = this.getCurCol();
		int eRow = this.getCurRow();
		
		int nextState = -1;
		if (eCol < rCol && eRow < rRow) {
			nextState = (Tools.getRandom(10) <= 5) ? 6 : 2;
		} else if (eCol < rCol && eRow > rRow) {
			nextState = (Tools.getRandom(10) > 5) ? 0 : 7;
		} else if (eCol > rCol && eRow < rRow) {
			nextState = (Tools.getRandom(10) <= 5) ? 5 : 2;
		} else if (eCol > rCol && eRow > rRow) {
			nextState = (Tools.getRandom(10) <= 5) ? 4 : 0;
		} else if (eCol < rCol && eRow == rRow) {
			nextState = 7;
		} else if (eCol > rCol && eRow == rRow) {
			nextState = 5;
		} else if (eCol == rCol && eRow < rRow) {
			nextState = 6;
		} else if (eCol == rCol && eRow > rRow) {
			nextState = 4;
		}
		
		return (byte)nextState;
	}
	
	/**
	 * Four-way facing for a stationary soldier. Each quadrant maps to a single cardinal direction,
	 * for example enemy up-left of the role faces down (2). A shared cell gives -1, which matches
	 * no animation case, but the caller still advances to state 1.
	 */
	public byte getEnemyDir_SOILDER_STAY(int rCol, int rRow) {
		// 返回类型
		// 0.上, 1.左, 2.下, 3.右
		int eCol = this.getCurCol();
		int eRow = this.getCurRow();
		
		int nextState = -1;
		if (eCol < rCol && eRow < rRow) {
			nextState = 2;
		} else if (eCol < rCol && eRow > rRow) {
			nextState = 3;
		} else if (eCol > rCol && eRow < rRow) {
			nextState = 1;
		} else if (eCol > rCol && eRow > rRow) {
			nextState = 0;
		} else if (eCol < rCol && eRow == rRow) {
			nextState = 3;
		} else if (eCol > rCol && eRow == rRow) {
			nextState = 1;
		} else if (eCol == rCol && eRow < rRow) {
			nextState = 2;
		} else if (eCol == rCol && eRow > rRow) {
			nextState = 0;
		}
		
		return (byte)nextState;
	}
	
	/** 敌人掉落 */
	public byte getEnemyDropType() {
		// Rolls Tools.getRandom(100) against the sum of the gold and diamond chances. If the roll
		// is within it and the two chances are equal, a second roll splits them. Otherwise the
		// chances are reduced to tens and weighted. For example, gold 30 and diamond 10 give
		// goldRand 3 and DiamondRand 1, so only a getRandom(4) result of 3 or more picks diamond
		// (1). It returns -1 for no drop.
		byte needRand = 100;
		byte goldRand = 0;
		byte DiamondRand = 0;
		goldRand = (byte)(this.enemyDropGoldChance / 10);
		DiamondRand = (byte)(this.enemyDropDiamondChance / 10);
		int tempRand = Tools.getRandom(needRand);
		
		// 0.金币 1.钻石 -1.无掉落
		byte dropType = -1;
		if (tempRand <= (this.enemyDropGoldChance + this.enemyDropDiamondChance)) {
			if (this.enemyDropGoldChance == this.enemyDropDiamondChance) {
				dropType = (byte)((Tools.getRandom(10) <= 5) ? 1 : 0);
			} else if (Tools.getRandom(goldRand + DiamondRand) >= goldRand) {
				dropType = 1;
			} else {
				dropType = 0;
			}
		}
		return dropType;
	}
	
	/**
	 * Spawns at most one drop, and never in boss missions. One roll is compared against stacked
	 * bands: diamond [0, d), shield [d, d+s), gold [d+s, d+s+g). For example, d 5, s 10 and g 20
	 * turn a roll of 12 into a shield. An empty drop pool makes getReadyDrop return null, and then
	 * nothing spawns.
	 */
	public void enemyDrop() {
		if (!Mission.isBossMission) {
			int dropRand = Tools.getRandom();
			int diamondIndex = this.enemyDropDiamondChance;
			int shieldIndex = diamondIndex + this.enemyDropShieldChance;
			int goldIndex = shieldIndex + this.enemyDropGoldChance;
			
			Drop drop;
			if (dropRand < diamondIndex) { // 钻石掉落
				System.out.println("钻石掉落: random: " + dropRand + " 区间: 0 ~ " + diamondIndex);
				drop = GameObjManager.getInstance().getReadyDrop();
				if (drop != null) {
					drop.initDrop((byte)1, this, this.enemyDropDiamond);
				}
			} else if (dropRand < shieldIndex) { // 护盾
				System.out.println("护盾掉落: random: " + dropRand + " 区间: " + diamondIndex + " ~ " + shieldIndex);
				drop = GameObjManager.getInstance().getReadyDrop();
				if (drop != null) {
					drop.initDrop((byte)2, this, 0);
				}
			} else if (dropRand < goldIndex){ // 金币
				System.out.println("金币掉落: random: " + dropRand + " 区间: " + shieldIndex + " ~ " + goldIndex);
				drop = GameObjManager.getInstance().getReadyDrop();
				if (drop != null) {
					drop.initDrop((byte)0, this, this.enemyDropGold);
				}
			} else { // 无掉落
				System.out.println("无掉落 random: " + dropRand);
			}
		}
	}
	
	/**
	 * Each case takes a pooled bullet into slot readyCount - 1, initialises it with this enemy's
	 * bullet settings and shoots it from this enemy, so readyCount must be at least 1 on entry.
	 * Bombers draw from the special bullet pool. Whatever case runs, the method ends by setting
	 * logic state 2, so a caller that wants a different state must set it after the call.
	 */
	public void enemyFire() {
		switch(enemyType / 100) {
		case 1:
			switch(enemyType) {
			case 100:
			case 101:
			{
				this.bullets[readyCount - 1] = GameObjManager.getInstance().getReadyBullet();
				if (this.bullets[readyCount - 1] != null) {
					this.bullets[readyCount - 1].initBullet(this.enemyBulletType, this.enemyBulletSpeed, this.enemyBulletTime);
				}
				if (readyCount > 0) {
					if (this.bullets[readyCount - 1] != null) {
						this.bullets[readyCount - 1].enemyShoot(this);
					}
				} else {
					this.readyCount = this.readyMaxCount;
				}
				break;
			}
			}
			break;
			
		case 2:
			switch(enemyType) {
			case 200:
			case 202:
			{
				this.bullets[readyCount - 1] = GameObjManager.getInstance().getReadyBullet();
				if (this.bullets[readyCount - 1] != null) {
					this.bullets[readyCount - 1].initBullet(this.enemyBulletType, this.enemyBulletSpeed, this.enemyBulletTime);
				}
				if (readyCount > 0) {
					if (this.bullets[readyCount - 1] != null) {
						this.bullets[readyCount - 1].enemyShoot(this);
					}
				} else {
					this.readyCount = this.readyMaxCount;
				}
				break;
			}
			case 201:
				this.bullets[readyCount - 1] = GameObjManager.getInstance().getReadyBullet();
				if (this.bullets[readyCount - 1] != null) {
					this.bullets[readyCount - 1].initBullet(this.enemyBulletType, this.enemyBulletSpeed, this.enemyBulletTime);
				}
				if (readyCount > 0) {
					if (this.bullets[readyCount - 1] != null) {
						this.bullets[readyCount - 1].enemyShoot(this);
					}
				} else {
					this.readyCount = 2;
				}
				break;
			}
			break;
			
		case 3:
			switch(enemyType) {
			case 304:
			{
				this.bullets[readyCount - 1] = GameObjManager.getInstance().getReadyBullet();
				if (this.bullets[readyCount - 1] != null) {
					this.bullets[readyCount - 1].initBullet(this.enemyBulletType, this.enemyBulletSpeed, this.enemyBulletTime);
				}
				if (readyCount > 0) {
					if (this.bullets[readyCount - 1] != null) {
						this.bullets[readyCount - 1].enemyShoot(this);
					}
				} else {
					this.readyCount = 1;
				}
				break;
			}
			default:
			{
				this.bullets[readyCount - 1] = GameObjManager.getInstance().getReadyBullet();
				if (this.bullets[readyCount - 1] != null) {
					this.bullets[readyCount - 1].initBullet(this.enemyBulletType, this.enemyBulletSpeed, this.enemyBulletTime);
				}
				if (readyCount > 0) {
					if (this.bullets[readyCount - 1] != null) {
						this.bullets[readyCount - 1].enemyShoot(this);
					}
				} else {
					this.readyCount = 3;
				}
				break;
			}
			}
			break;
			
			
		case 5:
			switch(enemyType) {
			case 500:
			case 501:
			{
				this.bullets[readyCount - 1] = GameObjManager.getInstance().getReadySPBullet();
				if (this.bullets[readyCount - 1] != null) {
					this.bullets[readyCount - 1].initBullet(this.enemyBulletType, this.enemyBulletSpeed, this.enemyBulletTime);
				}
				if (readyCount > 0) {
					if (this.bullets[readyCount - 1] != null) {
						this.bullets[readyCount - 1].enemyShoot(this);
					}
				}
				break;
			}
			}
			break;
			
		case 4:
			switch(enemyType) {
			case 400:
			case 401:
				// Rocket launcher angles in degrees: 90 straight ahead, with pairs 20 and 40
				// either side. Type 401 uses the same spread turned by 180, from 230 to 310.
				// tmpFiveState picks the stage: 0 fires slot 0 at the centre angle, 2 fires slots
				// 1 and 2 at 70 and 110, and 3 fires slots 3 and 4 at 50 and 130. Stage 4 fires
				// nothing.
				int[] angle = {50,70,90,110,130};
				if (enemyType == 401) {
					angle[0] = 230;
					angle[1] = 250;
					angle[2] = 270;
					angle[3] = 290;
					angle[4] = 310;
				}
			
				switch(this.tmpFiveState) {
				// 直线
				case 0:
					this.bullets[0] = GameObjManager.getInstance().getReadyBullet();
					if (this.bullets[0] != null) {
						this.bullets[0].initBullet(this.enemyBulletType, this.enemyBulletSpeed, this.enemyBulletTime);
						this.bullets[0].enemyShoot_Five(this, angle[2]);
					}
					break;
				// 两侧各偏20度
				case 2:
					this.bullets[1] = GameObjManager.getInstance().getReadyBullet();
					this.bullets[2] = GameObjManager.getInstance().getReadyBullet();
					if (this.bullets[1] != null) {
						this.bullets[1].initBullet(this.enemyBulletType, this.enemyBulletSpeed, this.enemyBulletTime);
						this.bullets[1].enemyShoot_Five(this, angle[1]);
					}
					if (this.bullets[2] != null) {
						this.bullets[2].initBullet(this.enemyBulletType, this.enemyBulletSpeed, this.enemyBulletTime);
						this.bullets[2].enemyShoot_Five(this, angle[3]);
					}
					break;
				// 两侧各偏40度
				case 3:
					this.bullets[3] = GameObjManager.getInstance().getReadyBullet();
					this.bullets[4] = GameObjManager.getInstance().getReadyBullet();
					if (this.bullets[3] != null) {
						this.bullets[3].initBullet(this.enemyBulletType, this.enemyBulletSpeed, this.enemyBulletTime);
						this.bullets[3].enemyShoot_Five(this, angle[0]);
					}
					if (this.bullets[4] != null) {
						this.bullets[4].initBullet(this.enemyBulletType, this.enemyBulletSpeed, this.enemyBulletTime);
						this.bullets[4].enemyShoot_Five(this, angle[4]);
					}
					break;
				}
				break;
			}
			break;
		}
		this.setLogicState((byte)2);
	}
	
	public short getEnemyType() {
		return this.enemyType;
	}
	
	public void setEnemyHp(int hp) {
		this.enemyHP = (short)hp;
	}
	
	public short getEnemyHp() {
		return this.enemyHP;
	}
	
	public short getEnemyScore() {
		return this.enemyScore;
	}
	
	public void setEnemyAp(int ap) {
		this.enemyAP = (short)ap;
	}
	
	public short getEnemyAp() {
		return this.enemyAP;
	}
	
	/** 随机方向 */
	private void randomDir(byte count) {
		// Draws a direction with Tools.getRandom(count) and applies it as the facing.
		byte dir = (byte)Tools.getRandom(count);
		this.setDirection(dir);
	}
	
	/**
	 * Moves one step with collision. For a straight direction it clamps at the map edge and
	 * samples up to three tiles along the leading edge: the first cell, the next one and the last
	 * cell it covers. A blocking tile snaps the rectangle flush against the tile with a one-pixel
	 * gap. Hitting another tank or a scene sprite undoes the whole step. For tank types, hitting
	 * another tank also sends the enemy back to state 0 with the cooldown cleared, so it
	 * re-chooses its heading.
	 */
	private void move(byte dir, int speed) {
		// The rectangle must be chosen before the step, because every edge and tile computation
		// below reads curCollideRect for the new direction.
		this.setCurCollideRect(dir);
		
		int row_1, col_1;
		int row_2, col_2;
		int row_3, col_3;
		int row_4, col_4;
		int row_5, col_5;
		
		switch(dir) {
		case 0: // 上
			this.setY(-speed, true);
			if (this.getY() + this.curCollideRect[1] <= 0) {
				this.setY(-this.curCollideRect[1] + 1, false);
				return;
			}
			
			// For example, with 32-pixel tiles and a rectangle spanning x 40 to 100, col_1 is 1
			// and col_3 is 3, and col_2 is 2. A narrow rectangle covering one column gives col_2 =
			// col_3 = col_1, so the same tile is simply tested again.
			row_1 = (this.getY() + this.curCollideRect[1]) / GridLayer.TILE_H;
			col_1 = (this.getX() + this.curCollideRect[0]) / GridLayer.TILE_W;
			row_3 = row_1;
			col_3 = (this.getX() + this.curCollideRect[0] + this.curCollideRect[2]) / GridLayer.TILE_W;
			row_2 = row_1;
			col_2 = (col_1 + 1) > col_3 ? col_3 : col_1 + 1;
			
			if (this.isCollideMap(row_1, col_1) || this.isCollideMap(row_2, col_2) || this.isCollideMap(row_3, col_3)) {
				// Snaps the top edge to one pixel below the blocking row. For example, row_1 4
				// with 32-pixel tiles puts the rectangle top at y 161.
				this.setY((row_1 + 1) * GridLayer.TILE_H - this.curCollideRect[1] + 1, false);
				return;
			}
			
			/** 碰撞其它敌人 */
			if (this.isCollideEnemy()) {
				// The step is reversed with the same speed, so a blocked enemy ends the frame
				// exactly where it started.
				this.setY(speed, true);
				if (this.enemyType / 100 == 3) { // 坦克型
					this.setLogicState((byte)0);
					this.attackCDCount = 0;
				}
				return;
			}
			
			/** 碰撞场景物件 */
			if (this.isCollideSceneSprite()) {
				this.setY(speed, true);
				return;
			}
			break;
		case 1: // 左
			this.setX(-speed, true);
			if (this.getX() + this.curCollideRect[0] <= 0) {
				this.setX(-this.curCollideRect[0] + 1, false);
				return;
			}
			
			row_1 = (this.getY() + this.curCollideRect[1]) / GridLayer.TILE_H;
			col_1 = (this.getX() + this.curCollideRect[0]) / GridLayer.TILE_W;
			row_3 = (this.getY() + this.curCollideRect[1] + this.curCollideRect[3]) / GridLayer.TILE_H;
			col_3 = col_1;
			col_2 = col_1;
			row_2 = (row_1 + 1) > row_3 ? row_3 : row_1 + 1;
			
			if (this.isCollideMap(row_1, col_1) || this.isCollideMap(row_2, col_2) || this.isCollideMap(row_3, col_3)) {
				this.setX((col_1 + 1) * GridLayer.TILE_W - this.curCollideRect[0] + 1, false);
				return;
			}
			
			/** 碰撞其它敌人 */
			if (this.isCollideEnemy()) {
				this.setX(speed, true);
				if (this.enemyType / 100 == 3) { // 坦克型
					this.setLogicState((byte)0);
					this.attackCDCount = 0;
				}
				return;
			}
			
			/** 碰撞场景物件 */
			if (this.isCollideSceneSprite()) {
				this.setX(speed, true);
				return;
			}
			break;
		case 2: // 下
			this.setY(speed, true);
			if (this.getY() + this.curCollideRect[1] + this.curCollideRect[3] >= Map.mapHeight) {
				this.setY(Map.mapHeight - this.curCollideRect[1] - this.curCollideRect[3] - 1, false);
				return;
			}
			
			/** BOSS为固定场景,掉落到指定Y轴位置不可以越过... */
			if (Mission.isBossMission) {
				// In boss missions, Map.newFreeEventY acts as a floor: the rectangle bottom is
				// held one pixel above it before any tile test.
				if (this.getY() + this.curCollideRect[1] + this.curCollideRect[3] >= Map.newFreeEventY) {
					this.setY(Map.newFreeEventY - this.curCollideRect[1] - this.curCollideRect[3] - 1, false);
					return;
				}
			}
			
			row_1 = (this.getY() + this.curCollideRect[1] + this.curCollideRect[3]) / GridLayer.TILE_H;
			col_1 = (this.getX() + this.curCollideRect[0]) / GridLayer.TILE_W;
			row_3 = row_1;
			col_3 = (this.getX() + this.curCollideRect[0] + this.curCollideRect[2]) / GridLayer.TILE_W;
			row_2 = row_1;
			col_2 = (col_1 + 1) > col_3 ? col_3 : col_1 + 1;
	
			if (this.isCollideMap(row_1, col_1) || this.isCollideMap(row_2, col_2) || this.isCollideMap(row_3, col_3)) {
				this.setY(row_1 * GridLayer.TILE_H - this.curCollideRect[1] - this.curCollideRect[3] - 1, false);
				return;
			}
			
			/** 碰撞其它敌人 */
			if (this.isCollideEnemy()) {
				this.setY(-speed, true);
				if (this.enemyType / 100 == 3) { // 坦克型
					this.setLogicState((byte)0);
					this.attackCDCount = 0;
				}
				return;
			}
			
			/** 碰撞场景物件 */
			if (this.isCollideSceneSprite()) {
				this.setY(-speed, true);
				return;
			}
			break;
		case 3: // 右
			this.setX(speed, true);
			if (this.getX() + this.curCollideRect[0] + this.curCollideRect[2] >= Map.mapWidth) {
				this.setX(Map.mapWidth - this.curCollideRect[0] - this.curCollideRect[2] - 1, false);
				return;
			}
			
			row_1 = (this.getY() + this.curCollideRect[1]) / GridLayer.TILE_H;
			col_1 = (this.getX() + this.curCollideRect[0] + this.curCollideRect[2]) / GridLayer.TILE_W;
			row_3 = (this.getY() + this.curCollideRect[1] + this.curCollideRect[3]) / GridLayer.TILE_H;
			col_3 = col_1;
			col_2 = col_1;
			row_2 = (row_1 + 1) > row_3 ? row_3 : row_1 + 1;
			
			if (this.isCollideMap(row_1, col_1) || this.isCollideMap(row_2, col_2) || this.isCollideMap(row_3, col_3)) {
				this.setX(col_1 * GridLayer.TILE_W - this.curCollideRect[0] - this.curCollideRect[2] - 1, false);
				return;
			}
			
			/** 碰撞其它敌人 */
			if (this.isCollideEnemy()) {
				this.setX(-speed, true);
				if (this.enemyType / 100 == 3) { // 坦克型
					this.setLogicState((byte)0);
					this.attackCDCount = 0;
				}
				return;
			}
			
			/** 碰撞场景物件 */
			if (this.isCollideSceneSprite()) {
				this.setX(-speed, true);
				return;
			}
			break;
		// Diagonal moves check five tiles: three down the leading vertical side and two along the
		// leading horizontal side. Any hit, a map edge or a blocker undoes both axes instead of
		// snapping, so the enemy does not slide along walls.
		case 4: // 左上
			this.setX(-speed, true);
			this.setY(-speed, true);
			if (this.getX() + this.curCollideRect[0] <= 0) {
				this.setX(speed, true);
				this.setY(speed, true);
				return;
			}
			
			if (this.getY() + this.curCollideRect[1] <= 0) {
				this.setX(speed, true);
				this.setY(speed, true);
				return;
			}
			
			/** 判断左侧 */
			row_1 = (this.getY() + this.curCollideRect[1]) / GridLayer.TILE_H;
			// The left-side triple uses the same rows-down-the-edge layout as the straight left
			// case.
			col_1 = (this.getX() + this.curCollideRect[0]) / GridLayer.TILE_W;
			row_3 = (this.getY() + this.curCollideRect[1] + this.curCollideRect[3]) / GridLayer.TILE_H;
			col_3 = col_1;
			col_2 = col_1;
			row_2 = (row_1 + 1) > row_3 ? row_3 : row_1 + 1;
			
			/** 判断上方 */
			row_5 = row_1;
			// col_4 steps one column in from col_1 toward col_5 but is capped at col_5, mirroring
			// the col_2 rule of the straight cases.
			col_5 = (this.getX() + this.curCollideRect[0] + this.curCollideRect[2]) / GridLayer.TILE_W;
			row_4 = row_1;
			col_4 = (col_1 + 1) > col_5 ? col_5 : col_1 + 1;
			
			if (this.isCollideMap(row_1, col_1) || this.isCollideMap(row_2, col_2) || this.isCollideMap(row_3, col_3)
			 || this.isCollideMap(row_4, col_4) || this.isCollideMap(row_5, col_5)) {
				this.setX(speed, true);
				this.setY(speed, true);
				return;
			}
			
			/** 碰撞其它敌人 */
			if (this.isCollideEnemy()) {
				this.setX(speed, true);
				this.setY(speed, true);
				if (this.enemyType / 100 == 3) { // 坦克型
					this.setLogicState((byte)0);
					this.attackCDCount = 0;
				}
				return;
			}
			
			/** 碰撞场景物件 */
			if (this.isCollideSceneSprite()) {
				this.setX(speed, true);
				this.setY(speed, true);
			}
			break;
		case 5: // 左下
			this.setX(-speed, true);
			this.setY(speed, true);
			if ((this.getX() + this.curCollideRect[0]) <= 0
			|| (this.getY() + this.curCollideRect[1] + this.curCollideRect[3]) >= Map.mapHeight) {
				this.setX(speed, true);
				this.setY(-speed, true);
				return;
			}
			
			/** BOSS为固定场景,掉落到指定Y轴位置不可以越过... */
			if (Mission.isBossMission) {
				// Boss floor for diagonal moves: y is snapped above newFreeEventY and only the x
				// step is undone, so a diagonal mover hitting the floor stays where it started on
				// x.
				if (this.getY() + this.curCollideRect[1] + this.curCollideRect[3] > Map.newFreeEventY) {
					this.setY(Map.newFreeEventY - this.curCollideRect[1] - this.curCollideRect[3] - 1, false);
					this.setX(speed, true);
					return;
				}
			}
			
			/** 判断左侧 */
			row_1 = (this.getY() + this.curCollideRect[1]) / GridLayer.TILE_H;
			col_1 = (this.getX() + this.curCollideRect[0]) / GridLayer.TILE_W;
			row_3 = (this.getY() + this.curCollideRect[1] + this.curCollideRect[3]) / GridLayer.TILE_H;
			col_3 = col_1;
			col_2 = col_1;
			row_2 = (row_1 + 1) > row_3 ? row_3 : row_1 + 1;
			
			/** 判断下方 */
			row_5 = row_3;
			col_5 = (this.getX() + this.curCollideRect[0] + this.curCollideRect[2]) / GridLayer.TILE_W;
			row_4 = row_3;
			col_4 = (col_3 + 1) > col_5 ? col_5 : col_3 + 1;
			
			if (this.isCollideMap(row_1, col_1) || this.isCollideMap(row_2, col_2) || this.isCollideMap(row_3, col_3)
			 || this.isCollideMap(row_4, col_4) || this.isCollideMap(row_5, col_5)) {
				this.setX(speed, true);
				this.setY(-speed, true);
				return;
			}
			
			/** 碰撞其它敌人 */
			if (this.isCollideEnemy()) {
				this.setX(speed, true);
				this.setY(-speed, true);
				if (this.enemyType / 100 == 3) { // 坦克型
					this.setLogicState((byte)0);
					this.attackCDCount = 0;
				}
				return;
			}
			
			/** 碰撞场景物件 */
			if (this.isCollideSceneSprite()) {
				this.setX(speed, true);
				this.setY(-speed, true);
			}
			break;
		case 6: // 右下
			this.setX(speed, true);
			this.setY(speed, true);
			if ((this.getX() + this.curCollideRect[0] + this.curCollideRect[2]) >= Map.mapWidth
	        || (this.getY() + this.curCollideRect[1] + this.curCollideRect[3]) >= Map.mapHeight) {
				this.setX(-speed, true);
				this.setY(-speed, true);
				return;
			}
			
			/** BOSS为固定场景,掉落到指定Y轴位置不可以越过... */
			if (Mission.isBossMission) {
				if (this.getY() + this.curCollideRect[1] + this.curCollideRect[3] > Map.newFreeEventY) {
					this.setY(Map.newFreeEventY - this.curCollideRect[1] - this.curCollideRect[3] - 1, false);
					this.setX(-speed, true);
					return;
				}
			}
			
			/** 判断右侧 */
			row_1 = (this.getY() + this.curCollideRect[1]) / GridLayer.TILE_H;
			col_1 = (this.getX() + this.curCollideRect[0] + this.curCollideRect[2]) / GridLayer.TILE_W;
			row_3 = (this.getY() + this.curCollideRect[1] + this.curCollideRect[3]) / GridLayer.TILE_H;
			col_3 = col_1;
			col_2 = col_1;
			row_2 = (row_1 + 1) > row_3 ? row_3 : row_1 + 1;
			
			/** 判断下方 */
			row_5 = row_3;
			col_5 = (this.getX() + this.curCollideRect[0]) / GridLayer.TILE_W;
			row_4 = row_3;
			col_4 = (col_5 + 1) > col_3 ? col_3 : col_5 + 1;
			
			if (this.isCollideMap(row_1, col_1) || this.isCollideMap(row_2, col_2) || this.isCollideMap(row_3, col_3)
			 || this.isCollideMap(row_4, col_4) || this.isCollideMap(row_5, col_5)) {
				this.setX(-speed, true);
				this.setY(-speed, true);
				return;
			}
			
			/** 碰撞其它敌人 */
			if (this.isCollideEnemy()) {
				this.setX(-speed, true);
				this.setY(-speed, true);
				if (this.enemyType / 100 == 3) { // 坦克型
					this.setLogicState((byte)0);
					this.attackCDCount = 0;
				}
				return;
			}
			
			/** 碰撞场景物件 */
			if (this.isCollideSceneSprite()) {
				this.setX(-speed, true);
				this.setY(-speed, true);
			}
			break;
		case 7: // 右上
			this.setX(speed, true);
			this.setY(-speed, true);
			if ((this.getX() + this.curCollideRect[0] + this.curCollideRect[2]) >= Map.mapWidth
			|| (this.getY() + this.curCollideRect[1]) <= 0) {
				this.setX(-speed, true);
				this.setY(speed, true);
				return;
			}
			
			/** 判断右侧 */
			row_1 = (this.getY() + this.curCollideRect[1]) / GridLayer.TILE_H;
			col_1 = (this.getX() + this.curCollideRect[0] + this.curCollideRect[2]) / GridLayer.TILE_W;
			row_3 = (this.getY() + this.curCollideRect[1] + this.curCollideRect[3]) / GridLayer.TILE_H;
			col_3 = col_1;
			col_2 = col_1;
			row_2 = (row_1 + 1) > row_3 ? row_3 : row_1 + 1;
			
			/** 判断上方 */
			row_5 = row_1;
			col_5 = (this.getX() + this.curCollideRect[0]) / GridLayer.TILE_W;
			row_4 = row_1;
			col_4 = (col_5 + 1) > col_1 ? col_1 : col_5 + 1;
			
			if (this.isCollideMap(row_1, col_1) || this.isCollideMap(row_2, col_2) || this.isCollideMap(row_3, col_3)
			 || this.isCollideMap(row_4, col_4) || this.isCollideMap(row_5, col_5)) {
				this.setX(-speed, true);
				this.setY(speed, true);
				return;
			}
			
			/** 碰撞其它敌人 */
			if (this.isCollideEnemy()) {
				this.setX(-speed, true);
				this.setY(speed, true);
				if (this.enemyType / 100 == 3) { // 坦克型
					this.setLogicState((byte)0);
					this.attackCDCount = 0;
				}
				return;
			}
			
			/** 碰撞场景物件 */
			if (this.isCollideSceneSprite()) {
				this.setX(-speed, true);
				this.setY(speed, true);
			}
			break;
		}
		
		/** 角色阵亡碰撞 */
		if (this.isCollideRole()) {
			
		}
	}
	
	/**
	 * Applies a raw step in any of the eight directions with no map, enemy or scene checks.
	 * logic_ENEMY_TANK_MOVE uses it for the scripted state 80 drive. It ends with the same role
	 * contact test as move, so a tank can still ram the role.
	 */
	private void moveSpecial(byte dir, int speed) {
		this.setCurCollideRect(dir);
		
		switch(dir) {
		case 0:
			this.setY(-speed, true);
			break;
		case 1:
			this.setX(-speed, true);
			break;
		case 2:
			this.setY(speed, true);
			break;
		case 3:
			this.setX(speed, true);
			break;
		case 4:
			this.setX(-speed, true);
			this.setY(-speed, true);
			break;
		case 5:
			this.setX(-speed, true);
			this.setY(speed, true);
			break;
		case 6:
			this.setX(speed, true);
			this.setY(speed, true);
			break;
		case 7:
			this.setX(speed, true);
			this.setY(-speed, true);
			break;
		}
		
		/** 角色碰撞 */
		if (this.isCollideRole()) {
		}
	}
	
	/** 碰撞其它敌人 */
	private boolean isCollideEnemy() {
		// Only active tank-family enemies in the land vector block movement. Other families, and
		// any enemy in states 3, 4 or 5, are ignored, as is this enemy itself. The comparison uses
		// world coordinates for both rectangles.
		Enemy obj;
		for (int i = 0, len = GameObjManager.LandForceVector.size(); i < len; i++) {
			obj = (Enemy)GameObjManager.LandForceVector.elementAt(i);
			if (obj.getLogicState() == 4 || obj.getLogicState() == 3 || obj.getLogicState() == 5) continue;
			if (this == obj) continue;
			
			if (obj.getEnemyType() / 100 == 3) { // 坦克型
				if (Tools.isWithCollision(this.getX() + this.curCollideRect[0], this.getY() + this.curCollideRect[1], this.curCollideRect[2], this.curCollideRect[3],
						 				  obj.getX() + obj.curCollideRect[0], obj.getY() + obj.curCollideRect[1], obj.curCollideRect[2], obj.curCollideRect[3])) {
					return true;
				}
			}
		}
		return false;
	}
	
	/** 碰撞场景物件 */
	private boolean isCollideSceneSprite() {
		// Scene sprites of type 10 block in both states: in state 0 through the sprite's own test,
		// and in any other state through its dataRect rows 1 and 2. Type 20 blocks only while it
		// is in the map and in state 0.
		SceneSprite sp;
		for (int i = 0, len = SpriteLayer.TransformSpriteVector.size(); i < len; i++) {
			sp = (SceneSprite)SpriteLayer.TransformSpriteVector.elementAt(i);
			if (sp.getSpriteType() == 10) {
				if (sp.getSpriteState() == 0) {
					if (sp.isCollideGamebj(this)) {
						return true;
					}
				} else {
					if (Tools.isWithCollision(this.getX() + this.curCollideRect[0], this.getY() + this.curCollideRect[1], this.curCollideRect[2], this.curCollideRect[3],
											  sp.getX() + sp.dataRect[1][0], sp.getY() + sp.dataRect[1][1], sp.dataRect[1][2], sp.dataRect[1][3])) {
						return true;
					}
					
					if (Tools.isWithCollision(this.getX() + this.curCollideRect[0], this.getY() + this.curCollideRect[1], this.curCollideRect[2], this.curCollideRect[3],
							  				  sp.getX() + sp.dataRect[2][0], sp.getY() + sp.dataRect[2][1], sp.dataRect[2][2], sp.dataRect[2][3])) {
						return true;
					}
				}
			}
			
			if (sp.isInMap()) {
				if (sp.getSpriteType() == 20) {
					if (sp.getSpriteState() == 0) {
						if (sp.isCollideGamebj(this)) {
							return true;
						}
					}
				} 
			}
		}
		
		return false;
	}
	
	/** 碰撞角色 */
	private boolean isCollideRole() {
		// Contact with the role matters only for families 3 and 4. The role dies on contact. Every
		// such enemy except type 306 also switches itself to state 3 with a sound, while 306 keeps
		// going. The test is skipped while this enemy is dying, finished or pooled, or while the
		// role is in state 4 or reviving.
		if (this.getLogicState() == 3 || this.getLogicState() == 4 || this.getLogicState() == 5) return false;
		if (Role.getInstance().getLogicState() == 4 || Role.isRevive) return false;
		int type = enemyType / 100;
		switch(type) {
		case 3:
		case 4:
			if (Tools.isWithCollision(this.getX() + this.curCollideRect[0], this.getY() + this.curCollideRect[1], this.curCollideRect[2], this.curCollideRect[3],
					 				  Role.getInstance().getX() + Role.getInstance().curCollideRect[0], Role.getInstance().getY() + Role.getInstance().curCollideRect[1],
					 				  Role.getInstance().curCollideRect[2], Role.getInstance().curCollideRect[3])) {
				if (enemyType != 306) {
					this.setLogicState((byte)3);
					MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData3);
				}
				Role.roleDead();
				return true;
			}
			break;
		}
		return false;
	}
	
	/**
	 * Collision codes 1 to 9 block movement, and 0 or codes of 10 and above are passable. Code 4
	 * is also passable for type 306, which is why that check comes first.
	 */
	private boolean isCollideMap(int row, int col) {
		if (CollideLayer.getCollideDataByRowCol(row, col) == 4) {
			if (this.enemyType == 306) {
				return false;
			}
		}
		
		if (CollideLayer.getCollideDataByRowCol(row, col) > 0 && CollideLayer.getCollideDataByRowCol(row, col) < 10) {
			return  true;
		}
		return false;
	}
	
	/** ******************************************************* */
	/** *************************敌人环绕****************************** */
	/** ******************************************************* */
	/** 陆军 */
	private void logic_ENEMY_SOILDER_MOVE(byte dir) {
		// Walking soldier. State 0 picks a heading and state 1 walks until a jittered cooldown.
		// State 50 idles, then either attacks (state 2) or goes back to state 0 to recircle. State
		// 2 fires each time the attack animation finishes until the burst is spent. State 3 plays
		// the death pose, and state 51 waits 11 frames before the drop and hide.
		int curState = this.getLogicState();
		
		switch(curState) {
		case 0:
			if (!this.isSafetyRun) {
				if (this.isCircle) { // 环绕模式
					// In circle mode countCircle climbs on every decision and resets while the
					// role is inside the circle box. For example, four decisions in a row with the
					// role outside push it to 4, which ends circle mode.
					dir = this.getNextMoveDir(true , isEnemySafety(), Role.getInstance().getCurCol(), Role.getInstance().getCurRow());
					this.countCircle++;
					if (this.isEnemyCircle()) {
						this.countCircle = 0;
					}
					
					if (this.countCircle > 3) {
						this.isCircle = false;
						this.countCircle = 0;
					}
				} else {
					dir = this.getNextMoveDir(isEnemyCircle(), isEnemySafety(), Role.getInstance().getCurCol(), Role.getInstance().getCurRow());
				}
			}
			// tmpOldDir keeps even a -1 result. The state advances only on a real heading, so a
			// soldier sharing the role's cell stays in state 0 and tries again next frame.
			this.tmpOldDir = dir;
			if (dir >= 0) {
				
				switch(dir) {
				case 0: 
					this.setAniState(ENEMY_SOILDER_MOVE_UP, 0);
					break;
				case 1:
				case 4:
				case 5: 
					this.setAniState(ENEMY_SOILDER_MOVE_LEFT, 0);
					break;
				case 2: 
					this.setAniState(ENEMY_SOILDER_MOVE_DOWN, 0);
					break;
				case 3:
				case 6:
				case 7: 
					this.setAniState(ENEMY_SOILDER_MOVE_RIGHT, 0);
					break;
				}
				this.setLogicState((byte)1);
			}
			break;
			
		case 1:
			this.attackCDCount++;
			// The cooldown target varies by Tools.getRandom(-5, 5) each frame, so the moment a
			// soldier stops walking varies between frames.
			if (this.attackCDCount > this.attackCDTimeMAX + Tools.getRandom(-5, 5)) {
				// This chase heading is used only to choose the idle facing; the soldier does not
				// move in it.
				dir = this.getNextMoveDir(false, false, Role.getInstance().getCurCol(), Role.getInstance().getCurRow());
				// Each completed cooldown while fleeing counts toward ending the flee; the fourth
				// completed cooldown clears isSafetyRun. Until then the soldier returns to state
				// 0, which skips the direction choice while isSafetyRun is set. subLogic keeps
				// feeding countSafetDir back in as the direction.
				if (this.isSafetyRun) { // 警戒
					this.countSafet++;
					if (this.countSafet > 3) {
						this.isSafetyRun = false;
						this.countSafet = 0;
					}
					dir = this.tmpOldDir;
					this.attackCDCount = 0;
					this.setLogicState((byte)0);
				} else {
					switch(dir) {
					case 0: 
						this.setAniState(ENEMY_SOILDER_IDLE_UP, 0);
						break;
					case 1:
					case 4:
					case 5: 
						this.setAniState(ENEMY_SOILDER_IDLE_LEFT, 0);
						break;
					case 2: 
						this.setAniState(ENEMY_SOILDER_IDLE_DOWN, 0);
						break;
					case 3:
					case 6:
					case 7: 
						this.setAniState(ENEMY_SOILDER_IDLE_RIGHT, 0);
						break;
					}
					this.setLogicState((byte)50);
					this.attackCDCount = 0;
				}
			}
			
			// Walking continues on the frame the cooldown expires, using the heading stored in
			// state 0.
			move(this.tmpOldDir, this.getSpeed());
			break;
			
		case 2: // 发射一次子弹
			// A shot only goes out when the attack animation has finished, so the burst rate
			// follows the animation length rather than a frame count.
			if (this.getAnimation().isAnimationEnd()) {
				this.enemyFire();
				this.readyCount--;
			}
			if (this.readyCount <= 0) {
				this.readyCount = this.readyMaxCount;
				this.setLogicState((byte)0);
			}
			break;
			
		case 3:
			this.setAniState(ENEMY_SOILDER_DEAD, 0);
			if (Mission.isBossMission) {
				// In boss missions every soldier killed is also tallied on the Boss counter.
				Boss.enemyCount_++;
			}
			this.setLogicState((byte)51);
			this.attackCDCount = 0;
			break;
		case 51:
			this.attackCDCount++;
			// Counting past 10 keeps the death pose on screen for 11 frames before the soldier
			// disappears and reports success.
			if (this.attackCDCount > 10) {
				// 调用成功,并掉落宝物
				this.enemyDrop();
				GameSuccess.setSuccess(2);
				this.setVisible(false);
				this.setLogicState((byte)4);
				this.attackCDCount = 0;
			}
			break;
		case 50:
			this.attackCDCount++;
			if (this.attackCDCount > this.attackCDTimeMAX + Tools.getRandom(-5, 5)) {
				int ran = Tools.getRandom(10);
				if (ran > 3) { // 攻击方式
					// 获取方向
					int nextDir = this.getNextMoveDir(false, false, Role.getInstance().getCurCol(), Role.getInstance().getCurRow());
					switch(nextDir) {
					case 0:
						this.setAniState(ENEMY_SOILDER_ATTACK_UP, 0);
						break;
					case 1:
					case 4:
					case 5:
						this.setAniState(ENEMY_SOILDER_ATTACK_LEFT, 0);
						break;
					case 2:
						this.setAniState(ENEMY_SOILDER_ATTACK_DOWN, 0);
						break;
					case 3:
					case 6:
					case 7:
						this.setAniState(ENEMY_SOILDER_ATTACK_RIGHT, 0);
						break;
					}
					this.setLogicState((byte)2);
				} else { // 环绕方式
					this.setLogicState((byte)0);
				}
				this.attackCDCount = 0;
			}
			break;
		}
	}
	
	/** 陆军        */
	private void logic_ENEMY_SOILDER_STAY(byte dir) {
		// Stationary soldier. State 0 faces the role with four-way logic and state 1 waits out the
		// cooldown. State 1 also swaps to the move animation of that facing. State 2 returns to
		// idle once that animation ends and fires while the role is within 7 tiles. The death path
		// uses the attack-up index as its pose, then the same 11-frame wait as walking soldiers.
		int curState = this.getLogicState();
		switch(curState) {
		case 0:
			this.tmpOldDir = this.getEnemyDir_SOILDER_STAY(Role.getInstance().getCurCol(), Role.getInstance().getCurRow());
			switch(this.tmpOldDir) {
			case 0:
				this.setAniState(ENEMY_SOILDER_IDLE_UP, 0);
				break;
			case 1:
				this.setAniState(ENEMY_SOILDER_IDLE_LEFT, 0);
				break;
			case 2:
				this.setAniState(ENEMY_SOILDER_IDLE_DOWN, 0);
				break;
			case 3:
				this.setAniState(ENEMY_SOILDER_IDLE_RIGHT, 0);
				break;
			}
			this.setLogicState((byte)1);
			break;
		case 1:
			this.attackCDCount++;
			if (this.attackCDCount > this.attackCDTimeMAX) {
				switch(this.tmpOldDir) {
				case 0:
					this.setAniState(ENEMY_SOILDER_MOVE_UP, 0);
					break;
				case 1:
					this.setAniState(ENEMY_SOILDER_MOVE_LEFT, 0);
					break;
				case 2:
					this.setAniState(ENEMY_SOILDER_MOVE_DOWN, 0);
					break;
				case 3:
					this.setAniState(ENEMY_SOILDER_MOVE_RIGHT, 0);
					break;
				}
				
				this.setLogicState((byte)2);
				this.attackCDCount = 0;
			}
			break;
			
		case 2:
			if (this.getAnimation().isAnimationEnd()) {
				switch(this.tmpOldDir) {
				case 0:
					if (this.getAniState() != ENEMY_SOILDER_IDLE_UP) {
						this.setAniState(ENEMY_SOILDER_IDLE_UP, 0);
					}
					break;
				case 1:
					if (this.getAniState() != ENEMY_SOILDER_IDLE_LEFT) {
						this.setAniState(ENEMY_SOILDER_IDLE_LEFT, 0);
					}
					break;
				case 2:
					if (this.getAniState() != ENEMY_SOILDER_IDLE_DOWN) {
						this.setAniState(ENEMY_SOILDER_IDLE_DOWN, 0);
					}
					break;
				case 3:
					if (this.getAniState() != ENEMY_SOILDER_IDLE_RIGHT) {
						this.setAniState(ENEMY_SOILDER_IDLE_RIGHT, 0);
					}
					break;
				}
			}
			
			/** 攻击距离 */
			if (this.isEnemySafety((byte)7)) {
				// Shots are paced on the global frame counter, one on every fourth frame. For
				// example, a burst of 3 takes at least 9 frames after the first shot.
				if (CanvasLAN.count % 4 == 0) {
					this.enemyFire();
					this.readyCount--;
				}
				if (this.readyCount <= 0) {
					this.readyCount = this.readyMaxCount;
					this.setLogicState((byte)0);
				}
			}
			break;
		case 3:
			this.setAniState(ENEMY_SOILDER_ATTACK_UP, 0);
			this.setLogicState((byte)51);
			this.attackCDCount = 0;
			break;
		case 51:
			this.attackCDCount++;
			if (this.attackCDCount > 10) {
				// 调用成功,并掉落宝物
				this.enemyDrop();
				GameSuccess.setSuccess(2);
				this.setVisible(false);
				this.setLogicState((byte)4);
				this.attackCDCount = 0;
			}
			break;
		}
	}
	
	/** ******************************************************* */
	/** *************************Jeep坦克****************************** */
	/** ******************************************************* */
	/** 坦克	    */
	private void logic_ENEMY_TANK_MOVE(byte dir) {
		// Moving tank. In boss missions it first drives down for 11 frames. After that, state 0
		// steers one ring step toward the role and state 1 drives until cooldown + 5. State 2
		// fires on every sixth global frame until readyCount drops to 0, then refills it to 2. A
		// tank that hits another tank in move is sent back to state 0 early.
		int curState = this.getLogicState();
		
		switch(curState) {
		case 0:
			if (Mission.isBossMission) {
				if (!isFirst) {
					this.setDirection(2);
					this.tmpOldDir = 2;
					this.setAniState(ENEMY_TANK_MOVE_DOWN, 0);
					this.attackCDCount++;
					if (this.attackCDCount > 10) {
						isFirst = true;
						this.setLogicState((byte)1);
						this.attackCDCount = 0;
					}
					// The entry drive still uses move, so a wall, the boss floor or another tank
					// can stop the tank before its 11 frames are up.
					move((byte)2, this.getSpeed());
					break;
				}
			}
			// The heading goes through getTest, so even when the role is behind the tank, the tank
			// turns one 45-degree step per decision.
			byte tmpdir = this.getNextJeepMoveDir(Role.getInstance().getCurCol(), Role.getInstance().getCurRow());
			byte test = this.getTest(this.getDirection(), tmpdir);
			this.tmpOldDir = test;
			if (this.tmpOldDir >= 0) {
				this.setDirection(this.tmpOldDir);
				
				switch(test) {
				case 0:
					this.setAniState(ENEMY_TANK_MOVE_UP, 0);
					break;
				case 1:
					this.setAniState(ENEMY_TANK_MOVE_LEFT, 0);
					break;
				case 2:	
					this.setAniState(ENEMY_TANK_MOVE_DOWN, 0);
					break;
				case 3:
					this.setAniState(ENEMY_TANK_MOVE_RIGHT, 0);
					break;
				case 4:
					this.setAniState(ENEMY_TANK_MOVE_LEFT_UP, 0);
					break;
				case 5:
					this.setAniState(ENEMY_TANK_MOVE_LEFT_DOWN, 0);
					break;
				case 6:
					this.setAniState(ENEMY_TANK_MOVE_RIGHT_UP, 0);
					break;
				case 7:
					this.setAniState(ENEMY_TANK_MOVE_RIGHT_DOWN, 0);
					break;
				}
				this.setLogicState((byte)1);
			}
			break;
			
		case 1:
			byte nextDir = this.tmpOldDir;
			this.attackCDCount++;
			if (this.attackCDCount > this.attackCDTimeMAX + 5) {
				switch(nextDir) {
				case 0:
					this.setAniState(ENEMY_TANK_ATTACK_UP, 0);
					break;
				case 1:
					this.setAniState(ENEMY_TANK_ATTACK_LEFT, 0);
					break;
				case 2:	
					this.setAniState(ENEMY_TANK_ATTACK_DOWN, 0);
					break;
				case 3:
					this.setAniState(ENEMY_TANK_ATTACK_RIGHT, 0);
					break;
				case 4:
					this.setAniState(ENEMY_TANK_ATTACK_LEFT_UP, 0);
					break;
				case 5:
					this.setAniState(ENEMY_TANK_ATTACK_LEFT_DOWN, 0);
					break;
				case 6:
					this.setAniState(ENEMY_TANK_ATTACK_RIGHT_UP, 0);
					break;
				case 7:
					this.setAniState(ENEMY_TANK_ATTACK_RIGHT_DOWN, 0);
					break;
				}
				this.setLogicState((byte)2);
				this.attackCDCount = 0;
			}
			
			move(nextDir, this.getSpeed());
			break;
		case 2:
			// The global frame counter paces shots, one on every sixth frame, independent of the
			// animation.
			if (CanvasLAN.count % 6 == 0) {
				this.enemyFire();
				this.readyCount--;
			}
			if (this.readyCount <= 0) {
				this.readyCount = 2;
				this.setLogicState((byte)0);
			}
			break;
		case 3:
			if (this.bomb.isAnimationEnd()) {
				System.out.println("Mission.getMissionState()===" + (int)Mission.getMissionState());
				// In boss missions a destroyed tank lowers the pending-enemy count, floored at 0,
				// instead of dropping loot; elsewhere it rolls enemyDrop. Both paths report
				// success category 1.
				if (Mission.isBossMission) {
					if (CanvasLAN.curNewEnemy > 0) CanvasLAN.curNewEnemy--;
					System.out.println("fdfdfsdfsdfsdfsdff");
					
				} else {
					// 调用成功,并掉落宝物
					this.enemyDrop();
				}
				GameSuccess.setSuccess(1);
				this.attackCDCount = 0;
				this.setVisible(false);
				this.setLogicState((byte)4);
			}
			break;
		// Scripted drive down with no collision checks for 11 frames, after which the tank is
		// marked as entered and returns to state 0.
		case 80:
			this.attackCDCount++;
			if (this.attackCDCount > 10) {
				isFirst = true;
				this.setLogicState((byte)0);
				this.attackCDCount = 0;
			} else {
				moveSpecial((byte)2, this.getSpeed());
			}
			break;
		}
	}
	
	/** BOSS坦克 */
	private void logic_BOSS_TANK_MOVE(byte dir) {
		// Boss tank. The first frame after enemyDead sets injuryCount to 1 converts it to 16,
		// shifting every animation index below by 16. For example, IDLE_DOWN (2) becomes 18, the
		// attack-down index. State 3 counts the kill on the trap counter instead of dropping loot.
		this.injuryCount = this.injuryCount == 1 ? 16 : this.injuryCount;
		int curState = this.getLogicState();
		
		switch(curState) {
		case 0:
			/** 首次进入时朝上 */
			if (Mission.isBossMission) {
				// On its first decision the boss faces up and goes straight to driving, without
				// the chase choice.
				if (!isFirst) {
					byte dir_ = 0;
					this.setDirection(dir_);
					this.tmpOldDir = dir_;
					this.setAniState(ENEMY_TANK_MOVE_UP, 0);
					isFirst = true;
					this.setLogicState((byte)1);
					break;
				}
			}
			byte tmpdir = this.getNextJeepMoveDir(Role.getInstance().getCurCol(), Role.getInstance().getCurRow());
			byte test = this.getTest(this.getDirection(), tmpdir);
			this.tmpOldDir = test;
			if (this.tmpOldDir >= 0) {
				this.setDirection(this.tmpOldDir);
				
				switch(test) {
				case 0:
					this.setAniState((byte)(ENEMY_TANK_IDLE_UP + injuryCount), 0);
					break;
				case 1:
					this.setAniState((byte)(ENEMY_TANK_IDLE_LEFT + injuryCount), 0);
					break;
				case 2:	
					this.setAniState((byte)(ENEMY_TANK_IDLE_DOWN + injuryCount), 0);
					break;
				case 3:
					this.setAniState((byte)(ENEMY_TANK_IDLE_RIGHT + injuryCount), 0);
					break;
				case 4:
					this.setAniState((byte)(ENEMY_TANK_IDLE_LEFT_UP + injuryCount), 0);
					break;
				case 5:
					this.setAniState((byte)(ENEMY_TANK_IDLE_LEFT_DOWN + injuryCount), 0);
					break;
				case 6:
					this.setAniState((byte)(ENEMY_TANK_IDLE_RIGHT_UP + injuryCount), 0);
					break;
				case 7:
					this.setAniState((byte)(ENEMY_TANK_IDLE_RIGHT_DOWN + injuryCount), 0);
					break;
				}
				this.setLogicState((byte)1);
			}
			break;
			
		case 1:
			byte nextDir = this.tmpOldDir;
			this.attackCDCount++;
			// Unlike other tanks, the boss keeps its idle animation while driving and switches to
			// the move animation only when the cooldown ends and it starts firing.
			if (this.attackCDCount > this.attackCDTimeMAX) {
				switch(nextDir) {
				case 0:
					this.setAniState((byte)(ENEMY_TANK_MOVE_UP + injuryCount), 0);
					break;
				case 1:
					this.setAniState((byte)(ENEMY_TANK_MOVE_LEFT + injuryCount), 0);
					break;
				case 2:	
					this.setAniState((byte)(ENEMY_TANK_MOVE_DOWN + injuryCount), 0);
					break;
				case 3:
					this.setAniState((byte)(ENEMY_TANK_MOVE_RIGHT + injuryCount), 0);
					break;
				case 4:
					this.setAniState((byte)(ENEMY_TANK_MOVE_LEFT_UP + injuryCount), 0);
					break;
				case 5:
					this.setAniState((byte)(ENEMY_TANK_MOVE_LEFT_DOWN + injuryCount), 0);
					break;
				case 6:
					this.setAniState((byte)(ENEMY_TANK_MOVE_RIGHT_UP + injuryCount), 0);
					break;
				case 7:
					this.setAniState((byte)(ENEMY_TANK_MOVE_RIGHT_DOWN + injuryCount), 0);
					break;
				}
				this.setLogicState((byte)2);
				this.attackCDCount = 0;
			}
			move(nextDir, this.getSpeed());
			break;
			
		case 2:
			// The boss fires on every second global frame and stops at exactly 0 shots left, then
			// refills to 2.
			if (CanvasLAN.count % 2 == 0) {
				this.enemyFire();
				this.readyCount--;
			}
			if (this.readyCount == 0) {
				this.readyCount = 2;
				this.setLogicState((byte)0);
			}
			break;
			
		case 3:
			if (this.bomb.isAnimationEnd()) {
				CanvasLAN.curDestroyTrapCount++;
				
				this.attackCDCount = 0;
				this.setVisible(false);
				this.setLogicState((byte)4);
			}
			break;
		}
	}
	
	/** 坦克        */
	private void logic_ENEMY_TANK_STAY() {
		// Fixed tank: it has no move or fire states here. Only its destruction is handled: once
		// the explosion ends it drops, reports success and hides.
		int curState = this.getLogicState();
		
		switch(curState) {
		case 3:
			if (this.bomb.isAnimationEnd()) {
				this.enemyDrop();
				GameSuccess.setSuccess(1);
				this.attackCDCount = 0;
				this.setVisible(false);
				this.setLogicState((byte)4);
			}
			break;
		}
	}

	/**        Jeep坦克 */
	private void logic_ENEMY_JEEP_MOVE(byte dir) {
		// Jeep. State 0 steers one ring step toward the role and state 1 drives until the
		// cooldown. State 2 fires on every frame it runs until readyCount drops to 0, then refills
		// it to 1 and waits in state 50 for the current animation play to complete.
		int curState = this.getLogicState();
		
		switch(curState) {
		case 0:
			byte tmpdir = this.getNextJeepMoveDir(Role.getInstance().getCurCol(), Role.getInstance().getCurRow());
			byte test = this.getTest(this.getDirection(), tmpdir);
			this.tmpOldDir = test;
			if (this.tmpOldDir >= 0) {
				this.setDirection(this.tmpOldDir);
				
				switch(test) {
				case 0:
					this.setAniState(ENEMY_TANK_MOVE_UP, 0);
					break;
				case 1:
					this.setAniState(ENEMY_TANK_MOVE_LEFT, 0);
					break;
				case 2:	
					this.setAniState(ENEMY_TANK_MOVE_DOWN, 0);
					break;
				case 3:
					this.setAniState(ENEMY_TANK_MOVE_RIGHT, 0);
					break;
				case 4:
					this.setAniState(ENEMY_TANK_MOVE_LEFT_UP, 0);
					break;
				case 5:
					this.setAniState(ENEMY_TANK_MOVE_LEFT_DOWN, 0);
					break;
				case 6:
					this.setAniState(ENEMY_TANK_MOVE_RIGHT_UP, 0);
					break;
				case 7:
					this.setAniState(ENEMY_TANK_MOVE_RIGHT_DOWN, 0);
					break;
				}
				this.setLogicState((byte)1);
			}
			break;
			
		case 1:
			this.attackCDCount++;
			if (this.attackCDCount > this.attackCDTimeMAX) {
				this.setLogicState((byte)2);
				this.attackCDCount = 0;
			}
			
			move(this.tmpOldDir, this.getSpeed());
			break;
		case 2:
			this.enemyFire();
			this.readyCount--;
			if (this.readyCount <= 0) {
				this.readyCount = 1;
				this.setLogicState((byte)50);
			}
			break;
		case 3:
			if (this.bomb.isAnimationEnd()) {
				this.enemyDrop();
				GameSuccess.setSuccess(1);
				this.attackCDCount = 0;
				this.setVisible(false);
				this.setLogicState((byte)4);
			}
			break;
		case 50:
			if (this.isAniPlayComplated()) {
				this.setLogicState((byte)0);
			}
			break;
		}
	}
	
	/**        Jeep坦克 */
	private void logic_ENEMY_JEEP_STAY() {
		// Fixed jeep: only its destruction is handled, in the same way as the fixed tank.
		int curState = this.getLogicState();
	
		switch(curState) {
		case 3:
			if (this.bomb.isAnimationEnd()) {
				this.enemyDrop();
				GameSuccess.setSuccess(1);
				this.attackCDCount = 0;
				this.setVisible(false);
				this.setLogicState((byte)4);
			}
			break;
		}
	}
	
	/**         陆火箭车    */
	private void logic_ENEMY_TRUCK_RL() {
		// Truck. Type 402 drives right with animation 1 and type 403 drives left with animation 3.
		// After the cooldown it stops and switches to animation 0 or 2, then spawns table type 0
		// enemies beside it. Once 7 enemies have spawned it moves to state 99, which no case here
		// handles, so it waits there.
		int curState = this.getLogicState();
		switch(curState) {
		case 0:
			this.setAniState((byte)(this.enemyType == 402 ? 1 : 3), 0);
			this.setLogicState((byte)1);
			break;
		case 1:
			this.attackCDCount++;
			if (this.attackCDCount > this.attackCDTimeMAX) {
				this.setAniState((byte)(this.enemyType == 402 ? 0 : 2), 0);
				this.setLogicState((byte)2);
				this.attackCDCount = 0;
			}
			
			move((byte)(this.enemyType != 402 ? 1 : 3), this.getSpeed());
			break;
		case 2:
			if (this.attackCDCount < 7) {
				// Mission.pTime is static and post-incremented, so a spawn happens when it already
				// reads 11. That gives one spawn every 12 calls, with the pace shared among all
				// trucks. The spawn column is one left of a 402 truck or two right of a 403.
				if (Mission.pTime++ > 10) {
					this.logicRefreshEnemy(0, this.getCurRow(), this.enemyType == 402 ? this.getCurCol() - 1 : this.getCurCol() + 2);
					this.attackCDCount += 1;
					Mission.pTime = 0;
				}
			} else {
				this.setLogicState((byte)99);
				this.attackCDCount = 0;
			}
			break;
		case 3:
			if (this.bomb.isAnimationEnd()) {
				this.enemyDrop();
				GameSuccess.setSuccess(1);
				this.attackCDCount = 0;
				this.setVisible(false);
				this.setLogicState((byte)4);
			}
			break;
		}
	}
	
	/** *********************************************** */
	/** ******************船只************************* */
	/** *********************************************** */
	/**         快艇   */
	private void logic_ENEMY_POWERBOAT() {
		// Powerboat. It moves left-down (5) until the first cooldown ends. After that it
		// alternates between state 2, which fires once if the role is within 10 tiles, and a
		// cooldown in state 99. It never returns to state 1, so it stops moving. On destruction it
		// hides without a drop or a success report.
		int curState = this.getLogicState();
		switch(curState) {
		case 0:
			this.setLogicState((byte)1);
			break;
			
		case 1:
			this.attackCDCount++;
			if (this.attackCDCount > this.attackCDTimeMAX) {
				this.setLogicState((byte)2);
				this.attackCDCount = 0;
			}
			
			move((byte)5, this.getSpeed());
			break;
			
		case 2:
			/** 攻击距离 */
			if (this.isEnemySafety((byte)10)) {
				this.enemyFire();
			}
			this.setLogicState((byte)99);
			break;
			
		case 3:
			if (this.bomb.isAnimationEnd()) {
				this.attackCDCount = 0;
				this.setVisible(false);
				this.setLogicState((byte)4);
			}
			break;
			
		case 99:
			this.attackCDCount++;
			if (this.attackCDCount > this.attackCDTimeMAX) {
				this.setLogicState((byte)2);
				this.attackCDCount = 0;
			}
			break;
		}
	}
	
	/**         轰炸机    */
	private void logic_BOMBER_UPDOWN(byte dir) {
		// Bomber. The direction from subLogic is 2 for type 500 and 0 for 501. State 1 flies until
		// the role enters the bombing zone. State 2 fires on frames where the global counter
		// modulo 3 is 1 until readyCount is 1 or less. State 99 flies on until the rectangle
		// leaves the map, which switches to state 3, the explosion, and reports success category
		// 0.
		int curState = this.getLogicState();
		this.tmpOldDir = dir;
		
		switch(curState) {
		case 0:
			// Animation 0 is used for flying down and 1 for flying up.
			this.setAniState((byte)(dir == 2 ? 0 : 1), 0);
			this.setLogicState((byte)1);
			break;
			
		case 1:
			if (this.isEnemyBomb(dir)) {
				this.setLogicState((byte)2);
			}
			
			// Bombers move with a plain setY and skip move, so walls and other enemies never stop
			// them; only state 99 checks the map bounds.
			this.setY(dir == 2 ? this.getSpeed() : -this.getSpeed(), true);
			break;
			
		case 2:
			if (CanvasLAN.count % 3 == 1) {
				this.enemyFire();
				this.readyCount--;
			}
			
			if (this.readyCount <= 1) {
				this.readyCount = 3;
				this.setLogicState((byte)99);
			}
			
			this.setY(dir == 2 ? this.getSpeed() : -this.getSpeed(), true);
			break;
			
		case 3:
			if (this.bomb.isAnimationEnd()) {
				GameSuccess.setSuccess(0);
				this.attackCDCount = 0;
				this.setVisible(false);
				this.setLogicState((byte)4);
			}
			break;
			
		case 99:
			this.setY(dir == 2 ? this.getSpeed() : -this.getSpeed(), true);
			if (dir == 2) {
				if ((this.getY() + this.curCollideRect[1] + this.curCollideRect[3]) > Map.mapHeight) {
					this.setLogicState((byte)3);
				}
			} else {
				if ((this.getY() + this.curCollideRect[1]) < 0) {
					this.setLogicState((byte)3);
				}
			}
			break;
		}
	}
	
	/**         驱逐舰   */
	private void logic_ENEMY_DESTROYER() {
		// Destroyer. It moves down until the first cooldown ends, then alternates between firing
		// when the role is within 10 tiles and a cooldown in state 99. readyCount cycles back to 2
		// when it runs out, so its shots rotate between the upper two bullet slots.
		int curState = this.getLogicState();
		switch(curState) {
		case 0:
			this.setLogicState((byte)1);
			break;
			
		case 1:
			this.attackCDCount++;
			if (this.attackCDCount > this.attackCDTimeMAX) {
				this.setLogicState((byte)2);
				this.attackCDCount = 0;
			}
			
			move((byte)2, this.getSpeed());
			break;
			
		case 2:
			/** 攻击距离 */
			if (this.isEnemySafety((byte)10)) {
				// An out-of-range check still leads to state 99, so the next attempt waits a full
				// cooldown.
				this.enemyFire();
				this.readyCount--;
				if (this.readyCount <= 0) {
					this.readyCount = 2;
				}
			}
			
			this.setLogicState((byte)99);
			break;
			
		case 3:
			if (this.bomb.isAnimationEnd()) {
				this.attackCDCount = 0;
				this.setVisible(false);
				this.setLogicState((byte)4);
			}
			break;
			
		case 99:
			this.attackCDCount++;
			if (this.attackCDCount > this.attackCDTimeMAX) {
				this.setLogicState((byte)2);
				this.attackCDCount = 0;
			}
			break;
		}
	}
	
	/**         潜艇     */
	private void logic_ENEMY_SUBMARINE() {
		// Submarine. State 0 waits until the role's row is no more than 7 rows below its own, then
		// plays the animation set up for state 50. When that play completes, it aims with
		// tmpOldDir and fires once. It then plays the animation set up for state 51, and once that
		// completes moves up (direction 0) for cooldown + 10 frames before waiting again.
		int curState = this.getLogicState();
		int eCol = this.getCurCol();
		int eRow = this.getCurRow();
		int rCol = Role.getInstance().getCurCol();
		int rRow = Role.getInstance().getCurRow();
		
		switch(curState) {
		case 0:
			if (rRow - eRow <= 7) {
				this.setAniPlay(1, 1, 2, 0);
				this.setLogicState((byte)50);
			}
			break;
			
		case 1: // 移动状态
			this.attackCDCount++;
			if (this.attackCDCount > this.attackCDTimeMAX + 10) {
				this.setLogicState((byte)0);
				this.attackCDCount = 0;
			}
			
			move((byte)0, this.getSpeed());
			break;
		
		case 2:
			this.enemyFire();
			this.setLogicState((byte)51);
			break;
			
		case 3:
			if (this.bomb.isAnimationEnd()) {
				this.attackCDCount = 0;
				this.setVisible(false);
				this.setLogicState((byte)4);
			}
			break;
			
		case 50:
			if (this.isAniPlayComplated()) {
				// The two paired comparisons mean the column difference is at most one either way.
				// So roles in the same or a neighbouring column count as straight up or down, and
				// roles in the same or a neighbouring row as straight left or right.
				if ((eCol - rCol) <= 1 && (rCol - eCol) <= 1 && (eRow < rRow)) { // 下
					tmpOldDir = 2;
					this.setLogicState((byte)2);
				} else if ((eCol - rCol) <= 1 && (rCol - eCol) <= 1 && (eRow > rRow)) { // 上
					tmpOldDir = 0;
					this.setLogicState((byte)2);
				} else if (eCol > rCol && (eRow - rRow) <= 1 && (rRow - eRow) <= 1) { // 左
					tmpOldDir = 1;
					this.setLogicState((byte)2);
				} else if (eCol < rCol && (eRow - rRow) <= 1 && (rRow - eRow) <= 1) { // 右
					tmpOldDir = 3;
					this.setLogicState((byte)2);
				} else if (eCol > rCol && eRow < rRow) { // 左下
					tmpOldDir = 5;
					this.setLogicState((byte)2);
				} else if (eCol > rCol && eRow > rRow) { // 左上
					tmpOldDir = 4;
					this.setLogicState((byte)2);
				} else if (eCol < rCol && eRow < rRow) { // 右下
					tmpOldDir = 6;
					this.setLogicState((byte)2);
				} else if (eCol < rCol && eRow > rRow) { // 右上
					tmpOldDir = 7;
					this.setLogicState((byte)2);
				}
				// This runs after the chain, so the submarine enters state 2 even when the role
				// shares its cell, keeping the previous tmpOldDir.
				this.setLogicState((byte)2);
			}
			break;
			
		case 51:
			this.setAniPlay(3, 1, 0, 0);
			this.setLogicState((byte)52);
			break;
			
		case 52:
			if (this.isAniPlayComplated()) {
				this.setLogicState((byte)1);
			}
			break;
		}
	}

	/**         火箭车 */
	private void logic_ENEMY_ROCKET_RL() {
		// Rocket launcher. Type 400 uses animation 2 and 401 uses animation 3. The cooldown
		// advances by 4 per frame, so a cooldown of 40 passes after 11 frames. State 2 then runs
		// the five-shot volley and returns to state 0 only when every bullet it fired is gone.
		int curState = this.getLogicState();
		switch(curState) {
		case 0:
			this.setAniState((byte)(this.enemyType != 400 ? 3 : 2), 0);
			this.setLogicState((byte)1);
			break;
		case 1:
			this.attackCDCount += 4;
			if (this.attackCDCount > this.attackCDTimeMAX) {
				this.setLogicState((byte)2);
				this.attackCDCount = 0;
			}
			break;
		case 2:
			
			// The volley stages are two frames apart. Stage 0 fires the centre shot, the stage 1
			// to 2 step fires the 20-degree pair and the stage 2 to 3 step fires the 40-degree
			// pair. Each state is set before enemyFire so that it picks the right angles. The step
			// into stage 4 plays the animation set up there and calls enemyFire once more, which
			// fires nothing in stage 4.
			switch(this.tmpFiveState) {
			case 0: // 发射一枚子弹
				this.enemyFire();
				tmpFiveState = 1;
				break;
				
			case 1: // 还需发射四枚子弹
				if (++this.tmpFiveTime > 1) {
					this.tmpFiveTime = 0;
					this.tmpFiveState = 2;
					this.enemyFire();
				}
				break;
			case 2:
				if (++this.tmpFiveTime > 1) {
					this.tmpFiveTime = 0;
					this.tmpFiveState = 3;
					this.enemyFire();
				}
				break;
			case 3:
				if (++this.tmpFiveTime > 1) {
					this.tmpFiveTime = 0;
					this.tmpFiveState = 4;
					this.setAniPlay(this.enemyType != 400 ? 3 : 2, 1, this.enemyType == 400 ? 0 : 1, 0);
					this.enemyFire();
				}
				break;
			}
			
			/** 判断子弹是否都已死亡 */
			boolean isTrue = true;
			// The volley restarts only when no stored bullet is still visible.
			if (this.tmpFiveState == 4) {
				for (int i = 0; i < this.bullets.length; i++) {
					if (this.bullets[i] != null) {
						if (this.bullets[i].getVisible()) {
							isTrue = false;
						}
					}
				}
				if (isTrue) {
					this.tmpFiveTime = 0;
					this.tmpFiveState = 0;
					this.setLogicState((byte)0);
				}
			}
			break;
			
		case 3:
			if (this.bomb.isAnimationEnd()) {
				this.enemyDrop();
				GameSuccess.setSuccess(1);
				this.attackCDCount = 0;
				this.setVisible(false);
				this.setLogicState((byte)4);
			}
			break;
		}
	}
	
	/**
	 * Loads the table row before asking the pool for an enemy, because initEnemy reads everything
	 * from Mission.curEATProTable. An empty pool silently skips the spawn.
	 */
	private void logicRefreshEnemy(int type, int row, int col) {
		Mission.getCurEATProTable(type);
		Enemy obj = GameObjManager.getInstance().getReadyEnemy();
		if (obj != null) {
			obj.initEnemy(row, col);
		}
	}
	
	/**
	 * A hit that would take HP to 0 or below switches to state 3 without lowering the stored HP.
	 * For example, HP 5 and hit 5 is a kill, while HP 5 and hit 3 leaves 2. A kill adds the score,
	 * flags UI slot 3 for refresh and rolls the new-year item drop for the current mission.
	 * Soldiers die without the explosion sound.
	 */
	public void enemyDead(int hitValue) {
		if (this.getEnemyHp() - hitValue <= 0) {
			if (this.enemyType / 100 > 1) {
				MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData3);
			}
			this.setLogicState((byte)3);
			CanvasLAN.Score += this.getEnemyScore();
			Mission.isUpDateUi[3] = true;
			System.out.println("敌人死亡!");
			System.out.println("积分上升: " + this.getEnemyScore());
			
			/** 新年道具是否掉落 */
			TheNewYear.addItemsCount((byte)TheNewYear.getNewYearItemsDrop(CanvasLAN.curMission));
		} else {
			/** 敌人冒烟 */
			switch(this.enemyType) {
			// Setting injuryCount to 1 starts the smoke in draw; the boss logic turns it into the
			// 16-step animation offset.
			case 306:
				if (this.getEnemyHp() <= this.getEnemyHp() << 1) {
					this.injuryCount = 1;
				}
				break;
			}
			this.setEnemyHp(this.getEnemyHp() - hitValue);
			System.out.println("敌人剩余血量: " + this.getEnemyHp());
		}
	}
}
