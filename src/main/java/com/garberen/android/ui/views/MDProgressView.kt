package com.garberen.android.ui.views

typealias MDProgressView = ProgressOverlay
