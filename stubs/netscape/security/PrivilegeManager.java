/*
 * Stand-in for the Netscape browser JVM's security manager, netscape.security.PrivilegeManager,
 * which a current JVM does not have. The call returns and grants nothing.
 */
package netscape.security;

public class PrivilegeManager
{
	public static void enablePrivilege(String privilege)
	{
	}
}
