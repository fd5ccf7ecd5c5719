package util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * J2ME-style Graphics that draws at once into a Bitmap through its own Canvas and Paint. The
 * colour, clip, translation and text size stay set until changed.
 */
public class Graphics {
	// MIDP anchors. 0 means TOP | LEFT.
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	// drawRegion transforms, numbered like Tools' because both go into the same argument.
	public static final int FLIP_HORIZONTAL = 2;
	public static final int ROTATE_90 = 6;
	public static final int ROTATE_90_FLIP_VERT = 4;

	public static int FONTSIZE = 19;

	private Canvas canvas;
	private Paint paint = new Paint();
	private Matrix matrix = new Matrix();
	private float[] matrixValues = new float[9];
	private Rect srcRect = new Rect();
	private RectF rectF = new RectF();
	/** The save count that restores the canvas to no clip and no translation. */
	private int clipCount;
	private int transX = 0;
	private int transY = 0;

	public Graphics(Bitmap bitmap) {
		canvas = new Canvas(bitmap);
		clipCount = canvas.save();
		// Width-1 strokes on pixel centres cover the same pixels as J2ME's outlines, and square
		// caps keep both end points of a line.
		paint.setStrokeWidth(1);
		paint.setStrokeCap(Paint.Cap.SQUARE);
	}

	public static int getFONTSIZE() {
		return FONTSIZE;
	}

	public static void setFONTSIZE(int size) {
		FONTSIZE = size;
	}

	/** setFlags replaces all the paint's flags, so 128 alone turns antialiasing off. */
	public void setDefaultPaint(int textSize, int flags) {
		paint.setTextSize(textSize);
		paint.setFlags(flags);
	}

	/** The high byte is ignored and the colour is opaque, as in J2ME. */
	public void setColor(int rgb) {
		paint.setColor(0xFF000000 | rgb);
	}

	public void setColor(int alpha, int red, int green, int blue) {
		paint.setARGB(alpha, red, green, blue);
	}

