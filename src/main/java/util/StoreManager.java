/*
 * Keeps the game's progress in two private files through one shared instance. saveStore and
 * loadStore move lives, score, gold, diamonds, activation and completion flags, super weapon, box
 * flag, mission flags, mission count and money to and from save.wx as fixed-order DataOutputStream
 * fields. testSave and testLoad move the achievement flags, achievement counters and TransformData
 * rows to and from test.wx as raw bytes. Each load must read fields in exactly the order its save
 * wrote them. deleteStore only resets the static fields in memory to new-game values; the files
 * change only when a save method runs afterwards.
 */
package util;

import android.content.Context;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.GameSuccess;
import com.base.TheJeep.GameTheJeep_MIDlet;
import com.base.TheJeep.GameUI;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import sprite.Role;

/**
 * 存储管理类
 */
public class StoreManager {

	/**
	 * Created lazily by getInstance; the class has no instance fields, so the instance is only a
	 * shared access point to static game state.
	 */
	private static StoreManager storeManager = null;
	
	private StoreManager(){
		
	}
	
	public static StoreManager getInstance() {
		// The first call creates the instance; every later call returns that same object.
		if (storeManager == null) {
			storeManager = new StoreManager();
		}
		return storeManager;
	}

	/**
	 * 将需要测试保存的数据保存到test.wx文件中
	 */
	public void testSave() {
		FileOutputStream fos = null;// 文件输出流，向文件写入数据
		try {
			// MODE_PRIVATE replaces any existing test.wx, so each save writes the whole record
			// from scratch.
			fos = GameTheJeep_MIDlet.gm.openFileOutput("test.wx", Context.MODE_PRIVATE);
			// 存档
			System.out.println("********test开始保存*******");
			// Layout of test.wx: one byte per successData entry, then two bytes per successCount
			// entry, then every TransformData row back to back; with a flags, b counters and t row
			// bytes in total, the file is a + 2b + t bytes.
			for (short s : GameSuccess.successData) {
				// OutputStream.write keeps only the low 8 bits, enough for these 0/1 flags.
				fos.write(s);
			}
			for (short s : GameSuccess.successCount) {
				// Counters pass 255 (400 tanks), so each takes two bytes, high byte first.
				fos.write(s >> 8);
				fos.write(s);
			}
			for (byte[] s : Role.TransformData) {
				fos.write(s);
			}
			// 资源释放
			fos.flush();
			fos.close();
			System.out.println("***testsave*****保存结束*******");

			// 保存测试
			System.out.println("==TransformData==");
			for (int i = 0; i < Role.TransformData.length; i++) {
				for (int j = 0; j < Role.TransformData[i].length; j++) {
					System.out.print("**" + Role.TransformData[i][j]);
				}
				System.out.println();
			}
			System.out.println();

		} catch (FileNotFoundException e) {
			// 捕获找不到文件的异常
			e.printStackTrace();
		} catch (IOException e) {
			// 捕获读写错误
			e.printStackTrace();
		} finally {
			// 输出流关闭
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 读取存储的相关数据
	 */
	public void testLoad() {
		FileInputStream fis = null;
		try {
			// Opening a missing file throws FileNotFoundException, caught below, so on a first run
			// the arrays keep their current values.
			fis = GameTheJeep_MIDlet.gm.openFileInput("test.wx");
			if (fis != null) {

				// 读档
				System.out.println("********test开始读取*******");
				for (int i = 0; i < GameSuccess.successData.length; i++) {
					// read() yields 0..255 here, so flags written as 0 or 1 come back unchanged.
					GameSuccess.successData[i] = (short) fis.read();
				}
				for (int i = 0; i < GameSuccess.successCount.length; i++) {
					// Java evaluates the left read() first, so the high byte is taken first, as
					// written; bytes 0x01 and 0x90 give 1 << 8 | 144 = 400.
					GameSuccess.successCount[i] = (short) (fis.read() << 8 | fis.read());
				}
				for (int i = 0; i < Role.TransformData.length; i++) {
					// Each row is filled in place from the next bytes, so row lengths must match
					// those used when the file was saved.
					fis.read(Role.TransformData[i]);
				}
				System.out.println("***testload*****读取结束*******");

				// 读取测试
				System.out.println("==TransformData==");
				for (int i = 0; i < Role.TransformData.length; i++) {
					for (int j = 0; j < Role.TransformData[i].length; j++) {
						System.out.print("**" + Role.TransformData[i][j]);
					}
					System.out.println();
				}
				System.out.println();
			} else {
				System.out.println("存档内容"
						+ GameTheJeep_MIDlet.gm.openFileInput("test.wx"));
			}
		} catch (FileNotFoundException e) {
			// 捕获找不到文件的异常
			e.printStackTrace();
		} catch (IOException e) {
			// 捕获读写错误
			e.printStackTrace();
		} finally {
			// 输入流关闭
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (FileNotFoundException e) {
				// 捕获找不到文件的异常
				e.printStackTrace();
			} catch (IOException e) {
				// 捕获读写错误
				e.printStackTrace();
			}
		}
	}

	/**
	 * 保存本地存储
	 */
	public void saveStore() {
		// 输出流
		FileOutputStream fos = null;
		DataOutputStream dos = null;
		try {

			fos = GameTheJeep_MIDlet.gm.openFileOutput("save.wx", Context.MODE_PRIVATE);
			dos = new DataOutputStream(fos);

			// 存档
			System.out.println("********开始保存*******");
			// Layout of save.wx: four ints (16 bytes), three booleans, an int, a boolean, one
			// boolean per missionDone entry, a byte and a short; with 10 missions that is 16 + 3 +
			// 4 + 1 + 10 + 1 + 2 = 37 bytes.
			dos.writeInt(CanvasLAN.Life);
			dos.writeInt(CanvasLAN.Score);
			dos.writeInt(CanvasLAN.Gold);
			dos.writeInt(CanvasLAN.Diamond);
			dos.writeBoolean(CanvasLAN.isActivation);
			dos.writeBoolean(CanvasLAN.isNormalCompleted);
			dos.writeBoolean(CanvasLAN.isHardCompleted);
			dos.writeInt(CanvasLAN.superSkill);
			dos.writeBoolean(GameUI.isBox);
			for (int i = 0; i < CanvasLAN.missionDone.length; i++) {
				dos.writeBoolean(CanvasLAN.missionDone[i]);
			}
			// Only the low 8 bits are written, so missionCompleted loads back the same only within
			// -128..127.
			dos.writeByte(CanvasLAN.missionCompleted);
			// writeShort keeps the low 16 bits and readShort sign-extends, so curMoney survives a
			// round trip only within -32768..32767; 40000 would load as -25536.
			dos.writeShort(ItvMoney.curMoney);

			System.out.println("***save*****保存结束*******");
			// 保存测试
			System.out.println("Life==" + CanvasLAN.Life);
			System.out.println("Score==" + CanvasLAN.Score);
			System.out.println("Gold==" + CanvasLAN.Gold);
			System.out.println("Diamond==" + CanvasLAN.Diamond);
			System.out.println("isNormalCompleted==" + CanvasLAN.isNormalCompleted);
			System.out.println("isHardCompleted==" + CanvasLAN.isHardCompleted);
			System.out.println("superSkill==" + CanvasLAN.superSkill);
			System.out.println("missionCompleted==" + CanvasLAN.missionCompleted);
			System.out.println("==successData==");
			System.out.println();
			System.out.println("==successCount==");
			System.out.println();
			System.out.println("curMoney==" + ItvMoney.curMoney);
			System.out.println("isActivation==" + CanvasLAN.isActivation);
			System.out.println("==TransformData==");
			System.out.println();

		} catch (FileNotFoundException e) {
			// 捕获找不到文件的异常
			e.printStackTrace();
		} catch (IOException e) {
			// 捕获读写错误
			e.printStackTrace();
		} finally {
			// 输出流关闭
			try {
				// Closing the DataOutputStream flushes and closes fos beneath it, so the data
				// reaches the file before the method returns.
				if (dos != null) {
					dos.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 读取本地存储
	 */
	public void loadStore() {
		// 输入流
		FileInputStream fis = null;
		DataInputStream dis = null;
		try {
			// A missing save.wx throws FileNotFoundException, so a first launch goes straight to
			// the catch with every field unchanged.
			fis = GameTheJeep_MIDlet.gm.openFileInput("save.wx");
			if (fis != null) {
				dis = new DataInputStream(fis);
				// 读档
				System.out.println("********开始读取*******");
				// Reads must follow saveStore's write order exactly; an EOFException partway
				// leaves the fields read so far with loaded values and the rest unchanged.
				CanvasLAN.Life = dis.readInt();
				CanvasLAN.Score = dis.readInt();
				CanvasLAN.Gold = dis.readInt();
				CanvasLAN.Diamond = dis.readInt();
				CanvasLAN.isActivation = dis.readBoolean();
				CanvasLAN.isNormalCompleted = dis.readBoolean();
				CanvasLAN.isHardCompleted = dis.readBoolean();
				CanvasLAN.superSkill = dis.readInt();
				GameUI.isBox = dis.readBoolean();
				for (int i = 0; i < CanvasLAN.missionDone.length; i++) {
					CanvasLAN.missionDone[i] = dis.readBoolean();
				}
				CanvasLAN.missionCompleted = dis.readByte();
				ItvMoney.curMoney = dis.readShort();

				System.out.println("***load*****读取结束*******");
				// 读取测试
				System.out.println("Life==" + CanvasLAN.Life);
				System.out.println("Score==" + CanvasLAN.Score);
				System.out.println("Gold==" + CanvasLAN.Gold);
				System.out.println("Diamond==" + CanvasLAN.Diamond);
				System.out.println("isNormalCompleted==" + CanvasLAN.isNormalCompleted);
				System.out.println("isHardCompleted==" + CanvasLAN.isHardCompleted);
				System.out.println("superSkill==" + CanvasLAN.superSkill);
				System.out.println("missionCompleted==" + CanvasLAN.missionCompleted);
				System.out.println("==successData==");
				System.out.println();
				System.out.println("==successCount==");
				System.out.println();
				System.out.println("curMoney==" + ItvMoney.curMoney);
				System.out.println("isActivation==" + CanvasLAN.isActivation);
				System.out.println("==TransformData==");
				System.out.println();
			} else {
				System.out.println("存档内容"
						+ GameTheJeep_MIDlet.gm.openFileInput("save.wx"));
			}
		} catch (FileNotFoundException e) {
			// 捕获找不到文件的异常
			e.printStackTrace();
		} catch (IOException e) {
			// 捕获读写错误
			e.printStackTrace();
		} finally {
			// 输入流关闭
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (FileNotFoundException e) {
				// 捕获找不到文件的异常
				e.printStackTrace();
			} catch (IOException e) {
				// 捕获读写错误
				e.printStackTrace();
			}
		}
	}

	/**
	 * 清空本地存储
	 */
	public void deleteStore() {
		// Resets memory only; call saveStore and testSave afterwards to make the reset stick,
		// otherwise the next load brings back the old file contents.
		System.out.println("==delete start!==");
		// 生命
		CanvasLAN.Life = 5;
		// 分数
		CanvasLAN.Score = 0;
		// 金币
		CanvasLAN.Gold = 1000;
		// 钻石
		CanvasLAN.Diamond = 0;
		// 是否可点击宝箱
		GameUI.isBox = false;
		// 大冒险关卡
		CanvasLAN.isNormalCompleted = false;
		// 极限关卡
		CanvasLAN.isHardCompleted = false;
		// 超级武器
		CanvasLAN.superSkill = 1;
		// 任务清空及完成个数
		for (int i = 0; i < CanvasLAN.missionDone.length; i++) {
			CanvasLAN.missionDone[i] = false;
		}
		CanvasLAN.missionCompleted = 0;
		// 成就清空
		for (int i = 0; i < GameSuccess.successData.length; i++) {
			GameSuccess.successData[i] = 0;
		}
		// 成就完成次数清空
		for (int i = 0; i < GameSuccess.successCount.length; i++) {
			GameSuccess.successCount[i] = 0;
		}
		// 账户余额
		ItvMoney.curMoney = 0;
		// 激活状态
		CanvasLAN.isActivation = false;
		// 道具状态
		for (int i = 0; i < Role.TransformData.length; i++) {
			for (int j = 0; j < Role.TransformData[i].length; j++) {
				Role.TransformData[i][j] = 0;
			}
		}

		// After the zeroing above, the first entry of the first row is set back to 1, so a new
		// game starts with that one TransformData entry set.
		Role.TransformData[0][0] = 1;
		// 首次提示进入主基地
		for (int i = 0; i < GameUI.isFirstMyHome.length; i++) {
			// isFirstMyHome is cleared here, but neither save method writes it, so a load never
			// restores it from the files.
			GameUI.isFirstMyHome[i] = false;
		}
		System.out.println("==delete done!==");
		// 输出测试
		System.out.println("Life==" + CanvasLAN.Life);
		System.out.println("Score==" + CanvasLAN.Score);
		System.out.println("Gold==" + CanvasLAN.Gold);
		System.out.println("Diamond==" + CanvasLAN.Diamond);
		System.out.println("isNormalCompleted==" + CanvasLAN.isNormalCompleted);
		System.out.println("isHardCompleted==" + CanvasLAN.isHardCompleted);
		System.out.println("superSkill==" + CanvasLAN.superSkill);
		System.out.println("missionCompleted==" + CanvasLAN.missionCompleted);
		System.out.println("==successData==");
		for (int i = 0; i < GameSuccess.successData.length; i++) {
			System.out.print("**" + GameSuccess.successData[i]);
		}
		System.out.println();
		System.out.println("==successCount==");
		for (int i = 0; i < GameSuccess.successCount.length; i++) {
			System.out.print("**" + GameSuccess.successCount[i]);
		}
		System.out.println();
		System.out.println("curMoney==" + ItvMoney.curMoney);
		System.out.println("isActivation==" + CanvasLAN.isActivation);
		System.out.println("==TransformData==");
		for (int i = 0; i < Role.TransformData.length; i++) {
			for (int j = 0; j < Role.TransformData[i].length; j++) {
				System.out.print("**" + Role.TransformData[i][j]);
			}
			System.out.println();
		}
		System.out.println();
	}

}
