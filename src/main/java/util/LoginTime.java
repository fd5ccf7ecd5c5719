/*
 * Tracks daily login rewards through a single shared instance. initTestTime loads the record from
 * the private file saveTime.wx, then either caps the day counter or picks today's weekday name.
 * logic pays the current day's reward into CanvasLAN and marks it given, and upDataLoginTime
 * advances the day and saves this record together with the StoreManager store. save and load use
 * the same field order, so the file layout is fixed: a boolean, three date ints, the day counter
 * and five booleans.
 */
package util;

import android.content.Context;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.GameTheJeep_MIDlet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Date;

public class LoginTime {

	/**
	 * Created without locking on the first getInstance call.
	 */
	private static LoginTime tt = null;
	private String curDate = null;
	//第一次进入游戏
	public boolean isFirstGame = true;
	
	/**
	 * Nothing in this class assigns the current date fields; save copies them into the old date
	 * fields.
	 */
	public int curYear;
	public int curMonth;
	public int curDay;
	
	private int oldYear;
	private int oldMonth;
	private int oldDay;
	//登录天数
	public static int dayCount = 0;
	
	/**
	 * One flag per reward day, 0 to 4, written and read in this order by save and load.
	 */
	public static boolean[] isGive = new boolean[5];

	public LoginTime() {

	}

	public static LoginTime getInstance() {
		if (tt == null) {
			tt = new LoginTime();
		}
		return tt;
	}

	/**
	 * load runs first so dayCount reflects the file. At 4 or more, dayCount is held at 4 and the
	 * last day's flag is cleared, so isTrue no longer treats day 4 as already given.
	 */
	public void initTestTime() {
		load();
		if(dayCount >= 4){
			dayCount = 4;
			isGive[dayCount] = false;
		}else{
			curDate = getWeekOfDate();
		}
		
	}

	/**
	 * Draws the weekday, the first-game or reward status and the day count starting at the screen
	 * centre.
	 */
	public void draw(Graphics g) {
		g.setColor(0);
		g.drawString(curDate, Constants.SCREEN_W >> 1, Constants.SCREEN_H >> 1, 17);
		if (isFirstGame) {
			g.drawString("第一次进入游戏  ", Constants.SCREEN_W >> 1, (Constants.SCREEN_H >> 1)+20, 17);
		} else {
			if(!isTrue()){
				g.drawString(oldYear + " " + oldMonth + " " + oldDay, Constants.SCREEN_W >> 1, (Constants.SCREEN_H >> 1)+40, 17);
				g.drawString("登录奖励",Constants.SCREEN_W >> 1, (Constants.SCREEN_H >> 1)+20, 17);
			}
		}
		g.drawString("第" + dayCount + "天登录", Constants.SCREEN_W >> 1, (Constants.SCREEN_H >> 1)+40, 0);
	}
	//游戏真正的逻辑
	public void logic(){
		// Rewards are 1000, 1500, 2000 and 2500 gold for days 0 to 3, and 2500 gold plus 10
		// diamonds for day 4. dayCount must be 0 to 4, the index range of isGive.
		switch (dayCount) {
		case 0:
			CanvasLAN.Gold += 1000;
			break;
		case 1:
			CanvasLAN.Gold += 1500;
			break;
		case 2:
			CanvasLAN.Gold += 2000;
			break;
		case 3:
			CanvasLAN.Gold += 2500;
			break;
		case 4:
			CanvasLAN.Gold += 2500;
			CanvasLAN.Diamond += 10;
			break;
		}
		isGive[dayCount] = true;
	}

	/**
	 * dayCount advances only below 4, so 3 becomes 4 and 4 stays 4; save also stamps the current
	 * date as the old date.
	 */
	public void upDataLoginTime() {
		if (isFirstGame) {
			isFirstGame = false;
		}
		if(dayCount < 4){
			dayCount++;
		}
		save();
		StoreManager.getInstance().testSave();
		StoreManager.getInstance().saveStore();
	}

	private String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五","星期六" };
	private byte indexTime = 0;

