/*
 * Moves, draws and resolves hits for one bullet fired by a Role, reused from shot to shot.
 * initRoleBullet loads the animation for the bullet's kind and reads speed, frame limit and damage
 * from Mission.roleProTable by the current role type, and shoot places the bullet at the shooter
 * and sets state 1. Each frame subLogic advances it by kind through move or moveSpecial. Those
 * step it, then test the camera edge, the tile map, scene sprites, enemies, traps, the boss and
 * enemy bullets, and send hits to bulletBomb. Finishing hides the bullet and returns it to state
 * 0, and some kinds first hand their explosion to Role or update Role's ready counters.
 */
package sprite;

import animation.Ani;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.GameObjManager;
import com.base.TheJeep.Mission;
import com.base.TheJeep.TeachManager;

import map.CollideLayer;
import map.GridLayer;
import map.Map;
import map.SpriteLayer;

import util.Graphics;
import util.MediaManager;
import util.Tools;

/**
 * One object serves every bullet kind. roleBulletType (0 to 14 after initRoleBullet, -1 after a
 * reset) picks the branch in each switch below. Logic state 0 means idle, 1 flying, 2 hit and
 * awaiting hand-off (kinds 8 and 12 only), and 3 finishing.
 */
public class RoleBullet extends GameObj {

	// 子弹动画资源名
	private static final String aniNames[] = {
			"jeep_bullet_gun.ani", "jeep_bullet_grenade.ani",
			"jeep_bullet_missile.ani", "jeep_bullet_bomb.ani",
			"jeep_bullet_grenade.ani", "jeep_bullet_missile.ani",
			"jeep_bullet_grenade.ani",
			"tank_bullet_gun.ani", "tank_bullet_missile.ani",
			"effect_bombC.ani", "armoredcar_bullet_gun.ani", "armoredcar_bullet_gun.ani",
			"armoredcar_bullet_missile.ani", "effect_bombE.ani", "armoredcar_bullet_bomb.ani" };

	// 子弹的种类
	private byte roleBulletType = -1;

	// 攻击的最大帧数
	private byte attackFrameMAX = 0;

	// 出动后攻击的帧计数
	private byte attackCount = 0;

	// 攻击力
	private short attackValue = 0;

	// 是否遇到障碍的判断
	private boolean isCheckFire = false;

	// 命中效果动画
	private Ani effect_dust = null;

	/**
	 * subLogic has no branch for state 5, so a freshly built bullet stays hidden and inert until
	 * initRoleBullet sets state 0.
	 */
	public RoleBullet() {

		createAni();
		setLogicState((byte) 5);
		setVisible(false);
	}

	/**
	 * Must run before shoot. roleBulletKind indexes aniNames, so it has to be 0 to 14. The current
	 * role type picks both the animation variant (role type + 1) and the row of
	 * Mission.roleProTable that supplies speed, frame limit and damage.
	 */
	public void initRoleBullet(int roleBulletKind) {

		byte curRoleType = Role.getCurRoleType();

		// 子弹的类型
		roleBulletType = (byte) roleBulletKind;

		// 由子弹的种类确定加载的动画资源
		loadAni(aniNames[roleBulletKind], (byte) (curRoleType + 1));

		// 获取当前火力等级
		byte powerLevel = Role.getPowLevel();

		// 初始化子弹数据
		switch (roleBulletKind) {

		// Kind 0 scales the column 10 speed by 0.8, so a table speed of 10 becomes 8; columns 11
		// and 18 give its frame limit and damage.
		case 0:
			setSpeed((float) Mission.roleProTable[curRoleType][10] * 0.8f);
			attackFrameMAX = (byte) Mission.roleProTable[curRoleType][11];
			attackValue = Mission.roleProTable[curRoleType][18];
			// The effect animation is built only when missing, so it is reused across shots until
			// subClear or subResetVariable releases it.
			if (effect_dust == null)
				effect_dust = Ani.createAni("effect_dust.ani", (byte) 0);
			break;

		// Kind 1 reads columns 1, 2 and 14 whatever the power level.
		case 1:
			setSpeed(Mission.roleProTable[curRoleType][1]);
			attackFrameMAX = (byte) Mission.roleProTable[curRoleType][2];
			attackValue = Mission.roleProTable[curRoleType][14];
			if (effect_dust == null)
				effect_dust = Ani.createAni("effect_bombA.ani", (byte) 1);
			break;

		case 2:
			// Kind 2 takes column triples by power level: level 1 uses 3, 4 and 15; level 2 uses
			// 5, 6 and 16; level 3 uses 7, 8 and 17. Any other level matches no case and leaves
			// speed, frame limit and damage as an earlier call or reset left them.
			switch (powerLevel) {

			case 1:
				setSpeed(Mission.roleProTable[curRoleType][3]);
				attackFrameMAX = (byte) Mission.roleProTable[curRoleType][4];
				attackValue = Mission.roleProTable[curRoleType][15];
				break;

			case 2:
				setSpeed(Mission.roleProTable[curRoleType][5]);
				attackFrameMAX = (byte) Mission.roleProTable[curRoleType][6];
				attackValue = Mission.roleProTable[curRoleType][16];
				break;

			case 3:
				setSpeed(Mission.roleProTable[curRoleType][7]);
				attackFrameMAX = (byte) Mission.roleProTable[curRoleType][8];
				attackValue = Mission.roleProTable[curRoleType][17];
				break;
			}
			if (effect_dust == null)
				effect_dust = Ani.createAni("effect_bombA.ani", (byte) 1);
			break;

		// Kind 3 needs no effect animation, because its subLogic branch finishes without drawing
		// one.
		case 3:
			setSpeed(Mission.roleProTable[curRoleType][12]);
			attackFrameMAX = (byte) Mission.roleProTable[curRoleType][13];
			attackValue = Mission.roleProTable[curRoleType][19];
			break;

		// Kind 7 shares kind 0's columns but keeps the speed unscaled and uses its own hit effect.
		case 7:
			setSpeed(Mission.roleProTable[curRoleType][10]);
			attackFrameMAX = (byte) Mission.roleProTable[curRoleType][11];
			attackValue = Mission.roleProTable[curRoleType][18];
			if (effect_dust == null)
				effect_dust = Ani.createAni("effect_bombD.ani", (byte) 0);
			break;

		// Kinds 8 and 12 also cover power level 0, which reads the same columns as kind 1. They
		// build no effect because their explosion is handed to Role.
		case 8:
		case 12:
			switch (powerLevel) {

			case 0:
				setSpeed(Mission.roleProTable[curRoleType][1]);
				attackFrameMAX = (byte) Mission.roleProTable[curRoleType][2];
				attackValue = Mission.roleProTable[curRoleType][14];
				break;

			case 1:
				setSpeed(Mission.roleProTable[curRoleType][3]);
				attackFrameMAX = (byte) Mission.roleProTable[curRoleType][4];
				attackValue = Mission.roleProTable[curRoleType][15];
				break;

			case 2:
				setSpeed(Mission.roleProTable[curRoleType][5]);
				attackFrameMAX = (byte) Mission.roleProTable[curRoleType][6];
				attackValue = Mission.roleProTable[curRoleType][16];
				break;

			case 3:
				setSpeed(Mission.roleProTable[curRoleType][7]);
				attackFrameMAX = (byte) Mission.roleProTable[curRoleType][8];
				attackValue = Mission.roleProTable[curRoleType][17];
				break;
			}
			break;

		// Kinds 9 and 13 set only damage. They do not travel, and subLogic ends them by animation
		// progress rather than by a frame count.
		case 9:
		case 13:
			attackValue = Mission.roleProTable[curRoleType][19];
			break;

		// Kinds 10 and 11 copy kind 0's data without the 0.8 speed factor.
		case 10:
		case 11:
			setSpeed(Mission.roleProTable[curRoleType][10]);
			attackFrameMAX = (byte) Mission.roleProTable[curRoleType][11];
			attackValue = Mission.roleProTable[curRoleType][18];
			if (effect_dust == null)
				effect_dust = Ani.createAni("effect_dust.ani", (byte) 0);
			break;

		// Kind 14 reads the same columns as kind 3.
		case 14:
			setSpeed(Mission.roleProTable[curRoleType][12]);
			attackFrameMAX = (byte) Mission.roleProTable[curRoleType][13];
			attackValue = Mission.roleProTable[curRoleType][19];
			break;

		default:
			break;
		}

		// Direction 0 is set before initCollideRect so the first rectangle selection has a defined
		// direction; shoot sets the real one later.
		setDirection(0);
		// initCollideRect reads the animation loaded above, so it must come after loadAni.
		initCollideRect();
		// State 0 marks the bullet as prepared but not flying.
		setLogicState((byte) 0);
	}

