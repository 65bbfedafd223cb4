/*
 * Example: runs unnamed.Configure as an applet, doing a browser's part, since no applet viewer runs
 * on a current JVM. Start it after the build with
 *     java -cp target/classes examples/AppletHost.java
 */
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import unnamed.Configure;

public class AppletHost
{
	public static void main(String[] args)
	{
		Configure applet = new Configure();
		Frame browser = new Frame("Applet Host");
		browser.add(applet);
		browser.setSize(400, 300);
		browser.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		// A browser's order is init, then start, before anything shows. Here both run before the
		// frame is made visible.
		applet.init();
		applet.start();
		browser.setVisible(true);
	}
}
