package com.garberen.android.model;

/**
 * Fields are accessed only through getters; the one-argument form fills phone and leaves the rest
 * null.
 */
public class UserInfo
{
	/**
	 * All fields are final, so every constructor must assign each one.
	 */
	private final String lastName;
	private final String firstName;
	private final String email;
	private final String unitNumber;
	private final String buildingId;
	private final String phone;

	public String getBuildingId()
	{
		return buildingId;
	}

	public String getEmail()
	{
		return email;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public String getPhone()
	{
		return phone;
	}

	public String getUnitNumber()
	{
		return unitNumber;
	}

	/**
	 * Every field except phone is null, so callers must check before using them.
	 */
	public UserInfo(String phone)
	{
		this.phone = phone;
		// These explicit null assignments are needed because final fields must be assigned in
		// every constructor.
		this.firstName = null;
		this.lastName = null;
		this.email = null;
		this.unitNumber = null;
		this.buildingId = null;

	}

	/**
	 * Arguments map to fields in order, first name to phone.
	 */
	public UserInfo(String firstName, String lastName, String email, String unitNumber, String buildingId, String phone)
	{
		this.firstName = firstName;
		this.lastName = lastName;
		this.email = email;
		this.unitNumber = unitNumber;
		this.buildingId = buildingId;
		this.phone = phone;
	}

}
