package unnamed;

import config.MainFrame;

import install.Context;
import install.PackageManager;

import java.applet.Applet;
import java.awt.Frame;

/**
 * This is the main applet. It extends an applet which makes the config-proceedure become an applet. 
 */
public class Configure
	extends Applet 
{
	static Frame mainFrame=null;	// Reference to the Main Frame

	boolean isStandalone = false;
	


	/**
	 * Get the parameter specified using getParameter-method from java.applet or from System Property 
	 * @param parameter Name of the parameter
	 * @param defaultValue Default value when no value is found
	 * @return parameter or defaultValue if not found
	 */
	public 	String getParameter(String parameter, String defaultValue) {
		// When isStandalone is true the value comes from System properties, otherwise from the
		// applet parameters; an applet parameter that is absent yields defaultValue.
		return (isStandalone ? System.getProperty(parameter, defaultValue) :
		(getParameter(parameter) != null ? getParameter(parameter) : defaultValue));
	}

	//Initialize the applet
	public void init() {
		// Any exception from jbInit is only reported on standard error, so init always returns and
		// start still runs.
		try {
			jbInit();
		}
		catch(Exception e) {
			System.err.println("\t Applet1:init-Unknown Exception when enabling Privilege");
		}
		// The same set-up as main, as an applet, before start shows frame 0.
		Context.initializeApp(false,"Configure");
		Context.setApplet(this);
		PackageManager.staticInitialize();
		MainFrame.staticInitialize();
	}

	/**
	 * As an applet, start shows frame 0, which init has made.
	 */
	public void start() {
		MainFrame.showFrameByIndex(0);
	}

	//Component initialization
	private void jbInit() throws Exception {
		
	}
	
	//Get Applet information
	public String getAppletInfo() {
		return "Applet Information";
	}

	//Get parameter info
	public String getParameterInfo()[][] {
		return null;
	}

	//Main method
	/**
	 * Main entry. Intitialize everything and show the config window
	 * @param args
	 */
	public static void main(String args[]) 
	{
		// The order matters: Context before PackageManager, and MainFrame initialized before any
		// frame is shown by index.
		Context.initializeApp(true,"Configure");
		PackageManager.staticInitialize();
		
		// Create the Main-frame
		MainFrame.staticInitialize();
		
		// Now show the first window
		MainFrame.showFrameByIndex(0);		
	}
}
