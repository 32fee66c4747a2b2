package com.garberen.android.util

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Dates are written in the server's ISO-8601 form; reading also accepts other ISO-8601 forms.
 */
object GsonHolder {
  /**
   * Writes dates like "2020-03-05T14:00:00.000-0500".
   */
  private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

  /**
   * Field names are used as they are, with no naming policy.
   */
  private val apiGson: Gson = GsonBuilder().setDateFormat(DATE_FORMAT).create()

  /**
   * For models parsed from the session JSON: fields without a serialized name map to snake_case keys.
   */
  @JvmStatic
  val snakeCaseGson: Gson = GsonBuilder()
      .setDateFormat(DATE_FORMAT)
      .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
      .create()

  /**
   * For Retrofit's converter.
   */
  @JvmStatic
  fun getGson(): Gson = apiGson
}
