package config;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * The table of a page: the column headers, then one line a row; a click selects a row. Each row
 * keeps its key, and getRow numbers the rows by their position.
 */
public class SimpleGrid extends Canvas
{
	String[] head;
	Vector keys;
	Vector rows;	// of String[]
	int selected = -1;

	public SimpleGrid(String[] head, int initialRows, int rowIncrement)
	{
		this.head = head;
		keys = new Vector(initialRows, rowIncrement);
		rows = new Vector(initialRows, rowIncrement);
		setBackground(Color.white);
		addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				// The first line is the header, hence the -1. With a line height of 20, y = 45
				// selects row 1. Clicks on the header or below the last row keep the selection.
				int row = e.getY() / lineHeight() - 1;
				if (row >= 0 && row < rows.size())
				{
					selected = row;
					repaint();
				}
			}
		});
	}

	/**
	 * A copy of data is kept, as the callers reuse their arrays.
	 */
	public void addRow(String key, String[] data)
	{
		String[] row = new String[data.length];
		System.arraycopy(data, 0, row, 0, data.length);
		keys.addElement(key);
		rows.addElement(row);
		repaint();
	}

	public int getCount()
	{
		return rows.size();
	}

	/**
	 * Returns {key + (i+1), data...}, or null when i is out of range.
	 */
	public String[] getRow(int i)
	{
		if (i < 0 || i >= rows.size())
			return null;
		String[] data = (String[]) rows.elementAt(i);
		String[] row = new String[data.length + 1];
		// With the key "ADDR", position 0 gives "ADDR1".
		row[0] = (String) keys.elementAt(i) + (i + 1);
		System.arraycopy(data, 0, row, 1, data.length);
		return row;
	}

	/**
	 * Returns the selected row without its key, or null when no row is selected.
	 */
	public String[] getSelectedData()
	{
		if (selected == -1)
			return null;
		String[] row = getRow(selected);
		// Never null here: selected stays within range, because removal resets it to -1.
		String[] data = new String[row.length - 1];
		System.arraycopy(row, 1, data, 0, data.length);
		return data;
	}

	public void removeSelectedData()
	{
		if (selected != -1)
		{
			keys.removeElementAt(selected);
			rows.removeElementAt(selected);
			selected = -1;
			repaint();
		}
	}

	int lineHeight()
	{
		return getFontMetrics(getFont()).getHeight() + 4;
	}

	public void paint(Graphics g)
	{
		FontMetrics fm = g.getFontMetrics();
		int h = lineHeight();
		int width = getSize().width;
		// Columns share the width equally. With integer division, 401 pixels over 2 columns gives
		// 200 each.
		int columnWidth = width / head.length;

		g.setColor(Color.lightGray);
		g.fillRect(0, 0, width, h);
		if (selected != -1)
		{
			g.setColor(new Color(0, 0, 128));
			// The highlight uses selected + 1 because the header takes the first line.
			g.fillRect(0, (selected + 1) * h, width, h);
		}
		for (int i = -1; i < rows.size(); i++)
		{
			String[] line = (i == -1) ? head : (String[]) rows.elementAt(i);
			int y = (i + 1) * h;
			// A row shorter than the header draws only the cells it has.
			for (int j = 0; j < head.length && j < line.length; j++)
			{
				// Each cell draws on its own clipped Graphics, so long text is cut at the column
				// edge.
				Graphics cell = g.create(j * columnWidth, y, columnWidth - 1, h);
				cell.setColor(i == selected && i != -1 ? Color.white : Color.black);
				if (line[j] != null)
					cell.drawString(line[j], 3, h - 2 - fm.getDescent());
				cell.dispose();
			}
			g.setColor(Color.gray);
			g.drawLine(0, y + h - 1, width, y + h - 1);
		}
		for (int j = 1; j < head.length; j++)
			g.drawLine(j * columnWidth - 1, 0, j * columnWidth - 1, (rows.size() + 1) * h);
	}
}
