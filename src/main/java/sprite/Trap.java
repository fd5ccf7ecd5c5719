/*
 * Runs map traps as per-frame state machines chosen by a numeric trap type. Before initTrap runs,
 * the caller must load the row for that trap into the shared Mission.curEATProTable. initTrap
 * reads that row, places the trap on the grid, builds its collision rectangles and registers it in
 * GameObjManager.TrapVector. subLogic then sends each frame to one logic_ method picked from
 * trapType; these watch the Role singleton, count cooldown frames and call trapFire to launch
 * pooled Bullets. trapDead moves a trap into state 3 while the bomb animation plays, most handlers
 * hide it in state 4, and subClear empties the object for reuse.
 */
package sprite;

import animation.Ani;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.GameObjManager;
import com.base.TheJeep.Mission;

import map.DataLayer;
import map.GridLayer;
import map.Map;

import util.Graphics;
import util.MediaManager;
import util.Tools;

/**
 * Logic state 5 is the dormant state set by the constructor and by the death branches of the
 * flower and door handlers. Draw and update calls for states 3 and 4 belong to the explosion.
 */
public class Trap extends GameObj {

    /**
     * Animation indices for the battery types. The idle set 0 to 7 uses the same order as the
     * direction codes from getTrapDir_BATTERY, so a direction code picks its idle clip one to one.
     */
    public static final byte TRAP_BATTERY_IDLE_UP = 0;
    public static final byte TRAP_BATTERY_IDLE_RIGHT_UP = 1;
    public static final byte TRAP_BATTERY_IDLE_RIGHT = 2;
    public static final byte TRAP_BATTERY_IDLE_RIGHT_DOWN = 3;
    public static final byte TRAP_BATTERY_IDLE_DOWN = 4;
    public static final byte TRAP_BATTERY_IDLE_LEFT_DOWN = 5;
    public static final byte TRAP_BATTERY_IDLE_LEFT = 6;
    public static final byte TRAP_BATTERY_IDLE_LEFT_UP = 7;
    /**
     * The attack indices 8 to 15 are in a different order from the direction codes, so the battery
     * handlers map each direction to its attack clip through an explicit switch.
     */
    public static final byte TRAP_BATTERY_ATTACK_UP = 8;
    public static final byte TRAP_BATTERY_ATTACK_LEFT = 9;
    public static final byte TRAP_BATTERY_ATTACK_DOWN = 10;
    public static final byte TRAP_BATTERY_ATTACK_RIGHT = 11;
    public static final byte TRAP_BATTERY_ATTACK_LEFT_UP = 12;
    public static final byte TRAP_BATTERY_ATTACK_LEFT_DOWN = 13;
    public static final byte TRAP_BATTERY_ATTACK_RIGHT_UP = 14;
    public static final byte TRAP_BATTERY_ATTACK_RIGHT_DOWN = 15;

    /**
     * Set from column 2 of the table row. trapType % 700 / 10 picks the handler family in
     * subLogic, trapFire, initCollideRect and setCurCollideRect; for example, 713 gives 13, then
     * 1.
     */
    public short trapType = 0;
    private short trapHP = 0;
    private short trapHP_MAX = 0;
    private short trapScore = 0;
    private short trapAP = 0;
    /**
     * Cooldown length in frames, read from table column 10. Each handler compares attackCDCount
     * against it with an offset of its own, such as +10 for the laser wait or -5 for the pillar
     * wind-up.
     */
    private short attackCDTimeMAX = 0;
    private short attackCDCount = 0;
    /**
     * Sized by table column 7 in initTrap. Each single-shot trap writes slot readyCount-1, and the
     * pillbox types fill every slot in one volley.
     */
    private Bullet[] bullets = null;
    private Ani bomb = null;
    private Ani effect_smoke = null;
    private byte trapBulletType = 0;
    private byte trapBulletSpeed = 0;
    private byte trapBulletTime = 0;
    /**
     * Shot counter for a burst. It starts at table column 7, each shot lowers it, and each handler
     * resets it to a value of its own (6, 3 or 1) when the burst ends.
     */
    public int readyCount = 0;
    /**
     * Direction the trap currently faces. Battery turrets step it toward roleTmpDir; the pillbox
     * types set it outright, and it then indexes BULLET_E. subClear sets it to 4.
     */
    public byte tmpOldDir = 0;
    /**
     * Direction code toward the role, from getTrapDir_BATTERY. It is -1 when the role stands on
     * the trap's own tile.
     */
    private byte roleTmpDir = 0;
    /**
     * For batteries it means the turret faces the role. For the lasers it marks the firing phase,
     * and the beams are drawn only while it is set.
     */
    private boolean isFire = false;
    /**
     * Once set, a later mismatch between tmpOldDir and roleTmpDir in upData clears isFire.
     * upData's aligned branch sets it back to false.
     */
    private boolean isFireOver = false;
    /**
     * Damage stage of the boss flower (0, 2 or 4), set by trapDead. It is also added to animation
     * indices to pick the damaged clips.
     */
    public int injuryCount = 0;
    /**
     * Set in draw the first time the explosion is drawn for a trap that owns a smoke animation.
     * From then on, draw and subLogic keep drawing and updating the smoke every frame.
     */
    public boolean isDrawSmoke = false;
    // 机关掉落物品
    private byte trapDropGoldChance = 0;
    private short trapDropGold = 0;

    private byte trapDropDiamondChance = 0;
    private short trapDropDiamond = 0;

    private byte trapDropShieldChance = 0;


    /**
     * Screen-space top-left corners of the laser hit boxes, written by the draw methods and read
     * by the isCollideLaserun methods. The X/Y pair is the lower beam and the X1/Y1 pair is the
     * upper beam, so collision uses the positions from the last drawn frame.
     */
    int laserunX;
    int laserunY;
    int laserunX1;
    int laserunY1 = 0;

    /**
     * The trap starts invisible in state 5. The bomb animation is created here and created again
     * by initTrap after a clear has released it.
     */
    public Trap() {
        // The body animation is made here, but initTrap loads the actual resource into it. The
        // bomb is made once here and again in initTrap after subClear has released it.
        createAni();
        if (bomb == null) {
            bomb = Ani.createAni("effect_bombB.ani", (byte) 0);
        }
        setLogicState((byte) 5);
        setVisible(false);
    }

    public void initTrap(int curRow, int curCol) {
        // Column 1 of the shared table row selects the animation resource. The animation must be
        // loaded before initCollideRect, which reads its sprite data.
        loadAni(Mission.EATResTable[Mission.curEATProTable[1]], (byte) 0);
        if (bomb == null) {
            bomb = Ani.createAni("effect_bombB.ani", (byte) 0);
        }
        // trapType has to be set before the switch below and before initCollideRect, because both
        // branch on it.
        trapType = Mission.curEATProTable[2];
        switch (trapType) {
            // Type 730 adds the tile row and column to the data-layer offset without scaling by
            // tile size. It does not call setVisible here, so it keeps whatever visibility the
            // object already had.
            case 730:
                if (effect_smoke == null) {
                    effect_smoke = Ani.createAni("effect_smoke.ani", (byte) 0);
                }
                setPosition((DataLayer.getOffsetXByRowCol(curRow, curCol) + curCol), DataLayer.getOffsetYByRowCol(curRow, curCol) + curRow);
                setAniState(0, 0);
                setLogicState((byte) 0);
                break;
            // The boss tank gun sits 10 pixels right of and 10 above its tile corner and starts on
            // animation 1.
            case 760:
                setPosition(GridLayer.TILE_W * curCol + 10, GridLayer.TILE_H * curRow - 10);
                setAniState(1, 0);
                setLogicState((byte) 0);
                setVisible(true);
                break;
            default:
                // Pixel position is the tile corner plus the per-cell offset from DataLayer.
                setPosition((GridLayer.TILE_W * curCol + DataLayer.getOffsetXByRowCol(curRow, curCol)), (GridLayer.TILE_H * curRow + DataLayer.getOffsetYByRowCol(curRow, curCol)));
                setAniState(0, 0);
                setLogicState((byte) 0);
                setVisible(true);
                break;
        }
        readyCount = Mission.curEATProTable[7];
        trapHP = Mission.curEATProTable[3];
        trapHP_MAX = Mission.curEATProTable[3];
        trapScore = Mission.curEATProTable[4];
        setSpeed(Mission.curEATProTable[5]);
        // The cooldown is narrowed through a byte, so only table values from -128 to 127 keep
        // their value.
        attackCDTimeMAX = (byte) Mission.curEATProTable[10];
        // Battery types 700, 701 and 702 start facing direction 4 (down), matching the five
        // collision rectangles initCollideRect builds for them.
        tmpOldDir = (byte) ((trapType == 700) || (trapType == 701) || (trapType == 702) ? 4 : 0);
        setDirection(tmpOldDir);
        initCollideRect();
        // The trap is registered before its bullets array and drop values are set. Code that walks
        // TrapVector during this call would see those fields still unset.
        GameObjManager.TrapVector.addElement(this);
        // The landmine starts hidden, and logic_TRAP_LANDMINE shows it only when the role comes
        // within three tiles.
        if (trapType == 727) {
            setVisible(false);
        }
        bullets = new Bullet[Mission.curEATProTable[7]];
        trapBulletType = (byte) Mission.curEATProTable[6];
        trapBulletSpeed = (byte) Mission.curEATProTable[8];
        trapBulletTime = (byte) Mission.curEATProTable[9];
        trapDropGoldChance = (byte) Mission.curEATProTable[11];
        trapDropGold = Mission.curEATProTable[12];
        trapDropDiamondChance = (byte) Mission.curEATProTable[13];
        trapDropDiamond = Mission.curEATProTable[14];
        trapDropShieldChance = (byte) Mission.curEATProTable[15];
    }

