package com.garberen.android.model

import com.google.gson.reflect.TypeToken
import com.garberen.android.model.feed.EventMessagable

/**
 * Gives Gson the EventMessagable type through a concrete subclass.
 */
class EventMessagableTypeToken : TypeToken<EventMessagable>()
