/*
 * Stores the collision grid with one byte per cell, along with its own row and column counts, in
 * static fields. DataLayer sizes its arrays from these counts, so this layer must load first. draw
 * prints the values as a debug overlay, and getCollideDataByRowCol provides a lookup with
 * clamping.
 */
package map;

import com.base.TheJeep.CanvasLAN;

import java.io.DataInputStream;

import util.Graphics;

public class CollideLayer extends Layer {

	public static short collideLayerCols = 0;
	public static short collideLayerRows = 0;

	private static byte[][] collideData = null; // 碰撞层数据

	@Override
	public void loadData(DataInputStream dis) {
		try {
			// Columns come before rows in the stream, and the stored rows then run over all of
			// them.
			collideLayerCols = dis.readShort();
			collideLayerRows = dis.readShort();

			collideData = new byte[collideLayerRows][collideLayerCols];
			for (int i = 0; i < collideLayerRows; i++) {
				for (int j = 0; j < collideLayerCols; j++) {
					collideData[i][j] = dis.readByte();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadRes() {
	}

	@Override
	public void draw(Graphics g) {
		if (CanvasLAN.debugState != 4)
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
		g.setColor(0x0000ffff); // 青色，RGB= 0 255 255
		for (int i = Map.curCameraRow; i < cameraMapRowEnd; i++) { // 行
			for (int j = Map.curCameraCol; j < cameraMapColEnd; j++) { // 列
				g.drawRect(GridLayer.TILE_W * j - Map.curCameraX,
						GridLayer.TILE_H * i - Map.curCameraY, GridLayer.TILE_W,
						GridLayer.TILE_H);
				g.drawString("" + collideData[i][j], GridLayer.TILE_W * j + 6
						- Map.curCameraX, GridLayer.TILE_H * i + 6
						- Map.curCameraY, 20);
			}
		}
		// 以下是文字
		g.setColor(0x00ffffff);
		g.drawString("碰撞层数据", 14, 40, 20);
	}

	@Override
	public void logic() {
	}

	@Override
	public void clear() {
		collideLayerCols = 0;
		collideLayerRows = 0;
		collideData = null;
	}

	/**
	 * Indices outside the grid are clamped to the nearest edge cell. For example, with 40 columns,
	 * col -2 reads column 0 and col 55 reads column 39.
	 */
	public static byte getCollideDataByRowCol(int row, int col) {
		if (row < 0)
			row = 0;
		if (row > collideLayerRows - 1)
			row = collideLayerRows - 1;

		if (col < 0)
			col = 0;
		col = (col > collideLayerCols - 1) ? collideLayerCols - 1 : col;

		return collideData[row][col];
	}

	/**
	 * There is no clamping here, so indices must be in range, and id is truncated to a byte.
	 */
	public static void setCollideDataByRowCol(int row, int col, int id) {
		collideData[row][col] = (byte) id;
	}

}
