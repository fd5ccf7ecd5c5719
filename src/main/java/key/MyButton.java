/*
 * Implements a touch-screen button for the game's menus, shop, garage, factory, pause dialogs and
 * in-game control keys. Each button holds its draw images and its position in design coordinates.
 * It also holds a hit area: a rectangle, or a circle for the circular constructor. Hit tests scale
 * that area by CanvasLAN.proportionW/H and compare it with touch points in the static
 * onTouchX/onTouchY slots. Every logicButton… method takes one MotionEvent, records pointer 0,
 * tests the hit, sets the pressed state that drawButton uses, and changes shared static state in
 * GameUI, CanvasLAN, Role, Mission and StoreManager. Menu buttons slide in through
 * setButtonMoveX/Y, and many transitions wait until that slide reports it is over.
 */
package key;

import MM.MobileMM;

import NewYear.TheNewYear;

import android.view.MotionEvent;

import animation.Ani;

import bjzq.Bjzq;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.GameObjManager;
import com.base.TheJeep.GameSuccess;
import com.base.TheJeep.GameTheJeep_MIDlet;
import com.base.TheJeep.GameUI;
import com.base.TheJeep.Mission;
import com.base.TheJeep.TeachManager;
import com.umeng.analytics.MobclickAgent;

import sprite.EffectManager;
import sprite.Role;

import util.CircleRectangleIsCollision;
import util.GetTime;
import util.Graphics;
import util.Image;
import util.LoginTime;
import util.MediaManager;
import util.StoreManager;

public class MyButton
{
	/**
	 * Touch points shared by every button, one slot per pointer index, ten slots in all. Slot 0 is
	 * rewritten on each call of a menu logic method, and clearOnTouchXY moves every slot to -100,
	 * off the top-left of the screen.
	 */
	public static float onTouchX[] = new float[10];
	public static float onTouchY[] = new float[10];
	public static float distanceX = 0;
	public static float velocityX = 0;
	
	/**
	 * Chosen from the BUTTON_STATE_* values below. drawButton picks the image from it, so a logic
	 * method that leaves it at DOWN keeps the button drawn pressed until another event sets it
	 * back.
	 */
	private byte buttonState = 0;                        // 按钮状态(按下,弹起,无状态)
	/**
	 * NONE and UP draw the same up image. CHANGE draws buttonBmpUP_change, and logicButtonLogin is
	 * the only method here that sets CHANGE.
	 */
	public final byte BUTTON_STATE_NONE = -1;
	public final byte BUTTON_STATE_UP = 0;
	public final byte BUTTON_STATE_DOWN = 1;
	public final byte BUTTON_STATE_CHANGE = 2;
	
	private float offW = 0;
	private float offH = 0;
	
	/**
	 * Set once by the constructors. In both drawButton overloads only BUTTON_TYPE_BMP draws an
	 * image, so string and animation buttons put nothing on screen through this class.
	 */
	private byte buttonType = 0;                           // 按钮类型
	private final byte BUTTON_TYPE_STR = 0;
	private final byte BUTTON_TYPE_BMP = 1;
	private final byte BUTTON_TYPE_ANI = 2;
    
	// 按钮图片
	private Image buttonBmpDOWN = null;                           // 按钮按下状态图片
	private Image buttonBmpUP = null;                             // 按钮弹起状态图片
	/**
	 * Optional third image used in the CHANGE state. When it is null, the first CHANGE draw stores
	 * buttonBmpUP in it for good, so a later setButtonImage does not change what CHANGE shows.
	 */
	private Image buttonBmpUP_change = null;                      // 按钮弹起变化图片
	
	private String strButton = "";                 // 按钮显示的文字
	private Ani aniButton = null;                       // 按钮的动态效果

	/**
	 * Step counter and done flag for the slide done by setButtonMoveX/Y. The X and Y slides share
	 * one counter, and restarButton zeroes both so the slide can run again.
	 */
	private int buttonCount = 0;
	private boolean isButtonMoveOver = false;
	
	// 按钮显示的位置
	private float buttonX;
	/**
	 * Draw position in design (unscaled) coordinates, kept apart from collisionX/Y. setButtonXY,
	 * setButtonX and setButtonY move both, while setOnTouchButtonX/Y and the constructors' circle
	 * offset move only one of them.
	 */
	public float buttonY;

	private int buttonW;
	public int buttonH;
	
	/**
	 * For rectangular buttons this is the top-left corner of the hit area. For the circular
	 * constructor it is the circle centre. Both are in design coordinates and are multiplied by
	 * CanvasLAN.proportionW/H only inside the hit tests.
	 */
	private float collisionX;
	public float collisionY;
	
	private int collisionW;
	private int collisionH;
	
	/**
	 * Radius, set only by the circular constructor. The other constructors leave it 0, and the
	 * rectangle hit test isCollision never reads it.
	 */
	public int buttonR;
	private int collisionR;
	
	/**
	 * Set only by the seven-argument constructor. logicButtonMenuSuccess copies it into
	 * GameUI.count_select when the button is released over it.
	 */
	private int buttonIndex;
	
	/**
	 * Animation-type button whose hit rectangle equals its draw rectangle. Neither drawButton
	 * overload draws the stored Ani, so only its hit area and state take part here.
	 */
	public MyButton(Ani aniButton, int buttonX, int buttonY, int buttonW, int buttonH)
	{
		// 位置
		this.buttonX = buttonX;
		this.buttonY = buttonY;
        
		// 按钮的宽，高
		this.buttonW = buttonW;
		this.buttonH = buttonH;
        
		this.collisionX = buttonX;
		this.collisionY = buttonY;
		this.collisionW = buttonW;
		this.collisionH = buttonH;
        
		setButtonType(BUTTON_TYPE_ANI);
		this.aniButton = aniButton;
		setButtonState(BUTTON_STATE_NONE);
	}
    
	/**
	 * String-type button with the hit rectangle equal to the draw rectangle. strButton is stored
	 * but is not drawn by the drawButton overloads.
	 */
	public MyButton(String buttonString, int buttonX, int buttonY, int buttonW, int buttonH)
	{
		// 位置
		this.buttonX = buttonX;
		this.buttonY = buttonY;
        
		// 按钮的宽，高
		this.buttonW = buttonW;
		this.buttonH = buttonH;
        
		this.collisionX = buttonX;
		this.collisionY = buttonY;
		this.collisionW = buttonW;
		this.collisionH = buttonH;
        
		setButtonType(BUTTON_TYPE_STR);
		strButton = buttonString;
		setButtonState(BUTTON_STATE_NONE);
	}
    
	/**
	 * Circular bitmap button. The hit centre is the draw corner moved by the radius: buttonX=700,
	 * buttonY=380, buttonR=40 gives a centre of (740, 420) with radius 40. buttonW and buttonH
	 * stay 0, so only isCollisionR fits this button.
	 */
	public MyButton(Image buttonBMP, Image buttonBMP_down,
			int buttonX, int buttonY, int buttonR)
	{
		// 位置
		this.buttonX = buttonX;
		this.buttonY = buttonY;
		this.buttonR = buttonR;
        
		// 圆形碰撞区域的圆心和半径
		this.collisionX = this.buttonX + buttonR;
		this.collisionY = this.buttonY + buttonR;
		this.collisionR = this.buttonR;
        
		setButtonType(BUTTON_TYPE_BMP);
		buttonBmpUP = buttonBMP;
		buttonBmpDOWN = buttonBMP_down;
		setButtonState(BUTTON_STATE_NONE);
	}

	/**
	 * Rectangular bitmap button with up and down images. The hit rectangle starts identical to the
	 * draw rectangle.
	 */
	public MyButton(Image buttonBMP, Image buttonBMP_down,
			int buttonX, int buttonY, int buttonW, int buttonH)
	{
		// 位置
		this.buttonX = buttonX;
		this.buttonY = buttonY;
        
		// 按钮的宽，高
		this.buttonW = buttonW;
		this.buttonH = buttonH;
        
		this.collisionX = buttonX;
		this.collisionY = buttonY;
		this.collisionW = buttonW;
		this.collisionH = buttonH;
        
		setButtonType(BUTTON_TYPE_BMP);
		buttonBmpUP = buttonBMP;
		buttonBmpDOWN = buttonBMP_down;
		setButtonState(BUTTON_STATE_NONE);
	}
    
	/**
	 * Same as the rectangular bitmap constructor, plus the buttonIndex that logicButtonMenuSuccess
	 * reports as the selected entry.
	 */
	public MyButton(Image buttonBMP, Image buttonBMP_down,
			int buttonX, int buttonY, int buttonW, int buttonH, int index)
	{
		// 位置
		this.buttonX = buttonX;
		this.buttonY = buttonY;
        
		// 按钮的宽，高
		this.buttonW = buttonW;
		this.buttonH = buttonH;
        
		this.collisionX = buttonX;
		this.collisionY = buttonY;
		this.collisionW = buttonW;
		this.collisionH = buttonH;
        
		this.buttonIndex = index;
		setButtonType(BUTTON_TYPE_BMP);
		buttonBmpUP = buttonBMP;
		buttonBmpDOWN = buttonBMP_down;
		setButtonState(BUTTON_STATE_NONE);
	}
    
	/**
	 * Rectangular bitmap button that also has the image drawn in the CHANGE state.
	 */
	public MyButton(Image buttonBMP, Image buttonBMP_down,Image buttonBMP_change,
			int buttonX, int buttonY, int buttonW, int buttonH)
	{
		// 位置
		this.buttonX = buttonX;
		this.buttonY = buttonY;
        
		// 按钮的宽，高
		this.buttonW = buttonW;
		this.buttonH = buttonH;
        
		this.collisionX = buttonX;
		this.collisionY = buttonY;
		this.collisionW = buttonW;
		this.collisionH = buttonH;
        
		setButtonType(BUTTON_TYPE_BMP);
		buttonBmpUP = buttonBMP;
		buttonBmpDOWN = buttonBMP_down;
		buttonBmpUP_change = buttonBMP_change;
		setButtonState(BUTTON_STATE_NONE);
	}
	
	/**
	 * Moves every pointer slot to (-100, -100) so that points from an earlier gesture are not
	 * tested again.
	 */
	public static void clearOnTouchXY()
	{
		for(int i = 0; i < onTouchX.length; i++)
		{
			onTouchX[i] = -100;
			onTouchY[i] = -100;
		}
	}
	
	/**
	 * id is used directly as the array index, so it must be 0 to 9 or the write throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void setOnTouchXY(float x, float y, int id)
	{
		onTouchX[id] = x;
		onTouchY[id] = y;
	}
	
	/**
	 * Writes only slot 0. Every screen logic method except the in-game key methods calls this with
	 * event.getX()/getY(), which are the coordinates of pointer index 0.
	 */
	public static void setOnTouchXY(float x, float y)
	{
		onTouchX[0] = x;
		onTouchY[0] = y;
	}
	
	private float getOnTouchX(int id)
	{
		return onTouchX[id];
	}
	
	private float getOnTouchY(int id)
	{
		return onTouchY[id];
	}

	private byte getButtonType()
	{
		return buttonType;
	}
    
	private void setButtonType(byte buttonType)
	{
		this.buttonType = buttonType;
	}

	public float getButtonX()
	{
		return buttonX;
	}
	
	/**
	 * Puts the hit area's origin at the same point as the draw origin. This matches how the
	 * rectangular constructors lay out a button. The setters called here already move the
	 * collision point, so the two explicit calls only repeat it.
	 */
	public void setButtonXY(float buttonX, float buttonY)
	{
		setButtonX(buttonX);
		setButtonY(buttonY);
        
		setCollisionX(buttonX);
		setCollisionY(buttonY);
	}
	
	public void setButtonX(float buttonX)
	{
		this.buttonX = buttonX;
        
		setCollisionX(buttonX);
	}
	
	public float getButtonY()
	{
		return buttonY;
	}
	
	public void setButtonY(float buttonY)
	{
		this.buttonY = buttonY;
        
		setCollisionY(buttonY);
	}
	
	/**
	 * Turns a screen touch x into design coordinates and centres the down image under the finger.
	 * Example: x=480 and proportionW=1.5 give 320, and a 64-wide image then gives 288. The hit
	 * area is not moved, and buttonBmpDOWN must not be null.
	 */
	public void setOnTouchButtonX(float x)
    {
    	buttonX = x / CanvasLAN.proportionW - buttonBmpDOWN.getWidth() / 2;
    }
	
	/**
	 * Vertical partner of setOnTouchButtonX: screen y is divided by proportionH and half the down
	 * image's height is subtracted. collisionY is left unchanged.
	 */
	public void setOnTouchButtonY(float y)
    {
    	buttonY = y / CanvasLAN.proportionH - buttonBmpDOWN.getHeight() / 2;
    }

	public float getButtonW()
	{
		return buttonW;
	}
    
	/**
	 * Changes only the draw width. The hit width stays as set by the constructor or by
	 * setCollideRect/setCollisionW.
	 */
	public void setButtonW(int buttonW)
	{
		this.buttonW = buttonW;
	}
    
	public float getButtonH()
	{
		return buttonH;
	}
    
	public void setButtonH(int buttonH)
	{
		this.buttonH = buttonH;
	}
    
	/**
	 * Lets the hit rectangle differ from the drawn image. A later setButtonXY or setButtonX/Y will
	 * move its origin back onto the draw position but keep this width and height.
	 */
	public void setCollideRect(int posX, int posY, int width, int height)
    {
		collisionX = posX;
		collisionY = posY;
		collisionW = width;
		collisionH = height;
    }

	/**
	 * Returns the byte state widened to short. Switches in the draw methods compare it with the
	 * byte constants, and the values -1 to 2 are unchanged by the widening.
	 */
	public short getButtonState()
	{
		return buttonState;
	}
    
	public void setButtonState(byte buttonState)
	{
		this.buttonState = buttonState;
	}
    
	public float getCollisionX()
	{
		return collisionX;
	}
    
	public void setCollisionX(float collisionX)
	{
		this.collisionX = collisionX;
	}
    
	public float getCollisionY()
	{
		return collisionY;
	}
    
	public void setCollisionY(float collisionY)
	{
		this.collisionY = collisionY;
	}
    
	public int getCollisionW()
	{
		return collisionW;
	}
    
	public void setCollisionW(int collisionW)
	{
		this.collisionW = collisionW;
	}
    
	public int getCollisionH()
	{
		return collisionH;
	}
    
	public void setCollisionH(int collisionH)
	{
		this.collisionH = collisionH;
	}
    
