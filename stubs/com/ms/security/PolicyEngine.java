/*
 * Stand-in for the Microsoft browser JVM's security manager, com.ms.security.PolicyEngine, which a
 * current JVM does not have. The call returns and grants nothing.
 */
package com.ms.security;

public class PolicyEngine
{
	public static void assertPermission(PermissionID id)
	{
	}
}
