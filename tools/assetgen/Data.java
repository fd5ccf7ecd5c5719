package assetgen;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The data the missions read: systemData tables, mapData/0..12.M, mapRes tile and clip packs.
 * Layouts follow map/*.java and util/Tools.readDate*; values are plain placeholders.
 * Maps are 32 columns of 28x28 tiles (896 px wide, as the tutorial's hard-coded points assume).
 */
public class Data {
	static final int T = 28, C = 32;

	public static void run() throws Exception {
		tables();
		packs();
		for (int m = 0; m <= 12; m++) map(m);
	}

	// ---------------------------------------------------------------- tables
	/** Enemy/trap kinds, EATProTable cols 1..15: res, type, hp, score, speed, bullet type, slots,
	 * bullet speed, bullet life, cooldown, gold %, gold, diamond %, diamond, shield %. */
	static final int[][] KIND = {
		{0, 100, 10, 10, 2, 0, 3, 6, 40, 40, 30, 10, 3, 1, 3},   // 0 soldier, walks
		{0, 101, 10, 10, 0, 0, 3, 6, 40, 50, 30, 10, 3, 1, 3},   // 1 soldier, stands
		{1, 300, 40, 50, 2, 1, 3, 7, 40, 50, 50, 30, 5, 1, 5},   // 2 tank, moves
		{1, 301, 40, 40, 0, 1, 3, 7, 40, 50, 50, 30, 5, 1, 5},   // 3 tank, stands
		{3, 700, 30, 40, 0, 2, 6, 7, 40, 60, 40, 20, 5, 1, 5},   // 4 battery
		{4, 730, 20, 60, 0, 0, 3, 6, 40, 20, 0, 0, 0, 0, 0},     // 5 battleship pillbox
		{5, 740, 30, 80, 0, 0, 3, 6, 40, 30, 0, 0, 0, 0, 0},     // 6 venus flower (counts in boss fight)
		{6, 750, 30, 80, 0, 0, 3, 6, 40, 30, 0, 0, 0, 0, 0},     // 7 boss door (counts)
		{2, 306, 60, 150, 3, 1, 3, 7, 40, 30, 0, 0, 0, 0, 0},    // 8 boss tank (counts)
		{7, 760, 500, 0, 0, 0, 3, 6, 40, 30, 0, 0, 0, 0, 0},     // 9 super-tank gun
		{0, 101, 10, 10, 0, 0, 3, 6, 40, 50, 100, 50, 0, 0, 0}}; // 10 soldier, stands, always drops gold
	/** EATProTable row -> kind, for rows the code or maps use; every other row is kind 1.
	 * Map event id = row + 1. Rows 0 paratroopers/extras, 4,5,10,11,32 tutorial and door spawns,
	 * 21 battleship traps, 35 four tanks, 40 super-tank gun, 94 crate tank; row 12 guards the start lane. */
	static final int[] ROWKIND = {0, 0, 1, 1, 2, 2, 3, 3, 4, 0, 5, 0, 6, 4, 7, 6, 8, 7, 9, 8,
		10, 1, 11, 2, 12, 10, 21, 5, 32, 2, 35, 8, 40, 9, 94, 2};
	static final String[] RES = {"enemy_soldier", "enemy_tank", "enemy_bossTank", "trap_battery",
		"trap_pillbox", "trap_venus", "trap_door", "trap_bossGun"};
	static final String[] BULLETS = {"bullet_white", "bullet_blue", "bullet_black", "bullet_bomb",
		"bullet_missile", "bullet_venus", "bullet_track", "bullet_fire", "bullet_grenade",
		"bullet_grenade", "bullet_grenade"};

