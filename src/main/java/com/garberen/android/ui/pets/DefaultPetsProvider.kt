/*
 * Singleton function object; each invocation returns the result of PetsApi.create().
 */
package com.garberen.android.ui.pets

import com.garberen.android.pets.PetsApi

object DefaultPetsProvider : () -> PetsApi {
    override fun invoke(): PetsApi {
        return PetsApi.create()
    }
}
