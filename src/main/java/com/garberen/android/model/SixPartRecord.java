package com.garberen.android.model;

/**
 * Fields are accessed only through getters; the one-argument form fills sixth and leaves the rest
 * null.
 */
public class SixPartRecord
{
	private final String second;
	private final String first;
	private final String third;
	private final String fourth;
	private final String fifth;
	private final String sixth;

	public String getFifth()
	{
		return fifth;
	}

	public String getThird()
	{
		return third;
	}

	public String getFirst()
	{
		return first;
	}

	public String getSecond()
	{
		return second;
	}

	public String getSixth()
	{
		return sixth;
	}

	public String getFourth()
	{
		return fourth;
	}

	/**
	 * Every field except sixth is null, so callers must check before using them.
	 */
	public SixPartRecord(String message)
	{
		this.sixth = message;
		this.first = null;
		this.second = null;
		this.third = null;
		this.fourth = null;
		this.fifth = null;

	}

/**
 * Arguments map to fields in order, first to sixth.
 */
public SixPartRecord(String first, String second, String third, String fourth, String fifth, String sixth)
	{
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.sixth = sixth;
	}

}
