/*
 * Keeps fixed-size pools of game objects that are built once and reused, plus static vectors of
 * placed objects, and runs each frame's drawing and logic over them in a fixed layer order.
 * getInstance returns the shared manager, and initGameObjManager must run before
 * drawGameObjManager or logic, since it creates the pools, the role and the choplifter. clear
 * releases all of them and nulls the pools, so initGameObjManager has to run again before further
 * use. CanvasLAN.curMission picks the branch: when it is 0, the big boss and its two bullet pools
 * are used, otherwise Boss. Vector members are drawn and updated only while isInAttackArea holds,
 * while pooled bullets are filtered by their own state or visibility.
 */
package com.base.TheJeep;

import android.util.Log;

import java.util.Vector;

import map.Map;

import sprite.BigBoss;
import sprite.BigBossBullet;
import sprite.Boss;
import sprite.Bullet;
import sprite.Drop;
import sprite.Enemy;
import sprite.GameObj;
import sprite.Npc;
import sprite.Role;
import sprite.RoleBullet;
import sprite.Trap;

import util.Graphics;
import util.Tools;


/**
 * 游戏对象统一管理类
 */
public class GameObjManager {
	/**
	 * 游戏对象缓冲队列类
	 * 
	 */
	class GameObjQueue {
		/**
		 * 队列类型:敌人
		 */
		static final byte QUEUE_TYPE_ENEMY = 0;

		/**
		 * 队列类型:陷阱
		 */
		static final byte QUEUE_TYPE_TRAP = 1;

		/**
		 * 队列类型:角色子弹
		 */
		static final byte QUEUE_TYPE_ROLE_BULLET = 2;

		/**
		 * 队列类型:子弹
		 */
		static final byte QUEUE_TYPE_BULLET = 3;

		/**
		 * 队列类型:NPC
		 */
		static final byte QUEUE_TYPE_NPC = 4;

		/**
		 * 队列类型:掉落物
		 */
		static final byte QUEUE_TYPE_DROP = 5;

		/**
		 * 队列类型:boss子弹
		 */
		static final byte QUEUE_TYPE_BIGBOSS_BULLET = 6;

		/**
		 * 对列类型
		 */
		byte queueType = 0;

		/**
		 * 对立实际大小
		 */
		int queueSize = 0;

		/**
		 * 队列指针
		 */
		int pointerNext = 0;

		/**
		 * 对象对列
		 */
		GameObj queue[] = null;

		/**
		 * 当前准备好的对对象
		 */
		GameObj curReadyObj = null;

		/**
		 * 对象缓冲队列的构造函数
		 * @param num 预先生成的对象数
		 * @param type 队列类型
		 */
		GameObjQueue(int num, int type) {
			//根据队列类型生成合适对象
			switch (type) {
			// Each case builds an array of the matching subclass, so the casts done later by the
			// manager's typed getters succeed.
			case QUEUE_TYPE_ENEMY:
				queue = new Enemy[num];
				for (int i = 0; i < num; i++)
					queue[i] = new Enemy();
				break;
			case QUEUE_TYPE_TRAP:
				queue = new Trap[num];
				for (int i = 0; i < num; i++)
					queue[i] = new Trap();
				break;
			case QUEUE_TYPE_ROLE_BULLET:
				queue = new RoleBullet[num];
				for (int i = 0; i < num; i++)
					queue[i] = new RoleBullet();
				break;
			case QUEUE_TYPE_BULLET:
				queue = new Bullet[num];
				for (int i = 0; i < num; i++)
					queue[i] = new Bullet();
				break;
			case QUEUE_TYPE_NPC:
				queue = new Npc[num];
				for (int i = 0; i < num; i++)
					queue[i] = new Npc();
				break;
			case QUEUE_TYPE_DROP:
				queue = new Drop[num];
				for (int i = 0; i < num; i++)
					queue[i] = new Drop();
				break;
			case QUEUE_TYPE_BIGBOSS_BULLET:
				queue = new BigBossBullet[num];
				for (int i = 0; i < num; i++)
					queue[i] = new BigBossBullet();
				break;
			// For any type other than the seven constants, queue stays null while queueSize still
			// becomes num.
			default:
				break;
			}
			//初始化参数
			queueSize = num;
			// queueSize is fixed here, and reset, clear and getReadyObj all trust it as the array
			// length.
			queueType = (byte) type;
		}

