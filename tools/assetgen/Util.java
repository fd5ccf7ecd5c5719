package assetgen;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

/** Shared helpers of the asset generator: plain placeholder PNGs and big-endian data files. */
public class Util {
	/** Root of the generated assets, set by Main. */
	public static File root = new File("src/main/assets");

	/**
	 * A w x h PNG: one solid rectangle of colour rgb, with word (may be null) centred in black or
	 * white; a word starting with '^' sits in the top left corner instead, clear of what the game
	 * draws over the middle.
	 */
	public static byte[] pngBytes(int w, int h, int rgb, String word) {
		boolean top = word != null && word.startsWith("^");
		if (top) word = word.substring(1);
		BufferedImage img = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(rgb));
		g.fillRect(0, 0, w, h);
		if (word != null && !word.isEmpty() && h >= 8) {
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			int size = Math.max(8, Math.min(h * 3 / 5, 28));
			Font f = new Font(Font.SANS_SERIF, Font.BOLD, size);
			FontMetrics fm = g.getFontMetrics(f);
			while (size > 8 && fm.stringWidth(word) > w - 4) {
				f = new Font(Font.SANS_SERIF, Font.BOLD, --size);
				fm = g.getFontMetrics(f);
			}
			g.setFont(f);
			int lum = ((rgb >> 16 & 255) * 299 + (rgb >> 8 & 255) * 587 + (rgb & 255) * 114) / 1000;
			g.setColor(lum > 140 ? Color.BLACK : Color.WHITE);
			if (top) g.drawString(word, 10, 8 + fm.getAscent());
			else g.drawString(word, (w - fm.stringWidth(word)) / 2, (h - fm.getHeight()) / 2 + fm.getAscent());
		}
		g.dispose();
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", bo);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return bo.toByteArray();
	}

	/** Writes a placeholder PNG under the assets root. */
	public static void png(String path, int w, int h, int rgb, String word) throws IOException {
		write(path, pngBytes(w, h, rgb, word));
	}

	public static void write(String path, byte[] data) throws IOException {
		File f = new File(root, path);
		f.getParentFile().mkdirs();
		try (FileOutputStream o = new FileOutputStream(f)) {
			o.write(data);
		}
	}

	/** A DataOutputStream (big-endian, as the game's DataInputStream reads) on a new asset file. */
	public static DataOutputStream out(String path) throws IOException {
		File f = new File(root, path);
		f.getParentFile().mkdirs();
		return new DataOutputStream(new FileOutputStream(f));
	}
}
