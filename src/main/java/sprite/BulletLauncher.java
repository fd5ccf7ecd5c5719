/*
 * Fires the big boss's bullet patterns, taking bullets from the pool in GameObjManager.
 * initLaucher reads one row of BigBoss.launcherProTable, precomputes the firing angles and sizes
 * the bullet slot array. logic is then called every frame: it counts down a cooldown, then fires
 * on a fixed interval until bulletNum times attackNum bullets are out. The sector pattern fires
 * whole fans at once; the Gatling pattern fires one bullet per tick and then gives the boss a new
 * movement state. resetLauncherCD restarts the cycle, and clear wipes the configuration.
 */
package sprite;

import com.base.TheJeep.GameObjManager;

import util.Tools;

class BulletLauncher {
  
    public static final byte LAUNCHER_TYPE_SECTOR = 0;// 扇形发射
    public static final byte LAUNCHER_TYPE_GATLING = 1;// 加特林连射
    public static final byte LAUNCHER_TYPE_LINE = 2;// 直线发射
    public static final byte LAUNCHER_TYPE_ARC = 3;// 弧线发射
    public static final byte LAUNCHER_TYPE_GATLING_TWO = 4;// 加特林逼身波
  
  byte   launcherType = -1;
  byte   bulletType = -1;// 子弹类型
  byte   firePos = -1;// 发射点
  short  launcherCD = 0;             // 子弹发射间隔
  short  launcherCount = 0;              // 蓄力Count
  short  sector = 0;             // 发射扇形大小
  short  dir = 0;                // 发射板中心方向
  short[] angle = null;           // 射击角度
  short curAngle = 0;
  short  bulletNum = 0;          // 发射子弹数量
  short  bulletCount = 0;            // 已发射子弹数量
  int    bulletSpeed = 0;        // 子弹速度
  short  attackNum = 0;          // 连射数
  short  attackCD = 0;           // 连射间隔
  short  attackCount = 0;            // 连射Count
  /**
   * Total bullets per firing phase: bulletNum times attackNum.
   */
  short  allBulletsNum = 0;
  boolean isFireOpen = false;             // 是否正在发射
  /**
   * Holds the bullets of the current phase by index; a slot is null when the pool had none ready.
   */
  BigBossBullet[] bigBullets = null;

  // 构造方法
  private BulletLauncher(){

  }

  // 创建
  public static BulletLauncher createLauncher(){
    BulletLauncher launcher = new BulletLauncher();
    return launcher;
  }

