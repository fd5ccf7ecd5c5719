/*
 * Loads game sound effects from the assets "sound" folder into one shared SoundPool and plays them
 * by sound id. initMedia must run first: it reads the music stream's maximum volume, releases and
 * replaces any earlier pool, and overwrites the soundData fields with the ids SoundPool.load
 * returns. playerSound plays at the ratio currentVol / maxVol and remembers each stream id for
 * stopSound. cleanMedia releases the pool, and setVibrator is gated by the same pause and sound
 * flags.
 */
package util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.base.TheJeep.CanvasLAN;

public class MediaManager {
	/**
	 * initMedia replaces these values with ids from SoundPool.load; soundData17 and soundData21
	 * are not loaded there and keep their initial values.
	 */
	public static int soundData1 = 1; // 按键确认
	public static int soundData2 = 2; // 士兵爆炸
	public static int soundData3 = 3; // 大虾爆炸
	public static int soundData4 = 4; // 结算音效
	public static int soundData5 = 5; // 武器升级
	public static int soundData6 = 6; // 防护升级
	public static int soundData7 = 7; // 吉普车开炮
	public static int soundData8 = 8; // 飞机开炮
	public static int soundData9 = 9; // 手雷开炮
	public static int soundData10 = 10; // 炸弹爆炸
	public static int soundData11 = 11; // 车子开炮
	public static int soundData12 = 12; // 坦克开炮
	public static int soundData13 = 13; // 游戏开始
	public static int soundData14 = 14; // 游戏结束
	public static int soundData15 = 15; // 大boss提示音
	public static int soundData16 = 16; // 大boss开炮
	public static int soundData17 = 17;
	public static int soundData18 = 18; // 刺客导弹击昏
	public static int soundData19 = 19; // 刺客导弹发射
	public static int soundData20 = 20; // 选择人物点击
	public static int soundData21 = 21;
	public static int soundData22 = 22; // 激光开炮音效
	public static int soundData23 = 23; // 胜利
	public static int soundData24 = 24; // 刺客导弹消失
	public static SoundPool soundPool;
	
	public static int currentVol;
	public static int maxVol;
	private static AudioManager am;
	/**
	 * Maps a sound id to the stream id of its latest play; replaying a sound overwrites the entry,
	 * so stopSound reaches only the most recent stream.
	 */
	private static SparseIntArray streamIds = new SparseIntArray();

	public static void initMedia(Context context) {
		
		am = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		maxVol = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVol = maxVol;

		if (soundPool != null)
			soundPool.release();
		// Up to 20 streams play at once on the music stream.
		soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 100);
		soundData1 = loadPlayer(context, "sound", "menuQX.ogg");
		soundData2 = loadPlayer(context, "sound", "roleBomb.ogg");
		soundData3 = loadPlayer(context, "sound", "bomb1.ogg");
		soundData4 = loadPlayer(context, "sound", "other.ogg");
		soundData5 = loadPlayer(context, "sound", "wuqiup.ogg");
		soundData6 = loadPlayer(context, "sound", "fangup.ogg");
		soundData7 = loadPlayer(context, "sound", "jeep.ogg"); // jeep.ogg
		soundData8 = loadPlayer(context, "sound", "dafeiji.ogg"); // dafeiji.ogg
		soundData9 = loadPlayer(context, "sound", "shoulei.ogg");
		soundData10 = loadPlayer(context, "sound", "bomb2.ogg");
		soundData11 = loadPlayer(context, "sound", "car.ogg");
		soundData12 = loadPlayer(context, "sound", "tank.ogg");
		soundData13 = loadPlayer(context, "sound", "gamestart.ogg");
		soundData14 = loadPlayer(context, "sound", "gameover.ogg");
		soundData15 = loadPlayer(context, "sound", "bosstip.ogg"); // bosstip.ogg
		soundData16 = loadPlayer(context, "sound", "boss1.ogg"); // boss1.ogg
		soundData18 = loadPlayer(context, "sound", "missileOpen.ogg"); // missileOpen.ogg
		soundData19 = loadPlayer(context, "sound", "missileFly.ogg"); // missileFly.ogg
		soundData20 = loadPlayer(context, "sound", "transform.ogg"); // transform.ogg
		soundData22 = loadPlayer(context, "sound", "laser.ogg");
		soundData23 = loadPlayer(context, "sound", "win.ogg");
		soundData24 = loadPlayer(context, "sound", "missileClose.ogg");
	}
	
	public boolean isPlayOver() {
		return false;
	}

	// 暂停时或关闭声音时不播放
	public static void playerSound(boolean isPause, int index) {
		if(isPause)
			return;
		// Plays once (loop 0) at priority 1 and normal rate. The returned stream id is kept per sound.
		if (CanvasLAN.isSound)
			streamIds.put(index, soundPool.play(index, currentVol / (float) maxVol,
					currentVol / (float) maxVol, 1, 0, 1f));
	}

	public void stopSound(int index) {
		// For a sound that was never played, SparseIntArray.get returns 0, and that 0 is what gets
		// passed to stop.
		soundPool.stop(streamIds.get(index));
	}

	public int getCurrentVol() {
		return currentVol;
	}

	/**
	 * No range check is made; playerSound uses the value as currentVol / maxVol.
	 */
	public void setCurrentVol(int curVol) {
		currentVol = curVol;
	}

	/**
	 * soundPool stays non-null after release, so initMedia must run again before any sound is
	 * played.
	 */
	public static void cleanMedia() {
		if (soundPool != null)
			soundPool.release();
		streamIds.clear();
		am = null;
		System.gc();
	}

	/**
	 * Any failure, including a missing asset, is rethrown as a RuntimeException whose message
	 * carries the folder name, so one bad file stops initMedia.
	 */
	public static int loadPlayer(Context con, String name, String tempFile) {
		AssetFileDescriptor afd = null;
		int soundId = 0;
		try {
			afd = con.getAssets().openFd(name + "/" + tempFile);
			soundId = soundPool.load(afd, 1);
			afd.close();
		} catch (Exception ex) {
			throw new RuntimeException(
					"[***AndroidAudio]: loading audio file: " + name, ex);
		}

		return soundId;
	}

	/**
	 * index is the position in pattern at which vibration repeats, and -1 means no repeat; nothing
	 * happens while paused or with sound off.
	 */
	public static void setVibrator(long[] pattern, int index) {
		if (!CanvasLAN.isPause && CanvasLAN.isSound)
			CanvasLAN.mVibrator.vibrate(pattern, index);
	}

}
