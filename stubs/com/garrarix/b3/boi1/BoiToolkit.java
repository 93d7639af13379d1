/*
 * Stand-in for the maker's sign-in library, which can't be had here. Nobody is checked: the
 * session only carries the name and password.
 */
package com.garrarix.b3.boi1;

import com.garrarix.b3impl.boi1.UserSession;

public class BoiToolkit
{
	private static final BoiToolkit s_defaultToolkit = new BoiToolkit();

	public static BoiToolkit getDefaultToolkit()
	{
		return s_defaultToolkit;
	}

	public IUserInfo createUserInfo()
	{
		return new UserInfo();
	}

	public UserSession createUserSession(IUserInfo userInfo)
	{
		UserInfo info = (UserInfo) userInfo;
		return new UserSession(info.m_username, info.m_password);
	}

	private static class UserInfo implements IUserInfo
	{
		private String m_username;
		private String m_password;

		public void setUsername(String username)
		{
			m_username = username;
		}

		public void setPassword(String password)
		{
			m_password = password;
		}
	}
}
