/*
 * Tracks a festival event in which five colored bullet items drop during missions and are traded
 * for score or props. addItemsCount adds each pickup to itemsTmp and adds 10 to itemsScoreTmp.
 * winCount then moves these into newYearItems and itemsScore and resets them, while
 * initItemsTmpCount alone throws them away. isExchange checks a recipe in itemsCount and
 * addRewarded spends it. All state is static and shared; mission 0 turns off pickups, drawing and
 * the toggle key. The class also keeps a winner-name list and the player's rank in it.
 */
package NewYear;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.Mission;

import key.Input;

import util.Graphics;
import util.Image;
import util.Tools;

public class TheNewYear {
	/** item ids */
	public final static byte ITEMS_A = 0;
	public final static byte ITEMS_B = 1;
	public final static byte ITEMS_C = 2;
	public final static byte ITEMS_D = 3;

	/**
	 * The color constants index the five-slot arrays; ITEMS_A to ITEMS_D are recipe indexes 0 to 3
	 * into itemsCount, SCORETMP and MINUSSCORETMP.
	 */
	private final static byte ITEMS_LENGTH = 5;

	public final static byte ITEMS_金 = 0;// 0
	public final static byte ITEMS_银 = 1;// 1
	public final static byte ITEMS_红 = 2;// 2
	public final static byte ITEMS_蓝 = 3;// 3
	public final static byte ITEMS_绿 = 4;// 4

	private static final int SCORE = 10;

	/** 物品数量 */
	public static int[] newYearItems = new int[ITEMS_LENGTH];
	private static int[] itemsTmp = new int[ITEMS_LENGTH];
	private final static String[] itemsStr = { "金色子弹", "银色子弹", "红色子弹",
			"蓝色子弹", "绿色子弹" };
	public static Image[] newYearBullet = new Image[ITEMS_LENGTH];
	/** 当前分数 **/
	public static int itemsScore = 0;
	/**
	 * Score from the current mission that has not been committed yet; getItemsScore counts it
	 * before winCount folds it in.
	 */
	public static int itemsScoreTmp = 0;
	/**
	 * SCORETMP is the score earned when a recipe is taken as score, and MINUSSCORETMP is the score
	 * deducted when it is taken as a prop.
	 */
	private final static int[] SCORETMP = { 50, 200, 700, 900 };
	private final static int[] MINUSSCORETMP = { 300, 300, 550, 350 };

	/** 显示素材 */
	private static boolean isVisible = false;
	
	/** 兑换素材 */
	public static final int[][] itemsCount = { {10, 10, 10 }, // A:绿蓝红
			{ 10, 10, 10 }, // B:蓝红银
			{ 20, 20, 15 }, // C:绿色子弹，红色子弹，银色子弹
			{ 20, 10, 5 } // D:红色子弹，银色子弹，金色子弹
	};
	
	/** 排行表 */
	private static String[] winningName = new String[30];
	
	/** 本人排名 */
	private static int winningRank = -1;

	public static void initNewYear() {
		clear();
	}

	public static int getItemsScore() {
		return itemsScore + itemsScoreTmp;
	}

	private static void addScore() {
		itemsScore += itemsScoreTmp;
		itemsScoreTmp = 0;
		System.out.println("itemsScore===========>" + itemsScore);
	}

	public static boolean isExchange(int type) {
		boolean enough = false;
		// Each row lists the color indexes that match the columns of itemsCount: type 2 needs 20
		// green (4), 20 red (2) and 15 silver (1).
		int[][] tmp = { { 4, 3, 2 }, { 3, 2, 1 }, { 4, 2, 1 }, { 2, 1, 0 } };
		
		for (int i = 0; i < tmp[type].length; i++) {
			// Returns false at the first color that falls short.
			if (newYearItems[tmp[type][i]] < itemsCount[type][i]) {
				return enough;
			}
		}
		enough = true;
		return enough;
	}

	/**
	 * Subtracts without checking, so counts stay non-negative only if isExchange returned true for
	 * the same type first.
	 */
	private static void minusItems(int type) {
		int[][] tmp = { { 4, 3, 2 }, { 3, 2, 1 }, { 4, 2, 1 }, { 2, 1, 0 } };
		for (int i = 0; i < tmp[type].length; i++) {
			newYearItems[tmp[type][i]] -= itemsCount[type][i];
		}
	}

	/**
	 * Example for type 1 taken as a prop: Diamond +2, itemsScore -300, and 10 blue, 10 red and 10
	 * silver removed.
	 */
	public static void addRewarded(boolean isR, int type) {
		if (isR) {
			addItemsScore(type);
		} else {
			addProps(type);
			itemsScore -= MINUSSCORETMP[type];
		}
	}

	private static void addItemsScore(int type) {
		itemsScore += SCORETMP[type];
		TheNewYear.minusItems(type);
		System.out.println("itemsScore===========>" + itemsScore);
	}

	private static void addProps(int type) {
		switch (type) {
		case TheNewYear.ITEMS_A:
			CanvasLAN.Gold += 1000;
			break;
		case TheNewYear.ITEMS_B:
			CanvasLAN.Diamond += 2;
			break;
		case TheNewYear.ITEMS_C:
			CanvasLAN.Life++;
			break;
		case TheNewYear.ITEMS_D:
			CanvasLAN.superSkill++;
			break;
		}
		minusItems(type);
	}

	public static int getItemsCount(byte id) {
		return newYearItems[id];
	}

