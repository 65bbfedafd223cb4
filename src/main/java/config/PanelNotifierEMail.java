/*
 * Builds the EMail notifier page and moves its data between the form and the EMAIL section of the
 * shared IniFile. With an IniFile, the constructor lays out the page and then fills the three
 * setting fields and the address grid from keys such as SMTPSERVER and ADDR1, ADDR2. Add and
 * Remove edit only the grid. saveData empties the section and writes the fields and rows back,
 * numbering rows from ADDR1, and then calls the base page's saveData. Pressing Enter in each field
 * moves focus down the form to the Add button.
 */
package config;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;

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

/**
 * Page for the EMail notifier: the mail settings and the addresses that are sent the message,
 * stored in the EMAIL section.
 */
public class PanelNotifierEMail extends DataCollectionPage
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
    String[] gridHead = { "EMail Address", "Message" };
    SimpleGrid gAddresses = new SimpleGrid(gridHead, 50, 50);
    BorderLayout borderLayout1 = new BorderLayout();
    Label label4 = new Label();
    TextField tfAddress = new TextField();
    Label label5 = new Label();
    TextField tfMessage = new TextField();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    Label label7 = new Label();
    TextField tfSmtpServer = new TextField();
    Label label8 = new Label();
    TextField tfSender = new TextField();
    Label label9 = new Label();
    TextField tfProfileName = new TextField();

    public PanelNotifierEMail()
    {
	// Any exception from jbInit is printed and swallowed, so a failure leaves a partly built page
	// and does not stop the caller.
	try
	{
	    jbInit();
	} catch (Exception e)
	{
	    e.printStackTrace();
	}
    }

    /**
     * This constructor also loads the saved settings and addresses. The no-argument constructor
     * only builds the layout.
     */
    public PanelNotifierEMail(IniFile iFile)
    {
	super(iFile);
	try
	{
	    jbInit();
	    // Loading runs only after jbInit has finished without throwing; if layout fails, the
	    // fields and grid stay empty.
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
	label1.setText("EMail Settings");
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
	label4.setText("EMail Address:");
	label5.setText("Message:");
	// This is the starting text for new rows, and it matches the message given to a saved entry
	// that has none.
	tfMessage.setText("RAID CONTROLLER FAIL");
	label7.setText("SMTP Server:");
	label8.setText("Sender's EMail:");
	label9.setText("Profile Name:");
	tfProfileName.setColumns(30);
	tfSmtpServer.setColumns(30);
	tfSender.setColumns(30);
	// The profile name is used only on Windows NT; saveData relies on isEnabled for it.
	if (!Platform.getLocalOsName().equalsIgnoreCase("WINDOWS NT"))
	{
	    tfProfileName.setEnabled(false);
	}
	tfProfileName.addKeyListener(new java.awt.event.KeyAdapter()
	{
	    public void keyPressed(KeyEvent e)
	    {
		tfProfileName_keyPressed(e);
	    }
	});
	tfSmtpServer.addKeyListener(new java.awt.event.KeyAdapter()
	{
	    public void keyPressed(KeyEvent e)
	    {
		tfSmtpServer_keyPressed(e);
	    }
	});
	tfSender.addKeyListener(new java.awt.event.KeyAdapter()
	{
	    public void keyPressed(KeyEvent e)
	    {
		tfSender_keyPressed(e);
	    }
	});
	tfAddress.addKeyListener(new java.awt.event.KeyAdapter()
	{
	    public void keyPressed(KeyEvent e)
	    {
		tfAddress_keyPressed(e);
	    }
	});
	tfMessage.addKeyListener(new java.awt.event.KeyAdapter()
	{
	    public void keyPressed(KeyEvent e)
	    {
		tfMessage_keyPressed(e);
	    }
	});
	panel5.setLayout(gridBagLayout2);
	panel1.add(label1, null);
	// Each pane is placed by name next to a pane added before it, so this order must hold: panel5
	// below panel1, panel3 below panel5, panel4 at the left of panel3, and panel2 at the right of
	// panel4.
	this.add(panel1, new PaneConstraints("panel1", "panel1", "Root", 1.0f));
	// The settings form a two-column grid, with labels in column 0 anchored east and fields in
	// column 1 anchored west. Rows 0 to 2 are the profile, the SMTP server and the sender.
	panel5.add(label9, newGridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
		GridBagConstraints.EAST, GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0), 0, 0));
	panel5.add(tfProfileName, newGridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0), 0, 0));
	panel5.add(label7, newGridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
		GridBagConstraints.EAST, GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0), 0, 0));
	panel5.add(tfSmtpServer, newGridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0), 0, 0));
	panel5.add(label8, newGridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
		GridBagConstraints.EAST, GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0), 0, 0));
	panel5.add(tfSender, newGridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0), 0, 0));
	this.add(panel5, new PaneConstraints("panel5", "panel1", "Bottom", 0.9f));
	panel3.add(label3, BorderLayout.NORTH);
	panel3.add(gAddresses, BorderLayout.CENTER);
	this.add(panel3, new PaneConstraints("panel3", "panel5", "Bottom", 0.85f));
	this.add(panel4, new PaneConstraints("panel4", "panel3", "Left", 0.6f));
	panel4.add(label4, null);
	panel4.add(tfAddress, null);
	panel4.add(label5, null);
	panel4.add(tfMessage, null);
	this.add(panel2, new PaneConstraints("panel2", "panel4", "Right", 0.5f));
	panel2.add(bnAdd, newGridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
		GridBagConstraints.CENTER, GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0), 20, 0));
	// label2 and label6 carry no text; with ipadx 96 they widen panel2 and keep the Add button in
	// row 0 apart from Remove in row 3.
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

    public void InitializeDefaults()
    {
	// A missing key gives the default: Administrator for the profile, and empty text for the SMTP
	// server and the sender.
	tfProfileName.setText(iniFile.GetPrivateProfileString("EMAIL",
		"WINDOWPROFILENAME", "Administrator"));
	tfSmtpServer.setText(iniFile.GetPrivateProfileString("EMAIL",
		"SMTPSERVER", ""));
	tfSender.setText(iniFile.GetPrivateProfileString("EMAIL", "SENDER", ""));
	this.validate();
    }

    /**
     * Fills the setting fields first, then appends one grid row for each ADDRn entry to whatever
     * the grid already holds.
     */
    private void InitializeComponentValues()
    {
	InitializeDefaults();

	String strName;
	String[] rowData;

	// Reads ADDR1, ADDR2, … in turn and stops at the first missing key.
	for (int i = 1; (strName = iniFile.GetPrivateProfileString("EMAIL",
		"ADDR" + Integer.toString(i), null)) != null; ++i)
	{
	    // entry format: address,message
	    int pos = strName.indexOf(',');
	    rowData = new String[2];
	    rowData[0] = (pos == -1) ? strName : strName.substring(0, pos);
	    rowData[1] = (pos == -1 || pos == strName.length() - 1) ? "RAID CONTROLLER FAIL"
		    : strName.substring(pos + 1);
	    gAddresses.addRow("ADDR", rowData);
	}
    }

    public void saveData()
    {
	// A null key and value drop the whole EMAIL section, as IniFileTest shows. Removed rows and a
	// profile name that is not written below therefore leave no stale keys.
	iniFile.WritePrivateProfileString("EMAIL", null, null);

	// Outside Windows NT the field is disabled, so no profile name is written there.
	if (tfProfileName.isEnabled() && tfProfileName.getText().length() != 0)
	{
	    iniFile.WritePrivateProfileString("EMAIL", "WINDOWPROFILENAME",
		    tfProfileName.getText());
	}
	iniFile.WritePrivateProfileString("EMAIL", "SMTPSERVER",
		convertZeroLengthString(tfSmtpServer.getText()));
	iniFile.WritePrivateProfileString("EMAIL", "SENDER",
		convertZeroLengthString(tfSender.getText()));

	int nElemCount = gAddresses.getCount();
	// COUNT equals the number of rows, and the keys run from ADDR1 to ADDR<COUNT> with no gaps,
	// which the loading loop needs because it stops at the first missing number.
	iniFile.WritePrivateProfileString("EMAIL", "COUNT", Integer.toString(nElemCount));
	for (int i = 0; i < nElemCount; ++i)
	{
	    String[] s = gAddresses.getRow(i);
	    // getRow puts the numbered key before the columns, so s is {"ADDR1", address, message},
	    // written as ADDR1=address,message. After the middle one of three rows is removed, the
	    // third row is saved as ADDR2.
	    iniFile.WritePrivateProfileString("EMAIL", s[0], s[1] + "," + s[2]);
	}

	super.saveData();
    }

    /**
     * Appends a row only when checkEMailText accepts the address and the message is not empty. The
     * || stops at the first failing check, so at most one field is reported per press. The same
     * address can be added more than once.
     */
    void bnAdd_actionPerformed(ActionEvent e)
    {
	String[] rowData = new String[2];
	rowData[0] = tfAddress.getText();
	rowData[1] = tfMessage.getText();

	if (!checkEMailText(rowData[0], tfAddress, "Invalid EMail Address!")
		|| !checkNotEmptyText(rowData[1], tfMessage, "Empty Messages is not allowed!"))
	{
	    return;
	}

	gAddresses.addRow("ADDR", rowData);
	gAddresses.repaint();
    }

    void bnRemove_actionPerformed(ActionEvent e)
    {
	gAddresses.removeSelectedData();
    }

    /**
     * The Enter chain starts here even where this field is disabled, and it runs profile, SMTP
     * server, sender, address, message, then the Add button.
     */
    void tfProfileName_keyPressed(KeyEvent e)
    {
	checkEnterAndMoveFocusTo(e, tfSmtpServer);
    }

    void tfSmtpServer_keyPressed(KeyEvent e)
    {
	checkEnterAndMoveFocusTo(e, tfSender);
    }

    void tfSender_keyPressed(KeyEvent e)
    {
	checkEnterAndMoveFocusTo(e, tfAddress);
    }

    void tfAddress_keyPressed(KeyEvent e)
    {
	checkEnterAndMoveFocusTo(e, tfMessage);
    }

    void tfMessage_keyPressed(KeyEvent e)
    {
	checkEnterAndMoveFocusTo(e, bnAdd);
    }

    void bnAdd_keyPressed(KeyEvent e)
    {
	// Only Enter acts; the event built here has a null command, which bnAdd_actionPerformed never
	// reads.
	if (e.getKeyCode() == KeyEvent.VK_ENTER)
	{
	    bnAdd_actionPerformed(new ActionEvent(e.getSource(),
		    ActionEvent.ACTION_PERFORMED, null));
	}
    }
}
