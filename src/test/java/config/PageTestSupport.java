package config;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Choice;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Points the pages at an agent.ini in a temporary folder, with the static port and modem state
 * built anew from it, and closes the modal MessageDialog that an error path opens.
 */
class PageTestSupport
{
	/**
	 * Each call writes a new temporary file, so saves from one test never reach another.
	 */
	static File useIni(String... lines) throws IOException
	{
		File file = File.createTempFile("agent", ".ini");
		file.deleteOnExit();
		FileWriter out = new FileWriter(file);
		for (String line : lines)
			out.write(line + "\n");
		out.close();

		DataCollectionPage.iniFile = new IniFile(file.getPath());
		// The port flags and modem lists are static and outlive a page. They are reset before
		// being rebuilt from the new file, or modems from an earlier test would stay.
		Arrays.fill(DataCollectionPage.portNameFlag, (byte) 1);
		DataCollectionPage.freePortCount = DataCollectionPage.portNameFlag.length;
		DataCollectionPage.modemBags.removeAllElements();
		DataCollectionPage.modemUsageBags.removeAllElements();
		DataCollectionPage.InitializePortName();
		DataCollectionPage.initModemUsage();
		return file;
	}

	static String saved(File file, String section, String keyword)
	{
		// A new IniFile is used, so the value is what was written to the file.
		return new IniFile(file.getPath()).GetPrivateProfileString(section, keyword);
	}

	static List<String> items(Choice c)
	{
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < c.getItemCount(); i++)
			items.add(c.getItem(i));
		return items;
	}

	/**
	 * Runs action, which is to open a modal MessageDialog, on a thread of its own, closes the
	 * dialog and returns its message; null when none showed within ten seconds.
	 */
	static String dialogOf(Runnable action) throws InterruptedException
	{
		// Windows that were already open are ignored, so a dialog left over from earlier is not
		// taken.
		List<Window> before = Arrays.asList(Window.getWindows());
		Throwable[] failure = { null };
		// The action runs on its own thread because a modal dialog's show blocks until the dialog
		// closes.
		Thread actor = new Thread(() -> {
			try
			{
				action.run();
			}
			catch (Throwable t)
			{
				// The failure is kept and rethrown on the test thread, so that it fails the test.
				failure[0] = t;
			}
		});
		// A daemon thread, so an action that never returns does not keep the JVM alive.
		actor.setDaemon(true);
		actor.start();

		MessageDialog shown = null;
		String message = null;
		long end = System.currentTimeMillis() + 10000;
		while (actor.isAlive() && System.currentTimeMillis() < end)
		{
			for (Window w : Window.getWindows())
			{
				if (shown == null && w instanceof MessageDialog && w.isShowing() && !before.contains(w))
				{
					shown = (MessageDialog) w;
					message = shown.lbMessage.getText();
				}
			}
			// again until show returns: a dispose before its modal loop starts is not seen
			if (shown != null)
				shown.dispose();
			Thread.sleep(50);
		}
		// The loop also ends on the ten-second timeout; if that happens, the actor is still alive
		// here.
		assertFalse(actor.isAlive(), "the dialog did not close");
		if (failure[0] != null)
			throw new AssertionError(failure[0]);
		return message;
	}
}
