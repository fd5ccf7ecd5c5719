/*
 * Static helpers for a canvas game. They read binary tables and image packs from the app's assets
 * through the shared CanvasLAN context. They wrap text into lines, draw clipped images, digits and
 * scrolling text, and do fixed-point math with 12 fraction bits (4096 is 1.0) plus degree-based
 * sine and cosine. Every asset reader opens the stream, reads it with DataInputStream, prints any
 * exception and closes the stream in finally through closeStream, so a failure yields null or a
 * partly filled array rather than an exception. The drawing helpers narrow the Graphics clip for
 * one draw and then reset it to the full Constants screen size.
 */
package util;

import android.app.Activity;
import android.content.res.Resources;

import animation.Ani;

import com.base.TheJeep.CanvasLAN;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public final class Tools {
    /**
     * Single generator shared by every random helper here.
     */
    public static Random random = new Random();		
    /**
	 * 0-99
	 */
	private static int[] randomTable = { 34, 72, 36, 57, 5, 49, 91, 67, 95, 13,
			44, 51, 70, 77, 31, 74, 41, 52, 21, 54, 61, 80, 96, 87, 56, 14, 66,
			62, 93, 88, 71, 90, 97, 35, 82, 40, 81, 0, 53, 30, 79, 75, 76, 60,
			84, 89, 7, 26, 98, 16, 83, 1, 73, 92, 10, 15, 39, 23, 24, 20, 69,
			46, 99, 18, 59, 17, 64, 2, 9, 28, 11, 6, 37, 33, 85, 43, 12, 3, 19,
			38, 45, 78, 47, 58, 25, 68, 22, 29, 48, 55, 86, 4, 32, 8, 50, 94,
			42, 63, 27, 65 };

	// 0度到90度的正弦值×1000
	private static short [] sin = {
		0, 17, 35, 52, 70, 87, 104, 122, 139,
		156, 174, 191, 208, 225, 242, 259, 276, 292,
		309, 326, 342, 358, 375, 391, 407, 423, 438,
		454, 469, 485, 500, 515, 530, 545, 560, 574,
		587, 602, 616, 629, 643, 656, 669, 682, 695,
		707, 719, 731, 743, 758, 766, 777, 788, 799,
		809, 819, 829, 839, 848, 857, 866, 875, 883,
		891, 899, 906, 913, 921, 927, 934, 940, 945,
		951, 956, 961, 966, 970, 974, 978, 982, 985, 
		988, 990, 993, 995, 996, 998, 998, 999, 999, 1000
	};
	
	/** Closes a stream that may not have been opened; a failure to close is only logged. */
	public static void closeStream(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Table assets start with two shorts, the row count and then the column count, followed by
	 * row*col big-endian shorts in row order. This method reaches row lineID by skipping the
	 * lineID*col*2 bytes before it; for example, col 4 and lineID 3 skips 24 bytes. A missing file
	 * returns null.
	 */
	public static  short[] readDateLine(String fileName,int lineID){//读指定行的所有数据
		short[] temp=null;
		InputStream is=null;
		try {
			is=CanvasLAN.cl.mContext.getAssets().open(fileName);
			DataInputStream dis=new DataInputStream(is);
			int row=dis.readShort();//可以读出表格的行数
			int col=dis.readShort();//可以读出表格的列数
			// The array is allocated before any data is read, so a read failure returns it with
			// the unread cells still 0.
			temp=new short[col];
			if(lineID>row-1){
				System.err.println("索引行id超出范围");
				new Exception("索引行id超出范围");
		}
		dis.skipBytes(lineID*col*2);//这样就移动了
		for (int i = 0; i < col; i++) {
			temp[i]=dis.readShort();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeStream(is);
		}
		return temp;
	}
	
	/**
	 * Reads column ColID of the same short-table layout, one value per row.
	 */
	public static  short[] readDateCol(String fileName,int ColID){//读指定列的所有数据
		short[] temp=null;
		InputStream is=null;
		try {
			is=CanvasLAN.cl.mContext.getAssets().open(fileName);
			DataInputStream dis=new DataInputStream(is);
			int row=dis.readShort();//可以读出表格的行数
			int col=dis.readShort();//可以读出表格的列数
			temp=new short[row];
			// An out-of-range column is thrown into the catch below, so the caller gets the
			// already allocated array of row zeros.
			if(ColID>col-1){
				System.err.println("索引列id超出范围");
				throw new Exception("索引列id超出范围");
		}
			int tempLoad=ColID;
		for (int i = 0; i < row; i++) {
			// The first pass skips ColID values to reach the column. After that, skipping col-1
			// values passes the rest of this row and the leading cells of the next one. For
			// example, with col 5 and ColID 2 it skips 2, reads, then skips 4, reads, and so on.
			dis.skipBytes(tempLoad*2);//这样就移动了
			temp[i]=dis.readShort();
			tempLoad=(col-1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeStream(is);
		}
		return temp;
	}
	
	/**
	 * Reads the whole short table into [row][col] and echoes the file name, the size and every
	 * cell to standard output.
	 */
	public static  short[][] readDate(String fileName){//读所有数据
		short[][] temp=null;
		InputStream is=null;
		try {
			is=CanvasLAN.cl.mContext.getAssets().open(fileName);
			DataInputStream dis=new DataInputStream(is);
			int row=dis.readShort();//可以读出表格的行数
			int col=dis.readShort();//可以读出表格的列数
			temp=new short[row][col];
			System.out.println("*****************************************");
			System.out.println("ExcleName===>"+fileName);
			System.out.println("row===="+">"+row+"  col===="+">"+col);
			System.out.println("*****************************************");
		for (int i = 0; i < row; i++) {
			for(int j=0;j<col;j++){
				temp[i][j]=dis.readShort();
				System.out.print("**"+temp[i][j]);
			}
			System.out.println("");
		}
		System.out.println("");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeStream(is);
		}
		return temp;
	}
	
	/**
	 * String tables have the same two-short header, followed by row*col modified-UTF strings in
	 * row order. Because strings vary in length no byte skip is possible, so the first lineID*col
	 * strings are read and thrown away.
	 */
	public static  String[] readDateStringLine(String fileName,int lineID){//读指定行的所有数据
		String[] temp=null;
		InputStream is=null;
		try {
			is=CanvasLAN.cl.mContext.getAssets().open(fileName);
			DataInputStream dis=new DataInputStream(is);
			int row=dis.readShort();//可以读出表格的行数
			int col=dis.readShort();//可以读出表格的列数
			temp=new String[col];
			if(lineID>row-1){
				System.err.println("索引行id超出范围");
				new Exception("索引行id超出范围");
		}
			   int temp1;
			   temp1=lineID;
		for(int j=0;j<temp1*col;j++){
			dis.readUTF();
		}
		for (int i = 0; i < col; i++) {
			temp[i]=dis.readUTF();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeStream(is);
		}
		return temp;
	}
	
	/**
	 * Returns column ColID of a string table; an out-of-range column is thrown into the catch and
	 * yields an array of row nulls.
	 */
	public static  String[] readDateStringCol(String fileName,int ColID){//读指定列的所有数据
		String[] temp=null;
		InputStream is=null;
		try {
			is=CanvasLAN.cl.mContext.getAssets().open(fileName);
			DataInputStream dis=new DataInputStream(is);
			int row=dis.readShort();//可以读出表格的行数
			int col=dis.readShort();//可以读出表格的列数
			temp=new String[row];
			if(ColID>col-1){
				System.err.println("索引列id超出范围");
				throw new Exception("索引列id超出范围");
		}
		for (int i = 0; i < row; i++) {
			for(int j=0;j<ColID;j++){
				dis.readUTF();
			}
			temp[i]=dis.readUTF();
			// After the first row, ColID is reused as the discard count: col-1 strings finish the
			// current row and reach the same column in the next row.
			ColID=(col-1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeStream(is);
		}
		return temp;
	}
	
	public static  String[][] readDateString(String fileName){//读所有数据
		String[][] temp=null;
		InputStream is=null;
		try {
			is=CanvasLAN.cl.mContext.getAssets().open(fileName);
			DataInputStream dis=new DataInputStream(is);
			int row=dis.readShort();//可以读出表格的行数
			int col=dis.readShort();//可以读出表格的列数
			temp=new String[row][col];
		for (int i = 0; i < row; i++) {
			for(int j=0;j<col;j++){
				temp[i][j]=dis.readUTF();
			}
		}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeStream(is);
		}
		return temp;
	}
	
	/** 路径形如 xx/目录/图片名，取出目录与图片名加载 */
	public static Image loadImage(String path) {
		// For "res/img/hero.png", start is 4 and end1 is 7. The second loop begins at that slash,
		// so end2 is 8, which gives directory "img" and name "hero.png". Text before the first
		// slash is dropped.
		final int L = path.length();
		int start = path.indexOf("/") + 1;
		int end1 = 0;
		int end2 = 0;
		for (int i = start; i < L; i++) {
			final char ch = path.charAt(i);
			if (ch == '/') {
				end1 = i;
				break;
			}
		}
		for (int i = end1; i < L; i++) {
			final char ch = path.charAt(i);
			if (ch == '/') {
				end2 = i + 1;
				break;
			}
		}
		return Image.loadImage(CanvasLAN.cl.mContext, path.substring(start, end1), path.substring(end2, L));
	}
	
	/** 加载/服务器/文件  */
	public static void loadServerRes(String strRes) {
		// Pack layout: a magic int, a short entry count, then for each entry a UTF id, an int byte
		// length and that many image bytes, then a closing magic int. A wrong header returns at
		// once. Images are decoded and stored in Ani.ImgResHT under their ids only after the
		// closing int matches, so a pack with a wrong trailer registers nothing.
		InputStream inputStream = null;
		try {
			inputStream = CanvasLAN.cl.mContext.getAssets().open(strRes);
			DataInputStream dataInputStream = new DataInputStream(inputStream);
			// 校验文件头
			if (1347307349 != dataInputStream.readInt()) {
				System.err.println("请求文件错误!");
				return;
			}

			String[] imgRESID = null;
			Image[] imgRESImg = null;
			byte[][] imgByte = null;
			int imgByteLength;
			byte tempByte;
			imgByteLength = dataInputStream.readShort();
			System.out.println("fileName: " + strRes + "  imgLen: " + imgByteLength);
			System.out.println("-ServerImageLoadStart!-");
			imgRESID = new String[imgByteLength];
			imgRESImg = new Image[imgByteLength];
			imgByte = new byte[imgByteLength][];
			int i = 0;
			while (i < imgByteLength) {
				imgRESID[i] = dataInputStream.readUTF();
				int count = dataInputStream.readInt();
				imgByte[i] = new byte[count];
				for (int j = 0; j < count; j++) {
					tempByte = dataInputStream.readByte();
					imgByte[i][j] = tempByte;
				}
				i++;
			}
			
			// 校验文件尾
			if (1229278788 != dataInputStream.readInt()) {
				return;
			}
			
			for (i = 0; i < imgByteLength; i++) {
				imgRESImg[i] = Image.createImage(imgByte[i], 0, imgByte[i].length);
				Ani.ImgResHT.put(imgRESID[i], imgRESImg[i]);
			}
			imgRESID = null;
			imgRESImg = null;
			imgByte = null;
			System.out.println("-ServerImageLoadDone!-");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeStream(inputStream);
		}
	}

	/** 绘剪切图片处理 */
	public static void drawClipImage(Graphics graphics, int xSrc, int ySrc,
			int width, int height, int xDest, int yDest, Image img) {
		// The clip is the destination rectangle, and the whole image is drawn offset so that pixel
		// (xSrc, ySrc) lands on (xDest, yDest). For example, source (32,0) to destination (100,50)
		// draws the image at (68,50), and only a width-by-height window shows.
		graphics.setClip(xDest, yDest, width, height);
		graphics.drawImage(img, xDest - xSrc, yDest - ySrc, 0);
		graphics.setClip(0, 0, Constants.SCREEN_W, Constants.SCREEN_H);
	}
	
	/**
	 * 产生0-range间的随机数
	 * 
	 * @param range
	 * @return int [0,range-1]
	 */
	public static int getRandom(int range) {
		// Shifting left and then unsigned right clears the sign bit, so the remainder is never
		// negative. A range of 0 returns 0 instead of dividing by zero.
		return range == 0 ? 0 : (random.nextInt() << 1 >>> 1) % range;
	}

	public static int genRandom1() {
		return random.nextInt();
	}

	// int [min,max]
	public static int getRandom(int min, int max) {
		if (min == max) {
			return min;
		}
		// Adds an offset in [0, max-min], so both ends can be returned; for example, min 3 and max
		// 5 picks 3, 4 or 5.
		return min + getRandom(max - min + 1);
	}

	/** 从随机表中取0-99的随机数 */
	public static int getRandom() {
		// Picks a random index from 0 to 99 and returns that randomTable entry.
		return randomTable[getRandom(100)];
	}

	/** 加 */
	public static int add(int a, int b) {
		return a + b;
	}

	/** 减 */
	public static int sub(int a, int b) {
		return a - b;
	}

	/** 绝对值 */
	public static int abs(int a) {
		return a < 0 ? -a : a;
	}

	/** 最大值 */
	public static int max(int a, int b) {
		return a < b ? b : a;
	}

	/** 最小值 */
	public static int min(int a, int b) {
		return a < b ? a : b;
	}
	
	/** 得到角度angle的正弦值×1000 */
	public static int sin(int angle){
		// Folds the angle into (0,360] and mirrors it by quadrant into the 0–90 table. For
		// example, 200 gives -sin[20] = -342, -30 becomes 330 and gives -sin[30] = -500, and 360
		// gives -sin[0] = 0.
		angle = angle % 360;
		if(angle <= 0) angle += 360; //保证angle∈(0,360]
		if(angle < 90)
			return sin[angle];
		else if(angle < 180)
			return sin[180 - angle];
		else if(angle < 270)
			return -sin[angle - 180];
		else
			return -sin[360 - angle];
	}
	
	/**得到角度angle的余弦值×1000*/
	public static int cos(int angle){
		// For example, cos(0) = sin(90) = 1000.
		return sin(angle + 90);
	}
	
	/**转换为整数*/
	public static int toInt(int val) {
		// Rounds a fixed-point value to the nearest integer, with halves rounding away from zero:
		// 6144 (1.5) gives 2 and -6144 gives -2.
		return (val >= 0) ? (val+2048) >> 12 : -((-val+2048) >> 12); 
	}
	
	/**
	 * Larger inputs get more Newton rounds (8, 12 or 16), because the starting guess of about x/2
	 * lies further from the root.
	 */
	public static int sqrt(int val) {
		int rStartingGuess = 8;
		if (val>0x63800) {    //val>409600
			rStartingGuess=0xC;
		}
		if (val>0x3e8000) {    //val>4096000
			rStartingGuess=0x10;
		}
		
		return sqrt(val, rStartingGuess);
	}
	
	public static int sqrt(int x, int rStartingGuess) {
		if(x<0) {
			throw new ArithmeticException("Input Error");  //检查，负数不可以开方
		}
		if(x==0) {
			return 0;
		}
		
		// Newton's method starts at (x + 1.0)/2 and each round averages last with x/last. For 4.0
		// (16384), the first round goes from 10240 (2.5) through x/last = 6553 to 8396, moving
		// toward 8192 (2.0).
		int last = (x+4096)>>1;
		int repeatCount = rStartingGuess;
		while (repeatCount-- > 0) {
			last = (last + div(x, last)) >> 1;
		}
		return last;
	}
	
	/**定点除法运算*/
	public static int div(int dividend, int divisor) {
		int ret, pos, i;
		
		// Dividing by exactly 1.0, or by any whole number, needs no rescaling.
		if(divisor==4096) {
			return dividend;
		} else if ((divisor & 0xFFF) == 0) {
			return dividend / (divisor >> 12);
		} else {
			boolean negative = false;
			
			if (dividend < 0) {
				dividend = -dividend;
				negative = !negative;
			}
			
			if (divisor < 0) {
				divisor = -divisor;
				negative = !negative;
			}
			
			// The dividend is shifted left by 12-pos and the divisor right by pos, so the result
			// keeps 12 fraction bits. Raising pos as the dividend grows keeps the shifted dividend
			// under the int limit within each band; for example, 4100095<<9 is about 2.099e9.
			pos = 0;
			
			if(dividend > 413695) 
				pos = 3;
			if(dividend > 4100095)
				pos = 4;
			if(dividend > 8257535) 
				pos = 6;
			if(dividend > 32833535) 
				pos = 8;
			if(dividend > 132120575)
				pos = 10;

			if (pos>0) {
				i=2<<(pos-1);
				// Adds 2^pos to both operands before the divisor loses its low pos bits; for
				// example, pos 3 adds 8.
				dividend += i;
				divisor += i;
			}
			// Example: 6.0/1.5 is 24576/6144, and with pos 0 this gives (24576<<12)/6144 = 16384,
			// which is 4.0.
			ret = ((dividend << (12-pos)) / (divisor>>pos));
			if (negative) {
				ret = -ret;
			}
			
			return ret;
		}
	}
	
	/** FP值转换 */
	public static int toFP(int value) {
		// For example, 3 becomes 12288.
		return value << 12;
	}

	/** 设置画笔的颜色，g-画布，startColor-起始颜色，endColor-终止颜色 */
	public static void setColor(Graphics g, int startColor, int endColor) {
		g.setColor(startColor);
	}

	/** 绘制字符串 */
	public static void drawString(Graphics g, String s, int x, int y, int angle) {
		g.drawString(s, x, y, angle);
	}

	/** 设置画笔的颜色，绘制字符串 */
	public static void drawString(Graphics g, String s, int x, int y,
			int angle, int startColor, int endColor) {
		g.setColor(startColor);

		g.drawString(s, x, y, angle);
	}

	// 滚动字符串的偏移量
	private static int count = 0;

	/** 字符串滚动显示，滚动完一轮时返回true，否则为 false */
	public static boolean drawScrollString(Graphics g, String s, int x, int y,
			int l) {
		boolean tempBool = false;
		g.setClip(x, y, l, 19);
		// The text starts s.length()*19 pixels right of x and moves one pixel left per call,
		// inside a clip of width l and height 19. The count offset is one static shared by every
		// scrolling string, so two strings scrolled in the same frame advance it twice.
		g.drawString(s, x + s.length() * 19 - count, y, 20);
		g.setClip(0, 0, Constants.SCREEN_W, Constants.SCREEN_H);
		// The post-increment compares the old value. For a 5-character string the cycle ends once
		// count passes 190; count then restarts at 0 and true is returned once.
		if ((count++) > ((s.length() * 19) << 1)) {
			count = 0;
			tempBool = true;
		}
		return tempBool;
	}

	public static int NO_TRANSFORM = 0;

	public static int FLIP_HORIZONTAL = 2;

	public static int FLIP_VERTICAL = 1;

	public static int ROTATE_90 = 6;

	public static int ROTATE_180 = 3;

	public static int ROTATE_270 = 5;

	public static int ROTATE_90_FLIP_HORIZONTAL = 7;

	public static int ROTATE_90_FLIP_VERTICAL = 4;

	static public void drawRegion(Graphics graphics, Image img, int xSrc,
			int ySrc, int width, int height, int xDest,
			int yDest, int transform) {
		// Quarter-turn transforms swap the drawn region's width and height, so their clip swaps
		// them too. Any other transform value leaves the clip as it was.
		if (transform == NO_TRANSFORM || transform == FLIP_HORIZONTAL
				|| transform == FLIP_VERTICAL || transform == ROTATE_180) {
			graphics.setClip(xDest, yDest, width, height);
		} else if (transform == ROTATE_90 || transform == ROTATE_270
				|| transform == ROTATE_90_FLIP_HORIZONTAL
				|| transform == ROTATE_90_FLIP_VERTICAL) {
			graphics.setClip(xDest, yDest, height, width);
		}
		graphics.drawRegion(img, xSrc, ySrc, width, height, transform, xDest,
				yDest, 20);
		graphics.setClip(0, 0, Constants.SCREEN_W, Constants.SCREEN_H);
	}

	/** delta>0时在pos处插入delta个空位，否则删除pos起的-delta个元素 */
	public static final short[][] resizeArray(short[][] tmp_dat, final int pos, final int delta) {
		// Growing: with length 5, pos 2 and delta 1, the result has length 6, rows 0–1 stay, old
		// rows 2–4 move to 3–5, and slot 2 is left null. Shrinking: with pos 2 and delta -1, old
		// row 2 is dropped and rows 3–4 move down to 2–3. Rows are moved by reference.
		short tmp[][];
		final int sl = tmp_dat.length;

		tmp = tmp_dat;
		tmp_dat = new short[sl + delta][];
		System.arraycopy(tmp, 0, tmp_dat, 0, pos);// before pos

		if (delta > 0) {
			System.arraycopy(tmp, pos, tmp_dat, pos + delta, sl + (-pos));
		} else {
			System.arraycopy(tmp, pos - delta, tmp_dat, pos, sl + delta - pos);
		}

		tmp = null;
		return tmp_dat;
	}

	/**矩形碰撞*/
	public static boolean isWithCollision(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
    	// Edges are inclusive, so rectangles that only touch count as colliding, such as
    	// (0,0,10,10) and (10,0,5,5).
    	boolean ret = (x1<=(x2+w2) && (x1+w1)>=x2 && y1<=(y2+h2) && (y1+h1)>=y2);
    	return ret;
    }
	
	/**矩形碰撞*/
	public static boolean isWithCollisionFloat(float x1, float y1, float w1, float h1, float x2, float y2, float w2, float h2) {
    	boolean ret = false;
    	// The same inclusive test, written as the negation of the four separating cases.
    	if ((x1>(x2+w2)) || ((x1+w1)<x2) || (y1>(y2+h2)) || ((y1+h1)<y2)) {
			ret = false;
		} else {
			ret = true;
		}
    	
    	return ret;
    }

	public static boolean isPointCollisionRect(int x, int y, int x1, int y1, int w, int h) {
    	// The edges count, so the point (x1+w, y1+h) is inside.
    	return (x >= x1 && x <= (x1+w) && y >= y1 && y <= (y1+h));
    }
	
	/** 绘图片无符号数字 */

	public static void drawUInum(Graphics g, Image _npcHP, int hp, int x, int y, int fontDistance, int fontcount) {

		// The image is a strip of fontcount equal cells. Digits are taken least significant first,
		// with hp % fontDistance choosing the cell, and are drawn right to left so that x is the
		// number's right edge. For example, with width 100, fontcount 10, fontDistance 10 and hp
		// 305, cell 5 is drawn at x-10, cell 0 at x-20 and cell 3 at x-30. Zero draws cell 0 once.
		if (hp < 0) {
			return;
		}
		if (hp == 0) {

			drawClipImage(g, 0, 0, _npcHP.getWidth() / fontcount,
					_npcHP.getHeight(), x - _npcHP.getWidth() / fontcount, y,
					_npcHP);
		}
		while (hp > 0) {
			drawClipImage(g, 0
					+ (hp % fontDistance * (_npcHP.getWidth() / fontcount)), 0,
					_npcHP.getWidth() / fontcount, _npcHP.getHeight(), x
							- _npcHP.getWidth() / fontcount, y, _npcHP);
			x -= _npcHP.getWidth() / fontcount;
			hp /= fontDistance;
		}

	}

	
	/**中文换行*/
	public static String[] getMyChinsesStr(String str,int sWH, int type){
		// Each plain character counts as one font-size width, and w allows iCount - type
		// characters per line; for example, sWH 240 at font size 24 gives 10 slots, and type 2
		// leaves 8. Lines collect in an oversized buffer and are trimmed at the end to those
		// actually filled.
		final int eachWidth = Graphics.getFONTSIZE();
		final int iCount =  sWH / eachWidth;
		final int w = (iCount - type) * eachWidth;
		String[]  temp1 =null;
		int tempPos=0;
		try {
			// When iCount equals type this division throws, and an empty array is returned. Any
			// later exception likewise keeps only the lines finished so far.
			temp1=new String[(str.length()/(iCount - type)+50)];
			String b="";
			int pos = 0, sawidth = 0,chwidth;
			while(pos<str.length()){
				final char ch = str.charAt(pos);
				chwidth = Graphics.getFONTSIZE();
				if (ch == '\n') {
					// A newline ends the current line, but one at the start of a line is skipped,
					// so repeated newlines add no empty lines.
					if (sawidth == 0) {
						pos++;
						continue;
					} else {
						pos++;
						sawidth = 0;
						temp1[tempPos] = b;
						tempPos++;
						b = "";
						continue;
					}
				}
				// An @number^ tag stays whole, with width 15 for numbers 0–3, 19 for 4 and 0
				// otherwise. If the tag doesn't fit, the line is stored without advancing pos, so
				// the tag is tried again on the new line.
				if (ch == '@') {// @编号^ 整体占一定宽度
					String strTemp = "@";
					String strNum = "";
					int m = pos;
					for (int l = pos + 1; l < pos + 1 + 10; l++) {
						char tempCh = str.charAt(l);
						if (tempCh == '^') {
							m = l + 1;
							break;
						}
						strNum += tempCh;
					}
					int tempW = 0;
					switch (Integer.parseInt(strNum)) {
					case 0:
					case 1:
					case 2:
					case 3:
						tempW = 15;
						break;
					case 4:
						tempW = 19;
						break;
					}
					strTemp += strNum;
					strTemp += '^';
					if (sawidth + tempW <= w) {
						b += strTemp;
						pos = m;
						sawidth += tempW;
					} else {
						sawidth = 0;
						temp1[tempPos] = b;
						tempPos++;
						b = "";
					}
					continue;
				}
				// An &...^ prefix is kept with the one character after it, and the pair takes one
				// character width. If the pair doesn't fit, the finished line is stored and the
				// pair starts the next line.
				if (ch == '&') {// &...^ 与其后一个字符一起处理
					String strTemp = "&";
					for (int m = pos + 1; m < pos + 1 + 10; m++) {
						char tempch = str.charAt(m);
						strTemp += tempch;
						if (tempch == '^') {
							pos = m + 1;
							break;
						}
					}
					char o = str.charAt(pos);
					chwidth = Graphics.getFONTSIZE();
					strTemp += o;
					if (chwidth + sawidth <= w) {
						b += strTemp;
						sawidth += chwidth;
						pos++;	
					}else{
						temp1[tempPos] = b;
						tempPos++;
						sawidth = chwidth;
						b=strTemp;
						pos++;
					}
					continue;
				}
				if (!isNum2(ch) && ch != '　' && ch != '“' && ch != '”') {
					chwidth = Graphics.getFONTSIZE();
				}
				if (sawidth + chwidth <= w) {
					b += ch;
					sawidth += chwidth;
					pos++;
					continue;
				}
				// On overflow the character usually moves to the next line, because pos is not
				// advanced. A character followed by ^ stays on this line together with its ^, and
				// isBiaoDian2 punctuation also stays so that no line starts with it.
				sawidth = 0;
				if (pos+1<str.length()&&str.charAt(pos+1)=='^') {
					b += ch;
					pos+=2;
				} else if (isBiaoDian2(ch)) {
					b += ch;
					pos++;
				}
				temp1[tempPos] = b;
				tempPos++;
				b = "";
			}
			if(!b.equals("")){
				temp1[tempPos] = b;
				tempPos++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String[] temp2=new String[tempPos];
		for (int i = 0; i < tempPos; i++) {
			temp2[i]=temp1[i];
		}
		return temp2;
	}
	
	/**
	 * Punctuation and marker characters that may stay at the end of a full line rather than start
	 * the next one.
	 */
	private static boolean isBiaoDian2(char ch) {
		return  ch == '，' || ch == '！'|| ch == '。'|| ch == '…'|| ch == '～'|| ch == '／'|| ch == '《'
		|| ch == '》'
		|| ch == '？'|| ch == '、'|| ch == '；'|| ch == '：'|| ch == '（'|| ch == '）'|| ch == '［'|| ch == '］'
		|| ch == '　'||ch=='“'||ch=='”'
		
		|| ch == ',' || ch == '!' || ch == ':' || ch == '.' ||  ch == '/' || ch == '?' || ch == ';'|| ch == '~'|| ch == '(' || ch == ')'|| ch == '['|| ch == ']'|| ch == '<'|| ch == '>'
				 || ch == ' '  || ch == '-' || ch == '@'|| ch=='"' || ch == '_' || ch == '&'  ;

	}
	
	private static boolean isNum2(char a) {
		return (a >= '0' && a <= '9') || (a >= 'a' && a <= 'z') || (a >= 'A' && a <= 'Z') || (a ==',' || a =='!' || a == ':' || a == '.' ||  a == '/' || a == '?' || a == ';'|| a == '~'|| a == '(' || a == ')'|| a == '['|| a == ']'|| a == '<'|| a == '>'
		 || a == ' '  || a == '-' || a == '@'|| a=='"' || a == '_' || a == '&') ;
	}
	
	
	public static void drawAnyNum(Graphics g, Image[] img, int num, int x, int y){
		// Draws num left to right with one image per digit, where img is indexed by digit value.
		// Digit i is placed at x plus i times that digit image's width. Negative numbers have
		// length 0 and draw nothing.
		byte len = (byte) getNumLength(num);
		for(int i=0;i<len;i++){
			g.drawImage(img[getAnyNum(i, num,len)], x+img[getAnyNum(i, num,len)].getWidth()*i,y, 0);
		}
	}
	
	private static int getAnyNum(int forTimes, int i, int len){
		// Digit i of a len-digit number: the first is num/10^(len-1), and later ones are
		// num/10^(len-1-i) % 10. For example, 305 gives 3, 0 and 5.
		if(forTimes == 0){
			return i/getNum(len-forTimes);
		}else if(forTimes == len){
			return i%10;
		}else{
			return i/getNum(len-forTimes)%10;
		}
	}
	
	private static int getNum(int len){
		// Returns the place value of the leading digit of a len-digit number, 10^(len-1).
		switch(len){
		case 2:
			return 10;
		case 3:
			return 100;
		case 4:
			return 1000;
		case 5:
			return 10000;
		case 6:
			return 100000;
		case 7:
			return 1000000;
		case 8:
			return 10000000;
		case 0:
			return 0;
		default:
			return 1;
		}
	}
	
	private static int getNumLength(int i){
		// Gives the decimal digit count for 0 up to 99999999.
		if(i<0) return 0;
		else if(i<10) return 1;
		else if(i<100) return 2;
		else if(i<1000) return 3;
		else if(i<10000) return 4;
		else if(i<100000) return 5;
		else if(i<1000000) return 6;
		else if(i<10000000) return 7;
		else if(i<100000000) return 8;
		else return 1;
	}
	
	/**
	 * Filled by setResources from an Activity; getResources returns null until then.
	 */
	public static Resources resources = null;
	public static void setResources(Activity activity) {
		resources = activity.getResources();
	}
	public static Resources getResources() {
		return resources;
	}
	
	public static void setDefaultPaint(int mTextSize, int flag) {
		CanvasLAN.mPaintG.setTextSize(mTextSize);
		CanvasLAN.mPaintG.setFlags(flag);
	}
	
}