    /**
     * The sprite data stores one rectangle every 6 shorts, and the first four are x, y, width and
     * height. For example, rectangle 2 reads data[12] to data[15].
     */
    protected void initCollideRect() {
        short[] data = getAnimation().getAniData().pzSpriteData;
        int type = trapType % 700;
        System.out.println("trapType===" + trapType);
        switch (type / 10) {
            case 0:
                // Only the three battery types get per-direction rectangles; indices 0 to 3 serve
                // directions 0 to 3, and index 4 serves every higher code. Other 70x types build
                // no collideRect array here.
                switch (trapType) {
                    case 700:
                    case 701:
                    case 702:
                        collideRect = new short[5][4];
                        for (int i = 0; i < 5; i++) {
                            collideRect[i][0] = data[i * 6 + 0];    //的碰撞矩形X轴坐标
                            collideRect[i][1] = data[i * 6 + 1];    //的碰撞矩形Y轴坐标
                            collideRect[i][2] = data[i * 6 + 2];    //的碰撞矩形宽
                            collideRect[i][3] = data[i * 6 + 3];    //的碰撞矩形高
                        }
                        curCollideRect = new short[4];
                        setCurCollideRect(getDirection());
                        break;
                    default:
                        curCollideRect = new short[4];
                        setCurCollideRect(getDirection());
                        break;
                }
                break;
            case 1:
            case 2:
                collideRect = new short[1][4];
                collideRect[0][0] = data[0];    //的碰撞矩形X轴坐标
                collideRect[0][1] = data[1];    //的碰撞矩形Y轴坐标
                collideRect[0][2] = data[2];    //的碰撞矩形宽
                collideRect[0][3] = data[3];    //的碰撞矩形高
                curCollideRect = new short[4];
                setCurCollideRect(getDirection());
                break;
            default:
                collideRect = new short[1][4];
                collideRect[0][0] = data[0];    //的碰撞矩形X轴坐标
                collideRect[0][1] = data[1];    //的碰撞矩形Y轴坐标
                collideRect[0][2] = data[2];    //的碰撞矩形宽
                collideRect[0][3] = data[3];    //的碰撞矩形高
                curCollideRect = new short[4];
                setCurCollideRect(getDirection());
                break;
        }
    }

    /**
     * For the 70x family the rectangle changes only when dir differs from prevDirection, and codes
     * above 3 share rectangle 4. So direction 6 uses collideRect[4]. Every other family always
     * uses rectangle 0 and re-records prevDirection on each call.
     */
    protected void setCurCollideRect(byte dir) {
        int type = trapType % 700;
        switch (type / 10) {
            case 0:
                if (dir != prevDirection) {
                    if (dir > 3) {
                        curCollideRect = collideRect[4];
                    } else {
                        curCollideRect = collideRect[dir];
                    }
                } else {
                    return;
                }
                break;
            default:
                curCollideRect = collideRect[0];
                break;
        }
        System.out.println("tankDir: " + dir);
        prevDirection = dir;
    }

    /**
     * Draws the current collision rectangle as a red outline in screen space when
     * CanvasLAN.debugState is 1.
     */
    protected void subDraw(Graphics g) {
        if (CanvasLAN.debugState == 1) {
            g.setColor(0xff0000);
            g.drawRect(getX() + curCollideRect[0] - Map.curCameraX,
                    getY() + curCollideRect[1] - Map.curCameraY,
                    curCollideRect[2],
                    curCollideRect[3]);
        }
    }

    public void draw(Graphics g) {
        // Smoke is drawn before the visibility check, so it stays on screen after the dead trap is
        // hidden.
        if (isDrawSmoke) {
            if (effect_smoke != null) {
                effect_smoke.drawFrame(g, getX() + 6 - Map.curCameraX, getY() - 20 - Map.curCameraY);
            }
        }
        if (getVisible()) {
            // During death states only types 710, 750 and 740 keep drawing their body under the
            // explosion; the others show only the bomb animation.
            if (getLogicState() == 3 || getLogicState() == 4) {
                // 一次性攻击型机关
                if (trapType == 710 || trapType == 750 || trapType == 740) {
                    drawAni(g);
                    subDraw(g);
                }
                // 绘制爆炸
                bomb.drawFrame(g, getX() - Map.curCameraX, getY() - Map.curCameraY);
                if (effect_smoke != null) {
                    isDrawSmoke = true;
                }
            } else {
                drawAni(g);
                subDraw(g);
            }
            // Laser beams and the pillar impact effect are drawn after the body, so they appear on
            // top of it.
            switch (trapType) {
                case 713: {
                    drawLaserun(g);
                }
                break;
                case 715: {
                    drawLaserun_UP(g);
                }
                break;
                case 716: {
                    drawLaserun_DOWN(g);
                }
                break;
                case 720:
                case 721: {
                    // State 30 is the pillar wind-up. The bomb frame advances here in draw rather
                    // than in subLogic, which updates the bomb only in states 3 and 4.
                    if (getLogicState() == 30) {
                        bomb.upData();
                        bomb.drawFrame(g, getX() - Map.curCameraX, getY() - Map.curCameraY);
                    }
                }
                break;
            }
        }
    }

    /* 激光炮 */
    private void drawLaserun(Graphics g) {
        // Draws two beams, one below the turret and one above it. The warning border appears only
        // on odd CanvasLAN.count values, so it flickers frame by frame, and it is skipped in any
        // of the listed overlay or end-of-mission states.
        if (isFire) {
            if (Mission.getMissionState() != Mission.MISSION_SUPERSKILL
                    && Mission.getMissionState() != Mission.MISSION_COMPLETED
                    && Mission.getMissionState() != Mission.MISSION_FAIL
                    && Mission.getMissionState() != Mission.MISSION_VICTORY
                    && Mission.getMissionState() != Mission.MISSION_STORY
                    && Mission.getMissionState() != Mission.MISSION_BOSS_WARNING
                    && Mission.getMissionState() != Mission.MISSION_BOSS_DOWN
                    && Mission.getMissionState() != Mission.MISSION_PAUSE
                    && Mission.getMissionState() != Mission.MISSION_REVIVETIPS
                    && Mission.getMissionState() != Mission.MISSION_USETANK
                    && Mission.getMissionState() != Mission.MISSION_USESKILL
                    && Mission.getMissionState() != Mission.MISSION_ITEMTIPS
                    && Mission.getMissionState() != Mission.MISSION_TEACHING) {
                if (CanvasLAN.count % 2 != 0) {
                    // 黄色边框
                    g.setColor(0x00ffff00);
                    g.fillRect(getX() - Map.curCameraX - 3, //黄线X
                            getY() - Map.curCameraY + 25, //黄线Y
                            7.0F,// w
                            150.0F// h
                    );
                    // 黄色边框
                    g.setColor(0x00ffff00);
                    g.fillRect(getX() - Map.curCameraX - 3, //黄线X
                            getY() - Map.curCameraY - 168, //黄线Y
                            7.0F,// w
                            145.0F// h
                    );
                }
            }
            // The stored upper-beam corner sits at -198, while the drawn upper beam starts at -168
            // and is 145 high. isCollideLaserun tests the upper box from -198 with height 175.
            laserunX = getX() - Map.curCameraX - 3;
            laserunY = getY() - Map.curCameraY + 25;
            laserunX1 = getX() - Map.curCameraX - 3;
            laserunY1 = getY() - Map.curCameraY - 198;
            // 激光
            g.setColor(-1);
            g.fillRect(getX() - Map.curCameraX - 3 + 2, //光线X
                    getY() - Map.curCameraY + 25, //光线Y
                    3.0F,// w
                    150.0F// h
            );
            // 激光
            g.setColor(-1);
            g.fillRect(getX() - Map.curCameraX - 3 + 2, //光线X
                    getY() - Map.curCameraY - 168, //光线Y
                    3.0F,// w
                    145.0F// h
            );
        }
    }

    /* 激光炮朝上 */
    private void drawLaserun_UP(Graphics g) {
        // Upward-only variant. One beam from 198 pixels above the trap, 175 high, with the
        // matching hit box stored in laserunX1 and laserunY1.
        if (isFire) {
            if (Mission.getMissionState() != Mission.MISSION_SUPERSKILL
                    && Mission.getMissionState() != Mission.MISSION_COMPLETED
                    && Mission.getMissionState() != Mission.MISSION_FAIL
                    && Mission.getMissionState() != Mission.MISSION_VICTORY
                    && Mission.getMissionState() != Mission.MISSION_STORY
                    && Mission.getMissionState() != Mission.MISSION_BOSS_WARNING
                    && Mission.getMissionState() != Mission.MISSION_BOSS_DOWN
                    && Mission.getMissionState() != Mission.MISSION_PAUSE
                    && Mission.getMissionState() != Mission.MISSION_REVIVETIPS
                    && Mission.getMissionState() != Mission.MISSION_USETANK
                    && Mission.getMissionState() != Mission.MISSION_USESKILL
                    && Mission.getMissionState() != Mission.MISSION_ITEMTIPS
                    && Mission.getMissionState() != Mission.MISSION_TEACHING) {
                if (CanvasLAN.count % 2 != 0) {
                    // 黄色边框
                    g.setColor(0x00ffff00);
                    g.fillRect(getX() - Map.curCameraX - 3, //黄线X
                            getY() - Map.curCameraY - 198, //黄线Y
                            7.0F,// w
                            175.0F// h
                    );
                }
            }
            laserunX1 = getX() - Map.curCameraX - 3;
            laserunY1 = getY() - Map.curCameraY - 198;
            // 激光
            g.setColor(-1);
            g.fillRect(getX() - Map.curCameraX - 3 + 2, //光线X
                    getY() - Map.curCameraY - 198, //光线Y
                    3.0F,// w
                    175.0F// h
            );
        }
    }

