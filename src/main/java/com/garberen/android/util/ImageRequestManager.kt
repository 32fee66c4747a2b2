package com.garberen.android.util

typealias ImageRequestManager = com.bumptech.glide.Glide