	private String getWeekOfDate() {
		Calendar cal = Calendar.getInstance();
		Date curDate = new Date(System.currentTimeMillis());
		cal.setTime(curDate);
		
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so w is 0 to 6, matching weekDays.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0) {
			w = 0;
		}
		indexTime = (byte) w;
		System.out.println("indexTime====" + indexTime);
		return weekDays[w];
	}
	
	/**
	 * True when the saved date equals the current date, or when the reward for dayCount is already
	 * flagged; false means a reward is due.
	 */
	public boolean isTrue(){
		System.out.println("mYear====" + curYear + "    oldYear====" + oldYear);
		System.out.println("mMonth====" + curMonth + "    oldMonth====" + oldMonth);
		System.out.println("mDay====" + curDay + "    oldDay====" + oldDay);
		if((curYear == oldYear)&& (curMonth == oldMonth) && (curDay == oldDay))
			return true;
		else if(isGive[dayCount])
			return true;
		return false;
	}
	
	/**
	 * save copies the current date into the old date fields before writing, so the zeroed date is
	 * replaced in the file and only the flags and counter stay reset.
	 */
	public void del(){
		isFirstGame = false;
		
		oldYear = 0;
		oldMonth = 0;
		oldDay = 0;
		
		dayCount = 0;
		for (int i = 0; i < isGive.length; i++) {
			isGive[i] = false;
		}
		save();
	}
	
	public void save() {
		FileOutputStream fos = null;
		DataOutputStream dos = null;
		try {

			fos = GameTheJeep_MIDlet.gm.openFileOutput("saveTime.wx",
					Context.MODE_PRIVATE);
			dos = new DataOutputStream(fos);
			System.out.println("********开始保存saveTime.wx*******");
			dos.writeBoolean(isFirstGame);
			
			// The file therefore always records the date of the latest save.
			oldYear = curYear;
			oldMonth = curMonth;
			oldDay = curDay;
			
			dos.writeInt(oldYear);
			dos.writeInt(oldMonth);
			dos.writeInt(oldDay);
			
			dos.writeInt(dayCount);
			for (int i = 0; i < isGive.length; i++) {
				dos.writeBoolean(isGive[i]);
			}
			System.out.println("********保存结束saveTime.wx*******");

			System.out.println("isFirstGame============" + isFirstGame);

			System.out.println("oldYear============" + oldYear);
			System.out.println("oldMonth============" + oldMonth);
			System.out.println("oldDay============" + oldDay);
			System.out.println("dayCount============" + dayCount);
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				dos.close();
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void load() {
		FileInputStream fis = null;
		DataInputStream dis = null;
		try {
			// openFileInput throws FileNotFoundException when the file does not exist, so a first
			// run ends in the catch and the fields keep their defaults: isFirstGame true and
			// dayCount 0.
			fis = GameTheJeep_MIDlet.gm.openFileInput("saveTime.wx");
			if (fis == null) {
				//第一次进入游戏
				System.out.println("存档内容"
						+ GameTheJeep_MIDlet.gm.openFileInput("saveTime.wx"));
			} else {
				//不是第一次进入游戏
				dis = new DataInputStream(fis);
				System.out.println("********开始读取saveTime.wx*******");

				isFirstGame = dis.readBoolean();

				oldYear = dis.readInt();
				oldMonth = dis.readInt();
				oldDay = dis.readInt();
				
				dayCount = dis.readInt();
				for (int i = 0; i < isGive.length; i++) {
					isGive[i] = dis.readBoolean();
				}
				System.out.println("********读取结束saveTime.wx*******");

				System.out.println("isFirstGame============" + isFirstGame);

				System.out.println("oldYear============" + oldYear);
				System.out.println("oldMonth============" + oldMonth);
				System.out.println("oldDay============" + oldDay);
				System.out.println("dayCount============" + dayCount);

			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * On a background thread, opens an HTTP connection to a time site and prints the Date header
	 * of the response. Date.getYear returns the year minus 1900 and getDay returns the weekday, so
	 * those raw values are what gets printed.
	 */
	public static void test() {
		new Thread() {
			public void run() {
				// 获取时间的网址
				String webUrl = "http://www.bjtime.cn";
				try {
					// 连接此URL获取资源
					URL url = new URL(webUrl);
					// 返回一个URLConnection对象，它表示到URL所引用的远程对象的连接
					URLConnection uc = url.openConnection();
					// 打开到此 URL引用的资源的通信链接（如果尚未建立这样的连接）
					uc.connect();
					// 返回 uc的响应中 Date 头字段的值
					long ld = uc.getDate();
					Date date = new Date(ld);
					System.out.print(date.getYear() + "年"
							+ (date.getMonth() + 1) + "月" + date.getDay()
							+ "日");
					System.out.print(date.getHours() + "时" + date.getMinutes()
							+ "分" + date.getSeconds() + "秒");
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

}
