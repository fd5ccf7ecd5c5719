/*
 * Holds the game's shared numeric constants: id codes for bosses, traps, enemies, NPC modes and
 * sprites, and index positions into property rows for bosses, enemies, roles and launchers. It
 * also holds a few mutable statics for screen size, window position, font size and a resource
 * path. Values repeat across groups, so 12 is both EVENT_BOSS and
 * BIGBOSS_SECOND_MISSILE_ATTACK_CD. A value only means something together with the group it was
 * taken from. The class is final and has only static members.
 */
package util;

public final class Constants {
	
	//EVENT
	public static final short EVENT_BORN = 20;
	public static final short EVENT_BOSS = 12;
	
	//boss
	public static final byte BIGBOSS_TYPE = 0;
	/**
	 * Indices 0 to 13 of a two-phase record. Type is at 0, six first-phase fields at 1 to 6, and
	 * the same six at 7 to 12. So each second-phase index is its first-phase twin plus 6
	 * (FIRST_SPEED 2 + 6 = SECOND_SPEED 8). Only the second phase has a power-attack cooldown, at
	 * 13.
	 */
	public static final byte BIGBOSS_FIRST_HP = 1;
	public static final byte BIGBOSS_FIRST_SPEED = 2;
	public static final byte BIGBOSS_FIRST_MISSILE_TYPE = 3;
	public static final byte BIGBOSS_FIRST_MISSILE_SPEED = 4;
	public static final byte BIGBOSS_FIRST_MISSILE_NUM = 5;
	public static final byte BIGBOSS_FIRST_MISSILE_ATTACK_CD = 6;
	public static final byte BIGBOSS_SECOND_HP = 7;
	public static final byte BIGBOSS_SECOND_SPEED = 8;
	public static final byte BIGBOSS_SECOND_MISSILE_TYPE = 9;
	public static final byte BIGBOSS_SECOND_MISSILE_SPEED = 10;
	public static final byte BIGBOSS_SECOND_MISSILE_NUM = 11;
	public static final byte BIGBOSS_SECOND_MISSILE_ATTACK_CD = 12;
	public static final byte BIGBOSS_SECOND_POWER_ATTACK_CD = 13;
	
	/**
	 * BOSS_PRO_ indices reuse the slot numbers 0 to 13 of the BIGBOSS_ indices but name different
	 * fields, so the two sets must not be swapped when reading a row.
	 */
	public static final byte BOSS_PRO_ID = 0;
	public static final byte BOSS_PRO_HP = 1;
	public static final byte BOSS_PRO_SCORE = 2;
	public static final byte BOSS_PRO_AP = 3;
	public static final byte BOSS_PRO_SPEED = 4;
	public static final byte BOSS_PRO_BULLET_TYPE = 5;
	public static final byte BOSS_PRO_BULLET_NUM = 6;
	public static final byte BOSS_PRO_BULLET_SPEED = 7;
	public static final byte BOSS_PRO_BULLET_TIME = 8;
	public static final byte BOSS_PRO_ATTACK_TIME = 9;
	
	/**
	 * The four generic value slots continue the row at 10 to 13, after ATTACK_TIME at 9, giving a
	 * boss property row of 14 entries.
	 */
	public static final byte BOSS_PRO_VALUE_1 = 10;
	public static final byte BOSS_PRO_VALUE_2 = 11;
	public static final byte BOSS_PRO_VALUE_3 = 12;
	public static final byte BOSS_PRO_VALUE_4 = 13;
	
	/**
	 * Boss bullet kinds start at 11, right after ENEMY_BULLET_GRENADE at 10, so boss and enemy
	 * bullet kinds together span 0 to 15 with no value shared.
	 */
	public static final byte BOSS_BULLET_ONE = 11;
	public static final byte BOSS_BULLET_TWO = 12;
	public static final byte BOSS_BULLET_THREE = 13;
	public static final byte BOSS_BULLET_FOUR = 14;
	public static final byte BOSS_BULLET_MISSILE = 15;
	
