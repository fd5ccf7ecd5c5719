/*
 * Holds static purchase state and applies the result of a purchase to game currency. logicItvSend
 * takes an item type and a result state; on state 1, types 0 to 2 add gold to CanvasLAN.Gold and
 * add spent units to curMoney, while type 3 clears input through Input.clearButton. Other states
 * and unknown types change nothing, but the totals are still printed.
 */
package util;

import com.base.TheJeep.CanvasLAN;

import key.Input;

public class ItvMoney {
    public static String[] ITEMSID = new String[3];
    /**
     * Running total of the 5, 10 and 20 units added by logicItvSend.
     */
    public static short curMoney = 0;
    public static boolean isLostMoney = false;
    private static byte buyType = 0;
    public static boolean isAutoTopup = false;
    public static String configNum = null;
    public static String configCountStr = null;
    public static int configCount = 0;
    public static int curprice=10;
    public static void init() {
	System.out.println("isAutoTopup========" + isAutoTopup);
	System.out.println("configNum========" + configNum);
	System.out.println("configCount========" + configCount);
    }

    public static byte getBuyType() {
	return buyType;
    }

    public static void setBuyType(byte buyType) {
	ItvMoney.buyType = buyType;
    }

    public static void the9Itv(byte state, byte type, int price,int curDiamond,
	    String str) {
	}

    /**
     * On state 1: type 0 gives 500 gold and 5 units, type 1 gives 1200 and 10, type 2 gives 3000
     * and 20, and each of these sets isLostMoney.
     */
    public static void logicItvSend(byte type, byte state) {
	switch (type) {
	case 0:
	    switch (state) {

	    case 1:
		CanvasLAN.Gold += 500;
		curMoney += 5;
		isLostMoney = true;
		break;
	    case -1:
	    case 2:
		break;
	    }
	    break;
	case 1:
	    switch (state) {
	    case 1:
		CanvasLAN.Gold += 1200;
		curMoney += 10;
		isLostMoney = true;
		break;
	    case -1:
	    case 2:
		break;
	    }
	    break;
	case 2:
	    switch (state) {
	    case 1:
		CanvasLAN.Gold += 3000;
		curMoney += 20;
		isLostMoney = true;
		break;
	    case -1:
	    case 2:
		break;
	    }
	    break;
	case 3:
	    switch (state) {
	    case 1:
		Input.clearButton();
		break;
	    case -1:
	    case 2:
		break;
	    }
	    break;
	}

	System.out.println("玩家金钱: " + CanvasLAN.Gold);
	System.out.println("消费RMB: " + curMoney);
    }

}
