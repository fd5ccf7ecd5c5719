/*
 * Runs an on-screen joystick that turns touches into one of four directions for the player role.
 * The static state is shared: the pad centre, the knob position, and the last angle in degrees
 * that getRad leaves behind. rudder360OnTouch moves the knob and updates the angle through getRad
 * and getXY. isCollision later maps that stored angle to a direction, but only while a touch lies
 * near the pad. logic stores that direction in keyDir and drives Role's animation, direction and
 * logic state. drawRudder360 paints the pad and the arrow for keyDir. isCollision computes no
 * angle itself, so it sees the value from the last getRad call.
 */
package util;

import android.view.MotionEvent;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.GameUI;

import key.Input;
import key.MyButton;

import sprite.Role;

public class Rudder360 {

    public Rudder360() {
    }

    /**
     * Pad centre in screen pixels; initRudder360 and clearRudder reset it, and setXY moves it.
     */
    private static int RockerCircleX = 150;
    private static int RockerCircleY = 150;
    /**
     * Farthest the knob travels from the centre; touch tests use a catch radius 50 larger.
     */
    private static int RockerCircleR = 112;
    private static float SmallRockerCircleX = 150;
    private static float SmallRockerCircleY = 150;
    private static float SmallRockerCircleR = 20;
    /**
     * Degrees written by getRad and read by isCollision: 0 right, 90 below, -90 above, 180 left.
     */
    private static float angle = 0;
    public static boolean isDraw = false;

    private static Image key_2 = null;
    /**
     * -1 means no arrow; 0 to 3 select up, left, down or right in drawRudder360.
     */
    private static byte keyDir = -1;

    public static void initRudder360() {
        if (key_2 == null) {
            key_2 = Tools.loadImage("/newUi/key.png");
        }
        // Places the centre 117 units in from the left edge and 117 units up from the bottom,
        // scaled by CanvasLAN's factors; clearRudder repeats this.
        RockerCircleX = (int) (117 * CanvasLAN.proportionW);
        RockerCircleY = (int) ( (Constants.SCREEN_H - 117) *
                               CanvasLAN.proportionH);
        SmallRockerCircleX = 117 * CanvasLAN.proportionW;
        SmallRockerCircleY = (Constants.SCREEN_H - 117) *
                             CanvasLAN.proportionH;
        keyDir = -1;
    }

    //获取摇杆的弧度
    public static double getRad(float px1, float py1, float px2, float py2) {
        //得到两点X的距离
        float x = px2 - px1;
        //得到两点Y的距离
        float y = py1 - py2;
        //算出斜边长
        float xie = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        //得到这个角度的余弦值（通过三角函数中的定理 ：邻边/斜边=角度余弦值）
        float cosAngle = x / xie;
        //通过反余弦定理获取到其角度的弧度
        float rad = (float) Math.acos(cosAngle);
        //注意：当触屏的位置Y坐标<摇杆的Y坐标我们要取反值-0~-180
        if (py2 < py1) {
            // acos only yields 0 to pi, so a touch above the centre is negated: centre (150, 150)
            // and touch (150, 100) give x 0, y 50, hence cos 0, rad pi/2, then -pi/2.
            rad = -rad;
        }

        // A touch exactly on the centre makes xie 0, so cosAngle is 0/0 = NaN, and the NaN angle
        // then fails every range in isCollision.
        angle = (float) (rad * (180 / Math.PI));
        return rad;
    }

    //获取摇杆球点坐标(控制摇杆球P2的坐标点)
    public static void getXY(float centerX, float centerY, float R,
                             double rad) {
        //获取圆周运动的X坐标
        SmallRockerCircleX = (float) (R * Math.cos(rad)) + centerX;
        //获取圆周运动的Y坐标
        SmallRockerCircleY = (float) (R * Math.sin(rad)) + centerY;
    }

