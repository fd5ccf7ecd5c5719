/*
 * Runs one level map: it loads the layers from a mission asset, keeps the camera, screen shake and
 * scroll state in static fields, and spawns or culls game objects as the camera climbs the map.
 * initMap must run first: loadMap reads the layer stream and loads resources, then initCarmack
 * sizes a wrap-around tile buffer one tile larger than the camera. Each frame, logic() updates the
 * sprite layer and runs objEventListener, which reads event rows from DataLayer and CollideLayer
 * and trims the GameObjManager vectors. drawMap applies any shake, repaints only the tile rows and
 * columns that newly scrolled into the buffer, copies the buffer to the screen in four wrapped
 * pieces, then draws the layers on top. clear() returns every static to its start value for the
 * next level.
 */
package map;

import animation.Ani;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.GameObjManager;
import com.base.TheJeep.GameUI;
import com.base.TheJeep.Mission;

import java.io.DataInputStream;
import java.io.IOException;

import sprite.BigBoss;
import sprite.Boss;
import sprite.Bullet;
import sprite.Enemy;
import sprite.GameObj;
import sprite.Npc;
import sprite.Role;

import util.Graphics;
import util.Image;
import util.Tools;

/**
 * One instance comes from getInstance; only layers, curEventY and the buffer offsets belong to it,
 * and everything else is static.
 */
public class Map{
	/**
	 * Layer type bytes as stored in each block header of the map file; loadMap switches on them,
	 * and each layer it creates records its type in layerType.
	 */
	public static final byte clipLayer   = 0;
	public static final byte gridLayer   = 1;
	public static final byte eventLayer  = 2;
	public static final byte spriteLayer = 3;
	public static final byte dataLayer = 4;
	public static final byte collideLayer = 5;
	//地图单例
	private static Map     curMap   = null;
	//地图信息
	public static int      mapRows   = 0;
	public static int      mapCols   = 0;
	public static int      mapWidth  = 0;
	public static int      mapHeight = 0;
	private static int      curEventRow=0;		//当前触发器所在行
	/**
	 * Starts at 400, so the first check in objEventListener passes for any event row below 400;
	 * after that it holds the smallest row scanned so far, so each row is scanned at most once per
	 * level.
	 */
	private static int      newEventRow=400;	//上一次刷新怪时的触发器行
	private static int      freeEventRow=0;		//当前释放对象所用的出发器行
	public static int      newFreeEventY=0;	//上一次释放对象时的y坐标
	/**
	 * Objects on rows past this one get culled; while it is within mapRows it also caps how far
	 * down the camera may go in initCamera and setCamera.
	 */
	public static int      newFreeEventRow=400;	//上一次释放怪行
	
	
	//地图抖动变量
	public static int      quakeX=0;
	public static int      quakeY=0;
	public static boolean  isQuake=false;
	private static int     quakeCount=0;
	/**
	 * Frame limit for a shake; -1 keeps the shake going until quakeEnd sets it to 0, and every
	 * finished shake puts it back to 8.
	 */
	private static int     quakeCountMAX=8;
	/**
	 * Camera position when the shake began; every shake frame adds its offset to this point, not
	 * to the previous jittered position.
	 */
	private static int[]   quakeAnchor=new int[2];
	//镜头参数
	public static int      cameraW =588;
	public static int      cameraH =480;
	public static int      curCameraX = 0;	//相机X
	public static int      curCameraY = 0;	//相机Y
	public static int      curCameraRow = 0;	//相机行
	public static int      curCameraCol = 0;	//相机列
	/**
	 * Camera position snapped to the tile grid at the last buffer update.
	 */
	public static int      prevCameraX = 0;
	public static int      prevCameraY = 0;
	/**
	 * A row and column of -1 mark a buffer that has never been filled, which forces a full redraw.
	 */
	public static int      prevCameraRow = -1;
	public static int      prevCameraCol = -1;
	/**
	 * Dead zone, in pixels from the camera's top-left corner, that setCamera keeps the role's
	 * collision edges inside.
	 */
	public static int [] cameraLimit = {
	//	 TOP,  LEFT, BOTTOM, RIGHT
		140,  140,   360,    448
	};
	//扭转buffer偏移
	private static int quarteredRow = 0;
	/**
	 * Buffer cell (quarteredRow, quarteredCol) holds the map tile at the camera's top-left; it is
	 * kept equal to the camera's tile position minus offsetRow/offsetCol, modulo the buffer size,
	 * and drawCarmack splits the buffer at that point.
	 */
	private static int quarteredCol = 0;
	//扭转buffer参数
	public static Image  CarmackBuffer=null;
	private static int bufWidth = 0;
	private static int bufHeight = 0;
	private static int bufRows = 0;
	private static int bufCols = 0;
	//Boss遭遇战状态
	public static int bossAreaState=-1;
	//图层
	private Layer[] layers = null;
	
	//动态事件层数据
	private int  curEventY = 0;
	/**
	 * Map column and row that sat at buffer cell (0,0) at the last full redraw; drawPartBuffer
	 * subtracts them, with wrap, to place any map cell in the buffer.
	 */
	private int  offsetCol = 0;
	private int  offsetRow = 0;

	//创建单例
	public static Map getInstance() {
		// Created on the first call and kept across levels; clear() resets its contents rather
		// than discarding it.
		if (curMap == null) {
			curMap = new Map();
		}
		return curMap;
	}
	
	//初始化地图
	public void initMap(byte missionID) {
		System.out.println("missionID==================" + missionID);
		
		loadMap(missionID);
		
		GameUI.upDataGameLoading();
		
		// Sized from cameraW/H and the tile size; a buffer that already exists is reused.
		initCarmack();
		
		GameUI.upDataGameLoading();
	}

