/*
 * Drives the game's non-player sprites: captive people the player collects, a transporter that
 * carries the Role, and a helicopter that receives the people the Role has collected. subLogic
 * runs once per frame and branches first on npcType, then on the logic state. Walking captives
 * move through moveSpecial, which checks CollideLayer tiles and scene sprites and steps back
 * through moveBack on a hit. The helicopter's freeCapture takes a pooled Npc from GameObjManager,
 * starts it at initNpc(int,Role) and walks it into the helicopter. The static fields isLeft,
 * captureMoving, curCapture and isAllClear are shared by every instance during that hand-off.
 */
package sprite;

import animation.Ani;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.GameObjManager;
import com.base.TheJeep.Mission;

import map.CollideLayer;
import map.GridLayer;
import map.Map;
import map.SpriteLayer;

import util.Graphics;
import util.MediaManager;
import util.Tools;

public class Npc extends GameObj
{
	/**
	 * Logic states for captives and the helicopter; the transporter also uses the raw states 6 to
	 * 10, which have no named constant.
	 */
	public static final byte NPC_CAPTURE_IDLE = 0;	
	public static final byte NPC_CAPTURE_MOVE_UP = 1;
	public static final byte NPC_CAPTURE_MOVE_LEFT = 2;
	public static final byte NPC_CAPTURE_MOVE_DOWN = 3;
	public static final byte NPC_CAPTURE_MOVE_RIGHT = 4;
	public static final byte NPC_CAPTURE_DEAD = 5;
	
	public static final byte NPC_HELICOPTER_IDLE_UP = 0;
	public static final byte NPC_HELICOPTER_IDLE_DOWN = 1;
	//抢救士兵动画资源
	private static final String[] aniNames={"npc_capture.ani","npc_general.ani"};
	
	/**
	 * Shared by all instances: when true, freeCapture tests side rect 1 and the rescued person
	 * walks right (direction 3); otherwise it tests rect 2 and the person walks left (direction
	 * 1).
	 */
	public static boolean isLeft = false;
		
	/**
	 * Stays true while one rescued Npc is walking to the helicopter, so freeCapture starts no
	 * second one until that one arrives.
	 */
	public static boolean captureMoving=false;
	
	public static Npc curCapture=null;
	
	//确认是否已经全部人质救出
	public static boolean isAllClear=false;
	/**
	 * Chooses the subLogic branch: 0 and 3 wait to be picked up, 1 and 2 wander, 4 is the
	 * transporter and 5 is the helicopter.
	 */
	private  byte npcType=0;
	
