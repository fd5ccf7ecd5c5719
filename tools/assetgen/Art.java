package assetgen;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Placeholder art for every picture, animation, image pack and sound the game loads (formats.md
 * Part A). Each picture is one solid rectangle, sized as the layout that places it implies, with
 * an optional short word. Images are decoded RGB_565, so nothing relies on transparency.
 *
 * Image rows read "names WxH colour words". names: comma-separated states of one control (up,
 * down, changed; each later state is a darker shade), each may hold one range {a..b} (zero-padded
 * like a); a name without '/' lives in newUi/. words: '|' gives one word per image in order, the
 * last one repeating; '#' is the position in the range and '@' that plus one.
 */
public class Art {
	static final Map<String, Integer> PAL = new HashMap<>();
	static {
		String p = "bg=26313D panel=3A4B5E card=5B7896 label=E9DDB5 msg=F3EBD2 nav=3D7FD1 ok=3BA55C "
			+ "no=D0483F buy=E8922C info=2E9C9C gold=F2C232 gem=45D3EE shield=4F7BEF fire=F05A28 hud=2B2B2B "
			+ "lock=8A8A8A digit=1E2A38 big=F0A030 corner=6FD8E8 ui=4F6A85 warn=C0392B "
			+ "player=33B24A turret=1F6E2D enemy=D23C3C trap=E8862A boss=8E44C8 bossgun=5A2383 "
			+ "pshot=FFE83A eshot=FF4FD8 effect=8FE3F0 npc=3F6FE0 scene=9A6B3F";
		for (String s : p.split(" ")) PAL.put(s.split("=")[0], Integer.parseInt(s.split("=")[1], 16));
	}