		/**
		 * 在缓冲队列中找到一个可用的对象
		 * @return 可用的对象，没有则为null
		 */
		GameObj getReadyObj() {
			//缓冲队列中寻找空闲对象
			curReadyObj = null;
			// Round-robin scan that starts at pointerNext and checks at most queueSize slots, so a
			// full pool returns null instead of looping forever. With size 0 the loop never runs,
			// so the modulo below never divides by zero.
			for (int i = 0; i < queueSize; i++) {
				// Wraps the pointer. For example, with size 4 and pointerNext 3, a busy slot 3
				// moves the pointer to 4, which becomes 0 here, and the check goes on at slot 0.
				pointerNext %= queueSize;
				// State 5 is the value reset assigns and the only state this scan accepts as free.
				// The object's state is not changed here, so the caller must move it out of 5, or
				// the slot can be handed out again once the pointer wraps.
				if (queue[pointerNext].getLogicState() == 5) {
					curReadyObj = queue[pointerNext];
					// The pointer moves past the slot it hands out, so the next call starts
					// searching after it.
					pointerNext++;
					break;
				}
				
				pointerNext++;
			}
			
			return curReadyObj;
		}

		/**
		 * 获得对象队列大小
		 * @return 对象队列大小
		 */
		int getSize() {
			return queueSize;
		}

		/**
		 * 获得index上的对象
		 * @param index
		 * @return index上的对象
		 */
		GameObj getElementAt(int index) {
			return queue[index];
		}

		/**
		 * 重置队列标志位
		 */
		void reset() {
			// Every object gets its fields reset and is marked free (state 5), so the whole pool
			// can be handed out again.
			for (int i = 0; i < queueSize; ++i) {
				if (queue[i] != null) {
					queue[i].resetVariable();
					queue[i].setLogicState((byte) 5);
				}
			}
			// Restarting at slot 0 makes the order of later handouts repeatable after a reset.
			pointerNext = 0;
			curReadyObj = null;
		}

		/**
		 * 队列数据清理
		 */
		void clear() {
			// Each object is cleared and dropped. After this the queue has no array and size 0, so
			// this instance must not be used again.
			for (int i = 0; i < queueSize; ++i) {
				if (queue[i] != null) {
					queue[i].clear();
					queue[i] = null;
				}
			}
			queue = null;
			queueType = 0;
			queueSize = 0;
			pointerNext = 0;
			curReadyObj = null;
		}
	}
	/**
	 * 游戏对象管理器实例
	 */
	private static GameObjManager GOMInstance = null;

	/**
	 * 地面动态队列
	 */
	public static Vector LandForceVector = new Vector();

	/**
	 * 空中动态队列
	 */
	public static Vector AirForceVector = new Vector();

	/**
	 * 陷阱静态队列
	 */
	public static Vector TrapVector = new Vector();

	/**
	 * NPC静态队列
	 */
	public static Vector NpcVector = new Vector();

	/**
	 * 道具静态队列
	 */
	public static Vector DropVector = new Vector();

	/**
	 * 直升机实例
	 */
	public Npc choplifter = null;

	
	/**
	 * 敌人缓冲队列
	 */
	private GameObjQueue EnemysManager = null;

	/**
	 * 陷阱缓冲对列
	 */
	private GameObjQueue TrapsManager = null;

	/**
	 * NPC缓冲队列
	 */
	private GameObjQueue NpcManager = null;

	/**
	 * 掉落物缓冲队列
	 */
	private GameObjQueue DropManager = null;

	/**
	 * 角色子弹缓冲队列
	 */
	private GameObjQueue RoleBulletsManager = null;

	/**
	 * 敌方子弹缓冲队列
	 */
	private GameObjQueue EATBulletsManager = null;

	/**
	 * 特殊子弹的缓冲队列
	 */
	private GameObjQueue SPBulletsManager = null;

	/**
	 * 大BOSS子弹的缓冲队列
	 */
	private GameObjQueue BigBossBulletsManager = null;

	/**
	 * 大BOSS导弹的缓冲队列
	 */
	private GameObjQueue BigBossMissileManager = null;
	
	private GameObjManager() {
	}

