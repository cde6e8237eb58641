/*
 * Holds three opt-in flags for mail, SMS and push, each true until a setter turns it off; it is
 * not Parcelable, and Customer leaves it out of its parcel.
 */
package com.galtatia.models.customer;

public class Subscription
{
	private boolean allow_mail=true;
	private boolean allow_sms=true;
	private boolean allow_push=true;

	public boolean isAllow_mail()
	{
		return allow_mail;
	}

	public boolean isAllow_push()
	{
		return allow_push;
	}

	public boolean isAllow_sms()
	{
		return allow_sms;
	}

	public void setAllow_mail(boolean allow_mail)
	{
		this.allow_mail = allow_mail;
	}

	public void setAllow_push(boolean allow_push)
	{
		this.allow_push = allow_push;
	}

	public void setAllow_sms(boolean allow_sms)
	{
		this.allow_sms = allow_sms;
	}
}
