/*
 * A collectible reward dropped at another game object's position. It waits idle until the role's
 * collision box overlaps its own, then adds gold or diamonds by its amount or raises the shield,
 * and hides itself. A drop is built unused and invisible. initDrop must run before logic or
 * drawing, because it loads the animation whose sprite data sizes the collision box and registers
 * the drop in the shared drop list. Per-frame work comes through the base class, which calls
 * subLogic and subDraw.
 */
package sprite;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.GameObjManager;
import com.base.TheJeep.GameSuccess;
import com.base.TheJeep.Mission;

import map.Map;

import util.Graphics;
import util.MediaManager;
import util.Tools;

/**
* Project Name:com.base.TheJeep
*/
public class Drop extends GameObj {

	/**
	 * Indexed by the drop type passed to initDrop, so gold, diamond and shield use entries 0, 1
	 * and 2.
	 */
	private static final String[] aniNames = { "drop_coin.ani", "drop_diamond.ani", "drop_shield.ani" };

	public static final byte DROP_TYPE_GOLD = 0;
	public static final byte DROP_TYPE_DIAMOND = 1;
	public static final byte DROP_TYPE_SHIELD = 2;
	public static final byte DROP_TYPE_NONE = 3;

	private byte dropType = -1;
	/**
	 * Amount added to gold or diamonds on pickup; a shield drop ignores it.
	 */
	private int getNum = 0;

	public Drop() {
		createAni();
		setLogicState(LOGIC_STATE_UNUSED);
		setVisible(false);
	}

	/**
	 * initDrop:(掉落物初始化)
	 *
	 * @param type
	 *            掉落物类型 0 == 金币, 1 == 钻石, 2 == 护盾
	 * @param obj
	 *            掉落敌人的坐标
	 */
	public void initDrop(byte type, GameObj obj, int num) {
		dropType = type;
		getNum = num;
		loadAni(aniNames[type], (byte) 0);
		setAniState(0, 0);
		setLogicState(LOGIC_STATE_IDLE);
		setPosition(obj.getX(), obj.getY());
		// Runs after the animation is loaded and positioned, since the box comes from the loaded
		// sprite data and is measured from the drop's centre.
		initCollideRect();
		setVisible(true);
		GameObjManager.DropVector.addElement(this);
	}

	@Override
	protected void initCollideRect() {
		// The first four shorts give the box as x offset, y offset, width and height from the
		// centre, which is how isCollideRole and subDraw add them to the position.
		short[] data = getAnimation().getAniData().pzSpriteData;
		collideRect = new short[1][4];
		collideRect[0][0] = data[0];
		collideRect[0][1] = data[1];
		collideRect[0][2] = data[2];
		collideRect[0][3] = data[3];
		curCollideRect = new short[4];
		// The current box is the same array as row 0, not a copy.
		curCollideRect = collideRect[0];
	}

	@Override
	protected void setCurCollideRect(byte dir) {
		// Swaps the box only when the direction changed at the last setDirection call.
		if (dir != prevDirection) {
			curCollideRect = collideRect[dir];
		}
	}

	@Override
	protected void subClear() {
		dropType = -1;
		getNum = 0;
	}

	@Override
	protected void subResetVariable() {
	}

	@Override
	protected void subDraw(Graphics g) {
		// Debug-only overlay: pickup text near the role while in the bomb state, plus the box
		// outline, both moved into screen space by subtracting the camera.
		if (CanvasLAN.debugState == 1) {
			if (getLogicState() == LOGIC_STATE_BOMB) {
				g.setColor(0x000000);
				switch (dropType) {
				case Drop.DROP_TYPE_GOLD:
					g.drawString("获得金币" + getNum, Role.getInstance().getX() - Map.curCameraX - 20, Role.getInstance().getY() - Map.curCameraY - 80, 20);
					break;
				case Drop.DROP_TYPE_DIAMOND:
					g.drawString("获得钻石" + getNum, Role.getInstance().getX() - Map.curCameraX - 20, Role.getInstance().getY() - Map.curCameraY - 80, 20);
					break;
				case Drop.DROP_TYPE_SHIELD:
					g.drawString("获得防护盾", Role.getInstance().getX() - Map.curCameraX - 20, Role.getInstance().getY() - Map.curCameraY - 80, 20);
					break;
				default:
					break;
				}
			}
			g.setColor(0xffffff);
			g.drawRect(getX() + curCollideRect[0] - Map.curCameraX, getY() + curCollideRect[1]
			        - Map.curCameraY, curCollideRect[2], curCollideRect[3]);
		}
	}

	@Override
	protected void subLogic() {
		if (getVisible()) {
			int curState = getLogicState();
			switch (curState) {
			case LOGIC_STATE_IDLE:
				// Moving to the dead, invisible state here grants the reward once, since later
				// frames skip everything outside the idle state.
				if (isCollideRole()) {
					Role.isGetItem = true;
					Role.effectGetItem.setAnimation(0, 0);
					setLogicState(LOGIC_STATE_DEAD);
					setVisible(false);
					switch (dropType) {
					case Drop.DROP_TYPE_DIAMOND:
						CanvasLAN.Diamond += getNum;
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData4);
						break;
					case Drop.DROP_TYPE_GOLD:
						CanvasLAN.Gold += getNum;
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData4);
						break;
					case Drop.DROP_TYPE_SHIELD:
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData6);
						Role.curShieldLevelUp();
						GameSuccess.setSuccess(6);
						break;
					default:
						break;
					}
					// Flags a UI refresh for every pickup type.
					Mission.isUpDateUi[7] = true;
				}
				break;
			default:
				break;
			}
		}
	}

	public byte getDropType() {
		return dropType;
	}

	private boolean isCollideRole() {
		Role role = Role.getInstance();
		// A dead role collects nothing; otherwise both boxes are placed in world space by adding
		// each offset to its owner's centre, e.g. a drop at (100, 200) with box (-10, -10, 20, 20)
		// covers x 90 to 110 and y 190 to 210.
		return role.getLogicState() != LOGIC_STATE_DEAD
		        && Tools.isWithCollision(getX() + curCollideRect[0], getY() + curCollideRect[1], curCollideRect[2],
		                curCollideRect[3], role.getX() + role.curCollideRect[0],
		                role.getY() + role.curCollideRect[1], role.curCollideRect[2], role.curCollideRect[3]);
	}
}