	/**
	 * 获取游戏对象管理器实例
	 * @return 游戏对象管理器实例
	 */
	public static GameObjManager getInstance() {
		// The instance is created lazily on first call and reused afterwards, so every caller
		// shares the same pools and fields.
		if (GOMInstance == null){
			Log.v("创建创建", "创建几次");
			GOMInstance = new GameObjManager();
		}
			
		return GOMInstance;
	}

	/**
	 * 游戏对象初始化
	 */
	public void initGameObjManager() {
		Log.v("对象初始化", "啊啊啊啊啊啊");
		// Each pool is built only while null, so a repeated call keeps pools that already exist.
		// Sizes are 30 enemies, 30 traps, 22 role bullets, 20 enemy bullets, 10 special bullets,
		// 16 NPCs and 16 drops.
		if (EnemysManager == null)
			EnemysManager = new GameObjQueue(30, GameObjQueue.QUEUE_TYPE_ENEMY);
		if (TrapsManager == null)
			TrapsManager = new GameObjQueue(30, GameObjQueue.QUEUE_TYPE_TRAP);
		if (RoleBulletsManager == null)
			RoleBulletsManager = new GameObjQueue(22,
					GameObjQueue.QUEUE_TYPE_ROLE_BULLET);
		if (EATBulletsManager == null)
			EATBulletsManager = new GameObjQueue(20,
					GameObjQueue.QUEUE_TYPE_BULLET);
		if (SPBulletsManager == null)
			SPBulletsManager = new GameObjQueue(10,
					GameObjQueue.QUEUE_TYPE_BULLET);
		// The 80 big boss bullets and 20 missiles exist only if curMission is 0 at init time.
		// Every other use of these two pools is guarded by that same mission check.
		if (CanvasLAN.curMission == 0 && BigBossBulletsManager == null) {
			BigBossBulletsManager = new GameObjQueue(80,
					GameObjQueue.QUEUE_TYPE_BIGBOSS_BULLET);
			BigBossMissileManager = new GameObjQueue(20,
					GameObjQueue.QUEUE_TYPE_BIGBOSS_BULLET);

		}
		if (NpcManager == null)
			NpcManager = new GameObjQueue(16, GameObjQueue.QUEUE_TYPE_NPC);
		if (DropManager == null)
			DropManager = new GameObjQueue(16, GameObjQueue.QUEUE_TYPE_DROP);

		// Role and boss setup run on every call, even when all the pools already exist.
		initRole();
		initBoss();
	}

	/**
	 * 重置角色子弹队列标志位
	 */
	public void resetRoleBulletsManager() {
		// Marks all role bullets free at once and rewinds the pool's pointer.
		RoleBulletsManager.reset();
	}

