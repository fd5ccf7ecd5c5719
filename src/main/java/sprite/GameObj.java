package sprite;

import animation.Ani;

import map.GridLayer;
import map.Map;

import util.Graphics;

/**
* Project Name:com.base.TheJeep
* 
* @ClassName: GameObj <br/>
*             Function: 游戏所有对象的基类
*/
public abstract class GameObj {
	/** 向上移动 */
	public final static byte DIRECTION_UP = 0;
	/** 向左移动 */
	public final static byte DIRECTION_LEFT = 1;
	/** 向下移动 */
	public final static byte DIRECTION_DOWN = 2;
	/** 向右移动 */
	public final static byte DIRECTION_RIGHT = 3;
	/** 向左上移动 */
	public final static byte DIRECTION_LEFT_UP = 4;
	/** 向左下移动 */
	public final static byte DIRECTION_LEFT_DOWN = 5;
	/** 向右下移动 */
	public final static byte DIRECTION_RIGHT_DOWN = 6;
	/** 向右上移动 */
	public final static byte DIRECTION_RIGHT_UP = 7;

	/** 状态机：空闲 */
	public final static byte LOGIC_STATE_IDLE = 0;
	/** 状态机：移动 */
	public final static byte LOGIC_STATE_MOVE = 1;
	/** 状态机：攻击 */
	public final static byte LOGIC_STATE_ATTACK = 2;
	/** 状态机：爆炸 */
	public final static byte LOGIC_STATE_BOMB = 3;
	/** 状态机：死亡 */
	public final static byte LOGIC_STATE_DEAD = 4;
	/** 状态机：未使用 */
	public final static byte LOGIC_STATE_UNUSED = 5;

	/** 当前移动方向 */
	private byte curDirection = -1;
	/** 先前移动方向 */
	public byte prevDirection = -1;
	/** 当前逻辑状态 */
	private byte curLogicState = -1;
	/** 移动速度 */
	private byte speed = 0;
	/** 显示状态， true---绘制， false---不绘制 */
	private boolean isVisible = false;

	/** 角色动画 */
	private Ani animation = null;

	/** 角色碰撞区域 */
	public short collideRect[][] = null;
	/** 角色当前动作的碰撞区域 */
	public short curCollideRect[] = null;

	/** 构造方法 */
	public GameObj() {
	}

	/** 创建动画对象 */
	public void createAni() {
		// Keeps an existing animation, whereas the two-argument createAni always replaces it.
		if (animation == null) {
			animation = new Ani();
		}
	}

	public void createAni(String aniName, byte type) {
		animation = Ani.createAni(aniName, type);
	}

	/**
	 * 加载动画
	 *
	 * @param aniName
	 *            动画名称
	 * @param type
	 *            动画类型, 0、远程 1、本地资源
	 *
	 */
	public void loadAni(String aniName, byte type) {
		if (animation == null) {
			animation = new Ani();
		}
		// Only the parity picks the type, so 2 maps to 0 and 3 maps to 1. A negative odd type
		// gives -1, because Java's % keeps the sign.
		byte aniType = (byte) (type % 2);
		animation.initAniData(aniName, aniType);
	}

	/** 游戏物体逻辑 */
	public void logic() {
		// Play counts and the frame advance come first, so subLogic sees this frame's animation
		// state.
		animation.updataSetAniPlayTimes();
		animation.upData();
		subLogic();
	}

	/**
	 * draw:绘制
	 *
	 * @param g
	 */
	public void draw(Graphics g) {
		if (isVisible) {
			// subDraw runs after the sprite so its output lies on top; an invisible object draws
			// neither.
			drawAni(g);
			subDraw(g);
		}
	}

	/** 清除方法 */
	public void clear() {
		curDirection = -1;
		prevDirection = -1;
		curLogicState = -1;
		speed = 0;
		isVisible = false;
		if (animation != null) {
			animation.clear();
		}
		// Unlike resetVariable, this drops the animation. Position and draw calls then fail until
		// createAni or loadAni runs again.
		animation = null;
		collideRect = null;
		curCollideRect = null;
		subClear();
	}

	/** 重置方法 */
	public void resetVariable() {
		curDirection = -1;
		prevDirection = -1;
		curLogicState = -1;
		speed = 0;
		isVisible = false;
		// Keeps the Ani object so that loadAni can fill it again.
		if (animation != null) {
			animation.clear();
		}
		collideRect = null;
		curCollideRect = null;
		subResetVariable();
	}

	/**
	 * 获取角色动画对象
	 *
	 * @return animation
	 */
	public Ani getAnimation() {
		return animation;
	}

