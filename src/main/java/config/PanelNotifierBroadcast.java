/*
 * An AWT settings page that lets the user keep a list of broadcast targets, each a host plus a
 * message, in a two-column grid backed by the BROADCAST section of an ini file. The IniFile
 * constructor builds the widgets in jbInit before loading values, so the grid exists when saved
 * rows are added to it. The Enter key moves focus from the host field to the message field to the
 * Add button, and Enter on Add acts like a click. Add checks the host text before adding a row.
 * saveData writes COUNT and one entry per grid row back to the section, then calls the superclass.
 */
package config;

import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;

import install.PackageManager;
import install.Platform;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

public class PanelNotifierBroadcast extends DataCollectionPage
{
    PaneLayout paneLayout1 = new PaneLayout();
    PaneLayout paneLayout2 = new PaneLayout();
    Panel panel1 = new Panel();
    Panel panel2 = new Panel();
    Panel panel3 = new Panel();
    Label label1 = new Label();
    Panel panel4 = new Panel();
    Panel panel5 = new Panel();
    Label label3 = new Label();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    Button bnAdd = new Button();
    Label label2 = new Label();
    Label label6 = new Label();
    Button bnRemove = new Button();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    String[] gridHead = { "Host Name", "Message" };
    SimpleGrid gAddresses = new SimpleGrid(gridHead, 50, 50);
    BorderLayout borderLayout1 = new BorderLayout();
    Label label4 = new Label();
    TextField tfHostName = new TextField();
    Label label5 = new Label();
    TextField tfMessage = new TextField();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    Label label7 = new Label();
    TextField textField1 = new TextField();
    Label label8 = new Label();
    TextField textField2 = new TextField();

    public PanelNotifierBroadcast()
    {
	try
	{
	    jbInit();
	} catch (Exception e)
	{
	    e.printStackTrace();
	}
    }

    /**
     * Loads saved entries only in this constructor; the no-argument constructor builds the widgets
     * but adds no rows.
     */
    public PanelNotifierBroadcast(IniFile iFile)
    {
	super(iFile);
	try
	{
	    jbInit();
	    InitializeComponentValues();
	} catch (Exception e)
	{
	    e.printStackTrace();
	}
    }