    /* 激光炮朝下 */
    private void drawLaserun_DOWN(Graphics g) {
        // Downward-only variant. One beam from 25 pixels below the trap's Y, 150 high, with the
        // hit box stored in laserunX and laserunY.
        if (isFire) {
            if (Mission.getMissionState() != Mission.MISSION_SUPERSKILL
                    && Mission.getMissionState() != Mission.MISSION_COMPLETED
                    && Mission.getMissionState() != Mission.MISSION_FAIL
                    && Mission.getMissionState() != Mission.MISSION_VICTORY
                    && Mission.getMissionState() != Mission.MISSION_STORY
                    && Mission.getMissionState() != Mission.MISSION_BOSS_WARNING
                    && Mission.getMissionState() != Mission.MISSION_BOSS_DOWN
                    && Mission.getMissionState() != Mission.MISSION_PAUSE
                    && Mission.getMissionState() != Mission.MISSION_REVIVETIPS
                    && Mission.getMissionState() != Mission.MISSION_USETANK
                    && Mission.getMissionState() != Mission.MISSION_USESKILL
                    && Mission.getMissionState() != Mission.MISSION_ITEMTIPS
                    && Mission.getMissionState() != Mission.MISSION_TEACHING) {
                if (CanvasLAN.count % 2 != 0) {
                    // 黄色边框
                    g.setColor(0x00ffff00);
                    g.fillRect(getX() - Map.curCameraX - 3, //黄线X
                            getY() - Map.curCameraY + 25, //黄线Y
                            7.0F,// w
                            150.0F// h
                    );
                }
            }
            laserunX = getX() - Map.curCameraX - 3;
            laserunY = getY() - Map.curCameraY + 25;
            // 激光
            g.setColor(-1);
            g.fillRect(getX() - Map.curCameraX - 3 + 2, //光线X
                    getY() - Map.curCameraY + 25, //光线Y
                    3.0F,// w
                    150.0F// h
            );
        }
    }

    /* 碰撞 激光炮 */
    private void isCollideLaserun() {
        // Both boxes use screen coordinates on both sides of the test, so the camera offset
        // cancels out. Each beam that overlaps the role's current collision rectangle calls
        // Role.roleDead, so one frame can make that call twice.
        Role obj = Role.getInstance();
        if (obj.getLogicState() != 3 && obj.getLogicState() != 4) {
            obj.getLogicState();
        }
        if (Tools.isWithCollision(laserunX,
                laserunY,
                3,
                150,
                obj.getX() + obj.curCollideRect[0] - Map.curCameraX,
                obj.getY() + obj.curCollideRect[1] - Map.curCameraY,
                obj.curCollideRect[2],
                obj.curCollideRect[3])) {
            System.out.println("冲撞激光!");
            Role.roleDead();
        }
        if (Tools.isWithCollision(laserunX1,
                laserunY1,
                3,
                175,
                obj.getX() + obj.curCollideRect[0] - Map.curCameraX,
                obj.getY() + obj.curCollideRect[1] - Map.curCameraY,
                obj.curCollideRect[2],
                obj.curCollideRect[3])) {
            System.out.println("冲撞激光!");
            Role.roleDead();
        }
    }

    /* 碰撞向上激光炮 */
    private void isCollideLaserun_UP() {
        // Tests only the upper beam box, matching what drawLaserun_UP stores.
        Role obj = Role.getInstance();
        if (obj.getLogicState() != 3 && obj.getLogicState() != 4) {
            obj.getLogicState();
        }
        if (Tools.isWithCollision(laserunX1,
                laserunY1,
                3,
                175,
                obj.getX() + obj.curCollideRect[0] - Map.curCameraX,
                obj.getY() + obj.curCollideRect[1] - Map.curCameraY,
                obj.curCollideRect[2],
                obj.curCollideRect[3])) {
            System.out.println("冲撞激光!");
            Role.roleDead();
        }
    }

    /* 碰撞向下激光炮 */
    private void isCollideLaserun_DOWN() {
        // Tests only the lower beam box, matching what drawLaserun_DOWN stores.
        Role obj = Role.getInstance();
        if (obj.getLogicState() != 3 && obj.getLogicState() != 4) {
            obj.getLogicState();
        }
        if (Tools.isWithCollision(laserunX,
                laserunY,
                3,
                150,
                obj.getX() + obj.curCollideRect[0] - Map.curCameraX,
                obj.getY() + obj.curCollideRect[1] - Map.curCameraY,
                obj.curCollideRect[2],
                obj.curCollideRect[3])) {
            System.out.println("冲撞激光!");
            Role.roleDead();
        }
    }

    /* 电池：自动瞄准主角发动攻击 */
    private void logic_TRAP_BATTERY_NEAR() {
        // State 0 turns toward the role, state 1 counts the cooldown, state 2 fires a burst, and
        // state 3 waits out the explosion and then hides the trap in state 4.
        int curState = getLogicState();
        switch (curState) {
            case 0:
                roleTmpDir = getTrapDir_BATTERY(Role.getInstance().getCurCol(),
                        Role.getInstance().getCurRow());
                // upData turns tmpOldDir one step toward roleTmpDir every fifth frame and sets
                // isFire only once they match. So the idle clip chosen below follows the turret as
                // it sweeps.
                upData(false);
                switch (tmpOldDir) {
                    case 0:
                        setAniState(TRAP_BATTERY_IDLE_UP, 0);
                        break;
                    case 1:
                        setAniState(TRAP_BATTERY_IDLE_RIGHT_UP, 0);
                        break;
                    case 2:
                        setAniState(TRAP_BATTERY_IDLE_RIGHT, 0);
                        break;
                    case 3:
                        setAniState(TRAP_BATTERY_IDLE_RIGHT_DOWN, 0);
                        break;
                    case 4:
                        setAniState(TRAP_BATTERY_IDLE_DOWN, 0);
                        break;
                    case 5:
                        setAniState(TRAP_BATTERY_IDLE_LEFT_DOWN, 0);
                        break;
                    case 6:
                        setAniState(TRAP_BATTERY_IDLE_LEFT, 0);
                        break;
                    case 7:
                        setAniState(TRAP_BATTERY_IDLE_LEFT_UP, 0);
                        break;
                    default:
                        break;
                }
                if (isFire) {
                    setLogicState((byte) 1);
                }
                break;
            case 1:
                // 视野之内
                roleTmpDir = getTrapDir_BATTERY(Role.getInstance().getCurCol(),
                        Role.getInstance().getCurRow());
                // If the role moves to another direction sector while the turret is winding up,
                // the state returns to 0 so the turret turns again. The counter below still runs
                // in this frame.
                if (tmpOldDir != roleTmpDir) {
                    isFireOver = true;
                    attackCDCount = 0;
                    setLogicState((byte) 0);
                }
                attackCDCount++;
                // The third argument of setAniPlay repeats the direction code, and the turret
                // moves to the firing state as soon as the cooldown is over.
                if (attackCDCount > attackCDTimeMAX) {
                    switch (tmpOldDir) {
                        case 0:
                            setAniPlay(TRAP_BATTERY_ATTACK_UP, 1, 0, 0);
                            break;
                        case 1:
                            setAniPlay(TRAP_BATTERY_ATTACK_RIGHT_UP, 1, 1, 0);
                            break;
                        case 2:
                            setAniPlay(TRAP_BATTERY_ATTACK_RIGHT, 1, 2, 0);
                            break;
                        case 3:
                            setAniPlay(TRAP_BATTERY_ATTACK_RIGHT_DOWN, 1, 3, 0);
                            break;
                        case 4:
                            setAniPlay(TRAP_BATTERY_ATTACK_DOWN, 1, 4, 0);
                            break;
                        case 5:
                            setAniPlay(TRAP_BATTERY_ATTACK_LEFT_DOWN, 1, 5, 0);
                            break;
                        case 6:
                            setAniPlay(TRAP_BATTERY_ATTACK_LEFT, 1, 6, 0);
                            break;
                        case 7:
                            setAniPlay(TRAP_BATTERY_ATTACK_LEFT_UP, 1, 7, 0);
                            break;
                        default:
                            break;
                    }
                    setLogicState((byte) 2);
                    attackCDCount = 0;
                }
                break;
            case 2:
                // One shot every sixth frame. A burst that starts with readyCount 6 fires from
                // slots 5, 4 and 3, stops when the count reaches 3 and restores it to 6.
                if (CanvasLAN.count % 6 == 0) {
                    trapFire();
                    readyCount--;
                }
                // The first burst after initTrap starts from the table's column 7 value instead of
                // 6.
                if (readyCount <= 3) {
                    readyCount = 6;
                    isFireOver = true;
                    setLogicState((byte) 0);
                }
                break;

            case 3:
                // 爆炸播放完成
                if (bomb.isAnimationEnd()) {
                    attackCDCount = 0;
                    setVisible(false);
                    setLogicState((byte) 4);
                }
                break;
            default:
                break;
        }
    }