	static void tables() throws IOException {
		// roleProTable 3x20: speed; shell speed/life at power 0..3; gun count; gun speed/life;
		// bomb speed/life; shell damage 0..3; gun damage; bomb damage. Rows jeep, tank, armoured car.
		num("roleProTable", new int[][] {
			{9, 16, 20, 17, 20, 18, 20, 20, 20, 3, 20, 12, 12, 14, 10, 14, 18, 24, 3, 20},
			{8, 14, 22, 15, 22, 16, 22, 18, 22, 3, 18, 12, 12, 14, 15, 20, 25, 30, 4, 25},
			{9, 15, 20, 16, 20, 17, 20, 19, 20, 3, 20, 12, 12, 14, 12, 16, 20, 26, 3, 22}});
		// bossProTable 6x13: id, hp, score, attack, speed, bullet type, slots (>=7), bullet speed,
		// bullet life, cooldown, gunship re-entry columns.
		int[][] boss = new int[6][];
		int[] hp = {100, 100, 150, 100, 150, 200}, spd = {4, 0, 8, 0, 0, 10};
		for (int i = 0; i < 6; i++)
			boss[i] = new int[] {i, hp[i], 500 + 100 * i, 1, spd[i], 0, 7, 6, 40, 60, i == 0 ? 9 : 0, i == 0 ? 15 : 0, i == 0 ? 12 : 0};
		num("bossProTable", boss);
		int[][] eat = new int[95][];
		for (int r = 0; r < 95; r++) eat[r] = row(r, KIND[1]);
		for (int i = 0; i < ROWKIND.length; i += 2) eat[ROWKIND[i]] = row(ROWKIND[i], KIND[ROWKIND[i + 1]]);
		num("EATProTable", eat);
		String[][] res = new String[RES.length][1];
		for (int i = 0; i < RES.length; i++) res[i][0] = RES[i] + ".ani";
		str("EATResTable", res);
		String[][] bul = new String[BULLETS.length][1];
		for (int i = 0; i < BULLETS.length; i++) bul[i][0] = BULLETS[i] + ".ani";
		str("bulletResTable", bul);
		// bigBossProTable: 806; first form hp, speed, missile type, missile speed, per side, cooldown;
		// the same for the second form; power-attack cooldown.
		num("bigBossProTable", new int[][] {{806, 240, 3, 15, 6, 2, 120, 240, 4, 15, 7, 2, 100, 150}});
		// launcherProTable 9x11: -, type (0 sector, 1 gatling), fire point, cooldown, sector, centre
		// direction (270 = down), bullets per volley, volleys, interval, bullet type 11..15, speed.
		num("launcherProTable", new int[][] {
			{0, 0, 1, 40, 60, 270, 3, 2, 10, 11, 5}, {1, 0, 2, 40, 60, 270, 3, 2, 10, 11, 5},
			{2, 1, 0, 80, 90, 270, 1, 5, 4, 12, 6}, {3, 1, 5, 100, 120, 270, 1, 5, 4, 12, 6},
			{4, 1, 0, 80, 90, 270, 1, 5, 4, 13, 6}, {5, 0, 6, 40, 90, 270, 5, 2, 10, 11, 6},
			{6, 0, 7, 40, 90, 270, 5, 2, 10, 11, 6}, {7, 1, 8, 90, 60, 270, 1, 4, 4, 14, 6},
			{8, 1, 9, 90, 60, 270, 1, 4, 4, 14, 6}});
		str("successStr", success());
		// transformTable 3x8: power upgrade cost at levels 0..3, then shield upgrade cost at 0..3.
		String[][] tr = new String[3][8];
		int[] base = {200, 300, 250}, sh = {150, 200, 180};
		for (int v = 0; v < 3; v++)
			for (int l = 0; l < 4; l++) {
				tr[v][l] = "" + (base[v] + 100 * l);
				tr[v][4 + l] = "" + (sh[v] + 100 * l);
			}
		str("transformTable", tr);
	}

	static int[] row(int id, int[] k) {
		int[] r = new int[16];
		r[0] = id;
		System.arraycopy(k, 0, r, 1, 15);
		return r;
	}

	/**
	 * 38 achievements: name, description, diamond reward (ids as GameSuccess checks them). The
	 * achievements screen draws a description on one line from x 380, so it stays under 30 letters.
	 */
	static String[][] success() {
		String[][] s = new String[38][];
		s[0] = new String[] {"Recruit", "Finish the training.", "5"};
		int i = 1;
		i = tiers(s, i, "Sky Hunter", "Shoot down %d aircraft.", new int[] {10, 100, 200});
		i = tiers(s, i, "Tank Buster", "Destroy %d tanks.", new int[] {50, 250, 400});
		i = tiers(s, i, "Infantry Sweep", "Defeat %d soldiers.", new int[] {100, 500, 1000});
		s[i++] = new String[] {"Untouched", "Normal mission, no damage.", "5"};
		s[i++] = new String[] {"Iron Hide", "Hard mission, no damage.", "10"};
		i = tiers(s, i, "Air Support", "Call air support %d times.", new int[] {1, 10, 20, 30});
		i = tiers(s, i, "Shield Up", "Use a shield %d times.", new int[] {1, 10, 30, 50});
		i = tiers(s, i, "Second Chance", "Use an extra life %d times.", new int[] {1, 10, 30, 50});
		for (int m = 1; m <= 12; m++) {
			String n = m < 5 ? "Normal " + m : "Hard " + (m - 4);
			s[i++] = new String[] {"Flawless " + (m < 5 ? "N" + m : "H" + (m - 4)),
				n + ": no vehicle lost.", m < 5 ? "3" : "5"};
		}
		s[i++] = new String[] {"Survivor", "Win without using a life.", "5"};
		s[i] = new String[] {"Road Rage", "Run over 200 soldiers.", "10"};
		return s;
	}

