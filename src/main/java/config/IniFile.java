/*
 * Loads an INI-style configuration into memory as a table of sections, each mapping upper-cased
 * keywords to string values, and can write it back out. The constructors read from a URL, from a
 * class resource, or from the local file through initialize when the name is not a URL. All of
 * these feed parseIniFile, which splits lines into section headers and keyword=value pairs.
 * GetPrivateProfileString and WritePrivateProfileString read and change the in-memory tables, and
 * save rewrites the whole file from them through saveCache. Names are matched without regard to
 * case, but values keep their case.
 */
package config;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import install.Context;
import install.Tool;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import netscape.security.PrivilegeManager;

public class IniFile {
	/**
	 * Path or URL given at construction; initialize and save open it, and toString returns it.
	 */
	String fileName = null;

	/**
	 * Upper-cased section name to a Hashtable of upper-cased keyword to raw value string; parsing,
	 * lookup, writing, saving and dump all share it.
	 */
	Hashtable sectionTables = new Hashtable(); // of Hashtable
	/**
	 * Platform line separator used only when writing the file in saveCache.
	 */
	static String EOL = System.getProperty("line.separator");
public IniFile() 
{
	super();
}
public IniFile(String fname) 
{
	this(null, fname);
}
/**
 * With a null clazz the name is first tried as a URL; if it is not one, it is read as a local path
 * through initialize. A Windows path such as the one in main has an unknown protocol "c", so it
 * takes that route.
 */
public IniFile(Class clazz, String fname) 
{
	super();
	setFileName(fname);
	URL u = null;
	
	/*
	 *	clazz is not null when reading from a resource
	 */
	if (clazz == null)
	{
		try
		{
			u = new URL(fname);
			String p = u.getProtocol().toUpperCase();
			// Only http and file URLs are read; any other protocol leaves the tables empty and
			// reports nothing.
			if(p.equals("HTTP") || p.equals("FILE"))
			{
				InputStream stream = u.openStream();
				parseIniFile(new DataInputStream(stream));
				stream.close();
			}
		}
		catch(MalformedURLException urle)
		{
			initialize();
		}
		catch (IOException ioe)
		{
			System.err.println("IniFile(constructor)-URL "+u.toString());
			ioe.printStackTrace();
		}
	}
	else
	{
		try
		{			
			//open filename as a resource
			InputStream stream = IftResource.getResource(clazz , fname);
			// A null stream means the resource was not found, and the tables stay empty.
			if (stream != null) // resource found
			{
				parseIniFile(new DataInputStream(stream));
				stream.close();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
/**
 * The caller guarantees the line starts with '[' and ends with ']'. "[ Modem ]" becomes MODEM. A
 * repeated header replaces the earlier table and its keys, and "[]" returns null, so the pairs
 * that follow are rejected until the next valid header.
 */
private Hashtable getSectionTable(String lineString)
{
	String section = lineString.substring(1, lineString.length()-1).trim();
	
	Hashtable sectionTable = null;
	if ( section == null || section.length() == 0 )
		System.err.println("Empty section Name");
	else
	{
		sectionTable = new Hashtable();
		sectionTables.put(section.toUpperCase(),sectionTable);
	}
	return sectionTable;
}
/**
 * Splits at the first '=', so "a=b=c" stores A with value "b=c". The parts are not trimmed again,
 * so "Port = 1" stores "PORT " with value " 1". A repeated keyword overwrites the earlier value,
 * and the parser ignores the returned keyword.
 */
private String getKeywordValuePair(String lineString, Hashtable sectionTable)
{
	String k=null;

	int i = lineString.indexOf('=');
	if ( i == -1 )
		System.err.println("Bad keyword value pair. \"=\" is required");
	else if ( i == 0 )
		System.err.println("Keyword is required");
	else
	{
		k = lineString.substring(0,i);
		String v = lineString.substring(i+1, lineString.length());
		sectionTable.put(k.toUpperCase(),v);
	}
	return k;
}
/**
 * Accepts any DataInput, so both a DataInputStream and a RandomAccessFile work. Blank lines and
 * lines starting with '#' are skipped. Every other line either opens a section or must follow one.
 */
private void parseIniFile(DataInput input) throws IOException
{
	Hashtable sectionTable = null; //serves as a pointer to a specified Hashtable
	String lineString = null;
	String trimmedString = null;

	lineString = input.readLine();

	while ( lineString != null  )
	{
		trimmedString = lineString.trim();
		if ( trimmedString != null && trimmedString.length() != 0 )
		{
			char lineStringChar = trimmedString.charAt(0);
			if ( lineStringChar != '#' ) //not a comment line
			{
				if ( lineStringChar == '[' && trimmedString.endsWith("]") )
					sectionTable = getSectionTable(trimmedString);
				else if ( sectionTable != null )
					getKeywordValuePair(trimmedString, sectionTable);
				else
					System.err.println("Bad Keyword Value pair. Section is required");
			}
		}
		lineString=input.readLine();
	}
}
/*
 * Reads the ini file from the local file system
 */

public void initialize()
{	
	// In an applet this first asks the browser security API for file access and ignores any
	// failure. A missing or unreadable file is skipped silently, and the tables stay as they were.
	try
	{
		if ( Context.isApplet() )
		{
			// setPermission
			try
			{
				if ( Class.forName("com.ms.security.PolicyEngine") != null )
					PolicyEngine.assertPermission(PermissionID.SYSTEM);
				// Navigator
				else if ( Class.forName("netscape.security.PrivilegeManager") != null )
					PrivilegeManager.enablePrivilege("UniversalFileAccess");
			}
			catch(Throwable e) { }
		}

		// open file for read
		RandomAccessFile raf = new RandomAccessFile(fileName, "r");

		// pass it to the parser routine
		parseIniFile(raf);
		raf.close();
	}
	catch (IOException e)
	{
	}
}
/**
 * Matches section and keyword without regard to case and returns defaultvalue when either is
 * missing. A null section or keyword throws from toUpperCase.
 */
public String GetPrivateProfileString(String section, String keyword, String defaultvalue)
{
	String s = defaultvalue;
	Hashtable sectionTable = null;
	if ( (sectionTable = (Hashtable)sectionTables.get(section.toUpperCase()) ) != null )
	{
		String valueString = null;
		if ( (valueString = (String) sectionTable.get(keyword.toUpperCase())) != null )
			s = valueString;
	}
	
	return s;
}
/**
 * Returns null when the section or keyword is absent.
 */
public String GetPrivateProfileString(String section, String keyword)
{
	return GetPrivateProfileString(section, keyword, null);
}
/**
 * Always returns 1, so clearing a section counts as a change even when it was already empty.
 */
private int removeAllKeyword(Hashtable sectionTable)
{	
	Enumeration e0 = sectionTable.keys();
	while (e0.hasMoreElements())
		sectionTable.remove(e0.nextElement());
	
	return 1;
}
/**
 * As in reading, section and keyword are upper-cased. A null keyword removes the whole section; a
 * null value removes one keyword. Returns 1 when a change was made, else 0.
 */
public int WritePrivateProfileString(String section, String keyword, String value) 
{
	int i = 0;
	Hashtable sectionTable = null;
	section = section.toUpperCase();
	if ( keyword != null )
		keyword = keyword.toUpperCase();
	
	//check to see if Hashtable exists for the specified Section name
	//if not, create one in memory and put it to sectionTables
	//else set the sectionTable to the specified Hashtable pointed by Section name
	if ( (sectionTable = (Hashtable) sectionTables.get(section) ) == null )
	{
		//if keyword or value is null
		if ( keyword == null || value == null )
			return 0;
		
		// A new section is created only when there is a keyword and value to store; otherwise the
		// call returns 0 and leaves the tables unchanged.
		sectionTable = new Hashtable();
		sectionTables.put(section,sectionTable);
	}
	// A null keyword drops the whole section from the tables.
	if ( keyword == null )
	{
		i = removeAllKeyword(sectionTable);
		sectionTables.remove(section);
	}
	else if ( sectionTable.get(keyword) != null )
	{
		// An existing keyword is removed and then re-added only if the value is non-null. For
		// example, writing ("Modem","Port","COM2") over PORT=COM1 returns 1 and stores PORT=COM2.
		sectionTable.remove(keyword);
		i = 1;
		if ( value != null )
		{
			sectionTable.put(keyword, value);
		}
	}
	else if ( value != null )
	{
		// A new keyword with a null value falls through and returns 0. All changes stay in memory
		// until save.
		sectionTable.put(keyword, value);
		i = 1;
	}
	return i;
}

public void setFileName(String fname) {
	fileName = fname;
}

public String getFileName()
{
	return fileName;
}

public String toString() {
	return fileName;
}
/**
 * Writes each section header followed by its pairs in Hashtable enumeration order, so the original
 * order and '#' lines are not kept. writeBytes keeps only the low byte of each char.
 */
private void saveCache(RandomAccessFile out) throws IOException
{
	Enumeration sections = sectionTables.keys();
	Enumeration keywords = null;
	while ( sections.hasMoreElements() )		
	{
		String	section =	(String) sections.nextElement();
		Hashtable sectionTable = (Hashtable) sectionTables.get(section);

		keywords	=	sectionTable.keys();
		out.writeBytes("["+section+"]" + EOL);
		while ( keywords.hasMoreElements() )
		{
			String	keyword = (String) keywords.nextElement();
			String	value	= (String) sectionTable.get(keyword);

			out.writeBytes(keyword + "=" + value + EOL);
		}
	}
}
/**
 * Prints the same section and pair layout as saveCache through Tool.stdout, for inspection.
 */
public void dump()
{
	Enumeration sections = sectionTables.keys();
	Enumeration keywords = null;
	while ( sections.hasMoreElements() )		
	{
		String	section =	(String) sections.nextElement();
		Hashtable sectionTable = (Hashtable) sectionTables.get(section);

		keywords	=	sectionTable.keys();
		Tool.stdout("[" + section  + "]" );
		while ( keywords.hasMoreElements() )
		{
			String	keyword = (String) keywords.nextElement();
			String	value	= (String) sectionTable.get(keyword);

			Tool.stdout(keyword + "=" + value);
		}
	}
			
}
/**
 * Deletes an existing file before writing, so a failure during saveCache loses the old contents;
 * the failure is passed on to the caller.
 */
public void save() throws IOException
{
	// setPermission
	boolean permitted = true;

	// In an applet, PolicyEngine is tried first, and Netscape's PrivilegeManager only if that
	// throws. Even when permission is refused, the write below is still attempted.
	if ( Context.isApplet())
	{
		try
		{
			if ( Class.forName("com.ms.security.PolicyEngine") != null )
			{
				PolicyEngine.assertPermission(PermissionID.SYSTEM);
				permitted = true;
			}
		}
		catch(Throwable e) 
		{ 
			permitted = false;

			try
			{
				// Navigator
				if ( Class.forName("netscape.security.PrivilegeManager") != null )
				{ 
					permitted = true;
					PrivilegeManager.enablePrivilege("UniversalFileAccess");
				}
			}
			catch(Throwable e1) 
			{ permitted = false; 
			}
		}
		if ( ! permitted )			// can't write the file
			System.err.println("IniFile::save-setPermission fails");
	}
	
	//open the file so save it
	
	try
	{
		File f = new File(fileName);
		// When the file does not exist, the parent directories are created instead. mkdirs also
		// returns false when the directory is already there, so this message alone does not mean
		// the write will fail.
		if ( f.exists() )
			f.delete();
		else
		{
			File	parent = f.getAbsoluteFile().getParentFile();
			if ( !parent.mkdirs() )
				System.err.println("IniFile::save-makedirs " + parent.getAbsolutePath() + " fails");
		}
			
		RandomAccessFile out = new RandomAccessFile(fileName, "rw");		
		try
		{
			saveCache(out);
		}
		finally
		{
			// Closes the file even when saveCache throws.
			out.close();
		}
	}
	catch (IOException e)
	{
		// Logs the failure and rethrows it so the caller sees it.
		System.err.println("IniFile:save-exception err");
		throw e;
	}
}
/**
 * Builds an IniFile from a fixed Windows path, which loads through initialize; nothing is printed.
 */
public static void main(String[] args) 
{

	new IniFile("c:\\usr\\hybrid\\cfg\\agent.ini");
}
}
