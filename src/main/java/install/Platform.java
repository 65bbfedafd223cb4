package install;

/**
 * The platform the program runs on, upper-cased, as the callers compare it.
 */
public class Platform
{
public static String getLocalOsName()
{
	// Upper-cased, so "Windows NT" compares equal to "WINDOWS NT".
	return System.getProperty("os.name").toUpperCase();
}
public static String getJavaVendor()
{
	return System.getProperty("java.vendor").toUpperCase();
}
}
