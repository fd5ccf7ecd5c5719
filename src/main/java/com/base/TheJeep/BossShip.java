/*
 * Runs the boss battleship in world coordinates, drawn relative to Map.curCameraX and
 * Map.curCameraY. init loads the hull, water and gun graphics, builds ten explosion pairs and
 * places the ship. logic is then called once per tick and drives the states in turn: MOVE_FAST,
 * MOVE_SLOW, AIM, ATTACK, and then CD or BOMB. draw renders water, the flipped hull, the gun and
 * any active explosions. Both draw and logic do nothing while isVisible is false, which holds
 * before init, after the DEAD state and after clear.
 */
package com.base.TheJeep;

import animation.Ani;

import map.Map;

import sprite.Role;

import util.Graphics;
import util.Image;
import util.MediaManager;
import util.Tools;

class BossShip {

    public static final byte STATE_IDLE = 0;
    public static final byte STATE_MOVE_FAST = 1;
    public static final byte STATE_MOVE_SLOW = 2;
    public static final byte STATE_AIM = 3;
    public static final byte STATE_ATTACK = 4;
    public static final byte STATE_CD = 5;
    public static final byte STATE_BOMB = 6;
    public static final byte STATE_DEAD = 7;

    private Image boss_ship = null;
    public Ani boss_battleshipGun = null;
    private Ani boss_battleshipWater = null;

    /**
     * bombs, bombsBig and bombsPos are parallel: explosion pair i is drawn at bombsPos[i]. init
     * sizes all three to 10.
     */
    private Ani[] bombs = null;
    private Ani[] bombsBig = null;
    private int[][] bombsPos = null;

    private int posX = 0;
    private int posY = 0;
    /**
     * Per-tick leftward speed while the state is MOVE_SLOW. It drops by 2 each tick, so the ship
     * slows to a stop.
     */
    private int addX = 20;
    /**
     * Ticks spent in CD or BOMB. It also sets how many explosions are shown: the first count
     * entries, up to all ten.
     */
    private int count = 0;

    private boolean isVisible = false;

    private byte curState = STATE_IDLE;

    /**
     * 初始化
     */
    void init(int x, int y) {
        // The hull and the two animations are loaded only once and reused across later init calls.
        // The explosion arrays are rebuilt on every init.
        if (boss_ship == null) {
            boss_ship = Tools.loadImage("/aniData/boss_battleship/boss_battleship_00.png");
        }
        if (boss_battleshipWater == null) {
            boss_battleshipWater = Ani.createAni("boss_battleshipWater.ani", (byte) 0);
        }
        if (boss_battleshipGun == null) {
            boss_battleshipGun = Ani.createAni("boss_battleshipGun.ani", (byte) 0);
        }
        bombs = new Ani[10];
        bombsBig = new Ani[10];
        bombsPos = new int[10][2];
        for (int i = 0, len = bombs.length; i < len; i++) {
            bombs[i] = Ani.createAni("effect_bombB.ani", (byte) 0);
            bombsBig[i] = Ani.createAni("bbomb.ani", (byte) 0);
        }

        posX = x;
        posY = y;
        addX = 20;

        boss_battleshipWater.setAnimation(1, 0);
        boss_battleshipGun.setAnimation(1, 0);

        isVisible = true;
    }

    void draw(Graphics g) {
        if (!isVisible) {
            return;
        }

        //绘制水花
        boss_battleshipWater.drawFrame(g, (posX + (boss_ship.getWidth() >> 1) - Map.curCameraX + 42),
                (posY + (boss_ship.getHeight() >> 1) - Map.curCameraY + 2));

        //绘制军舰
        g.drawRegion(boss_ship, 0, 0, boss_ship.getWidth(), boss_ship.getHeight(), Graphics.FLIP_HORIZONTAL, posX - Map.curCameraX, posY - Map.curCameraY, 20);

        //绘制炮台
        boss_battleshipGun.drawFrame(g, (posX + (boss_ship.getWidth() >> 1) - Map.curCameraX + 2),
                (posY + (boss_ship.getHeight() >> 1) - Map.curCameraY + 2));

        // Each tick adds one small explosion, so after 4 ticks explosions 0 to 3 are visible.
        if (curState == STATE_CD) {
            //火1
            for (int i = 0; i < bombs.length; i++) {
                if (i < (count)) {
                    bombs[i].drawFrame(g, bombsPos[i][0] - Map.curCameraX, bombsPos[i][1] - Map.curCameraY);
                }
            }
        }

        // The large explosions are drawn only in BOMB. In CD only the small ones show.
        if (curState == STATE_BOMB) {
            //火2
            for (int i = 0; i < bombsBig.length; i++) {
                if (i < (count)) {
                    bombsBig[i].drawFrame(g, bombsPos[i][0] - Map.curCameraX, bombsPos[i][1] - Map.curCameraY);
                }
            }
        }
    }

