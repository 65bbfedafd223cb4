package install;

import java.awt.Color;
import java.awt.Panel;

/**
 * A step of the installer. MainFrame marks it done when the configuration closes.
 */
public class PanelInstallContainerAction extends Panel
{
public void colorComplete()
{
	// Green marks the step done, and nothing here turns it back.
	setBackground(Color.green);
}
}
