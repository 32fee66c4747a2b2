/*
 * Gives Gson the DealMessagable type for MessageThread's messagable parsing.
 */
package com.garberen.android.model

import com.google.gson.reflect.TypeToken
import com.garberen.android.model.feed.DealMessagable

class DealMessagableTypeToken : TypeToken<DealMessagable>()
