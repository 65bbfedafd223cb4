/*
 * Stand-in for the Microsoft browser JVM's com.ms.security.PermissionID, which a current JVM does
 * not have: the two permissions that the configurator asks for.
 */
package com.ms.security;

public class PermissionID
{
	public static final PermissionID SYSTEM = new PermissionID();
	public static final PermissionID NETIO = new PermissionID();
}
