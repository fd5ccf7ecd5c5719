/*
 * Draws through util.Graphics onto a 100x100 transparent bitmap and reads single pixels back;
 * cases within a test erase it to 0 between them.
 */
package util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The drawing rules the screens rest on: anchors, colour, clip and translation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
	private static final int RED = 0xFFFF0000;
	private final Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
	private final Graphics g = new Graphics(screen);

	private Image block() {
		Bitmap b = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		b.eraseColor(RED);
		return new Image(b);
	}

	@Test
	public void anchorsPlaceImagesTheMidpWay() {
		// Bottom-right at (50,50) puts the 20x10 block at x 30..49, y 40..49.
		g.drawImage(block(), 50, 50, Graphics.BOTTOM | Graphics.RIGHT);
		assertEquals(RED, screen.getPixel(30, 40));
		assertEquals(RED, screen.getPixel(49, 49));
		assertEquals(0, screen.getPixel(50, 50));
		screen.eraseColor(0);
		// Centred on x 50: columns 40..59, rows 0..9.
		g.drawImage(block(), 50, 0, Graphics.HCENTER | Graphics.TOP);
		assertEquals(RED, screen.getPixel(40, 0));
		assertEquals(0, screen.getPixel(39, 0));
		assertEquals(RED, screen.getPixel(59, 9));
		screen.eraseColor(0);
		// Anchor 3 centres on both axes, as asserted: x 40..59, y 45..54.
		g.drawImage(block(), 50, 50, 3);
		assertEquals(RED, screen.getPixel(40, 45));
		assertEquals(0, screen.getPixel(40, 44));
	}

	@Test
	public void colourWithoutAlphaIsOpaque() {
		g.setColor(0x00FF00);
		g.fillRect(0, 0, 10, 10);
		assertEquals(0xFF00FF00, screen.getPixel(5, 5));
	}

	@Test
	public void clipIsReplacedAndFollowsTranslation() {
		g.setColor(0xFF0000);
		g.setClip(0, 0, 10, 10);
		// The second clip replaces the first, so only 20..29 on each axis is filled.
		g.setClip(20, 20, 10, 10);
		g.fillRect(0, 0, 100, 100);
		assertEquals(0, screen.getPixel(5, 5));
		assertEquals(RED, screen.getPixel(25, 25));
		assertEquals(0, screen.getPixel(30, 30));
		screen.eraseColor(0);
		// Translation offsets both clip and fill: the clip covers 50..59 on screen and the fill
		// starts at 0.
		g.translate(50, 50);
		g.setClip(0, 0, 10, 10);
		g.fillRect(-50, -50, 100, 100);
		assertEquals(RED, screen.getPixel(55, 55));
		assertEquals(0, screen.getPixel(45, 45));
		assertEquals(0, screen.getPixel(61, 61));
	}

	@Test
	public void regionOutsideTheImageDrawsOnlyWhatExists() {
		// The region spans columns 10..29 of a 20-wide image; only 10..19 exist, drawn at x 0..9.
		g.drawRegion(block(), 10, 0, 20, 10, 0, 0, 0, 20);
		assertEquals(RED, screen.getPixel(9, 5));
		assertEquals(0, screen.getPixel(10, 5));
	}
}
