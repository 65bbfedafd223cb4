/*
 * Settings page for fax notification. It keeps a list of fax destinations in a SimpleGrid and
 * stores them in the "FAX" section of an IniFile. On non-NT platforms each destination is a
 * telephone, a message, a modem description and an initializing string; on Windows NT it is only
 * the telephone and message, and the modem widgets are disabled. The IniFile constructor builds
 * the grid columns, loads the existing ADDRn entries and then lays out the widgets. saveData
 * rewrites the section from the grid rows. The Add and Remove buttons also raise or lower the
 * shared modem usage counts held by DataCollectionPage.
 */
package config;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;

import install.Platform;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;

public class PanelNotifierFax extends DataCollectionPage {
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
	/**
	 * Column headers; their count also sets the row length that bnAdd builds (4 off NT, 2 on NT).
	 */
	String[] gridHead;
	/**
	 * Null until InitializeSimpleGrid runs, so that method must come before jbInit and
	 * InitializeComponentValues, which both use the grid.
	 */
	SimpleGrid gModems;
	BorderLayout borderLayout1 = new BorderLayout();
	Label label4 = new Label();
	TextField tfTelephone = new TextField();
	Label label5 = new Label();
	TextField tfMessage = new TextField();
	Label label7 = new Label();
	Choice chModems = new Choice();
	Label label8 = new Label();
	TextField tfInitializingString = new TextField();
	Panel panel5 = new Panel();
	Label label9 = new Label();
	TextField tfProfileName = new TextField();
	GridBagLayout gridBagLayout2 = new GridBagLayout();

	public void InitializeSimpleGrid() {
		// Off NT the last two columns hold the modem description and the init string; indexes 0
		// and 1 are set after the branch because both layouts share them.
		if (!Platform.getLocalOsName().equalsIgnoreCase("WINDOWS NT")) {
			gridHead = new String[4];
			gridHead[2] = "Description";
			gridHead[3] = "Initialize String";
		} else {
			gridHead = new String[2];
		}
		gridHead[0] = "Telephone";
		gridHead[1] = "Message";

		gModems = new SimpleGrid(gridHead, 50, 50);
	}

