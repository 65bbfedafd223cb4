package config;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

/**
 *
 * <p>This class sets the base configuration for secondary agent application.
 * It is used to set the secondary IP address, TCP Port Number and event polling period of the secondary agent.
 * It also reads the serial RAID entries of the SECONDARY section into a grid.</p>
 *
 */
public class PanelBaseSetting extends DataCollectionPage
{
    PaneLayout paneLayout1 = new PaneLayout();
    ContentPanel panel1 = new ContentPanel();
    ContentPanel panel2 = new ContentPanel();
    ContentPanel panel3 = new ContentPanel();
    ContentPanel panel4 = new ContentPanel();
    ContentPanel panel5 = new ContentPanel();
    ContentPanel panel6 = new ContentPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    Label label1 = new Label();
    Label label2 = new Label();
    Label label3 = new Label();
    Label label4 = new Label();
    TextField tfHostName = new TextField();
    TextField tfTCPPortNo = new TextField();
    TextField tfEventPeriod = new TextField();
    Label label5 = new Label();
    Label label6 = new Label();
    Choice chPortName = new Choice();
    Label label7 = new Label();
    Choice chBaudrate = new Choice();
    BorderLayout borderLayout2 = new BorderLayout();
    Label label8 = new Label();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    Button bnAdd = new Button();
    Label label9 = new Label();
    Label label10 = new Label();
    Button bnRemove = new Button();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

     /**
      * The column headers pair with the two-element rows that InitializeComponentValues adds, so
      * the header count and the row width must match.
      */
     String[] gridHead = { "Serial Port", "Baud Rate"};
     SimpleGrid gConnections = new SimpleGrid(gridHead, 50, 50);


    /**
     *PanelBaseSetting is the class constructor. It is used to initialize the gui components on panel.
     */
     public PanelBaseSetting(){
         try {
             jbInit();
         }
         catch (Exception e) {
             e.printStackTrace();
         }
     }


    /**
     *PanelBaseSetting is the class constructor. It is used to initialize the gui components on panel
     *and fill them with the values of the ini file.
     */
     public PanelBaseSetting(IniFile ini_file){
         // The base class must be given the ini file before InitializeComponentValues runs, since
         // every read goes through super.iniFile.
         super(ini_file);
         try {
             jbInit();
             // Runs after jbInit so the text fields already exist; InitializeDefaults overwrites
             // the hard-coded defaults set there.
             InitializeComponentValues();
         }
         catch (Exception e) {
             e.printStackTrace();
         }
     }
    /**
     *jbInit method lays out the title, the host name, TCP port number and event polling period
     *fields of the Secondary panel.
     */
    private void jbInit() throws Exception
    {
        this.setLayout(paneLayout1);
        panel1.setLayout(gridBagLayout1);

        label1.setFont(new Font("SansSerif", Font.BOLD, 15));
        label1.setText("Secondary Agent Settings");


        label2.setAlignment(Label.RIGHT);
        label2.setText("Host Name/IP Address:");

        label3.setAlignment(Label.RIGHT);
        label3.setText("TCP Port Number:");

        label4.setAlignment(Label.RIGHT);
        label4.setText("Event Polling Period:");


        tfHostName.setName("tfHostName");
        tfHostName.setColumns(20);
        // These literals show only until the ini values are read; the same values are the
        // fallbacks passed to GetPrivateProfileString.
        tfHostName.setText("localhost");
        tfHostName.addFocusListener(new HostNameFocusListener(this));
        tfHostName.addKeyListener(new HostNameKeyListener(this));
        tfTCPPortNo.setName("tfTCPPortNo");
        tfTCPPortNo.setColumns(8);
        tfTCPPortNo.setText("58699");
        tfTCPPortNo.addFocusListener(new TcpPortFocusListener(this));
        tfTCPPortNo.addKeyListener(new TcpPortKeyListener(this));
        tfEventPeriod.setName("tfEventPeriod");

        tfEventPeriod.setColumns(8);
        tfEventPeriod.setText("10");
        tfEventPeriod.addKeyListener(new EventPeriodKeyListener(this));
        tfEventPeriod.addFocusListener(new EventPeriodFocusListener(this));

        panel1.setBackground(Color.white);
        panel6.setBackground(Color.white);

        // The "Root" pane must be added first; panel1 and panel6 are placed relative to it by
        // name, so renaming panel5 breaks the layout.
        this.add(panel5, new PaneConstraints("panel5", "panel5", "Root", 1.0f));
        panel5.add(label1, null);
        this.add(panel1, new PaneConstraints("panel1", "panel5", "Bottom", 0.9f));

        panel1.add(label2, DataCollectionPage.newGridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
            GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
              10, 0));