	private byte npcSpeed=0;
	/**
	 * Frame counter compared with countMAX; a state changes once moveCount exceeds countMAX, which
	 * takes countMAX+1 frames.
	 */
	public short moveCount=0;
	private  short countMAX=0;
	/**
	 * A pooled instance starts dead and hidden, so subLogic returns at once until initNpc sets it
	 * up.
	 */
	public Npc()
	{
		createAni();
		setLogicState(NPC_CAPTURE_DEAD);
		setVisible(false);
	}
	public Npc(int type)
	{
		npcType=(byte)type;
		switch(npcType)
		{
		case 4:
			loadAni("npc_transporter.ani",(byte)0);
			npcSpeed=8;
			countMAX=25;
			//根据地图搜索运输机进场起点
			for(int i=0;i<Map.mapCols;i++)
			{
				if(CollideLayer.getCollideDataByRowCol(Map.mapRows-1,i)==21)
				{
					setPosition(i*GridLayer.TILE_W,Map.mapRows*GridLayer.TILE_H);
					break;
				}
			}
			Map.initCamera(getX(),getY());
		  break;
		case 5:
			 loadAni("npc_choplifter.ani",(byte)0);
			 npcSpeed=14;
			 countMAX=200;	
			 break;
		}
		setAniState(0,0);
		setLogicState(NPC_CAPTURE_IDLE);
		setDirection(0);
		initCollideRect();
	}
	/**
	 * Both overloads append this Npc to GameObjManager.NpcVector on every call. Types 0 and 2 use
	 * aniNames[0], and types 1 and 3 use aniNames[1].
	 */
	public void initNpc(int type,Role role)
	{
		String aniName=null;		
		switch(type)
		{		
		case 0:
		case 2:
			aniName=aniNames[0];
			break;
		case 1:
		case 3:
			aniName=aniNames[1];
			break;
		}
		loadAni(aniName,(byte)0);
		setAniState(0,0);
		setLogicState(NPC_CAPTURE_IDLE);
		setDirection(2);
		setPosition(role.getX(),role.getY());
		npcSpeed=4;				
		countMAX=20;
		npcType=(byte)type;
		moveCount=0;
		initCollideRect();
		GameObjManager.NpcVector.addElement(this);
	}
	/**
	 * aniNames is indexed by type, so only types 0 and 1 fit here. The sprite type puts the Npc 12
	 * pixels below, left of or right of the scene sprite. For any other sprite type, position,
	 * npcSpeed and countMAX keep their earlier values.
	 */
	public void initNpc(int type,SceneSprite sp)
	{
		loadAni(aniNames[type],(byte)0);
		setAniState(0,0);
		setLogicState(NPC_CAPTURE_IDLE);
		setDirection(2);		
		npcType=(byte)type;
		moveCount=0;
		switch(sp.getSpriteType())
		{
		case 11:
			setPosition(sp.getX(),sp.getY()+12);
			npcSpeed=4;
			countMAX=10;
			break;	
		case 13:
		case 14:
			setPosition(sp.getX()-12,sp.getY());
			npcSpeed=4;
			countMAX=9;
			break;	
		case 15:
		case 16:
			setPosition(sp.getX()+12,sp.getY());
			npcSpeed=4;
			countMAX=9;
			break;	
		}
		initCollideRect();
		GameObjManager.NpcVector.addElement(this);
	}
	/**
	 * Reads the animation data of both captive files used by the initNpc overloads.
	 */
	public static void loadNpcRes()
	{
		//加载人质资源
		int len=aniNames.length;
		for(int i=0;i<len;i++)
		{
			Ani.readAniData(aniNames[i],(byte)0);
		}
	}
	protected void initCollideRect() 
	{
		// The helicopter (type 5) takes three rects from the animation's public rect data for
		// frame 0. Rect 0 is its body, and rects 1 and 2 are the side areas freeCapture tests.
		// Every other type copies a single rect from the first four sprite data values.
		short data[]=getAnimation().getAniData().pzSpriteData;
		if(npcType==5)
		{
			collideRect=new short[3][4];
			for(int i=0;i<3;i++)
				collideRect[i]=getAnimation().getCurPublicRectData(0,i);
		}
		else
		{
			collideRect=new short[1][4];
			collideRect[0][0]=data[0];
			collideRect[0][1]=data[1];
			collideRect[0][2]=data[2];
			collideRect[0][3]=data[3];
		}
		// curCollideRect ends up as the same array as collideRect[0], not a copy, so a write
		// through either one changes both.
		curCollideRect=new short[4];
		curCollideRect=collideRect[0];
	}
	/**
	 * Every direction uses the same single rect, so a change of direction only resets
	 * curCollideRect to collideRect[0].
	 */
	protected void setCurCollideRect(byte dir) 
	{
		if(dir!=prevDirection)
			curCollideRect=collideRect[0];
	}
	protected void subDraw(Graphics g) 
	{
		// Debug outlines are drawn in screen space by subtracting the camera position from world
		// coordinates; the helicopter also shows its two side rects.
		if(CanvasLAN.debugState==1)
		{
			g.setColor(0x00ff0000);
			g.drawRect(getX()+curCollideRect[0]-Map.curCameraX,getY()+curCollideRect[1]-Map.curCameraY,curCollideRect[2],curCollideRect[3]);
			if(npcType==5)
			{			
				g.drawRect(getX()+collideRect[1][0]-Map.curCameraX,
						getY()+collideRect[1][1]-Map.curCameraY,
						collideRect[1][2],
						collideRect[1][3]);
				g.drawRect(getX()+collideRect[2][0]-Map.curCameraX,
						getY()+collideRect[2][1]-Map.curCameraY,
						collideRect[2][2],
						collideRect[2][3]);
			}
		}
	}
	
