package com.garberen.android.ui.events

/**
 * The activity and its fragments share one view model, looked up under either name.
 */
typealias EventCalendarViewModel = EventsViewModel
