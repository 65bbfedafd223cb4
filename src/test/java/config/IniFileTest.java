/*
 * Tests IniFile's reading, writing and saving on real files. It covers sections and keys read in
 * any case, defaults for missing keys, removal of a key or of a whole section, and saving to a new
 * folder or to a bare file name.
 */
package config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IniFileTest
{
	@TempDir
	File folder;

	@Test
	void readsSectionsAndKeysWhateverTheirCase() throws Exception
	{
		// The lines cover a key before any section, a # line, a value holding = signs, a blank
		// line and a section name padded with spaces. The asserts show a value runs from the first
		// = to the end, and the padded name is read as EMAIL.
		File file = PageTestSupport.useIni(
			"key=before any section",
			"[Fax]",
			"# ADDR9=comment",
			"Addr1=a=b=c",
			"",
			"[ email ]",
			"SmtpServer=mail");
		IniFile ini = new IniFile(file.getPath());

		assertEquals("a=b=c", ini.GetPrivateProfileString("fax", "ADDR1"));
		assertEquals("mail", ini.GetPrivateProfileString("EMAIL", "smtpserver"));
		assertNull(ini.GetPrivateProfileString("FAX", "# ADDR9"));
		assertNull(ini.GetPrivateProfileString("FAX", "ADDR2"));
		assertEquals("none", ini.GetPrivateProfileString("PAGER", "ADDR1", "none"));

		// written in another case, a key joins the section read, and the file keeps one of it
		ini.WritePrivateProfileString("Fax", "Count", "1");
		assertEquals("1", ini.GetPrivateProfileString("FAX", "COUNT"));
		ini.save();
		assertEquals("a=b=c", new IniFile(file.getPath()).GetPrivateProfileString("FAX", "ADDR1"));
	}

	@Test
	void savesWhatIsWrittenAndDropsARemovedSection() throws Exception
	{
		// None of the folders on this path exist yet, so the save below must create them.
		String path = new File(folder, "usr/hybrid/cfg/agent.ini").getPath();
		IniFile ini = new IniFile(path);
		ini.WritePrivateProfileString("FAX", "COUNT", "1");
		ini.WritePrivateProfileString("SNMP", "ADDR1", "10.0.0.1,public");
		ini.WritePrivateProfileString("SNMP", "COUNT", "1");
		// A null value removes the key just written.
		ini.WritePrivateProfileString("SNMP", "COUNT", null);
		ini.save();

		IniFile back = new IniFile(path);
		assertEquals("1", back.GetPrivateProfileString("FAX", "COUNT"));
		assertEquals("10.0.0.1,public", back.GetPrivateProfileString("SNMP", "ADDR1"));
		assertNull(back.GetPrivateProfileString("SNMP", "COUNT"));

		// A null key and value remove the whole FAX section, while SNMP is kept.
		back.WritePrivateProfileString("FAX", null, null);
		back.save();
		assertNull(new IniFile(path).GetPrivateProfileString("FAX", "COUNT"));
		assertEquals("10.0.0.1,public", new IniFile(path).GetPrivateProfileString("SNMP", "ADDR1"));

		// a bare file name is saved in the working folder
		File bare = new File("agent-" + folder.getName() + ".ini");
		back.setFileName(bare.getPath());
		try
		{
			back.save();
			assertEquals("10.0.0.1,public", new IniFile(bare.getPath()).GetPrivateProfileString("SNMP", "ADDR1"));
		}
		finally
		{
			// The delete is in finally so the file is removed even when the assertion fails.
			bare.delete();
		}
	}
}