	/** 初始化碰撞区域 */
	protected abstract void initCollideRect();

	/**
	 * setCurCollideRect:(设置当前动作方向的碰撞区域).
	 *
	 * @param dir
	 *            当前动作方向.
	 */
	protected abstract void setCurCollideRect(byte dir);

	/**
	 * 逻辑内容
	 */
	protected abstract void subLogic();

	/**
	 * subDraw:绘制
	 *
	 * @param g
	 */
	protected abstract void subDraw(Graphics g);

	protected abstract void subClear();

	protected abstract void subResetVariable();

	/**
	 * setDirection:当前动作方向
	 *
	 * @param dir
	 *            设置当前方向.
	 */
	public void setDirection(int dir) {
		// Overwritten on every call, so after two calls with the same dir both fields hold the
		// same value.
		prevDirection = curDirection;
		curDirection = (byte) dir;
	}

	public void resetPrevDir() {
		prevDirection = -1;
	}

	/**
	 * getDirection:(获取动画方向).
	 *
	 * @return 返回动画方向.
	 */
	public byte getDirection() {
		return curDirection;
	}

	/**
	 * getPrevDirection:(获取前一个动画方向).
	 *
	 * @return 返回上一个动作方向.
	 */
	public byte getPrevDirection() {
		return prevDirection;
	}

	/**
	 * 设置当前状态
	 *
	 * @param state
	 */
	public void setLogicState(byte state) {
		curLogicState = state;
	}

	/**
	 * 获取当前状态
	 *
	 * @return curLogicState 当前状态
	 */
	public byte getLogicState() {
		return curLogicState;
	}

	/**
	 * 设置移动速度
	 *
	 * @param spd
	 *            移动速度
	 */
	public void setSpeed(float spd) {
		// The narrowing cast truncates and wraps: 3.9f becomes 3, and 200f becomes -56.
		speed = (byte) spd;
	}

	/**
	 * 获取当前移动速度
	 *
	 * @return speed 当前移动速度
	 */
	public byte getSpeed() {
		return speed;
	}

	/**
	 * 设置可见性
	 *
	 * @param visible
	 *            是否可见
	 */
	public void setVisible(boolean visible) {
		isVisible = visible;
	}

	/**
	 * 获取可见性
	 *
	 * @return isVisible 是否可见
	 */
	public boolean getVisible() {
		return isVisible;
	}

	/**
	 * 设置地图坐标
	 *
	 * @param posX
	 *            X坐标
	 * @param posY
	 *            Y坐标
	 */
	public void setPosition(int posX, int posY) {
		setX(posX, false);
		setY(posY, false);
	}

	/**
	 * 设置地图坐标
	 *
	 * @param posX
	 *            X坐标
	 * @param posY
	 *            Y坐标
	 */
	public void setPositionFloat(float posX, float posY) {
		// The float position is stored apart from the int one; setPosition and setPositionFloat
		// each change only their own pair.
		setFloatX(posX, false);
		setFloatY(posY, false);
	}

	/**
	 * setX:设置X坐标值
	 *
	 * @param x
	 *            X坐标值
	 * @param isMove
	 *            true--偏移， false--固定位置
	 */
	public void setX(int x, boolean isMove) {
		if (isMove) {
			animation.centerX += x;
		} else {
			animation.centerX = x;
		}
	}

	/**
	 * setY:设置Y坐标值
	 *
	 * @param y
	 *            Y坐标值
	 * @param isMove
	 *            true--偏移， false--固定位置
	 *
	 */
	public void setY(int y, boolean isMove) {
		if (isMove) {
			animation.centerY += y;
		} else {
			animation.centerY = y;
		}
	}

	/**
	 * setXY:设置坐标值
	 *
	 * @param x
	 *            X坐标值
	 * @param y
	 *            Y坐标值
	 * @param isMove
	 *            true-偏移坐标值， false-固定坐标值
	 *
	 */
	public void setXY(int x, int y, boolean isMove) {
		if (isMove) {
			animation.centerX += x;
			animation.centerY += y;
		} else {
			animation.centerX = x;
			animation.centerY = y;
		}
	}

	/**
	 * setFloatX:设置X坐标值
	 *
	 * @param x
	 *            X坐标值
	 * @param isMove
	 *            true-偏移， false-固定坐标值
	 *
	 */
	public void setFloatX(float x, boolean isMove) {
		if (isMove) {
			animation.centerFloatX += x;
		} else {
			animation.centerFloatX = x;
		}
	}

