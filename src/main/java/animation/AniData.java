/*
 * Reads an animation asset from the aniData/ folder into flat short arrays that Ani indexes by
 * action, frame, clip and point. loadAniData first resolves the file's image list through the
 * matching image cache in Ani, loading any missing image and caching it by name. It then reads, in
 * fixed stream order, the action, frame and clip section, a second section with per-frame offsets
 * and delays, and the point and rect sprite tables. Several field groups in the stream are read
 * only to move past them.
 */
package animation;

import com.base.TheJeep.CanvasLAN;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import util.Image;

/**
 * Slot layouts of the arrays below are fixed by loadAniData, and Ani reads them by slot position.
 */
public class AniData
{
	/**与图素数据一组的变量的个数*/
	public static final byte clipDataWeiShu = 5;
	/**与点数据一组的变量的个数*/
	public static final byte pointDataWeiShu = 4;

	/*
	 * 动画帧数据
	 */
	/**
	 * 控制帧数量
	 */
	public short[ ] aniFrameIndexs = null;
	/**
	 * 控制所有帧的clip数量
	 */
	public short[ ] frameClipIndexs = null;
	/**
	 * 图素数组 ----可以考虑 用 byte[]
	 */
	public short[ ] clipData = null;
	/**
	 * 点的 数组 X,Y,Type,ID
	 */
	public short[ ] pointSpriteData = null;
	
	/**
	 * Rect records of six shorts: x, y, w, h, then the type and id that Ani.getCurPublicRectData
	 * matches on.
	 */
	public short[ ] pzSpriteData = null;
	
	/**
	 * 帧信息
	 */
	public short[ ] frameData = null;

	/**
	 * Sprite使用的图像
	 */
	public Image[ ] imgRes = null;

