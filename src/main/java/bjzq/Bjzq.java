/*
 * Holds the purchase settings. The arrays pbid, pbname and productName1 run in the same order over
 * four items, and buyCount runs over the first three, indexed by BUY_ZS, BUY_GOLD and BUY_SKILL.
 */
package bjzq;

public class Bjzq {
    public static final String pdid = "ZQRSZC01";
    public static final String zoneid = "1";
    public static final String cdid = null;
    public static final String gud = null;
    public static final String otherinfo = null;
    public static String gssid = "1340000000000";
    public static boolean isBjzqDebug = false;
    public static final byte BUY_ZS = 0;
    public static final byte BUY_GOLD = 1;
    public static final byte BUY_SKILL = 2;
    /**
     * Index 3 of the name and id arrays has no entry here, so code that reads buyCount must stay
     * within indices 0 to 2.
     */
    public static final int[] buyCount = {200, 2000, 3};
    public static final String[] productName1 = {"可获得200钻石", "可获得2000金币", "可获得3次空中支援","可获得游戏激活"};
    public static byte sendTipType = 0;

    public static final String[] pbid = {"ZQRSZC0102", "ZQRSZC0103", "ZQRSZC0104","ZQRSZC0101"};

    public static final String[] pbname = {"购买200钻石", "购买2000金币", "购买3次空中支援","购买游戏激活"};
}
