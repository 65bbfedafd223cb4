/*
 * Stand-in for Borland JBuilder's JBCL class com.borland.jbcl.layout.VerticalFlowLayout, which no
 * package registry serves: components top to bottom in the order added, each at its preferred
 * height and the container's width less a 5-pixel gap on each side, 5 pixels apart.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager
{
	static final int GAP = 5;

	public VerticalFlowLayout()
	{
	}

	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		Insets insets = parent.getInsets();
		Dimension d = new Dimension(0, GAP);
		for (int i = 0; i < parent.getComponentCount(); i++)
		{
			Component c = parent.getComponent(i);
			if (c.isVisible())
			{
				Dimension p = c.getPreferredSize();
				d.width = Math.max(d.width, p.width);
				d.height += p.height + GAP;
			}
		}
		d.width += 2 * GAP + insets.left + insets.right;
		d.height += insets.top + insets.bottom;
		return d;
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent)
	{
		Insets insets = parent.getInsets();
		int width = parent.getSize().width - insets.left - insets.right - 2 * GAP;
		int y = insets.top + GAP;
		for (int i = 0; i < parent.getComponentCount(); i++)
		{
			Component c = parent.getComponent(i);
			if (c.isVisible())
			{
				int height = c.getPreferredSize().height;
				c.setBounds(insets.left + GAP, y, width, height);
				y += height + GAP;
			}
		}
	}
}