	//加载地图
	private void loadMap(int missionID) {
		DataInputStream is = null;
		
		// The stream holds a version string, two ignored shorts and a layer count, then the
		// collide and data layer bodies, then blocks that each start with a type byte and an int
		// size. An IOException is only printed, and the stream is closed in every case.
		try {
	    	//地图数据层数目
			int dataLayerCount;
			//地图数据层类型
	    	byte layerType;
	    	is = new DataInputStream(CanvasLAN.cl.mContext.getAssets().open("mapData/" + missionID + ".M"));
	        //读取版本号
	    	is.readUTF();
	    	//跳过地图行数
	    	is.readShort();
	    	//跳过地图列数
	    	is.readShort();
	    	//读取地图数据层数目
	    	dataLayerCount = is.readShort() - 1;

	    	//为图层开劈空间
	    	layers = new Layer[dataLayerCount];
	    	
	    	//读取关卡专用数据层
	    	layers[dataLayerCount - 2] = new CollideLayer();
	    	// The collide body comes first in the stream, then the data layer body, and both are
	    	// read before any typed block header.
	    	layers[dataLayerCount - 2].layerType = collideLayer;
	    	((CollideLayer)layers[dataLayerCount - 2]).loadData(is);
	    	
	    	layers[dataLayerCount - 1] = new DataLayer();
	    	layers[dataLayerCount - 1].layerType = dataLayer;
	    	((DataLayer)layers[dataLayerCount - 1]).loadData(is);
	    	
	    	//读取每层的数据头
	    	int spriteLayerIndex = 0;
	        // Loops once per slot; grid, clip and the first sprite block fill the fixed slots 0, 1
	        // and 2, and any other type byte has only its header read. E.g. a stored count of 6
	        // gives 5 slots: grid 0, clip 1, sprite 2, collide 3, data 4, which is also the order
	        // drawMap draws them in.
	        for(int i = 0; i < dataLayerCount; i++) {
	        	layerType = is.readByte();
	        	//跳过数据块大小
	        	is.readInt();
	        	
	        	switch(layerType) {
		        	case clipLayer:
		        		layers[1] = new ClipLayer();
		        		layers[1].layerType = clipLayer;
		        		((ClipLayer)layers[1]).loadData(is);
		        		break;
		        	case gridLayer:
		        		layers[0] = new GridLayer();
		        		layers[0].layerType = gridLayer;
		        		((GridLayer)layers[0]).loadData(is);
		        		break;
		        	case spriteLayer:
		        	{
		        		// Only the first sprite block builds layers[2]; spriteLayerIndex counts
		        		// it, so a later sprite block creates nothing.
		        		if(spriteLayerIndex <=0) {
		        			layers[2] = new SpriteLayer();
		        			layers[2].layerType = spriteLayer;
		        			((SpriteLayer)layers[2]).loadData(is);
		        			spriteLayerIndex++;
		        		}
		        		break;
		        	}
	        	}
	        }
		} catch(IOException e) {
			e.printStackTrace();
		} finally {
			Tools.closeStream(is);
		}
		
		//更新地图加载栏
		GameUI.upDataGameLoading();
		
		//根据不同的地图ID进行地图资源的加载
		loadcurMapRes();
	}
	
	//载入地图资源
	private void loadcurMapRes() {
		//加载地形层
		layers[0].loadRes();
		//更新地图加载栏
		GameUI.upDataGameLoading();
		//加载静态事件层
		layers[1].loadRes();
		//更新地图加载栏
		GameUI.upDataGameLoading();
        //初始化动态事件层所需的动画资源
		int len = DataLayer.enemyAniIdData.length;
		int i; 
        // Loads the animation for each enemy animation id the data layer lists, using that id as
        // an index into the mission's resource table; the bullet ids below are handled the same
        // way.
        for(i = 0; i < len; i++) {
        	//加载动态事件层数据
        	Ani.readAniData(Mission.EATResTable[DataLayer.enemyAniIdData[i]], (byte) 0);	
        }
        //更新地图加载栏
        GameUI.upDataGameLoading();
		len = DataLayer.bulletAniIdData.length;
        for(i = 0; i < len; i++) {
        	//加载动态事件层数据
        	Ani.readAniData(Mission.bulletResTable[DataLayer.bulletAniIdData[i]], (byte) 0);	
        }
        //更新地图加载栏
        GameUI.upDataGameLoading();
        //加载子弹所需动画资源
        Bullet.loadDustRes();
        //加载NPC资源
        Npc.loadNpcRes();
        //更新地图加载栏
        GameUI.upDataGameLoading();
	}
	
	//绘制地图
	public void drawMap(Graphics g) {
		// 相机震颤
		cameraQuake();
		// 绘制扭转buffer
		drawCarmack(g);
		
		// The shake runs first because it moves the camera that drawCarmack reads; the layers then
		// draw over the tile buffer in slot order.
		int len = layers.length;
		for (int i = 0; i < len; i++) {
			layers[i].draw(g);
		}
	}

	//地图逻辑控制
	public void logic() {
		//更新动态事件层中的各个对象
		layers[2].logic();
		//动态事件触发监听
		objEventListener();
	}
	
