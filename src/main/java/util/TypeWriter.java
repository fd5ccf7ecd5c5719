/*
 * Draws dialog text into an off-screen image one character per step, giving a typewriter effect,
 * and blits that image framed by four corner images. Two lazily created instances share the button
 * and corner images, which are held in static fields. A caller runs initTypeWriter to size the box
 * and paint its frame, then reset to begin a text. It then calls logicTypeWriter repeatedly to
 * move the state from start to writing to end, and drawTypeWriter to show the buffer. lostFocus
 * fast-forwards the text, and clearTypeWriter releases both instances and the shared images.
 */
package util;

import com.base.TheJeep.CanvasLAN;

public class TypeWriter {
	    /**
	     * Values held in typeWriterState; the step function acts only on start and writing, and
	     * any other value falls to its default branch.
	     */
	    public static final byte TypeWriter_wait = 0;

	    public static final byte TypeWriter_start = 1;

	    public static final byte TypeWriter_writing = 2;

	    public static final byte TypeWriter_end = 3;
	    
	    public static final byte TypeWriter_lostFocus = 4;

	    /**
	     * Vertical gap in pixels between rows; with the 19-pixel glyph height it gives the
	     * 21-pixel row pitch used when drawing characters.
	     */
	    private final static byte rowInterval_typeWriter=2;
	    
	    private static TypeWriter roleDialogBox = null;
	    private static TypeWriter npcDialogBox = null;


	    /**
	     * Indexed by the digit after a '$' marker in the text, so only digits 0 to 4 select an
	     * entry.
	     */
	    private final static int[] colorArray = {0, 0x00ff00, 0xffffff, 0xff0000, 0x0000ff};
	    private static Image typeWriterButton = null;

	    private byte typeWriterState = TypeWriter_wait;

	    /**
	     * -1 means no color marker is open and charColor is used; otherwise this holds an index
	     * into colorArray.
	     */
	    private byte colorState = -1;

	    private Image typeWriterBuffer = null;

	    public  static Image[] dialogBoxCorner = null;

	    private int posX = 0, posY = 0, width = 0, height = 0;
	    
	    private int charColor = 0;
	    /**
	     * curPageFirstCharIndex is set when a page starts, and lostFocus rewinds to it.
	     */
	    public int curCharIndex = 0,curPageFirstCharIndex = 0;
	    public int curRow = 0, pageRows = 0;
	    private int curRowWidth = 0, backColor = 0;

	    private TypeWriter() {

	    }
	    
	    public static TypeWriter getRoleDialogBox() {
	        if (roleDialogBox == null) {
	        	roleDialogBox = new TypeWriter();
	        }
	        return roleDialogBox;
	    }
	    
	    public static TypeWriter getNpcDialogBox() {
	        if (npcDialogBox == null) {
	        	npcDialogBox = new TypeWriter();
	        }
	        return npcDialogBox;
	    }


