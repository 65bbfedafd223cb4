/*
 * Builds a settings page that pairs pager telephone-and-message entries with a modem and an
 * initializing string, stored in the PAGER section of the IniFile. Loading reads ADDR1, ADDR2 and
 * so on until the first missing key, replaces each entry's PAGERn reference with the modem setting
 * it names, and shows that setting with commas as '-'. saveData reverses this, giving each
 * distinct modem one PAGERn key that every address row on that modem points to. Add and Remove
 * adjust a per-modem usage count through IncModemUsage and DecModemUsage, and the modem choice
 * list is refilled on every paint. Enter moves focus from telephone to modem to initializing
 * string to Add.
 */
package config;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;

public class PanelNotifierPager extends DataCollectionPage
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
	/**
	 * Columns hold the telephone and message, the modem description with '-' in place of ',', and
	 * the initializing string.
	 */
	String[] gridHead = { "Telephone&&Message", "Description", "Initialize String" };
	SimpleGrid gModems = new SimpleGrid(gridHead, 50, 50);
	BorderLayout borderLayout1 = new BorderLayout();
	Label label4 = new Label();
	TextField tfTelephone = new TextField();

	public PanelNotifierPager()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Declared after the no-arg constructor, these fields are still initialized before any
	 * constructor body runs, so jbInit can use them.
	 */
	Label label7 = new Label();
	Choice chModems = new Choice();
	Label label8 = new Label();
	TextField tfInitializingString = new TextField();

	public PanelNotifierPager(IniFile iniFile)
	{
		super(iniFile);
		try
		{
			// Grid rows are loaded from the IniFile before jbInit builds the layout.
			InitializeComponentValues();
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		setLayout(paneLayout2);
		label1.setFont(new java.awt.Font("SansSerif", Font.BOLD, 15));
		label1.setText("Pager Settings");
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
		label4.setText("Telephone&&Message");
		label7.setText("Available Modems:");
		label8.setText("Initializing String");
		// Default for a new page; InitializeDefaults replaces it with a different string.
		tfInitializingString.setText("&F1X0M0");
		tfInitializingString.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				tfInitializingString_keyPressed(e);
			}
		});
		tfTelephone.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				tfTelephone_keyPressed(e);
			}
		});
		chModems.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				chModems_keyPressed(e);
			}
		});
		panel1.add(label1, null);
		add(panel1, new PaneConstraints("panel1", "panel1", "Root", 1.0F));
		panel3.add(label3, BorderLayout.NORTH);
		panel3.add(gModems, BorderLayout.CENTER);
		add(panel3, new PaneConstraints("panel3", "panel1", "Bottom", 0.9F));
		add(panel4, new PaneConstraints("panel4", "panel3", "Left", 0.6F));
		panel4.add(label4, null);
		panel4.add(tfTelephone, null);
		panel4.add(label7, null);
		panel4.add(chModems, null);
		panel4.add(label8, null);
		panel4.add(tfInitializingString, null);
		add(panel2, new PaneConstraints("panel2", "panel4", "Right", 0.5F));
		panel2.add(bnAdd,
			newGridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 0));
		panel2.add(label2,
			newGridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 96, 0));
		panel2.add(label6,
			newGridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 96, 0));
		panel2.add(bnRemove,
			newGridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		initModemChoice(chModems);

	}

	public void InitializeDefaults()
	{
		// invalidate marks the text field for relayout, and validate at the end lays the page out
		// again after the modem list is refilled.
		tfInitializingString.setText("V1B1E0F0L0M0Q0TV1X1Y0");
		tfInitializingString.invalidate();
		initModemChoice(chModems);
		validate();
	}

	private void InitializeComponentValues()
	{
		// ADDR keys are read from 1 upward and the loop stops at the first missing one, so with
		// ADDR1, ADDR2 and ADDR4 present, ADDR4 is never read.
		int i = 1;
		String entry;
		// One array is reused for every row added here.
		String[] aData = new String[] { null, null, null };
		boolean modemFound = false;

		while ((entry = iniFile.GetPrivateProfileString("PAGER", "ADDR" + Integer.toString(i), null)) != null)
		{
			modemFound = false;
			StringReverseTokenizer rt = new StringReverseTokenizer(entry, ",");

			Vector v = new Vector();
			// Up to two tokens from rt are each inserted at index 0 and the remainder is then put
			// in front of them, so the vector has at most three fields and its middle one is
			// tested as the modem reference.
			for (int j = 0; j < 2 && !rt.isEnd(); j++)
				v.insertElementAt(rt.getNextToken(), 0);

			v.insertElementAt(rt.getRemainder(), 0);
			if (v.size() == 3)
			{
				String modemRef = (String) v.elementAt(1);
				// The middle field is a reference to a PAGERn key. The modem stored there replaces
				// the reference, with commas changed to '-'.
				if (modemRef.startsWith("PAGER"))
				{
					String modemSetting = iniFile.GetPrivateProfileString("PAGER", modemRef, null);
					if (modemSetting != null)
					{
						String modemDscr = modemSetting.replace(',', '-');
						v.removeElement(modemRef);
						v.insertElementAt(modemDscr, 1);
						modemFound = true;
					}
				}

			}
			// Entries with fewer than three fields, a middle field not starting with PAGER, or a
			// PAGERn key with no value are skipped, not shown.
			if (modemFound)
			{
				for (int k = 0; k < aData.length; k++)
				{
					aData[k] = (String) v.elementAt(k);
				}
				gModems.addRow("ADDR", aData);
			}
			i++;
		}

	}

	/**
	 * Returns an index into stErrorInputData: 0 when the input is usable, 1 for an empty telephone
	 * field, 3 when chModems has no items; 2 is never returned here.
	 */
	private int checkInputData()
	{
		int errCode = 0;
		String dataInfo = tfTelephone.getText();
		int count = chModems.countItems();

		if (dataInfo == null || dataInfo.length() == 0)
			errCode = 1;
		else if (count == 0)
			errCode = 3;

		return errCode;
	}

	/**
	 * Refills chModems each time the page paints, before the superclass draws.
	 */
	public void paint(Graphics g)
	{
		initModemChoice(chModems);
		super.paint(g);
	}

	public void saveData()
	{
		Hashtable hPager = new Hashtable();
		String pagerRef;
		int pagerNo = 0;

		// A null key and value are written before any entry; the section is then written again
		// from the grid.
		iniFile.WritePrivateProfileString("PAGER", null, null);

		int count = gModems.getCount();
		// Both branches write the row count, so an empty grid gives COUNT=0.
		if (count > 0)
			iniFile.WritePrivateProfileString("PAGER", "COUNT", Integer.toString(count));
		else
			iniFile.WritePrivateProfileString("PAGER", "COUNT", "0");

		for (int i = 0; i < count; i++)
		{
			String[] aData = gModems.getRow(i);
			// A missing row ends the loop, leaving later rows unwritten.
			if (aData == null)
				break;

			// Rows on the same modem share one PAGERn key. Two rows on the same modem write only
			// PAGER1, and '-' is turned back into ','.
			if ((pagerRef = (String) hPager.get(aData[2])) == null)
			{
				pagerRef = "PAGER" + Integer.toString(++pagerNo);
				hPager.put(aData[2], pagerRef);
				iniFile.WritePrivateProfileString("PAGER", pagerRef, aData[2].replace('-', ','));
			}

			// Each row is stored under aData[0] with a value joined by commas from aData[1], the
			// PAGERn reference and aData[3], with the reference in the middle where
			// InitializeComponentValues looks for it.
			String write = aData[1] + "," + pagerRef + "," + aData[3];

			//pager and mesage
			iniFile.WritePrivateProfileString("PAGER", aData[0], write);

		}
		// PAGERCOUNT is written only when at least one row was saved, so an empty grid leaves it
		// absent.
		if (pagerNo > 0)
			iniFile.WritePrivateProfileString("PAGER", "PAGERCOUNT", Integer.toString(pagerNo));

		super.saveData();
	}

	void bnAdd_actionPerformed(ActionEvent e)
	{
		if (checkNotEmptyText(tfTelephone.getText(), tfTelephone, "Empty Telephone numbers is not allowed!"))
		{
			String modemStr = chModems.getSelectedItem();

			// An item starting with "<No Modem>" is rejected before the generic empty check.
			if (modemStr != null && modemStr.length() > 0 && modemStr.startsWith("<No Modem>"))
			{
				showErrorMessageDialog(chModems, "No  modem is selected!");
				return;
			}
			else if (checkNotEmptyText(chModems.getSelectedItem(), chModems, "No  modem is selected!"))
			{

				String[] rowData = new String[gridHead.length];
				String[] modem = new String[] { null, null };
				if (rowData != null)
				{

					rowData[0] = tfTelephone.getText();

					modemStr = chModems.getSelectedItem();
					// The description is the text after the first ':' in the selected item, or the
					// whole item when it has none, since indexOf then returns -1.
					String description = modemStr.substring(modemStr.indexOf(':') + 1);

					rowData[1] = description;
					rowData[2] = tfInitializingString.getText();

					gModems.addRow("ADDR", rowData);
					gModems.repaint();
					// Example: description "COM1-9600" splits at its first '-' into "COM1" and
					// "9600", the pair passed to IncModemUsage.
					int i = description.indexOf('-');
					modem[0] = description.substring(0, i);
					modem[1] = description.substring(i + 1);
					IncModemUsage(modem);
				}
			}
		}

	}

	void bnRemove_actionPerformed(ActionEvent e)
	{
		String[] rowData = gModems.getSelectedData();
		String[] modem = new String[] { null, null };

		if (rowData != null)
		{
			// The modem column is split at its first '-' in the same way bnAdd does before
			// IncModemUsage, and that pair goes to DecModemUsage.
			String str = rowData[1];
			int i = str.indexOf('-');
			modem[0] = str.substring(0, i);
			modem[1] = str.substring(i + 1);

			DecModemUsage(modem);
			gModems.removeSelectedData();
			gModems.repaint();

		}
	}
	/**
	 * Indexed by the result of checkInputData; index 0 means no error and has no message.
	 */
	String[] stErrorInputData =
		{
			null,
			"Empty or Wrong Pager Numbers",
			"Empty or Wrong Messages",
			"No Availabe Modems" };

	void tfTelephone_keyPressed(KeyEvent e)
	{
		checkEnterAndMoveFocusTo(e, chModems);
	}

	void chModems_keyPressed(KeyEvent e)
	{
		checkEnterAndMoveFocusTo(e, tfInitializingString);
	}

	void tfInitializingString_keyPressed(KeyEvent e)
	{
		checkEnterAndMoveFocusTo(e, bnAdd);
	}

	void bnAdd_keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			bnAdd_actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, null));
	}

}