	/**
	 * In state 3, the hit-effect kinds 0, 1, 2, 7, 10 and 11 show only effect_dust at the bullet's
	 * position, and kinds 3, 8, 12, 13 and 14 show nothing. Kind 9 is excluded from the state 3
	 * branch, so it keeps drawing its own animation.
	 */
	@Override
	public void draw(Graphics g) {

		if (getVisible()) {

			if (getLogicState() == 3 && roleBulletType != 9) {

				// 爆炸状态下播放命中效果动画
				switch (roleBulletType) {
				case 0:
				case 1:
				case 2:
				case 7:
				case 10:
				case 11:
					// 部分任务状态下效果动画不更新
					if (Mission.getMissionState() != Mission.MISSION_SUPERSKILL && Mission.getMissionState() != Mission.MISSION_COMPLETED
							&& Mission.getMissionState() != Mission.MISSION_FAIL && Mission.getMissionState() != Mission.MISSION_VICTORY
							&& Mission.getMissionState() != Mission.MISSION_STORY && Mission.getMissionState() != Mission.MISSION_BOSS_WARNING
							&& Mission.getMissionState() != Mission.MISSION_BOSS_DOWN && Mission.getMissionState() != Mission.MISSION_PAUSE
							&& Mission.getMissionState() != Mission.MISSION_REVIVETIPS && Mission.getMissionState() != Mission.MISSION_USETANK
							&& Mission.getMissionState() != Mission.MISSION_USESKILL && Mission.getMissionState() != Mission.MISSION_ITEMTIPS
							&& Mission.getMissionState() != Mission.MISSION_TEACHING) {
						// The effect advances a frame only during ordinary play. In the listed
						// pause, story, tip, teaching, boss banner and mission-end states it is
						// redrawn frozen on its current frame.
						effect_dust.upData();
					}
					// World coordinates minus the camera offset give screen coordinates; subDraw
					// uses the same conversion.
					effect_dust.drawFrame(g, getX() - Map.curCameraX, getY()
							- Map.curCameraY);
					break;

				default:
					break;
				}
			} else {

				// subDraw runs after drawAni so the debug outline lies on top of the sprite.
				drawAni(g);
				subDraw(g);
			}
		}
	}

	/**
	 * Copies hitboxes from the animation's pzSpriteData. Each is an x offset, y offset, width and
	 * height relative to the bullet position.
	 */
	@Override
	protected void initCollideRect() {

		// The sprite data must hold at least 4 values for single-rectangle kinds and 22 for the
		// directional kinds 2, 5 and 8.
		short aniResData[] = getAnimation().getAniData().pzSpriteData;

		switch (roleBulletType) {
		case 0:
		case 1:
		case 3:
		case 4:
		case 6:
		case 7:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
			// Single-rectangle kinds take the first four values of the sprite data.
			collideRect = new short[1][4];

			collideRect[0][0] = aniResData[0];
			collideRect[0][1] = aniResData[1];
			collideRect[0][2] = aniResData[2];
			collideRect[0][3] = aniResData[3];
			break;

		case 2:
		case 5:
		case 8:
			// 每个方向一个碰撞矩形
			collideRect = new short[4][4];

			// Rows sit six values apart in the sprite data, so direction 2 reads entries 12 to 15
			// and direction 3 reads entries 18 to 21.
			for (int i = 0; i < collideRect.length; i++) {

				collideRect[i][0] = aniResData[i * 6];
				collideRect[i][1] = aniResData[i * 6 + 1];
				collideRect[i][2] = aniResData[i * 6 + 2];
				collideRect[i][3] = aniResData[i * 6 + 3];
			}
			break;

		default:
			break;
		}

		// A fresh array is made here, and then setCurCollideRect is asked to point curCollideRect
		// at the row for the current direction.
		curCollideRect = new short[4];
		// 设置当前碰撞矩形
		resetPrevDir();
		setCurCollideRect(getDirection());
	}

	/**
	 * curCollideRect is assigned a row of collideRect, not a copy, so both names refer to the same
	 * four values. Kinds 2, 5 and 8 change rows only when the direction differs from
	 * prevDirection; the early return leaves the row and prevDirection untouched.
	 */
	@Override
	protected void setCurCollideRect(byte direction) {

		switch (roleBulletType) {
		case 0:
		case 1:
		case 3:
		case 4:
		case 6:
		case 7:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
			curCollideRect = collideRect[0];
			break;

		case 2:
		case 5:
		case 8:
			if (direction != prevDirection) {

				if (direction > 3) {

					direction = 4;
				}

				curCollideRect = collideRect[direction];
			} else {

				return;
			}
			break;

		default:
			break;
		}
		// Recording the applied direction lets the next call with the same value return early.
		prevDirection = direction;
	}

	/**
	 * The outline adds the current rectangle's offsets to the bullet position, so it shows exactly
	 * the box the collision tests use.
	 */
	@Override
	protected void subDraw(Graphics g) {
		// 调试信息(显示碰撞矩形外框)
		if (CanvasLAN.debugState == 1) {
			g.setColor(0xFF0000);
			g.drawRect(getX() + curCollideRect[0] - Map.curCameraX, getY()
					+ curCollideRect[1] - Map.curCameraY, curCollideRect[2],
					curCollideRect[3]);
		}
	}

	/**
	 * Called once per frame. In state 1 attackCount is incremented and the flight ends when it
	 * exceeds attackFrameMAX: a limit of 10 gives ten moving frames and the switch to state 3 on
	 * the eleventh. Branches that count clear attackCount when the flight ends, so each shot
	 * counts from zero.
	 */
	@Override
	protected void subLogic() {

		byte curState = getLogicState();

		switch (roleBulletType) {
		// These kinds always step in direction 0, which in move decreases Y, whatever direction
		// shoot recorded.
		case 0:
		case 7:
		case 10:
		case 11:
			switch (curState) {
			case 1:
				attackCount++;
				if (attackCount > attackFrameMAX) {
					setLogicState((byte) 3);
					// The effect is set back to (0, 0) as the explosion starts, so the wait in
					// state 3 measures this hit's playback.
					effect_dust.setAnimation(0, 0);
				} else {
					move((byte) 0, getSpeed());
				}
				break;

			case 3:
				// Only once the effect has finished is the bullet hidden, returned to state 0 and
				// counted back into Role's ready total. Kind 11 feeds the armoured-car counter
				// instead of the general one.
				if (effect_dust.isAnimationEnd()) {
					attackCount = 0;
					setVisible(false);
					setLogicState((byte) 0);
					if (roleBulletType != 11)
						Role.readyCount++;
					else
						Role.readyCount_armoredcar++;
				}
				break;
			}
			break;

		// Kinds 1 and 2 fly in the shooter's direction. They play a launch sound on their first
		// frame and an explosion sound when their range runs out.
		case 1:
		case 2:
			switch (curState) {

			case 1:

				attackCount++;

				// attackCount equals 1 only on the first flying frame, so each launch sound plays
				// once per shot.
				if (attackCount == 1) {
					if (roleBulletType == 1) {
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData9);
					} else {
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData7);
					}
				}
				if (attackCount > attackFrameMAX) {
					MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData3);
					setLogicState((byte) 3);
					effect_dust.setAnimation(0, 0);

					// 设置是否产生炸弹效果
					Role.setBombBulletsState(this);

				} else {

					move(getDirection(), getSpeed());
				}
				break;

