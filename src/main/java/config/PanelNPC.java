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
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

/**
 * <p>PanelNPC allows us to configure the NPC modem settings</p>.
 *
 */
public class PanelNPC extends DataCollectionPage {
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
  String[] gridHead = {"Serial Port", "Baudrate"};
  SimpleGrid gModems = new SimpleGrid(gridHead, 50, 50);
  BorderLayout borderLayout1 = new BorderLayout();


    /**
     * The constructor method initialize the gui components on panel.
     */
     public PanelNPC(){
         try {
             jbInit();
         }
         catch (Exception e) {
             e.printStackTrace();
         }
     }

    /**
     * The constructor method reads the modems and initialize the gui components on panel.
    */
 public PanelNPC(IniFile ini_file)
  {
      super(ini_file);
    try {
        // The modems are read before jbInit builds the controls; gModems is a field initializer,
        // so it already exists to take the rows.
        InitializeComponentValues();
      jbInit();

    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

     /**
  * This method lays out the title, the modem grid, the serial port and baud rate choices
  * and the Add and Remove buttons, and then fills the port name and baud rate choices.
  */

  private void jbInit() throws Exception
  {
    this.setLayout(paneLayout2);

    label1.setFont(new Font("SansSerif", Font.BOLD, 15));
    label1.setText("NPC Configuration");

    panel3.setLayout(borderLayout1);
    label3.setText("Available Modems:");
    label4.setText("Serial Port:");
    panel4.setLayout(verticalFlowLayout2);
    label5.setText("Baud Rate:");
    bnAdd.setName("bnAdd");
    bnAdd.setLabel("Add>>");
    bnAdd.addKeyListener(new AddButtonKeyListener(this));
    bnAdd.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        bnAdd_actionPerformed(e);
      }
    });
    panel2.setLayout(gridBagLayout1);
    bnRemove.setName("bnRemove");
    bnRemove.setLabel("Remove<<");
    bnRemove.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        bnRemove_actionPerformed(e);
      }
    });
    chPortName.setName("chPortName");
    chPortName.addKeyListener(new PortNameKeyListener(this));
    chBaudrate.setName("chBaudrate");
    chBaudrate.addKeyListener(new BaudrateKeyListener(this));
    panel1.add(label1, null);
    this.add(panel1, new PaneConstraints("panel1", "panel1", "Root", 1.0f));

    panel3.add(label3, BorderLayout.NORTH);
    panel3.add(gModems, BorderLayout.CENTER);
    this.add(panel3, new PaneConstraints("panel3", "panel1", "Bottom", 0.9f));
    this.add(panel4, new PaneConstraints("panel4", "panel3", "Left", 0.6f));
    panel4.add(label4,null);
    panel4.add(chPortName, null);
    panel4.add(label5, null);
    panel4.add(chBaudrate, null);
    this.add(panel2, new PaneConstraints("panel2", "panel4", "Right", 0.5f));

    panel2.add(bnAdd, DataCollectionPage.newGridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(0, 0, 0, 0), 20, 0));
    panel2.add(label2, DataCollectionPage.newGridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 5, 0, 5), 96, 0));
    panel2.add(label6, DataCollectionPage.newGridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 5, 0, 5), 96, 0));
    panel2.add(bnRemove, DataCollectionPage.newGridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(0, 0, 0, 0), 0, 0));

    // The port list is filled after the grid rows are loaded, so the ports on offer can reflect
    // the modems already in the grid.
    initPortNameChoice(chPortName);
    initBaudrateChoice(chBaudrate, true);
  }

  /**
  * Array data[] holds the parameters of one modem, as returned by the
  * getModem method of DataCollectionPage class.
  * Each modem read is added to gModems object of the
  * class SimpleGrid. It uses the addRow method of the SimpleGrid class.
  */


  private void InitializeComponentValues() {
  	String[] data     = null;
  	// getModem is given the previous row and returns the next one, ending with null; passing null
  	// starts from the first modem.
  	while( (data = getModem(data)) != null ) {
        gModems.addRow("Modem", data);
  	}
   }


  public void saveData() {
  }

  public void InitializeDefaults() {
    initPortNameChoice(chPortName);
  }


  void bnAdd_actionPerformed(ActionEvent e) {

    if( !checkNotEmptyText(chPortName.getSelectedItem(), chPortName, "No serialport is selected!") ) return;
    if( !checkNotEmptyText(chBaudrate.getSelectedItem(), chBaudrate, "No baudrate is selected") ) return;

        String[] row = new String[2];

        row[0] = chPortName.getSelectedItem();
        row[1] = chBaudrate.getSelectedItem();

        gModems.addRow("Modem", row);

        // Removes the port just added from the choice, so the same port cannot be added twice.
        chPortName.remove(row[0]);

        // Records the new modem in DataCollectionPage; saveData here writes nothing itself.
        DataCollectionPage.addModem(row);

        gModems.repaint();

  }
/**
  * gModems is the object of SimpleGrid class
  * getSelectedData() method of SimpleGrid class is used to obtain the selected value.
  * removeModem(data) method of DataCollectionPage class is used to remove the data.
  * initPortNameChoice(chPortName) method of DataCollectionPage class is used to read the port name into the combo box.
  */

  void bnRemove_actionPerformed(ActionEvent e) {
    String[] data = gModems.getSelectedData();       // get the selected list of data
    if(data != null ) {
      // The choice is emptied first and refilled by initPortNameChoice in both branches, so ports
      // are not listed twice.
      chPortName.removeAll();
      // A result of 1 means the modem is in use: the row stays in the grid and only the port list
      // is rebuilt.
      if(removeModem(data) == 1) {
        /* the modem is in use, alert user */
        new MessageDialog(Context.getFrame(this),
                   "Message",
                   "Modems in Used").show();
        initPortNameChoice(chPortName);
      }else {
        /* the modem is not in use, simply remove the data. */
        initPortNameChoice(chPortName);
        gModems.removeSelectedData();
        gModems.repaint();
      }
    }
  }

  void chPortName_keyPressed(KeyEvent e) {
    checkEnterAndMoveFocusTo(e, chBaudrate);
  }

  void chBaudrate_keyPressed(KeyEvent e) {
    checkEnterAndMoveFocusTo(e, bnAdd);
  }

  void bnAdd_keyPressed(KeyEvent e) {
    // Enter on the Add button acts like a click, with a synthetic action event.
    if( e.getKeyCode() == KeyEvent.VK_ENTER )
      bnAdd_actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, null));
  }
}