	//地图内存释放
	public void clear() {
		// Restores each static to its declared start value, so the next initMap begins with no
		// camera history, no buffer, event rows of 400 and no shake.
		mapRows          = 0;
		mapCols          = 0;
		mapWidth          = 0;
		mapHeight         = 0;
		
		if(layers != null) {
			int len = layers.length;
			for(int i = 0; i < len; i++) {
				if(layers[i] != null) {
					layers[i].clear();
					layers[i] = null;
				}
			}
		}
		layers = null;
		
		cameraW = 588;
		cameraH = 480;
		curCameraX = 0;
		curCameraY = 0;
		curCameraRow = 0;
		curCameraCol = 0;
		prevCameraX = 0;
		prevCameraY = 0;
		prevCameraRow = -1;
		prevCameraCol = -1;
		quarteredRow = 0;
		quarteredCol = 0;
		bufWidth = 0;
		bufHeight = 0;
		bufRows = 0;
		bufCols = 0;
		offsetCol = 0;
		offsetRow = 0;
		// Dropping the buffer makes the next initCarmack create a new one.
		if(CarmackBuffer != null) {
			CarmackBuffer = null;
		}
		curEventY = 0;
		curEventRow =0;
		newEventRow=400;
		freeEventRow=0;
		newFreeEventY=0;
		newFreeEventRow=400;
		bossAreaState=-1;
		
		
		quakeX=0;
		quakeY=0;
		isQuake=false;
		quakeCount=0;
		quakeCountMAX=8;
		quakeAnchor[0]=0;
		quakeAnchor[1]=0;
	}
	//boss战时释放地面对象
	public void bossObjEventListener(){
		// Culls land objects that are in logic state 4 or sit at or below newFreeEventRow, and
		// sets them to state 5. index advances only when nothing was removed, because removal
		// shifts the next element into the same slot.
		int index=0;
		GameObj obj;
		while(!GameObjManager.LandForceVector.isEmpty() && index<GameObjManager.LandForceVector.size())
		{
			
			obj=(GameObj)GameObjManager.LandForceVector.elementAt(index);
			if(obj.getLogicState()==4 || obj.getCurRow()>=newFreeEventRow)
			{
				obj.setLogicState((byte) 5);
				GameObjManager.LandForceVector.removeElementAt(index);
			}
			else
			{
				index++;
			}
		}
	}
	//刷新第78至82行的触发器
	public void objEventID38Listener(){
		// Spawns whatever events remain in map rows 78 to 82 in one call, using the same
		// trap-or-enemy rule as objEventListener, and zeroes each cell so a later row scan cannot
		// spawn it again.
		int j=0;
		for(j=78;j<83;j++){
			int i = 0;
			int    eventID = 0;
			Enemy  obj     = null;
			//对象管理器
			GameObjManager GOM = GameObjManager.getInstance();
			//读取事件数据并添加敌人
			for(i = 0; i < mapCols; i++) {
				//读取事件ID    
				eventID = DataLayer.getDataByRowCol(j, i);
				//enemy加入Map
				if(eventID > 0) {   
					//获得ProToTable          
					Mission.getCurEATProTable(eventID - 1);
					// A value of 700 or more in slot 2 of the property table marks a trap.
					if(Mission.curEATProTable[2]>=700){
						GOM.getReadyTrap().initTrap(j, i);
						System.out.println("机关刷新! eventID: " + eventID + " row: " + curEventRow + " col: " + i + " X偏移: " + (int) DataLayer.getOffsetXByRowCol(curEventRow, i) + " Y偏移: " + (int) DataLayer.getOffsetYByRowCol(curEventRow, i));
					}
					else{
					//从对象管理中获取可用的敌人 
						obj = GOM.getReadyEnemy();
						// If the pool has no free enemy, the cell is still cleared below, so the
						// event is dropped rather than retried.
						if(obj != null) {
							//初始化敌人
							obj.initEnemy(j, i);
							System.out.println("敌人刷新! eventID: " + eventID + " row: " + curEventRow + " col: " + i + " X偏移: " + (int) DataLayer.getOffsetXByRowCol(curEventRow, i) + " Y偏移: " + (int) DataLayer.getOffsetYByRowCol(curEventRow, i));
						}
					}
					//把刚加入的敌人在触发链中删除
					DataLayer.setDataByRowCol(j, i, 0);
					
				}
			}
		}
	}
	
