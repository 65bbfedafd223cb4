/*
 * Tests the secondary agent page. It loads PORT, IPADDR, EVENT_POLL_TIME and the RAIDn
 * connections, refuses a port that is not a number, and saves the edited values. It also shows
 * that a failed write is reported in a MessageDialog.
 */
package config;

import static config.PageTestSupport.dialogOf;
import static config.PageTestSupport.saved;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The secondary agent page, which the installer shows in a MainFrame of its own.
 */
class PanelBaseSettingTest
{
	/**
	 * JUnit gives each test a new folder and deletes it afterwards.
	 */
	@TempDir
	File folder;

	@Test
	void secondaryAgentPage() throws Exception
	{
		File file = PageTestSupport.useIni("[SECONDARY]", "PORT=1234", "IPADDR=10.0.0.2", "EVENT_POLL_TIME=20",
			"RAID1=COM1,19200", "RAID2=COM2");
		PanelBaseSetting page = new PanelBaseSetting(null);
		assertEquals("1234", page.tfTCPPortNo.getText());
		assertEquals("10.0.0.2", page.tfHostName.getText());
		assertEquals("20", page.tfEventPeriod.getText());
		assertArrayEquals(new String[] { "RAID1", "COM1", "19200" }, page.gConnections.getRow(0));
		// RAID2 has no baud rate, so it gets 9600, and that is saved with it.
		assertArrayEquals(new String[] { "RAID2", "COM2", "9600" }, page.gConnections.getRow(1));

		page.tfTCPPortNo.setText("port");
		boolean[] ok = { true };
		// isDataInputOk opens a modal dialog, so it runs through dialogOf. Its result goes into an
		// array because a lambda cannot assign a local variable.
		assertEquals("Invalid TCP Port Number!", dialogOf(() -> ok[0] = page.isDataInputOk()));
		assertFalse(ok[0]);

		page.tfTCPPortNo.setText("4321");
		page.tfHostName.setText("10.0.0.3");
		page.saveData();
		assertEquals("4321", saved(file, "SECONDARY", "PORT"));
		assertEquals("10.0.0.3", saved(file, "SECONDARY", "IPADDR"));
		assertEquals("20", saved(file, "SECONDARY", "EVENT_POLL_TIME"));
		assertEquals("COM1,19200", saved(file, "SECONDARY", "RAID1"));
		assertEquals("COM2,9600", saved(file, "SECONDARY", "RAID2"));

		// a file that cannot be written is reported
		File unwritable = new File(folder, "agent.ini");
		// A directory now takes the ini file's path, so it cannot be written.
		new File(unwritable, "in-the-way").mkdirs();
		DataCollectionPage.iniFile = new IniFile(unwritable.getPath());
		assertEquals("Cannot save " + unwritable.getPath() + "!", dialogOf(page::saveData));
	}
}