    private void jbInit() throws Exception
    {
	this.setLayout(paneLayout2);
	label1.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15));
	label1.setText("Broadcast Settings");
	panel3.setLayout(borderLayout1);
	label3.setText("Available Addresses:");
	panel4.setLayout(verticalFlowLayout2);
	bnAdd.setName("bnAdd");
	bnAdd.setLabel("Add>>");
	bnAdd.addKeyListener(new java.awt.event.KeyAdapter()
	{
	    public void keyPressed(KeyEvent e)
	    {
		bnAdd_keyPressed(e);
	    }
	});
	bnAdd.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		bnAdd_actionPerformed(e);
	    }
	});
	panel2.setLayout(gridBagLayout1);
	bnRemove.setName("bnRemove");
	bnRemove.setLabel("Remove<<");
	bnRemove.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		bnRemove_actionPerformed(e);
	    }
	});

	// The label must match the check in bnAdd_actionPerformed: on Windows the field takes a host
	// name, elsewhere an IP address.
	if (Platform.getLocalOsName().equalsIgnoreCase("WINDOWS NT"))
	{
	    label4.setText("Host Name:");
	} else
	{
	    label4.setText("Host Ip Address:");
	}
	label5.setText("Message:");
	tfMessage.setText("119");
	tfMessage.addKeyListener(new java.awt.event.KeyAdapter()
	{
	    public void keyPressed(KeyEvent e)
	    {
		tfMessage_keyPressed(e);
	    }
	});
	panel5.setLayout(gridBagLayout2);
	label7.setText("SMTP Server:");
	label8.setText("Sender's EMail:");
	tfHostName.addKeyListener(new java.awt.event.KeyAdapter()
	{
	    public void keyPressed(KeyEvent e)
	    {
		tfHostName_keyPressed(e);
	    }
	});
	panel1.add(label1, null);
	this.add(panel1, new com.borland.jbcl.layout.PaneConstraints(
		"panel1", "panel1", "Root", 1.0f));
	panel3.add(label3, BorderLayout.NORTH);
	panel3.add(gAddresses, BorderLayout.CENTER);
	this.add(panel3, new com.borland.jbcl.layout.PaneConstraints("panel3",
		"panel5", "Bottom", 0.9f));
	this.add(panel4, new com.borland.jbcl.layout.PaneConstraints("panel4",
		"panel3", "Left", 0.6f));
	panel4.add(label4, null);
	panel4.add(tfHostName, null);
	panel4.add(label5, null);
	panel4.add(tfMessage, null);
	this.add(panel2, new com.borland.jbcl.layout.PaneConstraints("panel2",
		"panel4", "Right", 0.5f));
	panel2.add(bnAdd, newGridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
		GridBagConstraints.CENTER, GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0), 20, 0));
	panel2.add(label2, newGridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
			0, 5, 0, 5), 96, 0));
	panel2.add(label6, newGridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
			0, 5, 0, 5), 96, 0));
	panel2.add(bnRemove, newGridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
		GridBagConstraints.CENTER, GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Returns the short local host name, or null if the local host cannot be resolved; for example
     * "alpha.lan" is cut at the first dot to "alpha".
     */
    private String getLocalHostName()
    {
	String name = null;

	try
	{
	    name = InetAddress.getLocalHost().getHostName();
	} catch (UnknownHostException e)
	{
	    name = null;
	}

	int pos;

	// keep only the short host name
	if (name != null && (pos = name.indexOf('.')) != -1)
	{
	    name = name.substring(0, pos);
	}

	return name;
    }

    /**
     * Returns the local address in text form, or null if the local host cannot be resolved.
     */
    private String getLocalHostAddress()
    {
	String name = null;

	try
	{
	    name = InetAddress.getLocalHost().getHostAddress();
	} catch (UnknownHostException e)
	{
	    name = null;
	}

	return name;
    }

    /**
     * Fills the host field with this machine's short name on Windows and with its IP address
     * elsewhere, then lays the page out again so the new text is shown.
     */
    public void InitializeDefaults()
    {
	String hostName;

	if (Platform.getLocalOsName().toUpperCase().startsWith("WINDOW"))
	{
	    hostName = getLocalHostName();
	} else
	{
	    hostName = getLocalHostAddress();
	}

	tfHostName.setText(hostName);

	tfHostName.invalidate();
	this.validate();
    }

    /**
     * Applies the host default first, then adds one grid row for each saved ADDR entry.
     */
    private void InitializeComponentValues()
    {
	InitializeDefaults();

	String strName;
	int i = 1, j;
	StringTokenizer token;
	String[] rowData;

	// Reads ADDR1, ADDR2 and so on, and stops at the first missing key, so entries after a gap in
	// the numbering are never loaded.
	for (boolean bExit = false; !bExit; ++i)
	{
	    strName = iniFile.GetPrivateProfileString("BROADCAST", "ADDR"
		    + Integer.toString(i), null);

	    if (strName == null)
	    {
		bExit = true;
		continue;
	    }

	    rowData = new String[2];

	    // entry format: host,message
	    token = new StringTokenizer(strName, "=,");
	    j = 1;

	    parseString: 
            while (token.hasMoreTokens())
            {
	        switch (j)
	        {
		    case 1:
		        rowData[0] = token.nextToken();
		        break;

		    case 2:
		        rowData[1] = token.nextToken();
		        break;

		    // Stops after two tokens, so any further fields in the value are ignored.
		    default:
		        break parseString;
		}
		j++;
	    }

	    // An entry with no message gets this fixed text, so every loaded row has a message.
	    if (rowData[1] == null)
	    {
		rowData[1] = "RAID CONTROLLER FAIL";
	    }

	    gAddresses.addRow("ADDR", rowData);
	}
    }

    public void saveData()
    {
	// Calls the writer with a null key and value for the section before the count and rows are
	// written.
	iniFile.WritePrivateProfileString("BROADCAST", null, null);

	int nElemCount = gAddresses.getCount();

	if (nElemCount > 0)
	{
	    iniFile.WritePrivateProfileString(
		    "BROADCAST",
		    "COUNT",
		    Integer.toString(nElemCount));
	} else
	{
	    iniFile.WritePrivateProfileString("BROADCAST", "COUNT", "0");
	}

	for (int i = 0; i < nElemCount; ++i)
	{
	    String[] s = gAddresses.getRow(i);

	    if (s == null)
	    {
		break;
	    }

	    // Reads the row key from s[0] and the two columns from s[1] and s[2], and stores them as
	    // "host,message", the format the loader splits.
	    String str = s[1] + "," + s[2];

	    iniFile.WritePrivateProfileString(
		    "BROADCAST",
		    s[0],
		    str);
	}

	// Runs after the section is written, so any shared save work in the superclass sees the new
	// entries.
	super.saveData();
    }

    /**
     * Adds no checks of its own; the grid contents are not validated here.
     */
    public boolean isDataInputOk()
    {
	return super.isDataInputOk();
    }

    void bnAdd_actionPerformed(ActionEvent e)
    {
	String localOSName =
	        PackageManager.getLocalOsName();

	boolean retCode = true;

	String hostName;

	hostName = tfHostName.getText();

	if (localOSName.startsWith("WINDOW"))
	{
	    // Windows expects a host name, not an IP address

	    if (hostName.indexOf('.') != -1)
	    {
		showErrorMessageDialog(tfHostName, "Not support IP Address!");
		retCode = false;
	    }
	} else
	{
	    retCode =
	            checkInetNameText(
		            tfHostName.getText(),
		            tfHostName,
		            "Invalid Host Name");
	}

	if (!retCode)
	{
	    return;
	}

	// The new row is appended without checking for an existing row with the same host.
	String[] rowData = new String[2];

	rowData[0] = tfHostName.getText();
	rowData[1] = tfMessage.getText();

	gAddresses.addRow("ADDR", rowData);
	gAddresses.repaint();
    }

    void bnRemove_actionPerformed(ActionEvent e)
    {
	gAddresses.removeSelectedData();
    }

    void tfHostName_keyPressed(KeyEvent e)
    {
	checkEnterAndMoveFocusTo(e, tfMessage);
    }

    /**
     * Enter on the focused Add button builds an ActionEvent and runs the same path as a mouse
     * click, including the host check.
     */
    void bnAdd_keyPressed(KeyEvent e)
    {
	if (e.getKeyCode() == KeyEvent.VK_ENTER)
	{
	    bnAdd_actionPerformed(new ActionEvent(
		    e.getSource(),
		    ActionEvent.ACTION_PERFORMED,
		    null));
	}
    }

    void tfMessage_keyPressed(KeyEvent e)
    {
	checkEnterAndMoveFocusTo(e, bnAdd);
    }

}
