/*
 * Plays frame-based sprite animations whose tables are shared AniData objects, cached by asset
 * name in one of three static table pairs chosen by the type byte. The static factories look up or
 * load the data through AniData.loadAniData and attach it with setAniData, which resets playback
 * to action 0. Each tick the caller runs upData to advance frames by their per-frame delays, then
 * drawFrame or drawFrameFloat to draw the current frame's clips. setAniPlay with
 * updataSetAniPlayTimes plays another action for a set number of loops and then switches back.
 */
package animation;

import java.util.Hashtable;

import util.Graphics;

public class Ani
{
	public static final byte TYPE_NORMAL = 0;
	public static final byte TYPE_JEEP = 1;
	public static final byte TYPE_TANK = 2;
	
	/**
	 * The ImgResHT tables cache images by image name and are filled by AniData.loadAniData, so
	 * data files that share an image load it once. The AniDataResHT tables cache whole AniData
	 * objects by asset name. The TYPE_ value picks which pair is used.
	 */
	public static Hashtable ImgResHT = new Hashtable( );
	public static Hashtable AniDataResHT = new Hashtable( );
	
	public static Hashtable JeepImgResHT = new Hashtable( );
	public static Hashtable JeepAniDataResHT = new Hashtable( );
	
	public static Hashtable TankImgResHT = new Hashtable( );
	public static Hashtable TankAniDataResHT = new Hashtable( );
	
	public int centerX = 0, centerY = 0;
	
	public float centerFloatX = 0, centerFloatY = 0;
	/**当前正在播放的动作编号*/
	private short currentAction = 0;
	/**当前动作当前播放的帧编号*/
	private int currentFrame = 0;
	
	/**
	 * Number of upData calls already spent holding the current frame; isDelayCount compares it
	 * against delayCount.
	 */
	private int currentDelay = 0;
	/**标识动作是否已经完整播放*/
	private boolean isAnimationEnd = false;
	
	/**
	 * Set true by isDelayCount on the call where the hold ends and the frame advances, and false
	 * while the frame is still held.
	 */
	private boolean isFrameDelayEnd = false;
	
	/**
	 * Loops counted by isAnimationNumEnd since it last returned true.
	 */
	private short endNumAnimation = 0;
	/**动作的总帧数*/
	private int frameCount = 0;
	
	/**
	 * Hold length of the current frame, read by setFrame from the delay slot of frameData.
	 */
	private int delayCount = 0;
	/**动画初始方向*/
	private byte orientation = 0;
	/**当前帧的总指针*/
	private int currentAllFramePointer = 0;
	
	/**
	 * *******以上部分*************
	 * 动画播放所需要的基本数据模块
	 * *******以下部分*************
	 * 动画播放所需要的拓展数据块
	 */

	/**
	 * 安排播放--指定播放几次
	 */
	private int aniPlayDelay = 0;
	/**
	 * 前一个播放的动画编号
	 */
	private int prevAction = 0;
	/**
	 * 前一个播放动画的顺序
	 */
	private int prevReversal = 0;
	
	/**
	 * Shared tables of the loaded file; every draw and frame method dereferences it, so setAniData
	 * must run before any of them.
	 */
	private AniData anidata = null;
	
	
	
