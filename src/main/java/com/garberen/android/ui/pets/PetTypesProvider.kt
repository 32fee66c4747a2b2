package com.garberen.android.ui.pets

import com.garberen.bakerblock.R

/**
 * Pet type labels; their order sets the positions that PetTypeSelectedListener checks.
 */
class PetTypesProvider(private val activity: RegisterPetActivity) : () -> Array<String> {
    override fun invoke(): Array<String> {
        return activity.resources.getStringArray(R.array.register_pet_types)
    }
}