	//动态事件监听
	public void objEventListener() {
		//计算当前所在行
		curEventY = curCameraY - GridLayer.TILE_H*2;
		// The event row is two tiles above the camera's top edge, clamped at 0; e.g. a camera top
		// 10 tiles down gives row 8.
		curEventY = curEventY < 0 ? 0 : curEventY;
		curEventRow = curEventY / GridLayer.TILE_H;
		// Bottom boundary: 2 rows past one screen height once the camera is at its top limit of
		// 56, otherwise 6 rows past a screen height counted from the event row. E.g. with a screen
		// 10 tiles high and event row 8, it is 24.
		freeEventRow= curCameraY==56 ? cameraH/GridLayer.TILE_H + 2: cameraH/GridLayer.TILE_H + curEventRow+6;
		// Work happens only when the boundary moves above its last value. Spawning is nested in
		// this branch, so a new event row is read only on a frame that also moved the boundary.
		if(freeEventRow<newFreeEventRow){
			System.out.println("下边界更新! newFreeEventRow: " + newFreeEventRow);	
			int index=0;
			GameObj obj;
			// Land objects are culled at or below the old boundary row, and the other four vectors
			// only strictly below it; objects in state 4 are culled wherever they are, and every
			// culled object goes to state 5.
			while(!GameObjManager.LandForceVector.isEmpty() && index<GameObjManager.LandForceVector.size())
			{
				
				obj=(GameObj)GameObjManager.LandForceVector.elementAt(index);
				if(obj.getLogicState()==4 || obj.getCurRow()>=newFreeEventRow)
				{
					obj.setLogicState((byte) 5);
					GameObjManager.LandForceVector.removeElementAt(index);
				}
				else
				{
					index++;
				}
			}
			index=0;
			while(!GameObjManager.AirForceVector.isEmpty() && index<GameObjManager.AirForceVector.size())
			{
				
				obj=(GameObj)GameObjManager.AirForceVector.elementAt(index);
				if(obj.getLogicState()==4 || obj.getCurRow()>newFreeEventRow)
				{
					obj.setLogicState((byte) 5);
					GameObjManager.AirForceVector.removeElementAt(index);
				}
				else
				{
					index++;
				}
			}
			index=0;
			while(!GameObjManager.TrapVector.isEmpty() && index<GameObjManager.TrapVector.size())
			{
				
				obj=(GameObj)GameObjManager.TrapVector.elementAt(index);
				if(obj.getLogicState()==4 || obj.getCurRow()>newFreeEventRow)
				{
					obj.setLogicState((byte) 5);
					GameObjManager.TrapVector.removeElementAt(index);
				}
				else
				{
					index++;
				}
			}
			index=0;
			while(!GameObjManager.NpcVector.isEmpty() && index<GameObjManager.NpcVector.size())
			{
				
				obj=(GameObj)GameObjManager.NpcVector.elementAt(index);
				if(obj.getLogicState()==4 || obj.getCurRow()>newFreeEventRow)
				{
					obj.setLogicState((byte) 5);
					GameObjManager.NpcVector.removeElementAt(index);
				}
				else
				{
					index++;
				}
			}
			index=0;
			while(!GameObjManager.DropVector.isEmpty() && index<GameObjManager.DropVector.size())
			{
				
				obj=(GameObj)GameObjManager.DropVector.elementAt(index);
				if(obj.getLogicState()==4 || obj.getCurRow()>newFreeEventRow)
				{
					obj.setLogicState((byte) 5);
					GameObjManager.DropVector.removeElementAt(index);
				}
				else
				{
					index++;
				}
			}
			// The boundary and its pixel y are stored only after culling, so the tests above
			// compare against the previous boundary.
			newFreeEventRow=freeEventRow;
			newFreeEventY=newFreeEventRow*GridLayer.TILE_H;
		
		
			//触发到一个新行就激活敌人或者列车等
			System.out.println("curEventRow==========="+curEventRow+"   newEventRow================"+newEventRow);
			// Only the single row curEventRow is scanned, and only when it is above every row
			// scanned before it.
			if(curEventRow < newEventRow) {
				int i = 0;
				int    eventID = 0;
				Enemy  enemy     = null;
				//对象管理器
				GameObjManager GOM = GameObjManager.getInstance();
				//读取事件数据并添加敌人
				for(i = 0; i < mapCols; i++) {
					//读取事件ID    
					eventID = DataLayer.getDataByRowCol(curEventRow, i);
					//enemy加入Map
					if(eventID > 0) {   
						//获得ProToTable          
						Mission.getCurEATProTable(eventID - 1);
						// Slot 2 of the property table at 700 or more makes the event a trap at
						// this cell; anything lower draws an enemy from the pool.
						if(Mission.curEATProTable[2]>=700){
							GOM.getReadyTrap().initTrap(curEventRow, i);
							System.out.println("机关刷新! eventID: " + eventID + " row: " + curEventRow + " col: " + i + " X偏移: " + (int) DataLayer.getOffsetXByRowCol(curEventRow, i) + " Y偏移: " + (int) DataLayer.getOffsetYByRowCol(curEventRow, i));
						}
						else{
						//从对象管理中获取可用的敌人 
							enemy = GOM.getReadyEnemy();
							if(enemy != null) {
								//初始化敌人
								enemy.initEnemy(curEventRow, i);
								System.out.println("敌人刷新! eventID: " + eventID + " row: " + curEventRow + " col: " + i + " X偏移: " + (int) DataLayer.getOffsetXByRowCol(curEventRow, i) + " Y偏移: " + (int) DataLayer.getOffsetYByRowCol(curEventRow, i));
							}
						}
						//把刚加入的敌人在触发链中删除
						DataLayer.setDataByRowCol(curEventRow, i, 0);
						
					}
					
					// Collide values 11 to 14 are one-shot triggers for GOM.choplifter: 11 places
					// it at the camera's bottom edge 8 tiles in with direction 0, and 12 places it
					// at the camera's top edge with animation 1 and direction 2.
					eventID = CollideLayer.getCollideDataByRowCol(curEventRow, i);
					switch(eventID) {
						case 11:
							GOM.choplifter.setLogicState((byte) 1);
							GOM.choplifter.setAniState(0, 0);
							GOM.choplifter.setDirection(0);
							GOM.choplifter.setPosition(curCameraX + GridLayer.TILE_W * 8, curCameraY + cameraH);
							GOM.choplifter.setVisible(true);
							CollideLayer.setCollideDataByRowCol(curEventRow, i, 0);
							break;
						case 12:
							GOM.choplifter.setLogicState((byte) 1);
							GOM.choplifter.setAniState(1, 0);
							GOM.choplifter.setDirection(2);
							GOM.choplifter.setPosition(curCameraX + GridLayer.TILE_W * 8, curCameraY);
							GOM.choplifter.setVisible(true);
							CollideLayer.setCollideDataByRowCol(curEventRow, i, 0);
							break;
						case 14:
						case 13:
							// Values 13 and 14 act only while Role.getCurPeople() is non-zero,
							// placing it on the trigger cell with logic state 0 and moveCount 1;
							// Npc.isLeft is true only for 13. The cell is cleared either way.
							if(Role.getCurPeople()!= 0) {
								GOM.choplifter.setLogicState((byte) 0);
								GOM.choplifter.setAniState(0, 0);
								GOM.choplifter.setDirection(0);
								GOM.choplifter.setPosition(GridLayer.TILE_W * i, GridLayer.TILE_H * curEventRow);
								GOM.choplifter.setVisible(true);
								GOM.choplifter.moveCount=1;
								Npc.isLeft = eventID == 13 ? true : false;
							}
							CollideLayer.setCollideDataByRowCol(curEventRow, i, 0);
							break;
					}
				}
				//更新触发行数
				newEventRow = curEventRow;
			}
		}
	}
	//刷新地图末尾15行的触发器
	public static void freshFirst(){
		// Spawns every event in the last 15 map rows in a single pass, with the trap-or-enemy
		// rule, and clears each cell.
		GameObjManager GOM = GameObjManager.getInstance();
		for(int i=Map.mapRows-15;i<Map.mapRows;i++){
			for (int j = 0; j < Map.mapCols; j++) {
				int eventID = DataLayer.getDataByRowCol(i, j);  
				if (eventID > 0) { 
					Mission.getCurEATProTable(eventID - 1);  
					if(Mission.curEATProTable[2]>=700){
						GOM.getReadyTrap().initTrap(i, j);
					}
					else{
						Enemy obj = GOM.getReadyEnemy();  
						if(obj != null) {
							obj.initEnemy(i, j);  
						}
					}
					DataLayer.setDataByRowCol(i, j, 0);
				}
			}
		}
		
	}
	//清除所有对象(屏幕底端起始四行外)
	public static void ObjClear(){
		// Runs the same removal loop over the five object vectors as objEventListener, but tests
		// pixel y: an object goes when it is in state 4 or getY() is at least cameraH plus four
		// tile heights.
		GameObj obj = null;
        int index = 0;
        while(!GameObjManager.LandForceVector.isEmpty() && index < GameObjManager.LandForceVector.size()) {
            obj = (GameObj)GameObjManager.LandForceVector.elementAt(index);
            //如果该对象死亡,则移除
            if(obj.getLogicState() == 4 || obj.getY() >= cameraH+(GridLayer.TILE_H<<2)) {
                obj.setLogicState((byte) 5);
                GameObjManager.LandForceVector.removeElementAt(index);
            } else {
                index++;
            }
        }
        
        index = 0;
        while(!GameObjManager.AirForceVector.isEmpty() && index < GameObjManager.AirForceVector.size()) {
            obj = (GameObj)GameObjManager.AirForceVector.elementAt(index);
            //如果该对象死亡,则移除
            if(obj.getLogicState() == 4 || obj.getY() >= cameraH+(GridLayer.TILE_H<<2)) {
                obj.setLogicState((byte) 5);
                GameObjManager.AirForceVector.removeElementAt(index);
            } else {
                index++;
            }
        }
        
        index = 0;
        while(!GameObjManager.TrapVector.isEmpty() && index < GameObjManager.TrapVector.size()) {
            obj = (GameObj)GameObjManager.TrapVector.elementAt(index);
            //如果该对象死亡,则移除
            if(obj.getLogicState() == 4 || obj.getY() >= cameraH+(GridLayer.TILE_H<<2)) {
                obj.setLogicState((byte) 5);
                GameObjManager.TrapVector.removeElementAt(index);
            } else {
                index++;
            }
        }
        
        index = 0;
        while(!GameObjManager.NpcVector.isEmpty() && index < GameObjManager.NpcVector.size()) {
            obj = (GameObj)GameObjManager.NpcVector.elementAt(index);
            //如果该对象死亡,则移除
            if(obj.getLogicState() == 4 || obj.getY() >= cameraH+(GridLayer.TILE_H<<2)) {
                obj.setLogicState((byte) 5);
                GameObjManager.NpcVector.removeElementAt(index);
            } else {
                index++;
            }
        }
        //清除空投物资
        index = 0;
        while(!GameObjManager.DropVector.isEmpty() && index < GameObjManager.DropVector.size()) {
            obj = (GameObj)GameObjManager.DropVector.elementAt(index);
            //如果该对象死亡,则移除
            if(obj.getLogicState() == 4 || obj.getY() >= cameraH+(GridLayer.TILE_H<<2)) {
                obj.setLogicState((byte) 5);
                GameObjManager.DropVector.removeElementAt(index);
            } else {
                index++;
            }
        }

	}
	
