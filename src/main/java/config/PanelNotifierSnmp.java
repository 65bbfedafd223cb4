/*
 * Builds the SNMP notifier page: a grid of managers, each a host and a community, read from and
 * written to the SNMP section of the IniFile. With an IniFile, the constructor lays out the page,
 * puts defaults in the entry fields and loads ADDR1, ADDR2 and onward into the grid. Add and
 * Remove edit the grid. saveData replaces the section with the grid's rows and then calls the base
 * page's saveData. The page has no setting fields, so only COUNT and the ADDR keys are written.
 */
package config;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;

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
 * Page for the SNMP notifier: the managers that receive the notification center's traps, stored
 * in the SNMP section.
 */
public class PanelNotifierSnmp extends DataCollectionPage
{
    PaneLayout paneLayout1 = new PaneLayout();
    PaneLayout paneLayout2 = new PaneLayout();
    Panel panel1 = new Panel();
    Panel panel2 = new Panel();
    Panel panel3 = new Panel();
    Label label1 = new Label();
    Panel panel4 = new Panel();
    Label label3 = new Label();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    Button bnAdd = new Button();
    Label label2 = new Label();
    Label label6 = new Label();
    Button bnRemove = new Button();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    String[] gridHead = { "Host IP Address", "Community" };
    SimpleGrid gAddresses = new SimpleGrid(gridHead, 50, 50);
    BorderLayout borderLayout1 = new BorderLayout();
    Label label4 = new Label();
    TextField tfHostName = new TextField();
    Label label5 = new Label();
    TextField tfCommunity = new TextField();

    public PanelNotifierSnmp()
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
     * This constructor also loads the saved managers. The no-argument constructor only builds the
     * layout.
     */
    public PanelNotifierSnmp(IniFile iFile)
    {
	super(iFile);
	// If jbInit throws, loading is skipped and the exception is only printed, leaving an empty
	// grid.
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
	label1.setText("SNMP Settings");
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
	label4.setText("Host Ip Address:");
	label5.setText("Community:");
	tfHostName.addKeyListener(new java.awt.event.KeyAdapter()
	{
	    public void keyPressed(KeyEvent e)
	    {
		tfHostName_keyPressed(e);
	    }
	});
	tfCommunity.addKeyListener(new java.awt.event.KeyAdapter()
	{
	    public void keyPressed(KeyEvent e)
	    {
		tfCommunity_keyPressed(e);
	    }
	});
	panel1.add(label1, null);
	this.add(panel1, new PaneConstraints("panel1", "panel1", "Root", 1.0f));
	panel3.add(label3, BorderLayout.NORTH);
	panel3.add(gAddresses, BorderLayout.CENTER);
	// Unlike the EMail page, the grid pane splits panel1 directly. Each pane names one added
	// before it, so the add order here must hold.
	this.add(panel3, new PaneConstraints("panel3", "panel1", "Bottom", 0.9f));
	this.add(panel4, new PaneConstraints("panel4", "panel3", "Left", 0.6f));
	panel4.add(label4, null);
	panel4.add(tfHostName, null);
	panel4.add(label5, null);
	panel4.add(tfCommunity, null);
	this.add(panel2, new PaneConstraints("panel2", "panel4", "Right", 0.5f));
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

    public void InitializeDefaults()
    {
	// These are starting values for the entry fields only and are not read from the file: the text
	// getLocalHostIp returns, and the community public.
	tfHostName.setText(getLocalHostIp());
	tfCommunity.setText("public");
	this.validate();
    }

    private void InitializeComponentValues()
    {
	InitializeDefaults();

	String strName;
	String[] rowData;

	// Reads ADDR1, ADDR2, … in turn and stops at the first missing key.
	for (int i = 1; (strName = iniFile.GetPrivateProfileString("SNMP",
		"ADDR" + Integer.toString(i), null)) != null; ++i)
	{
	    // entry format: host,community
	    int pos = strName.indexOf(',');
	    rowData = new String[2];
	    rowData[0] = (pos == -1) ? strName : strName.substring(0, pos);
	    rowData[1] = (pos == -1 || pos == strName.length() - 1) ? "public"
		    : strName.substring(pos + 1);
	    gAddresses.addRow("ADDR", rowData);
	}
    }

    public void saveData()
    {
	// Dropping the section first means rows removed in the grid leave no ADDR keys behind.
	iniFile.WritePrivateProfileString("SNMP", null, null);

	int nElemCount = gAddresses.getCount();
	iniFile.WritePrivateProfileString("SNMP", "COUNT", Integer.toString(nElemCount));
	for (int i = 0; i < nElemCount; ++i)
	{
	    String[] s = gAddresses.getRow(i);
	    iniFile.WritePrivateProfileString("SNMP", s[0], s[1] + "," + s[2]);
	}

	super.saveData();
    }

    void bnAdd_actionPerformed(ActionEvent e)
    {
	String[] rowData = new String[2];
	rowData[0] = tfHostName.getText();
	rowData[1] = tfCommunity.getText();

	if (!checkInetNameText(rowData[0], tfHostName, "Invalid Host Name")
		|| !checkNotEmptyText(rowData[1], tfCommunity, "Empty Community is not allowed!"))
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
     * Enter moves focus from host to community and then to the Add button, where Enter adds the
     * row.
     */
    void tfHostName_keyPressed(KeyEvent e)
    {
	checkEnterAndMoveFocusTo(e, tfCommunity);
    }

    void tfCommunity_keyPressed(KeyEvent e)
    {
	checkEnterAndMoveFocusTo(e, bnAdd);
    }

    void bnAdd_keyPressed(KeyEvent e)
    {
	if (e.getKeyCode() == KeyEvent.VK_ENTER)
	{
	    // The event built here has a null command, which the add handler ignores.
	    bnAdd_actionPerformed(new ActionEvent(e.getSource(),
		    ActionEvent.ACTION_PERFORMED, null));
	}
    }
}