	    /**
	     * Width is 19 pixels per character plus both margins plus 9: 10 characters with a left
	     * margin of 8 give 190 + 16 + 9 = 215. Height is rows of 19 with 2-pixel gaps plus both
	     * margins: 3 rows with a top margin of 6 give 57 + 4 + 12 = 73.
	     */
	    public void initTypeWriter(
	            int charNums,
	            int rows,
	            int leftMargin,
	            int topMargin,
	            int charColor,
	            int backColor
	        ) {
	        posX = leftMargin;
	        posY = topMargin;
	        width = charNums * 19 + (posX << 1) + 9;
	        height = rows * 19 + (rows - 1) * rowInterval_typeWriter + (posY << 1) ;
	        pageRows = rows;
	        this.charColor = charColor;
	        this.backColor = backColor;
	        // The buffer is created only on the first call; later calls reuse it at its first size
	        // even if the new dimensions differ.
	        if (null == typeWriterBuffer) {
	            typeWriterBuffer = Image.createImage(width, height);
	        }
	        if (null == typeWriterButton) {
	        	typeWriterButton = Tools.loadImage("/newUi/ui_teachButton.png");
	        }
	        // Corner images are shared by both instances and by drawDialogBox, so they are loaded
	        // only once.
	        if(dialogBoxCorner ==null){
	        	 dialogBoxCorner=new Image[4];
			         int len=dialogBoxCorner.length;
			         for (int i = 0; i < len; i++) {
			        	 dialogBoxCorner[i]=Tools.loadImage("/newUi/ui_corner_"+i+".png");
			         }
			}
	        Graphics g = typeWriterBuffer.getGraphics();

	        g.setColor(0x000000);
	        g.fillRect(0.0F, 0.0F, width, height);
	        g.setColor(0x486779);
	        g.drawRect(1, 1, width - 3, height - 3);
	        g.setColor(0x96c3e0);
	        g.drawRect(2, 2, width - 5, height - 5);
	        g.setColor(0x000000);
	        g.drawRect(3, 3, width - 7, height - 7);
	        g.setColor(0x263642);
	        g.fillRect(4.0F, 4.0F, width - 8, height - 8);

	        setTypeWriterState(TypeWriter_wait);
	    }

	    public void drawTypeWriter(Graphics g, int posX, int posY) {
			int border = 1;
	        g.drawImage(typeWriterBuffer, posX, posY, 20);
	        g.drawImage(dialogBoxCorner[0],  posX-border, posY-border, 20);
			g.drawImage(dialogBoxCorner[1],  posX+width+border, posY-border, 24);
			g.drawImage(dialogBoxCorner[2],  posX-border, posY+height+border, 36);
			g.drawImage(dialogBoxCorner[3],  posX+width+border, posY+height+border, 40);
	        // The button blinks only after the whole text has been shown: it is visible while the
	        // counter modulo 16 is 0 to 7 and hidden for 8 to 15.
	        if (CanvasLAN.count % 16 < 8 && typeWriterState==TypeWriter_end) {
		        	g.drawImage(typeWriterButton, posX + width - 14, posY + height - 8, 40);
		        }

	    }

	    /**
	     * Advances the text by at most one step using the instance's own charColor; the caller
	     * passes the same string on each call.
	     */
	    public void logicTypeWriter(String str) {
	    	typeWriterForBuffer(typeWriterBuffer, str, charColor);
	    }


	    /**
	     * Rewinds to the first character and sets start, so the next step clears the page and
	     * records curPageFirstCharIndex.
	     */
	    public void reset() {
	    	curCharIndex = 0;
	        curRow = 0;
	        curRowWidth = 0;
	        colorState = -1;
	        typeWriterState=TypeWriter_start;
	        Graphics g = typeWriterBuffer.getGraphics();
	        g.setColor(backColor);
	        g.fillRect(posX, posY-20, width - (posX << 1), height+10 - (posY << 1));
	    }

	    private void clear() {
	        curCharIndex = 0;
	        curPageFirstCharIndex = 0;
	        curRow = 0;
	        pageRows = 0;
	        curRowWidth = 0;
	        colorState = -1;
	        typeWriterState = TypeWriter_wait;
	        posX = 0;
	        posY = 0;
	        width = 0;
	        height = 0;
	        charColor = 0;
	        backColor = 0;
	        typeWriterButton = null;
	        if(dialogBoxCorner !=null){
		         int len=dialogBoxCorner.length;
		         for (int i = 0; i < len; i++) {
		        	 dialogBoxCorner[i]= null;
		         }          
		   }
	        dialogBoxCorner = null;
	    }
	    /**
	     * After this, the next getRoleDialogBox or getNpcDialogBox call creates a fresh instance
	     * that needs initTypeWriter again.
	     */
	    public static void clearTypeWriter(){
	    	if (roleDialogBox != null){
	    		roleDialogBox.clear();
	    	}
	    	roleDialogBox = null;
	    	if (npcDialogBox != null){
	    		npcDialogBox.clear();
	    	}
	    	npcDialogBox = null;
	    }

