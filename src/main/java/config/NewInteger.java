package config;

/**
 * A counter that can be changed in place, as the modem usage counts are.
 */
public class NewInteger
{
	int value;

	public NewInteger(int value)
	{
		this.value = value;
	}

	public int intValue()
	{
		return value;
	}

	public void inc()
	{
		value++;
	}

	public void dec()
	{
		// Nothing bounds the count, so a dec without a matching inc takes it below zero.
		value--;
	}
}