	/**
	 * setFloatY:设置Y坐标
	 *
	 * @param y
	 *            Y坐标
	 * @param isMove
	 *            true-偏移， false-固定坐标
	 *
	 */
	public void setFloatY(float y, boolean isMove) {
		if (isMove) {
			animation.centerFloatY += y;
		} else {
			animation.centerFloatY = y;
		}
	}

	/**
	 * setFloatXY:设置坐标
	 *
	 * @param x
	 *            X坐标
	 * @param y
	 *            Y坐标
	 * @param isMove
	 *            true-偏移， false-固定坐标
	 *
	 */
	public void setFloatXY(int x, int y, boolean isMove) {
		if (isMove) {
			animation.centerFloatX += x;
			animation.centerFloatY += y;
		} else {
			animation.centerFloatX = x;
			animation.centerFloatY = y;
		}
	}

	public void setL(int sp, int sx, int sy, int endx, int endy, boolean isMove) {
		int tmpX = endx - sx;
		if (tmpX == 0) {
			tmpX = 10;
		}
		if (isMove) {
			// Moves left by sp; setR moves right instead.
			animation.centerX -= sp;
			// Follows the line from (sx, sy) to (endx, endy) with the slope kept in thousandths.
			// For example sx=0, sy=0, endx=300, endy=100 and centerX=150 give 333 * 150 / 1000 =
			// 49. A vertical line (endx == sx) divides by 10 instead. With isMove false nothing
			// changes.
			animation.centerY = (endy - sy) * 1000 / tmpX * (animation.centerX - sx) / 1000 + sy;
		}
	}

	public void setR(int sp, int sx, int sy, int endx, int endy, boolean isMove) {
		int tmpX = endx - sx;
		if (tmpX == 0) {
			tmpX = 10;
		}
		if (isMove) {
			animation.centerX += sp;
			animation.centerY = (endy - sy) * 1000 / tmpX * (animation.centerX - sx) / 1000 + sy;
		}
	}

	/**
	 * getX:(获取X坐标).
	 *
	 * @return 节点X坐标.
	 */
	public int getX() {
		return animation.centerX;
	}

	/**
	 * getY:(获取Y坐标).
	 *
	 * @return 节点Y坐标.
	 */
	public int getY() {
		return animation.centerY;
	}

	/**
	 * getFloatX:(获取X坐标).
	 *
	 * @return 节点X坐标.
	 */
	public float getFloatX() {
		return animation.centerFloatX;
	}

	/**
	 * getFloatY:(获取Y坐标).
	 *
	 * @return 节点Y坐标.
	 */
	public float getFloatY() {
		return animation.centerFloatY;
	}

	/**
	 * 获取当前列
	 *
	 * @return int
	 */
	public int getCurCol() {
		// Integer division truncates toward zero, so every x from -TILE_W+1 to TILE_W-1 gives
		// column 0.
		return animation.centerX / GridLayer.TILE_W;
	}

	/**
	 * 获取当前行
	 *
	 * @return int
	 */
	public int getCurRow() {
		return animation.centerY / GridLayer.TILE_H;
	}

	public void setAniPlay(int ani, int times, int prevani, int reversal) {
		animation.setAniPlay(ani, times, prevani, reversal);
	}

	/**
	 * 设置动画状态
	 *
	 * @param state
	 *            动画状态
	 * @param reversal
	 *            动画状态 0、正序 1、倒序
	 */
	public void setAniState(int state, int reversal) {
		animation.setAnimation(state, reversal);
	}

	/**
	 * 获取当前动画状态
	 *
	 * @return 动画状态
	 */
	public int getAniState() {
		return animation.getCurrentAction();
	}

	/**
	 * isAniPlayComplated:(是否有序列帧播放权限).
	 *
	 * @return true 可以播放.
	 */
	public boolean isAniPlayComplated() {
		return animation.isAniPlayComplated();
	}

	/**
	 * isAnimationEnd:(动作是否播放完毕).
	 *
	 * @return true 播放完毕.
	 */
	public boolean isAnimationEnd() {
		return animation.isAnimationEnd();
	}

	/**
	 * 绘制动画
	 * */
	public void drawAni(Graphics g) {
		// Map coordinates become screen coordinates by subtracting the camera offset.
		animation.drawFrame(g, getX() - Map.curCameraX, getY() - Map.curCameraY);
	}

	/**
	 * 绘制动画
	 * */
	public void drawAniFloat(Graphics g) {
		animation.drawFrameFloat(g, getFloatX() - Map.curCameraX, getFloatY() - Map.curCameraY);
	}
}