	/**
	 * @param aniName 装载的动画名  
	 */
	public static Ani createAni( String aniName, byte type )
	{
		Hashtable table = null;
		// Picks the data cache for the type; readAniData, modifyAni and initAniData use the same
		// switch, and AniData.loadAniData uses one for the image caches.
		switch ( type )
		{
		case TYPE_NORMAL:
			table = AniDataResHT;
			break;

		case TYPE_JEEP:
			table = JeepAniDataResHT;
			break;

		case TYPE_TANK:
			table = TankAniDataResHT;
			break;

		default:
			break;
		}
			
		// A cache hit shares one AniData among every Ani of that name and type; only a miss reads
		// the asset.
		AniData data = ( AniData ) table.get( aniName );
		if ( data == null )
		{
			data = AniData.loadAniData( aniName, type );
			if ( data == null )
			{
				System.err.println( "创建动画形象ani出错: " + aniName );
				return null;
			}
			// Caching happens only after a non-null load, so a name that failed is tried again on
			// the next call.
			table.put( aniName, data );
		}
		// Each call yields a fresh Ani with its own playback state over the shared data.
		Ani ani = new Ani( );
		ani.setAniData( data );
		return ani;
	}
	
	
	 /**创建Ani数据到HASHTable中
	  * @param aniName
	  * @param type
	  */
	 public static void readAniData( String aniName,byte type )
	 {
			Hashtable table = null;
			switch ( type )
			{
			case TYPE_NORMAL:
				table = AniDataResHT;
				break;

			case TYPE_JEEP:
				table = JeepAniDataResHT;
				break;

			case TYPE_TANK:
				table = TankAniDataResHT;
				break;

			default:
				break;
			}
				
			// Same lookup as createAni, used to load and cache data ahead of time without building
			// an Ani.
			AniData data = ( AniData ) table.get( aniName );
			if ( data == null )
			{
				data = AniData.loadAniData( aniName, type );
				if ( data == null )
				{
					System.err.println( "创建动画形象ani出错: " + aniName );
					return;
				}
				table.put( aniName, data );
			}
	 }
	 /**
	  * @param aniName
	  * @param ani
	  * @param type
	  * @return 加载动画数据失败时返回null，否则返回挂载了新数据的ani
	  */
	 public static Ani modifyAni(String aniName,Ani ani,byte type)
	 {
			Hashtable table = null;
			switch ( type )
			{
			case TYPE_NORMAL:
				table = AniDataResHT;
				break;

			case TYPE_JEEP:
				table = JeepAniDataResHT;
				break;

			case TYPE_TANK:
				table = TankAniDataResHT;
				break;

			default:
				break;
			}
				
			AniData data = ( AniData ) table.get( aniName );
			if ( data == null )
			{
				data = AniData.loadAniData( aniName, type );
				if ( data == null )
				{
					System.err.println( "更改动画形象ani出错: " + aniName );
					// The ani that was passed in keeps its old data; only the caller's return
					// value becomes null.
					ani = null;
					return ani;
				}
				table.put( aniName, data );
			}
			// Attaching goes through setAniData, so the existing ani restarts at action 0 with
			// orientation 0.
			ani.setAniData( data );
			return ani;
	 }
	 /***给创建好的类初始化--挂载动画数据***/
	 public void initAniData( String aniName,byte type )
	 {
			// Same cache step as createAni, but the data is attached to this instance, which
			// restarts at action 0.
			Hashtable table = null;
			switch ( type )
			{
			case TYPE_NORMAL:
				table = AniDataResHT;
				break;

			case TYPE_JEEP:
				table = JeepAniDataResHT;
				break;

			case TYPE_TANK:
				table = TankAniDataResHT;
				break;

			default:
				break;
			}
				
			AniData data = ( AniData ) table.get( aniName );
			if ( data == null )
			{
				data = AniData.loadAniData( aniName, type );
				if ( data == null )
				{
					System.err.println( "aniData加载出错: " + aniName );
					
				}
				else
				{
					table.put( aniName, data );
				}
			}
			
			this.setAniData( data );
	 }
	/**
	 * 设置使用哪个动画数据，此步骤没有并未与系统的HASHTABLE
	 * 
	 * @param data
	 */
	public void setAniData( AniData data )
	{
		anidata = null;
		anidata = data;
		// Resets to action 0 with orientation 0, which recomputes frameCount and the frame pointer
		// from the new tables.
		setAnimation( 0, 0 );
	}
	
	/**
	 * @param g
	 * @param x
	 * @param y
	 * 根据一个坐标画动画
	 */
	public void drawFrame( Graphics g, int x, int y )
	{
		int clipIndex, i;
		// Slots 0 and 1 of the frame's four-slot entry give the half-open clip range [clipSt,
		// clipEnd).
		int clipSt = anidata.frameClipIndexs[ currentAllFramePointer << 2 ];
		int clipEnd = anidata.frameClipIndexs[ ( currentAllFramePointer << 2 ) + 1 ];
		// Walking the range backwards draws the frame's first clip last, so it ends up on top.
		for ( i = clipEnd - 1; i >= clipSt; i-- )
		{
			clipIndex = i;
			// Each clip record spans clipDataWeiShu shorts, and slots 2, 3 and 4 serve as x
			// offset, y offset and imgRes index; for clip 3, off is 15 and slots 17, 18 and 19 are
			// read.
			int off = ( clipIndex ) * AniData.clipDataWeiShu;

			int clippx = anidata.clipData[ off + 2 ];
			int clippy = anidata.clipData[ off + 3 ];
			int clipimid = anidata.clipData[ off + 4 ];
			
			g.drawImage( anidata.imgRes[ clipimid ], clippx + x, clippy + y,
					20 );// todo 需要添加一些帧独有的属性，如翻转，Zoom值等等
		}
	}
	
