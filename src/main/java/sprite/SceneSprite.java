/*
 * Runs one placed scene object: a main animation, optional explosion and help effects, collision
 * rectangles taken from the animation data, and a small state machine chosen by spriteType.
 * Callers switch the object to SPRITE_BOMB through setSpriteState. Logic then plays the explosion
 * and, depending on the type, simply ends, releases one npc, spawns an enemy tank, or frees a set
 * of captives one after another. Both draw and logic convert the world center to screen space with
 * the shared Map camera fields. They do nothing while the first collision rectangle lies outside
 * the camera view.
 */
package sprite;

import animation.Ani;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.GameObjManager;
import com.base.TheJeep.Mission;

import java.lang.reflect.Array;

import map.GridLayer;
import map.Map;

import util.Graphics;
import util.Tools;

public class SceneSprite {
	
	public static final byte SPRITE_IDLE = 0x00;
	
	public static final byte SPRITE_BOMB = 0x01;
	
	public static final byte SPRITE_DEAD = 0x02;
	
	public static final byte SPRITE_HELP = 0x03;
	
	public static final byte SPRITE_FREE_READY = 0x04;
	
	public static final byte SPRITE_FREE = 0x05;
	
	/**
	 * Holds one of the SPRITE_ constants; logic moves it forward, and callers set it through
	 * setSpriteState.
	 */
	private byte spriteState;
	
	/**
	 * Chooses the collision layout, which effects are created and which logic branch runs; values
	 * outside the switch cases get no extra behaviour.
	 */
	private byte spriteType;
	
	private Ani ani;
	
	private Ani bomb;
	
	private Ani help;
	
	/**
	 * Allocated only for types 13 to 16, and filled from the npc pool when the state reaches
	 * SPRITE_HELP.
	 */
	private Npc[] captures;
	
	/**
	 * 随机掉出的坦克
	 */
	private Enemy curTank;
	
	/**
	 * 随机掉出的士兵
	 */
	private Npc curCapture;
	
	/**
	 * 当前解救的士兵
	 */
	private int npcIndex;
	
	/**
	 * Each row is {x offset, y offset, width, height} relative to the animation center; row 0 is
	 * the one used for on-screen culling.
	 */
	public short[][] dataRect;

    
	public SceneSprite(String fileName,byte type){
		
		dataRect = null;

		spriteState = SPRITE_IDLE;
		spriteType = 0;
		ani = null;
		bomb = null;
		help = null;
		 // The main animation must exist before setSpriteState and initCollideRect run, because
		 // both read it.
		 ani = Ani.createAni(fileName, (byte)0);
		 spriteType = type;
		 setSpriteState(SPRITE_IDLE);
		 initCollideRect();
		 // Types 10 to 16, 20, 21, 30 and 31 get the explosion animation; for the others bomb
		 // stays null, and neither draw nor logic touches it for those types.
		 if(((spriteType >= 10 && spriteType <= 16) ||( spriteType >= 30 && spriteType < 32) ||
				 spriteType == 20 || spriteType == 21) && bomb == null){
			 bomb = Ani.createAni("effect_bombB.ani",(byte)0);
		 }
		 
		 // Types 13 and 15 hold two captives and types 14 and 16 hold four; the array length sets
		 // how many npcs SPRITE_HELP requests.
		 switch(spriteType){
		 case 13:
		 case 15:
			 captures = new Npc [2];
			 break;
			 
		 case 14:
		 case 16:
			 captures = new Npc [4];
			 break;
		 }
		 
		 if(help == null)
			 help = Ani.createAni("effect_help.ani",(byte)0);
		 
	}

	private void initCollideRect(){
		// For the single-rectangle types, the first four values of the sprite data form the
		// rectangle.
		short [] data = ani.getAniData().pzSpriteData;
		System.out.println("spriteType=="+spriteType);
		switch(spriteType){
		case 0:
		case 1:
		case 11:
		case 12:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 30:
		case 31:
			// Types missing from both case lists leave dataRect null, yet draw, logic and isInMap
			// all read dataRect[0], so every placed type must appear here.
			dataRect = (short[][])Array.newInstance(short.class, new int []{1,4});
			dataRect[0][0] = data[0];
			dataRect[0][1] = data[1];
			dataRect[0][2] = data[2];
			dataRect[0][3] = data[3];
			break;
			
		case 10:
		case 13:
		case 14:
		case 15:
		case 16:
			// The three rows allocated here are replaced by the arrays the animation returns;
			// isCollideGamebj uses row 1 for these types.
			dataRect = (short[][])Array.newInstance(short.class, new int []{3,4});
			for (int i = 0; i < 3; i++) {
				dataRect[i] = ani.getCurPublicRectData(0,i);
			}
			break;
		}

	}
	
