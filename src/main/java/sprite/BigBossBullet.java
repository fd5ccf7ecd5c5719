/*
 * Pooled projectile fired by the big boss: a straight bullet for types 11 to 14, or for type 15 a
 * missile that climbs off screen and drops onto a point near the role. A launcher first calls
 * initBigBossBullet to set the animation, speed, explosion animation and collision box. It then
 * calls bulletShoot or missileShoot to place the bullet and enter state 1. Each frame subLogic
 * moves it through bulletMove or missileMove, which switch it to state 3 on hitting a map tile,
 * the role or the missile's target. draw then shows the explosion until it ends, and the bullet
 * returns to the hidden state 5, ready for reuse.
 */
package sprite;

import animation.Ani;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.Mission;

import map.CollideLayer;
import map.GridLayer;
import map.Map;

import util.Graphics;
import util.MediaManager;
import util.Tools;

public class BigBossBullet extends GameObj {
  
  /**
   * Indexed by bulletType % 11, so types 11 to 15 map to entries 0 to 4.
   */
  private static final String aniNames[] = { "bigboss_bullet1.ani", "bigboss_bullet2.ani",
			"bigboss_bullet4.ani", "bigboss_bullet5.ani",
			"bigboss_missile.ani" };
  private byte bulletType = -1;
  /**
   * Per-frame x and y steps for straight bullets, set by bulletShoot.
   */
  private float offx;
  private float offy;
  /**
   * Explosion animation, drawn in states 3 and 4 in place of the bullet.
   */
  private Ani dust = null;
  //导弹
  private float targetX;
  /**
   * Landing point of the missile, picked near the role at the top of its climb and reset to 0
   * after the explosion ends.
   */
  private float targetY = 0;
  /**
   * True during the missile's climb, false while it falls.
   */
  private boolean isMoveUp = false;
  /**
   * Grows by one each falling frame, so the missile falls faster and faster.
   */
  private int addY = 0;
  /**
   * Target marker drawn at the landing point.
   */
  private Ani bigboss_lock = null;
  /**
   * 0 or below hides the marker, 1 plays its first animation and 2 its second.
   */
  private byte lockState  = -1;
  /**
   * Preloads the two explosion animations used by types 11 to 13 and by type 15.
   */
  public static void loadDustRes(){
    Ani.readAniData("bigboss_dust.ani", (byte) 0);
    Ani.readAniData("effect_bombB.ani", (byte) 0);
  }
  
  /**
   * Starts hidden in state 5 with a default explosion animation, so a new object is free for the
   * pool.
   */
  public BigBossBullet(){
    super();
    createAni();
    setLogicState((byte) 5);
    setVisible(false);
    dust = Ani.createAni("bigboss_dust.ani", (byte) 0);
    dust.setAnimation(0, 0);
  }
  /**
   * initBigBossBullet:初始化大boss发射的子弹 <br/>
   * 
   * @param type
   */
  public void initBigBossBullet(int type, int speed) {
    bulletType = (byte) type;
    // Uses the shared aniNames table; for example type 15 gives 15 % 11 = 4, the missile
    // animation.
    loadAni(aniNames[type%11], (byte) 0);
    setAniState(0, 0);
    // bulletShoot and missileMove later read this speed, so this call must come before either shot
    // method.
    setSpeed(speed);
    String dustName = null;
    switch (bulletType) {
    case 11:
    case 12:
    case 13:
      dustName = "bigboss_dust.ani";
      break;
    case 14:
      dustName = "effect_bombD.ani";
      break;
    case 15:// 导弹
      dustName = "effect_bombB.ani";
      // The lock marker is created once and reused across shots; subClear drops it.
      if(bigboss_lock == null){
        bigboss_lock = Ani.createAni("bigboss_lock.ani", (byte) 0);
      }
      bigboss_lock.setAnimation(0, 0);
    default:
      break;
    }
    // dust is null after subClear and is built again; otherwise its frames are swapped for the new
    // name.
    if(dust == null){
      dust = Ani.createAni(dustName, (byte) 0);
    }else{
      Ani.modifyAni(dustName, dust, (byte) 0);
    }
    dust.setAnimation(0, 0);
    // Must follow loadAni, since the box is read from the loaded animation data.
    initCollideRect();
    setLogicState((byte) 0);
  }
  