        panel1.add(label3, DataCollectionPage.newGridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
            GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0,0),
            10, 0));

        panel1.add(label4, DataCollectionPage.newGridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
            GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0,0),
            10, 0));

        panel1.add(tfHostName, DataCollectionPage.newGridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
              new Insets(0, 0, 0, 0), 0, 0));

        panel1.add(tfTCPPortNo, DataCollectionPage.newGridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
              new Insets(0, 0, 0, 0), 0, 0));

        panel1.add(tfEventPeriod, DataCollectionPage.newGridBagConstraints(2,2, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
              new Insets(0, 0, 0, 0), 0, 0));
        // panel6 takes 0.6 of the space below panel1, leaving blank white room under the fields.
        this.add(panel6, new PaneConstraints("panel6", "panel1", "Bottom", 0.6f));
    }

    /**
     * InitializeDefaults() method is responsible of reading the values from ini file using
     * the IniFile.GetPrivateProfileString() method. Gets the IP Address,Port Number and Event Period
     * and then puts these values into corresponding text boxes.
     * The local IP Address is used when the ini file has no IP Address.
     */
    public void InitializeDefaults()
    {
        tfTCPPortNo.setText(super.iniFile.GetPrivateProfileString(
            "SECONDARY", "PORT", "58699"));

        String localaddr;

        /* Gets the IP Address of system to which it runs.*/
         try {
            // When the local host cannot be resolved, localaddr stays null and becomes the default
            // for IPADDR, so the field may receive whatever the ini reader returns for a missing
            // key with a null default.
            localaddr = InetAddress.getLocalHost().getHostAddress();
        }
        catch (UnknownHostException ex){
            localaddr = null;
        }

        // An IPADDR entry in the ini file always wins over the detected local address.
        tfHostName.setText(super.iniFile.GetPrivateProfileString(
            "SECONDARY", "IPADDR", localaddr));
        tfEventPeriod.setText(super.iniFile.GetPrivateProfileString(
            "SECONDARY", "EVENT_POLL_TIME", "10"));

    }
     /**
     * Reads the defaults and the RAIDn entries (device and baud rate) of the SECONDARY section into the grid.
     */
     private void InitializeComponentValues(){

          InitializeDefaults();


          String    devName   = null;
          // Counts which token is expected next: 1 is the device, 2 the baud rate, and anything
          // past that stops the scan.
          int       tokenNo  = 1;
          String[]  devInfo;

          // Keys are read as RAID1, RAID2, ... and the loop stops at the first missing number, so
          // a gap such as RAID1 and RAID3 without RAID2 hides RAID3.
          for(int i=1; (devName = super.iniFile.GetPrivateProfileString(
              "SECONDARY", "RAID"+Integer.toString(i), null)) != null; i++){

             // Both "=" and "," split tokens, so "COM1,19200" and "COM1=19200" each give the
             // device "COM1" and the baud rate "19200".
             StringTokenizer st = new  StringTokenizer(devName,"=,");
             devInfo = new String[2];

             tokenNo = 1;
             while (st.hasMoreTokens()) {
                 switch (tokenNo) {
                    case 1:
                      devInfo[0] = st.nextToken();
                      break;
                    case 2:
                      devInfo[1] = st.nextToken();
                      break;
                    default:
                      tokenNo = 0;
                      break;
                  }
                  if(tokenNo == 0 ) break;
                  tokenNo++;
              }
              // An entry with no second token, such as "COM2", is shown with 9600 baud.
              if( devInfo[1] == null ) devInfo[1] = "9600";

              gConnections.addRow("RAID",devInfo);

          }
     }

   /**
  * This method writes the values of the SECONDARY section,
  * overwriting the values that were there.
  **/

   public void saveData()
    {

        // A null key is passed for the whole section before the three keys and the RAIDn rows of
        // the grid are written back.
        super.iniFile.WritePrivateProfileString("SECONDARY", null, null);
        super.iniFile.WritePrivateProfileString("SECONDARY", "PORT",
            super.convertZeroLengthString(tfTCPPortNo.getText()));
        super.iniFile.WritePrivateProfileString("SECONDARY", "IPADDR",
            super.convertZeroLengthString(tfHostName.getText()));
        super.iniFile.WritePrivateProfileString("SECONDARY", "EVENT_POLL_TIME",
            super.convertZeroLengthString(tfEventPeriod.getText()));
        for (int i = 0; i < gConnections.getCount(); i++) {
            String[] s = gConnections.getRow(i);
            super.iniFile.WritePrivateProfileString("SECONDARY", s[0], s[1] + "," + s[2]);
        }

       // The base class saveData runs last, after this section has been written.
       super.saveData();
    }

  /**
   * Checks the fields in screen order and stops at the first failure, so only one error is
   * reported at a time.
   */
  public boolean isDataInputOk()
   {
    boolean bInputOk = false;

    bInputOk = checkInetNameText( tfHostName.getText(), tfHostName, "Invalid Host Name");
    if( !bInputOk ) return false;
    bInputOk = checkPostiveIntegerText( tfTCPPortNo.getText(), tfTCPPortNo, "Invalid TCP Port Number!");
    if( !bInputOk ) return false;
    bInputOk = checkPostiveIntegerText( tfEventPeriod.getText(), tfEventPeriod, "Invalid Event Period!");
    if( !bInputOk ) return false;

    return bInputOk;
   }

    /**
     * Enter moves focus from the host name to the port field.
     */
    void tfHostName_keyPressed(KeyEvent e) {
        checkEnterAndMoveFocusTo( e, tfTCPPortNo);
    }

    void tfHostName_focusLost(FocusEvent e) {
      checkInetNameText( tfHostName.getText(), tfHostName, "Invalid Host Name");
    }

    /**
     * Enter moves focus from the port field to the event period field.
     */
    void tfTCPPortNo_keyPressed(KeyEvent e) {
      checkEnterAndMoveFocusTo( e, tfEventPeriod);
    }

    void tfTCPPortNo_focusLost(FocusEvent e) {
      checkPostiveIntegerText( tfTCPPortNo.getText(), tfTCPPortNo, "Invalid TCP Port Number!");
    }

    void tfEventPeriod_focusLost(FocusEvent e) {
      checkPostiveIntegerText( tfEventPeriod.getText(), tfEventPeriod, "Invalid Event Period!");
    }

    void tfEventPeriod_keyPressed(KeyEvent e) {

    }

}