	public void draw(Graphics g){
		// Screen position is the world center minus the camera origin, e.g. a center at 500 with
		// the camera at 320 draws at 180.
		int realX = (ani.centerX - Map.curCameraX);
		int realY = (ani.centerY - Map.curCameraY);
	    if(Tools.isWithCollision(dataRect[0][0]+realX, dataRect[0][1]+realY, dataRect[0][2], dataRect[0][3], 0, 0, Map.cameraW, Map.cameraH)){
		ani.drawFrame(g, realX, realY);

		switch(spriteType){
		case 10:
		case 20:
			switch(spriteState){
			case SPRITE_IDLE:
				break;
				
			case SPRITE_BOMB:
				bomb.drawFrame(g, realX, realY);
				break;
			}
			break;
			
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
			switch(spriteState){
			case SPRITE_IDLE:
				 // The help bubble floats 10 pixels above the object while it waits to be
				 // destroyed.
				 help.drawFrame(g, realX, realY - 10);
				break;
				
			case SPRITE_BOMB:
				bomb.drawFrame(g, realX, realY);
				break;
			}
			break;
		}
		
		// Debug mode outlines every collision rectangle in red, not just the culling one.
		if(CanvasLAN.debugState == 1){
			g.setColor(0xff0000);
			for (int i = 0; i < dataRect.length; i++) {
				g.drawRect(dataRect[i][0]+realX, dataRect[i][1]+realY, dataRect[i][2], dataRect[i][3]);
			}
		}
	    }
	}
	
	
	public void logic(){
		int realX = (ani.centerX - Map.curCameraX);
		int realY = (ani.centerY - Map.curCameraY);
	    // Because of this culling test, the explosion and release sequences pause while the object
	    // is off screen.
	    if(Tools.isWithCollision(dataRect[0][0]+realX, dataRect[0][1]+realY, dataRect[0][2], dataRect[0][3], 0, 0, Map.cameraW, Map.cameraH)){
		ani.upData();
		switch(spriteType){
		case 10:
		case 20:
			switch(spriteState){
			case SPRITE_FREE:
				break;
				
			case SPRITE_BOMB:
				bomb.upData();
				if(bomb.isAnimationEnd()){
					spriteState = SPRITE_DEAD;
				}
				break;
			}
			break;
			
		case 11:
			switch(spriteState){
			case SPRITE_IDLE:
				help.upData();
				break;

			case SPRITE_BOMB:
				bomb.upData();
				if(bomb.isAnimationEnd()){
					spriteState = SPRITE_DEAD;
					// The freed npc comes from the shared pool; an empty pool just skips the
					// release, and the reference is dropped so the sprite keeps no hold on it.
					curCapture = GameObjManager.getInstance().getReadyNpc();
					if(curCapture != null){
					    curCapture.initNpc(1, this);
						curCapture.setAniState(3,0);
						curCapture.setDirection(2);
						curCapture.setLogicState((byte)2);
						curCapture.setVisible(true);
					}
					curCapture = null;
					
				}
				break;
			}
			break;
			
		case 12:
			switch(spriteState){
			case SPRITE_IDLE:
				help.upData();
				break;

			case SPRITE_BOMB:
				bomb.upData();
				if(bomb.isAnimationEnd()){
					spriteState = SPRITE_DEAD;
					curTank = GameObjManager.getInstance().getReadyEnemy();
					if(curTank != null){
						Mission.getCurEATProTable(94);
						// The tank is placed on the sprite's tile, 20 pixels below its center,
						// facing direction 2.
						curTank.initEnemy(getCurRow(), getCurCol());
						curTank.setPosition(getX(), getY()+20);
						curTank.setDirection(2);
						curTank.setAniState(10,0);
						curTank.setLogicState((byte)80);
					}
					curTank = null;
				}
				break;
			}
			break;
			
		case 13:
		case 14:
		case 15:
		case 16:
			switch(spriteState){
			case SPRITE_IDLE:
				help.upData();
				break;
				
			case SPRITE_BOMB:
				bomb.upData();
				// The captives appear one tick later, in SPRITE_HELP, not on the explosion's last
				// frame.
				if(bomb.isAnimationEnd())
					spriteState = SPRITE_HELP;
				break;
				
			case SPRITE_HELP:
				// All captive slots are filled in a single tick; a slot stays null when the pool
				// has no ready npc.
				spriteState = SPRITE_FREE_READY;
				for (int i = 0; i < captures.length; i++) {
					captures[i] = GameObjManager.getInstance().getReadyNpc();
					if(captures[i] != null){
						captures[i].initNpc(0, this);
						captures[i].setVisible(true);
					}
				}
				break;
				
			case SPRITE_FREE_READY:
				// Example with four slots where slot 1 is null: index 0 is released, index 1 is
				// skipped, 2 and 3 are released, then index 4 equals the length and the sprite
				// dies.
				if(npcIndex == captures.length){
					spriteState = SPRITE_DEAD;
					break;
				}
				spriteState = SPRITE_FREE;
				curCapture = captures[npcIndex];
				if(curCapture == null){
					spriteState = SPRITE_FREE_READY;
					npcIndex ++;
					break;
				}
				// Types 13 and 14 send captives off in direction 1 and types 15 and 16 in
				// direction 3, each with a matching animation.
				switch(spriteType){
				case 13:
				case 14:
					curCapture.setAniState(2,0);
					curCapture.setDirection(1);
					break;
					
				case 15:
				case 16:
					curCapture.setAniState(4,0);
					curCapture.setDirection(3);
					break;
				}
				curCapture.setLogicState((byte)1);
				break;
				
			// npcIndex advances here, or past an empty slot, so captives leave strictly one at a
			// time in array order.
			case SPRITE_FREE:
				// wait until the current npc has finished before releasing the next one
				if(curCapture.getLogicState() == 4){
					spriteState = SPRITE_FREE_READY;
					curCapture = null;
					npcIndex ++;
				}
				break;
			}
			break;
			
		}
	    }
	}
	
