/*
 * Turns raw key codes and touch coordinates into per-frame input state, all held in static fields
 * shared by the whole program. doKeyPressed and doKeyReleased map each code to one bit and OR it
 * into buffers. updateKey, called once per frame, publishes those buffers as keyPressed and
 * keyReleased and folds them into keyCurrent, which the isPressed, isReleased and isKeyHolding
 * queries read. Touch presses and releases are kept as single coordinates that the pointer checks
 * test against rectangles and usually consume.
 */
package key;

import com.base.TheJeep.CanvasLAN;

public class Input {

	// 方向键、开火键和软键的键值
	private static final byte KEYCODE_UP = 1;
	private static final byte KEYCODE_DOWN = 2;
	private static final byte KEYCODE_LEFT = 3;
	private static final byte KEYCODE_RIGHT = 4;
	private static final byte KEYCODE_FIRE = 5;
	private static final byte KEYCODE_LSOFT = 15;
	private static final byte KEYCODE_RSOFT = 13;

	/**
	 * Bit set of keys currently held down, built up across frames by updateKey.
	 */
	private static int keyCurrent; // 当前按键状态
	/**
	 * Holds only the keys that went down since the previous updateKey; the next updateKey replaces
	 * it.
	 */
	public static int keyPressed; // 当前瞬间按键按下状态

	/**
	 * Masks from several events between frames OR together here, so none is lost before updateKey
	 * reads them.
	 */
	private static int keyPressedBuffer; // 按下键键值缓存
	public static int keyReleased; // 当前瞬间按键放开状态

	private static int keyReleasedBuffer; // 放开键键值缓存

	// 按键个数的索引协助变量，从-1开始，K_UP占最高位
	private static int linker = -1;

	/**
	 * Starting linker at -1 gives K_DOWN bit 0, K_0 bit 6 and K_9 bit 15. The ten digit constants
	 * must stay consecutive, because getKeyMask derives them by shifting K_0.
	 */
	public static final int K_UP = 1 << linker++;

	public static final int K_DOWN = 1 << linker++;

	public static final int K_LEFT = 1 << linker++;

	public static final int K_RIGHT = 1 << linker++;

	public static final int K_FIRE = 1 << linker++;

	public static final int K_LSOFT = 1 << linker++;

	public static final int K_RSOFT = 1 << linker++;

	public static final int K_0 = 1 << linker++;

	public static final int K_1 = 1 << linker++;

	public static final int K_2 = 1 << linker++;

	public static final int K_3 = 1 << linker++;

	public static final int K_4 = 1 << linker++;

	public static final int K_5 = 1 << linker++;

	public static final int K_6 = 1 << linker++;

	public static final int K_7 = 1 << linker++;

	public static final int K_8 = 1 << linker++;

	public static final int K_9 = 1 << linker++;

	public static final int K_STAR = 1 << linker++;

	public static final int K_POUND = 1 << linker++;

	public static final int K_RETURN = 1 << linker++;

	// 触控坐标信息
	private static int pointerpressX = 0;
	private static int pointerpressY = 0;
	private static int pointerreleaseX = 0;
	private static int pointerreleaseY = 0;

	/**
	 * Negative codes are made positive, letter codes are remapped to digit codes, and the result
	 * selects one K_ bit. Codes that match nothing give 0, so OR-ing them into a buffer changes
	 * nothing.
	 */
	private static final int getKeyMask(int key) {
		if (key <= 0)
			key = -key;
		// 字母键映射到对应的数字键
		switch (key) {
		case 'b':
			key = '8';
			break;

		case 'f':
			key = '4';
			break;

		case 'g':
			key = '5';
			break;

		case 'h':
			key = '6';
			break;

		case 106: // 井号 '#'
			key = 35;
			break;

		case 'm':
			key = '0';
			break;

		case 'n':
			key = '9';
			break;

		case 'r':
			key = '1';
			break;

		case 't':
			key = '2';
			break;

		case 117: // 星号 '*'
			key = 42;
			break;

		case 'v':
			key = '7';
			break;

		case 'y':
			key = '3';
			break;
		}

		int theKey;
		switch (key) {
		// 软键
		case KEYCODE_LSOFT:
			theKey = K_LSOFT;
			break;

		case KEYCODE_RSOFT:
			theKey = K_RSOFT;
			break;

		// 选择键
		case 32:
		case 0:
		case 7:
		case 31:
		case 14:
		case 11:
			theKey = K_RETURN;
			break;

		// 上
		case KEYCODE_UP:
			theKey = K_UP;
			break;

		// 下
		case KEYCODE_DOWN:
			theKey = K_DOWN;
			break;

		// 左
		case KEYCODE_LEFT:
			theKey = K_LEFT;	
			break;

		// 右
		case KEYCODE_RIGHT:
			theKey = K_RIGHT;
			break;

		// 开火键
		case KEYCODE_FIRE:
			theKey = K_FIRE;
			break;

		// 井号键
		case '#':
			theKey = K_POUND;
			break;

		// 星号键
		case '*':
			theKey = K_STAR;
			break;

		default:
			// 数字键
			if (key <= '9' && key >= '0')
				theKey = K_0 << key - '0';
			else
				theKey = 0;
			break;
		}
		return theKey;
	}

