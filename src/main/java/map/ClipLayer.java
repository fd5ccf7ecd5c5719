/*
 * Holds a map's clip layer in static fields shared by every instance: a grid of clip IDs, a table
 * of clip records with six values each, and the images those records draw from. loadData reads the
 * names, the records and the grid from the map stream, and it needs Map.mapRows and Map.mapCols to
 * be set already. loadRes then extracts only the named images from an asset pack and drops the
 * name list, so it must run after loadData. draw shows the grid only as a debug overlay.
 */
package map;

import com.base.TheJeep.CanvasLAN;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import util.Graphics;
import util.Image;
import util.Tools;

public class ClipLayer extends Layer {

	public static int[][] clipData = null; // 切片数据，每个切片6个值

	public static String[] imgNames = null;

	public static Image[] imgRes = null;

	public static short[][] clipIdData = null;

	@Override
	public void loadData(DataInputStream dis) {
		try {
			short imgLen = dis.readShort();
			imgNames = new String[imgLen];
			for (int i = 0; i < imgLen; i++) {
				imgNames[i] = dis.readUTF();
			}

			short clipNum = dis.readShort();
			clipData = new int[clipNum][6];
			for (int i = 0; i < clipNum; i++) {
				clipData[i][0] = dis.readShort();
				clipData[i][1] = dis.readShort();
				clipData[i][2] = dis.readShort();
				clipData[i][3] = dis.readShort();
				clipData[i][4] = dis.readShort();
				clipData[i][5] = dis.readShort();
			}

			// The grid is sized by the Map dimensions that GridLayer.loadData sets, so the grid
			// layer's data must be read first.
			clipIdData = new short[Map.mapRows][Map.mapCols];
			for (int i = 0; i < Map.mapRows; i++) {
				for (int j = 0; j < Map.mapCols; j++) {
					clipIdData[i][j] = dis.readShort();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadRes() {
		// loadMapClips reads imgNames to choose its images, and the list is discarded afterwards,
		// so loadData must run again before another call.
		imgRes = loadMapClips("mapRes/mapClipRes.pngC");
		imgNames = null;
	}

	@Override
	public void draw(Graphics g) {
		if (CanvasLAN.debugState != 3)
			return;

		// TODO 调试用
		int cameraMapRowEnd = Map.cameraH / GridLayer.TILE_H + Map.curCameraRow
				+ 1;
		int cameraMapColEnd = Map.cameraW / GridLayer.TILE_W + Map.curCameraCol
				+ 1;
		if (cameraMapRowEnd > Map.mapRows)
			cameraMapRowEnd = Map.mapRows;
		if (cameraMapColEnd > Map.mapCols)
			cameraMapColEnd = Map.mapCols;
		g.setColor(0x00ffff00); // 黄色，RGB= 255 255 0
		for (int i = Map.curCameraRow; i < cameraMapRowEnd; i++) { // 行
			for (int j = Map.curCameraCol; j < cameraMapColEnd; j++) { // 列
				g.drawRect(GridLayer.TILE_W * j - Map.curCameraX,
						GridLayer.TILE_H * i - Map.curCameraY, GridLayer.TILE_W,
						GridLayer.TILE_H);
				g.drawString("" + clipIdData[i][j], GridLayer.TILE_W * j + 6
						- Map.curCameraX, GridLayer.TILE_H * i + 6
						- Map.curCameraY, 20);
			}
		}
		// 文字
		g.setColor(0x00ffffff);
		g.drawString("切片层数据", 14, 40, 20);
	}

	@Override
	public void logic() {
	}

	@Override
	public void clear() {
		int len = imgRes.length;
		int i = 0;
		for (i = 0; i < len; i++)
			imgRes[i] = null;
		imgRes = null;

		len = clipData.length;
		for (i = 0; i < len; i++)
			clipData[i] = null;
		clipData = null;

		len = clipIdData.length;
		for (i = 0; i < len; i++)
			clipIdData[i] = null;
		clipIdData = null;
	}

	/**
	 * Performs no clamping, unlike the collide and data layer getters, so row and col must already
	 * be in range.
	 */
	public static short getDataByRowCol(int row, int col) {
		return clipIdData[row][col];
	}

	private static Image[] loadMapClips(String filePath) {
		Image[] clips = null;
		DataInputStream dis = null;
		try {
			InputStream is = CanvasLAN.cl.mContext.getAssets().open(filePath);
			dis = new DataInputStream(is);

			// The pack must begin with this format tag; anything else throws into the catch, and
			// the method returns null.
			int fileFormat = dis.readInt();
			if (1347307331 != fileFormat)
				throw new Exception("不是pngC文件");
			System.out.println("-ClipsLoadStart!-");

			int imgLen = dis.readShort();
			int i = 0;
			int j = 0;
			int k = 0;

			int needLen = imgNames.length;
			clips = new Image[needLen];

			byte[][] imgTemp = new byte[needLen][];

			int needIndex = 0;
			for (i = 0; i < imgLen; i++) {
				String imgName = dis.readUTF();

				int imgSize = dis.readInt();

				// id advances together with j, so a matched image lands in the slot of its name in
				// imgNames. This keeps clips in imgNames order whatever order the pack uses.
				int id = 0; // 所需图片的下标
				boolean isNeed = false;
				// Once every needed image has been found, the remaining entries are skipped
				// without any name search.
				if (needIndex == needLen) {
					dis.skip(imgSize);
					continue;
				}
				for (j = 0; j < needLen; j++) {
					if (imgName.compareTo(imgNames[j]) == 0) {
						imgTemp[id] = new byte[imgSize];
						for (k = 0; k < imgSize; k++) {
							imgTemp[id][k] = dis.readByte();
						}
						isNeed = true;
						needIndex++;
						break;
					}
					id++;
				}
				if (!isNeed) { // 不是所需的文件
					dis.skip(imgSize);
					continue;
				}
			}

			int align = dis.readInt();
			if (1229278788 != align) { // "IEND"
				dis.close();
				is.close();
			}

			// Images are decoded only after the whole pack has been read, in imgNames order.
			for (i = 0; i < needLen; i++) { // 赋png给切片资源
				clips[i] = Image
						.createImage(imgTemp[i], 0, imgTemp[i].length);
			}
			System.out.println("-ClipsLoadDone!-");
			return clips;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Tools.closeStream(dis);
		}

		return clips;
	}

}
