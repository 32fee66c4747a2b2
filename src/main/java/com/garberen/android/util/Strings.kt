package com.garberen.android.util

import org.json.JSONObject

/**
 * Null when the key is missing or JSON null.
 */
fun JSONObject.stringOrNull(key: String): String? = if (isNull(key)) null else getString(key)

/**
 * A blank string such as "  " also gives the default.
 */
fun String?.orDefault(default: String): String = if (isNullOrBlank()) default else this
