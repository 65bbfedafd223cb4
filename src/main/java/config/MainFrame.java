/*
 * Shows the configuration UI as seven frames, each wrapping one DataCollectionPage.
 * staticInitialize creates them once into a static array, and showFrameByIndex switches which one
 * is visible: it saves the page being left and initializes defaults on the page being shown.
 * Static state shared by all frames (currentFrame, currentFrameIndex, properties, piaAction) ties
 * them together. Properties are loaded from an install ini file before any frame is built, because
 * jbInit puts ProductName in the title. Closing a frame, by window or Close button, validates and
 * saves the page, then either exits the application or shows a completion dialog.
 */
package config;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import install.Context;
import install.PackageManager;
import install.PanelInstallContainerAction;
import install.Platform;
import install.Tool;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import netscape.security.PrivilegeManager;

public class MainFrame extends Frame {
	/**
	 * Set by checkBrowser from the Java vendor string.
	 */
	public static boolean inNetscape = false;
	/**
	 * Slots 0 to 6 are filled by staticInitialize and selected by index in showFrameByIndex.
	 */
	static MainFrame[] frameCollections =new MainFrame[7];
	static MainFrame currentFrame = null;
	/**
	 * -1 means no frame is shown; a close resets it so the same index can be shown again.
	 */
	static int currentFrameIndex = -1;

	static Properties properties = new Properties();
	SimpleTree tree = new SimpleTree();
	PanelManagerSetting pms = new PanelManagerSetting();
	PanelBaseSetting pbs = new PanelBaseSetting();