    //绘制摇杆(通过g这个Canvas中的g进行绘图)
    public static void drawRudder360(Graphics g) {
        // Pad background is drawn 5 pixels in from the left and bottom edges, and the highlighted
        // arrow follows for keyDir; -1 matches no case, so only the background appears.
        g.drawImage(GameUI.imgUI_fangxiangjian, 5,
                    Constants.SCREEN_H - GameUI.imgUI_fangxiangjian.getHeight() -
                    5, 0);
//画方向:0是上、1是左、2是下、3是右。
        switch (keyDir) {
            case 0: //上。
                g.drawImage(GameUI.imgUI_anjian[0], 57,
                            Constants.SCREEN_H - 163 - 72, 0);
                break;
            case 1: //左。
                g.drawImage(GameUI.imgUI_anjian[1], 0, Constants.SCREEN_H - 163 -
                            15, 0);
                break;
            case 2: //下。
                g.drawImage(GameUI.imgUI_anjian[2], 55,
                            Constants.SCREEN_H -
                            GameUI.imgUI_anjian[2].getHeight(), 0);
                break;
            case 3: //右。
                g.drawImage(GameUI.imgUI_anjian[3], 164, Constants.SCREEN_H - 163 -
                            15, 0);
                break;
        }
    }

    /**
     * Centre is truncated to int while the knob keeps the exact float position.
     */
    public static void setXY(float x, float y) {
        RockerCircleX = (int) x;
        RockerCircleY = (int) y;
        SmallRockerCircleX = x;
        SmallRockerCircleY = y;
    }

