package com.garberen.android.model;

/**
 * A building the user can pick: its name and its id.
 */
public class BuildingChoice
{
	private final String name;
	private final String id;

	/**
	 * Takes the name first, then the id.
	 */
	public BuildingChoice(String name, String id)
	{
		this.name = name;
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}
}
