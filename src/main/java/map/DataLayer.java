/*
 * Holds a per-cell data grid, a pair of byte offsets for each cell, and two lists of animation
 * IDs, for enemies and for bullets, all in static fields. The arrays take their size from
 * CollideLayer's counts, so CollideLayer must load before this layer. draw is a debug overlay, and
 * the remaining methods read or write single cells.
 */
package map;

import com.base.TheJeep.CanvasLAN;

import java.io.DataInputStream;
import java.io.IOException;

import util.Graphics;

public class DataLayer extends Layer {

	private static short[][] data = null; // 数据层数据
	private static byte[][][] offsetData = null; // 数据层偏移量数据
	public static short[] enemyAniIdData = null; // 敌人动画ID数据
	public static short[] bulletAniIdData = null; // 子弹动画ID数据

	@Override
	public void loadData(DataInputStream dis) {
		try {
			// Sizes come from CollideLayer, not from Map, so the stream must hold exactly
			// collideLayerRows × collideLayerCols cells.
			data = new short[CollideLayer.collideLayerRows][CollideLayer.collideLayerCols];
			offsetData = new byte[CollideLayer.collideLayerRows][CollideLayer.collideLayerCols][2];

			for (int i = 0; i < CollideLayer.collideLayerRows; i++) {
				for (int j = 0; j < CollideLayer.collideLayerCols; j++) {
					// Each cell is stored as a short followed by two signed bytes, the x offset
					// and then the y offset.
					data[i][j] = dis.readShort();
					offsetData[i][j][0] = dis.readByte();
					offsetData[i][j][1] = dis.readByte();
				}
			}

			// Each list is a short count followed by that many shorts; a count of zero gives an
			// empty array.
			int len = dis.readShort();
			enemyAniIdData = new short[len];
			for (int i = 0; i < len; i++) {
				enemyAniIdData[i] = dis.readShort();
			}

			len = dis.readShort();
			bulletAniIdData = new short[len];
			for (int i = 0; i < len; i++) {
				bulletAniIdData[i] = dis.readShort();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadRes() {
	}

	@Override
	public void draw(Graphics g) {
		if (CanvasLAN.debugState != 5)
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
		g.setColor(0x00ff00ff); // 紫色，RGB= 255 0 255
		for (int i = Map.curCameraRow; i < cameraMapRowEnd; i++) { // 行
			for (int j = Map.curCameraCol; j < cameraMapColEnd; j++) { // 列
				g.drawRect(GridLayer.TILE_W * j - Map.curCameraX,
						GridLayer.TILE_H * i - Map.curCameraY, GridLayer.TILE_W,
						GridLayer.TILE_H);
				g.drawString("" + data[i][j], GridLayer.TILE_W * j + 6
						- Map.curCameraX, GridLayer.TILE_H * i + 6
						- Map.curCameraY, 20);
			}
		}
		// 以下是文字
		g.setColor(0x00ffffff);
		g.drawString("数据层数据", 14, 40, 20);
	}

	@Override
	public void logic() {
	}

	@Override
	public void clear() {
		data = null;
		offsetData = null;
		enemyAniIdData = null;
		bulletAniIdData = null;
	}

	/**
	 * Clamps against the dimensions of the data array.
	 */
	public static short getDataByRowCol(int row, int col) {
		// For example, with 30 rows, row 31 reads row 29, and the column is then clamped against
		// that row's own length.
		if (row < 0)
			row = 0;
		if (row > data.length - 1)
			row = data.length - 1;

		if (col < 0)
			col = 0;
		col = (col > data[row].length - 1) ? data[row].length - 1 : col;

		return data[row][col];
	}

	/**
	 * There is no clamping, so indices must be in range, and id is truncated to a short.
	 */
	public static void setDataByRowCol(int row, int col, int id) {
		data[row][col] = (short) id;
	}

	/**
	 * The offset getters do no clamping either, so indices must lie inside the grid.
	 */
	public static byte getOffsetXByRowCol(int row, int col) {
		return offsetData[row][col][0];
	}

	public static byte getOffsetYByRowCol(int row, int col) {
		return offsetData[row][col][1];
	}

}
