/*
 * Plays a formation animation: one shared frame is stamped at every marked cell of the army grid,
 * 15 pixels apart horizontally and 17 vertically, offset from the animation center. A state
 * machine in logic first slides the whole formation down, then plays the throw and cheer
 * animations. After that it repeats a dance that sways left or right and returns. Draw runs logic
 * itself, so each drawn frame advances the sequence by one tick and no separate update call is
 * needed.
 */
package sprite;

import animation.Ani;

import util.Graphics;

public class Style {
	
	public static final byte STYLE_IDLE = 0x00;
	
	public static final byte STYLE_THROW = 0x01;
	
	public static final byte STYLE_CHEER = 0x02;
	
	public static final byte STYLE_DANCE_1 = 0x03;
	
	public static final byte STYLE_DANCE_2 = 0x04;
	
	public static final byte STYLE_DANCE_3 = 0x05;

	public static final byte STYLE_DANCE_4 = 0x06;
	
	public static final byte STYLE_DANCE_5 = 0x07;
	
	
	/**
	 * The current STYLE_ constant, -1 until the constructor sets STYLE_IDLE; for the two mirrored
	 * dance states it differs from the animation actually played.
	 */
	private byte aniState;
	
	private Ani ani;
	
	/**
	 * Pixels moved in the current movement phase, reset to zero when a phase ends.
	 */
	private int danceCount;
	
	/**
	 * Flips each time STYLE_DANCE_1 finishes, so left and right sways alternate, starting with
	 * left.
	 */
	private boolean isLeft;
	
	/**
	 * 阵型，值为3的格子绘制一个士兵
	 */
	byte[][] army;
	
