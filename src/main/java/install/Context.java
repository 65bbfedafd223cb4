package install;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Frame;

/**
 * How the program was started: as an application, or as an applet in a browser.
 */
public class Context
{
	/**
	 * Until initializeApp runs, the program counts as an applet.
	 */
	static boolean application = false;
	static String appName = null;
	static Applet applet = null;
	static Frame hiddenFrame = null;
public static void initializeApp(boolean isApplication, String name)
{
	application = isApplication;
	appName = name;
}
public static boolean isApplication()
{
	return application;
}
public static boolean isApplet()
{
	return !application;
}
public static String getAppName()
{
	return appName;
}
public static Applet getApplet()
{
	return applet;
}
public static void setApplet(Applet anApplet)
{
	applet = anApplet;
}
/**
 * The Frame that holds the applet, else one hidden Frame, made once, to own the dialogs.
 */
public static Frame getFrame()
{
	Component c = applet;
	// With no applet, or an applet in no Frame, the hidden Frame is used.
	while ( c != null && !(c instanceof Frame) )
		c = c.getParent();
	if ( c != null )
		return (Frame) c;
	if ( hiddenFrame == null )
		hiddenFrame = new Frame();
	return hiddenFrame;
}
public static Frame getFrame(Component c)
{
	while ( c != null && !(c instanceof Frame) )
		c = c.getParent();
	// Falls back to the applet's Frame, then to the hidden one.
	return c != null ? (Frame) c : getFrame();
}
}
