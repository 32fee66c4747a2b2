package com.garberen.android.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<String> for Gson; the tenant field plays no part in the resolved type.
 */
class AllowedFeaturesTypeToken extends TypeToken<List<String>>
{
	final Tenant tenant;

	AllowedFeaturesTypeToken(Tenant tenant)
	{
		this.tenant = tenant;
	}
}