    /* 电池：瞄准主角打击的范围比较远，有三个方向 */
    private void logic_TRAP_BATTERY_FAR() {
        int curState = getLogicState();
        switch (curState) {
            case 0:
                roleTmpDir = getTrapDir_BATTERY(Role.getInstance().getCurCol(),
                        Role.getInstance().getCurRow());
                upData(false);
                // The far battery aims only at directions 3, 4 and 5 (down-right, down,
                // down-left). While the role is in another sector the turret keeps turning, but no
                // idle clip is chosen and it never enters state 1.
                if (tmpOldDir == 3
                        || tmpOldDir == 4
                        || tmpOldDir == 5) {
                    switch (tmpOldDir) {
                        case 3:
                            setAniState(TRAP_BATTERY_IDLE_RIGHT_DOWN, 0);
                            break;
                        case 4:
                            setAniState(TRAP_BATTERY_IDLE_DOWN, 0);
                            break;
                        case 5:
                            setAniState(TRAP_BATTERY_IDLE_LEFT_DOWN, 0);
                            break;
                        default:
                            break;
                    }
                    if (isFire) {
                        setLogicState((byte) 1);
                    }
                }
                break;

            case 1:
                // 视野之内
                roleTmpDir = getTrapDir_BATTERY(Role.getInstance().getCurCol(),
                        Role.getInstance().getCurRow());
                if (tmpOldDir != roleTmpDir) {
                    isFireOver = true;
                    attackCDCount = 0;
                    setLogicState((byte) 0);
                }
                attackCDCount++;
                if (attackCDCount > attackCDTimeMAX) {
                    switch (tmpOldDir) {
                        case 3:
                            setAniPlay(TRAP_BATTERY_ATTACK_RIGHT_DOWN, 1, 3, 0);
                            break;
                        case 4:
                            setAniPlay(TRAP_BATTERY_ATTACK_DOWN, 1, 4, 0);
                            break;
                        case 5:
                            setAniPlay(TRAP_BATTERY_ATTACK_LEFT_DOWN, 1, 5, 0);
                            break;
                        default:
                            break;
                    }
                    setLogicState((byte) 2);
                    attackCDCount = 0;
                }
                break;

            case 2:
                // The far battery fires every fourth frame, so its three-shot burst runs faster
                // than the near battery's.
                if (CanvasLAN.count % 4 == 0) {
                    trapFire();
                    readyCount--;
                }
                if (readyCount <= 3) {
                    readyCount = 6;
                    isFireOver = true;
                    setLogicState((byte) 0);
                }
                break;

            case 3:
                // 爆炸播放完成
                if (bomb.isAnimationEnd()) {
                    attackCDCount = 0;
                    setVisible(false);
                    setLogicState((byte) 4);
                }
                break;
            default:
                break;
        }

    }

    /* 金星花 */
    private void logic_TRAP_VENUS() {
        int curState = getLogicState();
        int eCol = getCurCol();
        int eRow = getCurRow();
        int rCol = Role.getInstance().getCurCol();
        int rRow = Role.getInstance().getCurRow();

        switch (curState) {
            case 0:
                // The distance check only limits how far below the trap the role may be. A role
                // above the trap gives a negative difference and always passes.
                if (rRow - eRow <= 7) {
                    attackCDCount++;
                    if (attackCDCount > attackCDTimeMAX) {
                        // Only a role diagonally below-left (5) or below-right (6) changes the
                        // facing. In any other position the previous tmpOldDir is kept.
                        if (eCol > rCol && eRow < rRow) {
                            tmpOldDir = 5;
                        } else if (eCol < rCol && eRow < rRow) {
                            tmpOldDir = 6;
                        }
                        attackCDCount = 0;
                        setAniPlay(1, 1, 2, 0);
                        setLogicState((byte) 1);
                    }
                }
                break;

            case 1: {
                if (isAniPlayComplated()) {
                    setLogicState((byte) 2);
                }
            }
            break;

            case 2:
                // trapFire sets state 2 itself, so the setLogicState(0) that follows is what
                // returns the flower to waiting after one shot.
                trapFire();
                setAniState(0, 0);
                setLogicState((byte) 0);
                break;

            case 3:
                // State 3 ends in state 5, which this handler never leaves, so a destroyed flower
                // stays dormant.
                setAniPlay(3, 1, 3, 0);
                // 爆炸播放完成
                if (bomb.isAnimationEnd()) {
                    attackCDCount = 0;
                    setLogicState((byte) 5);
                }
                break;
            default:
                break;
        }
    }

    /* 激光炮 */
    private void logic_TRAP_LASERGUN() {
        // Cycle: state 1 waits attackCDTimeMAX + 10 frames, then state 2 fires for attackCDTimeMAX
        // frames and returns through state 0. With a cooldown of 20, the beam turns on at the 31st
        // waiting frame and lasts 21 frames.
        int curState = getLogicState();
        switch (curState) {
            case 0:
                setLogicState((byte) 1);
                break;

            case 1:// 等待状态
                attackCDCount++;
                if (attackCDCount > attackCDTimeMAX + 10) {
                    attackCDCount = 0;
                    isFire = true;
                    setLogicState((byte) 2);
                }
                break;

            case 2:// 开火状态
                // The hit test is picked to match the beam that draw renders for the same type
                // (715 up, 716 down, 713 both).
                if (trapType == 715) {
                    isCollideLaserun_UP();
                } else if (trapType == 716) {
                    isCollideLaserun_DOWN();
                } else {
                    isCollideLaserun();
                }
                attackCDCount++;
                if (attackCDCount > attackCDTimeMAX) {
                    attackCDCount = 0;
                    isFire = false;
                    setLogicState((byte) 0);
                }
                break;
            default:
                break;
        }
    }


    /* 磐石（左右） */
    private void logic_TRAP_ROCK_LR() {
        // Triggers when the role enters the box from isTrapRock, then plays the lock animation in
        // state 30, slides in state 1 and charges in state 2. The rock ends in state 50, which
        // repeats the idle clip and does not move it again.
        int curState = getLogicState();
        switch (curState) {
            case 0:
                if (isTrapRock()) {
                    setLogicState((byte) 30);
                }
                break;
            case 1:// 等待机关准备状态
                attackCDCount++;
                if (attackCDCount > attackCDTimeMAX - 5) {
                    attackCDCount = 0;
                    setLogicState((byte) 2);
                }
                // Move direction 1 is left and 3 is right. Type 723 rolls right, and every other
                // rock type rolls left. Each frame also drops the rock by speed + 1.
                move((trapType == 723 ? 3 : 1), getSpeed());
                move(2, getSpeed() + 1);
                break;

            case 2:// 攻击状态
                attackCDCount++;
                if (attackCDCount > attackCDTimeMAX) {
                    attackCDCount = 0;
                    setLogicState((byte) 50);
                }
                // The charge adds 10 to the horizontal speed but keeps the same downward drift.
                move((trapType == 723 ? 3 : 1), getSpeed() + 10);
                move(2, getSpeed() + 1);
                break;

            case 3:// 死亡状态
                if (bomb.isAnimationEnd()) {
                    attackCDCount = 0;
                    setVisible(false);
                    setLogicState((byte) 4);
                }
                break;

            case 30:// 播放锁死攻击动画
                setAniPlay(1, 1, 1, 0);
                setLogicState((byte) 1);
                break;

            case 50:// 播放待机动画
                setAniPlay(0, 1, 0, 0);
                break;
            default:
                break;
        }
    }

    /* 所有的柱子 */
    private void logic_TRAP_PILLAR_LR() {
        // State 30 delays 6 frames (the counter must pass 5) before the lock clip plays. This is
        // also when draw shows the impact effect, whose frame is reset here and again when the
        // attack starts.
        int curState = getLogicState();
        switch (curState) {
            case 0:
                if (isTrapPillar()) {
                    setLogicState((byte) 30);
                }
                break;

            case 1:// 等待机关准备状态
                attackCDCount++;
                if (attackCDCount > attackCDTimeMAX - 5) {
                    attackCDCount = 0;
                    setAniPlay(2, 1, 2, 0);
                    bomb.setFrame(0);
                    setLogicState((byte) 2);
                }
                // Type 721 slides right and 720 left during the wind-up, with a downward drift of
                // speed + 3.
                move((trapType == 721 ? 3 : 1), getSpeed());
                move(2, getSpeed() + 3);
                break;

            case 2:// 攻击状态
                attackCDCount++;
                if (attackCDCount > attackCDTimeMAX + 5) {
                    attackCDCount = 0;
                    setAniPlay(3, 1, 3, 0);
                    setLogicState((byte) 50);
                }
                // In the attack the pillar only moves down, at speed + 5, for attackCDTimeMAX + 6
                // frames, and then it stops in state 50.
                move(2, getSpeed() + 5);
                break;

            case 3:// 死亡状态
                if (bomb.isAnimationEnd()) {
                    attackCDCount = 0;
                    setVisible(false);
                    setLogicState((byte) 4);
                }
                break;

            case 30:// 播放锁死攻击动画
                attackCDCount++;
                if (attackCDCount > 5) {
                    attackCDCount = 0;
                    bomb.setFrame(0);
                    setAniPlay(1, 1, 1, 0);
                    setLogicState((byte) 1);
                }
                break;
            default:
                break;
        }
    }

    /* 桥头堡 */
    private void logic_TRAP_BRIDGEHEAD() {
        int curState = getLogicState();
        int eRow = getCurRow();
        int rRow = Role.getInstance().getCurRow();
        switch (curState) {
            case 0:
                curState = getLogicState();
                eRow = getCurRow();
                rRow = Role.getInstance().getCurRow();
                // Unlike the flower, the bridgehead wakes only when the role is between 0 and 7
                // rows below it.
                if (rRow - eRow <= 7 && rRow - eRow >= 0) {
                    setLogicState((byte) 1);
                } else {
                    setAniState(0, 0);
                }
                break;

            case 1: {
                attackCDCount++;
                if (attackCDCount > attackCDTimeMAX) {
                    setAniPlay(1, 1, 2, 0);
                    attackCDCount = 0;
                    setLogicState((byte) 2);
                }
            }
            break;

            case 2:
                // Shots are taken only while animation action 2 is playing, once every third
                // frame. The burst ends when readyCount reaches exactly 0 and is reset to 3 for
                // the next one.
                if (getAnimation().getCurrentAction() == 2) {
                    if (CanvasLAN.count % 3 == 0) {
                        trapFire();
                        readyCount--;
                    }
                }

                if (readyCount == 0) {
                    readyCount = 3;
                    setAniPlay(3, 1, 0, 0);
                    setLogicState((byte) 50);
                }
                break;

            case 3:
                setAniState(3, 0);
                // 爆炸播放完成
                if (bomb.isAnimationEnd()) {
                    attackCDCount = 0;
                    setVisible(false);
                    setLogicState((byte) 4);
                }
                break;

            case 50:
                // State 50 waits for the closing clip, so the next range check happens only after
                // it has played out.
                if (isAniPlayComplated()) {
                    setLogicState((byte) 0);
                }
                break;
            default:
                break;
        }
    }

