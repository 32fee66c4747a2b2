package com.garberen.android.model;

import com.google.gson.reflect.TypeToken;

/**
 * Resolves BuildingTile for Gson; the appConfig field does not affect the type.
 */
class BuildingTileTypeToken2 extends TypeToken<BuildingTile>
{
	final AppConfig appConfig;

	BuildingTileTypeToken2(AppConfig appConfig)
	{
		this.appConfig = appConfig;
	}
}