			case 3:

				// Finishing here changes no Role counter, unlike kinds 0, 7, 10 and 11.
				if (effect_dust.isAnimationEnd()) {

					attackCount = 0;
					setVisible(false);

					setLogicState((byte) 0);
				}
				break;
			}
			break;

		// Kinds 3 and 14 use moveSpecial, which accepts diagonal directions. For directions above
		// 3, the step applied to both axes is the speed times Tools.sin(45) divided by 1000,
		// computed in integer arithmetic with the multiplication first.
		case 3:
		case 14:
			switch (curState) {

			case 1:
				attackCount++;
				// Reaching the frame limit moves straight to state 3, which these kinds finish on
				// the next frame without any effect animation.
				if (attackCount > attackFrameMAX) {
					setLogicState((byte) 3);
				} else {

					// 斜向移动时按45度分解速度
					moveSpecial(getDirection(), getDirection() > 3 ? getSpeed() * Tools.sin(45) / 1000 : (int) getSpeed());
				}
				break;

			case 3:

				attackCount = 0;
				setVisible(false);
				setLogicState((byte) 0);
				break;
			}
			break;

		// Kind 8 hands its explosion to Role. At range end, or in state 2 after bulletBomb reports
		// a hit, it registers through Role.setBombBulletsState, hides itself and enters state 3.
		case 8:
			switch (curState) {
			case 1:

				attackCount++;
				if (attackCount == 1)
					MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData12);
				if (attackCount > attackFrameMAX) {

					MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData3);
					// 设置是否产生炸弹效果
					Role.setBombBulletsState(this);
					setLogicState((byte) 3);
					attackCount = 0;
					setVisible(false);

				} else {
					move(getDirection(), getSpeed());
				}
				break;

			// State 2 reaches the same hand-off one frame after the hit, without the explosion
			// sound.
			case 2:
				Role.setBombBulletsState(this);
				setLogicState((byte) 3);
				attackCount = 0;
				setVisible(false);
				break;

			case 3:
				// While in state 3, kind 8 drives Role.bombBulletsControler each frame and returns
				// to state 0 once Role.isFireOver reports true.
				Role.bombBulletsControler();
				if (Role.isFireOver()) {

					setLogicState((byte) 0);
				}
				break;
			}
			break;

		// Kind 9 does not move. It ends when its animation finishes or when its hitbox lies wholly
		// outside the camera, and while alive it damages what it overlaps each frame.
		case 9:
			switch (curState) {
			case 1:

				// The break leaves the switch at once, so no collision is tested on the frame the
				// animation ends.
				if (getAnimation().isAnimationEnd()) {
					setLogicState((byte) 3);
					break;
				} else {

					// Leaving the camera only sets state 3; the collision tests below still run on
					// that frame.
					if ((getY() + curCollideRect[1] + curCollideRect[3] < Map.curCameraY)
							|| (getX() + curCollideRect[0] + curCollideRect[2] < Map.curCameraX)
							|| (getY() + curCollideRect[1] > Map.curCameraY + Map.cameraH)
							|| (getX() + curCollideRect[0] > Map.curCameraX + Map.cameraW)) {
						// 设置为不可见
						setLogicState((byte) 3);
					}
				}

				// The checks short-circuit: traps are tested only if no enemy was handled, and a
				// boss only if neither was. Mission 0 tests the big boss instead of the ordinary
				// one.
				if (!isCollideEnemy() && !isCollideTrap()) {
					if (CanvasLAN.curMission != 0) {
						isCollideBoss();
					} else {
						isCollideBigBoss();
					}
				}
				break;

			case 3:

				setLogicState((byte) 0);
				setVisible(false);
				break;
			}
			break;

		// Kind 12 follows kind 8's hand-off with two differences: it plays no explosion sound at
		// range end, and in state 3 it only waits for Role.isFireOver without calling
		// bombBulletsControler.
		case 12:
			switch (curState) {
			case 1:

				attackCount++;
				if (attackCount == 1)
					MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData11);
				if (attackCount > attackFrameMAX) {

					// 设置是否产生炸弹效果
					Role.setBombBulletsState(this);
					setLogicState((byte) 3);
					attackCount = 0;
					setVisible(false);

				} else {
					move(getDirection(), getSpeed());
				}
				break;

			case 2:
				Role.setBombBulletsState(this);
				setLogicState((byte) 3);
				attackCount = 0;
				setVisible(false);
				break;

			case 3:

				if (Role.isFireOver()) {

					setLogicState((byte) 0);
				}
				break;
			}
			break;

		// Kind 13 also stays in place. It lasts until the animation reports isAnimationNumEnd(2)
		// and has no camera-edge check.
		case 13:
			switch (curState) {

			case 1:

				if (getAnimation().isAnimationNumEnd(2)) {
					setLogicState((byte) 3);
					break;
				}

				if (!isCollideEnemy() && !isCollideTrap()) {
					if (CanvasLAN.curMission != 0) {
						isCollideBoss();
					} else {
						isCollideBigBoss();
					}
				}
				break;

			case 3:
				setLogicState((byte) 0);
				setVisible(false);
				break;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Resets every field and releases the effect animation, so the next initRoleBullet builds a
	 * new one.
	 */
	@Override
	protected void subClear() {

		roleBulletType = -1;
		attackFrameMAX = 0;
		attackCount = 0;
		attackValue = 0;
		isCheckFire = false;
		if (effect_dust != null) {
			effect_dust.clear();
		}
		effect_dust = null;
	}

	/**
	 * Same reset as subClear, except that isCheckFire is left as it is; shoot clears it before the
	 * next flight anyway.
	 */
	@Override
	protected void subResetVariable() {

		roleBulletType = -1;
		attackFrameMAX = 0;
		attackCount = 0;
		attackValue = 0;
		if (effect_dust != null) {
			effect_dust.clear();
		}
		effect_dust = null;
	}

	/**
	 * Call after initRoleBullet, because the spawn offset and animation state depend on
	 * roleBulletType and the shooter's direction. For example, kind 8 facing direction 1 starts 28
	 * left of and 5 above the shooter.
	 */
	public void shoot(Role shooter) {

		int shootPosX = 0;
		int shootPosY = 0;

		byte shootDirection = shooter.getDirection();

		switch (roleBulletType) {

		// Kind 0 starts 8 above the shooter whatever its direction, matching its fixed upward
		// travel in subLogic.
		case 0:
			// 初始化射击位置
			shootPosX = shooter.getX();
			shootPosY = shooter.getY() - 8;
			break;

		case 1:

			switch (shootDirection) {

			case 0:
				shootPosX = shooter.getX();
				shootPosY = shooter.getY() - 18;
				break;

			case 1:
				shootPosX = shooter.getX() - 18;
				shootPosY = shooter.getY() + 7;
				break;

			case 2:
				shootPosX = shooter.getX();
				shootPosY = shooter.getY() + 18;
				break;

			case 3:
				shootPosX = shooter.getX() + 18;
				shootPosY = shooter.getY() + 7;
				break;
			}
			// Kind 1 uses animation state 0 for every direction, while kinds 2, 8 and 12 pick the
			// state matching the direction.
			setAniState(0, 0);
			break;

		case 2:
			switch (shootDirection) {

			case 0:
				shootPosX = shooter.getX();
				shootPosY = shooter.getY() - 18;
				setAniState(0, 0);
				break;

			case 1:
				shootPosX = shooter.getX() - 18;
				shootPosY = shooter.getY() + 8;
				setAniState(1, 0);
				break;

			case 2:
				shootPosX = shooter.getX();
				shootPosY = shooter.getY() + 18;
				setAniState(2, 0);
				break;

			case 3:
				shootPosX = shooter.getX() + 18;
				shootPosY = shooter.getY() + 8;
				setAniState(3, 0);
				break;
			}
			break;

		// Kind 7's offsets vary with the shooter's direction, though the bullet itself always
		// travels upward.
		case 7:
			switch (shootDirection) {

			case 0:
				shootPosX = shooter.getX() - 7;
				shootPosY = shooter.getY() - 24;
				break;

			case 1:
				shootPosX = shooter.getX() + 1;
				shootPosY = shooter.getY() - 34;
				break;

			case 2:
				shootPosX = shooter.getX() + 8;
				shootPosY = shooter.getY() - 26;
				break;

			case 3:
				shootPosX = shooter.getX() - 3;
				shootPosY = shooter.getY() - 34;
				break;
			}
			break;

		case 8:
			switch (shootDirection) {

			case 0:
				shootPosX = shooter.getX();
				shootPosY = shooter.getY() - 28;
				setAniState(0, 0);
				break;

			case 1:
				shootPosX = shooter.getX() - 28;
				shootPosY = shooter.getY() - 5;
				setAniState(1, 0);
				break;

			case 2:
				shootPosX = shooter.getX();
				shootPosY = shooter.getY() + 20;
				setAniState(2, 0);
				break;

			case 3:
				shootPosX = shooter.getX() + 28;
				shootPosY = shooter.getY() - 5;
				setAniState(3, 0);
				break;
			}
			break;

		case 12:
			switch (shootDirection) {

			case 0:
				shootPosX = shooter.getX();
				shootPosY = shooter.getY() - 18;
				setAniState(0, 0);
				break;

			case 1:
				shootPosX = shooter.getX() - 18;
				shootPosY = shooter.getY() - 9;
				setAniState(1, 0);
				break;

			case 2:
				shootPosX = shooter.getX();
				shootPosY = shooter.getY() + 18;
				setAniState(2, 0);
				break;

			case 3:
				shootPosX = shooter.getX() + 18;
				shootPosY = shooter.getY() - 9;
				setAniState(3, 0);
				break;
			}
			break;

		// Kinds without a case here keep both offsets at 0, so setPosition puts them at (0, 0).
		default:
			break;
		}

		setPosition(shootPosX, shootPosY);
		setDirection(shootDirection);
		// 为激发状态
		setLogicState((byte) 1);
		// Clearing isCheckFire makes the next move or moveSpecial call run firePosCheck once at
		// the spawn point before any stepping.
		isCheckFire = false;
		// Picks the hitbox for the firing direction; for kinds 2, 5 and 8 this is the row matching
		// it.
		setCurCollideRect(shootDirection);
		setVisible(true);
	}

	/**
	 * The cast to byte wraps values above 127, so 200 becomes -56.
	 */
	public void setAttackFrameMAX(int frameNum) {

		attackFrameMAX = (byte) frameNum;
	}

	public void setAttackValue(short value) {

		attackValue = value;
	}

	public byte getRoleBulletType() {

		return roleBulletType;
	}

	public short getAttackValue() {

		return attackValue;
	}

	/**
	 * <p>
	 * 子弹的移动
	 * <p>
	 * 
	 * @param direction
	 *            子弹的运动方向
	 * @param distance
	 *            移动距离
	 */
	private void move(byte direction, int distance) {

		// 检查前方的碰撞矩形是否检测
		if (isCheckFire || !firePosCheck()) {

			// This block runs when firePosCheck has already run for this shot (it sets
			// isCheckFire) or has just reported a clear spawn. If the spawn test found a hit or an
			// off-camera start, the bullet does not move that frame. After stepping, the leading
			// edge is tested against the camera, then the tile map, then scene sprites, enemies,
			// traps, the boss and enemy bullets. Each check handles its own hit, and the chain
			// stops at the first that reports one.
			int collisionCol1 = 0;
			int collisionRow1 = 0;
			int collisionCol2 = 0;
			int collisionRow2 = 0;

			switch (direction) {
			// Moving up, the probes are the top edge's left and right corners. The column is the
			// pixel x divided by the tile width, so an edge 2.5 tile widths in falls in column 2.
			case 0:
				setY(-distance, true);// 移动

				collisionCol1 = (getX() + curCollideRect[0]) / GridLayer.TILE_W;
				collisionRow1 = (getY() + curCollideRect[1]) / GridLayer.TILE_H;
				collisionCol2 = (getX() + curCollideRect[0] + curCollideRect[2])
						/ GridLayer.TILE_W;
				collisionRow2 = collisionRow1;

				// Leaving through the top explodes the bullet and skips all map and sprite tests
				// for this frame.
				if (getY() + curCollideRect[1] < Map.curCameraY) {

					bulletBomb();
					return;// 超出镜头将飞行物设置成爆炸状态
				}

				break;

			// Moving left, the probes are the left edge's top and bottom corners.
			case 1:
				setX(-distance, true);// 移动
				collisionCol1 = (getX() + curCollideRect[0]) / GridLayer.TILE_W;
				collisionRow1 = (getY() + curCollideRect[1]) / GridLayer.TILE_H;
				collisionCol2 = collisionCol1;
				collisionRow2 = (getY() + curCollideRect[1] + curCollideRect[3])
						/ GridLayer.TILE_H;

				if (getX() + curCollideRect[0] < Map.curCameraX) {

					bulletBomb();
					return;// 超出镜头将飞行物设置成爆炸状态
				}
				break;

			// Moving down, the probes are the bottom edge's two corners.
			case 2:
				setY(distance, true);// 移动
				collisionCol1 = (getX() + curCollideRect[0]) / GridLayer.TILE_W;
				collisionRow1 = (getY() + curCollideRect[1] + curCollideRect[3])
						/ GridLayer.TILE_H;
				collisionCol2 = (getX() + curCollideRect[0] + curCollideRect[2])
						/ GridLayer.TILE_W;
				collisionRow2 = collisionRow1;

				if ((getY() + curCollideRect[1] + curCollideRect[3]) > Map.curCameraY
						+ Map.cameraH) {

					bulletBomb();
					return;// 超出镜头将飞行物设置成爆炸状态
				}
				break;

			// Moving right, the probes are the right edge's two corners.
			case 3:
				setX(distance, true);// 移动
				collisionCol1 = (getX() + curCollideRect[0] + curCollideRect[2])
						/ GridLayer.TILE_W;
				collisionRow1 = (getY() + curCollideRect[1]) / GridLayer.TILE_H;
				collisionCol2 = collisionCol1;
				collisionRow2 = (getY() + curCollideRect[1] + curCollideRect[3])
						/ GridLayer.TILE_H;
				if ((getX() + curCollideRect[0] + curCollideRect[2]) > Map.curCameraX
						+ Map.cameraW) {

					bulletBomb();
					return;// 超出镜头将飞行物设置成爆炸状态
				}
				break;
			}

			// 发生碰撞将飞行物设置成爆炸状态或爆炸后消失
			if (isCollideMap(collisionRow1, collisionCol1)
					|| isCollideMap(collisionRow2, collisionCol2)) {

				// A solid tile explodes the bullet but does not return, so the sprite and enemy
				// checks below still run this frame.
				bulletBomb();
			}

			// 依次检测碰撞,命中后由各检测方法处理
			if (!isCollideSceneSprite() && !isCollideEnemy() && !isCollideTrap()
					&& (CanvasLAN.curMission != 0 ? !isCollideBoss() : !isCollideBigBoss())
					&& isCollideButtle()) {
			}
		}
	}

	/**
	 * Uses the same spawn gate and hit chain as move, without tile-map probes but with diagonals:
	 * 4 is up-left, 5 down-left, 6 down-right and 7 up-right. Leaving the camera sets state 3
	 * directly instead of calling bulletBomb, and the collision chain still runs that frame.
	 */
	private void moveSpecial(byte direction, int distance) {

		if (isCheckFire || !firePosCheck()) {

			switch (direction) {

			case 0:
				setY(-distance, true);// 移动
				break;

			case 1:
				setX(-distance, true);// 移动
				break;

			case 2:
				setY(distance, true);// 移动
				break;

			case 3:
				setX(distance, true);// 移动
				break;

			case 4:
				setX(-distance, true);// 移动
				setY(-distance, true);// 移动
				break;

			case 5:
				setX(-distance, true);// 移动
				setY(distance, true);// 移动
				break;

			case 6:
				setX(distance, true);// 移动
				setY(distance, true);// 移动
				break;

			case 7:
				setX(distance, true);// 移动
				setY(-distance, true);// 移动
				break;
			}

			// The whole hitbox must be outside the camera for this to trigger.
			if ((getY() + curCollideRect[1] + curCollideRect[3] < Map.curCameraY)
					|| (getX() + curCollideRect[0] + curCollideRect[2] < Map.curCameraX)
					|| (getY() + curCollideRect[1] > Map.curCameraY + Map.cameraH)
					|| (getX() + curCollideRect[0] > Map.curCameraX + Map.cameraW))
				// 设置为不可见
				setLogicState((byte) 3);

			// 依次检测碰撞,命中后由各检测方法处理
			if (!isCollideSceneSprite() && !isCollideEnemy() && !isCollideTrap()
					&& (CanvasLAN.curMission != 0 ? !isCollideBoss() : !isCollideBigBoss())
					&& isCollideButtle()) {
			}
		}
	}

	/**
	 * <p>
	 * 碰撞检测
	 * <p>
	 * 
	 * @return 超出镜头范围或发生碰撞返回true 否则返回false
	 */
	private boolean firePosCheck() {

		// Returns false only when the bullet starts inside the camera with no tile, sprite, enemy,
		// trap, boss or enemy-bullet hit. A spawn outside the camera returns true with no test at
		// all, which keeps the bullet from moving that frame.
		boolean isFire = true;

		// Set first, so even a spawn test that reports a hit is not repeated on later frames.
		isCheckFire = true;

		// The four probes are the hitbox's top-left, bottom-left, bottom-right and top-right
		// corners.
		int collisionCol1 = (getX() + curCollideRect[0]) / GridLayer.TILE_W;
		int collisionRow1 = (getY() + curCollideRect[1]) / GridLayer.TILE_H;
		int collisionCol2 = collisionCol1;
		int collisionRow2 = (getY() + curCollideRect[1] + curCollideRect[3])
				/ GridLayer.TILE_H;
		int collisionCol3 = (getX() + curCollideRect[0] + curCollideRect[2])
				/ GridLayer.TILE_W;
		int collisionRow3 = collisionRow2;
		int collisionCol4 = collisionCol3;
		int collisionRow4 = collisionRow1;

		// 只检测镜头范围内的子弹
		if ((getY() + curCollideRect[1] + curCollideRect[3] >= Map.curCameraY)
				&& (getX() + curCollideRect[0] + curCollideRect[2] >= Map.curCameraX)
				&& (getY() + curCollideRect[1] <= Map.curCameraY + Map.cameraH)
				&& (getX() + curCollideRect[0] <= Map.curCameraX + Map.cameraW)) {

			if (!isCollideMap(collisionRow1, collisionCol1)
					&& !isCollideMap(collisionRow2, collisionCol2)
					&& !isCollideMap(collisionRow3, collisionCol3)
					&& !isCollideMap(collisionRow4, collisionCol4)) {

				// isCollideButtle always returns false, so its negation never stops isFire from
				// becoming false, but it still runs and may destroy enemy bullets.
				if (!isCollideSceneSprite() && !isCollideEnemy() && !isCollideTrap()
						&& (CanvasLAN.curMission != 0 ? !isCollideBoss() : !isCollideBigBoss())
						&& !isCollideButtle()) {
					isFire = false;
				}
			} else {

				// A solid tile at the spawn point explodes the bullet and skips the sprite and
				// enemy checks.
				bulletBomb();
			}
		}

		return isFire;
	}

	/**
	 * <p>
	 * 将子弹设置为爆炸
	 * <p>
	 */
	private void bulletBomb() {

		// Handles a hit by kind. Kinds 0, 7, 10 and 11 enter state 3; kinds 1 and 2 also register
		// with Role's bomb logic; kinds 8 and 12 enter state 2 so subLogic hands off next frame.
		// Kinds 3, 6, 9, 13 and 14 are left as they are and keep going after a hit.
		switch (roleBulletType) {

		case 0:
		case 7:
		case 10:
		case 11:
			setLogicState((byte) 3);
			break;

		case 1:
		case 2:

			setLogicState((byte) 3);

			// 设置是否产生炸弹效果
			Role.setBombBulletsState(this);
			break;

		case 8:
		case 12:
			setLogicState((byte) 2);
			break;

		default:
			break;
		}
	}

	/**
	 * <p>
	 * 敌人死亡效果
	 * <p>
	 * 
	 * @param enemy
	 *            碰撞到的敌人
	 */
	private void enemyDown(Enemy enemy) {

		// 子弹的攻击值大于敌人的血量则敌人死亡
		if (enemy.getEnemyHp() - attackValue <= 0) {

			// Damage kills when it brings hp to zero or below: hp 30 against attackValue 30 leaves
			// 0 and kills, while hp 31 survives with 1. A kill adds the enemy's score to
			// CanvasLAN.Score and raises UI refresh flag 3.
			enemy.setLogicState((byte) 3);

			CanvasLAN.Score += enemy.getEnemyScore();
			Mission.isUpDateUi[3] = true;

			System.out.println("敌人死亡!");
			System.out.println("积分上升: " + (int) enemy.getEnemyScore());

		} else {

			switch (enemy.enemyType) {

			case 306:

				if (enemy.getEnemyHp() <= enemy.getEnemyHp() << 1) {

					enemy.injuryCount = 1;
				}
				break;
			}

			// A surviving enemy loses exactly attackValue.
			enemy.setEnemyHp(enemy.getEnemyHp() - attackValue);
			System.out.println("敌人剩余血量: " + (int) enemy.getEnemyHp());
		}
	}

	/**
	 * <p>
	 * boss死亡效果
	 * <p>
	 * 
	 * @param boss
	 *            碰撞到的boss
	 */
	private void bossDown(Boss boss) {

		// 子弹的攻击值大于boss的血量则boss死亡
		if (boss.getBossHP() - attackValue <= 0) {

			// 该boss死亡时所有机关一并死亡
			if (boss.bossType == 805) {
				int vSize = GameObjManager.TrapVector.size();

				for (int i = 0; i < vSize; i++) {
					GameObj trap = (GameObj) GameObjManager.TrapVector
							.elementAt(i);
					trap.setLogicState((byte) 3);
				}
			}

			// A boss kill scores like an enemy kill and raises the same UI flag.
			boss.setLogicState((byte) 3);

			CanvasLAN.Score += boss.getBossScore();
			Mission.isUpDateUi[3] = true;

			System.out.println("BOSS死亡!");
			System.out.println("积分上升: " + (int) boss.getBossScore());
		} else {
			// A surviving boss also ends this bullet through bulletBomb before its hp is reduced.
			bulletBomb();
			boss.setBossHP((short) (boss.getBossHP() - attackValue));
			System.out.println("BOSS剩余血量: " + (int) boss.getBossHP());

			switch (boss.bossType) {

			case 800:

				// Type 800 has two injury stages, reached at most one per hit. If hp falls from 90
				// to 40, that hit only sets count 2 and plays animation 1; the next hit, with
				// count 2 and hp at or below 50, sets 4 and plays animation 2.
				if (boss.getBossHP() <= 80 && boss.injuryCount == 0) {

					boss.injuryCount = 2;
					boss.setAniPlay(1, 1, 1, 0);

				}

				else {

					if (boss.getBossHP() <= 50 && boss.injuryCount == 2) {

						boss.injuryCount = 4;
						boss.setAniPlay(2, 1, 2, 0);
					}
				}
				break;

			case 805:

				// Type 805 tracks the same stages without changing its animation.
				if (boss.getBossHP() <= 80 && boss.injuryCount == 0) {
					boss.injuryCount = 2;
				}

				else {

					if (boss.getBossHP() <= 50 && boss.injuryCount == 2) {

						boss.injuryCount = 4;

					}
				}
				break;
			}
		}
	}

	/**
	 * Mirrors bossDown for traps: a kill scores and raises UI flag 3, otherwise hp drops by
	 * attackValue.
	 */
	private void trapDown(Trap trap) {

		// 子弹的攻击值大于机关的血量则机关死亡
		if (trap.getTrapHp() - attackValue <= 0) {

			trap.setLogicState((byte) 3);

			CanvasLAN.Score += trap.getTrapScore();
			Mission.isUpDateUi[3] = true;

			System.out.println("机关死亡!");
			System.out.println("积分上升: " + (int) trap.getTrapScore());

		} else {

			trap.setTrapHp(trap.getTrapHp() - attackValue);
			System.out.println("机关剩余血量: " + (int) trap.getTrapHp());

			// Type 740 passes injuryCount + 1 and injuryCount to setAniPlay, so stage 2 plays (3,
			// 1, 2, 0) and stage 4 plays (5, 1, 4, 0).
			if (trap.trapType == 740) {

				if (trap.getTrapHp() <= 80 && trap.injuryCount == 0) {

					trap.injuryCount = 2;
					trap.setAniPlay(trap.injuryCount + 1, 1,
							trap.injuryCount, 0);

				} else if (trap.getTrapHp() <= 50 && trap.injuryCount == 2) {

					trap.injuryCount = 4;
					trap.setAniPlay(trap.injuryCount + 1, 1,
							trap.injuryCount, 0);
				}
			}
		}
	}

	/**
	 * <p>
	 * 碰撞检测(子弹和敌人)
	 * <p>
	 * 
	 * @return 子弹碰撞到敌人并处理则返回true 不处理则返回false
	 */
	private boolean isCollideEnemy() {

		// Ground enemies are scanned before air enemies. The first overlapping live enemy ends the
		// scan with true even when this bullet kind does nothing to it, which also keeps traps and
		// bosses from being tested. The exception, for kinds other than 0, 7, 10 and 11, is enemy
		// type 202 outside states 50, 51, 52 and 2: it returns false so the later checks run.
		// Category is the hundreds digit of the type, so type 305 is category 3.
		int enemyType = 0;

		int vSize = GameObjManager.LandForceVector.size();

		for (int i = 0; i < vSize; i++) {

			Enemy enemy = (Enemy) GameObjManager.LandForceVector.elementAt(i);

			// The ground scan skips states 3, 4, 51 and 5; the air scan below does not skip 51.
			if (enemy.getLogicState() == 3
					|| enemy.getLogicState() == 4
					|| enemy.getLogicState() == 51
					|| enemy.getLogicState() == 5)
				continue;

			if (Tools.isWithCollision(getX() + curCollideRect[0], getY()
					+ curCollideRect[1], curCollideRect[2], curCollideRect[3],
					enemy.getX() + enemy.curCollideRect[0], enemy.getY()
							+ enemy.curCollideRect[1], enemy.curCollideRect[2],
					enemy.curCollideRect[3])) {

				// 敌人的种类
				enemyType = enemy.getEnemyType();

				switch (roleBulletType) {
				case 0:
				case 7:
				case 10:
				case 11:
					// These kinds explode on categories 1, 3 and 4 and on types 200 and 201 only.
					// Overlapping any other enemy leaves the bullet flying but still ends the
					// scan.
					switch (enemyType / 100) {

					case 1:
						// 设置子弹爆炸
						setLogicState((byte) 3);
						enemy.enemyDead(attackValue);
						break;

					case 2:

						switch (enemyType) {

						case 200:
						case 201:
							setLogicState((byte) 3);
							enemy.enemyDead(attackValue);
							break;
						}
						break;

					case 3:
					case 4:
						// 设置子弹爆炸
						setLogicState((byte) 3);
						enemy.enemyDead(attackValue);
						break;
					}
					break;

				case 1:
				case 2:
				case 4:
				case 5:
				case 8:
				case 12:
					// These kinds damage category 1 without exploding, and explode on categories 2
					// to 5.
					switch (enemyType / 100) {

					case 1:

						enemy.enemyDead(attackValue);
						break;

					case 2:

						if (enemyType == 202 && enemy.getLogicState() != 50
								&& enemy.getLogicState() != 51
								&& enemy.getLogicState() != 52
								&& enemy.getLogicState() != 2) {
							return false;
						}
						bulletBomb();
						enemy.enemyDead(attackValue);
						break;

					case 3:
					case 4:
					case 5:

						bulletBomb();
						enemy.enemyDead(attackValue);
						break;
					}
					break;

				case 3:
				case 6:
				case 9:
				case 13:
				case 14:
					// These kinds damage the enemy and keep going.
					System.out.println("溅射爆炸命中敌人!");
					if (enemyType == 202 && enemy.getLogicState() != 50
							&& enemy.getLogicState() != 51
							&& enemy.getLogicState() != 52
							&& enemy.getLogicState() != 2) {
						return false;
					}
					enemy.enemyDead(attackValue);
					break;
				}

				return true;
			}
		}
		// Kinds 0, 3, 6, 7, 10, 11, 13 and 14 never test air enemies.
		if (roleBulletType == 0 || roleBulletType == 3 || roleBulletType == 6 || roleBulletType == 13 || roleBulletType == 14
				|| roleBulletType == 7 || roleBulletType == 10 || roleBulletType == 11)
			return false;

		vSize = GameObjManager.AirForceVector.size();

		for (int i = 0; i < vSize; i++) {

			Enemy enemy = (Enemy) GameObjManager.AirForceVector.elementAt(i);

			if (enemy.getLogicState() == 3
					|| enemy.getLogicState() == 4
					|| enemy.getLogicState() == 5)
				continue;

			if (Tools.isWithCollision(getX() + curCollideRect[0], getY()
					+ curCollideRect[1], curCollideRect[2], curCollideRect[3],
					enemy.getX() + enemy.curCollideRect[0], enemy.getY()
							+ enemy.curCollideRect[1], enemy.curCollideRect[2],
					enemy.curCollideRect[3])) {

				// 敌人的种类
				enemyType = enemy.getEnemyType();

				switch (roleBulletType) {
				case 1:
				case 2:
				case 4:
				case 5:
				case 8:
				case 12:

					// Any overlapping air enemy explodes these kinds, but only category 5 takes
					// damage. Kind 9 reaches this scan yet has no case, so it ends the scan
					// without effect.
					bulletBomb();

					// 只有空中敌人受到伤害
					if (enemyType / 100 == 5) {

						enemy.enemyDead(attackValue);
					}
					break;
				}

				return true;
			}
		}

		return false;
	}

	/**
	 * <p>
	 * 碰撞检测(子弹和机关)
	 * <p>
	 * 
	 * @return 子弹碰撞到机关并处理则返回true 不处理则返回false
	 */
	private boolean isCollideTrap() {

		// As in isCollideEnemy, the first overlapping live trap ends the scan with true whether or
		// not this kind affects that trap type. Types 711, 712, 726 and 730 are hit only in states
		// 2 or 50, and type 750 only in state 2 and only by kinds 1, 2, 4, 5, 8 and 12.
		int trapType = 0;

		int vSize = GameObjManager.TrapVector.size();

		for (int i = 0; i < vSize; i++) {

			Trap trap = (Trap) GameObjManager.TrapVector.elementAt(i);

			if (trap.getLogicState() == 3
					|| trap.getLogicState() == 4
					|| trap.getLogicState() == 5)
				continue;

			if (Tools.isWithCollision(getX() + curCollideRect[0], getY()
					+ curCollideRect[1], curCollideRect[2], curCollideRect[3],
					trap.getX() + trap.curCollideRect[0], trap.getY()
							+ trap.curCollideRect[1], trap.curCollideRect[2],
					trap.curCollideRect[3])) {

				// 机关的种类
				trapType = trap.getTrapType();

				switch (roleBulletType) {

				case 0:
				case 7:
				case 10:
				case 11:
					switch (trapType) {

					case 700:
					case 701:
					case 702:
					case 720:
					case 721:
					case 722:
					case 723:
					case 740:
						setLogicState((byte) 3);
						trap.trapDead(attackValue);
						break;

					case 712:
					case 730:
						if (trap.getLogicState() == 2
								|| trap.getLogicState() == 50) {

							setLogicState((byte) 3);
							trap.trapDead(attackValue);
						}
						break;
					}
					break;

				case 1:
				case 2:
				case 4:
				case 5:
				case 8:
				case 12:
					switch (trapType) {

					case 700:
					case 701:
					case 702:
					case 710:
					case 722:
					case 723:
					case 724:
					case 725:
					case 740:
						bulletBomb();
						trap.trapDead(attackValue);
						break;

					case 711:
					case 712:
					case 730:
						if (trap.getLogicState() == 2
								|| trap.getLogicState() == 50) {

							bulletBomb();
							trap.trapDead(attackValue);
						}
						break;

					case 720:
					case 721:
						bulletBomb();
						trap.trapDead(attackValue);
						break;

					case 726:
						if (trap.getLogicState() == 2
								|| trap.getLogicState() == 50) {

							bulletBomb();
							trap.trapDead(attackValue);
						}
						break;

					case 750:
						if (trap.getLogicState() == 2) {

							bulletBomb();
							System.out.println("击中boss出坦克大门!");
							trap.trapDead(attackValue);
						}
						break;
					}
					break;

				case 3:
				case 6:
				case 9:
				case 13:
				case 14:
					System.out.println("溅射爆炸命中机关!");
					switch (trapType) {

					case 700:
					case 701:
					case 702:
					case 710:
					case 722:
					case 723:
					case 724:
					case 725:
						trap.trapDead(attackValue);
						break;

					case 711:
					case 712:
					case 730:
					case 760:
						if (trap.getLogicState() == 2
								|| trap.getLogicState() == 50) {

							// Unlike their other trap cases, kinds 3, 6, 9, 13 and 14 end
							// themselves here, on these state-gated trap types.
							setLogicState((byte) 3);
							trap.trapDead(attackValue);
						}
						break;

					case 720:
					case 721:
						trap.trapDead(attackValue);
						break;

					case 726:
						if (trap.getLogicState() == 2
								|| trap.getLogicState() == 50) {

							trap.trapDead(attackValue);
						}
						break;
					}
					break;
				}

				return true;
			}
		}

		return false;
	}

	/**
	 * <p>
	 * 碰撞检测(子弹和boss)
	 * <p>
	 * 
	 * @return 子弹碰撞到boss并处理则返回true 不处理则返回false
	 */
	private boolean isCollideBoss() {

		// Tests the single Boss instance. Type 801 is never hit. An overlap returns true for every
		// bullet kind, but only kinds 1, 2, 4, 5, 8 and 12 deal damage.
		int bossType = 0;

		Boss boss = Boss.getInstance();

		// 99 is the wait after the fall: a hit then would start the fall and its score again.
		if (boss.getLogicState() == 3
				|| boss.getLogicState() == 4
				|| boss.getLogicState() == 5
				|| boss.getLogicState() == 99)
			return false;

		// boss的种类
		bossType = boss.getBossType();

		if (bossType == 801)
			return false;

		if (Tools.isWithCollision(getX() + curCollideRect[0], getY()
				+ curCollideRect[1], curCollideRect[2], curCollideRect[3],
				boss.getX() + boss.curCollideRect[0], boss.getY()
						+ boss.curCollideRect[1], boss.curCollideRect[2],
				boss.curCollideRect[3])) {

			switch (roleBulletType) {
			case 1:
			case 2:
			case 4:
			case 5:
			case 8:
			case 12:
				switch (bossType) {

				// For type 800, execution continues into the 804 branch, so with the boss in state
				// 50 one hit calls bulletBomb and bossDead a second time.
				case 800:
					System.out.println("击中boss");
					bulletBomb();
					boss.bossDead(attackValue);
					// 继续执行下一分支

				case 804:
					System.out.println("击中boss");
					if (boss.getLogicState() == 50) {
						bulletBomb();
						boss.bossDead(attackValue);
					}
					break;

				case 805:
					System.out.println("击中boss超级坦克");
					bulletBomb();
					boss.bossDead(attackValue);
					break;
				}
				break;

			default:
				break;
			}

			return true;
		}

		return false;
	}

	/**
	 * <p>
	 * 碰撞检测(子弹和地图)
	 * <p>
	 * 
	 * @param row
	 *            子弹的行
	 * @param col
	 *            子弹的列
	 * @return 子弹碰撞到地图返回true 否则返回false
	 */
	private boolean isCollideMap(int row, int col) {

		// Kinds 0, 5, 7, 10 and 11 treat collide values 1, 3 and 6 as solid, and every other kind
		// passes over the tile map. For all listed kinds, value 7 while TeachManager.nextEventID
		// is 44 sets state 3 and counts as a collision.
		boolean isCollide = true;

		switch (roleBulletType) {
		case 0:
		case 5:
		case 7:
		case 10:
		case 11:
			if (CollideLayer.getCollideDataByRowCol(row, col) == 7 && TeachManager.nextEventID == 44) {
				setLogicState((byte) 3);
				break;
			} else if (CollideLayer.getCollideDataByRowCol(row, col) != 1
					&& CollideLayer.getCollideDataByRowCol(row, col) != 3
					&& CollideLayer.getCollideDataByRowCol(row, col) != 6) {

				isCollide = false;
			}
			break;

		case 1:
		case 2:
		case 3:
		case 4:
		case 6:
		case 8:
		case 12:
		case 13:
		case 14:
			if (CollideLayer.getCollideDataByRowCol(row, col) == 7 && TeachManager.nextEventID == 44) {
				setLogicState((byte) 3);
				break;
			}
			isCollide = false;
			break;

		default:
			isCollide = false;
			break;
		}

		return isCollide;
	}

	/**
	 * <p>
	 * 碰撞检测(子弹和场景贴图)
	 * <p>
	 * 
	 * @return 子弹碰撞到场景贴图并处理则返回true 不处理则返回false
	 */
	private boolean isCollideSceneSprite() {

		// Scans the transformable scene sprites that are in the map; the first one this bullet
		// collides with ends the scan with true.
		SceneSprite sceneSprite = null;

		int vSize = SpriteLayer.TransformSpriteVector.size();

		for (int i = 0; i < vSize; i++) {

			sceneSprite = (SceneSprite) SpriteLayer.TransformSpriteVector
					.elementAt(i);

			if (!sceneSprite.isInMap())
				continue;

			// 场景贴图的种类
			switch (sceneSprite.getSpriteType()) {

			// Type 10 collides only while its state is 0. Explosive and splash kinds switch it to
			// state 1 with a sound, while kinds 0, 7, 10 and 11 just stop.
			case 10:

				// 若果当前场景贴图处于固定状态，则判断是否和当前子弹碰撞
				if (sceneSprite.getSpriteState() == 0
						&& sceneSprite.isCollideGamebj(this)) {

					// 子弹和障碍物是否做出碰撞处理
					switch (roleBulletType) {

					case 0:
					case 7:
					case 10:
					case 11:
						setLogicState((byte) 3);
						break;

					case 1:
					case 2:
					case 4:
					case 5:
					case 8:
					case 12:
						bulletBomb();
						sceneSprite.setSpriteState((byte) 1);
						MediaManager.playerSound(CanvasLAN.isPause,
								MediaManager.soundData10);
						break;

					case 3:
					case 6:
					case 9:
					case 13:
					case 14:
						sceneSprite.setSpriteState((byte) 1);
						MediaManager.playerSound(CanvasLAN.isPause,
								MediaManager.soundData10);
						break;
					}

					return true;
				}
				break;

			// Types 11 to 16 collide in any state, so even a sprite already in state 1 stops or
			// reports the bullet. Kinds 1 and 4 stop only when the sprite was still in state 0.
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
				if (sceneSprite.isCollideGamebj(this)) {

					// 子弹和障碍物是否做出碰撞处理
					switch (roleBulletType) {
					case 0:
					case 7:
					case 10:
					case 11:
						setLogicState((byte) 3);
						break;

					case 1:
					case 4:
						if (sceneSprite.getSpriteState() == 0) {
							sceneSprite.setSpriteState((byte) 1);
							MediaManager.playerSound(CanvasLAN.isPause,
									MediaManager.soundData10);
							setLogicState((byte) 3);
						}
						break;

					case 2:
					case 3:
					case 5:
					case 6:
					case 8:
					case 9:
					case 12:
					case 13:
					case 14:
						if (sceneSprite.getSpriteState() == 0) {
							sceneSprite.setSpriteState((byte) 1);
							MediaManager.playerSound(CanvasLAN.isPause,
									MediaManager.soundData10);
						}

						bulletBomb();
						break;
					}

					return true;
				}
				break;

			// Type 20 only explodes the bullet and leaves the sprite unchanged.
			case 20:

				if (sceneSprite.getSpriteState() == 0
						&& sceneSprite.isCollideGamebj(this)) {

					bulletBomb();
					return true;
				}
				break;
			}
		}

		return false;
	}

	/**
	 * <p>
	 * 判断子弹是否与敌人子弹相撞,相撞时销毁敌人子弹
	 * <p>
	 * 
	 * @return 总是返回false
	 */
	private boolean isCollideButtle() {

		// Only enemy bullets of types 4, 5 and 6 can be hit, and the scan never stops early, so
		// one bullet may destroy several. Kinds 0, 2, 7, 8, 10, 11 and 12 also explode, kinds 3,
		// 9, 13 and 14 keep going, and kinds 1, 4, 5 and 6 ignore enemy bullets.
		int bulletVSize = GameObjManager.getInstance()
				.getEATBulletsManagerSize();

		Bullet bullet = null;

		int bulletType = 0;

		for (int j = 0; j < bulletVSize; j++) {

			bullet = GameObjManager.getInstance().getEATBulletsManagerMemeber(j);

			// 如果当前子弹处于死亡状态则退出当前子弹的碰撞检测
			if (bullet.getLogicState() == 3 || bullet.getLogicState() == 5)
				continue;

			// 获取当前子弹的种类
			bulletType = bullet.getBulletType();

			if (bulletType == 4 || bulletType == 6 || bulletType == 5) {

				switch (roleBulletType) {
				case 0:
				case 2:
				case 7:
				case 8:
				case 10:
				case 11:
				case 12:

					if (Tools.isWithCollision(getX() + curCollideRect[0],
							getY() + curCollideRect[1], curCollideRect[2],
							curCollideRect[3],
							bullet.getX() + bullet.curCollideRect[0],
							bullet.getY() + bullet.curCollideRect[1],
							bullet.curCollideRect[2], bullet.curCollideRect[3])) {

						bulletBomb();
						bullet.setLogicState((byte) 3);
					}
					break;

				case 3:
				case 9:
				case 13:
				case 14:
					if (Tools.isWithCollision(getX() + curCollideRect[0],
							getY() + curCollideRect[1], curCollideRect[2],
							curCollideRect[3],
							bullet.getX() + bullet.curCollideRect[0],
							bullet.getY() + bullet.curCollideRect[1],
							bullet.curCollideRect[2], bullet.curCollideRect[3])) {

						bullet.setLogicState((byte) 3);
					}
					break;
				}
			}
		}
		return false;
	}

	/**
	 * <p>
	 * 碰撞检测(子弹和大boss)
	 * <p>
	 * 
	 * @return 子弹碰撞到boss并处理则返回true 不处理则返回false
	 */
	private boolean isCollideBigBoss() {

		// Tested only on boss missions, and not while bigBoss.isHit() is true. The state selects
		// the hitbox set: below 9 the first, 12 to 18 the second, 20 or 21 the third; any other
		// state takes no hits. The first overlapping rectangle explodes the bullet and deals
		// damage.
		if (!Mission.isBossMission) {

			return false;
		} else {

			BigBoss bigBoss = BigBoss.getInstance();

			byte bigBossState = bigBoss.getLogicState();

			// 无敌时间不受攻击
			if (bigBoss.isHit()) {

				return false;
			}

			int rectVSize = 0;

			// 第一阶段boss状态
			if (bigBossState < 9) {

				rectVSize = bigBoss.firstRect.length;
				for (int i = 0; i < rectVSize; i++) {

					// 子弹与大boss发生碰撞
					if (Tools.isWithCollision(getX() + curCollideRect[0],
							getY() + curCollideRect[1], curCollideRect[2],
							curCollideRect[3],
							bigBoss.getX() + bigBoss.firstRect[i][0],
							bigBoss.getY() + bigBoss.firstRect[i][1],
							bigBoss.firstRect[i][2], bigBoss.firstRect[i][3])) {

						bulletBomb();
						bigBoss.bigBossDead(attackValue);
						return true;
					}
				}
				// 第二阶段boss状态
			} else if (bigBossState >= 12 && bigBossState <= 18) {

				rectVSize = bigBoss.secondRect.length;
				for (int i = 0; i < rectVSize; i++) {

					// 子弹与大boss发生碰撞
					if (Tools.isWithCollision(getX() + curCollideRect[0],
							getY() + curCollideRect[1], curCollideRect[2],
							curCollideRect[3],
							bigBoss.getX() + bigBoss.secondRect[i][0],
							bigBoss.getY() + bigBoss.secondRect[i][1],
							bigBoss.secondRect[i][2], bigBoss.secondRect[i][3])) {

						bulletBomb();
						bigBoss.bigBossDead(attackValue);
						return true;
					}
				}
				// 第三阶段boss状态
			} else if (bigBossState == 20 || bigBossState == 21) {

				rectVSize = bigBoss.thirdRect.length;
				for (int i = 0; i < rectVSize; i++) {

					// 子弹与大boss发生碰撞
					if (Tools.isWithCollision(getX() + curCollideRect[0],
							getY() + curCollideRect[1], curCollideRect[2],
							curCollideRect[3],
							bigBoss.getX() + bigBoss.thirdRect[i][0],
							bigBoss.getY() + bigBoss.thirdRect[i][1],
							bigBoss.thirdRect[i][2], bigBoss.thirdRect[i][3])) {
						bulletBomb();
						bigBoss.bigBossDead(attackValue);
						return true;
					}
				}
			}
		}
		return false;
	}
}
