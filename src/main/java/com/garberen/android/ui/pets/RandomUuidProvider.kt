package com.garberen.android.ui.pets

import java.util.UUID

/**
 * Provides a random UUID string.
 */
internal object RandomUuidProvider : () -> String {

  override fun invoke() = UUID.randomUUID().toString()
}
