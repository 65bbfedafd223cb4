/*
 * Base panel for configuration pages that share static state read once from an INI file: a flag
 * per serial port COM1 to COM16 marking it free, and two parallel vectors holding modems and their
 * usage counts. The first construction with no file loaded reads the file, takes ports claimed in
 * its SECONDARY, FAX and PAGER sections off the free list, registers FAX and PAGER entries as
 * modems, and counts how often PAGER and FAX addresses refer to each modem. Later calls add or
 * remove ports and modems and fill AWT Choice lists from that state. Field validators show a
 * warning dialog and return false on bad input.
 */
package config;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import install.Context;
import install.PackageManager;

import java.awt.Choice;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

import netscape.security.PrivilegeManager;

public class DataCollectionPage extends Panel
{
    static int errorNo = 0;
    static IniFile iniFile = null;
    /**
     * Index i holds 1 while port COM(i+1) is free and 0 once it is taken; portNameArray gives the
     * matching names at the same index.
     */
    static byte[] portNameFlag = {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
    static String[] portNameArray = {
		    "COM1","COM2","COM3","COM4","COM5","COM6","COM7","COM8",
		    "COM9","COM10","COM11","COM12","COM13","COM14","COM15","COM16"
	    };
    /**
     * Counts free ports; only addPort and removePort change it, by one per call, and it is never
     * recomputed from the flags.
     */
    static int freePortCount = portNameFlag.length;
    /**
     * Each element is a two-string array whose first entry is the port name; the count at the same
     * index in modemUsageBags belongs to it, so both vectors must grow and shrink together.
     */
    static Vector modemBags = new Vector();
    static Vector modemUsageBags = new Vector();
    /**
     * Time in milliseconds of the last Enter that moved focus; -1 means none yet.
     */
    static long lastEnter = -1;
    static Calendar calendar = null;


    public DataCollectionPage()
    {
    }

    /**
     * Loading is done once for all pages: a later construction skips it while iniFile is set, and
     * a failed load leaves iniFile null so the next construction tries again. The order matters,
     * since usage counts are only added to modems already registered by InitializePortName.
     */
    public DataCollectionPage(IniFile iniFile)
    {
	if(DataCollectionPage.iniFile==null){
	    InitializeIniFile();
	    InitializePortName();
	    initModemUsage();
	}
    }

    public void InitializeDefaults()
    {
    }

    /**
     * On failure the error is printed and a warning dialog is shown instead of throwing.
     */
    public void saveData(){
	try{iniFile.save();}
	catch(Exception ex){
	    System.err.println("\t DataCollectionPage:saveData-" + ex);
	    showErrorMessageDialog(this, "Cannot save " + iniFile.getFileName() + "!");
	}
    }

    public void dumpIniFile(){
	iniFile.dump();
    }

    /**
     * Enter presses 100 ms or less apart count as one, across all pages since lastEnter is static:
     * with presses at 1000 and 1050 ms only the first moves focus, while a later press at 1200 ms
     * moves it again.
     */
    public void checkEnterAndMoveFocusTo(KeyEvent e, Component component){
	long eventTime = e.getWhen();
	if(e.getKeyCode()==KeyEvent.VK_ENTER && (lastEnter==-1 || eventTime-lastEnter>100)){
	    component.requestFocus();
	    lastEnter = eventTime;
	}
    }

    /**
     * Focus goes back to c after the dialog is shown, so the user lands on the field that failed.
     */
    public static void showErrorMessageDialog(Component c, String errorMsg){
	new MessageDialog(Context.getFrame(c),"Warning",errorMsg).show();
	c.requestFocus();

    }

    public boolean isDataInputOk(){
	return true;
    }

    /**
     * Null, empty, non-numeric, zero and negative text are all rejected; for example "12" passes
     * while "0" and "-3" fail.
     */
    public boolean checkPostiveIntegerText(String inputText, Component c, String errorMsg){
	boolean isBadText = true;
	if (inputText!=null && inputText.length()!=0){
	    try {
		//check if the user key in a postive integer
		isBadText = (Integer.parseInt(inputText)<=0);
	    }catch(NumberFormatException nfe){
		//the text is not an integer
	    }
	}

	if(isBadText){
	    DataCollectionPage.showErrorMessageDialog(c,errorMsg);
	}
	return !isBadText;
    }

    public boolean checkInetNameText(String inputText, Component c, String errorMsg){
	boolean isBadText = true;

	if(inputText!=null && inputText.length()!=0){
	if ( inputText.indexOf('.')!=-1 )
	{
	  int pos;
	  isBadText = false;

	  // Each pass parses the part before the first dot and drops it together with the dot,
	  // stopping at the first bad part; the part after the last dot is checked below.
	  while( (pos = inputText.indexOf('.'))!=-1 )
	  {
	    try
	    {
	      int n = Integer.parseInt( inputText.substring(0,pos) );
	      inputText = inputText.substring(pos+1);
	      isBadText = (n>255 || n<0);
	    }
	    catch(NumberFormatException nfe)
	    {
	      //the text is not an integer
	      isBadText = true;
	    }

	    if( isBadText == true )
	    {
	      break;
	    }
	  }

	  if( isBadText == false )
	  {
	    try
	    {
	      int n = Integer.parseInt( inputText );
	      isBadText = (n>255 || n<0);
	    }
	    catch(NumberFormatException nfe)
	    {
	      //the text is not an integer
	      isBadText = true;
	    }
	  }
	}
	else
	{
	  //a host name without dots is accepted as is
	  isBadText = false;
	}
	}

	if ( isBadText )
	{
	    DataCollectionPage.showErrorMessageDialog(c,errorMsg);
	}
	
	return !isBadText;
    }

    public static boolean checkEMailText(String inputText, Component c, String errorMsg){
	boolean isBadText = true;
	int pos;
	if (inputText!=null && inputText.length()!=0 && (pos = inputText.indexOf('@'))!=-1 &&
	    inputText.substring(pos).indexOf('.')!=-1)
	    isBadText = false;

	if(isBadText){
	    DataCollectionPage.showErrorMessageDialog(c,errorMsg);
	}
	return !isBadText;
    }

    public boolean checkNotEmptyText(String inputText, Component c, String errorMsg){
	boolean isBadText = true;
	if (inputText!=null && inputText.length()!=0){
	    isBadText = false;
	}

	if(isBadText){
	    DataCollectionPage.showErrorMessageDialog(c,errorMsg);
	}
	return !isBadText;
    }

    /**
     * Builds the path from the backend install drive when that drive root is an existing
     * directory, otherwise from the root of the current file system. In an applet it first asks
     * for file access, trying one browser security API and then the other.
     */
    private static void  InitializeIniFile(){
	if(Context.isApplet()) {
	    boolean ok = true;
	    // check to see which security policy is in effect by checking for
	    // the presence of the important classes.
	    try {
		if (Class.forName("com.ms.security.PolicyEngine") != null) {
		    PolicyEngine.assertPermission(PermissionID.SYSTEM);
		    ok = true;
		}
	    }
	    catch (Throwable t) {
		// Class.forName throws when a class is absent, so reaching this block is how the second
		// security API gets tried.
		ok = false;
		try {
		    if (Class.forName("netscape.security.PrivilegeManager") != null) {
			PrivilegeManager.enablePrivilege("UniversalFileAccess");
			ok = true;
		    }
		}
		catch (Throwable t2) {
		    ok = false;
		}
	    }
            if (ok == false)
                System.err.println("MainFrame::InitializeFile-set permission fails");
	}
	try{
	    String path;
	    File f = new File(PackageManager.getWin32BackendInstallDrive()+":"+File.separator);
	    if(f.isDirectory() && f.exists()){
		// The drive root's absolute path already ends in a separator, so the relative path with
		// platform separators is appended directly.
		path = f.getAbsolutePath()+"usr/hybrid/cfg/agent.ini".replace('/',File.separatorChar);
	    }
	    else{
		path = File.separator+"usr/hybrid/cfg/agent.ini";
	    }
	    // An exception here leaves iniFile null, which makes InitializePortName and initModemUsage
	    // return early.
	    iniFile = new IniFile(path);
	}
	catch(Exception ex){
	    System.err.println("\t DataCollectionPage:InitializeIniFile-Unknown Exception when enabling Privilege");
	}
    }

    /**
     * For the PAGER and FAX sections it reads ADDR1, ADDR2 and so on until a lookup returns null.
     * In each value, the text from the section name up to the next comma names another key in the
     * same section; that key's value, split at its first comma, names the modem whose count is
     * raised. For example, an ADDR1 value of "x,PAGER2,y" refers to key PAGER2, and a PAGER2 value
     * of "COM2,abc" raises the count of the modem on COM2.
     */
    public static void initModemUsage(){
	String[] keysWords = {"PAGER", "FAX"};
	String[] propertyName = {null,null};
	String profileString;
	String internalKey, internalKeyValue;

	if(iniFile==null){
	    return;
	}

	for(int j=0;j<keysWords.length;j++)
	for(int i=1; (profileString=iniFile.GetPrivateProfileString(keysWords[j], "ADDR"+Integer.toString(i),null))!=null;i++){
	    int pos = profileString.indexOf(keysWords[j]);
	    if(pos!=-1){
		profileString = profileString.substring(pos);
		pos = profileString.indexOf(',');
		if(pos!=-1){
		    internalKey = profileString.substring(0,pos);
		    internalKeyValue = iniFile.GetPrivateProfileString(keysWords[j], internalKey,null);
		    // A referenced value without a comma, such as "COM1", was not registered as a modem
		    // by InitializePortName, so it is skipped here too.
		    if(internalKeyValue!=null && (pos = internalKeyValue.indexOf(','))!=-1){
			propertyName[0] = internalKeyValue.substring(0,pos);
			propertyName[1] = internalKeyValue.substring(pos+1);
			IncModemUsage(propertyName);
		    }
		}

	    }
	}
    }


    /**
     * Each row names a section, a key prefix numbered from 1 upward until a lookup returns null,
     * and what to do with values of exactly two comma-separated parts. For MODEM rows the pair
     * becomes a modem unless its port already has one; for the CTRL row only the port is taken off
     * the free list. Values with any other number of parts are skipped.
     */
    public static void InitializePortName(){
	if(iniFile==null){
	    return;
	}

	String[][] profileKeyWords= {
	    {"SECONDARY","RAID","CTRL"},
	    {"FAX","FAX","MODEM"},
	    {"PAGER","PAGER","MODEM"}
	};

	String profileString;
	StringTokenizer stringTokenizer;

	for(int j=0;j<profileKeyWords.length;j++)
	for(int i=1; (profileString=iniFile.GetPrivateProfileString(profileKeyWords[j][0], profileKeyWords[j][1]+Integer.toString(i),null))!=null;i++){
	    stringTokenizer = new StringTokenizer(profileString, ",");
	    if(stringTokenizer.countTokens()==2){
		String[] propertyName=new String[2];
		propertyName[0] = (String)stringTokenizer.nextElement();
		propertyName[1] = (String)stringTokenizer.nextElement();
		if(profileKeyWords[j][2].equals("MODEM")){
		    //Add a Modem
		    if(!containModem(propertyName)){
			addModem(propertyName);
		    }
		}
		else{
			//Remove a Port Name
		    removePort(propertyName[0]);
		}
	    }
	}
    }

    /**
     * portNumber must be from 1 to 16; the count drops on every call, even when the flag was
     * already 0.
     */
    public static void removePort(int portNumber){
	portNameFlag[portNumber-1] = 0;
	freePortCount--;
    }

    /**
     * Takes the text after the first three characters as the number, so "COM3" clears index 2; a
     * non-numeric rest is ignored.
     */
    public static void privateRemovePort(String portName){
	String portNumber = portName.substring("COM".length());
	try{
	    removePort(Integer.parseInt(portNumber));
	}
	catch(NumberFormatException ex){
	}
    }
    /**
     * Matches case-insensitively, so "com3" is handled like "COM3"; names not starting with COM
     * are ignored.
     */
    public static void removePort(String portName){
	portName = portName.toUpperCase();
	if(!portName.startsWith("COM")){
	    return;
	}
	privateRemovePort(portName);
    }

    /**
     * Sets the flag back to free and raises the count by one on every call.
     */
    public static void addPort(int portNumber){
	portNameFlag[portNumber-1] = 1;
	freePortCount++;
    }

    private static void privateAddPort(String portName){
	String portNumber = portName.substring("COM".length());
	try{
	    addPort(Integer.parseInt(portNumber));
	}
	catch(NumberFormatException ex){
	}
    }

    /**
     * Name handling is the same as in removePort(String).
     */
    public static void addPort(String portName){
	portName = portName.toUpperCase();
	if(!portName.startsWith("COM")){
	    return;
	}
	privateAddPort(portName);
    }

    public static boolean isNoFreePort(){
	return freePortCount==0;
    }

    /**
     * Searches strictly after baseIndex, so passing -1 starts at COM1 and passing back the last
     * result walks the free ports in order; returns -1 when none remain.
     */
    public static int getFreePortIndex(int baseIndex){
	int newIndex = -1;
	for(int i=baseIndex+1;i<portNameFlag.length;i++){
	    if(portNameFlag[i]==1){
		newIndex = i;
		break;
	    }
	}
	return newIndex;
    }

    /**
     * Maps an index from getFreePortIndex back to its COM name; indexes past the table give null.
     */
    public static String portIndexToName(int indexNumber){
	if(indexNumber < portNameFlag.length){
	    return portNameArray[indexNumber];
	}
	return null;
    }

    public static boolean isNoModem(){
	return modemBags.size()==0;
    }

    //If the parameter current Modem Name is null, return the first Modem Name
    public static String[] getModem(String[] currentModemName){
	String[] result = null;
	int currentIndex;
	if(isNoModem()){
	    return null;
	}
	if(currentModemName==null){
	    result = (String[])modemBags.elementAt(0);
	}
	else{
	    currentIndex = modemBags.indexOf(currentModemName);
	    currentIndex++;
	    if(currentIndex>=modemBags.size()){
		result = null;
	    }
	    else{
		result = (String[])modemBags.elementAt(currentIndex);
	    }
	}
	return result;
    }

    /**
     * Only COM ports are accepted; the port is taken off the free list and a zero usage count is
     * appended at the matching index.
     */
    public static void addModem(String[] modemName){
	String portName = modemName[0].toUpperCase();
	if(portName.startsWith("COM")){
	    privateRemovePort(portName);
	    modemBags.addElement(modemName);
	    modemUsageBags.addElement(new NewInteger(0));
	}
    }


    /**
     * Finds the first modem with the same port name, compared case-sensitively. Returns 1 and
     * keeps the modem when its usage count is nonzero; returns 0 after removing it and freeing its
     * port, or when no modem matches.
     */
    public static int removeModem(String[] modemName){
	String[] _modemName;
	boolean result=false;

	int size = modemBags.size();
	for(int i=0;i<size;i++){
	    _modemName = (String[])modemBags.elementAt(i);
	    if(_modemName[0].equals(modemName[0])){
		if(((NewInteger)modemUsageBags.elementAt(i)).intValue()!=0){
		    //Current modem name is still in use
		    result = true;
		}
		else{
		    modemUsageBags.removeElementAt(i);
		    modemBags.removeElement(_modemName);
		    privateAddPort(modemName[0]);
		}
		break;
	    }
	}
	return result?1:0;
    }

    /**
     * Same as the name form but by position; an index at or past the end removes nothing and
     * returns 0.
     */
    public static int removeModem(int modemIndex){
	boolean result=false;

	if(modemIndex<modemBags.size()){
	    if(((NewInteger)modemUsageBags.elementAt(modemIndex)).intValue()!=0){
		//Current modem name is still in use
		result = true;
	    }
	    else{
		String[] _modemName = (String[])modemBags.elementAt(modemIndex);
		modemUsageBags.removeElementAt(modemIndex);
		modemBags.removeElement(_modemName);
		privateAddPort(_modemName[0]);
	    }
	}
	return result?1:0;
    }



    /**
     * Modems are matched only by port name, so two entries with the same port and different second
     * fields count as one.
     */
    public static boolean containModem(String[] modemName){
	String[] _modemName;
	boolean find=false;
	int size = modemBags.size();
	for(int i=0;i<size;i++){
	    _modemName = (String[])modemBags.elementAt(i);
	    if(_modemName[0].equals(modemName[0])){
		find = true;
		break;
	    }
	}
	return find;
    }

    /**
     * Raises the count of the first modem on the same port; an unknown port changes nothing.
     * DecModemUsage lowers it the same way.
     */
    public static void IncModemUsage(String[] modemName){
	String[] _modemName;
	int size = modemBags.size();
	for(int i=0;i<size;i++){
	    _modemName = (String[])modemBags.elementAt(i);
	    if(_modemName[0].equals(modemName[0])){
		((NewInteger)modemUsageBags.elementAt(i)).inc();
		break;
	    }
	}
    }

    public static void DecModemUsage(String[] modemName){
	String[] _modemName;
	int size = modemBags.size();
	for(int i=0;i<size;i++){
	    _modemName = (String[])modemBags.elementAt(i);
	    if(_modemName[0].equals(modemName[0])){
		((NewInteger)modemUsageBags.elementAt(i)).dec();
		break;
	    }
	}
    }

    /**
     * Rebuilds the list with the free ports in COM order; when no port is free, the list is left
     * as it was.
     */
    public static void initPortNameChoice(Choice c){
	if(!isNoFreePort()){
	    c.setVisible(false);
	    c.removeAll();
	    System.gc();
	    int currentIndex=-1;
	    while((currentIndex=getFreePortIndex(currentIndex))!=-1){
		c.addItem(portIndexToName(currentIndex));
	    }
	    c.setVisible(true);
	}
    }

    /**
     * Doubling from 4800 while below 76800 gives 4800, 9600, 19200 and 38400; 57600 is appended
     * last when asked for.
     */
    public static void initBaudrateChoice(Choice c, boolean with57600){
	for(int i=4800; i< 76800; i*=2){
	    c.addItem(Integer.toString(i));
	}

	if(with57600){
	    c.addItem("57600");
	}
    }

    /**
     * Compares whole item text, so modemName must match a label exactly as initModemChoice writes
     * it, such as "Modem1:COM2-abc".
     */
    public static boolean searchModemChoice(Choice c, String modemName){
	int n = c.countItems();
	boolean find = false;
	for(int i=0;i<n;i++){
	    if(c.getItem(i).equals(modemName)){
		find = true;
		break;
	    }
	}
	return find;
    }

    /**
     * Labels are numbered from 1 in modemBags order as Modem<n>:<port>-<second field>; with no
     * modems the list holds only "<No Modem>".
     */
    public static void initModemChoice(Choice c){
	String[] modemName = null;
	if(!isNoModem()){
	    c.removeAll();
	    System.gc();
	    int currentIndex=1;
	    while((modemName = getModem(modemName))!=null){
		c.addItem("Modem"+Integer.toString(currentIndex)+":"+modemName[0]+
			  "-"+modemName[1]);
		currentIndex++;
	    }
	}
	else{
	    c.removeAll();
	    c.addItem("<No Modem>");
	}
    }

    /**
     * Turns "" into null and returns any other value, null included, unchanged.
     */
    public static String convertZeroLengthString(String s){
	if(s!=null && s.length()==0){
	    s=null;
	}
	return s;
    }

    public static String getLocalHostIp(){
	String localhostIp;
	try{
	    if(Context.isApplet()) {
		// check to see which security policy is in effect by checking for
		// the presence of the important classes.
		try {
		    if (Class.forName("com.ms.security.PolicyEngine") != null)
			PolicyEngine.assertPermission(PermissionID.NETIO);
		    else if (Class.forName("netscape.security.PrivilegeManager") != null)
			PrivilegeManager.enablePrivilege("UniversalFileAccess");
		}
		catch (Throwable t) {
		    // If this fails the lookup is still attempted.
		}
	    }
	    localhostIp = InetAddress.getLocalHost().getHostAddress();
	}
	catch(UnknownHostException someEx){
	    localhostIp = "127.0.0.1";
	}
	return localhostIp;
    }

    /**
     * Builds a GridBagConstraints in one call; the insets object is stored as given, not copied.
     */
    public static GridBagConstraints newGridBagConstraints(int gridx, int gridy, int gridwidth, int gridheight,
					 double weightx, double weighty,
					 int anchor, int fill, Insets insets,
					 int ipadx, int ipady){
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = gridx;
	gbc.gridy = gridy;
	gbc.gridwidth = gridwidth;
	gbc.gridheight = gridheight;
	gbc.weightx = weightx;
	gbc.weighty = weighty;
	gbc.anchor = anchor;
	gbc.fill = fill;
	gbc.insets = insets;
	gbc.ipadx = ipadx;
	gbc.ipady = ipady;
	return gbc;
    }

}
