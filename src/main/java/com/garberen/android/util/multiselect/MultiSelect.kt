package com.garberen.android.util.multiselect

typealias MultiSelector<T> = com.garberen.android.util.multiselector.MultiSelector<T>

typealias MultiSelectItem<T> = com.garberen.android.util.multiselector.MultiSelectItem<T>
