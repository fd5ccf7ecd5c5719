/*
 * Shows short text notices that rise up the screen and disappear. AddMsg queues each notice near
 * the bottom edge. Each logicMessageQueues call moves every notice up 2 pixels and drops those
 * above SCREEN_H - 150. drawMessageQueues paints what remains, so the two must run every frame for
 * notices to scroll away.
 */
package NewYear;

import java.util.Vector;

import util.Constants;
import util.Graphics;

public class MessageQueues {
	class MsgQueues {
		public MsgQueues(String dscript, int px, int py) {
			m_x = px;
			m_y = py;
			m_Decript = dscript;
		}

		int m_x;
		int m_y;
		String m_Decript;
	}

	private Vector m_MsgQueues;
	private final int SPEED = 2;

	public MessageQueues() {
		m_MsgQueues = new Vector();
	}

	public void AddMsg(String des) {
		if (m_MsgQueues.size() == 0) {
			// An empty queue starts its first notice at SCREEN_H - 90.
			m_MsgQueues.addElement(new MsgQueues(des, Constants.SCREEN_W >> 1, Constants.SCREEN_H - 90));
		} else {
			int y = ((MsgQueues) m_MsgQueues.lastElement()).m_y;
			// If the last notice is already past the removal line, the new one restarts at
			// SCREEN_H - 100. Otherwise it stacks 20 pixels below the last one: with SCREEN_H 480
			// and the last at y 380, it goes at 400.
			if (y < Constants.SCREEN_H - 150) {
				m_MsgQueues.addElement(new MsgQueues(des, Constants.SCREEN_W >> 1, Constants.SCREEN_H - 100));
			} else {
				m_MsgQueues.addElement(new MsgQueues(des, Constants.SCREEN_W >> 1, y + 20));
			}
		}
	}

	public void drawMessageQueues(Graphics g) {
		if (m_MsgQueues.size() == 0)
			return;
		for (int i = 0; i < m_MsgQueues.size(); i++) {
			String str = ((MsgQueues) m_MsgQueues.elementAt(i)).m_Decript;
			int x = ((MsgQueues) m_MsgQueues.elementAt(i)).m_x;
			int y = ((MsgQueues) m_MsgQueues.elementAt(i)).m_y;
			g.setColor(0xff00);
			// A green copy offset by one pixel is drawn first and the black text on top, giving a
			// shadow.
			g.drawString(str, x + 1, y + 1, 17);
			g.setColor(0); // 黑色
			g.drawString(str, x, y, 17);
		}
	}

	public void logicMessageQueues() {
		if (m_MsgQueues.size() == 0)
			return;
		for (int i = 0; i < m_MsgQueues.size(); i++) {
			((MsgQueues) m_MsgQueues.elementAt(i)).m_y -= SPEED;
			if (((MsgQueues) m_MsgQueues.elementAt(i)).m_y < Constants.SCREEN_H - 150) {
				m_MsgQueues.removeElementAt(i);
				// Stepping back keeps the element that shifted into slot i from being skipped.
				i--;
			}
		}
	}

	public void clear() {
		if (m_MsgQueues.size() == 0)
			return;
		m_MsgQueues.removeAllElements();
	}
}
