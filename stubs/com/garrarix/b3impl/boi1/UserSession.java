/*
 * Stand-in for the maker's sign-in library, which can't be had here: a signed-in session, which
 * only carries the name and password.
 */
package com.garrarix.b3impl.boi1;

public class UserSession
{
	private final String m_username;
	private final String m_password;

	public UserSession(String username, String password)
	{
		m_username = username;
		m_password = password;
	}
}