	    public void setTypeWriterState(byte state) {
	        this.typeWriterState = state;
	    }
	    
	    public byte getTypeWriterState() {
	        return typeWriterState;
	    }

	    public int getTypeWriterWidth() {
	        return width;
	    }

	    public int getTypeWriterHeight() {
	        return height;
	    }
	    /**
	     * Rewinds to the current page's first character and steps until end, so the remaining text
	     * is drawn at once. Page breaks along the way still clear the text area, which leaves the
	     * last page visible, and the state then drops to wait.
	     */
	    public void lostFocus(String str, int charColor){
	    	curCharIndex=curPageFirstCharIndex;
	    	curRow = 0;
	    	curRowWidth = 0;
	    	typeWriterState=TypeWriter_start;
	    	while(typeWriterState!=TypeWriter.TypeWriter_end){
	    		typeWriterForBuffer(typeWriterBuffer, str, charColor);
	    	}
	    	typeWriterState=TypeWriter.TypeWriter_wait;
	    	
	    }

	    /**
	     * Start clears the text area, records the page's first character and switches to writing.
	     * Writing handles one character: '$' toggles the color, a newline moves to the next row,
	     * and any other character is drawn and widens the row by 19 pixels.
	     */
	    private byte typeWriterForBuffer(Image imgBuffer, String str, int charColor) {
	        Graphics g = imgBuffer.getGraphics();
	        Graphics.setFONTSIZE(19);
	        g.setDefaultPaint(Graphics.FONTSIZE, 128);
	        // This end-of-string check runs before the state switch, so it resets the cursor and
	        // sets end whatever the current state is.
	        if (curCharIndex==str.length()) {
	            curCharIndex = 0;
	            curRow = 0;
	            curRowWidth = 0;
	            colorState = -1;
	            typeWriterState = TypeWriter_end;
	            return typeWriterState;
	        }
	        switch (typeWriterState) {
	            case TypeWriter_start:
	            	if (curCharIndex==str.length()) {
	            		curCharIndex = 0;
	            		curRow = 0;
	            		curRowWidth = 0;
	            		typeWriterState = TypeWriter_end;
	            		break;
	            	}
	                g.setColor(backColor);
	                g.fillRect(posX, posY-17, width - (posX << 1), height - (posY << 1) + 17);
	                typeWriterState = TypeWriter_writing;
	                curPageFirstCharIndex = curCharIndex;
	                break;
	            case TypeWriter_writing:
	                char tmpChar = str.charAt(curCharIndex);
	                // '$' followed by a digit starts a colored run; the next '$' ends it
	                if (tmpChar == '$') {
	                    if (colorState == -1) {
	                        // The character after an opening '$' is read as a digit and consumed
	                        // along with the marker, so "$2abc$" draws "abc" in colorArray[2].
	                        colorState = (byte) (str.charAt(++curCharIndex) - 0x30);
	                    } else {
	                        colorState = -1;
	                    }
	                    // If the marker was the last character, this returns without drawing, and
	                    // the next call's end check finishes the text.
	                    if (++curCharIndex == str.length()) {
	                        return typeWriterState;
	                    }
	                    tmpChar = str.charAt(curCharIndex);
	                }
	                if (tmpChar == '\n') {
	                    curRowWidth = 0;
	                    ++curRow;
	                    ++curCharIndex;
	                } else {
	                    // Wraps when one more 19-pixel glyph would reach the right limit. With
	                    // width 215 and posX 8 the limit is 198: glyphs start at 0, 19, ... 171,
	                    // giving ten per row, and the next test, 190 + 19 = 209, wraps.
	                    if (curRowWidth + 19 >= width - posX - 9) {
	                    	// punctuation may still be drawn at the end of a full row
	                    	if(isPunctuation(tmpChar)){
	                    		g.setColor(colorState != -1 ? colorArray[colorState] : charColor);
	                    		g.drawChar(String.valueOf(tmpChar), posX + curRowWidth + 2,
	                    				posY + curRow * 21 + 2, 20);
	 	                        ++curCharIndex;
	 	                        if (curCharIndex == str.length()) {
	 	                            curCharIndex = 0;
	 	                            curRow = 0;
	 	                            curRowWidth = 0;
	 	                            typeWriterState = TypeWriter_end;
	 	                            return typeWriterState;
	 	                        }
	 	                        if (str.charAt(curCharIndex) == '\n') {
	 	                        	curCharIndex++;
	 	                        }
	                    	}
	                        
	                        // A non-punctuation character is not consumed here, so the next call
	                        // draws it at the start of the new row.
	                        curRowWidth = 0;
	                        ++curRow;

	                    } else {
	                    	if (colorState != -1) {
	                            g.setColor(colorArray[colorState]);
	                        } else {
	                            g.setColor(charColor);
	                        }
	                        // Rows are 21 pixels apart, the 19-pixel glyph height plus
	                        // rowInterval_typeWriter.
	                        g.drawChar(String.valueOf(tmpChar), posX + curRowWidth + 2,
	                                posY + curRow * 21 + 2, 20);

	                        ++curCharIndex;
	                        curRowWidth += 19;
	                    }
	                }
	                // Filling pageRows sends the state back to start; the pending character is
	                // kept, so the new page resumes with it.
	                if (curRow == pageRows) {
	                    curRow = 0;
	                    typeWriterState = TypeWriter_start;
	                }
	                break;
	            default:
	            	break;
	        }
	        return typeWriterState;
	    }