    /**
     * Any pointer inside the catch circle counts as touching the pad, but the knob follows
     * event.getX/getY, which is the first pointer.
     */
    public static void rudder360OnTouch(MotionEvent event) {
        int pointCount = event.getPointerCount();
        float x = RockerCircleX;
        float y = RockerCircleY;
        // Catch radius is (112 + 50) and is scaled only by the height factor.
        float r = (RockerCircleR + 50) * CanvasLAN.proportionH;
        boolean isTouch = false;
        float x2, y2;
        for (int i = 0; i < pointCount; i++) {
            x2 = MyButton.onTouchX[i];
            y2 = MyButton.onTouchY[i];
            if (CircleRectangleIsCollision.isCollision(x, y, x2, y2, 2, 2, r)) {
                isTouch = true;
            }
        }
        if (isTouch) {
            // Raw getAction is compared, so pointer-down and pointer-up actions of extra fingers,
            // which carry index bits, match no case and leave the knob where it is.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    isDraw = true;
                    //判断触屏位置是否在摇杆范围内
                    //getX与getY是获取当前触屏的X/Y坐标,与View中的getX/Y全然不同,
                    //前者是获取的获取该触屏事件在某个View上的位置 后者则是获取这个View在手机上
                    //的宽高。
                    if (Math.sqrt(Math.pow(RockerCircleX - event.getX(), 2) +
                                  Math.pow(RockerCircleY - event.getY(), 2)) >=
                        RockerCircleR) {
                        //进入这里则表示触屏位置不在范围内 单纯靠当前的X/Y坐标算出弧度
                        double tempRad = getRad(RockerCircleX, RockerCircleY,
                                event.getX(),
                                event.getY());
                        //进行控制摇杆转动
                        getXY(RockerCircleX, RockerCircleY, RockerCircleR,
                              tempRad);
                    }
                    //当在范围内则表示SmallRockerCircle处于触屏的坐标位置
                    else {
                        // Inside the travel radius, the knob sits on the touch point, but getRad
                        // still runs so the angle stays current.
                        getRad(RockerCircleX, RockerCircleY, event.getX(),
                               event.getY());
                        SmallRockerCircleX = event.getX();
                        SmallRockerCircleY = event.getY();
                    }
                    break;
                case MotionEvent.ACTION_UP: //当触屏离开时,摇杆返回初始位置。
                    clearRudder();
                    break;
            }
        }
        else {
            // No pointer near the pad recentres the knob and clears isDraw and keyDir.
            clearRudder();
        }

    }

    /**
     * Same positions as initRudder360, and it also hides the knob and clears keyDir; the image is
     * not reloaded.
     */
    public static void clearRudder() {
        RockerCircleX = (int) (117 * CanvasLAN.proportionW);
        RockerCircleY = (int) ( (Constants.SCREEN_H - 117) *
                               CanvasLAN.proportionH);
        SmallRockerCircleX = 117 * CanvasLAN.proportionW;
        SmallRockerCircleY = (Constants.SCREEN_H - 117) *
                             CanvasLAN.proportionH;
        isDraw = false;
        keyDir = -1;
    }

    /**
     * Returns -1 for release, for no touch near the pad, or for an angle on a range boundary;
     * otherwise it returns 0 up, 1 left, 2 down or 3 right from the stored angle.
     */
    public static byte isCollision(MotionEvent event) {
        byte dir = -1;

        // Release returns at once, before any position is tested.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dir = -1;
            return dir;
        }
        int pointCount = event.getPointerCount();
        float x = RockerCircleX;
        float y = RockerCircleY;
        float r = (RockerCircleR + 50) * CanvasLAN.proportionH;
        boolean isTouch = false;
        float x2, y2;
        // When CanvasLAN.isHtcG7 is set, only the event's first pointer is tested instead of the
        // MyButton arrays.
        if (!CanvasLAN.isHtcG7) {
            for (int i = 0; i < pointCount; i++) {
                x2 = MyButton.onTouchX[i];
                y2 = MyButton.onTouchY[i];
                if (CircleRectangleIsCollision.isCollision(x, y, x2, y2, 2, 2,
                        r)) {
                    isTouch = true;
                    break;
                }
            }
        }

        else {
            x2 = event.getX();
            y2 = event.getY();
            if (CircleRectangleIsCollision.isCollision(x, y, x2, y2, 2, 2, r)) {
                isTouch = true;
            }
        }

        // Ranges are open: -90 gives 0, 170 gives 1, 100 gives 2 and 30 gives 3, while exactly 45,
        // 135, 180 or NaN gives -1.
        if (isTouch) {
            //0是上、1是左、2是下、3是右。
            if (angle > -135 && angle < -45) {
                dir = 0;
            } else if ( (angle > 135 && angle < 180) ||
                       (angle < -135 && angle > -180)) {
                dir = 1;
            } else if ( (angle > 45 && angle < 135)) {
                dir = 2;
            } else if ( (angle > -45 && angle < 45)) {
                dir = 3;
            }

        }

        return dir;
    }

    /**
     * While Role's logic state is 4, the pad is reset and the touch is ignored.
     */
    public static void logic(MotionEvent event) {
        if (Role.getInstance().getLogicState() == 4) {
            //角色处于逻辑状态4时复位摇杆。
            clearRudder();
            return;
        }

        // Each isCollision call re-reads the same event and stored angle, so every call in this
        // method returns the same value.
        keyDir = isCollision(event);
        if (isCollision(event) >= 0) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_MOVE: //按下
                    // Moving uses animation state dir + 4; the guard keeps repeated moves in the
                    // same direction from restarting the animation.
                    if (Role.getInstance().getAniState() !=
                        isCollision(event) + 4) {
                        Role.getInstance().setAniState(isCollision(event) + 4, 0);
                        Role.getInstance().setDirection(isCollision(event));
                        Role.getInstance().setLogicState( (byte) 1);
                        if (Role.effectWater != null) {
                            Role.effectWater.setAnimation(isCollision(event), 0);
                        }

                        if (Role.armoredcar_gun != null) {
                            Role.armoredcar_gun.setAnimation(isCollision(event),
                                    0);
                        }
                    }
                    break;
                // Release puts the animation state back to the direction value itself, sets logic
                // state 0, and clears Input's buttons.
                case MotionEvent.ACTION_UP: //松手
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_CANCEL:
                    if (Role.getInstance().getAniState() != Role.getInstance().getDirection()) {
                        Role.getInstance().setAniState(Role.getInstance().getDirection(), 0);
                        Role.getInstance().setDirection(Role.getInstance().getDirection());
                        Role.getInstance().setLogicState( (byte) 0);
                        if (Role.armoredcar_gun != null) {
                            Role.armoredcar_gun.setAnimation(Role.getInstance().
                                    getDirection(), 0);
                        }
                        Input.clearButton();
                    }
                    break;
            }
        } else {
            // With no direction, the role is returned to standing the same way as on release, if
            // it is not already.
            if (Role.getInstance().getAniState() != Role.getInstance().getDirection()) {
                Role.getInstance().setAniState(Role.getInstance().getDirection(), 0);
                Role.getInstance().setDirection(Role.getInstance().getDirection());
                Role.getInstance().setLogicState( (byte) 0);
                if (Role.armoredcar_gun != null) {
                    Role.armoredcar_gun.setAnimation(Role.getInstance().
                            getDirection(), 0);
                }
                Input.clearButton();
            }

        }
    }
}
