package install;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

public class Tool
{
public static void stdout(String line)
{
	System.out.println(line);
}
/**
 * Centres c over parent when parent is showing, else on the screen; parent may be null.
 */
public static void centerComponent(Component parent, Component c)
{
	Rectangle area;
	// getLocationOnScreen throws unless the component is showing, hence the isShowing check.
	if ( parent != null && parent.isShowing() )
		area = new Rectangle(parent.getLocationOnScreen(), parent.getSize());
	else
		area = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
	Dimension size = c.getSize();
	// A component larger than the area gets a negative offset. Width 1000 in an area of 800 puts x
	// at area.x - 100.
	c.setLocation(area.x + (area.width - size.width) / 2, area.y + (area.height - size.height) / 2);
}
}