  /**
   * 初始化碰撞区域
   */
  @Override
  protected void initCollideRect() {
    // Copies the first four entries of the animation's collision data as x offset, y offset, width
    // and height relative to the bullet position.
    short[] data = getAnimation().getAniData().pzSpriteData;
    switch (bulletType) {
    case 11:
    case 12:
    case 13:
    case 14:
    case 15:// 导弹
      curCollideRect = new short[4];
      curCollideRect[0] = data[0];
      curCollideRect[1] = data[1];
      curCollideRect[2] = data[2];
      curCollideRect[3] = data[3];
      break;
    default:
      break;
    }
  }
  
  @Override
  protected void setCurCollideRect(byte dir) {
  
  }
  
  @Override
  public void draw(Graphics g) {
    if(getVisible()){
      // States 3 and 4 show only the explosion at the bullet's last position.
      if(getLogicState() == 3 || getLogicState() == 4){
        // The explosion advances frames only outside the listed mission states; during them it is
        // still drawn but stays on its current frame.
        if(!(Mission.getMissionState()==Mission.MISSION_SUPERSKILL
            || Mission.getMissionState()==Mission.MISSION_COMPLETED
            || Mission.getMissionState()==Mission.MISSION_FAIL
            || Mission.getMissionState()==Mission.MISSION_VICTORY
            || 0==Mission.getMissionState()
            || 5==Mission.getMissionState()
            || 8==Mission.getMissionState()
            || 3==Mission.getMissionState()
            || 13==Mission.getMissionState()
            || 17==Mission.getMissionState()
            || 16==Mission.getMissionState()
            || 14==Mission.getMissionState()
            || 12==Mission.getMissionState())){
          dust.upData();
        }
        dust.drawFrameFloat(g, (getFloatX() - Map.curCameraX), (getFloatY() - Map.curCameraY));
      }else{
        drawAniFloat(g);
        // lockState above 0 means a target is picked, so the marker is shown at it.
        if(bulletType == 15 && bigboss_lock != null && lockState > 0){
          bigboss_lock.drawFrameFloat(g, targetX - Map.curCameraX, targetY - Map.curCameraY);
        }
      }
    }
  }
  
  @Override
  protected void subDraw(Graphics g) {
    // Outlines the collision box in red, shifted by the camera position.
    g.setColor(0xff0000);
    g.drawRect(getX() + curCollideRect[0] - Map.curCameraX, getY() + curCollideRect[1] - Map.curCameraY,
        curCollideRect[2], curCollideRect[3]);
  }
  
  @Override
  protected void subLogic() {
    byte curState = getLogicState();
    switch (bulletType) {
    case 11:
    case 12:
    case 13:
    case 14:
      switch (curState) {
      case 1:
        bulletMove();
        break;
      case 3:// 碰撞地图,爆炸
        // State 3 lasts until the explosion animation ends, then the bullet hides in state 5.
        if(dust.isAnimationEnd()){
          setVisible(false);
          setLogicState((byte) 5);
        }
      default:
        break;
      }
      break;
    case 15:// 导弹
      switch (curState) {
      case 1:// 出发
        missileMove();
        if(lockState > 0){
          bigboss_lock.upData();
          // When the marker's first animation has played through, it switches to its second
          // animation; setting lockState to 2 keeps this from happening again.
          if(bigboss_lock.isAnimationEnd() && lockState == 1){
            bigboss_lock.setAnimation(1, 0);
            lockState = 2;
          }
        }
        break;
      case 3:// 碰撞地图,爆炸
        if(dust.isAnimationEnd()){
          setVisible(false);
          setLogicState((byte) 5);
          // Clearing the target and the fall boost leaves the missile ready for the next
          // missileShoot.
          targetX = 0;
          targetY = 0;
          addY = 0;
        }
      default:
        break;
      }
      break;
    default:
      break;
    }
  }
  
  @Override
  protected void subClear() {
    bulletType = -1;
    if(dust != null){
      dust.clear();
    }
    dust = null;
    targetX = 0;
    targetY = 0;
    offx = 0;
    offy = 0;
    isMoveUp = false;
    addY = 0;
    if(bigboss_lock != null){
      bigboss_lock.clear();
    }
    bigboss_lock = null;
    lockState = 0;
  }
  
