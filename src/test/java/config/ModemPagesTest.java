package config;

import static config.PageTestSupport.dialogOf;
import static config.PageTestSupport.items;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Choice;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The NPC and Modem pages: the modems that the fax and pager entries name, added and removed.
 */
class ModemPagesTest
{
	@BeforeEach
	void modemsInUse() throws Exception
	{
		PageTestSupport.useIni(
			"[FAX]", "FAX1=COM1,9600", "ADDR1=555,Raid Fail,FAX1,&F1X0M0",
			"[PAGER]", "PAGER1=COM2,19200", "ADDR1=777,msg,PAGER1,V1");
	}

	/**
	 * Both pages work on the state that modemsInUse builds, which has two modems on COM1 and COM2.
	 */
	static void addAndRemoveModems(SimpleGrid grid, Choice ports, Runnable add, Runnable remove) throws Exception
	{
		assertEquals(2, grid.getCount());
		assertArrayEquals(new String[] { "Modem2", "COM2", "19200" }, grid.getRow(1));
		// A port that a modem holds is not offered in the choice.
		assertFalse(items(ports).contains("COM1"));

		// the first free port, COM3, at the first baud rate
		add.run();
		// Two modems exist, so the new one is Modem3.
		assertArrayEquals(new String[] { "Modem3", "COM3", "4800" }, grid.getRow(2));
		assertFalse(items(ports).contains("COM3"));
		assertTrue(DataCollectionPage.containModem(new String[] { "COM3", "4800" }));

		grid.selected = 1;	// COM2, which the pager entry uses
		// A modem that an entry uses cannot be removed, so the count stays at three.
		assertEquals("Modems in Used", dialogOf(remove));
		assertEquals(3, grid.getCount());

		grid.selected = 2;
		remove.run();
		assertEquals(2, grid.getCount());
		// The port of the removed modem goes back into the choice, at the front.
		assertEquals("COM3", ports.getItem(0));
		assertFalse(DataCollectionPage.containModem(new String[] { "COM3", "4800" }));
	}

	@Test
	void npcPage() throws Exception
	{
		PanelNPC page = new PanelNPC(null);
		// the grid, the choices and the buttons are on the page, not only its title
		assertEquals(page, page.panel3.getParent());
		assertEquals(page, page.panel4.getParent());
		assertEquals(page, page.panel2.getParent());
		addAndRemoveModems(page.gModems, page.chPortName,
			() -> page.bnAdd_actionPerformed(null), () -> page.bnRemove_actionPerformed(null));
	}

	@Test
	void modemPage() throws Exception
	{
		PanelNotifierModem page = new PanelNotifierModem(null);
		addAndRemoveModems(page.gModems, page.chPortName,
			() -> page.bnAdd_actionPerformed(null), () -> page.bnRemove_actionPerformed(null));
	}
}