    /* Boss 坦克炮：瞄准主角打击的范围比较远，有三个方向 */
    private void logic_TRAP_BOSS_TANKGUN() {
        int clip = 0;
        int curState = 0;
        // clip shifts the animation index to a damaged set of three. In the idle branch it follows
        // Boss.getInstance().injuryCount (2 gives 3, 4 gives 6), while the attack branch further
        // down follows this trap's own injuryCount (1 gives 3, 2 gives 6).
        if (trapType == 760) {
            // 一级破损
            if (Boss.getInstance().injuryCount == 2) {
                clip = 3;
            } else if (Boss.getInstance().injuryCount == 4) {
                // 二级破损
                clip = 6;
            }
        }
        curState = getLogicState();
        switch (curState) {
            case 0:
                curState = getLogicState();
                // Outside the large box from isTrapBossTankGun the gun shows animation 1 and does
                // not turn.
                if (isTrapBossTankGun()) {
                    // 视野之内
                    roleTmpDir = getTrapDir_BATTERY(Role.getInstance().getCurCol(),
                            Role.getInstance().getCurRow());
                    // upDataBossGun steps the facing every frame, with no five-frame gate, and
                    // clears isFire whenever the facing differs from the target.
                    upDataBossGun(false);
                    if (tmpOldDir == 3
                            || tmpOldDir == 4
                            || tmpOldDir == 5) {
                        switch (tmpOldDir) {
                            case 3:
                                // Directions 3, 4 and 5 map to idle clips clip+2, clip+1 and
                                // clip+0. For example, an undamaged gun facing down (4) shows
                                // animation 1.
                                setAniState(clip + 2, 0);
                                break;
                            case 4:
                                setAniState(clip + 1, 0);
                                break;
                            case 5:
                                setAniState(clip + 0, 0);
                                break;
                            default:
                                break;
                        }
                        if (isFire) {
                            setLogicState((byte) 1);
                        }
                    }
                } else {
                    setAniState(1, 0);
                }
                break;

            case 1:
                // 视野之内
                roleTmpDir = getTrapDir_BATTERY(Role.getInstance().getCurCol(),
                        Role.getInstance().getCurRow());
                if (tmpOldDir != roleTmpDir) {
                    isFireOver = true;
                    attackCDCount = 0;
                    setLogicState((byte) 0);
                }
                attackCDCount++;
                if (attackCDCount > attackCDTimeMAX) {
                    if (trapType == 760) {
                        // 一级破损
                        if (injuryCount == 1) {
                            clip = 3;
                        } else if (injuryCount == 2) {
                            // 二级破损
                            clip = 6;
                        }
                    }
                    switch (tmpOldDir) {
                        case 3:
                            // The attack clips sit 9 above the idle clips. With clip 3, facing
                            // down-right gives animation 14.
                            setAniState(clip + 11, 0);
                            break;
                        case 4:
                            setAniState(clip + 10, 0);
                            break;
                        case 5:
                            setAniState(clip + 9, 0);
                            break;
                        default:
                            break;
                    }
                    attackCDCount = 0;
                    setLogicState((byte) 2);
                }
                break;

            case 2:
                // 视野之内
                roleTmpDir = getTrapDir_BATTERY(Role.getInstance().getCurCol(),
                        Role.getInstance().getCurRow());
                if (tmpOldDir != roleTmpDir) {
                    isFireOver = true;
                    attackCDCount = 0;
                    readyCount = 3;
                    setLogicState((byte) 0);
                }
                // Shots are taken only while the animation is on frame 0, every third count. Three
                // shots end the burst, and any change of target sector aborts it with readyCount
                // back at 3.
                if (getAnimation().getCurrentFrame() == 0) {
                    if (CanvasLAN.count % 3 == 0) {
                        trapFire();
                        readyCount--;
                    }
                }
                if (readyCount == 0) {
                    readyCount = 3;
                    isFireOver = true;
                    setLogicState((byte) 50);
                }
                break;

            case 3:
                setAniState(3, 0);
                // 爆炸播放完成
                if (bomb.isAnimationEnd()) {
                    attackCDCount = 0;
                    setVisible(false);
                    setLogicState((byte) 4);
                }
                break;

            case 50:
                if (isAniPlayComplated()) {
                    setLogicState((byte) 0);
                }
                break;
            default:
                break;
        }

    }