	static final String[] UI = {
		// splash, sound choice, loading bar (loading_01 is a rail above the bar, which it must not hide)
		"logo_{0..1} 400x160 nav LOGO @", "openmusic 400x60 msg PLAY MUSIC?",
		"yes_0,yes_1 126x56 ok YES", "no_0,no_1 126x56 no NO",
		"aniData/ui_loading/loading_01 430x8 label", "ui_loading_light 8x22 pshot", "ui_loading_corner 6x18 gold",
		// intro (story names at the top, clear of the officer drawn over the third panel)
		"first 768x480 bg INTRO", "first_{0..3} 384x240 bg", "first_{4..6} 255x300 card ^STORY @", "girl 160x260 card OFFICER",
		// main menu: four 172x64 rows slide 172 px in, about/help share the fifth, drawer on the right
		"kuang_1,kuang_5 172x64 ok NEW GAME", "kuang_2,kuang_6 172x64 nav FACTORY", "kuang_4,kuang_8 172x64 buy SHOP",
		"kuang_3,kuang_7 172x64 nav", "kuang_12,kuang_14,kuang_15 110x56 nav", "kuang_13 110x56 nav AWARDS",
		"kuang_9 162x250 panel", "kuang_10,kuang_11 110x44 nav SETTINGS",
		"newui_1,newui_2 110x56 nav AWARDS", "newui_3,newui_4 86x64 nav HELP", "newui_5,newui_6 86x64 info ABOUT",
		"music_1,music_3 90x44 ok MUSIC ON|MUSIC OFF", "music_2,music_4 90x44 ok SOUND ON|SOUND OFF",
		"fm_05 140x300 card HERO", "kuang_56,kuang_57 120x50 buy ACTIVATE", "kuang_88,kuang_89 120x50 buy",
		"wenzi_29 300x30 msg GIFT CONTENTS", "wenzi_30 300x30 label GIFT PACK",
		// title bar, counters, digits, shared bits
		"kuang_21 280x70 panel", "kuang_22 190x50 panel",
		"biaoti_{01..10} 220x40 label DAILY BONUS|AWARDS|ABOUT|VEHICLES|MISSIONS|TOP UP|SHOP|MY BASE|FACTORY|HELP",
		"jinbi 24x24 gold G", "baoshi 24x24 gem D",
		"shuzi_{00..09} 16x24 digit #", "shuzi_{11..20} 14x20 digit #", "shuzi_big_{0..9} 20x28 big #",
		"kuang_23,kuang_24 110x50 nav BACK", "kuang_36 16x16 corner", "left 40x60 nav <", "right 40x60 nav >",
		"tu_05 40x40 no X", "tu_13 40x40 no X",
		// about, help
		"about 300x200 panel ABOUT", "wenzi_{00..06} 300x30 msg",
		"help_{0..3} 384x240 panel MOVE WITH THE STICK|TAP FIRE TO SHOOT|AIR STRIKE HITS ALL|RESCUE HOSTAGES",
		// vehicle select
		"zhanche_0 210x190 card JEEP", "zhanche_1 300x175 card TANK", "zhanche_2 225x200 card ARMORED CAR",
		"zhanche_{3..5} 170x34 label JEEP|TANK|ARMORED CAR",
		"kuang_45,kuang_46 160x48 ok SELECT", "kuang_43,kuang_44 160x48 buy UNLOCK",
		// mission select: cards 300 wide (card + 80 = the 380 px page); names at the top, clear of
		// the lock drawn over the middle and of the officer over the right of My Base's card
		"map_0 300x210 card ^TUTORIAL", "map_{1..12} 300x210 card ^MISSION @", "map_24 64x40 ok DONE", "suo 48x56 lock LOCK",
		// achievements (the badge at y 165 fits between the heading and the description line)
		"kuang_33,kuang_34 280x60 panel", "kuang_35 280x60 panel", "huode 150x17 ok EARNED", "weihuode 150x17 lock NOT EARNED",
		// factory
		"kuang_47,kuang_50 147x62 nav JEEP", "kuang_48,kuang_51 147x62 nav TANK", "kuang_49,kuang_52 147x62 nav CAR",
		"kuang_53 200x300 panel", "kuang_54 40x24 lock", "kuang_55 40x24 gold", "kuang_31,kuang_32 120x50 buy UPGRADE",
		"wenzi_{25..28} 80x30 label POWER|COST|SHIELD|LEVEL",
		// shop: 167x108 cells; pictures stay clear of the price row under them, labels inside the cell
		"kuang_70 167x108 panel", "kuang_39 330x430 panel",
		"shop_0 110x60 card ARMORED CAR", "shop_1 110x52 card TANK", "shop_2 110x60 card POWER", "shop_3 110x60 card ARMOR",
		"shop_4 100x48 card AIR", "shop_5 80x48 card LIFE",
		"shop_{6..14} 120x22 label JEEP MAX|CAR MAX|TANK MAX|ARMORED CAR|TANK|FULL POWER|FULL ARMOR|AIR SUPPORT x3|LIFE x5",
		"shop_15 140x60 buy BUY GOLD", "shop_16 140x60 buy BUY DIAMONDS",
		"hummer_s 90x36 card JEEP", "tank_s 90x44 card TANK", "armoredcar_s 90x36 card CAR", "max_{00..03} 20x28 fire",
		// tips: purchase frame, message box, buttons, texts
		"kuang_85 420x240 panel", "kuang_40 300x6 label", "kuang_41,kuang_42 120x50 buy BUY",
		"type0 150x60 nav NORMAL", "type1 150x60 nav HARD",
		"wenzi_32 100x50 ok YES", "wenzi_33 100x50 no NO", "wenzi_34 100x50 ok OK",
		"wenzi_{35..40} 360x40 msg UPGRADED|PURCHASED|UNLOCKED|PURCHASE FAILED|UPGRADE?|NOT ENOUGH",
		"wenzi_45 360x40 msg ALREADY OWNED", "wenzi_49 360x40 msg NOT BOUGHT YET",
		"wenzi_jinbi 200x30 label BUY GOLD", "wenzi_zuanshi 200x30 label BUY DIAMONDS",
		"wenzi_skill 200x30 label AIR SUPPORT", "wenzi_tank 200x30 label TANK",
		"buy_jinbi 100x80 gold GOLD", "buy_zuanshi 100x80 gem DIAMONDS", "buy_skill 100x80 shield AIR x3",
		"info_jinbi 320x40 msg GET 2000 GOLD", "info_zuanshi 320x40 msg GET 200 DIAMONDS",
		"info_skill 320x40 msg GET 3 AIR STRIKES", "info_tank 320x40 msg USE THE TANK",
		"wenzi_rmb 60x40 msg RMB", "wenzi_1num 30x40 msg 1", "wenzi_2num 30x40 msg 2",
		"wenzi_1yuan 180x30 msg 1 YUAN", "wenzi_2yuan 180x30 msg 2 YUAN",
		// activation, top up, my base
		"zbyz_0 600x320 panel UNLOCK ALL MISSIONS", "zbyz_1 300x40 label ACTIVATE GAME", "zbyz_2 26x26 label +",
		"zbyz_3 220x40 msg ONE-TIME PAYMENT", "zbyz_4 160x60 msg +3 LIVES", "chongzhi_0,chongzhi_1 220x56 buy TOP UP",
		"kuang_91,kuang_95 190x70 nav FACTORY", "kuang_92,kuang_96 190x70 buy SHOP",
		"kuang_93,kuang_97 190x70 info TOP UP", "kuang_94,kuang_98 190x70 ok NEXT MISSION",
		// daily login: five 138-wide frames at a 144 pitch
		"tu_0 138x200 panel", "tu_{1..5} 57x24 label DAY @", "tu_{6..9} 110x30 msg +1000 G|+1500 G|+2000 G|+2500 G",
		"tu_10 110x50 msg +2500 G +10 D", "tu_11 360x40 msg REWARD RECEIVED", "baoxiang_1 90x80 gold CHEST",
		"kuang_18,kuang_19,kuang_20 124x50 ok CLAIM|CLAIM|CLAIMED",
		// mission complete and all-clear art (pack fallbacks)
		"UI_CG_{0..1} 384x270 bg MISSION|COMPLETE", "UI_ALLPASS_{0..1} 384x270 bg ALL MISSIONS|CLEARED",
		// HUD: 90-px side panels around the 588-px map view
		"fm_06 90x480 hud", "fm_07 90x480 hud", "touxiang 90x100 card PILOT", "zhancheshu 70x36 panel LIVES",
		"renzhishu 50x44 panel SAVED", "hudun 60x36 shield SHIELD", "huduntiao01 80x20 lock", "huduntiao02 80x20 lock",
		"huduntiao03 26x20 shield", "gongjiaj_0,gongjiaj_1 140x140 fire FIRE", "gongjiaj_2,gongjiaj_3 100x100 shield AIR",
		"kuang_71,kuang_72 70x36 nav PAUSE", "kuang_79,kuang_80 80x32 buy SHOP", "kuang_81,kuang_82 80x32 buy",
		"fangxiangjian 224x224 panel MOVE", "anjian_0 120x72 nav UP", "anjian_1 72x120 nav LEFT",
		"anjian_2 120x72 nav DOWN", "anjian_3 72x120 nav RIGHT",
		"ui_missionTips_{0..5} 200x50 label MISSION|START|MISSION|COMPLETE|MISSION|FAILED",
		"chengjiu 320x70 ui", "huolishengji 100x24 fire POWER UP", "huodefangyu 100x24 shield ARMOR UP",
		"ui-Lv 40x20 label LV", "key 40x40 lock",
		// pause column (kuang_63/67 is also the main menu's exit button)
		"kuang_60,kuang_64 172x64 ok RESUME", "kuang_61,kuang_65 172x64 buy SHOP", "kuang_62,kuang_66 172x64 nav HELP",
		"kuang_63,kuang_67 172x64 no QUIT", "kuang_68,kuang_69 172x64 info MUSIC ON|MUSIC OFF",
		"kuang_notshop 172x64 lock NO SHOP",
		// dialogue boxes and tutorial
		"ui_corner_{0..3} 10x10 corner", "ui_teachButton 40x18 corner NEXT", "ui_tips_{1..4} 10x10 corner",
		"ui_tips_{5..9} 40x16 corner", "teach_button_1 30x30 shield AIR", "teach_button_2 30x30 player TANK",
		"teach_button_9 30x30 nav SKIP", "teach_finger 30x40 label TAP",
		"jiaoxue_{0..5} 240x60 msg HOSTAGES HERE|TAP FIRE TO SHOOT|YOUR SHIELD|AIR STRIKES LEFT|TAP FOR AIR STRIKE|RESCUE THEM",
		// pictures the game draws itself
		"aniData/bigboss_body/bigboss_HP_0 18x290 hud", "aniData/bigboss_body/bigboss_HP_1 10x280 enemy",
		"aniData/bigboss_body/bigboss_HP_2 10x280 boss", "aniData/bigboss_body/bigboss_HP_{3..4} 10x280 label",
		"aniData/boss_battleship/boss_battleship_00 240x120 boss BATTLESHIP",
		"aniData/bullet_missile/missile05_04 10x24 eshot", "aniData/laser02-{00..02} 24x40 eshot",
	};

