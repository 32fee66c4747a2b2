/*
 * Gives Gson the SurveyMessagable type for MessageThread's messagable parsing.
 */
package com.garberen.android.model

import com.google.gson.reflect.TypeToken
import com.garberen.android.model.feed.SurveyMessagable

class SurveyMessagableTypeToken : TypeToken<SurveyMessagable>()
