/*
 * Wraps an Android Bitmap with factory methods that decode assets, byte arrays or streams, crop,
 * scale or allocate blank bitmaps, plus pixel reads, size queries and a lazily built Graphics for
 * drawing onto it. loadImage feeds its decode options through computeSampleSize, which takes a
 * base factor from computeInitialSampleSize and then rounds it. A short X/Y position pair is
 * stored with the image for callers. free recycles the bitmap, so it belongs after the last use of
 * the image and its Graphics.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;

public class Image {
	private Bitmap bitmap = null;
	Canvas ImageCanvas = null;
	/**
	 * Means "no limit" for either argument of computeInitialSampleSize; loadImage passes it as the
	 * minimum side length.
	 */
	private static final int UNCONSTRAINED = -1;
	/**
	 * Built by the first getGraphics call and returned by every later call.
	 */
	private Graphics bitmapG = null;
	short positionX;// 图片位置X
	short positionY;// 图片位置Y

	public Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Decodes the asset at name + "/" + tempName; if opening or reading throws IOException, the
	 * trace is printed and null is returned.
	 */
	public static final Image loadImage(final Context context, final String name,
			String tempName) {
		Image image = null;
		try {

			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			opt.inDither = false;
			// This runs before any decode, so outWidth and outHeight are still 0: lowerBound is
			// ceil(sqrt(0 / 16384)) = 0, the unconstrained side returns that 0, and rounding turns
			// 0 into 1, so the asset decodes at full size.
			opt.inSampleSize = Image.computeSampleSize(opt, -1,
					128 * 128);

			
			InputStream in = context.getAssets().open(name + "/" + tempName);
			Bitmap bitmaptemp;
			try {
				bitmaptemp = BitmapFactory.decodeStream(in, null, opt);
			} finally {
				// Closing in finally releases the asset stream even when decoding throws.
				in.close();
			}
			image = new Image(bitmaptemp);

		} catch (IOException e) {
			e.printStackTrace();

		}
		return image;
	}
	/**
	 * Returns the same instance when the size already matches, for example 100x50 asked for
	 * 100x50; otherwise it returns a new filtered copy, so callers cannot assume a distinct
	 * object.
	 */
	public static Image scaledInstance(Image image, int w, int h) {
	    int wid = image.getWidth();
	    int h2=image.getHeight();
	    Image resizedImage=null;
	    if(wid != w || h2 !=h){
	    	 Bitmap resizedBitmap = Bitmap.createScaledBitmap(image.getBitmap(), w, h, true);
	    	 resizedImage=new Image(resizedBitmap);
	    }else{
   	    	resizedImage=image;
   	    }
     return resizedImage;
	}
	/**
	 * Decodes imageLength bytes starting at imageOffset with default options, because no options
	 * object is passed to the decoder.
	 */
	public static Image createImage(byte[] imagedata, int imageOffset,
			int imageLength) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inSampleSize = 2;
		Bitmap bitmap = BitmapFactory.decodeByteArray(imagedata, imageOffset,
				imageLength);
		return new Image(bitmap);
	}
	/**
	 * Copies the rectangle at (x, y) of the given size from the source bitmap; Bitmap.createBitmap
	 * throws IllegalArgumentException if the rectangle falls outside the source.
	 */
	public static Image createImage(Image source,int x,int y,int width,int height,int transform) {
		 BitmapFactory.Options opt = new BitmapFactory.Options();
		 opt.inSampleSize = 2;
		 Bitmap bitmap=Bitmap.createBitmap(source.getBitmap(), x, y, width, height);
		 return new Image(bitmap);
	 }
	/**
	 * Reads the stream with default options and does not close it, so the caller keeps ownership
	 * of filein.
	 */
	public static Image createImage(InputStream filein) throws IOException {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inSampleSize = 2;
		Bitmap bitmap = BitmapFactory.decodeStream(filein);
		return new Image(bitmap);
	}

	/**
	 * Allocates a blank RGB_565 bitmap, which has no alpha channel.
	 */
	public static Image createImage(int width, int height) {

		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inSampleSize = 2;

		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.RGB_565);
		return new Image(bitmap);
	}

	public Graphics getGraphics() {
		if (bitmapG == null) {
			bitmapG = new Graphics(bitmap);
		}
		return bitmapG;
	}

	/**
	 * Colors are read row by row from rgb, which must hold at least width * height entries.
	 */
	public static Image createRGBImage(int[] rgb, int width, int height,
			boolean processAlpha) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inSampleSize = 2;

		Bitmap bitmap = Bitmap.createBitmap(rgb, width, height,
				Bitmap.Config.ARGB_8888);
		
		return new Image(bitmap);
	}

	/**
	 * scanlength is the row stride inside rgbData; nothing is copied when the bitmap is null.
	 */
	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y,
			int width, int height) {
		if (bitmap != null) {
			bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
		}
	}

	/**
	 * The isRecycled check makes repeated calls harmless; a collection is then requested.
	 */
	public void free() {
		if (!bitmap.isRecycled())
			bitmap.recycle();
		System.gc();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
	 public void setPositionXY(short x ,short y){
	       positionX=x;
	       positionY=y;
	}
	 
	 public void setPositionX(short x ){
	       positionX=x;
	 }
	 
	  public short getPositionX(  ){
		  return positionX;
	 }
	 
	 public void setPositionY(short y){
	       positionY=y;
	 }
	 /**
	  * Initial sizes up to 7 become the smallest power of four that is not below them (3 gives 4,
	  * 5 gives 16); larger ones become (size + 8) / 7 * 3, so 20 gives 28 / 7 * 3 = 12.
	  */
	 public static int computeSampleSize(BitmapFactory.Options options,
             int minSideLength, int maxNumOfPixels) {
    int initialSize = computeInitialSampleSize(options, minSideLength,
            maxNumOfPixels);

    int roundedSize;
    if (initialSize <= 7) {
        roundedSize = 1;
        while (roundedSize < initialSize) {
            roundedSize <<= 2;
        }
    } else {
        roundedSize = (initialSize + 8) / 7 * 3;
    }
    return roundedSize;
}
/**
 * lowerBound is the factor that keeps the pixel count under the limit: 1024x1024 with a limit of
 * 16384 gives ceil(sqrt(1048576 / 16384)) = 8. upperBound comes from the shorter side divided by
 * minSideLength, or 128 when unconstrained. The lower bound wins whenever the two bounds cross.
 */
private static int computeInitialSampleSize(BitmapFactory.Options options,
          int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;

		int lowerBound = (maxNumOfPixels == UNCONSTRAINED) ? 1 : (int) Math
		                .ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == UNCONSTRAINED) ? 128 : (int) Math
		                .min(Math.floor(w / minSideLength), Math.floor(h
		                                / minSideLength));
		if (upperBound < lowerBound) {
		    return lowerBound;
		}
		if ((maxNumOfPixels == UNCONSTRAINED) &&
		            (minSideLength == UNCONSTRAINED)) {
		    return 1;
		} else if (minSideLength == UNCONSTRAINED) {
		    return lowerBound;
		} else {
		    return upperBound;
		}
	}
 

	 
	 
}