  @Override
  protected void subResetVariable() {
  
  }
  
  /**
   * fireType picks a muzzle offset from the boss position; an unknown value leaves the bullet at
   * 0,0.
   */
  public void bulletShoot(BigBoss boss, int angle, byte fireType) {
    float posX = 0;
    float posY = 0;
    int speed = getSpeed();
    switch (fireType) {
    case 0:
      posX = boss.getX();
      posY = boss.getY() - 25;
      break;
    case 1:
      posX = boss.getX() - 68;
      posY = boss.getY() + 50;
      break;
    case 2:
      posX = boss.getX() + 68;
      posY = boss.getY() + 50;
      break;
    case 3:
      posX = boss.getX() - 40;
      posY = boss.getY() + 35;
      break;
    case 4:
      posX = boss.getX() + 40;
      posY = boss.getY() + 35;
      break;
      
    case 5:
      posX = boss.getX();
      posY = boss.getY() - 15;
      break;
    case 6:
      posX = boss.getX() - 45;
      posY = boss.getY() + 50;
      break;
    case 7:
      posX = boss.getX() + 45;
      posY = boss.getY() + 50;
      break;
    case 8:
      posX = boss.getX() - 70;
      posY = boss.getY() + 70;
      break;
    case 9:
      posX = boss.getX() + 70;
      posY = boss.getY() + 70;
      break;
    default:
      break;
    }
    // Step per frame: x follows cosine and y the negated sine, so a positive sine moves the bullet
    // up the screen, where y grows downward; both are scaled by speed and divided by 1000.
    offx = Tools.cos(angle) * speed / 1000;
    offy = -(speed * Tools.sin(angle)) / 1000;
    setAniState(0, 0);
    setPositionFloat(posX, posY);
    setLogicState((byte) 1);
    setVisible(true);
  }
  
  /**
   * Starts 60 px left or right of the boss and 50 px above it in boss state 7, or 60 px above it
   * in state 17; any other boss state leaves it at 0,0.
   */
  public void missileShoot(BigBoss boss, boolean isLeft) {
    float posX = 0;
    float posY = 0;
    switch (boss.getLogicState()) {
    case 7:
      posX = boss.getX() + (isLeft ? -60 : 60);
      posY = boss.getY() - 30 - 20;
      break;
    case 17:
      posX = boss.getX() + (isLeft ? -60 : 60);
      posY = boss.getY() - 40 - 20;
      break;
    default:
      break;
    }
    setAniState(0, 0);
    setPositionFloat(posX, posY);
    setLogicState((byte) 1);
    setVisible(true);
    isMoveUp = true;
  }
  
  /**
   * bulletMove:普通子弹移动 <br/>
   */
  private void bulletMove() {
    setFloatX(offx, true);
    setFloatY(offy, true);
    // isOut marks a box touching or crossing any camera edge; map hits are checked only for boxes
    // fully inside the view.
    boolean isOut = false;
    if(getFloatX() + curCollideRect[0] <= Map.curCameraX
        || getFloatX() + curCollideRect[0] + curCollideRect[2] >= Map.curCameraX + Map.cameraW
        || getFloatY() + curCollideRect[1] <= Map.curCameraY
        || getFloatY() + curCollideRect[1] + curCollideRect[3] >= Map.curCameraY + Map.cameraH){
      isOut = true;
    }
    // A box with no overlap with the camera at all is retired to state 5 without exploding.
    if (!Tools.isWithCollisionFloat(getFloatX() + curCollideRect[0], getFloatY() + curCollideRect[1],
        curCollideRect[2], curCollideRect[3], Map.curCameraX, Map.curCameraY, Map.cameraW, Map.cameraH)) {
      setVisible(false);
      setLogicState((byte) 5);
    } else {
      // 碰撞地图
      int col1;
      int row1;
      int col2;
      int row2;
      int col3;
      int row3;
      int col4;
      int row4;
      // Finds the tile cell of each of the box's four corners by dividing the corner coordinates
      // by the tile size; for example, with 32-pixel tiles a left edge at x 70 lies in column 2.
      col1 = (int) ((getFloatX() + curCollideRect[0]) / GridLayer.TILE_W);
      row1 = (int) ((getFloatY() + curCollideRect[1]) / GridLayer.TILE_H);
      col2 = (int) ((getFloatX() + curCollideRect[0]) / GridLayer.TILE_W);
      row2 = (int) ((getFloatY() + curCollideRect[1] + curCollideRect[3]) / GridLayer.TILE_H);
      col3 = (int) ((getFloatX() + curCollideRect[0] + curCollideRect[2]) / GridLayer.TILE_W);
      row3 = (int) ((getFloatY() + curCollideRect[1]) / GridLayer.TILE_H);
      col4 = (int) ((getFloatX() + curCollideRect[0] + curCollideRect[2]) / GridLayer.TILE_W);
      row4 = (int) ((getFloatY() + curCollideRect[1] + curCollideRect[3]) / GridLayer.TILE_H);

      if(!isOut && (isCollideMap(row1, col1) || isCollideMap(row2, col2) || isCollideMap(row3, col3) || isCollideMap(
          row4, col4))){
        setLogicState((byte) 3);
      }
      // 碰撞角色
      if(isCollideRole())
        ;
    }
  }
  
