package util;

public class CircleRectangleIsCollision {
	/**
	 * True when the circle at (cx, cy) with radius r touches the rectangle with top-left corner
	 * (rx, ry) and size rw by rh.
	 */
	public static boolean isCollision(float cx, float cy, float rx, float ry,
			float rw, float rh, float r) {
		// The rectangle's point nearest the centre.
		float nearX = Math.max(rx, Math.min(cx, rx + rw));
		float nearY = Math.max(ry, Math.min(cy, ry + rh));
		float dx = cx - nearX;
		float dy = cy - nearY;
		return dx * dx + dy * dy <= r * r;
	}
}