	static int tiers(String[][] s, int i, String name, String desc, int[] n) {
		String[] roman = {"I", "II", "III", "IV"};
		for (int k = 0; k < n.length; k++)
			s[i++] = new String[] {name + " " + roman[k], String.format(desc, n[k]).replace(" 1 times", " once"), "" + (n.length == 4 ? new int[] {1, 3, 5, 8}[k] : new int[] {2, 5, 10}[k])};
		return i;
	}

	static void num(String f, int[][] t) throws IOException {
		DataOutputStream o = Util.out("systemData/" + f + ".dat");
		o.writeShort(t.length);
		o.writeShort(t[0].length);
		for (int[] r : t) for (int v : r) o.writeShort(v);
		o.close();
	}

	static void str(String f, String[][] t) throws IOException {
		DataOutputStream o = Util.out("systemData/" + f + ".dat");
		o.writeShort(t.length);
		o.writeShort(t[0].length);
		for (String[] r : t) for (String v : r) o.writeUTF(v);
		o.close();
	}

	// ---------------------------------------------------------------- packs
	/** Per tile pack 1..6: ground, road/arena, wall colours (grass, desert, coast, dirt, base, snow). */
	static final int[][] COL = {{0x4f8a3a, 0x8a7a5a, 0x3a3a3a}, {0xd8c080, 0xb09060, 0x806040},
		{0x4a8a8a, 0x2a5a9a, 0x304050}, {0x8a6a40, 0x6a5030, 0x403020},
		{0x8a8a8a, 0x6a6a6a, 0x3a3a4a}, {0xdadfe8, 0xa0a8b8, 0x505868}};

	static void packs() throws IOException {
		for (int k = 1; k <= 6; k++) {
			DataOutputStream o = Util.out("mapRes/" + k + ".pngP");
			o.writeInt(0x504E4750);
			o.writeShort(3);
			for (int c : COL[k - 1]) {
				byte[] b = Util.pngBytes(T, T, c, null);
				o.writeInt(b.length);
				o.write(b);
			}
			o.writeInt(0x49454E44);
			o.close();
		}
		// Maps name no clip images, so the shared clip pack is empty.
		DataOutputStream o = Util.out("mapRes/mapClipRes.pngC");
		o.writeInt(0x504E4743);
		o.writeShort(0);
		o.writeInt(0x49454E44);
		o.close();
	}

	// ---------------------------------------------------------------- maps
	/** Events before the boss line (row, col, event id = EAT row + 1: 1 soldier, 2 standing soldier,
	 * 3 tank, 4 standing tank, 7 battery, 8 venus, 9 boss door, 13 gold-carrying soldier in the start
	 * lane, in the line of fire from the start); rows 15..29 spawn at load. */
	static final int[] PRE = {20, 10, 1, 17, 22, 1, 22, 24, 2, 16, 7, 7, 15, 26, 4, 21, 16, 13};
	static final int[] PRE_HARD = {24, 6, 3, 18, 27, 2};
	/** Boss-arena events, spawned only once the boss camera climbs (rows <= 6). */
	static final int[] VENUS = {4, 10, 8, 3, 14, 8, 3, 18, 8, 4, 22, 8};
	static final int[] DOORS = {5, 8, 8, 5, 24, 8, 3, 12, 8, 3, 20, 8, 1, 9, 9, 1, 23, 9};
	/** Tutorial events: row 80 is spawned by event 38 (rows 78..82), the rest on the way to the boss. */
	static final int[] TEACH = {80, 5, 2, 80, 27, 2, 70, 12, 1, 62, 20, 1, 55, 8, 7, 45, 23, 4, 35, 10, 1, 28, 20, 1};
	/** Tutorial trigger rows, bottom-up in script order: 42, 39, 38, 44, 40, 43, 47. Event 40 lies
	 * 14 rows above 44, so the battleship's explosion after the air strike (31 ticks) ends before a
	 * vehicle driving on gets there; event 43's camera shows map y 932..1062 (its hostage hints). */
	static final int[] TEACH_ROWS = {96, 42, 94, 39, 92, 38, 90, 44, 76, 40, 36, 43, 26, 47};
	/** Rows the vehicles can't enter (code 2 blocks them, not shots): they keep the role under the
	 * bosses and in the camera, which stops at y 56. Row 3 stays open for the big boss's probe. */
	static final int CEIL_TOP = 4, CEIL_END = 11;

