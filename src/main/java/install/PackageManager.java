package install;

/**
 * What the installer knows of the installed packages.
 */
public class PackageManager
{
	static String win32BackendInstallDrive = null;
	static boolean shouldRunInstall = false;
/**
 * The backend is installed on the Windows system drive, "C" when SystemDrive is unset.
 */
public static void staticInitialize()
{
	String drive = System.getenv("SystemDrive");
	if ( drive == null || drive.length() == 0 )
		win32BackendInstallDrive = "C";
	else
		win32BackendInstallDrive = drive.substring(0, 1);
}
public static String getWin32BackendInstallDrive()
{
	return win32BackendInstallDrive;
}
public static boolean getShouldRunInstall()
{
	return shouldRunInstall;
}
public static String getLocalOsName()
{
	return Platform.getLocalOsName();
}
}