	//-----------------------地图抖动-----------------------
	public static void quakeStart(int time) {
		// A shake already running is neither restarted nor extended; time is a frame count, and -1
		// means it runs until quakeEnd.
		if(!isQuake) {
			isQuake = true;
			quakeAnchor[0] = curCameraX;
			quakeAnchor[1] = curCameraY;
			quakeCountMAX = time;
		}
	}
	//地图抖动
	private void cameraQuake() {
		if(!isQuake) {
			return;
		}
		
		// nextInt() % 8 keeps the sign of the random int, so each offset falls in -7 to 7.
		quakeX = (Tools.random.nextInt() % 8);
		quakeY = (Tools.random.nextInt() % 8);
		
		// E.g. a limit of 8 jitters for 8 frames, and on the 9th the offsets reset to 0, which
		// puts the camera back on the anchor.
		if(quakeCountMAX != -1) {
			quakeCount++;
			if(quakeCount > quakeCountMAX) {
				quakeCount = 0;
				quakeCountMAX = 8;
				isQuake = false;
				quakeX= 0;
				quakeY= 0;			
			}
		}
		
		int newCameraX = quakeAnchor[0] + quakeX;
		int newCameraY = quakeAnchor[1] + quakeY;
		int maxCameraX = mapWidth  - cameraW;
		int maxCameraY = mapHeight - cameraH;
		
		// At a map corner, offsets that would push the camera further outside are flipped to point
		// inward; the limits are 0 and mapWidth-cameraW, mapHeight-cameraH.
		if(newCameraX <= 0 && newCameraY <= 0) {
			quakeX = quakeX < 0 ? (-quakeX) : quakeX;
			quakeY = quakeY < 0 ? (-quakeY) : quakeY;
		} else if(newCameraX <= 0 && newCameraY >= maxCameraY) {
			quakeX = quakeX < 0 ? (-quakeX) : quakeX;
			quakeY = quakeY > 0 ? (-quakeY) : quakeY;	
		} else if(newCameraX >= maxCameraX && newCameraY >= maxCameraY) {
			quakeX = quakeX > 0 ? (-quakeX) : quakeX;
			quakeY = quakeY > 0 ? (-quakeY) : quakeY;
		} else if(newCameraX >= maxCameraX && newCameraY <= 0) {
			quakeX = quakeX > 0 ? (-quakeX) : quakeX;
			quakeY = quakeY < 0 ? (-quakeY) : quakeY;	
		}
		
		curCameraX = quakeAnchor[0] + quakeX;
		curCameraY = quakeAnchor[1] + quakeY;
		// setCamera then clamps the jittered position around the role and refreshes the camera row
		// and column.
		setCamera(Role.getInstance());	
	}
	