	static void map(int m) throws IOException {
		int R = m == 0 ? 103 : 30;   // tutorial: camera is forced to y 2380 (event 38), so >= 2860 px
		byte[][] coll = new byte[R][C];
		short[][] ev = new short[R][C], tile = new short[R][C];
		for (int r = 0; r < R; r++)
			for (int c = 0; c < C; c++) tile[r][c] = (short) (r < 13 || (c >= 13 && c <= 18) ? 2 : 1);
		for (int c = 0; c < C; c++) coll[13][c] = 10;  // boss trigger line, cleared at boss start
		for (int r = CEIL_TOP; r <= CEIL_END; r++)
			for (int c = 0; c < C; c++) coll[r][c] = 2;
		coll[R - 1][16] = 21;                          // start column marker
		coll[m == 0 ? 98 : R - 3][16] = 20;            // role start (tutorial: transporter drop)
		int[] walls = m == 0 ? new int[] {60, 30} : new int[] {25};
		for (int w : walls)
			for (int r = w; r < w + 2; r++)
				for (int c = 0; c < 3; c++) {
					wall(coll, tile, r, 2 + c);
					wall(coll, tile, r, 27 + c);
				}
		if (m == 0) {
			for (int i = 0; i < TEACH_ROWS.length; i += 2)
				for (int c = 0; c < C; c++) coll[TEACH_ROWS[i]][c] = (byte) TEACH_ROWS[i + 1];
			put(ev, TEACH);
		} else {
			put(ev, PRE);
			if (m > 4) put(ev, PRE_HARD);
			int b = (m - 1) % 6;
			if (b == 1) put(ev, VENUS);
			if (b == 4) put(ev, DOORS);
		}
		// Body records: grid (1), clip (0), sprite (3), then two empty placeholders (2).
		ByteArrayOutputStream gb = new ByteArrayOutputStream(), cb = new ByteArrayOutputStream(), sb = new ByteArrayOutputStream();
		DataOutputStream g = new DataOutputStream(gb), cl = new DataOutputStream(cb), s = new DataOutputStream(sb);
		g.writeShort(0);
		g.writeByte(T);
		g.writeByte(T);
		g.writeShort(C);
		g.writeShort(R);
		for (short[] r : tile) for (short v : r) g.writeShort(v);
		cl.writeShort(0);  // no clip images
		cl.writeShort(0);  // no clip records
		for (int i = 0; i < R * C; i++) cl.writeShort(-1);
		// One scene sprite: a crate (type 12) that releases EATProTable[94] when shot.
		s.writeShort(1);
		s.writeUTF("sprite_box.ani");
		s.writeShort(1);                 // sprite id
		s.writeByte(0);                  // attack type
		s.writeByte(12);                 // sprite type
		s.writeShort(0);
		s.writeShort(m == 0 ? 8 * T + 14 : 25 * T + 14);
		s.writeShort(m == 0 ? 50 * T + 14 : 20 * T + 14);
		s.writeByte(0);                  // state
		s.writeByte(0);
		s.writeInt(0);
		s.write(new byte[5]);            // 5 booleans
		s.write(new byte[6]);            // 3 shorts
		s.writeBoolean(false);
		s.writeUTF("");
		s.write(new byte[12]);           // skipWasteData: 5 shorts, 2 bytes
		s.writeShort(0);                 // n1
		s.writeShort(0);                 // n2
		DataOutputStream o = Util.out("mapData/" + m + ".M");
		o.writeUTF("1.0");
		o.writeShort(R);
		o.writeShort(C);
		o.writeShort(6);                 // 5 layer slots: grid, clip, sprite, collide, data
		o.writeShort(C);                 // CollideLayer: cols, rows, bytes
		o.writeShort(R);
		for (byte[] r : coll) o.write(r);
		boolean[] used = new boolean[RES.length];
		for (int r = 0; r < R; r++)      // DataLayer: per cell event id, offX, offY
			for (int c = 0; c < C; c++) {
				o.writeShort(ev[r][c]);
				o.writeShort(0);
				if (ev[r][c] > 0) used[KIND[kindOf(ev[r][c] - 1)][0]] = true;
			}
		int n = 0;
		for (boolean u : used) if (u) n++;
		o.writeShort(n);                 // animations to preload (EATResTable rows)
		for (int i = 0; i < used.length; i++) if (used[i]) o.writeShort(i);
		o.writeShort(0);                 // no bullet preloads
		rec(o, 1, gb.toByteArray());
		rec(o, 0, cb.toByteArray());
		rec(o, 3, sb.toByteArray());
		rec(o, 2, new byte[0]);
		rec(o, 2, new byte[0]);
		o.close();
	}

	static int kindOf(int row) {
		for (int i = 0; i < ROWKIND.length; i += 2) if (ROWKIND[i] == row) return ROWKIND[i + 1];
		return 1;
	}

	static void wall(byte[][] coll, short[][] tile, int r, int c) {
		coll[r][c] = 1;
		tile[r][c] = 3;
	}

	static void put(short[][] ev, int[] e) {
		for (int i = 0; i < e.length; i += 3) ev[e[i]][e[i + 1]] = (short) e[i + 2];
	}

	static void rec(DataOutputStream o, int type, byte[] body) throws IOException {
		o.writeByte(type);
		o.writeInt(body.length);
		o.write(body);
	}
}