	public Style(){
		this.aniState = -1;
		ani = null;
		this.danceCount = 0;
		this.isLeft = false;
		this.army = new byte[][]{
				{0,0,0,0,3,3,3,3,3,3,3,0,0,0,0,0,0,0,3,0,0,0,0,3,0,0,0,0,0},
				{0,0,0,0,0,0,0,0,0,0,3,0,0,0,0,0,0,0,3,0,0,0,0,3,0,0,0,0,0},
				{0,0,0,0,0,0,0,0,0,0,3,0,0,0,0,0,0,0,3,0,0,0,0,3,3,3,0,0,0},
				{0,0,0,0,0,0,0,0,0,3,0,0,0,0,0,0,0,0,3,0,0,0,0,3,0,0,0,0,0},
				{0,0,0,0,3,3,3,3,3,0,0,0,0,0,0,0,0,0,3,3,3,3,0,3,0,0,0,0,0},
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0},
				{0,0,0,0,3,3,3,3,3,3,3,0,0,0,0,0,0,0,3,3,3,3,3,3,3,0,0,0,0},
				{0,0,0,3,0,0,0,0,0,0,0,3,0,0,0,0,0,3,0,0,0,0,0,0,0,3,0,0,0},
				{0,0,0,3,0,0,0,0,0,0,0,3,0,0,0,0,0,3,0,0,0,0,0,0,0,3,0,0,0},
				{0,0,0,0,3,3,3,3,3,3,3,0,0,0,0,0,0,0,3,3,3,3,3,3,3,0,0,0,0},
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0},
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,0,0,0,0,0,0,0,0,0},
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,0,0,0,0,0,0,0,0,0},
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,0,0,0,0,0,0,0,0,0},
				{0,0,0,0,0,0,0,3,0,0,0,0,0,0,0,0,0,0,0,3,0,0,0,0,0,0,0,0,0},
				{0,3,3,3,3,0,0,3,0,0,0,0,0,0,0,0,3,0,0,3,0,0,0,0,0,3,3,3,0},
				{3,0,0,0,0,0,3,3,3,3,3,0,0,3,0,0,3,0,0,3,0,0,0,0,3,0,0,0,3},
				{0,3,3,3,0,0,0,3,0,0,0,0,3,3,0,0,3,0,0,3,0,0,0,0,3,3,3,3,3},
				{0,0,0,0,3,0,0,3,0,0,3,0,0,3,0,0,3,0,0,3,0,0,3,0,3,0,0,0,0},
				{3,3,3,3,0,0,0,0,3,3,0,0,0,0,3,3,3,0,0,0,3,3,0,0,0,3,3,3,0},
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,0,0,0,0,0,0,0,0,0,0,0,0},
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,0,0,0,0,0,0,0,0,0,0,0,0},
				{0,0,0,0,0,0,0,0,0,0,0,0,0,3,3,3,0,0,0,0,0,0,0,0,0,0,0,0,0},
		};
		// setStyleState calls into ani, so the animation must be created first.
		ani = Ani.createAni("style.ani", (byte)0);
		setStyleState(STYLE_IDLE);
	}
	
	public void draw(Graphics g){
		logic();
		 int height = army.length;
		 // The width comes from row 0, so all rows are expected to have the same length.
		 int width = army[0].length;
		 for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				if(army[i][j] == 3)
					ani.drawFrame(g, ani.centerX + j *15, ani.centerY + i*17);
			}
		}
		
	}
	
	public void logic(){
		 ani.upData();
		 switch(aniState){
		 case STYLE_IDLE:
			 // Moves down 4 pixels per tick; danceCount reaches 44 on the 11th tick, exceeding 40,
			 // so the drop totals 44 pixels.
			 danceCount += 4;
			 ani.centerY += 4;
			 setPosition(ani.centerX, ani.centerY);
			 if(danceCount > 10* 4){
				 setStyleState(STYLE_THROW);
				 danceCount = 0;
			 }
			 break;
			 
		 case STYLE_THROW:
			 if(ani.isAnimationEnd()){
				 setStyleState(STYLE_CHEER);
			 }
			 break;
			 
		 case STYLE_CHEER:
			 if(ani.isAnimationNumEnd(6)){ 
				 setStyleState(STYLE_DANCE_1);
			 }
			 break;
			 
		 case STYLE_DANCE_1:
			 // When this check passes, isLeft toggles: the first pass goes left through DANCE_2
			 // and DANCE_3, the next goes right through DANCE_4 and DANCE_5.
			 if(ani.isAnimationNumEnd(4)){
				 isLeft = isLeft ? false : true;
				 if(isLeft)
				  setStyleState(STYLE_DANCE_2);
				 else
				  setStyleState(STYLE_DANCE_4); 
			 }
			 break;
			 
		 case STYLE_DANCE_2:
			 danceCount -= 4;
			 ani.centerX -= 4;
			 setPosition(ani.centerX, ani.centerY);
			 // The sway stops only below -60, at -64 after 16 ticks, and the return phase moves
			 // the same 64 pixels back, so each sway ends where it began.
			 if(danceCount < -15* 4){
				 setStyleState(STYLE_DANCE_3);
				 danceCount = 0;
			 }
			 break;
		 case STYLE_DANCE_3:
			 danceCount += 4;
			 ani.centerX += 4;
			 setPosition(ani.centerX, ani.centerY);
			 if(danceCount > 15* 4){
				 setStyleState(STYLE_DANCE_1);
				 danceCount = 0;
			 }
			 break;
			 
		 case STYLE_DANCE_4:
			 danceCount += 4;
			 ani.centerX += 4;
			 setPosition(ani.centerX, ani.centerY);
			 if(danceCount > 15* 4){
				 setStyleState(STYLE_DANCE_5);
				 danceCount = 0;
			 }
			 break;
		 case STYLE_DANCE_5:
			 danceCount -= 4;
			 ani.centerX -= 4;
			 setPosition(ani.centerX, ani.centerY);
			 if(danceCount < -15* 4){
				 setStyleState(STYLE_DANCE_1);
				 danceCount = 0;
			 }
			 break;
		 }
	}
	
	public void clear(){
		// After clear, ani and army are null, so draw must not be called on this instance again.
		danceCount = 0;
		aniState = -1;
		if(ani != null)
			ani.clear();
		ani = null;
		army = null;
		isLeft = false;
	}
	
	public void setStyleState(byte state){
		aniState = state;
		// The right sway reuses the animations of the left sway; aniState keeps the real state so
		// logic moves in the opposite direction.
		if(state == STYLE_DANCE_4)
			state = STYLE_DANCE_2;
		else if(state == STYLE_DANCE_5)
			state = STYLE_DANCE_3;
		ani.setAnimation(state, 0);
	}
	
	public byte getStyleState(){
		return aniState;
	}
	
	public void setPosition(int x,int y){
		this.ani.centerX = x;
		this.ani.centerY = y;
	}

}
