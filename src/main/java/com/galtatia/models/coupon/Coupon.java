/*
 * Mutable data holder for one coupon: a code, description, discount and discount text, an extra
 * amount text, a payment option code and an applicability flag. Each field has only a plain getter
 * and setter, with no validation or derived values, so the object returns exactly what was last
 * set.
 */
package com.galtatia.models.coupon;

public class Coupon
{
	private String code;

	private String description;

	/**
	 * Held as text, not a number, so nothing here can compare or add discounts.
	 */
	private String discount;

	private String discount_text;

	/**
	 * Free text next to the discount text; the class never builds or checks it.
	 */
	private String extra_amount_text;

	/**
	 * Primitive boolean, so false until a setter or deserializer sets it.
	 */
	private boolean is_applicable;

	private String payment_option_code;

	public String getCode ()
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

	public String getExtra_amount_text ()
	{
		return extra_amount_text;
	}

	public String getPayment_option_code ()
	{
		return payment_option_code;
	}

	public boolean isIs_applicable ()
	{
		return is_applicable;
	}

	public void setCode (String code)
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

	public void setExtra_amount_text (String extra_amount_text)
	{
		this.extra_amount_text = extra_amount_text;
	}

	public void setIs_applicable (boolean is_applicable)
	{
		this.is_applicable = is_applicable;
	}

	public void setPayment_option_code (String payment_option_code)
	{
		this.payment_option_code = payment_option_code;
	}
}
