/*
 * Tests the pages that list notification targets. Each test writes a small agent.ini, builds one
 * page and checks the rows the grid loaded. It then adds entries, first with input the page
 * refuses, whose MessageDialog text dialogOf returns, then with valid input. After an optional
 * removal it calls saveData and reads the keys back with a fresh IniFile. Entries are saved
 * renumbered from ADDR1 in grid order, and COUNT holds the number of rows.
 */
package config;

import static config.PageTestSupport.dialogOf;
import static config.PageTestSupport.saved;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * The Fax, Pager, Broadcast, EMail and SNMP pages: entries loaded, added, removed and saved.
 */
class NotifierPagesTest
{
	@Test
	void faxPage() throws Exception
	{
		File file = PageTestSupport.useIni("[FAX]", "FAX1=COM1,9600", "ADDR1=555,Raid Fail,FAX1,&F1X0M0",
			"ADDR2=556,Raid Fail", "ADDR3=556,Raid Fail,FAX7,&F1X0M0", "ADDR4=557,Raid Fail,FAX1,&F1X0M0");
		PanelNotifierFax page = new PanelNotifierFax(null);
		// ADDR2 has no modem, ADDR3 names none
		assertEquals(2, page.gModems.getCount());
		// ADDR2 and ADDR3 are dropped, so ADDR4 is the second row and is labelled ADDR2 by its
		// position. FAX1 is shown as port and baud, COM1-9600.
		assertArrayEquals(new String[] { "ADDR2", "557", "Raid Fail", "COM1-9600", "&F1X0M0" }, page.gModems.getRow(1));

		// The telephone field is still empty here.
		assertEquals("Empty Telephone numbers is not allowed!", dialogOf(() -> page.bnAdd_actionPerformed(null)));
		page.tfTelephone.setText("777");
		page.tfInitializingString.setText("ATZ");
		page.bnAdd_actionPerformed(null);
		page.saveData();

		// The two loaded rows become ADDR1 and ADDR2, so the new one is ADDR3. FAX1 is the only
		// modem.
		assertEquals("777,Raid Fail,FAX1,ATZ", saved(file, "FAX", "ADDR3"));
		assertEquals("COM1,9600", saved(file, "FAX", "FAX1"));
		assertEquals("1", saved(file, "FAX", "FAXCOUNT"));
		// FAXCOUNT counts modems, and COUNT counts entries.
		assertEquals("3", saved(file, "FAX", "COUNT"));
	}

	@Test
	void faxAndPagerPagesRefuseAnEntryWithoutModem() throws Exception
	{
		PageTestSupport.useIni();
		PanelNotifierFax fax = new PanelNotifierFax(null);
		fax.tfTelephone.setText("777");
		// With an empty ini there is no modem, so a telephone number alone is refused. The double
		// space matches the dialog text exactly.
		assertEquals("No  modem is selected!", dialogOf(() -> fax.bnAdd_actionPerformed(null)));
		PanelNotifierPager pager = new PanelNotifierPager(null);
		pager.tfTelephone.setText("777,msg");
		assertEquals("No  modem is selected!", dialogOf(() -> pager.bnAdd_actionPerformed(null)));
		// Neither grid gained a row.
		assertEquals(0, fax.gModems.getCount() + pager.gModems.getCount());
	}

	@Test
	void pagerPage() throws Exception
	{
		File file = PageTestSupport.useIni("[PAGER]", "PAGER1=COM2,19200", "ADDR1=777,msg,PAGER1,V1",
			"ADDR2=778,msg,PAGER9,V1", "ADDR3=779,a,b,PAGER1,V2");
		PanelNotifierPager page = new PanelNotifierPager(null);
		// ADDR2 names no modem
		assertEquals(2, page.gModems.getCount());
		// ADDR3 has commas inside its message. The last two fields are read as modem and init
		// string, and the rest stays in one column.
		assertArrayEquals(new String[] { "ADDR2", "779,a,b", "COM2-19200", "V2" }, page.gModems.getRow(1));

		assertEquals("Empty Telephone numbers is not allowed!", dialogOf(() -> page.bnAdd_actionPerformed(null)));
		page.tfTelephone.setText("555,call");
		page.bnAdd_actionPerformed(null);
		page.gModems.selected = 0;
		// Removes the first row, the 777 entry, so the rows after it move up.
		page.bnRemove_actionPerformed(null);
		page.saveData();

		// The old ADDR3 is now first.
		assertEquals("779,a,b,PAGER1,V2", saved(file, "PAGER", "ADDR1"));
		// No init string was typed, so the entry was saved with &F1X0M0.
		assertEquals("555,call,PAGER1,&F1X0M0", saved(file, "PAGER", "ADDR2"));
		assertEquals("COM2,19200", saved(file, "PAGER", "PAGER1"));
		assertEquals("1", saved(file, "PAGER", "PAGERCOUNT"));
		assertEquals("2", saved(file, "PAGER", "COUNT"));
	}

