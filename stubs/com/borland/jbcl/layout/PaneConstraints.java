/*
 * Stand-in for Borland JBuilder's JBCL class com.borland.jbcl.layout.PaneConstraints, which no
 * package registry serves: the constraints that PaneLayout reads, and nothing more.
 */
package com.borland.jbcl.layout;

public class PaneConstraints
{
	String name;
	String splitComponentName;
	String position;	// "Root", "Top", "Bottom", "Left" or "Right"
	float proportion;

	public PaneConstraints(String name, String splitComponentName, String position, float proportion)
	{
		this.name = name;
		this.splitComponentName = splitComponentName;
		this.position = position;
		this.proportion = proportion;
	}
}
