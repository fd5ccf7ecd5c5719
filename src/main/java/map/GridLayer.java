/*
 * Reads the base tile grid and fixes the map's geometry. loadData sets the tile width and height,
 * Map.mapCols, Map.mapRows and the map's pixel size, and the other layers depend on these values.
 * loadRes picks a tile image pack by mission number and decodes every image in it. All state is
 * static, so every instance shares one grid.
 */
package map;

import com.base.TheJeep.CanvasLAN;

import java.io.DataInputStream;
import java.io.InputStream;

import util.Graphics;
import util.Image;
import util.Tools;

public class GridLayer extends Layer {

	// 图块宽高
	public static short TILE_W = 0;
	public static short TILE_H = 0;

	private static short[][] tileData = null; // 格子层数据

	public static Image[] mapRes = null; // 地图的素材

	@Override
	public void loadData(DataInputStream dis) {
		try {
			dis.readShort(); // 跳过开头的一个short
			// The tile sizes are read as signed bytes and widened to short.
			TILE_W = dis.readByte(); // 图块宽
			TILE_H = dis.readByte(); // 图块高
			Map.mapCols = dis.readShort(); // 横格子数
			Map.mapRows = dis.readShort(); // 竖格子数
			System.out.println("TILE_W: " + TILE_W + " TILE_H: " + TILE_H
					+ " mapCols: " + Map.mapCols + " mapRows: " + Map.mapRows);

			tileData = new short[Map.mapRows][Map.mapCols];
			for (int i = 0; i < Map.mapRows; i++) {
				for (int j = 0; j < Map.mapCols; j++) {
					tileData[i][j] = dis.readShort();
				}
			}

			// Gives the map size in pixels; for example, 32-pixel tiles across 40 columns give a
			// mapWidth of 1280.
			Map.mapWidth = TILE_W * Map.mapCols;
			Map.mapHeight = TILE_H * Map.mapRows;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadRes() {
		// Mission 0 uses pack 1, and missions 6 and 12 use pack 6. Any other mission takes the
		// remainder after dividing by 6, so 7 gives 1, 11 gives 5 and 18 gives 0.
		int index = CanvasLAN.curMission;
		if (index == 0) {
			index = 1;
		} else if (index != 12 && index != 6) {
			index %= 6;
		} else {
			index = 6;
		}
		mapRes = loadMapTiles("mapRes/" + index + ".pngP");
	}

	@Override
	public void draw(Graphics g) {
		if (CanvasLAN.debugState != 2)
			return;

		// TODO 调试用
		int cameraMapRowEnd = Map.cameraH / TILE_H + Map.curCameraRow + 1;
		int cameraMapColEnd = Map.cameraW / TILE_W + Map.curCameraCol + 1;
		if (cameraMapRowEnd > Map.mapRows)
			cameraMapRowEnd = Map.mapRows;
		if (cameraMapColEnd > Map.mapCols)
			cameraMapColEnd = Map.mapCols;
		g.setColor(0x000000ff); // 蓝色，RGB= 0 0 255
		for (int i = Map.curCameraRow; i < cameraMapRowEnd; i++) { // 行
			for (int j = Map.curCameraCol; j < cameraMapColEnd; j++) { // 列
				g.drawRect(TILE_W * j - Map.curCameraX, TILE_H * i
						- Map.curCameraY, TILE_W, TILE_H);
				g.drawString("" + tileData[i][j], TILE_W * j + 6
						- Map.curCameraX, TILE_H * i + 6 - Map.curCameraY,
						20);
			}
		}
		// 以下是文字
		g.setColor(0x00ffffff);
		g.drawString("格子层数据", 14, 40, 20);
	}

	@Override
	public void logic() {
	}

	@Override
	public void clear() {
		TILE_W = 0;
		TILE_H = 0;
		tileData = null;

		// Also handles a null mapRes, which occurs when loadMapTiles fails and returns null.
		int len = mapRes == null ? 0 : mapRes.length;
		for (int i = 0; i < len; i++)
			mapRes[i] = null;
		mapRes = null;
	}

	/**
	 * Clamps against the Map dimensions, so a read outside the map returns the nearest edge tile.
	 */
	public static short getTileIDByRowCol(int row, int col) {
		if (row < 0)
			row = 0;
		if (row > Map.mapRows - 1)
			row = Map.mapRows - 1;

		if (col < 0)
			col = 0;
		col = (col > Map.mapCols - 1) ? Map.mapCols - 1 : col;

		return tileData[row][col];
	}

	private static Image[] loadMapTiles(String filePath) {
		Image[] tiles = null;
		InputStream is = null;
		try {
			is = CanvasLAN.cl.mContext.getAssets().open(filePath);
			DataInputStream dis = new DataInputStream(is);

			int fileFormat = dis.readInt();
			if (1347307344 != fileFormat)
				throw new Exception("不是pngP文件");
			System.out.println("-TilesLoadStart!-");

			// Unlike the clip pack, these entries carry no names, and every image is kept in file
			// order.
			int imgLen = dis.readShort();
			int i = 0, j = 0;

			tiles = new Image[imgLen];
			byte[][] imgTemp = new byte[imgLen][];
			for (i = 0; i < imgLen; i++) {
				int imgSize = dis.readInt();

				imgTemp[i] = new byte[imgSize];
				for (j = 0; j < imgSize; j++) {
					imgTemp[i][j] = dis.readByte();
				}
			}

			int align = dis.readInt();
			if (1229278788 != align) { // "IEND"
				dis.close();
				is.close();
			}

			for (i = 0; i < imgLen; i++) { // 赋png给图块资源
				tiles[i] = Image.createImage(imgTemp[i], 0,
						imgTemp[i].length);
			}
			System.out.println("-TilesLoadDone!-");
			return tiles;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Tools.closeStream(is);
		}

		return tiles;
	}

}
