/*
 * Stand-in for Borland JBuilder's JBCL class com.borland.jbcl.layout.PaneLayout, which no package
 * registry serves. Components are placed in the order they are added: the first takes the whole
 * container, each later one takes its proportion of the area of the component it names, on the
 * named side, and that component keeps the rest. A name that was not added splits the whole
 * container.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

public class PaneLayout implements LayoutManager2
{
	/**
	 * A pane holds one component, or is split between the pane added (first) and the one that
	 * keeps the rest.
	 */
	static class Pane
	{
		Component component;
		String name;
		String position;
		float proportion;
		Pane first;
		Pane rest;
	}

	Pane root = null;

	public PaneLayout()
	{
	}

	public void addLayoutComponent(Component comp, Object constraints)
	{
		PaneConstraints pc = (PaneConstraints) constraints;
		Pane added = new Pane();
		added.component = comp;
		added.name = pc.name;
		if (root == null)
		{
			root = added;
			return;
		}
		Pane target = find(root, pc.splitComponentName);
		if (target == null)
			target = root;

		// the target pane becomes the split; what it held moves into kept
		Pane kept = new Pane();
		kept.component = target.component;
		kept.name = target.name;
		kept.position = target.position;
		kept.proportion = target.proportion;
		kept.first = target.first;
		kept.rest = target.rest;

		target.component = null;
		target.name = null;
		target.position = pc.position;
		target.proportion = pc.proportion;
		target.first = added;
		target.rest = kept;
	}

	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
	}

	private static Pane find(Pane p, String name)
	{
		if (p == null || (p.component != null && p.name.equals(name)))
			return p;
		Pane found = find(p.first, name);
		return found != null ? found : find(p.rest, name);
	}

	private static boolean isSideBySide(Pane p)
	{
		return p.position.equals("Left") || p.position.equals("Right");
	}

	private static Dimension size(Pane p, boolean preferred)
	{
		if (p == null)
			return new Dimension(0, 0);
		if (p.component != null)
			return preferred ? p.component.getPreferredSize() : p.component.getMinimumSize();
		Dimension a = size(p.first, preferred);
		Dimension b = size(p.rest, preferred);
		if (isSideBySide(p))
			return new Dimension(a.width + b.width, Math.max(a.height, b.height));
		return new Dimension(Math.max(a.width, b.width), a.height + b.height);
	}

	private Dimension layoutSize(Container parent, boolean preferred)
	{
		Insets insets = parent.getInsets();
		Dimension d = size(root, preferred);
		d.width += insets.left + insets.right;
		d.height += insets.top + insets.bottom;
		return d;
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		return layoutSize(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return layoutSize(parent, false);
	}

	public Dimension maximumLayoutSize(Container parent)
	{
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container parent)
	{
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container parent)
	{
		return 0.5f;
	}

	public void invalidateLayout(Container parent)
	{
	}

	public void layoutContainer(Container parent)
	{
		Insets insets = parent.getInsets();
		Dimension d = parent.getSize();
		place(root, insets.left, insets.top, d.width - insets.left - insets.right,
			d.height - insets.top - insets.bottom);
	}

	private static void place(Pane p, int x, int y, int w, int h)
	{
		if (p == null)
			return;
		if (p.component != null)
		{
			p.component.setBounds(x, y, w, h);
			return;
		}
		int pw = Math.round(w * p.proportion);
		int ph = Math.round(h * p.proportion);
		if (p.position.equals("Top"))
		{
			place(p.first, x, y, w, ph);
			place(p.rest, x, y + ph, w, h - ph);
		}
		else if (p.position.equals("Bottom"))
		{
			place(p.first, x, y + h - ph, w, ph);
			place(p.rest, x, y, w, h - ph);
		}
		else if (p.position.equals("Left"))
		{
			place(p.first, x, y, pw, h);
			place(p.rest, x + pw, y, w - pw, h);
		}
		else
		{
			place(p.first, x + w - pw, y, pw, h);
			place(p.rest, x, y, w - pw, h);
		}
	}
}