    void logic() {
        if (!isVisible) {
            return;
        }

        boss_battleshipWater.upData();

        switch (curState) {
            case STATE_IDLE:
                break;
            case STATE_MOVE_FAST://快速开场
                posX -= 20;
                // The ship moves 20 pixels per tick until posX falls below 448, then hands off to
                // the slow phase.
                if (posX < 448) {
                    setState(STATE_MOVE_SLOW);
                }
                break;
            case STATE_MOVE_SLOW://慢速展示
                // Trace from addX = 20: the ship moves 18, 16, …, 2, a total of 90 pixels over
                // nine ticks. On the tenth tick addX reaches 0 and the state becomes AIM.
                addX -= 2;
                posX -= addX;
                if (addX <= 0) {
                    addX = 0;
                    setState(STATE_AIM);
                    // Targets are chosen once, from where the role stands at this moment, so later
                    // movement by the role does not shift them.
                    setAttackPos();
                    boss_battleshipGun.setAnimation(1, 0);
                }
                break;
            case STATE_AIM://瞄准动作
                boss_battleshipGun.upData();
                if (boss_battleshipGun.isAnimationEnd()) {
                    boss_battleshipGun.setAnimation(2, 0);
                    setState(STATE_ATTACK);
                }
                break;
            case STATE_ATTACK://攻击
                boss_battleshipGun.upData();
                // Entering CD starts the screen quake, and the CD/BOMB case ends it.
                if (boss_battleshipGun.isAnimationNumEnd(4)) {
                    boss_battleshipGun.setAnimation(3, 0);
                    setState(STATE_CD);
                    Map.quakeStart(-1);
                }
                break;
            case STATE_CD:
            case STATE_BOMB:
                int len = bombs.length;
                count++;
                // The explosion sound plays on every sixth tick.
                if (count % 6 == 0)
                    MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData10);
                for (int i = 0; i < len; i++) {
                    if (i < (count)) {
                        bombs[i].upData();
                    }
                }
                // The large explosions are held at frame 0 until count passes 20, then they
                // animate.
                if ((count) > 20) {
                    for (int i = 0; i < len; i++) {
                        if (i < (count)) {
                            bombsBig[i].upData();
                        }
                    }
                } else {
                    for (int i = 0; i < len; i++) {
                        bombsBig[i].setFrame(0);
                    }
                }

                // After 31 ticks the counter resets. CD then returns to IDLE, while BOMB goes to
                // DEAD, which hides the ship on the next tick.
                if ((count) > 30) {
                    count = 0;
                    Map.quakeEnd();
                    setState(curState == STATE_CD ? STATE_IDLE : STATE_DEAD);
                }
                break;
            case STATE_DEAD:
                isVisible = false;
                setState(STATE_IDLE);
                break;
            default:
                break;
        }
    }

    /*设置攻击区域*/
    void setAttackPos() {
        // Draws random points within ±200 pixels in x and ±140 pixels in y of the role. A point is
        // rejected if x is 896 or more, or if it falls inside the role's collision rectangle
        // offset by the role's position. i only advances when a point is accepted, so the loop
        // keeps drawing until all ten slots are filled.
        int xx = Role.getInstance().getX();
        int yy = Role.getInstance().getY();

        for (int i = 0; i < bombsPos.length; ) {
            int dx = Tools.getRandom(xx - 200, xx + 200);
            int dy = Tools.getRandom(yy - 140, yy + 140);

            if (dx >= 896
                    || Tools.isPointCollisionRect(dx, dy, Role.getInstance().curCollideRect[0] + xx,
                    Role.getInstance().curCollideRect[1] + yy,
                    Role.getInstance().curCollideRect[2],
                    Role.getInstance().curCollideRect[3])) {
                continue;
            }

            bombsPos[i][0] = dx;
            bombsPos[i][1] = dy;
            i++;
        }
    }

    void setBombsPos() {
        for (int i = 0; i < bombsPos.length; i++) {
            // Scatters the explosions over the hull. Points are kept 40 pixels in from each side,
            // 15 pixels from the top and 30 pixels from the bottom of the image.
            int dx = Tools.getRandom(posX + 40, posX + boss_ship.getWidth() - 40);
            int dy = Tools.getRandom(posY + 15, posY + boss_ship.getHeight() - 30);

            bombsPos[i][0] = dx;
            bombsPos[i][1] = dy;
        }
    }

    void setState(byte state) {
        curState = state;
    }

    byte getState() {
        return curState;
    }

    /**
     * Frees the graphics and returns every field to its pre-init state. init must run again before
     * the ship shows.
     */
    void clear() {
        boss_ship = null;
        if (boss_battleshipWater != null) {
            boss_battleshipWater.clear();
        }
        boss_battleshipWater = null;
        if (boss_battleshipGun != null) {
            boss_battleshipGun.clear();
        }

        boss_battleshipGun = null;

        if (bombs != null) {
            for (int i = 0; i < bombs.length; i++) {
                // Every entry is non-null here because init fills all ten slots.
                bombs[i].clear();
                bombs[i] = null;
            }
        }

        bombs = null;

        if (bombsBig != null) {
            for (int i = 0; i < bombsBig.length; i++) {
                bombsBig[i].clear();
                bombsBig[i] = null;
            }
        }

        bombsBig = null;

        bombsPos = null;

        isVisible = false;

        posX = 0;
        posY = 0;
        addX = 0;

        curState = STATE_IDLE;
    }
}
