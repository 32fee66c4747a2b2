package com.garberen.android.ui.events

typealias WeekAdapter = WeekPagerAdapter