	public void clear(){
		// Afterwards ani, bomb, help and dataRect are null, so the object must not be drawn,
		// updated or positioned again.
		spriteState = SPRITE_IDLE;
		spriteType = 0;
		dataRect = null;
		if(ani != null)
			ani.clear();
		ani = null;
		if(bomb != null)
			bomb.clear();
        bomb = null;
        if(help != null)
        	help.clear();
        help = null;
        npcIndex = 0;
	}
	
	public void setSpriteState(byte state){
		spriteState = state;
		// Any value above 10 uses animation 1; the SPRITE_ constants 0 to 5 are used directly as
		// animation indices.
		if(spriteState > 10)
			ani.setAnimation(state > 1?1:state, 0);
		else
			ani.setAnimation(state, 0);
	}
	
	public byte getSpriteState(){
		return spriteState;
	}
	
	public int getX(){
		return ani.centerX;
	}
	
	public int getY(){
		return ani.centerY;
	}
	
	public int getCurRow(){
		// Integer division by the tile size gives the grid cell.
		return ani.centerY/GridLayer.TILE_H;
	}
	
	public int getCurCol(){
		return ani.centerX/GridLayer.TILE_W;
	}

	public void setPosition(int x,int y){
		this.ani.centerX = x;
		this.ani.centerY = y;
	}

	public byte getSpriteType() {
		return spriteType;
	}

	/**
	 * The same screen-space test that gates draw and logic, exposed for callers.
	 */
	public boolean isInMap(){
		int realX = (ani.centerX - Map.curCameraX);
		int realY = (ani.centerY - Map.curCameraY);
		return Tools.isWithCollision(dataRect[0][0]+realX, dataRect[0][1]+realY, dataRect[0][2], dataRect[0][3],
				 0, 0, Map.cameraW, Map.cameraH);
	}
	
	/**
	 * Compares in world coordinates, without the camera offset. Types 13 to 16 test against their
	 * second rectangle; types not listed, such as 0, 18 or 30, never collide.
	 */
	public boolean isCollideGamebj(GameObj gameObj){
		boolean isCollide = false;
		switch(spriteType){
		case 10:
		case 11:
		case 12:
		case 17:
		case 20:
			isCollide = Tools.isWithCollision(gameObj.getX() + gameObj.curCollideRect[0],
					gameObj.getY() + gameObj.curCollideRect[1],
					gameObj.curCollideRect[2],
					gameObj.curCollideRect[3],
					ani.centerX + dataRect[0][0],
					ani.centerY + dataRect[0][1],
					dataRect[0][2],dataRect[0][3]);
			break;
		case 13:
		case 14:
		case 15:
		case 16:
			isCollide = Tools.isWithCollision(gameObj.getX() + gameObj.curCollideRect[0],
					gameObj.getY() + gameObj.curCollideRect[1],
					gameObj.curCollideRect[2],
					gameObj.curCollideRect[3],
					ani.centerX + dataRect[1][0],
					ani.centerY + dataRect[1][1],
					dataRect[1][2],dataRect[1][3]);
			break;	
		}
		return isCollide;
	}
	
	
}