	/**
	 * Takes a ready K_ mask, not a raw key code. It wipes the current key state and queues the
	 * mask as both pressed and released. After the next updateKey, isPressed and isReleased are
	 * true for that key, but isKeyHolding is false.
	 */
	public static void keySet(int key) {
		CanvasLAN.openKey = false;
		clearButton();
		keyPressedBuffer = (keyPressedBuffer | key);
		keyReleasedBuffer = (keyReleasedBuffer | key);
	}

	public static final void doKeyPressed(int keycode) {
		keyPressedBuffer |= getKeyMask(keycode);
	}

	public static final void doKeyReleased(int keycode) {
		keyReleasedBuffer |= getKeyMask(keycode);
	}

	/**
	 * A new press sets the last release position to -1, and doKeyReleased does the same for the
	 * press position, so only the latest touch event is held.
	 */
	public static final void doPointerPressed(int x, int y) {
		pointerreleaseX = -1;
		pointerreleaseY = -1;
		pointerpressX = x;
		pointerpressY = y;
	}

	public static final void doPointerReleased(int x, int y) {
		pointerpressX = -1;
		pointerpressY = -1;
		pointerreleaseX = x;
		pointerreleaseY = y;
	}

	/**
	 * Call once per frame, before the queries. Release bits are removed after press bits are
	 * added, so a key pressed and released within one frame ends up not held. Emptying the buffers
	 * means each event is reported for one frame only.
	 */
	public static final void updateKey() {
		keyPressed = keyPressedBuffer;
		keyReleased = keyReleasedBuffer;
		keyCurrent |= keyPressed;
		keyCurrent &= ~keyReleased;
		keyPressedBuffer = 0;
		keyReleasedBuffer = 0;
	}

	// 检测按键按下，带触控
	public static final boolean isPointerPressed(int x, int y, int w, int h) {
		// The bounds are strict, so a touch exactly on an edge misses. A hit resets the press
		// position to -1, so later checks in the same frame do not see that press again.
		if (x < pointerpressX && pointerpressX < x + w && y < pointerpressY
				&& pointerpressY < y + h) {
			pointerpressX = -1;
			pointerpressY = -1;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * points holds x, y, width and height in that order; the test and the reset match the
	 * four-argument form.
	 */
	public static final boolean isPointerPressed(int[] points) {
		if (points[0] < pointerpressX && pointerpressX < points[0] + points[2]
				&& points[1] < pointerpressY
				&& pointerpressY < points[1] + points[3]) {
			pointerpressX = -1;
			pointerpressY = -1;
			return true;
		} else {
			return false;
		}
	}

	// 检测按键释放，带触控
	public static final boolean isPointerRelease(int x, int y, int w, int h) {
		// Same strict bounds as the press check; a hit consumes the release position.
		if (x < pointerreleaseX && pointerreleaseX < x + w
				&& y < pointerreleaseY && pointerreleaseY < y + h) {
			pointerreleaseX = -1;
			pointerreleaseY = -1;
			return true;
		} else {
			return false;
		}
	}

	public static final boolean isPointerRelease(int[] points) {
		if (points[0] < pointerreleaseX && pointerreleaseX < points[0] + points[2]
				&& points[1] < pointerreleaseY
				&& pointerreleaseY < points[1] + points[3]) {
			pointerreleaseX = -1;
			pointerreleaseY = -1;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Unlike isPointerPressed, this leaves the press position in place, so it keeps returning true
	 * until a release or a consuming press check clears it.
	 */
	public static final boolean isPointerHolding(int[] points) {
		if (points[0] < pointerpressX && pointerpressX < points[0] + points[2]
				&& points[1] < pointerpressY
				&& pointerpressY < points[1] + points[3]) {
			return true;
		} else {
			return false;
		}
	}

	// 检测按键按下
	public static final boolean isPressed(int theKey) {
		return ((keyPressed & theKey) != 0);
	}

	// 检测按键是否持续按下（包括一直按住）
	public static final boolean isKeyHolding(int theKey) {
		return ((keyCurrent & theKey) != 0);
	}

	// 检测按键放开
	public static final boolean isReleased(int theKey) {
		return ((keyReleased & theKey) != 0);
	}

	public static final boolean isPressedAnyKey() {
		return (keyPressed != 0);
	}

	/**
	 * The buffers are left as they are, so events queued since the last updateKey still show up at
	 * the next one.
	 */
	public static void clearButton() {
		keyPressed = 0;
		keyReleased = 0;
		keyCurrent = 0;
	}

	/**
	 * keyPressed is overwritten at the next updateKey, while keyCurrent keeps this value until a
	 * release clears its bits.
	 */
	public static void setKeyCurrent(int key) {
		keyCurrent = key;
		keyPressed = key;
	}

}