	/**
	 * Rectangle hit test in screen pixels; the edges count as inside. Example: collisionX=100,
	 * collisionW=80 and proportionW=1.5 give a span of 150 to 270. On devices flagged
	 * CanvasLAN.isHtcG7 it reads the coordinates straight from the event. Otherwise it reads the
	 * stored slots, one per pointer the event reports, so the pointer count must not pass ten.
	 */
	private boolean isCollision(MotionEvent arg1) {  
		boolean result = false;
		
		int mNumPointers = arg1.getPointerCount();
		float x = 0;
		float y = 0;
		float x2 = collisionX * CanvasLAN.proportionW;
		float y2 = collisionY * CanvasLAN.proportionH;
		float w2 = collisionW * CanvasLAN.proportionW;
		float h2 = collisionH * CanvasLAN.proportionH;
		if(CanvasLAN.isHtcG7)
		{
			// 只检测最后一个触点
			for(int i = 0; i < mNumPointers; i++)
			{
				x = arg1.getX(i);
				y = arg1.getY(i);
			}
			
			if(((x >= x2) && (x <= (x2 + w2)))
					&& ((y >= y2) && (y <= (y2 + h2))))
			{
				result = true;
			}
		}
		else
		{
			boolean tmp = false;
			// Hits on any stored pointer count here: the loop stops at the first slot that lies
			// inside the rectangle.
			for(int i = 0; i < mNumPointers; i++)
			{
				x = getOnTouchX(i);
				y = getOnTouchY(i);
								
				if(((x >= x2) && (x <= (x2 + w2)))
						&& ((y >= y2) && (y <= (y2 + h2))))
				{
					tmp = true;
				}
				
				if(tmp)
				{
					result = tmp;
					break;
				}
			}
		}
		
		return result;
    }
	
	/**
	 * Circle hit test. The centre is scaled per axis, but the radius is scaled by proportionW
	 * alone. For each pointer it passes the scaled centre, the touch point with a 2-by-2 size and
	 * the radius to CircleRectangleIsCollision.isCollision, and it stops at the first hit.
	 */
	private boolean isCollisionR(MotionEvent arg1) {  
		boolean result = false;
		
		int mNumPointers = arg1.getPointerCount();
		float x = 0;
		float y = 0;
		float x2 = collisionX * CanvasLAN.proportionW;
		float y2 = collisionY * CanvasLAN.proportionH;
		float r = collisionR * CanvasLAN.proportionW;
		
		if(!CanvasLAN.isHtcG7)
		{
			for(int i = 0; i < mNumPointers; i++)
			{
				x = getOnTouchX(i);
				y = getOnTouchY(i);
				result = CircleRectangleIsCollision.isCollision(x2, y2,x, y, 2, 2, r);
				
				if(result)
				{
					break;
				}
			}
		}
		else
		{
			// On the isHtcG7 path only the event's first pointer is tested. isCollision tests the
			// last pointer on the same path.
			x = arg1.getX();
			y = arg1.getY();
			
			result = CircleRectangleIsCollision.isCollision(x2, y2,x, y, 2, 2, r);
		}
		return result;
    }
	
	/**
	 * Draws at the given coordinates rather than the stored position; the float arguments are
	 * truncated to int. For bitmap buttons the state picks the image: NONE and UP draw the up
	 * image, DOWN the down image, CHANGE the change image or its fallback.
	 */
	public void drawButton(Graphics g, float x, float y)
	{
		switch (getButtonType())
		{
			case BUTTON_TYPE_STR:
				break;
			case BUTTON_TYPE_BMP:
				switch (getButtonState())
				{
					case BUTTON_STATE_UP:
					case BUTTON_STATE_NONE:
						if(buttonBmpUP != null)
							g.drawImage(buttonBmpUP, (int)x, (int)y, 0);
						break;
					case BUTTON_STATE_DOWN:
						if(buttonBmpDOWN != null)
							g.drawImage(buttonBmpDOWN, (int)x, (int)y, 0);
						break;
					case BUTTON_STATE_CHANGE:
						if(buttonBmpUP_change == null)
							buttonBmpUP_change = buttonBmpUP;
						g.drawImage(buttonBmpUP_change, (int)x, (int)y, 0);
						break;
				}
				break;
			case BUTTON_TYPE_ANI:
				break;
		}
		drawTest(g);
	}
	
	/**
	 * Makes the button blink with a frame counter. With tmp=10, the down image is drawn on frames
	 * where CanvasLAN.count % 10 == 5, which is one frame in ten, and the up image on the rest.
	 * tmp must not be 0, or the modulo throws ArithmeticException. Unlike drawButton, it neither
	 * checks the button type nor guards against null images.
	 */
	public void drawButtonFlash(Graphics g, int tmp)
	{
		switch (getButtonState())
		{
			case BUTTON_STATE_NONE:
			case BUTTON_STATE_UP:
			case BUTTON_STATE_DOWN:
				if(CanvasLAN.count % tmp == tmp >> 1)
				{
					//闪烁
					g.drawImage(buttonBmpDOWN, (int)getButtonX(), (int)getButtonY(), 0);
				}
				else
				{
					g.drawImage(buttonBmpUP, (int)getButtonX(), (int)getButtonY(), 0);
				}
				break;
			case BUTTON_STATE_CHANGE:
				if(buttonBmpUP_change == null)
					buttonBmpUP_change = buttonBmpUP;
				g.drawImage(buttonBmpUP_change, (int)getButtonX(), (int)getButtonY(), 0);
				break;
		}
	}
	
	/**
	 * Same selection as the positioned overload above, but it draws at the stored buttonX/buttonY.
	 */
	public void drawButton(Graphics g)
	{
		switch (getButtonType())
		{
			case BUTTON_TYPE_STR:
				break;
			case BUTTON_TYPE_BMP:
				switch (getButtonState())
				{
					case BUTTON_STATE_UP:
					case BUTTON_STATE_NONE:
						if(buttonBmpUP != null)
							g.drawImage(buttonBmpUP, (int)getButtonX(), (int)getButtonY(), 0);
						break;
					case BUTTON_STATE_DOWN:
						if(buttonBmpDOWN != null)
							g.drawImage(buttonBmpDOWN, (int)getButtonX(), (int)getButtonY(), 0);
						break;
					case BUTTON_STATE_CHANGE:
						if(buttonBmpUP_change == null)
							buttonBmpUP_change = buttonBmpUP;
						g.drawImage(buttonBmpUP_change, (int)getButtonX(), (int)getButtonY(), 0);
						break;
				}
				break;
			case BUTTON_TYPE_ANI:
				break;
		}
		drawTest(g);
	}
	
