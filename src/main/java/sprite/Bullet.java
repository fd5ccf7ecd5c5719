/*
 * Runs enemy, trap and boss projectiles. A shoot method (enemyShoot, enemyShoot_Five, trapShoot,
 * trapShoot_Five or bossShoot) places a bullet next to its owner, picks a movement mode in spType
 * and sets the logic state; subLogic then advances a per-type state machine each time it runs.
 * move dispatches on spType: track_Move heads for the role position captured at firing,
 * fixed_Move, submarine_Bullet_Move and fixed_Five_Move step by a heading or a precomputed
 * offx/offy vector, and track_missile_Move is re-aimed by getNextMissileMoveDir and getTest. On a
 * hit the collision helpers lead to state 3, where the dust effect plays before the bullet hides
 * in state 5. initBullet must run before any shoot call, because it loads the animation, hit
 * boxes, speed and lifetime those calls read.
 */
package sprite;

import animation.Ani;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.Mission;
import com.base.TheJeep.TeachManager;

import map.CollideLayer;
import map.Map;
import map.SpriteLayer;

import util.Graphics;
import util.MediaManager;
import util.Tools;

/**
 * Logic states used here: 0 is set by initBullet, and by launcher traps to start a missile launch;
 * 1 is in flight; 3 is exploding with the dust effect; 4 is removal without waiting for the
 * effect; 5 is hidden and idle. Homing missiles also use 30 for the opening climb and 50 for
 * re-aiming.
 */