	//Construct the panel
	public PanelNotifierFax() {
		try {
			InitializeSimpleGrid();
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//Construct the panel
	public PanelNotifierFax(IniFile iniFile) {
		super(iniFile);
		// Order matters: the grid must exist before rows are loaded into it, and both before
		// jbInit adds the grid to panel3.
		try {
			InitializeSimpleGrid();
			InitializeComponentValues();
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//Component initialization
	private void jbInit() throws Exception {
		setLayout(paneLayout2);
		label1.setFont(new java.awt.Font("SansSerif", Font.BOLD, 15));
		label1.setText("Fax Settings");
		panel3.setLayout(borderLayout1);
		label3.setText("Available Addresses:");
		panel4.setLayout(verticalFlowLayout2);
		bnAdd.setName("bnAdd");
		bnAdd.setLabel("Add>>");
		bnAdd.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				bnAdd_keyPressed(e);
			}
		});
		bnAdd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bnAdd_actionPerformed(e);
			}
		});
		panel2.setLayout(gridBagLayout1);
		bnRemove.setName("bnRemove");
		bnRemove.setLabel("Remove<<");
		bnRemove.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bnRemove_actionPerformed(e);
			}
		});
		label4.setText("Telephone:");
		label5.setText("Message:");
		// The message field cannot be edited, so new rows take the fixed "Raid Fail" text unless
		// the field is changed in code.
		tfMessage.setEnabled(false);
		tfMessage.setText("Raid Fail");
		tfMessage.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				tfMessage_keyPressed(e);
			}
		});
		label7.setText("Available Modems:");
		label8.setText("Initializing String:");
		tfInitializingString.setText("&F1X0M0");
		tfInitializingString.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				tfInitializingString_keyPressed(e);
			}
		});
		tfTelephone.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				tfTelephone_keyPressed(e);
			}
		});
		chModems.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				chModems_keyPressed(e);
			}
		});
		panel1.add(label1, null);
		this.add(panel1, new PaneConstraints("panel1", "panel1", "Root", 1.0f));
		panel3.add(label3, BorderLayout.NORTH);
		panel3.add(gModems, BorderLayout.CENTER);
		label9.setText("Profile Name: ");
		tfProfileName.setText("Administrator");
		// On NT only the profile name is editable; off NT it is disabled and the modem choice and
		// init string stay usable.
		if (!Platform.getLocalOsName().equalsIgnoreCase("WINDOWS NT")) {
			tfProfileName.disable();
		} else {
			tfInitializingString.disable();
			chModems.disable();
		}
		panel5.setLayout(gridBagLayout2);
		panel5.add(
			label9,
			newGridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0),
				0,
				0));
		panel5.add(
			tfProfileName,
			newGridBagConstraints(
				1,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0),
				0,
				0));
		// Each PaneConstraints names a pane that was added earlier as its anchor, so these adds
		// must keep this order.
		this.add(panel5, new PaneConstraints("panel5", "panel1", "Bottom", 0.9f));
		this.add(panel3, new PaneConstraints("panel3", "panel5", "Bottom", 0.9f));
		this.add(panel4, new PaneConstraints("panel4", "panel3", "Left", 0.6f));
		panel4.add(label4, null);
		panel4.add(tfTelephone, null);
		panel4.add(label5, null);
		panel4.add(tfMessage, null);
		panel4.add(label7, null);
		panel4.add(chModems, null);
		panel4.add(label8, null);
		panel4.add(tfInitializingString, null);
		this.add(panel2, new PaneConstraints("panel2", "panel4", "Right", 0.5f));
		panel2.add(
			bnAdd,
			newGridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0),
				20,
				0));
		panel2.add(
			label2,
			newGridBagConstraints(
				0,
				1,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(0, 5, 0, 5),
				96,
				0));
		panel2.add(
			label6,
			newGridBagConstraints(
				0,
				2,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(0, 5, 0, 5),
				96,
				0));
		panel2.add(
			bnRemove,
			newGridBagConstraints(
				0,
				3,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0),
				0,
				0));
		// Fills the modem choice; InitializeDefaults and paint refill it again later.
		DataCollectionPage.initModemChoice(chModems);
	}

	//Initialize the panel
	public void InitializeDefaults() {

		// Set profile name. Use EMAIL profile name if WindowProfile is not
		// defined.
		String temp = iniFile.GetPrivateProfileString("FAX", "WINDOWPROFILENAME", null);
		// Falls back to the EMAIL profile name, and to "Administrator" when neither section has
		// one.
		if (temp == null) {
			temp = iniFile.GetPrivateProfileString("EMAIL", "WINDOWPROFILENAME", "Administrator");
		}
		tfProfileName.setText(temp);
		tfInitializingString.setText("&F1X0M0");
		tfInitializingString.invalidate();
		tfMessage.setText("Raid Fail");
		tfMessage.invalidate();

		DataCollectionPage.initModemChoice(chModems);
		validate();
	}

	/**
	 * Reads ADDR1, ADDR2, … until the first missing key, so a gap in the numbering ends the load.
	 * Entries that do not match the platform's layout are skipped, but numbering still advances.
	 */
	private void InitializeComponentValues() {
		String val;
		int entriesInUse;
		int i;
		String[] values;
		boolean entireValFound = false;

		if (!Platform.getLocalOsName().equalsIgnoreCase("WINDOWS NT")) {
			values = new String[4];
			entriesInUse = 3;
		} else {
			values = new String[2];
			entriesInUse = 1;
		}

		i = 1;
		while ((val = iniFile.GetPrivateProfileString("FAX", "ADDR" + Integer.toString(i), null)) != null) {
			entireValFound = false;
			// Tokens are taken from the end and each inserted at index 0, so the vector keeps the
			// line's field order; whatever is left at the front becomes element 0.
			StringReverseTokenizer strtk = new StringReverseTokenizer(val, ",=");
			Vector addrProvision = new Vector();
			for (int j = 0; j < entriesInUse; j++) {
				if (strtk.isEnd()) {
					break;
				}
				addrProvision.insertElementAt(strtk.getNextToken(), 0);
			}

			if (!strtk.isEnd() && strtk.getRemainder() != null) {
				addrProvision.insertElementAt(strtk.getRemainder(), 0);
			}

			// NT needs exactly two fields. Off NT, four are needed and the third must name a FAXn
			// key that exists, or the row is dropped.
			if (addrProvision.size() == 2 && values.length == 2) // Windows NT platform
				entireValFound = true;
			else if (addrProvision.size() == 4) { // other platform

				// IF the val starts with FAX - this means that the time
				// has come to convert ...
				String faxModem = (String) addrProvision.elementAt(2);
				if (faxModem.startsWith("FAX")) {
					String modemDesc = iniFile.GetPrivateProfileString("FAX", faxModem, null);
					if (modemDesc != null) {
						// The modem description is shown with commas turned into dashes; saveData
						// turns the dashes back into commas when it writes the FAXn key.
						String iniLineVal = modemDesc.replace(',', '-');
						addrProvision.removeElement(faxModem);
						addrProvision.insertElementAt(iniLineVal, 2);
						entireValFound = true;
					}
				}
			}

			if (entireValFound) {
				// values holds no key column, so values[0] is the phone here; getRow puts the
				// "ADDRn" key in front, which saveData reads as rowData[0].
				for (int j = 0; j < values.length; j++) {
					values[j] = (String) addrProvision.elementAt(j);
				}
				gModems.addRow("ADDR", values);
			}
			i++;
		}
	}

	// The method checks input data whether it has proper inputs
	private int checkInputData() {
		int result = 0; // ok
		String phone = tfTelephone.getText();
		String message = tfMessage.getText();
		int numModems = chModems.countItems();

		if ((phone == null) || (phone.length() == 0))
		// no phone number
			result = 1;
		else if ((message == null) || (message.length() == 0))
		// no message
			result = 2;
		else if (numModems == 0)
			// no availabe modems
			result = 3;
		return result;
	}

	public void paint(java.awt.Graphics g) {
		// Refills the modem list on each paint, so it follows DataCollectionPage's current modem
		// data before drawing.
		DataCollectionPage.initModemChoice(chModems);
		super.paint(g);
	}

	public void saveData() {

		// This table is to detect same modems
		Hashtable hm = new Hashtable();
		String line;
		int fnCounter = 0;
		String faxNN;
		//
		int count = gModems.getCount();
		boolean isWindowsNT = Platform.getLocalOsName().equalsIgnoreCase("WINDOWS NT");
		// Runs before any entry is written, so whatever it does to the section happens before the
		// rewrite.
		iniFile.WritePrivateProfileString("FAX", null, null);
		// isEnabled limits this to NT, because the field is disabled elsewhere.
		if (tfProfileName.getText() != null && tfProfileName.getText().length() != 0 && tfProfileName.isEnabled()) {
			iniFile.WritePrivateProfileString("FAX", "WINDOWPROFILENAME", convertZeroLengthString(tfProfileName.getText()));
		}
		if (count > 0) {
			iniFile.WritePrivateProfileString("FAX", "COUNT", Integer.toString(count));
		} else {
			iniFile.WritePrivateProfileString("FAX", "COUNT", "0");
		}
		// rowData[0] is written as the entry key, and fields 1 onward follow it; the loop stops at
		// the first null row.
		for (int i = 0; i < count; i++) {
			String[] rowData = gModems.getRow(i);
			if (rowData == null) {
				break;
			}

			if (!isWindowsNT) {
				// hm maps each modem description to one FAXn id, so a description is written once.
				// For example, rows with descriptions A, B, A give FAX1=A and FAX2=B, rows one and
				// three both point to FAX1, and FAXCOUNT becomes 2.
				if ((faxNN = (String) hm.get(rowData[3])) == null) { // modem
				// description
					faxNN = "FAX" + Integer.toString(++fnCounter);
					hm.put(rowData[3], faxNN);
					iniFile.WritePrivateProfileString("FAX", faxNN, rowData[3].replace('-', ','));
				}
				line = rowData[1] // Phone
					+ "," + rowData[2] // msg
					+ "," + faxNN // Modem Id
					+ "," + rowData[4]; // Init string
				iniFile.WritePrivateProfileString("FAX", rowData[0], line);
			} else {
				iniFile.WritePrivateProfileString(
					"FAX",
					rowData[0],
					rowData[1] // Phone
						+ "," + rowData[2]
				// msg
				);
			}
		}

		// On NT hm stays empty, so FAXCOUNT is not written.
		if ((count = hm.size()) > 0) {
			iniFile.WritePrivateProfileString("FAX", "FAXCOUNT", Integer.toString(count));
		}
		super.saveData();
	}

	void bnAdd_actionPerformed(ActionEvent e) {
		// Off NT, the "<No Modem>" placeholder and an empty selection are both refused before
		// anything is added.
		if (checkNotEmptyText(tfTelephone.getText(), tfTelephone, "Empty Telephone numbers is not allowed!")
			&& checkNotEmptyText(tfMessage.getText(), tfMessage, "Empty Messages is not allowed!")) {
			String selectedModem = null;
			if (!Platform.getLocalOsName().equalsIgnoreCase("WINDOWS NT")) {
				String str = chModems.getSelectedItem();
				if (str != null && str.length() > 0 && str.startsWith("<No Modem>")) {
					DataCollectionPage.showErrorMessageDialog(chModems, "No  modem is selected!");
					return;
				}
				if (!checkNotEmptyText(str, chModems, "No  modem is selected!")) {
					return;
				}
			}

			String[] row = new String[gridHead.length];
			String[] modemIds = new String[] { null, null };
			if (row != null) {
				row[0] = tfTelephone.getText();
				row[1] = tfMessage.getText();
				if (!Platform.getLocalOsName().equalsIgnoreCase("WINDOWS NT")) {
					String modemDescr = chModems.getSelectedItem();
					// Keeps the text after the first ':' (all of it if there is none). For
					// example, "A:B-C" gives "B-C".
					selectedModem = modemDescr.substring(modemDescr
						.indexOf(':') + 1);
					row[2] = selectedModem; // Modem Description
					row[3] = tfInitializingString.getText();
					if (row[3] == null)
						row[3] = "";
				}
				gModems.addRow("ADDR", row);
				gModems.repaint();

				if (!Platform.getLocalOsName().equalsIgnoreCase("WINDOWS NT")) {
					// Splits the description at its first dash into the two ids the usage counter
					// takes; "B-C" gives "B" and "C". This uses the same description that went
					// into row[2].
					int dashPos = selectedModem.indexOf('-');
					modemIds[0] = selectedModem.substring(0, dashPos);
					modemIds[1] = selectedModem.substring(dashPos + 1);
					DataCollectionPage.IncModemUsage(modemIds);
				}
			}
		}
	}

	void bnRemove_actionPerformed(ActionEvent e) {
		String[] row = gModems.getSelectedData();
		String[] modemIds = new String[] { null, null };
		String modIds;
		if (row != null) {
			if (!Platform.getLocalOsName().equalsIgnoreCase("WINDOWS NT")) {
				int dashPos;
				// row[2] holds the modem description here, the same value bnAdd put at row[2]. It
				// is split the same way so the usage count drops by what the add raised it.
				modIds = row[2];
				dashPos = modIds.indexOf('-');
				modemIds[0] = modIds.substring(0, dashPos);
				modemIds[1] = modIds.substring(dashPos + 1);
				DataCollectionPage.DecModemUsage(modemIds);
			}
			gModems.removeSelectedData();
			gModems.repaint();
		}

	}

	/**
	 * Indexed by the result of checkInputData; slot 0 is null because 0 means no error.
	 */
	String[] stErrorInputData = new String[] {
		null, "Empty or Wrong Fax Numbers", "Empty or Wrong Messages", "No Availabe Modems" };

	void tfTelephone_keyPressed(KeyEvent e) {
		// Enter moves focus along telephone, message, modem choice, init string and then the Add
		// button.
		checkEnterAndMoveFocusTo(e, tfMessage);
	}

	void tfMessage_keyPressed(KeyEvent e) {
		checkEnterAndMoveFocusTo(e, chModems);
	}

	void chModems_keyPressed(KeyEvent e) {
		checkEnterAndMoveFocusTo(e, tfInitializingString);
	}

	void tfInitializingString_keyPressed(KeyEvent e) {
		checkEnterAndMoveFocusTo(e, bnAdd);
	}

	void bnAdd_keyPressed(KeyEvent e) {
		// Enter on the Add button works like a click.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			bnAdd_actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, null));
		}
	}
}