	protected void subLogic()
	{
		if(!getVisible())
			return;
		int curState=getLogicState();
		switch(npcType)
		{
		  // Captives of types 0 and 3 are collected on touching the Role, unless the Role is in
		  // logic state 4 or reviving. This MOVE_UP branch is how a person released by freeCapture
		  // walks: a plain move with no tile checks for countMAX+1 frames, then idle.
		  case 0:
		  case 3:
		switch(curState)
		{
		case NPC_CAPTURE_IDLE:
			if(Role.getInstance().getLogicState()!=4&&!Role.isRevive&&isCollideRole())
			{
				setLogicState(NPC_CAPTURE_DEAD);
				setVisible(false);
				Role.curPeopleUp();
				Mission.isUpDateUi[1]=true;
			}
			break;
		case NPC_CAPTURE_MOVE_UP:
			move(getDirection(),npcSpeed);			
			moveCount++;
			if(moveCount>countMAX)
			{
				setLogicState(NPC_CAPTURE_IDLE);
				setAniState(0,0);
				moveCount=0;				
			}
			break;
		}
		break;	
		// Wanderers of types 1 and 2 idle for countMAX+1 frames, pick a direction from
		// Tools.getRandom(8) and walk through moveSpecial. On diagonals the speed is scaled by
		// Tools.sin(45)/1000 with integer division. MOVE_DOWN chooses a new direction at once.
		case 1:
		case 2:
			switch(curState)
			{				
			case NPC_CAPTURE_IDLE:
				moveCount++;
				if(moveCount>countMAX)
				{
					setLogicState(NPC_CAPTURE_MOVE_UP);					
					int dir=Tools.getRandom(8);
					setNpcState(dir);
					moveCount=0;
				}
				break;
			case NPC_CAPTURE_MOVE_UP:
				moveSpecial(getDirection(),getDirection()>3?npcSpeed*Tools.sin(45)/1000:npcSpeed);				
				moveCount++;
				if(moveCount>countMAX)
				{
					setLogicState(NPC_CAPTURE_IDLE);
					setAniState(0,0);
					moveCount=0;				
				}
				break;
			case NPC_CAPTURE_MOVE_LEFT:
				move(getDirection(),npcSpeed);				
				moveCount++;
				if(moveCount>countMAX)
				{
					setLogicState(NPC_CAPTURE_IDLE);
					setAniState(0,0);
					moveCount=0;				
				}
				break;
			case NPC_CAPTURE_MOVE_DOWN:
				setLogicState(NPC_CAPTURE_MOVE_UP);
				int dir=Tools.getRandom(8);
				setNpcState(dir);
				moveCount=0;	
				break;
			}
			// Pickup is tested after the state step, whether the wanderer is idle or walking. Type
			// 1 plays soundData5 and also raises the Role's power level, and type 2 plays
			// soundData4.
			if(Role.getInstance().getLogicState()!=4&&
					getLogicState()!=NPC_CAPTURE_DEAD&&isCollideRole())
			{	
				if(npcType==1)
					MediaManager.playerSound(CanvasLAN.isPause,MediaManager.soundData5);
				else 
					MediaManager.playerSound(CanvasLAN.isPause,MediaManager.soundData4);
				setLogicState(NPC_CAPTURE_DEAD);
				setVisible(false);
				Role.curPeopleUp();
				Mission.isUpDateUi[1]=true;
				if(npcType==1)
					Role.curPowLevelUp();
			}
			break;	
		// The transporter idles for 26 frames, then MOVE_DOWN shows the Role at its position, sets
		// Role.isRevive and switches to MOVE_UP. It flies up at speed 8 until it reaches a tile
		// with collide value 20. From there it moves in direction 6 (down-right) at speed 5 for 11
		// frames, pinning the Role to itself, and then idles again.
		case 4: //运输机
			  switch(curState)
			  {
			  case NPC_CAPTURE_IDLE:
				  moveCount++;
				  if(moveCount>countMAX)
				  {
					  setLogicState(NPC_CAPTURE_MOVE_DOWN);
					  moveCount=0;
				  }
				  break;
			  case  NPC_CAPTURE_MOVE_UP:
				  move(getDirection(),npcSpeed);				 
				  // The Role is carried here only while it is hidden and not reviving; MOVE_DOWN
				  // has just shown it and set isRevive.
				  if(!Role.getInstance().getVisible()&&!Role.isRevive)
				   Role.getInstance().setPosition(getX(),getY());
				  if(CollideLayer.getCollideDataByRowCol(getCurRow(),getCurCol())==20)
				  {
					  setLogicState(NPC_CAPTURE_MOVE_LEFT);
					  setDirection(6);
					  npcSpeed=5;
					  countMAX=10;
				  }
				  break;
			  case NPC_CAPTURE_MOVE_LEFT:
				   move(getDirection(),getDirection()>3?npcSpeed*Tools.sin(45)/1000:npcSpeed);
				   Role.getInstance().setPosition(getX(),getY());
				   moveCount++;
				   if(moveCount>countMAX)
				   {
					   setLogicState(NPC_CAPTURE_IDLE);
					   setDirection(0);
					   moveCount=0;
					   countMAX=8;
				   }
				  break;
			  case NPC_CAPTURE_MOVE_DOWN:
				   setLogicState(NPC_CAPTURE_MOVE_UP);
				   Role.getInstance().setPosition(getX(),getY());
				   Role.getInstance().setVisible(true);
				   Role.isRevive=true;
				   npcSpeed=8;
				   break;
			  // States 6 to 10 form a separate pickup run. In state 6 the transporter appears at
			  // the Role's x at the bottom of the camera view. In state 7 it flies up to the
			  // Role's y and hides the Role. State 8 waits 9 frames and calls Role.transformers.
			  // In state 9 it flies up until it is more than 125 pixels above the camera top, and
			  // state 10 leaves it hidden.
			  case 6:
					 setPosition(Role.getInstance().getX(),Map.curCameraY+Map.cameraH);
					 npcSpeed=8;
					 setDirection(0);
					 setLogicState((byte)7);
					 break;
			  case 7:
				   move(getDirection(),npcSpeed);
				   if(getY()<=Role.getInstance().getY())
				   {
					   moveCount=0;
					   countMAX=8;
					   Role.getInstance().setVisible(false);
					   Role.isRevive=false;
					   Role.isShield=false;
					   setLogicState((byte)8);
				   }
				   break;
			  case 8:
				   moveCount++;
				   if(moveCount>countMAX)
				   {
					   moveCount=0;
					   Role.transformers();
					   setLogicState((byte)9);
				   }
				   break;
			  case 9:
				  move(getDirection(),npcSpeed);				
				  if(getY()-Map.curCameraY<-125)
				  {
					  setLogicState((byte)10);	
					  setVisible(false);
				  }
				  break;	
			  }
			  break;
		// The helicopter runs freeCapture every frame while idle. After the last delivery,
		// freeCapture sets moveCount to 150 and the line below adds one per frame. The test
		// moveCount>200 then passes on the 52nd frame after delivery, and the helicopter climbs
		// until GameObjManager.isInAttackArea rejects it. Then it hides in a state no branch
		// handles.
		case 5: //直升机
			   switch(curState)
			   {
			   case NPC_CAPTURE_IDLE:
				    if(moveCount>countMAX)
					{
						setLogicState(NPC_CAPTURE_MOVE_UP);
						setAniState(0,0);
						setDirection(0);
						move(getDirection(),npcSpeed);
						moveCount=0;
						
					}
				    freeCapture();
				    if(isAllClear&&moveCount>0)
				        moveCount++;
				   break;
			   case NPC_CAPTURE_MOVE_UP:
				    move(getDirection(),npcSpeed);
				    if(!GameObjManager.isInAttackArea(this))
				    {
				    	setLogicState(NPC_CAPTURE_MOVE_RIGHT);
				    	setVisible(false);
				    }
				   break;
			   }
			   break;
		}
	}
	/**
	 * Also resets the shared isLeft and isAllClear flags.
	 */
	protected void subClear() 
	{
		npcType=0;
		npcSpeed=0;
		moveCount=0;
		countMAX=0;
		isLeft=false;
		isAllClear=false;
	}
	
