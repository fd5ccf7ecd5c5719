/*
 * A scripted air strike drawn in screen space: a formation of three planes climbs from the bottom
 * of the camera view, releases 25 bullets one per tick, then 23 explosions one every second tick,
 * after which every game object is killed and the mission resumes. One shared instance owns the
 * animations. initEffectManager scatters them and resets the phase, then logic advances the phase
 * and drawEffectManager renders it each frame. The static effectState selects the phase, and only
 * effect type 0 does anything.
 */
package sprite;

import animation.Ani;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.GameObjManager;
import com.base.TheJeep.Mission;
import com.base.TheJeep.TeachManager;

import key.Input;

import map.Map;

import util.Graphics;
import util.MediaManager;
import util.Tools;

/**
* Project Name:com.base.TheJeep
*/
public class EffectManager {
	/**
	 * Created lazily by getInstance and dropped by clear, so the next getInstance rebuilds every
	 * animation.
	 */
	private static EffectManager EM = null;
	private static byte effectType = 0;
	/**
	 * Phase: 0 planes climb slowly, 1 planes climb fast while bullets are released, 2 explosions.
	 */
	public static byte effectState = 0;
	private Ani plane = null;
	private Ani[] bombs = null;
	private Ani[] bullet = null;
	/**
	 * Count of bullets or explosions released so far in the current phase, and the index of the
	 * next one.
	 */
	byte tmp = 0;
	/**
	 * Shared by bullets in phase 1 and explosions in phase 2, so it is wiped when each phase ends.
	 */
	boolean[] isDraw = null;
	/**
	 * Tick counter pacing the releases; reset to zero whenever one is released.
	 */
	private int bombCount = 0;

	private EffectManager() {
		plane = Ani.createAni("effect_bomber.ani", (byte) 0);
		// Bullets, explosions and isDraw share index i, so the three arrays must keep the same
		// length.
		bombs = new Ani[25];
		bullet = new Ani[25];
		isDraw = new boolean[25];
		int len = bombs.length;
		for (int i = 0; i < len; i++) {
			bombs[i] = Ani.createAni("bbomb.ani", (byte) 0);
			bullet[i] = Ani.createAni("bullet.ani", (byte) 0);
		}
	}

	public static EffectManager getInstance() {
		if (EM == null) {
			EM = new EffectManager();
		}
		return EM;
	}