	    private static boolean isPunctuation(char ch){
	    	if((ch==65292)||(ch==65281)||(ch==12290)||(ch==8230)||(ch==65374)||(ch==65295)||(ch==12298)||(ch==12299)||(ch==65311)
					  ||(ch==12289)||(ch==65307)||(ch==65306)||(ch==65288)||(ch==65289)||(ch==65339)||(ch==65341)||(ch==12288)||(ch==8220)
					  ||(ch==8221)||(ch==',')||(ch=='!')||(ch==':')||(ch=='.')||(ch=='/')||(ch=='?')||(ch==';')||(ch=='~')||(ch=='(')
					  ||(ch==')')||(ch=='[')||(ch==']')||(ch=='<')||(ch=='>')||(ch==' ')||(ch=='-')||(ch=='@')||(ch=='"')||(ch=='_') ){
				  return true;
				  }
			return false;
	    }
	    
	    
		/**
		 * Draws a framed box with no text buffer, raising each side to at least 40 pixels; it
		 * relies on dialogBoxCorner having been loaded by an earlier initTypeWriter.
		 */
		public static void drawDialogBox(Graphics g, int posX, int posY, int width, int height) {
			if (width < 40) {
				width = 40;
			}
			if (height < 40) {
				height = 40;
			}
            g.setColor(0x000000);
            g.drawRect(posX+1, posY+1, width-3, height-3);
            g.setColor(0x486779);
            g.drawRect(posX+2, posY+2, width-5, height-5);
            g.setColor(0x96c3e0);
            g.drawRect(posX+3, posY+3, width-7, height-7);
            g.setColor(0x000000);
            g.drawRect(posX+4, posY+4, width-9, height-9);
            g.setColor(0x263642);
            g.fillRect(posX+5, posY+5, width-10, height-10);
			g.drawImage(dialogBoxCorner[0], posX, posY, 20);
			g.drawImage(dialogBoxCorner[1], posX + width, posY, 24);
			g.drawImage(dialogBoxCorner[2], posX, posY + height, 36);
			g.drawImage(dialogBoxCorner[3], posX + width, posY + height, 40);
		}
		
		
}
