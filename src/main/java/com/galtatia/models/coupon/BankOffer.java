/*
 * Mutable data holder for one bank offer: a code, name, description, discount and discount text, a
 * payment option code and an applicability flag. Every field is private with a plain getter and
 * setter, and nothing is checked or derived, so whatever a caller or deserializer sets is returned
 * unchanged.
 */
package com.galtatia.models.coupon;

public class BankOffer
{
	private String code;

	private String description;

	/**
	 * Kept as a String, so no arithmetic happens here and callers must parse it if they need a
	 * number.
	 */
	private String discount;

	private String discount_text;

	/**
	 * A primitive with no initializer, so it reads false until set.
	 */
	private boolean is_applicable;

	private String name;

	private String payment_option_code;

	public String getCode()
	{
		return code;
	}

	public String getDescription ()
	{
		return description;
	}

	public String getDiscount ()
	{
		return discount;
	}

	public String getDiscount_text ()
	{
		return discount_text;
	}

	public String getName ()
	{
		return name;
	}

	public String getPayment_option_code ()
	{
		return payment_option_code;
	}

	public boolean isIs_applicable ()
	{
		return is_applicable;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public void setDescription (String description)
	{
		this.description = description;
	}

	public void setDiscount (String discount)
	{
		this.discount = discount;
	}

	public void setDiscount_text (String discount_text)
	{
		this.discount_text = discount_text;
	}

	public void setIs_applicable (boolean is_applicable)
	{
		this.is_applicable = is_applicable;
	}

	public void setName (String name)
	{
		this.name = name;
	}

	public void setPayment_option_code (String payment_option_code)
	{
		this.payment_option_code = payment_option_code;
	}
}