	/**
	 * Same clip walk as drawFrame, with float positions passed to drawImageFloat.
	 */
	public void drawFrameFloat( Graphics g, float x, float y )
	{
		int clipIndex, i;
		int clipSt = anidata.frameClipIndexs[ currentAllFramePointer << 2 ];
		int clipEnd = anidata.frameClipIndexs[ ( currentAllFramePointer << 2 ) + 1 ];
		for ( i = clipEnd - 1 ; i >= clipSt; i-- )
		{
			clipIndex = i;
			int off = ( clipIndex ) * AniData.clipDataWeiShu;

			int clippx = anidata.clipData[ off + 2 ];
			int clippy = anidata.clipData[ off + 3 ];
			int clipimid = anidata.clipData[ off + 4 ];
			g.drawImageFloat( anidata.imgRes[ clipimid ], clippx + x, clippy
					+ y, 20 );// todo 需要添加一些帧独有的属性，如翻转，Zoom值等等
		}
	}
	
	public void upData( )
	{

		// While the frame is held, isDelayCount returns true. On the call after the hold ends,
		// setFrame(currentFrame) shows the frame that currentFrame names, and currentFrame then
		// moves on to the next frame to show.
		if ( !isDelayCount( ) )
		{
			setFrame( currentFrame );

			currentFrame++;
			// Wrapping happens right after the last frame is set, so isAnimationEnd stays true
			// while that frame is held and clears on the next advance. With frameCount 3,
			// setFrame(2) leaves currentFrame at 3, which wraps to 0.
			if ( currentFrame >= frameCount )
			{
				isAnimationEnd = true;
				currentFrame = 0;
			}
			else
			{
				isAnimationEnd = false;
			}
		}
	}

	/**
	 * 释放Ani
	 */
	public void clear( )
	{
		// Resets playback state and detaches the data; the shared static caches are left as they
		// are.
		centerX = 0;
		centerY = 0;

		centerFloatX = 0;
		centerFloatY = 0;

		currentAction = 0;
		currentFrame = 0;
		currentDelay = 0;

		isAnimationEnd = false;
		isFrameDelayEnd = false;
		endNumAnimation = 0;

		frameCount = 0;
		delayCount = 0;
		orientation = 0;

		currentAllFramePointer = 0;

		anidata = null;
	}

	/**********************************************************/
	public static void hashtableClear( )
	{
		// Empties every cache, so later loads read the assets again; Ani objects already holding
		// an AniData keep using it.
		ImgResHT.clear( );
		AniDataResHT.clear( );
		
		JeepImgResHT.clear( );
		JeepAniDataResHT.clear( );
		
		TankImgResHT.clear( );
		TankAniDataResHT.clear( );
	}
	/**********************************************************/
	
	/************************************************/
	public void setOrientation( byte dir )
	{
		orientation = dir;
	}

	public byte getOrientation( )
	{
		return orientation;
	}

	public AniData getAniData( )
	{
		return anidata;
	}
	
	/*** 
	 * 切换到指定动作并从第0帧开始播放，编号越界时不做任何处理
	 * */
	public void setAnimation( int id, int reversal )
	{
		if ( id >= getAnimationCount( ) || id < 0 )
		{
			return;
		}
		
		currentAction = (short)id;
		// The reversal value becomes the orientation, replacing any value from setOrientation.
		orientation = (byte) reversal;
		// aniFrameIndexs holds each action's start and end global frame, so their difference is
		// the action's frame count; entries 4 and 7 give three frames.
		int pos = currentAction * 2;
		frameCount = anidata.aniFrameIndexs[ pos + 1 ]
				- anidata.aniFrameIndexs[ pos ];
		setFrame( 0 );
		isAnimationEnd = false;
	}
	