	protected void subResetVariable() 
	{
		
	}
	/**
	 * Direction codes follow move(): 0 up, 1 left, 2 down, 3 right, 4 up-left, 5 down-left, 6
	 * down-right, 7 up-right. Animation state 1 covers the upward ones, 2 the leftward ones, 3
	 * straight down and 4 the rightward ones.
	 */
	public void setNpcState(int dir)
	{
		setDirection(dir);
		switch(dir)
		{
		case 0:
		case 4:
		case 7:
			setAniState(1,0);
			break;
		case 5:
		case 1:
			setAniState(2,0);			
			break;
		case 2:			
			setAniState(3,0);
			break;
		case 6:
		case 3:			
			setAniState(4,0);
			break;
		}
	}
	
	/**
	 * Moves with no map or sprite checks; a diagonal uses the full speed on both axes unless the
	 * caller scales it.
	 */
	private void move(byte dir,int speed)
	{
		switch(dir)
		{
		case 0:
			setY(-speed,true);			
			break;
		case 1:
			setX(-speed,true);
			break;
		case 2:
			setY(speed,true);
			break;
		case 3:
			setX(speed,true);
			break;
		case 4:
			setX(-speed,true);
			setY(-speed,true);
			break;
		case 5:
			setX(-speed,true);
			setY(speed,true);
			break;
		case 6:
			setX(speed,true);
			setY(speed,true);
			break;
		case 7:
			setX(speed,true);
			setY(-speed,true);
			break;
		}
	}
	/**
	 * Moves one step and then samples tiles on the leading edge of curCollideRect. Straight moves
	 * sample three tiles: both corners and the one next to the first corner, clamped so it stays
	 * inside the rect. On a solid tile or at the map edge, the sprite snaps one pixel clear of the
	 * boundary. Diagonal moves sample five tiles on both leading edges and undo the whole step on
	 * any hit.
	 */
	private void moveSpecial(byte dir,int speed)
	{		
		switch(dir)
		{
		case 0:
			int row_1,col_1;
			int row_2,col_2;
			int row_3,col_3;
			int row_4,col_4;
			int row_5,col_5;
			setY(-speed,true);	
			if(getY()+curCollideRect[1]<=0)
			{
				setY(-curCollideRect[1]+1,false);
				return;				
			}
			row_1=(getY()+curCollideRect[1])/GridLayer.TILE_H;
			col_1=(getX()+curCollideRect[0])/GridLayer.TILE_W;
			row_2=row_1;
			row_3=row_1;
			col_3=(getX()+curCollideRect[0]+curCollideRect[2])/GridLayer.TILE_W;
			// The middle sample is the column after col_1, but never past col_3, so a rect
			// narrower than two tiles does not test beyond its right edge.
			col_2=col_1+1>col_3?col_3:col_1+1;
		    if(isCollideMap(row_1,col_1)||isCollideMap(row_2,col_2)
		    		||isCollideMap(row_3,col_3))
		    {
		    	// Example with 16-pixel tiles and a rect top offset of 4: a hit in row 2 sets y to
		    	// 3*16-4+1=45, so the rect top sits at 49, one pixel into row 3.
		    	setY((row_1+1)*GridLayer.TILE_H-curCollideRect[1]+1,false);
		    	return;
		    }				
			 break;
		case 7:
			setX(speed,true);
			setY(-speed,true);
			// A diagonal that would cross the map edge is reversed entirely rather than slid along
			// the edge.
			if(getX()+curCollideRect[0]+curCollideRect[2]>=Map.mapWidth||
					getY()+curCollideRect[1]<=0)
			{
				setX(-speed,true);
				setY(speed,true);
				return;
			}
			row_1=(getY()+curCollideRect[1])/GridLayer.TILE_H;
			col_1=(getX()+curCollideRect[0]+curCollideRect[2])/GridLayer.TILE_W;
			col_2=col_1;
			col_3=col_1;
			row_3=(getY()+curCollideRect[1]+curCollideRect[3])/GridLayer.TILE_H;
			row_2=row_1+1>row_3?row_3:row_1+1;
			row_4=row_1;
			row_5=row_1;
			col_5=(getX()+curCollideRect[0])/GridLayer.TILE_W;
			col_4=col_5+1>col_1?col_1:col_5+1;
		    if(isCollideMap(row_1,col_1)||isCollideMap(row_2,col_2)
		    		||isCollideMap(row_3,col_3)||isCollideMap(row_4,col_4)
		    		||isCollideMap(row_5,col_5))
		    {
		    	setX(-speed,true);
		        setY(speed,true); 
		        return;
		    }
			break;
		case 1:
			setX(-speed,true);
			if(getX()+curCollideRect[0]<=0)
			{
				setX(-curCollideRect[0]+1,false);
				return;
			}
			row_1=(getY()+curCollideRect[1])/GridLayer.TILE_H;
			col_1=(getX()+curCollideRect[0])/GridLayer.TILE_W;
			row_3=(getY()+curCollideRect[1]+curCollideRect[3])/GridLayer.TILE_H;
			col_3=col_1;
			col_2=col_1;
			row_2=row_1+1>row_3?row_3:row_1+1;
		    if(isCollideMap(row_1,col_1)||isCollideMap(row_2,col_2)
		    		||isCollideMap(row_3,col_3))
		    {
		    	setX((col_1+1)*GridLayer.TILE_W-curCollideRect[0]+1,false);
		    	return;
		    }
			break;
		case 4:
			setX(-speed,true);
			setY(-speed,true);
			if(getX()+curCollideRect[0]<=0
					||getY()+curCollideRect[1]<=0)
			{
				setX(speed,true);
				setY(speed,true);
				return;
			}	
			row_1=(getY()+curCollideRect[1])/GridLayer.TILE_H;
			col_1=(getX()+curCollideRect[0])/GridLayer.TILE_W;
			row_3=(getY()+curCollideRect[1]+curCollideRect[3])/GridLayer.TILE_H;
			col_3=col_1;
			col_2=col_1;
			row_2=row_1+1>row_3?row_3:row_1+1;	
			row_5=row_1;
			col_5=(getX()+curCollideRect[0]+curCollideRect[2])/GridLayer.TILE_W;	
			row_4=row_1;
			col_4=col_1+1>col_5?col_5:col_1+1;
		    if(isCollideMap(row_1,col_1)||isCollideMap(row_2,col_2)
		    		||isCollideMap(row_3,col_3)||isCollideMap(row_4,col_4)
		    		||isCollideMap(row_5,col_5))
		    {
		    	setX(speed,true);
		        setY(speed,true);
		        return;
		    }					
			break;
		case 2:
			setY(speed,true);
			if(getY()+curCollideRect[1]+curCollideRect[3] >=Map.mapHeight )
			{
				setY(Map.mapHeight-curCollideRect[1]-curCollideRect[3]-1,false);
				return;
			}
			row_1=(getY()+curCollideRect[1]+curCollideRect[3])/GridLayer.TILE_H;
			col_1=(getX()+curCollideRect[0])/GridLayer.TILE_W;
			row_3=row_1;
			col_3=(getX()+curCollideRect[0]+curCollideRect[2])/GridLayer.TILE_W;
			row_2=row_1;		
			col_2=col_1+1>col_3?col_3:col_1+1;			
		    if(isCollideMap(row_1,col_1)||isCollideMap(row_2,col_2)
		    		||isCollideMap(row_3,col_3))
		    {
		    	setY(row_1*GridLayer.TILE_H-curCollideRect[1]-curCollideRect[3]-1,false);
		    	return;
		    }	
			break;
		case 3:
			setX(speed,true);
			if(getX()+curCollideRect[0]+curCollideRect[2]>=Map.mapWidth)
			{
				setX(Map.mapWidth-curCollideRect[0]-curCollideRect[2]-1,false);
				return;
			}
			row_1=(getY()+curCollideRect[1])/GridLayer.TILE_H;
			col_1=(getX()+curCollideRect[0]+curCollideRect[2])/GridLayer.TILE_W;
			row_3=(getY()+curCollideRect[1]+curCollideRect[3])/GridLayer.TILE_H;
			col_3=col_1;
			col_2=col_1;
			row_2=row_1+1>row_3?row_3:row_1+1;
		    if(isCollideMap(row_1,col_1)||isCollideMap(row_2,col_2)
		    		||isCollideMap(row_3,col_3))
		    {
		    	setX(col_1*GridLayer.TILE_W-curCollideRect[0]-curCollideRect[2]-1,false);
		    	return;
		    }
			break;
		case 5:
			setX(-speed,true);
			setY(speed,true);
			if(getX()+curCollideRect[0]<=0
					||getY()+curCollideRect[1]+curCollideRect[3] >=Map.mapHeight)
			{
				setX(speed,true);
				setY(-speed,true);
				return;
			}
			row_1=(getY()+curCollideRect[1])/GridLayer.TILE_H;
			col_1=(getX()+curCollideRect[0])/GridLayer.TILE_W;
			row_3=(getY()+curCollideRect[1]+curCollideRect[3])/GridLayer.TILE_H;
			col_3=col_1;
			col_2=col_1;
			row_2=row_1+1>row_3?row_3:row_1+1;		
			row_5=row_3;
			col_5=(getX()+curCollideRect[0]+curCollideRect[2])/GridLayer.TILE_W;	
			row_4=row_3;
			col_4=col_3+1>col_5?col_5:col_3+1;
		    if(isCollideMap(row_1,col_1)||isCollideMap(row_2,col_2)
		    		||isCollideMap(row_3,col_3)||isCollideMap(row_4,col_4)||isCollideMap(row_5,col_5))
		    {
		    	setX(speed,true);
		    	setY(-speed,true);
		    	return;
		    }	
			break;
		case 6:
			setX(speed,true);
			setY(speed,true);
			if(getX()+curCollideRect[0]+curCollideRect[2]>=Map.mapWidth||
					getY()+curCollideRect[1]+curCollideRect[3] >=Map.mapHeight)
			{
				setX(-speed,true);
				setY(-speed,true);
				return;
			}
			row_1=(getY()+curCollideRect[1])/GridLayer.TILE_H;
			col_1=(getX()+curCollideRect[0]+curCollideRect[2])/GridLayer.TILE_W;
			row_3=(getY()+curCollideRect[1]+curCollideRect[3])/GridLayer.TILE_H;
			col_3=col_1;
			col_2=col_1;
			row_2=row_1+1>row_3?row_3:row_1+1;		
			row_5=row_3;
			col_5=(getX()+curCollideRect[0])/GridLayer.TILE_W;	
			row_4=row_3;
			col_4=col_5+1>col_3?col_3:col_5+1;
		    if(isCollideMap(row_1,col_1)||isCollideMap(row_2,col_2)
		    		||isCollideMap(row_3,col_3)||isCollideMap(row_4,col_4)
		    		||isCollideMap(row_5,col_5))
		    {
		    	setX(-speed,true);
		    	setY(-speed,true);
		    	return;
		    }	
			break;
		}
		// This call matters for its side effect: on a hit the Npc steps back by its last step. The
		// returned value is ignored.
		if(isCollideSceneSprite())
		{
		}
	}
	/**
	 * This reverses one move() step in the current direction at npcSpeed, scaled on diagonals.
	 */
	private void moveBack()
	{
		byte dir=getDirection();
		int diag=npcSpeed*Tools.sin(45)/1000;
		switch(dir)
		{
		case 0:
			setY(npcSpeed,true);			
			break;
		case 1:
			setX(npcSpeed,true);
			break;
		case 2:
			setY(-npcSpeed,true);
			break;
		case 3:
			setX(-npcSpeed,true);
			break;
		case 4:
			setX(diag,true);
			setY(diag,true);
			break;
		case 5:
			setX(diag,true);
			setY(-diag,true);
			break;
		case 6:
			setX(-diag,true);
			setY(-diag,true);
			break;
		case 7:
			setX(-diag,true);
			setY(diag,true);
			break;
		}
	}
	
