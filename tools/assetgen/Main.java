package assetgen;

import java.io.File;

/**
 * Writes the placeholder assets into src/main/assets (or the folder given as the argument).
 * Run from the repository root:
 * javac -d /tmp/assetgen tools/assetgen/*.java && java -cp /tmp/assetgen assetgen.Main
 */
public class Main {
	public static void main(String[] args) throws Exception {
		if (args.length > 0) Util.root = new File(args[0]);
		Art.run();
		Data.run();
		Art.cover();
	}
}