	public static void addItemsCount(byte id) {
		System.out.println("id===" + id);
		// A negative id is the no-drop result -1 from getNewYearItemsDrop.
		if (id < 0 || CanvasLAN.curMission == 0) {
			return;
		}
		Mission.m_MsgQueue.AddMsg("获得节日物品：" + itemsStr[id]);
		itemsTmp[id]++;
		itemsScoreTmp += SCORE;
		for (int i = 0; i < itemsTmp.length; i++) {
			System.out.println("itemsTmp[" + i + "]===>" + itemsTmp[i]);
		}
		Mission.isUpDateUi[12] = true;
	}

	public static void initItemsTmpCount() {
		for (int i = 0; i < itemsTmp.length; i++) {
			itemsTmp[i] = 0;
		}
		itemsScoreTmp = 0;

		isVisible = false;
	}

	/**
	 * Commits a won mission's pickups; without this call they stay temporary and are lost at the
	 * next reset.
	 */
	public static void winCount() {
		for (int i = 0; i < newYearItems.length; i++) {
			newYearItems[i] += itemsTmp[i];
		}
		addScore();
		TheNewYear.initItemsTmpCount();
	}

	public static void draw(Graphics g) {
		if (CanvasLAN.curMission == 0) {
			return;
		}

		if (!isVisible) {
			g.setColor(0xff0000);
			// One frame in five switches the color to -1, making a blink.
			if (CanvasLAN.count % 5 == 3) {
				g.setColor(-1);
			}
		} else {
			for (int i = 0; i < newYearItems.length; i++) {
				int count = newYearItems[i] + itemsTmp[i];
				// Images go in one row 90 pixels apart, from x 100 at y 45.
				g.drawImage(newYearBullet[i], 100 + i * 90, 45, 0);
			}
		}
	}

	public static void logic() {
		if (CanvasLAN.curMission == 0) {
			return;
		}
		// Each press of K_8 flips the visibility.
		if (Input.isPressed(Input.K_8)) {
			if (isVisible) {
				isVisible = false;
			} else {
				isVisible = true;
			}
		}
	}

	public static int getNewYearItemsDrop(int mission) {
		int tmp = -1;

		int random = Tools.getRandom();
		// Rows are per-item weights for missions 1-4, 5-8 and all others (including 0 and below).
		// They become cumulative thresholds: for missions 1-4 these are 7, 12 and 15, so a roll of
		// 9 drops color 3 (blue), and any roll of 15 or more returns -1.
		int[][] tmpProbability = { { 7, 5, 3 }, { 7, 7, 5 }, { 9, 5, 4 } };
		int[][] tmpItemsType = { { 4, 3, 2 }, { 3, 2, 1 }, { 2, 1, 0 } };

		int probabilityA, probabilityB, probabilityC;
		byte index;
		if (mission > 0 && mission <= 4) {
			probabilityA = tmpProbability[0][0];
			probabilityB = probabilityA + tmpProbability[0][1];
			probabilityC = probabilityB + tmpProbability[0][2];
			index = 0;
		} else if (mission >= 5 && mission <= 8) {
			probabilityA = tmpProbability[1][0];
			probabilityB = probabilityA + tmpProbability[1][1];
			probabilityC = probabilityB + tmpProbability[1][2];
			index = 1;
		} else {
			probabilityA = tmpProbability[2][0];
			probabilityB = probabilityA + tmpProbability[2][1];
			probabilityC = probabilityB + tmpProbability[2][2];
			index = 2;
		}

		if (random < probabilityA) {
			tmp = tmpItemsType[index][0];
			System.out.println("掉落A: " + tmp + "  random: " + random + " 区间: 0 ~ "
					+ probabilityA);
		} else if (random < probabilityB) {
			tmp = tmpItemsType[index][1];
			System.out.println("掉落B: " + tmp + "  random: " + random + " 区间: "
					+ probabilityA + " ~ " + probabilityB );
		} else if (random < probabilityC) {
			tmp = tmpItemsType[index][2];
			System.out.println("掉落C: " + tmp + "  random: " + random + " 区间: "
					+ probabilityB + " ~ " + probabilityC );
		} else {
			System.out.println("无掉落" + " random: " + random);
		}

		return tmp;
	}

	public static void clear() {
		for (int i = 0; i < newYearItems.length; i++) {
			newYearItems[i] = 0;
		}
		TheNewYear.initItemsTmpCount();
	}

	/**
	 * Keeps the first column of each row in a new 30-slot array. A null list returns an array of
	 * nulls and leaves winningName unchanged.
	 */
	public static String[] setWinningList(String[][] list) {
		String[] tmpStr = new String[30];
		if (list != null) {
			for (int i = 0; i < list.length; i++) {
				tmpStr[i] = list[i][0];
				System.out.println("tmpStr[" + i + "]======>" + tmpStr[i]);
			}
			winningName = tmpStr;
			return winningName;
		} else {
			System.out.println("名单=======>" + list);
		}
		return tmpStr;
	}

	/**
	 * @return the winningRank
	 */
	public static int getWinningRank() {
		return winningRank;
	}

	/**
	 * @param winningRank
	 *            the winningRank to set
	 */
	public static void setWinningRank(int winningRank) {
		TheNewYear.winningRank = winningRank;
	}

	/**
	 * The rank stored is the zero-based index of the first match. Null entries are skipped, and if
	 * nothing matches the previous rank stays.
	 */
	public static boolean isWinning(String[] lst,  String name) {
		boolean isContinue = false;
		for (int i = 0; i < lst.length; i++) {
			if (lst[i] != null && lst[i].equals(name)) {
				setWinningRank(i);
				isContinue = true;
				break;
			} 
		}
		return isContinue;
	}
}