	//boss id
	public static final short BOSS_BATTLESHIP = 802;
	/**
	 * Boss ids fill 800 to 806 with no gaps. BOSS_ENEMY_TANK at 306 sits inside the enemy id
	 * range, right after ENEMY_JEEP_STAY at 305.
	 */
	public static final short BOSS_BIG_BOSS = 806;
	public static final short BOSS_GUNSHIP = 800;
	public static final short BOSS_VENUS = 801;
	public static final short BOSS_PASS_DOOR = 804;
	public static final short BOSS_TANK = 803;
	public static final short BOSS_SUPER_TANK = 805;
	public static final short BOSS_ENEMY_TANK = 306;
	
	
	/**
	 * Collision kinds numbered 0 to 6 without gaps.
	 */
	public static final byte COLLIDE_BLOCK = 0;
	public static final byte COLLIDE_EVENT_1 = 1;
	public static final byte COLLIDE_EVENT_2 = 2;
	public static final byte COLLIDE_BODY = 3;
	public static final byte COLLIDE_ATTACK = 4;
	public static final byte COLLIDE_ACT_RANGE = 5;
	public static final byte COLLIDE_HPRECT = 6;
	
	/**
	 * Screen sizes are mutable and start at 0, so they must be assigned before any code scales or
	 * divides by them. The NEW_SCREEN_ pair is a separate size held alongside.
	 */
	public static int SCREEN_W = 0;
	public static int SCREEN_H = 0;
	
	public static int NEW_SCREEN_W = 0;
	public static int NEW_SCREEN_H = 0;
	
	/**
	 * FONTSIZE is mutable and starts at 19, while FONT_W and FONT_H are final 19s, so changing
	 * FONTSIZE at runtime leaves those two at 19.
	 */
	public static int FONTSIZE = 19;
	public static int winX = 0;
	public static int winY = 0;
	
	public final static int FONT_W = 19;
	public final static int FONT_H = 19;
	
	// TRAP TYPE
	public final static byte TRAP_TYPE_BATTERY = 0;
	/**
	 * Trap types run 0 to 2. Trap ids below all lie in the 700s, with the TRAP_BOSS_ ids at 730,
	 * 740, 750 and 760.
	 */
	public final static byte TRAP_TYPE_FORT = 1;
	public final static byte TRAP_TYPE_TACTICS = 2;
	//TRAP ID
	public static final short TRAP_BATTERY_FAR = 701;
	/**
	 * Trap ids are listed alphabetically, not by value, so check the whole list before adding a
	 * new id to avoid reusing a number.
	 */
	public static final short TRAP_BATTERY_NEAR = 700;
	public static final short TRAP_BATTERY_ONLY = 702;
	public static final short TRAP_BOSS_DOOR = 750;
	public static final short TRAP_BOSS_PILLBOX = 730;
	public static final short TRAP_BOSS_TANKGUN = 760;
	public static final short TRAP_BOSS_VENUS = 740;
	public static final short TRAP_BRIDGEHEAD = 711;
	public static final short TRAP_LANDMINE = 727;
	public static final short TRAP_LASERGUN = 713;
	public static final short TRAP_LASERGUN_DOWN = 716;
	public static final short TRAP_LASERGUN_STAY = 714;
	public static final short TRAP_LASERGUN_UP = 715;
	public static final short TRAP_MISSILE_LAUNCHER_HIDE = 726;
	public static final short TRAP_MISSILE_LAUNCHER_LAND = 725;
	public static final short TRAP_MISSILE_LAUNCHER_WATER = 724;
	public static final short TRAP_PILLAR_LEFT = 720;
	public static final short TRAP_PILLAR_RIGHT = 721;
	public static final short TRAP_PILLBOX = 712;
	public static final short TRAP_ROCK_LEFT = 722;
	public static final short TRAP_ROCK_RIGHT = 723;
	public static final short TRAP_VENUS = 710;
	
	//ENEMY ID
	
		public final static byte ENEMY_TYPE_ARMY = 1;
		/**
		 * Enemy types run 1 to 6, not from 0. The hundreds digit of the enemy ids below also runs
		 * 1 to 6, from 100 to 600.
		 */
		public final static byte ENEMY_TYPE_NAVY = 2;
		public final static byte ENEMY_TYPE_TANK = 3;
		public final static byte ENEMY_TYPE_TACTICS = 4;
		public final static byte ENEMY_TYPE_AIRFORCE = 5;
		public final static byte ENEMY_TYPE_TRAIN = 6;
		
