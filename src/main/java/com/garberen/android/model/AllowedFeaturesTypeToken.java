package com.garberen.android.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<String> for Gson.
 */
class AllowedFeaturesTypeToken extends TypeToken<List<String>>
{
}