public class Bullet
        extends GameObj {
    /**
     * Index into aniNames and the selector for the dust effect, the hit-box layout and the
     * subLogic branch. Only 0 to 10 can load, because aniNames has 11 entries.
     */
    private byte bulletType = -1;// 本地子弹种类标志,用于表明子弹类型

    private final byte BULLET_TYPE_TRACK = 0;// 追踪
    private final byte BULLET_TYPE_FIXED = 1;// 定向
    private final byte BULLET_TYPE_SHOT_FIVE = 2;// 五向散射
    private final byte BULLET_TYPE_MISSILE_LAUNCHER = 3;// 导弹发射器
    /**
     * Flight lifetime for the timed branches of subLogic. State 1 ends once attackCount, counted
     * from 0, exceeds it. A value of 20 gives 21 moves, because the bullet still moves on the tick
     * it expires.
     */
    private short attackFrameMAX = 0;// 子弹最大动作帧
    /**
     * Shared tick counter. It holds the flight age for timed bullets, the arc phase of the type 3
     * grenade, and the climb or straight-run length for missiles. It is cleared as those phases
     * end.
     */
    private short attackCount = 0;// 动作帧计数
    /**
     * Impact effect drawn in states 3 and 4. It is created on the first initBullet and afterwards
     * reloaded in place with modifyAni, so one Ani object serves every reuse of this bullet.
     */
    private Ani dust = null;// 火花
    /**
     * Role position captured by the shoot methods, which are its only writers. track_Move steers
     * to this fixed point even if the role moves afterwards.
     */
    private int targetX;// 目标的X坐标;只用追踪子弹使用
    private int targetY = 0;// 目标的Y坐标;只用追踪子弹使用
    /**
     * Per-tick X displacement for angled movement: the odd headings of fixed_Move, headings 4 to 7
     * of submarine_Bullet_Move, and fixed_Five_Move. It is computed once at firing from r and an
     * angle.
     */
    private int offx;
    /**
     * Spread angle in degrees for the five-way shots. Movement uses the offx/offy derived from it
     * at firing, not this field.
     */
    int degree;
    /**
     * Per-tick Y displacement paired with offx, stored as the negated sine term divided down.
     */
    private int offy;
    /**
     * Angles in degrees, picked by diagonal heading. The index does not follow the heading number:
     * in the enemy paths heading 4 uses index 0, 5 uses 1, 6 uses 3 and 7 uses 2. Example: index 1
     * gives 270 * 25736 / 360 = 19302 as the argument to Tools.cos and Tools.sin.
     */
    private int[] Angle = {420, 270, -75, 100};
    /**
     * Length of the angled step before the divide. It is recomputed from the speed at each firing
     * that needs it, and zeroed by some removal branches.
     */
    private int r = 40;// 半径  
    /**
     * Movement mode read by move(): 0 and 9 call track_Move, 1 fixed_Move, 2 fixed_Five_Move and 3
     * track_missile_Move; 9 also makes isCollideMap skip its test. For bullet types 4 and 6, any
     * value other than 3 moves through submarine_Bullet_Move instead. initBullet and subClear
     * reset it to 0.
     */
    private byte spType = 0;

    /**
     * Heading handed to the movers each tick. Its numbering depends on the mover it feeds:
     * getCountDir converts enemy headings into the one fixed_Move expects.
     */
    public byte tmpOldDir = 0;// 是追踪子弹的暂时朝向
    /**
     * Sprite animation for each bulletType index; entries 8, 9 and 10 use the same file.
     */
    private static final String aniNames[] = {
            "bullet_white.ani", "bullet_blue.ani", "bullet_black.ani",
            "bullet_bomb.ani", "bullet_missile.ani", "bullet_venus.ani",
            "bullet_track.ani", "bullet_fire.ani", "bullet_grenade.ani",
            "bullet_grenade.ani", "bullet_grenade.ani"};
    /**
     * Life counter for homing missiles. The check compares the value before the increment with 50,
     * so the missile is forced into state 3 on its 52nd counted tick.
     */
    private byte missileCount = 0;

    /**
     * Starts hidden in state 5, the state every removal branch of subLogic ends in. It stays inert
     * until initBullet and a shoot method bring it into play.
     */
    public Bullet() {
        super();
        createAni();
        setLogicState((byte) 5);
        setVisible(false);
    }

    public Bullet(int num) {
    }

    /**
     * Reads the three effect animations that initBullet chooses among for dust.
     */
    public static void loadDustRes() {
        Ani.readAniData("effect_bombF.ani", (byte) 0);
        Ani.readAniData("effect_bombB.ani", (byte) 0);
        Ani.readAniData("effect_dust.ani", (byte) 0);
    }

    /**
     * Prepares a bullet for use: it resets spType, chooses the impact effect, loads the sprite
     * animation, scales the speed and builds the hit boxes, then leaves state 0. Example:
     * initBullet(3, 10, 30) picks effect_bombB, loads bullet_bomb.ani, stores speed 10 * 0.8 = 8.0
     * and a lifetime of 30.
     */
    public void initBullet(int bulletType, int speed, int attackFrameMax) {
        spType = 0;
        this.bulletType = (byte) bulletType;
        String aniName = null;
        // Type 3 gets effect_bombB; types 4, 5, 6 and 10 get effect_bombF; every other type,
        // including values outside 0 to 10, gets effect_dust.
        switch (bulletType) {
            case 0:
            case 1:
            case 2:
            case 7:
            case 8:
            case 9:
            default:
                aniName = "effect_dust.ani";
                break;
            case 3:
                aniName = "effect_bombB.ani";
                break;
            case 4:
            case 5:
            case 6:
            case 10:
                aniName = "effect_bombF.ani";
                break;
        }
        // Reuses the existing effect object when there is one, so repeated initBullet calls on
        // this bullet do not create new Ani instances.
        if (dust == null) {
            dust = Ani.createAni(aniName, (byte) 0);
        } else {
            Ani.modifyAni(aniName, dust, (byte) 0);
        }
        // Must come before initCollideRect, which reads this animation's sprite data. A bulletType
        // outside 0 to 10 fails here on the array index.
        loadAni(aniNames[bulletType], (byte) 0);
        // Shots fly at 80 percent of the requested speed. getSpeed() then supplies the step used
        // by the movers and the r used for offx/offy.
        setSpeed(speed * 0.8f);
        attackFrameMAX = (short) attackFrameMax;
        initCollideRect();
        // Only the missile branches handle state 0, so other bullets do nothing until a shoot
        // method sets state 1.
        setLogicState((byte) 0);
        return;
    }

    /**
     * While exploding (3) or removed (4), the dust effect is drawn at the bullet's camera-relative
     * position instead of the sprite. Otherwise the sprite and the debug hit box are drawn.
     */
    public void draw(Graphics g) {
        if (getVisible()) {
            if ((getLogicState() == 3) || (getLogicState() == 4)) {
                // The effect advances frames only when the mission is in none of these pause, tip,
                // story or end states. It is still drawn below, so it stays on screen frozen
                // during them.
                if ((Mission.getMissionState() != Mission.MISSION_SUPERSKILL) && (Mission.getMissionState() != Mission.MISSION_COMPLETED) && (Mission.getMissionState() != Mission.MISSION_FAIL) && (Mission.getMissionState() != Mission.MISSION_VICTORY) && (Mission.getMissionState() != Mission.MISSION_STORY) && (Mission.getMissionState() != Mission.MISSION_BOSS_WARNING) && (Mission.getMissionState() != Mission.MISSION_BOSS_DOWN) && (Mission.getMissionState() != Mission.MISSION_PAUSE) && (Mission.getMissionState() != Mission.MISSION_REVIVETIPS) && (Mission.getMissionState() != Mission.MISSION_USETANK) && (Mission.getMissionState() != Mission.MISSION_USESKILL) && (Mission.getMissionState() != Mission.MISSION_ITEMTIPS) && (Mission.getMissionState() != Mission.MISSION_TEACHING)) {
                    dust.upData();
                }
                dust.drawFrame(g, getX() - Map.curCameraX, getY() - Map.curCameraY);
            } else {
                drawAni(g);
                subDraw(g);
            }
        }
        return;
    }

    /**
     * Copies hit boxes (x offset, y offset, width, height) from the animation's sprite data. Types
     * 0 to 3 and 10 get one box from the first four values. Types 4 to 6 get five boxes taken
     * every 6 values, so box 2 reads values 12 to 15. Types 7 to 9 leave collideRect as it was.
     */
    protected void initCollideRect() {
        short[] SpriteData = getAnimation().getAniData().pzSpriteData;
        switch (bulletType) {
            default:
                break;
            case 1:
            case 2:
            case 3:
            case 10:
            case 0:
                collideRect = new short[1][4];
                collideRect[0][0] = SpriteData[0];
                collideRect[0][1] = SpriteData[1];
                collideRect[0][2] = SpriteData[2];
                collideRect[0][3] = SpriteData[3];
                break;
            case 4:
            case 5:
            case 6:
                collideRect = new short[5][4];
                for (int i = 0; i < 5; i++) {
                    collideRect[i][0] = SpriteData[i * 6];
                    collideRect[i][1] = SpriteData[i * 6 + 1];
                    collideRect[i][2] = SpriteData[i * 6 + 2];
                    collideRect[i][3] = SpriteData[i * 6 + 3];
                }
                break;
        }
        // The new array is replaced at once by setCurCollideRect, which points curCollideRect at
        // collideRect[0].
        curCollideRect = new short[4];
        setCurCollideRect(getDirection());
    }

    /**
     * Always selects box 0 whatever dir is. curCollideRect refers to the same array as
     * collideRect[0] rather than a copy, and dir is only recorded in prevDirection.
     */
    protected void setCurCollideRect(byte dir) {
        curCollideRect = collideRect[0];
        prevDirection = dir;
    }

    /**
     * Debug overlay: outlines the current hit box in camera space when CanvasLAN.debugState is 1.
     */
    protected void subDraw(Graphics g) {
        if (CanvasLAN.debugState == 1) {
            g.setColor(16711680);
            g.drawRect(getX() + curCollideRect[0] - Map.curCameraX, getY() + curCollideRect[1] - Map.curCameraY, curCollideRect[2], curCollideRect[3]);
        }
    }

    /**
     * Advances the bullet by one step of its per-type state machine. The state is read once into
     * curState, so a transition made during the step only selects the branch on the next call. The
     * rest of the current branch still runs, and a timed bullet still moves on the tick it
     * expires.
     */
    protected void subLogic() {
        // Grenade animation for its first arc pose when the heading is 2.
        int aniDir = 1;
        byte curState = getLogicState();
        switch (bulletType) {
            default:
                break;
            case 1:
            case 0:
                // Types 0 and 1 fly for attackFrameMAX + 1 ticks, then rewind the dust effect and
                // enter state 3. State 3 waits for the effect to end before hiding the bullet.
                switch (curState) {
                    case 1:
                        attackCount = (short) (attackCount + 1);
                        if (attackCount > attackFrameMAX) {
                            setLogicState((byte) 3);
                            attackCount = 0;
                            dust.setAnimation(0, 0);
                        }
                        move(tmpOldDir, getSpeed());
                        break;

                    case 3:
                        if (dust.isAnimationEnd()) {
                            attackCount = 0;
                            setVisible(false);
                            setLogicState((byte) 5);
                        }
                        break;

                    // State 4 removes the bullet at once, without waiting for the effect.
                    case 4:
                        attackCount = 0;
                        setVisible(false);
                        setLogicState((byte) 5);
                        break;
                }
                break;

            // Type 8 has no flight handling here.
            case 8:
                break;
            // Types 2 and 10 follow the same timed flight, adding an impact sound when the
            // lifetime runs out. attackCount is cleared only when the bullet is hidden.
            case 2:
            case 10:
                switch (curState) {
                    case 1:
                        attackCount = (short) (attackCount + 1);
                        if (attackCount > attackFrameMAX) {
                            MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData3);
                            setLogicState((byte) 3);
                            dust.setAnimation(0, 0);
                        }
                        move(tmpOldDir, getSpeed());
                        break;

                    case 3:
                        if (dust.isAnimationEnd()) {
                            // Clearing r on removal is safe to skip for later shots, because every
                            // shoot path that uses offx/offy recomputes r first.
                            r = 0;
                            attackCount = 0;
                            setVisible(false);
                            setLogicState((byte) 5);
                        }
                        break;

                    case 4:
                        r = 0;
                        attackCount = 0;
                        setVisible(false);
                        setLogicState((byte) 5);
                        break;
                }
                break;

            // Type 3 grenade: a fixed step of 4 each tick, a launch sound on the second tick and
            // two later arc poses. It explodes only after tick 16 and past attackFrameMAX.
            case 3:
                switch (curState) {
                    case 1:
                        // attackCount is checked before it is incremented, so the value 1 is seen
                        // on the second tick, not the first.
                        if (attackCount == 1) {
                            MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData9);
                        }
                        attackCount = (short) (attackCount + 1);
                        // Example with heading 2 and attackFrameMAX 20: ticks 7 to 12 show
                        // animation 1, ticks 13 to 16 animation 2, ticks 17 to 20 keep that pose,
                        // and tick 21 starts the explosion. With attackFrameMAX below 17 it
                        // explodes on tick 17.
                        if (attackCount > 6) {
                            if (attackCount <= 12) {
                                setAniState((byte) ((tmpOldDir != 2) ? 4 : aniDir), 0);
                            } else if (attackCount <= 16) {
                                setAniState((byte) ((tmpOldDir == 2) ? 2 : 5), 0);
                            } else if (attackCount > attackFrameMAX) {
                                MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData3);
                                setLogicState((byte) 3);
                                dust.setAnimation(0, 0);
                            }
                        }
                        // The grenade ignores getSpeed(). isCollideRole only hurts the role once
                        // attackCount has reached 16, so overlaps earlier in the arc have no
                        // effect.
                        move(tmpOldDir, 4);
                        break;
                    case 3:
                        if (dust.isAnimationEnd()) {
                            attackCount = 0;
                            setVisible(false);
                            setLogicState((byte) 5);
                        }
                        break;
                    case 4:
                        setVisible(false);
                        setLogicState((byte) 5);
                        break;
                }
                break;
            // Types 4 and 6: spType 3 is a homing missile with a climb and re-aim cycle; any other
            // spType is a timed straight shot.
            case 4:
            case 6:
                switch (spType) {
                    case 3:
                        // The life cap counts only in state 1. When it fires, attackCount is
                        // reset, so the case 1 branch below increments it only to 1 this tick. It
                        // cannot reach the re-aim threshold, and state 3 stands.
                        if (curState == 1) {
                            if (missileCount++ > 50) {
                                setLogicState((byte) 3);
                                missileCount = 0;
                                attackCount = 0;
                            }
                        }

                        switch (curState) {
                            // Launch: face heading 0, the -Y step of track_missile_Move, and start
                            // the climb.
                            case 0:
                                tmpOldDir = 0;
                                setDirection(tmpOldDir);
                                setAniState((byte) 0, 0);
                                setLogicState((byte) 30);
                                break;

                            // Climb: six ticks at step 20, so the missile travels 120 along -Y
                            // before its first re-aim. attackCount reaches 6 on the sixth tick,
                            // and that tick still moves.
                            case 30:
                                attackCount = (short) (attackCount + 1);
                                if (attackCount > 5) {
                                    setLogicState((byte) 50);
                                    attackCount = 0;
                                }
                                move(tmpOldDir, 20);
                                break;

                            // Straight run: three steps of 15 on the current heading, then back to
                            // state 50 to re-aim. The animation follows the heading as the run
                            // ends.
                            case 1:
                                attackCount = (short) (attackCount + 1);
                                if (attackCount > 2) {
                                    setAniState(tmpOldDir, 0);
                                    setLogicState((byte) 50);
                                    attackCount = 0;
                                }
                                move(tmpOldDir, 15);
                                break;

                            // The explosion waits for the dust effect, then clears the life
                            // counter so the next launch starts fresh.
                            case 3:
                                if (dust.isAnimationEnd()) {
                                    missileCount = 0;
                                    setVisible(false);
                                    setLogicState((byte) 5);
                                }
                                break;

                            case 4:
                                attackCount = 0;
                                setVisible(false);
                                setLogicState((byte) 5);
                                break;

                            // Re-aim: getNextMissileMoveDir chooses the wanted heading toward the
                            // role's tile, and getTest turns the current heading by at most one
                            // neighbour toward it. A result of -1 (on the role's tile, or no table
                            // entry) detonates the missile with the impact sound.
                            case 50:
                                byte tmpdir = getNextMissileMoveDir(Role.getInstance().getCurCol(), Role.getInstance().getCurRow());
                                tmpOldDir = getTest(getDirection(), tmpdir);

                                if (tmpOldDir < 0) {
                                    MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData3);
                                    setLogicState((byte) 3);
                                } else {
                                    setDirection(tmpOldDir);
                                    // Animation state numbers equal heading numbers for 0 to 7, so
                                    // each case passes the heading straight through.
                                    switch (tmpOldDir) {
                                        case 0:
                                            setAniState((byte) 0, 0);
                                            break;
                                        case 1:
                                            setAniState((byte) 1, 0);
                                            break;
                                        case 2:
                                            setAniState((byte) 2, 0);
                                            break;
                                        case 3:
                                            setAniState((byte) 3, 0);
                                            break;
                                        case 4:
                                            setAniState((byte) 4, 0);
                                            break;
                                        case 5:
                                            setAniState((byte) 5, 0);
                                            break;
                                        case 6:
                                            setAniState((byte) 6, 0);
                                            break;
                                        case 7:
                                            setAniState((byte) 7, 0);
                                            break;
                                    }
                                    setLogicState((byte) 1);
                                }
                                break;
                        }
                        break;

                    // Straight shot: timed like the plain bullets but moved by
                    // submarine_Bullet_Move. Its headings 0 to 3 step -Y, -X, +Y and +X, and 4 to
                    // 7 add offx/offy.
                    default:
                        switch (curState) {
                            case 1:
                                attackCount = (short) (attackCount + 1);
                                if (attackCount > attackFrameMAX) {
                                    setLogicState((byte) 3);
                                    dust.setAnimation(0, 0);
                                }
                                setAniState(tmpOldDir, 0);
                                submarine_Bullet_Move(tmpOldDir, getSpeed());
                                break;

                            case 3:
                                if (dust.isAnimationEnd()) {
                                    r = 0;
                                    attackCount = 0;
                                    setVisible(false);
                                    setLogicState((byte) 5);
                                }
                                break;

                            case 4:
                                r = 0;
                                attackCount = 0;
                                setVisible(false);
                                setLogicState((byte) 5);
                                break;
                        }
                        break;
                }
                break;

            // Type 5 is handled only as a homing missile (spType 3); with any other spType it does
            // nothing here. Unlike types 4 and 6, it launches on heading 2 and climbs for a single
            // tick. It moves at getSpeed() instead of fixed steps, and its life counter also runs
            // in state 50 and plays the impact sound when it runs out.
            case 5:
                switch (spType) {
                    case 3:
                        if ((curState == 1) || (curState == 50)) {
                            if (missileCount++ > 50) {
                                setLogicState((byte) 3);
                                MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData3);
                                missileCount = 0;
                                attackCount = 0;
                            }
                        }
                        switch (curState) {
                            case 0:
                                // Heading 2 is the +Y step of track_missile_Move.
                                tmpOldDir = 2;
                                setDirection(tmpOldDir);
                                setAniState(tmpOldDir, 0);
                                setLogicState((byte) 30);
                                break;

                            // One tick of movement, then straight to re-aiming.
                            case 30:
                                setLogicState((byte) 50);
                                move(tmpOldDir, getSpeed());
                                break;

                            case 1:
                                attackCount = (short) (attackCount + 1);
                                if (attackCount > 2) {
                                    setAniState(tmpOldDir, 0);
                                    setLogicState((byte) 50);
                                    attackCount = 0;
                                }
                                move(tmpOldDir, getSpeed());
                                break;

                            case 3:
                                if (dust.isAnimationEnd()) {
                                    missileCount = 0;
                                    setVisible(false);
                                    setLogicState((byte) 5);
                                }
                                break;

                            case 4:
                                attackCount = 0;
                                setVisible(false);
                                setLogicState((byte) 5);
                                break;

                            // Same re-aim as types 4 and 6: a wanted heading toward the role's
                            // tile, a turn of one neighbour by getTest, and detonation on -1.
                            case 50:
                                byte tmpdir = getNextMissileMoveDir(Role.getInstance().getCurCol(), Role.getInstance().getCurRow());
                                tmpOldDir = getTest(getDirection(), tmpdir);
                                if (tmpOldDir < 0) {
                                    MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData3);
                                    setLogicState((byte) 3);
                                } else {
                                    setDirection(tmpOldDir);
                                    switch (tmpOldDir) {
                                        case 0:
                                            setAniState((byte) 0, 0);
                                            break;
                                        case 1:
                                            setAniState((byte) 1, 0);
                                            break;
                                        case 2:
                                            setAniState((byte) 2, 0);
                                            break;
                                        case 3:
                                            setAniState((byte) 3, 0);
                                            break;
                                        case 4:
                                            setAniState((byte) 4, 0);
                                            break;
                                        case 5:
                                            setAniState((byte) 5, 0);
                                            break;
                                        case 6:
                                            setAniState((byte) 6, 0);
                                            break;
                                        case 7:
                                            setAniState((byte) 7, 0);
                                            break;
                                    }
                                    setLogicState((byte) 1);
                                }
                                break;
                        }
                        break;
                }
                break;

        }

    }

    /**
     * Returns the movement mode to tracking (0), the value initBullet also starts with.
     */
    protected void subClear() {
        spType = 0;
    }

    protected void subResetVariable() {
    }

    /**
     * Fires from an enemy. It picks a spawn point offset from the enemy by bullet type, enemy type
     * and facing, sets the movement mode and, for angled headings, the offx/offy step. It then
     * sets position, direction, movement heading, state 1 and visibility. Tracking types also
     * capture the role's position as their target.
     */
    public void enemyShoot(Enemy curEnemy) {
        int aniDir = 3;
        int posX = 0;
        int posY = 0;

        // Multiplier for the angled step length. r = 11 * (getSpeed() / 2) uses integer division,
        // so getSpeed() 8 gives r = 44 and getSpeed() 7 gives 33.
        int tmpSpeed = 11;
        // Facing toward the role's tile. It chooses the spawn offset for enemy types without their
        // own case here, and becomes the bullet's direction unless replaced below.
        byte tmpDir = curEnemy.getEnemyDir_SOILDER_STAY(Role.getInstance().getCurCol(), Role.getInstance().getCurRow());
        switch (bulletType) {
            default:
                break;

            // Types 0, 1 and 10. Enemy types without a case here spawn at a facing-dependent
            // offset and keep the spType already set, which is 0 (tracking) after initBullet.
            case 1:
            case 0:
            case 10:
                switch (curEnemy.enemyType) {
                    default:
                        switch (tmpDir) {
                            case 0:
                                posX = curEnemy.getX() + 6;
                                posY = curEnemy.getY() - 16;
                                break;
                            case 1:
                            case 4:
                            case 5:
                                posX = curEnemy.getX() - 8;
                                posY = curEnemy.getY() - 11;
                                break;
                            case 2:
                                posX = curEnemy.getX() - 5;
                                posY = curEnemy.getY();
                                break;
                            case 3:
                            case 6:
                            case 7:
                                posX = curEnemy.getX() + 8;
                                posY = curEnemy.getY() - 9;
                                break;
                        }
                        break;

                    // Enemy types 100 and 101 take the facing from getNextMoveDir instead, and
                    // that value also becomes the bullet's direction.
                    case 100:
                        tmpDir = curEnemy.getNextMoveDir(false, false, Role.getInstance().getCurCol(), Role.getInstance().getCurRow());
                        switch (tmpDir) {
                            case 0:
                                posX = curEnemy.getX();
                                posY = curEnemy.getY() - 16;
                                break;
                            case 1:
                            case 4:
                            case 5:
                                posX = curEnemy.getX() - 8;
                                posY = curEnemy.getY() - 11;
                                break;
                            case 2:
                                posX = curEnemy.getX();
                                posY = curEnemy.getY();
                                break;
                            case 3:
                            case 6:
                            case 7:
                                posX = curEnemy.getX() + 18;
                                posY = curEnemy.getY() - 9;
                                break;
                        }
                        break;
                    case 101:
                        tmpDir = curEnemy.getNextMoveDir(false, false, Role.getInstance().getCurCol(), Role.getInstance().getCurRow());
                        switch (tmpDir) {
                            case 0:
                                posX = curEnemy.getX();
                                posY = curEnemy.getY() - 16;
                                break;
                            case 1:
                            case 4:
                            case 5:
                                posX = curEnemy.getX() - 8;
                                posY = curEnemy.getY() - 11;
                                break;
                            case 2:
                                posX = curEnemy.getX();
                                posY = curEnemy.getY();
                                break;
                            case 3:
                            case 6:
                            case 7:
                                posX = curEnemy.getX();
                                posY = curEnemy.getY();
                                break;
                        }
                        break;
                    // Enemy types 300, 302, 304 and 306 fire straight shots (spType 1), placed by
                    // the enemy's own heading. Diagonal headings 4 to 7 also compute the angled
                    // step; getCountDir later maps them to fixed_Move's odd headings, which use
                    // it.
                    case 300:
                        spType = 1;
                        switch (curEnemy.tmpOldDir) {
                            case 0:
                                posX = curEnemy.getX();
                                posY = curEnemy.getY() - 30;
                                break;
                            case 1:
                                posX = curEnemy.getX() - 20;
                                posY = curEnemy.getY() - 10;
                                break;
                            case 2:
                                posX = curEnemy.getX();
                                posY = curEnemy.getY() + 20;
                                break;
                            case 3:
                                posX = curEnemy.getX() + 20;
                                posY = curEnemy.getY() - 10;
                                break;
                            case 4:
                                posX = curEnemy.getX() - 15;
                                posY = curEnemy.getY() - 15;

                                // Example: getSpeed() 8 gives r = 11 * 4 = 44. Angle[0] = 420
                                // becomes 420 * 25736 / 360 = 30025 after integer division, and
                                // each product with r is then divided by 4296.
                                r = (tmpSpeed * (getSpeed() / 2));
                                offx = (r * Tools.cos(Angle[0] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[0] * 25736 / 360));
                                offy /= 4296;
                                break;
                            case 5:
                                posX = curEnemy.getX() - 20;
                                posY = curEnemy.getY();

                                r = (tmpSpeed * (getSpeed() / 2));
                                offx = (r * Tools.cos(Angle[1] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[1] * 25736 / 360));
                                offy /= 4296;
                                break;
                            case 6:
                                posX = curEnemy.getX() + 25;
                                posY = curEnemy.getY();

                                r = (tmpSpeed * (getSpeed() / 2));
                                offx = (r * Tools.cos(Angle[3] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[3] * 25736 / 360));
                                offy /= 4296;
                                break;
                            case 7:
                                posX = curEnemy.getX() + 25;
                                posY = curEnemy.getY() - 20;


                                r = (tmpSpeed * (getSpeed() / 2));
                                // Angle[2] is negative: -75 * 25736 / 360 truncates toward zero,
                                // giving -5361.
                                offx = (r * Tools.cos(Angle[2] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[2] * 25736 / 360));
                                offy /= 4296;
                                break;
                        }
                        break;
                    case 302:
                        spType = 1;
                        switch (curEnemy.tmpOldDir) {
                            case 0:
                                posX = curEnemy.getX();
                                posY = curEnemy.getY() - 30;
                                break;
                            case 1:
                                posX = curEnemy.getX() - 30;
                                posY = curEnemy.getY() - 10;
                                break;
                            case 2:
                                posX = curEnemy.getX();
                                posY = curEnemy.getY() + 20;
                                break;
                            case 3:
                                posX = curEnemy.getX() + 20;
                                posY = curEnemy.getY() - 10;
                                break;
                            case 4:
                                posX = curEnemy.getX() - 20;
                                posY = curEnemy.getY() - 20;

                                r = (tmpSpeed * (getSpeed() / 2));
                                offx = (r * Tools.cos(Angle[0] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[0] * 25736 / 360));
                                offy /= 4296;
                                break;
                            case 5:
                                posX = curEnemy.getX() - 20;
                                posY = curEnemy.getY();

                                r = (tmpSpeed * (getSpeed() / 2));
                                offx = (r * Tools.cos(Angle[1] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[1] * 25736 / 360));
                                offy /= 4296;
                                break;
                            case 6:
                                posX = curEnemy.getX() + 20;
                                posY = curEnemy.getY() - 5;

                                r = (tmpSpeed * (getSpeed() / 2));
                                offx = (r * Tools.cos(Angle[3] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[3] * 25736 / 360));
                                offy /= 4296;
                                break;
                            case 7:
                                posX = curEnemy.getX() + 20;
                                posY = curEnemy.getY() - 20;


                                r = (tmpSpeed * (getSpeed() / 2));
                                offx = (r * Tools.cos(Angle[2] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[2] * 25736 / 360));
                                offy /= 4296;
                                break;
                        }
                        break;
                    case 304:
                        spType = 1;
                        switch (curEnemy.tmpOldDir) {
                            case 0:
                                posX = curEnemy.getX();
                                posY = curEnemy.getY() - 20;
                                break;
                            case 1:
                                posX = curEnemy.getX() - 20;
                                posY = curEnemy.getY() - 10;
                                break;
                            case 2:
                                posX = curEnemy.getX();
                                posY = curEnemy.getY();
                                break;
                            case 3:
                                posX = curEnemy.getX() + 6;
                                posY = curEnemy.getY() - 10;
                                break;
                            case 4:
                                posX = curEnemy.getX() - 20;
                                posY = curEnemy.getY() - 10;

                                r = (tmpSpeed * (getSpeed() / 2));
                                offx = (r * Tools.cos(Angle[0] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[0] * 25736 / 360));
                                offy /= 4296;
                                break;
                            case 5:
                                posX = curEnemy.getX() - 10;
                                posY = curEnemy.getY() - 10;

                                r = (tmpSpeed * (getSpeed() / 2));
                                offx = (r * Tools.cos(Angle[1] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[1] * 25736 / 360));
                                offy /= 4296;
                                break;
                            case 6:
                                posX = curEnemy.getX() + 20;
                                posY = curEnemy.getY() - 5;

                                r = (tmpSpeed * (getSpeed() / 2));
                                offx = (r * Tools.cos(Angle[3] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[3] * 25736 / 360));
                                offy /= 4296;
                                break;
                            case 7:
                                posX = curEnemy.getX() + 8;
                                posY = curEnemy.getY() - 9;


                                r = (tmpSpeed * (getSpeed() / 2));
                                offx = (r * Tools.cos(Angle[2] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[2] * 25736 / 360));
                                offy /= 4296;
                                break;
                        }
                        break;
                    case 306:
                        spType = 1;
                        switch (curEnemy.tmpOldDir) {
                            case 0:
                                posX = curEnemy.getX();
                                posY = curEnemy.getY() - 30;
                                break;
                            case 1:
                                posX = curEnemy.getX() - 50;
                                posY = curEnemy.getY() - 10;
                                break;
                            case 2:
                                posX = curEnemy.getX();
                                posY = curEnemy.getY() + 30;
                                break;
                            case 3:
                                posX = curEnemy.getX() + 45;
                                posY = curEnemy.getY() - 10;
                                break;
                            case 4:
                                posX = curEnemy.getX() - 20;
                                posY = curEnemy.getY() - 15;

                                r = (tmpSpeed * (getSpeed() / 2));
                                offx = (r * Tools.cos(Angle[0] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[0] * 25736 / 360));
                                offy /= 4296;
                                break;
                            case 5:
                                posX = curEnemy.getX() - 30;
                                posY = curEnemy.getY();

                                r = (tmpSpeed * (getSpeed() / 2));
                                offx = (r * Tools.cos(Angle[1] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[1] * 25736 / 360));
                                offy /= 4296;
                                break;
                            case 6:
                                posX = curEnemy.getX() + 35;
                                posY = curEnemy.getY() + 5;

                                r = (tmpSpeed * (getSpeed() / 2));
                                offx = (r * Tools.cos(Angle[3] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[3] * 25736 / 360));
                                offy /= 4296;
                                break;
                            case 7:
                                posX = curEnemy.getX() + 20;
                                posY = curEnemy.getY() - 25;


                                r = (tmpSpeed * (getSpeed() / 2));
                                offx = (r * Tools.cos(Angle[2] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[2] * 25736 / 360));
                                offy /= 4296;
                                break;
                        }
                        break;
                }
                // Captured once at firing; track_Move heads for this point even if the role moves
                // afterwards.
                targetX = Role.getInstance().getX();
                targetY = Role.getInstance().getY();
                setAniState((byte) 0, 0);
                break;

            // Type 3 grenade: always spawned at the same offset, and the enemy heading sets the
            // first pose (animation 0 for heading 2, otherwise 3). The heading used for movement
            // is reassigned after this switch.
            case 3:
                tmpOldDir = curEnemy.tmpOldDir;
                posX = curEnemy.getX() + 6;
                posY = curEnemy.getY() - 16;
                setAniState((byte) ((tmpOldDir == 2) ? 0 : aniDir), 0);
                targetX = Role.getInstance().getX();
                targetY = Role.getInstance().getY();
                break;

            // Type 4 from enemy type 202 is a straight shot with r = (getSpeed() / 2) * 15;
            // getSpeed() 8 gives 60. Only diagonal headings 4 to 7 set offx/offy, the headings
            // submarine_Bullet_Move reads them for.
            case 4:
                switch (curEnemy.enemyType) {
                    case 202:
                        spType = 1;
                        posX = curEnemy.getX();
                        posY = curEnemy.getY() - 20;
                        r = ((getSpeed() / 2) * 15);
                        switch (curEnemy.tmpOldDir) {
                            case 4:
                                offx = (r * Tools.cos(Angle[0] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[0] * 25736 / 360));
                                offy /= 4296;
                                break;
                            case 5:
                                offx = (r * Tools.cos(Angle[1] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[1] * 25736 / 360));
                                offy /= 4296;
                                break;
                            case 6:
                                offx = (r * Tools.cos(Angle[3] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[3] * 25736 / 360));
                                offy /= 4296;
                                break;
                            case 7:
                                offx = (r * Tools.cos(Angle[2] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[2] * 25736 / 360));
                                offy /= 4296;
                                break;
                        }
                        break;
                }
                break;
        }
        // Position is set before the direction and state, so the first subLogic step moves from
        // the spawn point.
        setPosition(posX, posY);

        // Enemy types 300 and 302 use the enemy's current direction as the bullet's direction.
        if ((curEnemy.enemyType == 300) || (curEnemy.enemyType == 302)) {
            tmpDir = curEnemy.getDirection();
        }

        // Enemy types 202 and 500 keep the enemy heading as it is; all others go through
        // getCountDir into fixed_Move's numbering. For example, heading 3 (spawned at +X) becomes
        // 2, which fixed_Move steps along +X.
        tmpOldDir = ((curEnemy.enemyType == 202) || (curEnemy.enemyType == 500)) ? curEnemy.tmpOldDir : getCountDir(curEnemy.tmpOldDir);
        setDirection(tmpDir);
        // State 1 selects the flight branch of subLogic from its next step on.
        setLogicState((byte) 1);
        setVisible(true);
    }

    /**
     * One bullet of a spread. It starts 30 less in Y than the enemy, with a fixed per-tick step
     * along degree whose length comes from getSpeed(); fixed_Five_Move uses that step. Example:
     * degree 90 gives the argument 90 * 25736 / 360 = 6434.
     */
    public void enemyShoot_Five(Enemy curEnemy, int degree) {
        spType = 2;
        int posX = curEnemy.getX();
        int posY = curEnemy.getY() - 30;
        this.degree = degree;
        setAniState((byte) 0, 0);
        setPosition(posX, posY);
        setLogicState((byte) 1);
        setVisible(true);
        r = getSpeed();
        // 角度换算为定点弧度后求位移分量
        offx = (r * Tools.cos(degree * 25736 / 360));
        offx /= 4296;
        offy = -(r * Tools.sin(degree * 25736 / 360));
        offy /= 4296;
    }

    /**
     * Same spread shot, fired from the trap's own position. The divisor here is 2296 instead of
     * 4296, so the same speed and angle give a step about 1.87 times longer.
     */
    public void trapShoot_Five(Trap curTrap, int degree) {
        spType = 2;
        int posX = curTrap.getX();
        int posY = curTrap.getY();
        this.degree = degree;
        setAniState((byte) 0, 0);
        setPosition(posX, posY);
        setLogicState((byte) 1);
        setVisible(true);
        r = getSpeed();
        offx = (r * Tools.cos(degree * 25736 / 360));
        offx /= 2296;
        offy = -(r * Tools.sin(degree * 25736 / 360));
        offy /= 2296;
    }

    /**
     * Fires from a trap. Unlike enemyShoot, the bullet's direction and movement heading are the
     * trap's tmpOldDir used unchanged. Launcher traps 740, 724, 725 and 726 start in state 0 so
     * the missile runs its launch sequence.
     */
    public void trapShoot(Trap curTrap) {
        int posX = 0;
        int posY = 0;
        // Facing toward the role's tile. It only chooses spawn offsets (default traps and trap
        // 760) and never becomes the bullet's direction.
        byte tmpDir = curTrap.getTrapDir_BATTERY(Role.getInstance().getCurCol(), Role.getInstance().getCurRow());
        switch (bulletType) {
            default:
                break;

            case 1:
            case 0:
                switch (curTrap.trapType) {
                    default:
                        switch (tmpDir) {
                            case 0:
                                posX = curTrap.getX() + 6;
                                posY = curTrap.getY() - 16;
                                break;
                            case 1:
                            case 4:
                            case 5:
                                posX = curTrap.getX() - 8;
                                posY = curTrap.getY() - 11;
                                break;
                            case 2:
                                posX = curTrap.getX() - 5;
                                posY = curTrap.getY();
                                break;
                            case 3:
                            case 6:
                            case 7:
                                posX = curTrap.getX() + 8;
                                posY = curTrap.getY() - 9;
                                break;
                        }
                        break;

                    // Trap 760 uses spType 9, which tracks like 0 but skips the map test. Offsets
                    // are set only for facings 3, 4 and 5.
                    case 760:
                        spType = 9;
                        switch (tmpDir) {
                            case 0:
                            case 1:
                            case 2:
                                break;
                            case 3:
                                posX = curTrap.getX() + 20;
                                posY = curTrap.getY() + 10;
                                break;
                            case 4:
                                posX = curTrap.getX();
                                posY = curTrap.getY() + 10;
                                break;
                            case 5:
                                posX = curTrap.getX() - 20;
                                posY = curTrap.getY() + 10;
                                break;
                            case 6:
                            case 7:
                                break;
                        }
                        break;

                    // Traps 700 to 702 fire straight shots placed by the trap heading, which
                    // fixed_Move reads unchanged. Odd headings use the angled step with r = 11 *
                    // (getSpeed() / 2).
                    case 701:
                    case 700:
                    case 702:
                        spType = 1;
                        switch (curTrap.tmpOldDir) {
                            case 0:
                                posX = curTrap.getX();
                                posY = curTrap.getY() - 20;
                                break;
                            case 1:
                                posX = curTrap.getX() + 25;
                                posY = curTrap.getY() - 16;

                                r = (11 * (getSpeed() / 2));
                                offx = (r * Tools.cos(Angle[2] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[2] * 25736 / 360));
                                offy /= 4296;
                                break;
                            case 2:
                                posX = curTrap.getX() + 25;
                                posY = curTrap.getY();
                                break;
                            case 3:
                                posX = curTrap.getX() + 25;
                                posY = curTrap.getY() + 5;

                                r = (11 * (getSpeed() / 2));
                                offx = (r * Tools.cos(Angle[3] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[3] * 25736 / 360));
                                offy /= 4296;
                                break;
                            case 4:
                                posX = curTrap.getX();
                                posY = curTrap.getY() + 26;
                                break;
                            case 5:
                                posX = curTrap.getX() - 25;
                                posY = curTrap.getY() + 7;

                                r = (11 * (getSpeed() / 2));
                                offx = (r * Tools.cos(Angle[1] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[1] * 25736 / 360));
                                offy /= 4296;
                                break;
                            case 6:
                                posX = curTrap.getX() - 30;
                                posY = curTrap.getY();
                                break;
                            case 7:
                                posX = curTrap.getX() - 25;
                                posY = curTrap.getY() - 20;

                                r = (11 * (getSpeed() / 2));
                                offx = (r * Tools.cos(Angle[0] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[0] * 25736 / 360));
                                offy /= 4296;
                                break;
                        }
                        break;
                }
                // Captured once for the tracking movers, as in enemyShoot.
                targetX = Role.getInstance().getX();
                targetY = Role.getInstance().getY();
                setAniState((byte) 0, 0);
                break;

            // Type 2 tracking shot with spType reset to 0; trap 711 fires from its own position,
            // other traps from a facing-dependent offset.
            case 2:
                switch (curTrap.trapType) {
                    default:
                        spType = 0;
                        switch (tmpDir) {
                            case 0:
                                posX = curTrap.getX() + 6;
                                posY = curTrap.getY() - 16;
                                break;
                            case 1:
                            case 4:
                            case 5:
                                posX = curTrap.getX() - 8;
                                posY = curTrap.getY() - 11;
                                break;
                            case 2:
                                posX = curTrap.getX() - 5;
                                posY = curTrap.getY();
                                break;
                            case 3:
                            case 6:
                            case 7:
                                posX = curTrap.getX() + 8;
                                posY = curTrap.getY() - 9;
                                break;
                        }
                        break;

                    case 711:
                        spType = 0;
                        posX = curTrap.getX();
                        posY = curTrap.getY();
                        break;
                }
                targetX = Role.getInstance().getX();
                targetY = Role.getInstance().getY();
                break;

            // Types 4 to 6: launcher traps make homing missiles at the trap position. Trap 710
            // makes a straight shot with r = getSpeed() and sets the angled step only for headings
            // 5 and 6.
            case 4:
            case 5:
            case 6:
                switch (curTrap.trapType) {
                    default:
                        break;

                    case 740:
                    case 724:
                    case 725:
                    case 726:
                        spType = 3;
                        posX = curTrap.getX();
                        posY = curTrap.getY();
                        break;

                    case 710:
                        spType = 1;
                        posX = curTrap.getX();
                        posY = curTrap.getY();
                        r = getSpeed();
                        switch (curTrap.tmpOldDir) {
                            case 5:
                                offx = (r * Tools.cos(Angle[1] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[1] * 25736 / 360));
                                offy /= 4296;
                                break;
                            case 6:
                                offx = (r * Tools.cos(Angle[3] * 25736 / 360));
                                offx /= 4296;
                                offy = -(r * Tools.sin(Angle[3] * 25736 / 360));
                                offy /= 4296;
                                break;

                            default:
                                break;
                        }
                        break;
                }
                break;
        }
        setPosition(posX, posY);
        setDirection(curTrap.tmpOldDir);
        tmpOldDir = curTrap.tmpOldDir;
        // Launcher traps enter state 0, which the missile branches of subLogic turn into the
        // launch; every other trap shot starts in flight.
        switch (curTrap.trapType) {
            default:
                setLogicState((byte) 1);
                break;

            case 740:
            case 724:
            case 725:
            case 726:
                setLogicState((byte) 0);
                break;
        }
        setVisible(true);
    }

    /**
     * Fires from a boss along its heading. Only types 0 and 1 take the boss position, as tracking
     * shots; type 2 only captures the role as its target.
     */
    public void bossShoot(Boss curBoss) {
        int posX = 0;
        int posY = 0;
        switch (bulletType) {
            default:
                break;
            case 1:
            case 0:
                spType = 0;
                posX = curBoss.getX();
                posY = curBoss.getY();
                setAniState((byte) 0, 0);
                targetX = Role.getInstance().getX();
                targetY = Role.getInstance().getY();
                break;
            case 2:
                targetX = Role.getInstance().getX();
                targetY = Role.getInstance().getY();
                break;
        }
        setPosition(posX, posY);

        setDirection(curBoss.tmpOldDir);
        tmpOldDir = curBoss.tmpOldDir;
        setVisible(true);
        setLogicState((byte) 1);
    }

    /**
     * Refreshes the hit box, then dispatches on spType. A spType other than 0, 1, 2, 3 and 9
     * leaves the bullet where it is.
     */
    private void move(int dir, int speed) {
        setCurCollideRect((byte) dir);
        switch (spType) {
            default:
                break;
            case 9:
            case 0:
                track_Move(speed);
                break;
            case 1:
                fixed_Move(dir, speed);
                break;
            case 2:
                fixed_Five_Move();
                break;
            case 3:
                track_missile_Move(dir, speed);
                break;
        }
    }

    /**
     * Translates an owner heading into fixed_Move's numbering: 1 to 6, 2 to 4, 3 to 2, 4 to 7, 5
     * to 5, 6 to 3 and 7 to 1. 0 and any other value give 0.
     */
    private byte getCountDir(byte dir) {
        int countDir = 0;
        switch (dir) {
            default:
                break;
            case 1:
                countDir = 6;
                break;
            case 2:
                countDir = 4;
                break;
            case 3:
                countDir = 2;
                break;
            case 4:
                countDir = 7;
                break;
            case 5:
                countDir = 5;
                break;
            case 6:
                countDir = 3;
                break;
            case 7:
                countDir = 1;
        }
        return (byte) countDir;
    }

    /**
     * Heading 0 steps -Y, 2 steps +X, 4 steps +Y and 6 steps -X, each by speed. Odd headings add
     * the precomputed offx/offy and ignore speed.
     */
    private void fixed_Move(int dir, int speed) {
        setCurCollideRect((byte) dir);
        switch (dir) {
            default:
                break;
            case 0:
                setY(-speed, true);
                break;

            case 1:
            case 5:
            case 3:
            case 7:
                setX(offx, true);
                setY(offy, true);
                break;
            case 2:
                setX(speed, true);
                break;

            case 4:
                setY(speed, true);
                break;
            case 6:
                setX(-speed, true);
                break;
        }

        // The map is tested before the role. A shot that meets both enters state 3 here, and
        // isCollideRole then skips the role because state 3 is excluded.
        if (isCollideMap(getCurRow(), getCurCol())) {
            setLogicState((byte) 3);
        }
        if (!isCollideRole()) {
            if (isCollideSceneSprite()) {
            }
        }
    }

    /**
     * Headings 0 to 3 step -Y, -X, +Y and +X by speed; 4 to 7 add offx/offy.
     */
    private void submarine_Bullet_Move(int dir, int speed) {
        setCurCollideRect((byte) dir);
        switch (dir) {
            default:
                break;
            case 0:
                setY(-speed, true);
                break;
            case 1:
                setX(-speed, true);
                break;
            case 2:
                setY(speed, true);
                break;
            case 3:
                setX(speed, true);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                setX(offx, true);
                setY(offy, true);
                break;
        }
        // Here the role is tested first and the map only when the role was not hit. isCollideMap
        // reports hits only for bullet types 0 and 4, so type 6 shots are not stopped by the map.
        if (!isCollideRole()) {
            if (isCollideMap(getCurRow(), getCurCol())) {
                setLogicState((byte) 3);
            }
        }
    }

    /**
     * Moves by the fixed offx/offy every tick. Map hits count only for bullet types 0 and 4 (see
     * isCollideMap), and a role hit triggers its own explosion inside isCollideRole.
     */
    private void fixed_Five_Move() {
        setX(offx, true);
        setY(offy, true);

        if (isCollideMap(getCurRow(), getCurCol())) {
            setLogicState((byte) 3);
        }
        if (isCollideRole()) {
        }
    }

    /**
     * Steps toward the target captured at firing. The straight-line distance divided by speed
     * gives the remaining step count, and each axis moves its own distance divided by that count.
     * Example: from (0, 0) to (30, 40) at speed 10, the distance is about 50, step is 5, and the
     * move is (+6, +8).
     */
    private void track_Move(int speed) {
        int disX = 0;
        int disY = 0;

        int sx = getX();
        int sy = getY();
        int ex = targetX;
        int ey = targetY;
        int longX = Math.abs(sx - ex);
        int longY = Math.abs(sy - ey);
        int tmp = longX * longX + longY * longY;
        // When toFP(tmp) is not positive, as for a zero distance, sqrt is given 1 instead.
        int longDoublePoint = Tools.toInt(Tools.sqrt(Tools.toFP(tmp) > 0 ? Tools.toFP(tmp) : 1));
        // If the rounded distance is 0, fall back to speed so step becomes 1.
        if (longDoublePoint <= 0) {
            longDoublePoint = speed;
        }
        // speed must be non-zero here. Near the target, step clamps to 1, so the last move covers
        // the whole gap: distance 7 at speed 10 moves the full 7.
        int step = longDoublePoint / speed;
        if (step <= 0) {
            step = 1;
        }
        int addX = longX / step;
        int addY = longY / step;
        disX = sx > ex ? -addX : addX;
        disY = sy > ey ? -addY : addY;

        // A per-axis move of 80 or more ends the flight at once instead of moving.
        if ((disX < 80) && (disX > -80) && (disY < 80) && (disY > -80)) {
            setX(disX, true);
            setY(disY, true);

            // sx and sy are the position before this move, so arriving on the target starts the
            // explosion on the following step.
            if ((sx == ex) && (sy == ey)) {
                setLogicState((byte) 3);
            }

            if (isCollideMap(getCurRow(), getCurCol())) {
                setLogicState((byte) 3);
            }

            if (!isCollideRole()) {
                if (isCollideSceneSprite()) {
                }
            }
        } else {
            setLogicState((byte) 3);
        }
    }

    /**
     * Headings 0 to 3 step -Y, -X, +Y and +X. Diagonals recurse into two of these (4 = 0 + 1, 5 =
     * 1 + 2, 6 = 2 + 3, 7 = 0 + 3), so a diagonal moves speed on both axes and runs the role test
     * after each part and again at the end. No map test runs here.
     */
    private void track_missile_Move(int dir, int speed) {
        switch (dir) {
            default:
                break;
            case 0:
                setY(-speed, true);
                break;

            case 1:
                setX(-speed, true);
                break;

            case 2:
                setY(speed, true);
                break;

            case 3:
                setX(speed, true);
                break;

            case 5:
                track_missile_Move(1, speed);
                track_missile_Move(2, speed);
                break;

            case 6:
                track_missile_Move(2, speed);
                track_missile_Move(3, speed);
                break;

            case 7:
                track_missile_Move(0, speed);
                track_missile_Move(3, speed);
                break;

            case 4:
                track_missile_Move(0, speed);
                track_missile_Move(1, speed);
                break;
        }
        if (!isCollideRole()) {
            if (isCollideSceneSprite()) {
            }
        }
    }

    /**
     * Axis-aligned box test against the role. It is skipped while this bullet is in state 3, 4 or
     * 5, while the role is in state 4, and while Role.isRevive is set. On overlap it returns true
     * and, for every type 0 to 10, explodes with sound and calls Role.roleDead(). The type 3
     * grenade does this only once attackCount is at least 16, but still returns true.
     */
    private boolean isCollideRole() {
        boolean result = false;
        if ((getLogicState() != 3) && (getLogicState() != 4) && (getLogicState() != 5) && (Role.getInstance().getLogicState() != 4) && (!Role.isRevive)) {
            if (Tools.isWithCollision(getX() + curCollideRect[0], getY() + curCollideRect[1], curCollideRect[2], curCollideRect[3], Role.getInstance().getX() + Role.getInstance().curCollideRect[0], Role.getInstance().getY() + Role.getInstance().curCollideRect[1], Role.getInstance().curCollideRect[2], Role.getInstance().curCollideRect[3])) {
                result = true;
                switch (bulletType) {
                    default:
                        break;
                    case 4:
                    case 10:
                    case 5:
                    case 6:
                    case 9:
                    case 2:
                    case 1:
                    case 7:
                    case 8:
                    case 0:
                    case 3:
                        if (bulletType == 3) {
                            if (attackCount >= 16) {
                                setLogicState((byte) 3);
                                MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData3);
                                Role.roleDead();
                            }
                        } else {
                            setLogicState((byte) 3);
                            MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData3);
                            Role.roleDead();
                        }
                        break;
                }
            }
        }
        return result;
    }

    /**
     * Reads the collision-layer value of the given tile, only for bullet types 0 and 4 and never
     * when spType is 9. Values 1, 3 and 5 count as a hit for the caller to act on. Value 7 counts
     * and explodes here, but only while TeachManager.nextEventID is 44. Every other type gets
     * false.
     */
    private boolean isCollideMap(int row, int col) {
        boolean result = false;
        switch (bulletType) {
            default:
                break;

            case 0:
            case 4:
                if (spType != 9) {
                    if ((CollideLayer.getCollideDataByRowCol(row, col) == 7) && (TeachManager.nextEventID == 44)) {
                        setLogicState((byte) 3);
                        result = true;
                    } else if ((CollideLayer.getCollideDataByRowCol(row, col) == 1) || (CollideLayer.getCollideDataByRowCol(row, col) == 3) || (CollideLayer.getCollideDataByRowCol(row, col) == 5)) {
                        result = true;
                    }
                }
                break;
        }
        return result;
    }

    /**
     * Scans the transform sprite list for a sprite on the map, of type 10 or 20 and in state 0,
     * that overlaps this bullet. The first match explodes the bullet and returns true; otherwise
     * it returns false.
     */
    private boolean isCollideSceneSprite() {
        boolean result = true;

        int len = SpriteLayer.TransformSpriteVector.size();
        for (int i = 0; i < len; i++) {
            SceneSprite sp = (SceneSprite) SpriteLayer.TransformSpriteVector.elementAt(i);
            if ((sp.isInMap()) && (sp.getSpriteType() == 10) && (sp.getSpriteState() == 0) && (sp.isCollideGamebj(this))) {
                setLogicState((byte) 3);
                return result;
            }
            if ((sp.isInMap()) && (sp.getSpriteType() == 20) && (sp.getSpriteState() == 0) && (sp.isCollideGamebj(this))) {
                setLogicState((byte) 3);
                return result;
            }
        }
        return false;
    }

    private boolean isCollideButtle() {
        return false;
    }

    public byte getBulletType() {
        return bulletType;
    }

    /**
     * Chooses the wanted heading from the bullet's tile to the role's tile, in track_missile_Move
     * numbering. Diagonal offsets choose the vertical heading when Tools.getRandom(10) exceeds 5,
     * otherwise the diagonal. A shared row or column gives a fixed diagonal. Example: bullet at
     * column 3, row 5 and role at column 3, row 9 gives 6 (+Y and +X).
     */
    public byte getNextMissileMoveDir(int rCol, int rRow) {
        int result = 2;
        int upDir = 0;
        int downDir = 2;
        int upLeftDir = 4;
        int downLeftDir = 5;
        int downRightDir = 6;
        int upRightDir = 7;
        int eCol = getCurCol();
        int eRow = getCurRow();
        // Tile offsets are checked quadrant by quadrant before the shared row and column cases, so
        // exactly one branch applies.
        if ((eCol < rCol) && (eRow < rRow)) {
            result = Tools.getRandom(10) > 5 ? downDir : downRightDir;
        } else if ((eCol < rCol) && (eRow > rRow)) {
            result = Tools.getRandom(10) > 5 ? upDir : upRightDir;
        } else if ((eCol > rCol) && (eRow < rRow)) {
            result = Tools.getRandom(10) > 5 ? downDir : downLeftDir;
        } else if ((eCol > rCol) && (eRow > rRow)) {
            result = Tools.getRandom(10) > 5 ? upDir : upLeftDir;
        } else if ((eCol < rCol) && (eRow == rRow)) {
            result = upRightDir;
        } else if ((eCol > rCol) && (eRow == rRow)) {
            result = downLeftDir;
        } else if ((eCol == rCol) && (eRow < rRow)) {
            result = downRightDir;
        } else if ((eCol == rCol) && (eRow > rRow)) {
            result = upLeftDir;
        } else {
            // Same tile as the role: -1 makes the re-aim step detonate the missile.
            result = -1;
        }
        return (byte) result;
    }

    /**
     * Turn limiter. It returns the heading one neighbour closer to nextDir around the ring 0, 7,
     * 3, 6, 2, 5, 1, 4, which are the track_missile_Move headings in angular order. It returns
     * nextDir itself when already there or adjacent. Example: from 0 toward 2, successive re-aims
     * give 7, 3, 6 and then 2.
     */
    public byte getTest(int curDir, int nextDir) {
        switch (nextDir) {
            case 0:
                switch (curDir) {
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
                    case 0:
                    case 4:
                    case 7:
                        return 0;
                }
                break;
            case 1:
                switch (curDir) {
                    case 0:
                        return 4;
                    case 4:
                        return 1;
                    case 1:
                        return 1;
                    case 2:
                        return 5;
                    case 3:
                        return 6;
                    case 5:
                        return 1;
                    case 6:
                        return 2;
                    case 7:
                        return 0;
                }
                break;
            case 2:
                switch (curDir) {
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
                switch (curDir) {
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
                switch (curDir) {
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
                switch (curDir) {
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
                switch (curDir) {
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
                switch (curDir) {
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
        // Reached only when nextDir or curDir is outside 0 to 7, which includes the -1 from
        // getNextMissileMoveDir.
        return (byte) -1;
    }
}