		/**
		 * Enemy ids are listed alphabetically. Within each hundred the values are consecutive; for
		 * example 300 to 305, with the boss tank id 306 taking the next slot.
		 */
		public static final short ENEMY_BIGTANK = 302;
		public static final short ENEMY_BOMBER_DOWN = 500;
		public static final short ENEMY_BOMBER_UP = 501;
		public static final short ENEMY_DESTROYER = 201;
		public static final short ENEMY_FIRETANK = 303;
		public static final short ENEMY_GUNSHIP = 502;
		public static final short ENEMY_JEEP_MOVE = 304;
		public static final short ENEMY_JEEP_STAY = 305;
		public static final short ENEMY_POWERBOAT = 200;
		public static final short ENEMY_TRAIN = 600;
		public static final short ENEMY_ROCKET_LEFT = 401;
		public static final short ENEMY_ROCKET_RIGHT = 400;
		public static final short ENEMY_SOILDER_MOVE = 100;
		public static final short ENEMY_SOILDER_STAY = 101;
		public static final short ENEMY_SOILDER_FIREBAT = 102;
		public static final short ENEMY_SUBMARINE = 202;
		public static final short ENEMY_TANK_MOVE = 300;
		public static final short ENEMY_TANK_STAY = 301;
		public static final short ENEMY_TRUCK_LEFT = 403;
		public static final short ENEMY_TRUCK_RIGHT = 402;
		
		/**
		 * These indices address an enemy property row of 16 entries, 0 to 15. Unlike the boss row,
		 * it has an animation id at 1 and a type at 2 and no AP field. So HP and SCORE sit two
		 * slots later than in BOSS_PRO_, and SPEED through ATTACK_TIME one slot later.
		 */
		public static final byte ENEMY_PRO_ID = 0;
		public static final byte ENEMY_PRO_ANI_ID = 1;
		public static final byte ENEMY_PRO_TYPE = 2;
		public static final byte ENEMY_PRO_HP = 3;
		public static final byte ENEMY_PRO_SCORE = 4;
		public static final byte ENEMY_PRO_SPEED = 5;
		public static final byte ENEMY_PRO_BULLET_TYPE = 6;
		public static final byte ENEMY_PRO_BULLET_NUM = 7;
		public static final byte ENEMY_PRO_BULLET_SPEED = 8;
		public static final byte ENEMY_PRO_BULLET_TIME = 9;
		public static final byte ENEMY_PRO_ATTACK_TIME = 10;
		
		/**
		 * Drop fields take slots 11 to 15, alternating chance and count for gold and diamonds; the
		 * shield has only a chance, at 15.
		 */
		public static final byte ENEMY_PRO_DROP_GOLD_CHANCE = 11;
		public static final byte ENEMY_PRO_DROP_GOLD_NUM = 12;
		public static final byte ENEMY_PRO_DROP_DIAMOND_CHANCE = 13;
		public static final byte ENEMY_PRO_DROP_DIAMOND_NUM = 14;
		public static final byte ENEMY_PRO_DROP_SHIELD_CHANCE = 15;
		
		/**
		 * Enemy bullet kinds are contiguous from 0 to 10.
		 */
		public static final byte ENEMY_BULLET_WHITE = 0;
		public static final byte ENEMY_BULLET_RED = 1;
		public static final byte ENEMY_BULLET_BlACK = 2;
		public static final byte ENEMY_BULLET_BOMB = 3;
		public static final byte ENEMY_BULLET_MISSILE = 4;
		public static final byte ENEMY_BULLET_VENUS = 5;
		public static final byte ENEMY_BULLET_TRACK = 6;

		public static final byte ENEMY_BULLET_FIRE =  7;
		public static final byte ENEMY_BULLET_LASER = 8;
		public static final byte ENEMY_BULLET_SUPER_LASER = 9;
		public static final byte ENEMY_BULLET_GRENADE = 10;
	
	
	//FLIP ID
	public static final byte REVERSAL_NONE = 0;
	/**
	 * Only two flip values exist, 0 and 1.
	 */
	public static final byte REVERSAL_MIRROR = 1;
	
	//NPC MODE ID
	public static final short NPC_CAPTURE = 0;
	/**
	 * NPC modes are shorts numbered 0 to 5 without gaps.
	 */
	public static final short NPC_GENERAL = 1;
	public static final short NPC_CAPTURE_ROLE = 2;
	public static final short NPC_GENERAL_FREE = 3;
	public static final short NPC_TRANSPORTER = 4;
	public static final short NPC_CHOPLIFTER = 5;
	
	//级别ID
	public static final byte LV0 = 0;
	/**
	 * Levels 0 to 3; the ROLE_PRO_ per-level indices below are laid out from these values.
	 */
	public static final byte LV1 = 1;
	public static final byte LV2 = 2;
	public static final byte LV3 = 3;
	