	/** Image packs: "pack entries WxH colour words", entries registered under their ids. */
	static final String[] PACKS = {
		"menu/UI_backGround UI_backGround_{0..3} 384x240 bg",
		"menu/UI_CG UI_CG_{0..1} 384x270 bg MISSION|COMPLETE",
		"menu/UI_ALLPASS UI_ALLPASS_{0..1} 384x270 bg ALL MISSIONS|CLEARED",
	};

	/**
	 * Animations: "names WxH[+dx+dy] colour words". The image is centred on the object, moved by
	 * dx,dy (overlays drawn over a vehicle or sprite sit beside it); its size is also the collision
	 * rect. Enemy and trap names are those of systemData/EATResTable.dat, sprite_box that of the maps.
	 */
	static final String[] ANI = {
		"hero_jeep 40x56 player JEEP", "hero_tank 48x64 player TANK", "hero_armoredcar 48x60 player CAR",
		"hero_armoredcar_gun 12x26 turret", "effect_bomber 64x64 player AIR",
		"jeep_bullet_gun,tank_bullet_gun,armoredcar_bullet_gun 6x10 pshot",
		"jeep_bullet_grenade,jeep_bullet_bomb,armoredcar_bullet_bomb 12x12 pshot",
		"jeep_bullet_missile,armoredcar_bullet_missile 8x18 pshot", "tank_bullet_missile 10x20 pshot", "bullet 8x16 pshot",
		"bullet_white,bullet_blue,bullet_black,bullet_fire,bullet_grenade 8x8 eshot", "bullet_bomb 12x12 eshot",
		"bullet_missile,bullet_venus,bullet_track 8x16 eshot",
		"bigboss_bullet1,bigboss_bullet2,bigboss_bullet4,bigboss_bullet5 10x10 eshot", "bigboss_missile 10x24 eshot",
		"effect_bombA,effect_bombB,effect_bombF 32x32 effect", "effect_bombC,effect_bombD,effect_bombE,bbomb 44x44 effect",
		"effect_dust,bigboss_dust 16x16 effect", "effect_smoke 12x12 effect", "effect_revive 56x56 effect",
		"effect_ripple_jeep,effect_ripple_armoredcar,effect_ripple_tank 56x72 effect", "effect_shield 44x6+0-40 effect",
		"dropEffect_shield 24x6+0-48 effect", "effect_help 16x12+0-24 effect", "bigboss_lock 32x32 effect",
		"jeep_bingo,tank_bingo,armoredcar_bingo 80x16 effect",
		"npc_capture 16x24 npc", "npc_general 20x28 npc", "npc_transporter 64x96 npc PLANE", "npc_choplifter 80x60 npc HELI",
		"drop_coin 20x20 gold", "drop_diamond 20x20 gem", "drop_shield 20x20 shield",
		"enemy_bomber 64x48 enemy BOMBER", "boss_parachute 20x24 enemy", "enemy_soldier 16x24 enemy",
		"enemy_tank 40x48 enemy TANK", "enemy_bossTank 56x64 enemy TANK",
		"trap_battery 40x40 trap", "trap_pillbox 40x40 trap", "trap_venus 48x48 trap", "trap_door 96x48 trap DOOR",
		"trap_bossGun 32x48 trap", "sprite_box 32x32 scene BOX",
		"boss_gunship 120x90 boss GUNSHIP", "boss_battleship 160x200 boss BATTLESHIP", "boss_tank 64x80 boss TANK",
		"boss_pass_door 192x80 boss GATE", "boss_superTank 128x128 boss SUPER TANK",
		"boss_battleshipWater 80x24+0+70 effect", "boss_battleshipGun 32x32 bossgun",
		"bigboss_body 240x160 boss BIG BOSS", "bigboss_shadow 200x24+0+92 hud", "bigboss_smoke 40x40-90-60 lock",
		"bigboss_flash 24x24+0+92 pshot",
		"menu 360x80 ui MAIN MENU", "libao 100x100 gold GIFT", "jg 240x120 ui GO!", "ui_loading 64x64 ui",
		"style 14x16 gold", "manhua 300x200 ui COMIC", "warning 300x60 warn WARNING", "teach_direction 48x48 ui GO",
		"teach_passWall 120x50 ui BREAK WALL",
	};