	/**
	 * 处理主界面按钮
	 */
	public void logicButtonMenu(MotionEvent event, byte index)
	{
		// Value given to GameUI.tmpAlpha when leaving from any state other than GAME_MENU; from
		// GAME_MENU the value is 0.
		int count = 5;
		setOnTouchXY(event.getX(), event.getY());
		
		if (isCollision(event))
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				setButtonState(BUTTON_STATE_DOWN);
				break;
			case MotionEvent.ACTION_UP:
				switch (GameUI.curMenuState)
				{
					case 0:
						// In curMenuState 0 the click sound plays for every index before the
						// dispatch. Index 11 plays it a second time, and so do 12 and 99.
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
						setButtonState(BUTTON_STATE_UP);
						switch (index)
						{
							case 0:
								// Opens the mode-choice state. Taps in it are handled under
								// curMenuState 1 below, where index 0 starts a normal game and
								// index 1 starts hard mode.
								GameUI.curMenuState = 1;
								break;
							case 1:
								// A transition needs the help button's slide to be over, and also
								// either the ban button's slide to be over or setState to be 0. A
								// tap before then does nothing, so the screen cannot change while
								// the menu buttons are still moving.
								if((GameUI.button_menu_help.isButtonMoveOver())
										&&((GameUI.button_menu_ban.isButtonMoveOver())||(GameUI.setState == 0)))
								{
									//重置系统按钮
									GameUI.button_menu_newgame.restarButton();
									GameUI.button_menu_factory.restarButton();
									GameUI.button_menu_exit.restarButton();
									GameUI.button_menu_shop.restarButton();
									GameUI.button_menu_ban.restarButton();
									GameUI.button_menu_about.restarButton();
									GameUI.button_menu_help.restarButton();
									
									// isAbout decides what setState becomes: an open about panel
									// is closed and setState becomes 1, otherwise setState becomes
									// 0.
									if(GameUI.isAbout)
									{
										GameUI.isAbout = false;
										GameUI.setState = 1;
									}
									else
									{
										GameUI.setState = 0;
									}
									
									GameUI.button_menu_success.restarButton();
									GameUI.button_menu_music.restarButton();
									
									GameUI.tmpAlpha = CanvasLAN.getGameState() == CanvasLAN.GAME_MENU ? 0 : count;
									// The target state is set after tmpAlpha, because tmpAlpha
									// reads the current state to pick 0 or count.
									CanvasLAN.setGameState(CanvasLAN.GAME_ROLE_FACTORY);
								}
								break;
							case 2:
								// Opens the exit confirmation. Under curMenuState 20, index 0
								// calls finish() on GameTheJeep_MIDlet.gm and index 1 returns to
								// the main list.
								GameUI.curMenuState = 20;
								break;
							case 3:
								if((GameUI.button_menu_help.isButtonMoveOver())
										&&((GameUI.button_menu_ban.isButtonMoveOver())||(GameUI.setState == 0)))
								{
									//重置系统按钮
									GameUI.button_menu_newgame.restarButton();
									GameUI.button_menu_factory.restarButton();
									GameUI.button_menu_exit.restarButton();
									GameUI.button_menu_shop.restarButton();
									GameUI.button_menu_ban.restarButton();
									GameUI.button_menu_about.restarButton();
									GameUI.button_menu_help.restarButton();
									
									if(GameUI.isAbout)
									{
										GameUI.isAbout = false;
										GameUI.setState = 1;
									}
									else
									{
										GameUI.setState = 0;
									}
									
									GameUI.button_menu_success.restarButton();
									GameUI.button_menu_music.restarButton();
									
									GameUI.tmpAlpha = CanvasLAN.getGameState() == CanvasLAN.GAME_MENU ? 0 : count;
									CanvasLAN.setGameState(CanvasLAN.GAME_SHOP);
								}
								break;
							case 4:
								// Toggles the about panel. Unlike the other entries it waits only
								// on the ban button's slide, or on setState being 0, and it resets
								// only the ban, success and music slides.
								if ((GameUI.button_menu_ban.isButtonMoveOver()) || (GameUI.setState == 0))
								{
									GameUI.setState = 1;
									if(!GameUI.isAbout)
									{
										GameUI.isAbout = true;
									}
									else
									{
										GameUI.isAbout = false;
									}
									
									GameUI.button_menu_ban.restarButton();
									GameUI.button_menu_success.restarButton();
									GameUI.button_menu_music.restarButton();
								}
								System.out.println("GameUI.isAbout=================" + GameUI.isAbout);
								break;
							case 5:
							// Indices 5 and 6 share the same guard and reset. They differ only in
							// the raw game state passed on: index 5 sets 10 and index 6 sets 9.
							case 6:
								if((GameUI.button_menu_help.isButtonMoveOver())
										&&((GameUI.button_menu_ban.isButtonMoveOver())||(GameUI.setState == 0)))
								{
									//重置系统按钮
									GameUI.button_menu_newgame.restarButton();
									GameUI.button_menu_factory.restarButton();
									GameUI.button_menu_exit.restarButton();
									GameUI.button_menu_shop.restarButton();
									GameUI.button_menu_ban.restarButton();
									GameUI.button_menu_help.restarButton();
									GameUI.button_menu_about.restarButton();
									
									if(GameUI.isAbout)
									{
										GameUI.isAbout = false;
										GameUI.setState = 1;
									}
									else
									{
										GameUI.setState = 0;
									}
									
									GameUI.button_menu_success.restarButton();
									GameUI.button_menu_music.restarButton();
									
									GameUI.tmpAlpha = CanvasLAN.getGameState() == CanvasLAN.GAME_MENU ? 0 : 5;
									CanvasLAN.setGameState(index == 5 ? (byte)10 : (byte)9);
								}
								break;
							case 7:
								// Back button. It returns to the stored previous game state. It is
								// skipped only while the help slide is unfinished and the previous
								// state was GAME_MENU, so from any other previous state it works
								// at once.
								if(!GameUI.button_menu_help.isButtonMoveOver() && (CanvasLAN.getOldGameState() == CanvasLAN.GAME_MENU))
									break;
								//重置系统按钮
								GameUI.button_menu_newgame.restarButton();
								GameUI.button_menu_factory.restarButton();
								GameUI.button_menu_exit.restarButton();
								GameUI.button_menu_shop.restarButton();
								GameUI.button_menu_ban.restarButton();
								GameUI.button_menu_about.restarButton();
								GameUI.button_menu_success.restarButton();
								GameUI.button_menu_help.restarButton();
								GameUI.button_menu_music.restarButton();
								
								// setState is zeroed only when leaving one of these sub-screens
								// with the about panel closed; from other states setState keeps
								// its value.
								if((CanvasLAN.getGameState() == CanvasLAN.GAME_SUCCESS)
										||(CanvasLAN.getGameState() == CanvasLAN.GAME_ROLE_SELECT)
										||(CanvasLAN.getGameState() == CanvasLAN.GAME_ABOUT)
										||(CanvasLAN.getGameState() == CanvasLAN.GAME_HELP)
										||(CanvasLAN.getGameState() == CanvasLAN.GAME_ROLE_FACTORY)
										||(CanvasLAN.getGameState() == CanvasLAN.GAME_SHOP))
								{
									if(!GameUI.isAbout)
									{
										GameUI.setState = 0;
									}
								}
								
								GameUI.aboutStrCount = 0;
								GameUI.count_select = 0;
								GameUI.tmpAlpha = CanvasLAN.getGameState() == CanvasLAN.GAME_MENU ? 0 : count;
								CanvasLAN.setGameState(CanvasLAN.getOldGameState());
								break;
							case 9:
								GameUI.curMenuState = 0;
								break;
							case 10:
								// One-time bundle bought with diamonds. With 1000 diamonds and the
								// price 80*10 = 800: 200 diamonds remain, vehicles 1 and 2 are
								// marked owned, and Life +10, superSkill +10 and Gold +10000 are
								// added. isBox then blocks further buys. Not enough diamonds leads
								// to state 3, and a repeat tap leads to state 5.
								if(!GameUI.isBox)
								{
									if(CanvasLAN.Diamond >= 80*10)
									{
										CanvasLAN.Diamond -= 80*10;
										Role.TransformData[1][0] = 1;
										Role.TransformData[2][0] = 1;

										CanvasLAN.Life += 10;
										CanvasLAN.superSkill += 10;
										CanvasLAN.Gold += 10000;
										
										byte byUseID = Role.TransformData[1][0];
										byUseID = Role.TransformData[2][0];
										
										GameUI.isBox = true;
										GameUI.curMenuState = 4;
									}
									else
									{
										GameUI.curMenuState = 3;
									}
								}
								else
								{
									GameUI.curMenuState = 5;
								}	
								break;
							case 11:
								MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
								break;
							case 12:
							case 99:
								GameUI.curMenuState = 0;
								MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
								break;
							case 30:
								if((GameUI.button_menu_help.isButtonMoveOver())
										&&((GameUI.button_menu_ban.isButtonMoveOver())||(GameUI.setState == 0)))
								{
									//重置系统按钮
									GameUI.button_menu_newgame.restarButton();
									GameUI.button_menu_factory.restarButton();
									GameUI.button_menu_exit.restarButton();
									GameUI.button_menu_shop.restarButton();
									GameUI.button_menu_ban.restarButton();
									GameUI.button_menu_about.restarButton();
									GameUI.button_menu_help.restarButton();
									
									if(GameUI.isAbout)
									{
										GameUI.isAbout = false;
										GameUI.setState = 1;
									}
									else
									{
										GameUI.setState = 0;
									}
									
									GameUI.button_menu_music.restarButton();
									GameUI.button_menu_success.restarButton();
									
									GameUI.tmpAlpha = CanvasLAN.getGameState() == CanvasLAN.GAME_MENU ? 0 : count;
									CanvasLAN.setGameState(CanvasLAN.GAME_SUCCESS);
								}
								break;
						}
						break;
					case 1:
						switch (index)
						{
							case 0:
								// curMenuState is cleared before the slide guard, so the mode
								// dialog closes even when the guard stops the start.
								GameUI.curMenuState = 0;
								if((GameUI.button_menu_help.isButtonMoveOver())
										&&((GameUI.button_menu_ban.isButtonMoveOver())||(GameUI.setState == 0)))
								{
									//重置系统按钮
									GameUI.button_menu_newgame.restarButton();
									GameUI.button_menu_factory.restarButton();
									GameUI.button_menu_exit.restarButton();
									GameUI.button_menu_shop.restarButton();
									GameUI.button_menu_ban.restarButton();
									GameUI.button_menu_about.restarButton();
									GameUI.button_menu_help.restarButton();
									
									if(GameUI.isAbout)
									{
										GameUI.isAbout = false;
										GameUI.setState = 1;
									}
									else
									{
										GameUI.setState = 0;
									}
									
									GameUI.button_menu_success.restarButton();
									GameUI.button_menu_music.restarButton();
									
									GameUI.tmpAlpha = CanvasLAN.getGameState() == CanvasLAN.GAME_MENU ? 0 : count;
									// Records that the garage was entered from the main menu.
									// logicButtonRoleSelect reads tmpCountState to choose the
									// state its back button returns to, and logicButtonMyHome sets
									// it to 1.
									GameUI.tmpCountState = 0;
									// The daily-login screen comes first when LoginTime reports
									// false and GetTime.isGetTime is set; otherwise play goes
									// straight to the garage.
									if(!LoginTime.getInstance().isTrue() && GetTime.isGetTime)
									{
										CanvasLAN.setGameState(CanvasLAN.GAME_LOGIN);
									}
									else
									{
										CanvasLAN.setGameState(CanvasLAN.GAME_ROLE_SELECT);
									}
								}
								break;
							case 1:
								// Hard mode needs CanvasLAN.isNormalCompleted; otherwise the
								// notice in curMenuState 6 is shown, and any release there returns
								// to the mode choice.
								if(!CanvasLAN.isNormalCompleted)
								{
									GameUI.curMenuState = 6;
									break;
								}
								// isHardMode is set before the slide guard, so it stays true even
								// when the guard stops this start. logicButtonSelectMission later
								// uses it to add 5 to the chosen mission.
								CanvasLAN.isHardMode = true;
								GameUI.curMenuState = 0;
								if((GameUI.button_menu_help.isButtonMoveOver())
										&&((GameUI.button_menu_ban.isButtonMoveOver())||(GameUI.setState == 0)))
								{
									//重置系统按钮
									GameUI.button_menu_newgame.restarButton();
									GameUI.button_menu_factory.restarButton();
									GameUI.button_menu_exit.restarButton();
									GameUI.button_menu_shop.restarButton();
									GameUI.button_menu_ban.restarButton();
									GameUI.button_menu_about.restarButton();
									GameUI.button_menu_help.restarButton();
									
									if(GameUI.isAbout)
									{
										GameUI.isAbout = false;
										GameUI.setState = 1;
									}
									else
									{
										GameUI.setState = 0;
									}
									
									GameUI.button_menu_success.restarButton();
									GameUI.button_menu_music.restarButton();
									
									GameUI.tmpAlpha = CanvasLAN.getGameState() == CanvasLAN.GAME_MENU ? 0 : count;
									GameUI.tmpCountState = 0;
									if(!LoginTime.getInstance().isTrue() && GetTime.isGetTime)
									{
										CanvasLAN.setGameState(CanvasLAN.GAME_LOGIN);
									}
									else
									{
										CanvasLAN.setGameState(CanvasLAN.GAME_ROLE_SELECT);
									}
								}
								break;
						}
						break;
					case 6:
						// Any button released inside its area while the notice is shown goes back
						// to the mode choice; no index is checked.
						GameUI.curMenuState = 1;
						break;
					case 20:
						switch (index)
						{
							case 0:
								GameTheJeep_MIDlet.gm.finish();
								break;
							case 1:
								GameUI.curMenuState = 0;
								break;
						}
						break;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				setButtonState(BUTTON_STATE_DOWN);
				break;
			}
		}
		else
		{
			// A touch outside the button, including a release outside it, sets it back to UP. That
			// is how dragging off a pressed button cancels the press.
			setButtonState(BUTTON_STATE_UP);
		}
	}
	
	/**
	 * 处理车库按钮
	 */
	public void logicButtonRoleSelect(MotionEvent event, byte index)
	{
		int count = 5;
		setOnTouchXY(event.getX(), event.getY());
		
		if (isCollision(event))
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				switch (GameUI.curMenuState)
				{
					case 0:
						switch (index)
						{
							case 3:
								setButtonState(BUTTON_STATE_DOWN);
								break;
						}
						break;
					case 1:
					case 2:
						switch (index)
						{
							case 1:
							case 99:
								setButtonState(BUTTON_STATE_DOWN);
								break;
						}
						break;
				}
				
				break;
			case MotionEvent.ACTION_UP:
				switch (GameUI.curMenuState)
				{
					case 0:
						switch (index)
						{
							case 0:
								GameUI.tmpAlpha = CanvasLAN.getGameState() == CanvasLAN.GAME_MENU ? 0 : count;
								// Vehicle 0 is always selectable. GameUI.initSelectMission runs
								// after the state change.
								Role.setCurRoleType(0);
								CanvasLAN.setGameState(CanvasLAN.GAME_SELECT_MISSION);
								GameUI.initSelectMission();
								break;
							case 1:
								GameUI.tmpAlpha = CanvasLAN.getGameState() == CanvasLAN.GAME_MENU ? 0 : count;
								// Row n of Role.TransformData holds vehicle n, and column 0 is its
								// owned flag. An unowned vehicle has its price at
								// GameUI.buyCar[n-1]. Example: with buyCar[0]=300 and 299
								// diamonds, state 1 (top-up) is shown; with 300 or more, state 2
								// (confirm) is shown.
								if(Role.TransformData[1][0] == 0)
								{
									GameUI.count_select = 1;
									if(CanvasLAN.Diamond < GameUI.buyCar[GameUI.count_select - 1])
									{
										GameUI.curMenuState = 1;
									}
									else
									{
										GameUI.curMenuState = 2;
									}
									System.out.println("**********************坦克没买**********************");
								}
								else
								{
									Role.setCurRoleType(1);
									CanvasLAN.setGameState(CanvasLAN.GAME_SELECT_MISSION);
									GameUI.initSelectMission();
								}
								break;
							case 2:
								GameUI.tmpAlpha = CanvasLAN.getGameState() == CanvasLAN.GAME_MENU ? 0 : count;
								if(Role.TransformData[2][0] == 0)
								{
									GameUI.count_select = 2;
									// Uses the reversed comparison of index 1 with swapped
									// targets, so enough diamonds gives state 2 and too few gives
									// state 1, as for vehicle 1.
									if(CanvasLAN.Diamond >= GameUI.buyCar[GameUI.count_select - 1])
									{
										GameUI.curMenuState = 2;
									}
									else
									{
										GameUI.curMenuState = 1;
									}
									System.out.println("**********************装甲车没买**********************");
								}
								else
								{
									Role.setCurRoleType(2);
									CanvasLAN.setGameState(CanvasLAN.GAME_SELECT_MISSION);
									GameUI.initSelectMission();
								}
								break;
							case 3:
								// Back button. It is skipped while the shop button's slide is
								// unfinished, but only when the previous state was GAME_MENU.
								if(!GameUI.button_menu_shop.isButtonMoveOver() && (CanvasLAN.getOldGameState() == CanvasLAN.GAME_MENU))
									break;
								//重置系统按钮
								GameUI.button_menu_newgame.restarButton();
								GameUI.button_menu_factory.restarButton();
								GameUI.button_menu_exit.restarButton();
								GameUI.button_menu_shop.restarButton();
								GameUI.button_menu_ban.restarButton();
								GameUI.button_menu_about.restarButton();
								GameUI.button_menu_success.restarButton();
								GameUI.button_menu_help.restarButton();
								GameUI.button_menu_music.restarButton();
								
								if(!GameUI.isAbout)
								{
									GameUI.setState = 0;
								}
								
								// Moves the menu buttons one frame width past the left edge so
								// that their slide starts again from off screen. The rows sit at
								// 120 plus a multiple of the frame height: with a height of 60,
								// new game is at 120, factory 180, shop 240, exit 300, and about
								// and help at 360.
								GameUI.button_menu_newgame.setButtonXY(- GameUI.imgUI_kuang[0].getWidth(), 120);
								GameUI.button_menu_factory.setButtonXY(- GameUI.imgUI_kuang[0].getWidth(), GameUI.imgUI_kuang[0].getHeight() + 120);
								GameUI.button_menu_exit.setButtonXY(- GameUI.imgUI_kuang[0].getWidth(), GameUI.imgUI_kuang[0].getHeight() * 3 + 120);
								GameUI.button_menu_shop.setButtonXY(- GameUI.imgUI_kuang[0].getWidth(), GameUI.imgUI_kuang[0].getHeight() * 2 + 120);
								GameUI.button_menu_about.setButtonXY(- GameUI.imgUI_newui_5.getWidth() * 2, GameUI.imgUI_kuang[0].getHeight() * 4 + 120);
								GameUI.button_menu_help.setButtonXY(- GameUI.imgUI_newui_5.getWidth(), GameUI.imgUI_kuang[0].getHeight() * 4 + 120);
								
								GameUI.aboutStrCount = 0;
								GameUI.count_select = 0;
								GameUI.tmpAlpha = CanvasLAN.getGameState() == CanvasLAN.GAME_MENU ? 0 : count;
								// Returns to raw state 4 when the garage was opened from the main
								// menu (tmpCountState 0) and to 14 when it was opened from
								// logicButtonMyHome (tmpCountState 1).
								CanvasLAN.setGameState(GameUI.tmpCountState == 0 ? (byte)4 : (byte)14);
								
								break;
						}
						// Runs for every release in state 0, including indices that had no case,
						// so a tap anywhere on a garage button gives the click sound.
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
						setButtonState(BUTTON_STATE_UP);
						break;
					case 1:
						switch (index)
						{
							case 1:
								MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
								// Outside Bjzq.isBjzqDebug, the top-up logs MobclickAgent event
								// "event_2" and calls MobileMM.order with type 0, and the dialog
								// stays open. In debug the diamonds from Bjzq.buyCount[0] are
								// added at once and the result state 3 is shown.
								if(!Bjzq.isBjzqDebug)
								{
									MobclickAgent.onEvent(GameTheJeep_MIDlet.gm, "event_2");
									Bjzq.sendTipType = 0;
									MobileMM.order(Bjzq.sendTipType);
								}
								else
								{
									CanvasLAN.Diamond += Bjzq.buyCount[0];
									GameUI.curMenuState = 3;
								}
								break;
							case 99:
								GameUI.curMenuState = 0;
								MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
								break;
						}
						setButtonState(BUTTON_STATE_UP);
						break;
					case 2:
						switch (index)
						{
							case 1:
								MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
								// count_select here is 1 or 2, as set in state 0, so buyCar is
								// read at index 0 or 1. The purchase is saved with StoreManager
								// right away.
								Role.TransformData[GameUI.count_select][0] = 1;
								CanvasLAN.Diamond -= GameUI.buyCar[GameUI.count_select - 1];
								GameUI.upDataGameTankSelect();
								Role.getShieldTransform(GameUI.count_select);
								StoreManager.getInstance().saveStore();
								StoreManager.getInstance().testSave();
								GameUI.curMenuState = 3;
								break;
							case 99:
								GameUI.curMenuState = 0;
								MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
								break;
						}
						break;
					case 3:
					case 9:
						GameUI.curMenuState = 0;
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
						break;
				}
				
				break;
			}
		}
		else
		{
			setButtonState(BUTTON_STATE_UP);
		}
	}
	
	/**
	 * Shop handler. Release in state 0 checks the tapped item. An item already owned or at its
	 * limit leads to state 5, too few diamonds to state 2, and otherwise state 1 (confirm) with
	 * count_select set to the item. States 2 and 3 are the diamond and gold top-up dialogs, and
	 * states 4 to 6 are notices closed by any tap. The actionSwitch label lets one case leave the
	 * whole action switch.
	 */
	public void logicButtonShop(MotionEvent event, byte index)
	{
		int count = 5;
		setOnTouchXY(event.getX(), event.getY());
		
		if (isCollision(event))
		{
			actionSwitch:
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				switch (GameUI.curMenuState)
				{
					case 0:
						switch (index)
						{
							case 9:
							case 10:
							case 11:
								setButtonState(BUTTON_STATE_DOWN);
								break;
						}
						break;
					case 1:
					case 2:
					case 3:
						switch (index)
						{
							case 1:
							case 99:
								setButtonState(BUTTON_STATE_DOWN);
								break;
						}
						break;
				}
				
				break;
			case MotionEvent.ACTION_UP:
				switch (GameUI.curMenuState)
				{
					case 0:
						switch (index)
						{
							case 0:
								// Shop item 0 is bought against vehicle row 2, and item 1 against
								// row 1. The purchase cases under state 1 mark and switch to the
								// same rows.
								if (Role.TransformData[2][0] != 0)
								{
									GameUI.curMenuState = 5;
									break;
								}
								if (CanvasLAN.Diamond < GameUI.shopDiamond[index])
								{
									GameUI.curMenuState = 2;
									break;
								}
								GameUI.curMenuState = 1;
								GameUI.count_select = index;
								break;
							case 1:
								if (Role.TransformData[1][0] != 0)
								{
									GameUI.curMenuState = 5;
									break;
								}
								if (CanvasLAN.Diamond < GameUI.shopDiamond[index])
								{
									GameUI.curMenuState = 2;
									break;
								}
								GameUI.curMenuState = 1;
								GameUI.count_select = index;
								break;
							case 2:
							case 8:
								if (CanvasLAN.Diamond < GameUI.shopDiamond[index])
								{
									GameUI.curMenuState = 2;
									break;
								}
								GameUI.curMenuState = 1;
								GameUI.count_select = index;
								break;
							case 3:
							case 4:
							case 5:
								// Items 3 to 5 are upgrades for vehicle index minus 3. Example:
								// item 4 checks row 1.
								if (Role.TransformData[index - 3][0] == 0)
								{
									// 未拥有该车辆时不播放音效，直接结束
									GameUI.curMenuState = 6;
									// The labelled break leaves the action switch entirely. It
									// skips the shared click sound and the final
									// setButtonState(BUTTON_STATE_UP), so this button keeps the
									// state the last press or move gave it.
									break actionSwitch;
								}
								if (Role.isPowerTranformMax(index - 3)&&Role.isShieldTranformMax(index - 3))
								{
									GameUI.curMenuState = 5;
									break;
								}
								if (CanvasLAN.Diamond < GameUI.shopDiamond[index])
								{
									GameUI.curMenuState = 2;
									break;
								}
								GameUI.curMenuState = 1;
								GameUI.count_select = index;
								break;
							case 6:
								if (CanvasLAN.isPowerFull)
								{
									GameUI.curMenuState = 5;
									break;
								}
								if (CanvasLAN.Diamond < GameUI.shopDiamond[index])
								{
									GameUI.curMenuState = 2;
									break;
								}
								GameUI.curMenuState = 1;
								GameUI.count_select = index;
								break;
							case 7:
								if (CanvasLAN.isShieldFull)
								{
									GameUI.curMenuState = 5;
									break;
								}
								if (CanvasLAN.Diamond < GameUI.shopDiamond[index])
								{
									GameUI.curMenuState = 2;
									break;
								}
								GameUI.curMenuState = 1;
								GameUI.count_select = index;
								break;
							case 9:
								// Opens the diamond top-up dialog without checking anything. Index
								// 10 opens the gold top-up dialog (state 3). Both are handled
								// under states 2 and 3 below.
								GameUI.curMenuState = 2;
								break;
							case 10:
								GameUI.curMenuState = 3;
								break;
							case 11:
								//重置系统按钮
								if (GameUI.curMenuState == 0
										&& ((GameUI.button_menu_shop.isButtonMoveOver())
										|| (CanvasLAN.getOldGameState() != CanvasLAN.GAME_MENU)))
								{
									GameUI.button_menu_newgame.restarButton();
									GameUI.button_menu_factory.restarButton();
									GameUI.button_menu_exit.restarButton();
									GameUI.button_menu_shop.restarButton();
									GameUI.button_menu_ban.restarButton();
									GameUI.button_menu_about.restarButton();
									GameUI.button_menu_success.restarButton();
									GameUI.button_menu_help.restarButton();
									GameUI.button_menu_music.restarButton();
									
									if(!GameUI.isAbout)
									{
										GameUI.setState = 0;
									}
									
									GameUI.aboutStrCount = 0;
									GameUI.count_select = 0;
									GameUI.tmpAlpha = CanvasLAN.getGameState() == CanvasLAN.GAME_MENU ? 0 : count;
									CanvasLAN.setGameState(CanvasLAN.getOldGameState());
								}
								
								break;
						}
						
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
						break;
					case 1:
						switch (index)
						{
							case 1:
								MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
								switch (GameUI.count_select)
								{
									case 0:
									{
										Role.TransformData[2][0] = 1;
										
										byte change = Role.TransformData[2][2];
										
										// When the shop was opened during a mission (previous
										// state GAME_START), the bought vehicle replaces the
										// current one at once. The role's type is changed, its
										// bullets are reset, the role is re-initialised, made
										// visible and marked as revived, and its power and shield
										// levels are re-initialised.
										if (CanvasLAN.getOldGameState() == CanvasLAN.GAME_START)
										{
											Role.setCurRoleType(2);
											GameObjManager.getInstance().resetRoleBulletsManager();
											Role.getInstance().init();
											Role.getInstance().setVisible(true);
											Role.isRevive=true;
											
											Role.initPowLevel(2);
											Role.initShieldLevel();
										}
										break;
									}
									case 1:
									{
										Role.TransformData[1][0] = 1;
										
										byte change = Role.TransformData[2][2];
										
										if (CanvasLAN.getOldGameState() == CanvasLAN.GAME_START)
										{
											Role.setCurRoleType(1);
											GameObjManager.getInstance().resetRoleBulletsManager();
											Role.getInstance().init();
											Role.getInstance().setVisible(true);
											Role.isRevive=true;
											
											Role.initPowLevel(1);
											Role.initShieldLevel();
										}
										break;
									}
									case 2:
										CanvasLAN.Life += 5;
										break;
									case 3:
									case 4:
									case 5:
										// Upgrade purchase: raises that vehicle's power transform
										// and sets its shield transform to 3. The live power and
										// shield levels are raised to 3 only when in a mission and
										// driving that same vehicle.
										Role.setPowerTransformUp(GameUI.count_select - 3);
										Role.setShieldTransformLevel((GameUI.count_select - 3), 3);
										
										if (CanvasLAN.getOldGameState() == CanvasLAN.GAME_START && Role.getCurRoleType() == GameUI.count_select - 3)
										{
											Role.setPowerLevel(3);
											Role.setShieldLevel(3);
										}
										break;
									case 6:
										// Power and shield purchases set the live level to 3 and
										// raise a flag. The flag sends later taps on the item to
										// the "already full" notice (state 5) until the pause
										// menu's quit clears it.
										Role.setPowerLevel(3);
										CanvasLAN.isPowerFull = true;
										break;
									case 7:
										Role.setShieldLevel(3);
										CanvasLAN.isShieldFull = true;
										break;
									case 8:
										CanvasLAN.superSkill += 3;
										CanvasLAN.Life += 1;
										break;
								}
								
								// The price is taken after the effect for whatever count_select
								// holds, using the same shopDiamond index that was checked in
								// state 0. Example: item 8 adds 3 superSkill and 1 Life and
								// subtracts shopDiamond[8].
								CanvasLAN.Diamond -= GameUI.shopDiamond[GameUI.count_select];
								
								GameUI.curMenuState = 4;
								
								StoreManager.getInstance().saveStore();
								StoreManager.getInstance().testSave();
								
								break;
							case 99:
								GameUI.curMenuState = 0;
								MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
								break;
						}
						break;
					case 2:
					case 3:
						switch (index)
						{
							case 1:
								MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
								if(!Bjzq.isBjzqDebug)
								{
									// Maps the dialog state to the order type: state 2 gives 0
									// (diamonds, "event_2") and state 3 gives 1 (gold, "event_3").
									// In Bjzq debug mode Bjzq.buyCount[0] or [1] is credited
									// instead and the done notice, state 4, is shown.
									Bjzq.sendTipType = (byte) (GameUI.curMenuState - 2);
									String eventId = Bjzq.sendTipType == 0 ? "event_2" : "event_3";
									MobclickAgent.onEvent(GameTheJeep_MIDlet.gm, eventId);
									MobileMM.order(Bjzq.sendTipType);
								}
								else
								{
									if (GameUI.curMenuState - 2 == 0)
									{
										CanvasLAN.Diamond += Bjzq.buyCount[0];
									}
									else
									{
										CanvasLAN.Gold += Bjzq.buyCount[1];
									}
									GameUI.curMenuState = 4;
								}
								break;
							case 99:
								GameUI.curMenuState = 0;
								MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
								break;
						}
						break;
					case 4:
					case 5:
					case 6:
						GameUI.curMenuState = 0;
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
						break;
				}
				
				// Every release over the button ends by setting it to UP, so pressed images clear
				// after each dialog step, except after the labelled break above.
				setButtonState(BUTTON_STATE_UP);
				break;
			}
		}
		else
		{
			setButtonState(BUTTON_STATE_UP);
		}
	}
	
	
	/**
	 * 处理工厂按钮
	 */
	public void logicButtonTankFactory(MotionEvent event, byte index)
	{
		setOnTouchXY(event.getX(), event.getY());
		
		if (isCollision(event))
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				setButtonState(BUTTON_STATE_DOWN);
				break;
			case MotionEvent.ACTION_UP:
				MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
				switch (index)
				{
				case 0:
					GameUI.count_select = 0;
					GameUI.upDataTankFactory();
					GameUI.button_TankFactory_jeep.setButtonState(BUTTON_STATE_DOWN);
					GameUI.button_TankFactory_car.setButtonState(BUTTON_STATE_UP);
					GameUI.button_TankFactory_tank.setButtonState(BUTTON_STATE_UP);
					break;
				case 1:
					GameUI.count_select = 1;
					GameUI.upDataTankFactory();
					GameUI.button_TankFactory_tank.setButtonState(BUTTON_STATE_DOWN);
					GameUI.button_TankFactory_jeep.setButtonState(BUTTON_STATE_UP);
					GameUI.button_TankFactory_car.setButtonState(BUTTON_STATE_UP);
					break;
				case 2:
					GameUI.count_select = 2;
					GameUI.upDataTankFactory();
					GameUI.button_TankFactory_car.setButtonState(BUTTON_STATE_DOWN);
					GameUI.button_TankFactory_jeep.setButtonState(BUTTON_STATE_UP);
					GameUI.button_TankFactory_tank.setButtonState(BUTTON_STATE_UP);
					break;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				setButtonState(BUTTON_STATE_DOWN);
				break;
			}
		}
		else
		{
			switch (GameUI.count_select)
			{
				case 0:
					GameUI.button_TankFactory_tank.setButtonState(BUTTON_STATE_UP);
					GameUI.button_TankFactory_car.setButtonState(BUTTON_STATE_UP);
					break;
				case 1:
					GameUI.button_TankFactory_jeep.setButtonState(BUTTON_STATE_UP);
					GameUI.button_TankFactory_car.setButtonState(BUTTON_STATE_UP);
					break;
				case 2:
					GameUI.button_TankFactory_jeep.setButtonState(BUTTON_STATE_UP);
					GameUI.button_TankFactory_tank.setButtonState(BUTTON_STATE_UP);
					break;
			}
		}
	}
	
	/**
	 * U键
	 */
	public void logicButtonGameRunKeyU(MotionEvent arg1)
	{
		int eventID = TeachManager.getCurEventID();
		int step = TeachManager.getNextStep();
		if (CanvasLAN.curMission == 0)
		{
			switch(eventID)
			{
				case 0:
					switch(step)
					{
						case 10:
							return;
					}
					break;
			}
			
		}
		boolean bIsCollision = false;
		if(Role.getInstance().getLogicState() == 4)
		{
			Input.clearButton();
			setButtonState(BUTTON_STATE_UP);
		}
		else
		{
			if(isCollision(arg1))
			{
				// The action is masked with 0xFF, so second-finger down and up actions
				// (ACTION_POINTER_DOWN/UP) also press or release the key.
				switch (arg1.getAction()&0xFF)
				{
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE:
					case MotionEvent.ACTION_POINTER_DOWN:
						setButtonState(BUTTON_STATE_DOWN);
						bIsCollision = true;
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
					case MotionEvent.ACTION_POINTER_UP:
						setButtonState(BUTTON_STATE_UP);
						bIsCollision = false;
						break;
				}
			}
			else if(arg1.getAction() == MotionEvent.ACTION_UP
					|| arg1.getAction() == MotionEvent.ACTION_POINTER_UP
					|| arg1.getAction() == MotionEvent.ACTION_OUTSIDE
					|| arg1.getAction() == MotionEvent.ACTION_CANCEL)
			{
				bIsCollision = false;
				setButtonState(BUTTON_STATE_UP);
			}
			
			if(bIsCollision)
			{
				setButtonState(BUTTON_STATE_DOWN);
				
				// The animation is restarted only when it is not already running, so repeated MOVE
				// events while the key is held do not reset it. The four direction keys follow one
				// scheme: animation state = direction + 4, so up is (4, 0), left (5, 1), down (6,
				// 2) and right (7, 3).
				if(Role.getInstance().getAniState() != 4)
				{
					Role.getInstance().setAniState(4, 0);
					Role.getInstance().setDirection(0);
					Role.getInstance().setLogicState((byte) 1);
					
					if(Role.effectWater != null)
					{
						Role.effectWater.setAnimation(0, 0);
					}
					
					if(Role.armoredcar_gun != null)
					{
						Role.armoredcar_gun.setAnimation(0, 0);
					}
				}
			}
			else
			{
				setButtonState(BUTTON_STATE_UP);
				
				// On the main-finger release the animation state is set back to the direction
				// value (0 to 3), the logic state to 0, and input is cleared. The turret animation
				// follows the direction.
				if(arg1.getAction() == MotionEvent.ACTION_UP)
				{
					if(Role.getInstance().getAniState() != Role.getInstance().getDirection())
					{
						Role.getInstance().setAniState(Role.getInstance().getDirection(), 0);
						Role.getInstance().setDirection(Role.getInstance().getDirection());
						Role.getInstance().setLogicState((byte) 0);
						
						if(Role.armoredcar_gun != null)
						{
							Role.armoredcar_gun.setAnimation(Role.getInstance().getDirection(), 0);
						}
						Input.clearButton();
					}
				}
			}
		}
	}
	
	/**
	 * 攻击键
	 */
	public void logicButtonGameRunKeyFire(MotionEvent arg1)
	{
		boolean bIsCollision = false;
		if(Role.getInstance().getLogicState() == 4)
		{
			Input.clearButton();
			setButtonState(BUTTON_STATE_UP);
		}
		else
		{
			int eventID = TeachManager.getCurEventID();
			int step = TeachManager.getNextStep();
			if(isCollisionR(arg1))
			{
				switch (arg1.getAction()&0xFF)
				{
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE:
					case MotionEvent.ACTION_POINTER_DOWN:
						setButtonState(BUTTON_STATE_DOWN);
						bIsCollision = true;
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
					case MotionEvent.ACTION_POINTER_UP:
						setButtonState(BUTTON_STATE_UP);
						bIsCollision = false;
						break;
				}
			}
			else if(arg1.getAction() == MotionEvent.ACTION_UP
					|| arg1.getAction() == MotionEvent.ACTION_POINTER_UP
					|| arg1.getAction() == MotionEvent.ACTION_OUTSIDE
					|| arg1.getAction() == MotionEvent.ACTION_CANCEL)
			{
				bIsCollision = false;
				setButtonState(BUTTON_STATE_UP);
			}
			
			if(bIsCollision)
			{
				System.out.println("**********************logicButtonGameRunKeyFire***********************");
				// In teaching mission 0, event 0 never fires. At event 42, step 1, one shot is
				// fired and logic state 2 is set, which stops further shots until something else
				// changes that state. Mission 16 blocks firing while teaching event 46 is current.
				if (CanvasLAN.curMission == 0)
				{
					switch(eventID)
					{
						case 0:
							break;
						case 42:
							if(step == 1)
							{
								if(Role.getInstance().getLogicState() != 2)
								{
									Role.getInstance().roleFire();
									Role.getInstance().setLogicState((byte) 2);
								}
							}
							else
							{
								if(Role.getInstance().getLogicState() != 2)
								{
									Role.getInstance().roleFire();
								}
							}
							
							break;
						default:
							if(Role.getInstance().getLogicState() != 2)
							{
								Role.getInstance().roleFire();
							}
							break;
					}
				}
				else if (CanvasLAN.curMission == 16)
				{
					// 攻击键
					if (eventID!= 46 && Role.getInstance().getLogicState() != 2)
					{
						Role.getInstance().roleFire();
					}
				}
				else
				{
					if(Role.getInstance().getLogicState() != 2)
					{
						Role.getInstance().roleFire();
					}
				}
			}
			else
			{
				setButtonState(BUTTON_STATE_UP);
			}
		}
	}
	
	/**
	 * D键
	 */
	public void logicButtonGameRunKeyD(MotionEvent arg1)
	{
		int eventID = TeachManager.getCurEventID();
		int step = TeachManager.getNextStep();
		if (CanvasLAN.curMission == 0)
		{
			switch(eventID)
			{
				case 0:
					switch(step)
					{
						case 10:
							return;
					}
					break;
			}
			
		}
		boolean bIsCollision = false;
		if(Role.getInstance().getLogicState() == 4)
		{
			Input.clearButton();
			setButtonState(BUTTON_STATE_UP);
		}
		else
		{
			if(isCollision(arg1))
			{
				switch (arg1.getAction()&0xFF)
				{
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE:
					case MotionEvent.ACTION_POINTER_DOWN:
						setButtonState(BUTTON_STATE_DOWN);
						bIsCollision = true;
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
					case MotionEvent.ACTION_POINTER_UP:
						setButtonState(BUTTON_STATE_UP);
						bIsCollision = false;
						break;
				}
			}
			else if(arg1.getAction() == MotionEvent.ACTION_UP
					|| arg1.getAction() == MotionEvent.ACTION_POINTER_UP
					|| arg1.getAction() == MotionEvent.ACTION_OUTSIDE
					|| arg1.getAction() == MotionEvent.ACTION_CANCEL)
			{
				bIsCollision = false;
				setButtonState(BUTTON_STATE_UP);
			}
			
			if(bIsCollision)
			{
				System.out.println("**********************logicButtonGameRunKeyD***********************");
				setButtonState(BUTTON_STATE_DOWN);
				
				if(Role.getInstance().getAniState() != 6)
				{
					Role.getInstance().setAniState(6, 0);
					Role.getInstance().setDirection(2);
					Role.getInstance().setLogicState((byte) 1);
					
					if(Role.effectWater != null)
					{
						Role.effectWater.setAnimation(2, 0);
					}
					
					if(Role.armoredcar_gun != null)
					{
						Role.armoredcar_gun.setAnimation(2, 0);
					}
				}
			}
			else
			{
				setButtonState(BUTTON_STATE_UP);
				
				if(arg1.getAction() == MotionEvent.ACTION_UP)
				{
					if(Role.getInstance().getAniState() != Role.getInstance().getDirection())
					{
						Role.getInstance().setAniState(Role.getInstance().getDirection(), 0);
						Role.getInstance().setDirection(Role.getInstance().getDirection());
						Role.getInstance().setLogicState((byte) 0);
						
						if(Role.armoredcar_gun != null)
						{
							Role.armoredcar_gun.setAnimation(Role.getInstance().getDirection(), 0);
						}
						Input.clearButton();
					}
				}
			}
		}
	}
	
	/**
	 * L键
	 */
	public void logicButtonGameRunKeyL(MotionEvent arg1)
	{
		int eventID = TeachManager.getCurEventID();
		int step = TeachManager.getNextStep();
		if (CanvasLAN.curMission == 0)
		{
			switch(eventID)
			{
				case 0:
					switch(step)
					{
						case 10:
							return;
					}
					break;
			}
			
		}
		boolean bIsCollision = false;
		if(Role.getInstance().getLogicState() == 4)
		{
			Input.clearButton();
			setButtonState(BUTTON_STATE_UP);
		}
		else
		{
			if(isCollision(arg1))
			{
				switch (arg1.getAction()&0xFF)
				{
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE:
					case MotionEvent.ACTION_POINTER_DOWN:
						setButtonState(BUTTON_STATE_DOWN);
						bIsCollision = true;
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
					case MotionEvent.ACTION_POINTER_UP:
						setButtonState(BUTTON_STATE_UP);
						bIsCollision = false;
						break;
				}
			}
			else if(arg1.getAction() == MotionEvent.ACTION_UP
					|| arg1.getAction() == MotionEvent.ACTION_POINTER_UP
					|| arg1.getAction() == MotionEvent.ACTION_OUTSIDE
					|| arg1.getAction() == MotionEvent.ACTION_CANCEL)
			{
				bIsCollision = false;
				setButtonState(BUTTON_STATE_UP);
			}
			
			if(bIsCollision)
			{
				setButtonState(BUTTON_STATE_DOWN);
				
				if(Role.getInstance().getAniState() != 5)
				{
					Role.getInstance().setAniState(5, 0);
					Role.getInstance().setDirection(1);
					Role.getInstance().setLogicState((byte) 1);
					
					if(Role.effectWater != null)
					{
						Role.effectWater.setAnimation(1, 0);
					}
					
					if(Role.armoredcar_gun != null)
					{
						Role.armoredcar_gun.setAnimation(1, 0);
					}
				}
			}
			else
			{
				setButtonState(BUTTON_STATE_UP);
				
				if(arg1.getAction() == MotionEvent.ACTION_UP)
				{
					if(Role.getInstance().getAniState() != Role.getInstance().getDirection())
					{
						Role.getInstance().setAniState(Role.getInstance().getDirection(), 0);
						Role.getInstance().setDirection(Role.getInstance().getDirection());
						Role.getInstance().setLogicState((byte) 0);
						
						if(Role.armoredcar_gun != null)
						{
							Role.armoredcar_gun.setAnimation(Role.getInstance().getDirection(), 0);
						}
						Input.clearButton();
					}
				}
			}
		}
	}
	
	/**
	 * R键
	 */
	public void logicButtonGameRunKeyR(MotionEvent arg1)
	{
		int eventID = TeachManager.getCurEventID();
		int step = TeachManager.getNextStep();
		if (CanvasLAN.curMission == 0)
		{
			switch(eventID)
			{
				case 0:
					switch(step)
					{
						case 10:
							return;
					}
					break;
			}
			
		}
		boolean bIsCollision = false;
		if(Role.getInstance().getLogicState() == 4)
		{
			Input.clearButton();
			setButtonState(BUTTON_STATE_UP);
		}
		else
		{
			if(isCollision(arg1))
			{
				switch (arg1.getAction()&0xFF)
				{
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE:
					case MotionEvent.ACTION_POINTER_DOWN:
						setButtonState(BUTTON_STATE_DOWN);
						bIsCollision = true;
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
					case MotionEvent.ACTION_POINTER_UP:
						setButtonState(BUTTON_STATE_UP);
						bIsCollision = false;
						break;
				}
			}
			else if(arg1.getAction() == MotionEvent.ACTION_UP
					|| arg1.getAction() == MotionEvent.ACTION_POINTER_UP
					|| arg1.getAction() == MotionEvent.ACTION_OUTSIDE
					|| arg1.getAction() == MotionEvent.ACTION_CANCEL)
			{
				bIsCollision = false;
				setButtonState(BUTTON_STATE_UP);
			}
			
			if(bIsCollision)
			{
				setButtonState(BUTTON_STATE_DOWN);
				
				if(Role.getInstance().getAniState() != 7)
				{
					Role.getInstance().setAniState(7, 0);
					Role.getInstance().setDirection(3);
					Role.getInstance().setLogicState((byte) 1);
					
					if(Role.effectWater != null)
					{
						Role.effectWater.setAnimation(3, 0);
					}
					
					if(Role.armoredcar_gun != null)
					{
						Role.armoredcar_gun.setAnimation(3, 0);
					}
				}
			}
			else
			{
				setButtonState(BUTTON_STATE_UP);
				
				if(arg1.getAction() == MotionEvent.ACTION_UP)
				{
					if(Role.getInstance().getAniState() != Role.getInstance().getDirection())
					{
						Role.getInstance().setAniState(Role.getInstance().getDirection(), 0);
						Role.getInstance().setDirection(Role.getInstance().getDirection());
						Role.getInstance().setLogicState((byte) 0);
						
						if(Role.armoredcar_gun != null)
						{
							Role.armoredcar_gun.setAnimation(Role.getInstance().getDirection(), 0);
						}
						Input.clearButton();
					}
				}
			}
		}
	}
	
	/**
	 * 处理游戏控制键
	 */
	public void logicButtonGameRunKey(MotionEvent arg1, byte byBttonID)
	{
		if(Role.getInstance().getLogicState() == 4)
		{
			Input.clearButton();
			setButtonState(BUTTON_STATE_UP);
		}
		else
		{
			//大招按钮是点击一次便触发事件
			if(byBttonID == 5)
			{
				if(isCollisionR(arg1))
				{
					int eventID = TeachManager.getCurEventID();
					TeachManager.getNextStep();
					
					switch (arg1.getAction())
					{
						case MotionEvent.ACTION_UP:
							// In teaching mission 0 the skill is free at events 40, 43 and 45. At
							// event 44 the black screen is turned off first, and the skill runs,
							// with the next event set to 40, only when TeachManager.nextStep is
							// positive.
							if (CanvasLAN.curMission == 0)
							{
								switch(eventID)
								{
									case 40:
									case 43:
									case 45:
										EffectManager.getInstance().initEffectManager(0);
										Mission.setMissionState(Mission.MISSION_SUPERSKILL);
										break;
									case 44:
										TeachManager.setBlackScreen(false, 3);
										if(TeachManager.nextStep > 0)
										{
											TeachManager.nextEventID = 40;
											
											EffectManager.getInstance().initEffectManager(0);
											Mission.setMissionState(Mission.MISSION_SUPERSKILL);
										}
										break;
								}
								
							}
							else
							{
								// Outside the teaching mission one charge is spent unless
								// GameUI.isReview is set. Example: superSkill 2 becomes 1 and the
								// skill effect starts. At 0 no charge is taken and
								// MISSION_USESKILL opens the buy dialog handled by
								// logicButtonGameRunMISSION_USESKILL.
								if(CanvasLAN.superSkill > 0)
								{
									if (!GameUI.isReview)   
									{                        
										CanvasLAN.superSkill--;
									}
									
									Mission.isDrawBigNum[3] = true;
									EffectManager.getInstance().initEffectManager(0);
									Mission.setMissionState(Mission.MISSION_SUPERSKILL);
									
									GameSuccess.setSuccess(5);
								}
								else
								{
									Mission.setMissionState(Mission.MISSION_USESKILL);
								}
							}
							break;
					}
				}
			}
			else
			{
				if(isCollision(arg1))
				{
					int eventID = TeachManager.getCurEventID();
					int step = TeachManager.getNextStep();
					
					switch (arg1.getAction())
					{
						case MotionEvent.ACTION_DOWN:
						case MotionEvent.ACTION_MOVE:
							setButtonState(BUTTON_STATE_DOWN);
							
							switch(byBttonID)
							{
								case 4:
									// Teaching limits on firing: at event 0 only step 10 fires,
									// and at event 31 only steps 5 to 9 fire. Other events and
									// missions fire whenever the role's logic state is not 2.
									if(CanvasLAN.curMission == 0)
									{
										switch(eventID)
										{
											case 0:
												if(step == 10)
												{
													if(Role.getInstance().getLogicState() != 2)
													{
														Role.getInstance().roleFire();
													}
												}
												
												break;
											case 31:
												if(step > 4)
												{
													if(step < 10)
													{
														if(Role.getInstance().getLogicState() != 2)
														{
															Role.getInstance().roleFire();
														}
													}
												}
												break;
											default:
												if(Role.getInstance().getLogicState() != 2)
												{
													Role.getInstance().roleFire();
												}
												break;
										}
									}
									else
									{
										if(Role.getInstance().getLogicState() != 2)
										{
											Role.getInstance().roleFire();
										}
									}
	
									break;
							}
							
							break;
						case MotionEvent.ACTION_UP:
							setButtonState(BUTTON_STATE_UP);
							
							System.out.println("index=============" + byBttonID);
							
							switch(byBttonID)
							{
								case 4:
									Input.clearButton();
									break;
								case 5:
									if (CanvasLAN.curMission == 0)
									{
										switch(eventID)
										{
											case 40:
											case 43:
											case 45:
												EffectManager.getInstance().initEffectManager(0);
												Mission.setMissionState(Mission.MISSION_SUPERSKILL);
												break;
											case 44:
												TeachManager.setBlackScreen(false, 3);
												if(TeachManager.nextStep > 0)
												{
													TeachManager.nextEventID = 40;
													
													EffectManager.getInstance().initEffectManager(0);
													Mission.setMissionState(Mission.MISSION_SUPERSKILL);
												}
												break;
										}
										
									}
									else
									{
										if(CanvasLAN.superSkill > 0)
										{
											CanvasLAN.superSkill--;
											
											Mission.isDrawBigNum[3] = true;
											EffectManager.getInstance().initEffectManager(0);
											Mission.setMissionState(Mission.MISSION_SUPERSKILL);
											
											GameSuccess.setSuccess(5);
										}
										else
										{
											Mission.setMissionState(Mission.MISSION_USESKILL);
										}
									}
	                                
									break;
								case 6:
									MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
									// In the teaching mission, transform works only at event 40.
									// Elsewhere, a role type other than 1 opens the
									// MISSION_USETANK prompt, whose confirm calls
									// Role.transformers.
									if(CanvasLAN.curMission == 0)
									{
										switch(eventID)
										{
											case 40:
												Role.transformers();
												break;
										}
										
									}
									else
									{
										if(Role.getCurRoleType() != 1)
										{
											Mission.setMissionState(Mission.MISSION_USETANK);
										}
									}
									
									break;
								case 7:
									MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
									// When music is off, the pause screen's music button is preset
									// to DOWN so that its image matches the setting.
									if(!CanvasLAN.isMusic)
									{
										GameUI.button_gamePause_music.setButtonState(BUTTON_STATE_DOWN);
									}
									
									//暂停
									Mission.curMissionState = Mission.MISSION_PAUSE;
									
									break;
								case 8:
									// The shop is not reachable from the teaching mission, mission
									// 0.
									if(CanvasLAN.curMission != 0)
									{
										MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
										CanvasLAN.setGameState(CanvasLAN.GAME_SHOP);
									}
									break;
								case 9:
									Mission.curMissionState = Mission.MISSION_COMPLETED;
									break;
							}
							break;
					}
				}
				else
				{
					setButtonState(BUTTON_STATE_UP);
				}
			}
		}
	}
	
	/**
	 * 处理工厂升级按钮
	 */
	public void logicButtonTankFactoryUP(MotionEvent event, byte index)
	{
		setOnTouchXY(event.getX(), event.getY());
		
		if (isCollision(event))
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				switch (GameUI.curMenuState)
				{
					case 0:
						switch (index)
						{
							case 3:
								setButtonState(BUTTON_STATE_DOWN);
								break;
						}
						break;
					case 1:
						switch (index)
						{
							case 1:
							case 99:
								setButtonState(BUTTON_STATE_DOWN);
								break;
						}
						break;
					case 2:
						switch (index)
						{
							case 0:
							case 1:
								setButtonState(BUTTON_STATE_DOWN);
								break;
						}
						break;
					case 3:
						switch (index)
						{
							case 1:
							case 99:
								setButtonState(BUTTON_STATE_DOWN);
								break;
						}
						break;
				}
				
				break;
			case MotionEvent.ACTION_UP:
				switch (GameUI.curMenuState)
				{
					case 0:
						switch (index)
						{
							case 0:
								if (Role.TransformData[GameUI.count_select][0] != 0)
								{
									if (!Role.isPowerTranformMax(GameUI.count_select))
									{
										GameUI.curMenuState = 2;
										GameUI.buttonState = 0;
										break;
									}
									// A maxed upgrade keeps the panel in state 0; only a log line
									// is printed.
									System.out.println("武器已经满级");
									break;
								}
								GameUI.curMenuState = 5;
								break;
							case 1:
								if (Role.TransformData[GameUI.count_select][0] != 0)
								{
									if (!Role.isShieldTranformMax(GameUI.count_select))
									{
										GameUI.curMenuState = 2;
										GameUI.buttonState = 1;
										break;
									}
									System.out.println("罩子已经满级");
									break;
								}
								GameUI.curMenuState = 5;
								break;
							case 2:
								// Buying from the factory uses the same price table as the garage,
								// buyCar[count_select-1]: enough diamonds leads to confirm (state
								// 6), too few to the diamond top-up (state 1).
								if (Role.TransformData[GameUI.count_select][0] == 0)
								{
									if (CanvasLAN.Diamond >= GameUI.buyCar[GameUI.count_select - 1])
									{
										GameUI.curMenuState = 6;
									}
									else
									{
										GameUI.curMenuState = 1;
									}
									System.out.println("**********************坦克没买**********************");
								}
								break;
							case 3:
								//重置系统按钮
								if(GameUI.button_menu_shop.isButtonMoveOver() || (CanvasLAN.getOldGameState() != CanvasLAN.GAME_MENU))
								{
									GameUI.button_menu_newgame.restarButton();
									GameUI.button_menu_factory.restarButton();
									GameUI.button_menu_exit.restarButton();
									GameUI.button_menu_shop.restarButton();
									GameUI.button_menu_ban.restarButton();
									GameUI.button_menu_about.restarButton();
									GameUI.button_menu_success.restarButton();
									GameUI.button_menu_help.restarButton();
									GameUI.button_menu_music.restarButton();
									
									if(!GameUI.isAbout)
									{
										GameUI.setState = 0;
									}
									
									GameUI.button_TankFactory_car.setButtonState(BUTTON_STATE_UP);
									GameUI.button_TankFactory_tank.setButtonState(BUTTON_STATE_UP);
									
									GameUI.aboutStrCount = 0;
									GameUI.tmpAlpha = CanvasLAN.getGameState() == CanvasLAN.GAME_MENU ? 0 : 5;
									CanvasLAN.setGameState(CanvasLAN.getOldGameState());
								}
								
								Input.clearButton();
								
								break;
						}
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
						setButtonState(BUTTON_STATE_UP);
						break;
					case 1:
						switch (index)
						{
							case 1:
								MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
								if(!Bjzq.isBjzqDebug)
								{
									MobclickAgent.onEvent(GameTheJeep_MIDlet.gm, "event_2");
									Bjzq.sendTipType = 0;
									MobileMM.order(Bjzq.sendTipType);
								}
								else
								{
									CanvasLAN.Diamond += Bjzq.buyCount[0];
									GameUI.curMenuState = 10;
								}
								break;
							case 99:
								GameUI.curMenuState = 0;
								MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
								break;
						}
						setButtonState(BUTTON_STATE_UP);
						break;
					case 2:
						switch (index)
						{
							case 0:
								//武器
								if(GameUI.buttonState == 0)
								{
									// The upgrade cost is the string in CanvasLAN.transformTable
									// parsed to an int: the weapon cost is read at the current
									// power level and the shield cost at shield level + 4.
									// Example: shield level 1 reads column 5. A cost the player
									// can afford is subtracted from Gold, the upgrade is applied
									// and saved, and state 4 follows; otherwise the gold top-up
									// notice (state 3) is shown.
									int tmp = Integer.parseInt(CanvasLAN.transformTable[GameUI.count_select][Role.getPowerTransform(GameUI.count_select)]);
									if (CanvasLAN.Gold >= tmp)
									{
										CanvasLAN.Gold -= tmp;
										Role.powerTransformUp(GameUI.count_select);
										
										GameUI.upDataTankFactory();
										
										Mission.isPowerUp = true;
										
										StoreManager.getInstance().saveStore();
										StoreManager.getInstance().testSave();
										
										GameUI.curMenuState = 4;
									}
									else
									{
										//金币不足
										GameUI.curMenuState = 3;
									}
								}
								else
								{
									int tmp = Integer.parseInt(CanvasLAN.transformTable[GameUI.count_select][(Role.getShieldTransform(GameUI.count_select) + 4)]);
									if (CanvasLAN.Gold >= tmp)
									{
										CanvasLAN.Gold -= tmp;
										Role.shieldTransformUp(GameUI.count_select);
										
										GameUI.upDataTankFactory();
										
										Mission.isPowerUp = true;
										
										StoreManager.getInstance().saveStore();
										StoreManager.getInstance().testSave();
										
										GameUI.curMenuState = 4;
									}
									else
									{
										//金币不足
										GameUI.curMenuState = 3;
									}
								}
								
								break;
							case 1:
								GameUI.curMenuState = 0;
								break;
						}
						setButtonState(BUTTON_STATE_UP);
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
						break;
					case 3:
						switch (index)
						{
							case 1:
								MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
								if(!Bjzq.isBjzqDebug)
								{
									MobclickAgent.onEvent(GameTheJeep_MIDlet.gm, "event_3");
									Bjzq.sendTipType = 1;
									MobileMM.order(Bjzq.sendTipType);
								}
								else
								{
									CanvasLAN.Gold += Bjzq.buyCount[1];
									GameUI.curMenuState = 10;
								}
								break;
							case 99:
								GameUI.curMenuState = 0;
								MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
								break;
						}
						setButtonState(BUTTON_STATE_UP);
						break;
					case 4:
					case 5:
					case 7:
					case 8:
					case 9:
					case 10:
						GameUI.curMenuState = 0;
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
						break;
					case 6:
						switch (index)
						{
							case 1:
								MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
								// Vehicle purchase from the factory: it marks ownership, takes the
								// price, refreshes both the garage and factory views, saves, and
								// shows notice state 7.
								Role.TransformData[GameUI.count_select][0] = 1;
								CanvasLAN.Diamond -= GameUI.buyCar[GameUI.count_select - 1];
								GameUI.upDataGameTankSelect();
								Role.getShieldTransform(GameUI.count_select);
								GameUI.upDataTankFactory();
								StoreManager.getInstance().saveStore();
								StoreManager.getInstance().testSave();
								GameUI.curMenuState = 7;
								break;
							case 99:
								GameUI.curMenuState = 0;
								MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
								break;
						}
						break;
				}
				
				break;
			}
		}
		else
		{
			setButtonState(BUTTON_STATE_UP);
		}
	}
	
	/**
	 * 处理我的装备按钮
	 */
	public void logicButtonMyHome(MotionEvent event, byte index)
	{
		setOnTouchXY(event.getX(), event.getY());
		
		if (isCollision(event))
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				setButtonState(BUTTON_STATE_DOWN);
				break;
			case MotionEvent.ACTION_UP:
				MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
				setButtonState(BUTTON_STATE_UP);
				switch (index)
				{
				case 0:
					CanvasLAN.setGameState(CanvasLAN.GAME_ROLE_FACTORY);
					break;
				case 1:
					CanvasLAN.setGameState(CanvasLAN.GAME_SHOP);
					break;
				case 2:
					CanvasLAN.setGameState(CanvasLAN.GAME_EXCHANGE);
					break;
				case 3:
					GameUI.tmpCountState = 1;
					CanvasLAN.setGameState(CanvasLAN.GAME_ROLE_SELECT);
					break;
				case 4:
					//重置系统按钮
					GameUI.button_menu_newgame.restarButton();
					GameUI.button_menu_factory.restarButton();
					GameUI.button_menu_exit.restarButton();
					GameUI.button_menu_shop.restarButton();
					GameUI.button_menu_ban.restarButton();
					GameUI.button_menu_about.restarButton();
					GameUI.button_menu_success.restarButton();
					GameUI.button_menu_help.restarButton();
					GameUI.button_menu_music.restarButton();
					
					if(!GameUI.isAbout)
					{
						GameUI.setState = 0;
					}
					
					GameUI.button_menu_newgame.setButtonXY(- GameUI.imgUI_kuang[0].getWidth(), 120);
					GameUI.button_menu_factory.setButtonXY(- GameUI.imgUI_kuang[0].getWidth(), GameUI.imgUI_kuang[0].getHeight() + 120);
					GameUI.button_menu_exit.setButtonXY(- GameUI.imgUI_kuang[0].getWidth(), GameUI.imgUI_kuang[0].getHeight() * 3 + 120);
					GameUI.button_menu_shop.setButtonXY(- GameUI.imgUI_kuang[0].getWidth(), GameUI.imgUI_kuang[0].getHeight() * 2 + 120);
					GameUI.button_menu_about.setButtonXY(- GameUI.imgUI_newui_5.getWidth() * 2, GameUI.imgUI_kuang[0].getHeight() * 4 + 120);
					GameUI.button_menu_help.setButtonXY(- GameUI.imgUI_newui_5.getWidth(), GameUI.imgUI_kuang[0].getHeight() * 4 + 120);
					
					GameUI.aboutStrCount = 0;
					GameUI.count_select = 0;
					GameUI.tmpAlpha = CanvasLAN.getGameState() == CanvasLAN.GAME_MENU ? 0 : 5;
					CanvasLAN.setGameState(CanvasLAN.GAME_MENU);
					break;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				setButtonState(BUTTON_STATE_DOWN);
				break;
			}
		}
		else
		{
			setButtonState(BUTTON_STATE_UP);
		}
	}
	
	/**
	 * 处理游戏暂停
	 */
	public void logicButtonGameRunPause(MotionEvent event, byte index)
	{
		setOnTouchXY(event.getX(), event.getY());
		
		if (isCollision(event))
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				setButtonState(BUTTON_STATE_DOWN);
				break;
			case MotionEvent.ACTION_UP:
				MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
				switch (Mission.curMissionSubState)
				{
					case 0:
						setButtonState(BUTTON_STATE_UP);
						
						switch (index)
						{
						case 0:
							Mission.curMissionState = Mission.MISSION_RUN;
							if (Mission.isBossMission)
							{
								Mission.setMissionState(Mission.MISSION_BOSS_START);
							}
							else
							{
								Mission.setMissionState(Mission.MISSION_RUN);
							}
							break;
						case 1:
							CanvasLAN.setGameState(CanvasLAN.GAME_SHOP);
							break;
						case 2:
							CanvasLAN.setGameState(CanvasLAN.GAME_HELP);
							break;
						case 3:
							Mission.curMissionSubState = 1;
							break;
						}
						
						break;
					case 1:
						switch (index)
						{
						case 0:
							// Quitting clears the one-mission power and shield flags set by the
							// shop, resets the menu buttons, empties Mission.m_MsgQueue, resets
							// TheNewYear's item counts, and loads. The sub-state is cleared so the
							// next pause opens at the first page.
							CanvasLAN.isPowerFull = false;
							CanvasLAN.isShieldFull = false;
							
							//重置主菜单按钮
							restarMenuButton();
							Mission.m_MsgQueue.clear();
							TheNewYear.initItemsTmpCount();
							
							CanvasLAN.setGameState(CanvasLAN.GAME_LOADING);
							
							Mission.curMissionSubState = 0;
							break;
						case 1:
							Mission.curMissionSubState = 0;
							break;
						}
						break;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				setButtonState(BUTTON_STATE_DOWN);
				break;
			}
		}
		else
		{
			setButtonState(BUTTON_STATE_UP);
		}
	}
	
	/**
	 * 处理成功界面
	 */
	public void logicButtonMenuSuccess(MotionEvent event)
	{
		setOnTouchXY(event.getX(), event.getY());
		
		if (isCollision(event))
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				setButtonState(BUTTON_STATE_DOWN);
				break;
			case MotionEvent.ACTION_UP:
				MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
				GameUI.count_select = buttonIndex;
				break;
			case MotionEvent.ACTION_MOVE:
				setButtonState(BUTTON_STATE_DOWN);
				break;
			}
		}
		else
		{
			setButtonState(BUTTON_STATE_UP);
		}
	}
	
	/**
	 * 处理关卡选择
	 */
	public void logicButtonSelectMission(MotionEvent event, byte index)
	{
		setOnTouchXY(event.getX(), event.getY());
		
		if (isCollision(event))
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				setButtonState(BUTTON_STATE_DOWN);
				break;
			case MotionEvent.ACTION_UP:
				MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
				setButtonState(BUTTON_STATE_UP);
				switch (index)
				{
					case 0:
						GameUI.isOk = false;
						GameUI.isR = false;
						GameUI.isL = true;
						break;
					case 1:
						GameUI.isOk = false;
						GameUI.isR = true;
						GameUI.isL = false;
						break;
					case 2:
						//关卡选择
						CanvasLAN.curMission = (byte) ((CanvasLAN.isHardMode ? 5 : 0) + GameUI.count_select);
						CanvasLAN.isHardMode = false;
						if(CanvasLAN.curMission > 4)
							CanvasLAN.isHardMode = true;
						
						// A locked mission, or any mission other than 0 before activation, sends
						// the player to GAME_ACTIVATION with MobclickAgent event "event_1". A
						// locked mission 0, or a locked mission after activation, does nothing.
						// Only unlocked missions that are 0 or activated go to loading.
						if(CanvasLAN.missionCompleted < CanvasLAN.curMission)
						{
							System.out.println("关卡未解锁");
							if(CanvasLAN.curMission != 0 && !CanvasLAN.isActivation)
							{
								MobclickAgent.onEvent(GameTheJeep_MIDlet.gm, "event_1");
								CanvasLAN.setGameState(CanvasLAN.GAME_ACTIVATION);
							}
						}
						else
						{
							if(CanvasLAN.curMission != 0 && !CanvasLAN.isActivation)
							{
								MobclickAgent.onEvent(GameTheJeep_MIDlet.gm, "event_1");
								CanvasLAN.setGameState(CanvasLAN.GAME_ACTIVATION);
							}
							else
							{
								GameUI.isR = false;
								GameUI.isL = false;
								GameUI.isOk = false;
								CanvasLAN.setGameState(CanvasLAN.GAME_LOADING);
							}
						}
						
						break;
					case 3:
						GameUI.isR = false;
						GameUI.isL = false;
						CanvasLAN.setGameState(CanvasLAN.GAME_ROLE_SELECT);
						break;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				setButtonState(BUTTON_STATE_DOWN);
				break;
			}
		}
		else
		{
			setButtonState(BUTTON_STATE_UP);
		}
	}
	
	/**
	 * 处理音乐
	 */
	public void logicButtonMenuMusic(MotionEvent event, byte index)
	{
		setOnTouchXY(event.getX(), event.getY());
		
		if (isCollision(event))
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				setButtonState(BUTTON_STATE_DOWN);
				break;
			case MotionEvent.ACTION_UP:
				switch (index)
				{
				case 0:
					if(!CanvasLAN.isMusic)
					{
						CanvasLAN.playerMenu.start();
						setButtonState(BUTTON_STATE_UP);
						CanvasLAN.isMusic = true;
					}
					else
					{
						CanvasLAN.playerMenu.pause();
						setButtonState(BUTTON_STATE_DOWN);
						CanvasLAN.isMusic = false;
					}
					
					if(!CanvasLAN.isSound)
					{
						CanvasLAN.isSound = true;
						setButtonState(BUTTON_STATE_UP);
					}
					else
					{
						CanvasLAN.isSound = false;
						setButtonState(BUTTON_STATE_DOWN);
					}
					break;
				case 1:
					if(!CanvasLAN.isSound)
					{
						CanvasLAN.isSound = true;
						setButtonState(BUTTON_STATE_UP);
					}
					else
					{
						CanvasLAN.isSound = false;
						setButtonState(BUTTON_STATE_DOWN);
					}
					break;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				setButtonState(BUTTON_STATE_DOWN);
				break;
			}
		}
		else
		{
			// A release outside the button redraws it from the current flags without changing
			// them, so a press dragged off the button keeps the setting. For index 0 the sound
			// flag decides the final image.
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				// 手指在按钮外抬起时按当前设置恢复按钮显示
				switch (index)
				{
					case 0:
						if(CanvasLAN.isMusic)
						{
							CanvasLAN.isMusic = true;
							setButtonState(BUTTON_STATE_UP);
						}
						else
						{
							CanvasLAN.isMusic = false;
							setButtonState(BUTTON_STATE_DOWN);
						}
						
						if(CanvasLAN.isSound)
						{
							CanvasLAN.isSound = true;
							setButtonState(BUTTON_STATE_UP);
						}
						else
						{
							CanvasLAN.isSound = false;
							setButtonState(BUTTON_STATE_DOWN);
						}
						break;
					case 1:
						if(CanvasLAN.isSound)
						{
							CanvasLAN.isSound = true;
							setButtonState(BUTTON_STATE_UP);
						}
						else
						{
							CanvasLAN.isSound = false;
							setButtonState(BUTTON_STATE_DOWN);
						}
						break;
				}
			}
		}
	}
	
	private void drawTest(Graphics g)
	{
	}
	
	/**
	 * One step of a horizontal slide. Each call moves the draw and hit positions by speed until
	 * count steps are done; the next call sets the done flag instead. Example: speed 10 and count
	 * 20 move 200 units over 20 calls, and the 21st call marks the slide over. buttonCount is
	 * shared with setButtonMoveY.
	 */
	public void setButtonMoveX(int speed, int count)
	{
		if(buttonCount < count)
		{
			buttonCount++;
		}
		else
		{
			setButtonMoveOver(true);
			return;
		}
		buttonX += speed;
		
		collisionX += speed;
	}
	
	/**
	 * One step of a vertical slide. It counts the same way as setButtonMoveX and uses the same
	 * counter.
	 */
	public void setButtonMoveY(int speed, int count)
	{
		if(buttonCount < count)
		{
			buttonCount++;
		}
		else
		{
			setButtonMoveOver(true);
			return;
		}
        
		buttonY += speed;
        
		collisionY += speed;
	}
	
	/**
	 * Replaces only the up and down images. The CHANGE image, or the fallback cached from an
	 * earlier up image, stays as it was.
	 */
	public void setButtonImage(Image buttonBMP, Image buttonBMP_down)
	{
		buttonBmpUP = buttonBMP;
		buttonBmpDOWN = buttonBMP_down;
	}
	
	/**
	 * Static form of the menu reset written out in several handlers. It restarts every menu
	 * button's slide, closes an open about panel (setState 1, else 0), moves the main buttons off
	 * the left edge, and clears the list counters. It does not change the game state; callers do.
	 */
	public static void restarMenuButton()
	{
		//重置系统按钮
		GameUI.button_menu_newgame.restarButton();
		GameUI.button_menu_factory.restarButton();
		GameUI.button_menu_exit.restarButton();
		GameUI.button_menu_shop.restarButton();
		GameUI.button_menu_ban.restarButton();
		GameUI.button_menu_about.restarButton();
		GameUI.button_menu_help.restarButton();
		
		if(GameUI.isAbout)
		{
			GameUI.isAbout = false;
			GameUI.setState = 1;
		}
		else
		{
			GameUI.setState = 0;
		}
		
		GameUI.button_menu_success.restarButton();
		GameUI.button_menu_music.restarButton();
		
		GameUI.button_menu_newgame.setButtonXY(- GameUI.imgUI_kuang[0].getWidth(), 120);
		GameUI.button_menu_factory.setButtonXY(- GameUI.imgUI_kuang[0].getWidth(), GameUI.imgUI_kuang[0].getHeight() + 120);
		GameUI.button_menu_exit.setButtonXY(- GameUI.imgUI_kuang[0].getWidth(), GameUI.imgUI_kuang[0].getHeight() * 3 + 120);
		GameUI.button_menu_shop.setButtonXY(- GameUI.imgUI_kuang[0].getWidth(), GameUI.imgUI_kuang[0].getHeight() * 2 + 120);
		GameUI.button_menu_about.setButtonXY(- GameUI.imgUI_newui_5.getWidth() * 2, GameUI.imgUI_kuang[0].getHeight() * 4 + 120);
		GameUI.button_menu_help.setButtonXY(- GameUI.imgUI_newui_5.getWidth(), GameUI.imgUI_kuang[0].getHeight() * 4 + 120);
		
		GameUI.aboutStrCount = 0;
		GameUI.count_select = 0;
		GameUI.tmpAlpha = CanvasLAN.getGameState() == CanvasLAN.GAME_MENU ? 0 : 5;
	}
	
	/**
	 * Zeroes the slide counter and clears the done flag, so isButtonMoveOver is false until the
	 * slide finishes again. Position is not touched; callers such as restarMenuButton move the
	 * button back themselves.
	 */
	public void restarButton()
	{
		buttonCount = 0;
		setButtonMoveOver(false);
	}
	
	public void clearButton()
	{
		Input.clearButton();
		setButtonState(BUTTON_STATE_UP);
	}

	public boolean isButtonMoveOver() {
		return isButtonMoveOver;
	}

	private void setButtonMoveOver(boolean isButtonMoveOver) {
		this.isButtonMoveOver = isButtonMoveOver;
	}
	
	/**
	 * 处理音效设置
	 */
	public void logicButtonSound(MotionEvent event, byte index)
	{
		setOnTouchXY(event.getX(), event.getY());
		
		if (isCollision(event))
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				setButtonState(BUTTON_STATE_DOWN);
				break;
			case MotionEvent.ACTION_UP:
				switch (index)
				{
				case 0:
					CanvasLAN.isMusic = true;
					CanvasLAN.isSound = true;
					setButtonState(BUTTON_STATE_UP);
					CanvasLAN.setGameState(CanvasLAN.GAME_LOADING);
					break;
				case 1:
					CanvasLAN.isMusic = false;
					CanvasLAN.isSound = false;
					setButtonState(BUTTON_STATE_DOWN);
					CanvasLAN.setGameState(CanvasLAN.GAME_LOADING);
					break;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				setButtonState(BUTTON_STATE_DOWN);
				break;
			}
		}
		else
		{
			setButtonState(BUTTON_STATE_UP);
		}
	}
	
	/**
	 * 处理游戏暂停音乐
	 */
	public void logicButtonGameRunPauseMusic(MotionEvent event)
	{
		setOnTouchXY(event.getX(), event.getY());
		
		if (isCollision(event))
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				setButtonState(BUTTON_STATE_DOWN);
				break;
			case MotionEvent.ACTION_UP:

				if(!CanvasLAN.isMusic)
				{
					CanvasLAN.isMusic = true;
					CanvasLAN.playerRunGame.start();
					setButtonState(BUTTON_STATE_UP);
				}
				else
				{
					CanvasLAN.isMusic = false;
					CanvasLAN.playerRunGame.pause();
					setButtonState(BUTTON_STATE_DOWN);
				}
				
				if(!CanvasLAN.isSound)
				{
					CanvasLAN.isSound = true;
					setButtonState(BUTTON_STATE_UP);
				}
				else
				{
					CanvasLAN.isSound = false;
					setButtonState(BUTTON_STATE_DOWN);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				setButtonState(BUTTON_STATE_DOWN);
				break;
			}
		}
		else
		{
			if(event.getAction() == MotionEvent.ACTION_UP)
				{
					// 手指在按钮外抬起时按当前设置恢复音乐和按钮显示
					if(CanvasLAN.isMusic)
					{
						CanvasLAN.isMusic = true;
						CanvasLAN.playerRunGame.start();
						setButtonState(BUTTON_STATE_UP);
					}
					else
					{
						CanvasLAN.isMusic = false;
						CanvasLAN.playerRunGame.pause();
						setButtonState(BUTTON_STATE_DOWN);
					}
					
					if(CanvasLAN.isSound)
					{
						CanvasLAN.isSound = true;
						setButtonState(BUTTON_STATE_UP);
					}
					else
					{
						CanvasLAN.isSound = false;
						setButtonState(BUTTON_STATE_DOWN);
					}
				}
		}
	}
	
	/**
	 * 处理MISSION_REVIVETIPS
	 */
	public void logicButtonGameRunMISSION_REVIVETIPS(MotionEvent event, byte index)
	{
		setOnTouchXY(event.getX(), event.getY());
		
		if (isCollision(event))
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					setButtonState(BUTTON_STATE_DOWN);
					break;
				case MotionEvent.ACTION_UP:
					switch (Mission.curMissionSubState)
					{
						case 0:
							switch (index)
							{
								case 1:
									
									if(CanvasLAN.Diamond >= GameUI.shopDiamond[8])
									{
										CanvasLAN.Life += 5;
										GameSuccess.successCount[7] += 5;
										
										CanvasLAN.Diamond -= GameUI.shopDiamond[8];
										
										if (Mission.isBossMission)
										{
											Mission.setMissionState(Mission.MISSION_BOSS_START);
										}
										else
										{
											Mission.setMissionState(Mission.MISSION_RUN);
										}
									}
									else
									{
										Mission.curMissionSubState = 1;
									}
									
									MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
									break;
								case 99:
									
									// The declined prompt sets Mission.curMissionState directly to
									// a raw value: 10 when no lives remain, otherwise 7 in a boss
									// mission and 2 elsewhere.
									int count = CanvasLAN.Life <= 0 ? 10 : (Mission.isBossMission ? 7 : 2);
									Mission.curMissionState = (byte) count;
									
									MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
									break;
							}
							break;
						case 1:
							switch (index)
							{
								case 1:
									MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
									if(!Bjzq.isBjzqDebug)
									{
										MobclickAgent.onEvent(GameTheJeep_MIDlet.gm, "event_2");
										Bjzq.sendTipType = 0;
										MobileMM.order(Bjzq.sendTipType);
									}
									else
									{
										// In Bjzq debug mode the diamonds are added at once. When
										// the mission is in USESKILL or REVIVETIPS, sub-state 2
										// follows, where the next tap on any button completes the
										// same 5-life purchase and resumes.
										CanvasLAN.Diamond += Bjzq.buyCount[0];
										
										if ((Mission.getMissionState() == Mission.MISSION_USESKILL)
												||(Mission.getMissionState() == Mission.MISSION_REVIVETIPS))
										{
											Mission.curMissionSubState = 2;
										}
									}
									break;
								case 99:
									Mission.curMissionSubState = 0;
									
									MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
									break;
							}
							break;
						case 2:
							CanvasLAN.Life += 5;
							GameSuccess.successCount[7] += 5;
							
							CanvasLAN.Diamond -= GameUI.shopDiamond[8];
							
							if (Mission.isBossMission)
							{
								Mission.setMissionState(Mission.MISSION_BOSS_START);
							}
							else
							{
								Mission.setMissionState(Mission.MISSION_RUN);
							}
							
							Mission.curMissionSubState = 0;
							
							MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
							break;
						case 9:
							Mission.curMissionSubState = 0;
							
							MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
							break;
					}
					
					setButtonState(BUTTON_STATE_UP);
					break;
			}
		}
		else
		{
			setButtonState(BUTTON_STATE_UP);
		}
	}
	
	/**
	 * 处理MISSION_USESKILL
	 */
	public void logicButtonGameRunMISSION_USESKILL(MotionEvent event, byte index)
	{
		setOnTouchXY(event.getX(), event.getY());
		
		if (isCollision(event))
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					setButtonState(BUTTON_STATE_DOWN);
					break;
				case MotionEvent.ACTION_UP:
					switch (Mission.curMissionSubState)
					{
						case 0:
							switch (index)
							{
								case 1:
									
									MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
									if(!Bjzq.isBjzqDebug)
									{
										MobclickAgent.onEvent(GameTheJeep_MIDlet.gm, "event_4");
										Bjzq.sendTipType = 2;
										MobileMM.order(Bjzq.sendTipType);
									}
									else
									{
										CanvasLAN.superSkill += Bjzq.buyCount[2];
										
										if ((Mission.getMissionState() == Mission.MISSION_USESKILL)
												||(Mission.getMissionState() == Mission.MISSION_REVIVETIPS))
										{
											Mission.curMissionSubState = 2;
										}
									}
									
									break;
								case 99:
									if (Mission.isBossMission)
									{
										Mission.setMissionState(Mission.MISSION_BOSS_START);
									}
									else
									{
										Mission.setMissionState(Mission.MISSION_RUN);
									}
									break;
							}
							MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
							break;
						case 2:
							Mission.curMissionSubState = 0;
							
							MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
							
							// Sub-state 2 uses the skill at once: one charge is spent unless
							// GameUI.isReview is set, one Life is added, and the super-skill
							// effect and mission state start as in logicButtonGameRunKey.
							if (!GameUI.isReview)   
							{                        
								CanvasLAN.superSkill--;   
							}
							                                
                            CanvasLAN.Life += 1; 
							
							Mission.isDrawBigNum[3] = true;
							EffectManager.getInstance().initEffectManager(0);
							Mission.setMissionState(Mission.MISSION_SUPERSKILL);
							
							GameSuccess.setSuccess(5);
							
							break;
						case 9:
							if (Mission.isBossMission)
							{
								Mission.setMissionState(Mission.MISSION_BOSS_START);
							}
							else
							{
								Mission.setMissionState(Mission.MISSION_RUN);
							}
							
							Mission.curMissionSubState = 0;
							
							MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
							break;
					}
					
					setButtonState(BUTTON_STATE_UP);
					break;
			}
		}
		else
		{
			setButtonState(BUTTON_STATE_UP);
		}
	}
	
	/**
	 * 处理MISSION_USETANK
	 */
	public void logicButtonGameRunMISSION_USETANK(MotionEvent event, byte index)
	{
		setOnTouchXY(event.getX(), event.getY());
		
		if (isCollision(event))
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					setButtonState(BUTTON_STATE_DOWN);
					break;
				case MotionEvent.ACTION_UP:
					switch (Mission.curMissionSubState)
					{
						case 0:
							switch (index)
							{
								case 1:
									
									Role.transformers();
									
									if (Mission.isBossMission)
									{
										Mission.setMissionState(Mission.MISSION_BOSS_START);
									}
									else
									{
										Mission.setMissionState(Mission.MISSION_RUN);
									}
									
									break;
								case 99:
									
									if (Mission.isBossMission)
									{
										Mission.setMissionState(Mission.MISSION_BOSS_START);
									}
									else
									{
										Mission.setMissionState(Mission.MISSION_RUN);
									}
									
									break;
							}
							MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
							break;
					}
					
					setButtonState(BUTTON_STATE_UP);
					break;
			}
		}
		else
		{
			setButtonState(BUTTON_STATE_UP);
		}
	}
	
	/**
	 * 处理替换按钮
	 */
	public void logicButtonGameExchange(MotionEvent event, byte index)
	{
		setOnTouchXY(event.getX(), event.getY());
		
		if (isCollision(event))
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					switch (GameUI.curMenuState)
					{
						case 0:
							switch (index)
							{
								case 0:
									GameUI.button_chongzhi_G.setButtonXY(113, 146);
									setButtonState(BUTTON_STATE_DOWN);
									break;
								case 1:
									GameUI.button_chongzhi_Z.setButtonXY(408, 146);
									setButtonState(BUTTON_STATE_DOWN);
									break;
								case 2:
									setButtonState(BUTTON_STATE_DOWN);
									break;
							}
							break;
						case 1:
						case 2:
							switch (index)
							{
								case 1:
								case 99:
									setButtonState(BUTTON_STATE_DOWN);
									break;
							}
							break;
					}
					break;
				case MotionEvent.ACTION_UP:
					switch (GameUI.curMenuState)
					{
						case 0:
							switch (index)
							{
								case 0:
									GameUI.button_chongzhi_G.setButtonXY(125, 158);
									GameUI.curMenuState = 1;
									break;
								case 1:
									GameUI.button_chongzhi_Z.setButtonXY(420, 158);
									GameUI.curMenuState = 2;
									break;
								case 2:
									GameUI.curMenuState = 0;
									GameUI.count_select = 0;
									CanvasLAN.setGameState(CanvasLAN.GAME_MYHOME);
									break;
								}
							
							MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
							setButtonState(BUTTON_STATE_UP);
							break;
						
						case 1:
							switch (index)
							{
								case 1:
									// The gold top-up orders MobileMM type 1 with "event_3", and
									// the diamond top-up below orders type 0 with "event_2". In
									// Bjzq debug mode the matching Bjzq.buyCount entry is credited
									// directly and state 3 is shown, which any tap then closes.
									if(!Bjzq.isBjzqDebug)
									{
										MobclickAgent.onEvent(GameTheJeep_MIDlet.gm, "event_3");
										Bjzq.sendTipType = 1;
										MobileMM.order(Bjzq.sendTipType);
									}
									else
									{
										CanvasLAN.Gold += Bjzq.buyCount[1];
										GameUI.curMenuState = 3;
									}
									break;
								case 99:
									GameUI.curMenuState = 0;
									break;
							}
							setButtonState(BUTTON_STATE_UP);
							
							MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
							break;
							
						case 2:
							switch (index)
							{
								case 1:
									if(!Bjzq.isBjzqDebug)
									{
										Bjzq.sendTipType = 0;
										MobclickAgent.onEvent(GameTheJeep_MIDlet.gm, "event_2");
										MobileMM.order(Bjzq.sendTipType);
									}
									else
									{
										CanvasLAN.Diamond += Bjzq.buyCount[0];
										GameUI.curMenuState = 3;
									}
									break;
								case 99:
									GameUI.curMenuState = 0;
									break;
							}
							setButtonState(BUTTON_STATE_UP);
							
							MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
							break;
						case 3:
						case 9:
							GameUI.curMenuState = 0;
							MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
							break;
					}
					
					break;
			}
		}
		else
		{
			switch (index)
			{
				case 0:
					GameUI.button_chongzhi_G.setButtonXY(125, 158);
					break;
				case 1:
					GameUI.button_chongzhi_Z.setButtonXY(420, 158);
					break;
			}
			setButtonState(BUTTON_STATE_UP);
		}
	}
	
	/**
	 * 处理快速激活
	 */
	public void logicButtonActivation(MotionEvent event, byte index)
	{
		setOnTouchXY(event.getX(), event.getY());
		
		if (isCollision(event))
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				setButtonState(BUTTON_STATE_DOWN);
				break;
			case MotionEvent.ACTION_UP:
				switch (GameUI.curMenuState)
				{
					case 0:
						switch (index)
						{
							case 0:
								if(!Bjzq.isBjzqDebug)
								{
									Bjzq.sendTipType = 3;
									MobileMM.order(Bjzq.sendTipType);
								}
								else
								{
									CanvasLAN.isActivation = true;
									GameUI.curMenuState = 2;
								}
								break;
							case 1:
								if (CanvasLAN.getOldGameState() == CanvasLAN.GAME_SELECT_MISSION)
								{
									CanvasLAN.setGameState(CanvasLAN.GAME_SELECT_MISSION);
									
									GameUI.initSelectMission();
								}
								else
								{
									restarMenuButton();
									
									CanvasLAN.setGameState(CanvasLAN.GAME_LOADING);
								}
								break;						
						}
						
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
						break;
					case 2:
						MobclickAgent.onEvent(GameTheJeep_MIDlet.gm, "event_1_1");
						
						// The activation reward sets the current and completed mission to 1 and
						// adds 1 superSkill, 1000 Gold and 3 Life, then saves. Coming from mission
						// select returns there; otherwise play returns to GAME_START with the
						// black screen turned off and the mission marked completed.
						CanvasLAN.curMission = 1;
						CanvasLAN.missionCompleted = 1;
						
						CanvasLAN.superSkill += 1;
						CanvasLAN.Gold += 1000;
						CanvasLAN.Life += 3;
						
						StoreManager.getInstance().saveStore();
						StoreManager.getInstance().testSave();

						if (CanvasLAN.getOldGameState() == CanvasLAN.GAME_SELECT_MISSION)
						{
							CanvasLAN.setGameState(CanvasLAN.GAME_SELECT_MISSION);
						}
						else
						{
							TeachManager.setBlackScreen(false, 5);
							CanvasLAN.setGameState(CanvasLAN.GAME_START);
							Mission.setMissionState(Mission.MISSION_COMPLETED);
						}
						
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
						break;
					case 9:
						GameUI.curMenuState = 0;
						
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
						break;
				}
				
				
				setButtonState(BUTTON_STATE_UP);
				break;
			}
		}
		else
		{
			setButtonState(BUTTON_STATE_UP);
		}
	}
	
	/**
	 * 处理登陆送礼界面
	 */
	public void logicButtonLogin(MotionEvent event, byte index)
	{
		setOnTouchXY(event.getX(), event.getY());
		
		if (isCollision(event))
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				switch (GameUI.curMenuState)
				{
					case 0:
						setButtonState(BUTTON_STATE_DOWN);
						break;
					case 1:
					case 2:
						switch (index)
						{
							case 1:
							case 99:
								setButtonState(BUTTON_STATE_DOWN);
								break;
						}
						break;
				}
				
				break;
			case MotionEvent.ACTION_UP:
				switch (GameUI.curMenuState)
				{
					case 0:
						switch (index)
						{
							case 0:
								
								System.out.println("领取了");
								
								//更新每日登陆领奖情况
								LoginTime.getInstance().logic();
								
								GameUI.curMenuState = 3;
								break;
							case 3:
								if(!GameUI.button_menu_shop.isButtonMoveOver() && (CanvasLAN.getOldGameState() == CanvasLAN.GAME_MENU))
									break;
								
								//重置系统按钮
								GameUI.button_menu_newgame.restarButton();
								GameUI.button_menu_factory.restarButton();
								GameUI.button_menu_exit.restarButton();
								GameUI.button_menu_shop.restarButton();
								GameUI.button_menu_ban.restarButton();
								GameUI.button_menu_about.restarButton();
								GameUI.button_menu_success.restarButton();
								GameUI.button_menu_help.restarButton();
								GameUI.button_menu_music.restarButton();
								
								if(!GameUI.isAbout)
								{
									GameUI.setState = 0;
								}
								
								GameUI.button_menu_newgame.setButtonXY(- GameUI.imgUI_kuang[0].getWidth(), 120);
								GameUI.button_menu_factory.setButtonXY(- GameUI.imgUI_kuang[0].getWidth(), GameUI.imgUI_kuang[0].getHeight() + 120);
								GameUI.button_menu_exit.setButtonXY(- GameUI.imgUI_kuang[0].getWidth(), GameUI.imgUI_kuang[0].getHeight() * 3 + 120);
								GameUI.button_menu_shop.setButtonXY(- GameUI.imgUI_kuang[0].getWidth(), GameUI.imgUI_kuang[0].getHeight() * 2 + 120);
								GameUI.button_menu_about.setButtonXY(- GameUI.imgUI_newui_5.getWidth() * 2, GameUI.imgUI_kuang[0].getHeight() * 4 + 120);
								GameUI.button_menu_help.setButtonXY(- GameUI.imgUI_newui_5.getWidth(), GameUI.imgUI_kuang[0].getHeight() * 4 + 120);
								
								GameUI.aboutStrCount = 0;
								GameUI.count_select = 0;
								GameUI.tmpAlpha = CanvasLAN.getGameState() == CanvasLAN.GAME_MENU ? 0 : 5;
								CanvasLAN.setGameState(CanvasLAN.GAME_MENU);
								break;
						}
						
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
						
						setButtonState(BUTTON_STATE_CHANGE);
						break;						
						
					case 3:
					case 9:
						// Closing the reward notice goes to the garage and updates the stored
						// login time through LoginTime.upDataLoginTime.
						GameUI.curMenuState = 0;
						
						CanvasLAN.setGameState(CanvasLAN.GAME_ROLE_SELECT);
						
						LoginTime.getInstance().upDataLoginTime();
						
						MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
						break;
				}
				
				break;
			}
		}
		else
		{
			setButtonState(BUTTON_STATE_UP);
		}
	}
}