	/**
	 * 绘制游戏对象
	 * @param g 图像、设备、文本输出的类
	 */
	public void drawGameObjManager(Graphics g) {
		//绘制BOSS
		if (CanvasLAN.curMission != 0) {

			// Boss layer drawn beneath everything else: any live boss whose type is not 800, or
			// type 804 in any state. Type 800 is drawn later, above the role.
			if (((Boss.getInstance().getLogicState() != 5) && Boss.getInstance().getBossType() != 800) || Boss.getInstance().getBossType() == 804) {
				Boss.getInstance().draw(g);
			}
			
		}

		GameObj go = null;
		int len = 0;
		//绘制陷阱
		len = TrapVector.size();
		// Drawing also publishes the current trap count to CanvasLAN.
		CanvasLAN.trapNum = len;
		for (int i = 0; i < len; ++i) {
			go = (GameObj) TrapVector.elementAt(i);
			if (isInAttackArea(go))
				go.draw(g);
		}
		//绘制掉落物
		len = DropVector.size();
		for (int i = 0; i < len; ++i) {
			go = (GameObj) DropVector.elementAt(i);
			if (isInAttackArea(go))
				go.draw(g);
		}
		//绘制敌人
		len = LandForceVector.size();
		// The enemy count published here counts only ground vector members, placed or not, and not
		// air ones.
		CanvasLAN.enemyNum = len;
		for (int i = 0; i < len; ++i) {
			go = (GameObj) LandForceVector.elementAt(i);
			if (isInAttackArea(go))
				go.draw(g);
		}
		//绘制NPC
		len = NpcVector.size();
		for (int i = 0; i < len; ++i) {
			go = (GameObj) NpcVector.elementAt(i);
			if (isInAttackArea(go))
				go.draw(g);
		}
		//绘制角色
		Role.getInstance().draw(g);

		//绘制BOSS
		if (CanvasLAN.curMission != 0 && Mission.isBossMission) {
			// A live type 800 boss is drawn after the role, so it sits on top of it. In mission 0
			// the big boss takes this layer instead.
			if (!(Boss.getInstance().getLogicState() == 5)
					&& Boss.getInstance().getBossType() == 800)
				Boss.getInstance().draw(g);
		} else if (Mission.isBossMission) {
			BigBoss.getInstance().draw(g);
		}

		//绘制子弹
		len = EATBulletsManager.getSize();
		// Pooled bullets skip the isInAttackArea test. Only free slots (state 5) are left out.
		for (int i = 0; i < len; ++i) {
			go = EATBulletsManager.getElementAt(i);
			if (go.getLogicState() == 5)
				continue;
			go.draw(g);
		}

		//绘制特殊子弹
		len = SPBulletsManager.getSize();
		for (int i = 0; i < len; ++i) {
			go = SPBulletsManager.getElementAt(i);
			if (go.getLogicState() == 5)
				continue;
			go.draw(g);
		}

		//绘制大BOSS子弹
		if (CanvasLAN.curMission == 0 && Mission.isBossMission) {
			// Big boss bullets, missiles and role bullets are filtered by getVisible rather than
			// by logic state.
			len = BigBossBulletsManager.getSize();
			for (int i = 0; i < len; ++i) {
				go = (BigBossBullet) BigBossBulletsManager.getElementAt(i);
				if (go.getVisible())
					go.draw(g);
			}
			len = BigBossMissileManager.getSize();
			for (int i = 0; i < len; ++i) {
				go = (BigBossBullet) BigBossMissileManager.getElementAt(i);
				if (go.getVisible())
					go.draw(g);
			}
		}

		//绘制角色子弹
		len = RoleBulletsManager.getSize();
		for (int i = 0; i < len; ++i) {
			go = (RoleBullet) RoleBulletsManager.getElementAt(i);
			if (go.getVisible())
				go.draw(g);
		}

		//绘制空中动态队列
		len = AirForceVector.size();
		// Air units are drawn after all bullets, and the choplifter after them, so it is the
		// topmost layer and must not be null.
		for (int i = 0; i < len; ++i) {
			go = (GameObj) AirForceVector.elementAt(i);
			if (isInAttackArea(go))
				go.draw(g);
		}

		//绘制直升机
		choplifter.draw(g);
	}

