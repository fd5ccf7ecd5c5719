/*
 * Keeps a static layout of five on-screen touch buttons (up, down, left, right, confirm) and the
 * last touch point, with each button stored as an {x, y, w, h} row. initMyOnTouch must run first:
 * it records the real and design screen sizes, derives scale factors and builds two tables, one in
 * screen pixels for hit tests and one in design units. setOnTouchXYData rebuilds the four
 * direction rectangles around a touch point, and cleanOnTouchXYData pushes all of them aside.
 * setOnTouchXY stores the point that isCollision tests, and drawOnTouchKey paints each row with
 * the label at the same index of strButton.
 */
package util;

/**
 * <p>Title: 显示用的触屏控制</p>
 * <p>Description: 角色移动的重要类</p>
 */
public class MyOnTouch {
    /**
     * drawButton switches the label colour when this equals 1.
     */
    private static int buttonState;
    private static float onTouchX = 0;
    private static float onTouchY = 0;
    /**
     * Real screen size in pixels; the Draw pair below holds the design-space size that
     * onTouchDrawButton is laid out in.
     */
    private static int onTouchScreenW = 0;
    private static int onTouchScreenH = 0;
    private static int onTouchScreenDrawW = 0;
    private static int onTouchScreenDrawH = 0;
    private static int buttonW = 100;
    private static int buttonH = 100;
    /**
     * Rows follow strButton's order: 0 up, 1 down, 2 left, 3 right, 4 confirm, each as {x, y, w,
     * h} in screen pixels.
     */
    private static int onTouchButton[][] = new int[5][4];
    private static int onTouchDrawButton[][] = new int[5][4];
    private static String[] strButton =
            {"上", "下", "左", "右", "确定"};
    /**
     * Button size in screen pixels; setOnTouchXYData reuses these for the confirm row, so they
     * stay 0 until initMyOnTouch has run.
     */
    private static double offW = 0;
    private static double offH = 0;
    public static double proportionW = 0;
    public static double proportionH = 0;

    public MyOnTouch() {
    }

    public static void initMyOnTouch(int sw, int sh, int drawW, int drawH) {
        onTouchScreenDrawW = drawW;
        onTouchScreenDrawH = drawH;
        onTouchScreenW = sw;
        onTouchScreenH = sh;
        // Scale factors are taken from TestMath.div of the real size by the design size.
        proportionW =
                TestMath.div(onTouchScreenW, onTouchScreenDrawW, 2);
        proportionH =
                TestMath.div(onTouchScreenH, onTouchScreenDrawH, 2);
        offW = proportionW * buttonW;
        offH = proportionH * buttonH;

        // Direction buttons form a cross in the bottom-left corner, and confirm sits in the
        // bottom-right corner.
        int[][] temp1 =
        {{
                (int) offW, (int) (onTouchScreenH - offH * 3),
                (int) offW, (int) offH},
        {
                (int) offW, (int) (onTouchScreenH - offH),
                (int) offW, (int) offH},
        {
                0, (int) (onTouchScreenH - offH * 2),
                (int) offW, (int) offH},
        {
                (int) (offW * 2), (int) (onTouchScreenH - offH * 2),
                (int) offW, (int) offH},
        {
                (int) (onTouchScreenW - offW),
                (int) (onTouchScreenH - offH),
                (int) offW, (int) offH}
        };
        // Same cross in design units: with drawH = 480, up is at (100, 180), down at (100, 380),
        // left at (0, 280) and right at (200, 280), each 100 by 100.
        int[][] temp2 =
        {{
                buttonW, onTouchScreenDrawH - buttonH * 3, buttonW,
                buttonH},
        {
                buttonW, onTouchScreenDrawH - buttonH, buttonW,
                buttonH},
        {0, onTouchScreenDrawH - buttonH * 2, buttonW, buttonH},
        {
                buttonW * 2, onTouchScreenDrawH - buttonH * 2,
                buttonW, buttonH},
        {
                onTouchScreenDrawW - buttonW,
                onTouchScreenDrawH - buttonH, buttonW, buttonH}
        };
        onTouchButton = temp1;
        onTouchDrawButton = temp2;
    }

    public static void setOnTouchXYData(float x, float y) {
        // Centres the cross on the touch: for (300, 300), up is (250, 150), down (250, 350), left
        // (150, 250) and right (350, 250), which leaves the 100-pixel cell under the finger empty;
        // confirm keeps its initMyOnTouch place.
        int[][] temp1 =
        {{
                (int) (x - buttonW / 2),
                (int) (y - buttonW / 2 - buttonH), buttonW, buttonH},
        {
                (int) (x - buttonW / 2),
                (int) (y + buttonW / 2), buttonW, buttonH},
        {
                (int) (x - buttonW / 2 - buttonW),
                (int) (y - buttonW / 2), buttonW,
                buttonH},
        {
                (int) (x + buttonW / 2), (int) (y - buttonW / 2),
                buttonW, buttonH},
        {
                (int) (onTouchScreenW - offW),
                (int) (onTouchScreenH - offH),
                (int) offW, (int) offH}
        };
        onTouchButton = temp1;
    }

    public static void cleanOnTouchXYData() {
        // Changes the current array in place, so an array passed to setOnTouchButton or returned
        // by getOnTouchButton changes too; widths and heights are kept.
        for (int i = 0; i < onTouchButton.length; i++) {
            onTouchButton[i][0] = -100;
            onTouchButton[i][1] = -100;
        }
    }

    public static void setOnTouchXY(float x, float y) {
        onTouchX = x;
        onTouchY = y;
    }

    private static float getOnTouchX() {
        return onTouchX;
    }

    private static float getOnTouchY() {
        return onTouchY;
    }

    public static int[][] getOnTouchButton() {
        return onTouchButton;
    }

    public static void setOnTouchButton(int[][] temp) {
        onTouchButton = temp;
    }

    /**
     * Tests the point stored by setOnTouchXY with inclusive edges: for a rectangle at (100, 180)
     * sized 100 by 100, (200, 280) hits and (201, 280) misses.
     */
    public static boolean isCollision(double x1, double y1,
            double w1, double h1) {
        float x2 = getOnTouchX();
        float y2 = getOnTouchY();
        if (x2 >= x1 && x2 <= x1 + w1 && y2 >= y1 && y2 <= y1 + h1) {
            return true;
        }
        return false;
    }

    public static void drawOnTouchKey(Graphics g) {
        // Requires at most five rows, since strButton has five labels; x is halved and y is passed
        // with 1.5 to TestMath.div, while width and height go through unchanged.
        for (int i = 0; i < onTouchButton.length; i++) {
            drawButton(g, strButton[i], onTouchButton[i][0] / 2,
                       (int) TestMath.div((double) onTouchButton[i][1], 1.5, 2),
                       onTouchButton[i][2], onTouchButton[i][3]);
        }
    }

    public static void drawButton(Graphics g, String str, int x, int y,
                                  int w, int h) { //按键。
        if (buttonState == 1) {
            g.setColor(0);
        }
        // Fills the w by h rectangle, then draws the label 30 pixels below its top edge.
        g.setColor(127, 111, 111, 111);
        g.fillRect(x, y, w, h);
        g.setColor(0xff00ff00);
        if (buttonState == 1) {
            g.setColor(0xffffffff);
        }
        g.drawString(str, x, y + 30, 0);
    }

}
