package config;

/**
 * Takes the tokens of a text from the right. A run of delimiters counts as one, as in
 * java.util.StringTokenizer, so "123,msg,PAGER1,x" with "," gives "x", then "PAGER1", and the
 * remainder "123,msg".
 */
public class StringReverseTokenizer
{
	String text;
	String delimiters;
	int end;	// the text not yet taken is text.substring(0, end)

	public StringReverseTokenizer(String text, String delimiters)
	{
		this.text = text;
		this.delimiters = delimiters;
		end = text.length();
		// Trailing delimiters are dropped at once, so "" and ",," are already at the end.
		skipDelimiters();
	}

	private void skipDelimiters()
	{
		while (end > 0 && delimiters.indexOf(text.charAt(end - 1)) != -1)
			end--;
	}

	public boolean isEnd()
	{
		return end == 0;
	}

	/**
	 * Returns the last token not yet taken, and takes it; null when nothing is left.
	 */
	public String getNextToken()
	{
		if (isEnd())
			return null;
		int start = end;
		while (start > 0 && delimiters.indexOf(text.charAt(start - 1)) == -1)
			start--;
		String token = text.substring(start, end);
		end = start;
		// Skipping here keeps the delimiter out of getRemainder. "123,msg,x" yields "x" and leaves
		// "123,msg".
		skipDelimiters();
		return token;
	}

	/**
	 * Returns the front of the text not yet taken, without the delimiter that ends it; null when
	 * nothing is left.
	 */
	public String getRemainder()
	{
		return isEnd() ? null : text.substring(0, end);
	}
}