	public void setFrame( int frame )
	{
		currentFrame = frame;
		// The global frame is the action's start entry plus the local frame, with no range check.
		// It must be set before getDelayCount, which reads frameData through it.
		currentAllFramePointer = anidata.aniFrameIndexs[ ( currentAction << 1 ) ]
				+ currentFrame;
		delayCount = getDelayCount( );
		// Restarts the hold so the new frame waits its full delay.
		currentDelay = 0;
	}
	
	public int getFrameCount( )
	{
		return frameCount;
	}

	public int getCurrentAction( )
	{
		return currentAction;
	}

	public int getCurrentFrame( )
	{
		return currentFrame;
	}

	public int getAnimationCount( )
	{
		// aniFrameIndexs has two entries per action, so half its length is the action count.
		return anidata.aniFrameIndexs.length >> 1;
	}

	public int getCurrentAllFramePointer( )
	{
		return currentAllFramePointer;
	}

	public boolean isDelayCount( )
	{
		boolean result = true;
		// A delay of d holds for d calls and advances on call d+1, so each frame lasts delay+1
		// calls of upData.
		if ( currentDelay < delayCount )
		{
			currentDelay++;
			isFrameDelayEnd = false;
		}
		else
		{
			isFrameDelayEnd = true;
			result = false;
		}
		return result;
	}
	
	public boolean isFrameDelayEnd( )
	{
		return isFrameDelayEnd;
	}
	
	public boolean isAnimationEnd( )
	{
		return isAnimationEnd;
	}

	public void setAnimationEnd( boolean isEnd )
	{
		isAnimationEnd = isEnd;
	}
    /**
     * 
     * @param num   ，当动作播放num次的时候返回true，其他时候返回false，播放完了计数置零。
     * @return  boolean
     */
	public boolean isAnimationNumEnd(int num)
	{
		boolean result = false;
		// Both flags are true only on the upData call that sets the last frame, so calling this
		// once after each upData counts one per loop. A num of 0 or less returns true on every
		// call.
		if(isAnimationEnd && isFrameDelayEnd)
		{
			endNumAnimation++;
		}
		if ( endNumAnimation >= num )
		{
			endNumAnimation = 0;
			result = true;
		}
		return result;
	}
	
	public void setAniPlay( int ani,int times,int prevani,int reversal)
	{
		prevAction = prevani;
		// The orientation is saved before setAnimation overwrites it, so the previous facing
		// returns when the countdown ends; prevani is stored as given.
		prevReversal = orientation;
		setAnimation(ani, reversal);
		aniPlayDelay = 0;
		// If ani was out of range, setAnimation ignored it, and the sum below covers the action
		// that was already playing.
		int pos = getCurrentAction() << 1;
		for(int i = getAniData().aniFrameIndexs[pos];i < getAniData().aniFrameIndexs[pos + 1];i++)
		{
			int tmp = getAniData().frameData[ i * 3 + 2 ];
			// Each frame adds its delay plus one, matching how long isDelayCount holds it. Delays
			// 0, 2 and 1 give 1+3+2 = 6; times 2 makes 12, and the extra one below makes 13.
			aniPlayDelay += (tmp == 0? 1: tmp+1);
		}
		aniPlayDelay *= times;
		aniPlayDelay+=1;
	}
	/**
	 * 是否更新设置播放动画的计时变量
	 * @return
	 */
	public boolean updataSetAniPlayTimes()
	{
		boolean result = false;
		// Counts down once per call. The call that reaches zero switches back to prevAction with
		// prevReversal and is the only call that returns true. A countdown of zero does nothing.
		if(aniPlayDelay != 0 && aniPlayDelay > 0)
		{
			aniPlayDelay--;
			if(aniPlayDelay == 0)
			{
				aniPlayDelay = 0;
				setAnimation((byte) prevAction, (byte) prevReversal);
				result = true;
			}
		}
		return result;
	}
	public boolean isAniPlayComplated()
	{
		 // Also true before any setAniPlay, since the countdown starts at zero.
		 return  (aniPlayDelay == 0);
	}
	
	/**************************extends data*******************************/
	public int getEngineSpriteOffX( )
	{
		// frameData holds three shorts per global frame: x offset, y offset and delay. This getter
		// and the next two read them for the current frame.
		return anidata.frameData[ currentAllFramePointer * 3 ];
	}

	public int getEngineSpriteOffY( )
	{
		return anidata.frameData[ currentAllFramePointer * 3 + 1 ];
	}

