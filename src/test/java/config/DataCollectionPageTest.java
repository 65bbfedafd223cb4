/*
 * Tests the checks and modem bookkeeping of DataCollectionPage through a PanelManagerSetting,
 * which adds nothing to the base page, and tests the answers a MessageDialog gives. Each refused
 * text is expected to raise a dialog with the given message and to make the check return false.
 */
package config;

import static config.PageTestSupport.dialogOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.function.Predicate;

import org.junit.jupiter.api.Test;

class DataCollectionPageTest
{
	DataCollectionPage page = new PanelManagerSetting();
	TextField field = new TextField();

	static void assertRefused(String message, Predicate<String> check, String... texts) throws Exception
	{
		for (String text : texts)
		{
			// ok starts true, so the test also fails when dialogOf never runs the check. It is an
			// array because the lambda cannot assign a local variable.
			boolean[] ok = { true };
			assertEquals(message, dialogOf(() -> ok[0] = check.test(text)), text);
			assertFalse(ok[0], text);
		}
	}

	@Test
	void hostNamesArePlainNamesOrDottedNumbersUpTo255() throws Exception
	{
		assertTrue(page.checkInetNameText("agent", field, "Invalid Host Name"));
		assertTrue(page.checkInetNameText("192.168.0.255", field, "Invalid Host Name"));
		assertRefused("Invalid Host Name", t -> page.checkInetNameText(t, field, "Invalid Host Name"),
			"a.b", "10.0.0.256", "");
	}

	@Test
	void positiveIntegersOnly() throws Exception
	{
		assertTrue(page.checkPostiveIntegerText("58699", field, "Invalid TCP Port Number!"));
		assertRefused("Invalid TCP Port Number!",
			t -> page.checkPostiveIntegerText(t, field, "Invalid TCP Port Number!"), "0", "-1", "port");
	}

	@Test
	void anEMailAddressHasADotAfterItsAt() throws Exception
	{
		assertTrue(DataCollectionPage.checkEMailText("root@example.org", field, "Invalid EMail Address!"));
		// root.example@org is refused because its only dot comes before the @.
		assertRefused("Invalid EMail Address!",
			t -> DataCollectionPage.checkEMailText(t, field, "Invalid EMail Address!"), "root.example@org", "root");
	}

	@Test
	void portsAndModemsAreKeptInStep() throws Exception
	{
		PageTestSupport.useIni(
			"[SECONDARY]", "RAID1=COM3,9600",
			"[FAX]", "FAX1=COM1,9600", "ADDR1=555,Raid Fail,FAX1,&F1X0M0",
			"FAX2=COM4", "ADDR2=556,Raid Fail,FAX2,ATZ",
			"[PAGER]", "PAGER1=COM2,19200");

		// COM1 and COM2 hold modems, COM3 the RAID controller; FAX2 has no baud rate and is no modem
		assertEquals(13, DataCollectionPage.freePortCount);
		assertEquals(3, DataCollectionPage.getFreePortIndex(-1));

		// The modem counts are static on DataCollectionPage, so each step sees what the steps
		// before it left, and the order of these calls is part of the test.
		assertEquals(1, DataCollectionPage.removeModem(new String[] { "COM1", "9600" }));
		assertEquals(0, DataCollectionPage.removeModem(new String[] { "COM2", "19200" }));
		assertEquals(1, DataCollectionPage.getFreePortIndex(-1));

		Choice modems = new Choice();
		DataCollectionPage.initModemChoice(modems);
		assertEquals(Arrays.asList("Modem1:COM1-9600"), PageTestSupport.items(modems));

		// The last modem is removed by index only after its usage has been decremented. Afterwards
		// isNoModem holds and the choice lists the no-modem entry alone.
		DataCollectionPage.DecModemUsage(new String[] { "COM1", "9600" });
		assertEquals(0, DataCollectionPage.removeModem(0));
		assertTrue(DataCollectionPage.isNoModem());
		DataCollectionPage.initModemChoice(modems);
		assertEquals(Arrays.asList("<No Modem>"), PageTestSupport.items(modems));
	}

	@Test
	void aMessageDialogAnswersWithTheButtonPressed()
	{
		String[] answers = new String[3];
		for (int i = 0; i < answers.length; i++)
		{
			// The test relies on show returning while the dialog is open. Each pass then answers
			// it by dispatching an event straight to OK, to the extra Retry button, or to the
			// window's close.
			MessageDialog m = new MessageDialog(new Frame(), "Question", false, new String[] { "Retry" }, "Go on?");
			m.show();
			if (i == 0)
				m.btOk.dispatchEvent(new ActionEvent(m.btOk, ActionEvent.ACTION_PERFORMED, m.btOk.getActionCommand()));
			else if (i == 1)
				m.extraButtons[0].dispatchEvent(new ActionEvent(m.extraButtons[0], ActionEvent.ACTION_PERFORMED, "Retry"));
			else
				m.dispatchEvent(new WindowEvent(m, WindowEvent.WINDOW_CLOSING));
			assertFalse(m.isShowing());
			answers[i] = m.getResult();
		}
		assertEquals("OK", answers[0]);
		assertEquals("Retry", answers[1]);
		// Closing the window gives null rather than a button's label.
		assertNull(answers[2]);
	}
}