	//ROLE TYPE ID
	public final static byte ROLE_TYPE_JEEP = 0;
	/**
	 * Role types 0 to 2.
	 */
	public final static byte ROLE_TYPE_TANK = 1;
	public final static byte ROLE_TYPE_ARMOREDCAR = 2;
	
	//ROLE BASE PROPERT
		public static final byte ROLE_PRO_SPEED = 0;
		/**
		 * Per-level bullet fields come in speed/time pairs: speed at 1 + 2 * level and time at 2 +
		 * 2 * level, so LV2 gives speed 5 and time 6. Attack at level n is 14 + n, so LV3 gives
		 * 17. Gun and bomb fields fill 9 to 13 and 18 to 19, for a 20-entry row.
		 */
		public static final byte ROLE_PRO_BULLET_SPEED_LV0 = 1;
		public static final byte ROLE_PRO_BULLET_TIME_LV0 = 2;
		public static final byte ROLE_PRO_BULLET_SPEED_LV1 = 3;
		public static final byte ROLE_PRO_BULLET_TIME_LV1 = 4;
		public static final byte ROLE_PRO_BULLET_SPEED_LV2 = 5;
		public static final byte ROLE_PRO_BULLET_TIME_LV2 = 6;
		public static final byte ROLE_PRO_BULLET_SPEED_LV3 = 7;
		public static final byte ROLE_PRO_BULLET_TIME_LV3 = 8;
		public static final byte ROLE_PRO_BULLET_GUN_NUM = 9;
		public static final byte ROLE_PRO_BULLET_GUN_SPEED = 10;
		public static final byte ROLE_PRO_BULLET_GUN_TIME = 11;
		public static final byte ROLE_PRO_BULLET_BOMB_SPEED = 12;
		public static final byte ROLE_PRO_BULLET_BOMB_TIME = 13;
		public static final byte ROLE_PRO_ATTACK_LV0 = 14;
		public static final byte ROLE_PRO_ATTACK_LV1 = 15;
		public static final byte ROLE_PRO_ATTACK_LV2 = 16;
		public static final byte ROLE_PRO_ATTACK_LV3 = 17;
		public static final byte ROLE_PRO_ATTACK_GUN = 18;
		public static final byte ROLE_PRO_ATTACK_BOMB = 19;

		
	/**
	 * Role bullet kinds form one range, 0 to 14, across vehicles: jeep 0 to 6, tank 7 to 9,
	 * armored car 10 to 14. The tank group is declared last.
	 */
	public static final byte ROLE_BULLET_JEEP_GUN = 0;
	public static final byte ROLE_BULLET_JEEP_GRENADE = 1;
	public static final byte ROLE_BULLET_JEEP_MISSILE = 2;
	public static final byte ROLE_BULLET_JEEP_BOMB = 3;
	public static final byte ROLE_BULLET_JEEP_GRENADE_TILT = 4;
	public static final byte ROLE_BULLET_JEEP_MISSILE_TILT = 5;
	public static final byte ROLE_BULLET_JEEP_BOMB_TILT = 6;
	
	
	//ARMOREDCAR
	public static final byte ROLE_BULLET_ARMOREDCAR_GUN_LEFT = 10;
	public static final byte ROLE_BULLET_ARMOREDCAR_GUN_RIGHT = 11;
	public static final byte ROLE_BULLET_ARMOREDCAR_MISSILE = 12;
	public static final byte ROLE_BULLET_ARMOREDCAR_BOMB = 13;
	public static final byte ROLE_BULLET_ARMOREDCAR_BOMB_TILT = 14;
	
	public static final byte ROLE_BULLET_TANK_GUN = 7;
	public static final byte ROLE_BULLET_TANK_MISSILE = 8;
	public static final byte ROLE_BULLET_TANK_BOMB = 9;
	
	//TRANSFORM ID
	public static final byte TRANSFORM_POWER_LV1 = 0;
	/**
	 * Transform ids are three kinds of three levels each. Id = kind * 3 + (level - 1), with power
	 * 0, special 1 and space 2, so SPECIAL_LV2 is 1 * 3 + 1 = 4. Levels here start at 1, unlike
	 * LV0 to LV3.
	 */
	public static final byte TRANSFORM_POWER_LV2 = 1;
	public static final byte TRANSFORM_POWER_LV3 = 2;
	public static final byte TRANSFORM_SPECIAL_LV1 = 3;
	public static final byte TRANSFORM_SPECIAL_LV2 = 4;
	public static final byte TRANSFORM_SPECIAL_LV3 = 5;
	public static final byte TRANSFORM_SPACE_LV1 = 6;
	public static final byte TRANSFORM_SPACE_LV2 = 7;
	public static final byte TRANSFORM_SPACE_LV3 = 8;

	
	
