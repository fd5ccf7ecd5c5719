/*
 * Loads a map layer's scene sprites from a binary stream and keeps them in three static vectors,
 * split by sprite type and shared by every SpriteLayer. loadData reads each sprite record field by
 * field. It keeps the animation name, type, anchor position and state, and reads past every other
 * field, including a variable-length tail handled by skipWasteData, so the stream stays aligned
 * for the next record. draw and logic walk SpriteVector and then TransformSpriteVector. clear
 * releases the sprites of all three vectors and empties them.
 */
package map;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import sprite.SceneSprite;

import util.Graphics;

/**
 * Comment 静态物件数组
 */
public class SpriteLayer extends Layer{
	
	/**
	 * Static, so sprites from every loadData call pile up here until clear runs; holds sprites
	 * whose type is below 10, including negative byte values.
	 */
	static public Vector SpriteVector = new Vector();
	static public Vector TransformSpriteVector = new Vector();
	static public Vector TraterSpriteVector = new Vector();
	public SpriteLayer() {
	}

	@Override
	public void loadData(DataInputStream is) {
		try {
			// The record count is a signed short; zero or a negative count reads no records.
			short spriteNum = is.readShort();
			for(int i = 0; i < spriteNum; i++) {
				String aniName = is.readUTF();
				short spriteID = is.readShort();
				byte attackType = is.readByte();
				byte spriteType = is.readByte();
				// Read and discarded; every read in a record must stay in this exact order or all
				// later fields shift.
				is.readShort();
				int spriteX = is.readShort();
				int spriteY = is.readShort();
				System.out.println("锚点x: " + spriteX + " 锚点Y: " + spriteY + " aniName: " + aniName + 
						" spriteID: " + spriteID + " 精灵战斗类型: " + attackType + " 精灵类型: " + spriteType);
				
				SceneSprite sprite1 = new SceneSprite(aniName, spriteType);
				
				// This state is applied only to sprites that land in SpriteVector.
				byte state = is.readByte();
				is.readByte();
				is.readInt();
				is.readBoolean();
				
				
				is.readBoolean();
				is.readBoolean();
				is.readBoolean();
				is.readBoolean();
				is.readShort();
				is.readShort();
				is.readShort();
				is.readBoolean();
				is.readUTF();
				
				skipWasteData(is);
				
				sprite1.setPosition(spriteX, spriteY);
				// Types 10 to 29 go to TransformSpriteVector, 30 or more to TraterSpriteVector.
				if(spriteType >= 10 && spriteType < 30){
					//精灵变形
					TransformSpriteVector.addElement(sprite1);
				}else if(spriteType >= 30){
					TraterSpriteVector.addElement(sprite1);
				}else{
					sprite1.setSpriteState(state);
					SpriteVector.addElement(sprite1);
				}
				
			}
		} catch (IOException e) {
			// On a read failure the sprites already added stay in the vectors and the remaining
			// records are dropped.
			e.printStackTrace();
		}
	}

	@Override
	public void loadRes(){
		
	}
	
	@Override
	public void draw(Graphics g) {
		int len = SpriteVector.size();
		for(int i = 0; i < len; i++){
			SceneSprite sp = (SceneSprite)SpriteVector.elementAt(i);			
			sp.draw(g);
		}
		len = TransformSpriteVector.size();
		for(int i = 0; i < len; i++){
			SceneSprite sp = (SceneSprite)TransformSpriteVector.elementAt(i);
			sp.draw(g);
		}
		// Resets the clip to the camera rectangle at origin 0,0 once both vectors are drawn.
		g.setClip(0, 0, Map.cameraW, Map.cameraH);
	}

	@Override
	public void logic() {
		int len = SpriteVector.size();
		for(int i = 0; i < len; i++){
			SceneSprite sp = (SceneSprite)SpriteVector.elementAt(i);
			sp.logic();
		}
		len = TransformSpriteVector.size();
		for(int i = 0; i < len; i++){
			SceneSprite sp = (SceneSprite)TransformSpriteVector.elementAt(i);
			sp.logic();
		}
	}
	/**
	 * Each sprite is cleared before its vector is emptied, including TraterSpriteVector, which
	 * draw and logic never visit.
	 */
	@Override
	public void clear() {
		int len = SpriteVector.size();
		for(int i = 0; i < len; i++){
			SceneSprite sp = (SceneSprite)SpriteVector.elementAt(i);
			sp.clear();
		}
		SpriteVector.removeAllElements();
		
		len = TransformSpriteVector.size();
		for(int i = 0; i < len; i++){
			SceneSprite sp = (SceneSprite)TransformSpriteVector.elementAt(i);
			sp.clear();
		}
		TransformSpriteVector.removeAllElements();
		
		len = TraterSpriteVector.size();
		for(int i = 0; i < len; i++){
			SceneSprite sp = (SceneSprite)TraterSpriteVector.elementAt(i);
			sp.clear();
		}
		TraterSpriteVector.removeAllElements();
	}
	
	/**
	 * Reads, in order: five shorts, two bytes, a short-counted list of shorts, then a
	 * short-counted list of entries. Each entry is an id; a non-negative id is followed by a short
	 * and a byte-counted list of three strings plus a type byte. Any exception is swallowed, so a
	 * truncated stream just ends the skip.
	 */
	public void skipWasteData(DataInputStream is){
		try {
			is.readShort();
			is.readShort();
			is.readShort();
			is.readShort();
			is.readShort();	
			is.readByte();
			is.readByte();
			
			short ifPyteOrdLen = is.readShort();
			for(int i = 0; i < ifPyteOrdLen; i++){
				is.readShort();
			}
			
			short orderLen = is.readShort();
			for(int i = 0; i < orderLen; i++){
				short orderId = is.readShort();
				
				// A negative id carries no further fields, so the loop moves on to the next entry.
				if(orderId < 0){
					continue;
				}
				
				is.readShort();
				byte csLen = is.readByte();	
				for(int j = 0; j < csLen; j++){
					is.readUTF();
					is.readUTF();
					is.readUTF();
					byte csType = is.readByte();
					// Only prints to standard error; reading continues unchanged.
					if(orderId == 1000 && csType == 2){
						System.err.println("到这就要出问题!");
					}
				}
			}
		} catch (Exception e) {

		}
		
	}

}