	public void initEffectManager(int type) {
		int len = 0;
		int temp = 0;
		effectType = (byte) type;
		effectState = 0;
		bombCount = 0;
		switch (effectType) {
		case 0:
			MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData8);
			// Planes start at the bottom centre of the view, in screen coordinates with no camera
			// offset.
			plane.centerX = Map.cameraW >> 1;
			plane.centerY = Map.cameraH;
			plane.setAnimation(0, 0);
			len = bombs.length;
			temp = Map.cameraH;
			for (int i = 0; i < len; i++) {
				// The band edge temp rises by cameraW/10 every second index, so index pairs share
				// a band. With cameraW 480 and cameraH 800, indices 0 and 1 use 752 and index 24
				// uses 176. Each y is random between temp and temp + cameraW/8.
				if (i % 2 == 0) {
					temp -= Map.cameraW / 10;
				}
				bullet[i].centerX = Tools.getRandom(70, Map.cameraW);
				bullet[i].centerY = Tools.getRandom(Map.cameraW / 8 + temp, temp);
				bullet[i].setAnimation(0, 0);
				bombs[i].centerX = Tools.getRandom(70, Map.cameraW);
				bombs[i].centerY = Tools.getRandom(Map.cameraW / 8 + temp, temp);
				bombs[i].setAnimation(0, 0);
			}
			break;
		default:
			break;
		}
	}

	public void drawEffectManager(Graphics g) {
		int realX = plane.centerX;
		int realY = plane.centerY;
		switch (effectType) {
		case 0:
			switch (effectState) {
			case 0:
			case 1:
				plane.drawFrame(g, realX, realY);
				// The other two planes of the formation trail the lead at fixed offsets.
				plane.drawFrame(g, realX - 140, realY + 100);
				plane.drawFrame(g, realX + 140, realY + 50);
				for (int i = 0; i < bullet.length; i++) {
					if (isDraw[i]) {
						// Drawing also lifts each released bullet by 2 pixels, so bullet motion
						// depends on draw calls.
						bullet[i].drawFrame(g, bullet[i].centerX, bullet[i].centerY -= 2);
					}
				}
				break;
			case 2:
				for (int i = 0; i < bombs.length; i++) {
					if (isDraw[i]) {
						bombs[i].drawFrame(g, bombs[i].centerX, bombs[i].centerY);
					}
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	public void logic() {
		int len = 0;
		switch (effectType) {
		case 0:
			if (CanvasLAN.curMission == 0) {
				TeachManager.setBlackScreen(false, 0);
			}
			switch (effectState) {
			case 0:
				plane.upData();
				// At 14 per tick from a start of 800, the lead passes y 400 after 29 ticks.
				plane.centerY -= 14;
				if (plane.centerY < 400) {
					effectState = 1;
				}
				break;
			case 1:
				plane.upData();
				plane.centerY -= 44;
				int centerY = plane.centerY;
				len = bullet.length;
				for (int i = 0; i < len; i++) {
					// A finished bullet animation is held on frame 3.
					if (bullet[i].isAnimationEnd()) {
						bullet[i].setFrame(3);
					}
				}
				if (tmp < 25) {
					// The sound plays on releases 0, 6, 12, 18 and 24.
					if (tmp % 6 == 0) {
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData9);
					}
					// Always true, since bombCount is zero on entry to this phase and after each
					// release, so one bullet is released per tick and 25 ticks fill the volley.
					if (bombCount++ >= 0) {
						bombCount = 0;
						isDraw[tmp] = true;
						tmp++;
					}
					for (int i = 0; i < tmp; i++) {
						if (isDraw[i]) {
							bullet[i].upData();
						}
					}
				} else {
					// Bullet animations are rewound so the next strike starts fresh, and the
					// cleared flags are reused for explosions.
					for (int i = 0; i < len; i++) {
						isDraw[i] = false;
						bullet[i].setFrame(0);
						bullet[i].setAnimationEnd(false);
					}
					bombCount = 0;
					tmp = 0;
					Input.clearButton();
					effectState = 2;
					Map.quakeStart(-1);
					MediaManager.setVibrator(new long[] { 100, 1500 }, -1);
				}
				break;
			case 2: {
				len = bombs.length;
				for (int i = 0; i < len; i++) {
					// Finished explosions stop drawing and stop updating.
					if (bombs[i].isAnimationEnd()) {
						isDraw[i] = false;
					}
				}
				// bombCount alternates between 0 and 1 in this phase, so the sound plays on each
				// tick that releases an explosion.
				if (bombCount == 1) {
					MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData3);
				}
				// Only the first 23 explosions are released, one every second tick, about 46 ticks
				// in all.
				if (tmp < 23) {
					if (bombCount++ > 0) {
						bombCount = 0;
						isDraw[tmp] = true;
						tmp++;
					}
					for (int i = 0; i < tmp; i++) {
						if (isDraw[i]) {
							bombs[i].upData();
						}
					}
				} else {
					int curEventID = TeachManager.getCurEventID();
					// Advances the tutorial when this strike is the one awaited at event 44 of
					// mission 0.
					if (CanvasLAN.curMission == 0 && curEventID == 44 && TeachManager.nextStep == 1) {
						TeachManager.nextStep = 2;
					}
					// Ends the strike: every object is killed, the quake stops and the mission
					// returns to the boss-start or normal running state.
					GameObjManager.getInstance().allDead();
					Map.quakeEnd();
					if (Mission.isBossMission) {
						Mission.setMissionState(Mission.MISSION_BOSS_START);
					} else {
						Mission.setMissionState(Mission.MISSION_RUN);
					}
					// Counters and flags reset so a later initEffectManager starts from zero;
					// effectState stays 2 until then.
					for (int i = 0; i < len; i++) {
						isDraw[i] = false;
					}
					bombCount = 0;
					tmp = 0;
					Input.clearButton();
				}
			}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * After this the instance holds no animations, so callers must fetch a new one through
	 * getInstance.
	 */
	public void clear() {
		effectType = 0;
		if (plane != null) {
			plane.clear();
		}
		plane = null;
		int len = bombs.length;
		for (int i = 0; i < len; i++) {
			if (bombs[i] != null) {
				bombs[i].clear();
				bullet[i].clear();
				bombs[i] = null;
				bullet[i] = null;
			}
			isDraw[i] = false;
		}
		bombs = null;
		bullet = null;
		EM = null;
		effectState = 0;
		bombCount = 0;
		tmp = 0;
	}
}