	//LAUNCHER ID
	public final static byte LAUNCHER_ID = 0;
	/**
	 * Launcher fields address an 11-entry row, 0 to 10.
	 */
	public final static byte LAUNCHER_TYPE = 1;
	public final static byte LAUNCHER_POS = 2;
	public final static byte LAUNCHER_CD = 3;
	public final static byte LAUNCHER_SECTOR = 4;
	public final static byte LAUNCHER_DIR = 5;
	public final static byte LAUNCHER_BULLET_NUM = 6;
	public final static byte LAUNCHER_ATTACK_NUM = 7;
	public final static byte LAUNCHER_ATTACK_CD = 8;
	public final static byte LAUNCHER_BULLET_TYPE = 9;
	public final static byte LAUNCHER_BULLET_SPEED = 10;
	
	//SPRITE TYPE ID
	public static final byte SPRITE_NORMAL = 0; //普通图片
	/**
	 * Sprite kinds jump from 1 to 10, leaving 2 to 9 unused among these constants; the named kinds
	 * run 10 to 20.
	 */
	public static final byte SPRITE_SPECIAL = 1; //特殊图片，需要额外的修饰渲染
	public static final byte SPRITE_DOOR = 10;
	public static final byte SPRITE_PRISON_GENERAL = 11;
	public static final byte SPRITE_PRISON_TANK = 12;
	public static final byte SPRITE_PRISON_LEFT_LV1 = 13;
	public static final byte SPRITE_PRISON_LEFT_LV2 = 14;
	public static final byte SPRITE_PRISON_RIGHT_LV1 = 15;
	public static final byte SPRITE_PRISON_RIGHT_LV2 = 16;
	public static final byte SPRITE_ELEVATOR = 17;
	public static final byte SPRITE_OILWELL = 18;
	public static final byte SPRITE_OILCAN = 19;
	public static final byte SPRITE_SANDBAG = 20;
	
	/**
	 * Index positions 0 to 2 of a transform record; the ITEMDATA_ group below uses the same three
	 * values for a different record.
	 */
	public static final byte TRANSFORMDATA_UNLOCK = 0;
	public static final byte TRANSFORMDATA_POWERLEVEL = 1;
	public static final byte TRANSFORMDATA_SHIELDLEVEL = 2;
	
	public static final byte ITEMDATA_REVIVE = 0;
	public static final byte ITEMDATA_BOMBER = 1;
	public static final byte ITEMDATA_SUPERMAN = 2;
	
	/**
	 * Fire positions 5 to 9 repeat 0 to 4 in the same order, so a SECOND_ index is its FIRST_ twin
	 * plus 5; for example GUN_LEFT 3 + 5 = 8.
	 */
	public static final byte FIREPOS_FIRST_CENTER = 0;
	public static final byte FIREPOS_FIRST_GATLING_LEFT = 1;
	public static final byte FIREPOS_FIRST_GATLING_RIGHT = 2;
	public static final byte FIREPOS_FIRST_GUN_LEFT = 3;
	public static final byte FIREPOS_FIRST_GUN_RIGHT = 4;
	
	public static final byte FIREPOS_SECOND_CENTER = 5;
	public static final byte FIREPOS_SECOND_GATLING_LEFT = 6;
	public static final byte FIREPOS_SECOND_GATLING_RIGHT = 7;
	public static final byte FIREPOS_SECOND_GUN_LEFT = 8;
	public static final byte FIREPOS_SECOND_GUN_RIGHT = 9;
	
	/**
	 * Null until assigned at runtime; string concatenation with it before then yields the text
	 * "null".
	 */
	public static String ServerResPath = null;
	
	/**
	 * Eight idle directions: 0 to 3 are up, left, down and right, and 4 to 7 are left-up,
	 * left-down, right-down and right-up.
	 */
	public static final byte BULLET_IDLE_UP = 0;
	public static final byte BULLET_IDLE_LEFT = 1;
	public static final byte BULLET_IDLE_DOWN = 2;
	public static final byte BULLET_IDLE_RIGHT = 3;
	public static final byte BULLET_IDLE_LEFT_UP = 4;
	public static final byte BULLET_IDLE_LEFT_DOWN = 5;
	public static final byte BULLET_IDLE_RIGHT_DOWN = 6;
	public static final byte BULLET_IDLE_RIGHT_UP = 7;
	
}