	public static void quakeEnd() {
		// A limit of 0 ends the shake on the next cameraQuake frame, including an endless (-1)
		// shake.
		quakeCountMAX = 0;
	}
	
	
	//---------------------地图扭转buffer---------------------
	//初始化扭转buffer
	private static void initCarmack() {
		// The buffer covers the camera rounded down to whole tiles plus one tile, so a camera part
		// way into a tile still fits; e.g. with 48-pixel tiles, 588 gives 12*48+48 = 624 pixels
		// and 13 columns.
		bufWidth  = cameraW / GridLayer.TILE_W * GridLayer.TILE_W + GridLayer.TILE_W;
		bufHeight = cameraH / GridLayer.TILE_H * GridLayer.TILE_H + GridLayer.TILE_H;
		bufCols   = bufWidth  / GridLayer.TILE_W;
		bufRows   = bufHeight / GridLayer.TILE_H;
		if(CarmackBuffer == null) {
			CarmackBuffer = Image.createImage(bufWidth, bufHeight);
		}
	}
	//初始化相机
	public static void initCamera(int posX, int posY) {
		// Centres the camera on the point and clamps it to 0 and the right map edge; vertically
		// the lower clamp here is 0, not setCamera's 56.
		curCameraX = posX <  cameraW >> 1 ? 0 : posX - (cameraW >> 1);
		curCameraX = curCameraX > mapWidth - cameraW ? mapWidth - cameraW : curCameraX;
		
		curCameraY = posY >= cameraH >> 1 ? posY - (cameraH >> 1) : 0;
		// While the free boundary lies inside the map, the camera's bottom may not pass it; if
		// mapRows is under 400, the start value of 400 lets the map bottom apply instead.
		if(newFreeEventRow>mapRows){
			curCameraY = curCameraY > mapHeight - cameraH ? mapHeight - cameraH : curCameraY;
		}
		else{
			curCameraY = curCameraY > newFreeEventRow*GridLayer.TILE_H - cameraH ? newFreeEventRow*GridLayer.TILE_H - cameraH : curCameraY;
		}
		curCameraCol = curCameraX / GridLayer.TILE_W;
		curCameraRow = curCameraY / GridLayer.TILE_H;
	}
	
