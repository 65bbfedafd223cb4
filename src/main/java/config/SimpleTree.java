/*
 * Paints a fixed list of seven page names as a one-level tree, with NPC flush left and the other
 * six indented under it with connector lines. A click is turned into a page index for
 * MainFrame.showFrameByIndex, and the entry at MainFrame.currentFrameIndex is drawn highlighted.
 * entries stays null until init runs, so sizing and painting draw nothing before then.
 */
package config;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The tree on the left of every MainFrame: the seven pages in MainFrame.staticInitialize's order,
 * the notifiers under NPC. A click on an entry shows that page's frame.
 */
public class SimpleTree extends Applet
{
	static final int MARGIN = 5;
	static final int INDENT = 20;
	String[] entries = null;

	public void init()
	{
		entries = new String[] { "NPC", "Modem", "Fax", "Pager", "Broadcast", "EMail", "SNMP" };
		setFont(new Font("Dialog", Font.PLAIN, 12));
		addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				// The check on y is needed because integer division rounds toward zero. With a
				// line height of 19, y = 2 gives (2 - 5) / 19 = 0 and would pick NPC; y = 30 gives
				// 1, Modem.
				int index = (e.getY() - MARGIN) / lineHeight();
				if (e.getY() >= MARGIN && index < entries.length)
					MainFrame.showFrameByIndex(index);
			}
		});
	}

	int lineHeight()
	{
		return getFontMetrics(getFont()).getHeight() + 4;
	}

	public Dimension getPreferredSize()
	{
		FontMetrics fm = getFontMetrics(getFont());
		int width = 0;
		for (int i = 0; entries != null && i < entries.length; i++)
			width = Math.max(width, fm.stringWidth(entries[i]));
		int count = (entries == null) ? 0 : entries.length;
		return new Dimension(INDENT + width + 4 * MARGIN, count * lineHeight() + 2 * MARGIN);
	}

	public void paint(Graphics g)
	{
		FontMetrics fm = g.getFontMetrics();
		int h = lineHeight();
		for (int i = 0; entries != null && i < entries.length; i++)
		{
			int x = MARGIN + (i == 0 ? 0 : INDENT);
			int y = MARGIN + i * h;
			if (i > 0)
			{
				// the notifiers hang from NPC
				g.setColor(Color.gray);
				// Draws a vertical line from half a line above the entry to its middle, then a
				// short horizontal line to just left of the text.
				g.drawLine(MARGIN + INDENT / 2, y - h / 2, MARGIN + INDENT / 2, y + h / 2);
				g.drawLine(MARGIN + INDENT / 2, y + h / 2, x - 2, y + h / 2);
			}
			if (i == MainFrame.currentFrameIndex)
			{
				g.setColor(new Color(0, 0, 128));
				g.fillRect(x, y, fm.stringWidth(entries[i]) + 6, h);
				g.setColor(Color.white);
			}
			else
				g.setColor(Color.black);
			g.drawString(entries[i], x + 3, y + h - 2 - fm.getDescent());
		}
	}
}
