/*
 * Base for map layers: read stream data, load images, draw, update and release. Static X and Y are
 * shared by every layer.
 */
package map;

import java.io.DataInputStream;

import util.Graphics;

public abstract class Layer {

	// 图层在屏幕中的位置
	public static int X = 0;
	public static int Y = 0;

	public int offX = 0;
	public int offY = 0;

	public byte layerType = 0; // 图层类型

	public abstract void loadData(DataInputStream dis);

	public abstract void loadRes();

	public abstract void draw(Graphics g);

	public abstract void logic();

	public abstract void clear();

}
