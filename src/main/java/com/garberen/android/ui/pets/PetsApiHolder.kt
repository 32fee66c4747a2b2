package com.garberen.android.ui.pets

import com.garberen.android.pets.PetsApi

internal object PetsApiHolder : () -> PetsApi {
  override fun invoke() = PetsApi.create()
}