	/**
	 * 逻辑处理
	 */
	public void logic() {
		// Player input is read only outside debug mode. Role logic still runs either way.
		if (!CanvasLAN.isDebug) {
			Role.getInstance().input();
		}
		
		int len = 0;
		GameObj go = null;
		//处理掉落物
		len = DropVector.size();
		// Updates run in roughly the same layer order as drawing, and placed objects outside the
		// widened camera area are not updated.
		for (int i = 0; i < len; ++i) {
			go = (GameObj) DropVector.elementAt(i);
			if (isInAttackArea(go))
				go.logic();
		}
		
		len = TrapVector.size();
		for (int i = 0; i < len; ++i) {
			go = (GameObj) TrapVector.elementAt(i);
			if (isInAttackArea(go))
				go.logic();
		}
		
		//处理地面对象
		len = LandForceVector.size();
		for (int i = 0; i < len; ++i) {
			go = (GameObj) LandForceVector.elementAt(i);
			if (isInAttackArea(go))
				go.logic();
		}
		
		//处理NPC
		len = NpcVector.size();
		for (int i = 0; i < len; ++i) {
			go = (GameObj) NpcVector.elementAt(i);
			if (isInAttackArea(go))
				go.logic();
		}

		// The role updates after the ground units and NPCs but before bosses and bullets.
		Role.getInstance().logic();

		//处理BOSS
		if (CanvasLAN.curMission == 0 && Mission.isBossMission) {
			// The big boss updates on every boss frame, whatever its state.
			BigBoss.getInstance().logic();
		} else if (Mission.isBossMission) {
			// Boss logic is skipped in state 5, the same state that keeps it from being drawn.
			if ((Boss.getInstance().getLogicState() != 5))
				Boss.getInstance().logic();
		}

		//处理子弹
		len = EATBulletsManager.getSize();
		// Only pool slots that are not free (state 5) are updated.
		for (int i = 0; i < len; ++i) {
			go = EATBulletsManager.getElementAt(i);
			if (go.getLogicState() == 5)
				continue;
			else
				go.logic();
		}

		//处理特殊子弹
		len = SPBulletsManager.getSize();
		for (int i = 0; i < len; ++i) {
			go = SPBulletsManager.getElementAt(i);
			if (go.getLogicState() == 5)
				continue;
			else
				go.logic();
		}

		//处理BOSS子弹
		if (CanvasLAN.curMission == 0 && Mission.isBossMission) {
			// These pools exist only when the mission check matches the one in initGameObjManager.
			len = BigBossBulletsManager.getSize();
			for (int i = 0; i < len; ++i) {
				go = (BigBossBullet) BigBossBulletsManager.getElementAt(i);
				if (go.getLogicState() == 5)
					continue;
				go.logic();
			}
			len = BigBossMissileManager.getSize();
			for (int i = 0; i < len; ++i) {
				go = (BigBossBullet) BigBossMissileManager.getElementAt(i);
				if (go.getLogicState() == 5)
					continue;
				go.logic();
			}
		}

		//处理角色子弹
		len = RoleBulletsManager.getSize();
		// Role bullets are updated by state, even though drawing filters them by visibility.
		for (int i = 0; i < len; ++i) {
			go = (RoleBullet) RoleBulletsManager.getElementAt(i);
			if (go.getLogicState() != 5)
				go.logic();
		}
		
		//处理空中对象
		len = AirForceVector.size();
		// Air units update after every bullet type, so hits made this frame by bullets are already
		// applied.
		for (int i = 0; i < len; ++i) {
			go = (GameObj) AirForceVector.elementAt(i);
			if (isInAttackArea(go))
				go.logic();
		}

		//处理直升机
		choplifter.logic();
	}

	/**
	 * 清除游戏对象
	 */
	public void clear() {
		Log.v("对象清理", "几次几次");
		// Every pool must exist here. A second clear without an init in between would dereference
		// null.
		EnemysManager.clear();
		EnemysManager = null;
		TrapsManager.clear();
		TrapsManager = null;
		NpcManager.clear();
		NpcManager = null;
		DropManager.clear();
		DropManager = null;
		RoleBulletsManager.clear();
		RoleBulletsManager = null;
		EATBulletsManager.clear();
		EATBulletsManager = null;
		SPBulletsManager.clear();
		SPBulletsManager = null;

		// The big boss pools are released only under the same mission condition that created them.
		if (CanvasLAN.curMission == 0) {
			BigBossBulletsManager.clear();
			BigBossBulletsManager = null;
			BigBossMissileManager.clear();
			BigBossMissileManager = null;
		}
	
		// After this the choplifter is null, so draw and logic need initGameObjManager again
		// first.
		Role.getInstance().clear();
		choplifter.clear();
		choplifter = null;

		// Frees whichever boss type this mission uses.
		if (CanvasLAN.curMission != 0) {
			Boss.getInstance().clear();
		} else {	
			BigBoss.getInstance().clear();
		}

		GameObj go = null;
		int len = 0;

		len = LandForceVector.size();
		// Each placed object releases its own data before the vector is emptied.
		for (int i = 0; i < len; ++i) {
			go = (GameObj) LandForceVector.elementAt(i);
			go.clear();
		}
		// The vectors are static, so emptying them drops every placed object from every reference
		// to the manager.
		LandForceVector.removeAllElements();
		
		len = AirForceVector.size();
		for (int i = 0; i < len; ++i) {
			go = (GameObj) AirForceVector.elementAt(i);
			go.clear();
		}
		AirForceVector.removeAllElements();
		
		len = TrapVector.size();
		for (int i = 0; i < len; ++i) {
			go = (GameObj) TrapVector.elementAt(i);
			go.clear();
		}
		TrapVector.removeAllElements();
		
		len = NpcVector.size();
		for (int i = 0; i < len; ++i) {
			go = (GameObj) NpcVector.elementAt(i);
			go.clear();
		}
		NpcVector.removeAllElements();
		
		len = DropVector.size();
		for (int i = 0; i < len; ++i) {
			go = (GameObj) DropVector.elementAt(i);
			go.clear();
		}
		DropVector.removeAllElements();
	}

