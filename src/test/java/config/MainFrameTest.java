/*
 * Tests MainFrame, the window that shows one configuration page and a tree for moving between
 * pages: moving to another page with a tree click, starting as an applet, and closing with bad
 * input. The tests share static state in MainFrame (frameCollections, currentFrame,
 * currentFrameIndex), so each test is followed by hiding the frames and clearing that state. Pages
 * are first pointed at a temporary agent.ini through PageTestSupport.useIni.
 */
package config;

import static config.PageTestSupport.dialogOf;
import static config.PageTestSupport.saved;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import install.Context;

import java.awt.event.MouseEvent;
import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import unnamed.Configure;

class MainFrameTest
{
	@AfterEach
	void hideFrames()
	{
		// Slots for frames that were never built are null, so they are skipped.
		for (MainFrame frame : MainFrame.frameCollections)
			if (frame != null)
				frame.setVisible(false);
		MainFrame.currentFrame = null;
		// -1 matches no page index, so the next test cannot take a leftover index for its own
		// result.
		MainFrame.currentFrameIndex = -1;
	}

	@Test
	void theTreeMovesToAnotherPageAndSavesThePageLeft() throws Exception
	{
		File file = PageTestSupport.useIni("[BROADCAST]", "ADDR1=10.0.0.5,hello");
		// This runs after useIni, which sets the static ini file and port state that the pages
		// load.
		MainFrame.staticInitialize();
		MainFrame.showFrameByIndex(4);
		MainFrame broadcast = MainFrame.frameCollections[4];
		PanelNotifierBroadcast page = (PanelNotifierBroadcast) broadcast.page;
		page.tfHostName.setText("10.0.0.8");
		page.bnAdd_actionPerformed(null);
		// The keyword of the new entry is read from column 0 of the last grid row, so the test
		// does not depend on how many entries were loaded.
		String added = page.gAddresses.getRow(page.gAddresses.getCount() - 1)[0];

		// a click on "EMail", the sixth entry of the tree
		SimpleTree tree = broadcast.tree;
		// MARGIN plus five line heights is the top of the sixth row (index 5), and 2 pixels more
		// lands inside it.
		int y = SimpleTree.MARGIN + 5 * tree.lineHeight() + 2;
		tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, 0, 20, y, 1, false));

		assertEquals(5, MainFrame.currentFrameIndex);
		assertTrue(MainFrame.frameCollections[5].isVisible());
		assertFalse(broadcast.isVisible());
		// Leaving the page saved it. The new host was written with 119 after it.
		assertEquals("10.0.0.8,119", saved(file, "BROADCAST", added));
	}

	@Test
	void asAnAppletItSetsUpAndShowsTheFirstPage() throws Exception
	{
		// With no lines, the ini is empty.
		PageTestSupport.useIni();
		Configure applet = new Configure();
		// init and then start, the order a browser calls them in.
		applet.init();
		applet.start();
		assertSame(applet, Context.getApplet());
		assertEquals(0, MainFrame.currentFrameIndex);
		assertTrue(MainFrame.frameCollections[0].isShowing());
		// Clears the static applet so that later tests do not see it.
		Context.setApplet(null);
	}

	@Test
	void closingWithInvalidInputKeepsTheWindowOpen() throws Exception
	{
		File file = PageTestSupport.useIni("[SECONDARY]", "PORT=1234", "IPADDR=10.0.0.2");
		MainFrame frame = new MainFrame(new PanelBaseSetting(null));
		frame.setVisible(true);
		((PanelBaseSetting) frame.page).tfTCPPortNo.setText("0");

		// The modal MessageDialog would block this thread, so dialogOf runs the close on a thread
		// of its own and reads the message.
		assertEquals("Invalid TCP Port Number!", dialogOf(() -> frame.btnClose_actionPerformed(null)));
		assertTrue(frame.isVisible());
		// Nothing was saved, so the file still holds the old port.
		assertEquals("1234", saved(file, "SECONDARY", "PORT"));
		// the port field has the focus again, and checks its text when it loses it
		((PanelBaseSetting) frame.page).tfTCPPortNo.setText("1234");
		frame.dispose();
	}
}
