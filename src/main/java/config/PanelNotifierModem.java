/*
 * Builds a settings page for listing modems as serial-port and baud-rate pairs, where two choice
 * lists feed a grid through the Add and Remove buttons. With an IniFile, InitializeComponentValues
 * fills the grid from getModem before jbInit lays out the controls and fills the port and baud
 * lists. Add copies the selected pair into the grid, drops that port from the port list and
 * registers the pair with DataCollectionPage.addModem. Remove asks DataCollectionPage.removeModem
 * first and keeps the row when it reports the modem in use. Enter moves focus from port to baud
 * rate to Add, and Enter on Add acts like a click.
 */
package config;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;

import install.Context;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class PanelNotifierModem extends DataCollectionPage
{
	PaneLayout paneLayout1 = new PaneLayout();
	PaneLayout paneLayout2 = new PaneLayout();
	Panel panel1 = new Panel();
	Panel panel2 = new Panel();
	Panel panel3 = new Panel();
	Label label1 = new Label();
	Panel panel4 = new Panel();
	Label label3 = new Label();
	Label label4 = new Label();
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	Choice chPortName = new Choice();
	Label label5 = new Label();
	Choice chBaudrate = new Choice();
	Button bnAdd = new Button();
	Label label2 = new Label();
	Label label6 = new Label();
	Button bnRemove = new Button();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	String[] gridHead = { "Serial Port", "Baudrate" };
	/**
	 * Each grid row holds the port, then the baud rate, matching the two titles in gridHead.
	 */
	SimpleGrid gModems = new SimpleGrid(gridHead, 50, 50);
	BorderLayout borderLayout1 = new BorderLayout();

	/**
	 * Without an IniFile nothing is loaded, so the grid starts empty and only the layout and
	 * choice lists are set up.
	 */
	public PanelNotifierModem()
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

	public PanelNotifierModem(IniFile iniFile)
	{
		super(iniFile);
		try
		{
			// Runs before jbInit; gModems is already built by its field initializer, so rows can
			// be added before the grid is placed in panel3.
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
		label1.setText("Modem Settings");
		panel3.setLayout(borderLayout1);
		label3.setText("Available Modems:");
		label4.setText("Serial Port:");
		panel4.setLayout(verticalFlowLayout2);
		label5.setText("Baud Rate:");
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
		chPortName.setName("chPortName");
		chPortName.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				chPortName_keyPressed(e);
			}
		});
		chBaudrate.setName("chBaudrate");
		chBaudrate.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				chBaudrate_keyPressed(e);
			}
		});
		panel1.add(label1, null);
		// PaneLayout tree: panel1 is the root heading, panel3 is split off below it, panel4 to the
		// left of panel3, and panel2 with the buttons to the right of panel4, with proportions
		// 0.9, 0.6 and 0.5.
		add(panel1, new PaneConstraints("panel1", "panel1", "Root", 1.0F));
		panel3.add(label3, BorderLayout.NORTH);
		panel3.add(gModems, BorderLayout.CENTER);
		add(panel3, new PaneConstraints("panel3", "panel1", "Bottom", 0.9F));
		add(panel4, new PaneConstraints("panel4", "panel3", "Left", 0.6F));
		panel4.add(label4);
		panel4.add(chPortName, null);
		panel4.add(label5, null);
		panel4.add(chBaudrate, null);
		add(panel2, new PaneConstraints("panel2", "panel4", "Right", 0.5F));
		panel2.add(bnAdd,
			newGridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 0));

		// label2 and label6 have no text; with 96 pixels of internal horizontal padding they only
		// space Add apart from Remove.
		panel2.add(label2,
			newGridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 96, 0));
		panel2.add(label6,
			newGridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 96, 0));
		panel2.add(bnRemove,
			newGridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		initPortNameChoice(chPortName);
		initBaudrateChoice(chBaudrate, true);
	}

	private void InitializeComponentValues()
	{

		String[] pRow = null;

		// getModem is passed the previous row, null at the start, and returns the next one, or
		// null when there are no more.
		while ((pRow = getModem(pRow)) != null)
		{
			gModems.addRow("Modem", pRow);
		}

	}

	public void saveData()
	{
		super.saveData();
	}

	public void InitializeDefaults()
	{
		initPortNameChoice(chPortName);
	}

	void bnAdd_actionPerformed(ActionEvent e)
	{

		// The baud rate is checked only after the port passes; checkNotEmptyText gets the
		// component and the message to use when the value is empty.
		if (checkNotEmptyText(chPortName.getSelectedItem(), chPortName, "No serialport is selected!"))
		{
			if (checkNotEmptyText(chBaudrate.getSelectedItem(), chBaudrate, "No baudrate is selected"))
			{
				String[] aModem = new String[2];
				aModem[0] = chPortName.getSelectedItem();
				aModem[1] = chBaudrate.getSelectedItem();

				gModems.addRow("Modem", aModem);
				// Taking the port out of the list keeps the same serial port from being added
				// twice until the list is rebuilt on Remove.
				chPortName.remove(aModem[0]);
				DataCollectionPage.addModem(aModem);

				gModems.repaint();
			}
		}

	}

	void bnRemove_actionPerformed(ActionEvent e)
	{
		String[] rowData = gModems.getSelectedData();

		if (rowData != null)
		{
			// The port list is emptied before removeModem and rebuilt by initPortNameChoice in
			// both branches, so it matches the modem set after the removal attempt.
			chPortName.removeAll();

			// A result of 1 leaves the row in the grid and only shows the message.
			if (DataCollectionPage.removeModem(rowData) == 1)
				//modem in used
			{
				new MessageDialog(Context.getFrame(this), "Message", "Modems in Used").show();

				initPortNameChoice(chPortName);
			}
			else
			{
				initPortNameChoice(chPortName);

				gModems.removeSelectedData();
				gModems.repaint();
			}

		}

	}

	void chPortName_keyPressed(KeyEvent e)
	{
		checkEnterAndMoveFocusTo(e, chBaudrate);
	}

	void chBaudrate_keyPressed(KeyEvent e)
	{
		checkEnterAndMoveFocusTo(e, bnAdd);
	}

	void bnAdd_keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			bnAdd_actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, null));
	}

}
