/*
 * Wraps one page of currency history: a list of entries, a meta object and the number of the next
 * page.
 */
package com.galtatia.models.customer;

import com.galtatia.models.meta.Meta;

import java.util.ArrayList;

public class CurrencyResponse
{

	/**
	 * Starts empty, so getHistories returns an empty list unless setHistories was given null.
	 */
	private ArrayList<CurrencyHistory> histories = new ArrayList<>();
	/**
	 * Reads 0 if never set.
	 */
	int next_page;
	private Meta meta;

	public ArrayList<CurrencyHistory> getHistories()
	{
		return histories;
	}

	public Meta getMeta()
	{
		return meta;
	}

	public int getNext_page()
	{
		return next_page;
	}

	public void setHistories(ArrayList<CurrencyHistory> histories)
	{
		this.histories = histories;
	}

	public void setMeta(Meta meta)
	{
		this.meta = meta;
	}

	public void setNext_page(int next_page)
	{
		this.next_page = next_page;
	}
}
