package com.garberen.android.model

import com.google.gson.reflect.TypeToken
import com.garberen.android.model.feed.MaintenanceRequestMessagable

/**
 * Gives Gson the MaintenanceRequestMessagable type through a concrete subclass.
 */
class MaintenanceRequestMessagableTypeToken : TypeToken<MaintenanceRequestMessagable>()
