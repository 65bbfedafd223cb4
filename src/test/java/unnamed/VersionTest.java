/*
 * Checks the text that Version.main prints. Standard output is sent to a buffer and restored in
 * finally, even if main throws.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class VersionTest
{
	@Test
	void printsTheVersion()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			Version.main(new String[0]);
		}
		finally
		{
			System.setOut(out);
		}
		// trim removes the line ending.
		assertEquals("Version 1.12I", printed.toString().trim());
	}
}