	/**
	 * The type picks which image cache in Ani supplies and receives images; the fields of the
	 * returned object are filled in stream order.
	 */
	public static AniData loadAniData( String name, byte type )
	{
		Hashtable table = null;
		switch ( type )
		{
		case Ani.TYPE_NORMAL:
			table = Ani.ImgResHT;
			break;

		case Ani.TYPE_JEEP:
			table = Ani.JeepImgResHT;
			break;

		case Ani.TYPE_TANK:
			table = Ani.TankImgResHT;
			break;

		default:
			break;
		}
		String path = "aniData/";
		DataInputStream in = null;
		AniData aniData_ = new AniData( );
		try
		{
			// Opens the asset through the Android context held by CanvasLAN.cl; every read below
			// goes through DataInputStream and must follow the file's exact order.
			InputStream assetStream = CanvasLAN.cl.mContext.getAssets().open(path+name);
			in = new DataInputStream(assetStream);
			int imgAllLen = in.readShort( );
			aniData_.imgRes = new Image[ imgAllLen ];
			// The default image file name is the data name with its last four characters removed,
			// so 'tree.dat' gives 'tree'.
			String imagePath = name.substring( 0, name.length( ) - 4 );
			for ( int i = 0; i < imgAllLen; i++ )
			{

				String imgName = in.readUTF( );
				// An image already cached under its name is shared, so each image loads once per
				// type.
				aniData_.imgRes[ i ] = ( Image ) table.get( imgName );
				if ( aniData_.imgRes[ i ] == null )
				{
					// 根据图片名前缀确定所在的图片资源文件
					String temp;
					// Prefix rules map an image name to the file that holds it. The first match
					// wins, so 'bigboss_dust' must stay ahead of the broader 'bigboss'.
					if ( imgName.startsWith( "effect_bombA" ) )
					{
						temp = "effect_bombA";
					}
					else if ( imgName.startsWith( "kx" ) )
					{
						temp = "effect_bombB";
					}
					else if ( imgName.startsWith( "Jackal_PB" ) )
					{
						temp = "jeep_bullet_grenade";
					}
					else if ( imgName.startsWith( "prison" ) )
					{
						temp = "sprite_prison";
					}
					else if ( imgName.startsWith( "tank_bomb" ) )
					{
						temp = "effect_bombC";
					}
					else if ( imgName.startsWith( "tank_bullet_missile" ) )
					{
						temp = "tank_bullet_missile";
					}
					else if ( imgName.startsWith( "jeep_bullet_missile" ) )
					{
						temp = "jeep_bullet_missile";
					}
					else if ( imgName.startsWith( "prison" ) )
					{
						temp = "sprite_prison";
					}
					else if ( imgName.startsWith( "trap_pillar" ) )
					{
						temp = "trap_pillar";
					}
					else if ( imgName.startsWith( "trap_elevator" ) )
					{
						temp = "sprite_elevator";
					}
					else if ( imgName.startsWith( "armoredcar_bullet_bomb" ) )
					{
						temp = "armoredcar_bullet_bomb";
					}
					else if ( imgName
							.startsWith( "armoredcar_bullet_missile" ) )
					{
						temp = "armoredcar_bullet_missile";
					}
					else if ( imgName.startsWith( "effect_bombD" ) )
					{
						temp = "effect_bombE";
					}
					else if ( imgName.startsWith( "effect_ripple" ) )
					{
						temp = "effect_ripple";
					}
					else if ( imgName.startsWith( "Jackal_03" ) )
					{
						temp = "hero_armoredcar";
					}
					else if ( imgName.startsWith( "enemy_soilder" ) )
					{
						temp = "enemy_soilder";
					}
					else if ( imgName.startsWith( "boss_battleship" ) )
					{
						temp = "boss_battleship";
					}
					else if ( imgName.startsWith( "coin" ) )
					{
						temp = "drop_coin";
					}
					else if ( imgName.startsWith( "boss_battleship" ) )
					{
						temp = "boss_battleship";
					}
					else if ( imgName.startsWith( "bigboss_dust" ) )
					{
						temp = "bigboss_dust";
					}
					else if ( imgName.startsWith( "bigboss" ) )
					{
						temp = "bigboss_body";
					}
					else if ( imgName.startsWith( "paotai" ) )
					{
						temp = "boss_battleshipGun";
					}
					else
					{
						temp = imagePath; // todo 从其他方式获取文件的话，这里的内容也需要改变。文件名处理不是很严谨
					}
					 // Loads the image from aniData/ plus the chosen file and caches it under the
					 // image name.
					 aniData_.imgRes[i] = Image.loadImage(CanvasLAN.cl.mContext,path+temp,imgName);
					table.put( imgName, aniData_.imgRes[ i ] );
				}
			}
			// Action and per-action frame counts arrive as signed bytes, so only 0 to 127 work.
			// The frame and clip totals size the arrays up front.
			byte aniNum = in.readByte( );
			short frameAll, clipAll, pointAll;
			aniData_.aniFrameIndexs = new short[ aniNum << 1 ];
			frameAll = in.readShort( );
			aniData_.frameClipIndexs = new short[ frameAll << 2 ];
			clipAll = in.readShort( );
			aniData_.clipData = new short[ clipAll * 5 ];
			pointAll = in.readShort( );
			int frameIndex = 0, aniIndex = 0, clipIndex = 0, pointIndex = 0;
			for ( int i = 0; i < aniNum; i++ )
			{
				// 1、动画名字
				String aniName = in.readUTF( );
				// 2、获取帧数量
				byte farmeNum = in.readByte( );
				// frameIndex advances four slots per frame, so shifting it right by 2 gives the
				// global frame where this action starts; after two earlier frames frameIndex is 8,
				// and the start is 2.
				aniData_.aniFrameIndexs[ aniIndex++ ] = ( short ) ( frameIndex >> 2 );
				// 下面紧跟着由farmeNum这么多组帧数据
				for ( int j = 0; j < farmeNum; j++ )
				{
					// 3、记录clip数量，并记录索引定位值，以及记录点信息
					// 获取帧中点和clip的数量
					short clipNum = in.readShort( );

					// clipIndex counts shorts, five per clip, so dividing by five gives the clip
					// number where this frame's clips begin.
					aniData_.frameClipIndexs[ frameIndex++ ] = ( short ) ( clipIndex / 5 );
					// 4、顺序记录clip对象信息
					for ( int k = 0; k < clipNum; k++ )
					{
						int temp = k * 5;
						short clipId = in.readShort( );
						// clipId and twoF, and the transform and zoom bytes after the five stored
						// shorts, are read only to advance the stream.
						short twoF = in.readShort( );
						aniData_.clipData[ clipIndex + temp ] = in.readShort( );
						aniData_.clipData[ clipIndex + temp + 1 ] = in
								.readShort( );
						aniData_.clipData[ clipIndex + temp + 2 ] = in
								.readShort( );
						aniData_.clipData[ clipIndex + temp + 3 ] = in
								.readShort( );
						aniData_.clipData[ clipIndex + temp + 4 ] = in
								.readShort( );
						byte transForm = in.readByte( );
						byte zoom = in.readByte( );
					}
					// Advances by whole records, so slot 1 marks the end of this frame's clip
					// range.
					clipIndex += clipNum * 5;
					aniData_.frameClipIndexs[ frameIndex++ ] = ( short ) ( clipIndex / 5 );
					// 5、顺序记录point对象信息
					short pointNum = in.readShort( );

					aniData_.frameClipIndexs[ frameIndex++ ] = ( short ) ( pointIndex / 4 );
					// The frame's points are only skipped, but their count still sets the point
					// range in slots 2 and 3.
					for ( int k = 0; k < pointNum; k++ )
					{
						int temp = k * 4;
						short pointId = in.readShort( );
						short x = in.readShort( );
						byte y = in.readByte( );
						short offSet = in.readShort( );
					}
					pointIndex += pointNum * 4;
					aniData_.frameClipIndexs[ frameIndex++ ] = ( short ) ( pointIndex / 4 );
				}
				// The end entry is one past the action's last frame, which gives Ani a half-open
				// range.
				aniData_.aniFrameIndexs[ aniIndex++ ] = ( short ) ( frameIndex >> 2 );
			}
			// 记录单帧的数据：XYD
			frameIndex = 0;
			// The second section repeats each action's frame count before its frames' x offset, y
			// offset and delay, in the same global frame order; the frame counts must add up to
			// frameAll.
			aniData_.frameData = new short[ frameAll * 3 ];
			for ( int i = 0; i < aniNum; i++ )
			{
				byte farmeNum = in.readByte( );
				for ( int j = 0; j < farmeNum; j++ )
				{
					aniData_.frameData[ frameIndex++ ] = in.readShort( );
					aniData_.frameData[ frameIndex++ ] = in.readShort( );
					aniData_.frameData[ frameIndex++ ] = in.readShort( );
				}
			}
			/*** 读取动画特征点 ：x，y，type，offset ***/
			short pointSpriteNum = in.readShort( );
			// Each point sprite takes four slots: x and y shorts, a type byte widened to short,
			// and an id short.
			aniData_.pointSpriteData = new short[ pointSpriteNum * 4 ];
			int pointSpriteIndex = 0;
			for ( int i = 0; i < pointSpriteNum; i++ )
			{

				aniData_.pointSpriteData[ pointSpriteIndex++ ] = in.readShort( );
				aniData_.pointSpriteData[ pointSpriteIndex++ ] = in.readShort( );
				aniData_.pointSpriteData[ pointSpriteIndex++ ] = in.readByte( );
				aniData_.pointSpriteData[ pointSpriteIndex++ ] = in.readShort( );
			}

			/*** 读取矩形特征点 x，y，w,h，type，offset ***/

			short pzSpriteNum = in.readShort( );
			aniData_.pzSpriteData = new short[ pzSpriteNum * 6 ];
			int pzSpriteIndex = 0;
			for ( int i = 0; i < pzSpriteNum; i++ )
			{
				aniData_.pzSpriteData[ pzSpriteIndex++ ] = in.readShort( );
				aniData_.pzSpriteData[ pzSpriteIndex++ ] = in.readShort( );
				aniData_.pzSpriteData[ pzSpriteIndex++ ] = in.readShort( );
				aniData_.pzSpriteData[ pzSpriteIndex++ ] = in.readShort( );
				aniData_.pzSpriteData[ pzSpriteIndex++ ] = in.readByte( );
				aniData_.pzSpriteData[ pzSpriteIndex++ ] = in.readShort( );
			}

			in.close( );
			in = null;

			return aniData_;
		}
		catch ( IOException e )
		{
			e.printStackTrace( );
			// After a read failure the stream is closed, and execution falls through to return the
			// object with whatever fields were filled before the failure.
			if ( in != null )
			{
				try
				{
					in.close( );
				}
				catch ( IOException ignored )
				{
				}
			}
		}

		return aniData_;
	}

}