  // 初始化
  public void initLaucher(int index){
    // Columns 1 to 10 give launcher type, fire point, cooldown, sector width, centre direction,
    // bullet count, volley count, volley interval, bullet type and speed; column 0 is not read.
    launcherType = (byte)BigBoss.launcherProTable[index][1];
    firePos = (byte)BigBoss.launcherProTable[index][2];
    launcherCD = BigBoss.launcherProTable[index][3];
    sector = BigBoss.launcherProTable[index][4];
    dir = BigBoss.launcherProTable[index][5];
    bulletNum = BigBoss.launcherProTable[index][6];
    attackNum = BigBoss.launcherProTable[index][7];
    attackCD = BigBoss.launcherProTable[index][8];
    bulletType = (byte)BigBoss.launcherProTable[index][9];
    bulletSpeed = BigBoss.launcherProTable[index][10];
    switch (launcherType) {
      case LAUNCHER_TYPE_SECTOR:// 扇形发射
        angle = new short[bulletNum];
        int downSector = 0;// 距中心方向的层数
        // Even count example: 4 bullets, sector 60 and dir 90 give a spacing of 15. The first pair
        // sits at 83 and 97 (15 >> 1 = 7 each side), the next pair at 60 and 120 (15 times layer
        // 2). A zero bulletNum throws ArithmeticException on this division.
        int perSector = sector/bulletNum;
        if(bulletNum % 2 == 0){
		    // 偶数子弹: 前两颗在中心两侧各偏半个间隔, 之后按层向外展开
			for(int i = 0; i < bulletNum; i++){
				int curSector = 0;
				if(i > 1){
					curSector = perSector;
				}else{
					curSector = perSector >> 1;
				}
				if(i % 2 == 0){
					downSector++;
				}
				angle[i] = (short)((i % 2 == 0 ? -curSector : curSector)*downSector + dir);
			}
        }else{
       //如果是奇数子弹的数目的话
			for(int i = 0; i < bulletNum; i++){
				// Odd count: the first bullet takes dir and each later pair steps out by one
				// layer; 3 bullets, sector 60 and dir 90 give 90, 110 and 70.
				if(i == 0){
					angle[i] = dir;
				}else{
					if(i % 2 == 1){
						downSector++;
					}
					angle[i] = (short)((i % 2 == 0? -perSector : perSector)*downSector + dir);
				}
			}
        }
        break;
      case LAUNCHER_TYPE_GATLING://加特林连射
        angle = new short[attackNum];
        int downAngle = 0;// 距中心方向的层数
        // Same layout as the sector case, spread over attackNum shots instead of bullets.
        int perAngle = sector/attackNum;
        if(attackNum % 2 == 0){
		    // 偶数连射: 前两发在中心两侧各偏半个间隔, 之后按层向外展开
			for(int i = 0; i < attackNum; i++){
				int curAngle = 0;
				if(i > 1){
					curAngle = perAngle;
				}else{
					curAngle = perAngle >> 1;
				}
				if(i % 2 == 0){
					downAngle++;
				}
				angle[i] = (short)((i % 2 == 0 ? -curAngle : curAngle)*downAngle + dir);
			}
        }else{
       //如果是奇数子弹的数目的话
			for(int i = 0; i < attackNum; i++){
				if(i == 0){
					angle[i] = dir;
				}else{
					if(i % 2 == 1){
						downAngle++;
					}
					angle[i] = (short) ((i % 2 == 0? -perAngle : perAngle)*downAngle + dir);
				}
			}
        }
        // 按角度从小到大排序
		for(int i = 0; i < attackNum; i++){
			// Each later angle that is smaller or equal is swapped into slot i, so slot i ends
			// with the minimum of the rest; Gatling shots then sweep from the smallest angle to
			// the largest.
			for(int j = i; j < attackNum; j++){
				if(angle[i] >= angle[j]){
					short temp = angle[i];
					angle[i] = angle[j];
					angle[j] = temp;
				}
			}
		}
        break;
      case LAUNCHER_TYPE_GATLING_TWO://逼身旋风波
    	  angle = new short[attackNum];
          for (int i = 0; i < attackNum; i++) {
  			// Evenly spaced from dir minus half the sector: 4 shots, sector 60 and dir 90 give 60,
  			// 75, 90 and 105.
  			angle[i] = (short) (dir+ sector*i/attackNum - (sector>>1) );
  		}
    	  
    	  break;
    }
    // Computed for every launcher type; types with no case in the switch leave angle null.
    allBulletsNum = (short)(bulletNum * attackNum);
    bigBullets = new BigBossBullet[allBulletsNum];
  }

  public boolean isFireOpen(){
    return isFireOpen;
  }

  public byte getLauncherType(){
    return launcherType;
  }

  /**
   * 重置该发射器的发射CD
   */
  public void resetLauncherCD(){
    launcherCount = 0;
    isFireOpen = false;
    bulletCount = 0;
    attackCount = 0;
  }