	@Test
	void broadcastPage() throws Exception
	{
		File file = PageTestSupport.useIni("[BROADCAST]", "ADDR1=10.0.0.5,hello", "ADDR2=10.0.0.6");
		PanelNotifierBroadcast page = new PanelNotifierBroadcast(null);
		// ADDR2 has no message, so the grid shows RAID CONTROLLER FAIL, and that is saved with it.
		assertArrayEquals(new String[] { "ADDR2", "10.0.0.6", "RAID CONTROLLER FAIL" }, page.gAddresses.getRow(1));

		page.tfHostName.setText("a.b");
		// a.b is refused.
		assertEquals("Invalid Host Name", dialogOf(() -> page.bnAdd_actionPerformed(null)));
		page.tfHostName.setText("10.0.0.7");
		page.bnAdd_actionPerformed(null);
		page.gAddresses.selected = 0;
		// Removes ADDR1.
		page.bnRemove_actionPerformed(null);
		page.saveData();

		assertEquals("10.0.0.6,RAID CONTROLLER FAIL", saved(file, "BROADCAST", "ADDR1"));
		assertEquals("10.0.0.7,119", saved(file, "BROADCAST", "ADDR2"));
		// Three rows became two, so no ADDR3 is left behind.
		assertNull(saved(file, "BROADCAST", "ADDR3"));
		assertEquals("2", saved(file, "BROADCAST", "COUNT"));
	}

	@Test
	void eMailPage() throws Exception
	{
		File file = PageTestSupport.useIni("[EMAIL]", "SMTPSERVER=mail.example.org", "SENDER=raid@example.org",
			"ADDR1=root@example.org,disk fail", "ADDR2=ops@example.org");
		PanelNotifierEMail page = new PanelNotifierEMail(null);
		assertEquals("mail.example.org", page.tfSmtpServer.getText());
		assertArrayEquals(new String[] { "ADDR2", "ops@example.org", "RAID CONTROLLER FAIL" }, page.gAddresses.getRow(1));

		page.tfAddress.setText("ops.example.org");
		assertEquals("Invalid EMail Address!", dialogOf(() -> page.bnAdd_actionPerformed(null)));
		page.tfAddress.setText("me@example.org");
		page.tfMessage.setText("");
		// An empty message is refused even when the address is valid.
		assertEquals("Empty Messages is not allowed!", dialogOf(() -> page.bnAdd_actionPerformed(null)));
		page.tfMessage.setText("array down");
		page.bnAdd_actionPerformed(null);
		page.tfSender.setText("");
		// The sender is empty when saving.
		page.saveData();

		assertEquals("me@example.org,array down", saved(file, "EMAIL", "ADDR3"));
		assertEquals("3", saved(file, "EMAIL", "COUNT"));
		assertEquals("mail.example.org", saved(file, "EMAIL", "SMTPSERVER"));
		// An empty sender leaves no SENDER key in the file.
		assertNull(saved(file, "EMAIL", "SENDER"));
	}

	@Test
	void snmpPage() throws Exception
	{
		File file = PageTestSupport.useIni("[SNMP]", "ADDR1=10.0.0.9");
		PanelNotifierSnmp page = new PanelNotifierSnmp(null);
		// Without a community, the row and the field both show public.
		assertArrayEquals(new String[] { "ADDR1", "10.0.0.9", "public" }, page.gAddresses.getRow(0));
		assertEquals("public", page.tfCommunity.getText());

		page.tfHostName.setText("a.b");
		assertEquals("Invalid Host Name", dialogOf(() -> page.bnAdd_actionPerformed(null)));
		page.tfHostName.setText("10.0.0.10");
		page.tfCommunity.setText("private");
		page.bnAdd_actionPerformed(null);
		page.saveData();

		// The loaded entry is saved with the default community written out.
		assertEquals("10.0.0.9,public", saved(file, "SNMP", "ADDR1"));
		assertEquals("10.0.0.10,private", saved(file, "SNMP", "ADDR2"));
		assertEquals("2", saved(file, "SNMP", "COUNT"));
	}
}