	static final String SOUNDS = "menuQX roleBomb bomb1 other wuqiup fangup jeep dafeiji shoulei bomb2 car tank "
		+ "gamestart gameover bosstip boss1 missileOpen missileFly transform laser win missileClose";

	/** Actions per animation (the most any object asks for is 32) and collision rects (12). */
	static final int ACTIONS = 32, RECTS = 12;

	static int images, anis;

	public static void run() throws IOException {
		for (String row : UI)
			for (Img i : expand(row)) png(i);
		for (String row : PACKS) {
			String[] f = row.split(" ", 2);
			List<Img> l = expand(f[1]);
			DataOutputStream o = Util.out(f[0] + ".pngU");
			o.writeInt(0x504E4755);
			o.writeShort(l.size());
			for (Img i : l) {
				byte[] b = Util.pngBytes(i.w, i.h, i.rgb, i.word);
				o.writeUTF(i.path.substring(i.path.lastIndexOf('/') + 1));
				o.writeInt(b.length);
				o.write(b);
			}
			o.writeInt(0x49454E44);
			o.close();
		}
		for (String row : ANI) {
			String[] f = row.split(" ", 4);
			Matcher m = Pattern.compile("(\\d+)x(\\d+)([+-]\\d+)?([+-]\\d+)?").matcher(f[1]);
			m.matches();
			String[] names = f[0].split(","), words = f.length > 3 ? f[3].split("\\|") : new String[] {null};
			for (int k = 0; k < names.length; k++)
				ani(names[k], Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), off(m.group(3)), off(m.group(4)),
					f[2], words[Math.min(k, words.length - 1)]);
		}
		byte[] ogg = Files.readAllBytes(new File("tools/assetgen/silent.ogg").toPath());
		for (String s : SOUNDS.split(" ")) Util.write("sound/" + s + ".ogg", ogg);
		System.out.println("art: " + images + " images, " + PACKS.length + " packs, " + anis + " animations, "
			+ SOUNDS.split(" ").length + " sounds");
	}

	/**
	 * Animations named only by generated data (systemData ani tables, map sprite records) and not
	 * by the table above get a default placeholder; run after Data.
	 */
	public static void cover() throws IOException {
		TreeSet<String> names = new TreeSet<>();
		for (String t : new String[] { "EATResTable", "bulletResTable" }) {
			File f = new File(Util.root, "systemData/" + t + ".dat");
			if (!f.exists()) continue;
			try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
				int rows = in.readShort(), cols = in.readShort();
				for (int r = 0; r < rows; r++)
					for (int c = 0; c < cols; c++) {
						String s = in.readUTF();
						if (c == 0) names.add(s);
					}
			}
		}
		File[] maps = new File(Util.root, "mapData").listFiles();
		// Sprite records start with their ani name as a UTF string; find every "….ani" string.
		for (File f : maps == null ? new File[0] : maps) {
			byte[] b = Files.readAllBytes(f.toPath());
			for (int i = 0; i + 2 < b.length; i++) {
				int len = (b[i] & 255) << 8 | b[i + 1] & 255;
				if (len < 5 || len > 64 || i + 2 + len > b.length) continue;
				String s = new String(b, i + 2, len, StandardCharsets.ISO_8859_1);
				if (s.matches("[A-Za-z0-9_\\-]+\\.ani")) names.add(s);
			}
		}
		int before = anis;
		for (String n : names) {
			if (new File(Util.root, "aniData/" + n).exists()) continue;
			String k = n.startsWith("enemy") ? "enemy" : n.startsWith("trap") ? "trap" : n.startsWith("boss") ? "boss"
				: n.startsWith("bullet") ? "eshot" : n.startsWith("effect") ? "effect" : n.startsWith("npc") ? "npc" : "scene";
			ani(n.substring(0, n.length() - 4), 40, 40, 0, 0, k, null);
		}
		System.out.println("art: " + (anis - before) + " more animations named by the data files");
	}

	static int off(String s) {
		return s == null ? 0 : Integer.parseInt(s.replace("+", ""));
	}

	/** One image to write: asset path, size, colour and word. */
	static class Img {
		String path, word;
		int w, h, rgb;
	}

	static List<Img> expand(String row) {
		String[] f = row.split(" ", 4);
		String[] size = f[1].split("x"), states = f[0].split(","), words = f.length > 3 ? f[3].split("\\|") : new String[] {null};
		List<Img> out = new ArrayList<>();
		for (int s = 0; s < states.length; s++) {
			Matcher m = Pattern.compile("\\{(\\d+)\\.\\.(\\d+)\\}").matcher(states[s]);
			boolean range = m.find();
			int a = range ? Integer.parseInt(m.group(1)) : 0, b = range ? Integer.parseInt(m.group(2)) : 0;
			for (int v = a; v <= b; v++) {
				Img i = new Img();
				String name = range ? states[s].replace(m.group(), String.format("%0" + m.group(1).length() + "d", v)) : states[s];
				i.path = (name.contains("/") ? "" : "newUi/") + name + ".png";
				i.w = Integer.parseInt(size[0]);
				i.h = Integer.parseInt(size[1]);
				i.rgb = shade(PAL.get(f[2]), s);
				String w = words[Math.min(out.size(), words.length - 1)];
				i.word = w == null ? null : w.replace("#", "" + (v - a)).replace("@", "" + (v - a + 1));
				out.add(i);
			}
		}
		return out;
	}

	/** State 0 is the colour itself; a pressed state is darker, a third state greyer still. */
	static int shade(int rgb, int state) {
		if (state == 0) return rgb;
		int r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
		if (state == 2) {
			int grey = (r + g + b) / 3;
			r = (r + grey) / 2;
			g = (g + grey) / 2;
			b = (b + grey) / 2;
		}
		return (r * 3 / 5) << 16 | (g * 3 / 5) << 8 | b * 3 / 5;
	}

	static void png(Img i) throws IOException {
		Util.png(i.path, i.w, i.h, i.rgb, i.word);
		images++;
	}

	/**
	 * Writes aniData/NAME.ani (format: formats.md A§1): ACTIONS actions of one frame (traps: 7, so
	 * frame 6 exists for the trap that fires on it), each frame one clip of the image
	 * aniData/NAME/ph_NAME.png (the "ph_" prefix matches none of AniData's folder prefixes), and
	 * RECTS collision rects (type 0, index i) of the image size around the object's centre.
	 * bigboss_body lists its image 72 times and then a lighter hit image: BigBoss shows index 72
	 * in place of 0 while it flickers from a hit.
	 */
	static void ani(String name, int w, int h, int dx, int dy, String colour, String word) throws IOException {
		int rgb = PAL.get(colour), frames = colour.equals("trap") ? 7 : 1;
		String img = "ph_" + name + ".png";
		Util.png("aniData/" + name + "/" + img, w, h, rgb, word);
		images++;
		List<String> list = new ArrayList<>();
		list.add(img);
		if (name.equals("bigboss_body")) {
			String hit = "ph_" + name + "_hit.png";
			Util.png("aniData/" + name + "/" + hit, w, h, 0xE0B8F0, word);
			images++;
			while (list.size() < 72) list.add(img);
			list.add(hit);
		}
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bo);
		o.writeShort(list.size());
		for (String s : list) o.writeUTF(s);
		o.writeByte(ACTIONS);
		o.writeShort(ACTIONS * frames);                // frames
		o.writeShort(ACTIONS * frames);                // clips, one a frame
		o.writeShort(0);                               // points
		for (int a = 0; a < ACTIONS; a++) {
			o.writeUTF("");
			o.writeByte(frames);
			for (int k = 0; k < frames; k++) {
				o.writeShort(1);
				// clip id, two-frame flag, c0, c1, x, y, image index, transform, zoom
				for (int v : new int[] { 0, 0, w, h, dx - w / 2, dy - h / 2, 0 }) o.writeShort(v);
				o.writeByte(0);
				o.writeByte(0);
				o.writeShort(0);                           // frame points
			}
		}
		for (int a = 0; a < ACTIONS; a++) {
			o.writeByte(frames);
			for (int k = 0; k < frames * 3; k++) o.writeShort(0);   // offX, offY, delay
		}
		o.writeShort(0);                               // public points
		o.writeShort(RECTS);
		for (int i = 0; i < RECTS; i++) {
			for (int v : new int[] { -w / 2, -h / 2, w, h }) o.writeShort(v);
			o.writeByte(0);
			o.writeShort(i);
		}
		o.close();
		Util.write("aniData/" + name + ".ani", bo.toByteArray());
		anis++;
	}
}