    /* 导弹炮 */
    private void logic_TRAP_MISSILE_LAUNCHER_ANY() {
        int curState = getLogicState();
        int eRow = getCurRow();
        int rRow = Role.getInstance().getCurRow();

        switch (curState) {
            case 0:
                curState = getLogicState();
                eRow = getCurRow();
                rRow = Role.getInstance().getCurRow();
                // Like the flower, only the row distance below the trap is limited, so a role
                // above the trap always triggers it.
                if (rRow - eRow <= 7) {
                    if (trapType == 725) {
                        setAniPlay(1, 1, 0, 0);
                    } else {
                        setAniPlay(1, 1, 2, 0);
                    }
                    setLogicState((byte) 1);
                } else {
                    setAniState(0, 0);
                }
                break;

            case 1: {
                attackCDCount++;
                if (attackCDCount > attackCDTimeMAX) {
                    attackCDCount = 0;
                    setLogicState((byte) 2);
                }
            }
            break;

            case 2:
                // The launcher fires on every frame of state 2 until readyCount reaches 0. With a
                // table count of 3, the first volley is three missiles on three consecutive
                // frames.
                trapFire();
                readyCount--;
                if (readyCount == 0) {
                    // After the first volley readyCount is 1, so later volleys are a single
                    // missile each, always from slot 0.
                    readyCount = 1;
                    if (trapType != 725) {
                        setAniPlay(3, 1, 0, 0);
                    }
                    setLogicState((byte) 50);
                }
                break;

            case 3:
                setAniState(3, 0);
                // 爆炸播放完成
                if (bomb.isAnimationEnd()) {
                    attackCDCount = 0;
                    setVisible(false);
                    setLogicState((byte) 4);
                }
                break;

            case 50:
                if (isAniPlayComplated()) {
                    // The launcher waits until the missile in slot 0 has become invisible. A null
                    // slot keeps it waiting in state 50.
                    if (bullets[readyCount - 1] != null) {
                        if (!bullets[readyCount - 1].getVisible()) {
                            setLogicState((byte) 0);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /* 敌炮座 */
    private void logic_TRAP_PILLBOX() {
        int curState = getLogicState();
        int eCol = getCurCol();
        int eRow = getCurRow();
        int rCol = Role.getInstance().getCurCol();
        int rRow = Role.getInstance().getCurRow();

        switch (curState) {
            case 0: {
                // The pillbox rearms only when none of its bullets are still visible and the role
                // is at most 7 rows below it.
                boolean isTrue = true;
                for (int i = 0; i < bullets.length; i++) {
                    if (bullets[i] != null) {
                        if (bullets[i].getVisible()) {
                            isTrue = false;
                        }
                    }
                }
                if (isTrue) {
                    if (rRow - eRow <= 7) {
                        setLogicState((byte) 1);
                    }
                }
            }
            break;

            case 1:
                attackCDCount++;
                if (attackCDCount > attackCDTimeMAX) {
                    setAniPlay(1, 1, 2, 0);
                    // Direction codes here differ from getTrapDir_BATTERY: 1 is down, 0 up, 2
                    // left, 3 right, 5 down-left, 4 up-left, 7 down-right and 6 up-right. A role
                    // on the same tile keeps the old tmpOldDir. Each code picks a row of BULLET_E
                    // in trapFire.
                    if (eCol - rCol <= 1 && rCol - eCol <= 1 && eRow < rRow) {
                        tmpOldDir = 1;
                        setLogicState((byte) 2);
                    } else if (eCol - rCol <= 1 && rCol - eCol <= 1 && eRow > rRow) {
                        tmpOldDir = 0;
                        setLogicState((byte) 2);
                    } else if (eCol > rCol && eRow - rRow <= 1 && rRow - eRow <= 1) {
                        tmpOldDir = 2;
                        setLogicState((byte) 2);
                    } else if (eCol < rCol && eRow - rRow <= 1 && rRow - eRow <= 1) {
                        tmpOldDir = 3;
                        setLogicState((byte) 2);
                    } else if (eCol > rCol && eRow < rRow) {
                        tmpOldDir = 5;
                        setLogicState((byte) 2);
                    } else if (eCol > rCol && eRow > rRow) {
                        tmpOldDir = 4;
                        setLogicState((byte) 2);
                    } else if (eCol < rCol && eRow < rRow) {
                        tmpOldDir = 7;
                        setLogicState((byte) 2);
                    } else if (eCol < rCol && eRow > rRow) {
                        tmpOldDir = 6;
                        setLogicState((byte) 2);
                    }
                    attackCDCount = 0;
                    setLogicState((byte) 2);
                }
                break;

            case 2:
                // The volley leaves when the aim clip has finished. trapFire's own state change is
                // overwritten by the move to 50 here.
                if (isAniPlayComplated()) {
                    trapFire();
                    setLogicState((byte) 50);
                    setAniPlay(3, 1, 0, 0);
                }
                break;

            case 3:
                // 爆炸播放完成
                if (bomb.isAnimationEnd()) {
                    attackCDCount = 0;
                    setVisible(false);
                    setLogicState((byte) 4);
                }
                break;

            case 50:
                if (isAniPlayComplated()) {
                    setAniState(0, 0);
                    setLogicState((byte) 0);
                }
                break;
            default:
                break;
        }
    }

    /* boss敌炮座 */
    private void logic_TRAP_BOSS_PILLBOX() {
        int curState = getLogicState();
        int eCol = getCurCol();
        int eRow = getCurRow();
        int rCol = Role.getInstance().getCurCol();
        int rRow = Role.getInstance().getCurRow();
        switch (curState) {
            case 0: {
                boolean isTrue = true;
                for (int i = 0; i < bullets.length; i++) {
                    if (bullets[i] != null) {
                        if (bullets[i].getVisible()) {
                            isTrue = false;
                        }
                    }
                }
                if (isTrue) {
                    if (getVisible()) {
                        // Each frame with no visible bullets, the boss pillbox starts an attack
                        // only when Tools.getRandom(20) returns 5, so the timing of its attacks is
                        // random.
                        if (Tools.getRandom(20) == 5) {
                            setLogicState((byte) 1);
                        }
                    }
                }
            }
            break;
            case 1:
                attackCDCount++;
                if (attackCDCount > attackCDTimeMAX) {
                    setAniPlay(1, 1, 4, 0);
                    if (eCol - rCol <= 1 && rCol - eCol <= 1 && eRow < rRow) {
                        tmpOldDir = 1;
                        setLogicState((byte) 2);
                    } else if (eCol - rCol <= 1 && rCol - eCol <= 1 && eRow > rRow) {
                        tmpOldDir = 0;
                        setLogicState((byte) 2);
                    } else if (eCol > rCol && eRow - rRow <= 1 && rRow - eRow <= 1) {
                        tmpOldDir = 2;
                        setLogicState((byte) 2);
                    } else if (eCol < rCol && eRow - rRow <= 1 && rRow - eRow <= 1) {
                        tmpOldDir = 3;
                        setLogicState((byte) 2);
                    } else if (eCol > rCol && eRow < rRow) {
                        tmpOldDir = 5;
                        setLogicState((byte) 2);
                    } else if (eCol > rCol && eRow > rRow) {
                        tmpOldDir = 4;
                        setLogicState((byte) 2);
                    } else if (eCol < rCol && eRow < rRow) {
                        tmpOldDir = 7;
                        setLogicState((byte) 2);
                    } else if (eCol < rCol && eRow > rRow) {
                        tmpOldDir = 6;
                        setLogicState((byte) 2);
                    }
                    attackCDCount = 0;
                    setLogicState((byte) 2);
                }
                break;

            case 2:
                attackCDCount++;
                // State 2 counts from 0 again after the reset in state 1, so the volley leaves on
                // the 31st frame regardless of attackCDTimeMAX.
                if (attackCDCount > 30) {
                    trapFire();
                    setLogicState((byte) 50);
                }

                break;

            case 3:
                // 爆炸播放完成
                if (bomb.isAnimationEnd()) {
                    // Destroyed boss pillboxes count toward CanvasLAN.curDestroyTrapCount, and so
                    // do the boss doors and the boss flower in a boss mission.
                    CanvasLAN.curDestroyTrapCount++;
                    attackCDCount = 0;
                    setVisible(false);
                    setLogicState((byte) 4);
                }
                break;

            case 50:
                if (isAniPlayComplated()) {
                    setAniPlay(3, 1, 0, 0);
                    setLogicState((byte) 0);
                }
                break;
            default:
                break;
        }
    }

    /* boss关卡的金星花 */
    private void logic_TRAP_BOSS_VENUS() {
        int curState = getLogicState();
        int eRow = getCurRow();
        int rRow = Role.getInstance().getCurRow();
        switch (curState) {
            case 0: {
                curState = getLogicState();
                eRow = getCurRow();
                rRow = Role.getInstance().getCurRow();
                // Reaches 12 rows below the trap, and each frame a trigger also needs
                // Tools.getRandom(20) to return 5. The clip index is injuryCount + 1 when
                // attacking and injuryCount when idle, so damage stages 0, 2 and 4 pick different
                // clip pairs.
                if (rRow - eRow <= 12 && Tools.getRandom(20) == 5) {
                    setAniPlay(injuryCount + 1, 1, injuryCount, 0);
                    setLogicState((byte) 1);
                } else {
                    setAniPlay(injuryCount, 1, injuryCount, 0);
                }
            }
            break;
            case 1:
                setLogicState((byte) 2);
                break;
            case 2:
                // The shot is tied to animation frame 6, so it leaves at a fixed point of the
                // attack clip.
                if (getAnimation().getCurrentFrame() == 6) {
                    trapFire();
                    readyCount--;
                    if (readyCount == 0) {
                        readyCount = 1;
                        setLogicState((byte) 50);
                    }
                }
                break;
            case 3:
                // After the explosion injuryCount is reset and the flower goes dormant in state 5.
                setAniPlay(6, 1, 6, 0);
                // 爆炸播放完成
                if (bomb.isAnimationEnd()) {
                    if (Mission.isBossMission == true) {
                        CanvasLAN.curDestroyTrapCount++;
                    }
                    attackCDCount = 0;
                    injuryCount = 0;
                    setLogicState((byte) 5);
                }
                break;
            case 50:
                if (isAniPlayComplated()) {
                    if (bullets[readyCount - 1] != null) {
                        if (!bullets[readyCount - 1].getVisible()) {
                            setLogicState((byte) 0);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /* boss关卡的能冒出敌人的大门 */
    private void logic_TRAP_BOSS_DOORS() {
        // enemyType 5 is one of the two enemy table rows the doors spawn; the other is 32.
        int enemyType = 5;
        int curState = getLogicState();
        switch (curState) {
            case 0:
                // Each idle frame has a chance of opening the door when Tools.getRandom(100) is
                // below 5. State 50 uses the same test to return to idle.
                if (Tools.getRandom(100) < 5) {
                    setAniPlay(1, 1, 2, 0);
                    setLogicState((byte) 1);
                }
                break;

            case 1: {
                if (isAniPlayComplated()) {
                    System.out.println("CanvasLAN.curNewEnemy====" + CanvasLAN.curNewEnemy);
                    // 检测
                    if (CanvasLAN.curNewEnemy < 4) {
                        if (Tools.getRandom(10) < 6) {
                            logicRefreshEnemy(Tools.getRandom(10) >= 5 ? 32 : enemyType, getCurRow() + 1, getCurCol());
                        }
                    }
                    setAniPlay(2, 1, 2, 0);
                    setLogicState((byte) 2);
                }
            }
            break;

            case 2:
                // The closing clip starts once animation number 3 reports its end.
                if (getAnimation().isAnimationNumEnd(3)) {
                    setAniPlay(3, 1, 0, 0);
                    setLogicState((byte) 50);
                }
                break;

            case 3:
                setAniPlay(4, 1, 4, 0);
                // 爆炸播放完成
                if (bomb.isAnimationEnd()) {
                    CanvasLAN.curDestroyTrapCount++;
                    attackCDCount = 0;
                    setLogicState((byte) 5);
                }
                break;

            case 50:
                if (Tools.getRandom(100) < 5) {
                    setLogicState((byte) 0);
                }
                break;
            default:
                break;
        }
    }

    /* 地雷 */
    private void logic_TRAP_LANDMINE() {
        int curState = getLogicState();
        switch (curState) {
            case 0:
                // The landmine's state 0 only reveals it when the role comes within three tiles.
                // The explosion branch runs once something else has set state 3.
                if (isTrapSafety((byte) 3)) {
                    setVisible(true);
                }
                break;
            case 3:
                // 爆炸播放完成
                if (bomb.isAnimationEnd()) {
                    attackCDCount = 0;
                    setVisible(false);
                    setLogicState((byte) 4);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dispatch uses trapType % 700 / 10 first, then the exact type. For example, 725 gives 25,
     * then 2, then the missile launcher handler, and 760 gives 60, which falls to the default
     * group. Types not listed do nothing.
     */
    protected void subLogic() {
        int type = trapType % 700;
        switch (type / 10) {
            case 0:
                switch (trapType) {
                    // 电池（瞄准主角打击）
                    case 700:
                    case 702:
                        logic_TRAP_BATTERY_NEAR();
                        break;
                    case 701:
                        logic_TRAP_BATTERY_FAR();
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                switch (trapType) {
                case 710:
                    logic_TRAP_VENUS();
                    break;
                case 711:
                    logic_TRAP_BRIDGEHEAD();
                    break;
                case 712:
                    logic_TRAP_PILLBOX();
                    break;
                case 713:
                case 715:
                case 716:
                    logic_TRAP_LASERGUN();
                    break;
                default:
                    break;
                }
                break;
            case 2:
                switch (trapType) {
                    case 720:
                    case 721:
                        logic_TRAP_PILLAR_LR();
                        break;
                    case 722:
                    case 723:
                        logic_TRAP_ROCK_LR();
                        break;
                    case 724:
                    case 725:
                    case 726:
                        logic_TRAP_MISSILE_LAUNCHER_ANY();
                        break;
                    case 727:
                        logic_TRAP_LANDMINE();
                        break;
                    default:
                        break;
                }
                break;
            default:
                switch (trapType) {
                    case 730:
                        logic_TRAP_BOSS_PILLBOX();
                        break;
                    case 740:
                        logic_TRAP_BOSS_VENUS();
                        break;
                    case 750:
                        logic_TRAP_BOSS_DOORS();
                        break;
                    case 760:
                        logic_TRAP_BOSS_TANKGUN();
                        break;
                    default:
                        break;
                }
                break;
        }
        // The bomb animation advances only in death states. The pillar effect in state 30 is
        // advanced by draw instead.
        if (getLogicState() == 3 || getLogicState() == 4) {
            bomb.upData();
        }
        if (isDrawSmoke) {
            if (effect_smoke != null) {
                effect_smoke.upData();
            }
        }
    }

    /**
     * Releases bullets and the bomb animation and resets all stats, so the object can go back to
     * the pool. initTrap makes a new bomb. effect_smoke is kept and reused through initTrap's null
     * check.
     */
    protected void subClear() {
        trapType = 0;
        trapHP = 0;
        trapHP_MAX = 0;
        trapScore = 0;
        trapAP = 0;
        attackCDTimeMAX = 0;
        attackCDCount = 0;
        trapBulletType = 0;
        tmpOldDir = 4;
        isFire = false;
        isFireOver = false;
        injuryCount = 0;
        isDrawSmoke = false;
        readyCount = 0;
        if (bullets != null) {
            int len = bullets.length;
            for (int i = 0; i < len; i++) {
                if (bullets[i] != null) {
                    bullets[i].clear();
                    bullets[i] = null;
                }
            }
        }
        bullets = null;
        if (bomb != null) {
            bomb.clear();
        }
        bomb = null;
        trapDropGoldChance = 0;
        trapDropGold = 0;
        trapDropDiamondChance = 0;
        trapDropDiamond = 0;
        trapDropShieldChance = 0;
    }

    protected void subResetVariable() {
    }

    /**
     * Families 0, 1, 3 and 6 fire only for the types listed in their inner switch, families 2 and
     * 4 fire a single bullet for any type, and other families fire nothing. Every path ends in
     * state 2, so callers that want another state must set it after this call.
     */
    public void trapFire() {
        int type = trapType % 700;
        switch (type / 10) {
            case 0:
                switch (trapType) {
                    case 700://电池
                    case 701:
                    case 702:
                        int length = bullets.length;
                        // Single-shot types write slot readyCount - 1, so readyCount must be
                        // between 1 and bullets.length. A null from the bullet pool means no shot
                        // leaves, although the caller still counts one.
                        bullets[readyCount - 1] = GameObjManager.getInstance().getReadyBullet();
                        if (bullets[readyCount - 1] != null) {
                            bullets[readyCount - 1].initBullet(trapBulletType, trapBulletSpeed, trapBulletTime);
                        }
                        if (readyCount > 0) {
                            if (bullets[readyCount - 1] != null) {
                                bullets[readyCount - 1].trapShoot(this);
                            }
                        }
                        break;
                }
                break;
            case 1:
            case 3:
            case 6:
                switch (trapType) {
                    case 710:// 金星花
                        bullets[readyCount - 1] = GameObjManager.getInstance().getReadyBullet();
                        if (bullets[readyCount - 1] != null) {
                            bullets[readyCount - 1].initBullet(trapBulletType, trapBulletSpeed, trapBulletTime);
                        }
                        if (readyCount > 0) {
                            if (bullets[readyCount - 1] != null) {
                                bullets[readyCount - 1].trapShoot(this);
                            }
                        } else {
                            readyCount = 1;
                        }
                        break;
                    case 712:
                    case 730:
                        // 敌炮座：按方向一次发射五颗子弹，子弹相距 30
                        int[][] BULLET_E = {
                                {-240, -210, -180, -140, -110},
                                {240, 210, 180, 140, 110},
                                {420, 390, 360, 330, 300},
                                {60, 30, 0, -30, -60},
                                {-210, -240, -270, -330, -300},
                                {330, 300, 270, 240, 210},
                                {-150, -120, -90, -60, -30},
                                {150, 120, 90, 60, 30},
                        };
                        int len = bullets.length;
                        System.out.println("len====" + len);
                        for (int i = 0; i < len; i++) {
                            bullets[i] = GameObjManager.getInstance().getReadyBullet();
                            if (bullets[i] != null) {
                                bullets[i].initBullet(trapBulletType, trapBulletSpeed, trapBulletTime);
                                bullets[i].trapShoot_Five(Trap.this, BULLET_E[tmpOldDir][i]);
                            }
                        }
                        break;
                    case 711:
                    case 760:
                        bullets[readyCount - 1] = GameObjManager.getInstance().getReadyBullet();
                        if (bullets[readyCount - 1] != null) {
                            bullets[readyCount - 1].initBullet(trapBulletType, trapBulletSpeed, trapBulletTime);
                        }
                        if (readyCount > 0) {
                            if (bullets[readyCount - 1] != null) {
                                bullets[readyCount - 1].trapShoot(this);
                            }
                        }
                        break;
                }
                break;
            case 2:
            case 4:
                bullets[readyCount - 1] = GameObjManager.getInstance().getReadyBullet();
                if (bullets[readyCount - 1] != null) {
                    bullets[readyCount - 1].initBullet(trapBulletType, trapBulletSpeed, trapBulletTime);
                }
                if (readyCount > 0) {
                    if (bullets[readyCount - 1] != null) {
                        bullets[readyCount - 1].trapShoot(this);
                    }
                }
                break;
        }
        setLogicState((byte) 2);
    }

    public short getTrapType() {
        return trapType;
    }

    public void setTrapHp(int hp) {
        trapHP = (short) hp;
    }

    public short getTrapHp() {
        return trapHP;
    }

    public short getTrapScore() {
        return trapScore;
    }

    public void setTrapAp(int ap) {
        trapAP = (short) ap;
    }

    public short getTrapAp() {
        return trapAP;
    }

    /**
     * Direction codes 0 to 3 move up, left, down and right by speed pixels. The collision
     * rectangle is refreshed first, and for rocks and pillars that always gives rectangle 0.
     */
    public void move(int dir, int speed) {
        setCurCollideRect((byte) dir);
        switch (dir) {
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
            default:
                break;

        }
    }


    /**
     * 获得机关方向(BATTERY)
     */
    public byte getTrapDir_BATTERY(int rCol, int rRow) {
        // The horizontal band eCol - 1 < rCol <= eCol + 1 covers the trap's column and the one to
        // its right, and the vertical band does the same for rows. For example, a trap at column 5
        // with the role at column 6 two rows below returns 4 (down), while a role at column 4 in
        // that row returns 5 (down-left).
        int eCol = getCurCol();
        int eRow = getCurRow();
        if ((eCol - 1 < rCol && eCol + 1 >= rCol) && (eRow < rRow)) {
            //下
            return 4;
        } else if ((eCol - 1 < rCol && eCol + 1 >= rCol) && (eRow > rRow)) {
            //上
            return 0;
        } else if ((eCol > rCol) && (eRow - 1 < rRow && eRow + 1 >= rRow)) {
            //左
            return 6;
        } else if ((eCol < rCol) && (eRow - 1 < rRow && eRow + 1 >= rRow)) {
            //右
            return 2;
        } else if ((eCol > rCol) && (eRow < rRow)) {
            //左下
            return 5;
        } else if ((eCol > rCol) && (eRow > rRow)) {
            //左上
            return 7;
        } else if ((eCol < rCol) && (eRow < rRow)) {
            //右下
            return 3;
        } else if ((eCol < rCol) && (eRow > rRow)) {
            //右上
            return 1;
        } else {
            // Reached only when the role's row and column both equal the trap's.
            return -1;
        }
    }

    /**
     * 判断主角是否在机关周围 count 格范围之内
     */
    private boolean isTrapSafety(byte count) {
        // The test box is a square reaching count tiles in each direction from the trap's origin,
        // with both sizes derived from TILE_W. With count 3 it is 6 tiles wide and 6 tall.
        int trapDataX = getX() - GridLayer.TILE_W * count - Map.curCameraX;
        int trapDataY = getY() - GridLayer.TILE_W * count - Map.curCameraY;
        int trapDataW = GridLayer.TILE_W * (count << 1);
        int trapDataH = GridLayer.TILE_W * (count << 1);

        int roleDataX = Role.getInstance().getX() + Role.getInstance().curCollideRect[0] - Map.curCameraX;
        int roleDataY = Role.getInstance().getY() + Role.getInstance().curCollideRect[1] - Map.curCameraY;
        int roleDataW = Role.getInstance().curCollideRect[2];
        int roleDataH = Role.getInstance().curCollideRect[3];

        return Tools.isWithCollision(trapDataX, trapDataY, trapDataW, trapDataH, roleDataX, roleDataY, roleDataW, roleDataH);

    }

    /* 判断柱子攻击的安全性 */
    private boolean isTrapPillar() {
        // The box starts 2 tiles left of the pillar and 2 tiles below its origin, and spans 4
        // tiles across and 6 down, so only a role below the pillar triggers it.
        int trapDataX = getX() - GridLayer.TILE_W * 2 - Map.curCameraX;
        int trapDataY = getY() + GridLayer.TILE_W * 2 - Map.curCameraY;
        int trapDataW = GridLayer.TILE_W * 4;
        int trapDataH = GridLayer.TILE_W * 6;

        int roleDataX = Role.getInstance().getX() + Role.getInstance().curCollideRect[0] - Map.curCameraX;
        int roleDataY = Role.getInstance().getY() + Role.getInstance().curCollideRect[1] - Map.curCameraY;
        int roleDataW = Role.getInstance().curCollideRect[2];
        int roleDataH = Role.getInstance().curCollideRect[3];

        return Tools.isWithCollision(trapDataX, trapDataY, trapDataW, trapDataH, roleDataX, roleDataY, roleDataW, roleDataH);

    }

    /* 判断岩石攻击的安全性 */
    private boolean isTrapRock() {
        // The trapBase values are computed but not used in the test below.
        int trapBaseX = getX() - GridLayer.TILE_W * 2 - Map.curCameraX;
        int trapBaseY = getY() + GridLayer.TILE_W * 2 - Map.curCameraY;
        int trapBaseW = GridLayer.TILE_W * 4;
        int trapBaseH = GridLayer.TILE_W * 6;

        int trapDataX;
        int trapDataY;
        int trapDataW;
        int trapDataH;

        // 向左滚动
        if (trapType == 722) {
            // A left-rolling rock (722) watches a strip that starts 280 pixels to its left, and a
            // right-rolling rock watches one that starts at its own X. Both strips are 10 tiles
            // wide and 4 tall, starting one tile above the rock.
            trapDataX = getX() - 280 - Map.curCameraX;
            trapDataY = getY() - GridLayer.TILE_W - Map.curCameraY;
            trapDataW = GridLayer.TILE_W * 10;
            trapDataH = GridLayer.TILE_W * 4;
        } else {
            // 向右滚动
            trapDataX = getX() - Map.curCameraX;
            trapDataY = getY() - GridLayer.TILE_W - Map.curCameraY;
            trapDataW = GridLayer.TILE_W * 10;
            trapDataH = GridLayer.TILE_W * 4;
        }

        int roleDataX = Role.getInstance().getX() + Role.getInstance().curCollideRect[0] - Map.curCameraX;
        int roleDataY = Role.getInstance().getY() + Role.getInstance().curCollideRect[1] - Map.curCameraY;
        int roleDataW = Role.getInstance().curCollideRect[2];
        int roleDataH = Role.getInstance().curCollideRect[3];

        return Tools.isWithCollision(trapDataX, trapDataY, trapDataW, trapDataH, roleDataX, roleDataY, roleDataW, roleDataH);
    }

    /* 判断Boss 坦克炮攻击的安全性 */
    private boolean isTrapBossTankGun() {
        // A 16 by 24 tile box starting 10 tiles left of and 12 tiles above the gun, so the gun
        // stays active over most of the surrounding screen.
        int trapDataX = getX() - GridLayer.TILE_W * 10 - Map.curCameraX;
        int trapDataY = getY() - GridLayer.TILE_W * 12 - Map.curCameraY;
        int trapDataW = GridLayer.TILE_W * 16;
        int trapDataH = GridLayer.TILE_W * 24;

        int roleDataX = Role.getInstance().getX() + Role.getInstance().curCollideRect[0] - Map.curCameraX;
        int roleDataY = Role.getInstance().getY() + Role.getInstance().curCollideRect[1] - Map.curCameraY;
        int roleDataW = Role.getInstance().curCollideRect[2];
        int roleDataH = Role.getInstance().curCollideRect[3];

        return Tools.isWithCollision(trapDataX, trapDataY, trapDataW, trapDataH, roleDataX, roleDataY, roleDataW, roleDataH);
    }

    /**
     * 电池转向与开火判断
     */
    private void upData(boolean isSafety) {
        // The collision rectangle follows the facing, so it changes as the turret turns. Every
        // current caller passes false, so the safety box is never consulted.
        setCurCollideRect(tmpOldDir);
        // 安全区不操作
        if (isSafety && !isTrapSafety((byte) 5)) {
            isFire = false;
        } else {
            if (tmpOldDir != roleTmpDir) {
                if (isFireOver) {
                    isFire = false;
                }
            }
            // 电池转动方向的判断
            if (roleTmpDir < 0) {
                // The role stands on the trap's own tile, so the facing is kept.
            } else if (tmpOldDir > roleTmpDir) {
                // Moving between 7 and 0 jumps straight across instead of stepping through 6 to 1.
                // Every other turn steps one code every fifth frame; for example, facing 2 with
                // target 4 reaches 4 after two steps.
                if (roleTmpDir == 0 && tmpOldDir - roleTmpDir == 7) {
                    if (CanvasLAN.count % 5 == 0) {
                        tmpOldDir = 0;
                    }
                } else {
                    if (CanvasLAN.count % 5 == 0) {
                        tmpOldDir--;
                    }
                }
            } else if (tmpOldDir < roleTmpDir) {
                if (roleTmpDir == 7 && roleTmpDir - tmpOldDir == 7) {
                    if (CanvasLAN.count % 5 == 0) {
                        tmpOldDir = 7;
                    }
                } else {
                    if (CanvasLAN.count % 5 == 0) {
                        tmpOldDir++;
                    }
                }
            } else {
                // Only the aligned case sets isFire.
                isFire = true;
                isFireOver = false;
            }

        }
    }

    /* Boss 坦克炮转向与开火判断 */
    private void upDataBossGun(boolean isSafety) {
        // 安全区不操作
        if (isSafety && !isTrapSafety((byte) 5)) {
            isFire = false;
        } else {
            if (tmpOldDir != roleTmpDir) {
                isFire = false;
            }
            // 电池转动方向的判断
            if (tmpOldDir > roleTmpDir) {
                tmpOldDir--;
            } else if (tmpOldDir < roleTmpDir) {
                tmpOldDir++;
            } else {
                isFire = true;
                isFireOver = false;
            }

        }
    }


    private void logicRefreshEnemy(int curType, int curRow, int curCol) {
        int type = curType;
        // Loads the enemy's row into the shared Mission.curEATProTable before initEnemy reads it,
        // so this call must come first. When the pool has no free enemy, the map's boss event
        // listener is called instead.
        Mission.getCurEATProTable(type);
        Enemy obj = GameObjManager.getInstance().getReadyEnemy();
        if (obj != null) {
            obj.initEnemy(curRow, curCol);
            obj.isFirst = false;
            CanvasLAN.curNewEnemy++;
        } else {
            Map.getInstance().bossObjEventListener();
        }
    }

    /* 机关掉落几率，根据掉落"金币与钻石"的概率来随机抉择掉落种类 */
    public byte getTrapDropType() {
        // 掉落类型判断[-1:未掉落; 0:金币掉落; 1:钻石掉落]
        byte drop = -1;
        // 对掉落金币和钻石的机率进行一次"划分"
        byte tmp = (byte) (trapDropGoldChance / 10);
        // The draw happens only if Tools.getRandom(100) is at most the sum of both chances. For
        // example, gold 30 and diamond 20 give tmp 3 and tmp1 2, and Tools.getRandom(5) returning
        // 3 or more picks diamond. Equal chances use a separate Tools.getRandom(10) <= 5 test.
        byte tmp1 = (byte) (trapDropDiamondChance / 10);
        if (Tools.getRandom(100) <= trapDropGoldChance + trapDropDiamondChance) {
            // 金币和钻石的掉落几率相等时各占一半
            if (trapDropGoldChance == trapDropDiamondChance) {
                drop = (byte) (Tools.getRandom(10) <= 5 ? 1 : 0);
            } else {
                drop = (byte) (Tools.getRandom(tmp + tmp1) >= tmp ? 1 : 0);
            }
        }
        return drop;
    }

    public void trapDrop() {
        if (!Mission.isBossMission) {
            // One roll is matched against stacked ranges, diamond first, then shield, then gold.
            // With chances of 10, 5 and 30, values 0 to 9 drop a diamond, 10 to 14 a shield, 15 to
            // 44 gold, and anything higher drops nothing. Boss missions never drop.
            int random = Tools.getRandom();
            int limitDiamond = trapDropDiamondChance;
            int limitShield = limitDiamond + trapDropShieldChance;
            int limitGold = limitShield + trapDropGoldChance;
            if (random < limitDiamond) {
                System.out.println("钻石掉落: random: " + random + " 区间: 0 ~ " + limitDiamond);
                Drop drop = GameObjManager.getInstance().getReadyDrop();
                if (drop != null) {
                    drop.initDrop((byte) 1, this, trapDropDiamond);
                }
            } else if (random < limitShield) {
                System.out.println("护盾掉落: random: " + random + " 区间: " + limitDiamond + " ~ " + limitShield);
                Drop drop = GameObjManager.getInstance().getReadyDrop();
                if (drop != null) {
                    drop.initDrop((byte) 2, this, 0);
                }
            } else if (random < limitGold) {
                System.out.println("金币掉落: random: " + random + " 区间: " + limitShield + " ~ " + limitGold);
                Drop drop = GameObjManager.getInstance().getReadyDrop();
                if (drop != null) {
                    drop.initDrop((byte) 0, this, trapDropGold);
                }
            } else {
                System.out.println("无掉落 random: " + random);
            }
        }
    }

    /* 机关死亡处理 */
    public void trapDead(int hitValue) {
        // A hit that would bring HP to 0 or below moves to state 3 without lowering the stored HP.
        // Score is added once here, and Mission.isUpDateUi[3] asks for the display to refresh.
        if (getTrapHp() - hitValue <= 0) {
            // 播放死亡音效
            MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData3);
            setLogicState((byte) 3);
            CanvasLAN.Score += getTrapScore();
            Mission.isUpDateUi[3] = true;
            System.out.println("机关死亡!");
            System.out.println("积分上升: " + getTrapScore());
        } else {
            setTrapHp(getTrapHp() - hitValue);
            System.out.println("机关剩余血量: " + getTrapHp());
            // 星花：当花蕊HP下降时，会对应变化形态。
            if (trapType == 740) {
                // The boss flower changes form at two thirds and one third of its maximum HP,
                // using integer division. With a maximum of 90 it becomes stage 2 at 60 or below
                // and stage 4 at 30 or below, and each stage can be entered only from the one
                // before it.
                if ((getTrapHp() <= (trapHP_MAX / 3) * 2) && injuryCount == 0) {
                    injuryCount = 2;
                    setAniPlay(injuryCount + 1, 1, injuryCount, 0);
                } else if ((getTrapHp() <= (trapHP_MAX / 3)) && injuryCount == 2) {
                    injuryCount = 4;
                    setAniPlay(injuryCount + 1, 1, injuryCount, 0);
                }
            }
        }
    }
}