	public int getDelayCount( )
	{
		return anidata.frameData[ currentAllFramePointer * 3 + 2 ];
	}

	/**
	 * @param type
	 * @param index
	 * @return
	 */
	public short[ ] getCurPublicPointData( int type, int index )
	{
		short[ ] temp = new short[ 4 ];
		// Searches the point records of four shorts across the whole file, not only the current
		// frame. It returns a copy of the first record whose slots 2 and 3 match type and index,
		// or null when none matches.
		for ( int i = 0; i < anidata.pointSpriteData.length / 4; i++ )
		{
			if ( anidata.pointSpriteData[ i * 4 + 2 ] == type
					&& anidata.pointSpriteData[ i * 4 + 3 ] == index )
			{
				temp[ 0 ] = anidata.pointSpriteData[ i * 4 + 0 ];
				temp[ 1 ] = anidata.pointSpriteData[ i * 4 + 1 ];
				temp[ 2 ] = anidata.pointSpriteData[ i * 4 + 2 ];
				temp[ 3 ] = anidata.pointSpriteData[ i * 4 + 3 ];
				return temp;
			}
		}
		temp = null;
		return temp;
	}

	public short[ ] getCurPublicRectData( int type, int index )
	{
		// Rect records are six shorts; the match is on slots 4 and 5, and only the first four
		// slots are copied.
		int len = anidata.pzSpriteData.length / 6;
		short[ ] temp = new short[ 4 ];
		for ( int i = 0; i < len; i++ )
		{
			if ( anidata.pzSpriteData[ i * 6 + 4 ] == type
					&& anidata.pzSpriteData[ i * 6 + 5 ] == index )
			{
				temp[ 0 ] = anidata.pzSpriteData[ i * 6 + 0 ];
				temp[ 1 ] = anidata.pzSpriteData[ i * 6 + 1 ];
				temp[ 2 ] = anidata.pzSpriteData[ i * 6 + 2 ];
				temp[ 3 ] = anidata.pzSpriteData[ i * 6 + 3 ];
				return temp;
			}
		}
		temp = null;
		return temp;
	}

	/**
	 * 寻找每帧的点的个数
	 */
	public int getCurrentFramePointCount( )
	{
		// Slots 2 and 3 of the frame entry bound the frame's points, numbered in records of four
		// at load time.
		int clipSt = anidata.frameClipIndexs[ ( currentAllFramePointer << 2 ) + 2 ];
		int clipEnd = anidata.frameClipIndexs[ ( ( currentAllFramePointer ) << 2 ) + 3 ];
		return clipEnd - clipSt;
	}

	public int getCurrentFrameClipCount( )
	{
		// Clip range from slots 0 and 1, as in drawFrame.
		int clipSt = anidata.frameClipIndexs[ ( currentAllFramePointer ) << 2 ];
		int clipEnd = anidata.frameClipIndexs[ ( ( currentAllFramePointer ) << 2 ) + 1 ];
		return clipEnd - clipSt;
	}

	public int getCurrentFrameClipIndex( int index )
	{
		int clipSt = anidata.frameClipIndexs[ ( currentAllFramePointer ) << 2 ];
		// Turns a clip number local to the current frame into a global clip record number, with no
		// bounds check.
		return clipSt + index;
	}

	public short[ ] getCurrentFrameClipData( int index )
	{
		int clipSt = anidata.frameClipIndexs[ ( currentAllFramePointer ) << 2 ];

		short[ ] temp = new short[ 4 ];
		int ind = clipSt + index;
		// Copies four consecutive shorts, starting at slot 2 of the indexed clip record.
		int off = ind * AniData.clipDataWeiShu;
		temp[ 0 ] = anidata.clipData[ off + 2 ];
		temp[ 1 ] = anidata.clipData[ off + 3 ];
		temp[ 2 ] = anidata.clipData[ off + 4 ];
		temp[ 3 ] = anidata.clipData[ off + 5 ];

		return temp;
	}

	public int getCurrentFrameClipType( int index )
	{
		int clipSt = anidata.frameClipIndexs[ ( currentAllFramePointer ) << 2 ];
		int off = ( clipSt + index ) * AniData.clipDataWeiShu;
		int type = anidata.clipData[ off + 8 ];
		return type;
	}

}