	/**
	 * Does nothing once every person has been delivered. Otherwise it starts a walker when the
	 * Role touches the active side rect and ends it when the walker touches the helicopter body.
	 */
	private void freeCapture()
	{
		if(isAllClear)
			return ;
		Role role=Role.getInstance();
		int temp;
		if(isLeft)
		{
			temp=1;
		}
		else
		{
			temp=2;
		}
        if(!captureMoving
        		&&Tools.isWithCollision(getX()+collideRect[temp][0],getY()+collideRect[temp][1],collideRect[temp][2],collideRect[temp][3],role.getX()+role.curCollideRect[0],role.getY()+role.curCollideRect[1],role.curCollideRect[2],role.curCollideRect[3]))
        {
        	// The Role carries nobody, so there is nothing to hand over.
        	if(Role.getCurPeople()==0)
        	{
        		return;
        	}
        	captureMoving=true;        
        	// If the pool has no free Npc, the flag is cleared so the next frame tries again.
        	curCapture=GameObjManager.getInstance().getReadyNpc();
        	if(curCapture==null)
        	{
        		captureMoving=false;
        		return;
        	}
        	int type=0;
        	// The final person gets type 3 and so uses aniNames[1]; all the others get type 0 and
        	// aniNames[0].
        	if(Role.getCurPeople()==1)
        	{
        		type=3;        			
        	}
        	curCapture.initNpc(type,role);
        	System.out.println("剩余人质数: " + (int)Role.getCurPeople());
        	// The printed count is the one before this decrement.
        	Role.curPeopleDown();
        	Mission.isUpDateUi[1]=true;
        	CanvasLAN.Score+=50;
        	Mission.isUpDateUi[3]=true;
        	curCapture.setNpcState(isLeft?3:1);
        	curCapture.setLogicState(NPC_CAPTURE_MOVE_UP);        	
        	// The walker starts two tiles to the side of the helicopter and faces it, with a
        	// slower speed of 3.
        	curCapture.setPosition(getX()+(isLeft?-2*GridLayer.TILE_W:2*GridLayer.TILE_H),getY());
        	curCapture.npcSpeed=3;
        	curCapture.setVisible(true);
        	moveCount=0;
        }
        // Arrival is tested against the helicopter's body rect (curCollideRect), not the side
        // rects.
        if(curCapture!=null&&Tools.isWithCollision(curCapture.getX()+curCapture.curCollideRect[0],curCapture.getY()+curCapture.curCollideRect[1],curCapture.curCollideRect[2],curCapture.curCollideRect[3],getX()+curCollideRect[0],getY()+curCollideRect[1],curCollideRect[2],curCollideRect[3]))
        {
        	captureMoving=false;
        	curCapture.setLogicState(NPC_CAPTURE_DEAD);
        	curCapture.setVisible(false);
        	curCapture=null;
        	// A nonzero moveCount after delivery lets the isAllClear countdown in subLogic run.
        	// The last delivery sets it to 150, so the helicopter leaves about 51 frames later.
        	moveCount=1;
        	System.out.println("人质救出!");
        	if(Role.getCurPeople()==0)
        	{
        		moveCount=150;
        		Npc.isAllClear=true;
        		Role.curPowLevelUp();        	
        	}
        }
	}
	private boolean isCollideRole()
	{
		Role role=Role.getInstance();
		return Tools.isWithCollision(getX()+curCollideRect[0],getY()+curCollideRect[1],curCollideRect[2],curCollideRect[3],role.getX()+role.curCollideRect[0],role.getY()+role.curCollideRect[1],role.curCollideRect[2],role.curCollideRect[3]);
	}
	/**
	 * Only in-map scene sprites of type 10 are tested. In state 0 the sprite's own isCollideGamebj
	 * is used; in other states its dataRect entries 1 and 2 are used. The first hit undoes one
	 * step through moveBack and stops the search.
	 */
	private boolean isCollideSceneSprite()
	{
    	int len=SpriteLayer.TransformSpriteVector.size();
    	for(int i=0;i<len;i++)
    	{
    		SceneSprite sp=(SceneSprite)SpriteLayer.TransformSpriteVector.elementAt(i);
    		if(!sp.isInMap())
    			continue;
    		if(sp.getSpriteType()==10)
    		{
    		  int dir=getDirection();
    		  if(sp.getSpriteState()==0&&sp.isCollideGamebj(this))
    		  {
    			 moveBack();
    			 return true;
    		  }
    		  else if(sp.getSpriteState()!=0&&Tools.isWithCollision(getX()+curCollideRect[0],
						getY()+curCollideRect[1],
						curCollideRect[2],
						curCollideRect[3],
						sp.getX()+sp.dataRect[1][0],
						sp.getY()+sp.dataRect[1][1],
						sp.dataRect[1][2],
						sp.dataRect[1][3]))
			  {
    				
    			moveBack();
				return true;
				
			  }
    		  else if(sp.getSpriteState()!=0&&Tools.isWithCollision(getX()+curCollideRect[0],
						getY()+curCollideRect[1],
						curCollideRect[2],
						curCollideRect[3],
						sp.getX()+sp.dataRect[2][0],
						sp.getY()+sp.dataRect[2][1],
						sp.dataRect[2][2],
						sp.dataRect[2][3]))
			  {
    				moveBack();
    				return true;	
			  }
    		}
    	}
    	return false;
	}
	/**
	 * A tile blocks movement when its collide value is 1 to 9, except 4; 0, 4 and values of 10 or
	 * more can be walked through.
	 */
	private boolean isCollideMap(int row,int col)
	{
		return CollideLayer.getCollideDataByRowCol(row,col)>0
				&&CollideLayer.getCollideDataByRowCol(row,col)!=4
				&&CollideLayer.getCollideDataByRowCol(row,col)<10;
	}
}