	/**
	 * 初始化角色和直升机
	 */
	public void initRole() {
		// Loads role resources first, then initializes the role and places it at its start point.
		Role.loadRoleRes();
		Role.getInstance().init();
		Role.getInstance().setBornPosition();
		// A new choplifter is built on every call, replacing any earlier one.
		choplifter = new Npc(5);
	}

	/**
	 * 初始化BOSS数据
	 */
	private void initBoss() {
		System.out.println("boss");
		// Only Boss resources are loaded here. Mission 0 loads nothing at this point.
		if (CanvasLAN.curMission != 0) {		
			Boss.getInstance().loadBossRes();		
		}
	}

	/**
	 * 获得敌方子弹队列大小如
	 */
	public int getEATBulletsManagerSize() {
		// Callers can use this with getEATBulletsManagerMemeber to go through every enemy bullet
		// slot, free ones included.
		return EATBulletsManager.getSize();
	}

	/**
	 * 获得index上的敌方子弹
	 * @param index 索引
	 * @return index上的敌方子弹
	 */
	public Bullet getEATBulletsManagerMemeber(int index) {
		// index must lie in 0 to size minus 1, or the array access throws.
		return (Bullet) EATBulletsManager.getElementAt(index);
	}

	/**
	 * 获得一个可用的敌人
	 * @return 可用的敌人
	 */
	public Enemy getReadyEnemy() {
		// Returns null when all 30 enemies are busy, and the enemy's state is left for the caller
		// to change.
		return (Enemy) EnemysManager.getReadyObj();
	}

	/**
	 * 获得一个可用的陷阱
	 * @return 可用的陷阱
	 */
	public Trap getReadyTrap() {
		return (Trap) TrapsManager.getReadyObj();
	}

	/**
	 * 获得一个可用的NPC
	 * @return 可用的NPC
	 */
	public Npc getReadyNpc() {
		return (Npc) NpcManager.getReadyObj();
	}

	
	/**
	 * Returns a free drop from the pool of 16, or null when none is free.
	 */
	public Drop getReadyDrop() {
		return (Drop) DropManager.getReadyObj();
	}
	
	/**
	 * 获得一个可用的角色子弹
	 * @return 可用的角色子弹
	 */
	public RoleBullet getReadyRoleBullet() {
		return (RoleBullet) RoleBulletsManager.getReadyObj();
	}

	/**
	 * 获得一个可用的子弹
	 * @return 可用的子弹
	 */
	public Bullet getReadyBullet() {
		return (Bullet) EATBulletsManager.getReadyObj();
	}

	/**
	 * 获得一个可用的特殊子弹
	 * @return 可用的特殊子弹
	 */
	public Bullet getReadySPBullet() {
		return (Bullet) SPBulletsManager.getReadyObj();
	}

	/**
	 * 获得一个可用的大BOSS子弹
	 * @return 可用的大BOSS子弹
	 */
	public BigBossBullet getReadyBigBossBullet() {
		// This pool exists only if initGameObjManager ran while curMission was 0.
		return (BigBossBullet) BigBossBulletsManager.getReadyObj();
	}

	/**
	 * 获得一个可用的大BOSS导弹
	 * @return 可用的BOSS导弹
	 */
	public BigBossBullet getReadyBigBossMissile() {
		return (BigBossBullet) BigBossMissileManager.getReadyObj();
	}

	/**
	 * 大BOSS子弹死亡
	 */
	public void bigBossBulletDead() {
		//死亡子弹队列
		int len = BigBossBulletsManager.getSize();
		// Every bullet and missile not in free state 5 is set to state 3, whether on screen or
		// not. Free slots are left untouched so they stay available.
		for (int i = 0; i < len; i++) {
			BigBossBullet bt = (BigBossBullet) BigBossBulletsManager
					.getElementAt(i);
			if (bt.getLogicState() == 5)
				continue;
			bt.setLogicState((byte) 3);
		}
		
		//死亡导弹队列
		len = BigBossMissileManager.getSize();
		for (int i = 0; i < len; i++) {
			BigBossBullet bt = (BigBossBullet) BigBossMissileManager
					.getElementAt(i);
			if (bt.getLogicState() == 5)
				continue;
			bt.setLogicState((byte) 3);
		}
	}