  public void logic(){
    if(!isFireOpen){// 准备发射子弹
      // The cooldown takes launcherCD + 1 calls: with launcherCD 30, firing opens on the 31st
      // call.
      launcherCount++;
      if(launcherCount > launcherCD){
        isFireOpen = true;
        launcherCount = 0;
          if(launcherType == LAUNCHER_TYPE_GATLING){
            // When Gatling firing opens, the boss switches to animation 2 below logic state 9,
            // else to animation 11.
            BigBoss.getInstance().setAniState(BigBoss.getInstance().getLogicState() < 9 ? 2:11, 0);
          }
      }
    }else{// 正在发射
      switch (launcherType) {
      case LAUNCHER_TYPE_SECTOR:// 扇形发射
          // Volley timer: attackCount runs from 1 to attackCD without firing; on the next frame it
          // resets to 0 and a volley goes out, so volleys come every attackCD + 1 frames.
          attackCount++;
          if (attackCount > attackCD) {
              attackCount = 0;
          } else {
              if (attackCount != 0)
                  break;
          }
        // The phase closes on the first timed tick after all volleys are out, not on the tick of
        // the last volley.
        if(bulletCount >= allBulletsNum){
          isFireOpen = false;
          bulletCount = 0;
          attackCount = 0;
        }else{
        	// One volley fills slots bulletCount to bulletCount + bulletNum - 1, each bullet
        	// taking the angle of its place in the fan. A null from the pool skips that bullet,
        	// but the count still advances.
        	for (int ii = bulletCount; ii < bulletCount + bulletNum; ii++) {
                bigBullets[ii] = GameObjManager.getInstance().getReadyBigBossBullet();
                if(bigBullets[ii] != null){
                  bigBullets[ii].initBigBossBullet(bulletType, bulletSpeed);
                  bigBullets[ii].bulletShoot(BigBoss.getInstance(), angle[ii % bulletNum], firePos);
                }
    		}
        	bulletCount += bulletNum;
        }
        break;
      case LAUNCHER_TYPE_GATLING:// 加特林连射
          attackCount++;
          if (attackCount > attackCD) {
              attackCount = 0;
          } else {
              if (attackCount != 0)
                  break;
          }
          
          if(bulletCount >= allBulletsNum){
            isFireOpen = false;
            bulletCount = 0;
            attackCount = 0;
            
            BigBoss boss = BigBoss.getInstance();
            // After the last Gatling shot the boss picks direction 1 or 3 at random and moves to
            // logic state 3 or 4, or to 13 or 14 when it is already at state 9 or above.
            if(boss.getLogicState() < 9){//根据当前逻辑状态更换角色状态
              boss.setDirection(Tools.getRandom() < 50 ? 1 : 3);
              boss.setAniState(boss.getDirection() == 1 ? 3 : 4, 0);
              boss.setLogicState(boss.getDirection() == 1 ? (byte) 3 : (byte) 4);
            }else{
              boss.setDirection(Tools.getRandom() < 50 ? 1 : 3);
              boss.setAniState(11, 0);
              boss.setLogicState(boss.getDirection() == 1 ? (byte) 13 : (byte) 14);
            }
            
          }else{
            bigBullets[bulletCount] = GameObjManager.getInstance().getReadyBigBossBullet();
            if(bigBullets[bulletCount] != null){
              bigBullets[bulletCount].initBigBossBullet(bulletType, bulletSpeed);
              // Uses angle[bulletCount], one entry per shot.
              bigBullets[bulletCount].bulletShoot(BigBoss.getInstance(), angle[bulletCount], firePos);
            }
            bulletCount++;
          }
        
        break;
      default:
        break;
      }
    }
  }

  /**
   * Resets the configuration but keeps the bigBullets array; initLaucher must run again before
   * logic.
   */
  public void clear(){
    launcherType = -1;
    bulletType = -1;
    firePos = -1;
    launcherCD = 0;
    launcherCount = 0;
    sector = 0;
    dir = 0;
    angle = null;
    bulletNum = 0;
    bulletCount = 0;
    bulletSpeed = 0;
    attackNum = 0;
    attackCD = 0;
    attackCount = 0;
    allBulletsNum = 0;
    isFireOpen = false;
  }
}
