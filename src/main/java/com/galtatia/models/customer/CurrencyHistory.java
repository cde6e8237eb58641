/*
 * Plain record of one currency history entry: creation time, amount, reason, remark, transaction
 * type and an id.
 */
package com.galtatia.models.customer;

public class CurrencyHistory
{

	/**
	 * An int, so it holds whatever whole number the source supplies; no date conversion is done
	 * here.
	 */
	int created_at;
	String reason;
	String transaction_type;

	int id;
	/**
	 * A float, so amounts are rounded to float precision when set.
	 */
	float amount;
	String remark;

	public float getAmount()
	{
		return amount;
	}

	public int getCreated_at()
	{
		return created_at;
	}

	public String getReason()
	{
		return reason;
	}

	public String getRemark()
	{
		return remark;
	}

	public String getTransaction_type()
	{
		return transaction_type;
	}

	public void setAmount(float amount)
	{
		this.amount = amount;
	}

	public void setCreated_at(int created_at)
	{
		this.created_at = created_at;
	}

	public void setReason(String reason)
	{
		this.reason = reason;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	public void setTransaction_type(String transaction_type)
	{
		this.transaction_type = transaction_type;
	}
}