	/**
	 * 全死亡
	 */
	public void allDead() {
		// Damage applied to each hit trap, enemy and boss. Hard mode doubles it from 300 to 600.
		int hitPoint = 300;

		if (CanvasLAN.isHardMode) {
			hitPoint = 600;
		}
		
		//陷阱队列死亡
		int len = TrapVector.size();
		for (int i = 0; i < len; ++i) {
			Trap trap = (Trap) TrapVector.elementAt(i);
			if (!isInAttackArea(trap))
				continue;
			// Skips traps that are free, in state 4, or of types 713 to 716. Type 750 is hit only
			// in state 2, and type 730 only in state 2 or 50.
			if (trap.getLogicState() == 5
					|| trap.getLogicState() == 4
					|| trap.getTrapType() == 713
					|| trap.getTrapType() == 715
					|| trap.getTrapType() == 714
					|| trap.getTrapType() == 716
					|| (trap.getTrapType() == 750
							&& !(trap.getLogicState() == 2))
					|| (trap.getTrapType() == 730
							&& !(trap.getLogicState() == 2 || trap
									.getLogicState() == 50)))
				continue;
			// Only traps inside the widened camera area reach this call.
			trap.trapDead(hitPoint);
		}
		
		//地面队列死亡
		len = LandForceVector.size();
		for (int i = 0; i < len; ++i) {
			Enemy e = (Enemy) LandForceVector.elementAt(i);
			if (!isInAttackArea(e))
				continue;
			if (e.getLogicState() == 5
					|| e.getLogicState() == 4)
				continue;
			e.enemyDead(hitPoint);
		}
		
		//空中死亡
		len = AirForceVector.size();
		for (int i = 0; i < len; ++i) {
			// Every member of the air vector is cast to Enemy, so that vector must hold only Enemy
			// objects.
			Enemy e = (Enemy) AirForceVector.elementAt(i);
			if (!isInAttackArea(e))
				continue;
			if (e.getLogicState() == 5
					|| e.getLogicState() == 4)
				continue;
			e.enemyDead(hitPoint);
		}

		//子弹死亡
		len = EATBulletsManager.getSize();
		// All live enemy and special bullets are set to state 3, with no area check.
		for (int i = 0; i < len; ++i) {
			Bullet bt = (Bullet) EATBulletsManager.getElementAt(i);
			if (bt.getLogicState() == 5)
				continue;
			bt.setLogicState((byte) 3);
		}
		
		//特殊子弹死亡
		len = SPBulletsManager.getSize();
		for (int i = 0; i < len; ++i) {
			Bullet bt = (Bullet) SPBulletsManager.getElementAt(i);
			if (bt.getLogicState() == 5)
				continue;
			bt.setLogicState((byte) 3);
		}

		//BOSS死亡
		if (CanvasLAN.curMission != 0 && Mission.isBossMission) {
			Boss boss = Boss.getInstance();
			// Boss types 804 and 802 take no damage here. The big boss instead loses a quarter of
			// its current HP through the shift by 2 (for example 1000 gives 250), whatever the
			// difficulty, and its bullets are then set to state 3.
			if (boss.bossType != 804
					&& boss.bossType != 802)
				boss.bossDead(hitPoint);
		}
		
		else if (CanvasLAN.curMission == 0 && Mission.isBossMission) {
			//大BOSS死亡
			BigBoss.getInstance().bigBossDead(
					BigBoss.getInstance().getBossHp() >> 2);
			//大BOSS子弹死亡
			bigBossBulletDead();
		}
	}

	/**
	 * 判断是否在屏幕之间
	 * @return 是否在攻击判定
	 */
	public static boolean isInAttackArea(GameObj obj) {
		// The object's collide rect is shifted by its position and tested against the camera rect
		// widened by 28 on each side horizontally. Height grows by 56, 28 above and 28 below,
		// since y is shifted too. Example: camera x 100 and width 480 give a span of 72 to 608.
		return Tools.isWithCollision(obj.getX() + obj.curCollideRect[0], obj
				.getY()
				+ obj.curCollideRect[1], obj.curCollideRect[2],
				obj.curCollideRect[3], Map.curCameraX - 28, Map.curCameraY - 28,
				Map.cameraW + 56, Map.cameraH + 56);
	}
}
