/*
 * Parses the fixed site address; serves as the initializer for MINDBODY_URI.
 */
package com.garberen.android.ui.views

import android.net.Uri

internal object MindbodyUriProvider : () -> Uri {

  override fun invoke(): Uri {
    return Uri.parse("https://www.mindbodyonline.com")
  }

}