	public void fillRect(float x, float y, float w, float h) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	/** Outlines w + 1 by h + 1 pixels, as in J2ME. */
	public void drawRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f, paint);
	}

	/** arcW and arcH are diameters, as in J2ME. */
	public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		paint.setStyle(Paint.Style.FILL);
		rectF.set(x, y, x + w, y + h);
		canvas.drawRoundRect(rectF, arcW / 2f, arcH / 2f, paint);
	}

	public void drawRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		paint.setStyle(Paint.Style.STROKE);
		rectF.set(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f);
		canvas.drawRoundRect(rectF, arcW / 2f, arcH / 2f, paint);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, paint);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		drawImageFloat(img, x, y, anchor);
	}

	/** Images are drawn without the paint, so the current colour's alpha does not fade them. */
	public void drawImageFloat(Image img, float x, float y, int anchor) {
		Bitmap bitmap = img.getBitmap();
		canvas.drawBitmap(bitmap, x - anchorX(anchor, bitmap.getWidth()),
				y - anchorY(anchor, bitmap.getHeight()), null);
	}

	/**
	 * MIDP drawRegion: the transformed region's box is placed by anchor at (xDest, yDest). The
	 * part of the region outside the bitmap draws nothing, and the rest keeps its place.
	 */
	public void drawRegion(Image src, int xSrc, int ySrc, int w, int h,
			int transform, int xDest, int yDest, int anchor) {
		Bitmap bitmap = src.getBitmap();
		srcRect.set(Math.max(xSrc, 0), Math.max(ySrc, 0),
				Math.min(xSrc + w, bitmap.getWidth()),
				Math.min(ySrc + h, bitmap.getHeight()));
		if (srcRect.isEmpty()) {
			return;
		}
		// Transforms 4 to 7 turn the region a quarter, so its box swaps width and height.
		int boxW = transform < 4 ? w : h;
		int boxH = transform < 4 ? h : w;
		int x = xDest - anchorX(anchor, boxW);
		int y = yDest - anchorY(anchor, boxH);
		// Maps a point (u, v) of the region to the box at (x, y).
		switch (transform) {
		case 1: // vertical flip: (u, h - v)
			setMatrix(1, 0, x, 0, -1, y + h);
			break;
		case 2: // horizontal flip: (w - u, v)
			setMatrix(-1, 0, x + w, 0, 1, y);
			break;
		case 3: // 180 degrees: (w - u, h - v)
			setMatrix(-1, 0, x + w, 0, -1, y + h);
			break;
		case 4: // mirror on the main diagonal: (v, u)
			setMatrix(0, 1, x, 1, 0, y);
			break;
		case 5: // 90 degrees clockwise: (h - v, u)
			setMatrix(0, -1, x + h, 1, 0, y);
			break;
		case 6: // 90 degrees counter-clockwise: (v, w - u)
			setMatrix(0, 1, x, -1, 0, y + w);
			break;
		case 7: // mirror on the other diagonal: (h - v, w - u)
			setMatrix(0, -1, x + h, -1, 0, y + w);
			break;
		default:
			setMatrix(1, 0, x, 0, 1, y);
			break;
		}
		rectF.set(srcRect.left - xSrc, srcRect.top - ySrc, srcRect.right - xSrc,
				srcRect.bottom - ySrc);
		canvas.save();
		canvas.concat(matrix);
		canvas.drawBitmap(bitmap, srcRect, rectF, null);
		canvas.restore();
	}

	/**
	 * y is the text baseline whatever the vertical anchor, which is where the callers place their
	 * text. The horizontal anchor is honoured.
	 */
	public void drawString(String s, int x, int y, int anchor) {
		paint.setStyle(Paint.Style.FILL);
		if ((anchor & HCENTER) != 0) {
			paint.setTextAlign(Paint.Align.CENTER);
		} else if ((anchor & RIGHT) != 0) {
			paint.setTextAlign(Paint.Align.RIGHT);
		} else {
			paint.setTextAlign(Paint.Align.LEFT);
		}
		canvas.drawText(s, x, y, paint);
	}

	public void drawChar(String s, int x, int y, int anchor) {
		drawString(s, x, y, anchor);
	}

	/**
	 * Replaces the clip, as in J2ME, rather than narrowing it. The rectangle is in translated
	 * coordinates and stays where it is on the bitmap when the translation changes later.
	 */
	public void setClip(int x, int y, int w, int h) {
		canvas.restoreToCount(clipCount);
		clipCount = canvas.save();
		canvas.translate(transX, transY);
		canvas.clipRect(x, y, x + w, y + h);
	}

	/** Adds to the current translation. */
	public void translate(int dx, int dy) {
		transX += dx;
		transY += dy;
		canvas.translate(dx, dy);
	}

	private void setMatrix(float scaleX, float skewX, float dx, float skewY,
			float scaleY, float dy) {
		matrixValues[Matrix.MSCALE_X] = scaleX;
		matrixValues[Matrix.MSKEW_X] = skewX;
		matrixValues[Matrix.MTRANS_X] = dx;
		matrixValues[Matrix.MSKEW_Y] = skewY;
		matrixValues[Matrix.MSCALE_Y] = scaleY;
		matrixValues[Matrix.MTRANS_Y] = dy;
		matrixValues[Matrix.MPERSP_2] = 1;
		matrix.setValues(matrixValues);
	}

	private static int anchorX(int anchor, int w) {
		if ((anchor & HCENTER) != 0) {
			return w / 2;
		}
		if ((anchor & RIGHT) != 0) {
			return w;
		}
		return 0;
	}

	private static int anchorY(int anchor, int h) {
		if ((anchor & VCENTER) != 0) {
			return h / 2;
		}
		if ((anchor & BOTTOM) != 0) {
			return h;
		}
		return 0;
	}
}
