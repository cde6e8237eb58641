/*
 * Plain holder that pairs a string key with a Contacts value and exposes both through getters and
 * setters.
 */
package com.galtatia.models.contact_sync;

public class Value
{
	private String key;

	private Contacts value;

	public String getKey ()
	{
		return key;
	}

	public Contacts getValue ()
	{
		return value;
	}

	public void setKey (String key)
	{
		this.key = key;
	}

	public void setValue (Contacts value)
	{
		this.value = value;
	}

}
