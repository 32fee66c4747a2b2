package com.garberen.android.model;

import com.google.gson.reflect.TypeToken;

/**
 * Resolves BuildingTile for Gson.
 */
class BuildingTileTypeToken extends TypeToken<BuildingTile>
{
}