  private void missileMove() {
    // Climb phase: rises by speed each frame until it is 100 px above the camera's top edge.
    if(isMoveUp){
      setFloatY(-getSpeed(),true);
      if(getFloatY() <= Map.curCameraY - 100){
        isMoveUp = false;
        // The target is the role's position plus random offsets from getRandom(-60, 60) and
        // getRandom(-20, 60), chosen once per shot.
        targetX = Role.getInstance().getX() + Tools.getRandom(-60, 60);
        targetY = Role.getInstance().getY() + Tools.getRandom(-20, 60); 
        lockState = 1;
        // The missile jumps sideways to sit over the target, with a vertical jitter from
        // getRandom(-30, 30), then switches to falling animation 1.
        setPositionFloat(targetX, getFloatY()+Tools.getRandom(-30, 30));
        setAniState(1,0);
      }
    }
    else{
      // The fall step grows by one each frame: speed 4 gives steps of 5, 6, 7 and so on.
      addY++;
      setFloatY(getSpeed() + addY, true);
      if(getFloatY() >= targetY){
        // Snaps to the target so the explosion lands exactly there; on a role hit isCollideRole
        // has already set state 3 and played the sound, otherwise the missile explodes here.
        setPositionFloat(targetX, targetY);
        if(isCollideRole()){
          lockState = 0;
        }
        else{
          setLogicState((byte) 3);
          MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData10);
          lockState = 0;
        }
      }
    }
  }
  
  /**
   * Checks only while the bullet is live (not in state 3, 4 or 5) and the role is neither in state
   * 4 nor reviving. On box overlap it explodes, plays the sound and kills the role, so callers
   * need not act on the result.
   */
  private boolean isCollideRole() {
    boolean isCollide = false;
    if (getLogicState() != 3 
    		&& getLogicState() != 4 
    		&&  getLogicState() != 5
    		&&  Role.getInstance().getLogicState() != 4
    		&& !Role.isRevive) {
      if (Tools.isWithCollisionFloat(getFloatX() + curCollideRect[0], getFloatY() + curCollideRect[1], curCollideRect[2],
          curCollideRect[3], Role.getInstance().getX() + Role.getInstance().curCollideRect[0], Role.getInstance().getY()
              + Role.getInstance().curCollideRect[1], Role.getInstance().curCollideRect[2],
          Role.getInstance().curCollideRect[3])) {
        setLogicState((byte) 3);
        MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData10);
        Role.roleDead();
        isCollide = true;
      }
    }
    return isCollide;
  }
  
  /**
   * Only straight bullets collide with tiles, and only tile values 1, 3 and 5 count; the missile
   * always gets false.
   */
  private boolean isCollideMap(int row, int col) {
    boolean isCollide = false;
    switch (bulletType) {
    case 11:
    case 12:
    case 13:
    case 14:
      if (CollideLayer.getCollideDataByRowCol(row, col) == 1
          || CollideLayer.getCollideDataByRowCol(row, col) == 3
          || CollideLayer.getCollideDataByRowCol(row, col) == 5)
        isCollide = true;
      break;
    default:
      break;
    }
    return isCollide;
  }
  
  public byte getBulletType() {
    return bulletType;
  }
}