	BorderLayout borderLayout1 = new BorderLayout();
	Panel panel1 = new Panel();
	PaneLayout paneLayout1 = new PaneLayout();
	Panel panel2 = new Panel();
	Panel panel3 = new Panel();
	Button btnClose = new Button();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	DataCollectionPage page;
	static PanelInstallContainerAction piaAction = null;
/**
 * Returns true when no frame or page is current.
 */
public static boolean isDataInputOk()
{
	boolean isDataOk = true;
	if ( currentFrame != null && currentFrame.page != null )
		 isDataOk = currentFrame.page.isDataInputOk(); 
	return isDataOk;
}
public static void staticInitialize()
{
	// The loop stops at the first empty slot other than 0. If it runs past the end, every frame
	// already exists. On a fresh array it stops at i=1 and all seven frames are built.
	int	i;
	
	// frames are already created when every slot after the first one is filled
	for (i=0; i<frameCollections.length; i++)
	{
		if ( frameCollections[i] == null && i != 0 )
			break;
	}
	if ( i >= frameCollections.length )
		return;

	// Must run before the constructors, because jbInit reads ProductName from properties.
	checkBrowser();
	initProperties();
	frameCollections[0] = new MainFrame(new PanelNPC(null));
	frameCollections[1] = new MainFrame(new PanelNotifierModem(null));
	frameCollections[2] = new MainFrame(new PanelNotifierFax(null));
	frameCollections[3] = new MainFrame(new PanelNotifierPager(null));
	frameCollections[4] = new MainFrame(new PanelNotifierBroadcast(null));
	frameCollections[5] = new MainFrame(new PanelNotifierEMail(null));
	frameCollections[6] = new MainFrame(new PanelNotifierSnmp(null));
}
private void initialize(DataCollectionPage aPage) throws Exception
{
	jbInit();
	// A null page throws here; the constructor catches and prints it, and page stays null.
	if ( aPage != null )
	{
		add(aPage, BorderLayout.CENTER);
		page = aPage;
	}
	else
		throw new NullPointerException("Null DataCollectionPage");
}
public MainFrame(DataCollectionPage aPage) 
{
	super();
	try
	{
		initialize(aPage);
	}
	catch (Exception ex)
	{
		ex.printStackTrace();
	}
}
private static void initProperties() 
{
	final String NAME = "/usr/hybrid/.install.ini";
	final String SYSTEM = "C:";
	String propertyFile = NAME.replace('/', File.separatorChar);
	String drive = SYSTEM ;
	
	if ( Context.isApplet() )
	{
		try
		{
			// In an applet, PolicyEngine is tried first, and the Netscape privilege only if that
			// throws.
			if ( Class.forName("com.ms.security.PolicyEngine") != null )
				PolicyEngine.assertPermission(PermissionID.SYSTEM);
		}
		catch(Throwable e) 
		{ 
			try
			{
				// Navigator
				if ( Class.forName("netscape.security.PrivilegeManager") != null )
					PrivilegeManager.enablePrivilege("UniversalFileAccess");
			}
			catch(Throwable _e) { _e.printStackTrace(); }
		}
	}
	try
	{
		File f = new File(drive+File.separator);
		
		if ( f.exists() )
			propertyFile = drive + propertyFile;
	
		FileInputStream fi = new FileInputStream(propertyFile);
		properties.load(fi);		
		fi.close();
	}
	catch (Exception ee)
	{
		// A load failure is only printed. getProperty then returns null, and the title reads
		// "Configure null".
		ee.printStackTrace();
	}
}
public static String getProperty(String key)
{
	return properties.getProperty(key);
}
private void jbInit() throws Exception
{
	setTitle("Configure " + getProperty("ProductName"));
	setLayout(borderLayout1);
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
			this_windowClosing(e);
		}
	});
	
	Toolkit toolkit = Toolkit.getDefaultToolkit();
	Dimension d = null;
	// Falls back to a fixed size only without a toolkit; otherwise the frame takes the full screen
	// size.
	if ( toolkit == null )
		d = new Dimension(645, 500);
	else
		d = toolkit.getScreenSize();

	if ( Platform.getLocalOsName().startsWith("AIX") &&
		Platform.getJavaVendor().startsWith("NETSCAPE") )
	{
		pack();
	}
	setSize(d.width, d.height);
	panel1.setLayout(paneLayout1);
	btnClose.setLabel("Close");
	btnClose.addKeyListener(new KeyAdapter() {
		public void keyPressed(KeyEvent e) {
			btnClose_keyPressed(e);
		}
	});
	btnClose.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			btnClose_actionPerformed(e);
		}
	});
	panel3.setBackground(new Color(154, 255, 188));
	panel3.setLayout(gridBagLayout1);
	panel1.add(panel2, new PaneConstraints("panel2", "panel2", "Root", 1.0f));
	panel2.add(tree, null);
	// Places the Close-button panel under the tree panel, with a 0.1 share of the pane.
	panel1.add(panel3, new PaneConstraints("panel3", "panel2", "Bottom", 0.1f));
	panel3.add(btnClose, DataCollectionPage.newGridBagConstraints(0, 0, 1, 1, 0.0, 0.0
		,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	panel2.setBackground(new Color(0, 207, 255));
	add(panel1, BorderLayout.WEST);
	tree.setSize(150,300);
	tree.init();
	tree.start();
}
public static void addAction(PanelInstallContainerAction action)
{
	piaAction = action;
}
public static void showFrameByIndex(int frameIndex) 
{
	// Out-of-range or empty slots are ignored; a negative index would throw. Choosing the index
	// already shown does nothing.
	if ( frameIndex >= frameCollections.length )
		return;
	else if ( frameCollections[frameIndex] == null )
		return;

	// For example, switching from 1 to 3 hides frame 1 and saves its page, then initializes and
	// shows frame 3.
	if ( currentFrame != null && currentFrameIndex != -1 &&
			frameIndex != currentFrameIndex )
	{
		currentFrame.setVisible(false);
		currentFrame.page.saveData();
	}
	if ( frameIndex != currentFrameIndex )
	{
		currentFrame = frameCollections[frameIndex];
		currentFrame.page.InitializeDefaults();
		Tool.stdout("MainFrame:index" + frameIndex);
		currentFrame.setVisible(true);
		if ( Platform.getLocalOsName().startsWith("LINUX") &&
			Platform.getJavaVendor().startsWith("SUN") )
		{
			// Restores the frame from the iconified state on Linux with a Sun VM.
			currentFrame.setState(Frame.NORMAL);
		}
		currentFrame.repaint();

		currentFrameIndex = frameIndex;
	}
}
void this_windowClosing(WindowEvent e) 
{
	Tool.stdout("this_windowClosing");
	// Invalid input keeps the frame open and saves nothing.
	if ( !page.isDataInputOk() )
		return;

	page.saveData();
	if ( piaAction != null )
	{
		piaAction.colorComplete();
		piaAction.repaint();
	}
	setVisible(false);
	// currentFrame is left as is, but with the index at -1 the next showFrameByIndex does not hide
	// or save it again.
	currentFrameIndex = -1;
	System.gc();
	if ( Context.isApplication() )
	{
		if ( Context.getAppName().equals("Configure") )
			System.exit(0);
	}
	else
	{
		String prefix;
		String suffix;
		// Uses "Configuration" when the context frame is a MainFrame or no install is to run,
		// otherwise "Install".
		if ( Context.getFrame() instanceof MainFrame ||
			!PackageManager.getShouldRunInstall()
		)
			prefix = "Configuration";
		else
			prefix = "Install";
		suffix = " is completed. Please close the browser to exit.";	
	    String	message =	prefix + suffix;

		MessageDialog m = new MessageDialog(Context.getFrame(), "Information", 
				message);
		m.show();
	}
}
private static void checkBrowser()
{
	if ( Platform.getJavaVendor().startsWith("NETSCAPE") )
		inNetscape = true;
	else
		inNetscape = false;
}
void btnClose_actionPerformed(ActionEvent e) 
{
	// The Close button goes through the same checks and saving as closing the window.
	this_windowClosing(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
}
void btnClose_keyPressed(KeyEvent e) 
{
	// Enter on the button acts as a click.
	if ( e.getKeyCode() == KeyEvent.VK_ENTER )
		btnClose_actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, ((Button)e.getSource()).getLabel()));
}
}