	//boss遭遇战状态
	public void bossCamera(){
		int i=0;
		switch(bossAreaState){
		// State 0 culls objects, clears value 10 from collide rows 13 and 15 over columns 0 to 31,
		// and starts BigBoss on mission 0 or Boss otherwise; state -1 matches no case and does
		// nothing.
		case 0:
			ObjClear();
			for(i=0;i<32;i++){
				if(CollideLayer.getCollideDataByRowCol(13, i)==10){
					CollideLayer.setCollideDataByRowCol(13, i, 0);
				}
				if(CollideLayer.getCollideDataByRowCol(15, i)==10){
					CollideLayer.setCollideDataByRowCol(15, i, 0);
				}
			}
			if(CanvasLAN.curMission==0)
			BigBoss.getInstance().initBigBoss();
			else
			Boss.getInstance().initBoss();
			bossAreaState++;
			return;
		// State 1 scrolls the camera up 10 pixels per call to the 56 limit and keeps the event
		// listener running.
		case 1:
			curCameraY-=10;
			// E.g. from y 100 it takes 5 calls: 90, 80, 70, 60, then 50 is raised to 56 and the
			// state advances.
			if(curCameraY<56){
				curCameraY=56;
				bossAreaState++;
			}
			curCameraCol = curCameraX / GridLayer.TILE_W;
			curCameraRow = curCameraY / GridLayer.TILE_H;
			objEventListener();
			return;
		// State 2 waits until missionCount passes 16, then starts the boss mission and sets the
		// state back to 0.
		case 2:	
			Mission.missionCount++;
			if(Mission.missionCount>16){
				Mission.setMissionState(Mission.MISSION_BOSS_START);
				Mission.missionCount=0;
				bossAreaState=0;
			}
			return;
		}
	}
	//设置相机参数
	public static void setCamera(Role role) {
		
		// Moves the camera only when the role's collision rectangle leaves the dead zone:
		// collideRect[0] gives the top, [1] the left, and [2] and [3] the bottom and right as
		// offset plus size. E.g. camera y 1000 and role top 1100, above the 1140 line, move the
		// camera to 960.
		int tempX = role.getX();
		int tempY = role.getY();
		int limitLine = curCameraY + cameraLimit[0];
		curCameraY = role.collideRect[0][1] + tempY < limitLine ? role.collideRect[0][1] + tempY - cameraLimit[0] : curCameraY;
		// 56 is the camera's minimum y, and objEventListener treats a camera at exactly 56 as
		// being at the top.
		curCameraY = curCameraY < 56 ? 56 : curCameraY; 
		
		limitLine = curCameraX + cameraLimit[1];
		curCameraX = role.collideRect[1][0] + tempX < limitLine ? role.collideRect[1][0] + tempX - cameraLimit[1] : curCameraX;
		curCameraX = curCameraX < 0 ? 0 : curCameraX; 
		
		limitLine = curCameraY + cameraLimit[2];
		curCameraY = role.collideRect[2][1] + tempY + role.collideRect[2][3] > limitLine ? role.collideRect[2][1] + tempY + role.collideRect[2][3] - cameraLimit[2] : curCameraY;
		// The bottom clamps come after the 56 minimum, so they win if the two conflict.
		curCameraY = curCameraY > mapHeight - cameraH ? mapHeight - cameraH : curCameraY;
		
		limitLine = curCameraX + cameraLimit[3];
		curCameraX = role.collideRect[3][0] + tempX + role.collideRect[3][2] > limitLine ? role.collideRect[3][0] + tempX + role.collideRect[3][2] - cameraLimit[3] : curCameraX;
		curCameraX = curCameraX > mapWidth - cameraW ? mapWidth - cameraW : curCameraX;
		
		if(newFreeEventRow>mapRows){
			curCameraY = curCameraY > mapHeight - cameraH ? mapHeight - cameraH : curCameraY;
		}
		else{
			curCameraY = curCameraY > newFreeEventRow*GridLayer.TILE_H - cameraH ? newFreeEventRow*GridLayer.TILE_H - cameraH : curCameraY;
		}

		// upDataCarmack compares these with the previous row and column to decide what to redraw.
		curCameraCol = curCameraX / GridLayer.TILE_W;
		curCameraRow = curCameraY / GridLayer.TILE_H;	
	}
	//更新扭转buffer
	private void upDataCarmack() {
			
		int startRow;
		int startCol;
		int endRow;
		int endCol;
		
		// Nothing is redrawn while the camera stays inside the same tile.
		if(curCameraRow != prevCameraRow || curCameraCol != prevCameraCol) {
			// A first fill, or a jump of a whole buffer width or height, repaints everything from
			// the camera's tile and restarts the wrap at buffer cell (0,0).
			if((prevCameraRow == -1 && prevCameraCol == -1) || Tools.abs(curCameraCol - prevCameraCol) >= bufCols || Tools.abs(curCameraRow - prevCameraRow) >= bufRows) {
				quarteredRow = 0;
				quarteredCol = 0;
				offsetCol = curCameraCol;	//偏移为当前列
				offsetRow = curCameraRow;	//偏移为当前行
				drawPartBuffer(curCameraRow, curCameraCol,  curCameraRow + bufRows, curCameraCol + bufCols);
			} else {
								
				// Newly exposed rows come first, across all columns: moving up from row 20 to 19
				// redraws row 19, and moving down from 19 to 20 redraws row 19+bufRows.
				startCol = curCameraCol;
				endCol = startCol + bufCols;
				
				startRow = curCameraRow > prevCameraRow ? prevCameraRow + bufRows : curCameraRow;
				endRow = curCameraRow > prevCameraRow ? curCameraRow + bufRows : prevCameraRow;
				drawPartBuffer(startRow, startCol, endRow, endCol);
				
				
				// Newly exposed columns come next, limited to rows shared by the old and new view,
				// so the corner drawn above is not painted twice.
				startCol = curCameraCol > prevCameraCol ? prevCameraCol + bufCols : curCameraCol;
				endCol   = curCameraCol > prevCameraCol ? curCameraCol   + bufCols : prevCameraCol;
				startRow = curCameraRow > prevCameraRow ? curCameraRow : prevCameraRow;
				endRow = curCameraRow > prevCameraRow ? prevCameraRow + bufRows : curCameraRow + bufRows;
				drawPartBuffer(startRow, startCol, endRow, endCol);
				

				// Adding the buffer size before the modulo keeps the result non-negative, because
				// this branch only handles moves smaller than the buffer.
				quarteredCol = ((quarteredCol + (curCameraCol - prevCameraCol))+bufCols) % bufCols;
				quarteredRow = ((quarteredRow + (curCameraRow - prevCameraRow))+bufRows) % bufRows;
			}
			
			prevCameraCol = curCameraCol;
			prevCameraRow = curCameraRow;	
			// Snapping to the tile grid makes prev minus cur in drawCarmack the sub-tile part of
			// the scroll.
			prevCameraX   = curCameraCol * GridLayer.TILE_W;
			prevCameraY   = curCameraRow * GridLayer.TILE_H;
		}
	}
	//绘制扭转buffer(调整)
	private void drawCarmack(Graphics g) {
		
		upDataCarmack();
		
		//x
		int widthLeft  = quarteredCol * GridLayer.TILE_W;
		int widthRight = bufWidth - widthLeft;
		
		//y
		int heightUp   = quarteredRow * GridLayer.TILE_H;
		int heightDown = bufHeight - heightUp;
		
		int clipX; 
		int clipY; 
		int clipW; 
		int clipH; 
		int drawX; 
		int drawY;
		// Usually 0 or negative, since prevCameraX/Y is the camera position snapped down to its
		// tile, and every piece shifts by it.
		int offsetX = prevCameraX - curCameraX;
		int offsetY = prevCameraY - curCameraY;
		
		// Piece 1, top-left: e.g. a 624-wide buffer with quarteredCol 3 of 48-pixel tiles gives
		// widthLeft 144 and widthRight 480, so with offsetX -10 it copies buffer x 154 onward, 470
		// wide, to screen x 0.
		clipX = offsetX < 0 ? widthLeft - offsetX : widthLeft;
		clipY = offsetY < 0 ? heightUp - offsetY : heightUp;
		
		clipW = offsetX < 0 ? widthRight + offsetX : widthRight;
		clipH = offsetY < 0 ? heightDown + offsetY : heightDown;
		
		clipW = clipW > cameraW ? cameraW : clipW;
		clipH = clipH > cameraH ? cameraH : clipH;
		
		drawX = offsetX < 0 ? 0 : offsetX;
		drawY = offsetY < 0 ? 0 : offsetY; 
		
		drawClipBuffer(g, clipX, clipY, clipW, clipH, drawX, drawY);
		
		// Piece 2, top-right, is the buffer's left strip from x 0 placed where piece 1 ends; in
		// the example it is 588-480+10 = 118 wide at screen x 470.
		clipY = offsetY < 0 ? heightUp - offsetY : heightUp;
		
		clipW = cameraW - widthRight - offsetX;
		clipH = offsetY < 0 ? heightDown + offsetY : heightDown;
		
		clipW = clipW > cameraW ? cameraW : clipW;
		clipH = clipH > cameraH ? cameraH : clipH;
		
		drawX = widthRight+offsetX; 
		drawY = offsetY < 0 ? 0 : offsetY;
		
		drawClipBuffer(g, 0, clipY, clipW, clipH, drawX, drawY);
		
		
		// Piece 3, bottom-left, is the buffer's top strip placed below piece 1 at heightDown plus
		// offsetY.
		clipX = offsetX < 0 ? widthLeft - offsetX : widthLeft;
		clipY = 0;
		
		clipW = offsetX < 0 ? widthRight + offsetX : widthRight;
		clipH = cameraH - heightDown - offsetY;
		
		clipW = clipW > cameraW ? cameraW : clipW;
		clipH = clipH > cameraH ? cameraH : clipH;
		
		drawX = offsetX < 0 ? 0 : offsetX; 
		drawY = heightDown+offsetY;
		
		drawClipBuffer(g, clipX, clipY, clipW, clipH, drawX, drawY);
		
		// Piece 4, bottom-right, is the buffer's top-left corner.
		clipX = 0;
		clipY = 0;
		
		clipW = cameraW - widthRight - offsetX;
		clipH = cameraH - heightDown - offsetY;
		
		clipW = clipW > cameraW ? cameraW : clipW;
		clipH = clipH > cameraH ? cameraH : clipH;
		
		drawX = widthRight+offsetX; 
		drawY = heightDown+offsetY;
		
		drawClipBuffer(g, clipX, clipY, clipW, clipH, drawX, drawY);
	}
		
	
	//更新扭转buffer
	private void drawPartBuffer(int startRow, int startCol, int endRow, int endCol) {
		
		int tileID= 0;
		int drawCol;
		int drawRow;
		int clipCol;
		int drawX;
		int drawY;
		int realX;
		int realY;
		Graphics g = CarmackBuffer.getGraphics();
		// End row and column are clamped to the map size; start values are used as given.
		if(endRow > mapRows) {
			endRow = mapRows;
		}
		if(endCol > mapCols) {
			endCol = mapCols;
		}
		
		//绘制静态事件
		for(int i = startCol; i < endCol; i++) {
			
			// Each map cell goes to buffer cell (row - offsetRow, col - offsetCol) modulo the
			// buffer size, with negative remainders raised by the buffer size.
			drawCol = (i - offsetCol) % bufCols;
			drawCol = drawCol < 0 ? drawCol + bufCols : drawCol;
			
			for(int j = startRow; j < endRow; j++) {
				// Each cell has its own try, so an error is printed and the remaining cells still
				// draw.
				try {
					drawRow = (j - offsetRow) % bufRows;
					drawRow = drawRow < 0 ? drawRow + bufRows : drawRow;
					
					drawX = drawCol * GridLayer.TILE_W;
					drawY = drawRow * GridLayer.TILE_H;
					
					// Grid tile ids are 1-based, and the sign is dropped when indexing mapRes.
					tileID = GridLayer.getTileIDByRowCol(j, i);
					g.drawImage(GridLayer.mapRes[Tools.abs(tileID) - 1], drawX, drawY, 20);
					tileID = ClipLayer.getDataByRowCol(j, i);
					
					// A clip id above -1 names a row of clipData: slot 0 picks the image, slots 3
					// and 4 give its map pixel origin, and slots 1 and 2 are compared with the
					// tile size.
					if(tileID > -1) {
						// Clipping to this one cell draws only the part of the image that covers
						// it, so a large image is painted piece by piece as its cells are visited.
						g.setClip(drawX, drawY, GridLayer.TILE_W, GridLayer.TILE_H);
						
						// The image origin wraps into the buffer like a tile; if it lands right of
						// this cell by more than slot 1 and slot 1 is at least a tile wide, it
						// moves one buffer width left so the image still covers the cell.
						clipCol = (ClipLayer.clipData[tileID][3] / GridLayer.TILE_W - offsetCol) % bufCols;
						clipCol = clipCol < 0 ? clipCol + bufCols : clipCol;
						realX = clipCol * GridLayer.TILE_W + ClipLayer.clipData[tileID][3] % GridLayer.TILE_W;
						realX = (realX > drawX + ClipLayer.clipData[tileID][1] && ClipLayer.clipData[tileID][1] >= GridLayer.TILE_W) ? realX - bufWidth : realX;
						
						// Rows use slot 2 and bufHeight in the same way.
						drawRow = (ClipLayer.clipData[tileID][4] / GridLayer.TILE_H - offsetRow) % bufRows;
						drawRow = drawRow < 0 ? drawRow + bufRows : drawRow;
						realY = drawRow * GridLayer.TILE_H + ClipLayer.clipData[tileID][4] % GridLayer.TILE_H;
						realY = (realY > drawY + ClipLayer.clipData[tileID][2] && ClipLayer.clipData[tileID][2] >= GridLayer.TILE_H) ? realY - bufHeight : realY;
						
						g.drawImage(ClipLayer.imgRes[ClipLayer.clipData[tileID][0]], realX, realY, 20);
						// The clip goes back to the whole buffer so the next tile draws in full.
						g.setClip(0, 0, bufWidth, bufHeight);
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	//扭转buffer裁切绘制
	private void drawClipBuffer(Graphics g, int clipX, int clipY, int clipW, int clipH, int posX, int posY) {
		// Shows buffer region (clipX, clipY, clipW, clipH) at screen (posX, posY) by clipping to
		// the target and drawing the whole buffer shifted by the difference, then resets the clip
		// to the camera.
		g.setClip(posX, posY, clipW, clipH);
		g.drawImage(CarmackBuffer, posX-clipX, posY-clipY, 0);
		g.setClip(0,0,Map.cameraW , Map.cameraH);
	}

}
