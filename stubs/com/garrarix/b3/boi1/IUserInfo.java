/*
 * Stand-in for the maker's sign-in library, which can't be had here: who signs in.
 */
package com.garrarix.b3.boi1;

public interface IUserInfo
{
	void setUsername(String username);

	void setPassword(String password);
}
